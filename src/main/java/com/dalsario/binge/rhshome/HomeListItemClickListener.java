/*
 * Opens the detail screen for a tapped row of the home list. When the page has a current advert,
 * row 0 opens the advert's content and every other row is shifted down by one before the grid
 * adapter is read; otherwise the raw position is used directly. The page's currentType then picks
 * the target. Types 0 to 3 push a named fragment with the item's id in a Bundle, and types 4 and 5
 * push an epxfragment that wraps a deal or food page.
 */
package com.dalsario.binge.rhshome;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.dalsario.binge.Container.epxfragment;
import com.dalsario.binge.api_util.ContentData$reward;
import com.dalsario.binge.cheese.Saycheese_detail_main;
import com.dalsario.binge.dealMenuFood.MenuFood_main;
import com.dalsario.binge.dealsSales.DealsDetailPage;
import com.dalsario.binge.restoMain.RestoFragment;

class HomeListItemClickListener implements AdapterView.OnItemClickListener {
	
	final RHS_HomePage page;
	
	HomeListItemClickListener(RHS_HomePage p) {
		page = p;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View itemView, int rawPosition,
			long rowId) {
		int index = rawPosition;
		// when an advert is shown it takes the first row
		if(page.currentAdverUnit != null) {
			index --;
			if(rawPosition == 0) {
				epxfragment contentFragment = new epxfragment();
				// Advert content types 1 to 4 open MenuFood_main, Saycheese_detail_main,
				// RestoFragment and DealsDetailPage, each given the advert's content ref, advert
				// id and timestamp. Any other type opens nothing, but the return still ends the
				// tap.
				switch (page.currentAdverUnit.iContentType) {
				case 1:
					contentFragment.configureWithContent(MenuFood_main.newInstance(contentFragment, page.currentAdverUnit.iContentRef,page.currentAdverUnit.iAdvertId,page.currentAdverUnit.iTimestamp, null));
					page.toolbarConfig.getRoot().pushNewContentFragment(false, contentFragment);
					break;
				case 2:
					contentFragment.configureWithContent(Saycheese_detail_main.newInstance(contentFragment, page.currentAdverUnit.iContentRef,page.currentAdverUnit.iAdvertId,page.currentAdverUnit.iTimestamp));
					page.toolbarConfig.getRoot().pushNewContentFragment(false, contentFragment);
					break;
				case 3:
					
					contentFragment.configureWithContent(RestoFragment.newInstance(contentFragment, page.currentAdverUnit.iContentRef,page.currentAdverUnit.iAdvertId,page.currentAdverUnit.iTimestamp));
					page.toolbarConfig.getRoot().pushNewContentFragment(false, contentFragment);
					break;
				case 4:
					
					contentFragment.configureWithContent(DealsDetailPage.getInstance(contentFragment,page.currentAdverUnit.iContentRef, "", page.currentAdverUnit.iAdvertId,page.currentAdverUnit.iTimestamp));
					page.toolbarConfig.getRoot().pushNewContentFragment(false, contentFragment);
					break;
				default:
					break;
				}
				return;
			}
		}
		// Example: with an advert shown, a tap at raw position 3 reads item 2 from gridAdapter;
		// without an advert it reads item 3.
		int position = index;
		Bundle data = new Bundle();
		ContentData$reward model = (ContentData$reward) page.gridAdapter.getItem(position);
		// Any currentType outside 0 to 5 leaves the tap without effect.
		if (page.currentType == 0) {
			// The user id is passed as a string, unlike the int ids of the other types.
			data.putString("uid", "" + model.iId);

			page.toolbarConfig.getRoot().pushToRightNewFragmentByName("userprofile", data);
			
		} else if (page.currentType == 1) {
			data.putInt("fid", model.iId);
			// A fixed count of 3 goes with the food id.
			data.putInt("count", 3);
			
			page.toolbarConfig.getRoot().pushToRightNewFragmentByName("food_main", data);
		} else if (page.currentType == 2) {
			data.putInt("saycheeseid", model.iId);
			page.toolbarConfig.getRoot().pushToRightNewFragmentByName("saycheese_main", data);
		} else if (page.currentType == 3) {
			data.putInt("rid", model.iId);
			page.toolbarConfig.getRoot().pushToRightNewFragmentByName("resto_main", data);
		}else if (page.currentType == 4) {
			epxfragment contentFragment = new epxfragment();
			// Items opened from the list pass -1 and null where the advert path passes its advert
			// id and timestamp.
			contentFragment.configureWithContent(DealsDetailPage.getInstance(contentFragment,model.iId, "", -1,null));
			page.toolbarConfig.getRoot().pushNewContentFragment(false, contentFragment);
		}else if (page.currentType == 5) {
			epxfragment contentFragment = new epxfragment();
			contentFragment.configureWithContent(MenuFood_main.newInstance(contentFragment, model.iId,-1,null,null));
			page.toolbarConfig.getRoot().pushNewContentFragment(false, contentFragment);
		}
	}

}
