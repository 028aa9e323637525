/*
 * On each broadcast, copies the noConnectivity extra into the fragment's flag. An intent without
 * that extra sets the flag to false.
 */
package com.dalsario.binge.restoMain;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class RestoConnectivityReceiver extends BroadcastReceiver {
	final RestoFragment fragment;

	RestoConnectivityReceiver(RestoFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		fragment.noConnectivity = intent
				.getBooleanExtra("noConnectivity", false);
	}

}
