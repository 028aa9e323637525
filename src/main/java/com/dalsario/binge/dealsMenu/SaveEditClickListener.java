package com.dalsario.binge.dealsMenu;

import android.view.View;

import com.dalsario.binge.api_util.RestoContentData;
import com.dalsario.commonlibrary.basicsUtil.LogUtils;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Does nothing before the deals have loaded. When not editing, it only switches to edit mode.
 */
class SaveEditClickListener implements View.OnClickListener {
    final MenuDiscountPage page;

    SaveEditClickListener(MenuDiscountPage mypage){
        super();
        page = mypage;
    }

    @Override
    public void onClick(View v) {
        if (page.dataLoaded) {
            if (page.editMode == true) {
                // If deepCopy throws, backupDeals stays as this now-empty list.
                page.backupDeals.clear();
                try {
                    // A deep copy, so further edits to deals leave the saved state intact.
                    page.backupDeals = (ArrayList<RestoContentData.roDeal>) page.deepCopy(page.deals);
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                page.filterByPeople(page.selectedIndex);
                LogUtils.i(page.tag, "delStr" + page.deleteDealId);
                page.toggleEditMode();
                page.saveEdits();
                // Logged above, then reset for the next edit.
                page.deleteDealId = "";
            }
            else
                page.toggleEditMode();
        }
    }
}
