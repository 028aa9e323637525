/*
 * Sets up the chooser grid inside a group row as four equal columns, each a quarter of the screen
 * width, with top and bottom padding of 6/320 of that width.
 */
package com.dalsario.binge.dealsMenu;

import android.view.View;

import com.dalsario.binge.R;
import com.dalsario.binge.widget.SpecialGridView;

class GridViewHolder {
    final MenuChooserAdapter adapter;
    SpecialGridView gridView;

    GridViewHolder(MenuChooserAdapter myadapter, View rowView){
        super();

        adapter = myadapter;

        gridView = (SpecialGridView ) rowView.findViewById(R.id.menu_chooser_contentlistview);
        gridView.setNumColumns(4);
        // For example, a 720-pixel screen gives 720/4 = 180 per column and 720*6/320 = 13 of
        // padding.
        gridView.setColumnWidth(adapter.screenWidth/4);
        gridView.setPadding(0, adapter.screenWidth * 6 / 320, 0, adapter.screenWidth * 6 / 320);
    }
}
