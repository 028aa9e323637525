/*
 * On click, marks the say-cheese list as entered and hides the guide image. A progress bar is
 * added only while the JSON result has not yet been processed.
 */
package com.dalsario.binge.cheese;
import com.dalsario.binge.R;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {
    final MySacheese_main owner;

    ReloadClickListener(MySacheese_main aMySacheeseMain) {
        this.owner = aMySacheeseMain;
    }

    @Override
    public void onClick(View arg0) {
        this.owner.hasEntered = true;
        this.owner.guideImage.setVisibility(View.GONE);
        if (!this.owner.jsonProcessed) {
            this.owner.addprogressbar(this.owner.rootView, R.id.saycheese_list_layout_parentbg);
        }
    }
}
