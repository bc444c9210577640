/*
 * Signs the user in and opens the report and position screens from a menu. Tapping sign in shows a
 * progress dialog and runs LoginTask with the typed name and password and the device id. The task
 * calls DataBaseConnection.login in the background and, on success, StartSync.requestSync. Its
 * result code then picks between showing the menu and one of two messages. The static signedIn
 * flag lets any later instance skip the login form, and each menu button starts its screen through
 * openOnClick.
 */
package com.example.rworld;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.rworld.server.DataBaseConnection;
import com.example.rworld.sync.StartSync;
import com.example.rworld.ui.BranchSalesActivity;
import com.example.rworld.ui.Reportparameterdatefilter;
import com.example.rworld.ui.Reportparameterfilter;
import com.example.rworld.ui.SalesPersonActivity;
import com.example.rworld.ui.SalesPersonHistoryActivity;
import com.example.rworld.ui.SalesRepwiseReport;
import com.norvivel.rmcl3.R;

/**
 * The launcher. Signs the user in with the device id, then shows the menu of the report and
 * position screens.
 */
public class MainActivity extends Activity {
	/**
	 * Set by a successful sign-in, so the menu shows at once when back navigation returns here.
	 */
	static boolean signedIn = false;
	Context mContext;
	/**
	 * A new dialog is created on every tap and shown non-cancelable. Only the onPostExecute of the
	 * task started with it dismisses it, so the form stays blocked until the login answer arrives.
	 */
	ProgressDialog mProg;
	View loginForm, menu;
	EditText userName, password;
	TextView loginMessage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		mContext = this;
		loginForm = findViewById(R.id.login_form);
		menu = findViewById(R.id.menu);
		userName = (EditText) findViewById(R.id.user_name);
		password = (EditText) findViewById(R.id.password);
		loginMessage = (TextView) findViewById(R.id.login_message);

		findViewById(R.id.sign_in).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The device id is read when the button is tapped and passed to LoginTask along
				// with copies of the typed texts. The task never touches the EditText views from
				// its background thread.
				TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
				loginMessage.setText("");
				mProg = new ProgressDialog(mContext);
				mProg.setMessage("Loading...");
				mProg.setCancelable(false);
				mProg.show();
				new LoginTask(userName.getText().toString(), password.getText().toString(),
						telephonyManager.getDeviceId()).execute();
			}
		});

		openOnClick(R.id.menu_branch_sales, BranchSalesActivity.class, null);
		openOnClick(R.id.menu_repwise, SalesRepwiseReport.class, null);
		openOnClick(R.id.menu_rep_position, SalesPersonActivity.class, null);
		openOnClick(R.id.menu_rep_route, SalesPersonHistoryActivity.class, null);
		// Only the sales and segment buttons pass a menu_name. The other four start their screens
		// with no extra, so their getStringExtra("menu_name") returns null.
		openOnClick(R.id.menu_sales, Reportparameterfilter.class, "SALES");
		openOnClick(R.id.menu_segment, Reportparameterdatefilter.class, "CUSSEGMENT");

		// signedIn is static, so a new instance created by back navigation shows the menu without
		// going through the form again.
		if (signedIn) {
			showMenu();
		}
	}

	private void openOnClick(int button, final Class<?> screen, final String menu_name) {
		findViewById(button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(MainActivity.this, screen);
				// The extra is left out rather than stored as null, so screens started without a
				// menu name see no "menu_name" key.
				if (menu_name != null) {
					i.putExtra("menu_name", menu_name);
				}
				startActivity(i);
			}
		});
	}

	private void showMenu() {
		loginForm.setVisibility(View.GONE);
		menu.setVisibility(View.VISIBLE);
	}

	/**
	 * Signs in off the UI thread and, on success, refreshes the local offices and reps before the
	 * menu shows.
	 */
	private class LoginTask extends AsyncTask<Void, Void, Integer> {
		String name, password, imeino;

		LoginTask(String name, String password, String imeino) {
			this.name = name;
			this.password = password;
			this.imeino = imeino;
		}

		@Override
		protected Integer doInBackground(Void... params) {
			int result = DataBaseConnection.login(name, password, imeino, mContext);
			// The sync is requested on the background thread before the code is returned.
			// onPostExecute, and therefore the menu, run only after requestSync returns. Any code
			// other than 200 requests no sync.
			if (result == 200) {
				StartSync.requestSync(getApplicationContext());
			}
			return result;
		}

		@Override
		protected void onPostExecute(Integer result) {
			// The dialog goes in every branch, before the menu or a message is shown.
			mProg.dismiss();
			if (result == 200) {
				signedIn = true;
				showMenu();
			} else if (result == 406) {
				loginMessage.setText(R.string.login_wrong);
			} else {
				loginMessage.setText(R.string.login_unreachable);
			}
		}
	}
}
