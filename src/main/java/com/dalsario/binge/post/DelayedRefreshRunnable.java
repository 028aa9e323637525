package com.dalsario.binge.post;

class DelayedRefreshRunnable implements Runnable {
    private final FooterRefreshListener owner;

    DelayedRefreshRunnable(FooterRefreshListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.owner.isNewSearch = true;
        post_food_main.access$5500(owner.owner, true);
    }
}
