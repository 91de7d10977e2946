package com.valsafen.journalwithafingerprintlock;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;

import com.valsafen.journalwithafingerprintlock.activity.DiaryCalendarActivity;
import com.valsafen.journalwithafingerprintlock.lockMaterial.DiaryChangePasswordActivity;
import com.valsafen.journalwithafingerprintlock.lockMaterial.DiarySelectLockActivity;
import com.valsafen.journalwithafingerprintlock.lockMaterial.PasswordUnlockDialog;
import com.valsafen.journalwithafingerprintlock.lockMaterial.PatternUnlockDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LockTest {

    private SharedPreferences preferences() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    private void saveLock(String lock, String password) {
        preferences().edit().putBoolean("flag", true).putString("MyLock", lock).putString("password", password).commit();
    }

    private Activity start() {
        return Robolectric.buildActivity(DiaryCalendarActivity.class).setup().get();
    }

    /** Clicks a row of the lock screen and fills the fields of the dialog it opens, then presses its button. */
    private Dialog fill(Activity activity, int row, String... values) {
        activity.findViewById(row).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<EditText> fields = Ui.editTexts(dialog);
        for (int i = 0; i < values.length; i++) {
            fields.get(i).setText(values[i]);
        }
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Ui.idle();
        return dialog;
    }

    private void assertCalendarOpened(Activity activity) {
        assertEquals(DiaryCalendarActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void startWithoutLockOpensTheChooser() {
        Activity activity = start();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DiarySelectLockActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void startShowsTheSavedLock() {
        saveLock("Pin_Lock", "1234");
        start();
        assertTrue(ShadowDialog.getLatestDialog() instanceof PasswordUnlockDialog);
        saveLock("Pattern_Lock", "123");
        start();
        assertTrue(ShadowDialog.getLatestDialog() instanceof PatternUnlockDialog);
    }

    @Test
    public void choosePasswordSavesItAndOpensTheCalendar() {
        Activity activity = Robolectric.buildActivity(DiarySelectLockActivity.class).setup().get();
        fill(activity, R.id.password_dialog_layout, "secret", "secret");
        assertEquals("Password_Lock", preferences().getString("MyLock", null));
        assertEquals("secret", preferences().getString("password", null));
        assertCalendarOpened(activity);
    }

    @Test
    public void choosePasswordRefusesEmptyOrMismatch() {
        Activity activity = Robolectric.buildActivity(DiarySelectLockActivity.class).setup().get();
        fill(activity, R.id.password_dialog_layout, "secret", "other");
        assertEquals("Confirm Password does not match.Try Again", ShadowToast.getTextOfLatestToast());
        fill(activity, R.id.password_dialog_layout, "secret", "");
        assertEquals("Empty Password is Not Acceptable, Try Again", ShadowToast.getTextOfLatestToast());
        assertFalse(preferences().contains("flag"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void choosePinSavesFourDigits() {
        Activity activity = Robolectric.buildActivity(DiarySelectLockActivity.class).setup().get();
        fill(activity, R.id.pin_dialog_layout, "4321");
        assertEquals("Pin_Lock", preferences().getString("MyLock", null));
        assertEquals("4321", preferences().getString("password", null));
        assertCalendarOpened(activity);
    }

    @Test
    public void choosePinRefusesEmptyShortOrNonDigits() {
        Activity activity = Robolectric.buildActivity(DiarySelectLockActivity.class).setup().get();
        fill(activity, R.id.pin_dialog_layout, "");
        assertEquals("Empty Pin is Not Acceptable, Try Again", ShadowToast.getTextOfLatestToast());
        fill(activity, R.id.pin_dialog_layout, "123");
        assertEquals("Pincode Length must be 4 only", ShadowToast.getTextOfLatestToast());
        fill(activity, R.id.pin_dialog_layout, "12a4");
        assertEquals("Pincode Contains Other Letters then Number! Try Again", ShadowToast.getTextOfLatestToast());
        assertFalse(preferences().contains("flag"));
    }

    @Test
    public void choosePatternSavesTheDrawnDots() {
        Activity activity = Robolectric.buildActivity(DiarySelectLockActivity.class).setup().get();
        activity.findViewById(R.id.pattern_dialog_layout).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        Ui.drawPattern(dialog.findViewById(R.id.lock_9_view), "1235");
        assertEquals("Pattern_Lock", preferences().getString("MyLock", null));
        assertEquals("1235", preferences().getString("password", null));
        assertCalendarOpened(activity);
    }

    @Test
    public void passwordUnlockOpensOnlyWithTheRightPassword() {
        saveLock("Password_Lock", "secret");
        start();
        Dialog dialog = ShadowDialog.getLatestDialog();
        Ui.editTexts(dialog).get(0).setText("wrong");
        dialog.findViewById(R.id.btn_unlock).performClick();
        Ui.idle();
        assertEquals("Password not match", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        Ui.editTexts(dialog).get(0).setText("secret");
        dialog.findViewById(R.id.btn_unlock).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void patternUnlockOpensOnlyWithTheRightPattern() {
        saveLock("Pattern_Lock", "1478");
        start();
        Dialog dialog = ShadowDialog.getLatestDialog();
        Ui.drawPattern(dialog.findViewById(R.id.lock_9_view), "1234");
        assertEquals("Wrong Pattern", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        Ui.drawPattern(dialog.findViewById(R.id.lock_9_view), "1478");
        assertFalse(dialog.isShowing());
    }

    @Test
    public void backOnTheLockFinishesTheCalendar() {
        saveLock("Password_Lock", "secret");
        Activity activity = start();
        ShadowDialog.getLatestDialog().onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void changeLockSavesEachKind() {
        saveLock("Password_Lock", "secret");
        Activity activity = Robolectric.buildActivity(DiaryChangePasswordActivity.class).setup().get();
        fill(activity, R.id.password_dialog_layout, "newer", "newer");
        assertEquals("Password changed", ShadowToast.getTextOfLatestToast());
        assertEquals("newer", preferences().getString("password", null));
        fill(activity, R.id.pin_dialog_layout, "9876");
        assertEquals("Your Password is= 9876", ShadowToast.getTextOfLatestToast());
        assertEquals("Pin_Lock", preferences().getString("MyLock", null));
        activity.findViewById(R.id.pattern_dialog_layout).performClick();
        Ui.drawPattern(ShadowDialog.getLatestDialog().findViewById(R.id.lock_9_view), "369");
        assertEquals("Pattern changed", ShadowToast.getTextOfLatestToast());
        assertEquals("Pattern_Lock", preferences().getString("MyLock", null));
        assertEquals("369", preferences().getString("password", null));
    }
}
