/*
 * Holds one grid cell's text view for a city string grid, sizing it from the adapter's screen
 * width, and restyles it when the adapter is in search mode.
 */
package com.dalsario.binge.post.city;

import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;

import com.dalsario.binge.R;
import com.dalsario.binge.thirdpartylibrary.AutoResizeTextView;
import com.dalsario.binge.util.Util_ui;

class CityStrGridHolder {

    final CityStrGridAdapter adapter;

    AutoResizeTextView textView;

    public CityStrGridHolder(CityStrGridAdapter adapter, View view) {
        this.adapter = adapter;
        textView = (AutoResizeTextView)
                view.findViewById(R.id.region_name);
        Util_ui.getInstance().adapterView(textView, adapter.screenWidth, 60, 30);
        int textSize = Util_ui.getInstance().getTextSizeWithPix(45, adapter.screenWidth);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        // With searchType set, the cell gets blue bold text and its background resource is cleared
        // by passing 0; otherwise the layout's styling stays.
        if (adapter.searchType) {
            textView.setTextColor(Color.parseColor("#236B8E"));
            textView.setBackgroundResource(0);
            textView.setTypeface(null, Typeface.BOLD);
        }
    }
}
