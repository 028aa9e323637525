/*
 * Runs after the footer delay: it sets the owning screen's isNewSearch to true and calls
 * searchResto(true).
 */
package com.dalsario.binge.post;

class DelayedRefreshRunnable implements Runnable {
    private final FooterRefreshListener owner;

    DelayedRefreshRunnable(FooterRefreshListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.owner.isNewSearch = true;
        owner.owner.searchResto(true);
    }
}
