/*
 * Lets the user pick a date and then loads a rep's location history for that date from the server,
 * showing each visit as a card in a list. onCreate reads the rep code from the launching intent
 * and prepares the progress dialog. The date picker fragment writes the chosen date into the text
 * field and a static field, then calls populateSetDate, which starts a new locationresponse task.
 * The task posts the rep code and date in the background and, back on the UI thread, parses the
 * JSON reply into LocationHistory entries, copies them into LocationCard objects and binds them
 * through LocationAdapter. Static fields carry state between the static fragment and the activity
 * instance, so onCreate must have run before a date is picked.
 */
package com.example.rworld.ui;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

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

import org.apache.http.message.BasicNameValuePair;

public class LocationActivity extends FragmentActivity{
	/**
	 * Static so the static populateSetDate can read it; only a non-null REP_CODE extra replaces
	 * it, so a launch without one keeps the code from an earlier launch.
	 */
	static String rep_code="";
	static Commutes Commutes;
private static String TAG = "com.example.rworld.ui";
	static EditText mEdit;
	static String fromdate="";
	static Context mContext;
	LocationAdapter adapter;
	/**
	 * Set in onCreate because the static populateSetDate needs an enclosing instance to create the
	 * inner locationresponse task.
	 */
	static LocationActivity activityInstance;
	ListView list;
	 static ProgressDialog mProg;
	static locationresponse locationresponse;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
				setContentView(R.layout.locationdate);
				// Must be set before the ProgressDialog below is built from it.
				mContext = this;
				
				mEdit   = (EditText)findViewById(R.id.editText1);
				Bundle bundle = getIntent().getExtras();
		
					if(bundle.getString("REP_CODE")!=null){
						Toast.makeText(this, bundle.getString("REP_CODE"), Toast.LENGTH_LONG).show();
						rep_code = bundle.getString("REP_CODE");
					
				}
				// An unstarted task with empty values; populateSetDate replaces it before any
				// request runs.
				locationresponse = new locationresponse("","");
				
				list= (ListView) findViewById(R.id.activity_commute_travel_layout);
				activityInstance = this;
				mProg = new ProgressDialog(mContext);
				mProg.setMessage("Loading...");
				mProg.setCancelable(true);
				
			} catch (Exception e) {
				e.printStackTrace();		
			}
	}
	/**
	 * Only opens the picker; the chosen date is handled in SelectDateFragment.onDateSet.
	 */
	public void selectDate(View view){
		DialogFragment newFragment = new SelectDateFragment();
		newFragment.show(getSupportFragmentManager(), "DatePicker");
	}

	/**
	 * Static, so it has no enclosing activity and reaches it only through the static mEdit,
	 * fromdate and populateSetDate.
	 */
	public static class SelectDateFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener{

		
		public SelectDateFragment() {
		}

		@Override
		public Dialog onCreateDialog(Bundle savedInstanceState) {
			// The picker opens on today's date.
			final Calendar c = Calendar.getInstance();
			int yy = c.get(Calendar.YEAR);
			int mm = c.get(Calendar.MONTH);
			int dd = c.get(Calendar.DAY_OF_MONTH);
			return new DatePickerDialog(getActivity(), this, yy, mm, dd);
		}

		@Override
		public void onDateSet(DatePicker view, int yy, int mm, int dd) {
			// Calendar months are zero-based, hence mm + 1: picking 5 March of year Y gives mm = 2
			// and the text 5/3/Y, with no zero padding.
			mEdit.setText(dd + "/" + (mm + 1) + "/" + yy);
			
			fromdate = dd+"/"+(mm+1)+"/"+yy;
			// Every pick sends a request at once, with no separate fetch step.
			populateSetDate();
		}
	}
	public static void populateSetDate() {
		// Dismissed again in onPostExecute.
		mProg.show();
		// an AsyncTask can only be executed once, so each request needs a fresh task
		locationresponse = activityInstance.new locationresponse(rep_code,fromdate);
		locationresponse.repcode=rep_code;
		locationresponse.date=fromdate;
		locationresponse.execute();
		
	}
	/**
	 * One POST per instance: doInBackground runs on a worker thread, and onPostExecute runs on the
	 * UI thread, where the list may be touched.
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
				
				BasicNameValuePair dateData = new BasicNameValuePair("date", date);
				mData.add(dateData);
				
				// Posts the form pairs rep_code and date to "locationhistory"; any exception
				// thrown here is caught below and leaves response at its earlier value.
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
				// Dismissed before parsing so the dialog closes whatever the reply holds.
				mProg.dismiss();
				Gson gson = new Gson();
				  // The anonymous TypeToken subclass keeps the generic type List<LocationHistory>,
				  // which erasure would otherwise lose.
				  Type listType = new TypeToken<List<LocationHistory>>() {}.getType();
				  // Gson yields null for an empty reply and a reply that is not JSON is taken as
				  // none, so after a failed request the old list stays and only the dialog is
				  // dismissed.
				  List<LocationHistory> locationList = null;
				  try {
					  locationList = gson.fromJson(response, listType);
				  } catch (JsonSyntaxException e) {
					  e.printStackTrace();
				  }
				  if(locationList!=null){
					 // A new Commutes for each reply, so cards from an earlier date are not mixed
					 // with the new ones.
					 Commutes= new Commutes();
				  // One card per history entry, in the order of the reply.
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
				  // A new adapter replaces whatever the list showed before.
				  adapter = new LocationAdapter(LocationActivity.this,Commutes);
				  list.setAdapter(adapter);
					list.refreshDrawableState();
				  }
			
		}
	}

}
