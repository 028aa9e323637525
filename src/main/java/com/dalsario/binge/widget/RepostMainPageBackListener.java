/*
 * Closes the report page by finishing its activity when the back control is clicked.
 */
package com.dalsario.binge.widget;

import android.view.View;

class RepostMainPageBackListener implements View.OnClickListener {

    final RepostMainPage page;

    RepostMainPageBackListener(RepostMainPage page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        page.getActivity().finish();
    }
}
