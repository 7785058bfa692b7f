package shared.bw.com.config;

import com.a.a.a.c;

/**
 * Version fields are boxed Integers, so check for null before unboxing them.
 */
public final class VersionInfo {
   @c(
      a = "current_version"
   )
   private Integer currentVersion;
   @c(
      a = "min_version"
   )
   private Integer minVersion;
   @c(
      a = "download_url"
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
