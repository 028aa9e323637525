/*
 * Closes the settings screen by finishing its activity.
 */
package com.dalsario.binge.set;

import android.view.View;

import com.dalsario.binge.R;
import com.dalsario.binge.RootContainerActivity;

class SettingCloseClickListener implements View.OnClickListener
{
	final setting_main settingPage;
	SettingCloseClickListener(setting_main setting_main) {
this.settingPage=setting_main;
	}

	@Override
	public void onClick(View arg0)
	{
		settingPage.getActivity().finish();
		// overridePendingTransition must follow finish to take effect; it is skipped below API 11
		// or when RootContainerActivity.removeActivityAnimation is set.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB&&!RootContainerActivity.removeActivityAnimation) 
		{
			settingPage.getActivity().overridePendingTransition(R.anim.set_back_act_top_bottom_enter,R.anim.set_back_act_top_bottom_exit);
		}
	}
}
