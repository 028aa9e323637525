/*
 * Handles every click on the search page by view id: the search toggle and clear, the food and
 * restaurant tabs, the filter panel, three sort buttons and a back action. The keyboard is hidden
 * before any branch runs, so an unmatched id only hides it. Each branch works through the shared
 * page's fields and methods.
 */
package com.dalsario.binge.rhssearch;

import android.view.View;

import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.R;
import com.dalsario.binge.api_util.commonUtil;

class SearchPageClickListener implements View.OnClickListener {
    final RHS_HomeSearchPage page;

    SearchPageClickListener(RHS_HomeSearchPage page) {
        this.page = page;
    }

    @Override
    public void onClick(View view) {
    	// 点击按钮时需要隐藏输入法面板
		commonUtil.hideOrShowKeyBoard(BellaTixApplication.getInstance().getContext(), false, page.rootView);
    	
        switch (view.getId()) {
        case R.id.filter_text:
        	 page.toggleSearchInput();
             break;
        case R.id.filter_clear:
            page.searchEdit.setText("");
             break;
        case R.id.search_btn_fooditem_tab:
        	// Tabs set pageType, 0 for food and 1 for restaurants, and refresh only when the type
        	// changes, so tapping the current tab does nothing; only the restaurant tab logs an
        	// event.
        	if(page.pageType != 0){
        		 page.pageType = 0;
                 page.refreshResults(true);
        	}
           
            break;
        case R.id.search_btn_resto_tab:
        	if(page.pageType != 1){
        		commonUtil.MobclickAgentSend("searchpage_restaurantpage", null);
        		 page.pageType = 1;
                 page.refreshResults(true);
        	}
           
            break;
	   	case R.id.search_filter_button:

	   		// panelVisible decides whether the filter panel is shown or hidden; only showing it
	   		// logs the filter event.
	   		if(!page.panelVisible){
	   			commonUtil.MobclickAgentSend("searchpage_filter", null);
	   			page.performVisibleAnimate();
	   			
	   		}else{
	   			page.performHideAnimate();
	   		}
	   	     
	   		 break;
        // Each sort button closes the panel, stores its sortFlag (distance 0, rating 1, default
        // 2), updates the buttons and makes them unclickable before calling search.
        case R.id.search_sortbtn_distance:
            page.performHideAnimate();
            page.sortFlag = 0;
            page.updateSortButtons();
            page.setButtonsClickable(false);
            page.search();
            break;
        case R.id.search_sortbtn_rating:
            page.performHideAnimate();
            page.sortFlag = 1;
            page.updateSortButtons();
            page.setButtonsClickable(false);
            page.search();
            break;
        case R.id.search_sortbtn_default:
            page.performHideAnimate();
            page.sortFlag = 2;
            page.updateSortButtons();
            page.setButtonsClickable(false);
            page.search();
            break;
        // This id pops the content fragment instead of filtering.
        case R.id.filter_button:
            page.toolbarConfig.popContentFragment();
            break;
        }
    }
}
