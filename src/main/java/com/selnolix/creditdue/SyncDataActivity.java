package com.selnolix.creditdue;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.Toast;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Fetches the credit-due rows for the session's MarketCode, puts them in place of the local rows
 * and shows the home screen again, recreated so that its totals are the new ones. Offline or on a
 * failed fetch the local rows stay.
 */
public class SyncDataActivity extends Activity {

	UserSessionManager session;
	DatabaseHelper dbHelper = new DatabaseHelper(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		session = new UserSessionManager(getApplicationContext());
		if (isOnline()) {
			new SyncData().execute(session.getUserDetails().get("MarketCode"));
		} else {
			Toast.makeText(SyncDataActivity.this, "Please Connect to internet",
					Toast.LENGTH_SHORT).show();
			finish();
		}
	}

	public boolean isOnline() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		return netInfo != null && netInfo.isConnectedOrConnecting();
	}

	protected class SyncData extends AsyncTask<String, JSONObject, Integer> {

		@Override
		protected Integer doInBackground(String... params) {
			// Stays null when the request throws, and then the local rows are not touched.
			Integer count = null;
			try {
				ArrayList<CreditDueTable> rows = new JSONParser()
						.parseCreditDueData(new RestAPI().GetCreditDueData(params[0]));
				dbHelper.DeleteAllCreditDueData();
				for (CreditDueTable r : rows) {
					dbHelper.insert(r.getDivisionCode(), r.getDivisionName(),
							r.getZoneCode(), r.getZoneName(), r.getRegeionCode(),
							r.getRegionName(), r.getMarketCode(), r.getMarketName(),
							r.getCustCode(), r.getCustNm(), r.getiAddress(),
							r.getInvoiceNo(), r.getInvoiceDate(), r.getDueAmount(),
							r.getCreditLimit(), r.getNoOfInv(), r.getDeptCd());
				}
				count = rows.size();
			} catch (Exception e) {
			}
			return count;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			Toast.makeText(SyncDataActivity.this, "Please Wait...",
					Toast.LENGTH_SHORT).show();
		}

		@Override
		protected void onPostExecute(Integer count) {
			if (count != null) {
				Toast.makeText(SyncDataActivity.this, count + " rows synced",
						Toast.LENGTH_SHORT).show();
				// CLEAR_TOP finishes the home screen below and creates it again.
				Intent i = new Intent(SyncDataActivity.this, MainActivity.class);
				i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(i);
			} else {
				Toast.makeText(SyncDataActivity.this, "Sync failed, please try again",
						Toast.LENGTH_SHORT).show();
			}
			finish();
		}
	}
}
