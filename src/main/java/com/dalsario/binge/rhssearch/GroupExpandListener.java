/*
 * Records the expanded group in page.selectedGroup, where -1 means none, and collapses the
 * previously expanded group when a different one opens.
 */
package com.dalsario.binge.rhssearch;

import android.widget.ExpandableListView;

class GroupExpandListener implements ExpandableListView.OnGroupExpandListener {
    final RHS_HomeSearchPage page;

    GroupExpandListener(RHS_HomeSearchPage page) {
        this.page = page;
    }

    @Override
    public void onGroupExpand(int groupPosition) {
        if (page.selectedGroup != -1) {
            if (groupPosition != page.selectedGroup) {
                // The flag is raised before collapseGroup because that call runs the collapse
                // listener at once; with 2 expanded and 5 opened, the listener clears the flag
                // instead of setting -1, and then selectedGroup becomes 5.
                page.sortChanged = true;
                page.resultList.collapseGroup(page.selectedGroup);
                page.selectedGroup = groupPosition;
            } else {
                page.selectedGroup = -1;
            }
        } else {
            page.selectedGroup = groupPosition;
        }
    }
}
