/*
 * Runnable that switches the fragment's header animation off by calling
 * toggleHeaderAnimation(false) when it runs.
 */
package com.dalsario.binge.userProfile;

class LoadFalseDelayedRunnable implements Runnable {

    final EPXUserProfileFragment fragment;

    LoadFalseDelayedRunnable(EPXUserProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.toggleHeaderAnimation(false);
    }
}
