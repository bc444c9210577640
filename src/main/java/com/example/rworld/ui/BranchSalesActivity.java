/*
 * Shows the sales offices stored locally for a fixed company in a list. bindsalesperson fills
 * listSalesOffice from AppData before the LazyAdapter is built over it. Tapping a row starts
 * Reportparameterdatefilter with that office's sales_office code and menu_name SALESOFFICE.
 */
package com.example.rworld.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.example.rworld.adapter.LazyAdapter;
import com.example.rworld.data.AppData;
import com.norvivel.rmcl3.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BranchSalesActivity extends Activity {

		ListView expListView;
		LazyAdapter listAdapter;
		List<HashMap<String, String>> listSalesOffice;
		ProgressDialog mProg;
		
		 String salesoffice = "";
		 
		Context mContext;
		
		String LOG_TAG = "com.example.rworld";

		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.branchlist_view);

			// get the listview
			expListView = (ListView) findViewById(R.id.lvExp);
			mContext = this;
			// The listener reads listSalesOffice at click time, so the positions it gets must
			// match that list.
			expListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@SuppressLint("ShowToast")
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {

					Intent i = new Intent(BranchSalesActivity.this,Reportparameterdatefilter.class);
					i.putExtra("salesoffice",   listSalesOffice.get(position).get("sales_office"));
					i.putExtra("menu_name",  "SALESOFFICE");
					  Log.d(LOG_TAG, "Rang_branchsales"+ listSalesOffice.get(position).get("sales_office"));
					startActivity(i);
				}
			});

			// Must run before the adapter is built, since LazyAdapter receives listSalesOffice as
			// it stands at that moment.
			bindsalesperson("RMCL");

			listAdapter = new LazyAdapter(this, listSalesOffice);

			// setting list adapter
			expListView.setAdapter(listAdapter);

		}

		/**
		 * Loads the company's offices into listSalesOffice, then queries the local sales persons
		 * for each office by its sales_office code.
		 */
		private void bindsalesperson(String company) {

	     listSalesOffice = AppData.GetSalesOfficeFromLocal(company, getApplicationContext());
	     
	     List<HashMap<String, String>> listsalesPerson=  new ArrayList<HashMap<String, String>>();
	    	for( int k =0; k <listSalesOffice.size(); k++ ){
	        listsalesPerson =   AppData.GetSalesPersonFromLocal
	        	(listSalesOffice.get(k).get("sales_office"), getApplicationContext());
	    	}
	    	
	        }
}
