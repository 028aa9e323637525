/*
 * List adapter for point-of-interest search results that shows each PoiItem's title in a poi_item
 * row, or its snippet when the title is empty. appendListData replaces or extends the stored
 * items. The count is padded up to minCount, so short results still fill ten rows, with the extra
 * rows left blank.
 */
package com.dalsario.binge.feedMeUser;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.amap.api.services.core.PoiItem;
import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.R;

import java.util.ArrayList;

public class PoiSearchAdapter extends BaseAdapter {

	private ArrayList<PoiItem> items;
	private LayoutInflater inflater;
	int screenWidth = BellaTixApplication.getInstance().screen_w;
	private int minCount =10;

	public PoiSearchAdapter(ArrayList<PoiItem> poiList) {
		inflater = (LayoutInflater) BellaTixApplication.getInstance().getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		appendListData(poiList,true);
	}

	public void appendListData(ArrayList<PoiItem> poiList,boolean isClear) {
		if (null == items) {
			items = new ArrayList<PoiItem>();
		}else{
			// With isClear false the new results are appended to the old ones. A null poiList
			// leaves the items unchanged apart from the optional clear.
			if(isClear){
				items.clear();
			}
		}
		if(poiList!=null)
			items.addAll(poiList);
	}


	// always shows at least minCount rows
	@Override
	public int getCount() {
		// For example, 3 items give a count of 10, and rows 3 to 9 return null from getItem and
		// are drawn with null text.
		return (items!=null&&items.size()>=minCount) ? items.size() : minCount;
	}

	@Override
	public PoiItem getItem(int location) {
		return (items!=null&&location<items.size()) ? items.get(location) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		PoiSearchViewHolder holder = null;
		if (view == null) {
			view = inflater.inflate(R.layout.poi_item, null);
			holder = new PoiSearchViewHolder(this, view);
			view.setTag(holder);
		} else {
			holder = (PoiSearchViewHolder) view.getTag();
		}
		String item = null;
		if(items!=null&&position<items.size())
		{
			PoiItem p = items.get(position);
			if(!p.getTitle().isEmpty()){
				item= p.getTitle();
			}else if(!p.getSnippet().isEmpty()){
				item = p.getSnippet();
			}
		
			
		}
		holder.textView.setText(item);
		return view;
	}
}
