/*
 * Handles a pull on the comment list footer. After a failed load it ends the refresh at once;
 * otherwise it waits 500 ms and then calls the owner's onLoadMore through LoadMoreRunnable.
 */
package com.dalsario.binge.cheese;

import com.dalsario.binge.widget.PullToRefreshView;

class LoadMoreRefreshListener implements PullToRefreshView.OnFooterRefreshListener {
    final Saycheese_detail_comlike owner;

    LoadMoreRefreshListener(Saycheese_detail_comlike aSaycheese_detail_comlike) {
        this.owner = aSaycheese_detail_comlike;
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        if (this.owner.loadFailed) {
            this.owner.commentRefreshView.onFooterRefreshComplete();
            return;
        }
        this.owner.commentRefreshView.postDelayed(new LoadMoreRunnable(this), 500);
    }
}
