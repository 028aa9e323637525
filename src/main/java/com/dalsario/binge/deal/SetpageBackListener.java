/*
 * Closes the settings page's activity and, where allowed, plays its exit transition.
 */
package com.dalsario.binge.deal;

import android.os.Build;
import android.view.View;

import com.dalsario.binge.R;
import com.dalsario.binge.RootContainerActivity;

class SetpageBackListener implements View.OnClickListener {

	final Admin_setpage page;

	SetpageBackListener(Admin_setpage pageIn){
		page = pageIn;
	}

	@Override
	public void onClick(View v) {
		page.getActivity().finish();

		// The transition override comes directly after finish, and runs only on Honeycomb and
		// later when animations are not disabled.
		if(Build.VERSION.SDK_INT >=  Build.VERSION_CODES.HONEYCOMB){


			if(RootContainerActivity.removeActivityAnimation == false){
				page.getActivity().overridePendingTransition(R.anim.anim_fade_left_in, R.anim.anim_right_in);
			}
		}
	}
	
}
