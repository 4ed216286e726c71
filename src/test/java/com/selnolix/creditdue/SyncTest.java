package com.selnolix.creditdue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.database.Cursor;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class SyncTest extends AppHarness {

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	static String levels(MainActivity home) {
		return rows((ListView) home.findViewById(R.id.lv_main), R.id.title, R.id.subtitle);
	}

	@Test
	public void syncFillsTheHomeTotalsForTheUsersZone() throws Exception {
		MainActivity home = loginAndSync("zm", "zm123");
		// Z11: five customers, due 14084.15 in all; limits 8000 + 6000 + 4000 + 8000 + 7500.
		assertEquals("Credit Due - 14,084", text(home, R.id.tvdueamt));
		assertEquals("Limit - 33,500", text(home, R.id.tvdlimit));
		assertEquals("Regions | 2 Items\nMarkets | 3 Items\nCustomer | 5 Items\n", levels(home));
	}

	@Test
	public void nationalUserSeesEveryLevel() throws Exception {
		MainActivity home = loginAndSync("nsm", "nsm123");
		assertEquals("Credit Due - 24,042", text(home, R.id.tvdueamt));
		assertEquals("Limit - 55,500", text(home, R.id.tvdlimit));
		assertEquals("Division | 2 Items\nZone | 3 Items\nRegions | 4 Items\nMarkets | 5 Items\nCustomer | 9 Items\n",
				levels(home));
		// The list has room on the screen and lays out its first row.
		ListView list = (ListView) home.findViewById(R.id.lv_main);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(list.getHeight() > 0);
		assertEquals("Division", ((TextView) list.getChildAt(0).findViewById(R.id.title)).getText().toString());
	}

	@Test
	public void aFailedFetchOrOfflineKeepsTheLocalRows() throws Exception {
		loginAndSync("mo", "mo123");
		DatabaseHelper db = new DatabaseHelper(app());
		assertEquals(7, rowCount(db));

		server.stop();
		SyncDataActivity sync = Robolectric.buildActivity(SyncDataActivity.class).setup().get();
		await(sync::isFinishing);
		assertEquals("Sync failed, please try again", ShadowToast.getTextOfLatestToast());
		goOffline();
		Robolectric.buildActivity(SyncDataActivity.class).setup();
		assertEquals("Please Connect to internet", ShadowToast.getTextOfLatestToast());
		assertEquals(7, rowCount(db));
	}

	private static int rowCount(DatabaseHelper db) {
		Cursor all = db.getAllData("All");
		int count = all.getCount();
		all.close();
		return count;
	}
}
