/*
 * Lists the location cards held by a Commutes object in a list view, in reverse list order,
 * filling one item layout per card. getCount and getItem both read mCard.mLocationList directly on
 * each call, so the adapter keeps no copy of its own. Tapping a row's place name hands that card's
 * coordinates to a map viewer through an ACTION_VIEW intent.
 */
package com.example.rworld.adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.rworld.ui.Commutes;
import com.example.rworld.ui.LocationCard;
import com.norvivel.rmcl3.R;

public class LocationAdapter extends BaseAdapter {
	private Commutes mCard;
	/**
	 * Static, so each new adapter replaces the inflater shared by all instances with one from its
	 * own activity.
	 */
	private static LayoutInflater inflater = null;
	private Activity activity;
	private static String TAG = "com.example.rworld.ui";
	public LocationAdapter(Activity activity,Commutes commutes) {
		this.activity = activity;
		inflater = (LayoutInflater) this.activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
	    this.mCard=commutes;
		Log.d("com.example.rworld","done");
	  }

	@Override
	public int getCount() {
		return mCard.mLocationList.size();
	}

	@Override
	public Object getItem(int position) {
		// items are shown newest first
		int positionnew = (getCount()-1)-position;
		return mCard.mLocationList.get(positionnew);
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		View vi = view;
		if (vi == null) {
			vi = inflater.inflate(R.layout.layout_instinct_commute_item, null);
		}
		TextView mTextViewTimeSpent = (TextView) vi.findViewById(R.id.instincts_commute_event_speed_info_text);
		TextView mTextViewCalendarText = (TextView) vi.findViewById(R.id.instincts_commute_event_time_text);
		TextView mTextViewPlace = (TextView) vi.findViewById(R.id.instincts_commute_event_info_top);
		TextView mTextViewAddress = (TextView) vi.findViewById(R.id.instincts_commute_place_text);
		TextView mTextViewTravelDetail = (TextView) vi.findViewById(R.id.instincts_commute_event_info);
		final LocationCard locationCard = (LocationCard) getItem(position);
		mTextViewTimeSpent.setText(locationCard.mspenttime);
		mTextViewCalendarText.setText(String.valueOf(locationCard.mInTime));
		mTextViewPlace.setText(locationCard.mVenueName);
		mTextViewAddress.setText(locationCard.mAddress);
		mTextViewTravelDetail.setText(locationCard.mTravelVia);
		// A new listener is set on every bind and replaces the one from the row's previous card,
		// so a recycled row opens the coordinates of the card it now shows.
		mTextViewPlace.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View arg0) {
				// The geo URI with a 0,0 centre and a q query of latitude,longitude asks a map app
				// to search for that point; for example, 12.9 and 77.6 give geo:0,0?q=12.9,77.6.
				String uri = "geo:0,0?q=" + locationCard.mLatitude + "," +locationCard.mLongitude;
				activity.startActivity(new Intent(Intent.ACTION_VIEW,
						Uri.parse(uri)));				
		}});
		
		return vi;
	}

}
