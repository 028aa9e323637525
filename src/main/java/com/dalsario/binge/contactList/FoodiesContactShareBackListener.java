/*
 * Share-mode back button: like the normal one, it pops the current content fragment through the
 * fragment's toolbar interface.
 */
package com.dalsario.binge.contactList;

import android.view.View;

class FoodiesContactShareBackListener implements View.OnClickListener {

	final FoodiesContact contactFragment;
	
	FoodiesContactShareBackListener(FoodiesContact foodiesContact) {
		this.contactFragment = foodiesContact;
	}
	
	public void onClick(View v) {
		contactFragment.toolbarConfig.popContentFragment();
	}
}
