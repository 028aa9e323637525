/*
 * Runnable posted by the comment list's load-more listener; when run, it asks the comment screen
 * to load more comments.
 */
package com.dalsario.binge.food;

class LoadMoreRunnable implements Runnable {
    final FoodUserCommentLoadMoreListener loadMoreListener;

    LoadMoreRunnable(FoodUserCommentLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    @Override
    public void run() {
        loadMoreListener.userComment.onLoadMore();
    }
}
