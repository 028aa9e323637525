/*
 * Returns true for every group click, marking it handled so the list does not collapse or expand
 * the group.
 */
package com.dalsario.binge.post.city;

import android.view.View;
import android.widget.ExpandableListView;

class GroupClickListener implements ExpandableListView.OnGroupClickListener {
	final ChangeCityFragment fragment;
	GroupClickListener(ChangeCityFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onGroupClick(ExpandableListView parent, View v,
			int groupPosition, long id) {
		return true;
	}
}
