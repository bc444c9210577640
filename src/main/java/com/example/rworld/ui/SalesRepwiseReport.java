/*
 * Lists sales offices with their reps, both read from local storage for company code RMCL. Tapping
 * an office shows its name in a toast and opens Reportparameterdatefilter. Tapping a rep only
 * raises a loading dialog that the user can cancel.
 */
package com.example.rworld.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.Toast;

import com.example.rworld.adapter.ExpandableListAdapter;
import com.example.rworld.data.AppData;
import com.norvivel.rmcl3.R;

import java.util.HashMap;
import java.util.List;

public class SalesRepwiseReport extends Activity {
    String LOG_TAG = "com.example.rworld";
    Context mContext;
    ExpandableListAdapter listAdapter;
    ExpandableListView expListView;
    List<HashMap<String,String>> listSalesOffice;
    HashMap<String, List<HashMap<String,String>>> listSalesPerson;
    ProgressDialog mProg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.expandable_main);
        expListView = (ExpandableListView) findViewById(R.id.lvExp);
        mContext=this;
        expListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v,
                                        int groupPosition, long id) {
            	
            	Toast.makeText(
                        getApplicationContext(),
                        "Group Clicked " + listSalesOffice.get(groupPosition).get("sales_office")
                             , Toast.LENGTH_SHORT)
                        .show();
            	 Intent i;
        		
        		
        		
                
                // The intent carries only menu_name, with the fixed value SALESOFFICE.
                i = new Intent(SalesRepwiseReport.this,Reportparameterdatefilter.class);
                 i.putExtra("menu_name", "SALESOFFICE");
                startActivity(i);

                // Returning false lets the group still expand or collapse as usual after the
                // report screen is started.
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
                // The group position gives the office's sales_office value, which keys
                // listSalesPerson; the child position then picks the rep and its rep_code.
                String repCode=listSalesPerson.get(listSalesOffice.get(groupPosition).get("sales_office")).get(childPosition).get("rep_code") ;
                mProg = new ProgressDialog(mContext);
        		 SalesRepwiseReport.this.mProg.setMessage("Loading...");
        		 // Nothing is loaded for a rep here, so back or a tap outside closes the dialog.
        		 SalesRepwiseReport.this.mProg.setCancelable(true);
        		 SalesRepwiseReport.this.mProg.show();

               
                return false;
            }
        });
        // Fills both collections before the adapter is created from them.
        bindsalesperson("RMCL");

        listAdapter = new ExpandableListAdapter(this, listSalesOffice, listSalesPerson);

        // setting list adapter
        expListView.setAdapter(listAdapter);
    }

   
    @Override
    public void onBackPressed() {
    	 // back navigation is disabled on this screen
    	
    }
    /**
     * One local query returns the offices of company_code; each office's reps are then read and
     * stored under its sales_office value. A later office with the same value replaces the earlier
     * list.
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

    
}
