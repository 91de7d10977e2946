/*
 * Full-screen dialog that blocks the screen until the typed text equals the password passed to the
 * constructor, then dismisses itself. A wrong entry only shows a toast, and the dialog cannot be
 * closed by touching outside it. Pressing back tries to finish the host activity, treating it as
 * DiaryCalendarActivity, so backing out leaves that screen instead of revealing it.
 */
package com.valsafen.journalwithafingerprintlock.lockMaterial;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.valsafen.journalwithafingerprintlock.R;
import com.valsafen.journalwithafingerprintlock.activity.DiaryCalendarActivity;

public class PasswordUnlockDialog extends Dialog {

	private Button unlockButton;
	private EditText passwordField;
	/**
	 * Kept for the back-key handler, which finishes the host activity, and for the mismatch toast.
	 */
	private Context context;
	
	/**
	 * password is the value to compare against. If it is null, equals never matches and the dialog
	 * can only be left with back.
	 */
	public PasswordUnlockDialog(final Context context, final String password) {
		super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		this.context=context;
		setCanceledOnTouchOutside(false);
		setContentView(R.layout.diary_password_dialog_layout);

		unlockButton = (Button) findViewById(R.id.btn_unlock);
		passwordField = (EditText) findViewById(R.id.edt_password);

		unlockButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {

				// An exact, case-sensitive match of the typed text against the stored string
				// dismisses the dialog.
				if (passwordField.getText().toString().equals(password)) {
					dismiss();
				} else {
					Toast.makeText(context, "Password not match", Toast.LENGTH_LONG).show();
				}
			}
		});
	}
	
	  @Override
	    public void onBackPressed() {
	        // The cast throws when the context is not a DiaryCalendarActivity. The exception is
	        // caught, and the default back handling runs instead.
	        try{
	        	((DiaryCalendarActivity)this.context).finish();
	        }
	        catch (Exception e) {
	        	super.onBackPressed();
				
			}
	   }

}
