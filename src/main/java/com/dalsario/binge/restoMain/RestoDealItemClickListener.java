/*
 * Opens a deal detail page when a deal row is tapped, but only while the fragment's currentPage is
 * 4; taps on other pages do nothing.
 */
package com.dalsario.binge.restoMain;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.dalsario.binge.Container.epxfragment;
import com.dalsario.binge.api_util.ContentData$restoDeals;
import com.dalsario.binge.dealsSales.DealsDetailPage;

class RestoDealItemClickListener implements OnItemClickListener {
	final RestoFragment fragment;

	RestoDealItemClickListener(RestoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (fragment.currentPage == 4) {
			epxfragment fragment1 = new epxfragment();
			// The tapped adapter item must be a restoDeals instance, or the cast throws. Its deal
			// id and resto name are the only fields read.
			ContentData$restoDeals restodeals = (ContentData$restoDeals) parent
					.getItemAtPosition(position);
			fragment1.configureWithContent(DealsDetailPage.getInstance(
					fragment1, restodeals.iDealId, restodeals.iRestoName,
					-1, null));
			
			// The new epxfragment, holding the configured DealsDetailPage, is pushed onto the root
			// container reached through the toolbar config.
			fragment.toolbarConfig.getRoot().pushNewContentFragment(false, fragment1);
		}
	}
}
