/*
 * Opens the restaurant settings page from the admin home.
 */
package com.dalsario.binge.deal;

import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.dalsario.binge.Container.ModalActivityContainer;
import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.R;
import com.dalsario.binge.RootContainerActivity;
import com.dalsario.binge.api_util.commonUtil;

class SettingsClickListener implements View.OnClickListener {

	final AdminHome home;

	SettingsClickListener(AdminHome homeIn){
		home = homeIn;
	}

	@Override
	public void onClick(View v) {
		// The analytics event is sent before the page opens.
		commonUtil.MobclickAgentSend("resto_lhshomepage_settings", null);

		Intent intent7 = new Intent(BellaTixApplication.getInstance().getContext(), ModalActivityContainer.class);
		// The modal container is given the settings page class as a name string, so the string
		// must stay in step with that class's package and name.
		intent7.putExtra("contentFragment", "com.dalsario.binge.deal.Admin_setpage");
		
		home.startActivity(intent7);
		
		// A fade transition replaces the default one on API 11 and above, unless animations are
		// globally disabled.
		if(Build.VERSION.SDK_INT >= 11){
			if(RootContainerActivity.removeActivityAnimation == false){
				home.getActivity().overridePendingTransition(R.anim.anim_fade_left_out, R.anim.anim_fade_left_in);
			}
		}
	}

}
