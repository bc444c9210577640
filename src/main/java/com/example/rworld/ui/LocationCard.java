/*
 * Holds one visited place of a commute and turns its stored durations into display text.
 * extractLocationFromJson fills the fields from one JSON object and appends the card to the
 * caller's list. getDistanceTimeString and getTotalTimeString then read those fields, treating
 * travel and stay times as milliseconds and dividing the distance by 1000 before formatting it.
 */
package com.example.rworld.ui;

import android.content.Context;
import android.database.Cursor;

import com.example.rworld.ui.BaseConstants.ExtractJsonBaseConstants;
import com.example.rworld.util.LocalizationUtils;
import com.norvivel.rmcl3.R;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class LocationCard extends BaseCard{
	public String mAddress; 
	public double mLatitude;
	public double mLongitude;
	public int mActivityType;
	public long mStayTime;
	public String mspenttime;
	public String mGeoHash;
	public long mstaymins;
	public int mEventCount;
	public String mInTime;
	public String mOutTime;
	public double mDistanceToNextLoc;
	public long mTravelTimeToNextLoc;
	public String mTravelVia;
	public String mVenueName;
		
	
	@Override
	public void extractFromCursor(Context ctx, Cursor c, ArrayList<BaseCard> cards) throws JSONException {
		
	}

	/**
	 * Fills this card from one place of a commute's "locations" and adds it to locationCards. The
	 * times are in milliseconds; the stay is the time from in to out.
	 */
	public void extractLocationFromJson(Context ctx, JSONObject json, ArrayList<LocationCard> locationCards) throws JSONException{
		mInTime = json.optString(ExtractJsonBaseConstants.IN_TIME);
		mOutTime = json.optString(ExtractJsonBaseConstants.OUT_TIME);
		// Stay is out minus in. optLong gives 0 for an absent or non-numeric key, so each side
		// defaults to 0 on its own.
		mStayTime = json.optLong(ExtractJsonBaseConstants.OUT_TIME) - json.optLong(ExtractJsonBaseConstants.IN_TIME);
		mTravelTimeToNextLoc = json.optLong(ExtractJsonBaseConstants.TRAVEL_TIME);
		// With the explicit default, a missing distance formats as zero instead of NaN.
		mDistanceToNextLoc = json.optDouble(ExtractJsonBaseConstants.DISTANCE, 0);
		mTravelVia = json.optString(ExtractJsonBaseConstants.VIA);
		mGeoHash = json.optString(ExtractJsonBaseConstants.GEOHASH);
		mVenueName = json.optString("venue_name");
		// The card adds itself, so the list holds this exact instance and each place needs its own
		// new card.
		locationCards.add(this);
	}

	@Override
	public int getType(){
		return TYPE.LOCATION;
	}
	
	/**
	 * Yields "distance, Nh Nm" with whole hours and minutes and drops leftover seconds. For
	 * example, 5400000 ms becomes 5400 s, which gives 1 hour and 30 minutes. The hour part is left
	 * out under an hour, and the minute part is left out on whole hours.
	 */
	public String getDistanceTimeString(Context ctx){
		StringBuilder sb = new StringBuilder();
		
		String distance = LocalizationUtils.getDistanceValue(ctx, mDistanceToNextLoc/1000);
		
		sb.append(distance).append(", ");
		long time = mTravelTimeToNextLoc/1000;
		
		if(0 != time/3600){
			sb.append(String.format(Locale.getDefault(), ctx.getString(R.string.s_hrs), time/3600 ).trim());
			// The separating space is added only when a minute part follows, so the text has no
			// trailing space.
			if(0 != (time%3600)/60){
				sb.append(" ");
			}
		}
		if(0 != (time%3600)/60){
			sb.append(String.format(Locale.getDefault(), ctx.getString(R.string.s_mins), (time%3600)/60 ).trim());
		}		
		return sb.toString();
	}
	
	/**
	 * Each part is followed by a space, so a non-empty result ends in one. A stay under a minute
	 * gives "". For example, 3720000 ms is 3720 s, which gives 1 hour and 2 minutes.
	 */
	public String getTotalTimeString(Context ctx){
		StringBuilder sb = new StringBuilder();
		long time = mStayTime/1000;
		if(0 != time/3600){
			sb.append(String.format(Locale.getDefault(), ctx.getString(R.string.s_hrs), time/3600 ).trim());
			sb.append(" ");
		}
		if(0 != (time%3600)/60){
			sb.append(String.format(Locale.getDefault(), ctx.getString(R.string.s_mins), (time%3600)/60 ).trim());
			sb.append(" ");
		}
		return sb.toString();
		
	}

	
}
