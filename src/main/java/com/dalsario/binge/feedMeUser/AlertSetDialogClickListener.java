package com.dalsario.binge.feedMeUser;

import android.view.View;

import com.dalsario.binge.R;

/**
 * Forwards alertset_time clicks to the adapter's listener with the adapter mode and the row index.
 * The index must be stored as the view's Integer tag.
 */
class AlertSetDialogClickListener implements View.OnClickListener {
	final AlertSetDialogAdapter adapter;
	AlertSetDialogClickListener(AlertSetDialogAdapter adapter) {
		this.adapter=adapter;
	}

	@Override
	public void onClick(View v) {
		int position = (Integer) v.getTag();
		switch (v.getId()) {
		case R.id.alertset_time:
			if (adapter.clickListener != null) {
				adapter.clickListener.gettext(
						position, adapter.mode);
			}
			break;

		default:
			break;
		}

	}
}
