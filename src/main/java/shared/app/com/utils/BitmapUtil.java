/*
 * Decodes an app image resource into a Bitmap through the context's Resources, with default
 * decoding options.
 */
package shared.app.com.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Bitmap utility class
 */

public class BitmapUtil {

    public static Bitmap loadBitmap(Context context, int resId) {
        return BitmapFactory.decodeResource(context.getResources(), resId);
    }

}
