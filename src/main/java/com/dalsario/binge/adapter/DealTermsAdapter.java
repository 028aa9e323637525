/*
 * Shows a list of strings as styled term rows. The constructor copies the given list and
 * appendDataClear replaces it. getView inflates a row with a DealTermHolder once and recolours its
 * text on every bind. Colour and font size are adapter fields that holders read, so they should be
 * set through the setters before rows are created.
 */
package com.dalsario.binge.adapter;
import com.dalsario.binge.R;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dalsario.binge.BellaTixApplication;

import java.util.ArrayList;

public class DealTermsAdapter extends BaseAdapter {
	private LayoutInflater inflater = null;	
	int screenWidth = -1;
	/**
	 * Default row colour. The first row, and also the second when readOnly is set, use a fixed
	 * highlight colour instead.
	 */
	int textColour = Color.parseColor("#8B533A");
	/**
	 * Zero means not yet set, in which case the first DealTermHolder computes and stores it.
	 */
	int fontSizePx; 
	public ArrayList<String> myMenuList = new ArrayList<>();
	private boolean readOnly;
	
	public DealTermsAdapter(ArrayList<String> dataList){
		inflater = (LayoutInflater) BellaTixApplication.getInstance().getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);		
		screenWidth = BellaTixApplication.getInstance().screen_w;	
		if(dataList!=null)
			myMenuList.addAll(dataList);
	}
	
	/**
	 * Throws NullPointerException on a null list after the old items are already cleared. Callers
	 * must call notifyDataSetChanged themselves.
	 */
	public void appendDataClear(ArrayList<String> dataList) {
		myMenuList.clear();
		myMenuList.addAll(dataList);		
	}

	@Override
	public int getCount() {
		return myMenuList == null ? 0 : myMenuList.size();
	}

	@Override
	public Object getItem(int position) {
		return myMenuList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DealTermHolder holder = null;
		if(convertView == null){
			convertView = inflater.inflate(R.layout.layout_deal_terms_adapter_cb, null);
			holder = new DealTermHolder(this, convertView);
			convertView.setTag(holder);
		} else {
			holder = (DealTermHolder) convertView.getTag();
		}
		// The colour is set on every bind because a recycled row keeps the previous item's colour.
		if(position==0){
			holder.itemText.setTextColor(Color.parseColor("#53A701"));
		}
		else {
			holder.itemText.setTextColor(textColour);
		}
		
		// For example, with readOnly true, positions 0 and 1 are highlighted and the rest use
		// textColour.
		if(readOnly && position==1){
			holder.itemText.setTextColor(Color.parseColor("#53A701"));
		}
		holder.itemText.setText(myMenuList.get(position));
		return convertView;
	}
	public void setIsRo(boolean isReadOnly){
		readOnly = isReadOnly;
	}
	/**
	 * Only rows inflated after this call get the new colour on their bullet, while itemText is
	 * recoloured on every bind.
	 */
	public void setTextColourStr(int colorStr){
		textColour = colorStr;
	}
	
	public void setTextFontSizePx(int fontSize){
		fontSizePx = fontSize;
	}
}
