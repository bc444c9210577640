/*
 * An activity that gathers sales report parameters and launches the report screen. onCreate reads
 * menu_name and salesoffice from the intent and fills the start field with the first of the
 * current month and the end field with today. It also preselects the month and year spinners to
 * the current month name and year. The report button rebuilds both dates from the spinners and
 * then opens ChartActivity when the graphical box is checked. Otherwise it opens
 * WebviewActivity_date for SALESOFFICE or CUSSEGMENT and WebviewActivity for any other menu. Date
 * state is static so the nested DatePickerFragment can write it.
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
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.example.rworld.chart.ChartActivity;
import com.norvivel.rmcl3.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class Reportparameterdatefilter extends FragmentActivity {
	/**
	 * Months are zero-based as in Calendar. These fields are static so the static
	 * DatePickerFragment can set them.
	 */
	static int toYear, toMonth, toDay;
	static int fromYear, fromMonth, fromDay;

	static EditText startDate, endDate;
	static boolean isStartDate;
	static Button btnreport;
	String menu_name;
	static CheckBox chkgrphcial;
	String salesoffice;
	ImageView loading;
	TextView loadingname;
	/**
	 * spinner1 and monthspinner refer to the same view found by R.id.spinner1, and spinner2 and
	 * yearspinner both refer to R.id.spinner2.
	 */
	static Spinner spinner1, spinner2;
	Spinner monthspinner, yearspinner;
	String dateText;

	String secondDateText;
	String LOG_TAG = "com.example.rworld";

	/**
	 * Builds a titleless dialog from activity_customlayout that closes itself when buttonok is
	 * pressed.
	 */
	protected void showCustomDialog() {
		// custom dialog
		final Dialog dialog = new Dialog(Reportparameterdatefilter.this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.activity_customlayout);

		Button buttonok = (Button) dialog.findViewById(R.id.buttonok);
		// if button is clicked, close the custom dialog
		buttonok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}

		});

		dialog.show();

	}

	/**
	 * Compares each item's toString case-insensitively and returns the first match, so "march"
	 * matches "March". With no match or no items it returns 0, so the spinner falls back to its
	 * first entry.
	 */
	private int getIndex(Spinner spinner, String myString) {
		int index = 0;

		for (int i = 0; i < spinner.getCount(); i++) {
			if (spinner.getItemAtPosition(i).toString()
					.equalsIgnoreCase(myString)) {
				index = i;
				break;
			}

		}
		return index;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_customlayout);

		Toast toast = Toast.makeText(getApplicationContext(), "hai",
				Toast.LENGTH_LONG);

		// Extras must be present. menu_name must also be supplied, because the report button calls
		// menu_name.equals.
		Bundle bun = getIntent().getExtras();

		if (bun.getString("menu_name") != null) {
			Toast toast1 = Toast.makeText(this, bun.getString("menu_name"),
					Toast.LENGTH_LONG);
			menu_name = bun.getString("menu_name");
		}
		if (bun.getString("salesoffice") != null) {
			Toast toast1 = Toast.makeText(this, bun.getString("salesoffice"),
					Toast.LENGTH_LONG);
			salesoffice = bun.getString("salesoffice");
		}

		startDate = (EditText) findViewById(R.id.startdate);
		endDate = (EditText) findViewById(R.id.endtdate);
		spinner1 = (Spinner) findViewById(R.id.spinner1);
		spinner2 = (Spinner) findViewById(R.id.spinner2);
		btnreport = (Button) findViewById(R.id.btnreport);
		chkgrphcial = (CheckBox) findViewById(R.id.chkgrphical);

		loading = (ImageView) findViewById(R.id.loading);
		loadingname = (TextView) findViewById(R.id.loadingname);

		// The loading views stay hidden until the report button is pressed.
		loading.setVisibility(View.GONE);
		loadingname.setVisibility(View.GONE);

		final Calendar cal1 = Calendar.getInstance();
		// Setting the day to 1 makes the start field show the first of the current month, e.g.
		// "1/4/" and then the year when the month index is 3.
		cal1.set(Calendar.DAY_OF_MONTH, 1);
		toYear = cal1.get(Calendar.YEAR);
		toMonth = cal1.get(Calendar.MONTH);
		toDay = cal1.get(Calendar.DAY_OF_MONTH);
		dateText = toDay + "/" + (toMonth + 1) + "/" + toYear;
		startDate.setText(dateText);

		// A fresh calendar resets the to-fields to today. The year spinner below is preselected
		// from this toYear.
		final Calendar cal2 = Calendar.getInstance();
		toYear = cal2.get(Calendar.YEAR);
		toMonth = cal2.get(Calendar.MONTH);
		toDay = cal2.get(Calendar.DAY_OF_MONTH);

		dateText = toDay + "/" + (toMonth + 1) + "/" + toYear;
		endDate.setText(dateText);

		// sales month,year spinner
		monthspinner = (Spinner) findViewById(R.id.spinner1);
		// The month name comes from the default locale, so it must match a spinner entry, or
		// getIndex returns 0.
		monthspinner.setSelection(getIndex(monthspinner,
				GetCurrentMonthName()));
		yearspinner = (Spinner) findViewById(R.id.spinner2);
		yearspinner.setSelection(getIndex(yearspinner, String.valueOf(toYear)));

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
				loading.setVisibility(View.VISIBLE);
				loadingname.setVisibility(View.VISIBLE);
				EditText start = startDate;
				EditText end = endDate;
				Calendar cal = Calendar.getInstance();
				// Spinner position p is displayed as month p+1, which in zero-based Calendar terms
				// is the following month. Position 0 sets MONTH to 1.
				cal.set(Calendar.MONTH, spinner1.getSelectedItemPosition() + 1);
				cal.set(Calendar.YEAR,
						Integer.parseInt(spinner2.getSelectedItem().toString()));

				cal.set(Calendar.DAY_OF_MONTH, 1);
				// DATE is the same field as DAY_OF_MONTH, so this replaces the 1 above. Lenient
				// Calendar resolves -1 to two days before the 1st. For position 0 that is day 30
				// of month index 0, and the +1 below turns it into 31, the last day of the
				// selected month.
				cal.set(Calendar.DATE, -1);

				// Pressing the button overwrites both fields with the whole selected month,
				// replacing any dates chosen in the picker.
				start.setText("01/" + (spinner1.getSelectedItemPosition() + 1)
						+ "/" + spinner2.getSelectedItem().toString());
				end.setText(cal.get(Calendar.DATE) + 1 + "/"
						+ (spinner1.getSelectedItemPosition() + 1) + "/"
						+ spinner2.getSelectedItem().toString());

				Intent i;
				if (chkgrphcial.isChecked() != true) {
					if (menu_name.equals("SALESOFFICE")
							|| menu_name.equals("CUSSEGMENT")) {
						i = new Intent(Reportparameterdatefilter.this,
								WebviewActivity_date.class);
						i.putExtra("MODULE_NAME", "SALES");
						i.putExtra("from_date", start.getText().toString());
						i.putExtra("to_date", end.getText().toString());
						i.putExtra("menu_name", menu_name);
						i.putExtra("salesoffice", salesoffice);
					} else {
						i = new Intent(Reportparameterdatefilter.this,
								WebviewActivity.class);
						i.putExtra("MODULE_NAME", "SALES");
						i.putExtra("from_date", start.getText().toString());
						i.putExtra("to_date", end.getText().toString());
						i.putExtra("menu_name", menu_name);
						i.putExtra("salesoffice", salesoffice);

					}
				} else {
					i = new Intent(Reportparameterdatefilter.this,
							ChartActivity.class);
					i.putExtra("MODULE_NAME", "SALES");
					i.putExtra("from_date", start.getText().toString());
					i.putExtra("to_date", end.getText().toString());
					i.putExtra("menu_name", menu_name);
					i.putExtra("salesoffice", salesoffice);

				}

				// All three targets receive the same five extras. Only the activity class differs.
				startActivity(i);
			}

		});
	}

	// full name of the current month, used to preselect the month spinner
	private String GetCurrentMonthName() {
		Calendar cal = Calendar.getInstance();
		// SimpleDateFormat without a locale argument uses the default locale, and "MMMM" gives the
		// full month name.
		SimpleDateFormat month_date = new SimpleDateFormat("MMMM");
		String month_name = month_date.format(cal.getTime());
		return month_name;
	}

	public static class DatePickerFragment extends DialogFragment implements
			DatePickerDialog.OnDateSetListener {

		/**
		 * The dialog always opens on today's date, whatever the field currently shows.
		 */
		public Dialog onCreateDialog(Bundle savedInstanceState) {

			final Calendar c = Calendar.getInstance();
			int year = c.get(Calendar.YEAR);
			int month = c.get(Calendar.MONTH);
			int day = c.get(Calendar.DAY_OF_MONTH);

			return new DatePickerDialog(getActivity(), this, year, month, day);

		}

		/**
		 * The to-fields are set only in onCreate, so a picker choice for the end field changes its
		 * text and the from-fields.
		 */
		public void onDateSet(DatePicker view, int year, int month, int day) {

			// Both branches set the from-fields; only the target text field differs.
			if (isStartDate == true) {
				fromDay = day;
				fromMonth = month;
				fromYear = year;
				startDate.setText(day + "/"
						+ (month + 1) + "/" + year);
			} else {
				fromDay = day;
				fromMonth = month;
				fromYear = year;
				endDate.setText(day + "/" + (month + 1)
						+ "/" + year);
			}
		}

	}

}
