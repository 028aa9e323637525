/*
 * Collapses the share panel back to its button. It resets the content's left margin and the
 * panel's size and margins to the button values, then notifies iCallBack. All of this, including
 * the callback, happens only if the view with shareViewSlidMainContentId exists at run time.
 */
package com.dalsario.binge.widget;

import android.view.View;
import android.view.ViewGroup;

import com.dalsario.binge.R;

class ShareViewHideRunnable implements Runnable {

    final ShareViewAdmin admin;

    ShareViewHideRunnable(ShareViewAdmin admin) {
        this.admin = admin;
    }

    @Override
    public void run() {
        View view = admin.findViewById(R.id.shareViewSlidMainContentId);
        if (view != null) {
            // The content is offset by buttonWidth so that only the button area is left showing.
            admin.contentLayoutParams.leftMargin = admin.buttonWidth;
            view.setLayoutParams(admin.contentLayoutParams);

            ViewGroup.LayoutParams layout = admin.getLayoutParams();
            // Height and width go back to the button size, which ShareViewGestureListener reads as
            // the collapsed state.
            layout.height = admin.buttonHeight;
            layout.width = admin.buttonWidth;
            admin.setLayoutParams(layout);
            admin.shareViewMargins.setMargins(admin.slidLeftMargin,
                    admin.shareViewMargins.topMargin,
                    admin.shareViewMargins.rightMargin,
                    admin.shareViewMargins.bottomMargin);
            admin.iCallBack.didHideSlideShareView();
        }
    }
}
