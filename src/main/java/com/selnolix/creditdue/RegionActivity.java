package com.selnolix.creditdue;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ListView;

/**
 * Lists one level's rows with their due amounts. Form "main" lists every row of the level that
 * Group names (Division, Zone, Regions, Markets, Customer); Form "sub" lists the rows under the
 * code in Group. The search box filters by name prefix.
 */
public class RegionActivity extends Activity {

	String Group, Form;
	EditText inputSearch;
	ListView listv;
	CustomListAdapter adapterCustom;
	DatabaseHelper dbHelper = new DatabaseHelper(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_region);
		Intent intent = getIntent();
		Group = intent.getStringExtra("Group");
		Form = intent.getStringExtra("Form");

		Cursor cur = "main".equals(Form) ? dbHelper.getListdataAll("All", Group)
				: dbHelper.getListdataAll(Group, Group);
		String[] code = new String[cur.getCount()];
		String[] name = new String[cur.getCount()];
		String[] dueamt = new String[cur.getCount()];
		String[] address = new String[cur.getCount()];
		for (int i = 0; cur.moveToNext(); i++) {
			code[i] = cur.getString(cur.getColumnIndex("Code"));
			name[i] = cur.getString(cur.getColumnIndex("Name"));
			dueamt[i] = cur.getString(cur.getColumnIndex("DueAmount"));
			address[i] = cur.getString(cur.getColumnIndex("iAddress"));
		}
		cur.close();

		listv = findViewById(R.id.lv_region);
		adapterCustom = new CustomListAdapter(this, code, name, dueamt, address);
		listv.setAdapter(adapterCustom);
		inputSearch = findViewById(R.id.inputSearch);
		inputSearch.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				adapterCustom.getFilter().filter(s);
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
