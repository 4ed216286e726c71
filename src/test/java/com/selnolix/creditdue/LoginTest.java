/*
 * Drives login through the screens against the server replacement. A launch with no session is
 * sent to login, and a right pair opens the home screen with the user's details. A wrong password,
 * a blank field or no network keeps the user out.
 */
package com.selnolix.creditdue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends AppHarness {

	@Test
	public void launcherWithNoSessionLogsInAndShowsTheUser() throws Exception {
		// With no session, MainActivity finishes itself and starts LoginActivity.
		MainActivity first = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertTrue(first.isFinishing());
		nextStarted(LoginActivity.class);

		LoginActivity login = login("zm", "zm123");
		assertTrue(login.isFinishing());
		MainActivity home = home();
		assertEquals("Rafiq Islam", ((TextView) home.findViewById(R.id.tvname)).getText().toString());
		assertEquals("Zonal Manager, North Zone [Z11]",
				((TextView) home.findViewById(R.id.tvdesicnation)).getText().toString());
		assertEquals("zm", new UserSessionManager(app()).getUserDetails().get("Username"));
	}

	@Test
	public void wrongPasswordEmptyFieldAndOfflineKeepTheUserOut() throws Exception {
		assertFalse(login("zm", "wrong").isFinishing());
		assertEquals("Username or Password incorrect", ShadowToast.getTextOfLatestToast());
		// A password of one space counts as blank, so no request is sent.
		assertFalse(login("zm", " ").isFinishing());
		assertEquals("Please enter Username and Password", ShadowToast.getTextOfLatestToast());
		goOffline();
		assertFalse(login("zm", "zm123").isFinishing());
		assertEquals("Please Connect to internet", ShadowToast.getTextOfLatestToast());
		assertFalse(new UserSessionManager(app()).isUserLoggedIn());
		// None of the three attempts started an activity.
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}
}
