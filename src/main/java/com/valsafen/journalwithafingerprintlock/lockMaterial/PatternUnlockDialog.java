/*
 * Full-screen Lock9View dialog with two modes chosen by the password argument. With null it is
 * set-up mode: the drawn pattern is saved to default preferences under "password", "flag" and
 * "MyLock", and the host DiarySelectLockActivity opens the calendar. Otherwise it is unlock mode:
 * the drawing must equal the given string to dismiss the dialog, and a wrong drawing shows a
 * toast. Back finishes the host activity when that host is a DiaryCalendarActivity.
 */
package com.valsafen.journalwithafingerprintlock.lockMaterial;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.valsafen.journalwithafingerprintlock.R;
import com.valsafen.journalwithafingerprintlock.activity.DiaryCalendarActivity;
import com.takwolf.android.lock9.Lock9View;

public class PatternUnlockDialog extends Dialog {

    private Lock9View patternView;
    private TextView passwordText;
    private SharedPreferences preferences;
	/**
	 * The host activity, cast to DiarySelectLockActivity in set-up mode and to
	 * DiaryCalendarActivity on back.
	 */
	private Context context;

    /**
     * Passing null for password selects set-up mode, and any other value is the expected pattern
     * string.
     */
    public PatternUnlockDialog(final Context context, final String password) {
        super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.context = context;
        setContentView(R.layout.diary_pattern_dialog_layout);
        setCanceledOnTouchOutside(false);
        preferences = PreferenceManager.getDefaultSharedPreferences(context);

        patternView = (Lock9View) findViewById(R.id.lock_9_view);
        passwordText = (TextView) findViewById(R.id.text_password);

        // The prompt follows the mode, either creating a pattern or drawing one to unlock.
        if (password == null) {
            passwordText.setText("Create Your Pattern");
        } else {
            passwordText.setText("Draw Pattern to Unlock");
        }

        patternView.setCallBack(new Lock9View.CallBack() {

            @Override
            public void onFinish(String password_item) {

                // In set-up mode the pattern is saved and the calendar opened through the host
                // activity, so the context must be a DiarySelectLockActivity. The dialog is not
                // dismissed here because openCalendar finishes the activity that shows it.
                if (password == null) {
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putString("password", password_item);
                    editor.putBoolean("flag", true);
                    editor.putString("MyLock", "Pattern_Lock");
                    editor.commit();
                    ((DiarySelectLockActivity) PatternUnlockDialog.this.context).openCalendar();
                } else if (password_item.equals(password)) {
                    // Only an exact match of the encoded pattern string removes the lock screen.
                    dismiss();
                } else {
                    // A wrong pattern leaves the dialog up, so the user can try again without
                    // limit.
                    Toast.makeText(context, "Wrong Pattern", Toast.LENGTH_LONG).show();
                }

            }
        });
    }

    @Override
    public void onBackPressed() {
        // When the host is not a DiaryCalendarActivity the cast throws. The exception is caught
        // and the default back behaviour closes the dialog instead.
        try {
            ((DiaryCalendarActivity) this.context).finish();
        } catch (Exception e) {
            super.onBackPressed();

        }
    }

}
