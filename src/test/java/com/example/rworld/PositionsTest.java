/*
 * Checks the screens that list reps by office and show where a rep was, using offices and reps
 * already synced locally. tapRep expands a group and clicks one of its children. route and
 * placesOnLocationActivity pick a day and return the adapter the screen ends up with. The tests
 * cover the newest position opening a geo map, a day's route listed newest first, and a month
 * filter opened for an office. They also cover empty answers, a server that is down and an error
 * page, which leave no adapter or no started activity.
 */
package com.example.rworld;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.example.rworld.ui.LocationActivity;
import com.example.rworld.ui.LocationActivitynew;
import com.example.rworld.ui.LocationCard;
import com.example.rworld.ui.Reportparameterdatefilter;
import com.example.rworld.ui.SalesPersonActivity;
import com.example.rworld.ui.SalesPersonHistoryActivity;
import com.example.rworld.ui.SalesRepwiseReport;
import com.norvivel.rmcl3.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PositionsTest {

	@Before
	public void signedIn() throws Exception {
		// The sync fills the local offices and reps that the list screens read. signedIn is set so
		// a MainActivity built by openFromMenu shows its menu buttons.
		TestSupport.syncedStandIn();
		MainActivity.signedIn = true;
	}

	/** Taps the rep at childPosition of the office at groupPosition. */
	private static void tapRep(Activity screen, int groupPosition, int childPosition) {
		ExpandableListView list = (ExpandableListView) screen.findViewById(R.id.lvExp);
		// The group is expanded first because the children of a collapsed group have no flat list
		// position to click.
		list.expandGroup(groupPosition);
		list.performItemClick(null,
				list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(groupPosition, childPosition)), 0);
	}

	private static LocationActivitynew routeScreen(String repCode) {
		// FROM_DATE is empty, so the day comes only from the picker in route.
		Intent intent = new Intent().putExtra("REP_CODE", repCode).putExtra("FROM_DATE", "");
		return Robolectric.buildActivity(LocationActivitynew.class, intent).setup().get();
	}

	/** Picks the day on the route screen and taps its button; waits for the answer. */
	private static ListAdapter route(LocationActivitynew screen, int year, int month, int day) throws Exception {
		// The month counts from 0, so 11 is the last month of the year.
		TestSupport.pickDate(screen.findViewById(R.id.edittext1), year, month, day);
		screen.findViewById(R.id.imageButton1).performClick();
		// The fetch runs behind a progress dialog. Its going means the answer has been handled and
		// the list adapter set, or left unset.
		TestSupport.waitForDialogToGo();
		return ((ListView) screen.findViewById(R.id.activity_commute_travel_layout)).getAdapter();
	}

	/** Opens LocationActivity for the rep and picks the day, which fetches the places at once. */
	private static ListAdapter placesOnLocationActivity(String repCode, int year, int month, int day) throws Exception {
		Intent intent = new Intent().putExtra("REP_CODE", repCode);
		LocationActivity screen = Robolectric.buildActivity(LocationActivity.class, intent).setup().get();
		// the layout's button is wired to selectDate
		ViewGroup content = (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
		TestSupport.pickDate(content.getChildAt(1), year, month, day);
		TestSupport.waitForDialogToGo();
		return ((ListView) screen.findViewById(R.id.activity_commute_travel_layout)).getAdapter();
	}

	private static String venue(ListAdapter places, int position) {
		// Each list item is a LocationCard, and mVenueName is the place name shown for it.
		return ((LocationCard) places.getItem(position)).mVenueName;
	}

	@Test
	public void tappingARepOpensHisNewestPosition() throws Exception {
		SalesPersonActivity screen = TestSupport.openFromMenu(R.id.menu_rep_position, SalesPersonActivity.class);
		tapRep(screen, 0, 0);
		// The dialog going means the position fetch is done and any map intent has been started.
		TestSupport.waitForDialogToGo();

		Intent map = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, map.getAction());
		// The geo URI has 0,0 as the map centre and the rep's coordinates as the query.
		assertEquals("geo:0,0?q=12.9791,80.2209", map.getDataString());

		// Divya Shankar has no position on the server: the dialog goes and no map opens
		tapRep(screen, 0, 1);
		TestSupport.waitForDialogToGo();
		// A rep with no position still has the dialog dismissed, but nothing is started.
		assertNull(shadowOf(screen).getNextStartedActivity());
	}

	@Test
	public void repsRouteOnADayNewestFirst() throws Exception {
		SalesPersonHistoryActivity reps = TestSupport.openFromMenu(R.id.menu_rep_route, SalesPersonHistoryActivity.class);
		tapRep(reps, 0, 0);
		Intent intent = shadowOf(reps).getNextStartedActivity();
		assertEquals("R001", intent.getStringExtra("REP_CODE"));
		LocationActivitynew screen = Robolectric.buildActivity(LocationActivitynew.class, intent).setup().get();

		ListAdapter places = route(screen, 2026, 11, 17);
		// The picked month index 11 is written as 12, with day and year as picked.
		assertEquals("17/12/2026", ((EditText) screen.findViewById(R.id.edittext1)).getText().toString());
		assertEquals(3, places.getCount());
		assertEquals("Velachery Agencies", venue(places, 0));
		// With three places, index 0 holds the newest and index 2 the oldest, so the first and
		// last entries check the order.
		assertEquals("Chennai office", venue(places, 2));

		// A row is built directly with no recycled view so its top info area can be clicked. That
		// click opens the map for that row's place.
		View row = places.getView(1, null, (ViewGroup) screen.findViewById(R.id.activity_commute_travel_layout));
		row.findViewById(R.id.instincts_commute_event_info_top).performClick();
		assertEquals("geo:0,0?q=13.085,80.2101", shadowOf(screen).getNextStartedActivity().getDataString());

		// the loading dialog of a tapped rep goes with the list screen
		ActivityController<SalesPersonHistoryActivity> list = Robolectric.buildActivity(SalesPersonHistoryActivity.class).setup();
		tapRep(list.get(), 0, 0);
		// The list screen is destroyed while the tapped rep's fetch may still be running, and its
		// loading dialog must not outlive it.
		list.pause().stop().destroy();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void locationActivityFetchesWhenADateIsPicked() throws Exception {
		ListAdapter places = placesOnLocationActivity("R003", 2026, 11, 17);
		assertEquals(2, places.getCount());
		assertEquals("Gandhipuram Distributors", venue(places, 0));
	}

	@Test
	public void repwiseReportOpensTheMonthFilterForAnOffice() {
		SalesRepwiseReport screen = TestSupport.openFromMenu(R.id.menu_repwise, SalesRepwiseReport.class);
		((ExpandableListView) screen.findViewById(R.id.lvExp)).performItemClick(null, 0, 0);

		// Flat position 0 is the first office group. Clicking the group opens the month filter
		// instead of just expanding it.
		Intent filter = shadowOf(screen).getNextStartedActivity();
		assertEquals(Reportparameterdatefilter.class.getName(), filter.getComponent().getClassName());
		assertEquals("SALESOFFICE", filter.getStringExtra("menu_name"));
		Robolectric.buildActivity(Reportparameterdatefilter.class, filter).setup();

		// nothing is loaded for a rep: back closes the dialog
		tapRep(screen, 0, 0);
		Dialog loading = ShadowDialog.getLatestDialog();
		// A back press on the loading dialog closes it, since no answer will arrive to dismiss it.
		loading.onBackPressed();
		assertFalse(loading.isShowing());
	}

	@Test
	public void positionScreensWithAnEmptyAnswerTheServerDownOrAnErrorPage() throws Exception {
		LocationActivitynew screen = routeScreen("R001");
		// An empty answer gives an adapter with zero rows, unlike the server-down case below,
		// which sets no adapter at all.
		assertEquals(0, route(screen, 2026, 11, 18).getCount());

		TestSupport.useServerDown();
		screen = routeScreen("R001");
		// With nothing listening the fetch fails and the screen leaves its ListView without an
		// adapter.
		assertNull(route(screen, 2026, 11, 17));

		SalesPersonActivity reps = Robolectric.buildActivity(SalesPersonActivity.class).setup().get();
		tapRep(reps, 0, 0);
		TestSupport.waitForDialogToGo();
		// A failed position fetch also starts no map.
		assertNull(shadowOf(reps).getNextStartedActivity());

		TestSupport.useErrorPage();
		// An HTTP 500 page in place of data leaves both place screens without an adapter.
		assertNull(placesOnLocationActivity("R001", 2026, 11, 17));
		assertNull(route(routeScreen("R001"), 2026, 11, 17));
	}
}
