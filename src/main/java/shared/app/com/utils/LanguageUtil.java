/*
 * Translates between the device's system locale, the Language enum and several parallel lookup
 * tables of codes, ids and names. The three locale methods read the first system locale and pick a
 * Language from its language code and script. They then either return that language's code as a
 * string or hand it to UserPreference. The lookup methods use Language.getCode() or a
 * BiMap-resolved index as a position into the fifteen-entry arrays. Those arrays, the
 * LOCALE_TO_INDEX keys and the Language constants must therefore all keep one order.
 */
package shared.app.com.utils;

import android.content.res.Resources;
import android.os.Build;

import java.util.HashMap;
import java.util.Locale;

public class LanguageUtil {
    /**
     * Holds eight entries, unlike the fifteen-entry tables from COUNTRY_CODES on, so its positions
     * do not line up with theirs; LANGUAGE_CODES below has the same length.
     */
    public static final String[] LOCALES = {
            "zh_CN", "zh_TW", "en", "ko", "th", "ja", "vi", "in"
    };

    public static final String[] LANGUAGE_CODES = {
            "cn", "zh", "en", "ko", "th", "ja", "vi", "in"
    };

    /**
     * Indexed by Language.getCode() in getCountryCode; repeated entries such as ko, ko and th, th
     * give two neighbouring positions the same value.
     */
    public static final String[] COUNTRY_CODES = {
            "cn", "zh", "en", "ko", "ko", "th", "th", "vi", "ms-my", "ms-my", "es", "ja", "ru", "in", "my"
    };

    public static final String[] SCRIPT_TAGS = {
            "zh-Hans", "zh-Hant", "en", "ko", "ko", "th", "th", "vi", "ms", "ms", "-1", "ja", "-1", "in", "mm"
    };

    /**
     * Position i holds the numeric id for table position i; positions 3 and 4 both hold 103, so
     * the tag ko and the name korean resolve to the same id.
     */
    public static final int[] LANGUAGE_IDS = { 100, 101, 102, 103, 103, 104, 104, 105, 106, 106, 107, 108, 109, 110, 111 };

    public static final String[] LANGUAGE_NAMES = {
            "zh", "tr", "en", "korean", "korean", "thai", "thai", "vi", "my", "my", "es-es", "ja", "ru", "in", "mm"
    };

    /**
     * Maps ids to locale tags for the eight ids that have an entry in LOCALES; ids 106, 107, 109
     * and 111 have no entry, so getLocaleById returns null for them.
     */
    private static final HashMap<Integer, String> ID_TO_LOCALE = new HashMap<>();
    static {
        ID_TO_LOCALE.put(100, "zh_CN");
        ID_TO_LOCALE.put(101, "zh_TW");
        ID_TO_LOCALE.put(102, "en");
        ID_TO_LOCALE.put(103, "ko");
        ID_TO_LOCALE.put(104, "th");
        ID_TO_LOCALE.put(105, "vi");
        ID_TO_LOCALE.put(108, "ja");
        ID_TO_LOCALE.put(110, "in");
    }

    /**
     * Key is the shared table position and value a tag; lookups go from value to key through
     * getKey, and the values mix SCRIPT_TAGS entries (ko, th, ms) with LANGUAGE_NAMES entries
     * (korean, thai, my).
     */
    private static final BiMap<Integer, String> LOCALE_TO_INDEX = new BiMap<>();
    static {
        LOCALE_TO_INDEX.put(0, "zh-Hans");
        LOCALE_TO_INDEX.put(1, "zh-Hant");
        LOCALE_TO_INDEX.put(2, "en");
        LOCALE_TO_INDEX.put(3, "ko");
        LOCALE_TO_INDEX.put(4, "korean");
        LOCALE_TO_INDEX.put(5, "th");
        LOCALE_TO_INDEX.put(6, "thai");
        LOCALE_TO_INDEX.put(7, "vi");
        LOCALE_TO_INDEX.put(8, "ms");
        LOCALE_TO_INDEX.put(9, "my");
        LOCALE_TO_INDEX.put(10, "-1"); // spanish
        LOCALE_TO_INDEX.put(11, "ja");
        LOCALE_TO_INDEX.put(12, "-1"); // russian
        LOCALE_TO_INDEX.put(13, "in");
        LOCALE_TO_INDEX.put(14, "mm");
    }

    /**
     * Maps the system locale to a language id, falling back to English for unsupported languages.
     * The script of the locale decides between Simplified and Traditional Chinese.
     * @return The language id as a string.
     */
    public static String getCurrentLanguageId() {
        // Reads the system-wide configuration rather than the app's, so an in-app locale override
        // does not change the result; from Android N on only the first preferred locale counts.
        Locale locale = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? Resources.getSystem().getConfiguration().getLocales().get(0)
                : Resources.getSystem().getConfiguration().locale;
        switch (locale.getLanguage()) {
            case "zh": {
                // A zh locale with any script other than Hans, including the empty script Locale
                // reports when none is set, counts as Traditional Chinese.
                if (locale.getScript().equals("Hans")) {
                    return Integer.toString(Language.SIMPLIFIED_CHINESE.getCode());
                } else {
                    return Integer.toString(Language.TRADITIONAL_CHINESE.getCode());
                }
            }
            case "cn": {
                // For cn the fallback is reversed: only an explicit Hant script gives Traditional
                // Chinese, and anything else gives Simplified.
                if (locale.getScript().equals("Hant")) {
                    return Integer.toString(Language.TRADITIONAL_CHINESE.getCode());
                } else {
                    return Integer.toString(Language.SIMPLIFIED_CHINESE.getCode());
                }
            }
            case "th": {
                return Integer.toString(Language.THAILAND.getCode());
            }
            case "ko": {
                return Integer.toString(Language.KOREAN.getCode());
            }
            case "ja": {
                return Integer.toString(Language.JAPANESE.getCode());
            }
            case "vi": {
                return Integer.toString(Language.VIETNAM.getCode());
            }
            case "in": {
                return Integer.toString(Language.INDONESIAN.getCode());
            }
            // English and every language not listed above both end here, so the method never
            // returns null.
            case "en":
            default: {
                return Integer.toString(Language.ENGLISH.getCode());
            }
        }
    }

    /**
     * Applies the system language when it differs from the default locale,
     * falling back to English for unsupported languages.
     */
    public static void syncSystemLanguage() {
        Locale localeList = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? Resources.getSystem().getConfiguration().getLocales().get(0)
                : Resources.getSystem().getConfiguration().locale;
        // Only the language parts are compared, so a switch between Simplified and Traditional
        // Chinese (both zh) leaves the preference untouched, and nothing is set when
        // Locale.getDefault() already matches.
        if (!localeList.getLanguage().equals(Locale.getDefault().getLanguage())) {
            switch (localeList.getLanguage()) {
                case "zh": {
                    if (localeList.getScript().equals("Hans")) {
                        UserPreference.setLanguage(Language.SIMPLIFIED_CHINESE);
                    } else {
                        UserPreference.setLanguage(Language.TRADITIONAL_CHINESE);
                    }
                    break;
                }
                case "cn": {
                    if (localeList.getScript().equals("Hant")) {
                        UserPreference.setLanguage(Language.TRADITIONAL_CHINESE);
                    } else {
                        UserPreference.setLanguage(Language.SIMPLIFIED_CHINESE);
                    }
                    break;
                }
                case "th": {
                    UserPreference.setLanguage(Language.THAILAND);
                    break;
                }
                case "ko": {
                    UserPreference.setLanguage(Language.KOREAN);
                    break;
                }
                case "ja": {
                    UserPreference.setLanguage(Language.JAPANESE);
                    break;
                }
                case "vi": {
                    UserPreference.setLanguage(Language.VIETNAM);
                    break;
                }
                case "in": {
                    UserPreference.setLanguage(Language.INDONESIAN);
                    break;
                }
                // Unlike applyLanguageChange, an unsupported language still sets English here
                // rather than being ignored.
                case "en":
                default: {
                    UserPreference.setLanguage(Language.ENGLISH);
                    break;
                }
            }
        }
    }

    /** Saves the system language when it differs from the default locale; unsupported languages are ignored. */
    public static void applyLanguageChange() {
        Locale locale = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? Resources.getSystem().getConfiguration().getLocales().get(0)
                : Resources.getSystem().getConfiguration().locale;
        // Same language-only comparison as in syncSystemLanguage, with the same blind spot for a
        // change of Chinese script.
        if (!locale.getLanguage().equals(Locale.getDefault().getLanguage())) {
            switch(locale.getLanguage()) {
                case "en": {
                    UserPreference.saveLanguage(Language.ENGLISH);
                    break;
                }
                // Here cn always saves Simplified Chinese whatever its script, unlike the Hant
                // check in the two methods above.
                case "cn": {
                    UserPreference.saveLanguage(Language.SIMPLIFIED_CHINESE);
                    break;
                }
                case "zh": {
                    // Only the Hans script gives Simplified; a zh locale with no script saves
                    // Traditional Chinese.
                    UserPreference.saveLanguage(locale.getScript().equals("Hans") ? Language.SIMPLIFIED_CHINESE : Language.TRADITIONAL_CHINESE);
                    break;
                }
                case "th": {
                    UserPreference.saveLanguage(Language.THAILAND);
                    break;
                }
                case "ko": {
                    UserPreference.saveLanguage(Language.KOREAN);
                    break;
                }
                case "ja": {
                    UserPreference.saveLanguage(Language.JAPANESE);
                    break;
                }
                case "vi": {
                    UserPreference.saveLanguage(Language.VIETNAM);
                    break;
                }
                case "in": {
                    UserPreference.saveLanguage(Language.INDONESIAN);
                    break;
                }
                default:
                    break;
            }
        }
    }

    public static String getCountryCode(Language language) {
        // Uses the Language code directly as an array position; for example, a code of 3 would
        // give ko, and a code outside 0 to 14 throws ArrayIndexOutOfBoundsException.
        return COUNTRY_CODES[language.getCode()];
    }

    public static String getLocaleById(int id) {
        // HashMap.get returns null for any id not put in the static block above.
        return ID_TO_LOCALE.get(id);
    }

    public static Language parseLanguage(String language) {
        // Resolves the tag to its table position through the BiMap and takes the enum constant
        // with that ordinal, so Language must declare its constants in table order; if getKey
        // yields null for an unlisted tag, unboxing it throws NullPointerException.
        return Language.values()[LOCALE_TO_INDEX.getKey(language).intValue()];
    }

    public static int getLanguageIdFromLocale(String locale) {
        // Example: korean resolves to position 4 and LANGUAGE_IDS[4] is 103, the same id that ko
        // gives through position 3; thai resolves to 6 and gives 104.
        return LANGUAGE_IDS[LOCALE_TO_INDEX.getKey(locale).intValue()];
    }

    public static int getLanguageIdOf(Language language) {
        // Same positional lookup as getCountryCode, but into LANGUAGE_IDS, so the same 0 to 14
        // range applies.
        return LANGUAGE_IDS[language.getCode()];
    }
}
