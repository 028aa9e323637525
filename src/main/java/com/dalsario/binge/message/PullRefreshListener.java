/*
 * On a header pull, posts an OlderMessagesLoadTask to refreshView with a 1000 ms delay;
 * MessageRefreshReceiver ends the header refresh when the result arrives.
 */
package com.dalsario.binge.message;

import com.dalsario.binge.widget.PullToRefreshView;

/**
 * 下拉刷新事件
 */
class PullRefreshListener implements PullToRefreshView.OnHeaderRefreshListener {
    final EPXMessageListFragment owner;
    PullRefreshListener(EPXMessageListFragment epxMessageListFragment) {
        this.owner=epxMessageListFragment;

    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        owner.refreshView.postDelayed(new OlderMessagesLoadTask(this), 1000);
    }

}
