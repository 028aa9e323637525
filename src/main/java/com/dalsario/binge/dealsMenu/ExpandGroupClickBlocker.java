/*
 * Group click listener that consumes every group click, so taps never expand or collapse groups in
 * the ExpandableListView.
 */
package com.dalsario.binge.dealsMenu;

import android.view.View;
import android.widget.ExpandableListView;

class ExpandGroupClickBlocker implements ExpandableListView.OnGroupClickListener {
    final MenuChooserPage page;

    ExpandGroupClickBlocker(MenuChooserPage menuChooserPage) {
        this.page = menuChooserPage;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        return true;
    }
}
