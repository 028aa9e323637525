/*
 * Prepares the horizontal grid of liking users inside one list row: a transparent selector, a
 * background bitmap, the adapter's column count, and a size scaled from a 310 by 80 design box at
 * the adapter's screen width.
 */
package com.dalsario.binge.cheese;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.GridView;

import com.dalsario.binge.R;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.util.Util_ui;

class CheckUserListHolder {

	GridView gridView;
	final CheckUserListAdapter adapter;

	public CheckUserListHolder(CheckUserListAdapter adapter, View view) {
		this.adapter = adapter;
		gridView = (GridView) view.findViewById(R.id.check_people_listhorizontal);
		gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		commonUtil.setBackgroundBitmap(gridView, R.drawable.check_people_listhorizontal_bg);
		gridView.setNumColumns(adapter.columns);
		Util_ui.getInstance().adapterView(gridView, adapter.screenWidth, 310,80);
	}

}
