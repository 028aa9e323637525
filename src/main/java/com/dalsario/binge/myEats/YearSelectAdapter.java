/*
 * Feeds an expandable list of year choices from a map of year key to food list. Keys are sorted in
 * descending order and shown three per group row, with no child rows. Each slot shows the first
 * food's thumbnail and the year key. Each photo carries its key index as a tag under its own id;
 * YearClickListener reads that tag and reports the chosen key through expandYearInterface.
 */
package com.dalsario.binge.myEats;
import com.dalsario.binge.api_util.ContentData$Food;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.R;
import com.dalsario.binge.api_util.ContentData;
import com.dalsario.binge.util.LoadPicUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public class YearSelectAdapter extends BaseExpandableListAdapter{
	private HashMap<String,ArrayList<ContentData$Food>>foodsByYear;
	private LayoutInflater inflater;
	private Fragment fragment;
	int screenWidth;
	/**
	 * Map keys in descending string order; slot k of group g shows yearKeys at index g*3+k.
	 */
	ArrayList<String>yearKeys = new ArrayList<String>();
	expandYearInterface expandListener;
	/**
	 * Static, so the last tapped index outlives an adapter and is shared by all instances.
	 */
	static int selectedIndex = 0;
	
	public YearSelectAdapter(HashMap<String,ArrayList<ContentData$Food>>foodsByYear, expandYearInterface iExpandYear,Fragment curFragment) {
		
		this.foodsByYear = foodsByYear;
		this.fragment = curFragment;
		
		expandListener = iExpandYear;
		ArrayList<String> timeInorder = new ArrayList<String>();
		for (String p : foodsByYear.keySet()) { //通过set拿到所有的key放到一个ArrayList里面
			timeInorder.add(p);
		}
		Collections.sort(timeInorder); //按照String的顺序进行排序(默认是ascending order)
		
		// Reading the ascending list backwards gives descending order. For keys with the same
		// number of digits this is also numeric order, largest first.
		for (int i = timeInorder.size()-1; i>=0; i--) {
			yearKeys.add(timeInorder.get(i));
		}//将时间按照降序排序保存到ArrayList里
		
		screenWidth = BellaTixApplication.getInstance().screen_w;
		inflater=(LayoutInflater)BellaTixApplication.getInstance().getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return this.foodsByYear.get(this.yearKeys.get(groupPosition)).get(childPosition);
	}
	@Override
	public long getChildId(int groupPosition, int childPosition) {
		
		return childPosition;
	}
	
	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		
		return true;
	}
	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		
		return null;
	}
	/**
	 * Groups have no children, so expanding a group adds no rows and the list does not ask
	 * getChildView for a view.
	 */
	@Override
	public int getChildrenCount(int groupPosition) {
		
		return 0;
	}
	@Override
	public Object getGroup(int groupPosition) {
		return this.yearKeys.get(groupPosition); 
	}
	@Override
	public int getGroupCount() {
		// This is the ceiling of size / 3: 7 keys give 2 full rows plus 1 partial row, so 3
		// groups; 6 keys give 2; an empty map gives 0.
		int thenum = this.yearKeys.size() / 3;
		if (this.yearKeys.size() % 3 > 0) {
			return thenum+1;
		}
		else{
			return thenum;
		}
	}
	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}
	@SuppressLint("InflateParams")
	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View converView, ViewGroup parent) {
		YearViewHolder holder;
		ContentData$Food item;
		View view = converView;
		
		// A new row inflates the layout and stores its YearViewHolder as the view tag. A recycled
		// row reuses that holder, so every slot below must be fully rewritten.
		if (view == null) {
			view = inflater.inflate(R.layout.myeats_tabgridtype_widgetblock_year,null);
			holder = new YearViewHolder(this,view);
			view.setTag(holder);
		}
		else{
			holder = (YearViewHolder) view.getTag();
		}
		
		// Group g shows keys 3g, 3g+1 and 3g+2, so group 1 shows indices 3, 4 and 5. Slot 1 always
		// exists because getGroupCount counts only rows with at least one key.
		int itemIndex = groupPosition * 3;
		String yearTitle = yearKeys.get(itemIndex);
		// Each year's list must hold at least one food, because get(0) is called on it directly.
		item = this.foodsByYear.get(yearTitle).get(0); //拿到ArrayList的第一个元素
		
		String url = item.iFoodPicThumbURL;
		// The URL is loaded only if it is non-null and longer than five characters after trimming;
		// anything else shows the food_picplace placeholder.
		if (url != null&&url.trim().length()>5) {
			LoadPicUtil.loadByUrl(fragment, url).into(holder.photo1);
		}
		else{
			LoadPicUtil.loadByResourceId(fragment).load(R.drawable.food_picplace).into(holder.photo1);
		}
		// The index is stored under the photo's own id, which is the key YearClickListener passes
		// to getTag.
		holder.photo1.setTag(holder.photo1.getId(),itemIndex);
		holder.photo1.setBackgroundColor(Color.WHITE);
		holder.label1.setText(yearTitle);
		
		
		itemIndex += 1;
		// Slots 2 and 3 are written only when their key exists; otherwise that slot's photo and
		// label are hidden.
		if (itemIndex < this.yearKeys.size()) {
			item = this.foodsByYear.get(yearKeys.get(itemIndex)).get(0);

				String url2 = item.iFoodPicThumbURL;
				if (url2 != null&&url2.trim().length()>5) {
					LoadPicUtil.loadByUrl(fragment, url2).into(holder.photo2);
				}
				else{
					LoadPicUtil.loadByResourceId(fragment).load(R.drawable.food_picplace).into(holder.photo2);
				}
				holder.photo2.setTag(holder.photo2.getId(),itemIndex);
				holder.label2.setText(yearKeys.get(itemIndex));
				holder.photo2.setBackgroundColor(Color.WHITE);
				holder.photo2.setVisibility(View.VISIBLE);
				holder.label2.setVisibility(View.VISIBLE);
		}
		else{
			// INVISIBLE rather than GONE keeps the empty slot's space, so a partial last row keeps
			// the same layout as a full one.
			holder.photo2.setVisibility(View.INVISIBLE);
			holder.label2.setVisibility(View.INVISIBLE);
		}
		
		itemIndex += 1;
		
		
		if (itemIndex < this.yearKeys.size()) {
			item = this.foodsByYear.get(yearKeys.get(itemIndex)).get(0);
			
				String url3 = item.iFoodPicThumbURL;
				if (url3 != null&&url3.trim().length()>5) {
					LoadPicUtil.loadByUrl(fragment, url3).into(holder.photo3);
				}
				else{
					LoadPicUtil.loadByResourceId(fragment).load(R.drawable.food_picplace).into(holder.photo3);
				}
				holder.label3.setText(yearKeys.get(itemIndex));
				holder.photo3.setTag(holder.photo3.getId(),itemIndex);
				holder.photo3.setBackgroundColor(Color.WHITE);
				holder.photo3.setVisibility(View.VISIBLE);
				holder.label3.setVisibility(View.VISIBLE);
		}
		else{
			holder.photo3.setVisibility(View.INVISIBLE);
			holder.label3.setVisibility(View.INVISIBLE);
		}
		
		
		return view;
	}
	

	/**
	 * One listener instance serves every photo in every row. It is created with the other field
	 * initializers, before the constructor body runs.
	 */
	View.OnClickListener itemClickListener = new YearClickListener(this);
	
	@Override
	public boolean hasStableIds() {
		
		return false;
	}
	
	/**
	 * Receives the chosen year key string from YearClickListener.
	 */
	public interface expandYearInterface {
		void dataChanged(String year);
	}

}
