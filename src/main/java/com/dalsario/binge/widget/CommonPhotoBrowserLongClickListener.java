/*
 * Shows the photo browser toolbar on long press and records the pressed view as
 * browser.currentView, which the save button later reads.
 */
package com.dalsario.binge.widget;

import android.view.View;

class CommonPhotoBrowserLongClickListener implements View.OnLongClickListener {

    final CommonPhotoBrowser browser;

    CommonPhotoBrowserLongClickListener(CommonPhotoBrowser browser) {
        this.browser = browser;
    }

    @Override
    public boolean onLongClick(View v) {
        browser.toolbarLayout.setVisibility(View.VISIBLE);
        // 记录长按的图片视图
        browser.currentView = v;
        // Returning false leaves the long press unconsumed.
        return false;
    }
}
