package com.selnolix.creditdue;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import java.util.ArrayList;

/**
 * Screen for doctor lookup. It reads the "Group" and "Form" extras from the launching intent, and
 * the soft keyboard starts hidden.
 */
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
	 ArrayList<DoctorTable> arraylist = new ArrayList<DoctorTable>();
	 ArrayList<UserDetailsTable> UserDetail = new ArrayList<UserDetailsTable>();
	 UserSessionManager session;
	 DatabaseHelper dbHelper = new DatabaseHelper(this);
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.activity_doctor);
			setupActionBar();
			 // The action bar is hidden after setupActionBar enables its up arrow, so the up
			 // affordance is not visible while the bar stays hidden.
			 getActionBar().setDisplayShowHomeEnabled(false);
			 getActionBar().setHomeButtonEnabled(false);
			 getActionBar().hide();
			 getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
			 session = new UserSessionManager(getApplicationContext());
			 // This local intent shadows the field, and the extras are read from it. Group and
			 // Form are null when the caller did not supply them.
			 Intent intent = getIntent();
			 Group=intent.getStringExtra("Group");
			 Form=intent.getStringExtra("Form");
			 dataName = new ArrayList<String>();
			 dataCode = new ArrayList<String>();
			 dataAddress = new ArrayList<String>();
			 listv=(ListView) findViewById(R.id.lv_region);
			 session.getUserDetails();
	            ArrayList<String> UserName = new ArrayList<String>();
	}
		
	/**
	 * getActionBar exists only from API 11, so the up arrow is enabled only on those versions.
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private void setupActionBar() {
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
		// Up goes to the parent activity declared in the manifest, in the same task.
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
