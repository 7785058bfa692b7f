/*
 * Holds app-wide configuration as static fields behind static getters and setters, so every caller
 * in the process reads and writes the same values and constructing an AppConfig adds no state of
 * its own. Values start as the field defaults and change only through the setters; the shared
 * SettingsData instance is read through getSettings or replaced wholesale through setSettings.
 */
package shared.bw.com.session;

import java.util.ArrayList;

public class AppConfig {

    private static String  baseUrl = "", apiPath="", appId = "", userName = "", passcode = "0125876", authKey = "";
    private static SettingsData settings = new SettingsData();
    private static ArrayList<String> allowedHosts = new ArrayList<String>();
    private static boolean debug, loggingEnabled = false, testMode = false;
    private static String qrCodeUrl, environment = "default", extra = "";

    public static SettingsData getSettings() {
        return settings;
    }

    public static void setBaseUrl(String baseUrl) {
        AppConfig.baseUrl = baseUrl;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show through getAllowedHosts.
     */
    public static void setAllowedHosts(ArrayList<String> allowedHosts) {
        AppConfig.allowedHosts = allowedHosts;
    }

    public AppConfig() {}

    public static void setSettings(SettingsData settings) {
        AppConfig.settings = settings;
    }

    public static void setDebug(boolean debug) {
        AppConfig.debug = debug;
    }

    public static String getAppId() {
        return appId;
    }

    public static void setUserName(String userName) {
        // Trims leading and trailing whitespace before storing, so "  bob " is kept as "bob"; a
        // null argument throws NullPointerException here.
        AppConfig.userName = userName.trim();
    }

    public static String getUserName() {
        return userName;
    }

    public static void setAuthKey(String authKey) {
        AppConfig.authKey = authKey;
    }

    public static String getAuthKey() {
        return authKey;
    }

    public static void setQrCodeUrl(String qrCodeUrl) {
        AppConfig.qrCodeUrl = qrCodeUrl;
    }

    public static ArrayList<String> getAllowedHosts() {
        return allowedHosts;
    }

    public static void setPasscode(String passcode) {
        AppConfig.passcode = passcode;
    }


}
