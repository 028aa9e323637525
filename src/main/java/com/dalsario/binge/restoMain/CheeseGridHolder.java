/*
 * Sizes and styles one cell of the limited grid. Every dimension scales with the adapter's screen
 * width against a 320-unit baseline, and the badge image is chosen by locale.
 */
package com.dalsario.binge.restoMain;

import android.view.View;
import android.widget.ImageView;

import com.dalsario.binge.R;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.util.Util_ui;

class CheeseGridHolder {
	public CheeseGridHolder(RestoCheeseGridAdapter cheeseGridAdapter, View v) {
		this.adapter = cheeseGridAdapter;
		// Integer math truncates. On a 640-px screen the border is 640*73/320 = 146 wide and
		// 640*83/320 = 166 tall.
		int width = cheeseGridAdapter.screenWidth * 73 / 320;
		int height = cheeseGridAdapter.screenWidth * 83 / 320;
		View borderView = v.findViewById(R.id.limit_cheese_item_layout);
		Util_ui.getInstance().modifyViewWidthHeight(borderView, width, height);
		commonUtil.setBackgroundBitmap(borderView, R.drawable.limited_cheese_border);
		imageView = (ImageView) v.findViewById(R.id.limit_cheese_item_image);
		// The image is a square inset from the border width by 8/320 of the screen, so on a 640-px
		// screen it is 146 - 16 = 130 on each side.
		Util_ui.getInstance().modifyViewWidthHeight(imageView, width - cheeseGridAdapter.screenWidth * 8 / 320, width - cheeseGridAdapter.screenWidth * 8 / 320);

		badgeView = (ImageView) v.findViewById(R.id.limit_cheese_item_badge);
		// The badge is a square half the border width, truncated: 73 px when the width is 146.
		Util_ui.getInstance().modifyViewWidthHeight(badgeView, (int) (width * 0.5), (int) (width * 0.5));
		badgeView.setPadding(0, cheeseGridAdapter.screenWidth * 4 / 320, 0, 0);
		Util_ui.getInstance().modifyViewMargin(badgeView, -1, cheeseGridAdapter.screenWidth * 3 / 320, -1, -1);
		if (Util_ui.getInstance().localeIsCN())
			commonUtil.setBackgroundBitmap(badgeView, R.drawable.limited_cheese_badge_cn);
		else
			commonUtil.setBackgroundBitmap(badgeView, R.drawable.limited_cheese_badge_en);
	}

	final RestoCheeseGridAdapter adapter;
	ImageView imageView;
	ImageView badgeView;
}
