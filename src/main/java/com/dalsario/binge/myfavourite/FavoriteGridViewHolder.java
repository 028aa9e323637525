/*
 * Builds the holder for one cell of the favourites grid. It finds each child view of the inflated
 * cell and sizes and spaces them as fractions of the adapter's screen width on a 320-unit base. It
 * picks locale-specific badge artwork and attaches click listeners bound to the adapter and the
 * cell. As a side effect it writes the computed image side into adapter.extraType.
 */
package com.dalsario.binge.myfavourite;

import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalsario.binge.R;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.util.Util_ui;

class FavoriteGridViewHolder {

	ImageView imageView, iconView;
	TextView titleView;
	View selectArea;
	final FavoriteGridAdapter adapter;
	ImageView localeImageView;
	public FavoriteGridViewHolder(final FavoriteGridAdapter adapter, View v) {
		this.adapter = adapter;
		// Every size scales a 320-wide layout to the real width; at screenWidth 640 the margin is
		// 6 and the container is 120 wide by 140 high.
		int margin = adapter.screenWidth * 3 / 320;
		int containerHeight = adapter.screenWidth * 70 / 320;
		int containerWidth = adapter.screenWidth * 60 / 320;
		View view = v.findViewById(R.id.layout);
		Util_ui.getInstance().modifyViewWidthHeight(view,containerWidth, containerHeight );
		Util_ui.getInstance().modifyViewMargin(view, -1, margin, -1, margin);
		
		// Stored on the adapter rather than in a local, so each holder built overwrites the same
		// field with the same value (48 at width 320, 96 at 640).
		adapter.extraType = adapter.screenWidth * 48 / 320;
		// Content view
		imageView = (ImageView) v.findViewById(R.id.image);		
		Util_ui.getInstance().modifyViewWidthHeight(imageView,  adapter.extraType, adapter.extraType);
		int iMargin = Util_ui.getInstance().dip2px(5.0F);
		Util_ui.getInstance().modifyViewMargin(imageView, -1, iMargin, -1, -1);
		
		// Title view
		titleView = (TextView) v.findViewById(R.id.title);
		// The title gets the container height left below the square image, for example 70 - 48 =
		// 22 at width 320.
		int height = containerHeight - adapter.extraType;
		Util_ui.getInstance().modifyViewWidthHeight(titleView,  adapter.extraType, height);

		// Select area
		selectArea = v.findViewById(R.id.iamgebutton);
		Util_ui.getInstance().adapterView(selectArea, adapter.screenWidth,  adapter.extraType, -1);
		selectArea.setPadding(0, margin, 0, margin);

		// like view
		View likeView = v.findViewById(R.id.like_view);
		likeView.setBackgroundResource(R.drawable.like);
		Util_ui.getInstance().adapterView(likeView, adapter.screenWidth, 40, 20);
		
		iconView = (ImageView) v.findViewById(R.id.like_icon);
		iconView.setBackgroundResource(R.drawable.like_heart_icon);
		Util_ui.getInstance().adapterView(iconView, adapter.screenWidth, 40, 20);

		// The image and the select area each get their own listener instance, both built from the
		// adapter and the whole cell view.
		imageView.setOnClickListener(new FavoriteGridItemClickListener(adapter,v));
		selectArea.setOnClickListener(new FavoriteGridItemClickListener(adapter,v));
		// The size is given in raw pixels, so the already scaled value is not scaled again by
		// display density.
		int fontSize =  Util_ui.getInstance().getTextSizeWithPix(30, adapter.screenWidth);
		titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
		// Locale image
		localeImageView = (ImageView)v.findViewById(R.id.localeImageView);
		// The locale badge is a square half the container width, 30 pixels at width 320.
		Util_ui.getInstance().modifyViewWidthHeight(localeImageView, containerWidth / 2, containerWidth / 2);	
		// Chinese locales get the CN badge and every other locale gets the EN one.
		if(Util_ui.getInstance().localeIsCN()){
			commonUtil.setBackgroundBitmap(localeImageView,R.drawable.locale_cn);
		}else{
			commonUtil.setBackgroundBitmap(localeImageView,R.drawable.locale_en);
		}
	}
}
