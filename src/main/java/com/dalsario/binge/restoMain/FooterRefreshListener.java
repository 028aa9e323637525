/*
 * Handles pull-up at the bottom of the comment list. If RestoComment.noMoreComments is set, the
 * footer refresh closes at once. Otherwise LoadMoreCommentsRunnable is posted 500 ms later to
 * request the next page.
 */
package com.dalsario.binge.restoMain;

import com.dalsario.binge.widget.PullToRefreshView;
import com.dalsario.binge.widget.PullToRefreshView.OnFooterRefreshListener;

class FooterRefreshListener implements PullToRefreshView.OnFooterRefreshListener {
    final RestoComment comment;

    FooterRefreshListener(RestoComment instance) {
        this.comment = instance;
    }

    @Override
    public void onFooterRefresh(PullToRefreshView twinklingRefreshLayout) {
        if (this.comment.noMoreComments) {
            this.comment.pullToRefresh.onFooterRefreshComplete();
        } else {
            this.comment.pullToRefresh.postDelayed(new LoadMoreCommentsRunnable(this), 500);
        }
    }
}
