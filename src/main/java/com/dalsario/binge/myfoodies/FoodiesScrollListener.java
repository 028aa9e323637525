/*
 * Hides the soft keyboard whenever the follow list's scroll state changes; the scroll position
 * itself is ignored.
 */
package com.dalsario.binge.myfoodies;

import android.widget.AbsListView;

import com.dalsario.binge.api_util.commonUtil;

/**
 * 为ListView绑定监听事件
 * <p/>
 */
class FoodiesScrollListener implements AbsListView.OnScrollListener {
    final Myfoodies_main page;

    FoodiesScrollListener(Myfoodies_main page) {
        this.page = page;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Every state change, including a return to idle, triggers the hide, with page.rootView as
        // the target view.
        commonUtil.hideOrShowKeyBoard(page.getActivity(), false, page.rootView);

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
