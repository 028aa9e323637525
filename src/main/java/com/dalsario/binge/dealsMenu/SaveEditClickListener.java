package com.dalsario.binge.dealsMenu;

import android.view.View;

import com.dalsario.binge.api_util.RestoContentData;
import com.dalsario.commonlibrary.basicsUtil.LogUtils;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Does nothing when the page is not editable. When not editing, it only refreshes.
 */
class SaveEditClickListener implements View.OnClickListener {
    final MenuDiscountPage page;

    SaveEditClickListener(MenuDiscountPage mypage){
        super();
        page = mypage;
    }

    @Override
    public void onClick(View v) {
        if (page.isEditable) {
            if (page.isEditing == true) {
                // If deepCopy throws, savedItems stays as this now-empty list.
                page.savedItems.clear();
                try {
                    // A deep copy, so further edits to currentItems leave the saved state intact.
                    page.savedItems = (ArrayList<RestoContentData.dealMenuItem>) MenuDiscountPage.deepCopy(page, page.currentItems);
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                MenuDiscountPage.refreshList(page, page.listView);
                LogUtils.i(page.logTag, "delStr" + page.selectedIds);
                page.refreshPage();
                page.updateTotals();
                // Logged above, then reset for the next edit.
                page.selectedIds = "";
            }
            else
                page.refreshPage();
        }
    }
}
