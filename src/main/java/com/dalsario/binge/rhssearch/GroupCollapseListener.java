/*
 * Clears the page's record of the expanded group on collapse, except for a collapse that
 * GroupExpandListener triggers while switching groups, which only resets the sortChanged flag.
 */
package com.dalsario.binge.rhssearch;

import android.widget.ExpandableListView;

class GroupCollapseListener implements ExpandableListView.OnGroupCollapseListener {
    final RHS_HomeSearchPage page;

    GroupCollapseListener(RHS_HomeSearchPage page) {
        this.page = page;
    }

    @Override
    public void onGroupCollapse(int groupPosition) {
        if (page.sortChanged) {
            page.sortChanged = false;
        } else {
            page.selectedGroup = -1;
        }
    }
}
