/*
 * Builds the holder for one list row with a food cover, two labels, a self-shrinking detail text
 * and an add button. Sizes come from the adapter's screenWidth and thumbWidth. Each holder
 * attaches its own ListtypeAddClickListener to the add button, which expects the adapter to put
 * the row's ContentData$Food in that button's plain tag.
 */
package com.dalsario.binge.myEats;

import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.TextView;

import com.dalsario.binge.R;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.thirdpartylibrary.AutoResizeTextView;
import com.dalsario.binge.util.Util_ui;

class ListtypeItemHolder {
	ImageView cover;
	TextView nameLabel;
	TextView subLabel;
	AutoResizeTextView detailLabel;
	ImageView addButton;
	final ListtypeExpandAdapter adapter;
	
	public ListtypeItemHolder(ListtypeExpandAdapter adapter, View itemView){
		this.adapter = adapter;
		
		commonUtil.setBackgroundBitmap(itemView, R.drawable.month_withoutposts_bar);
		
		cover = (ImageView) itemView.findViewById(R.id.myeats_month_withoutposts_img);
		nameLabel = (TextView) itemView.findViewById(R.id.myeats_month_withoutposts_label1);
		subLabel = (TextView) itemView.findViewById(R.id.myeats_month_withoutposts_label2);
		detailLabel = (AutoResizeTextView) itemView.findViewById(R.id.myeats_month_withoutposts_content);
		// Long detail text may shrink to fit, but not below a minimum of 10.
		detailLabel.setMinTextSize(10);
		
		int sz1 = Util_ui.getInstance().getTextSizeWithPix(40, adapter.screenWidth);
		int sz2 = Util_ui.getInstance().getTextSizeWithPix(30, adapter.screenWidth);
		
		nameLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, sz1);
		subLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, sz1);
		detailLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX,sz2);
		
		// The cover is a square of 0.6 × thumbWidth and the add button is 0.8 × thumbWidth tall;
		// thumbWidth 100 gives 60 and 80. The cast truncates, so 99 gives 59 and 79.
		int iiv = (int) (adapter.thumbWidth * 0.6);
		Util_ui.getInstance().modifyViewWidthHeight(cover, iiv, iiv);
		cover.setScaleType(ScaleType.CENTER_CROP);
		
		// The text column is 150/320 of the screen wide and as tall as the cover; at screenWidth
		// 640 and thumbWidth 100 it is 300 by 60.
		int wid = adapter.screenWidth * 150 / 320;
		
		View mlayout = itemView.findViewById(R.id.myeats_month_withoutposts_linearlayout);
		Util_ui.getInstance().modifyViewWidthHeight(mlayout, wid, iiv);
		
		int imgBtnSz = (int) (adapter.thumbWidth * 0.8);
		
		addButton = (ImageView) itemView.findViewById(R.id.myeats_month_withoutposts_btn);
		Util_ui.getInstance().modifyViewWidthHeight(addButton, -1, imgBtnSz);
		addButton.setOnClickListener(new ListtypeAddClickListener(this));
		
		addButton.setBackgroundResource(R.drawable.mymeats_eatdetail_post);
		
	}
	
}
