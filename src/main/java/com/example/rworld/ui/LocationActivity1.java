/*
 * Another screen that loads and lists a rep's location history, and can also turn coordinates into
 * a postal address. onCreate inflates the commute layout and finds the text field and list. The
 * locationresponse inner task posts a request to the server and, on the UI thread, parses the JSON
 * reply into LocationCard entries bound through LocationAdapter. getCompleteAddressString and the
 * locationname task both ask Android's Geocoder for the first address at a latitude and longitude
 * and join its lines with newlines. The task does this off the UI thread and stores the text in
 * the static maddress.
 */
package com.example.rworld.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.widget.EditText;
import android.widget.ListView;

import com.example.rworld.adapter.LocationAdapter;
import com.example.rworld.entities.LocationHistory;
import com.example.rworld.server.CloudRestClient;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norvivel.rmcl3.R;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.http.message.BasicNameValuePair;

public class LocationActivity1 extends Activity{
	/**
	 * Static, so the last list of cards outlives the activity instance; it is replaced on each
	 * parsed reply.
	 */
	static Commutes Commutes;
	

	LocationAdapter adapter;
	ListView list;
	private String rep_code,fromdate;
private static String TAG = "com.example.rworld.ui";
private Uri todoUri;
static EditText mEdit;
/**
 * Holds the address text from the latest locationname run, written on its worker thread.
 */
private static String maddress;
Context mContext;
ProgressDialog mProg;

@Override
protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
			setContentView(R.layout.activity_commute);
			mContext = this;
			Bundle bundle = getIntent().getExtras();
			
			mEdit   = (EditText)findViewById(R.id.editText1);
			list= (ListView) findViewById(R.id.activity_commute_travel_layout);
			bundle.getString("REP_CODE").toString().trim();
			bundle.getString("FROM_DATE").toString().trim();
}

 /**
  * Returns "" when the lookup throws, returns null or finds nothing; otherwise it returns every
  * address line followed by a newline, so two lines give "line0\nline1\n".
  * Geocoder.getFromLocation blocks while it looks up.
  */
 private String getCompleteAddressString(double LATITUDE, double LONGITUDE) {
        String strAdd = "";
        Geocoder geocoder = new Geocoder(this, Locale.getDefault());
        try {
            // Asks for at most one match.
            List<Address> addresses = geocoder.getFromLocation(LATITUDE, LONGITUDE, 1);
            if (addresses != null) {
                if (addresses.size() > 0) {
                    Address returnedAddress = addresses.get(0);
                    StringBuilder strReturnedAddress = new StringBuilder("");

                    // getMaxAddressLineIndex is an inclusive index, hence <=; it is -1 when there
                    // are no lines, and then the loop adds nothing.
                    for (int i = 0; i <= returnedAddress.getMaxAddressLineIndex(); i++) {
                        strReturnedAddress.append(returnedAddress.getAddressLine(i)).append("\n");
                    }
                    strAdd = strReturnedAddress.toString();
                    Log.d("My Current loction address", "" + strReturnedAddress.toString());
                }
            } else {
                Log.d("My Current loction address", "No Address returned!");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strAdd;
    }
/**
 * Posts the rep code and a date to "locationhistory" in the background, then shows the parsed
 * reply as cards on the UI thread.
 */
class locationresponse extends AsyncTask<Void,Void,Void>{
	String response="";
	String repcode="";
	String date="";
	public locationresponse(String repcode,String date) {
		this.repcode=repcode;
		this.date =date;
	}

	@Override
	protected Void doInBackground(Void... params) {
		String repcode =this.repcode;
		try {
			
			Log.d(TAG,"hai");
			ArrayList<BasicNameValuePair> mData = new ArrayList<BasicNameValuePair>();
			BasicNameValuePair nameData = new BasicNameValuePair("rep_code", repcode);
			mData.add(nameData);
			
			BasicNameValuePair dateData = new BasicNameValuePair("date", "22/09/2014");
			mData.add(dateData);
			
			// Any exception thrown here is caught below and leaves response as the empty string it
			// started with.
			response= CloudRestClient.doPostRequest("locationhistory", mData).mContent;
			Log.d(TAG,response);
		Log.d(TAG,"hai");
		
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	@Override
	protected void onPostExecute(Void result) {
			mProg.dismiss();
			Gson gson = new Gson();
			  Type listType = new TypeToken<List<LocationHistory>>() {}.getType();
			  // An empty reply makes Gson return null, which skips the list update below.
			  List<LocationHistory> locationList = gson.fromJson(response, listType);
			  if(locationList!=null){
				 // A new Commutes for each reply, so earlier cards are dropped.
				 Commutes= new Commutes();
			  for(int i=0;i<locationList.size();i++){	  
					LocationCard locationCard = new LocationCard();
					locationCard.mLatitude = locationList.get(i).getmLatitude();
					locationCard.mLongitude = locationList.get(i).getmLongitude();
					locationCard.mstaymins = locationList.get(i).getmstaymins();
					locationCard.mInTime = locationList.get(i).getmInTime();
					locationCard.mOutTime = locationList.get(i).getmOutTime();
Log.d(TAG, String.valueOf(locationCard.mstaymins));
					locationCard.mVenueName = locationList.get(i).getmVenueName();
			Commutes.mLocationList.add(locationCard);
		  }
			  // A new adapter replaces the list's previous content.
			  adapter = new LocationAdapter(LocationActivity1.this,Commutes);
			  list.setAdapter(adapter);
				list.refreshDrawableState();
			  }
		
	}
}

/**
 * Looks up the address for the coordinates given at construction, off the UI thread; the result
 * goes into maddress, not through onPostExecute.
 */
class locationname extends AsyncTask<Void,Void,Void>{
	String response="";
	String date="";
	double LATITUDE;
	double LONGITUDE;


	public locationname(double LATITUDE,double LONGITUDE) {
		this.LATITUDE=LATITUDE;
		this.LONGITUDE =LONGITUDE;
	}

	@Override
	protected Void doInBackground(Void... params) {
		try {
			String strAdd = "";
	        // Uses the enclosing activity as the Geocoder context, so the task keeps a reference
	        // to it while it runs.
	        Geocoder geocoder = new Geocoder(LocationActivity1.this, Locale.getDefault());
	        try {
	            List<Address> addresses = geocoder.getFromLocation(LATITUDE, LONGITUDE, 1);
	            if (addresses != null) {
	                Address returnedAddress = addresses.get(0);
	                StringBuilder strReturnedAddress = new StringBuilder("");

	                for (int i = 0; i <= returnedAddress.getMaxAddressLineIndex(); i++) {
	                    strReturnedAddress.append(returnedAddress.getAddressLine(i)).append("\n");
	                }
	                strAdd = strReturnedAddress.toString();
	                Log.w("My Current loction address", "" + strReturnedAddress.toString());
	            }
	        } catch (Exception e) {
	        	 }
	        // Reached after success and after any lookup failure the inner catch swallows,
	        // including an empty result list at get(0), so maddress is "" whenever no address was
	        // built.
	        maddress=strAdd;
		
		} catch (Exception e) {
			maddress = "asasas";
			e.printStackTrace();
		}
		return null;
	}
	@Override
	protected void onPostExecute(Void result) {
		
		
	}
}
}
