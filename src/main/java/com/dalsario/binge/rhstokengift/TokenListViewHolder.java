/*
 * Builds one token list row. It finds the row's views, sizes the icon, title and price icon to the
 * screen width, underlines the original price and sets text sizes scaled from design values. The
 * title and text fields stay on the holder for the adapter to fill, and tapping the row opens a
 * user profile through UserProfileClickListener.
 */
package com.dalsario.binge.rhstokengift;

import android.graphics.Paint;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalsario.binge.R;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.util.Util_ui;

class TokenListViewHolder {
	final TokenListAdapter adapter;
	TextView titleText;
	TextView subtitleText;
	TextView originalPriceText;
	TextView descText;
	View rowLayout;
	TextView countText;

	public TokenListViewHolder(TokenListAdapter adapterObj, View viewObj) {
		adapter = adapterObj;
		ImageView tokenImage = (ImageView) viewObj.findViewById(R.id.token_icon);
		commonUtil.setBackgroundBitmap(tokenImage, R.drawable.item_star_icon);
		Util_ui.getInstance().adapterView(tokenImage, adapter.screenWidth, 18, 20);
		
		titleText = (TextView) viewObj.findViewById(R.id.token_name);
		Util_ui.getInstance().adapterView(titleText, adapter.screenWidth, 20, 66);
		
		TextView reducePriceIcon = (TextView) viewObj.findViewById(R.id.reduce_price_icon);
		commonUtil.setBackgroundBitmap(reducePriceIcon, R.drawable.purchase_20_money_amount);
		Util_ui.getInstance().adapterView(reducePriceIcon, adapter.screenWidth, 10, 15);
		
		countText = (TextView) viewObj.findViewById(R.id.token_count_text);
		// Only the third margin argument gets a value, 10 design units scaled by width (20 at 640
		// wide); the others pass -1.
		Util_ui.getInstance().modifyViewMargin(countText, -1, -1, 10 * adapter.screenWidth / 320, -1);
		rowLayout = viewObj.findViewById(R.id.reduce_price);
		subtitleText = (TextView) viewObj.findViewById(R.id.reduce_money_amount);
		originalPriceText = (TextView) viewObj.findViewById(R.id.reduce_money_origin_amount);
		descText = (TextView) viewObj.findViewById(R.id.token_count);
		// setFlags replaces all of the paint's flags with the underline flag alone, which is why
		// anti-aliasing is set again on the next line.
		originalPriceText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		originalPriceText.getPaint().setAntiAlias(true);// 抗锯齿
		
		// The title uses a 48-unit design size and the other texts use 40, both scaled by screen
		// width and applied as pixels.
		int titleSize = Util_ui.getInstance().getTextSizeWithPix(48, adapter.screenWidth);
		titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);
		int subTitleSize = Util_ui.getInstance().getTextSizeWithPix(40, adapter.screenWidth);
		subtitleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, subTitleSize);
		originalPriceText.setTextSize(TypedValue.COMPLEX_UNIT_PX, subTitleSize);
		descText.setTextSize(TypedValue.COMPLEX_UNIT_PX, subTitleSize);
		countText.setTextSize(TypedValue.COMPLEX_UNIT_PX, subTitleSize);
		
		// The row's tag must be an Integer user id for the profile click to do anything.
		rowLayout.setOnClickListener(new UserProfileClickListener(this));
	}
}
