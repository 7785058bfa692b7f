/*
 * Lists the supported languages; each one's code is its position, from 0 for SIMPLIFIED_CHINESE to
 * 14 for MYANMAR.
 */
package shared.app.com.utils;

/**
 * The languages in the order of LanguageUtil's 15-entry tables: getCode() is the index into them.
 */
public enum Language {
    SIMPLIFIED_CHINESE,
    TRADITIONAL_CHINESE,
    ENGLISH,
    KOREAN,
    KOREAN_2,
    THAILAND,
    THAILAND_2,
    VIETNAM,
    MALAY,
    MALAY_2,
    SPANISH,
    JAPANESE,
    RUSSIAN,
    INDONESIAN,
    MYANMAR;

    /**
     * Because the code is the ordinal, inserting or reordering constants changes the codes.
     */
    public int getCode() {
        return ordinal();
    }
}
