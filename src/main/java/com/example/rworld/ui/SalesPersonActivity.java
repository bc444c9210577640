/*
 * Lists sales offices as expandable groups, with their reps as children, both read from local
 * storage for company code RMCL. Tapping a rep shows a blocking progress dialog and starts
 * SyncData. SyncData posts the rep code to the currentlocation endpoint off the main thread,
 * parses the reply into a location and opens it with a geo: map intent. onPostExecute then closes
 * the dialog, and Back returns to MainActivity.
 */
package com.example.rworld.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import com.example.rworld.MainActivity;
import com.example.rworld.adapter.ExpandableListAdapter;
import com.example.rworld.data.AppData;
import com.example.rworld.entities.location;
import com.example.rworld.server.CloudRestClient;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norvivel.rmcl3.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class SalesPersonActivity extends Activity {
    String LOG_TAG = "com.example.rworld";
    Context mContext;
    ExpandableListAdapter listAdapter;
    ExpandableListView expListView;
    List<HashMap<String,String>> listSalesOffice;
    HashMap<String, List<HashMap<String,String>>> listSalesPerson;
    private String latitude = "";
    private String longitude = "";
    ProgressDialog mProg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.expandable_main);
        expListView = (ExpandableListView) findViewById(R.id.lvExp);
        mContext=this;
        // Returning false keeps the default expand and collapse behaviour of a group tap.
        expListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v,
                                        int groupPosition, long id) {
            	

                return false;
            }
        });

        expListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
            }
        });

        expListView.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
            @Override
            public void onGroupCollapse(int groupPosition) {
            }
        });

        expListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
                                        int childPosition, long id) {
                // The lookup takes two steps: the group position gives the office's sales_office
                // value, which keys listSalesPerson, and the child position picks the rep in that
                // list.
                String repCode=listSalesPerson.get(listSalesOffice.get(groupPosition).get("sales_office")).get(childPosition).get("rep_code") ;
                mProg = new ProgressDialog(mContext);
        		 SalesPersonActivity.this.mProg.setMessage("Loading...");
        		 // Not cancelable, so the dialog stays until onPostExecute dismisses it, which
        		 // happens even when the request fails or returns nothing.
        		 SalesPersonActivity.this.mProg.setCancelable(false);
        		 SalesPersonActivity.this.mProg.show();
        		 new SyncData(repCode).execute();
                
                
                return false;
            }
        });
        // Must run before the adapter is built, since the adapter is handed these two collections.
        bindsalesperson("RMCL");

        listAdapter = new ExpandableListAdapter(this, listSalesOffice, listSalesPerson);

        // setting list adapter
        expListView.setAdapter(listAdapter);
    }


    @Override
    public void onBackPressed() {
    	 // super.onBackPressed finishes this screen; the intent then brings MainActivity forward
    	 // with CLEAR_TOP, removing screens stacked above an existing instance.
    	 super.onBackPressed();
         Intent i = new Intent(SalesPersonActivity.this,MainActivity.class);
         i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);    
         startActivity(i);   
         finish();
    	
        
    }
    /**
     * Builds the office-to-reps map: one local query for the offices of company_code, then one per
     * office for its reps, stored under its sales_office value. Offices sharing that value end up
     * with the last list read.
     */
    private void bindsalesperson(String company_code) {
        // preparing list data
        listSalesPerson = new HashMap<String, List<HashMap<String,String> >>();
        // Adding child data
       listSalesOffice= AppData.GetSalesOfficeFromLocal(company_code,getApplicationContext());
        List<HashMap<String,String>> locallist ;


            for (int i = 0; i < listSalesOffice.size(); i++) {
                locallist = AppData.GetSalesPersonFromLocal(listSalesOffice.get(i).get("sales_office"),getApplicationContext());
                listSalesPerson.put(listSalesOffice.get(i).get("sales_office"), locallist);

            }


    }

    private class SyncData extends AsyncTask<Void, Void, Void> {
    	String repcode;
    	  public SyncData(String repcode) {
    		  this.repcode=repcode;
    		  }

        @Override
        protected void onPostExecute(Void result) {
            // Dismiss progress
        	SalesPersonActivity.this.mProg.dismiss();

        }
		String response;
		

        @Override
        protected Void doInBackground(Void... arg0) {
            try { 

            	
            	ArrayList<BasicNameValuePair> nameValuePairs = new ArrayList<BasicNameValuePair>();
                BasicNameValuePair param_REP_CODE=new BasicNameValuePair("rep_code", repcode);
                nameValuePairs.add(param_REP_CODE);
             		
		 		 // Only mContent of the reply is used; a null or empty body skips parsing, so no
		 		 // map opens.
		 		 response=CloudRestClient.doPostRequest("currentlocation", nameValuePairs).mContent;
		 		if(response!=null && !response.equals(""))
		 		{
		   	   		//parse json
		 			Gson gson = new Gson();

		            location obj = gson.fromJson(response,
		                    new TypeToken<location>(){}.getType());
		            // A geo URI with a q parameter asks a map app to pin the coordinates; latitude
		            // 12.9 and longitude 77.6 give geo:0,0?q=12.9,77.6.
		            String loc="geo:0,0?q="+obj.getLatitude()+","+obj.getLongitude();
		            startActivity(new Intent(                 
		            	     android.content.Intent.ACTION_VIEW, 
		            	     Uri.parse(loc)));
		            
		        
		        }

            } catch (Exception e) {
                // Any failure, including malformed JSON, is only printed, and the method still
                // returns so onPostExecute runs.
                e.printStackTrace();
            }
            return null;
        }

     
    }
}
