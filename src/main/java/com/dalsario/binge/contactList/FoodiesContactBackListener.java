/*
 * Normal-mode back button: asks the toolbar host held by the fragment to pop the current content
 * fragment.
 */
package com.dalsario.binge.contactList;

import android.view.View;

class FoodiesContactBackListener implements View.OnClickListener {

	final FoodiesContact contactFragment;
	
	FoodiesContactBackListener(FoodiesContact foodiesContact) {
		this.contactFragment = foodiesContact;
	}
	
	public void onClick(View v) {
		contactFragment.toolbarConfig.popContentFragment();
	}
}
