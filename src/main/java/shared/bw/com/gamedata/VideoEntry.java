/*
 * Gson-mapped video record with an id, a type and a list of VideoUrl items, plus a lookup table by
 * Integer key.
 */
package shared.bw.com.gamedata;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Hashtable;

public final class VideoEntry {
   @SerializedName(
      "id"
   )
   private String id;
   @SerializedName(
      "type"
   )
   private Integer type;
   @SerializedName(
      "urls"
   )
   private ArrayList<VideoUrl> urls;
   /**
    * Created empty by the constructor and filled by callers, since getUrlTable returns this same
    * table.
    */
   private Hashtable<Integer, VideoUrl> urlTable;

   public VideoEntry() {
      this.urlTable = new Hashtable();
   }

   public final String getId() {
      return this.id;
   }

   public final Integer getType() {
      return this.type;
   }

   /**
    * Returns null when the JSON has no urls key, as this field has no initial value.
    */
   public final ArrayList<VideoUrl> getUrls() {
      return this.urls;
   }

   public final Hashtable<Integer, VideoUrl> getUrlTable() {
      return this.urlTable;
   }
}
