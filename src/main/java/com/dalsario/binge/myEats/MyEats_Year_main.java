/*
 * Shows foods grouped by year in an expandable list, using the map held in MyEats_main.foodYear.
 * onCreate records the screen width and takes a reference to that map. onCreateView inflates the
 * layout, attaches the toolbar, paints background bitmaps through initViews, and then builds a
 * YearSelectAdapter over the map. The adapter reports expand events back through expandListener.
 * onDestroyView recycles the bitmaps set in initViews and cancels any pending web request, and
 * onResume restyles the shared navigation bar each time the fragment returns.
 */
package com.dalsario.binge.myEats;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dalsario.binge.Container.newepxfragment;
import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.R;
import com.dalsario.binge.api_util.ContentData$Food;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.util.Util_ui;

import java.util.ArrayList;
import java.util.HashMap;

/***********
 * 使用全局变量 MyEats_main.foodYear  hashmap 类型的
 * hashmap.Key：年份， value：这年的所有Food对象连接成的ArrayList
 *
 *
 */
public class MyEats_Year_main extends newepxfragment {

	
	private int screenWidth;
	//我的美食主界面所有的Foods 用年份的HashMap存放起来
	private HashMap<String,ArrayList<ContentData$Food>> yearFoods;
	private BaseExpandableListAdapter yearAdapter;
	private View rootView;
	private ExpandableListView listView;

	/**
	 * The adapter receives this listener and calls it on expand; the listener keeps a reference to
	 * this fragment.
	 */
	private YearSelectAdapter.expandYearInterface expandListener = new YearSelectedListener(this);
	/**
	 * Registered on the list in initViews, so it intercepts group header clicks before default
	 * expansion handling.
	 */
	private ExpandableListView.OnGroupClickListener groupClickListener = new YearGroupClickListener(this);

	// 初始化 背景与列表
	private void initViews() {

		// top bg
		ImageView iv =(ImageView) rootView.findViewById(R.id.myeat_center_top);
		commonUtil.setBackgroundBitmapRepeat(iv, R.drawable.mye_top);
		
		View leftView=rootView.findViewById(R.id.myEat_center_left);
		commonUtil.setBackgroundBitmap(leftView, R.drawable.myei_side);
		
		View rightView = rootView.findViewById(R.id.myEat_center_right);
		commonUtil.setBackgroundBitmap(rightView, R.drawable.myei_side);
		
		// Both side strips get identical sizing arguments against the screen width, so the two
		// sides stay symmetric.
		Util_ui.getInstance().adapterView(leftView, screenWidth, 5, -1);//左
		Util_ui.getInstance().adapterView(rightView, screenWidth, 5, -1);//右
		
		//center_main person bg		
		listView = (ExpandableListView)rootView.findViewById(R.id.myExpView);
		commonUtil.setBackgroundBitmap(listView, R.drawable.my_bg_center);
		listView.setOnGroupClickListener(groupClickListener);
	}

	
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		screenWidth=BellaTixApplication.getInstance().screen_w;
		
		// Assigned only while null, so an instance that is reused keeps the map it first took,
		// even if MyEats_main.foodYear is later replaced; the map is referenced, not copied.
		if (yearFoods == null) {
			yearFoods = MyEats_main.foodYear;
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.my_eat_year_main, container, false); 
		RelativeLayout toolBar=(RelativeLayout)rootView.findViewById(R.id.newtopContent);
		setToolbar(toolBar);
		
		//初始化 背景与列表
		initViews();
		
		if (yearAdapter != null) {
			yearAdapter = null;
		}
		
		// A new adapter is built each time because onCreateView produces a fresh
		// ExpandableListView.
		yearAdapter = new YearSelectAdapter(yearFoods, expandListener, MyEats_Year_main.this);
		// A ColorDrawable with color 0 is fully transparent, so pressed rows show no selector
		// highlight.
		listView.setSelector(new ColorDrawable(0));
		listView.setAdapter(yearAdapter);
		// Offsets one margin of the list by 10 dp, converted to pixels for this screen's density.
		Util_ui.getInstance().modifyViewMargin(listView, -1, Util_ui.getInstance().dip2px(10), -1,-1);
		return rootView;
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		
        View ll = rootView.findViewById(R.id.myEat_center_left);
        ImageView img = (ImageView) rootView.findViewById(R.id.myeat_center_top);
        View rl = rootView.findViewById(R.id.myEat_center_right);
        
        // These views got their bitmaps in initViews; after recycling, none of them may be
        // drawn again, so this runs only on view teardown.
        commonUtil.recycleViewBitmap(ll);
        commonUtil.recycleViewBitmap(img);
        commonUtil.recycleViewBitmap(rl);
        commonUtil.recycleViewBitmap(listView);
  
        // iWebUtil comes from the base fragment and may be null if no request was started.
        if(iWebUtil != null){
        	iWebUtil.cancel();
        }
        // Runs after the individual recycles, once every view that holds a bitmap has been
        // handled.
        commonUtil.cleanup(rootView);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Called on every resume because the navigation bar is shared and may have been restyled
		// by another screen.
		setNavaParent();
	}

	/**
	 * 设置导航条样式
	 */
	public void setNavaParent() {
		// 右按钮
		getRightButton().setText(R.string.finish);
		getRightButton().setBackgroundResource(R.drawable.selectclass_nav_btn);
		
		// 左按钮
		Util_ui.getInstance().adapterView(getLeftButton(), screenWidth, 50, 29);
		// The left button is sized first and then hidden, so it keeps that size if it is shown
		// again.
		getLeftButton().setVisibility(View.GONE);
		
		// 整体导航布局样式
		setNavBackground(R.drawable.home_top_bg);

		// 中间文字
		setMiddleText(getString(R.string.vao));
		setMidImageView(R.drawable.my_eats_text);

		//back nav
		getRightButton().setOnClickListener(new YearBackClickListener(this));
	}

}
