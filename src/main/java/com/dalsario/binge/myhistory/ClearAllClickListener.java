/*
 * Toolbar trash-button handler that asks the user to confirm wiping the whole history and passes a
 * ClearAllConfirmListener to act on the answer.
 */
package com.dalsario.binge.myhistory;

import android.view.View;

import com.dalsario.binge.R;
import com.dalsario.binge.util.Util_ui;

class ClearAllClickListener implements View.OnClickListener {
  final HistoryMainPage page;

  ClearAllClickListener(HistoryMainPage page) {
    this.page = page;
  }

  @Override
  public void onClick(View v) {
    // Both are null when the page opened with no stored history, so there is nothing to clear.
    if (page.adapter == null || page.historyUnits == null)
      return;
    
    Util_ui.getInstance().showAlertDialogByStyle(
        page.getActivity(),
        null,
        page.getString(R.string.clear_alert_message),
        page.getString(R.string.confirm),
        page.getString(R.string.cancel), true, true,
        new ClearAllConfirmListener(this));
  }
}
