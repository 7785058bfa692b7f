package shared.bw.com.config;

import com.a.a.a.c;

import java.util.ArrayList;
import java.util.List;

public final class RemoteConfig {
   @c(
      a = "configs"
   )
   private List<ConfigEntry> configs = (List)(new ArrayList());

   public final List<ConfigEntry> getConfigs() {
      return this.configs;
   }
}
