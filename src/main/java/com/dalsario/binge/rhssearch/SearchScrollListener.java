/*
 * Watches the result list while it scrolls: each onScroll passes every advert on screen to the
 * root container through storeAdverListData, and each scroll-state change hides the keyboard.
 * page.pageType decides which adapter is read: 0 for food, 1 for restaurants.
 */
package com.dalsario.binge.rhssearch;

import android.widget.AbsListView;

import com.dalsario.binge.api_util.ContentData$adverUnit;
import com.dalsario.binge.api_util.commonUtil;

class SearchScrollListener implements AbsListView.OnScrollListener {
    final RHS_HomeSearchPage page;

    SearchScrollListener(RHS_HomeSearchPage page) {
        this.page = page;
    }
    
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {
        // The loop runs through lastItem. With first 3 and count 5, lastItem is 7, so positions 3
        // to 7 are checked.
        int lastItem = firstVisibleItem + visibleItemCount - 1;//最后一个可见的
        // An advert that stays visible is reported again on every onScroll call, since nothing
        // here records what was already sent. A zero visibleItemCount makes lastItem fall below
        // firstVisibleItem, so the loop is skipped; a null adapter or any other pageType reports
        // nothing.
        if (page.pageType == 0 && page.foodAdapter != null) {//美食页面
            for (int i = firstVisibleItem; i <= lastItem; i++) {
                if (page.foodAdapter.getGroup(i) instanceof ContentData$adverUnit) {
                    ContentData$adverUnit unit = (ContentData$adverUnit) page.foodAdapter.getGroup(i);
                    page.toolbarConfig.getRoot().storeAdverListData(unit);
                }
            }
        } else if (page.pageType == 1 && page.restoAdapter != null) {//餐馆页面
            for (int i = firstVisibleItem; i <= lastItem; i++) {
                if (page.restoAdapter.getGroup(i) instanceof ContentData$adverUnit) {
                    ContentData$adverUnit unit = (ContentData$adverUnit) page.restoAdapter.getGroup(i);
                    page.toolbarConfig.getRoot().storeAdverListData(unit);
                }
            }
        }
    }
    /***
     * 如果数组滚动中，需要隐藏键盘
     * */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    	// Runs on every state change, including when a scroll stops, so the keyboard is hidden
    	// both as scrolling starts and as it ends.
    	commonUtil.hideOrShowKeyBoard(page.getContext(), false, page.rootView);
    }
}
