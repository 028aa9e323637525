/*
 * Reacts to group taps coming from the grid adapter by toggling rows in MyEats_main's expandable
 * list. It also records which group and pager page are current. It reads and writes the fragment's
 * lastIndex and nowPosition fields, which are shared with the adapter.
 */
package com.dalsario.binge.myEats;

class GridExpandListener implements GridtypeExpandAdapter$expandInterface {

	final MyEats_main eatsMain;

	GridExpandListener(MyEats_main eats_main){
		eatsMain = eats_main;
	}


	@Override
	public void dataChanged(int groupPosition, boolean isNeedCollapse) {
		eatsMain.nowPosition = 0;
		((GridtypeExpandAdapter) eatsMain.expandAdapter).setnowposition(eatsMain.nowPosition);
		// Switching to another group collapses the previously tracked one, if it is still open.
		// Trace with lastIndex 1 and a tap on group 3: group 1 collapses, then group 3 toggles
		// open.
		if (groupPosition != eatsMain.lastIndex) {
			if (eatsMain.expandList.isGroupExpanded(eatsMain.lastIndex)) {
				eatsMain.expandList.collapseGroup(eatsMain.lastIndex);
			}
		}
		else if (isNeedCollapse) {
		    // With the same group and isNeedCollapse set, the group collapses here and is then
		    // expanded again by the toggle below.
		    eatsMain.expandList.collapseGroup(groupPosition);
		}
		eatsMain.lastIndex = groupPosition;
		if (eatsMain.expandList.isGroupExpanded(groupPosition))
			eatsMain.expandList.collapseGroup(groupPosition);
		else
			eatsMain.expandList.expandGroup(groupPosition);

	}

	@Override
	public void viewpagerposition(int position) {
		eatsMain.nowPosition = position;
	}

}
