/*
 * Supplies the cells of one grid page, where each cell shows a food's thumbnail and its name cut
 * to 12 characters. Views are recycled through a GridTypeViewHolder kept in each view's tag. Every
 * holder is built with this adapter, which carries the shared clickListener and screenWidth.
 */
package com.dalsario.binge.myEats;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.R;
import com.dalsario.binge.api_util.ContentData$Food;
import com.dalsario.binge.util.LoadPicUtil;

import java.util.List;

public class GridTypeAdapter extends BaseAdapter {

	private List<ContentData$Food> foods;
	private LayoutInflater inflater;
	private Fragment fragment;

	int screenWidth;

	/**
	 * One listener is shared by all cells and built with this adapter.
	 */
	View.OnClickListener clickListener = new GridTypeClickListener(this);

	public GridTypeAdapter(List<ContentData$Food> foods, int screenwidth, Fragment fragment) {
		this.foods = foods;
		this.fragment = fragment;
		this.inflater = (LayoutInflater) BellaTixApplication.getInstance().getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.screenWidth = screenwidth;
	}

	/**
	 * This replaces the list rather than adding to it; the grid shows the new list only after the
	 * adapter is notified of the change.
	 */
	public void appendToList(List<ContentData$Food> foods) {
		this.foods = foods;
	}

	public List<ContentData$Food> getAdapteData() {
		return this.foods;
	}

	@Override
	public int getCount() {
		// A null list counts as empty.
		return foods == null ? 0 : foods.size();
	}

	@Override
	public Object getItem(int position) {
		return foods.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GridTypeViewHolder viewHolder = null;
		// A holder is inflated and tagged only for new views; recycled views give back their
		// holder from the tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.grid_view_item, null);

			viewHolder = new GridTypeViewHolder(this, convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (GridTypeViewHolder) convertView.getTag();
		}

		ContentData$Food food = foods.get(position);
		String thumbUrl = food.iFoodPicThumbURL;

		// A thumbnail URL that is null, or shorter than six characters after trimming, counts as
		// missing and shows the loading placeholder.
		if (thumbUrl != null && thumbUrl.trim().length() > 5) {
			LoadPicUtil.loadByUrl(fragment, thumbUrl).into(viewHolder.imageView);
		} else {
			LoadPicUtil.loadByResourceId(fragment).load(R.drawable.image_loading).into(viewHolder.imageView);
		}

		// The food is stored on the image under the image's own id, so code holding only the view
		// can get the food back.
		viewHolder.imageView.setTag(viewHolder.imageView.getId(), food);

		// Names longer than 12 characters are cut, so "Grilled salmon bowl" shows "Grilled salm".
		if (food.iName != null && food.iName.length() > 12) {
			viewHolder.label.setText(food.iName.substring(0, 12));
		} else {
			viewHolder.label.setText(food.iName);
		}

		return convertView;
	}

}
