/*
 * Gson-mapped address of one game server, giving its index, host, port and a ping value.
 */
package shared.bw.com.gamedata;

import com.google.gson.annotations.SerializedName;

public final class ServerInfo {
   @SerializedName(
      "index"
   )
   private Integer index;
   @SerializedName(
      "host"
   )
   private String host;
   @SerializedName(
      "port"
   )
   private Integer port;
   @SerializedName(
      "ping"
   )
   private String ping;

   public final String getHost() {
      return this.host;
   }

   public final Integer getIndex() {
      return this.index;
   }

   /**
    * Boxed, so this returns null when the JSON has no port.
    */
   public final Integer getPort() {
      return this.port;
   }

   public final String getPing() {
      return this.ping;
   }
}
