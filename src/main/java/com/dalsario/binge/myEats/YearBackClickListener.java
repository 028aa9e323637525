/*
 * Closes the year picker's hosting activity and plays the matching slide-down exit animation.
 */
package com.dalsario.binge.myEats;

import android.os.Build;
import android.view.View;

import com.dalsario.binge.R;
import com.dalsario.binge.RootContainerActivity;

class YearBackClickListener implements View.OnClickListener {

	final MyEats_Year_main yearMain;

	YearBackClickListener(MyEats_Year_main year_main){
		yearMain = year_main;
	}

	@Override
	public void onClick(View v) {
		yearMain.getActivity().finish();
		// The hold/push-down-out pair mirrors the push-up-in/hold pair used to open the screen,
		// and it obeys the same API 11 and global animation switch checks.
		if (Build.VERSION.SDK_INT >= 11 && !RootContainerActivity.removeActivityAnimation) {
			yearMain.getActivity().overridePendingTransition(R.anim.zjl_lib_hold, R.anim.zjl_lib_push_down_out);
		}
	}

}
