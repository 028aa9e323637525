/*
 * Runnable that starts the fragment's header animation by calling toggleHeaderAnimation(true) when
 * it runs.
 */
package com.dalsario.binge.userProfile;

class LoadTrueRunnable implements Runnable {
    final EPXUserProfileFragment fragment;

    LoadTrueRunnable(EPXUserProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.toggleHeaderAnimation(true);
    }
}
