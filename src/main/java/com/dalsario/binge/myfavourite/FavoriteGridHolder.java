/*
 * Sets up the grid view inside a favourites list row, sizing it from the adapter's screen width
 * and column count.
 */
package com.dalsario.binge.myfavourite;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.GridView;

import com.dalsario.binge.R;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.util.Util_ui;

class FavoriteGridHolder {// 我喜欢的第一个列表

	final FavoriteListAdapter adapter;
	GridView gridView;

	public FavoriteGridHolder(FavoriteListAdapter adapter, View convertView) {
		this.adapter = adapter;
		gridView = (GridView) convertView.findViewById(R.id.gridView);
		// A transparent selector hides the default press highlight on grid cells.
		gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		int padding = Util_ui.getInstance().dip2px(10.0f);
		gridView.setPadding(padding, 0, padding, 0);
		gridView.setGravity(Gravity.CENTER_VERTICAL);
		// Each column is a third of the screen width and the grid height is 96/320 of it. A
		// 720-pixel screen gives 240-pixel columns and a 216-pixel-high grid.
		int gridWidth = adapter.screenWidth / 3;
		int gridHeight = adapter.screenWidth * 96 / 320;
		commonUtil.setBackgroundBitmap(gridView, R.drawable.column_area_bg);

		gridView.setNumColumns(adapter.columnCount);
		gridView.setColumnWidth(gridWidth);
		Util_ui.getInstance().modifyViewWidthHeight(gridView, -1, gridHeight);
	}
}
