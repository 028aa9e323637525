/*
 * Retries loading menu items when the reload view is tapped.
 */
package com.dalsario.binge.dealRestoMenu;
import com.dalsario.binge.widget.ReloadView;

import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.widget.ReloadView.ReloadInterface;

class ReloadListener implements ReloadView.ReloadInterface {
	final RestoMenu_Main main;

	ReloadListener(RestoMenu_Main main)
	{
		this.main = main;
	}

	/*************************************************************************************
	 * 点击重新加载
	 *************************************************************************************/
	@Override
	public void reloadIntent()
	{
		// Without a network connection, the tap does nothing and shows no message.
		if (commonUtil.isNetworkAvailable(BellaTixApplication
				.getInstance().getContext()))
		{
			main.loadMenuItems();
		}
	}
   }
