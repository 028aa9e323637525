/*
 * Back button of the block page: each click pops the current content fragment through the page's
 * toolbarConfig.
 */
package com.dalsario.binge.myfoodies;

import android.view.View;

class BlockPageBackListener implements View.OnClickListener {
    final MyBlockpage_main page;

    BlockPageBackListener(MyBlockpage_main page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        page.toolbarConfig.popContentFragment();
    }
}
