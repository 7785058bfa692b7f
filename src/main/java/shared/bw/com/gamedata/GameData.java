/*
 * Gson root of the game data JSON, collecting config pairs, server lines, URL entries and video
 * entries as lists of their own record types.
 */
package shared.bw.com.gamedata;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public final class GameData {
   @SerializedName(
      "configs"
   )
   private List<KeyValuePair> configs = (List)(new ArrayList());
   @SerializedName(
      "playback"
   )
   private List<Object> playback = (List)(new ArrayList());
   @SerializedName(
      "serverlines"
   )
   private List<TableLimit> serverlines = (List)(new ArrayList());
   @SerializedName(
      "urls"
   )
   private List<UrlEntry> urls = (List)(new ArrayList());
   @SerializedName(
      "videos"
   )
   private List<VideoEntry> videos = (List)(new ArrayList());

   public final List<KeyValuePair> getConfigs() {
      return this.configs;
   }

   /**
    * Returns the live list, so callers that set label or limit on a TableLimit change the object
    * held here.
    */
   public final List<TableLimit> getServerlines() {
      return this.serverlines;
   }

   public final List<UrlEntry> getUrls() {
      return this.urls;
   }

   public final List<VideoEntry> getVideos() {
      return this.videos;
   }
}
