/*
 * Returning true consumes every group click, so headers cannot be collapsed and the groups stay as
 * ContactAdapterSetup expanded them.
 */
package com.dalsario.binge.contactList;

import android.view.View;
import android.widget.ExpandableListView;

class FoodiesContactGroupClickListener implements ExpandableListView.OnGroupClickListener {

	final FoodiesContact contactFragment;
	
	FoodiesContactGroupClickListener(FoodiesContact foodiesContact) {
		this.contactFragment = foodiesContact;
	}
	
	public boolean onGroupClick(ExpandableListView parent, View v,
			int groupPosition, long id) {
		return true;
	}
}
