/*
 * Splits the user list into rows of columnCount users and shows each row as a nested grid. getView
 * reuses or inflates a row view with its holder. bindPage then copies that row's slice of items
 * into a new RestoUserGridAdapter set on the holder's grid. getCount sets the row count from the
 * available width, and a longer list raises it.
 */
package com.dalsario.binge.restoMain;
import com.dalsario.binge.R;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.api_util.ContentData$SubUser;

import java.util.ArrayList;

public class RestoUserListAdapter extends BaseAdapter {

	private LayoutInflater inflater;

	int columnCount = 4;

	private ArrayList<ContentData$SubUser> items;

	int itemWidth;

	private int totalWidth;

	private int screenWidth;

	private Fragment fragment;

	public RestoUserListAdapter(Fragment fragment, ArrayList<ContentData$SubUser> items,
			int totalWidth) {
		super();
		this.fragment = fragment;
		this.screenWidth = BellaTixApplication.getInstance().screen_w;
		// Scales 73 units of a 320-unit-wide screen. With screen_w 720 this gives 52560 / 320 =
		// 164.
		itemWidth = (this.screenWidth * 73) / 320;
		this.items = items;
		this.totalWidth = totalWidth;
		this.inflater = (LayoutInflater) BellaTixApplication.getInstance()
				.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	private void bindPage(int position, View ret, ViewGroup parent,
			int offset, UserListHolder holder) {

		if (items == null)
			return;
		// Positions past the list still get a row here. The index check below then leaves their
		// slice empty, which gives an empty grid.
		if (position > items.size())
			return;

		ArrayList<ContentData$SubUser> list = new ArrayList<ContentData$SubUser>();
		for (int i = 0; i < columnCount; i++) {
			// With columnCount 4 and 10 users, row 2 takes indices 8 and 9 only.
			if ((columnCount * position + i) < items.size()) {
				list.add(items.get(columnCount * position + i));
			}
		}

		// A fresh grid adapter is created on every bind, so recycled rows never show the users
		// from their previous position.
		RestoUserGridAdapter adapter = new RestoUserGridAdapter(fragment, list);
		holder.gridView.setAdapter(adapter);
	}

	@Override
	public int getCount() {
		// Rows that fit the width: totalWidth 700 with itemWidth 164 gives 4, with remainder 44. A
		// remainder above half an item (82) would add one more row.
		int count = totalWidth / itemWidth;
		float ext = totalWidth % itemWidth;
		if (ext > itemWidth * 0.5) {
			count++;
		}
		// When the users overflow those rows, the count becomes the ceiling of size / columnCount.
		// For example, 18 users with 4 rows (16 slots) gives 18 / 4 = 4 with remainder 2, so 5
		// rows.
		if (items != null && items.size() > (columnCount * count)) {
			count = (int) (items.size() / columnCount);
			int re = items.size() % columnCount;
			if (re > 0) {
				count++;
			}
		}
		return count;
	}

	@Override
	public ContentData$SubUser getItem(int position) {
		// Indexes the flat user list directly by the given position, not by row.
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		UserListHolder holder = null;
		View ret = convertView;
		int offset = columnCount * position;

		if (ret == null) {
			ret = inflater.inflate(R.layout.layout_resto_user_list_adapter_3d, null);
			holder = new UserListHolder(this, ret);
			ret.setTag(holder);
		} else {
			holder = (UserListHolder) ret.getTag();
		}

		this.bindPage(position, ret, parent, offset, holder);
		return ret;
	}
}
