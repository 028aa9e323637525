/*
 * Records the chat list's first visible position into owner.listTopPosition each time scrolling
 * settles to idle, but only while the owner is not paused; onScroll callbacks are ignored.
 */
package com.dalsario.binge.message;

import android.widget.AbsListView;

class MessageListScrollListener implements AbsListView.OnScrollListener {
    final EPXMessageListFragment owner;
    MessageListScrollListener(EPXMessageListFragment epxMessageListFragment) {
        this.owner = epxMessageListFragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE && !owner.paused) {
            owner.listTopPosition = view.getFirstVisiblePosition();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
    }
}
