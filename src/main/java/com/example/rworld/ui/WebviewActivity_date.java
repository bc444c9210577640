/*
 * Shows a server-built report for a date range in a WebView. onCreate reads the report name, sales
 * office and dates from the intent extras and the device ID, opens a loading dialog and starts
 * SyncData. SyncData posts those five values to the "reportdet" endpoint off the UI thread, then
 * loads the returned HTML and dismisses the dialog. Back returns to BranchSalesActivity for the
 * "SALESOFFICE" report and to MainActivity for any other.
 */
package com.example.rworld.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.webkit.WebView;

import com.example.rworld.MainActivity;
import com.example.rworld.server.CloudRestClient;
import com.norvivel.rmcl3.R;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

public class WebviewActivity_date extends Activity{
/**
 * Looked up in onCreate before the task starts; SyncData.onPostExecute writes the report into it.
 */
private WebView webView1;
Context mContext;
Activity mActivity;
String LOG_TAG="com.example.rworld";
/**
 * Shown before the request and dismissed by SyncData.onPostExecute on every outcome, including a
 * failed request.
 */
ProgressDialog mProg;
/**
 * Filled from the extras. The office and dates default to "", and menu_name stays null when its
 * extra is missing; onBackPressed reads menu_name to choose where to go.
 */
String menu_name,salesoffice,from_date, to_date;

@Override
protected void onCreate(Bundle savedInstanceState) {
super.onCreate(savedInstanceState);
setContentView(R.layout.activity_webview_date);

mContext = this;
mActivity = this;


// Picks the setup path. Both paths read the extras the same way and start the same task.
final int  version = Build.VERSION.SDK_INT; 
Log.d(LOG_TAG,"version:"+ version);
 if (version>=Build.VERSION_CODES.GINGERBREAD) {
if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
    // Lifts all thread-policy checks for this thread.
    StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
    StrictMode.setThreadPolicy(policy);
}
 }

 
 // From KitKat on, the dialog is set up through runOnUiThread; both paths fetch through SyncData.
 if (version>=Build.VERSION_CODES.KITKAT) {
		 // Runs synchronously, because onCreate is already on the UI thread.
		 this.runOnUiThread(new Runnable() {
		     public void run() {
		     		

					// The menu_name and salesoffice locals shadow the fields inside run, while the
					// plain from_date and to_date still refer to the fields.
					String imeino = "";
					String salesoffice = "";
					String menu_name = "";
			  		
			  		Log.d(LOG_TAG,"webview");
			  		TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
			  		imeino = telephonyManager.getDeviceId();
			  		Bundle bundle = getIntent().getExtras();
			  	
			  		// Without a "menu_name" extra nothing is read and, as on older versions,
			  		// nothing is fetched.
			  		if(bundle.getString("menu_name")!= null) {
			        	WebviewActivity_date.this.menu_name = bundle.getString("menu_name");

			        	String menu_name1 = bundle.getString("menu_name");
		        	
					// The WebView and dialog are set up only when a report name is present.
					webView1 =(WebView) findViewById(R.id.webview_compontent);
					mProg = new ProgressDialog(mContext);
					mProg.setMessage("Loading...");
					// The user cannot dismiss the dialog; SyncData closes it when the request is
					// done.
					mProg.setCancelable(false);
					mProg.show();
			  	    if(bundle.getString("salesoffice")!= null) {
			  	    	WebviewActivity_date.this.salesoffice= bundle.getString("salesoffice");
			  	    }else {
			  	    	WebviewActivity_date.this.salesoffice= "";
			  	    }
			  	    if(bundle.getString("from_date")!= null) {
			  	    	from_date= bundle.getString("from_date");
			  	    }else {
			  	    	from_date= "";
			  	    }
			  	    if(bundle.getString("to_date")!= null) {
			  	    	to_date= bundle.getString("to_date");
			  	    }else {
			  	    	to_date= "";
			  	    }
			  	    // Copies the fields into the shadowing locals that the SyncData call below
			  	    // reads. Without the extra they remain "", but the field check keeps the task
			  	    // from starting.
			  	    menu_name= WebviewActivity_date.this.menu_name;
			  	    salesoffice= WebviewActivity_date.this.salesoffice;
			  	    
				  		
				  		
						Log.d(LOG_TAG,"123");
						
						 }
					
				    Log.d(LOG_TAG,"hai"+menu_name); 		
				    Log.d(LOG_TAG,"hai"+imeino); 		
				    Log.d(LOG_TAG,"hai_salesoffice"+salesoffice); 		
	
		    try {
		    	
				// The request runs off the UI thread; SyncData shows the report and dismisses the
				// dialog.
				if (WebviewActivity_date.this.menu_name != null) {
				new SyncData(imeino, menu_name, salesoffice, WebviewActivity_date.this.from_date, WebviewActivity_date.this.to_date).execute();
				}
		
		    	} catch (Exception e) {
						Log.d(LOG_TAG,"errorwebview");
						e.printStackTrace();
					}  
		     }});}else{
		     
			// The older path assigns the fields directly and builds the task the same way.
			String imeino = "";
			
			TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		  	imeino = telephonyManager.getDeviceId();
			Bundle bundle = getIntent().getExtras();

	        if(bundle.getString("menu_name")!= null) {
	        	menu_name = bundle.getString("menu_name");
	        	
					webView1 =(WebView) findViewById(R.id.webview_compontent);
					
					mProg = new ProgressDialog(mContext);
					mProg.setMessage("Loading...");
					mProg.setCancelable(false);
					mProg.show();
					if(bundle.getString("salesoffice")!= null) {
				    	salesoffice= bundle.getString("salesoffice");
				    }else {
				    	salesoffice= "";
				    }
					if(bundle.getString("from_date")!= null) {
				    	from_date= bundle.getString("from_date");
				    }else {
				    	from_date= "";
				    }
					if(bundle.getString("to_date")!= null) {
				    	to_date= bundle.getString("to_date");
				    }else {
				    	to_date= "";
				    }
					SyncData task = new SyncData(imeino, menu_name, salesoffice, from_date, to_date);
	
					task.execute();
	        }
		
	}
    
		
		
}

/**
 * super.onBackPressed finishes this screen first. The report name then picks the target, which is
 * started with FLAG_ACTIVITY_CLEAR_TOP so an existing instance in the task is reused.
 */
@Override
public void onBackPressed(){ 
    super.onBackPressed();
    Log.d(LOG_TAG,"back_Rangmenu"+menu_name);

    if (menu_name.equals("SALESOFFICE")) {
    	Intent i = new Intent(this, BranchSalesActivity.class);
    	i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    	startActivity(i);
    	finish();
    	} else {
	Intent i = new Intent(this, MainActivity.class);
	i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	startActivity(i);
	finish();
    	}
}

/**
 * Posts the five parameters off the UI thread, then shows the report and dismisses the dialog on
 * it.
 */
private class SyncData extends AsyncTask<Void, Void, Void>{

	/**
	 * Written in the background and read back on the UI thread; it stays null when the post
	 * throws.
	 */
	String response;
	String imeino, menu_name,salesoffice,from_date, to_date; 
	/**
	 * Stores the values given at creation, so the request does not depend on later changes to the
	 * activity fields.
	 */
	public SyncData(String p_imeino, String p_menu_name, String p_salesoffice, String p_fromdate, String p_todate) {
		imeino = p_imeino;
		menu_name= p_menu_name;
		salesoffice= p_salesoffice;
		from_date = p_fromdate;
		to_date = p_todate;
	}

	
	@Override
	protected void onPostExecute(Void result) {
		// An empty or missing reply keeps the current page, but the dialog still closes.
		if(response != null && !response.equals("")) {
			webView1.loadDataWithBaseURL(null, response, "text/html", "UTF-8", null);
		}
		mProg.dismiss();
		
	}
	
	@Override
	protected Void doInBackground(Void... params) {
		
		try {
			// The pairs go out as report_type, imeino, salesoffice, fromdate and todate. Absent
			// optional extras are sent as "".
			ArrayList<BasicNameValuePair> params1 = new ArrayList<BasicNameValuePair>();
			
			BasicNameValuePair reporttype = new BasicNameValuePair("report_type", menu_name);
			params1.add(reporttype);

			BasicNameValuePair imeino1 = new BasicNameValuePair("imeino", imeino);
			params1.add(imeino1);
			
			BasicNameValuePair salesoffice1 = new BasicNameValuePair("salesoffice", salesoffice);
			params1.add(salesoffice1);
			
			BasicNameValuePair from_date = new BasicNameValuePair("fromdate", SyncData.this.from_date);
			params1.add(from_date);
			
			BasicNameValuePair to_date = new BasicNameValuePair("todate", SyncData.this.to_date);
			params1.add(to_date);
			
			// A failure anywhere in this block is caught below, so onPostExecute still runs and
			// dismisses the dialog.
			response= CloudRestClient.doPostRequest("reportdet", params1).mContent;
			
			Log.d(LOG_TAG,"Web_Rang"+salesoffice);
			Log.d(LOG_TAG,"Web_Rangmenu"+menu_name);
			if(response != null && !response.equals("")) {
				Log.d(LOG_TAG,"Web_Rang"+salesoffice);
				Log.d(LOG_TAG,"Web_Rangmenu"+menu_name);	
				Log.d(LOG_TAG,"loading");	
				}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return null;
	}
	
	
}


}
