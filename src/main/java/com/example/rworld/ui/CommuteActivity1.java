/*
 * Activity subclass with no members; it is separate from the inner listener of the same name in
 * CommuteActivity.
 */
package com.example.rworld.ui;

import android.app.Activity;

public class CommuteActivity1 extends Activity {
}
