/*
 * Confirm-dialog callbacks for clearing all history; the positive branch erases the stored records
 * at once, then empties the page's list.
 */
package com.dalsario.binge.myhistory;

import android.content.DialogInterface;
import android.view.View;

import com.dalsario.binge.sharetoken.StoreSharedPreferUtil;
import com.dalsario.binge.util.MyDialogInterface;
import com.dalsario.commonlibrary.basicsUtil.LogUtils;

class ClearAllConfirmListener implements MyDialogInterface {
  final ClearAllClickListener owner;

  ClearAllConfirmListener(ClearAllClickListener owner) {
    this.owner = owner;
  }

  @Override
  public void positiveIntent(DialogInterface dialog)
  {
    LogUtils.i(owner.page.TAG, "~~~~~~~~clearHistoryRecordPrefer~~~~~~~~~~~~");
    StoreSharedPreferUtil.clearHistoryRecordPrefer();
    // Cleared in place because the adapter holds this same list, so the notify below redraws zero
    // rows.
    owner.page.historyUnits.clear();
    owner.page.adapter.notifyDataSetChanged();
    owner.page.emptyView.setVisibility(View.VISIBLE);
  }
  
  @Override
  public void negativeIntent(DialogInterface dialog) { }
}
