/*
 * Finds and styles the views of one item in a GlassOthersAdapter list, once, when the holder is
 * built. Padding and sizes follow the adapter's screenWidth and itemWidth. The photo gets the
 * listener the adapter holds, and the icon picks a CN or EN drawable by locale. The photo, label,
 * icon and badge views are kept in fields.
 */
package com.dalsario.binge.bomSection;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalsario.binge.R;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.util.Util_ui;

class GlassOthersViewHolder {

	final GlassOthersAdapter adapter;

	ImageView photo;

	TextView label;

	ImageView icon;

	ImageView badge;

	@SuppressLint("NewApi")
	public GlassOthersViewHolder(GlassOthersAdapter adapter, View rootView) {
		this.adapter = adapter;
		rootView.setBackgroundResource(R.drawable.glass_others_bottom);
		// Padding scales with screen width, and the left side is 1.2 times the rest. At 640 px the
		// padding is 10 and the left is 12.
		int padding = adapter.screenWidth * 5 / 320;
		rootView.setPadding((int) (padding * 1.2), padding, padding, padding);
		ImageView image = (ImageView) rootView
				.findViewById(R.id.other_food_item_image);

		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) image
				.getLayoutParams();
		// -1 is ViewGroup.LayoutParams.MATCH_PARENT, so the backing image fills the item in both
		// directions.
		layoutParams.width = -1;
		layoutParams.height = -1;
		image.setLayoutParams(layoutParams);

		photo = (ImageView) rootView.findViewById(R.id.other_food_item_photo);
		// The photo is a square of itemWidth on each side.
		Util_ui.getInstance().modifyViewWidthHeight(photo, adapter.itemWidth,
				adapter.itemWidth);
		photo.setOnClickListener(adapter.itemClickListener);

		label = (TextView) rootView.findViewById(R.id.other_food_item_label);
		label.setPadding(0, 0, 0, 0);
		// The label is as wide as the photo and a quarter as tall. An itemWidth of 200 gives a 200
		// by 50 label.
		int labelHeight = (int) (adapter.itemWidth * 0.25);
		Util_ui.getInstance().modifyViewWidthHeight(label, adapter.itemWidth,
				labelHeight);
		commonUtil.setBackgroundBitmapRepeat(label,
				R.drawable.glass_others_bottom_background);
		label.setTextColor(Color.WHITE);
		int textSize = Util_ui.getInstance().getTextSizeWithPix(35,
				adapter.screenWidth);
		// The size is applied as raw pixels, so Android does not scale it again by density.
		label.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

		icon = (ImageView) rootView.findViewById(R.id.other_food_item_icon);
		Util_ui.getInstance().adapterView(icon, adapter.screenWidth, 30, 30);
		if (Util_ui.getInstance().localeIsCN()) {
			commonUtil.setBackgroundBitmap(icon,
					R.drawable.home_icon_food_cn);
		} else {
			commonUtil.setBackgroundBitmap(icon,
					R.drawable.home_icon_food_en);
		}

		badge = (ImageView) rootView.findViewById(R.id.other_food_item_badge);
		Util_ui.getInstance().adapterView(badge, adapter.screenWidth, 20, 20);
		commonUtil.setBackgroundBitmap(badge,
				R.drawable.glass_others_item_rightup_icon);

	}

}
