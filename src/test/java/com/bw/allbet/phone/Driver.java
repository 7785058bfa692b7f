/*
 * Drives Robolectric's main looper against the wall clock: step advances it by the real time since
 * the last sync and sleeps 10 ms, and run and until loop on step. launch and follow build
 * activities as Android would start them, with follow taking the intent the previous screen
 * started and moving that screen through pause and stop. The dialog and toast helpers read
 * Robolectric's shown lists, and exitStatusOf catches System.exit with a temporary
 * SecurityManager.
 */
package com.bw.allbet.phone;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.TextView;

import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import com.bw.allbet.phone.activities.N0LoadingActivity;

import shared.app.com.utils.UserPreference;
import shared.resources.com.ResourceIds;

/**
 * Moves the app along as Android would: runs the main looper in step with real time (the app's
 * network and timer threads run for real), and opens the screen each activity starts.
 */
public final class Driver {
    private Driver() {
    }

    /**
     * Runs the main looper for the given real time.
     */
    public static void run(long millis) {
        // The do-while steps at least once, so run(0) still idles the looper once.
        long end = System.currentTimeMillis() + millis;
        do {
            step();
        } while (System.currentTimeMillis() < end);
    }

    /**
     * Real time at which the main looper's clock was last brought up to date.
     */
    private static long synced = System.currentTimeMillis();

    private static void step() {
        long now = System.currentTimeMillis();
        // At least 1 ms, so a back-to-back call still moves the clock and runs due tasks; with
        // synced 1000 and now 1035, the looper idles 35 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.max(1, now - synced)));
        synced = now;
        try {
            // The sleep gives the app's real network and timer threads time to post back between
            // steps.
            Thread.sleep(10);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Runs the main looper until the condition holds, for at most 15 s.
     */
    public static void until(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 15000;
        try {
            // The condition is checked before each step, so one that already holds returns without
            // touching the looper.
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) {
                    // fail throws AssertionError, which is not an Exception and so passes the
                    // catch below unchanged.
                    fail("Timed out waiting");
                }
                step();
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Starts an activity the way its launcher does, once the preferences PhoneApp loads in the
     * background are in.
     */
    public static <T extends Activity> ActivityController<T> launch(Class<T> activity, Intent intent) {
        until(() -> UserPreference.getAppContext() != null);
        // until may return without stepping, so the sync point is reset here to keep the first
        // step from jumping the looper by time spent earlier, such as the previous test's
        // teardown.
        synced = System.currentTimeMillis();
        return Robolectric.buildActivity(activity, intent).setup();
    }

    /**
     * Pauses the activity and marks it paused in ActivityThread's records, as Android does and
     * Robolectric does not; AppUtils.getCurrentActivity reads those marks.
     */
    public static void pause(ActivityController<? extends Activity> controller) {
        controller.pause();
        // Each record in ActivityThread's private mActivities map is compared by identity with
        // this controller's activity, and only the matching record is marked paused.
        Map<?, ?> records = ReflectionHelpers.getField(ActivityThread.currentActivityThread(), "mActivities");
        for (Object record : records.values()) {
            if (ReflectionHelpers.getField(record, "activity") == controller.get()) {
                ReflectionHelpers.setField(record, "paused", true);
            }
        }
    }

    /**
     * Starts the app with this platform saved and opens the login screen it moves on to.
     */
    public static ActivityController<Activity> openLogin(int platform) {
        return openLogin(platform, new Intent());
    }

    /**
     * The same, for a launch that carries extras or a link.
     */
    public static ActivityController<Activity> openLogin(int platform, Intent launch) {
        // commit rather than apply, so the platform is written before the loading screen reads it.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putInt("LatestPlatform", platform).commit();
        ActivityController<Activity> login = follow(launch(N0LoadingActivity.class, launch));
        // Gives the login screen 100 ms of real time for its start-up posts.
        run(100);
        return login;
    }

    /**
     * Opens the screen the given one started (waiting for it to start one), pausing and stopping
     * the given one around it as Android does.
     */
    @SuppressWarnings("unchecked")
    public static ActivityController<Activity> follow(ActivityController<? extends Activity> from) {
        final Activity activity = from.get();
        // peek leaves the intent queued; get then takes it, so a later follow sees only newer
        // starts.
        until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        step();
        pause(from);
        ActivityController<Activity> opened;
        try {
            // The class is loaded from the intent's component name, so an intent without an
            // explicit component would throw NullPointerException here.
            opened = Robolectric.buildActivity((Class<Activity>) Class.forName(next.getComponent().getClassName()), next).setup();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        // Stopped after the new screen is set up, and destroyed only if it called finish, as a
        // screen left on the back stack is kept.
        from.stop();
        if (activity.isFinishing()) {
            from.destroy();
        }
        return opened;
    }

    /**
     * The text of the tip dialog showing now, or null.
     */
    public static String dialogText() {
        Dialog dialog = tipDialog();
        return dialog == null ? null : ((TextView) dialog.findViewById(ResourceIds.ViewIds.tip_dialog_content)).getText().toString();
    }

    private static Dialog tipDialog() {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        // Searches from the newest shown dialog backwards and returns the first one still showing
        // that has the tip content view, ignoring older dialogs beneath it.
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing() && dialogs.get(i).findViewById(ResourceIds.ViewIds.tip_dialog_content) != null) {
                return dialogs.get(i);
            }
        }
        return null;
    }

    /**
     * Taps the showing tip dialog's OK or cancel button.
     */
    public static void tapDialog(int buttonId) {
        // Throws NullPointerException if no tip dialog is showing; the 50 ms run lets the click's
        // handlers take effect.
        tipDialog().findViewById(buttonId).performClick();
        run(50);
    }

    public static String toastText() {
        return ShadowToast.getLatestToast() == null ? null
                : ((TextView) ShadowToast.getLatestToast().getView().findViewById(ResourceIds.ViewIds.toast_content)).getText().toString();
    }

    /**
     * Runs the action and returns the status the app then ends the process with, on this thread or
     * another; the JVM itself is kept running, and a thread that ends the process just ends.
     */
    @SuppressWarnings("removal")
    public static int exitStatusOf(Runnable action) {
        final Thread testThread = Thread.currentThread();
        // MIN_VALUE marks that no exit has been seen; compareAndSet keeps the first status if
        // several threads exit.
        final AtomicInteger status = new AtomicInteger(Integer.MIN_VALUE);
        SecurityManager previous = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int code) {
                status.compareAndSet(Integer.MIN_VALUE, code);
                // On another thread, the thrown ExitException would reach that thread's uncaught
                // handler; the empty handler lets the thread simply end.
                if (Thread.currentThread() != testThread) {
                    Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> { });
                }
                throw new ExitException();
            }

            @Override
            public void checkPermission(java.security.Permission permission) {
            }
        });
        try {
            action.run();
        } catch (ExitException e) {
            // the process ended here
        }
        try {
            // If the action exited on this thread, the status is already set and until returns at
            // once; otherwise this waits for another thread's exit.
            until(() -> status.get() != Integer.MIN_VALUE);
        } finally {
            System.setSecurityManager(previous);
        }
        return status.get();
    }

    /**
     * A SecurityException from checkExit makes System.exit throw instead of ending the JVM; this
     * subclass lets the catch above tell it apart.
     */
    private static class ExitException extends SecurityException {
    }
}
