/*
 * Tells RestoComment's list adapter that its data changed, so the list redraws when this runs.
 */
package com.dalsario.binge.restoMain;

class NotifyAdapterRunnable implements Runnable {
    final RestoComment comment;

    NotifyAdapterRunnable(RestoComment instance) {
        this.comment = instance;
    }

    @Override
    public void run() {
        this.comment.myArrayAdapter.notifyDataSetChanged();
    }
}
