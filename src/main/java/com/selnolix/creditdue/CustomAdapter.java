/*
 * Feeds a list view with one row per entry of the title array and opens RegionActivity when
 * certain rows are tapped. getView builds a fresh row on each call and attaches a click listener.
 * That listener sends the row's title as the Group extra and "main" as the Form extra.
 */
package com.selnolix.creditdue;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * Adapter for the main menu list. Row i shows titles[i] over subtitles[i].
 */
public class CustomAdapter extends BaseAdapter {
	String[] titles;
	String[] subtitles;
	Context context;
	int[] imageId;
	/**
	 * The inflater is static, so every adapter instance shares the one set by the most recent
	 * constructor call.
	 */
	private static LayoutInflater inflater = null;

	/**
	 * subtitleList must be at least as long as titleList. The count comes only from the first
	 * array, so a shorter second array throws in getView.
	 */
	public CustomAdapter(MainActivity mainActivity, String[] titleList,
			String[] subtitleList) {
		titles = titleList;
		subtitles = subtitleList;
		context = mainActivity;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public class Holder {
		TextView tv1;
		TextView tv2;
	}

	@Override
	public int getCount() {
		return titles.length;
	}

	@Override
	public Object getItem(int position) {
		// The row position serves as both the item and its id; no data object is returned.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		Holder holder = new Holder();
		View rowView;

		// convertView is not reused, so each call inflates a new row.
		rowView = inflater.inflate(R.layout.list_row, null);
		holder.tv1 = rowView.findViewById(R.id.title);
		holder.tv2 = rowView.findViewById(R.id.subtitle);

		holder.tv1.setText(titles[position]);
		holder.tv2.setText(subtitles[position]);

		rowView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A row opens RegionActivity only when its title is == to one of the five literals
				// below; every branch sends the same extras, and any other title does nothing.
				if (titles[position] == "Division") {
					Intent i = new Intent(context, RegionActivity.class);
					i.putExtra("Group", titles[position]);
					i.putExtra("Form", "main");
					context.startActivity(i);
				} else if (titles[position] == "Zone") {
					Intent i = new Intent(context, RegionActivity.class);
					i.putExtra("Group", titles[position]);
					i.putExtra("Form", "main");
					context.startActivity(i);
				} else if (titles[position] == "Regions") {
					Intent i = new Intent(context, RegionActivity.class);
					i.putExtra("Group", titles[position]);
					i.putExtra("Form", "main");
					context.startActivity(i);
				} else if (titles[position] == "Markets") {
					Intent i = new Intent(context, RegionActivity.class);
					i.putExtra("Group", titles[position]);
					i.putExtra("Form", "main");
					context.startActivity(i);
				} else if (titles[position] == "Customer") {
					Intent i = new Intent(context, RegionActivity.class);
					i.putExtra("Group", titles[position]);
					i.putExtra("Form", "main");
					context.startActivity(i);
				}
			}
		});
		return rowView;
	}

}
