/*
 * Styles the section header of the list: a bitmap background, a top padding of 10/320 of
 * screenWidth, and a title whose margin and text size scale with the same width.
 */
package com.dalsario.binge.myEats;

import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.dalsario.binge.R;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.util.Util_ui;

class ListtypeExpandHeaderHolder {
	TextView title;
	final ListtypeExpandAdapter adapter;
	public ListtypeExpandHeaderHolder(ListtypeExpandAdapter adapter, View headerView){
		this.adapter = adapter;
		
		commonUtil.setBackgroundBitmap(headerView, R.drawable.mymeats_infoheader_bar);
		
		headerView.setPadding(-1, adapter.screenWidth * 10 / 320, -1, -1);
		
		title = (TextView) headerView.findViewById(R.id.headerlabel);
		// The left margin is half of 26/301 of the width; 602 px gives 52, then 26.
		int wid = adapter.screenWidth * 26 / 301;
		
		Util_ui.getInstance().modifyViewMargin(title, wid/2, -1, -1, -1);
		
		int sz = Util_ui.getInstance().getTextSizeWithPix(45, adapter.screenWidth);
		
		title.setTextSize(TypedValue.COMPLEX_UNIT_PX, sz);
		
	}
}
