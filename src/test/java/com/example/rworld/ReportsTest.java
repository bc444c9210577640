/*
 * Exercises the report screens reached from the menu and from an office. Month filters and
 * date-range filters produce intents for WebView reports or for ChartActivity, and the tests check
 * the HTML rows or the pie series each one ends up with. Helpers open a screen from the intent it
 * was handed, pick a month or dates, and read what a WebView or a started pie chart received.
 * Further tests check that the loading dialog lasts exactly as long as the background fetch, and
 * what happens with no menu name, a server that is down or an error page.
 */
package com.example.rworld;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.example.rworld.chart.ChartActivity;
import com.example.rworld.service.StartupListener;
import com.example.rworld.ui.BranchSalesActivity;
import com.example.rworld.ui.CommuteActivity;
import com.example.rworld.ui.CommuteActivity1;
import com.example.rworld.ui.LocationActivity1;
import com.example.rworld.ui.MyFragment;
import com.example.rworld.ui.Reportparameter1;
import com.example.rworld.ui.Reportparameterdatefilter;
import com.example.rworld.ui.Reportparameterfilter;
import com.example.rworld.ui.WebviewActivity;
import com.example.rworld.ui.WebviewActivity_date;
import com.norvivel.rmcl3.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.achartengine.ChartFactory;
import org.achartengine.PieChartActivity;
import org.achartengine.model.CategorySeries;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class ReportsTest {

	@Before
	public void signedIn() throws Exception {
		// The offices and reps are synced before any screen opens, and signedIn lets the menu
		// appear for openFromMenu.
		TestSupport.syncedStandIn();
		MainActivity.signedIn = true;
	}

	private static <T extends Activity> T open(Class<T> screen, Intent intent) {
		// Guards that the intent really targets the screen being built before building it.
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/** Picks a month on the month filter and taps report, with or without the chart box. */
	private static Intent monthReport(Reportparameterdatefilter filter, int month, boolean chart) {
		((Spinner) filter.findViewById(R.id.spinner1)).setSelection(month);
		// The year spinner is searched by its text. With no "2026" entry it keeps its default
		// selection; with several, the last match wins.
		Spinner years = (Spinner) filter.findViewById(R.id.spinner2);
		for (int i = 0; i < years.getCount(); i++) {
			if (years.getItemAtPosition(i).equals("2026")) {
				years.setSelection(i);
			}
		}
		((CheckBox) filter.findViewById(R.id.chkgrphical)).setChecked(chart);
		filter.findViewById(R.id.btnreport).performClick();
		// The button starts either the WebView report or ChartActivity, depending on the chart
		// box. The intent it started is returned unopened.
		return shadowOf(filter).getNextStartedActivity();
	}

	/** The HTML the report screen shows once its dialog has gone. */
	private static String html(Activity report) throws Exception {
		TestSupport.waitForDialogToGo();
		// The report renders through loadDataWithBaseURL, so the data of its last call is the HTML
		// on screen.
		return shadowOf((WebView) report.findViewById(R.id.webview_compontent)).getLastLoadDataWithBaseURL().data;
	}

	/** Runs ChartActivity and checks the pie chart it starts. */
	private static void assertPie(Intent chart, String[] labels, double[] values) throws Exception {
		final ChartActivity activity = open(ChartActivity.class, chart);
		// ChartActivity starts the pie only after its own fetch, so the test waits for a started
		// intent to appear.
		TestSupport.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
		Intent pie = shadowOf(activity).getNextStartedActivity();
		CategorySeries series = (CategorySeries) pie.getSerializableExtra(ChartFactory.SERIES);
		String[] shownLabels = new String[series.getItemCount()];
		double[] shownValues = new double[series.getItemCount()];
		for (int i = 0; i < shownLabels.length; i++) {
			shownLabels[i] = series.getCategory(i);
			shownValues[i] = series.getValue(i);
		}
		assertArrayEquals(labels, shownLabels);
		// Values are compared within 0.001 because they pass through double arithmetic.
		assertArrayEquals(values, shownValues, 0.001);
		// Invalidating the decor view makes the pie activity draw with the series it was given.
		open(PieChartActivity.class, pie).getWindow().getDecorView().invalidate();
	}

	@Test
	public void branchSalesShowsAnOfficesMonthAsTableAndChart() throws Exception {
		BranchSalesActivity branches = TestSupport.openFromMenu(R.id.menu_branch_sales, BranchSalesActivity.class);
		ListView offices = (ListView) branches.findViewById(R.id.lvExp);
		assertEquals(3, offices.getAdapter().getCount());
		offices.performItemClick(null, 0, 0);
		Intent filterIntent = shadowOf(branches).getNextStartedActivity();
		// The office click passes the office code under "salesoffice" to the month filter.
		assertEquals("SO01", filterIntent.getStringExtra("salesoffice"));
		Reportparameterdatefilter filter = open(Reportparameterdatefilter.class, filterIntent);

		WebviewActivity_date report = open(WebviewActivity_date.class, monthReport(filter, 11, false));
		String html = html(report);
		assertTrue(html, html.contains("Sales by sales rep, Chennai"));
		assertTrue(html, html.contains("<td>Arun Kumar</td><td align=\"right\">46800.50</td>"));
		assertTrue(html, html.contains("<td>Divya Shankar</td><td align=\"right\">44200.00</td>"));
		// The total row is the sum of the rep rows: 46800.50 + 44200.00 = 91000.50.
		assertTrue(html, html.contains("<th>Total</th><th align=\"right\">91000.50</th>"));
		report.onBackPressed();
		// Back from the month report starts the branch list again rather than just finishing.
		assertEquals(BranchSalesActivity.class.getName(), shadowOf(report).getNextStartedActivity().getComponent().getClassName());

		// The same filter is reused with the chart box checked, and the pie must show the same two
		// values as the table.
		assertPie(monthReport(filter, 11, true), new String[] { "Arun Kumar", "Divya Shankar" },
				new double[] { 46800.5, 44200.0 });
	}

	@Test
	public void customerSegmentMonthFromTheMenu() throws Exception {
		Reportparameterdatefilter filter = TestSupport.openFromMenu(R.id.menu_segment, Reportparameterdatefilter.class);
		Intent report = monthReport(filter, 11, false);
		// Month index 11 becomes day 1 through day 31 of the twelfth month, sent as from_date and
		// to_date.
		assertEquals("01/12/2026", report.getStringExtra("from_date"));
		assertEquals("31/12/2026", report.getStringExtra("to_date"));

		String html = html(open(WebviewActivity_date.class, report));
		assertTrue(html, html.contains("<td>DEALER</td><td align=\"right\">83700.00</td>"));
		assertTrue(html, html.contains("<td>INSTITUTION</td><td align=\"right\">75000.00</td>"));
		assertTrue(html, html.contains("<td>RETAIL</td><td align=\"right\">38551.50</td>"));
	}

	@Test
	public void salesForADateRangeAsTableAndChart() throws Exception {
		Reportparameterfilter filter = TestSupport.openFromMenu(R.id.menu_sales, Reportparameterfilter.class);
		TestSupport.pickDate(filter.findViewById(R.id.startdate), 2026, 11, 1);
		TestSupport.pickDate(filter.findViewById(R.id.endtdate), 2026, 11, 10);
		filter.findViewById(R.id.btnreport).performClick();

		WebviewActivity report = open(WebviewActivity.class, shadowOf(filter).getNextStartedActivity());
		String html = html(report);
		// The range heading writes days without a leading zero, matching what the date picker
		// wrote into the fields.
		assertTrue(html, html.contains("1/12/2026 to 10/12/2026"));
		assertTrue(html, html.contains("<td>Chennai</td><td align=\"right\">50700.50</td>"));
		assertTrue(html, html.contains("<td>Coimbatore</td><td align=\"right\">33900.25</td>"));
		assertTrue(html, html.contains("<td>Madurai</td><td align=\"right\">54000.00</td>"));
		String asOn = ((TextView) report.findViewById(R.id.updatetime1)).getText().toString();
		assertTrue(asOn, asOn.startsWith("Details as on:"));
		report.onBackPressed();
		// Back from the date-range report returns to the main menu, unlike the month report.
		assertEquals(MainActivity.class.getName(), shadowOf(report).getNextStartedActivity().getComponent().getClassName());

		((CheckBox) filter.findViewById(R.id.chkgrphical)).setChecked(true);
		filter.findViewById(R.id.btnreport).performClick();
		assertPie(shadowOf(filter).getNextStartedActivity(), new String[] { "Chennai", "Coimbatore", "Madurai" },
				new double[] { 50700.5, 33900.25, 54000.0 });
	}

	@Test
	public void reportScreensKeepTheirDialogWhileTheAnswerIsFetched() throws Exception {
		List<Runnable> background = new ArrayList<Runnable>();
		// Background tasks are queued instead of run, so the dialog can be checked while the fetch
		// is still pending.
		ShadowPausedAsyncTask.overrideExecutor(background::add);
		Intent intent = new Intent().putExtra("menu_name", "CUSSEGMENT").putExtra("from_date", "01/12/2026")
				.putExtra("to_date", "31/12/2026");
		for (Class<? extends Activity> screen : new Class[] { WebviewActivity.class, WebviewActivity_date.class, ChartActivity.class }) {
			Robolectric.buildActivity(screen, intent).setup();
			Dialog loading = ShadowDialog.getLatestDialog();
			assertTrue(screen.getName(), loading.isShowing());
			// Each screen must queue exactly one task. The test then runs it and idles the main
			// looper so onPostExecute can dismiss the dialog.
			assertEquals(screen.getName(), 1, background.size());
			background.remove(0).run();
			shadowOf(Looper.getMainLooper()).idle();
			assertFalse(screen.getName(), loading.isShowing());
		}
	}

	@Test
	public void monthFilterDatePickerWritesItsOwnFields() {
		Reportparameterdatefilter filter = TestSupport.openFromMenu(R.id.menu_segment, Reportparameterdatefilter.class);
		// On the month filter each picker must write to its own field, not to the other one.
		TestSupport.pickDate(filter.findViewById(R.id.startdate), 2026, 11, 5);
		TestSupport.pickDate(filter.findViewById(R.id.endtdate), 2026, 11, 20);

		// Dates are written as day/month+1/year with no zero padding, so day 5 shows as "5".
		assertEquals("5/12/2026", ((EditText) filter.findViewById(R.id.startdate)).getText().toString());
		assertEquals("20/12/2026", ((EditText) filter.findViewById(R.id.endtdate)).getText().toString());
	}

	@Test
	public void screensThatOnlyOpen() {
		Intent intent = new Intent().putExtra("rep_code", "R001");
		Reportparameter1 parameters = Robolectric.buildActivity(Reportparameter1.class, intent).setup().get();
		Calendar today = Calendar.getInstance();
		// Before any pick, the end date defaults to today in the same unpadded day/month/year
		// form.
		assertEquals(today.get(Calendar.DAY_OF_MONTH) + "/" + (today.get(Calendar.MONTH) + 1) + "/" + today.get(Calendar.YEAR),
				((EditText) parameters.findViewById(R.id.endtdate)).getText().toString());
		TestSupport.pickDate(parameters.findViewById(R.id.endtdate), 2026, 11, 20);
		assertEquals("20/12/2026", ((EditText) parameters.findViewById(R.id.endtdate)).getText().toString());
		parameters.findViewById(R.id.btnreport).performClick();

		intent = new Intent().putExtra("REP_CODE", "R001").putExtra("FROM_DATE", "17/12/2026");
		Robolectric.buildActivity(LocationActivity1.class, intent).setup();
		CommuteActivity commutes = Robolectric.buildActivity(CommuteActivity.class).setup().get();
		// CommuteActivity reports itself valid until finish is called below.
		assertTrue(commutes.isValid());
		Robolectric.buildActivity(CommuteActivity1.class).setup();

		MyFragment page = new MyFragment();
		page.setArguments(new Bundle());
		// MyFragment is attached with empty arguments. Idling the main looper commits the
		// transaction so its view exists.
		commutes.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commit();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("http://google.com", shadowOf((WebView) page.getView().findViewById(R.id.webview_compontent)).getLastLoadedUrl());

		Intent boot = new Intent(Intent.ACTION_BOOT_COMPLETED);
		// The first receiver registered for the boot broadcast must be StartupListener, which is
		// then run directly once.
		assertEquals(StartupListener.class, shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(boot).get(0).getClass());
		new StartupListener().onReceive(RuntimeEnvironment.getApplication(), boot);

		commutes.finish();
		assertFalse(commutes.isValid());
	}

	@Test
	public void reportScreensWithTheServerDownOrABrokenAnswer() throws Exception {
		// without a menu name nothing is fetched
		ChartActivity chart = Robolectric.buildActivity(ChartActivity.class, new Intent().putExtra("from_date", "1/12/2026")).setup().get();
		// No menu name means no fetch is started. The pause and idle give any task that did start
		// a chance to finish and start the chart.
		Thread.sleep(200);
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(chart).getNextStartedActivity());

		TestSupport.useServerDown();
		Intent intent = new Intent().putExtra("menu_name", "SALES").putExtra("from_date", "1/12/2026")
				.putExtra("to_date", "10/12/2026");

		WebviewActivity report = Robolectric.buildActivity(WebviewActivity.class, intent).setup().get();
		TestSupport.waitForDialogToGo();
		// With the server down, neither WebView report ever loads any data.
		assertNull(shadowOf((WebView) report.findViewById(R.id.webview_compontent)).getLastLoadDataWithBaseURL());
		WebviewActivity_date monthReport = Robolectric.buildActivity(WebviewActivity_date.class, intent).setup().get();
		TestSupport.waitForDialogToGo();
		assertNull(shadowOf((WebView) monthReport.findViewById(R.id.webview_compontent)).getLastLoadDataWithBaseURL());
		chart = Robolectric.buildActivity(ChartActivity.class, intent).setup().get();
		TestSupport.waitForDialogToGo();
		assertNull(shadowOf(chart).getNextStartedActivity());

		TestSupport.useErrorPage();
		chart = Robolectric.buildActivity(ChartActivity.class, intent).setup().get();
		TestSupport.waitForDialogToGo();
		// An HTTP 500 error page, like a dead server, leaves ChartActivity without a pie to start.
		assertNull(shadowOf(chart).getNextStartedActivity());
	}
}
