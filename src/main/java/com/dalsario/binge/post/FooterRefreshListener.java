/*
 * Handles a footer pull. If the owner reports no more results, the refresh ends at once; otherwise
 * DelayedRefreshRunnable is posted to run the next search 500 ms later.
 */
package com.dalsario.binge.post;

import com.dalsario.binge.widget.PullToRefreshView;
import com.dalsario.binge.widget.PullToRefreshView.OnFooterRefreshListener;

class FooterRefreshListener implements OnFooterRefreshListener {
    final post_food_main owner;

    FooterRefreshListener(post_food_main owner) {
        this.owner = owner;
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        if (owner.noMoreResults) {
            owner.refreshView.onFooterRefreshComplete();
        } else {
            owner.refreshView.postDelayed(new DelayedRefreshRunnable(this), 500);
        }
    }
}
