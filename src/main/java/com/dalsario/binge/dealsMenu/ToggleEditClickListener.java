package com.dalsario.binge.dealsMenu;

import android.view.View;

import com.dalsario.binge.api_util.RestoContentData;

import java.io.IOException;
import java.util.ArrayList;

/**
 * While editing, discards changes by restoring deals from backupDeals. Otherwise it leaves
 * the page.
 */
class ToggleEditClickListener implements View.OnClickListener {
    final MenuDiscountPage page;

    ToggleEditClickListener(MenuDiscountPage mypage) {
        super();
        page = mypage;
    }

    @Override
    public void onClick(View v) {
        if (page.editMode == true) {
            // If deepCopy throws, deals stays as this now-empty list.
            page.deals.clear();
            try {
                // A deep copy, so later edits to deals never alter backupDeals.
                page.deals = (ArrayList<RestoContentData.roDeal>) page.deepCopy(page.backupDeals);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            page.filterByPeople(page.selectedIndex);
            page.toggleEditMode();
            // Ids gathered during the discarded edit are dropped.
            page.deleteDealId = "";
        } else page.toolbar.popContentFragment();
    }


}
