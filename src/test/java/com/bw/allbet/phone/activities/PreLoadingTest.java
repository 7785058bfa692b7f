/*
 * Tests the launch path when a package with a fixed name is installed. The loading activity gives
 * way to PreLoadingActivity, whose uninstall button starts a delete request for that package. Its
 * cancel button returns to the loading activity, which then goes on to the platform switcher.
 * Along the way the test checks that no network receiver is left registered and that a resume
 * restarts the progress timer.
 */
package com.bw.allbet.phone.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;

import com.bp.allbet.phone.R;
import com.bw.allbet.phone.AppTest;
import com.bw.allbet.phone.Driver;
import com.bw.allbet.phone.PhoneApp;

import java.util.Timer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

public class PreLoadingTest extends AppTest {

    @Test
    public void anOldAppInstalledBringsTheUninstallPromptFirst() {
        // Installing a PackageInfo under this package name in the shadow package manager is the
        // condition that makes the loading screen show the prompt.
        PackageInfo oldApp = new PackageInfo();
        oldApp.packageName = "com.grandthink.moblie";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(oldApp);

        // The launch is followed once, so the activity the loading screen starts has to be the
        // prompt.
        ActivityController<Activity> prompt = Driver.follow(Driver.launch(N0LoadingActivity.class, new Intent()));
        assertTrue(prompt.get() instanceof PreLoadingActivity);
        // the loading screen that made way for the prompt listens for no network changes
        Driver.run(600);
        // After 600 ms, no receiver is registered for connectivity changes.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)).isEmpty());

        prompt.get().findViewById(R.id.uninstall_button).performClick();
        // The uninstall tap starts ACTION_DELETE with a package: URI naming the same package.
        Intent delete = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, delete.getAction());
        assertEquals("package:com.grandthink.moblie", delete.getDataString());
        // Opening the uninstall request leaves auto-login on.
        assertTrue(PhoneApp.isAutoLogin());
        Driver.run(50);

        prompt.get().findViewById(R.id.uninstall_button_cancel).performClick();
        // Cancel starts the loading activity again rather than going straight on.
        ActivityController<Activity> loading = Driver.follow(prompt);
        assertTrue(loading.get() instanceof N0LoadingActivity);
        // each resume starts the loading over, in place of the run before
        Timer firstTimer = ReflectionHelpers.getField(loading.get(), "progressTimer");
        Driver.pause(loading);
        loading.resume();
        // A pause followed by a resume must cancel the Timer from the earlier run, which
        // LoadingTest.cancelled checks.
        assertTrue(LoadingTest.cancelled(firstTimer));
        // After the restarted run, loading moves on to the platform switcher.
        assertTrue(Driver.follow(loading).get() instanceof AllbetSwitcherActivity);
    }
}
