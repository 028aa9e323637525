/*
 * Feeds a list of Region entries to the region grid in MySpinner's dialog, one text cell each. The
 * selected region's cell gets the highlight colour and every other cell is black. Cells reuse a
 * CityRegionGridHolder kept in the view tag.
 */
package com.dalsario.binge.post.city;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.R;
import com.dalsario.commonlibrary.util.ChinaCityParser.Region;

import java.util.List;

/**
 * 选择区域的gridview的 adpter
 */
public class CityRegionGridAdapter extends BaseAdapter {
	private List<Region> regions;

	private LayoutInflater inflater;
	int screenWidth;
	/**
	 * Name of the region to highlight, compared ignoring case; null means the first cell is
	 * highlighted.
	 */
	private String selectedRegion;

	public CityRegionGridAdapter(List<Region> regions,
			String selectedRegion) {
		super();
		this.regions = regions;
		this.inflater = (LayoutInflater) BellaTixApplication.getInstance()
				.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		screenWidth = BellaTixApplication.getInstance().screen_w;
		this.selectedRegion = selectedRegion;

	}

	@Override
	public int getCount() {
		// A null list gives an empty grid, so getItem and getView are not asked for any position.
		return (regions == null) ? 0 : regions.size();
	}

	@Override
	public Object getItem(int position) {
		return regions.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CityRegionGridHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_hot_city, null);
			holder = new CityRegionGridHolder(this, convertView);
			convertView.setTag(holder);
		} else {
			holder = (CityRegionGridHolder) convertView.getTag();
		}
		String name = regions.get(position).x;
		holder.textView.setText(name);
		// Every branch sets a colour, because a recycled cell otherwise keeps the colour of the
		// region it showed before.
		if (selectedRegion == null) {
			// With no selection, position 0 is highlighted; in a three-region grid only the first
			// cell is coloured and the other two are black.
			if (position == 0) {
				holder.textView.setTextColor(Color.parseColor("#4A766E"));
			} else {
				holder.textView.setTextColor(Color.BLACK);
			}
		} else {
			if (name.equalsIgnoreCase(selectedRegion)) {
				holder.textView.setTextColor(Color.parseColor("#4A766E"));
			} else {
				holder.textView.setTextColor(Color.BLACK);
			}
		}

		return convertView;
	}

}
