/*
 * Builds one gift list row holding three item tiles (left, middle, right), each with a thumbnail,
 * divider line, star icon, name and subtitle. Every size is scaled from a 320-wide design to
 * adapter.screenWidth, so the row keeps its proportions on any screen width. The constructor finds
 * and sizes the views and keeps the name, subtitle, thumbnail and layout references for the
 * adapter to fill. It also attaches one shared GiftListItemClickListener to the three tiles.
 */
package com.dalsario.binge.rhstokengift;

import android.util.TypedValue;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalsario.binge.R;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.util.Util_ui;

class GiftListViewHolder {
	final GiftListAdapter adapter;
	TextView leftName;
	TextView leftSubtitle;
	ImageView leftThumb;
	TextView middleName;
	TextView middleSubtitle;
	ImageView middleThumb;
	TextView rightName;
	TextView rightSubtitle;
	ImageView rightThumb;
	View leftLayout;
	View middleLayout;
	View rightLayout;
	private android.view.View.OnClickListener clickListener;
	
	public GiftListViewHolder(GiftListAdapter adapterObj, View view) {
		adapter = adapterObj ;
		clickListener = new GiftListItemClickListener(this);
		
		commonUtil.setBackgroundBitmap(view, R.drawable.restaurant_item_bg);
		// Padding of 10, 5, 10, 0 design units scales with width; on a 640-pixel screen that is
		// 20, 10, 20, 0 pixels.
		view.setPadding((int) (10 * adapter.screenWidth / 320),(int) (5 * adapter.screenWidth / 320),(int) (10 * adapter.screenWidth / 320),0);
		// Row height is 118 design units, so screenWidth 640 gives 236 pixels.
		int viewHeight = (int) (118 * adapter.screenWidth / 320);
		AbsListView.LayoutParams lp = new AbsListView.LayoutParams((int) (adapter.screenWidth), viewHeight);//320, 118
		view.setLayoutParams(lp);
		
		// Each tile is 98 units wide, so three tiles plus 20 units of side padding use 314 of the
		// 320 units.
		int viewWidth1 = (int) (98 * adapter.screenWidth / 320);
		int imageHeight = (int) (68 * adapter.screenWidth / 320);
		// Thumbnail width is 85% of its height; at 640 wide, height 136 gives width 115 after
		// truncation.
		int imageWidth = (int) (imageHeight * 0.85);
		int lineHeight = (int)(21 * adapter.screenWidth / 320);
		// The star icon is 80% of the line height with an 18:20 width to height ratio. At 640
		// wide, line height 42 gives an icon 33 high and 29 wide.
		int iconHeight = (int)(lineHeight * 0.80);
		int iconWidth = (int)(iconHeight * 18 / 20);
		
		// left part
		leftLayout = view.findViewById(R.id.thumb_item1);
		// Each tile spans the full row height.
		Util_ui.getInstance().modifyViewWidthHeight(leftLayout,viewWidth1, viewHeight);
		// thumb
		leftThumb = (ImageView)(view.findViewById(R.id.thumb_image1));
		Util_ui.getInstance().modifyViewWidthHeight(leftThumb, imageWidth, imageHeight);
		
		// up down line
		View line = view.findViewById(R.id.line1);
		Util_ui.getInstance().modifyViewWidthHeight(line, -1, lineHeight) ;
		// icon
		ImageView icon = (ImageView) view.findViewById(R.id.thumb_icon1);
		commonUtil.setBackgroundBitmap(icon,R.drawable.item_star_icon);
		Util_ui.getInstance().modifyViewWidthHeight(icon, iconWidth, iconHeight) ;
		
		// text
		leftName = (TextView)(view.findViewById(R.id.thumb_text1));
		leftSubtitle = (TextView)(view.findViewById(R.id.thumb_subtitle1));
		// The subtitle box is one tile wide and one line height tall.
		Util_ui.getInstance().modifyViewWidthHeight(leftSubtitle, viewWidth1, lineHeight);
		
		// middle part
		middleLayout = view.findViewById(R.id.thumb_item2);
		Util_ui.getInstance().modifyViewWidthHeight(middleLayout,viewWidth1, viewHeight);
		// thumb
		middleThumb = (ImageView)(view.findViewById(R.id.thumb_image2));
		Util_ui.getInstance().modifyViewWidthHeight(middleThumb, imageWidth, imageHeight);
		
		//up down line
		line = view.findViewById(R.id.line2);
		Util_ui.getInstance().modifyViewWidthHeight(line, -1, lineHeight) ;
		//icon
		icon = (ImageView) view.findViewById(R.id.thumb_icon2);
		commonUtil.setBackgroundBitmap(icon,R.drawable.item_star_icon);
		Util_ui.getInstance().modifyViewWidthHeight(icon, iconWidth, iconHeight) ;
		
		middleName = (TextView)(view.findViewById(R.id.thumb_text2));
		middleSubtitle = (TextView)(view.findViewById(R.id.thumb_subtitle2));
		Util_ui.getInstance().modifyViewWidthHeight(middleSubtitle, viewWidth1, lineHeight);
		// right part
		rightLayout = view.findViewById(R.id.thumb_item3);
		Util_ui.getInstance().modifyViewWidthHeight(rightLayout,viewWidth1, viewHeight);
		
		// thumb
		rightThumb = (ImageView)(view.findViewById(R.id.thumb_image3));
		Util_ui.getInstance().modifyViewWidthHeight(rightThumb, imageWidth, imageHeight);
		
		// up down line
		line = view.findViewById(R.id.line3);
		Util_ui.getInstance().modifyViewWidthHeight(line, -1, lineHeight) ;
		//icon
		icon = (ImageView) view.findViewById(R.id.thumb_icon3);
		commonUtil.setBackgroundBitmap(icon,R.drawable.item_star_icon);
		Util_ui.getInstance().modifyViewWidthHeight(icon, iconWidth, iconHeight) ;
		
		// text
		rightName = (TextView)(view.findViewById(R.id.thumb_text3));
		rightSubtitle = (TextView)(view.findViewById(R.id.thumb_subtitle3));
		Util_ui.getInstance().modifyViewWidthHeight(rightSubtitle, viewWidth1, lineHeight);
		
		// All three tiles share the one listener, which tells them apart by view id.
		leftLayout.setOnClickListener(clickListener);
		middleLayout.setOnClickListener(clickListener);
		rightLayout.setOnClickListener(clickListener);
		
		// Text size comes from a 40-unit design size scaled by screen width through
		// getTextSizeWithPix. It is applied in pixels, so Android adds no further density scaling.
		int textSize = Util_ui.getInstance().getTextSizeWithPix(40, adapter.screenWidth);
		leftSubtitle.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);
		middleSubtitle.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);
		rightSubtitle.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);
		leftName.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);
		middleName.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);
		rightName.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);
	}
}
