package com.dalsario.binge.restoMain;

import android.animation.Animator;
import android.view.View;

/**
 * isOwner, the page's full mode (header slid away, whole lists), keeps its old value for the whole
 * animation and flips only at the end. That is how the start callback tells opening from closing.
 */
class RestoAnimatorListener implements Animator.AnimatorListener
{
    final RestoFragment fragment;

    RestoAnimatorListener(RestoFragment paramRestoFragment)
    {
        this.fragment = paramRestoFragment;
    }

    /**
     * A cancelled Animator still calls onAnimationEnd, so the state flips even on cancel.
     */
    public void onAnimationCancel(Animator paramAnimator) {}

    public void onAnimationEnd(Animator paramAnimator)
    {
        if (this.fragment.isOwner)
        {
            this.fragment.isOwner = false;
            this.fragment.slideView.setVisibility(View.VISIBLE);
            // This undoes the non-clickable cover set when the close button started the animation.
            this.fragment.mainContentView.setClickable(true);
            this.fragment.mainContentView.setFocusable(true);
            this.fragment.refreshContent(false);
        }
        else
        {
            this.fragment.isOwner = true;
            // This undoes the non-clickable cover set when the close button started the animation.
            this.fragment.mainContentView.setClickable(true);
            this.fragment.mainContentView.setFocusable(true);
            this.fragment.refreshContent(false);
        }
        // Cleared last, after the state flip and the refresh.
        fragment.setAnimating(false);
    }

    public void onAnimationRepeat(Animator paramAnimator) {}

    public void onAnimationStart(Animator paramAnimator)
    {
        if (this.fragment.isOwner)
        {
            if (this.fragment.currentPage == 2) {
                this.fragment.onChalkPanelClosing();
            }
        }
        else
        {
            this.fragment.slideView.setVisibility(View.GONE);
        }
    }
}
