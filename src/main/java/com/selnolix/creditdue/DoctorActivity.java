/*
 * Shows the doctors of the logged-in user's market and narrows them as the user types. onCreate
 * reads the market code from the session. If the device has a network, it starts DoctorData, which
 * fetches and parses the list off the main thread; otherwise it only shows a toast and the list
 * stays empty. When the task ends, its result is copied into arraylist and shown through a
 * DoctortListAdapter. Only then is the search box wired to that adapter's filter, so text typed
 * before the load has no effect on the list.
 */
package com.selnolix.creditdue;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

public class DoctorActivity extends Activity {
	
	public static final String NAME_FIELD = "Name";
	public static final String CODE_FIELD = "Code";
	public static final String ADDRESS_FIELD = "Address";
	String ID, ZoneCode, ZoneName, Name, Designation, Year, Month, Group, Form;
	Intent intent = getIntent();
	Context context;
	EditText inputSearch;
	ArrayAdapter<String> adapterSearch;
	ListView listv;
	ArrayList<String> dataName;
	ArrayList<String> dataCode; 
	ArrayList<String> dataAddress;
	ListView lv;
	ArrayAdapter<String> adapter;
	DoctortListAdapter adapterCustom;
	DoctortListAdapter iDoctortListAdapter;
	 /**
	  * Doctors as loaded; the adapter takes this list as its shown list and filters it in place,
	  * so its contents follow the search text.
	  */
	 ArrayList<DoctorTable> arraylist = new ArrayList<DoctorTable>();
	 ArrayList<UserDetailsTable> UserDetail = new ArrayList<UserDetailsTable>();
	 /**
	  * Gives onCreate the stored user details, from which the "MarketCode" entry selects which
	  * doctors are fetched.
	  */
	 UserSessionManager session;
	 DatabaseHelper dbHelper = new DatabaseHelper(this);
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.activity_doctor);
			setupActionBar();
			 // The action bar is configured by setupActionBar first and then hidden, so its up
			 // arrow is not visible while hidden.
			 getActionBar().setDisplayShowHomeEnabled(false);
			 getActionBar().setHomeButtonEnabled(false);
			 getActionBar().hide();
			 // Keeps the soft keyboard closed when the screen opens, even though the search box is
			 // on it.
			 getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
			 session = new UserSessionManager(getApplicationContext());
			 Intent intent = getIntent();
			 // Both extras are null when the launching intent carries none.
			 Group=intent.getStringExtra("Group");
			 Form=intent.getStringExtra("Form");
			 dataName = new ArrayList<String>();
			 dataCode = new ArrayList<String>();
			 dataAddress = new ArrayList<String>();
			 listv=findViewById(R.id.lv_region);
			 HashMap<String, String> user = session.getUserDetails();
			 inputSearch = findViewById(R.id.inputSearch);
			 // Offline, no request is made and nothing retries it later, so the user must reopen
			 // the screen.
			 if (isOnline()) {
				 new DoctorData().execute(user.get("MarketCode"));
			 } else {
				 Toast.makeText(DoctorActivity.this, "Please Connect to internet", Toast.LENGTH_SHORT).show();
			 }
	}

	/**
	 * "Connecting" counts as online, so the request can still fail; DoctorData then reports the
	 * failure.
	 */
	public boolean isOnline() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		return netInfo != null && netInfo.isConnectedOrConnecting();
	}

	/**
	 * Loads the doctors of the session's market, then lists them and lets the search box filter
	 * them by name or code.
	 */
	protected class DoctorData extends AsyncTask<String, JSONObject, ArrayList<DoctorTable>> {

		@Override
		protected ArrayList<DoctorTable> doInBackground(String... params) {
			try {
				return new JSONParser().parseDoctorData(new RestAPI().GetDoctorData(params[0]));
			} catch (Exception e) {
				return null;
			}
		}

		@Override
		protected void onPostExecute(ArrayList<DoctorTable> result) {
			// Null means the load failed; an empty list is not null and simply shows no rows.
			if (result == null) {
				Toast.makeText(DoctorActivity.this, "Could not load doctors, please try again",
						Toast.LENGTH_SHORT).show();
				return;
			}
			arraylist.addAll(result);
			// The adapter keeps its own copy of all doctors as the base for every filter run.
			iDoctortListAdapter = new DoctortListAdapter(DoctorActivity.this, arraylist);
			listv.setAdapter(iDoctortListAdapter);
			// Attached only after the adapter exists, since the watcher calls into it on each
			// change.
			inputSearch.addTextChangedListener(new TextWatcher() {
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					// Each change refilters from the full copy, so deleting characters widens the
					// list again.
					iDoctortListAdapter.filter(s.toString());
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}

				@Override
				public void afterTextChanged(Editable s) {
				}
			});
		}
	}
		
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private void setupActionBar() {
		// getActionBar and the up arrow exist only from API 11 on, so older devices skip this.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			getActionBar().setDisplayHomeAsUpEnabled(true);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.doctor, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean status;
		switch (item.getItemId()) {
		// Goes to the parent activity declared for this one, as NavUtils resolves it.
		case android.R.id.home:
			NavUtils.navigateUpFromSameTask(this);
            status = true;
            break;
        default:
            status = super.onOptionsItemSelected(item);
            break;
		}
		return status;
	}

}
