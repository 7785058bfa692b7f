/*
 * Tests the platform switcher that a fresh launch leads to from the loading activity. Choosing an
 * option saves it as the latest platform and opens the login screen, whose switch button leads
 * back to the switcher. Touches highlight an option while pressed, and the option images are
 * compared by the drawable resource ids they were inflated from.
 */
package com.bw.allbet.phone.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.bp.allbet.phone.R;
import com.bw.allbet.phone.AppTest;
import com.bw.allbet.phone.Driver;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class SwitcherTest extends AppTest {

    /**
     * Returns the resource id that the ImageView's current drawable was created from, as
     * Robolectric's drawable shadow records it, so the tests can compare images against R.drawable
     * ids.
     */
    private static int shown(Activity activity, int imageViewId) {
        return shadowOf(((ImageView) activity.findViewById(imageViewId)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void tappingUltimateSavesItAndOpensTheLoginScreen() {
        // A fresh launch of the loading activity, followed once, lands on the switcher.
        ActivityController<Activity> switcher = Driver.follow(Driver.launch(N0LoadingActivity.class, new Intent()));

        switcher.get().findViewById(R.id.ultimate).performClick();

        // The choice is saved as the int 7 under "LatestPlatform"; the default of -1 makes a
        // missing key fail the check.
        assertEquals(7, PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getInt("LatestPlatform", -1));
        ActivityController<Activity> login = Driver.follow(switcher);
        // The login screen opens after the choice, with its switch button showing the classic text
        // image.
        assertTrue(login.get() instanceof N1LoginActivity);
        // the switch button offers the other platform
        assertEquals(R.drawable.classic_text, shown(login.get(), R.id.switch_allbet));

        ((ImageButton) login.get().findViewById(R.id.switch_allbet)).performClick();
        // The switch button leads back to the switcher.
        assertTrue(Driver.follow(login).get() instanceof AllbetSwitcherActivity);
    }

    @Test
    public void pressingHighlightsAnOptionAndDraggingOffRestoresTheSavedOne() {
        ActivityController<Activity> switcher = Driver.follow(Driver.launch(N0LoadingActivity.class, new Intent()));
        Activity activity = switcher.get();
        // With nothing pressed, the classic image is the highlighted one.
        assertEquals(R.drawable.classic_light, shown(activity, R.id.classic_image));
        View ultimate = activity.findViewById(R.id.ultimate);

        // ACTION_DOWN at (5, 5) is inside the ultimate view, so ultimate lights up and classic
        // dims.
        ultimate.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        assertEquals(R.drawable.uv_light, shown(activity, R.id.ultimate_image));
        assertEquals(R.drawable.classic, shown(activity, R.id.classic_image));

        // A move to x = -5000 falls far outside the view's bounds, so the press is dropped and the
        // highlight goes back to classic.
        ultimate.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, -5000, 5, 0));
        assertEquals(R.drawable.classic_light, shown(activity, R.id.classic_image));
        assertEquals(R.drawable.uv, shown(activity, R.id.ultimate_image));
    }
}
