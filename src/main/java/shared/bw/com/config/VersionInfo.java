/*
 * Gson-mapped version record giving the current and minimum version numbers and a download URL.
 */
package shared.bw.com.config;

import com.google.gson.annotations.SerializedName;

public final class VersionInfo {
   @SerializedName(
      "current_version"
   )
   private Integer currentVersion;
   @SerializedName(
      "min_version"
   )
   private Integer minVersion;
   @SerializedName(
      "download_url"
   )
   private String downloadUrl;

   public final Integer getCurrentVersion() {
      return this.currentVersion;
   }

   public final String getDownloadUrl() {
      return this.downloadUrl;
   }

   public final Integer getMinVersion() {
      return this.minVersion;
   }
}
