/*
 * Opens a detail screen for the tapped row of the page's list, based on the current tab. Tab 0
 * wraps a deal detail page in an epxfragment and pushes it onto the root. Tabs 1 and 2 first
 * record and highlight the selection on the page's adapter. Food rows then open either a menu page
 * or the "food_main" fragment, and restaurant rows open "resto_main". A tab value outside 0 to 2
 * does nothing.
 */
package com.dalsario.binge.rhswhere;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.dalsario.binge.Container.epxfragment;
import com.dalsario.binge.api_util.ContentData$restoDeals;
import com.dalsario.binge.api_util.ContentData$wteFoodUnit;
import com.dalsario.binge.api_util.ContentData$wteRestoUnit;
import com.dalsario.binge.dealMenuFood.MenuFood_main;
import com.dalsario.binge.dealsSales.DealsDetailPage;

class WhereToEatItemClickListener implements OnItemClickListener {

	final RHS_WhereToEatPage page;

	WhereToEatItemClickListener(RHS_WhereToEatPage rhs_WhereToEatPage) {
		page = rhs_WhereToEatPage;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (page.currentTab == 0) {
			// Rows on tab 0 are restoDeals objects. The cast relies on the adapter for that tab
			// supplying that type.
			ContentData$restoDeals aRestoDeal = (ContentData$restoDeals) parent.getItemAtPosition(position);

			epxfragment cont = new epxfragment();
			cont.configureWithContent(DealsDetailPage.getInstance(cont, aRestoDeal.iDealId, aRestoDeal.iRestoName, -1, null));
			page.toolbarConfig.getRoot().pushNewContentFragment(false, cont);
		} else if (page.currentTab == 1) {
			// The position is stored on the page and also marked in the adapter.
			// notifyDataSetChanged redraws the rows so the highlight shows.
			page.selectedFoodPos = position;
			page.foodAdapter.setSelectedAtPosition(position);
			page.foodAdapter.notifyDataSetChanged();
			ContentData$wteFoodUnit aWteFoodUnit = (ContentData$wteFoodUnit) parent.getItemAtPosition(position);

			// iIsMenu equal to 1 opens the menu page for the food's id. Any other value opens
			// "food_main" by name with a bundle.
			if (aWteFoodUnit.iIsMenu == 1) {
				epxfragment cont = new epxfragment();
				cont.configureWithContent(MenuFood_main.newInstance(cont, (int) aWteFoodUnit.iId, -1, null, null));
				page.toolbarConfig.getRoot().pushNewContentFragment(false, cont);
			} else {
				Bundle aBundle = new Bundle();
				// iId is narrowed with an int cast for the "fid" key. "count" is always 3 here.
				aBundle.putInt("fid", (int) aWteFoodUnit.iId);
				aBundle.putInt("count", 3);
				page.toolbarConfig.getRoot().pushToRightNewFragmentByName("food_main", aBundle);
			}
		} else if (page.currentTab == 2) {
			page.selectedRestoPos = position;
			page.restoAdapter.setSelectedAtPosition(position);
			page.restoAdapter.notifyDataSetChanged();

			ContentData$wteRestoUnit aRestoUnit = (ContentData$wteRestoUnit) parent.getItemAtPosition(position);
			Bundle bundle = new Bundle();
			// The restaurant id goes in as "rid" without a cast.
			bundle.putInt("rid", aRestoUnit.iId);
			page.toolbarConfig.getRoot().pushToRightNewFragmentByName("resto_main", bundle);
		}
	}
}
