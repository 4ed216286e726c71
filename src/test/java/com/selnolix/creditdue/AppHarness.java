package com.selnolix.creditdue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.CreditDueServer;

/** Runs each test against a fresh server replacement on the port that RestAPI points at. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppHarness {

	CreditDueServer server;

	@Before
	public void startServer() throws Exception {
		server = new CreditDueServer(CreditDueServer.DEFAULT_PORT, Paths.get(CreditDueServer.DEFAULT_DATA));
	}

	@After
	public void stopServer() {
		server.stop();
	}

	static Context app() {
		return RuntimeEnvironment.getApplication();
	}

	static void goOffline() {
		shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
	}

	/** Runs the main looper until done holds, while background tasks finish. */
	static void await(BooleanSupplier done) throws InterruptedException {
		long end = System.currentTimeMillis() + 15000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (done.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				fail("timed out");
			}
			Thread.sleep(20);
		}
	}

	/** The next activity that the app started, checked to be of the given class. */
	static Intent nextStarted(Class<?> activity) {
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(activity.getName(), intent.getComponent().getClassName());
		return intent;
	}

	/** Each row of a list as its views' texts, in the order of ids, joined by " | ", one line a row. */
	static String rows(ListView list, int... ids) {
		StringBuilder rows = new StringBuilder();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			for (int c = 0; c < ids.length; c++) {
				rows.append(c > 0 ? " | " : "").append(((TextView) row.findViewById(ids[c])).getText());
			}
			rows.append("\n");
		}
		return rows.toString();
	}

	/** Fills the login screen and presses its button; returns the screen once the reply is in. */
	static LoginActivity login(String user, String password) throws InterruptedException {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.etUsername)).setText(user);
		((EditText) login.findViewById(R.id.etPassword)).setText(password);
		login.findViewById(R.id.btnLogin).performClick();
		await(() -> login.isFinishing() || !"Please Wait...".equals(ShadowToast.getTextOfLatestToast()));
		return login;
	}

	/** The home screen that the app started last. */
	static MainActivity home() {
		return Robolectric.buildActivity(MainActivity.class, nextStarted(MainActivity.class)).setup().get();
	}

	/** Chooses an item of the home menu; returns the screen that it started. */
	static <T extends Activity> T fromMenu(MainActivity home, int item, Class<T> screen) {
		shadowOf(home).clickMenuItem(item);
		return Robolectric.buildActivity(screen, nextStarted(screen)).setup().get();
	}

	/** Logs in, then syncs from the home menu; returns the recreated home screen. */
	static MainActivity loginAndSync(String user, String password) throws InterruptedException {
		login(user, password);
		SyncDataActivity sync = fromMenu(home(), R.id.action_cart, SyncDataActivity.class);
		await(sync::isFinishing);
		return home();
	}
}
