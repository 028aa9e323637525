/*
 * Runnable that, when run, tells the comment screen's adapter that its data changed so the list
 * redraws.
 */
package com.dalsario.binge.food;

class AdapterNotifyRunnable implements Runnable {
    final Food_user_comment userComment;

    AdapterNotifyRunnable(Food_user_comment foodUserComment) {
        userComment = foodUserComment;
    }

    @Override
    public void run() {
        userComment.commentAdapter.notifyDataSetChanged();
    }
}
