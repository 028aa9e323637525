/*
 * Holds the views of one deal history row and sets them up once when the row is created. It finds
 * each child view, assigns background bitmaps, sizes views, margins and text to the adapter's
 * screen width, and wires click listeners. Most tap targets share adapter.clickListener. The
 * select area forwards to the check box, and the resale button goes through ReSaleClickListener,
 * which reads the deal from the button's tag. Fields keep the views other classes use, such as
 * reSaleButton and selectCheckBox; views only styled here stay local.
 */
package com.dalsario.binge.dealsSales;

import android.annotation.SuppressLint;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalsario.binge.R;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.util.Util_ui;

class DealsHistoryRowHolder {

	/**
	 * Owning adapter. It supplies screenWidth, the shared click listener, and the editMode flag
	 * and historyInterface that ReSaleClickListener reads.
	 */
	final DealsHistoryAdapter adapter;
	
	View thumbFrame;
	View contentFrame;
    ImageView thumbImage;
	Button reSaleButton;
	TextView titleText;
	TextView originalPriceText;
	TextView priceText;
	TextView dateText;
	TextView statusText;
	
	View checkArea;
	View selectArea;
	CheckBox selectCheckBox;
	
	/**
	 * Every view is looked up by id inside row, so row must come from the layout that contains all
	 * of these ids.
	 */
	@SuppressLint("ClickableViewAccessibility")
	public DealsHistoryRowHolder(DealsHistoryAdapter adapter, View row) {
		this.adapter = adapter;
    	View rowLinear = row.findViewById(R.id.dealsHistoryItemLinear);
		thumbFrame = row.findViewById(R.id.dealsHistoryItemThumbFrame);
		View priceFrame = row.findViewById(R.id.dealsHistoryItemPriceFrame);
		contentFrame = row.findViewById(R.id.dealsHistoryItemContentFrame);
		ImageView thumbFrameImage = (ImageView) row.findViewById(R.id.dealsHistoryItemThumbFrameImage);
		thumbImage = (ImageView) row.findViewById(R.id.dealsHistoryItemThumbImage);
		reSaleButton = (Button) row.findViewById(R.id.dealsHistoryItemReSale);
		titleText = (TextView) row.findViewById(R.id.dealsHistoryItemTitle);
		originalPriceText = (TextView) row.findViewById(R.id.dealsHistoryItemOriginalPrice);
		priceText = (TextView) row.findViewById(R.id.dealsHistoryItemPrice);
		dateText = (TextView) row.findViewById(R.id.dealsHistoryItemDate);
		statusText = (TextView) row.findViewById(R.id.dealsHistoryItemStatus);
		checkArea = row.findViewById(R.id.dealsHistoryItemCheckArea);
		Button checkButton = (Button) row.findViewById(R.id.dealsHistoryItemCheckButton);
		selectArea = row.findViewById(R.id.dealsHistoryItemSelectArea);
		ImageView selectImage = (ImageView) row.findViewById(R.id.dealsHistoryItemSelectImage);
		selectCheckBox = (CheckBox) row.findViewById(R.id.dealsHistoryItemSelectCheckBox);
		
		// Backgrounds are set through commonUtil in code, and the check box uses the tick drawable
		// as its button.
		commonUtil.setBackgroundBitmap(thumbFrame, R.drawable.frame_picture_photo);
		commonUtil.setBackgroundBitmap(contentFrame, R.drawable.sales_contentframe);
		commonUtil.setBackgroundBitmap(priceFrame, R.drawable.salescard);
		commonUtil.setBackgroundBitmap(thumbFrameImage, R.drawable.frame_picture_black);
		commonUtil.setBackgroundBitmap(checkArea, R.drawable.sales_checkbox_base);
		commonUtil.setBackgroundBitmap(checkButton, R.drawable.whitebox_spread);
		commonUtil.setBackgroundBitmap(selectImage, R.drawable.sales_checkbox_base);
		selectCheckBox.setButtonDrawable(R.drawable.sales_checkbox_tick);
		
		// Each view gets a width and height passed together with adapter.screenWidth. The row and
		// the check area go through adapterLinearView, the rest through adapterView.
		Util_ui.getInstance().adapterLinearView(rowLinear, adapter.screenWidth, 320, LinearLayout.LayoutParams.FILL_PARENT);
		Util_ui.getInstance().adapterView(thumbFrame, adapter.screenWidth, 105, 86);
		Util_ui.getInstance().adapterView(priceFrame, adapter.screenWidth, 83, 86);
		Util_ui.getInstance().adapterView(contentFrame, adapter.screenWidth, LinearLayout.LayoutParams.FILL_PARENT, 86);
		Util_ui.getInstance().adapterLinearView(checkArea, adapter.screenWidth, 80, 86);
		Util_ui.getInstance().adapterView(thumbFrameImage, adapter.screenWidth, 76, 76);
		Util_ui.getInstance().adapterView(thumbImage, adapter.screenWidth, 60, 60);
		Util_ui.getInstance().adapterView(reSaleButton, adapter.screenWidth, 63, 63);
		Util_ui.getInstance().adapterView(checkButton, adapter.screenWidth, 30, 30);
		Util_ui.getInstance().adapterView(selectArea, adapter.screenWidth, 105, 86);
		Util_ui.getInstance().adapterView(selectImage, adapter.screenWidth, 93, 75);
		Util_ui.getInstance().adapterView(selectCheckBox, adapter.screenWidth, 21, 21);
		
		// Margins are scaled by hand with integer math: 13 * screenWidth / 320 gives 26 px on a
		// 640 px screen and 19 px on a 480 px screen. Only the first side is given for
		// reSaleButton and only the last for thumbImage; the others are passed as -1.
		Util_ui.getInstance().modifyViewMargin(reSaleButton, 13 * adapter.screenWidth / 320, -1, -1, -1);
		Util_ui.getInstance().modifyViewMargin(thumbImage, -1, -1, -1, 6 * adapter.screenWidth / 320);
		
		// textSize1 serves the title and price, and textSize2 serves the original price, date,
		// status and resale button. COMPLEX_UNIT_PX applies the values as raw pixels with no
		// further density scaling.
		int textSize1 = Util_ui.getInstance().getTextSizeWithPix(42, adapter.screenWidth);
		int textSize2 = Util_ui.getInstance().getTextSizeWithPix(38, adapter.screenWidth);
		titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize1);
		priceText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize1);
		originalPriceText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize2);
		dateText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize2);
		statusText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize2);
		reSaleButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize2);
		
		// setFlags replaces all existing paint flags, so anti-aliasing is set again together with
		// the strike-through.
		originalPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); // 中划线
		
		// These four views share adapter.clickListener. selectArea forwards to selectCheckBox
		// through performClick, so its clicks also reach that listener.
		thumbFrame.setOnClickListener(adapter.clickListener);
		contentFrame.setOnClickListener(adapter.clickListener);
		selectCheckBox.setOnClickListener(adapter.clickListener);
		checkArea.setOnClickListener(adapter.clickListener);
		selectArea.setOnClickListener(new CheckBoxClickListener(this));
		
		// The resale button takes its background from a resource and handles clicks through
		// ReSaleClickListener, which checks edit mode and the button's tag.
		reSaleButton.setBackgroundResource(R.drawable.dynamiccell_button);
		reSaleButton.setOnClickListener(new ReSaleClickListener(this));
    }
}
