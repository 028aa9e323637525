/*
 * Holds and styles the white child row text view of an expandable city list, sizing it from the
 * adapter's screen width, and attaches the click listener that reports the row's tag.
 */
package com.dalsario.binge.post.city;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

import com.dalsario.binge.R;
import com.dalsario.binge.thirdpartylibrary.AutoResizeTextView;
import com.dalsario.binge.util.Util_ui;

class CityExpandItemHolder {

    final CityExpandAdapter adapter;

    AutoResizeTextView textView;

    public CityExpandItemHolder(CityExpandAdapter adapter, View view) {
        this.adapter = adapter;
        textView = (AutoResizeTextView)
                view.findViewById(R.id.city_manage_tv_name);
        textView.setBackgroundColor(Color.WHITE);
        Util_ui.getInstance().adapterView(textView, adapter.screenWidth, 320, 40);
        // Left padding is 10 px per 320 px of width: 720 px wide gives 7200 / 320 = 22 after
        // integer truncation.
        int paddingLeft = 10 * adapter.screenWidth / 320;
        textView.setPadding(paddingLeft, 0, 0, 0);
        int textSize = Util_ui.getInstance().getTextSizeWithPix(45, adapter.screenWidth);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        // The listener gets this holder so its click can reach the adapter's callback.
        textView.setOnClickListener(new CityExpandClickListener(this));
    }
}
