/*
 * Builds the view holder for a liked-items cell. Every piece is scaled from the adapter's screen
 * width against a 320-wide base. It also gives the content image, avatar and divider each their
 * own click listener, all built with the whole cell so they can toggle its selection.
 */
package com.dalsario.binge.myfavourite;

import android.view.View;
import android.widget.ImageView;

import com.dalsario.binge.R;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.util.Util_ui;

class OtherLikeViewHolder { // Ta喜欢viewHolder

	final OtherLikeGridAdapter adapter;

	ImageView contentImage; // 内容图片
	ImageView userAvatar; // 用户头像
	ImageView badgeImage;
	View divider; // 分割线

	public OtherLikeViewHolder(OtherLikeGridAdapter adapter, View convertView) {
		this.adapter = adapter;

		View topFrame = convertView.findViewById(R.id.other_like_top_cell);
		// With screenWidth 720, the gap is 2160/320 = 6 and the top frame is 157 square. Integer
		// division drops the fraction in both.
		int topGap = adapter.screenWidth * 3 / 320;
		int topLength = adapter.screenWidth * 70 / 320;
		Util_ui.getInstance().modifyViewWidthHeight(topFrame, topLength,
				topLength);
		// The top frame gets the gap as its vertical margins. A -1 is passed for each horizontal
		// margin.
		Util_ui.getInstance().modifyViewMargin(topFrame, -1, topGap, -1, topGap);

		View selectedView = convertView
				.findViewById(R.id.other_like_gridCell_selected);
		// A 720 screen gives 43200/320 = 135 for the selected-state square.
		int selectedLength = adapter.screenWidth * 60 / 320;
		Util_ui.getInstance().modifyViewWidthHeight(selectedView,
				selectedLength, selectedLength);

		// With screenWidth 720, the square content image is 114. The divider width below scales
		// from the same base of 51.
		int length = adapter.screenWidth * 51 / 320;
		contentImage = (ImageView) convertView
				.findViewById(R.id.other_like_contentImage);
		Util_ui.getInstance()
				.modifyViewWidthHeight(contentImage, length, length);

		View shadowImage = convertView
				.findViewById(R.id.other_like_shadowImage);
		Util_ui.getInstance().adapterView(shadowImage, adapter.screenWidth, 30, 30); // 阴影图片

		userAvatar = (ImageView) convertView
				.findViewById(R.id.other_like_useravatar);

		Util_ui.getInstance().adapterView(userAvatar, adapter.screenWidth, 25, 25); // 头像

		divider = convertView.findViewById(R.id.other_like_divider);
		Util_ui.getInstance().adapterView(divider, adapter.screenWidth, 51, -1);

		// The divider reuses topGap as its top and bottom padding, so it lines up with the top
		// frame's margins.
		divider.setPadding(0, topGap, 0, topGap);

		View smallView = convertView.findViewById(R.id.other_like_small_divider);
		smallView.setBackgroundResource(R.drawable.other_margin_view);
		Util_ui.getInstance().adapterView(smallView, adapter.screenWidth, 40, 20);

		badgeImage = (ImageView) convertView
				.findViewById(R.id.other_like_selectedimg);
		badgeImage.setBackgroundResource(R.drawable.other_margin_image);
		Util_ui.getInstance().adapterView(badgeImage, adapter.screenWidth, 40, 20);

		// background images
		commonUtil.setBackgroundBitmap(shadowImage, R.drawable.shadow_120);
		commonUtil.setBackgroundBitmap(selectedView,
				R.drawable.deck_item_small);

		// Passing convertView instead of the tapped view lets toggleSelection reach the whole cell
		// from any of the three views.
		contentImage.setOnClickListener(new OtherLikeItemClickListener(adapter,
				convertView));
		userAvatar.setOnClickListener(new OtherLikeItemClickListener(adapter,
				convertView));
		divider.setOnClickListener(new OtherLikeItemClickListener(adapter,
				convertView));
	}

}
