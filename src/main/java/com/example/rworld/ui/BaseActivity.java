/*
 * Base activity that can tell whether it is still usable on every API level. It keeps its own
 * destroyed flag for platforms before API 17, where Activity.isDestroyed is unavailable.
 */
package com.example.rworld.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import com.actionbarsherlock.app.SherlockFragmentActivity;

public class BaseActivity extends SherlockFragmentActivity {

    protected Context mContext;
    /**
     * Set only in onDestroy, and read only below API 17.
     */
    boolean mIsDestroyed = false;

    /**
     * True only while the activity is neither finishing nor destroyed.
     */
    @SuppressLint("NewApi")
	public final boolean isValid() {
        if (!isFinishing()) {
            return !isDestroyed();
        }
        return false;

    }

    @Override
    @SuppressLint("NewApi")
    public boolean isDestroyed() {
        if (Build.VERSION.SDK_INT >= 17) {
            return super.isDestroyed();
        } else {
            return mIsDestroyed;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    protected void onStop() {
        super.onStop();

    }


    @Override
    protected void onDestroy() {
        // Set before super.onDestroy, so checks made during teardown already see the activity as
        // destroyed.
        mIsDestroyed = true;
        super.onDestroy();
    }


}
