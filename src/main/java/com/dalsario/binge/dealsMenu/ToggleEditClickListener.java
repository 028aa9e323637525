package com.dalsario.binge.dealsMenu;

import android.view.View;

import com.dalsario.binge.api_util.RestoContentData;

import java.io.IOException;
import java.util.ArrayList;

/**
 * While editing, discards changes by restoring currentItems from savedItems. Otherwise it leaves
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
        if (page.isEditing == true) {
            // If deepCopy throws, currentItems stays as this now-empty list.
            page.currentItems.clear();
            try {
                // A deep copy, so later edits to currentItems never alter savedItems.
                page.currentItems = (ArrayList<RestoContentData.dealMenuItem>) MenuDiscountPage.deepCopy(page, page.savedItems);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            MenuDiscountPage.refreshList(page, page.listView);
            page.refreshPage();
            // Ids gathered during the discarded edit are dropped.
            page.selectedIds = "";
        } else page.navigation.popContentFragment();
    }


}
