/*
 * Drives MainActivity under Robolectric against the server that TestSupport points it at. The
 * tests cover sign-in success, a refused password and an unreachable server. For success they
 * check the menu, the offices and reps stored locally, and the kept signed-in state. A last test
 * checks that each menu button starts its screen with the expected menu_name.
 */
package com.example.rworld;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.rworld.data.AppData;
import com.example.rworld.ui.BranchSalesActivity;
import com.example.rworld.ui.Reportparameterdatefilter;
import com.example.rworld.ui.Reportparameterfilter;
import com.example.rworld.ui.SalesPersonActivity;
import com.example.rworld.ui.SalesPersonHistoryActivity;
import com.example.rworld.ui.SalesRepwiseReport;
import com.norvivel.rmcl3.R;

import java.util.HashMap;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	MainActivity activity;

	@Before
	public void start() throws Exception {
		// The flag is static and survives from one test to the next, so each test starts from the
		// login form.
		MainActivity.signedIn = false;
		// The server is chosen before the activity is built. LoginTask reads it only when sign in
		// is tapped, so a test can still switch it later, as serverDown does.
		TestSupport.useStandIn();
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	private void signIn(String name, String password) throws Exception {
		((EditText) activity.findViewById(R.id.user_name)).setText(name);
		((EditText) activity.findViewById(R.id.password)).setText(password);
		activity.findViewById(R.id.sign_in).performClick();
		final TextView message = (TextView) activity.findViewById(R.id.login_message);
		// Either outcome ends the wait, so a failed sign-in shows up as a failing assertion rather
		// than a timeout. The main looper is idled in the loop so onPostExecute can run.
		TestSupport.waitFor(() -> message.getText().length() > 0
				|| activity.findViewById(R.id.menu).getVisibility() == View.VISIBLE);
	}

	private String message() {
		return ((TextView) activity.findViewById(R.id.login_message)).getText().toString();
	}

	@Test
	public void signInShowsMenuAndStoresOfficesAndReps() throws Exception {
		signIn("ravi", "ravi123");

		assertEquals(View.VISIBLE, activity.findViewById(R.id.menu).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.login_form).getVisibility());
		// Offices and reps being present in the local store shows that the sync ran as part of a
		// successful sign-in.
		List<HashMap<String, String>> offices = AppData.GetSalesOfficeFromLocal("RMCL", RuntimeEnvironment.getApplication());
		assertEquals(3, offices.size());
		assertEquals("Chennai", offices.get(0).get("salesoffice_name"));
		List<HashMap<String, String>> reps = AppData.GetSalesPersonFromLocal("SO01", RuntimeEnvironment.getApplication());
		assertEquals("Arun Kumar", reps.get(0).get("rep_name"));
		assertEquals("R002", reps.get(1).get("rep_code"));
		// back navigation brings a new instance that is still signed in
		MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
		// A fresh instance shows the menu straight away because the static signedIn was set by the
		// sign-in above.
		assertEquals(View.VISIBLE, again.findViewById(R.id.menu).getVisibility());
	}

	@Test
	public void wrongPasswordIsToldAndShowsNoMenu() throws Exception {
		signIn("ravi", "ravi124");

		assertEquals(activity.getString(R.string.login_wrong), message());
		assertEquals(View.GONE, activity.findViewById(R.id.menu).getVisibility());
		// An empty local store confirms that a 406 answer requests no sync.
		assertEquals(0, AppData.GetSalesOfficeFromLocal("RMCL", RuntimeEnvironment.getApplication()).size());
	}

	@Test
	public void serverDownIsTold() throws Exception {
		// This replaces the server set in start, so the login request finds nothing listening.
		TestSupport.useServerDown();
		signIn("ravi", "ravi123");

		assertEquals(activity.getString(R.string.login_unreachable), message());
		assertEquals(View.GONE, activity.findViewById(R.id.menu).getVisibility());
	}

	@Test
	public void menuButtonsStartTheirScreens() throws Exception {
		int[] buttons = { R.id.menu_branch_sales, R.id.menu_repwise, R.id.menu_rep_position,
				R.id.menu_rep_route, R.id.menu_sales, R.id.menu_segment };
		Class<?>[] screens = { BranchSalesActivity.class, SalesRepwiseReport.class, SalesPersonActivity.class,
				SalesPersonHistoryActivity.class, Reportparameterfilter.class, Reportparameterdatefilter.class };
		// The four nulls match the buttons that openOnClick wires with no menu_name.
		String[] menus = { null, null, null, null, "SALES", "CUSSEGMENT" };
		for (int i = 0; i < buttons.length; i++) {
			activity.findViewById(buttons[i]).performClick();
			// Each click's intent is taken off the queue, so the assertNull after the loop proves
			// that each tap started exactly one screen.
			Intent started = shadowOf(activity).getNextStartedActivity();
			assertEquals(screens[i].getName(), started.getComponent().getClassName());
			assertEquals(menus[i], started.getStringExtra("menu_name"));
			// each screen starts from what the button hands it
			Robolectric.buildActivity(screens[i].asSubclass(android.app.Activity.class), started).setup();
		}
		assertNull(shadowOf(activity).getNextStartedActivity());
	}
}
