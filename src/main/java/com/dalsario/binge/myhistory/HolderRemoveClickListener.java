/*
 * Delete-button handler for one row holder: reads the position getView stored on the button and
 * forwards it with that entry's key to the adapter's remove callback.
 */
package com.dalsario.binge.myhistory;

import android.view.View;

import com.dalsario.binge.R;
import com.dalsario.binge.sharetoken.HistoryUnit;

class HolderRemoveClickListener implements View.OnClickListener {
  final HistoryAdapter.ViewHolder holder;

  HolderRemoveClickListener(HistoryAdapter.ViewHolder holder) {
    this.holder = holder;
  }

  @Override
  public void onClick(View v) {
    // Returns early if getView never tagged the button or the page set no callback.
    if (v.getTag(R.id.delete_button) == null || holder.adapter.removeInterface == null) {
      return;
    }

    int position = (Integer) v.getTag(R.id.delete_button);
    HistoryUnit unit = holder.adapter.unitList.get(position);
    holder.adapter.removeInterface.removeDelPreKey(position,unit.primeryKey);
  }
}
