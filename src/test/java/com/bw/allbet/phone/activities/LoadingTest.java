/*
 * Covers the loading screen: a fresh start that loads the config and opens the switcher, a saved
 * platform that opens login, offline and failed loads, and the server line list with its ping
 * stars. ConfigServer's mode is switched per test so that the config load succeeds or fails in two
 * different ways.
 */
package com.bw.allbet.phone.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;

import com.bw.allbet.phone.AppTest;
import com.bw.allbet.phone.Driver;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.util.ReflectionHelpers;

import shared.bw.com.gamedata.TableLimit;
import shared.bw.com.session.SessionManager;
import shared.resources.com.ResourceIds;
import standin.ConfigServer;
import standin.StandIns;

public class LoadingTest extends AppTest {

    @Test
    public void freshStartLoadsTheConfigAndOpensTheSwitcher() {
        ActivityController<N0LoadingActivity> loading = Driver.launch(N0LoadingActivity.class, new Intent());
        assertNotNull(loading.get().loadingProgressView);
        assertEquals("Loading…", loading.get().loadingTextView.getText().toString());
        assertEquals("v1.0.3", loading.get().loadingPageVersionCode.getText().toString());

        // follow waits for the start and opens the screen, so the config load has finished before
        // the asserts run.
        ActivityController<Activity> next = Driver.follow(loading);

        assertTrue(next.get() instanceof AllbetSwitcherActivity);
        // Each session URL must equal the one the servers publish, showing the config answer
        // reached SessionManager.
        assertEquals(ConfigServer.FORWARD_BASE_URL, SessionManager.getInstance().getForwardBaseUrl());
        assertEquals(ConfigServer.CURRENT_VERSION, SessionManager.getInstance().getCurrentVersion());
        assertEquals(StandIns.get().trial.url(), SessionManager.getInstance().getFreeTrialServer());
        assertEquals(StandIns.get().qr.url(), SessionManager.getInstance().getQrCodeApi());
    }

    @Test
    public void savedPlatformOpensTheLoginScreen() {
        // With a platform saved before launch, the loading screen goes to login instead of the
        // switcher.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putInt("LatestPlatform", 7).commit();

        assertTrue(Driver.follow(Driver.launch(N0LoadingActivity.class, new Intent())).get() instanceof N1LoginActivity);
    }

    @Test
    public void offlineShowsTheNetworkHintAndWaits() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline to the app.
        shadowOf(connectivity).setActiveNetworkInfo(null);

        ActivityController<N0LoadingActivity> loading = Driver.launch(N0LoadingActivity.class, new Intent());
        // 3.5 s of real time lets the screen's timers fire, yet it neither moves on nor drops the
        // hint.
        Driver.run(3500);

        assertEquals("The network is unavailable. Please check your connection.", loading.get().loadingTextView.getText().toString());
        assertNull(shadowOf(loading.get()).peekNextStartedActivity());
    }

    @Test
    public void failedLoadOffersARetryThatReloads() {
        StandIns.get().config.setMode(ConfigServer.Mode.REFUSE);
        ActivityController<N0LoadingActivity> loading = Driver.launch(N0LoadingActivity.class, new Intent());
        Driver.until(() -> Driver.dialogText() != null);
        assertEquals("Loading failed (error 101). Try again?", Driver.dialogText());
        // the bar waits at the last stage's share
        Driver.run(3500);
        assertNull(shadowOf(loading.get()).peekNextStartedActivity());

        // The server serves again before the OK tap, so the retry's reload succeeds and follow
        // reaches the switcher.
        StandIns.get().config.setMode(ConfigServer.Mode.SERVE);
        Driver.tapDialog(ResourceIds.ViewIds.tip_dialog_ok_button);

        assertTrue(Driver.follow(loading).get() instanceof AllbetSwitcherActivity);
    }

    @Test
    public void cancellingTheRetryClosesTheScreen() {
        StandIns.get().config.setMode(ConfigServer.Mode.GARBLE);
        ActivityController<N0LoadingActivity> loading = Driver.launch(N0LoadingActivity.class, new Intent());
        Driver.until(() -> Driver.dialogText() != null);

        Driver.tapDialog(ResourceIds.ViewIds.tip_dialog_cancel_button);

        assertTrue(loading.get().isFinishing());
        assertNull(shadowOf(loading.get()).peekNextStartedActivity());
        // The full pause, stop and destroy run so that teardown has its chance to cancel
        // progressTimer.
        loading.pause().stop().destroy();
        assertTrue(cancelled(ReflectionHelpers.getField(loading.get(), "progressTimer")));
    }

    /**
     * Whether the timer has stopped for good.
     */
    static boolean cancelled(Timer timer) {
        try {
            // A cancelled Timer throws IllegalStateException on schedule; a live one accepts this
            // empty task, which runs once and does nothing.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                }
            }, 0);
            return false;
        } catch (IllegalStateException cancelled) {
            return true;
        }
    }

    @Test
    public void reopeningTheLoadingScreenKeepsItsOwnProcess() {
        // A fixed pid lets the test check afterwards that reopening did not kill this process.
        ShadowProcess.setPid(4321);
        Driver.follow(Driver.launch(N0LoadingActivity.class, new Intent()));

        Driver.follow(Driver.launch(N0LoadingActivity.class, new Intent()));

        assertFalse(ShadowProcess.wasKilled(4321));
    }

    @Test
    public void serverLinesAreLabelledSortedAndStarredByTheirPing() {
        Driver.follow(Driver.launch(N0LoadingActivity.class, new Intent()));
        List<TableLimit> lines = SessionManager.getInstance().getServiceList();
        Driver.until(() -> lines.get(0).getLimit() < 9999999);

        SessionManager.getInstance().sortServices();

        // the stand-in answers line 3 at once, line 2 after 1 s and line 1 after 2 s
        List<String> labels = new ArrayList<>();
        for (TableLimit line : lines) {
            labels.add(line.getLabel() + ":" + line.getStarLevel());
        }
        // line3 answers at once, so its level may be 4 or 5 depending on the measured time; the
        // two slower lines land on fixed levels 3 and 2.
        assertTrue(labels.toString(), labels.get(0).matches("line3:[45]"));
        assertEquals("[line2:3, line1:2]", labels.subList(1, 3).toString());
    }

    @Test
    public void starsCountTheThresholdsAboveTheMeasuredTime() {
        // Per these asserts, a new line has 0 stars, 100 gives 5, 1000 gives 3 and 2900 gives
        // none: the longer the time, the fewer the stars.
        TableLimit line = new TableLimit();
        assertEquals(0, line.getStarLevel());
        line.setLimit(100);
        assertEquals(5, line.getStarLevel());
        line.setLimit(1000);
        assertEquals(3, line.getStarLevel());
        line.setLimit(2900);
        assertEquals(0, line.getStarLevel());
    }
}
