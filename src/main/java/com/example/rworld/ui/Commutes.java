/*
 * Models one commute card filled from a cursor row whose value column holds JSON.
 * extractFromCursor reads the summary fields from the commutes object, adds this card to the
 * caller's list, then calls extractDetailedCommute. That method parses the same column again and
 * hands each entry of commutes.locations to a new LocationCard together with mLocationList.
 * getTotalTimeString turns mTotalTime into hours and minutes text.
 */
package com.example.rworld.ui;

import android.content.Context;
import android.database.Cursor;

import com.example.rworld.ui.BaseConstants.ExtractJsonBaseConstants;
import com.norvivel.rmcl3.R;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Commutes extends BaseCard {
    public long mTimeStampStart ;
    public long mTimeStampEnd ;
    public double mDistanceTravelled ;
    public long mNoofLocations ;
    public String mCurrentVenueName ;
    /**
     * Created in the constructor, so it is never null when the detailed parse passes it on.
     */
    public ArrayList<LocationCard> mLocationList ;

    /**
     * Read from duration; getTotalTimeString treats it as milliseconds.
     */
    public long mTotalTime ;


    public Commutes() {
        mLocationList= new ArrayList<LocationCard>();

    }

    /**
     * Whole hours and leftover whole minutes are formatted with the s_hrs and s_mins strings, and
     * seconds are dropped. Example: 5,430,000 ms is 5430 s; 5430/3600 gives 1 hour and
     * (5430%3600)/60 gives 30 minutes, each part followed by a space. A zero part is left out, so
     * anything under 60 s returns an empty string.
     */
    public String getTotalTimeString(Context context){
        StringBuilder timeBuilder=new StringBuilder();
        long timeInSecond=mTotalTime/1000;
        if(0!=timeInSecond/3600){
            timeBuilder.append(String.format(Locale.getDefault(), context.getString(R.string.s_hrs), timeInSecond / 3600).trim());
            timeBuilder.append(" ");
        }
        if(0!=((timeInSecond%3600)/60)){
            timeBuilder.append(String.format(Locale.getDefault(), context.getString(R.string.s_mins), (timeInSecond % 3600) / 60).trim());
            timeBuilder.append(" ");
        }

        return timeBuilder.toString();
    }

    @Override
    public int getType() {
        return TYPE.COMMUTE;
    }

    public void extractDetailedCommute(Context context, Cursor cardData) throws JSONException {

        if (cardData != null) {
            int index = cardData.getColumnIndex("value");
            JSONObject data = new JSONObject(cardData.getString(index));
            SoftReference<JSONObject> jSonData = new SoftReference<JSONObject>(data);
            if (jSonData == null || jSonData.get() == null)
                return;
            // Only a record with a commutes object holding a locations key is expanded; otherwise
            // nothing changes. A commutes value that is not an object makes getJSONObject throw
            // JSONException.
            if (jSonData.get().has(ExtractJsonBaseConstants.COMMUTES)&& jSonData.get().getJSONObject(ExtractJsonBaseConstants.COMMUTES) != null
                    && jSonData.get().getJSONObject(ExtractJsonBaseConstants.COMMUTES).has("locations")) {
                //Get an array of locations
                SoftReference<JSONArray> locations = new SoftReference<JSONArray>(jSonData.get().getJSONObject(ExtractJsonBaseConstants.COMMUTES).getJSONArray("locations"));
                for (int index1 = 0; index1 < locations.get().length(); index1++) {
                    // Pick each object in location array
                    JSONObject diaryDetails = locations.get().getJSONObject(index1);

                    LocationCard locationCard = new LocationCard();
                    locationCard.extractLocationFromJson(context,diaryDetails, mLocationList);
                }
            }
        }

    }

    @Override
    public void extractFromCursor(Context context, Cursor cardData, ArrayList<BaseCard> card) throws JSONException {


        if (cardData != null) {
            int index = cardData.getColumnIndex("value");
            JSONObject data = new JSONObject(cardData.getString(index));
            SoftReference<JSONObject> jSonData = new SoftReference<JSONObject>(data);
            if (jSonData == null || jSonData.get() == null)
                return;
            // getLong, getDouble and getString throw JSONException on a missing key, so a record
            // lacking any summary field is rejected before the card is added.
            SoftReference<JSONObject> jSONObject = new SoftReference<JSONObject>(jSonData.get().getJSONObject(ExtractJsonBaseConstants.COMMUTES));
            mTimeStampStart =  jSONObject.get().getLong("timestamp_start");
            mTimeStampEnd  =  jSONObject.get().getLong("timestamp_end");
            mDistanceTravelled =     jSONObject.get().getDouble(ExtractJsonBaseConstants.TOTAL_DISTANCE);
            if(jSONObject.get().has("locations")){
                // With no locations array this keeps its previous value, 0 for a new card.
                mNoofLocations= jSONObject.get().getJSONArray("locations").length();
            }
            mCurrentVenueName = jSONObject.get().getString("venue_name");
            // A missing duration falls back to 65535.
            mTotalTime=jSONObject.get().optLong("duration",65535L);
              // Added before the detailed parse, so if that parse throws, the card stays in the
              // list with its summary fields set.
              card.add(this);
             extractDetailedCommute(context,cardData);
        }
    }



}
