/*
 * Group click handler for the search page's expandable list. It handles only groups that are
 * advert units: it takes the adapter for the current page type, checks the group type and opens a
 * content screen chosen by the advert's content type. For any other group it returns false and
 * leaves the list's own default handling in place.
 */
package com.dalsario.binge.rhssearch;

import android.view.View;
import android.widget.ExpandableListView;

import com.dalsario.binge.Container.epxfragment;
import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.api_util.ContentData$adverUnit;
import com.dalsario.binge.cheese.Saycheese_detail_main;
import com.dalsario.binge.dealMenuFood.MenuFood_main;
import com.dalsario.binge.dealsSales.DealsDetailPage;
import com.dalsario.binge.restoMain.RestoFragment;

class GroupClickListener implements ExpandableListView.OnGroupClickListener {
	final RHS_HomeSearchPage page;

	GroupClickListener(RHS_HomeSearchPage page) {
		super();
		this.page = page;
	}

	@Override
	public boolean onGroupClick(ExpandableListView parent, View v,
			int groupPosition, long id) {
		ContentData$adverUnit adver = null;
		// Page type 0 reads the food adapter and any other type reads the resto adapter. A null
		// adapter or a non-advert group leaves adver null.
		if (page.pageType == 0) {
			if (page.foodAdapter != null) {
				if (page.foodAdapter.getGroup(groupPosition) instanceof ContentData$adverUnit)
					adver = (ContentData$adverUnit) page.foodAdapter
							.getGroup(groupPosition);
			}
		} else {
			if (page.restoAdapter != null) {
				if (page.restoAdapter.getGroup(groupPosition) instanceof ContentData$adverUnit)
					adver = (ContentData$adverUnit) page.restoAdapter
							.getGroup(groupPosition);
			}
		}
		if (adver != null) {
			epxfragment tdfr = new epxfragment();
			// Content types 1 to 3 push through the page's toolbar root; type 4 pushes through the
			// application's root activity. Any other type builds the wrapper but pushes nothing,
			// yet still returns true, so the click is consumed.
			switch (adver.iContentType) {
			case 1:
				tdfr.configureWithContent(MenuFood_main.newInstance(tdfr,
						adver.iContentRef, adver.iAdvertId, adver.iTimestamp,
						null));
				page.toolbarConfig.getRoot().pushNewContentFragment(false, tdfr);
				break;
			case 2:
				tdfr.configureWithContent(Saycheese_detail_main.newInstance(
						tdfr, adver.iContentRef, adver.iAdvertId,
						adver.iTimestamp));
				page.toolbarConfig.getRoot().pushNewContentFragment(false, tdfr);
				break;
			case 3:
				tdfr.configureWithContent(RestoFragment.newInstance(tdfr,
						adver.iContentRef, adver.iAdvertId, adver.iTimestamp));
				page.toolbarConfig.getRoot().pushNewContentFragment(false, tdfr);
				break;
			case 4:
				tdfr.configureWithContent(DealsDetailPage.getInstance(tdfr,
						adver.iContentRef, "", adver.iAdvertId,
						adver.iTimestamp));
				BellaTixApplication.getInstance().getRootActivity()
						.pushNewContentFragment(false, tdfr);
				break;
			default:
				break;
			}
			return true;
		} else {
			// False lets ExpandableListView apply its own expand and collapse behaviour for
			// ordinary groups.
			return false;
		}
	}
}
