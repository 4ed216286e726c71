package com.selnolix.creditdue;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.HashMap;

/**
 * Keeps the logged-in user's details in shared preferences, under the keys that the activities
 * read: Username (the ID, which is the login name), Name, Designation, MarketCode and MarketName.
 */
public class UserSessionManager {

	private static final String PREFER_NAME = "CreditDueSession";
	private static final String IS_USER_LOGIN = "IsUserLoggedIn";

	SharedPreferences pref;
	Context _context;

	public UserSessionManager(Context context) {
		this._context = context;
		pref = context.getSharedPreferences(PREFER_NAME, Context.MODE_PRIVATE);
	}

	public void createUserLoginSession(UserDetailsTable user) {
		pref.edit().putBoolean(IS_USER_LOGIN, true)
				.putString("Username", user.getID())
				.putString("Name", user.getName())
				.putString("Designation", user.getDesignation())
				.putString("MarketCode", user.getMarketCode())
				.putString("MarketName", user.getMarketName())
				.commit();
	}

	public boolean isUserLoggedIn() {
		return pref.getBoolean(IS_USER_LOGIN, false);
	}

	/**
	 * With nobody logged in, opens LoginActivity and returns true; else returns false.
	 */
	public boolean checkLogin() {
		if (!this.isUserLoggedIn()) {
			showLogin();
			return true;
		}
		return false;
	}

	public HashMap<String, String> getUserDetails() {
		HashMap<String, String> user = new HashMap<String, String>();
		for (String key : new String[] { "Username", "Name", "Designation", "MarketCode", "MarketName" }) {
			user.put(key, pref.getString(key, null));
		}
		return user;
	}

	/**
	 * Clears the session and shows LoginActivity in place of the app's screens.
	 */
	public void logoutUser() {
		pref.edit().clear().commit();
		showLogin();
	}

	private void showLogin() {
		Intent i = new Intent(_context, LoginActivity.class);
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		_context.startActivity(i);
	}
}
