/*
 * Holds the GridView of one row in the liker list and lays it out so that the row shows
 * adapter.itemsPerRow users in equal-width columns, with its height scaled from the screen width.
 */
package com.dalsario.binge.food;

import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.GridView;

import com.dalsario.binge.R;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.util.Util_ui;

class FoodFollowListViewHolder {
	final FoodFollowListAdapter adapter;
		GridView gridView;

	public FoodFollowListViewHolder(FoodFollowListAdapter adapter, View convertView) {
		this.adapter = adapter;
		gridView = (GridView) convertView.findViewById(R.id.grid_view);
		gridView.setSelector(new ColorDrawable(0));
		
		int padding = Util_ui.getInstance().dip2px(10);
		gridView.setGravity(Gravity.CENTER_VERTICAL);
		// The row height is 96/320 of the screen width, so a 640 px screen gives 192 px.
		int height = adapter.screenWidth * 96 / 320;
		commonUtil.setBackgroundBitmap(gridView,
				R.drawable.feeditem_media_bg);
		// Integer division: 640 px with 5 items per row gives 128 px columns. An itemsPerRow of
		// zero would throw an ArithmeticException here.
		int width = adapter.screenWidth / adapter.itemsPerRow;
		gridView.setPadding(padding, padding / 2, padding, 0);
		gridView.setNumColumns(adapter.itemsPerRow);
		gridView.setColumnWidth(width);
		Util_ui.getInstance().modifyViewWidthHeight(gridView, -1, height);
	}
}
