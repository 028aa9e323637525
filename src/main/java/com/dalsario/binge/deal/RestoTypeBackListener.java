/*
 * Closes the type picker's activity and, where allowed, plays the back transition.
 */
package com.dalsario.binge.deal;

import android.os.Build;
import android.view.View;

import com.dalsario.binge.R;
import com.dalsario.binge.RootContainerActivity;

class RestoTypeBackListener implements View.OnClickListener {

	final RestoTypePage page;

	RestoTypeBackListener(RestoTypePage pageIn){
		
		page = pageIn;
	}
	
	@Override
	public void onClick(View v) {
		
		page.getActivity().finish();
		// overridePendingTransition must follow finish directly to take effect, and it is applied
		// only on Honeycomb and later when animations are enabled.
		if (Build.VERSION.SDK_INT >=  Build.VERSION_CODES.HONEYCOMB) {
			if(RootContainerActivity.removeActivityAnimation == false){
				page.getActivity().overridePendingTransition(R.anim.anim_fade_left_in, R.anim.anim_back_right_in);
			}
		}
	}

}
