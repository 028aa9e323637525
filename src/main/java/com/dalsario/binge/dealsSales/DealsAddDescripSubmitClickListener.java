/*
 * Passes a click on the attached view straight to the description page's submit method, with no
 * checks of its own.
 */
package com.dalsario.binge.dealsSales;

import android.view.View;

class DealsAddDescripSubmitClickListener implements View.OnClickListener {
    final DealsAddDescripage descripPage;
    DealsAddDescripSubmitClickListener(DealsAddDescripage descripPage) {
        this.descripPage = descripPage;
    }
    @Override
    public void onClick(View v) {
        descripPage.submit();
    }
}
