/*
 * Defers the next comment page: run calls onLoadMore on the fragment held by the given refresh
 * listener.
 */
package com.dalsario.binge.dealMenuFood;

class CommentLoadMoreRunnable implements Runnable {
    final CommentRefreshListener owner;

    CommentLoadMoreRunnable(CommentRefreshListener commentRefreshListener) {
        owner = commentRefreshListener;
    }

    @Override
    public void run() {
        owner.owner.onLoadMore();
    }
}
