/*
 * Tests the update check that runs when the login screen opens. The versions set on the config
 * server decide which dialog appears, and OK enqueues the apk download with the phone's
 * DownloadManager. Progress that the shadow download reports, with a content-change notification,
 * updates the download text, and on success the app starts an install view through the app's file
 * provider. A forced update closes the app on cancel, and a missing downloads provider shows its
 * own dialog instead of downloading.
 */
package com.bw.allbet.phone.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.bp.allbet.phone.R;
import com.bw.allbet.phone.AppTest;
import com.bw.allbet.phone.Driver;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDownloadManager;

import shared.resources.com.ResourceIds;
import standin.ConfigServer;
import standin.StandIns;

public class UpdateTest extends AppTest {

    /**
     * The versions have to be in place before the login screen opens, because the check runs as it
     * opens; the helper then waits until a dialog shows text.
     */
    private static Activity openLoginWithVersions(int current, int minimum) {
        StandIns.get().config.setVersions(current, minimum);
        Activity login = Driver.openLogin(3).get();
        Driver.until(() -> Driver.dialogText() != null);
        return login;
    }

    /**
     * The phone's download manager reports how far the download is.
     */
    private static void report(ShadowDownloadManager.ShadowRequest download, int status, long bytes) {
        // The total is fixed at 1200 bytes, so 300 bytes so far reads as 25%.
        download.setStatus(status);
        download.setTotalSize(1200);
        download.setBytesSoFar(bytes);
        // Notifying the my_downloads URI is what prompts the app to read the download state again,
        // and the 50 ms run lets it update the text.
        RuntimeEnvironment.getApplication().getContentResolver().notifyChange(Uri.parse("content://downloads/my_downloads"), null);
        Driver.run(50);
    }

    @Test
    public void aNewerVersionIsDownloadedAndHandedToTheInstaller() {
        // Registering the downloads provider package makes the download manager count as enabled;
        // the third test leaves it out and gets the disabled dialog.
        PackageInfo downloads = new PackageInfo();
        downloads.packageName = "com.android.providers.downloads";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(downloads);
        // Robolectric's download ids start at 0, a phone's at 1
        DownloadManager manager = (DownloadManager) RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE);
        // This unrelated request takes id 0, so the app's request gets id 1, the id that
        // getRequest(1) reads below.
        manager.enqueue(new DownloadManager.Request(Uri.parse("https://www.production.example/other")));
        Activity login = openLoginWithVersions(10010, 10000);
        assertEquals("A new version is available. Update now?", Driver.dialogText());

        Driver.tapDialog(ResourceIds.ViewIds.tip_dialog_ok_button);

        // The request is looked up by id 1, the id the app's download got after the unrelated one.
        ShadowDownloadManager.ShadowRequest download = shadowOf(shadowOf(manager).getRequest(1));
        assertEquals(ConfigServer.DOWNLOAD_URL, download.getUri().toString());
        // The file name is built from the package name and the server's current version, 10010.
        assertEquals("com.bp.allbet.phone_v10010.apk", download.getTitle().toString());
        assertEquals(View.VISIBLE, login.findViewById(R.id.update_version_layout).getVisibility());
        TextView text = (TextView) login.findViewById(R.id.download_text_N1);

        report(download, DownloadManager.STATUS_RUNNING, 300);
        // The text shows 300 of 1200 bytes as 25%.
        assertEquals("Downloading… 25%", text.getText().toString());
        report(download, DownloadManager.STATUS_SUCCESSFUL, 1200);
        assertEquals("Download complete", text.getText().toString());
        // On success the app starts an ACTION_VIEW of the apk's content URI with the
        // package-archive type.
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("content://com.bp.allbet.phone.fileProvider/download/com.bp.allbet.phone_v10010.apk", install.getDataString());

        // Two requests were enqueued, so a count of 1 after cancel shows that cancel removed one,
        // and the app exits with status 0.
        assertEquals(0, Driver.exitStatusOf(() -> login.findViewById(R.id.cancel_download_N1).performClick()));
        assertEquals(1, shadowOf(manager).getRequestCount());
    }

    @Test
    public void belowTheMinimumVersionCancelClosesTheApp() {
        // Raising only the minimum from 10000 to 10005 turns the optional update prompt into the
        // forced one.
        Activity login = openLoginWithVersions(10010, 10005);
        assertEquals("This version is no longer supported. Update now?", Driver.dialogText());

        Driver.tapDialog(ResourceIds.ViewIds.tip_dialog_cancel_button);

        // In the forced case, cancel finishes the login activity.
        assertTrue(login.isFinishing());
    }

    @Test
    public void aDisabledDownloadManagerCannotStartTheDownload() {
        // The downloads provider package is not installed here, so tapping OK cannot start the
        // download.
        openLoginWithVersions(10010, 10000);

        Driver.tapDialog(ResourceIds.ViewIds.tip_dialog_ok_button);

        assertEquals("The download manager is disabled. Please enable it to update.", Driver.dialogText());
    }
}
