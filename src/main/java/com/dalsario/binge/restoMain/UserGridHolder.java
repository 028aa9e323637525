/*
 * Sizes one user grid cell from the screen width on a 320-unit baseline and attaches the adapter's
 * shared click listener to the avatar and the name.
 */
package com.dalsario.binge.restoMain;

import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalsario.binge.R;
import com.dalsario.binge.util.Util_ui;

class UserGridHolder {
	final RestoUserGridAdapter adapter;

	public UserGridHolder(RestoUserGridAdapter adapter, View view, int position) {
		this.adapter = adapter;
		// On a 640-px screen the cell is 120 tall and 102 wide and the avatar is an 82-px square.
		// The name gets the remaining 120 - 82 = 38 px of height.
		int layoutheight = adapter.screenWidth * 60 / 320;
		int itemSpace = adapter.screenWidth * 51 / 320;
		View borderView = view.findViewById(R.id.thanks_border);
		borderView.setPadding(0, adapter.screenWidth * 3 / 320, 0, 0);
		Util_ui.getInstance().modifyViewWidthHeight(borderView, itemSpace, layoutheight);

		nameView = (TextView) view.findViewById(R.id.thanks_foodie);
		avatarView = (ImageView) view.findViewById(R.id.thanks_foodie_layout);
		int width = adapter.screenWidth * 41 / 320;
		Util_ui.getInstance().modifyViewWidthHeight(avatarView, width, width);
		Util_ui.getInstance().modifyViewWidthHeight(nameView, -1, layoutheight - width);
		avatarView.setOnClickListener(adapter.clickListener);
		nameView.setOnClickListener(adapter.clickListener);
		nameView.setPadding(0, 0, 0, 0);

		// The name text size is derived from 25 scaled to the screen width and set in raw pixels.
		int textSize = Util_ui.getInstance().getTextSizeWithPix(25, adapter.screenWidth);
		nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

	}

	TextView nameView;
	ImageView avatarView;
}
