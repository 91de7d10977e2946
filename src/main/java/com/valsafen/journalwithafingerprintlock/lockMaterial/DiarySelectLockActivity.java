/*
 * First-time lock set-up: the user picks a pattern, password or four-digit PIN, and once a valid
 * secret is saved the app moves on to DiaryCalendarActivity. Saving writes the same "password",
 * "flag" and "MyLock" default preferences as the change screen. openCalendar then starts the
 * calendar and finishes this activity, so back does not return here. The pattern path uses
 * PatternUnlockDialog with a null password. That dialog calls openCalendar by casting its context
 * to this activity.
 */
package com.valsafen.journalwithafingerprintlock.lockMaterial;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.valsafen.journalwithafingerprintlock.R;
import com.valsafen.journalwithafingerprintlock.activity.DiaryCalendarActivity;

public class DiarySelectLockActivity extends AppCompatActivity implements View.OnClickListener {

	/**
	 * Filled in onCreate and used by the PIN and password dialogs to save the chosen secret.
	 */
	private SharedPreferences preferences;

	@Override
	public void onClick(View view) {

		switch (view.getId()) {

			case R.id.pattern_dialog_layout:

				// Passing null puts the dialog in set-up mode. It then casts this activity back
				// from its context to call openCalendar after saving.
				new PatternUnlockDialog(this, null).show();

				break;

			case R.id.password_dialog_layout:

				showPasswordDialog();

				break;

			case R.id.pin_dialog_layout:
				AlertDialog.Builder alert = new AlertDialog.Builder(this);
				alert.setTitle("Pin Lock");
				alert.setMessage("Enter New PinCode.\nPassword Must be maximum or Minimum 4 digit long");
				final EditText input = new EditText(this);

				input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
				InputFilter[] filters = new InputFilter[1];
				// With this four-character cap, the length check can only reject shorter input,
				// such as "12".
				filters[0] = new InputFilter.LengthFilter(4);
				input.setFilters(filters);
				input.setHint("New Pin-Code");
				alert.setView(input);
				alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						String value = input.getText().toString();

						// Checks run in this order: empty, then not exactly four characters, then
						// non-digits. The secret is saved and the calendar opened only when all
						// three pass.
						if (TextUtils.isEmpty(value)) {

							Toast.makeText(getApplicationContext(), "Empty Pin is Not Acceptable, Try Again", Toast.LENGTH_LONG).show();
						} else if (!(value.length() == 4)) {
							Toast.makeText(getApplicationContext(), "Pincode Length must be 4 only", Toast.LENGTH_LONG).show();
						} else if (!TextUtils.isDigitsOnly(value)) {
							Toast.makeText(getApplicationContext(), "Pincode Contains Other Letters then Number! Try Again", Toast.LENGTH_LONG).
									show();
						} else {

							SharedPreferences.Editor editor = preferences.edit();
							editor.putString("password", input.getText().toString());
							editor.putBoolean("flag", true);
							editor.putString("MyLock", "Pin_Lock");
							editor.commit();
							// openCalendar finishes this activity right away, but the toast below
							// still shows because it is made against the activity before it is
							// destroyed.
							DiarySelectLockActivity.this.openCalendar();
							Toast.makeText(DiarySelectLockActivity.this, "Your Password is= " + value, Toast.LENGTH_LONG).show();
						}

					}
				});

				alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {

					}
				});
				// Only Ok or Cancel can close the dialog, and Cancel saves nothing.
				alert.setCancelable(false);
				alert.show();

				break;

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Window feature and flags go before super.onCreate and setContentView, since features
		// cannot be requested once content is set.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.diary_activity_select_lock);
		preferences = PreferenceManager.getDefaultSharedPreferences(this);

		getSupportActionBar().hide();
		findViewById(R.id.pattern_dialog_layout).setOnClickListener(this);
		findViewById(R.id.password_dialog_layout).setOnClickListener(this);
		findViewById(R.id.pin_dialog_layout).setOnClickListener(this);
	}

	/**
	 * Starts DiaryCalendarActivity and then finishes this activity so it leaves the back stack. It
	 * is public because PatternUnlockDialog calls it.
	 */
	public void openCalendar() {
		Intent intent = new Intent(DiarySelectLockActivity.this, DiaryCalendarActivity.class);
		startActivity(intent);
		finish();
	}

	/**
	 * Password set-up dialog with two masked fields that must match.
	 */
	private void showPasswordDialog() {
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		alert.setTitle("Create Your Password");
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);

		final EditText newPassword = new EditText(this);
		newPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		newPassword.setHint("Enter New Password");
		layout.addView(newPassword);

		final EditText confirmNewPassword = new EditText(this);
		confirmNewPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		confirmNewPassword.setHint("Confirm Password");
		layout.addView(confirmNewPassword);

		alert.setView(layout);
		alert.setPositiveButton("Done", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {

				String newPasswordString = newPassword.getText().toString();
				String confirmNewPasswordString = confirmNewPassword.getText().toString();

				// Both fields must be non-empty and equal before anything is saved. For example,
				// "pw1" and "pw2" fail the equality check and only show a toast.
				if (!TextUtils.isEmpty(newPasswordString) && !TextUtils.isEmpty(confirmNewPasswordString)) {
					// Both passwords are supplied.

					if (newPasswordString.equals(confirmNewPasswordString)) {
						SharedPreferences.Editor editor = preferences.edit();
						editor.putString("password", newPassword.getText().toString());
						editor.putBoolean("flag", true);
						editor.putString("MyLock", "Password_Lock");
						editor.commit();
						// Leaves for the calendar once the commit has finished, so the new lock is
						// already stored.
						DiarySelectLockActivity.this.openCalendar();
					} else {
						Toast.makeText(DiarySelectLockActivity.this,
								"Confirm Password does not match.Try Again", Toast.LENGTH_LONG).show();
					}
				} else {
					// At Least one password is not supplied.
					Toast.makeText(DiarySelectLockActivity.this,
							"Empty Password is Not Acceptable, Try Again", Toast.LENGTH_LONG).show();
				}

			}
		});

		alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {

				dialog.cancel();
			}
		});
		alert.setCancelable(false);
		alert.show();
	}


}
