/*
 * Adapts the sorted group keys and the map from key to cities for an ExpandableListView, drawing
 * each group as its key in uppercase and each child as a city name. Group and child rows inflate
 * the same layout and keep a holder in the view tag for reuse. A child is found through its
 * group's key in the map, so every key in groups needs a list in childrenMap.
 */
package com.dalsario.binge.post.city;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.R;
import com.dalsario.commonlibrary.basicsUtil.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class CityExpandAdapter extends BaseExpandableListAdapter {

	private Context context;

	int screenWidth;
	private LayoutInflater inflater;
	private ArrayList<String> groups;
	/**
	 * Holds the caller's map itself, keyed by the entries of groups.
	 */
	private HashMap<String, ArrayList<String>> childrenMap;
	MySpinner.selCityInterface selCityCallback;

	public CityExpandAdapter(ArrayList<String> groups,
			HashMap<String, ArrayList<String>> children) {
		super();
		this.groups = groups;
		this.childrenMap = children;
		// The inflater and screen width come from the application object, not from an activity.
		context = BellaTixApplication.getInstance().getContext();
		screenWidth = BellaTixApplication.getInstance().screen_w;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// Looks up the key at groupPosition, then the city at childPosition in that key's list;
		// the result is null only when groups is null.
		return (groups == null) ? null : childrenMap.get(groups
				.get(groupPosition)).get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Ids are plain positions, consistent with hasStableIds returning false.
		return childPosition;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		CityExpandItemHolder itemHolder;
		String aCity = (String) getChild(groupPosition, childPosition);

		// A recycled row already carries its CityExpandItemHolder in the tag; a new row gets one
		// created and stored.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_expandlist_group_str,
					null);
			itemHolder = new CityExpandItemHolder(this, convertView);
			convertView.setTag(itemHolder);
		} else {
			itemHolder = (CityExpandItemHolder) convertView.getTag();
		}

		LogUtils.i("test", "aCity===" + aCity);
		itemHolder.textView.setText(aCity);
		// The city name is stored as the text view's tag as well as its text.
		itemHolder.textView.setTag(aCity);
		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return (groups == null) ? null : childrenMap
				.get(groups.get(groupPosition)).size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		// With groups null this returns Integer 0 instead of a key.
		return ((groups != null) ? (Comparable) groups.get(groupPosition) : Integer
				.valueOf(0));
	}

	@Override
	public int getGroupCount() {
		return (groups != null) ? groups.size() : 0;
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@SuppressLint({ "DefaultLocale", "InflateParams" })
	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		CityExpandGroupHolder groupholder;

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_expandlist_group_str,
					null);
			groupholder = new CityExpandGroupHolder(this, convertView);
			convertView.setTag(groupholder);
		} else {
			// The cast assumes a recycled group view was built here and holds a
			// CityExpandGroupHolder.
			groupholder = (CityExpandGroupHolder) convertView.getTag();
		}
		String name = groups.get(groupPosition);
		// Keys are shown uppercased, so a lowercase pinyin initial "b" displays as "B".
		groupholder.textView.setText(name.toUpperCase());
		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return false;
	}

	/**
	 * 设置接口回调函数
	 * 
	 * @param selcity
	 */
	public void setMyInterface(MySpinner.selCityInterface selcity) {
		this.selCityCallback = selcity;
	}

}
