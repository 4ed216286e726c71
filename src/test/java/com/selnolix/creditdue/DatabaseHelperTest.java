/*
 * Inserts invoices straight into DatabaseHelper and reads its query cursors back as text. The
 * tests check how due amounts and credit limits are totalled, how many items each level under a
 * code holds, and how customer rows are keyed by customer and market down to their invoices.
 */
package com.selnolix.creditdue;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {

	private final DatabaseHelper db = new DatabaseHelper(RuntimeEnvironment.getApplication());

	private void invoice(String zone, String market, String cust, String invoice, String due, String limit, String dept) {
		// Region code and name follow the zone, so each zone has exactly one region; division is
		// always D1 and each row counts one invoice.
		db.insert("D1", "Div", zone, "Zone " + zone, "R" + zone, "Region " + zone, market, "Market " + market,
				cust, "Cust " + cust, "Addr", invoice, "2026-01-01", due, limit, "1", dept);
	}

	/** Every row's columns, joined by "|", rows by ";". */
	private static String read(Cursor cur) {
		StringBuilder out = new StringBuilder();
		while (cur.moveToNext()) {
			for (int c = 0; c < cur.getColumnCount(); c++) {
				out.append(c > 0 ? "|" : "").append(cur.getString(c));
			}
			out.append(";");
		}
		cur.close();
		return out.toString();
	}

	@Test
	public void dueIsRoundedThenTruncatedAndEachLimitCountsOncePerDepartmentAndCustomer() {
		invoice("Z1", "M1", "C0001", "I1", "100.996", "5000", "01");
		invoice("Z1", "M1", "C0001", "I2", "0.5", "5000", "01");
		invoice("Z1", "M1", "C0001", "I3", "10", "3000", "02");
		invoice("Z1", "M2", "C0002", "I4", "20.25", "5000", "01");
		invoice("Z2", "M3", "C0003", "I5", "1.25", "700", "01");

		// N01 takes in all five rows, 100.996 + 0.5 + 10 + 20.25 + 1.25 = 132.996, which rounds up
		// to 133, while Z1's 131.746 gives 131 and M1's 111.496 gives 111, so the fraction left
		// after rounding is dropped.
		assertEquals("133;", read(db.getDueAmt("N01")));
		assertEquals("131;", read(db.getDueAmt("Z1")));
		assertEquals("111;", read(db.getDueAmt("M1")));
		// A code that matches no row gives no row at all, not a zero.
		assertEquals("", read(db.getDueAmt("Z9")));
		// Limits count once per customer and department: C0001 gives 5000 for 01 and 3000 for 02,
		// C0002 gives 5000 and C0003 gives 700, totalling 13700.
		assertEquals("13700;", read(db.getDueLimit("N01")));
		assertEquals("13000;", read(db.getDueLimit("Z1")));
		assertEquals("8000;", read(db.getDueLimit("M1")));
	}

	@Test
	public void countsAreTheLevelsBelowTheUsersCode() {
		invoice("Z1", "M1", "C0001", "I1", "1", "10", "01");
		invoice("Z1", "M2", "C0002", "I2", "2", "10", "01");
		invoice("Z2", "M3", "C0003", "I3", "3", "10", "01");
		invoice("Z2", "M3", "C0004", "I4", "4", "10", "01");

		// Columns go division, zone, region, market, customer: one division, two zones and
		// regions, three markets and four customers.
		assertEquals("1|2|2|3|4;", read(db.itemCount("N01")));
		assertEquals("1|1|1|1|2;", read(db.itemCount("Z2")));
		assertEquals("1|1|1|1|1;", read(db.itemCount("M1")));
	}

	@Test
	public void customerCodesCarryTheirMarketDownToTheInvoices() {
		invoice("Z1", "M1", "C0001", "I1", "10.75", "100", "01");
		invoice("Z1", "M1", "C0001", "I2", "5", "100", "01");
		invoice("Z1", "M2", "C0002", "I3", "7", "50", "01");
		invoice("Z1", "M2", "C0001", "I4", "3", "40", "01");

		// C0001 appears once per market; its M1 row sums 10.75 + 5 to 15 and shows the limit 100
		// once, not twice.
		assertEquals("Cust C0001 ~ C0001|C0001M1|15|100;Cust C0001 ~ C0001|C0001M2|3|40;Cust C0002 ~ C0002|C0002M2|7|50;",
				read(db.getListdataAll("All", "Customer")));
		assertEquals("Cust C0001 ~ C0001|C0001M2|3|40;Cust C0002 ~ C0002|C0002M2|7|50;", read(db.getListdataAll("M2", "M2")));
		assertEquals("InvNo- I1, Date- 2026-01-01|2026-01-01|10|Cust C0001 - C0001;"
				+ "InvNo- I2, Date- 2026-01-01|2026-01-01|5|Cust C0001 - C0001;", read(db.getListdataAll("C0001M1", "C0001M1")));
		assertEquals(3, read(db.getCust("C0001")).split(";").length);
		db.DeleteAllCreditDueData();
		assertEquals("", read(db.getAllData("All")));
	}
}
