/*
 * Tests QR binding and the pattern lock on the login screen. Helpers find fragments by type, feed
 * one synthetic camera preview frame holding a QR link to the ZXing scanner view, draw patterns on
 * a 3 by 3 grid with touch events, and save users as "name|suffix" entries. The scanned link's
 * isBinded value chooses between setting a new pattern and resetting an old one. A pattern drawn
 * twice in the same way is stored for the user and opens the game screen. Saved users log in with
 * their pattern and can be removed or added from the spinner, and each test opens the login screen
 * only after granting the camera.
 */
package com.bw.allbet.phone.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.hardware.Camera;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.bp.allbet.phone.R;
import com.bw.allbet.phone.AppTest;
import com.bw.allbet.phone.Driver;
import com.bw.allbet.phone.PhoneApp;
import com.bw.allbet.phone.activities.N1LoginActivity;
import com.bw.allbet.phone.activities.WebViewPortrait;
import com.bw.allbet.phone.widgets.patternlockview.PatternLockView;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;

import me.dm7.barcodescanner.zxing.ZXingScannerView;
import shared.app.com.utils.UserPreference;
import shared.resources.com.ResourceIds;
import standin.StandIns;

public class PatternLockTest extends AppTest {

    /**
     * Returns the first fragment of the given type from the support fragment manager and throws an
     * AssertionError naming the type when none is attached.
     */
    static <T> T fragment(N1LoginActivity activity, Class<T> type) {
        for (Object fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("No " + type.getSimpleName());
    }

    /**
     * Shows the QR code to the scanner: one camera preview frame holding it.
     */
    static void scan(N1LoginActivity activity, String link) throws Exception {
        // The preview is square, 480 by 480, so row and column use the same stride.
        int size = 480;
        ZXingScannerView scanner = fragment(activity, QRCodeScanFragment.class).mScannerView;
        // the code held up inside the scanner's finder
        Rect finder = scanner.getFramingRectInPreview(size, size);
        // The code is drawn as a 140 by 140 matrix with a quiet zone one module wide.
        BitMatrix code = new QRCodeWriter().encode(link, BarcodeFormat.QR_CODE, 140, 140, Collections.singletonMap(EncodeHintType.MARGIN, 1));
        // Size for a YUV 4:2:0 frame: 480 × 480 = 230400 luma bytes, then half as many for chroma,
        // 345600 bytes in all; only the luma rows are written.
        byte[] frame = new byte[size * size * 3 / 2];
        // Every byte starts at 255, so the background reads as white.
        Arrays.fill(frame, (byte) 255);
        // Centres the code on the finder: with a centre at (240, 240), left = 240 − 70 = 170 and
        // top = 170.
        int left = finder.centerX() - code.getWidth() / 2, top = finder.centerY() - code.getHeight() / 2;
        for (int y = 0; y < code.getHeight(); y++) {
            for (int x = 0; x < code.getWidth(); x++) {
                // Dark modules become luma 0 at row y + top and column x + left, in row-major
                // order with the 480 stride.
                frame[(y + top) * size + x + left] = code.get(x, y) ? 0 : (byte) 255;
            }
        }
        Camera camera = Camera.open();
        Camera.Parameters parameters = camera.getParameters();
        // The preview size is set on the camera so that the scanner reads the frame as 480 by 480.
        parameters.setPreviewSize(size, size);
        camera.setParameters(parameters);
        scanner.onPreviewFrame(frame, camera);
        // The 100 ms run lets the main looper handle the scan result.
        Driver.run(100);
    }

    /**
     * Draws a pattern with one stroke through the given dots (0 top left, 8 bottom right).
     */
    static void draw(PatternLockView view, int... dots) {
        // Each dot sits at the centre of one third of the view. Dot d has column d % 3 and row d /
        // 3, so dot 5 lands at x = 2.5 cell widths and y = 1.5 cell heights.
        float cellWidth = view.getWidth() / 3f, cellHeight = view.getHeight() / 3f;
        long time = 0;
        for (int i = 0; i < dots.length; i++) {
            float x = (dots[i] % 3 + 0.5f) * cellWidth, y = (dots[i] / 3 + 0.5f) * cellHeight;
            // Events are 20 ms apart: the first dot is ACTION_DOWN, later dots are ACTION_MOVE,
            // and an ACTION_UP at the last dot 20 ms later ends the stroke.
            view.dispatchTouchEvent(MotionEvent.obtain(0, time += 20, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
            if (i == dots.length - 1) {
                view.dispatchTouchEvent(MotionEvent.obtain(0, time + 20, MotionEvent.ACTION_UP, x, y, 0));
            }
        }
        Driver.run(50);
    }

    static void saveUsers(String... users) {
        // Users are saved as "name|suffix" strings, the form that the spinner and the checks below
        // read.
        UserPreference.saveUserNameSet(new ArrayList<>(Arrays.asList(users)));
    }

    static ActivityController<Activity> openLogin() {
        // the phone's back camera, which the user lets the app use
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        // The camera permission is granted before the screen opens so that the scanner can start.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        return Driver.openLogin(3);
    }

    @Test
    public void scanningANewCodeAndDrawingThePatternTwiceBindsAndOpensTheGame() throws Exception {
        ActivityController<Activity> login = openLogin();
        N1LoginActivity activity = (N1LoginActivity) login.get();
        activity.findViewById(R.id.button_bind_now).performClick();
        Driver.run(100);

        // isBinded=false makes the scanned user set up a new pattern.
        scan(activity, "https://www.production.example/bind?qr=QR-ALICE&isBinded=false&username=alice01&suffix=01");

        assertEquals(N1LoginActivity.LoginState.PATTERN_LOCK, activity.currentState);
        PatternLockFragment lock = fragment(activity, PatternLockFragment.class);
        assertEquals("Draw a pattern of 4 to 12 dots", lock.mTextPatternMessage.getText().toString());

        // The first drawing goes through a 1100 ms wait before the confirm prompt is checked.
        draw(lock.mPatternLockView, 0, 1, 2, 5);
        Driver.run(1100);
        assertEquals("Draw the pattern again to confirm it", lock.mTextPatternMessage.getText().toString());
        draw(lock.mPatternLockView, 0, 1, 2, 5);

        // Following the login controller gives the activity that the binding started, whose intent
        // names WebViewPortrait.
        Intent game = Driver.follow(login).get().getIntent();
        assertEquals(WebViewPortrait.class.getName(), game.getComponent().getClassName());
        // The game screen gets PhoneApp's password as its sid extra.
        assertEquals(PhoneApp.getPassword(), game.getStringExtra("sid"));
        // Dots are stored counting from 1, so 0, 1, 2, 5 becomes "1236".
        assertEquals("1236", StandIns.get().qr.pattern("alice01"));
        // The username alice01 with suffix 01 is saved as "alice|01".
        assertEquals("[alice|01]", UserPreference.getUserNameSet().toString());
    }

    @Test
    public void aSavedUserLogsInWithThePattern() {
        // a name outside ASCII goes to the server as it is
        StandIns.get().qr.addUser("zoë01", "1236");
        // The spinner shows only the part before "|", here "zoë".
        saveUsers("zoë|01");
        ActivityController<Activity> login = openLogin();
        N1LoginActivity activity = (N1LoginActivity) login.get();
        assertEquals(N1LoginActivity.LoginState.PATTERN_LOCK, activity.currentState);
        PatternLockFragment lock = fragment(activity, PatternLockFragment.class);
        assertEquals("zoë", ((TextView) lock.usernameSpinner.getSelectedView()).getText().toString());

        // 0, 1, 2, 4 is stored as "1235", which differs from the saved "1236", so the
        // wrong-pattern dialog appears.
        draw(lock.mPatternLockView, 0, 1, 2, 4);
        Driver.until(() -> Driver.dialogText() != null);
        assertEquals("The pattern is wrong.", Driver.dialogText());
        Driver.tapDialog(ResourceIds.ViewIds.tip_dialog_ok_button);

        // After OK on the dialog, the right pattern logs the user in and opens the game screen.
        draw(lock.mPatternLockView, 0, 1, 2, 5);
        Intent game = Driver.follow(login).get().getIntent();
        assertEquals(WebViewPortrait.class.getName(), game.getComponent().getClassName());
        assertEquals(PhoneApp.getPassword(), game.getStringExtra("sid"));
    }

    @Test
    public void aForgottenPatternIsResetByScanningAgain() throws Exception {
        StandIns.get().qr.addUser("alice01", "1236");
        saveUsers("alice|01");
        ActivityController<Activity> login = openLogin();
        N1LoginActivity activity = (N1LoginActivity) login.get();
        PatternLockFragment lock = fragment(activity, PatternLockFragment.class);

        // Forgot pattern returns to the tutorial, showing its back button and hiding its
        // normal-login button.
        lock.mButtonForgetPattern.performClick();
        assertEquals(N1LoginActivity.LoginState.BIND_TUTORIAL, activity.currentState);
        assertEquals(View.VISIBLE, fragment(activity, BindTutorialFragment.class).mBackTutoButton.getVisibility());
        assertEquals(View.GONE, fragment(activity, BindTutorialFragment.class).mNormalLoginTutoButton.getVisibility());
        Driver.run(50);
        activity.findViewById(R.id.button_bind_now).performClick();
        Driver.run(100);
        // isBinded=true on a known user gives the reset prompt instead of the new-pattern one.
        scan(activity, "https://www.production.example/bind?qr=QR-ALICE&isBinded=true&username=alice01&suffix=01");
        lock = fragment(activity, PatternLockFragment.class);
        assertEquals("Draw a new pattern to reset it", lock.mTextPatternMessage.getText().toString());

        // 3, 4, 5, 8 is stored as "4569", which replaces "1236".
        draw(lock.mPatternLockView, 3, 4, 5, 8);
        Driver.run(1100);
        draw(lock.mPatternLockView, 3, 4, 5, 8);

        assertEquals(WebViewPortrait.class.getName(), Driver.follow(login).get().getIntent().getComponent().getClassName());
        assertEquals("4569", StandIns.get().qr.pattern("alice01"));
    }

    @Test
    public void removingUsersFromTheListEndsOnTheTutorial() {
        saveUsers("bob|02", "alice|01");
        N1LoginActivity activity = (N1LoginActivity) openLogin().get();
        PatternLockFragment lock = fragment(activity, PatternLockFragment.class);

        // The spinner holds one entry more than the saved users, so removing one of two leaves a
        // count of 2 and keeps the lock screen.
        remove(lock, 0);
        assertEquals("User removed", Driver.toastText());
        assertEquals(N1LoginActivity.LoginState.PATTERN_LOCK, activity.currentState);
        assertEquals(2, lock.usernameSpinner.getAdapter().getCount());

        // Removing the last user clears the saved set and returns to the tutorial.
        remove(lock, 0);
        assertEquals("User removed. No users are left.", Driver.toastText());
        assertEquals(N1LoginActivity.LoginState.BIND_TUTORIAL, activity.currentState);
        assertEquals("[]", UserPreference.getUserNameSet().toString());
    }

    private static void remove(PatternLockFragment lock, int position) {
        // The delete control sits in the drop-down row, so the row is built from the adapter and
        // clicked outside a shown popup, then the confirm dialog is accepted.
        View row = lock.usernameSpinner.getAdapter().getDropDownView(position, null, lock.usernameSpinner);
        row.findViewById(R.id.layout_delete_username).performClick();
        assertEquals("Remove this user from this device?", Driver.dialogText());
        Driver.tapDialog(ResourceIds.ViewIds.tip_dialog_ok_button);
    }

    @Test
    public void addNewUserOpensTheTutorial() {
        saveUsers("alice|01");
        N1LoginActivity activity = (N1LoginActivity) openLogin().get();
        PatternLockFragment lock = fragment(activity, PatternLockFragment.class);

        // The last spinner entry is the add-user item, and selecting it opens the tutorial.
        lock.usernameSpinner.setSelection(lock.usernameSpinner.getAdapter().getCount() - 1);
        Driver.run(100);

        assertEquals(N1LoginActivity.LoginState.BIND_TUTORIAL, activity.currentState);
    }

    @Test
    public void aNewPatternMustHaveFourDotsAndBeDrawnTheSameTwice() throws Exception {
        N1LoginActivity activity = (N1LoginActivity) openLogin().get();
        activity.findViewById(R.id.button_bind_now).performClick();
        Driver.run(100);
        // a code that does not say whether it is bound is set up as a new one
        scan(activity, "https://www.production.example/bind?qr=QR-ALICE&username=alice01&suffix=01");
        PatternLockFragment lock = fragment(activity, PatternLockFragment.class);
        assertEquals("Draw a pattern of 4 to 12 dots", lock.mTextPatternMessage.getText().toString());

        // Two dots are under the minimum of 4, so a dialog appears and no confirm step starts.
        draw(lock.mPatternLockView, 0, 1);
        assertEquals("The pattern is too short: join at least 4 dots", Driver.dialogText());
        Driver.tapDialog(ResourceIds.ViewIds.tip_dialog_ok_button);

        draw(lock.mPatternLockView, 0, 1, 2, 5);
        Driver.run(1100);
        // A second drawing that differs from the first gives the mismatch dialog.
        draw(lock.mPatternLockView, 0, 1, 2, 4);
        Driver.run(1100);
        assertEquals("The patterns do not match. Please start again.", Driver.dialogText());
        Driver.tapDialog(ResourceIds.ViewIds.tip_dialog_ok_button);

        // the next drawing is a first one again
        draw(lock.mPatternLockView, 0, 1, 2, 4);
        Driver.run(1100);
        assertEquals("Draw the pattern again to confirm it", lock.mTextPatternMessage.getText().toString());
        // No pattern is stored until a second drawing confirms the first.
        assertEquals(null, StandIns.get().qr.pattern("alice01"));
    }
}
