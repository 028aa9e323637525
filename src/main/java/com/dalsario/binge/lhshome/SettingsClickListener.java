/*
 * Opens the settings screen from the home page. It first logs an analytics event, then, only for a
 * logged-in user, starts the modal container activity, naming the settings fragment class it
 * should show.
 */
package com.dalsario.binge.lhshome;

import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.dalsario.binge.Container.ModalActivityContainer;
import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.R;
import com.dalsario.binge.RootContainerActivity;
import com.dalsario.binge.api_util.commonUtil;

class SettingsClickListener implements View.OnClickListener {
	
	final LHS_HomePage homePage;

	SettingsClickListener(LHS_HomePage homePage) {
		this.homePage = homePage;
	}

	@Override
	public void onClick(View view) {
		commonUtil.MobclickAgentSend("lhshomepage_settings", null);

		// Logged-out users get only the analytics event, and nothing opens.
		if (homePage.toolbarConfig.getRoot().isUserLogin) {
			Intent intent = new Intent(BellaTixApplication.getInstance()
					.getContext(), ModalActivityContainer.class);
			intent.putExtra("contentFragment",
					"com.dalsario.binge.set.setting_main");
			homePage.startActivity(intent);

			// The modal in and out animations are applied only on API level 11 and above, and only
			// when the root activity has not turned activity animations off.
			if (Build.VERSION.SDK_INT >= 11
					&& RootContainerActivity.removeActivityAnimation == false) {
				homePage.getActivity().overridePendingTransition(
						R.anim.modal_activity_in_animation,
						R.anim.modal_activity_out_animation);
			}
		}
	}

}
