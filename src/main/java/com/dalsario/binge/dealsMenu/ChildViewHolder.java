/*
 * Builds and sizes one chooser grid cell: a framed icon, a name label, a selection indicator and a
 * checkbox, each scaled against the adapter's screen width through Util_ui. The checkbox gets a
 * CheckedChangeListener. The name, icon and indicator all point at the adapter's shared click
 * listener, and each carries the checkbox as a keyed tag, so a tap on any of them can find the box
 * to toggle.
 */
package com.dalsario.binge.dealsMenu;

import android.util.TypedValue;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalsario.binge.R;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.util.Util_ui;

class ChildViewHolder  {
    final MenuChooseChildAdapter adapter;
    ImageView icon;
    TextView nameText;
    ImageView indicatorView;
    CheckBox checkBox;

    ChildViewHolder(MenuChooseChildAdapter myadapter, View rowView){
        super();

        adapter = myadapter;

        View frameView =  rowView.findViewById(R.id.menu_chooser_frameview);

        commonUtil.setBackgroundBitmap(frameView,R.drawable.foodprint_photo_bg);
        Util_ui.getInstance().adapterView(frameView, adapter.screenWidth, 65, 65);

        icon = (ImageView) rowView.findViewById(R.id.menu_chooser_menuitem_icon);
        Util_ui.getInstance().adapterView(icon, adapter.screenWidth, 55, 55);

        nameText = (TextView) rowView.findViewById(R.id.menu_chooser_menuitem_name);
        nameText.setBackgroundResource(R.drawable.myeats_grid_child_shadow);
        Util_ui.getInstance().adapterView(nameText, adapter.screenWidth, 55, 20);
        // The text size is computed in pixels from the screen width and applied with
        // COMPLEX_UNIT_PX, so it is not scaled again by density.
        int textSize = Util_ui.getInstance().getTextSizeWithPix(38, adapter.screenWidth);
        nameText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

        indicatorView = (ImageView) rowView.findViewById(R.id.menu_chooser_category_indicator);
        commonUtil.setBackgroundBitmap(indicatorView,R.drawable.menu_choose_greenbg);
        Util_ui.getInstance().adapterView(indicatorView, adapter.screenWidth, 65, 65);

        checkBox = (CheckBox) rowView.findViewById(R.id.menu_chooser_checkbox);
        Util_ui.getInstance().adapterView(checkBox, adapter.screenWidth, 21, 19);
        // Registered once per holder. The listener reads the menu item from the checkbox's plain
        // tag, so that tag must be set for the bound item before the box changes state.
        checkBox.setOnCheckedChangeListener(new CheckedChangeListener(this));

        // Every clickable part of the row carries the checkbox under the icon's id
        nameText.setTag(icon.getId(), checkBox);
        // icon.getId() equals R.id.menu_chooser_menuitem_icon, the key CheckToggleClickListener
        // reads, because icon was looked up by that id.
        icon.setTag(icon.getId(), checkBox);
        indicatorView.setTag(icon.getId(), checkBox);

        nameText.setOnClickListener(adapter.clickListener);
        icon.setOnClickListener(adapter.clickListener);
        indicatorView.setOnClickListener(adapter.clickListener);

    }

}
