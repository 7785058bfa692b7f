/*
 * Gson-mapped key and value pair read from the remote config JSON, exposed through read-only
 * getters.
 */
package shared.bw.com.config;

import com.google.gson.annotations.SerializedName;

public final class ConfigEntry {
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
