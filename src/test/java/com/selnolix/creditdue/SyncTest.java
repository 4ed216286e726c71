package com.selnolix.creditdue;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.database.Cursor;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class SyncTest extends AppHarness {

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** Each home list row as "title: subtitle". */
	static String levels(MainActivity home) {
		ListAdapter list = ((ListView) home.findViewById(R.id.lv_main)).getAdapter();
		StringBuilder rows = new StringBuilder();
		for (int i = 0; i < list.getCount(); i++) {
			View row = list.getView(i, null, null);
			rows.append(((TextView) row.findViewById(R.id.title)).getText()).append(": ")
					.append(((TextView) row.findViewById(R.id.subtitle)).getText()).append("; ");
		}
		return rows.toString();
	}

	@Test
	public void syncFillsTheHomeTotalsForTheUsersZone() throws Exception {
		MainActivity home = loginAndSync("zm", "zm123");
		// Z11: five customers, due 14084.15 in all; limits 8000 + 6000 + 4000 + 8000 + 7500.
		assertEquals("Credit Due - 14,084", text(home, R.id.tvdueamt));
		assertEquals("Limit - 33,500", text(home, R.id.tvdlimit));
		assertEquals("Regions: 2 Items; Markets: 3 Items; Customer: 5 Items; ", levels(home));
	}

	@Test
	public void nationalUserSeesEveryLevel() throws Exception {
		MainActivity home = loginAndSync("nsm", "nsm123");
		assertEquals("Credit Due - 24,042", text(home, R.id.tvdueamt));
		assertEquals("Limit - 55,500", text(home, R.id.tvdlimit));
		assertEquals("Division: 2 Items; Zone: 3 Items; Regions: 4 Items; Markets: 5 Items; Customer: 9 Items; ",
				levels(home));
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
