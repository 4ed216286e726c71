/*
 * Home screen for a logged-in user. It shows an ad banner, the user's name and post, the credit
 * due and credit limit totals for their market, and a list of item counts for each level of the
 * hierarchy below them. onCreate reads the user from UserSessionManager, wraps them in a
 * UserDetailsTable and queries DatabaseHelper for three cursors keyed by the market code. It
 * formats the totals with US digit grouping and fills the views. The first letter of the market
 * code decides which levels the list shows. The menu opens the sync, password and doctor screens,
 * and asks for confirmation before logging out or exiting.
 */
package com.selnolix.creditdue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class MainActivity extends Activity {

    /**
     * Banner view that gets a fresh ad request each time onCreate runs.
     */
    private AdView mAdView;
	public static final String Div_FIELD = "Division";
	public static final String Zon_FIELD = "Zone";
	public static final String Reg_FIELD = "Region";
	public static final String Mar_FIELD = "Market";
	public static final String Cus_FIELD = "Cust";
	public static final String DueAmt_FIELD = "DueAmount";
	public static final String LIMIT_FIELD = "CreditLimit";
	/**
	 * Keeps at most two decimals and drops a leading zero, so 3.14159 gives "3.14" and 0.5 gives
	 * ".5".
	 */
	private static DecimalFormat df2 = new DecimalFormat(".##");
	/**
	 * Set from the cursors in onCreate; if a cursor is empty they stay null and are concatenated
	 * into the labels as "null".
	 */
	String TotalDue,TotalLimit;
	String ID, Name, Designation, MarketCode, MarketName, Division, Zone, Region, Market, Cust;
	TextView Schedule;
	Context context;
	Boolean isConnected;
	ListView lv;
	Intent intent = getIntent();
	ArrayList<UserDetailsTable> UserDetail = new ArrayList<UserDetailsTable>();
	DatabaseHelper dbHelper = new DatabaseHelper(this);
	UserSessionManager session;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        
        mAdView = findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
		
		session = new UserSessionManager(getApplicationContext());
		// Shows the login status as a long toast every time the screen is created.
		Toast.makeText(getApplicationContext(), "User Login Status: " + session.isUserLoggedIn(), Toast.LENGTH_LONG).show();
		
		/*------------ checkLogin()-----------------*/
		if(session.checkLogin()){
			finish();
		}
		/*------------ Check User Login -----------*/
		if(session.isUserLoggedIn()){
		isConnected = isOnline();
		
		HashMap<String, String> user = session.getUserDetails();
    	// ID Name, Designation, MarketCode, MarketName
        ID=user.get("Username");
        Name=user.get("Name");
        Designation=user.get("Designation");
        MarketCode=user.get("MarketCode");
        MarketName=user.get("MarketName");
        
        // UserDetail holds only this entry, which is read back at index 0 to fill the labels.
        UserDetailsTable udt = new UserDetailsTable(ID, Name, Designation, MarketCode, MarketName);
        UserDetail.add(udt);
        
		Cursor curDueAmt=dbHelper.getDueAmt(MarketCode);
		Cursor curDueLimit=dbHelper.getDueLimit(MarketCode);
		Cursor curItemCount=dbHelper.itemCount(MarketCode);
        
	    if (curDueAmt!= null && curDueAmt.getCount()>0){
	        curDueAmt.moveToFirst();
	        
	        // Each row overwrites TotalDue, so the last row's value is the one shown.
	        for (int i = 0; i < curDueAmt.getCount(); i++) {
	           Long DueAmt = curDueAmt.getLong(curDueAmt.getColumnIndex("DueAmount"));
	           // Formats a whole number with US grouping, so 1234567 gives "1,234,567".
	           TotalDue=NumberFormat.getIntegerInstance(Locale.US).format(DueAmt);
	           curDueAmt.moveToNext();
	        } 
	    }else {
	        Log.d("ContactsActivity", curDueAmt.toString());
	    }curDueAmt.close();
	    
	    if (curDueLimit!= null && curDueLimit.getCount()>0){
	        curDueLimit.moveToFirst();
	        
	        for (int i = 0; i < curDueLimit.getCount(); i++) {
	           // Same pattern as the due amount: the last row's credit limit wins.
	           Long Limit = curDueLimit.getLong(curDueLimit.getColumnIndex("CreditLimit"));
	           TotalLimit=NumberFormat.getIntegerInstance(Locale.US).format(Limit);
	           curDueLimit.moveToNext();
	        } 
	    }else {
	        Log.d("ContactsActivity", curDueLimit.toString());
	    }curDueLimit.close();
	    
	    if (curItemCount!= null && curItemCount.getCount()>0){
	    	curItemCount.moveToFirst();
	        
	        for (int i = 0; i < curItemCount.getCount(); i++) {
	           // The counts are read as text and, as above, the last row supplies all five.
	           Division = curItemCount.getString(curItemCount.getColumnIndex("Division"));
	           Zone = curItemCount.getString(curItemCount.getColumnIndex("Zone"));
	           Region = curItemCount.getString(curItemCount.getColumnIndex("Region"));
	           Market = curItemCount.getString(curItemCount.getColumnIndex("Market"));
	           Cust = curItemCount.getString(curItemCount.getColumnIndex("Cust"));
	           curItemCount.moveToNext();
	        } 
	    }else {
	        Log.d("ContactsActivity", curItemCount.toString());
	    }curItemCount.close();
	    
		TextView UserName = findViewById(R.id.tvname);
		TextView Designation = findViewById(R.id.tvdesicnation);
		TextView DueAmt = findViewById(R.id.tvdueamt);
		TextView Limit = findViewById(R.id.tvdlimit);
		UserName.setText((UserDetail.get(0).getName()));
		Designation.setText((UserDetail.get(0).getDesignation())+", "+(UserDetail.get(0).getMarketName())+" ["+(UserDetail.get(0).getMarketCode())+"]");
		DueAmt.setText("Credit Due - "+TotalDue);
		Limit.setText("Limit - "+TotalLimit);
		// The first letter of the market code gives the user's level in the hierarchy
		char Level = MarketCode.charAt(0);
	    // Each level down drops the top entry; a code starting with any other letter gets no
	    // adapter, so the list stays empty.
	    if(Level == 'N'){
	    	String[] listItem = new String[] { "Division", "Zone", "Regions","Markets", "Customer"};

			// Labels and values pair by index, so a division count of 4 shows "Division" beside "4
			// Items".
			String[] values = new String[] {Division+" Items",Zone+" Items", Region+" Items",Market+" Items",Cust+" Items"};

			lv = findViewById(R.id.lv_main);
			CustomAdapter ca = new CustomAdapter(this, listItem, values);
			lv.setAdapter(ca);
	    	}
	    else if(Level == 'D'){
	    	String[] listItem = new String[] { "Zone", "Regions","Markets", "Customer"};

			String[] values = new String[] {Zone+" Items", Region+" Items",Market+" Items",Cust+" Items"};

			lv = findViewById(R.id.lv_main);
			CustomAdapter ca = new CustomAdapter(this, listItem, values);
			lv.setAdapter(ca);
	    }else if(Level == 'Z'){
	    	String[] listItem = new String[] { "Regions","Markets", "Customer"};

			String[] values = new String[] {Region+" Items", Market+" Items",Cust+" Items"};

			lv = findViewById(R.id.lv_main);
			CustomAdapter ca = new CustomAdapter(this, listItem, values);
			lv.setAdapter(ca);
	    }else if(Level == 'R'){
	    	String[] listItem = new String[] { "Markets", "Customer"};

			String[] values = new String[] {Market+" Items",Cust+" Items"};

			lv = findViewById(R.id.lv_main);
			CustomAdapter ca = new CustomAdapter(this, listItem, values);
			lv.setAdapter(ca);
	    }else if(Level == 'M'){
	    	String[] listItem = new String[] { "Customer"};

			String[] values = new String[] {Cust+" Items"};

			lv = findViewById(R.id.lv_main);
			CustomAdapter ca = new CustomAdapter(this, listItem, values);
			lv.setAdapter(ca);
	    }
	    
		}
    
    }

	/**
	 * True only when an active network exists and is connected or connecting.
	 */
	public boolean isOnline() {
	    ConnectivityManager cm = (ConnectivityManager)getSystemService(CONNECTIVITY_SERVICE);
	    NetworkInfo netInfo = cm.getActiveNetworkInfo();
	    return netInfo != null && netInfo.isConnectedOrConnecting();
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// action_cart opens the data sync screen.
		case R.id.action_cart:
			Intent i = new Intent(MainActivity.this, SyncDataActivity.class);
			startActivity(i);

			break;
		case R.id.action_pass:
			// ChangePassword
			Intent ii = new Intent(MainActivity.this, ChangePasswordActivity.class);
			startActivity(ii);

			break;
		case R.id.action_doctor:
			Intent iii = new Intent(MainActivity.this, DoctorActivity.class);
			startActivity(iii);

			break;
		// Logout runs only on "Yes"; "No" just closes the dialog.
		case R.id.action_logout:
			new AlertDialog.Builder(this).setTitle("Log out").setMessage("Are you sure you want to Log out?")
					.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
					session.logoutUser();
				}
			}).setNegativeButton("No", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
				}
			}).show();
			
			break;

		case R.id.action_exit:
			new AlertDialog.Builder(this).setTitle("Exit").setMessage("Are you sure you want to Exit?")
			.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
				// finish closes this screen, then System.exit(0) ends the whole process.
				MainActivity.this.finish();
				System.exit(0);
			}
		}).setNegativeButton("No", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
			}
		}).show();
			
			break;
		}
		// Every item, known or not, is reported as handled, so none reaches the default handler.
		return true;
	}

}
