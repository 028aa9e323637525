package com.dalsario.binge.myEats;

import android.view.View;
import android.widget.ExpandableListView;

/**
 * Header taps never toggle; groups change only through explicit expandGroup or collapseGroup
 * calls.
 */
class MainGroupClickListener implements ExpandableListView.OnGroupClickListener {


	final MyEats_main eatsMain;

	MainGroupClickListener(MyEats_main eats_main){
		eatsMain = eats_main;
	}


	// Consumes group clicks so tapping a header never toggles the group.
	@Override
	public boolean onGroupClick(ExpandableListView parent, View v,
			int groupPosition, long id) {
		return true;
	}

}
