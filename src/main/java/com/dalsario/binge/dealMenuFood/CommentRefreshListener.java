/*
 * Answers a footer pull on the comment list with either an immediate close or a delayed page
 * request.
 */
package com.dalsario.binge.dealMenuFood;

import com.dalsario.binge.widget.PullToRefreshView;

class CommentRefreshListener implements
        PullToRefreshView.OnFooterRefreshListener {
    final MenuFood_Comment owner;

    CommentRefreshListener(MenuFood_Comment menu_Food_Comment) {
        owner = menu_Food_Comment;
    }

    @Override
    public void onFooterRefresh(PullToRefreshView aView) {
        // Once a page request has returned no comments, the footer just closes. Otherwise the next
        // page is requested 500 ms later on the UI thread.
        if (owner.noMoreComments)
            owner.commentPullView.onFooterRefreshComplete();
        else
            owner.commentPullView.postDelayed(new CommentLoadMoreRunnable(this), 500);
    }
}
