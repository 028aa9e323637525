/*
 * Shows a list of strings as rows inflated from deals_detail_listitem, with the first row's text
 * in green and the rest in white. Rows are recycled through a view holder stored in each view's
 * tag.
 */
package com.dalsario.binge.dealsSales;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.R;

import java.util.ArrayList;

public class DealsDetailAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private ArrayList<String> items;
	int screenWidth;

	public DealsDetailAdapter(ArrayList<String> list) {
		items = list;
		screenWidth = BellaTixApplication.getInstance().screen_w;
		inflater = (LayoutInflater) BellaTixApplication.getInstance().getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {

		// A null list gives an empty adapter; getItem and getView assume the list is not null.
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
		// Only new rows are inflated and given a holder; recycled rows reuse the holder from their
		// tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.deals_detail_listitem, null);
			convertView.setTag(new DealsDetailViewHolder(this, convertView));
		}
		DealsDetailViewHolder holder = (DealsDetailViewHolder) convertView.getTag();
		// the first item is highlighted
		if (position == 0) {
			holder.label.setTextColor(Color.parseColor("#53A701"));
		} else {
			// Needed because a recycled view that last showed position 0 would otherwise keep the
			// green color.
			holder.label.setTextColor(Color.WHITE);
		}
		String item = items.get(position);
		holder.label.setText(item);

		return convertView;
	}

}
