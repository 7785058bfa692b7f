/*
 * Ends editing in a text field when the user touches the page outside it.
 */
package shared.app.com.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class FocusUtils {

    /**
     * A touch on the page outside the field takes the focus from it and hides the soft keyboard.
     */
    public static void setupEditText(final Activity activity, View rootView, final EditText editText) {
        // Replaces any touch listener the root view had before.
        rootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only the start of a touch counts, and only while the field has focus.
                if (event.getAction() == MotionEvent.ACTION_DOWN && editText.hasFocus()) {
                    Rect bounds = new Rect();
                    editText.getGlobalVisibleRect(bounds);
                    // The rectangle covers only the visible part of the field, so a touch on a
                    // part scrolled out of view counts as outside; the casts drop fractions of a
                    // pixel.
                    if (!bounds.contains((int) event.getRawX(), (int) event.getRawY())) {
                        editText.clearFocus();
                        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                    }
                }
                // Returning false leaves the touch to the root view's normal handling.
                return false;
            }
        });
    }
}
