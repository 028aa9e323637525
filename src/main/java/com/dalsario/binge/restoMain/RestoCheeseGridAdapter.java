/*
 * Supplies grid cells for a list of say-cheese entries. setData or appendToList fill the backing
 * list, getCount trims it to the limit, and getView binds each cell through a recycled
 * CheeseGridHolder. Images load through LoadPicUtil bound to the owning fragment, with a default
 * drawable when no usable URL exists. None of the setters notify the grid, so callers must do that
 * after changing the data or the limit.
 */
package com.dalsario.binge.restoMain;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.R;
import com.dalsario.binge.api_util.ContentData$sayCheese;
import com.dalsario.binge.util.LoadPicUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The say-cheese tab of a restaurant page, a 4-column grid of thumbnails. setLimitRow caps the
 * number of cells shown; -1 shows them all.
 */
public class RestoCheeseGridAdapter extends BaseAdapter {

	/**
	 * getAdapteData hands out this same list, so changes made through it show up in the grid.
	 */
	private ArrayList<ContentData$sayCheese> cheeses = new ArrayList<ContentData$sayCheese>();
	private RestoFragment fragment;
	private LayoutInflater inflater;
	private int limit = -1;
	int screenWidth;

	public RestoCheeseGridAdapter(RestoFragment fragment) {
		this.fragment = fragment;
		screenWidth = BellaTixApplication.getInstance().screen_w;
		inflater = (LayoutInflater) BellaTixApplication.getInstance().getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public void setData(List<ContentData$sayCheese> list) {
		appendToList(list, true);
	}

	/**
	 * With replace true the list is cleared first, so a null list leaves the grid empty; with
	 * replace false a null list changes nothing.
	 */
	public void appendToList(List<ContentData$sayCheese> list, boolean replace) {
		if (replace) {
			cheeses.clear();
		}
		if (list != null) {
			cheeses.addAll(list);
		}
	}

	public List<ContentData$sayCheese> getAdapteData() {
		return cheeses;
	}

	public void setLimitRow(int limit) {
		this.limit = limit;
	}

	@Override
	public int getCount() {
		int count = cheeses.size();
		// The cap only lowers the count: 10 items with limit 8 give 8, while limit 12 gives 10.
		// Entries past the limit stay in the list but are never asked for.
		if (limit != -1 && limit < count) {
			count = limit;
		}
		return count;
	}

	@Override
	public ContentData$sayCheese getItem(int position) {
		return cheeses.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.resto_cheese_grid_item, null);
			convertView.setTag(new CheeseGridHolder(this, convertView));
		}
		CheeseGridHolder holder = (CheeseGridHolder) convertView.getTag();
		ContentData$sayCheese cheese = cheeses.get(position);
		// The thumbnail wins; the full image path is used only when the thumbnail is null, not
		// when it is empty.
		String url = cheese.iSaycheeseThumbURL != null ? cheese.iSaycheeseThumbURL : cheese.iImagePath;
		// A URL of five characters or fewer counts as missing and gets the default picture.
		if (url != null && url.length() > 5) {
			LoadPicUtil.loadByUrl(fragment, url).into(holder.imageView);
		} else {
			LoadPicUtil.loadByResourceId(fragment).load(R.drawable.rest_default_r1_c1).into(holder.imageView);
		}
		return convertView;
	}
}
