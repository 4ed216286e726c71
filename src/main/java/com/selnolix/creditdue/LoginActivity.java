/*
 * Turns a button press into a login: the handler checks the network, then that neither field is
 * blank, then starts UserLogin. Its background step asks the server to authenticate the pair and
 * fetches the user's details only when that answer is true. Its main-thread step then stores the
 * details and opens MainActivity, or shows a retry message when a call threw, or a wrong-pair
 * message otherwise.
 */
package com.selnolix.creditdue;

import android.app.Activity;
import android.content.Intent;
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

/**
 * Login screen. The server checks the user name and password, then gives the user's details,
 * which the session keeps before the home screen opens.
 */
public class LoginActivity extends Activity {

	UserSessionManager session;
	EditText txtUsername;
	EditText txtPassword;
	Button btnLogin;
	Boolean isConnected;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);

		session = new UserSessionManager(getApplicationContext());
		this.txtUsername = findViewById(R.id.etUsername);
		this.txtPassword = findViewById(R.id.etPassword);
		this.btnLogin = findViewById(R.id.btnLogin);
		this.btnLogin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A network that is still connecting counts as online here, so the request itself
				// can still fail and end in UserLogin's failed branch.
				isConnected = isOnline();
				if (isConnected) {
					String Username = txtUsername.getText().toString();
					String Password = txtPassword.getText().toString();

					// Trimming only decides blankness: a password of spaces is refused, but the
					// values sent keep any spaces around them.
					if (Username.trim().length() > 0 && Password.trim().length() > 0) {
						// A new task is needed on each press, since an AsyncTask instance runs
						// only once.
						new UserLogin().execute(Username, Password);
					} else {
						Toast.makeText(getApplicationContext(),
								"Please enter Username and Password",
								Toast.LENGTH_LONG).show();
					}
				} else {
					Toast.makeText(LoginActivity.this,
							"Please Connect to internet", Toast.LENGTH_SHORT)
							.show();
				}
			}
		});
	}

	public boolean isOnline() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		return netInfo != null && netInfo.isConnectedOrConnecting();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.login, menu);
		return true;
	}

	protected class UserLogin extends AsyncTask<String, JSONObject, UserDetailsTable> {

		// Set when the request or the parsing throws, so that is not shown as a wrong pair.
		boolean failed;

		@Override
		protected UserDetailsTable doInBackground(String... params) {
			// Stays null when the pair is wrong or the request or the parsing throws.
			UserDetailsTable user = null;
			RestAPI api = new RestAPI();

			try {
				JSONParser parser = new JSONParser();
				// When authentication answers false, GetUserDetails is never called and user stays
				// null without failed set, which gives the wrong-pair message.
				if (parser.parseUserAuth(api.UserAuthentication(params[0], params[1]))) {
					user = parser.parseUserDetails(api.GetUserDetails(params[0]));
				}
			} catch (Exception e) {
				failed = true;
			}
			return user;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			Toast.makeText(LoginActivity.this, "Please Wait...",
					Toast.LENGTH_SHORT).show();
		}

		@Override
		protected void onPostExecute(UserDetailsTable result) {
			if (result != null) {
				session.createUserLoginSession(result);
				startActivity(new Intent(LoginActivity.this, MainActivity.class));
				// Finishing takes the login screen off the back stack, so Back from MainActivity
				// does not return to it.
				finish();
			} else if (failed) {
				Toast.makeText(LoginActivity.this,
						"Login failed, please try again", Toast.LENGTH_SHORT)
						.show();
			} else {
				Toast.makeText(LoginActivity.this,
						"Username or Password incorrect", Toast.LENGTH_SHORT)
						.show();
			}
		}
	}
}
