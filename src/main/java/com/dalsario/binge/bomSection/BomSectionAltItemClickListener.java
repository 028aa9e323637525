/*
 * Opens a detail screen for a tapped list item, chosen by the shared BomSectionView's secondType.
 * The tapped ContentData$FoodLite comes from the adapter. Type 3 builds a DealsDetailPage from its
 * deal id and restaurant name, and type 5 builds a RestoFragment from its id. Each page is wrapped
 * in a new epxfragment and pushed through the root of bomView.config.
 */
package com.dalsario.binge.bomSection;
import com.dalsario.binge.api_util.ContentData$FoodLite;

import android.view.View;
import android.widget.AdapterView;

import com.dalsario.binge.Container.epxfragment;
import com.dalsario.binge.api_util.ContentData;
import com.dalsario.binge.dealsSales.DealsDetailPage;
import com.dalsario.binge.restoMain.RestoFragment;

class BomSectionAltItemClickListener implements AdapterView.OnItemClickListener{
	
	final BomSectionView bomView;
	

	BomSectionAltItemClickListener(BomSectionView bomView) {
		this.bomView = bomView;

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The adapter must hold ContentData$FoodLite items, or this cast throws
		// ClassCastException.
		ContentData$FoodLite content = (ContentData$FoodLite) parent
				.getItemAtPosition(position);

		// Any secondType other than 3 or 5 makes the tap do nothing.
		if(bomView.secondType == 3){
			epxfragment cotent = new epxfragment();
			cotent.configureWithContent(DealsDetailPage.getInstance(cotent,
					content.iDealId, content.iRestoName, -1, null));
			bomView.config.getRoot().pushNewContentFragment(false, cotent);
		}
		else if(bomView.secondType == 5){
			epxfragment cotent = new epxfragment();
			cotent.configureWithContent(RestoFragment.newInstance(cotent,
					content.iId, -1,  null));
			bomView.config.getRoot().pushNewContentFragment(false, cotent);
		}

	}

}
