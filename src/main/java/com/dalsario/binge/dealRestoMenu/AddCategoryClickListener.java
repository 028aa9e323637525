/*
 * Handles the add-category tap on the category page. It drops rapid repeat taps and stops with a
 * network-failure toast when offline; otherwise it logs an analytics event and pushes a new
 * RestoMenu_Main page.
 */
package com.dalsario.binge.dealRestoMenu;

import android.view.View;

import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.R;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.util.DealUtils;

class AddCategoryClickListener implements View.OnClickListener {
	final AdminMenuCategoriePage page;

	AddCategoryClickListener(AdminMenuCategoriePage page)
	{
		this.page = page;
	}

	@Override
	public void onClick(View v)
	{
		if (DealUtils.getInstance().isFastDoubleClick())
		{
			return;
		}
		if (!commonUtil.isNetworkAvailable(BellaTixApplication
				.getInstance().getContext()))
		{
			commonUtil.showToast(R.string.Common_network_failed);
			return;
		}

		commonUtil.MobclickAgentSend(
		"resto_MenuCategoryPage_addCategory", null);
		// Passes -1 and a null name, where CategoryItemClickListener passes an existing category's
		// id and name.
		RestoMenu_Main restoMainPage = RestoMenu_Main.getInstance(page.toolbar.getRoot(), -1,
				null);
		BellaTixApplication.getInstance().getRootActivity()
				.pushNewContentFragment(true, restoMainPage);

	}
 }
