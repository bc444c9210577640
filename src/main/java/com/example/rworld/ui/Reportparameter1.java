/*
 * An activity for picking a report date range that starts at yesterday and ends at today. The date
 * fields and their year/month/day values are static so that the static nested DatePickerFragment
 * can reach them. Each field's click listener sets isStartDate before showing the picker, and
 * onDateSet uses that flag to decide which date fields and which text field to update. Because
 * this state is static, the most recently created activity's views receive the picker's result.
 */
package com.example.rworld.ui;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Toast;

import com.norvivel.rmcl3.R;

import java.util.Calendar;

public class Reportparameter1 extends FragmentActivity{
	/**
	 * Months are zero-based as in Calendar. Only the displayed text adds 1.
	 */
	static int toYear, toMonth, toDay; 
	static  int fromYear, fromMonth, fromDay;
	static EditText startDate, endDate;
	/**
	 * Must be set before the picker is shown, because onDateSet reads it to pick the target field.
	 */
	static boolean isStartDate;
	static Button btnreport;
	String rep_code;
	String startDateText;
	String endDateText;

	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sales_filter);
		
		// The launching intent must carry extras, or bun is null. "rep_code" and "date" are each
		// optional.
		Bundle bun = getIntent().getExtras();

		if(bun.getString("rep_code")!=null){
			  Toast toast = Toast.makeText(this,bun.getString("rep_code"),Toast.LENGTH_LONG);
			  rep_code = bun.getString("rep_code");
		}
		if(bun.getString("date")!=null){
			 Toast toast = Toast.makeText(this,bun.getString("date"),Toast.LENGTH_LONG);
		}

		startDate = (EditText) findViewById(R.id.startdate);
		endDate = (EditText) findViewById(R.id.endtdate);
		btnreport = (Button) findViewById(R.id.btnreport);

		final Calendar cal1 = Calendar.getInstance();
		toYear = cal1.get(Calendar.YEAR);
		toMonth = cal1.get(Calendar.MONTH);
		toDay = cal1.get(Calendar.DAY_OF_MONTH);
		// Calendar.MONTH is zero-based, so day 5 of month index 2 shows as "5/3/" followed by the
		// year.
		endDateText = toDay + "/" + (toMonth + 1) + "/" + toYear;
		endDate.setText(endDateText);
		
		// Calendar rolls the month and year as needed, so on the 1st this gives the last day of
		// the previous month.
		cal1.add(Calendar.DATE, -1);
		fromYear = cal1.get(Calendar.YEAR);
		fromMonth = cal1.get(Calendar.MONTH);	
		fromDay = cal1.get(Calendar.DAY_OF_MONTH);
		
		startDateText = fromDay + "/" + (fromMonth + 1) + "/" + fromYear;
		startDate.setText(startDateText);

		// Creating an onclick listener to pop-up the DatePickerDialog
		startDate.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				isStartDate = true;
				DialogFragment picker = new DatePickerFragment();
				picker.show(getSupportFragmentManager(), "datePicker");
			}
		});

		endDate.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				isStartDate = false;
				DialogFragment picker = new DatePickerFragment();
				picker.show(getSupportFragmentManager(), "datePicker");
			}
		});

		btnreport.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				EditText start=startDate;
			}
		});
	}

	public static class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

		public Dialog onCreateDialog(Bundle savedInstanceState) {

			// The dialog always opens on today's date, whatever the field currently shows.
			final Calendar c = Calendar.getInstance();
			int year = c.get(Calendar.YEAR);
			int month = c.get(Calendar.MONTH);
			int day = c.get(Calendar.DAY_OF_MONTH);

			return new DatePickerDialog(getActivity(), this, year, month, day);

		}

		/**
		 * The month arrives zero-based and is stored as is. The +1 is applied only to the text.
		 */
		public void onDateSet(DatePicker view, int year, int month, int day) {

			if (isStartDate == true) {
				fromDay = day;
				fromMonth = month;
				fromYear = year;
				Reportparameter1.startDate.setText(day + "/" + (month + 1) + "/"
						+ year);
			} else {
				toDay = day;
				toMonth = month;
				toYear = year;
				Reportparameter1.endDate.setText(day + "/" + (month + 1) + "/" + year);
			}
		}

	}

}
