/*
 * Exercises login and the live session against the game server that StandIns holds. Each test
 * opens the page with openLoginPage, logs in with logIn, and then checks what the server recorded
 * or has it send logouts and disconnects. Counts such as logins().size() are taken first, so
 * asserts look only at what this test added.
 */
package com.bw.allbet.phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;
import android.widget.Spinner;

import com.bp.allbet.phone.R;
import com.bw.allbet.phone.activities.N0LoadingActivity;
import com.bw.allbet.phone.activities.N1LoginActivity;
import com.bw.allbet.phone.activities.WebViewPortrait;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import shared.app.com.utils.AppUtils;
import shared.app.com.utils.CryptoUtils;
import shared.app.com.utils.UserPreference;
import shared.bw.com.session.SessionManager;
import shared.resources.com.ResourceIds;
import standin.StandIns;

public class SmartFoxSessionTest extends AppTest {

    /**
     * The login screen as it comes back after a language change on its user name page.
     */
    static ActivityController<N1LoginActivity> openLoginPage() {
        // Starts through the loading screen with platform 3 saved, then relaunches N1LoginActivity
        // by hand with the language-change extras that select NON_APP_INTEGRATION.
        ActivityController<Activity> first = Driver.openLogin(3);
        Intent relaunch = new Intent(first.get(), N1LoginActivity.class)
                .putExtra("patternLanguageChange", N1LoginActivity.LoginState.NON_APP_INTEGRATION)
                .putExtra("patternLanguageChangeDefaultFragment", N1LoginActivity.LoginState.BIND_TUTORIAL);
        // The first screen is paused and stopped but not destroyed, as Android keeps a screen
        // under a new one.
        Driver.pause(first);
        first.stop();
        ActivityController<N1LoginActivity> login = Robolectric.buildActivity(N1LoginActivity.class, relaunch).setup();
        Driver.run(200);
        return login;
    }

    static void logIn(Activity login, String user, String password) {
        ((EditText) login.findViewById(R.id.edit_text_user_name)).setText(user);
        ((EditText) login.findViewById(R.id.edit_text_password)).setText(password);
        // Only fills the fields and clicks; callers wait for the outcome themselves.
        login.findViewById(R.id.button_login).performClick();
    }

    @Test
    public void theLoginPageLogsInAndTheSessionSendsPulses() {
        Activity login = openLoginPage().get();
        assertEquals(N1LoginActivity.LoginState.NON_APP_INTEGRATION, ((N1LoginActivity) login).currentState);
        // These snapshots skip logins and pulses left from setup or earlier tests.
        int logins = StandIns.get().game.logins().size();
        int pulses = StandIns.get().game.pulses();

        logIn(login, "player01", "pass1234");

        Driver.until(PhoneApp::isLoggedIn);
        // The first login after the snapshot carries the user name in a and the password's MD5 hex
        // in b.
        assertEquals("player01", StandIns.get().game.logins().get(logins).get("a"));
        assertEquals(CryptoUtils.md5Hex("pass1234"), StandIns.get().game.logins().get(logins).get("b"));
        assertFalse(AppUtils.isProgressShowing());
        // A rising pulse count after login shows that the session sends pulses on its own.
        Driver.until(() -> StandIns.get().game.pulses() > pulses);
    }

    @Test
    public void theLoginPageChecksItsFieldsAndShowsThePassword() {
        Activity login = openLoginPage().get();
        EditText password = (EditText) login.findViewById(R.id.edit_text_password);

        // The empty user name is reported before the password; each tip dialog is dismissed so
        // that the next one read is new.
        logIn(login, "", "");
        assertEquals("Please enter your user name", Driver.dialogText());
        Driver.tapDialog(ResourceIds.ViewIds.tip_dialog_ok_button);
        logIn(login, "player01", "");
        assertEquals("Please enter your password", Driver.dialogText());
        Driver.tapDialog(ResourceIds.ViewIds.tip_dialog_ok_button);

        login.findViewById(R.id.button_show_hide_password).performClick();
        assertNull(password.getTransformationMethod());
        // Gives ButterKnife's debouncer time to re-enable on its posted message, so the second
        // click is not dropped.
        Driver.run(50);
        login.findViewById(R.id.button_show_hide_password).performClick();
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);

        // the server lines to log in on
        assertEquals(3, ((Spinner) login.findViewById(R.id.spinner_server)).getAdapter().getCount());
    }

    @Test
    public void aRefusedLoginShowsItsCode() {
        Activity login = openLoginPage().get();

        logIn(login, "player01", "wrong");

        Driver.until(() -> Driver.dialogText() != null);
        // The refusal text ends with the server's code in parentheses.
        assertEquals("Wrong user name or password.(1)", Driver.dialogText());
        assertFalse(PhoneApp.isLoggedIn());
        // a code the app has no message for shows the code alone
        assertEquals("(7001)", AppUtils.getErrorMessage(7001));
    }

    @Test
    public void aLoginWithoutAnswerEndsAtTheTimeout() {
        // Set before the page opens, so the login request is recorded but never answered.
        StandIns.get().game.setAnsweringLogins(false);
        Activity login = openLoginPage().get();
        int logins = StandIns.get().game.logins().size();

        logIn(login, "player01", "pass1234");
        Driver.until(() -> StandIns.get().game.logins().size() > logins);
        // Moves the looper clock 15 s at once rather than waiting in real time, firing the app's
        // login timeout.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));

        assertEquals("The login timed out. Please try again.", Driver.dialogText());
        assertFalse(PhoneApp.isLoggedIn());
    }

    /**
     * Logs in on the login page, then opens another screen over it.
     */
    private static Activity loggedInElsewhere() {
        ActivityController<N1LoginActivity> login = openLoginPage();
        logIn(login.get(), "player01", "pass1234");
        Driver.until(PhoneApp::isLoggedIn);
        // Marking the login page paused and stopping it makes WebViewPortrait the current activity
        // when the server acts.
        Driver.pause(login);
        Activity other = Robolectric.buildActivity(WebViewPortrait.class, new Intent(login.get(), WebViewPortrait.class)).setup().get();
        login.stop();
        return other;
    }

    private static String restarted(Activity activity) {
        Driver.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void theServersLogoutCodesRestartTheApp() {
        Activity other = loggedInElsewhere();

        // 6064 first shows a dialog with its text and code; the restart follows the OK tap.
        StandIns.get().game.sendLogout(6064);
        Driver.until(() -> Driver.dialogText() != null);
        assertEquals("This account has logged in on another device.(6064)", Driver.dialogText());
        Driver.tapDialog(ResourceIds.ViewIds.tip_dialog_ok_button);
        assertEquals(N0LoadingActivity.class.getName(), restarted(other));

        other = loggedInElsewhere();
        // 6004 restarts with no dialog tap and leaves the app logged out.
        StandIns.get().game.sendLogout(6004);
        assertEquals(N0LoadingActivity.class.getName(), restarted(other));
        assertFalse(PhoneApp.isLoggedIn());

        // the restarted app's login screen lists the reloaded lines by name
        Driver.follow(Driver.launch(N0LoadingActivity.class, new Intent()));
        // Only the first four characters are compared because which line sorts first depends on
        // the measured pings.
        SessionManager.getInstance().sortServices();
        assertEquals("line", SessionManager.getInstance().getServiceList().get(0).getLabel().substring(0, 4));
    }

    @Test
    public void aBanShowsItsAlertThenRestarts() {
        Activity other = loggedInElsewhere();

        // A disconnect with reason "ban" shows its own alert with no code, and the OK tap
        // restarts.
        StandIns.get().game.disconnectAll("ban");

        Driver.until(() -> Driver.dialogText() != null);
        assertEquals("This account has been banned.", Driver.dialogText());
        Driver.tapDialog(ResourceIds.ViewIds.tip_dialog_ok_button);
        assertEquals(N0LoadingActivity.class.getName(), restarted(other));
    }

    @Test
    public void anIdleDisconnectOffersTheNetworkChoiceThatLogsInAgain() {
        loggedInElsewhere();
        int logins = StandIns.get().game.logins().size();

        // An "idle" disconnect logs out and offers the network dialog; its OK tap logs in again,
        // which the server counts as exactly one more login.
        StandIns.get().game.disconnectAll("idle");

        Driver.until(() -> Driver.dialogText() != null);
        assertFalse(PhoneApp.isLoggedIn());
        assertEquals("The network is unavailable. Please check your connection.", Driver.dialogText());
        Driver.tapDialog(ResourceIds.ViewIds.tip_dialog_ok_button);
        Driver.until(PhoneApp::isLoggedIn);
        assertEquals(logins + 1, StandIns.get().game.logins().size());
    }

    @Test
    public void aNetworkChangeWhileOpenReconnects() {
        Activity login = openLoginPage().get();
        logIn(login, "player01", "pass1234");
        Driver.until(PhoneApp::isLoggedIn);
        Driver.run(600);
        int logins = StandIns.get().game.logins().size();

        // the first report of the network's state only registers
        login.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // This second broadcast is the one that reconnects, seen by the server as a new login.
        login.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));

        Driver.until(() -> StandIns.get().game.logins().size() > logins);
    }

    @Test
    public void aDebugBuildLogsInWithTheSavedCredentialsOnALongPressOfTheLogo() {
        Activity login = openLoginPage().get();
        login.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        UserPreference.saveCredentials("player01", "pass1234");

        // performLongClick returns true only when a long-click listener handled it, so this also
        // checks that the logo has one.
        assertTrue(login.findViewById(R.id.login_logo_widget_image).performLongClick());

        Driver.until(PhoneApp::isLoggedIn);
    }
}
