/*
 * Runnable that switches the fragment's header animation on by calling toggleHeaderAnimation(true)
 * when it runs.
 */
package com.dalsario.binge.userProfile;

class LoadTrueDelayedRunnable implements Runnable {
    final EPXUserProfileFragment fragment;

    LoadTrueDelayedRunnable(EPXUserProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.toggleHeaderAnimation(true);
    }
}
