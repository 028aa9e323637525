/*
 * Same as CloseClickListener: finishes the host activity with no result, adding the slide-out
 * transition from API 11 on unless RootContainerActivity.removeActivityAnimation is set.
 */
package com.dalsario.binge.post.city;

import android.view.View;

import com.dalsario.binge.R;
import com.dalsario.binge.RootContainerActivity;

class WoodNaviCloseListener implements View.OnClickListener {
	final ChangeCityFragment fragment;
	WoodNaviCloseListener(ChangeCityFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.getActivity().finish();
		int versionTag = android.os.Build.VERSION.SDK_INT;
		if (versionTag >= 11 && !RootContainerActivity.removeActivityAnimation) {
			fragment.getActivity().overridePendingTransition(R.anim.right_act_enter, R.anim.right_act_exit);
		}
	}
}
