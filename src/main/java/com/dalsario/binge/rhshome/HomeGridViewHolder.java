/*
 * Sizes and styles the views of one home grid cell from the adapter's gridSize when the cell is
 * created, and keeps the icon, title and badge views.
 */
package com.dalsario.binge.rhshome;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.R;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.util.Util_ui;

class HomeGridViewHolder {
	
	final RHS_HomeGridAdapter adapter;
	
	@SuppressLint("NewApi")
	public HomeGridViewHolder(RHS_HomeGridAdapter adapt, View view) {
		adapter = adapt;
		
		// Derived sizes, e.g. gridSize 200 gives a 195 px square icon, a title 195 wide and 36
		// high (0.18 × 200 truncated), and a 66 px badge (200 / 3 as an int).
		int iconSize = adapter.gridSize - 5;
		
		int height = (int) (0.18 * adapter.gridSize);
		
		View bg = view.findViewById(R.id.rhs_home_grid_item_sample_container_bg);
		Util_ui.getInstance().modifyViewWidthHeight(bg, adapter.gridSize, adapter.gridSize);
		bg.setBackgroundColor(Color.WHITE);
		
		iconView = (ImageView) view.findViewById(R.id.rhs_home_grid_item_sample_container_icon);
		Util_ui.getInstance().modifyViewWidthHeight(iconView, iconSize, iconSize);
		
		titleView = (TextView) view.findViewById(R.id.rhs_home_grid_item_sample_container_title);
		// Padding is cleared so the whole computed title height is available to the text.
		titleView.setPadding(0, 0, 0, 0);
		
		Util_ui.getInstance().modifyViewWidthHeight(titleView, iconSize, height);
		commonUtil.setBackgroundBitmapRepeat(titleView, R.drawable.tab_holder);
		// The text size is computed from 40 and the screen width, then applied in raw pixels, so
		// Android adds no further density scaling.
		int textSize = Util_ui.getInstance().getTextSizeWithPix(
				40,
				BellaTixApplication.getInstance().screen_w);
		titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		
		badgeView = (ImageView) view.findViewById(R.id.rhs_home_grid_item_sample_container_badge);
		Util_ui.getInstance().modifyViewWidthHeight(badgeView, adapter.gridSize/3, adapter.gridSize/3);
		// the badge image depends on the locale
		if (Util_ui.getInstance().localeIsCN()) {
			commonUtil.setBackgroundBitmap(badgeView, R.drawable.deals_offical_ch) ;
		} else {
			commonUtil.setBackgroundBitmap(badgeView, R.drawable.deals_offical_en) ;
		}
		
	}
	
	/**
	 * The three views below are assigned once in the constructor and not changed here.
	 */
	ImageView iconView;
	
	TextView titleView;
	
	ImageView badgeView;
}
