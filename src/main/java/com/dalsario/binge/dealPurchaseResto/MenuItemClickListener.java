/*
 * Opens the menu-food page for a menu item whose data is stored as the tag of the clicked view. It
 * wraps a MenuFood_main in a new epxfragment and pushes that through the root activity.
 */
package com.dalsario.binge.dealPurchaseResto;

import android.view.View;

import com.dalsario.binge.Container.epxfragment;
import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.R;
import com.dalsario.binge.api_util.RestoContentData;
import com.dalsario.binge.dealMenuFood.MenuFood_main;
import com.dalsario.binge.util.DealUtils;

class MenuItemClickListener implements View.OnClickListener {

	final RoMenuAdapter.HoldView holder;
	
	MenuItemClickListener(RoMenuAdapter.HoldView holdViewInstance) {
		holder = holdViewInstance;
	}

	@Override
	public void onClick(View v) {
		// Views without a tag are ignored, and so are view ids other than the menu container.
		if(v.getTag() != null) {
			RestoContentData.dealMenuItem item = (RestoContentData.dealMenuItem) v.getTag();
			switch (v.getId()) {
			case R.id.resto_view_pager_item_menu_container:
				// Rapid repeat taps are dropped, so the same page is not pushed twice.
				if(!DealUtils.getInstance().isFastDoubleClick()) {
					epxfragment ef = new epxfragment();
					ef.configureWithContent(MenuFood_main.newInstance(ef, item.iId, -1, null, null));
					BellaTixApplication.getInstance().getRootActivity().pushNewContentFragment(true, ef);
				}
				break;
			}
		}
	}

}
