/*
 * Prepares a section header row for the restaurant menu list, sizing its title bar and text from
 * the adapter's screen width.
 */
package com.dalsario.binge.restoMain;
import com.dalsario.binge.R;

import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.util.Util_ui;

class RestoMenuHeaderHolder
{
    final RestoMenuPageAdapter adapter;
    TextView header;

    public RestoMenuHeaderHolder(RestoMenuPageAdapter adapter, View view)
    {
        this.adapter = adapter;
        // A list row needs AbsListView layout params.
        view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.WRAP_CONTENT, AbsListView.LayoutParams.WRAP_CONTENT));
        this.header = ((TextView)view.findViewById(R.id.id_resto_menu_header_holder_789));
        commonUtil.setBackgroundBitmap(this.header, R.drawable.resto_menufood_titlebg);
        Util_ui.getInstance().adapterView(this.header, adapter.screenWidth, 320, 20);

        // Text size unit 0 is TypedValue.COMPLEX_UNIT_PX, so the size is in raw pixels. Left
        // padding scales 10 by screenWidth/320, so a 720 px screen gives 7200/320 = 22 after
        // integer division.
        int i = Util_ui.getInstance().getTextSizeWithPix(50, adapter.screenWidth);
        this.header.setTextSize(0, i);
        this.header.setPadding(10 * adapter.screenWidth / 320, 0, 0, 0);
    }
}
