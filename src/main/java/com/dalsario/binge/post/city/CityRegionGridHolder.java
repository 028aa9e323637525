/*
 * Holds the region name text view of one region grid cell and sizes the view and its text from the
 * adapter's screen width.
 */
package com.dalsario.binge.post.city;

import android.util.TypedValue;
import android.view.View;

import com.dalsario.binge.R;
import com.dalsario.binge.thirdpartylibrary.AutoResizeTextView;
import com.dalsario.binge.util.Util_ui;

class CityRegionGridHolder {

    final CityRegionGridAdapter adapter;

    AutoResizeTextView textView;

    public CityRegionGridHolder(CityRegionGridAdapter adapter, View view) {
        this.adapter = adapter;
        textView = (AutoResizeTextView)
                view.findViewById(R.id.region_name);
        Util_ui.getInstance().adapterView(textView, adapter.screenWidth, 60, 30);
        int textSize = Util_ui.getInstance().getTextSizeWithPix(42, adapter.screenWidth);
        // The size is applied in raw pixels, so the value from getTextSizeWithPix is used as it
        // is.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }
}
