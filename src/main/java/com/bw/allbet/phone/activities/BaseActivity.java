/*
 * Base for the app's activities: it builds each activity's context from the application's
 * configuration, installs a crash handler that restarts at the loading screen, keeps the window
 * immersive full-screen and asks for a second back press within two seconds before exiting.
 * setContentView binds views and registers the activity on the shared event bus, and onDestroy
 * unregisters it, so subclasses should set their layout through that override. onStart and onStop
 * report to AppHelper, and onDestroy later checks that count to decide whether to shut the service
 * down.
 */
package com.bw.allbet.phone.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import butterknife.ButterKnife;

import com.bp.allbet.phone.R;
import com.bw.allbet.phone.PhoneApp;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import shared.resources.com.CrashHandler;
import shared.bw.com.restart.SmartFoxService;
import shared.app.com.utils.AppHelper;
import shared.app.com.utils.AppUtils;
import shared.app.com.utils.UserPreference;

@SuppressLint("Registered")
public class BaseActivity extends FragmentActivity {
    /**
     * Default bus instance shared across the app; registration happens in setContentView, not in
     * onCreate.
     */
    protected EventBus eventBus = EventBus.getDefault();

    /**
     * True during the two seconds after a first back press; only the delayed runnable in
     * confirmExit clears it.
     */
    private boolean exitPending = false;

    /**
     * The first call shows the quit toast, sets the flag and schedules a reset after 2000 ms; a
     * second call inside that window starts the home intent and exits. Example: presses at 0 ms
     * and 1500 ms exit, while presses at 0 ms and 2500 ms only show the toast twice.
     */
    private void confirmExit(){
        if (!exitPending) {
            exitPending = true;
            AppUtils.showToastShort(getString(R.string.quit_confirmation));
            AppUtils.postDelayed(2000, new Runnable() {
                @Override
                public void run() {
                    exitPending = false;
                }
            });
        } else if (exitPending) {
            startActivity(AppHelper.createHomeIntent());
            PhoneApp.exitApp();
        }
    }

    // Suppresses the hidden API warning on Android P and later
    private void disableHiddenApiWarning() {
        // Below API 28 there is no such warning, so nothing is done.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return;
        }
        try {
            // This block only loads the class and makes its String constructor accessible; any
            // failure is printed and the second block still runs.
            Class clazz = Class.forName("android.content.pm.PackageParser$Package");
            Constructor constructor = clazz.getDeclaredConstructor(String.class);
            constructor.setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Class cls = Class.forName("android.app.ActivityThread");
            Method declaredMethod = cls.getDeclaredMethod("currentActivityThread");
            declaredMethod.setAccessible(true);
            // The method is static, so invoke receives null and returns the process's
            // ActivityThread instance.
            Object activityThread = declaredMethod.invoke(null);
            Field mHiddenApiWarningShown = cls.getDeclaredField("mHiddenApiWarningShown");
            mHiddenApiWarningShown.setAccessible(true);
            // Setting this flag on the instance marks the warning as already shown.
            mHiddenApiWarningShown.setBoolean(activityThread, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Gives subclasses the framework's back behaviour, which onBackPressed here never calls.
     */
    public void backPressedDefault(){
        super.onBackPressed();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // From API 27 a context is created from a copy of the application's current configuration,
        // so settings such as locale follow the app; on API 24 to 26 the application context
        // itself is attached; older versions keep the context given.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1){
            Configuration config = new Configuration(UserPreference.getAppContext().getResources().getConfiguration());

            Context newContext = newBase.createConfigurationContext(config);
            super.attachBaseContext(newContext);

        }else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // 7.0
            super.attachBaseContext(UserPreference.getAppContext());
        } else {//7.0以下
            super.attachBaseContext(newBase);
        }
    }

    @Override
    public void onBackPressed() {
        // The login activity asks for confirmation only while no one is logged in, so a back press
        // there while logged in does nothing; every other activity always goes through
        // confirmExit.
        if (!(this instanceof N1LoginActivity)) {
            confirmExit();
        } else {
            if (!PhoneApp.isLoggedIn()) {
                confirmExit();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The process-wide handler is replaced on every create, so the most recently created
        // activity is the one passed to CrashHandler.
        Thread.setDefaultUncaughtExceptionHandler(
                new CrashHandler(this, N0LoadingActivity.class));

        // Restart from the loading screen when the activity is recreated from saved state
        if (savedInstanceState != null && savedInstanceState.getBoolean("dead", false)) {
            // The "dead" flag is written in onSaveInstanceState, so any restore after a save is
            // routed to the loading screen; the rest of onCreate still runs.
            AppUtils.startActivityAndFinish(this, N0LoadingActivity.class);
        }
        disableHiddenApiWarning();
    }

    @Override
    protected void onDestroy() {
        // The guard covers activities that never called setContentView and so never registered.
        if(eventBus.isRegistered(this)) {
            eventBus.unregister(this);
        }
        // Relies on the start and stop counting in AppHelper: the service is shut down only when
        // no activity is in the foreground.
        if (!AppHelper.isInForeground()) {
            SmartFoxService.shutdown();
        }
        super.onDestroy();
    }

    @Subscribe
    public void onReceiveEmptyData(Activity context){

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Marks every saved state so that a later restore goes through the loading screen in
        // onCreate.
        outState.putBoolean("dead", true);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with activityStopped in onStop; the balance between the two is what
        // isInForeground reads.
        AppHelper.activityStarted();
    }

    @Override
    protected void onStop() {
        super.onStop();
        AppHelper.activityStopped();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Reapplied whenever focus returns, because dialogs or the keyboard can clear these flags;
        // sticky immersive lets a swipe show the bars only briefly.
        if (hasFocus) {
            View decorView = getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Views are bound only after the layout is inflated; the registration check keeps a second
        // setContentView call from registering twice.
        ButterKnife.bind(this);
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this);
        }
    }

}
