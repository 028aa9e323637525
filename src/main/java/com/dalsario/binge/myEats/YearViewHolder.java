/*
 * Builds the holder for one year-selection row of three photo and label pairs, sized against the
 * adapter's screenWidth on a 320-unit design. It attaches the adapter's shared itemClickListener
 * to each photo. YearSelectAdapter fills in the images, label text and index tags each time the
 * row is shown.
 */
package com.dalsario.binge.myEats;

import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalsario.binge.R;
import com.dalsario.binge.util.Util_ui;

class YearViewHolder {
	ImageView photo1;
	TextView label1;
	ImageView photo2;
	TextView label2;
	ImageView photo3;
	TextView label3;
	final YearSelectAdapter adapter;
	
	public YearViewHolder(YearSelectAdapter adapter, View tabListToday){
		this.adapter = adapter;
		
		View block1 = tabListToday.findViewById(R.id.montheat_yearwidgetblock);
		Util_ui.getInstance().adapterView(block1, adapter.screenWidth, -1, 91);
		
		photo1 = (ImageView) tabListToday.findViewById(R.id.montheat_yearphoto1);
		photo2 = (ImageView) tabListToday.findViewById(R.id.montheat_yearphoto2);
		photo3 = (ImageView) tabListToday.findViewById(R.id.montheat_yearphoto3);
		
		label1 = (TextView) tabListToday.findViewById(R.id.montheat_yearlabel1);
		label2 = (TextView) tabListToday.findViewById(R.id.montheat_yearlabel2);
		label3 = (TextView) tabListToday.findViewById(R.id.montheat_yearlabel3);
		
		// Only the photos take clicks; the labels have no listener here, so tapping a year's text
		// does nothing.
		photo1.setOnClickListener(adapter.itemClickListener);
		photo2.setOnClickListener(adapter.itemClickListener);
		photo3.setOnClickListener(adapter.itemClickListener);
		
	    int screenWidth = adapter.screenWidth;
		// At screenWidth 640 the photos are 124 px square, the outer gap is 50 and labels are 124
		// by 36. Integer division truncates, so a width of 300 gives 58, 23 and 16.
		int imgWidth = screenWidth * 62 / 320;
		
		Util_ui.getInstance().modifyViewWidthHeight(photo1, imgWidth, imgWidth);
		Util_ui.getInstance().modifyViewWidthHeight(photo2, imgWidth, imgWidth);
		Util_ui.getInstance().modifyViewWidthHeight(photo3, imgWidth, imgWidth);
		
		int gap = screenWidth * 25 / 320;
		Util_ui.getInstance().modifyViewMargin(photo1, gap, -1, -1, -1);
		Util_ui.getInstance().modifyViewMargin(photo3, -1, -1, gap, -1);
		
		int labelHeight = screenWidth * 18 / 320;
		Util_ui.getInstance().modifyViewWidthHeight(label1, imgWidth, labelHeight);
		Util_ui.getInstance().modifyViewWidthHeight(label3, imgWidth, labelHeight);
		Util_ui.getInstance().modifyViewWidthHeight(label2, imgWidth, labelHeight);
		
		// Labels 1 and 3 get the same outer gaps as photos 1 and 3, so each label lines up with
		// its photo.
		Util_ui.getInstance().modifyViewMargin(label1, gap, -1, -1, -1);
		Util_ui.getInstance().modifyViewMargin(label3, -1, -1, gap, -1);
		
		
		// All three labels share one pixel size from getTextSizeWithPix with 42.
		int size = Util_ui.getInstance().getTextSizeWithPix(42, screenWidth);
		
		label1.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
		label2.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
		label3.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
		
		
		
	}
	
}
