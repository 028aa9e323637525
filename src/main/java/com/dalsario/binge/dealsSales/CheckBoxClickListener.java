/*
 * Forwards a click on a row's wider select area to the row's check box, so the check box's own
 * click handling runs.
 */
package com.dalsario.binge.dealsSales;

import android.view.View;
import android.view.View.OnClickListener;

class CheckBoxClickListener implements OnClickListener {

	final DealsHistoryRowHolder holder;
	
	CheckBoxClickListener(DealsHistoryRowHolder holder) {
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		
		holder.selectCheckBox.performClick();
	}
}
