/*
 * Shared helpers for Robolectric tests. startCalendar stores a password lock in the default
 * preferences before building the calendar activity. editTexts collects input fields from a view
 * tree or a dialog. drawPattern feeds touch events to a pattern view. Work that posts to the main
 * thread is followed by idle, which runs the queued main-looper tasks so the UI has settled before
 * a test reads it.
 */
package com.valsafen.journalwithafingerprintlock;

import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.valsafen.journalwithafingerprintlock.activity.DiaryCalendarActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** Test helpers: the unlocked calendar, the dialog's fields, and a finger drawn over a view. */
public class Ui {

    /** Saves a password lock and starts the calendar as the launcher does. */
    public static DiaryCalendarActivity startCalendar() {
        // commit writes synchronously, so these values are stored before setup creates the
        // activity. The keys and values are used exactly as written here.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("flag", true).putString("MyLock", "Password_Lock").putString("password", "secret").commit();
        DiaryCalendarActivity activity = Robolectric.buildActivity(DiaryCalendarActivity.class).setup().get();
        idle();
        return activity;
    }

    public static List<EditText> editTexts(View view) {
        List<EditText> found = new ArrayList<>();
        // An EditText's own children are not searched. Fields come back in depth-first order of
        // the tree.
        if (view instanceof EditText) {
            found.add((EditText) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(editTexts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return found;
    }

    public static List<EditText> editTexts(Dialog dialog) {
        // Searches from the dialog window's decor view, so the dialog must already have a window.
        return editTexts(dialog.getWindow().getDecorView());
    }

    public static void idle() {
        // Runs every task queued on the main looper, including delayed ones that are due, before
        // returning.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Draws a path over the 3x3 grid of a pattern view through the given dots, numbered 1 to 9. */
    public static void drawPattern(View view, String dots) {
        idle();
        long time = SystemClock.uptimeMillis();
        for (int i = 0; i < dots.length(); i++) {
            int dot = dots.charAt(i) - '1';
            // Dot indexes 0 to 8 map to column dot % 3 and row dot / 3, and each cell centre sits
            // at an odd sixth of the size. For example, "5" gives dot 4, which is column 1 and row
            // 1, so x = width * 3 / 6, the middle. The view must already be laid out, because a
            // width and height of zero put every point at the origin.
            float x = view.getWidth() * (dot % 3 * 2 + 1) / 6f;
            float y = view.getHeight() * (dot / 3 * 2 + 1) / 6f;
            // The first dot presses the finger down and later dots move it. All events share one
            // time, since the helper does not model how fast the finger moves.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            view.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, y, 0));
            if (i == dots.length() - 1) {
                // The up event repeats the last point, so the stroke ends where the finger
                // stopped. An empty string sends no events at all.
                view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, x, y, 0));
            }
        }
        idle();
    }
}
