/*
 * Holds the text view of one POI result row and sizes it from the adapter's screen width on a
 * 320-unit design grid. For example, a 640 px wide screen gives a minimum height of 640*40/320 =
 * 80 px.
 */
package com.dalsario.binge.feedMeUser;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.dalsario.binge.R;
import com.dalsario.binge.util.Util_ui;

class PoiSearchViewHolder {
	final PoiSearchAdapter adapter;
	public PoiSearchViewHolder(PoiSearchAdapter adapter, View convertView) {
		this.adapter=adapter;	
		textView=(TextView) convertView.findViewById(R.id.displayCityName);
		textView.setGravity(Gravity.CENTER_VERTICAL);
		Util_ui.getInstance().adapterView(textView, adapter.screenWidth, 320, -1);
		textView.setMinHeight(adapter.screenWidth*40/320);
		textView.setSingleLine(false);
		int headnameSize=Util_ui.getInstance().getTextSizeWithPix(43, adapter.screenWidth);
		textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, headnameSize);
	}
	TextView textView;

}
