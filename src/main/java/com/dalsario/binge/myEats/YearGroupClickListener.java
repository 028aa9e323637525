package com.dalsario.binge.myEats;

import android.view.View;
import android.widget.ExpandableListView;

/**
 * Group click handler for the year list; yearMain is stored but never read here.
 */
class YearGroupClickListener implements ExpandableListView.OnGroupClickListener {

	final MyEats_Year_main yearMain;

	YearGroupClickListener(MyEats_Year_main year_main){
		yearMain = year_main;
	}


	// Consumes group clicks so tapping a header never toggles the group.
	@Override
	public boolean onGroupClick(ExpandableListView parent, View v,
			int groupPosition, long id) {
		return true;
	}

}
