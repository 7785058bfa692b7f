/*
 * Puts a font from the assets into a static Typeface field by reflection.
 */
package shared.app.com.utils;

import android.content.Context;
import android.graphics.Typeface;

import com.orhanobut.logger.Logger;

import java.lang.reflect.Field;

public class FontUtils {

    /**
     * Replaces one of Typeface's static default faces (such as "SERIF") with a font from the
     * assets, so every view using that face draws with it.
     */
    public static void overrideFont(Context context, String defaultFontName, String fontAssetPath) {
        try {
            Typeface font = Typeface.createFromAsset(context.getAssets(), fontAssetPath);
            // defaultFontName must name a declared field of Typeface; a wrong name throws
            // NoSuchFieldException, which is caught below.
            Field field = Typeface.class.getDeclaredField(defaultFontName);
            field.setAccessible(true);
            // The target is null because the field is static.
            field.set(null, font);
        } catch (Exception e) {
            // Any failure, including a missing asset, is only logged and leaves the face as it
            // was.
            Logger.e("Cannot override font " + defaultFontName + ": " + e);
        }
    }
}
