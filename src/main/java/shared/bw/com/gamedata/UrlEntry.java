package shared.bw.com.gamedata;

import com.a.a.a.c;

/**
 * Pairs a type string with its URL; both may be null.
 */
public final class UrlEntry {
   @c(
      a = "type"
   )
   private String type;
   @c(
      a = "url"
   )
   private String url;

   public final String getType() {
      return this.type;
   }

   public final String getUrl() {
      return this.url;
   }
}
