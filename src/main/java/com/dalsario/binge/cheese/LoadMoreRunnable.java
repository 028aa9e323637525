/*
 * Delayed task posted by LoadMoreRefreshListener that calls onLoadMore on that listener's owner
 * when it runs.
 */
package com.dalsario.binge.cheese;

class LoadMoreRunnable implements Runnable{
    final LoadMoreRefreshListener parent;

    LoadMoreRunnable(LoadMoreRefreshListener aLoadMoreRefreshListener) {
        this.parent = aLoadMoreRefreshListener;
    }

    @Override
    public void run() {
        this.parent.owner.onLoadMore();
    }
}
