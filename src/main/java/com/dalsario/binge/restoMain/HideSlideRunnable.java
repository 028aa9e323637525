/*
 * Collapses the share slide view to its button state. It shifts the button image left by one
 * button width, shrinks the view to the button's width and height, resets the content margin to
 * slideEndMargin and then notifies the callback.
 */
package com.dalsario.binge.restoMain;

import com.dalsario.binge.R;

class HideSlideRunnable implements Runnable {
    final RestoSlideView slideView;

    HideSlideRunnable(RestoSlideView slidView) {
        slideView = slidView;
    }

    @Override
    public void run() {
        // All of this runs only while the share button image is still found among the view's
        // descendants. Otherwise no layout change or callback happens.
        if (slideView.findViewById(R.id.share_link_btn_image) != null) {
            slideView.greenButtonParams.leftMargin = slideView.greenButtonWidth;
            slideView.findViewById(R.id.share_link_btn_image).setLayoutParams(slideView.greenButtonParams);
            android.view.ViewGroup.LayoutParams layoutParams2 = slideView.getLayoutParams();
            layoutParams2.height = slideView.greenButtonHeight;
            layoutParams2.width = slideView.greenButtonWidth;
            slideView.setLayoutParams(layoutParams2);
            slideView.contentLayoutParams.setMargins(slideView.slideEndMargin, slideView.contentLayoutParams.topMargin, slideView.contentLayoutParams.rightMargin, slideView.contentLayoutParams.bottomMargin);
            slideView.iCallBack.didHideSlideShareView();
        }
    }
}
