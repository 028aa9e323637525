/*
 * Back button of the album list: finishes the hosting activity and plays the right-side exit
 * animation on API 11 or higher, unless animations are switched off globally.
 */
package com.dalsario.binge.albumpage;

import android.view.View;

import com.dalsario.binge.R;
import com.dalsario.binge.RootContainerActivity;

/**
 * Closes the picker's modal activity without a result.
 */
class AlbumsBackClickListener implements View.OnClickListener {
	final AlbumsActivity activity;

	AlbumsBackClickListener(AlbumsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.getActivity().finish();
		if (android.os.Build.VERSION.SDK_INT >= 11 && !RootContainerActivity.removeActivityAnimation) {
			// This runs right after finish() so the transition applies to this close.
			activity.getActivity().overridePendingTransition(R.anim.right_act_enter, R.anim.right_act_exit);
		}
	}
}
