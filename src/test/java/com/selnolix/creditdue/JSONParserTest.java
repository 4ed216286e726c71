/*
 * Feeds JSONParser hand-built replies, each wrapping its rows under the Value key, and checks that
 * every parse method carries the fields through. It also checks how a missing field, a missing
 * Value or an unexpected value changes the result.
 */
package com.selnolix.creditdue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JSONParserTest {

	private final JSONParser parser = new JSONParser();

	private static JSONObject reply(String value) throws Exception {
		// org.json reads lenient text, so the rows can leave keys and plain values unquoted and
		// put single quotes around others.
		return new JSONObject("{\"Value\":" + value + "}");
	}

	@Test
	public void eachParseGivesWhatTheReplyHolds() throws Exception {
		// Numeric values such as PatientPerDay 12 and DueAmount 12.5 come back with their digits
		// unchanged.
		DoctorTable doctor = parser.parseDoctorData(reply("[{ZoneCode:Z1,RegeionCode:R1,MarketCode:M1,"
				+ "DoctorCode:DR1,DoctorName:'Dr. A',ChamberAddress:'1 Road',PatientPerDay:12}]")).get(0);
		assertEquals("DoctorTable [ZoneCode=Z1, RegeionCode=R1, MarketCode=M1, DoctorCode=DR1, DoctorName=Dr. A,"
				+ " ChamberAddress=1 Road, PatientPerDay=12]", doctor.toString());

		CreditDueTable due = parser.parseCreditDueData(reply("[{DivisionCode:D1,DivisionName:Dn,ZoneCode:Z1,"
				+ "ZoneName:Zn,RegeionCode:R1,RegionName:Rn,MarketCode:M1,MarketName:Mn,CustCode:C0001,CustNm:Cn,"
				+ "iAddress:Ad,InvoiceNo:I1,InvoiceDate:'2026-01-02',DueAmount:12.5,CreditLimit:100,NoOfInv:2,"
				+ "DeptCd:'01'}]")).get(0);
		assertEquals("D1 Dn Z1 Zn R1 Rn M1 Mn C0001 Cn Ad I1 2026-01-02 12.5 100 2 01",
				String.join(" ", due.getDivisionCode(), due.getDivisionName(), due.getZoneCode(),
						due.getZoneName(), due.getRegeionCode(), due.getRegionName(), due.getMarketCode(),
						due.getMarketName(), due.getCustCode(), due.getCustNm(), due.getiAddress(),
						due.getInvoiceNo(), due.getInvoiceDate(), due.getDueAmount(), due.getCreditLimit(),
						due.getNoOfInv(), due.getDeptCd()));

		MarketTable market = parser.parseMarketData(reply("[{ZoneCode:Z1,ZoneName:Zn,RegeionCode:R1,"
				+ "RegionName:Rn,MarketCode:M1,MarketName:Mn,EmployeeCode:E1,FullName:Fn,DesignationCode:MO,"
				+ "CellPhone:'0123'}]")).get(0);
		assertEquals("Z1 Zn R1 Rn M1 Mn E1 Fn MO 0123", String.join(" ", market.ZoneCode, market.ZoneName,
				market.RegeionCode, market.RegionName, market.MarketCode, market.MarketName,
				market.EmployeeCode, market.FullName, market.DesignationCode, market.CellPhone));

		ProductTable product = parser.parseProductData(reply("[{ProductCode:P1,ProductName:Pn,"
				+ "ProductCategoryId:K1,PackSize:'10s'}]")).get(0);
		assertEquals("P1 Pn K1 10s", String.join(" ", product.ProductCode, product.ProductName,
				product.ProductCategoryId, product.PackSize));
		ProdCatTable category = parser.parseProdcatData(reply("[{ProductCategoryId:K1,ProductCategoryName:Kn}]")).get(0);
		assertEquals("K1 Kn", category.ProductCategoryId + " " + category.ProductCategoryName);
		OtherProductTable other = parser.parseOtherProductData(reply("[{Code:O1,Name:On}]")).get(0);
		assertEquals("O1 On", other.Code + " " + other.Name);

		// The first element fills the user; the second, which has just an ID, leaves zm in place.
		UserDetailsTable user = parser.parseUserDetails(reply("[{ID:zm,Name:Zed,Designation:ZM,"
				+ "MarketCode:Z11,MarketName:North},{ID:other}]"));
		assertEquals("zm Zed ZM Z11 North", String.join(" ", user.getID(), user.getName(),
				user.getDesignation(), user.getMarketCode(), user.getMarketName()));
		assertTrue(parser.parseUserAuth(reply("true")));
		assertTrue(parser.parseIsSaved(reply("true")));
	}

	@Test
	public void aBadRowEndsTheListAndABadReplyGivesNothing() throws Exception {
		// A row missing Name ends the list there: O3 is dropped although it is complete, leaving
		// only O1.
		ArrayList<OtherProductTable> others = parser.parseOtherProductData(
				reply("[{Code:O1,Name:On},{Code:O2},{Code:O3,Name:On3}]"));
		assertEquals(1, others.size());
		assertEquals("O1", others.get(0).Code);
		// A reply with no Value gives an empty list rather than throwing, and so does a doctor row
		// that lacks every field but ZoneCode.
		assertEquals(0, parser.parseCreditDueData(new JSONObject("{}")).size());
		assertEquals(0, parser.parseDoctorData(reply("[{ZoneCode:Z1}]")).size());

		// A partial user is still returned: the Name that is present is kept and the missing
		// Designation is null.
		UserDetailsTable partial = parser.parseUserDetails(reply("[{ID:zm,Name:Zed}]"));
		assertEquals("Zed", partial.getName());
		assertNull(partial.getDesignation());
		// An empty array gives a user object whose ID is null, not null itself.
		assertNull(parser.parseUserDetails(reply("[]")).getID());
		// A missing Value or a string that is not a boolean reads as false instead of throwing.
		assertFalse(parser.parseUserAuth(new JSONObject("{}")));
		assertFalse(parser.parseUserAuth(reply("'maybe'")));
		assertFalse(parser.parseIsSaved(reply("false")));
	}
}
