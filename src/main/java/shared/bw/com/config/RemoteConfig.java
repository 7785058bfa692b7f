/*
 * Gson root object for the remote config, holding its entries under the configs key as ConfigEntry
 * items.
 */
package shared.bw.com.config;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public final class RemoteConfig {
   @SerializedName(
      "configs"
   )
   private List<ConfigEntry> configs = (List)(new ArrayList());

   public final List<ConfigEntry> getConfigs() {
      return this.configs;
   }
}
