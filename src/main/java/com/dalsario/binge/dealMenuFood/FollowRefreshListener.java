/*
 * The likes list has no paging, so any footer pull on it is closed right away without sending a
 * request.
 */
package com.dalsario.binge.dealMenuFood;

import com.dalsario.binge.widget.PullToRefreshView;

class FollowRefreshListener implements
        PullToRefreshView.OnFooterRefreshListener {
    final MenuFood_Comment owner;

    FollowRefreshListener(MenuFood_Comment menu_Food_Comment) {
        owner = menu_Food_Comment;
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        owner.followPullView.onFooterRefreshComplete();
    }
}
