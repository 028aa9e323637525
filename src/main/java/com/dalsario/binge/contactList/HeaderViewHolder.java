/*
 * Styles a contact-list header row once, at construction: it sets the background, clears one
 * child's padding, and configures the title view so its padding and text size scale with the
 * adapter's screen width.
 */
package com.dalsario.binge.contactList;

import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;

import com.dalsario.binge.R;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.thirdpartylibrary.AutoResizeTextView;
import com.dalsario.binge.util.Util_ui;

class HeaderViewHolder{
	AutoResizeTextView textView;
	final FoodiesContactAdapter adapter;
	
	public HeaderViewHolder(FoodiesContactAdapter adapter, View headerLayout) {
		this.adapter = adapter;
		
		// header background drawable
		commonUtil.setBackgroundBitmap(headerLayout, R.drawable.foodies_contact_title);
		headerLayout.findViewById(R.id.txtMine).setPadding(0, 0, 0, 0);
		
		//title
		textView = (AutoResizeTextView) headerLayout.findViewById(R.id.txtTitle);
		textView.setTypeface(null, Typeface.BOLD);
		// Left padding scales from a 320-pixel reference width; for example, a screenWidth of 640
		// gives 20 * 640 / 320 = 40 px.
		textView.setPadding(20 * adapter.screenWidth / 320, 0, 0, 0);
		textView.setGravity(Gravity.CENTER_VERTICAL);
		Util_ui.getInstance().adapterView(textView, adapter.screenWidth, 320, 23);
		textView.setTextColor(Color.WHITE);
		
		int size = Util_ui.getInstance().getTextSizeWithPix(50, adapter.screenWidth);
		
		// COMPLEX_UNIT_PX applies size as raw pixels, with no further density scaling.
		textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
	}
	
}
