/*
 * Gson-mapped string key and value pair used in the configs list of the game data.
 */
package shared.bw.com.gamedata;

import com.google.gson.annotations.SerializedName;

public final class KeyValuePair {
   @SerializedName(
      "key"
   )
   private String key;
   @SerializedName(
      "value"
   )
   private String value;

   public final String getKey() {
      return this.key;
   }

   public final String getValue() {
      return this.value;
   }
}
