/*
 * Click listener that hands every click straight to the chooser page's submitDeal, with no checks
 * of its own.
 */
package com.dalsario.binge.dealsMenu;

import android.view.View;

class SubmitClickListener implements View.OnClickListener {
    final MenuChooserPage page;

    SubmitClickListener(MenuChooserPage menuChooserPage) {
        this.page = menuChooserPage;
    }

    @Override
    public void onClick(View v) {
        page.submitDeal();
    }
}
