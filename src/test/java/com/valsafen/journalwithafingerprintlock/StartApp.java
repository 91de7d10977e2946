/*
 * Launches the calendar activity under Robolectric, follows it to the activity it starts next if
 * there is one, and prints the visible text of that screen and of any dialog showing over it. The
 * test asserts nothing. Its only output is the text collected by print's walk of the view tree.
 */
package com.valsafen.journalwithafingerprintlock;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valsafen.journalwithafingerprintlock.activity.DiaryCalendarActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

/** Starts the app in its host, Robolectric, as the launcher does, and prints what the screen shows. */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Activity activity = Robolectric.buildActivity(DiaryCalendarActivity.class).setup().get();
        // Robolectric only records an activity started by the first one and does not run it. To
        // reach that screen, the test builds the named class itself from the same intent, so the
        // intent's extras reach it.
        Intent next = shadowOf(activity).getNextStartedActivity();
        if (next != null) {
            activity = Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        }
        System.out.println("Screen: " + activity.getClass().getSimpleName());
        print(activity.getWindow().getDecorView());
        // Only the most recently created dialog is checked, and it is printed only if it is still
        // showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("Over it: " + dialog.getClass().getSimpleName());
            print(dialog.getWindow().getDecorView());
        }
    }

    private static void print(View view) {
        // A view that is not visible hides its whole subtree, so returning here skips its children
        // too.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
