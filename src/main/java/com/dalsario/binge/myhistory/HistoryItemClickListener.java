/*
 * Row-tap handler that records the tapped position on both page and adapter, redraws to tint it,
 * then opens the entry through HistoryMainPage.openUnit.
 */
package com.dalsario.binge.myhistory;

import android.view.View;
import android.widget.AdapterView;

import com.dalsario.binge.sharetoken.HistoryUnit;

class HistoryItemClickListener implements AdapterView.OnItemClickListener {
  final HistoryMainPage page;

  HistoryItemClickListener(HistoryMainPage page) {
    this.page = page;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // Kept on the page so onCreateView can restore the tint later.
    page.selectedPosition = position;
    page.adapter.setSelectedAtPosition(position);
    page.adapter.notifyDataSetChanged();

    HistoryUnit his = (HistoryUnit) parent.getItemAtPosition(position);
    page.openUnit(his);
  }
}
