package shared.bw.com.gamedata;

import com.a.a.a.c;

/**
 * Key/value string pair; both fields stay null until assigned.
 */
public final class KeyValuePair {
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
