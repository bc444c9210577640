// Stand-in for ActionBarSherlock's SherlockFragmentActivity, which is served only as an AAR that
// Maven cannot put on a class path. The app uses no Sherlock action bar call, so this is the
// support library's FragmentActivity under the name BaseActivity extends.
package com.actionbarsherlock.app;

import android.support.v4.app.FragmentActivity;

public class SherlockFragmentActivity extends FragmentActivity {
}
