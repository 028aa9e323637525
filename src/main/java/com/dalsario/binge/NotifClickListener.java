/*
 * Click handler for a notification view added to the window. Each click removes that view, and
 * only the listed notification ids then open a page through redirectToPage with the stored url and
 * id.
 */
package com.dalsario.binge;

import android.view.View;
import android.view.WindowManager;

class NotifClickListener implements View.OnClickListener {

	final RootContainerActivity activity;
	private final View view;
	private final int buttonId;
	private final String url;

	NotifClickListener(RootContainerActivity activity, View view, int buttonId, String url) {
		this.activity = activity;
		this.view = view;
		this.buttonId = buttonId;
		this.url = url;
	}

	@Override
	public void onClick(View v) {

		WindowManager windowManager = ((WindowManager) activity.getSystemService(activity.WINDOW_SERVICE));
		// The view is removed first and for every id, so ids outside the list simply close the
		// notification.
		windowManager.removeView(view);

		// only these notification types redirect to a page when clicked
		if (buttonId == RootContainerActivity.Resto_kNotifNumber_newUserRoRequest
				|| buttonId == RootContainerActivity.Resto_kNotifNumber_newAutoRoRequest
				|| buttonId == RootContainerActivity.kNotifNumber_newRoManualOffer
				|| buttonId == RootContainerActivity.kNotifNumber_newRoAutoOffer
				|| buttonId == RootContainerActivity.Resto_kNotifNumber_newUserRoPayment
				|| buttonId == RootContainerActivity.Resto_kNotifNumber_roNotifiAccount
				|| buttonId == RootContainerActivity.kNotifNumber_newRefundOffer) {

			activity.redirectToPage(url, buttonId);

		}

	}

}
