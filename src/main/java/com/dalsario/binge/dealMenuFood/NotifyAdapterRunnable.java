/*
 * Wraps the comment adapter's refresh in a Runnable so callers can hand it off to run later.
 */
package com.dalsario.binge.dealMenuFood;

class NotifyAdapterRunnable implements Runnable {


    NotifyAdapterRunnable(MenuFood_Comment fragment){
        this.comment=fragment;
    }
    private MenuFood_Comment comment;

    @Override
    public void run() {
        comment.commentAdapter.notifyDataSetChanged();

    }
}
