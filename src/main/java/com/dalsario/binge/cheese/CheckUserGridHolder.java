/*
 * Sizes one cell of the user grid from the adapter's screen width, scaled against a 320-pixel
 * design width. It also gives the avatar and name views the adapter's shared click listener, so a
 * tap on either opens that user's profile.
 */
package com.dalsario.binge.cheese;

import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalsario.binge.R;
import com.dalsario.binge.util.Util_ui;

class CheckUserGridHolder {

	TextView titleText;
	ImageView avatarImage;
	final CheckUserGridAdapter adapter;

	public CheckUserGridHolder(CheckUserGridAdapter adapter, View parent,
			int screenWidth) {
		this.adapter = adapter;

		// Cell height i and width j scale a 69 by 60 design box, truncated by integer division: at
		// a width of 640, i is 138 and j is 120.
		int i = adapter.screenWidth * 69 / 320;
		int j = adapter.screenWidth * 60 / 320;
		View view1 = parent.findViewById(R.id.check_people_header_background);
		Util_ui.getInstance().modifyViewWidthHeight(view1, j, i);
		view1.setPadding(0,
				adapter.screenWidth * 3 / 320, 0, 0);
		titleText = (TextView) parent
				.findViewById(R.id.check_people_header_name);
		avatarImage = (ImageView) parent
				.findViewById(R.id.check_people_header_image);
		int avatarSize = adapter.screenWidth * 48 / 320;
		Util_ui.getInstance().modifyViewWidthHeight(avatarImage, avatarSize, avatarSize);
		// The name's height is whatever the cell height leaves below the square avatar, e.g. 69 -
		// 48 = 21 at width 320.
		Util_ui.getInstance().modifyViewWidthHeight(titleText, -1, i - avatarSize);
		avatarImage.setOnClickListener(adapter.clickListener);
		titleText.setOnClickListener(adapter.clickListener);
		titleText.setPadding(0, 0, 0, 0);
		int size = Util_ui.getInstance().getTextSizeWithPix(28,adapter.screenWidth);
		titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				size);
	}

}
