/*
 * Shows food records as an expandable list with one group per non-empty month and one child row
 * per food. The constructor builds groupKeys, the month keys in descending order. Each group
 * position is an index into groupKeys, and dataMap gives that month's foods. Group rows show the
 * month name, and child rows show the food's thumbnail, name, iRName and date.
 */
package com.dalsario.binge.myEats;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.R;
import com.dalsario.binge.api_util.ContentData$Food;
import com.dalsario.binge.util.DealUtils;
import com.dalsario.binge.util.LoadPicUtil;
import com.dalsario.binge.util.Util_ui;

import java.util.ArrayList;
import java.util.HashMap;

public class ListtypeExpandAdapter extends BaseExpandableListAdapter {

	private HashMap<Integer, ArrayList<ContentData$Food>> dataMap; // 记录当前所有的数据集合
	private ArrayList<Integer> groupKeys = new ArrayList<Integer>(); // grouplist中view数据的集合
	private LayoutInflater inflater;
	private Fragment fragment;
	
	int screenWidth;
	int thumbWidth;

	public ListtypeExpandAdapter(HashMap<Integer, ArrayList<ContentData$Food>> dataMap, Fragment fragment) {

		// dataMap keys are expected to run from 0 to size minus 1. Walking them backwards leaves
		// groupKeys descending and skips empty months, so 4 keys with key 1 empty give [3, 2, 0].
		for (int i = dataMap.size() - 1; i >= 0; i--) {
			if (dataMap.get(i).size() != 0) {
				groupKeys.add(i);
			}
		}

		this.dataMap = dataMap;
		this.fragment = fragment;
		
		this.screenWidth = BellaTixApplication.getInstance().screen_w;
		this.inflater = (LayoutInflater) BellaTixApplication.getInstance().getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The thumbnail width is 39/152 of the screen width, which is 156 on a 608-wide screen.
		this.thumbWidth = 39 * screenWidth / 152;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return dataMap.get(groupKeys.get(groupPosition)).get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

		ContentData$Food nowFood = dataMap.get(groupKeys.get(groupPosition)).get(childPosition);

		ListtypeItemHolder holder = null;
		// The holder stored in the tag of a recycled row is reused.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.list_view_item, null);

			holder = new ListtypeItemHolder(this, convertView);
			convertView.setTag(holder);
		} else {
			holder = (ListtypeItemHolder) convertView.getTag();
		}

		String thumbUrl = nowFood.iFoodPicThumbURL;
		// A thumbnail URL that is null, or shorter than six characters after trimming, falls back
		// to the logo drawable.
		if (thumbUrl != null && thumbUrl.trim().length() > 5) {
			LoadPicUtil.loadByUrl(fragment, thumbUrl).into(holder.cover);
		} else {
			LoadPicUtil.loadByResourceId(fragment).load(R.drawable.image_logo).into(holder.cover);
		}

		holder.nameLabel.setText(DealUtils.getInstance().cleanTrimString(nowFood.iName));
		holder.subLabel.setText(nowFood.iRName);

		// The food's date is shown in yyyy-MM-dd form through DealUtils.
		String foodTime = DealUtils.getInstance().UTCtimetoLocalByFormat(nowFood.iDate, null, "yyyy-MM-dd");
		holder.detailLabel.setText(foodTime);
		// The food is stored on the add button's tag so that a click on the button can read it
		// back from the view.
		holder.addButton.setTag(nowFood);

		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Each group's children are all the foods of that month; the constructor has dropped
		// months with none, so every group has at least one child.
		return dataMap.get(groupKeys.get(groupPosition)).size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return groupKeys.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		// groupKeys changes only in the constructor, so the count stays fixed for the adapter's
		// life.
		return groupKeys == null ? 0 : groupKeys.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

		// The group key is passed straight to getMonthCharacter to get the header text.
		int firstDate = groupKeys.get(groupPosition);
		String month = Util_ui.getInstance().getMonthCharacter(firstDate);

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.listviewheader, null);
			ListtypeExpandHeaderHolder holder = new ListtypeExpandHeaderHolder(this, convertView);
			convertView.setTag(holder);
		}

		ListtypeExpandHeaderHolder holder = (ListtypeExpandHeaderHolder) convertView.getTag();

		holder.title.setText(month);

		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

}
