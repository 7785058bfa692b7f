/*
 * Holds one server line from the game data, with its index and servers read from JSON while label
 * and limit are set by callers. getStarLevel turns the limit into a count of the LEVEL_THRESHOLDS
 * entries that exceed it, and the default limit of 9999999 gives zero.
 */
package shared.bw.com.gamedata;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public final class TableLimit {
   public static final Constants constants = new Constants();
   /**
    * Kept in descending order, which lets the loop stop at the first threshold that is not above
    * the limit.
    */
   private static final int[] LEVEL_THRESHOLDS = new int[]{2900, 2500, 1500, 800, 300};
   private String label;
   @SerializedName(
      "index"
   )
   private Integer index;
   @SerializedName(
      "servers"
   )
   private List<ServerInfo> servers = (List)(new ArrayList());
   /**
    * Default used until setLimit is called, so an unset limit counts no levels.
    */
   private int limit = 9999999;

   public final int getLimit() {
      return this.limit;
   }

   public final void setLimit(int limit) {
      this.limit = limit;
   }

   public final void setLabel(String label) {
      this.label = label;
   }

   public final String getLabel() {
      return this.label;
   }

   // Counts the leading star levels that lie above this limit.
   public final int getStarLevel() {
      int starLevelCount = 0;
      // At the 9999999 sentinel no levels are counted.
      if(this.limit < 9999999) {
         int[] starLevels = LEVEL_THRESHOLDS;
         int size = starLevels.length;
         // For limit 1000: it is below 2900, 2500 and 1500 but not 800, so the loop stops at 3;
         // limit 200 gives 5 and limit 2900 gives 0.
         for(int i = 0; i < size && this.limit < starLevels[i]; ++i) {
            ++starLevelCount;
         }
      }

      return starLevelCount;
   }

   public final Integer getIndex() {
      return this.index;
   }

   public final List<ServerInfo> getServers() {
      return this.servers;
   }

   public static final class Constants {
      private Constants() {
      }

   }
}
