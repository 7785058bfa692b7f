/*
 * Gson-mapped single video link with index, URL and type, to which callers attach label and
 * description tables keyed by Integer.
 */
package shared.bw.com.gamedata;

import com.google.gson.annotations.SerializedName;

import java.util.Hashtable;

public final class VideoUrl {
   @SerializedName(
      "index"
   )
   private Integer index;
   @SerializedName(
      "url"
   )
   private String url;
   @SerializedName(
      "type"
   )
   private Integer type;
   /**
    * Left null until setLabels runs; the setter keeps the caller's table itself.
    */
   private Hashtable<Integer, String> labels;
   private Hashtable<Integer, String> descriptions;

   public final Integer getIndex() {
      return this.index;
   }

   public final void setLabels(Hashtable<Integer, String> labels) {
      this.labels = labels;
   }

   public final Integer getType() {
      return this.type;
   }

   /**
    * Stores the given table as is, so later changes to it by the caller show up here.
    */
   public final void setDescriptions(Hashtable<Integer, String> descriptions) {
      this.descriptions = descriptions;
   }

   public final String getUrl() {
      return this.url;
   }
}
