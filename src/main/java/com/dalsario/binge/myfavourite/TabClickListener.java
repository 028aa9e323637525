/*
 * Switches the favourites page between the food, restaurant and cheese tabs. It writes the static
 * currentTab of Myfavourite_main, which DeleteConfirmListener later reads, then logs an analytics
 * event and asks the fragment to rebuild its list adapter.
 */
package com.dalsario.binge.myfavourite;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.View.OnClickListener;

import com.dalsario.binge.R;
import com.dalsario.binge.api_util.commonUtil;

import java.util.HashMap;

class TabClickListener implements OnClickListener {
	final Myfavourite_main fragment;

	TabClickListener(Myfavourite_main fragment) {
		this.fragment = fragment;
	}

	@SuppressLint("NewApi")
	@Override
	public void onClick(View v) {

		HashMap<String, String> eventValue = new HashMap<String, String>();

		switch (v.getId()) {
		case R.id.food_tab:
			// Tapping the tab that is already active returns early, with no event and no list
			// update.
			if (Myfavourite_main.currentTab == Myfavourite_main.TAB_FOOD) {
				return;
			}
			Myfavourite_main.currentTab = Myfavourite_main.TAB_FOOD;
			// Analytics uses "0", "1" and "2" for the tabs, which differ from the type codes sent
			// to removeData.
			eventValue.put("type", "0");
			break;
		case R.id.resto_tab:
			if (Myfavourite_main.currentTab == Myfavourite_main.TAB_RESTO) {
				return;
			}
			Myfavourite_main.currentTab = Myfavourite_main.TAB_RESTO;
			eventValue.put("type", "1");
			break;
		case R.id.cheese_tab:
			if (Myfavourite_main.currentTab == Myfavourite_main.TAB_CHEESE) {
				return;
			}
			Myfavourite_main.currentTab = Myfavourite_main.TAB_CHEESE;
			eventValue.put("type", "2");
			break;
		}
		// A view with any other id skips all three cases and still sends the event, with an empty
		// map, and updates the list.
		commonUtil.MobclickAgentSend("myfavouritespage_selecttab", eventValue);
		fragment.updateListAdapter();
	}

}
