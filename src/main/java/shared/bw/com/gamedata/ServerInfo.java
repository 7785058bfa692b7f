package shared.bw.com.gamedata;

import com.a.a.a.c;

/**
 * Index and port are boxed and may be null; ping is kept as a string, not a number.
 */
public final class ServerInfo {
   @c(
      a = "index"
   )
   private Integer index;
   @c(
      a = "host"
   )
   private String host;
   @c(
      a = "port"
   )
   private Integer port;
   @c(
      a = "ping"
   )
   private String ping;

   public final String getHost() {
      return this.host;
   }

   public final Integer getIndex() {
      return this.index;
   }

   public final Integer getPort() {
      return this.port;
   }

   public final String getPing() {
      return this.ping;
   }
}
