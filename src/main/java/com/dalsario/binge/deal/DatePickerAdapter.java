/*
 * Lists string labels with a check mark per row and tracks the selection as 1-based position
 * strings. setSelStrList loads the selection from a comma-separated string, getView shows the mark
 * for each selected position, and getSelStrList joins the selection back into that form.
 */
package com.dalsario.binge.deal;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.R;

import java.util.ArrayList;
import java.util.List;

public class DatePickerAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private ArrayList<String> items;
	
	int screenWidth;
	
	ArrayList<String> selectedItems;
	
	
	
	public DatePickerAdapter(List<String> items) {
		this.inflater = (LayoutInflater) BellaTixApplication.getInstance()
				.getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The list is cast, so callers must pass an ArrayList or null; null gives zero rows.
		this.items = (ArrayList<String>)items;
		
		this.screenWidth = BellaTixApplication.getInstance().screen_w;
		selectedItems = new ArrayList<String>();
	}
	
	@Override
	public int getCount() {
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
	
	public String getSelStrList() {
		String strList = "";
		// Joins in insertion order with commas and no trailing comma, e.g. ["1","3"] gives "1,3";
		// an empty selection gives "".
		for(int i = 0; i < selectedItems.size(); i++) {
			strList = strList + selectedItems.get(i);
			if(i < selectedItems.size()-1) {
				strList = strList + ",";
			}
		}
		return strList;
	}
	

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DatePickerViewHolder holder;
		if(convertView == null) {
			convertView = inflater.inflate(R.layout.item_dialog_datetypepicker, null);
			holder = new DatePickerViewHolder(this, convertView);
			convertView.setTag(holder);
		} else {
			holder = (DatePickerViewHolder)convertView.getTag();
		}
		holder.label.setText(items.get(position));
		// Row 0 is stored as "1", so position + 1 is the value looked up and also set as the
		// checkbox tag.
		String value = new StringBuilder().append(position+1).toString();
		if(selectedItems.contains(value)) {
			holder.checkBox.setVisibility(View.VISIBLE);
		} else {
			holder.checkBox.setVisibility(View.GONE);
		}
		holder.checkBox.setTag(value);
		
		return convertView;
	}

	public void setSelStrList(String selList) {
		// Values are appended without clearing earlier ones, and duplicates are kept. An input of
		// "" splits to one empty entry, which matches no row.
		String[] values = selList.split(",");
		for(int i = 0; i < values.length; i++) {
			selectedItems.add(values[i]);
		}
	}
}
