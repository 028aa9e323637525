/*
 * Sets up the grid of users in a row: no selection highlight, centered cells, a separator
 * background, the adapter's column count and a height equal to the adapter's itemWidth.
 */
package com.dalsario.binge.restoMain;

import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.GridView;

import com.dalsario.binge.R;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.util.Util_ui;

class UserListHolder {
	public UserListHolder(RestoUserListAdapter adapter, View v) {
		this.adapter = adapter;
		gridView = (GridView) v.findViewById(R.id.horizontal_item_grid_view);
		// A ColorDrawable of 0 is fully transparent, so pressed cells show no highlight.
		gridView.setSelector(new ColorDrawable(0));
		gridView.setGravity(Gravity.CENTER);
		commonUtil.setBackgroundBitmap(gridView, R.drawable.separator_stretch_topbottom);
		gridView.setNumColumns(adapter.columnCount);

		Util_ui.getInstance().modifyViewWidthHeight(gridView, LayoutParams.MATCH_PARENT, adapter.itemWidth);
		// Only the top padding is set, 5 dp converted to pixels.
		int padding = Util_ui.getInstance().dip2px(5.0f);
		gridView.setPadding(0, padding, 0, 0);

	}

	final RestoUserListAdapter adapter;
	GridView gridView;
}
