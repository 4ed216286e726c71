/*
 * Shows DoctorTable records as ListView rows and narrows them by search text. The constructor
 * keeps the caller's list as the shown list and takes a private copy of all doctors. filter clears
 * and refills the shown list from that copy, so the caller's list changes with it, and then tells
 * the view to redraw.
 */
package com.selnolix.creditdue;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class DoctortListAdapter extends BaseAdapter {

	LayoutInflater inflater;
	/**
	 * The caller's list itself, not a copy; getCount, getItem and getView all read it.
	 */
	private List<DoctorTable> doctorList = null;
	/**
	 * Snapshot taken at construction; filter never changes it, so it is the fixed base of every
	 * search.
	 */
	private ArrayList<DoctorTable> allDoctors;
	/**
	 * Caches a row's three text views so recycled rows skip findViewById.
	 */
	public class ViewHolder {
		TextView Htitle, Hsubtitle,Hsubtitle2;
	}

	public DoctortListAdapter(Activity activity,
			List<DoctorTable> doctorList) {
		mContext = activity;
		this.doctorList  = doctorList;
		inflater = LayoutInflater.from(mContext);
		this.allDoctors = new ArrayList<DoctorTable>();
		this.allDoctors.addAll(doctorList);

	}

	@Override
	public int getCount() {
		return doctorList.size();
	}

	@Override
	public Object getItem(int position) {
		return doctorList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so the same doctor gets a different id after filtering.
		return position;
	}

	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
	}

	Context mContext;

	@Override
	public View getView(int position, View view, ViewGroup parent) {

		ViewHolder holder;
		// A null view means no row is available for reuse, so one is inflated and its holder is
		// stored as the tag.
		if (view == null) {
			holder = new ViewHolder();
			view = inflater.inflate(R.layout.marketlist_row, null);

			// Locate the TextViews in the row layout
			holder.Htitle = view.findViewById(R.id.title);
			holder.Hsubtitle = view.findViewById(R.id.subtitle);
			holder.Hsubtitle2 = view.findViewById(R.id.subtitle2);
			view.setTag(holder);

		} else {
			holder = (ViewHolder) view.getTag();
		}
		// Set the results into TextViews
		holder.Htitle.setText((doctorList.get(position).getDoctorName()));
		// A doctor code of D01 is shown as "Code- D01".
		holder.Hsubtitle.setText("Code- "+(doctorList.get(position).getDoctorCode()));
		holder.Hsubtitle2.setText((doctorList.get(position).getChamberAddress()));
		
		// Row clicks are consumed without any action
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
			}
		});
		Log.d("getView", "<<<<<<<<<<<<<<<<<<555555555>>>>>>>>>>>>>>>>");
		return view;
	}

	public void filter(String charText) {
		// Lower-cases with the device locale and compares the name and code the same way, so the
		// match ignores case.
		charText = charText.toLowerCase(Locale.getDefault());
		doctorList.clear();
		// Empty text restores every doctor in the original order.
		if (charText.length() == 0) {
			doctorList.addAll(allDoctors);
		} else {
			// For text "d01", a doctor with code "D012" is kept even when the name has no match.
			for (DoctorTable doctor : allDoctors) {
				if (doctor.getDoctorName().toLowerCase(Locale.getDefault())
						.contains(charText)) {
					doctorList.add(doctor);
				}
				else if (doctor.getDoctorCode().toLowerCase(Locale.getDefault()).contains(charText)){
					doctorList.add(doctor);
				}
			}
		}
		// Makes the ListView re-read getCount and redraw its rows.
		notifyDataSetChanged();
	}

}
