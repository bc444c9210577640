/*
 * Fetches chart data from a server for the report named in the launching intent and opens it as a
 * pie chart. onCreate reads the menu_name, salesoffice, from_date and to_date extras and the
 * phone's device id. When menu_name is present, it shows a non-cancelable progress dialog and
 * starts SyncData. SyncData posts these values to the chartdet endpoint in the background and
 * turns the JSON reply into value, label and random colour arrays. In onPostExecute it passes them
 * to BudgetPieChart, starts the returned chart intent and closes the dialog.
 */
package com.example.rworld.chart;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.example.rworld.MainActivity;
import com.example.rworld.entities.chartvalues;
import com.example.rworld.server.CloudRestClient;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.apache.http.message.BasicNameValuePair;

public class ChartActivity extends Activity  {
	
	/**
	 * These fields carry the intent extras into SyncData; a missing salesoffice or date is stored
	 * as an empty string, so it is still sent as a form value.
	 */
	String menu_name;
	String salesoffice;
	String to_date;
	String from_date;
	Context mContext;
	Activity mActivity;
	ProgressDialog mProg;
	String LOG_TAG="com.example.rworld";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mContext=this;
		mActivity =this;

		int version=Build.VERSION.SDK_INT;
		Log.d(LOG_TAG,"version:"+String.valueOf(version));
		if (version >= Build.VERSION_CODES.GINGERBREAD) {
			// permitAll turns off the thread policy checks for this thread, so disk or network
			// work on the main thread is not flagged.
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
			StrictMode.setThreadPolicy(policy);
			 }
		// From API 19 the block runs through runOnUiThread and starts SyncData, which posts the
		// chartdet request off the UI thread. Older versions only start SyncData.
		if (version>=Build.VERSION_CODES.KITKAT)
		{
			runOnUiThread(new Runnable() {
		    public void run() {
			// These locals shadow the fields and only feed the log lines below; SyncData is given
			// the field values.
			String menu_name="";
			String salesoffice="";
			
			Log.d(LOG_TAG,"webview");
			TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
			// getDeviceId reads the telephony device identifier, which SyncData sends as the
			// imeino parameter.
			final String imeino = telephonyManager.getDeviceId();
			Bundle bundle = getIntent().getExtras();
			if (bundle.getString("menu_name") != null) {
				ChartActivity.this.menu_name = bundle.getString("menu_name");
				
				// The dialog exists only when menu_name is present, and only then is SyncData
				// started.
				mProg = new ProgressDialog(mContext);
				mProg.setMessage("Loading...");
				mProg.setCancelable(false);
				mProg.show();
				
				if(bundle.getString("salesoffice")!=null)
				{
				ChartActivity.this.salesoffice=bundle.getString("salesoffice");
				}
				else
				{
					ChartActivity.this.salesoffice="";
				}
				
				if(bundle.getString("from_date")!=null)
				{
				from_date=bundle.getString("from_date");
				}
				else
				{
					from_date="";
				}
				if(bundle.getString("to_date")!=null)
				{
				to_date=bundle.getString("to_date");
				}
				else 
				{
					to_date="";
				}
				menu_name=ChartActivity.this.menu_name;
				salesoffice=ChartActivity.this.salesoffice;
		Log.d(LOG_TAG,"123");
				}
			
		try{
			Log.d(LOG_TAG,"hai"+menu_name);
			Log.d(LOG_TAG,"hai"+imeino);
			Log.d(LOG_TAG,"hai"+salesoffice);
		
			// The dialog stays up until onPostExecute, when the background request is done. As on
			// older versions, nothing is fetched when menu_name is missing.
			if (ChartActivity.this.menu_name != null) {
			new SyncData(imeino,ChartActivity.this.menu_name,ChartActivity.this.salesoffice,from_date,to_date).execute();
			}
			}
		catch(Exception e)
			{
			Log.d(LOG_TAG,"errorwebview");
			e.printStackTrace();
			}
		}
		});
		}
		else
		{
		TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		final String imeino = telephonyManager.getDeviceId();
		Bundle bundle = getIntent().getExtras();
		if (bundle.getString("menu_name") != null) {
			menu_name = bundle.getString("menu_name");
			
			mProg = new ProgressDialog(mContext);
			mProg.setMessage("Loading...");
			mProg.setCancelable(false);
			mProg.show();
		if(bundle.getString("salesoffice")!=null)
				{
				salesoffice=bundle.getString("salesoffice");
				}
				else
				{
					salesoffice="";
				}
				
				if(bundle.getString("from_date")!=null)
				{
				from_date=bundle.getString("from_date");
				}
				else
				{
					from_date="";
				}
				if(bundle.getString("to_date")!=null)
				{
				to_date=bundle.getString("to_date");
				}
				else 
				{
					to_date="";
				}
			
			new SyncData(imeino,menu_name,salesoffice,from_date,to_date).execute();
		}
		}
	}
	@Override
	public void onBackPressed() {
	    super.onBackPressed(); 
	    Intent i = new Intent(this, MainActivity.class);
	    // FLAG_ACTIVITY_CLEAR_TOP removes any activities above an existing MainActivity in the
	    // task, and finish then closes this screen.
	    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	    startActivity(i);
	    finish();
	}
	/**
	 * Runs the chartdet request off the UI thread and stores the parsed arrays for onPostExecute.
	 * If the response is empty or parsing fails, the three arrays stay null and no chart opens.
	 */
	private class SyncData extends AsyncTask<Void, Void, Void> {
		/**
		 * Raw body of the chartdet reply; the three arrays below are index-aligned, with one entry
		 * per parsed chartvalues element.
		 */
		String response;
		double valuesarray[];
		int colorsarray[];
		String labelsarray[];
		String imeino,menu_name,salesoffice,from_date,to_date;
		public SyncData(String p_imeino, String p_menu_name,
		String p_salesoffice,String p_fromdate,String p_todate) {
		imeino=p_imeino;
		menu_name=p_menu_name;
		salesoffice=p_salesoffice;
		from_date=p_fromdate;
		to_date=p_todate;
		}
		protected void onPostExecute(Void paramVoid) {	     
			
			final IDemoChart[] mCharts = new IDemoChart[] {
					new BudgetPieChart() };
					// Only valuesarray is checked, because doInBackground sets all three arrays
					// together or none of them.
					if (valuesarray != null) {
					Intent intent = mCharts[0].execute(getApplicationContext(),valuesarray,colorsarray,labelsarray);
			    
			      startActivity(intent);
					}
		
			   // Runs whether or not a chart opened; mProg is already set here because SyncData is
			   // only started after the dialog is created.
			   mProg.dismiss();
			 }

		protected Void doInBackground(Void... arg0) {
			try {
				ArrayList<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
				BasicNameValuePair reportTypePair = new BasicNameValuePair("report_type", menu_name);
				params.add(reportTypePair);
				BasicNameValuePair imeinoPair = new BasicNameValuePair("imeino", imeino);
				params.add(imeinoPair);
				BasicNameValuePair salesofficePair = new BasicNameValuePair("salesoffice", salesoffice);
				params.add(salesofficePair);
				BasicNameValuePair fromdatePair = new BasicNameValuePair("fromdate", from_date);
				params.add(fromdatePair);
				BasicNameValuePair todatePair = new BasicNameValuePair("todate", to_date);
				params.add(todatePair);
				// mContent of the returned object is the reply body; an exception anywhere in this
				// block is caught below and leaves the arrays null.
				response=CloudRestClient.doPostRequest("chartdet", params).mContent;
				Log.d(LOG_TAG,"chart_7"+response);
				if (response != null && !response.equals("")) 
				{
				Log.d(LOG_TAG,"Rang_chart");
				Gson gson = new Gson(); 
				// The reply must be a JSON array of chartvalues objects; for example, two elements
				// with values 40 and 60 give values {40, 60}, their two labels and two random
				// colours.
				List<chartvalues> listchartvalue  = gson.fromJson(response, new TypeToken<List<chartvalues>>() {}.getType());
				Log.d(LOG_TAG,String.valueOf(listchartvalue.size()));
				String labels[] = new String[listchartvalue.size()];
				double values[]=new double[listchartvalue.size()];
				int colorsval[]=new int[listchartvalue.size()];
				for(int i=0;i<listchartvalue.size();i++)
				{
				values[i]=listchartvalue.get(i).getValue();
				labels[i]=listchartvalue.get(i).getLabel();
				// Colours are picked fresh for each request, so slice colours change every time
				// the chart opens, and two slices can get the same or similar colours.
				colorsval[i]=getcolor();
				Log.d(LOG_TAG,String.valueOf(values[i]));
				}
			    valuesarray=values;
				colorsarray=colorsval;
				labelsarray=labels;
				
				
				}
				Log.d(LOG_TAG,"4566");
			}
			catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}
	}
	
	 public int getcolor()
	 {
	 // Each channel is drawn from 0 to 255 inclusive, since nextInt(256) never returns 256.
	 Random r =new Random();
	 return Color.rgb(r.nextInt(256),r.nextInt(256),r.nextInt(256));
	 }

	
}
