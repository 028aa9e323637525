/*
 * Opens the cheese detail for a tapped item in the user's own cheese list, ignoring rapid repeated
 * taps.
 */
package com.dalsario.binge.cheese;

import android.view.View;

import com.dalsario.binge.api_util.ContentData$sayCheese;
import com.dalsario.binge.util.DealUtils;

class MySacheeseItemClickListener implements View.OnClickListener {

	final MySacheese_main fragment;

	MySacheeseItemClickListener(MySacheese_main mySacheese_main) {
		this.fragment = mySacheese_main;
	}

	@Override
	public void onClick(View v) {
		if (DealUtils.getInstance().isFastDoubleClick()) {
			return;
		}
		// The item is stored as a tag keyed by the view's own id; untagged views do nothing.
		if(v.getTag(v.getId())!=null){
			ContentData$sayCheese item = (ContentData$sayCheese) v.getTag(v.getId());
			fragment.openCheeseDetail(item);
		}
	}

}
