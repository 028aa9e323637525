/*
 * Adapts a list of strings to text cells; it backs both the fragment's side letter index and the
 * popular-city grid. Each cell reuses a CityStrGridHolder from the view tag and shows the string
 * at its position unchanged.
 */
package com.dalsario.binge.post.city;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.R;

import java.util.List;

public class CityStrGridAdapter extends BaseAdapter {

	/**
	 * Held as given, not copied; a null list counts as empty.
	 */
	private List<String> items;

	private LayoutInflater inflater;
	int screenWidth;
	boolean searchType;

	public CityStrGridAdapter(List<String> items) {
		super();
		this.items = items;
		this.inflater = (LayoutInflater) BellaTixApplication.getInstance()
				.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		screenWidth = BellaTixApplication.getInstance().screen_w;
	}

	@Override
	public int getCount() {
		return (items == null) ? 0 : items.size();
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
		CityStrGridHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_hot_city, null);
			holder = new CityStrGridHolder(this, convertView);
			convertView.setTag(holder);
		} else {
			holder = (CityStrGridHolder) convertView.getTag();
		}

		String name = items.get(position);
		holder.textView.setText(name);

		return convertView;
	}

	/**
	 * Only records the flag in searchType.
	 */
	public void setIsSearchType(boolean isSearch) {
		this.searchType = isSearch;

	}

}
