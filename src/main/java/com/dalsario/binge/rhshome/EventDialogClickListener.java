/*
 * Routes taps in the event dialog: the image runs the dialog's action unless actionType is -1, and
 * the close button dismisses the dialog.
 */
package com.dalsario.binge.rhshome;

import android.view.View;

import com.dalsario.binge.R;

class EventDialogClickListener implements View.OnClickListener {

	final ShowEventDialog dialog;
	
	EventDialogClickListener(ShowEventDialog d) {
		dialog = d;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.resto_main_event_dialog_image:
			// Before configureUI runs, actionType is 0, so a tap still reaches performAction,
			// which matches no branch and only dismisses.
			if(dialog.actionType != -1) {
				dialog.performAction();
			}
			break;
		case R.id.resto_main_event_dialog_close:
			dialog.dismiss();
			break;

		default:
			break;
		}
	}
	
}
