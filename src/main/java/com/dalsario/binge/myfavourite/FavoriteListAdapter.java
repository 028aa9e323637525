/*
 * Lays favourites out as rows of three, each row holding a GridView fed by a fresh
 * FavoriteGridAdapter. getCount turns the flat item list into a row count; getView computes the
 * row's first index and dispatches by adapterType to a bind method. Each bind method slices up to
 * three items, unwraps restaurant and cheeseFavourite entries to the inner object the grid adapter
 * casts to, and passes on the type and current delete mode.
 */
package com.dalsario.binge.myfavourite;
import com.dalsario.binge.api_util.ContentData$cheeseFavourite;
import com.dalsario.binge.api_util.ContentData$restoFavourite;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;

import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.R;
import com.dalsario.binge.api_util.ContentData;
import com.dalsario.binge.api_util.ContentData$Resto;
import com.dalsario.binge.api_util.ContentData$foodFavourite;
import com.dalsario.binge.api_util.ContentData$sayCheese;

import java.util.ArrayList;
import java.util.List;

public class FavoriteListAdapter<T> extends BaseAdapter {

	/*holder 相关*/
	int foodType = 0;
	int restoType = 1;
	int cheeseType = 2;
	/**
	 * Passed unchanged to each grid adapter, so it must follow the same 0, 1, 2 codes.
	 */
	int adapterType;
	private class ListViewHolder {
		public GridView gridView;

		public ListViewHolder(View view) {
			gridView = (GridView) view.findViewById(R.id.grid_view);
		}

	}
	
	/**
	 * getCount divides by this, while getView and the bind methods step by a literal 3 and take
	 * three items, so the two must stay equal.
	 */
	int columnCount = 3;
	private ArrayList<T> items;
	private LayoutInflater inflater;
	/**
	 * Each holds only the most recently bound row's adapter; every bind replaces it.
	 */
	private FavoriteGridAdapter<ContentData$foodFavourite> foodGrid;
	private FavoriteGridAdapter<ContentData$Resto> restoGrid;
	private FavoriteGridAdapter<ContentData$sayCheese> cheeseGrid;
	int screenWidth;
	/**
	 * Copied into each grid adapter when its row binds; rows already on screen keep the old value
	 * until rebound.
	 */
	private boolean deleteMode;
	
	private Fragment fragment;

	public FavoriteListAdapter(ArrayList<T> l, int Type, Fragment f) {
		this.fragment=f;
		screenWidth = BellaTixApplication.getInstance().screen_w;
		this.items = l;
		inflater = (LayoutInflater) BellaTixApplication.getInstance()
				.getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		adapterType = Type;
	}

	@Override
	public int getCount() {
		// Ceiling of size / columnCount: 7 items give 7 / 3 = 2, plus one for remainder 1, so 3
		// rows; a null list gives 0.
		int ret = 0;
		if (items == null)
			ret = 0;
		else {
			ret = items.size() / columnCount;
			if (items.size() % columnCount > 0)
				ret++;
		}
		return ret;
	}

	@Override
	public T getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams") @Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// First flat index of this row, e.g. row 2 starts at index 6.
		int fStartIndex = position * 3;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.lay_myfavourite_list_item,
					null);
			convertView.setTag(new ListViewHolder(convertView));
		}

		ListViewHolder holder = (ListViewHolder) convertView.getTag();
		
		
		if(adapterType == foodType){
			bindFoodRow(position, convertView, parent,fStartIndex,holder);
		}
		if(adapterType == restoType)
			bindRestoRow(position, convertView, parent,fStartIndex,holder);
		if(adapterType == cheeseType)
			bindCheeseRow(position, convertView, parent,fStartIndex,holder);

		return convertView;

	}
	
	/**
	 * Replaces the list and redraws, so visible rows rebind and pick up the current deleteMode.
	 */
	public void notifSetData(ArrayList<T> list) {
		items = list;
		notifyDataSetChanged();
	}

	/**
	 * Only stores the flag; it reaches grids when rows rebind, e.g. after notifSetData.
	 */
	public void setDelModel(boolean b) {
		deleteMode = b;
	}

	private void bindFoodRow(int position, View convertView, ViewGroup parent,int fStartIndex,ListViewHolder holder) {

		List<ContentData$foodFavourite> current = new ArrayList<ContentData$foodFavourite>();
		// Bounds checks leave the last row short: with 7 items, row 2 gets only index 6, so its
		// grid has one cell.
		if (fStartIndex < items.size()) {
			current.add(((ContentData$foodFavourite) items.get(fStartIndex)));
		}
		if (fStartIndex + 1 < items.size()) {
			current.add(((ContentData$foodFavourite) items.get(fStartIndex + 1)));
		}
		if (fStartIndex + 2 < items.size()) {
			current.add(((ContentData$foodFavourite) items.get(fStartIndex + 2)));
		}
		// A new adapter on every bind, so a recycled row never keeps the previous row's slice.
		foodGrid = new FavoriteGridAdapter<ContentData$foodFavourite>(current,
				adapterType,fragment);

		holder.gridView.setAdapter(foodGrid);
		foodGrid.setDelModel(deleteMode);
	}
	
	private void bindRestoRow(int position, View convertView, ViewGroup parent,int fStartIndex,ListViewHolder holder) {
		
		List<ContentData$Resto> current = new ArrayList<ContentData$Resto>();
		if (fStartIndex < items.size()) {
			// Items here are restoFavourite wrappers; the grid adapter expects the inner Resto.
			current.add(((ContentData$restoFavourite) items.get(fStartIndex)).iResto);
		}

		if (fStartIndex + 1 < items.size()) {
			current.add(((ContentData$restoFavourite) items.get(fStartIndex + 1)).iResto);
		}

		if (fStartIndex + 2 < items.size()) {
			current.add(((ContentData$restoFavourite) items.get(fStartIndex + 2)).iResto);
		}

		restoGrid = new FavoriteGridAdapter<ContentData$Resto>(current,
				adapterType,fragment);

		holder.gridView.setAdapter(restoGrid);
				
		
		restoGrid.setDelModel(deleteMode);
	}
	
	private void bindCheeseRow(int position, View convertView, ViewGroup parent,int fStartIndex,ListViewHolder holder){
		List<ContentData$sayCheese> current = new ArrayList<ContentData$sayCheese>();
		if (fStartIndex < items.size()) {
			// Items here are cheeseFavourite wrappers; the grid adapter expects the inner
			// sayCheese in iData.
			current.add(((ContentData$cheeseFavourite) items.get(fStartIndex)).iData);
		}

		if (fStartIndex + 1 < items.size()) {
			current.add(((ContentData$cheeseFavourite) items.get(fStartIndex + 1)).iData);
		}

		if (fStartIndex + 2 < items.size()) {
			current.add(((ContentData$cheeseFavourite) items.get(fStartIndex + 2)).iData);
		}

		cheeseGrid = new FavoriteGridAdapter<ContentData$sayCheese>(current,
				adapterType,fragment);

		holder.gridView.setAdapter(cheeseGrid);
		cheeseGrid.setDelModel(deleteMode);
	}

}
