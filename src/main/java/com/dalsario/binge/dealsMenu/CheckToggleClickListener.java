/*
 * Flips the row checkbox stored as a keyed view tag when a tagged part of a chooser grid cell is
 * tapped. The change in check state then fires the checkbox's own change listener.
 */
package com.dalsario.binge.dealsMenu;

import android.view.View;
import android.widget.CheckBox;

import com.dalsario.binge.R;

class CheckToggleClickListener implements View.OnClickListener {

    final MenuChooseChildAdapter adapter;

    CheckToggleClickListener(MenuChooseChildAdapter myadapter) {
        super();
        adapter = myadapter;
    }

    @Override
    public void onClick(View v) {
        // A view with no checkbox tag under this key does nothing when tapped.
        if (v.getTag(R.id.menu_chooser_menuitem_icon) != null) {
            CheckBox checkBox = (CheckBox) v.getTag(R.id.menu_chooser_menuitem_icon);
            if (checkBox.isChecked()) checkBox.setChecked(false);
            else checkBox.setChecked(true);
        }
    }
}
