/*
 * Holds and styles the bold grey header text view of an expandable city list group, sizing the
 * view and its text from the adapter's screen width.
 */
package com.dalsario.binge.post.city;

import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;

import com.dalsario.binge.R;
import com.dalsario.binge.thirdpartylibrary.AutoResizeTextView;
import com.dalsario.binge.util.Util_ui;

class CityExpandGroupHolder {

    final CityExpandAdapter adapter;

    AutoResizeTextView textView;

    public CityExpandGroupHolder(CityExpandAdapter adapter, View view) {
        this.adapter = adapter;
        textView = (AutoResizeTextView)
                view.findViewById(R.id.city_manage_tv_name);
        textView.setTypeface(null, Typeface.BOLD);
        // Padding scales with a 320 px reference width: on a 640 px screen, 20 * 640 / 320 gives
        // 40 px; multiplying before dividing keeps integer precision.
        int paddingLeft = 20 * adapter.screenWidth / 320;
        textView.setPadding(paddingLeft, 0, 0, 0);
        textView.setBackgroundColor(Color.parseColor("#CDCDCD"));
        Util_ui.getInstance().adapterView(textView, adapter.screenWidth, 320, 45);
        int textSize = Util_ui.getInstance().getTextSizeWithPix(50, adapter.screenWidth);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }
}
