/*
 * Shows rows of code, name, due amount and address from four parallel arrays, opens RegionActivity
 * for a tapped row, and supports a name search through getFilter. The constructor keeps the
 * original arrays in all. performFiltering, on a worker thread, collects the names that start with
 * the typed text. publishResults, on the UI thread, copies every row whose name is in that list
 * from all into new arrays, swaps them in and refreshes the list. Because each search reads from
 * all, a new search covers every original row, not just the current result.
 */
package com.selnolix.creditdue;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import java.util.ArrayList;

public class CustomListAdapter extends BaseAdapter implements Filterable {
	String[] code;
	String[] name;
	String[] dueamt;
	String[] address;
	// Every row's four columns, kept so that a search can pick rows out of them.
	String[][] all;
	Context context;
	int[] imageId;
	/**
	 * The inflater is static, so all instances share the one set by the latest constructor call.
	 */
	private static LayoutInflater inflater = null;

	/**
	 * The other three arrays must be at least as long as codeList, or getView throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public CustomListAdapter(RegionActivity regionActivity,
			String[] codeList, String[] nameList,
			String[] dueList, String[] addressList) {
		code = codeList;
		name = nameList;
		dueamt = dueList;
		address = addressList;
		all = new String[][] { code, name, dueamt, address };
		context = regionActivity;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public class Holder {
		TextView Hcode;
		TextView Hname;
		TextView Haddress;
		TextView Hdueamt;
	}

	@Override
	public int getCount() {
		return code.length;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		Holder holder = new Holder();
		View rowView;

		rowView = inflater.inflate(R.layout.list_rowview, null);
		holder.Hname = rowView.findViewById(R.id.title);
		holder.Haddress = rowView.findViewById(R.id.subtitle);
		holder.Hcode = rowView.findViewById(R.id.code);
		holder.Hdueamt = rowView.findViewById(R.id.dueamt);
		holder.Hcode.setText(code[position]);
		holder.Hname.setText(name[position]);
		holder.Haddress.setText(address[position]);
		holder.Hdueamt.setText(dueamt[position]);

		rowView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Every branch starts RegionActivity with the row's code as Group and "sub" as
				// Form; the first letter only decides which branch runs.
				if (code[position].charAt(0) == 'R') {
					Intent i = new Intent(context, RegionActivity.class);
					i.putExtra("Group", code[position]);
					i.putExtra("Form", "sub");
					context.startActivity(i);
				} else if (code[position].charAt(0) == 'M') {
					Intent i = new Intent(context, RegionActivity.class);
					i.putExtra("Group", code[position]);
					i.putExtra("Form", "sub");
					context.startActivity(i);
				} else {
					Intent i = new Intent(context, RegionActivity.class);
					i.putExtra("Group", code[position]);
					i.putExtra("Form", "sub");
					context.startActivity(i);
				}
			}
		});
		return rowView;
	}

	@Override
	public Filter getFilter() {
		Filter filter = new Filter() {

			@Override
			protected void publishResults(CharSequence constraint,
					FilterResults results) {

				// Shows the rows whose name matched, each with its own code, amount and address.
				ArrayList<String> matched = (ArrayList<String>) results.values;
				// results.count equals the number of matching rows, since each one added its name
				// once. For example, rows named Ana, Ana and Bo searched with "a" give a count of
				// 2, and both Ana rows are copied in their original order.
				String[][] shown = new String[4][results.count];
				for (int i = 0, n = 0; i < all[1].length; i++) {
					if (matched.contains(all[1][i])) {
						for (int c = 0; c < 4; c++) {
							shown[c][n] = all[c][i];
						}
						n++;
					}
				}
				// Reassigning these four fields changes what getCount and getView read, while all
				// keeps the full data for the next search.
				code = shown[0];
				name = shown[1];
				dueamt = shown[2];
				address = shown[3];
				CustomListAdapter.this.notifyDataSetChanged();
			}

			@Override
			protected FilterResults performFiltering(CharSequence constraint) {

				FilterResults results = new FilterResults();
				ArrayList<String> FilteredArrayNames = new ArrayList<String>();

				// Collect the names that start with the lower-cased constraint.
				constraint = constraint.toString().toLowerCase();
				// An empty constraint matches every name, because every string starts with "", so
				// clearing the search brings back the full list.
				for (int i = 0; i < all[1].length; i++) {
					String dataNames = all[1][i];
					if (dataNames.toLowerCase().startsWith(
							constraint.toString())) {
						FilteredArrayNames.add(dataNames);
					}
				}

				results.count = FilteredArrayNames.size();
				results.values = FilteredArrayNames;
				Log.e("VALUES", results.values.toString());

				return results;
			}
		};

		return filter;
	}

}
