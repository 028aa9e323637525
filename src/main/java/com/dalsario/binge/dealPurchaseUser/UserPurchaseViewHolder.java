/*
 * Caches the views of one purchase-list row and sizes them once, when the holder is built. Design
 * dimensions go through Util_ui.adapterView with the adapter's screenWidth. Explicit margins,
 * paddings and minimum heights scale screenWidth against a 320-unit base. The four frame images
 * are configured here but not kept. The fields hold the views whose content varies per order.
 */
package com.dalsario.binge.dealPurchaseUser;

import android.graphics.Paint;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalsario.binge.R;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.util.Util_ui;

class UserPurchaseViewHolder {
	
	/**
	 * Supplies screenWidth, which every size computed in the constructor depends on.
	 */
	final UserPurchaseAdpter adapter;

	ImageView thumbnail;
	TextView titleText;
	TextView originalPriceText,dateText;
	TextView statusText,codeText;
	TextView expiryText;
	TextView countText;
	View arrowView;
	ImageView topImage;
	
	public UserPurchaseViewHolder(UserPurchaseAdpter adapter,View rowView){
		
		this.adapter = adapter;
		ImageView leftImageView;
		ImageView rightImageView;
		ImageView bottomImageView;
		ImageView topImageView;
		
		topImageView = (ImageView) rowView.findViewById(R.id.rowtopview);
		leftImageView = (ImageView) rowView.findViewById(R.id.leftview);
		rightImageView = (ImageView) rowView.findViewById(R.id.rightview);
		bottomImageView = (ImageView) rowView.findViewById(R.id.bottomview);
		topImage = (ImageView) rowView.findViewById(R.id.top_image);
		
		// Background images for the four frame pieces around the row: top, left, right and bottom.
		commonUtil.setBackgroundBitmap(topImageView,R.drawable.orderlist_top);
		commonUtil.setBackgroundBitmap(leftImageView,R.drawable.orderlist_left);
		commonUtil.setBackgroundBitmap(rightImageView,R.drawable.orderlist_right);
		commonUtil.setBackgroundBitmap(bottomImageView,R.drawable.order_list_middle);

		// The side edges use design size 10 by 97, and the top and bottom use 300 by 6. Each is
		// passed with the screen width to adapterView.
		Util_ui.getInstance().adapterView(leftImageView,adapter.screenWidth, 10 , 97);
		Util_ui.getInstance().adapterView(rightImageView,adapter.screenWidth, 10 , 97);
		Util_ui.getInstance().adapterView(topImageView,adapter.screenWidth,300,6);
		Util_ui.getInstance().adapterView(bottomImageView,adapter.screenWidth, 300, 6);
		
		View avatarContainer = rowView.findViewById(R.id.avatarcontainer);
		Util_ui.getInstance().adapterView(avatarContainer,adapter.screenWidth, 75, 75);
		commonUtil.setBackgroundBitmap(avatarContainer,R.drawable.avatar_backgroud);
		// Left margin is 2 and right margin is 5 design units, and -1 is passed for top and
		// bottom. With screenWidth 640 this gives 2·640/320 = 4 px and 5·640/320 = 10 px.
		Util_ui.getInstance().modifyViewMargin(avatarContainer, 2 * adapter.screenWidth / 320,-1,5 * adapter.screenWidth /320,-1);
		
		thumbnail = (ImageView)rowView.findViewById(R.id.imageView1);
		Util_ui.getInstance().adapterView(thumbnail,adapter.screenWidth,65,65);
	
		View avadeView =  rowView.findViewById(R.id.avatardecoration);
		Util_ui.getInstance().adapterView(avadeView,adapter.screenWidth, 75, 90);

		View taged =  rowView.findViewById(R.id.img_tag);
		Util_ui.getInstance().adapterView(taged,adapter.screenWidth,64,64);
		commonUtil.setBackgroundBitmap(taged,R.drawable.ic_refund);

		titleText = (TextView)rowView.findViewById(R.id.dealname);
		Util_ui.getInstance().adapterView(titleText,adapter.screenWidth,64,37);
		
		originalPriceText = (TextView)rowView.findViewById(R.id.original_price);
		Util_ui.getInstance().adapterView(originalPriceText,adapter.screenWidth,64,27);
		// setFlags replaces the paint's existing flags with strike-through plus anti-aliasing, so
		// the original price is drawn crossed out.
		originalPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

		statusText = (TextView)rowView.findViewById(R.id.status);
		Util_ui.getInstance().adapterView(statusText,adapter.screenWidth,75,25);

		dateText = (TextView)rowView.findViewById(R.id.date);
		codeText = (TextView)rowView.findViewById(R.id.code);
		expiryText = (TextView)rowView.findViewById(R.id.expiry);
		// Minimum heights scale from design units. With screenWidth 480, 30·480/320 = 45 px, and
		// 25·480/320 = 37.5 truncates to 37 px.
		dateText.setMinHeight(adapter.screenWidth *30/320);
		codeText.setMinHeight(adapter.screenWidth *30/320);
		expiryText.setMinHeight(adapter.screenWidth *25/320);
		
		// arrowView is the view with id topImage. This is a different view from the topImage
		// field, which holds top_image.
		arrowView = rowView.findViewById(R.id.topImage);
		commonUtil.setBackgroundBitmap(arrowView,R.drawable.new_tag);
		Util_ui.getInstance().adapterView(arrowView, adapter.screenWidth, 31, 36);
		// Padding is left 2, top 5, right 11 and bottom 11 design units. Each is multiplied by
		// screenWidth before dividing by 320; dividing first would truncate 2/320 to 0.
		arrowView.setPadding(2 * adapter.screenWidth / 320, 5 * adapter.screenWidth /320, 11 * adapter.screenWidth /320,11 * adapter.screenWidth /320);
		Util_ui.getInstance().modifyViewMargin(arrowView, 3 * adapter.screenWidth / 320,-1,-1,-1);

		countText = (TextView)rowView.findViewById(R.id.countText);
		
		// There are two text sizes. Size 40 is used for title, status, date and code, and size 35
		// for original price, expiry and count. Both are converted to pixels for the screen width
		// and applied as raw pixel units.
		int dealNameTextSize = Util_ui.getInstance().getTextSizeWithPix(40, adapter.screenWidth);
		int stdTextSize = Util_ui.getInstance().getTextSizeWithPix(35, adapter.screenWidth);
		titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, dealNameTextSize);
		originalPriceText.setTextSize(TypedValue.COMPLEX_UNIT_PX, stdTextSize);
		statusText.setTextSize(TypedValue.COMPLEX_UNIT_PX, dealNameTextSize);
		dateText.setTextSize(TypedValue.COMPLEX_UNIT_PX, dealNameTextSize);
		codeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, dealNameTextSize);
		expiryText.setTextSize(TypedValue.COMPLEX_UNIT_PX, stdTextSize);
		countText.setTextSize(TypedValue.COMPLEX_UNIT_PX, stdTextSize);
	}
}
