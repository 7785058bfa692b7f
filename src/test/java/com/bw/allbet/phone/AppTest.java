/*
 * Gives every app test one @After step that waits out queued serial work, stops the app's
 * background services, and then resets singletons and flags. Private static fields are reset by
 * reflection and the rest through their setters. The order matters: the executor is drained and
 * the services stopped before any state is cleared.
 */
package com.bw.allbet.phone;


import android.os.AsyncTask;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import butterknife.internal.DebouncingOnClickListener;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.runner.RunWith;

import shared.app.com.utils.AppHelper;
import shared.app.com.utils.AppUtils;
import shared.app.com.utils.SmartFoxManager;
import shared.app.com.utils.UserPreference;
import shared.bw.com.restart.SmartFoxService;
import shared.bw.com.session.AppConfig;
import shared.bw.com.session.SessionManager;
import shared.bw.com.session.SettingsData;
import shared.bw.com.utils.download.UpdateDownloader;
import standin.StandIns;

/**
 * Each test is one run of the app's process. Robolectric keeps one class loader for all tests, so
 * after each test the app's process-wide state is put back to how a new process starts.
 */
@RunWith(AppTestRunner.class)
public abstract class AppTest {
    /**
     * Captured when the class loads, before any app code can install its own handler, so teardown
     * can put the JVM's handler back.
     */
    private static final Thread.UncaughtExceptionHandler JVM_HANDLER = Thread.getDefaultUncaughtExceptionHandler();

    @After
    public void endProcess() throws Exception {
        // the app's start-up work on AsyncTask's serial executor (UserPreference.init) ends
        // before the state it sets is put back
        FutureTask<Void> idle = new FutureTask<>(() -> null);
        AsyncTask.SERIAL_EXECUTOR.execute(idle);
        idle.get(15, TimeUnit.SECONDS);
        // AppTestRunner starts the StandIns servers once per JVM, so their state outlives each
        // test unless it is reset here.
        StandIns.get().reset();
        // Connection, keep-alive, timers and dialogs are stopped before the statics below are
        // cleared.
        SmartFoxService.stopKeepAlive();
        SmartFoxService.shutdown();
        SmartFoxManager.disposeSmartFox();
        AppHelper.cancelTimeout();
        AppUtils.dismissAll();
        Thread.setDefaultUncaughtExceptionHandler(JVM_HANDLER);
        set(SessionManager.class, "instance", null);
        set(EventBus.class, "defaultInstance", null);
        ((List<?>) get(BroadCastReceiverForNetworkConnectionChanges.class, "listeners")).clear();
        set(AppHelper.class, "startedActivities", 0);
        // Public flags are assigned directly; private ones go through set.
        AppHelper.networkWarningPending = false;
        AppHelper.networkErrorShowing = false;
        set(AppUtils.class, "toastShowing", false);
        set(UserPreference.class, "appContext", null);
        set(UserPreference.class, "listener", null);
        set(UserPreference.class, "initialized", false);
        set(SmartFoxManager.class, "timerRunning", false);
        set(UpdateDownloader.class, "downloadManager", null);
        set(UpdateDownloader.class, "downloadObserver", null);
        set(UpdateDownloader.class, "downloadId", 0L);
        AppConfig.setUserName("");
        AppConfig.setAuthKey("");
        // Fresh SettingsData and host-list objects replace any that a test changed.
        AppConfig.setSettings(new SettingsData());
        AppConfig.setAllowedHosts(new ArrayList<String>());
        PhoneApp.setLoginType(null);
        PhoneApp.setSessionFlag(false);
        PhoneApp.setLoggedIn(false);
        PhoneApp.setServerHost(null);
        PhoneApp.setServerPort(0);
        PhoneApp.setUsername("");
        PhoneApp.setPassword("");
        PhoneApp.setLanguage(0);
        PhoneApp.setAutoLogin(false);
        set(PhoneApp.class, "networkConnected", false);
        // ButterKnife's click debouncer waits for a posted message that a test's end drops
        set(DebouncingOnClickListener.class, "enabled", true);
    }

    /**
     * getDeclaredField sees only fields declared on that exact class, not inherited ones; a wrong
     * name throws NoSuchFieldException and fails teardown.
     */
    private static Field field(Class<?> owner, String name) throws NoSuchFieldException {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    /**
     * For static fields only: the null receiver works for a static field and throws
     * NullPointerException for an instance field.
     */
    private static Object get(Class<?> owner, String name) throws Exception {
        return field(owner, name).get(null);
    }

    private static void set(Class<?> owner, String name, Object value) throws Exception {
        field(owner, name).set(null, value);
    }
}
