/*
 * Lays out the header part of the expandable grid: a backdrop block, a ViewPager and an indicator
 * strip, all sized against the adapter's screenWidth. It keeps the pager and the indicator layout
 * so the adapter can fill them.
 */
package com.dalsario.binge.myEats;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dalsario.binge.R;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.util.Util_ui;

class GridtypePagerHolder {
	ViewPager pager;
	LinearLayout indicatorLayout;
	
	final GridtypeExpandAdapter adapter;
	public GridtypePagerHolder(GridtypeExpandAdapter adapter, View tabListToday){
		this.adapter = adapter;
		
		View linearwidgetblock = tabListToday.findViewById(R.id.montheat_linearwidgetblock);
		commonUtil.setBackgroundBitmapRepeat(linearwidgetblock, R.drawable.myeats_month_frontboard_back);
		Util_ui.getInstance().adapterView(linearwidgetblock, adapter.screenWidth, -1, 215);
		
		
		ImageView imageView = (ImageView) tabListToday.findViewById(R.id.montheat_viewpagerback);
		Util_ui.getInstance().adapterView(imageView, adapter.screenWidth, -1, 10);
		
		pager = (ViewPager) tabListToday.findViewById(R.id.montheat_viewpager);
		Util_ui.getInstance().adapterView(pager, adapter.screenWidth, -1, 210);
		
		// Side margins are 15/320 of the width and the top margin is 6/320, giving 15 and 6 px at
		// 320 and 30 and 12 at 640.
		int side = adapter.screenWidth * 15 / 320;
		Util_ui.getInstance().modifyViewMargin(pager, side, adapter.screenWidth*6/320, side , -1);
		
		indicatorLayout = (LinearLayout) tabListToday.findViewById(R.id.myeat_dotslayout);
		Util_ui.getInstance().adapterView(indicatorLayout, adapter.screenWidth, -1, 24);
		
		
		commonUtil.setBackgroundBitmap(indicatorLayout, R.drawable.daylist_back);
		
		// A top padding of 10/320 of the width pushes the strip's content down, for example 20 px
		// at 640.
		int pading = adapter.screenWidth * 10/ 320;
		
		indicatorLayout.setPadding(0, pading, 0, 0);
	}
}
