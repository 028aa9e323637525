/*
 * Styles the category title row of the chooser list like EditTitleViewHolder, but slightly larger:
 * 320 by 28 is passed to Util_ui and the text size is 52 instead of 50. The highlight background,
 * left padding and text color are the same.
 */
package com.dalsario.binge.dealsMenu;

import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.dalsario.binge.R;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.util.Util_ui;

class TitleViewHolder  {

    final MenuChooserAdapter adapter;
    TextView titleText;

    TitleViewHolder(MenuChooserAdapter myadapter, View rowView){
        super();

        adapter = myadapter;

        titleText = (TextView) rowView.findViewById(R.id.menu_chooser_contentlist_title);
        commonUtil.setBackgroundBitmap(titleText,R.drawable.deals_item_hlbg);
        Util_ui.getInstance().adapterView(titleText, adapter.screenWidth, 320, 28);
        // The padding is 10/320 of the screen width, for example 15 pixels on a 480-pixel screen.
        titleText.setPadding(adapter.screenWidth  * 10 / 320, 0, 0, 0);
        titleText.setTextColor(0xFFFB6400);
        int textSize = Util_ui.getInstance().getTextSizeWithPix(52, adapter.screenWidth);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }

}
