/*
 * A location-history screen where picking a date and fetching are separate steps. onCreate reads
 * the rep code from the intent and opens a date picker when the text field is tapped. The image
 * button shows a progress dialog that cannot be cancelled and starts a locationresponse task with
 * the stored rep code and date. The task posts both values to the server in the background, then
 * on the UI thread parses the JSON list into LocationCard objects, spent time included, and shows
 * them through LocationAdapter. The static picker fragment shares fromdate and edittext1 through
 * static fields, and Back returns to SalesPersonHistoryActivity with the activities above it
 * cleared.
 */
package com.example.rworld.ui;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;

import com.example.rworld.adapter.LocationAdapter;
import com.example.rworld.entities.LocationHistory;
import com.example.rworld.server.CloudRestClient;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.norvivel.rmcl3.R;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.apache.http.message.BasicNameValuePair;

public class LocationActivitynew extends FragmentActivity{
	static LocationActivitynew activityInstance;
	static EditText edittext1;
	/**
	 * Static, and set only when a REP_CODE extra is present, so otherwise it keeps an earlier
	 * launch's value, or null on the first.
	 */
	private static String rep_code;
	private static String TAG = "com.example.rworld.ui";
	static Commutes Commutes;
	/**
	 * Stays null until the first date pick; the fetch button passes whatever it holds at the
	 * moment it is pressed.
	 */
	private static String fromdate;
     Context mContext;
	LocationAdapter adapter;
	ListView list;
	 static ProgressDialog mProg;
	private Uri todoUri;
	private static String maddress;
	
@Override
protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	try {
			setContentView(R.layout.activity_commutenew);
			mContext = this;
			list= (ListView) findViewById(R.id.activity_commute_travel_layout);
			
			Bundle bundle = getIntent().getExtras();
			Log.d(TAG, "");
			if(bundle.getString("REP_CODE")!=null){
				// Surrounding whitespace is trimmed before the code is sent.
				rep_code =  bundle.getString("REP_CODE").toString().trim();
				
		}
			edittext1 = (EditText) findViewById(R.id.edittext1);
	// referring to the edit text
			edittext1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					
					DialogFragment newFragment = new SelectDateFragment();
					newFragment.show(getSupportFragmentManager(), "DatePicker");
	
					}
				});
			 ImageButton fetchButton = (ImageButton) findViewById(R.id.imageButton1);

			 fetchButton.setOnClickListener(new View.OnClickListener() {

			     @Override
			     public void onClick(View arg0) {
				  		 Log.d(TAG, "after");
				  		 // A new dialog on each press; because it cannot be cancelled, it blocks
				  		 // the screen until onPostExecute dismisses it.
				  		 mProg = new ProgressDialog(mContext);
								mProg.setMessage("Loading...");
								mProg.setCancelable(false);
						mProg.show();
					  	// Reads the static values at press time, so the latest picked date is
					  	// sent; each press needs a new task because an AsyncTask can execute only
					  	// once.
					  	locationresponse task = new locationresponse(rep_code,fromdate);
					  
					  	task.execute();
					  	   }

			 });
			 
			 Log.d(TAG, "done");
			
			} catch (Exception e) {
				e.printStackTrace();		
			}
		
}
/**
 * With FLAG_ACTIVITY_CLEAR_TOP, an existing SalesPersonHistoryActivity in the task is brought
 * forward and the activities above it are removed, instead of a second copy being stacked.
 */
@Override
public void onBackPressed() {
	super.onBackPressed();
	Intent intent = new Intent(this, SalesPersonHistoryActivity.class);
	intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	startActivity(intent);
	finish();
}


 
 public static LocationActivitynew getActivityInstance() {
     return activityInstance;
 }

 public static void populateSetDate() {
	 
	 
	 }

	public void selectDate(View view){
		DialogFragment newFragment = new SelectDateFragment();
		newFragment.show(getSupportFragmentManager(), "DatePicker");
	}
	 /**
	  * Static, so it reaches the activity only through static fields; unlike LocationActivity,
	  * choosing a date sends no request.
	  */
	 public static class SelectDateFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener{

			
			public SelectDateFragment() {
			}

			@Override
			public Dialog onCreateDialog(Bundle savedInstanceState) {
				final Calendar c = Calendar.getInstance();
				int yy = c.get(Calendar.YEAR);
				int mm = c.get(Calendar.MONTH);
				int dd = c.get(Calendar.DAY_OF_MONTH);
				return new DatePickerDialog(getActivity(), this, yy, mm, dd);
			}

			@Override
			public void onDateSet(DatePicker view, int yy, int mm, int dd) {
				
				
				// Months are zero-based: dd = 9 and mm = 0 give "9/1/" followed by the year, with
				// no zero padding.
				fromdate = dd+"/"+(mm+1)+"/"+yy;
				
				edittext1.setText(dd + "/" + (mm+ 1) + "/" + yy);
			}
		}
	
/**
 * Returns "" when the lookup throws, returns null or finds nothing; otherwise it returns every
 * line of the first address, each followed by a newline, with the inclusive getMaxAddressLineIndex
 * as the loop bound.
 */
private String getCompleteAddressString(double LATITUDE, double LONGITUDE) {
        String strAdd = "";
        Geocoder geocoder = new Geocoder(this, Locale.getDefault());
        try {
            List<Address> addresses = geocoder.getFromLocation(LATITUDE, LONGITUDE, 1);
            if (addresses != null) {
                if (addresses.size() > 0) {
                    Address returnedAddress = addresses.get(0);
                    StringBuilder strReturnedAddress = new StringBuilder("");
  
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

class locationresponse extends AsyncTask<Void,Void,Void>{
	String response="";
	String repcode="";
	String date=""; 
	/**
	 * Leaves rep code and date as empty strings.
	 */
	public locationresponse() {
	}

	public locationresponse(String repcode,String date) {
		this.repcode=repcode;
		this.date =date;
	}

	@Override
	protected Void doInBackground(Void... params) {
		String repcode =this.repcode;
		try {
			
			Log.d(TAG,repcode);
			Log.d(TAG,date);
			ArrayList<BasicNameValuePair> mData = new ArrayList<BasicNameValuePair>();
			BasicNameValuePair nameData = new BasicNameValuePair("rep_code", repcode);
			mData.add(nameData);
			
			BasicNameValuePair dateData = new BasicNameValuePair("date", date);
			mData.add(dateData);
			
			// Posts rep_code and date as form pairs; any exception thrown here is caught below and
			// leaves response as "".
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
			// Dismissed before parsing, so the blocking dialog closes whatever the reply holds.
			mProg.dismiss();
			Gson gson = new Gson();
			  // The anonymous TypeToken subclass keeps the List<LocationHistory> type that erasure
			  // would lose.
			  Type listType = new TypeToken<List<LocationHistory>>() {}.getType();
			  List<LocationHistory> locationList = null;
			  try {
				  locationList = gson.fromJson(response, listType);
			  } catch (JsonSyntaxException e) {
				  e.printStackTrace();
			  }
			  // Gson gives null for an empty reply and a reply that is not JSON is taken as none,
			  // so a failed request keeps the previous list; the dialog was already dismissed above.
			  if(locationList!=null){
				 // A new Commutes for each reply, so cards from an earlier date are dropped.
				 Commutes= new Commutes();
			  for(int i=0;i<locationList.size();i++){	  
					LocationCard locationCard = new LocationCard();
					locationCard.mLatitude = locationList.get(i).getmLatitude();
					locationCard.mLongitude = locationList.get(i).getmLongitude();
			  Log.d(TAG, "location"+String.valueOf(locationList.get(i).getmLongitude()));
					locationCard.mstaymins = locationList.get(i).getmstaymins();
					locationCard.mInTime = locationList.get(i).getmInTime();
					locationCard.mOutTime = locationList.get(i).getmOutTime();
					// This screen also copies the spent time into each card.
					locationCard.mspenttime = locationList.get(i).getMspenttime();
Log.d(TAG,String.valueOf(locationCard.mstaymins));
					locationCard.mVenueName = locationList.get(i).getmVenueName();
			Commutes.mLocationList.add(locationCard);
		  }
			  // A new adapter replaces the list's previous content.
			  adapter = new LocationAdapter(LocationActivitynew.this,Commutes);
			  list.setAdapter(adapter);
				list.refreshDrawableState();
			  }
		
	}
}


}
