/*
 * Logs in as mo, opens the doctor list from the home menu and checks its rows, its search box and
 * that Up is handled.
 */
package com.selnolix.creditdue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.NavUtils;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.fakes.RoboMenuItem;

public class DoctorTest extends AppHarness {

	static String doctors(DoctorActivity screen) {
		return rows((ListView) screen.findViewById(R.id.lv_region), R.id.title, R.id.subtitle, R.id.subtitle2);
	}

	@Test
	public void listsTheMarketsDoctorsAndSearchesByNameOrCode() throws Exception {
		login("mo", "mo123");
		DoctorActivity screen = fromMenu(home(), R.id.action_doctor, DoctorActivity.class);
		ListView list = (ListView) screen.findViewById(R.id.lv_region);
		// The list gets its adapter only once the doctors are loaded, so the test waits for it.
		await(() -> list.getAdapter() != null);
		String all = "Dr. Anika Rahman | Code- DR101 | City Clinic, 5 Mill Road\n"
				+ "Dr. Bashir Ahmed | Code- DR102 | Care Centre, 20 Elm Street\n"
				+ "Dr. Anwar Hossain | Code- DR103 | Green Clinic, 14 Mill Road\n";
		assertEquals(all, doctors(screen));

		EditText search = (EditText) screen.findViewById(R.id.inputSearch);
		search.setText("ANWAR");
		assertEquals("Dr. Anwar Hossain | Code- DR103 | Green Clinic, 14 Mill Road\n", doctors(screen));
		// The search ignores case and matches inside the code, not just at its start: r102 finds
		// DR102.
		search.setText("r102");
		assertEquals("Dr. Bashir Ahmed | Code- DR102 | Care Centre, 20 Elm Street\n", doctors(screen));
		// Clearing the search brings back all three rows in their first order.
		search.setText("");
		assertEquals(all, doctors(screen));

		// Up asks NavUtils for the parent that the manifest declares (the host doesn't run the task switch).
		assertEquals(MainActivity.class.getName(), NavUtils.getParentActivityName(screen));
		assertTrue(screen.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
	}
}
