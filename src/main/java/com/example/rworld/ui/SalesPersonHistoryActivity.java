/*
 * Lists sales offices with their reps as children, both loaded from local storage for company code
 * RMCL. A tap on a rep shows a toast naming office and rep and raises a non-cancelable progress
 * dialog. It then opens LocationActivitynew with that rep's code, and onDestroy closes the dialog.
 * Back returns to MainActivity with CLEAR_TOP.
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

import com.example.rworld.MainActivity;
import com.example.rworld.adapter.ExpandableListAdapter;
import com.example.rworld.data.AppData;
import com.norvivel.rmcl3.R;

import java.util.HashMap;
import java.util.List;

public class SalesPersonHistoryActivity extends Activity {
   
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

                // The toast reads "<sales_office> : <rep_code>", built from the same
                // group-then-child lookup that feeds the intent below.
                Toast.makeText(
                        getApplicationContext(),
                        listSalesOffice.get(groupPosition).get("sales_office")
                                + " : "
                                + listSalesPerson.get(
                                listSalesOffice.get(groupPosition).get("sales_office")).get(
                                childPosition).get("rep_code"), Toast.LENGTH_SHORT).show();
                mProg = new ProgressDialog(mContext);
        		 SalesPersonHistoryActivity.this.mProg.setMessage("Loading...");
        		 // With cancel turned off, back and outside touches cannot close the dialog, so it
        		 // stays up while LocationActivitynew starts.
        		 SalesPersonHistoryActivity.this.mProg.setCancelable(false);
        		 SalesPersonHistoryActivity.this.mProg.show();
                 Intent i;
        		
        		
   			 i = new Intent(SalesPersonHistoryActivity.this,LocationActivitynew.class);
   			 
    			 i.putExtra("REP_CODE",listSalesPerson.get(listSalesOffice.get(groupPosition).get("sales_office")).get(childPosition).get("rep_code"));
    			 // FROM_DATE is sent as an empty string rather than a date.
    			 i.putExtra("FROM_DATE", "");

            
           
            startActivity(i);
                return false;
            }
        });
        // Must run before the adapter is built on the next line, since the adapter receives these
        // two collections.
        bindsalesperson("RMCL");

        listAdapter = new ExpandableListAdapter(this, listSalesOffice, listSalesPerson);

        // setting list adapter
        expListView.setAdapter(listAdapter);
    }

   
    @Override
    public void onBackPressed() {
    	 // super.onBackPressed already finishes this activity; starting MainActivity with
    	 // CLEAR_TOP then drops any screens above an existing MainActivity.
    	 super.onBackPressed();
         Intent i = new Intent(SalesPersonHistoryActivity.this,MainActivity.class);
         i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);    
         startActivity(i);   
         finish();
    	
    }
    /** The loading dialog of a tapped rep goes with this screen. */
    @Override
    protected void onDestroy() {
        if (mProg != null) {
            mProg.dismiss();
        }
        super.onDestroy();
    }

    /**
     * One local query returns the offices of company_code. Each office's reps are then read and
     * stored under its sales_office value, which is the key the adapter and click handler use to
     * resolve children.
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
