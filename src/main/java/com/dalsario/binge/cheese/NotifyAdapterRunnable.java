/*
 * Task that tells the owner's comment adapter its data changed, so the comment list redraws when
 * it runs.
 */
package com.dalsario.binge.cheese;

class NotifyAdapterRunnable implements Runnable{
    final Saycheese_detail_comlike owner;

    NotifyAdapterRunnable(Saycheese_detail_comlike aSaycheese_detail_comlike) {
        this.owner = aSaycheese_detail_comlike;
    }

    @Override
    public void run() {
        this.owner.commentAdapter.notifyDataSetChanged();
    }
}
