/*
 * Serves a list of prebuilt views as the pages of a ViewPager. Callers add views with the append
 * methods and then call update, which calls notifyDataSetChanged. instantiateItem adds the stored
 * view itself to the container and destroyItem removes it, so each page object is the view.
 */
package com.dalsario.binge.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalsario.binge.BellaTixApplication;

import java.util.ArrayList;
import java.util.List;

public class MyPagerAdapter extends PagerAdapter {
	protected LayoutInflater layoutInflater = null;
	private List<View> items =new ArrayList<View>();	
	
	public MyPagerAdapter() {		
		layoutInflater = (LayoutInflater) BellaTixApplication.getInstance().getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	/**
	 * A null view is ignored entirely, even when isClear is true, so the list is not cleared.
	 */
	public void appendToList(View view,boolean isClear){
		if (view!=null) {
			if (isClear) {
				items.clear();
			}	
			items.add(view);
		}
		
		
	}
	public void appendToList(List<View> views,boolean isClear){
		if (views!=null) {
			if (isClear) {
				items.clear();
			}
			items.addAll(views);
		}

	}
	public void appendToListTop(List<View> views,boolean isClear){
		if (views!=null) {
			if (isClear) {
				items.clear();
			}
			// Inserts the whole list before the existing pages and keeps its order: adding [a,b]
			// to [c] gives [a,b,c].
			items.addAll(0,views);
		}

	}
	public void appendToTopList(View view,boolean isClear){
		if (view!=null) {
			if (isClear) {
				items.clear();
			}
			items.add(0,view);
		}
	}
	public List<View> getAdapteData() {
		return items;
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == (View) object;
	}

	@Override
	public int getItemPosition(Object object) {
		// Lets the pager find where a kept view moved after a change. Views no longer in the list
		// return POSITION_NONE, so the pager destroys their pages.
		int index = items.indexOf(object);
		return index >= 0 ? index : POSITION_NONE;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);//删除页卡
	}
	@Override
	public Object instantiateItem(ViewGroup container, final int position) { // 这个方法用来实例化页卡  

		// The same view instance is added each time, so it must not already have a parent or
		// addView throws.
		View view =items.get(position);
		 
		container.addView(view);//添加页卡  
		return view;
	}
	
	/**
	 * 清空数据并更新
	 */
	public void clearAndUpdate(){
		// Clearing alone does not notify the pager, so update must follow for it to reread
		// getCount.
		clear();
		update();
	}
	public void clear() {
		items.clear();
	}
	
	/**
	 * 更新adapter
	 */
	public void update(){
		notifyDataSetChanged();
	}
}
