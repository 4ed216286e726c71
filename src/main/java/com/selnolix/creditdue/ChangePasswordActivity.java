/*
 * Lets a logged-in user change the password: the change button's click handler checks for a
 * network, requires all three fields to be non-blank and the new entry to equal its confirmation,
 * then starts the ChangePassword task with the session's username. The task calls
 * RestAPI.ChangePassword off the main thread and turns the reply into true, false or null through
 * JSONParser.parseUserAuth. onPostExecute then shows a toast for each of those outcomes and ends
 * the session after a success. Each failed check stops at a toast, so no request is sent.
 */
package com.selnolix.creditdue;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import org.json.JSONObject;

import java.util.HashMap;

public class ChangePasswordActivity extends Activity {

	UserSessionManager session;
	String Username;
	String ID;
	String Name;
	String Designation;
	String MarketName;
	String MarketCode;
	String Month;
	String SalesUpto;

	EditText txtUsername;
	EditText txtCurrentPassword;
	EditText txtNewPassword;
	EditText txtVerifyPassword;
	Button btnChangePass;
	Boolean isConnected;
	DatabaseHelper dbHelper = new DatabaseHelper(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_change_password);

		// Only the username is read from the stored session, and it becomes the first task
		// argument.
		session = new UserSessionManager(getApplicationContext());
		HashMap<String, String> user = session.getUserDetails();
		this.Username = user.get("Username");
		this.txtCurrentPassword = findViewById(R.id.etCurrentPass);
		this.txtNewPassword = findViewById(R.id.etNewPassword);
		this.txtVerifyPassword = findViewById(R.id.etVerifyPassword);
		this.btnChangePass = findViewById(R.id.btn_ChngPass);
		this.btnChangePass.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				isConnected = isOnline();
				if (isConnected) {
					String Currentpassword = txtCurrentPassword.getText()
							.toString();
					String Newpassword = txtNewPassword.getText().toString();
					String Verifypassword = txtVerifyPassword.getText()
							.toString();

					// Trimming applies only to this check, so a field of spaces counts as empty,
					// while the untrimmed text is what gets sent.
					if (Currentpassword.trim().length() > 0
							&& Newpassword.trim().length() > 0
							&& Verifypassword.trim().length() > 0) {
						if (Newpassword.equals(Verifypassword)) {
							// The argument order must match params[0..2] in doInBackground:
							// username, current password, new password.
							new ChangePassword().execute(Username,
									Currentpassword, Newpassword);
						} else {
							Toast.makeText(
									getApplicationContext(),
									"New password does not match with confirm new password",
									Toast.LENGTH_LONG).show();
						}
					} else {
						Toast.makeText(getApplicationContext(),
								"Please enter Current password and New password",
								Toast.LENGTH_LONG).show();
					}
				} else {
					Toast.makeText(ChangePasswordActivity.this,
							"Please Connect to internet", Toast.LENGTH_SHORT)
							.show();
				}
			}
		});
	}
	
	/**
	 * Returns false when there is no active network, because getActiveNetworkInfo then gives null.
	 */
	public boolean isOnline() {
		ConnectivityManager cm = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo net = cm.getActiveNetworkInfo();
		if (net != null && net.isConnectedOrConnecting()) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.login, menu);
		return true;
	}

	protected class ChangePassword extends
			AsyncTask<String, JSONObject, Boolean> {

		@Override
		protected Boolean doInBackground(String... params) {
			// Stays false when the server refuses the pair; null when the request or the parsing
			// throws, which is shown as a failed change, not as a wrong password.
			Boolean isAuth = false;
			RestAPI api = new RestAPI();

			try {
				JSONObject jsonObj = api.ChangePassword(params[0], params[1], params[2]);
				JSONParser parser = new JSONParser();

				isAuth = parser.parseUserAuth(jsonObj);
			} catch (Exception e) {
				isAuth = null;
			}
			return isAuth;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			Toast.makeText(ChangePasswordActivity.this, "Please Wait...",
					Toast.LENGTH_SHORT).show();
		}

		@Override
		protected void onPostExecute(Boolean result) {
			// Update UI elements
			if (result == null) {
				Toast.makeText(ChangePasswordActivity.this,
						"Password change failed, please try again", Toast.LENGTH_SHORT)
						.show();
			} else if (result) {
				Toast.makeText(ChangePasswordActivity.this,
						"Password changed successfully", Toast.LENGTH_SHORT)
						.show();
				// Only a successful change reaches logoutUser; the other two outcomes leave the
				// session as it was.
				session.logoutUser();
			} else {
				Toast.makeText(ChangePasswordActivity.this,
						"Username or Password incorrect", Toast.LENGTH_SHORT)
						.show();
			}
		}
	}
}
