/*
 * Touch listener that clears input on MenuChooserPage: it hides the soft keyboard and handleImage
 * and removes focus from the deal name and price fields.
 */
package com.dalsario.binge.dealsMenu;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import com.dalsario.binge.api_util.commonUtil;

class KeyboardHideTouchListener implements View.OnTouchListener {
    final MenuChooserPage page;

    KeyboardHideTouchListener(MenuChooserPage menuChooserPage) {
        this.page = menuChooserPage;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouch(View v, MotionEvent event) {
        commonUtil.hideOrShowKeyBoard(page.getActivity(), false, page.rootView);
        page.handleImage.setVisibility(View.GONE);
        page.dealNameInput.clearFocus();
        page.dealPriceInput.clearFocus();
        // Every touch is consumed, so the view it is set on gets no further touch handling.
        return true;
    }
}
