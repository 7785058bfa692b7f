package shared.bw.com.gamedata;

import com.a.a.a.c;

import java.util.ArrayList;
import java.util.List;

/**
 * Every list starts empty rather than null. The playback list has no getter, so it is only held
 * here.
 */
public final class GameData {
   @c(
      a = "configs"
   )
   private List<KeyValuePair> configs = (List)(new ArrayList());
   @c(
      a = "playback"
   )
   private List<Object> playback = (List)(new ArrayList());
   @c(
      a = "serverlines"
   )
   private List<TableLimit> serverlines = (List)(new ArrayList());
   @c(
      a = "urls"
   )
   private List<UrlEntry> urls = (List)(new ArrayList());
   @c(
      a = "videos"
   )
   private List<VideoEntry> videos = (List)(new ArrayList());

   public final List<KeyValuePair> getConfigs() {
      return this.configs;
   }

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
