/*
 * Footer-refresh handler for the likes list: a pull at the bottom ends the refresh at once without
 * loading anything, so the footer spinner does not stay.
 */
package com.dalsario.binge.food;

import com.dalsario.binge.widget.PullToRefreshView;
import com.dalsario.binge.widget.PullToRefreshView.OnFooterRefreshListener;

class FoodUserCommentFooterRefreshListener implements PullToRefreshView.OnFooterRefreshListener {
    final Food_user_comment userComment;

    FoodUserCommentFooterRefreshListener(Food_user_comment food_user_comment) {
        userComment = food_user_comment;
    }

    @Override
    public void onFooterRefresh(PullToRefreshView pulltorefreshview) {
        userComment.likeRefreshView.onFooterRefreshComplete();
    }
}
