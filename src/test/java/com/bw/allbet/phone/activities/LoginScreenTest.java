/*
 * Tests for the login activity, opened through Driver.openLogin(3). It starts on the bind tutorial
 * with the version text and an animated logo. Paging the tutorial updates the step text and dots,
 * and picking a language saves a preference and relaunches the same activity in that locale. The
 * other tests cover syncing the phone's locale into the app, the double back press that exits from
 * the tutorial, and back from another page. Driver lets time pass on the main looper, follows
 * started activities and captures exit statuses.
 */
package com.bw.allbet.phone.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.bp.allbet.phone.R;
import com.bw.allbet.phone.AppTest;
import com.bw.allbet.phone.Driver;
import com.bw.allbet.phone.fragments.BindTutorialFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import shared.app.com.utils.Language;
import shared.app.com.utils.LanguageUtil;
import shared.app.com.utils.UserPreference;

public class LoginScreenTest extends AppTest {

    @Test
    public void opensOnTheBindTutorialAndRelaunchesInTheChosenLanguage() {
        ActivityController<Activity> login = Driver.openLogin(3);
        N1LoginActivity activity = (N1LoginActivity) login.get();
        assertEquals(N1LoginActivity.LoginState.BIND_TUTORIAL, activity.currentState);
        assertEquals("v1.0.3", ((TextView) activity.findViewById(R.id.version_login)).getText().toString());
        assertNotNull(activity.findViewById(R.id.login_logo_widget_image).getAnimation());

        // The tutorial is taken as the first fragment the support fragment manager holds, so the
        // cast fails if any other fragment is added ahead of it.
        BindTutorialFragment tutorial = (BindTutorialFragment) activity.getSupportFragmentManager().getFragments().get(0);
        assertEquals(3, tutorial.imagePageDotLayout.getTabCount());
        assertEquals("Log in on the website and open the binding page", tutorial.stepText.getText().toString());
        ((android.support.v4.view.ViewPager) activity.findViewById(R.id.tut_image_container)).setCurrentItem(2);
        // Moving the pager to index 2 of its 3 pages changes both the step text and the selected
        // dot tab, so the fragment follows the pager's page changes.
        assertEquals("Draw a pattern twice to finish binding", tutorial.stepText.getText().toString());
        assertEquals(2, tutorial.imagePageDotLayout.getSelectedTabPosition());

        activity.findViewById(R.id.button_change_language).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.language_layout).getVisibility());
        // Some time is let pass after the language panel opens and before the Japanese button is
        // tapped.
        Driver.run(50);
        activity.findViewById(R.id.button_ja).performClick();

        // The choice is stored as a string under the key "language" in the default shared
        // preferences, and the test compares it with "11" exactly as written.
        assertEquals("11", PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getString("language", ""));
        // Driver.follow hands back the controller of the activity that the language tap started,
        // here a new login activity.
        ActivityController<Activity> relaunched = Driver.follow(login);
        assertTrue(relaunched.get() instanceof N1LoginActivity);
        // A null peek shows that no second start is left queued on the old login activity once
        // follow has taken the relaunch.
        assertNull(shadowOf(login.get()).peekNextStartedActivity());
        assertEquals("ja", relaunched.get().getResources().getConfiguration().getLocales().get(0).getLanguage());
        // The relaunch keeps the tutorial state as well as switching the resources to Japanese.
        assertEquals(N1LoginActivity.LoginState.BIND_TUTORIAL, ((N1LoginActivity) relaunched.get()).currentState);
    }

    @Test
    @Config(qualifiers = "ko")
    public void thePhonesLanguageIsAppliedWhenItDiffersAndChineseKeepsItsScript() {
        // The application context behind UserPreference is waited for, because applyLocale and the
        // resource checks below need it.
        Driver.until(() -> UserPreference.getAppContext() != null);
        // a language the app applied, as a launch from another app does
        UserPreference.applyLocale(Language.ENGLISH);
        // Because the phone is set to Korean through the qualifiers and the app to English, the
        // sync replaces English with Korean.
        LanguageUtil.syncSystemLanguage();
        assertEquals("ko", UserPreference.getAppContext().getResources().getConfiguration().getLocales().get(0).getLanguage());

        // The qualifier names a script, zh with Hans, rather than a region, so the app has to tell
        // Simplified Chinese apart by script alone.
        RuntimeEnvironment.setQualifiers("b+zh+Hans");
        UserPreference.applyLocale(Language.ENGLISH);
        LanguageUtil.applyLanguageChange();
        // The stored language is an index into Language.values(), which is read back here to
        // compare it with the enum constant.
        assertEquals(Language.SIMPLIFIED_CHINESE, Language.values()[UserPreference.getLanguage()]);
    }

    @Test
    public void backOnTheTutorialExitsOnlyWhenPressedTwiceWithinTwoSeconds() {
        ActivityController<Activity> login = Driver.openLogin(3);
        final Activity activity = login.get();
        Fragment tutorial = ((N1LoginActivity) activity).getSupportFragmentManager().getFragments().get(0);

        // The first back press only shows a toast and opens the two second window.
        activity.onBackPressed();
        assertEquals("Press back again to exit", Driver.toastText());
        // After 2100 ms the window has closed, so the next press counts as a first press again and
        // the activity keeps running.
        Driver.run(2100);
        activity.onBackPressed();
        assertTrue(!activity.isFinishing());

        // The third press falls inside a fresh window and ends the app; Driver.exitStatusOf runs
        // the press and returns the status it exits with, which is 0.
        assertEquals(0, Driver.exitStatusOf(activity::onBackPressed));
        assertTrue(activity.isFinishing());
        // the page shown to the end leaves the event bus with the screen
        login.pause().stop().destroy();
        // The tutorial fragment must be unregistered from the default EventBus once the activity
        // is destroyed.
        assertFalse(EventBus.getDefault().isRegistered(tutorial));
    }

    @Test
    public void backOnAnotherPageReturnsToTheTutorial() {
        N1LoginActivity activity = (N1LoginActivity) Driver.openLogin(3).get();
        // Bind now moves the activity into the QR scan state.
        activity.findViewById(R.id.button_bind_now).performClick();
        assertEquals(N1LoginActivity.LoginState.QRSCAN, activity.currentState);

        // Back from any state other than the tutorial is expected to return to it rather than
        // exit.
        activity.onBackPressed();

        assertEquals(N1LoginActivity.LoginState.BIND_TUTORIAL, activity.currentState);
        // Returning also puts the login pager back to page 0.
        assertEquals(0, ((android.support.v4.view.ViewPager) activity.findViewById(R.id.fragment_login_container)).getCurrentItem());
    }
}
