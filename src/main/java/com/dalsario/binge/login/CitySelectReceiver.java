package com.dalsario.binge.login;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the city chosen in ChangeCityFragment and shows it on the register page's city button.
 */
class CitySelectReceiver extends BroadcastReceiver {
	final AdminRegisterPage page;

	CitySelectReceiver(AdminRegisterPage page) {
		this.page = page;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String selectedCity = intent.getStringExtra("sel_city");
		// A broadcast without "sel_city" is ignored.
		if (selectedCity != null) {
			page.cityButton.setText(selectedCity);
		}
	}
}
