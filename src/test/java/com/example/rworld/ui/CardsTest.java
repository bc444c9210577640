package com.example.rworld.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.MatrixCursor;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvivel.rmcl3.R;

import java.util.ArrayList;
import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CardsTest {
	static final String COMMUTE = "{\"\":{\"timestamp_start\":1000,\"timestamp_end\":9000,\"total_distance\":12.5,"
			+ "\"venue_name\":\"Velachery Agencies\",\"duration\":5400000,\"locations\":["
			+ "{\"in_time\":\"1000\",\"out_time\":\"3661000\",\"travel_time\":1800000,\"distance\":2000,"
			+ "\"via\":\"car\",\"geohash\":\"tf2\",\"venue_name\":\"Chennai office\"},"
			+ "{\"in_time\":\"5400000\",\"out_time\":\"5520000\",\"via\":\"walk\",\"venue_name\":\"Velachery Agencies\"}]}}";
	Context context;

	@Before
	public void fonts() {
		context = RuntimeEnvironment.getApplication();
		LoadFonts.getInstance(context);
	}

	private Commutes commute(String json) throws Exception {
		MatrixCursor cursor = new MatrixCursor(new String[] { "value" });
		cursor.addRow(new Object[] { json });
		cursor.moveToFirst();
		ArrayList<BaseCard> cards = new ArrayList<BaseCard>();
		Commutes commutes = new Commutes();
		commutes.extractFromCursor(context, cursor, cards);
		assertSame(commutes, cards.get(0));
		return commutes;
	}

	@Test
	public void commuteWithItsPlacesFromACursor() throws Exception {
		Commutes commutes = commute(COMMUTE);

		assertEquals(2, commutes.mNoofLocations);
		assertEquals("Velachery Agencies", commutes.mCurrentVenueName);
		assertEquals("1 hrs 30 mins ", commutes.getTotalTimeString(context));
		LocationCard office = commutes.mLocationList.get(0);
		assertEquals("Chennai office", office.mVenueName);
		assertEquals("car", office.mTravelVia);
		assertEquals("1 hrs 1 mins ", office.getTotalTimeString(context));
		assertEquals("1.24274, 30 mins", office.getDistanceTimeString(context));
		assertEquals("2 mins ", commutes.mLocationList.get(1).getTotalTimeString(context));
	}

	@Test
	public void adapterRowShowsThePlaceNewestFirst() throws Exception {
		CommuteAdapter adapter = new CommuteAdapter(context, commute(COMMUTE));
		View row = adapter.getView(0, null, new LinearLayout(context));

		assertEquals("Velachery Agencies", ((TextView) row.findViewById(R.id.venue_name)).getText().toString());
		assertEquals("5400000", ((TextView) row.findViewById(R.id.instincts_commute_time)).getText().toString());
		assertEquals("2 mins ", ((TextView) row.findViewById(R.id.instincts_commute_info)).getText().toString());
		assertEquals("walk", ((TextView) row.findViewById(R.id.via)).getText().toString());
		assertEquals("0.0, ", ((TextView) row.findViewById(R.id.instincts_commute_travel_layout)).getText().toString());
		assertEquals(View.INVISIBLE, row.findViewById(R.id.instincts_commute_line).getVisibility());
		assertEquals(View.VISIBLE, row.findViewById(R.id.instincts_commute_line_down).getVisibility());

		// the row reused for the older place shows that place
		assertSame(row, adapter.getView(1, row, new LinearLayout(context)));
		assertEquals("Chennai office", ((TextView) row.findViewById(R.id.venue_name)).getText().toString());
		assertEquals(View.VISIBLE, row.findViewById(R.id.instincts_commute_line).getVisibility());
		assertEquals(View.INVISIBLE, row.findViewById(R.id.instincts_commute_line_down).getVisibility());
	}

	@Test
	public void cardHoldersBindTheirLayoutsWithTheFonts() {
		LayoutInflater inflater = LayoutInflater.from(context);
		CallCardViewHolder call = CallCardViewHolder.fromView(inflater.inflate(CallCardViewHolder.getLayoutId(), null));
		assertNotNull(call.mName.getTypeface());
		assertSame(LoadFonts.getInstance().getMedium(), call.mName.getTypeface());
		assertSame(LoadFonts.getInstance().getLight(), call.mMessageAction.getTypeface());

		CommuteCardViewHolder card = CommuteCardViewHolder.fromView(inflater.inflate(CommuteCardViewHolder.getLayoutId(), null));
		assertSame(LoadFonts.getInstance().getBold(), card.mCardHeader.getTypeface());
		assertEquals(3, CommuteCardViewHolder.GenerateTravelCard(card.mTravelInfo, 3).length);

		CommuteCardBackViewHolder back = CommuteCardBackViewHolder.fromView(inflater.inflate(CommuteCardBackViewHolder.getLayoutId(), null));
		back.mCommuteVenueName.setText("Chennai office");
		back.clear();
		assertEquals("", back.mCommuteVenueName.getText().toString());
	}

	@Test
	public void timeStringsLeaveOutZeroHoursAndMinutes() {
		LocationCard card = new LocationCard();
		card.mStayTime = 3600000;
		assertEquals("1 hrs ", card.getTotalTimeString(context));
		card.mStayTime = 59000;
		assertEquals("", card.getTotalTimeString(context));
		card.mDistanceToNextLoc = 1000;
		card.mTravelTimeToNextLoc = 5400000;
		assertEquals("0.62137, 1 hrs 30 mins", card.getDistanceTimeString(context));
		card.mTravelTimeToNextLoc = 7200000;
		assertEquals("0.62137, 2 hrs", card.getDistanceTimeString(context));
	}

	@Test
	public void dateFilterDialogGivesOneDayOrARange() {
		final Calendar[] picked = new Calendar[2];
		DateFilterDialog dialog = new DateFilterDialog(context);
		dialog.setOnDateSelectListener(new DateFilterDialog.OnDateSelectListener() {
			@Override
			public void onDateSelect(Calendar startDate, Calendar endDate) {
				picked[0] = startDate;
				picked[1] = endDate;
			}
		});
		dialog.show();
		shadowOf(Looper.getMainLooper()).idle();
		// drawn with the dialog theme: a floating window, not the whole screen
		assertEquals(WindowManager.LayoutParams.WRAP_CONTENT, dialog.getWindow().getAttributes().width);
		((DatePicker) dialog.findViewById(R.id.datePicker_date_filter_start)).updateDate(2026, 11, 17);

		dialog.findViewById(R.id.btn_date_filter_done).performClick();
		assertEquals("17/12/2026 00:00:00.000", format(picked[0]));
		assertEquals("17/12/2026 23:59:59.999", format(picked[1]));

		dialog.findViewById(R.id.lin_date_filter_end).performClick();
		assertEquals(View.VISIBLE, dialog.findViewById(R.id.datePicker_date_filter_end).getVisibility());
		assertEquals("From", ((TextView) dialog.findViewById(R.id.txt_date_filter_start_title)).getText().toString());
		((DatePicker) dialog.findViewById(R.id.datePicker_date_filter_end)).updateDate(2026, 11, 20);
		dialog.findViewById(R.id.btn_date_filter_done).performClick();
		assertEquals("17/12/2026 00:00:00.000", format(picked[0]));
		assertEquals("20/12/2026 23:59:59", format(picked[1]).substring(0, 19));

		dialog.findViewById(R.id.lin_date_filter_end).performClick();
		assertEquals("Select a day", ((TextView) dialog.findViewById(R.id.txt_date_filter_start_title)).getText().toString());
	}

	private static String format(Calendar calendar) {
		return new java.text.SimpleDateFormat("dd/MM/yyyy HH:mm:ss.SSS").format(calendar.getTime());
	}
}
