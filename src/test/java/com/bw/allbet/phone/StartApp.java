/*
 * Launches the loading screen with a launcher intent, follows it to the next screen, and prints
 * each screen's view tree, indenting two spaces per level.
 */
package com.bw.allbet.phone;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bw.allbet.phone.activities.N0LoadingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.android.controller.ActivityController;

/**
 * The README's start command (not part of the test run): Robolectric creates PhoneApp and
 * launches the launcher activity against the stand-ins, and this prints what each screen holds
 * until the app leaves the loading screen.
 */
@RunWith(AppTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        ActivityController<N0LoadingActivity> loading = Driver.launch(N0LoadingActivity.class, launcher);
        show(loading.get());
        show(Driver.follow(loading).get());
    }

    private static void show(Activity activity) {
        System.out.println("=== " + activity.getClass().getSimpleName());
        show(activity.getWindow().getDecorView(), "");
    }

    private static void show(View view, String indent) {
        // A view that is not VISIBLE is skipped with its whole subtree, so hidden and gone layouts
        // print nothing.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Only ids above the 0x7f000000 bound are looked up by entry name; other views print
        // without an id.
        String id = view.getId() != View.NO_ID && view.getId() > 0x7f000000
                ? " #" + view.getResources().getResourceEntryName(view.getId()) : "";
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        // Views with neither an id nor text are not printed, but their children are still walked
        // one indent deeper.
        if (!id.isEmpty() || !text.isEmpty()) {
            System.out.println(indent + view.getClass().getSimpleName() + id + text);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                show(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
