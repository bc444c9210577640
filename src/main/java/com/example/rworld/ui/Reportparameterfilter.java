/*
 * Collects a report date range and opens the report as a table in WebviewActivity or, when the
 * checkbox is ticked, as a chart in ChartActivity. onCreate fills the start field with the first
 * day of the current month and the end field with today, then wires each field to a
 * DatePickerFragment. The fields, date parts and isStartDate flag are static so the static nested
 * fragment can reach them. Each field's click handler sets the flag before showing the picker, and
 * onDateSet reads it to choose which field to overwrite.
 */
package com.example.rworld.ui;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Toast;

import com.example.rworld.chart.ChartActivity;
import com.norvivel.rmcl3.R;

import java.util.Calendar;

public class Reportparameterfilter extends FragmentActivity  {
	 String dateText,dateText2;
	 String menu_name;
	 
	
	 static int fromYear;
	 static int fromMonth;
	 static int fromDay;

	 static int toYear;
	 static int toMonth;
	 static int toDay;
	    
	 static EditText startDate,endDate;


	 static Button btnreport;
	 static CheckBox chkgrphcial;
	 /**
	  * Shows an untitled dialog with the custom layout; its OK button only dismisses it, through
	  * the captured local dialog.
	  */
	 protected void showCustomDialog() {
	    Dialog dialog = new Dialog(this);
	    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	    dialog.setContentView(R.layout.activity_customlayout);

	    Button buttonok = (Button)dialog.findViewById(R.id.buttonok);

	    buttonok.setOnClickListener(new View.OnClickListener() {
	        @Override
	        public void onClick(View arg0) {
	            dialog.dismiss();
	        }});

	    dialog.show(); 
	 }

	/**
	 * Set by the field click handlers just before a picker is shown and read in onDateSet to
	 * choose the start or end field.
	 */
	static boolean isStartDate= false;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.report_filter);
		
		// menu_name stays null when the extra is absent, and that null is then forwarded with the
		// report intent.
		Bundle bun = this.getIntent().getExtras();
	    	if (bun.getString("menu_name")!=null){
	    		Toast.makeText(Reportparameterfilter.this, bun.getString("menu_name"), Toast.LENGTH_LONG).show();
	    		menu_name=bun.getString("menu_name");
	    	}
	    
		startDate =  (EditText) findViewById(R.id.startdate);
		endDate =  (EditText) findViewById(R.id.endtdate);
		btnreport = (Button)findViewById(R.id.btnreport);
		chkgrphcial = (CheckBox)findViewById(R.id.chkgrphical);
		//get current date

		
		final Calendar cal = Calendar.getInstance();
		// Moving to day 1 makes the start the first of the current month: if today is the 17th of
		// March, the field shows 1/3/<year>, because Calendar.MONTH is zero-based (March is 2) and
		// 1 is added for display.
		cal.set(Calendar.DATE, 1);
		toYear  = cal.get(Calendar.YEAR);
		toMonth = cal.get(Calendar.MONTH);
		toDay   = cal.get(Calendar.DAY_OF_MONTH);  
		
		 // Day and month are not zero-padded, so the text reads like 1/3/<year> or 17/12/<year>,
		 // and the report screens receive it in that form.
		 dateText = new StringBuilder().append(toDay+"/").append(toMonth + 1).append("/").append(toYear).toString();
		 startDate.setText(dateText);
	
		//End Date
		 
		 Calendar cal1 = Calendar.getInstance();	
		
			// The to* parts are overwritten with today's values, replacing the first-of-month
			// values read above.
			toYear  = cal1.get(Calendar.YEAR);
			toMonth = cal1.get(Calendar.MONTH);
			toDay   = cal1.get(Calendar.DAY_OF_MONTH);   
			 dateText = new StringBuilder().append(toDay+"/").append(toMonth + 1).append("/").append(toYear).toString();
			 endDate.setText(dateText);
	
		 // Stepping back one day puts yesterday into the from* fields; on the 1st, Calendar rolls
		 // over to the last day of the previous month.
		 cal1.add(Calendar.DATE, -1); 
		fromYear  = cal1.get(Calendar.YEAR);
		fromMonth = cal1.get(Calendar.MONTH);
		fromDay   = cal1.get(Calendar.DAY_OF_MONTH);
		
		//onclick start date
		startDate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				 isStartDate=true;
				DialogFragment newFragment = new DatePickerFragment();
				newFragment.show(getSupportFragmentManager(), "datePicker");
			}
		});
		
		//onclick end date
		endDate.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
                isStartDate=false;
				DialogFragment newFragment = new DatePickerFragment();
				newFragment.show(getSupportFragmentManager(), "datePicker");
			}
		});
		btnreport.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				//open the report as a table or as a chart
				 EditText startdate = startDate;
			     EditText enddate = endDate;
				 
					Intent webviewActivity;
					// Both branches put the same four extras, with the dates as the raw field
					// text; only the target screen differs.
					if(!chkgrphcial.isChecked())
					{
					 webviewActivity =  new Intent(Reportparameterfilter.this,WebviewActivity.class);
					 webviewActivity.putExtra("MODULE_NAME", "SALES");
					 webviewActivity.putExtra("from_date", startdate.getText().toString());
					 webviewActivity.putExtra("to_date", enddate.getText().toString());
					 webviewActivity.putExtra("menu_name", menu_name);
					}
					else
					{
						 webviewActivity =  new Intent(Reportparameterfilter.this,ChartActivity.class);
						 webviewActivity.putExtra("MODULE_NAME", "SALES");
						 webviewActivity.putExtra("from_date", startdate.getText().toString());
						 webviewActivity.putExtra("to_date", enddate.getText().toString());
						 webviewActivity.putExtra("menu_name", menu_name);
					}
					startActivity(webviewActivity);
				
			}
		});
	}
	
	public static class DatePickerFragment extends DialogFragment
	                        implements DatePickerDialog.OnDateSetListener {

	    /**
	     * The picker always opens at today, not at the date already in the field.
	     */
	    @Override
	    public Dialog onCreateDialog(Bundle savedInstanceState) {
	        // Use the current date as the default date in the picker
	        final Calendar c = Calendar.getInstance();
	        int year = c.get(Calendar.YEAR);
	        int month = c.get(Calendar.MONTH);
	        int day = c.get(Calendar.DAY_OF_MONTH);

	        // Create a new instance of DatePickerDialog and return it
	        return new DatePickerDialog(getActivity(), this, year, month, day);
	    }

	    /**
	     * The month argument is zero-based, hence the +1 in the text written to the chosen field.
	     */
	    @Override
	    public void onDateSet(DatePicker view, int year, int month, int day) {
	        // Show the chosen date in the field being edited
	    	
	    if(isStartDate)
	    {
	    	fromDay   = day;
			fromMonth = month;
			fromYear  = year;
			
	        startDate.setText(new StringBuilder().append(day+"/").append(month + 1).append("/").append(year).toString());
		}
	    	else
	    	{
	    	fromDay   = day;
			fromMonth = month;
			fromYear  = year;
			
	    		endDate.setText(new StringBuilder().append(day+"/").append(month + 1).append("/").append(year).toString());
	    	}
	    
	    }
	}


}
