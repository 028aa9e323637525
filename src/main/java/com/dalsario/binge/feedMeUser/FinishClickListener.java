/*
 * Closes the activity hosting UserFindDealPage when clicked. On API 11 and up, unless
 * RootContainerActivity.removeActivityAnimation is set, it plays a slide-in/slide-out transition
 * in place of the default.
 */
package com.dalsario.binge.feedMeUser;

import android.os.Build;
import android.view.View;

import com.dalsario.binge.R;
import com.dalsario.binge.RootContainerActivity;

class FinishClickListener implements View.OnClickListener{
	final UserFindDealPage page;

    FinishClickListener(UserFindDealPage page) {
		this.page=page;
	}

	@Override
	public void onClick(View v) {
		page.getActivity().finish();
		if (Build.VERSION.SDK_INT >= 11&&!RootContainerActivity.removeActivityAnimation) {
			page.getActivity().overridePendingTransition(R.anim.feeddetail_slide_in,
					R.anim.feeddetail_slide_out);
		}			
	}

}
