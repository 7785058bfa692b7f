package shared.bw.com.config;

import com.a.a.a.c;

/**
 * One key/value string pair; either field stays null until assigned.
 */
public final class ConfigEntry {
   @c(
      a = "key"
   )
   private String key;
   @c(
      a = "value"
   )
   private String value;

   public final String getKey() {
      return this.key;
   }

   public final String getValue() {
      return this.value;
   }
}
