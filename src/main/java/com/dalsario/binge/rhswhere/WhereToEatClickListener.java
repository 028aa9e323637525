/*
 * Handles clicks on the where-to-eat page's three tab buttons and four sort buttons by changing
 * state held on the shared RHS_WhereToEatPage and calling its update methods. A tab click switches
 * currentTab (0 deals, 1 food, 2 restaurants) and restores that tab's saved sort flag. A sort
 * click stores a new flag and clears the tab's all-loaded mark and scroll position. It then runs
 * the page's hide, loading and search sequence. Nothing happens until the page reports dataLoaded.
 */
package com.dalsario.binge.rhswhere;

import android.view.View;

import com.dalsario.binge.R;
import com.dalsario.binge.api_util.commonUtil;

class WhereToEatClickListener implements View.OnClickListener {

	final RHS_WhereToEatPage page;
	
	WhereToEatClickListener(RHS_WhereToEatPage p){
		page = p;
	}
	
	@Override
	public void onClick(View v) {
		
		// Every click is dropped while data is not yet loaded, tab switches included.
		if(!page.dataLoaded) return;
		
		switch(v.getId()){
		
		//tab buttons
		case R.id.rhswhere_tab_deal_btn:
			commonUtil.MobclickAgentSend("wheretoeatpage_dealpage", null);
			// Clicking the tab already shown still sends the event but does not rebuild the list.
			if(page.currentTab!=0){
				page.currentTab = 0;
				// updateSortButtons receives this tab's stored flag, then updateListAdapter
				// switches the list.
				page.updateSortButtons(page.dealSortFlag);
				page.updateListAdapter();
			}
			break;
		case R.id.rhswhere_tab_eats_btn:
			commonUtil.MobclickAgentSend("wheretoeatpage_foodpage", null);
			if(page.currentTab!=1){
				page.currentTab = 1;
				page.updateSortButtons(page.foodSortFlag);
				page.updateListAdapter();
			}
			break;
		case R.id.rhswhere_tab_resto_btn:
			commonUtil.MobclickAgentSend("wheretoeatpage_restopage", null);
			if(page.currentTab!=2){
				page.currentTab = 2;
				page.updateSortButtons(page.restoSortFlag);
				page.updateListAdapter();
			}
			break;
		
			
			
		//sort buttons
		case R.id.rhswheretoeat_sortby_first_btn:
			
			// The first sort button stores 2 on the current tab. The second button stores 0, the
			// third 1 and the fourth 3.
			if(page.currentTab==0){
				page.dealSortFlag = 2;
				// Only the current tab's allLoaded and scroll position are reset; the other tabs
				// keep theirs.
				page.dealAllLoaded = false;
				page.dealScrollPos = 0;
			}
			else if(page.currentTab==1){
				page.foodSortFlag = 2;
				page.foodAllLoaded = false;
				page.foodScrollPos = 0;
			}
			else if(page.currentTab==2){
				page.restoSortFlag = 2;
				page.restoAllLoaded = false;
				page.restoScrollPos = 0;
			}
			
			// The same five calls follow every sort choice, with the controls switched off before
			// requestSearch. A currentTab outside 0 to 2 still reaches this search with no flag
			// changed.
			page.performHideAnimate();
			page.showLoadingAnimation();
			page.setControlsClickable(false);
			page.updateSortButtons(2);
			page.requestSearch();
			break;
		case R.id.rhswheretoeat_sortby_third_btn:
			if(page.currentTab==0){
				// Latest stores 1 for every tab, the same flag the buttons are shown with.
				page.dealSortFlag = 1;
				page.dealAllLoaded = false;
				page.dealScrollPos = 0;
			}
			else if(page.currentTab==1){
				page.foodSortFlag = 1;
				page.foodAllLoaded = false;
				page.foodScrollPos = 0;
			}
			else if(page.currentTab==2){
				page.restoSortFlag = 1;
				page.restoAllLoaded = false;
				page.restoScrollPos = 0;
			}
			
			page.performHideAnimate();
			page.showLoadingAnimation();
			page.setControlsClickable(false);
			page.updateSortButtons(1);
			page.requestSearch();
			break;
		case R.id.rhswheretoeat_sortby_second_btn:

			// Same reset as the other sort buttons, storing 0.
			if(page.currentTab==0){
				page.dealSortFlag = 0;
				page.dealAllLoaded = false;
				page.dealScrollPos = 0;
			}
			else if(page.currentTab==1){
				page.foodSortFlag = 0;
				page.foodAllLoaded = false;
				page.foodScrollPos = 0;
			}
			else if(page.currentTab==2){
				page.restoSortFlag = 0;
				page.restoAllLoaded = false;
				page.restoScrollPos = 0;
			}
			
			page.performHideAnimate();
			page.showLoadingAnimation();
			page.setControlsClickable(false);
			page.updateSortButtons(0);
			page.requestSearch();
			break;
		// Distance sort writes the deal fields whatever tab is current. It stores 3.
		case R.id.rhswheretoeat_sortby_fourth_btn:
			page.dealSortFlag = 3;
			page.dealAllLoaded = false;

			page.performHideAnimate();
			page.showLoadingAnimation();

			page.setControlsClickable(false);
			// updateSortButtons gets 3, the same value just stored; the deal scroll position is
			// reset just before the search is requested.
			page.updateSortButtons(3);
			page.dealScrollPos = 0;
			page.requestSearch();
		}
	}

}
