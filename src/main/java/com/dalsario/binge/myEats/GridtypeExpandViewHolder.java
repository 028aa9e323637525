/*
 * Builds the holder for one expandable row of up to three entries, each with a photo, a caption, a
 * rotated label, a button and an icon. It sizes them all as fractions of the adapter's screenWidth
 * against a 320-unit design width. Photos, rotated labels and buttons share the adapter's
 * childClickListener, which GridtypeExpandClickListener implements as a toggle keyed on each
 * view's id-keyed tag. The holder only lays out and keeps references to views; the adapter fills
 * in content and tags later.
 */
package com.dalsario.binge.myEats;

import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.dalsario.binge.R;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.thirdpartylibrary.AutoResizeTextView;
import com.dalsario.binge.util.Util_ui;

class GridtypeExpandViewHolder {
	ImageView photo1;
	AutoResizeTextView text1;
	ImageView photo2;
	AutoResizeTextView text2;
	ImageView photo3;
	AutoResizeTextView text3;
	AutoResizeTextView rotatedLabel1;
	AutoResizeTextView rotatedLabel2;
	AutoResizeTextView rotatedLabel3;
	Button button1;
	Button button2;
	Button button3;
	
	ImageView icon1;
	ImageView icon2;
	ImageView icon3;
	final GridtypeExpandAdapter adapter;
	
	public GridtypeExpandViewHolder(GridtypeExpandAdapter adapter, View block){
		this.adapter=adapter;
		
		View block1 = block.findViewById(R.id.montheat_monthwidgetblock);
		Util_ui.getInstance().adapterView(block1, adapter.screenWidth, -1, 91);
		
		photo1 = (ImageView) block.findViewById(R.id.montheat_monthphoto1);
		photo2 = (ImageView) block.findViewById(R.id.montheat_monthphoto2);
		photo3 = (ImageView) block.findViewById(R.id.montheat_monthphoto3);
		
		// One listener serves all nine clickable views and tells them apart only by the tag the
		// adapter sets under each view's id.
		photo1.setOnClickListener(adapter.childClickListener);
		photo2.setOnClickListener(adapter.childClickListener);
		photo3.setOnClickListener(adapter.childClickListener);
		
		text1 = (AutoResizeTextView) block.findViewById(R.id.montheat_monthlabel1);
		text2 = (AutoResizeTextView) block.findViewById(R.id.montheat_monthlabel2);
		text3 = (AutoResizeTextView) block.findViewById(R.id.montheat_monthlabel3);
		
		rotatedLabel1 = (AutoResizeTextView) block.findViewById(R.id.myeats_monthfrontline_month1);
		rotatedLabel2 =(AutoResizeTextView) block.findViewById(R.id.myeats_monthfrontline_month2);
		rotatedLabel3 = (AutoResizeTextView) block.findViewById(R.id.myeats_monthfrontline_month3);
		
		// setRotation does not change layout bounds, so each rotated label still occupies the
		// unrotated buttonWidth by textHeight box set below.
		rotatedLabel1.setRotation(-45);
		rotatedLabel2.setRotation(-45);
		rotatedLabel3.setRotation(-45);
		
		rotatedLabel1.setOnClickListener(adapter.childClickListener);
		rotatedLabel2.setOnClickListener(adapter.childClickListener);
		rotatedLabel3.setOnClickListener(adapter.childClickListener);
		
		button1 = (Button) block.findViewById(R.id.montheat_monthbutton1);
		button2 = (Button) block.findViewById(R.id.montheat_monthbutton2);
		button3 = (Button) block.findViewById(R.id.montheat_monthbutton3);
		
		button1.setOnClickListener(adapter.childClickListener);
		button2.setOnClickListener(adapter.childClickListener);
		button3.setOnClickListener(adapter.childClickListener);
		
		
		int screenWidth = adapter.screenWidth;
		// Every size scales from a 320-wide design. At screenWidth 640, photos are 124 px square,
		// the gap is 50, buttons are 92 by 80, rotated labels 92 by 32 and captions 124 by 42.
		// Integer division truncates, so a width of 300 gives 58 for imgWidth.
		int imgWidth = screenWidth * 62 / 320;
		
		Util_ui.getInstance().modifyViewWidthHeight(photo1,imgWidth ,imgWidth);
		Util_ui.getInstance().modifyViewWidthHeight(photo2, imgWidth, imgWidth );
		Util_ui.getInstance().modifyViewWidthHeight(photo3, imgWidth, imgWidth );
		
		int gap = screenWidth * 25 / 320;
		// Only photo1 and photo3 receive the gap margin, in the first and third argument slots
		// respectively, so the outer items are inset and the middle one is not.
		Util_ui.getInstance().modifyViewMargin(photo1, gap, -1, -1, -1);
		Util_ui.getInstance().modifyViewMargin(photo3, -1, -1, gap, -1);
		
		int buttonWidth = screenWidth * 46 / 320;
		int buttonHeight = screenWidth * 40 / 320;
		Util_ui.getInstance().modifyViewWidthHeight(button1, buttonWidth, buttonHeight);
		Util_ui.getInstance().modifyViewWidthHeight(button2, buttonWidth, buttonHeight);
		Util_ui.getInstance().modifyViewWidthHeight(button3, buttonWidth, buttonHeight);
		
		View divLine1 = block.findViewById(R.id.myeats_monthfrontline_1);
		View divLine2 = block.findViewById(R.id.myeats_monthfrontline_2);
		
		// The divider lines take one photo width and one button height, so they match a photo
		// column and the button row in size.
		Util_ui.getInstance().modifyViewWidthHeight(divLine1, imgWidth, buttonHeight * 1);
		Util_ui.getInstance().modifyViewWidthHeight(divLine2, imgWidth, buttonHeight * 1);
		
		Util_ui.getInstance().modifyViewMargin(rotatedLabel1, gap, -1, -1, -1);
		Util_ui.getInstance().modifyViewMargin(divLine2, -1, -1, gap, -1);
		
		int textHeight = screenWidth * 16 / 320;
		Util_ui.getInstance().modifyViewWidthHeight(rotatedLabel1, buttonWidth, textHeight);
		Util_ui.getInstance().modifyViewWidthHeight(rotatedLabel2, buttonWidth, textHeight);
		Util_ui.getInstance().modifyViewWidthHeight(rotatedLabel3, buttonWidth, textHeight);
		
		View divider = block.findViewById(R.id.montheat_monthwidget_mdivider);
		Util_ui.getInstance().modifyViewMargin(divider, gap, -1, gap, -1);
		
		// textHeight is reused: it was 16/320 for the rotated labels above and is now 21/320 for
		// the captions.
		textHeight = screenWidth * 21 / 320;
		
		Util_ui.getInstance().modifyViewWidthHeight(text1, imgWidth, textHeight);
		Util_ui.getInstance().modifyViewWidthHeight(text3, imgWidth, textHeight);
		Util_ui.getInstance().modifyViewWidthHeight(text2, imgWidth, textHeight);
		
		// Captions and rotated labels get separate pixel sizes from getTextSizeWithPix, using 38
		// and 35 against the same screenWidth.
		int size = Util_ui.getInstance().getTextSizeWithPix(38, screenWidth);
		text1.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
		text2.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
		text3.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
		
		int sizeFrontline = Util_ui.getInstance().getTextSizeWithPix(35, screenWidth);
		rotatedLabel1.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizeFrontline);
		rotatedLabel2.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizeFrontline);
		rotatedLabel3.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizeFrontline);
		
		icon1 = (ImageView) block.findViewById(R.id.montheat_monthicon1);
		icon2 = (ImageView) block.findViewById(R.id.montheat_monthicon2);
		icon3 = (ImageView) block.findViewById(R.id.montheat_monthicon3);
		// Icons get one bitmap background and the same square size and outer gaps as the photos,
		// so each icon matches its photo's box.
		commonUtil.setBackgroundBitmap(icon1, R.drawable.bellatix_btn);
		commonUtil.setBackgroundBitmap(icon2, R.drawable.bellatix_btn);
		commonUtil.setBackgroundBitmap(icon3, R.drawable.bellatix_btn);
		
		Util_ui.getInstance().modifyViewWidthHeight(icon1, imgWidth,imgWidth);
		Util_ui.getInstance().modifyViewWidthHeight(icon2, imgWidth,imgWidth);
		Util_ui.getInstance().modifyViewWidthHeight(icon3, imgWidth, imgWidth);
		
		Util_ui.getInstance().modifyViewMargin(icon1, gap, -1, -1, -1);
		Util_ui.getInstance().modifyViewMargin(icon3, -1, -1, gap, -1);
		
	}
}
