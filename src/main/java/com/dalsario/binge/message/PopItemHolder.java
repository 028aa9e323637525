/*
 * Looks up a popup row's label and sizes it to the full screen width, with a pixel font size
 * derived from 45 and that width.
 */
package com.dalsario.binge.message;

import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.dalsario.binge.R;
import com.dalsario.binge.util.Util_ui;

class PopItemHolder {
    final PopArrayAdapter adapter;
    TextView label;

    
    public PopItemHolder(PopArrayAdapter adapter, View view, int position) {
        this.adapter = adapter;
        label = (TextView) view.findViewById(R.id.asUser_pop_item_label);
        Util_ui.getInstance().adapterView(label, adapter.screenWidth, adapter.screenWidth, 45);
        int fontSize = Util_ui.getInstance().getTextSizeWithPix(45, adapter.screenWidth);
        // COMPLEX_UNIT_PX makes the computed size raw pixels.
        label.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
    }
    
}
