/*
 * Layout listener that measures the soft keyboard height as the full root view height minus the
 * page rootView height. It recalculates the discount once that height repeats.
 */
package com.dalsario.binge.dealsMenu;

import android.view.ViewTreeObserver;

class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final MenuChooserPage page;

    KeyboardLayoutListener(MenuChooserPage menuChooserPage) {
        this.page = menuChooserPage;
    }

    @Override
    public void onGlobalLayout() {
        if (!page.isEnabled) {
            int keypadHeight = page.rootView.getRootView().getHeight() - page.rootView.getHeight();
            // This applies only while isEnabled is false. A height above 0 and below a third of
            // screen_h counts: a new value is stored, and the same value seen again calls
            // updateDiscount.
            if (keypadHeight < page.screen_h / 3 && keypadHeight > 0) {
                if (page.keyboardHeight != keypadHeight) {
                    page.keyboardHeight = keypadHeight;
                } else {
                    page.updateDiscount();
                }
            }
        }
    }
}
