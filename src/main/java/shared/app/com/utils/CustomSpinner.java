/*
 * Reports a Spinner's dropdown opening, from performClick, and closing, from the window focus
 * coming back. openInitiated links the two, so only a focus gain after an opening counts as a
 * dismissal.
 */
package shared.app.com.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Spinner;

/**
 * A Spinner that tells a listener when its dropdown opens and when it closes again.
 */
public class CustomSpinner extends Spinner {
    private SpinnerEventsListener listener;
    /**
     * Set by performClick and cleared on the first focus gain after it, so each opening reports at
     * most one dismissal.
     */
    private boolean openInitiated = false;

    public CustomSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSpinnerEventsListener(SpinnerEventsListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean performClick() {
        // Set before super.performClick shows the dropdown, so the focus change it causes is
        // matched to this opening.
        openInitiated = true;
        // Without a listener the flag still tracks state, so a listener set later sees the next
        // dismissal correctly.
        if (listener != null) {
            listener.onSpinnerOpened(this);
        }
        return super.performClick();
    }

    /**
     * The dropdown takes the window focus while it is open, so focus coming back closes it.
     */
    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (openInitiated && hasWindowFocus) {
            openInitiated = false;
            if (listener != null) {
                listener.onSpinnerDismissed(this);
            }
        }
    }

    public interface SpinnerEventsListener {
        void onSpinnerOpened(Spinner spinner);

        void onSpinnerDismissed(Spinner spinner);
    }
}
