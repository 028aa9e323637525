/*
 * Shows dish categories as an expandable list. Each category header expands to at most one child
 * row holding a grid. On every bind, that grid gets a fresh MenuChooseChildAdapter for the
 * category, which marks selections against MenuChooserPage. The listener and fragment given to the
 * constructor are only handed through to those child adapters. Categories are copied into the
 * adapter's own list once, in the constructor.
 */
package com.dalsario.binge.dealsMenu;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.R;
import com.dalsario.binge.api_util.RestoContentData;

import java.util.ArrayList;

public class MenuChooserAdapter extends BaseExpandableListAdapter {
	private LayoutInflater inflater;
	private ArrayList<RestoContentData.roCategoryMenu> categories;
	private MenuChooseInterface chooseListener;
	int screenWidth;
	private Fragment fragment;

	public MenuChooserAdapter(ArrayList<RestoContentData.roCategoryMenu> Objects,
			MenuChooseInterface listener, Fragment fragment) {
		this.fragment = fragment;
		screenWidth = BellaTixApplication.getInstance().screen_w;
		inflater = (LayoutInflater) BellaTixApplication.getInstance().getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.chooseListener = listener;
		updateCategories(Objects);
	}

	/**
	 * Clears and refills one list object, and null input yields no groups.
	 */
	private void updateCategories(ArrayList<RestoContentData.roCategoryMenu> Objects) {
		if (categories == null) {
			categories = new ArrayList<RestoContentData.roCategoryMenu>();
		} else {
			categories.clear();
		}
		if (Objects != null)
			categories.addAll(Objects);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// Returns the category's whole dish list, not one dish, because each group has at most one
		// child row. A null list gives Integer 0.
		return categories.get(groupPosition).iMenuList == null ? Integer.valueOf(0) : categories.get(groupPosition).iMenuList;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getChildView(int groupPosition, final int childPosition, boolean isLastChild,
			View convertView, ViewGroup parent) {

		GridViewHolder gridViewHolder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.dish_menu_list_grid_view, null);
			gridViewHolder = new GridViewHolder(this, convertView);
			convertView.setTag(gridViewHolder);
		} else {
			gridViewHolder = (GridViewHolder) convertView.getTag();
		}
		RestoContentData.roCategoryMenu category = categories.get(groupPosition);
		// A new child adapter is built on each bind, so it recomputes the selected category index
		// from the current MenuChooserPage state.
		MenuChooseChildAdapter menuAdapter = new MenuChooseChildAdapter(category.iMenuList,
				categories.get(groupPosition).iCategoryId, chooseListener, fragment);
		gridViewHolder.gridView.setAdapter(menuAdapter);
		return convertView;
	}

	@Override
	public int getChildrenCount(final int groupPosition) {
		// A category has one child (the grid) when it has dishes and none otherwise; for example,
		// 5 dishes gives 1, and an empty or null list gives 0.
		int size = 0;
		if (categories.get(groupPosition).iMenuList != null) {
			if (categories.get(groupPosition).iMenuList.size() != 0) {
				size = 1;
			}
		}

		return size;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return categories.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return categories == null ? 0 : categories.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		// Every group reports id 0; hasStableIds returns false, so the list is told not to rely on
		// these ids.
		return 0;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
			ViewGroup parent) {
		TitleViewHolder titleViewHolder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.dish_menu_group_position, null);
			titleViewHolder = new TitleViewHolder(this, convertView);
			convertView.setTag(titleViewHolder);
		} else {
			titleViewHolder = (TitleViewHolder) convertView.getTag();
		}
		// Concatenating with an empty string shows a null category name as "null".
		String categoryName = categories.get(groupPosition).iCategoryName + "";
		titleViewHolder.titleText.setText(categoryName);
		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Child rows report as not selectable, so the expandable list does not select them; input
		// is left to the views inside the grid.
		return false;
	}

}
