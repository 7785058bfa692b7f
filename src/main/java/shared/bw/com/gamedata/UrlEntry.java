/*
 * Gson-mapped pair of a URL and its type string from the urls list of the game data.
 */
package shared.bw.com.gamedata;

import com.google.gson.annotations.SerializedName;

public final class UrlEntry {
   @SerializedName(
      "type"
   )
   private String type;
   @SerializedName(
      "url"
   )
   private String url;

   public final String getType() {
      return this.type;
   }

   public final String getUrl() {
      return this.url;
   }
}
