/*
 * Toolbar back-button handler that pops the history page's content fragment off its host toolbar.
 */
package com.dalsario.binge.myhistory;

import android.view.View;

class BackClickListener implements View.OnClickListener {
  final HistoryMainPage page;

  BackClickListener(HistoryMainPage page) {
    this.page = page;
  }

  @Override
  public void onClick(View v) {
    page.toolbar.popContentFragment();
  }
}
