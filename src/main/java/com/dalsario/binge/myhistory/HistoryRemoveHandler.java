/*
 * Handles a row delete request by showing a confirm dialog whose RemoveConfirmListener carries the
 * entry's key.
 */
package com.dalsario.binge.myhistory;

import com.dalsario.binge.R;
import com.dalsario.binge.util.Util_ui;

class HistoryRemoveHandler implements HistoryAdapter.HistoryRemoveInterface {
  final HistoryMainPage page;

  HistoryRemoveHandler(HistoryMainPage page) {
    this.page = page;
  }

  @Override
  public void removeDelPreKey(int position,String key)
  {

    // Nothing to remove when the page built no adapter for an empty history.
    if (page.adapter == null || page.historyUnits == null)
      return;
    Util_ui.getInstance().showAlertDialogByStyle(
        page.getActivity(),
        null,
        page.getString(R.string.clear_alert),
        page.getString(R.string.confirm),
        page.getString(R.string.cancel), true, true,
        new RemoveConfirmListener(this, key));
  }
}
