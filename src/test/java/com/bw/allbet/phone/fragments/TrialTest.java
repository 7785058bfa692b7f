package com.bw.allbet.phone.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.bp.allbet.phone.R;
import com.bw.allbet.phone.AppTest;
import com.bw.allbet.phone.Driver;
import com.bw.allbet.phone.PhoneApp;
import com.bw.allbet.phone.activities.N1LoginActivity;

import org.junit.Test;

import shared.app.com.utils.AppUtils;
import shared.resources.com.ResourceIds;
import standin.StandIns;

public class TrialTest extends AppTest {

    private static N1LoginActivity openTrial() {
        N1LoginActivity login = (N1LoginActivity) Driver.openLogin(3, new Intent().putExtra("trial", true)).get();
        // the trial page opens and fetches a fresh captcha
        Driver.until(() -> login.currentState == N1LoginActivity.LoginState.TRIAL_INTEGRATION && !AppUtils.isProgressShowing());
        return login;
    }

    private static void play(Activity login, String captcha) {
        ((EditText) login.findViewById(R.id.edit_text_captcha)).setText(captcha);
        login.findViewById(R.id.button_trial_now).performClick();
    }

    @Test
    public void aTrialLaunchShowsTheCaptchaAndTheRightAnswerLogsInAsGuest() {
        N1LoginActivity login = openTrial();
        assertEquals(PhoneApp.LoginType.GUEST, PhoneApp.getLoginType());
        assertNotNull(PatternLockTest.fragment(login, TrialFragment.class).captchaView.getDrawable());
        // The count taken before playing is the index the trial login's record will get. For
        // example, with 2 records already there, the new one is logins().get(2).
        int logins = StandIns.get().game.logins().size();

        play(login, StandIns.get().trial.latestAnswer());

        Driver.until(PhoneApp::isLoggedIn);
        // The record's g entry is the login type the app sent. Its h entry is the session named in
        // the login, which must equal the username the app now shows.
        assertEquals(102, StandIns.get().game.logins().get(logins).get("g"));
        assertEquals(PhoneApp.getUsername(), StandIns.get().game.logins().get(logins).get("h"));
    }

    @Test
    public void anEmptyWrongOrExpiredAnswerIsRefused() {
        N1LoginActivity login = openTrial();

        play(login, "");
        assertEquals("Please enter the verification code", Driver.dialogText());
        Driver.tapDialog(ResourceIds.ViewIds.tip_dialog_ok_button);

        String first = StandIns.get().trial.latestAnswer();
        // Appending a character makes the answer wrong whatever the captcha is.
        play(login, first + "X");
        Driver.until(() -> "The verification code is wrong".equals(Driver.dialogText()));
        Driver.until(() -> !first.equals(StandIns.get().trial.latestAnswer()));
        Driver.tapDialog(ResourceIds.ViewIds.tip_dialog_ok_button);

        // With a lifetime of 0, even the newest captcha is already expired, so its correct answer
        // must be refused as expired and must not log in.
        StandIns.get().trial.setLifetimeMillis(0);
        Driver.run(50);
        play(login, StandIns.get().trial.latestAnswer());
        Driver.until(() -> "The verification code has expired".equals(Driver.dialogText()));
        assertFalse(PhoneApp.isLoggedIn());
    }
}
