/*
 * Keeps user settings in the default SharedPreferences: login name and password, a JSON list of
 * past user names, sound and music flags, and the chosen language. A language is applied by
 * changing the app Resources configuration and the default Locale, then persisting its code. On
 * Android N and later, a configuration context is also stored for getAppContext. setLanguage also
 * notifies the single registered LanguageListener. init is guarded so the stored language is
 * applied only once.
 */
package shared.app.com.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;

import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.Locale;

import shared.resources.com.App;

public class UserPreference {

    /**
     * Set only by applyLocale on Android N and later, so it stays null before that call or on
     * older versions.
     */
    private static Context appContext;
    private static LanguageListener listener = null;
    private static boolean initialized = false;

    /**
     * Applies the stored language once. A second call logs an error and returns without changing
     * anything.
     */
    public static void init() {

        if (initialized) {
            Logger.e("UserPreference should not initialize more than one time!!");
            return;
        }
        applyLanguage();
        initialized = true;
    }

    /**
     * A null parse result, or any exception, falls back to or is logged instead of propagating.
     * The result always ends in an applyLocale call unless an exception occurs.
     */
    public static void setLanguageFromIntegration(String language) {

        try {
            if (AppUtils.isNullOrEmpty(language)) {
                applyLocale(Language.ENGLISH);
            }

            if (LanguageUtil.parseLanguage(language) == null) {
                applyLocale(Language.ENGLISH);
            } else {
                applyLocale(LanguageUtil.parseLanguage(language));
            }
        } catch (Exception e) {
            Log.d("Exception", "setLanguageFromIntegration: err " + e);
        }

    }

    /**
     * Shares the "userName" key with saveUserName, so either call replaces the other's value.
     * apply() writes asynchronously.
     */
    public static void saveCredentials(String username, String password) {
        Context context = App.getAppContext();
        SharedPreferences p = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = p.edit();
        editor.putString("userName", username);
        editor.putString("password", password);
        editor.apply();
    }

    public static void saveBoolean(String key, boolean value) {
        Context context = App.getAppContext();
        SharedPreferences p = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = p.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    public static void saveUserNameSet(ArrayList<String> set) {
        Context context = App.getAppContext();
        final SharedPreferences p = PreferenceManager.getDefaultSharedPreferences(context);
        final SharedPreferences.Editor editor = p.edit();
        com.google.gson.Gson gson = new com.google.gson.Gson();
        editor.putString("userNameSet", gson.toJson(set));
        editor.apply();
    }

    /**
     * Only one listener is held, and setListener replaces the previous one.
     */
    public static void notifyLanguageChanged(Language language) {
        if (UserPreference.listener != null) {
            listener.onLanguageChanged(language);
        }

    }

    public static void setLanguage(Language language) {
        applyLocale(language);
        notifyLanguageChanged(language);
    }

    public static void setListener(LanguageListener listener) {
        UserPreference.listener = listener;
    }

    public static Context getAppContext() {
        return UserPreference.appContext;
    }

    /**
     * The language is stored as a numeric string. When unset, the current language id is used. A
     * non-numeric value gives 0. The result is used as an index into Language.values(), so stored
     * codes must match enum positions.
     */
    public static int getLanguage() {
        Context context = App.getAppContext();
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        String strLang = pref.getString("language", LanguageUtil.getCurrentLanguageId());
        int index = 0;
        try {
            index = Integer.parseInt(strLang);
        } catch (NumberFormatException e) {
        }
        return index;
    }

    public static void saveUserName(String userName) {
        Context context = App.getAppContext();
        SharedPreferences p = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = p.edit();
        editor.putString("userName", userName);
        editor.apply();
    }

    public static void saveLanguage(Language language) {
        Context context = App.getAppContext();
        SharedPreferences p = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = p.edit();
        editor.putString("language", Integer.toString(language.getCode()));
        editor.apply();
    }

    public static int getLocaleIndex() {
        return LanguageUtil.getLanguageIdOf(Language.values()[getLanguage()]);
    }

    /**
     * code stays "en" unless the loop matches an entry of LANGUAGE_CODES. Both branches update the
     * Resources configuration and the default Locale. The language is saved even when the fallback
     * "en" is used.
     */
    public static void applyLocale(Language language) {
        String code = "en";

        for (String lang : LanguageUtil.LANGUAGE_CODES) {
            if (lang == LanguageUtil.getCountryCode(language) && lang != "en") {
                code = LanguageUtil.getCountryCode(language);
            }
        }

        Locale locale = new Locale(code);
        Context context = App.getAppContext();
        Resources res = context.getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            conf.setLocale(locale);
            UserPreference.appContext = App.getAppContext().createConfigurationContext(conf);
        } else {
            conf.locale = locale;
        }

        Locale.setDefault(locale);
        res.updateConfiguration(conf, dm);
        saveLanguage(language);
    }

    public static boolean isCurrentUserName(String userName) {
        return getUserName().equals(userName);
    }

    public static void applyLanguage() {

        int index = getLanguage();

        // The Myanmar font override runs before the locale is applied.
        if (index == Language.MYANMAR.getCode()) {
            FontUtils.overrideFont(App.getAppContext(), "SERIF", "fonts/zawgyi_one2008.ttf");
        }
        applyLocale(Language.values()[index]);

    }

    /**
     * Returns false on the very first call, after setting "initPref" and syncing the system
     * language. Every later call returns true.
     */
    public static boolean checkInitPref() {

        boolean isInit;

        Context context = App.getAppContext();
        SharedPreferences p = PreferenceManager.getDefaultSharedPreferences(context);

        if (!p.getBoolean("initPref", false)) {
            SharedPreferences pr = PreferenceManager.getDefaultSharedPreferences(context);
            SharedPreferences.Editor editor = pr.edit();
            editor.putBoolean("initPref", true);
            editor.apply();
            LanguageUtil.syncSystemLanguage();
            isInit = false;
        } else {
            isInit = true;
        }

        return isInit;
    }

    /**
     * Defaults to true until false is stored under "soundFxOn", for example with saveBoolean.
     */
    public static boolean isSoundFxOn() {
        Context context = App.getAppContext();
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);

        return pref.getBoolean("soundFxOn", true);
    }

    public static boolean isMusicOn() {
        Context context = App.getAppContext();
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);

        return pref.getBoolean("musicOn", true);
    }

    /**
     * Returns null when no list has been saved, because Gson yields null for a null input string.
     */
    public static ArrayList<String> getUserNameSet() {
        Context context = App.getAppContext();
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        com.google.gson.Gson gson = new com.google.gson.Gson();

        return (ArrayList<String>) gson.fromJson(pref.getString("userNameSet", null), new com.google.gson.reflect.TypeToken<ArrayList<String>>() {}.getType());
    }

    /**
     * Returns an empty string when nothing is stored, so isCurrentUserName never throws on a
     * missing name.
     */
    public static String getUserName() {
        Context context = App.getAppContext();
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);

        return pref.getString("userName", "");
    }

    public static String getPassword() {
        Context context = App.getAppContext();
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);

        return pref.getString("password", "");
    }

    public interface LanguageListener {
        void onLanguageChanged(Language language);
    }
}
