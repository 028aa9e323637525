/*
 * Shows dish categories as an expandable list with one child row per dish. Each row shows a
 * picture, name, price and a count with minus and plus buttons. setData keeps only categories with
 * dishes. setDealMenuItemList supplies stored quantities, which are copied into each dish's iCount
 * when its row is bound. Each bind attaches a new CountClickListener for the row's group position.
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
import com.dalsario.binge.util.LoadPicUtil;

import java.util.ArrayList;

public class MenuChooserEditAdapter extends BaseExpandableListAdapter {
	private LayoutInflater inflater;
	ArrayList<RestoContentData.roCategoryMenu> categories;
	MenuChooseInterface chooseListener;
	private ArrayList<RestoContentData.dealMenuItem> dealMenuItems;
	int screenWidth;
	private Fragment fragment;

	public MenuChooserEditAdapter(ArrayList<RestoContentData.roCategoryMenu> Objects,
			MenuChooseInterface listener, Fragment fragment) {
		this.fragment = fragment;
		screenWidth = BellaTixApplication.getInstance().screen_w;
		inflater = (LayoutInflater) BellaTixApplication.getInstance().getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.chooseListener = listener;
		dealMenuItems = new ArrayList<RestoContentData.dealMenuItem>();
		setData(Objects);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// Unlike MenuChooserAdapter, each child here is a single dish at the given position.
		return categories.get(groupPosition).iMenuList.get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild,
			View convertView, ViewGroup parent) {
		EditChildViewHolder ceh;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.dish_menu_list_position_setting, null);
			ceh = new EditChildViewHolder(this, convertView);
			convertView.setTag(ceh);
		} else {
			ceh = (EditChildViewHolder) convertView.getTag();
		}
		RestoContentData.menuDetailItem child;
		child = categories.get(groupPosition).iMenuList.get(childPosition);
		String url = child.iImageURL;
		if (url != null) {
			LoadPicUtil.loadByUrl(fragment, url).into(ceh.icon);
		} else {
			LoadPicUtil.loadByResourceId(fragment).load(R.drawable.default_image).into(ceh.icon);
		}
		ceh.nameText.setText(child.iItemName + "");

		// Binding writes the stored quantity into the dish object itself, so the value stays after
		// the row scrolls away. The first entry with a matching id wins.
		for (int i = 0; i < dealMenuItems.size(); i++) {
			if (dealMenuItems.get(i).iId == child.iId) {
				child.iCount = dealMenuItems.get(i).iQty;
				break;
			}
		}
		ceh.priceText.setText("" + child.iPrice);

		// A count of 0 is displayed as 1; for example, a dish absent from the deal list shows 1
		// while its iCount stays 0.
		if (child.iCount == 0) {
			ceh.countText.setText("1");
		} else {
			ceh.countText.setText(child.iCount + "");
		}
		// The dish rides on the count view's tag. The minus and plus buttons share one listener
		// that knows only the group position.
		ceh.countText.setTag(child);
		CountClickListener counterListener = new CountClickListener(this, groupPosition);
		ceh.minusButton.setOnClickListener(counterListener);
		ceh.plusButton.setOnClickListener(counterListener);
		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// A null dish list counts as zero children.
		return categories.get(groupPosition).iMenuList == null ? 0 : categories.get(groupPosition).iMenuList
				.size();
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
		// All groups share id 0, consistent with hasStableIds returning false.
		return 0;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
			ViewGroup parent) {
		EditTitleViewHolder teh;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.dish_menu_group_position, null);
			teh = new EditTitleViewHolder(this, convertView);
			convertView.setTag(teh);
		} else {
			teh = (EditTitleViewHolder) convertView.getTag();
		}
		String categoryName = categories.get(groupPosition).iCategoryName + "";
		teh.titleText.setText(categoryName);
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
	 * Replaces all categories in place; for example, [A with 3 dishes, B with 0, C with 1] becomes
	 * [A, C].
	 */
	public void setData(ArrayList<RestoContentData.roCategoryMenu> datas) {
		if (categories == null) {
			categories = new ArrayList<RestoContentData.roCategoryMenu>();
		} else {
			categories.clear();
		}
		if (datas != null) {
			for (int i = 0; i < datas.size(); i++) {
				// 只保留菜单列表不为空的分类
				if (datas.get(i).iMenuList.size() > 0) {
					categories.add(datas.get(i));
				}
			}
		}
	}

	public void setDealMenuItemList(ArrayList<RestoContentData.dealMenuItem> dealMenuItems) {
		// Appends without clearing, so a second call keeps both sets; the binding loop then uses
		// the first entry whose id matches.
		this.dealMenuItems.addAll(dealMenuItems);
	}
}
