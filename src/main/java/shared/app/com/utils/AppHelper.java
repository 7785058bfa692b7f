/*
 * Holds app-wide static state. activityStarted and activityStopped keep a count that
 * isInForeground reads, and the count never drops below zero. startTimeout and cancelTimeout share
 * one pending Runnable on a main-looper Handler, so at most one login timeout is waiting at a
 * time. hideSystemUi reads the flag that setNavigationBar stores, so that flag must be set before
 * the navigation bar can be hidden too.
 */
package shared.app.com.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import shared.bw.com.restart.SmartFoxService;
import shared.resources.com.ResourceIds;

/**
 * App-wide state shared by the activities: how many of them are started (dialogs, toasts and
 * reconnects act only while one is), the pending network warning and network error flags, and the
 * wait for a login answer.
 */
public class AppHelper {

    /**
     * Set when a network warning is owed to the next screen that resumes.
     */
    public static boolean networkWarningPending = false;
    /**
     * Set while the network error choice is showing, so only one shows at a time.
     */
    public static boolean networkErrorShowing = false;

    /**
     * False until setNavigationBar is called.
     */
    private static boolean navigationBar = false;
    /**
     * The floor at zero means an extra stop cannot make a later start look like no screen is
     * started: stop at 0 stays 0, and the next start gives 1.
     */
    private static int startedActivities = 0;
    /**
     * Bound to the main looper, so the timeout runs on the UI thread whichever thread called
     * startTimeout.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The one pending login timeout, or null once it has fired or been cancelled.
     */
    private static Runnable loginTimeout = null;

    public static boolean isInForeground() {
        return startedActivities > 0;
    }

    public static void activityStarted() {
        startedActivities++;
    }

    public static void activityStopped() {
        if (startedActivities > 0) {
            startedActivities--;
        }
    }

    /**
     * Whether the device shows a navigation bar, which hideSystemUi then hides too.
     */
    public static void setNavigationBar(boolean hasNavigationBar) {
        navigationBar = hasNavigationBar;
    }

    /**
     * Ends a login that gets no answer within the given time: the connection is dropped and the
     * login_timeout alert shown. A login answer cancels it through cancelTimeout.
     */
    public static void startTimeout(final Context context, long millis) {
        // Any earlier timeout is removed first, so calling this twice keeps only the later
        // deadline.
        cancelTimeout();
        loginTimeout = new Runnable() {
            @Override
            public void run() {
                // Cleared first so a later cancelTimeout finds nothing to remove.
                loginTimeout = null;
                SmartFoxService.shutdown();
                AppUtils.dismissProgressDialog();
                AppUtils.showAlert(context.getString(ResourceIds.StringIds.login_timeout));
            }
        };
        handler.postDelayed(loginTimeout, millis);
    }

    public static void cancelTimeout() {
        if (loginTimeout != null) {
            handler.removeCallbacks(loginTimeout);
            loginTimeout = null;
        }
    }

    /**
     * Shuts the connection down, finishes this activity and those below it in the task with the
     * same affinity, then ends the process.
     */
    public static void exitApp(Activity activity) {
        SmartFoxService.shutdown();
        activity.finishAffinity();
        System.exit(0);
    }

    public static Intent createHomeIntent() {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        // FLAG_ACTIVITY_NEW_TASK lets the intent be started from a context that is not an
        // activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /**
     * Full screen again, for instance once the soft keyboard or a dropdown has closed.
     */
    public static void hideSystemUi(View view) {
        // The layout flags keep content laid out as if the bars were hidden, so it does not jump
        // when they appear. IMMERSIVE_STICKY lets a swipe show the bars briefly before they hide
        // again by themselves.
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        if (navigationBar) {
            flags |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
        }
        view.setSystemUiVisibility(flags);
    }
}
