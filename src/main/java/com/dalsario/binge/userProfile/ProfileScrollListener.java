/*
 * Tracks the profile list's scroll position and calls updateLoadMoreButton(true) once the last
 * item is fully on screen, or false otherwise. Nothing is reported before userProfile and an
 * adapter exist, or while the fragment is in detail mode.
 */
package com.dalsario.binge.userProfile;

import android.view.View;
import android.widget.AbsListView;

class ProfileScrollListener implements android.widget.AbsListView.OnScrollListener {
    final EPXUserProfileFragment fragment;

    ProfileScrollListener(EPXUserProfileFragment fragment) {
        this.fragment = fragment;
    }

    public void onScroll(AbsListView view, int first, int visible, int total) {
        if (fragment.userProfile != null && view.getAdapter() != null && !fragment.isDetailMode) {
            // true once the last item is shown completely
            boolean isScrollDown = false;
            int lastPos = view.getLastVisiblePosition();
            if (lastPos >= view.getCount() - 1) {
                // The child index is relative to the first visible position and capped to the last
                // child. Example: lastPos 9, first 5 and 4 children give min(4, 3) = 3.
                View lastChild = view.getChildAt(Math.min(lastPos - view.getFirstVisiblePosition(), -1 + view.getChildCount()));
                // A bottom at or above the list's height means the last item is not cut off.
                if (lastChild != null && lastChild.getBottom() <= view.getHeight()) {
                    isScrollDown = true;
                }
            }
            if (isScrollDown) {
                fragment.updateLoadMoreButton(true);
                return;
            }
            fragment.updateLoadMoreButton(false);
        }
    }

    public void onScrollStateChanged(AbsListView view, int state) {
    }
}
