/*
 * Holds process-wide login, server and network state in static fields and drives connecting and
 * logging in to the game server. onCreate adds networkListener to the broadcast receiver's list
 * and registers this object on the default EventBus. Coming back online in the foreground calls
 * reconnect, which connects SmartFoxService to the stored host and port. A "connection"
 * ConnectionEvent then sends a quick or full login, and a SettingsData reply with priority 0 marks
 * the session logged in and starts keep-alive. Ban events and some LevelInfo codes call restart,
 * which clears the session through resetSession and opens the loading activity.
 */
package com.bw.allbet.phone;

import android.app.Activity;
import android.graphics.Point;
import android.os.AsyncTask;
import android.os.Build;
import android.view.View;

import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.bp.allbet.phone.R;
import com.bw.allbet.phone.activities.N0LoadingActivity;
import com.bw.allbet.phone.activities.N1LoginActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import shared.resources.com.App;
import shared.bw.com.session.AppConfig;
import shared.bw.com.session.SettingsData;
import shared.bw.com.restart.SmartFoxService;
import shared.bw.com.smartfox.request.RequestSender;
import shared.bw.com.sfs.ConnectionEvent;
import shared.bw.com.sfs.LevelInfo;
import shared.app.com.utils.AppHelper;
import shared.app.com.utils.AppUtils;
import shared.app.com.utils.NetworkUtils;
import shared.app.com.utils.UserPreference;

public class PhoneApp extends App
{

    private static Point screenSize;

    private static LoginType loginType;
    private static Boolean sessionFlag = false;
    private static boolean loggedIn = false;
    private static boolean networkConnected = false;
    private static String serverHost;
    private static String username = "";
    private static String password = "";

    /**
     * Sent only with full logins; quick login passes a literal 100 instead.
     */
    private static int requestLimit = 100;
    private static String extraData = "";
    private static int serverPort;
    /**
     * Filled by setLanguage, so the language id is what both login requests send as the zone id.
     */
    private static int zoneId;
    private static boolean autoLogin = false;
    public static String appVersion = "";


    public enum LoginType
    {
        NORMAL,
        APP,
        HTML,
        PATTERN,
        GUEST
    }

    /**
     * Stores the state read by isNetworkConnected(). When back online it reconnects only if an
     * activity is in the foreground. When offline with none in the foreground it only sets
     * AppHelper.networkWarningPending.
     */
    public BroadCastReceiverForNetworkConnectionChanges.NetworkChangeListener networkListener = new BroadCastReceiverForNetworkConnectionChanges.NetworkChangeListener() {
        @Override
        public void onConnectionChanged(final boolean isConnected) {
            // Stored before branching so that the runnable reconnect hands to the progress dialog
            // reads the new value through isNetworkConnected.
            networkConnected = isConnected;
            if (isConnected) {
                if (AppHelper.isInForeground()) {
                    reconnect();
                }
            } else if (!AppHelper.isInForeground()) {
                AppHelper.networkWarningPending = true;
            }
        }
    };

    private void registerEventBus() {
        if (EventBus.getDefault().isRegistered(this) == false) {
            EventBus.getDefault().register(this);
        }
    }

    private void registerNetworkReceiver() {
        BroadCastReceiverForNetworkConnectionChanges.addListener(networkListener);
    }

    /**
     * connectToServer is called directly after the dialog is shown; the runnable given to the
     * dialog checks connectivity again and either warns through connectWhenOnline or connects once
     * more.
     */
    public static void reconnect() {
        AppUtils.showProgressDialog(true, new Runnable() {
            @Override
            public void run() {
                if (!isNetworkConnected()) {
                    connectWhenOnline();
                } else {
                    connectToServer();
                }
            }
        });
        connectToServer();
    }

    public static void setScreenSize(Point size) {
        screenSize = size;
    }

    public static void setLoginType(LoginType type) {
        loginType = type;
    }

    public static void setSessionFlag(final Boolean flag) {
        sessionFlag = flag;
    }

    public static void setServerHost(final String host) {
        serverHost = host;
    }

    private void onLoginResult(final SettingsData settings) {
        // Do nothing here
    }

    public static void setLoggedIn(final boolean value) {
        loggedIn = value;
    }

    public static void setServerPort(final int value) {
        serverPort = value;
    }

    /**
     * Debug builds get the staging auth and config URLs and release builds the production ones;
     * both go to NetworkUtils.initSession with two null arguments.
     */
    public static void loadConfig() {
        final boolean isDebug = AppUtils.isDebuggable();
        final String authUrl = isDebug ? "https://staging.example:7443/configs/auth.json" : "https://www.production.example/configs/auth.json";
        final String configUrl = isDebug ? "https://staging.example:7443/configs/mobile.json" : "https://www.production.example/mobile/app-android.json";
        NetworkUtils.initSession(authUrl, configUrl, null, null);
    }

    public static void setRequestLimit(final int value) {
        requestLimit = value;
    }

    public static void setUsername(final String str) {
        username = str;
    }

    public static void setLanguage(final int languageId) {
        zoneId = languageId;
    }

    public static void setAutoLogin(final boolean value) {
        autoLogin = value;
    }

    /**
     * Clearing networkErrorShowing lets showNetworkError show its alert again. Dropping the settings makes
     * getUserMode return 0.
     */
    public static void resetSession() {
        AppHelper.networkErrorShowing = false;
        AppUtils.dismissAll();
        SmartFoxService.stopKeepAlive();
        AppConfig.setSettings(null);
        setLoggedIn(false);
	}

    public static void setPassword(final String str) {
        password = str;
    }

    /**
     * LogoutEvent is posted before the session is cleared and the loading activity is opened.
     */
    public static void restart() {
        EventBus.getDefault().post(new LogoutEvent());
        resetSession();
        AppUtils.jumpToActivity(N0LoadingActivity.class);
    }

    public static void connectToServer() {
        SmartFoxService.connect(getServerHost(), getServerPort());
    }

    /**
     * Makes no connection attempt: in the background it only sets the pending-warning flag, and in
     * the foreground it shows the network error alert.
     */
    public static void connectWhenOnline() {
        if (!AppHelper.isInForeground()) {
            AppHelper.networkWarningPending = true;
        } else {
            showNetworkError();
        }
    }

    /**
     * The flag keeps only one alert up at a time; clicking clears it before reconnect runs, so a
     * later failure can show the alert again.
     */
    public static void showNetworkError() {
        if (!AppHelper.networkErrorShowing) {
            AppHelper.networkErrorShowing = true;
            AppUtils.showChoiceAlert(R.string.network_error_hint, new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    AppHelper.networkErrorShowing = false;
                    onConnectionRestored();
                    reconnect();
                }
            }, false);
        }
    }

    public static void onConnectionRestored() {
        //do nothing here
    }

    /**
     * Does nothing when there is no current activity; otherwise it shuts the service down and
     * finishes the task's activities, or only the current one below API 16, and then ends the
     * process.
     */
    public static void exitApp() {
        final Activity activity = AppUtils.getCurrentActivity();
        if (activity != null) {
            SmartFoxService.shutdown();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                activity.finishAffinity();
            } else {
                activity.finish();
            }
            System.exit(0);
        }
    }

    public static String getServerHost() { return serverHost; }

    public static int getServerPort() { return serverPort; }

    public static String getUsername() { return username; }

    public static Point getScreenSize() { return screenSize; }

    /**
     * Returns 0 until a successful login stores settings, and again after resetSession clears
     * them.
     */
    public static int getUserMode() {
        int result = 0;
        final SettingsData settings = AppConfig.getSettings();
        if (settings != null) {
            result = settings.getMode();
        }
        return result;
    }

    public static String getPassword(){ return password; }

    public static int getRequestLimit(){ return requestLimit; }

    public static int getZoneId() { return zoneId; }

    public static boolean isLoggedIn() { return loggedIn; }

    public static boolean isNetworkConnected() { return networkConnected; }

    public static boolean isAutoLogin() { return autoLogin; }

    public static LoginType getLoginType() { return loginType; }

    public static boolean isAppLogin() { return loginType == LoginType.APP; }

    public static boolean isHtmlLogin() { return loginType == LoginType.HTML; }

    public static boolean getSessionFlag() { return sessionFlag; }

    @Override
    public void onCreate()
    {
        super.onCreate();
        AppUtils.applyNavBarState();
        registerNetworkReceiver();
        registerEventBus();
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                UserPreference.init();
            }
        });
        Logger.addLogAdapter(new AndroidLogAdapter());
    }

    public static class LogoutEvent {}

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveLogoutResponse(final LevelInfo levelInfo) {
        // LevelInfo events are ignored while the login activity is current; other codes than those
        // below are ignored too.
        if (!(AppUtils.getCurrentActivity() instanceof N1LoginActivity)) {
            final int code = levelInfo.getLevel();
            // 6064 restarts only after the user acts on the alert; 6004, 6040 and 6078 restart at
            // once.
            if (code == 6064) {
                AppUtils.showAlertWithAction(AppUtils.getErrorMessage(6064), new Runnable() {
                    @Override
                    public void run() {
                        restart();
                    }
                });
            } else if (code == 6004 || code == 6040 || code == 6078) {
                restart();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveSmartFoxConnectionResponse(final ConnectionEvent event) {
        final String type = event.getType();
        // Quick login is used when both the stored user name and the auth key are non-empty;
        // otherwise a full login is built from the static fields.
        if (type.equals("connection")) {
            final String userName = AppConfig.getUserName();
            final String authKey = AppConfig.getAuthKey();
            if (userName.equals("") || authKey.equals("")) {
                final String username = getUsername();
                final String password = getPassword();
                final int requestLimit = getRequestLimit();
                final String appId = AppConfig.getAppId();
                // Full and quick logins both send site id 1.
                final int siteId = 1;
                final int zoneId = getZoneId();
                final int mode = getUserMode();
                // 201: pattern login, 102: guest login, 101: regular login
                if (getLoginType() == LoginType.PATTERN && !password.equals("")) {
                    RequestSender.sendLogin(password, password, requestLimit, mode, 201, appId, siteId, zoneId, getScreenSize());
                } else if (!username.equals("") && !password.equals("")) {
                    if (getLoginType() == LoginType.GUEST) {
                        RequestSender.sendLogin(username, password, requestLimit, mode, 102, appId, siteId, zoneId, getScreenSize());
                    } else {
                        RequestSender.sendLogin(username, password, requestLimit, mode, 101, appId, siteId, zoneId, getScreenSize());
                    }
                } else if (!password.equals("")) {
                    RequestSender.sendLogin("", password, requestLimit, mode, 101, appId, siteId, zoneId, getScreenSize());
                }
            } else {
                if (AppUtils.isDebuggable()) {
                }
                // Sends literal values for the request limit and site id, an empty string, and no
                // user mode.
                RequestSender.sendQuickLogin(userName, authKey, 100, AppConfig.getAppId(), 1, getZoneId(), "", getScreenSize());
            }
            AppUtils.dismissProgressDialog();
        } else {
            // Disconnect-type events are ignored on the login and loading screens, so those
            // screens handle their own connection state.
            final Activity activity = AppUtils.getCurrentActivity();
            if (!(activity instanceof N1LoginActivity) && !(activity instanceof N0LoadingActivity)) {
                setLoggedIn(false);
                SmartFoxService.stopKeepAlive();
                if (type.equals("ban")) {
                    AppUtils.showAlertWithActionById(R.string.error_code6008, new Runnable() {
                        @Override
                        public void run() {
                            PhoneApp.restart();
                        }
                    });
                } else if (type.equals("unknown") || type.equals("idle") || type.equals("kick")) {
                    AppUtils.dismissProgressDialog();
                    // loggedIn was cleared just above, so this test always passes and
                    // connectWhenOnline runs for every unknown, idle or kick event.
                    if (!isNetworkConnected() || !isLoggedIn()) {
                        connectWhenOnline();
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveSmartFoxLoginResponse(final SettingsData settings) {
        // The timeout is cancelled and the dialog dismissed before the null check, so both also
        // happen for a null reply.
        AppHelper.cancelTimeout();
        AppUtils.dismissProgressDialog();
        if (settings != null) {
            final int resultCode = settings.getPriority();
            // Priority 0 is the success path: debug builds save the user name with the auth key,
            // release builds the user name only. Keep-alive starts and the settings are stored,
            // which getUserMode then reads.
            if (resultCode == 0) {
                setLoggedIn(true);
                if (AppUtils.isDebuggable()) {
                    UserPreference.saveCredentials(AppConfig.getUserName(), AppConfig.getAuthKey());
                } else {
                    UserPreference.saveUserName(AppConfig.getUserName());
                }
                SmartFoxService.startKeepAlive();
                AppConfig.setSettings(settings);
                onLoginResult(settings);
            } else if (resultCode == 1 || resultCode == 5000) {
                AppUtils.showAlertWithCode(R.string.error_code6040, resultCode);
            } else {
                AppUtils.showAlertWithAction(AppUtils.getErrorMessage(resultCode), new Runnable() {
                    @Override
                    public void run() {
                        // After the user dismisses the alert, the app exits only for APP or HTML
                        // logins with code 6075, 6076 or 6077; in every other case the alert is
                        // the only effect.
                        if (isAppLogin() || isHtmlLogin()) {
                            if (resultCode == 6077 || resultCode == 6075 || resultCode == 6076) {
                                exitApp();
                            }
                        }
                    }
                });
            }
        }
    }
}
