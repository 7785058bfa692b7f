package com.bw.allbet.phone.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import com.bp.allbet.phone.R;
import com.bw.allbet.phone.AppTest;
import com.bw.allbet.phone.Driver;
import com.bw.allbet.phone.fragments.BindTutorialFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class LoginScreenTest extends AppTest {

    @Test
    public void opensOnTheBindTutorialAndRelaunchesInTheChosenLanguage() {
        ActivityController<Activity> login = Driver.openLogin(3);
        N1LoginActivity activity = (N1LoginActivity) login.get();
        assertEquals(N1LoginActivity.LoginState.BIND_TUTORIAL, activity.currentState);
        assertEquals("v1.0.3", ((TextView) activity.findViewById(R.id.version_login)).getText().toString());
        assertNotNull(activity.findViewById(R.id.login_logo_widget_image).getAnimation());

        BindTutorialFragment tutorial = (BindTutorialFragment) activity.getSupportFragmentManager().getFragments().get(0);
        assertEquals(3, tutorial.imagePageDotLayout.getTabCount());
        assertEquals("Log in on the website and open the binding page", tutorial.stepText.getText().toString());
        ((android.support.v4.view.ViewPager) activity.findViewById(R.id.tut_image_container)).setCurrentItem(2);
        assertEquals("Draw a pattern twice to finish binding", tutorial.stepText.getText().toString());
        assertEquals(2, tutorial.imagePageDotLayout.getSelectedTabPosition());

        activity.findViewById(R.id.button_change_language).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.language_layout).getVisibility());
        Driver.run(50);
        activity.findViewById(R.id.button_ja).performClick();

        assertEquals("11", PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getString("language", ""));
        ActivityController<Activity> relaunched = Driver.follow(login);
        assertTrue(relaunched.get() instanceof N1LoginActivity);
        assertEquals("ja", relaunched.get().getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertEquals(N1LoginActivity.LoginState.BIND_TUTORIAL, ((N1LoginActivity) relaunched.get()).currentState);
    }

    @Test
    public void backOnTheTutorialExitsOnlyWhenPressedTwiceWithinTwoSeconds() {
        final Activity activity = Driver.openLogin(3).get();

        activity.onBackPressed();
        assertEquals("Press back again to exit", Driver.toastText());
        Driver.run(2100);
        activity.onBackPressed();
        assertTrue(!activity.isFinishing());

        assertEquals(0, Driver.exitStatusOf(activity::onBackPressed));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backOnAnotherPageReturnsToTheTutorial() {
        N1LoginActivity activity = (N1LoginActivity) Driver.openLogin(3).get();
        activity.findViewById(R.id.button_bind_now).performClick();
        assertEquals(N1LoginActivity.LoginState.QRSCAN, activity.currentState);

        activity.onBackPressed();

        assertEquals(N1LoginActivity.LoginState.BIND_TUTORIAL, activity.currentState);
        assertEquals(0, ((android.support.v4.view.ViewPager) activity.findViewById(R.id.fragment_login_container)).getCurrentItem());
    }
}
