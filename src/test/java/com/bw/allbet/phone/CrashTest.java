/*
 * Checks the app's uncaught exception handler for release and debuggable builds by calling the
 * installed default handler directly with an IllegalStateException.
 */
package com.bw.allbet.phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;

import com.bw.allbet.phone.activities.N0LoadingActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

public class CrashTest extends AppTest {

    /**
     * Calls the handler rather than throwing, so the test thread keeps running and the handler's
     * effects can be asserted.
     */
    private static void crash() {
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));
    }

    @Test
    public void aReleaseBuildRestartsTheLoadingScreenAndEndsTheProcess() {
        Activity login = Driver.openLogin(3).get();

        // The release path ends the process with status 1.
        assertEquals(1, Driver.exitStatusOf(CrashTest::crash));

        assertEquals(N0LoadingActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertTrue(login.isFinishing());
    }

    @Test
    public void aDebuggableBuildShowsTheReportWhichIsSentByMail() {
        Activity login = Driver.openLogin(3).get();
        // The flag is set only after the login screen opened, before the crash reads it.
        login.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;

        crash();

        Driver.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Application has crashed", shadowOf(dialog).getMessage().toString());
        // Tapping the positive button ends the process with 0 and starts the ACTION_SEND intent
        // checked below.
        assertEquals(0, Driver.exitStatusOf(() -> dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()));
        Intent mail = shadowOf(login).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("IllegalStateException: boom"));
    }
}
