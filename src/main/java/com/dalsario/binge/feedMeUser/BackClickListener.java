/*
 * Closes the hosting activity when the search page's back button is pressed, playing a slide-in
 * and flash transition on API 11 and up unless animations are disabled globally.
 */
package com.dalsario.binge.feedMeUser;

import android.os.Build;
import android.view.View;

import com.dalsario.binge.R;
import com.dalsario.binge.RootContainerActivity;

class BackClickListener implements View.OnClickListener{
	final UserFindDealSetPage page;
	BackClickListener(UserFindDealSetPage page) {
		this.page=page;
	}

	@Override
	public void onClick(View v) {
		page.getActivity().finish();
		if (Build.VERSION.SDK_INT >= 11&&!RootContainerActivity.removeActivityAnimation) {
			page.getActivity().overridePendingTransition(R.anim.feeddetail_slide_in,
					R.anim.flash);
		}	
	}

}
