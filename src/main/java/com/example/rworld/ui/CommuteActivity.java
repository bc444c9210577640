/*
 * Activity shell whose setup and loading hooks are empty; getlaunchIntent returns null and the
 * inner click listener does nothing.
 */
package com.example.rworld.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

public class CommuteActivity extends BaseActivity {

	private void init() {

	}

	private void setLayout() {

	}

	public void loadData(Boolean force, long startTime, long endTime) {

	}
	
	/**
	 * Returns null, so the result cannot be passed to startActivity.
	 */
	public static final Intent getlaunchIntent(Context context) {
	     return null;
	 }

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	class CommuteActivity1 implements View.OnClickListener {

		CommuteActivity1(CommuteActivity ctx) {
		}

		@Override
		public void onClick(View v) {

		}
	}

}
