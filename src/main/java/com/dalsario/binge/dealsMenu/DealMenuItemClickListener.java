/*
 * Opens the food detail page for a menu item in a deal row. The clicked view's tag holds the
 * dealMenuItem, whose page is wrapped in a new epxfragment and pushed on the root activity.
 */
package com.dalsario.binge.dealsMenu;

import android.view.View;

import com.dalsario.binge.Container.epxfragment;
import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.api_util.RestoContentData.dealMenuItem;
import com.dalsario.binge.dealMenuFood.MenuFood_main;
import com.dalsario.binge.dealsMenu.MenuDealsItemAdapter.HoldView;

class DealMenuItemClickListener implements View.OnClickListener {
    final HoldView holder;

    DealMenuItemClickListener(HoldView holdView) {
        this.holder = holdView;
    }

    @Override
    public void onClick(View v) {
        // Ignored while the adapter is in editState, or when the view has no tag stored under its
        // own id as key.
        if (!holder.adapter.editState && v.getTag(v.getId()) != null) {
            dealMenuItem item = (dealMenuItem) v.getTag(v.getId());
            epxfragment dreamModeContainer = new epxfragment();
            // newInstance receives only the item's iId, with -1 and two nulls for the remaining
            // arguments.
            dreamModeContainer.configureWithContent(MenuFood_main.newInstance(dreamModeContainer, item.iId, -1, null, null));
            BellaTixApplication.getInstance().getRootActivity().pushNewContentFragment(true, dreamModeContainer);
        }
    }
}
