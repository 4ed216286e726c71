package com.selnolix.creditdue;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class RegionTest extends AppHarness {

	static String rows(RegionActivity region) {
		return rows((ListView) region.findViewById(R.id.lv_region), R.id.title, R.id.code, R.id.dueamt, R.id.subtitle);
	}

	/** Clicks the row at position and opens the screen that it starts. */
	static RegionActivity open(ListView list, int position) {
		list.getAdapter().getView(position, null, list).performClick();
		Intent next = nextStarted(RegionActivity.class);
		return Robolectric.buildActivity(RegionActivity.class, next).setup().get();
	}

	@Test
	public void drillsDownFromHomeToACustomersInvoices() throws Exception {
		MainActivity home = loginAndSync("nsm", "nsm123");
		RegionActivity zones = open((ListView) home.findViewById(R.id.lv_main), 1);
		assertEquals("East Zone | Z21 | 5446 | 11500\nNorth Zone | Z11 | 14084 | 33500\n"
				+ "South Zone | Z12 | 4511 | 10500\n", rows(zones));
		RegionActivity regions = open((ListView) zones.findViewById(R.id.lv_region), 1);
		assertEquals("Hillside | R112 | 2740 | 7500\nRivertown | R111 | 11343 | 26000\n", rows(regions));
		RegionActivity markets = open((ListView) regions.findViewById(R.id.lv_region), 1);
		assertEquals("New Market | M1112 | 3556 | 8000\nOld Market | M1111 | 7787 | 18000\n", rows(markets));
		RegionActivity customers = open((ListView) markets.findViewById(R.id.lv_region), 1);
		assertEquals("Green Pharmacy ~ C1001 | C1001M1111 | 2491 | 8000\n"
				+ "Greenleaf Chemists ~ C1002 | C1002M1111 | 3175 | 6000\n"
				+ "Health Plus ~ C1007 | C1007M1111 | 2120 | 4000\n", rows(customers));
		RegionActivity invoices = open((ListView) customers.findViewById(R.id.lv_region), 0);
		assertEquals("InvNo- INV-1001, Date- 2026-10-02 | 2026-10-02 | 1250 | Green Pharmacy - C1001\n"
				+ "InvNo- INV-1002, Date- 2026-10-19 | 2026-10-19 | 830 | Green Pharmacy - C1001\n"
				+ "InvNo- INV-1003, Date- 2026-11-03 | 2026-11-03 | 410 | Green Pharmacy - C1001\n", rows(invoices));
	}

	@Test
	public void searchShowsOnlyRowsWhoseNameStartsSoAndEmptyBringsAllBack() throws Exception {
		loginAndSync("mo", "mo123");
		RegionActivity customers = Robolectric.buildActivity(RegionActivity.class,
				new Intent(app(), RegionActivity.class).putExtra("Group", "Customer").putExtra("Form", "main"))
				.setup().get();
		String all = rows(customers);
		EditText search = (EditText) customers.findViewById(R.id.inputSearch);
		ListAdapter list = ((ListView) customers.findViewById(R.id.lv_region)).getAdapter();

		search.setText("GREENL");
		await(() -> list.getCount() == 1);
		assertEquals("Greenleaf Chemists ~ C1002 | C1002M1111 | 3175 | 6000\n", rows(customers));
		list.getView(0, null, null).performClick();
		assertEquals("C1002M1111", nextStarted(RegionActivity.class).getStringExtra("Group"));

		search.setText("h");
		await(() -> list.getCount() == 1);
		assertEquals("Health Plus ~ C1007 | C1007M1111 | 2120 | 4000\n", rows(customers));
		search.setText("x");
		await(() -> list.getCount() == 0);
		search.setText("");
		await(() -> list.getCount() == 3);
		assertEquals(all, rows(customers));
	}
}
