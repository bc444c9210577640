/*
 * Dialog for picking a single day or a range of days. init inflates the layout, finds the two
 * DatePickers and wires the done button, the end-date row and its checkbox. The checkbox shows or
 * hides the end picker and records that in mIsEndHidden. On done, the listener receives
 * getStartCalendar and getEndCalendar, which build day boundaries from the pickers and, in
 * single-day mode, end the range on the start day.
 */
package com.example.rworld.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.TextView;

import com.norvivel.rmcl3.R;

import java.util.Calendar;
import java.util.Date;

public class DateFilterDialog extends Dialog {

	public interface OnDateSelectListener {
		public void onDateSelect(Calendar startDate, Calendar endDate);
	}

	DateFilterDialog mDateFilterDialog;

	DatePicker mStartDatePicker;
	DatePicker mEndDatePicker;
	android.widget.Button mOkButton;
	OnDateSelectListener mOnDateSelectListener;

	/**
	 * True until the checkbox is checked, so a new dialog starts in single-day mode and
	 * getEndCalendar reads the start picker.
	 */
	boolean mIsEndHidden = true;

	Context mContext;

	/**
	 * Returns whether timeInMillis is later than now, or later than the last millisecond of today
	 * when isDayEnd is true.
	 */
	public static boolean isDateToday(long timeInMillis, boolean isDayEnd) {
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(timeInMillis);
		Date date = cal.getTime();

		cal.setTimeInMillis(System.currentTimeMillis());
		if (isDayEnd) {
			cal.set(Calendar.HOUR_OF_DAY, 23);
			cal.set(Calendar.MINUTE, 59);
			cal.set(Calendar.SECOND, 59);
			cal.set(Calendar.MILLISECOND, 999);
		}

		Date today = cal.getTime();

		boolean isAfterToday = date.compareTo(today) > 0;

		if (isAfterToday) {
			cal.set(Calendar.HOUR_OF_DAY, 0);
			cal.set(Calendar.MINUTE, 0);
			cal.set(Calendar.SECOND, 0);
		}

		return isAfterToday;
	}

	public DateFilterDialog(Context context) {
		// Theme 0 lets Dialog use its default theme.
		this(context, 0);
	}

	public DateFilterDialog(Context context, int theme) {

		super(context, theme);

		mContext = context;
		init();
	}

	private void init() {
		mDateFilterDialog = this;
		// setContentView must run before the findViewById calls below, which would otherwise
		// return null.
		setContentView(R.layout.layout_date_filter);
		setTitle(mContext.getString(R.string.date_filter_title));

		mStartDatePicker = (DatePicker) findViewById(R.id.datePicker_date_filter_start);
		mEndDatePicker = (DatePicker) findViewById(R.id.datePicker_date_filter_end);
		mOkButton = (android.widget.Button) findViewById(R.id.btn_date_filter_done);
		mOkButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				DateFilterDialog.isDateToday(getStartCalendar().getTimeInMillis(), false);
				if (mOnDateSelectListener != null) {
					mOnDateSelectListener.onDateSelect(getStartCalendar(), getEndCalendar());
				}

			}
		});
		View endLayout = findViewById(R.id.lin_date_filter_end);
		endLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Tapping anywhere on the end row toggles the checkbox, which fires its change
				// listener below.
				findViewById(R.id.chk_date_filter_end).performClick();

			}
		});
		CheckBox endCheckBox = (CheckBox) findViewById(R.id.chk_date_filter_end);
		endCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				mEndDatePicker.setVisibility(isChecked ? View.VISIBLE : View.GONE);
				mIsEndHidden = !isChecked;

				// Each state loads both title views from its own pair of string resources.
				if (isChecked) {
					((TextView) findViewById(R.id.txt_date_filter_start_title)).setText(mContext
							.getString(R.string.sfc_from));
					((TextView) findViewById(R.id.txt_date_filter_end_title)).setText(mContext
							.getString(R.string.sfc_to));
				} else {
					((TextView) findViewById(R.id.txt_date_filter_start_title)).setText(mContext
							.getString(R.string.date_filter_select_a_day));
					((TextView) findViewById(R.id.txt_date_filter_end_title)).setText(mContext
							.getString(R.string.date_filter_multiple_days));
				}
			}
		});
	}

	public void setOnDateSelectListener(OnDateSelectListener onDateSelectListener) {
		mOnDateSelectListener = onDateSelectListener;
	}

	/**
	 * Midnight at the start of the picked day; DatePicker months are zero-based like Calendar's,
	 * so they pass through unchanged.
	 */
	public Calendar getStartCalendar() {
		Calendar calendar = Calendar.getInstance();
		calendar.set(
				mStartDatePicker.getYear(),
				mStartDatePicker.getMonth(),
				mStartDatePicker.getDayOfMonth(), 0, 0, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		return calendar;

	}

	/**
	 * Range mode ends at 23:59:59 on the end picker's day. Single-day mode ends at 23:59:59.999 on
	 * the start day, so picking day D gives D 00:00:00.000 to D 23:59:59.999.
	 */
	public Calendar getEndCalendar() {
		Calendar calendar = Calendar.getInstance();
		if (!mIsEndHidden)
			calendar.set(
					mEndDatePicker.getYear(),
					mEndDatePicker.getMonth(),
					mEndDatePicker.getDayOfMonth(), 23, 59, 59);
		else {
			// Setting milliseconds first still works because the six-argument set leaves the
			// millisecond field alone.
			calendar.set(Calendar.MILLISECOND, 999);
			calendar.set(
					mStartDatePicker.getYear(),
					mStartDatePicker.getMonth(),
					mStartDatePicker.getDayOfMonth(), 23, 59, 59);
		}
		return calendar;

	}
}
