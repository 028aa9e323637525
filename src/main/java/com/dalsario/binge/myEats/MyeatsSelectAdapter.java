/*
 * Adapter for the search result list: setData stores the caller's food list by reference, and
 * getView fills one eathistory_item row per food. Rows are reused through a view holder kept in
 * the view tag, and each row shows a thumbnail (or a default image), the food's name, iRName and
 * date.
 */
package com.dalsario.binge.myEats;
import com.dalsario.binge.api_util.ContentData$Food;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dalsario.binge.R;
import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.api_util.ContentData;
import com.dalsario.binge.util.DealUtils;
import com.dalsario.binge.util.LoadPicUtil;

import java.util.ArrayList;

public class MyeatsSelectAdapter extends  BaseAdapter{
	
	private Fragment fragment;
	private LayoutInflater inflater;
	private ArrayList<ContentData$Food> foods;
	private ContentData$Food currentFood;
	
	int itemHeight;
	int screenWidth;
	
	
	public MyeatsSelectAdapter(Fragment fg)
	{
		this.fragment = fg;
		BellaTixApplication aApplication = (BellaTixApplication)BellaTixApplication.getInstance();
		this.screenWidth = aApplication.screen_w;
		// Row height scaled from a 152-wide design, e.g. screenWidth 720 gives 720*39/152 = 184.
		itemHeight = this.screenWidth*39/152;
		inflater   = (LayoutInflater)
				BellaTixApplication.getInstance().getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		// Zero rows until setData has been called.
		return foods == null ? 0 : foods.size();
	}

	@Override
	public ContentData$Food getItem(int position) {
		return foods.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
    @Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = null;
		MyeatsSelectViewHolder holder = null;
		// Overwritten on every call; it only carries the row currently being built.
		currentFood = foods.get(position);
		
		if (convertView == null) {
			view    = inflater.inflate(R.layout.eathistory_item, null);
			holder = new MyeatsSelectViewHolder(this, view);
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (MyeatsSelectViewHolder)view.getTag();
		}
		String url = currentFood.iFoodPicThumbURL;
		// A URL counts only when longer than five characters after trimming; otherwise the default
		// image is loaded.
		if (url != null && url.trim().length() > 5)
		{
			LoadPicUtil.loadByUrl(fragment,url)
			.into(holder.photoView); 
		}
		else
		{
			LoadPicUtil.loadByResourceId(fragment).
			load(R.drawable.helpinfo_heartpost_default)
			.into(holder.photoView);
		}
		holder.primaryText.setText(currentFood.iName);
		holder.secondaryText.setText(currentFood.iRName);
		
		// Reformats the food's date to yyyy-MM-dd for display.
		String laString    = DealUtils.getInstance().UTCtimetoLocalByFormat(currentFood.iDate,null,"yyyy-MM-dd");
		holder.nameText.setText(laString);
		// The food object is stored on the detail button so it can be read back from that view.
		holder.detailButton.setTag(currentFood);
		return view;
	}

	/**
	 * Keeps the reference without copying; MyEats_main clears and refills the same list, then
	 * calls setAdapter to redraw.
	 */
	public void setData(ArrayList<ContentData$Food> foodResults) {
		this.foods = foodResults;
		
	}

}
