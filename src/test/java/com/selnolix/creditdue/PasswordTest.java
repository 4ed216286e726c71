/*
 * Checks changing the password and logging out from the home menu, each after logging in as rm.
 * The server replacement starts fresh for every test, so a changed password never carries into
 * another test.
 */
package com.selnolix.creditdue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class PasswordTest extends AppHarness {

	/** Fills the change-password screen, presses its button and waits for the answer. */
	static String change(ChangePasswordActivity screen, String current, String next, String verify)
			throws InterruptedException {
		((EditText) screen.findViewById(R.id.etCurrentPass)).setText(current);
		((EditText) screen.findViewById(R.id.etNewPassword)).setText(next);
		((EditText) screen.findViewById(R.id.etVerifyPassword)).setText(verify);
		screen.findViewById(R.id.btn_ChngPass).performClick();
		// This works because the task's onPreExecute shows Please Wait during the click itself,
		// while a refused input shows its message at once and leaves nothing to wait for.
		await(() -> !"Please Wait...".equals(ShadowToast.getTextOfLatestToast()));
		return ShadowToast.getTextOfLatestToast();
	}

	static ChangePasswordActivity openChangePassword() {
		return fromMenu(home(), R.id.action_pass, ChangePasswordActivity.class);
	}

	@Test
	public void changedPasswordLogsOutAndOnlyTheNewOneLogsIn() throws Exception {
		login("rm", "rm123");
		// A successful change also ends the session and opens the login screen.
		assertEquals("Password changed successfully", change(openChangePassword(), "rm123", "fresh1", "fresh1"));
		assertFalse(new UserSessionManager(app()).isUserLoggedIn());
		nextStarted(LoginActivity.class);

		// The server now refuses the old password and accepts only the new one.
		assertFalse(login("rm", "rm123").isFinishing());
		assertEquals("Username or Password incorrect", ShadowToast.getTextOfLatestToast());
		assertTrue(login("rm", "fresh1").isFinishing());
	}

	@Test
	public void emptyMismatchedOrWrongCurrentPasswordChangesNothing() throws Exception {
		login("rm", "rm123");
		ChangePasswordActivity screen = openChangePassword();
		assertEquals("Please enter Current password and New password", change(screen, "rm123", "", ""));
		assertEquals("New password does not match with confirm new password", change(screen, "rm123", "a1", "a2"));
		assertEquals("Username or Password incorrect", change(screen, "nope", "a1", "a1"));
		assertTrue(new UserSessionManager(app()).isUserLoggedIn());
		// The session survives all three refusals and the original password still logs in.
		assertTrue(login("rm", "rm123").isFinishing());
	}

	@Test
	public void logOutAsksFirstThenShowsTheLoginScreenInPlaceOfTheApp() throws Exception {
		login("rm", "rm123");
		MainActivity home = home();
		shadowOf(home).clickMenuItem(R.id.action_logout);
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		// Declining the confirmation leaves the session in place; idling the looper lets the
		// click's posted work run before the check.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(new UserSessionManager(app()).isUserLoggedIn());

		shadowOf(home).clickMenuItem(R.id.action_logout);
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(new UserSessionManager(app()).isUserLoggedIn());
		// Logging out clears every key, so MarketCode reads back null.
		assertEquals(null, new UserSessionManager(app()).getUserDetails().get("MarketCode"));
		Intent login = nextStarted(LoginActivity.class);
		// Only the CLEAR_TASK bit is compared, so other flags on the intent do not matter.
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK);
	}
}
