/*
 * Footer-refresh handler for the comment list: after a failed load it just ends the refresh;
 * otherwise it schedules onLoadMore 500 ms later through a LoadMoreRunnable.
 */
package com.dalsario.binge.food;

import com.dalsario.binge.widget.PullToRefreshView;
import com.dalsario.binge.widget.PullToRefreshView.OnFooterRefreshListener;

class FoodUserCommentLoadMoreListener implements PullToRefreshView.OnFooterRefreshListener {
    final Food_user_comment userComment;

    FoodUserCommentLoadMoreListener(Food_user_comment food_user_comment) {
        userComment = food_user_comment;
    }

    @Override
    public void onFooterRefresh(PullToRefreshView pulltorefreshview) {
        if (userComment.loadFailed)
            userComment.commentRefreshView.onFooterRefreshComplete();
        else
            userComment.commentRefreshView.postDelayed(new LoadMoreRunnable(this), 500L);
    }
}
