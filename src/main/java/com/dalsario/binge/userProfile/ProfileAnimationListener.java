/*
 * Reacts to the profile header animation. When the animation ends, it flips fragment.isDetailMode.
 * Leaving detail mode shows shareView again, and entering it makes loadMoreButton clickable and
 * focusable, which undoes the more-button click. When the animation starts in detail mode on the
 * chalk page, it closes the comment input; outside detail mode, it hides shareView while the
 * animation runs.
 */
package com.dalsario.binge.userProfile;

import android.animation.Animator;
import android.view.View;

class ProfileAnimationListener implements android.animation.Animator.AnimatorListener {
    final EPXUserProfileFragment fragment;

    ProfileAnimationListener(EPXUserProfileFragment fragment) {
        this.fragment = fragment;
    }

    public void onAnimationCancel(Animator animator) {
    }

    public void onAnimationEnd(Animator animator) {
        if (fragment.isDetailMode) {
            fragment.isDetailMode = false;
            fragment.shareView.setVisibility(View.VISIBLE);
        } else {
            fragment.isDetailMode = true;
            fragment.loadMoreButton.setClickable(true);
            fragment.loadMoreButton.setFocusable(true);
        }
        // Both directions call these with false only after the flag has flipped, so they see the
        // new mode.
        fragment.toggleProfilePage(false);
        fragment.updateActionBar(false);
    }

    public void onAnimationRepeat(Animator animator) {
    }

    public void onAnimationStart(Animator animator) {
        if (fragment.isDetailMode) {
            if (fragment.currentPageType == fragment.pageChalk) {
                fragment.closeCommentInput();
            }
        } else {
            fragment.shareView.setVisibility(View.GONE);
        }
    }
}
