/*
 * Receives broadcasts and tests whether the action is boot completion; that branch is empty, so
 * receipt has no effect.
 */
package com.example.rworld.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class StartupListener extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		String action  = intent.getAction();
		// Calling equals on the constant keeps a null action from throwing.
		if(Intent.ACTION_BOOT_COMPLETED.equals(action)){
		}
	}
}
