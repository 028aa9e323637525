/*
 * On click, pops the top content fragment through the page's toolbar configuration.
 */
package com.dalsario.binge.feedResto;

import android.view.View;

class PopFragmentClickListener implements View.OnClickListener {
    final AdminReplayPage page;

    PopFragmentClickListener(AdminReplayPage page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        page.toolbarConfig.popContentFragment();
    }
}
