/*
 * Feeds one category's dishes into a list or grid. It marks a dish as selected when its iId
 * appears in the menu list of the matching category in MenuChooserPage.categoryMenus. The index of
 * that category is found once in the constructor and reused by every getView call. Items are
 * copied into the adapter's own list, and a CheckToggleClickListener built with this adapter is
 * shared by the rows.
 */
package com.dalsario.binge.dealsMenu;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.R;
import com.dalsario.binge.api_util.RestoContentData;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.util.LoadPicUtil;

import java.util.ArrayList;

public class MenuChooseChildAdapter extends BaseAdapter {
	/**
	 * Created as a field initializer, which runs before the constructor body, so the listener gets
	 * this adapter before its other fields are set.
	 */
	View.OnClickListener clickListener = new CheckToggleClickListener(this);
	private LayoutInflater inflater;
	private ArrayList<RestoContentData.menuDetailItem> items;
	MenuChooseInterface chooseListener;
	int screenWidth;
	private Fragment fragment;

	/**
	 * -1 means the category id was not found in categoryMenus; getView then marks no dish as
	 * selected.
	 */
	int checkedIndex = -1;

	public MenuChooseChildAdapter(ArrayList<RestoContentData.menuDetailItem> Objects,
			int categoryId, MenuChooseInterface listener, Fragment fragment) {
		screenWidth = BellaTixApplication.getInstance().screen_w;
		inflater = (LayoutInflater) BellaTixApplication.getInstance().getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.chooseListener = listener;
		this.fragment = fragment;
		// 获取当前选择的index
		if (MenuChooserPage.categoryMenus != null) {
			// The loop does not break, so on duplicate ids the last match wins; for example, ids
			// [3, 7, 3] searched for 3 give index 2.
			for (int i = 0; i < MenuChooserPage.categoryMenus.size(); i++) {
				if (MenuChooserPage.categoryMenus.get(i).iCategoryId == categoryId) {
					checkedIndex = i;
				}
			}
		}
		updateItems(Objects);
	}

	private void updateItems(ArrayList<RestoContentData.menuDetailItem> Objects) {
		if (items == null) {
			items = new ArrayList<RestoContentData.menuDetailItem>();
		} else {
			items.clear();
		}
		// A null list leaves the adapter empty instead of failing; count and positions then follow
		// the copied list.
		if (Objects != null)
			items.addAll(Objects);

	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ChildViewHolder itemHolder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.dish_menu_list_position, null);
			itemHolder = new ChildViewHolder(this, convertView);
			convertView.setTag(itemHolder);
		} else {
			itemHolder = (ChildViewHolder) convertView.getTag();
		}
		RestoContentData.menuDetailItem menuItem = items.get(position);

		String url = menuItem.iImageURL;
		// Items with no image URL show the bundled default picture. An image is loaded on every
		// bind, which replaces whatever a recycled row showed.
		if (url != null) {
			LoadPicUtil.loadByUrl(fragment, url).into(itemHolder.icon);
		} else {
			LoadPicUtil.loadByResourceId(fragment).load(R.drawable.default_image).into(itemHolder.icon);
		}
		boolean isSelect = false;
		// A linear scan of the chosen category's dishes by iId; any single match marks this dish
		// as selected.
		if (this.checkedIndex != -1 && MenuChooserPage.categoryMenus != null) {
			if (MenuChooserPage.categoryMenus.get(this.checkedIndex) != null) {
				for (int i = 0; i < MenuChooserPage.categoryMenus.get(this.checkedIndex).iMenuList
						.size(); i++) {
					if (MenuChooserPage.categoryMenus.get(this.checkedIndex).iMenuList.get(i).iId == menuItem.iId) {
						isSelect = true;
						break;
					}
				}
			}
		}

		if (isSelect) {
			itemHolder.indicatorView.setVisibility(View.VISIBLE);
			commonUtil.setBackgroundBitmap(itemHolder.checkBox, R.drawable.item_selected_bg);
		} else {
			// Clearing the background matters for recycled rows, which may still carry the
			// selected background from an earlier dish.
			itemHolder.checkBox.setBackgroundResource(0);
			itemHolder.indicatorView.setVisibility(View.GONE);
		}
		itemHolder.checkBox.setChecked(isSelect);

		// Concatenating with an empty string shows a null name as the text "null" instead of
		// throwing.
		itemHolder.nameText.setText(menuItem.iItemName + "");

		// The checkbox carries its dish as a tag, so a click on it can be tied back to the item.
		itemHolder.checkBox.setTag(menuItem);

		return convertView;
	}

}
