/*
 * Turns the server's JSON replies into the app's table objects. Each list method reads the array
 * under "Value" and builds one object per element from named string fields. On a JSONException it
 * stops and returns what it built so far, so callers get an empty or partial list instead of an
 * exception; only the doctor and credit-due methods log the error. The single-value methods read
 * "Value" as a boolean, or its first element as user details.
 */
package com.selnolix.creditdue;

import android.util.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JSONParser {

	public JSONParser() {
	}

	/**
	 * A null json throws NullPointerException, which is not caught here; DoctorActivity's
	 * DoctorData turns it into a failed load.
	 */
	public ArrayList<DoctorTable> parseDoctorData(JSONObject json) {

		ArrayList<DoctorTable> data = new ArrayList<DoctorTable>();

		// A bad row ends the loop, and the rows parsed before it are returned; the error is logged.
		// A missing "Value" gives an empty list.
		try {
			JSONArray jsonArray = json.getJSONArray("Value");
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonObj = jsonArray.getJSONObject(i);
				
				// Values are passed by position, so the key order here decides which DoctorTable
				// field gets which value.
				data.add(new DoctorTable(
						jsonObj.getString("ZoneCode"),jsonObj.getString("RegeionCode"),
						jsonObj.getString("MarketCode"),jsonObj.getString("DoctorCode"),
						jsonObj.getString("DoctorName"),jsonObj.getString("ChamberAddress"),
						jsonObj.getString("PatientPerDay")));
				
			}
		} catch (JSONException e) {
			// Logged under the method name; the rows before the bad one are still returned.
			Log.d("parseDoctorData", e.getMessage());
		}
		return data;
	}

	public ArrayList<CreditDueTable> parseCreditDueData(JSONObject json) {

		ArrayList<CreditDueTable> data = new ArrayList<CreditDueTable>();

		try {
			JSONArray jsonArray = json.getJSONArray("Value");
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonObj = jsonArray.getJSONObject(i);
				
				// Seventeen keys, passed by position, so their order here fixes which constructor
				// argument each value fills.
				data.add(new CreditDueTable(
						jsonObj.getString("DivisionCode"),jsonObj.getString("DivisionName"),
						jsonObj.getString("ZoneCode"),jsonObj.getString("ZoneName"),
						jsonObj.getString("RegeionCode"),jsonObj.getString("RegionName"),
						jsonObj.getString("MarketCode"),jsonObj.getString("MarketName"),
						jsonObj.getString("CustCode"),jsonObj.getString("CustNm"),
						jsonObj.getString("iAddress"),jsonObj.getString("InvoiceNo"),
					    jsonObj.getString("InvoiceDate"),jsonObj.getString("DueAmount"),
					    jsonObj.getString("CreditLimit"),jsonObj.getString("NoOfInv"),jsonObj.getString("DeptCd")));
				
			}
		} catch (JSONException e) {
			Log.d("parseCreditDueData", e.getMessage());
		}
		return data;
	}
	
	/**
	 * Same pattern as parseDoctorData, but a JSON error is swallowed without any log.
	 */
	public ArrayList<MarketTable> parseMarketData(JSONObject json) {
		ArrayList<MarketTable> data = new ArrayList<MarketTable>();
		try {
			JSONArray jsonArray = json.getJSONArray("Value");
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonObj = jsonArray.getJSONObject(i);
				
				data.add(new MarketTable(
						jsonObj.getString("ZoneCode"),jsonObj.getString("ZoneName"),jsonObj.getString("RegeionCode"),
						jsonObj.getString("RegionName"),jsonObj.getString("MarketCode"),jsonObj.getString("MarketName"),
						jsonObj.getString("EmployeeCode"),jsonObj.getString("FullName"), jsonObj.getString("DesignationCode"), jsonObj.getString("CellPhone")));
						
				
			}
		} catch (JSONException e) {
			
		}
		return data;
	}
	
	public ArrayList<ProductTable> parseProductData(JSONObject json) {
		ArrayList<ProductTable> data = new ArrayList<ProductTable>();
		try {
			JSONArray jsonArray = json.getJSONArray("Value");
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonObj = jsonArray.getJSONObject(i);
				
				data.add(new ProductTable(
						jsonObj.getString("ProductCode"),jsonObj.getString("ProductName"),jsonObj.getString("ProductCategoryId"),
						jsonObj.getString("PackSize")));
						
				
			}
		} catch (JSONException e) {
			
		}
		return data;
	}
	
	public ArrayList<ProdCatTable> parseProdcatData(JSONObject json) {
		ArrayList<ProdCatTable> data = new ArrayList<ProdCatTable>();
		try {
			JSONArray jsonArray = json.getJSONArray("Value");
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonObj = jsonArray.getJSONObject(i);
				
				data.add(new ProdCatTable(
						jsonObj.getString("ProductCategoryId"),jsonObj.getString("ProductCategoryName")));
						
				
			}
		} catch (JSONException e) {
			
		}
		return data;
	}
	
	public ArrayList<OtherProductTable> parseOtherProductData(JSONObject json) {
		ArrayList<OtherProductTable> data = new ArrayList<OtherProductTable>();
		try {
			JSONArray jsonArray = json.getJSONArray("Value");
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonObj = jsonArray.getJSONObject(i);
				
				// Each element needs both "Code" and "Name"; a missing key ends the loop at that
				// element.
				data.add(new OtherProductTable(jsonObj.getString("Code"),jsonObj.getString("Name")));
						
				
			}
		} catch (JSONException e) {
			
		}
		return data;
	}

	public UserDetailsTable parseUserDetails(JSONObject json) {

		UserDetailsTable data = new UserDetailsTable();

		try {

			// Only the first element is read; an empty array throws and leaves every field unset.
			JSONObject jsonValue = json.getJSONArray("Value")
					.getJSONObject(0);

			// Set one by one, so a failure partway keeps the fields set before it, such as ID and
			// Name.
			data.setID(jsonValue.getString("ID"));
			data.setName(jsonValue.getString("Name"));
			data.setDesignation(jsonValue.getString("Designation"));
			data.setMarketCode(jsonValue.getString("MarketCode"));
			data.setMarketName(jsonValue.getString("MarketName"));
			
		} catch (JSONException e) {

		}

		return data;

	}

	/**
	 * A missing or non-boolean "Value" leaves the result false.
	 */
	public Boolean parseUserAuth(JSONObject json) {
		Boolean UserAuth = false;
		try {
			 UserAuth = json.getBoolean("Value");
		} catch (JSONException e) {
		}
		return UserAuth;
	}

	/**
	 * Same rule as parseUserAuth, but it returns a primitive boolean.
	 */
	public boolean parseIsSaved(JSONObject json) {
		boolean isSaved = false;

		try {
			isSaved = json.getBoolean("Value");
		} catch (JSONException e) {
		}
		return isSaved;
	}
}
