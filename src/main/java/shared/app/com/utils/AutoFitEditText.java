/*
 * Shrinks an EditText's font one pixel at a time, from its inflated size down to a floor, until
 * the text fits on one line of the available width. fitText runs after every text change, after
 * every size change and when the floor changes. It remembers the last text and width it fitted, so
 * unchanged input is not measured again.
 */
package shared.app.com.utils;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.EditText;

/**
 * An EditText that shrinks its text, down to a minimum size, until the text fits its width.
 */
public class AutoFitEditText extends EditText {
    /**
     * The layout's size in pixels, read once; every fit starts here, so text that gets shorter
     * grows back.
     */
    private final float maxTextSize;
    /**
     * Equal to maxTextSize until setMinTextSize lowers it, so no shrinking happens before then.
     */
    private float minTextSize;
    private boolean enableSizeCache = true;
    /**
     * With cachedWidth, the text and width of the last fit; setEnableSizeCache clears it to force
     * a new measure.
     */
    private String cachedText;
    private int cachedWidth;

    public AutoFitEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        maxTextSize = getTextSize();
        minTextSize = maxTextSize;
    }

    public void setEnableSizeCache(boolean enable) {
        enableSizeCache = enable;
        cachedText = null;
    }

    /**
     * In scaled pixels, like android:textSize.
     */
    public void setMinTextSize(float minTextSize) {
        // Converted to pixels so it compares directly with maxTextSize; 12 at a scaled density of
        // 2 becomes 24.
        this.minTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, minTextSize,
                getResources().getDisplayMetrics());
        fitText();
    }

    private void fitText() {
        int width = getWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
        // Before layout the width is zero or less, so fitting waits for onSizeChanged.
        if (width <= 0) {
            return;
        }
        String text = getText().toString();
        if (enableSizeCache && text.equals(cachedText) && width == cachedWidth) {
            return;
        }
        // Measures on a copy so trial sizes do not alter the view's own paint.
        Paint paint = new Paint(getPaint());
        float size = maxTextSize;
        paint.setTextSize(size);
        while (size > minTextSize && paint.measureText(text) > width) {
            // Math.max stops exactly at a fractional floor: with a floor of 20.5 and a size of 21,
            // the next size is 20.5, and the loop ends there even if the text still overflows.
            size = Math.max(minTextSize, size - 1);
            paint.setTextSize(size);
        }
        setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        cachedText = text;
        cachedWidth = width;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        fitText();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitText();
    }
}
