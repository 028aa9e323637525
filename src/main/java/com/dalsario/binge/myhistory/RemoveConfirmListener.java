/*
 * Confirm-dialog callbacks for removing one history entry; on confirm it queues the key for the
 * later storage write and drops the matching entry from the shared list.
 */
package com.dalsario.binge.myhistory;

import android.content.DialogInterface;
import android.view.View;

import com.dalsario.binge.util.MyDialogInterface;
import com.dalsario.commonlibrary.basicsUtil.LogUtils;

class RemoveConfirmListener implements MyDialogInterface 
{
  final HistoryRemoveHandler owner;
  private final String key;

  RemoveConfirmListener(HistoryRemoveHandler owner, String key) {
    this.owner = owner;
    this.key = key;
  }

  @Override
  public void positiveIntent(DialogInterface dialog)
  {

    LogUtils.i(owner.page.TAG, "~~~~~~~~removeDelPreKey===" + key);
    owner.page.addKeyToDelete(key);

    // Keys are compared ignoring case, and the loop stops at the first match, so at most one entry
    // goes per confirm.
    for (int sec = 0; sec < owner.page.historyUnits.size(); sec++)
    {

      if (owner.page.historyUnits.get(sec).primeryKey.equalsIgnoreCase(key))
      {
        owner.page.historyUnits.remove(sec);
        break;
      }

    }

    owner.page.adapter.notifyDataSetChanged();

    // The empty view appears once the last entry is gone.
    if (owner.page.historyUnits == null || owner.page.historyUnits.size() == 0)

      owner.page.emptyView.setVisibility(View.VISIBLE);
  }

  @Override
  public void negativeIntent(DialogInterface dialog)
  { }
}
