/*
 * Opens a detail screen for a tapped list item, chosen by the shared BomSectionView's firstType.
 * Type 3 wraps a DealsDetailPage for the item's deal id and restaurant name in a new epxfragment,
 * and type 5 wraps a RestoFragment for its id. Either one is pushed through the root of
 * bomView.config.
 */
package com.dalsario.binge.bomSection;
import com.dalsario.binge.api_util.ContentData$FoodLite;

import android.view.View;
import android.widget.AdapterView;

import com.dalsario.binge.Container.epxfragment;
import com.dalsario.binge.api_util.ContentData;
import com.dalsario.binge.dealsSales.DealsDetailPage;
import com.dalsario.binge.restoMain.RestoFragment;

class BomSectionItemClickListener implements AdapterView.OnItemClickListener {

	final BomSectionView bomView;

	BomSectionItemClickListener(BomSectionView bomView) {
		this.bomView = bomView;

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The adapter must hold ContentData$FoodLite items, or this cast throws
		// ClassCastException.
		ContentData$FoodLite content = (ContentData$FoodLite) parent
				.getItemAtPosition(position);

		if (bomView.firstType == 3) {
			epxfragment cotent = new epxfragment();
			cotent.configureWithContent(DealsDetailPage.getInstance(cotent,
					content.iDealId, content.iRestoName, -1, null));
			bomView.config.getRoot().pushNewContentFragment(false, cotent);
		}
		else if (bomView.firstType == 5) {
			epxfragment cotent = new epxfragment();
			cotent.configureWithContent(RestoFragment.newInstance(cotent,
					content.iId, -1, null));
			bomView.config.getRoot().pushNewContentFragment(false, cotent);
		}

	}

}
