/*
 * Tests logins started from outside the app. A launch intent with session extras, or a login link,
 * brings the login screen up in the APP_INTEGRATION state with a list of server lines. Tapping a
 * line sends a login to the game server, which records each login as a map so the test can check
 * the fields sent. An unknown session ends in an alert whose OK exits the app.
 */
package com.bw.allbet.phone.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.bp.allbet.phone.R;
import com.bw.allbet.phone.AppTest;
import com.bw.allbet.phone.Driver;
import com.bw.allbet.phone.PhoneApp;
import com.bw.allbet.phone.activities.N0LoadingActivity;
import com.bw.allbet.phone.activities.N1LoginActivity;

import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import shared.resources.com.ResourceIds;
import standin.StandIns;

public class IntegrationTest extends AppTest {

    /**
     * Starts the app with the launch, taps the first server line and returns the login sent.
     */
    private static Map<String, Object> launchAndTapALine(Intent launch) {
        // The launch intent goes to Driver.openLogin with 3, and the session it carries switches
        // the login screen straight into APP_INTEGRATION.
        N1LoginActivity login = (N1LoginActivity) Driver.openLogin(3, launch).get();
        assertEquals(N1LoginActivity.LoginState.APP_INTEGRATION, login.currentState);
        ListView lines = (ListView) login.findViewById(R.id.select_login_line_list_view);
        // Three server lines are listed; the first row's name starts with "line".
        assertEquals(3, lines.getAdapter().getCount());
        View line = lines.getAdapter().getView(0, null, lines);
        assertTrue(((TextView) line.findViewById(R.id.login_server_line_name_text)).getText().toString().startsWith("line"));
        // The number of logins is counted before the tap, so the new one is the entry at that
        // index once the count grows.
        int logins = StandIns.get().game.logins().size();

        // The click goes through the ListView, so the activity's item click listener handles it as
        // it would a tap.
        lines.performItemClick(line, 0, 0);

        Driver.until(() -> StandIns.get().game.logins().size() > logins);
        return StandIns.get().game.logins().get(logins);
    }

    @Test
    public void anAppLaunchLogsInWithItsSessionInItsLanguageOnATappedLine() {
        Intent launch = new Intent().putExtra("sessionId", "S-APP-1").putExtra("token", "T-APP-1").putExtra("language", "ja");

        Map<String, Object> sent = launchAndTapALine(launch);

        // The sessionId extra is sent under "h" and the token under "i", and "l" depends on the
        // language: 108 for the "ja" extra here.
        assertEquals(101, sent.get("g"));
        assertEquals("S-APP-1", sent.get("h"));
        assertEquals("T-APP-1", sent.get("i"));
        assertEquals(108, sent.get("l"));
        Driver.until(PhoneApp::isLoggedIn);
        // A launch carrying extras counts as the APP login type.
        assertEquals(PhoneApp.LoginType.APP, PhoneApp.getLoginType());
    }

    @Test
    public void aWebLinkOpensTheLoadingScreenAndLogsInWithItsSession() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("allbet://login/?sessionId=S-APP-1&token=T-APP-1&lang=th"));
        // The package manager resolves the login link to the loading activity, so the link passes
        // through the same start as a normal launch.
        assertEquals(N0LoadingActivity.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0).activityInfo.name);

        Map<String, Object> sent = launchAndTapALine(link);

        assertEquals("S-APP-1", sent.get("h"));
        // The link's lang=th sends 104 under "l".
        assertEquals(104, sent.get("l"));
        Driver.until(PhoneApp::isLoggedIn);
        // A link launch counts as the HTML login type, unlike the APP type for extras.
        assertEquals(PhoneApp.LoginType.HTML, PhoneApp.getLoginType());
    }

    @Test
    public void anUnknownSessionEndsTheAppAfterItsAlert() {
        // The session is unknown, so the tapped line's login fails.
        launchAndTapALine(new Intent().putExtra("sessionId", "S-GONE").putExtra("token", "T-GONE"));

        Driver.until(() -> Driver.dialogText() != null);
        // The alert shows the error text with the code the server returned in parentheses.
        assertEquals("The login session is not valid.(6075)", Driver.dialogText());
        // OK on this alert exits the app with status 0.
        assertEquals(0, Driver.exitStatusOf(() -> Driver.tapDialog(ResourceIds.ViewIds.tip_dialog_ok_button)));
    }
}
