/*
 * Decodes Base64 text into a bitmap and shows it as this ImageView's picture.
 */
package com.bw.allbet.phone.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.util.Base64;
import android.widget.ImageView;

/**
 * Shows the captcha image the trial server sends as Base64 text.
 */
public class CaptchaView extends ImageView {

    public CaptchaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCaptcha(String base64) {
        // Base64.DEFAULT accepts input with line breaks. If the decoded bytes are not an image,
        // decodeByteArray returns null and setImageBitmap leaves the view empty.
        byte[] image = Base64.decode(base64, Base64.DEFAULT);
        Bitmap bitmap = BitmapFactory.decodeByteArray(image, 0, image.length);
        setImageBitmap(bitmap);
    }
}
