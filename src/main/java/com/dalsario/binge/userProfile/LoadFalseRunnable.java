/*
 * Runnable that stops the fragment's header animation by calling toggleHeaderAnimation(false) when
 * it runs.
 */
package com.dalsario.binge.userProfile;

class LoadFalseRunnable implements Runnable {
    final EPXUserProfileFragment fragment;

    LoadFalseRunnable(EPXUserProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.toggleHeaderAnimation(false);
    }
}
