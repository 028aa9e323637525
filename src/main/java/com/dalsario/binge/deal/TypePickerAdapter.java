/*
 * List adapter for the restaurant-type picker. It shows the given type strings, and a shared list
 * tracks which ones are selected. The selection can be preset from a comma string with
 * setSelStrList, read back as one with getSelStrList, and is changed by TypeToggleClickListener
 * through the selected and listener fields. That listener reports each change to the registered
 * callback.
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
import com.dalsario.binge.api_util.commonUtil;

import java.util.ArrayList;

public class TypePickerAdapter extends BaseAdapter {

	//define callback interface
	public interface RestoTypeInterface {
		void addNewType(ArrayList<String> selArray);
		void removeNewType(ArrayList<String> selArray);
	}

	private ArrayList<String> items;
	private LayoutInflater inflater = (LayoutInflater)(BellaTixApplication.getInstance().getContext()).getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	int screenWidth;
	ArrayList<String> selected;
	RestoTypeInterface listener;

	public TypePickerAdapter(ArrayList<String> countries){
		 items =  countries;

		 screenWidth = BellaTixApplication.getInstance().screen_w;

		 //add selected List
		 selected=new ArrayList<String>();
	}

	@Override
	public int getCount() {
		// A null item list is treated as empty, so the picker shows no cells instead of failing.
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

	
	/**
	 * Joins the selection with commas and no spaces: ["a","b"] gives "a,b", and an empty selection
	 * gives "".
	 */
	public String getSelStrList(){
		String str = "";

		for(int i=0;i<selected.size();i++){
			str += selected.get(i);
			if(i < selected.size()-1){
				str += ",";
			}
		}
		
		return str;
	}
	
	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TypePickerViewHolder holder;

		// A recycled cell reuses the holder stored in its tag, so views are found and sized only
		// once per inflated cell.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.resto_type_picker_cell, null);
			holder = new TypePickerViewHolder(this,convertView);

			convertView.setTag(holder);
		}
		else {
			holder = (TypePickerViewHolder)convertView.getTag();
		}

		//Get the item and its values
		String item = (String)items.get(position);

		holder.label.setText(item);

		// The checkbox image is reset on every bind, because recycled cells carry over the image
		// of their previous item.
		if(selected.contains(item)){
			commonUtil.setBackgroundBitmap(holder.checkBox, R.drawable.deat_type_tog_sel);
		}
		else{
			commonUtil.setBackgroundBitmap(holder.checkBox, R.drawable.deat_type_tog);

		}
		
		// The divider is hidden on every third cell, at positions 2, 5, 8 and so on.
		if((position+1)%3 == 0){
			holder.divider.setVisibility(View.GONE);
		}
		else{
			holder.divider.setVisibility(View.VISIBLE);
		}

		// The tag tells the click listener which item this cell currently shows.
		holder.checkBox.setTag(item);

		return convertView;
	}

	public RestoTypeInterface getiInterface() {
		return listener;
	}

	/**
	 * Adds to any existing selection without clearing it or removing duplicates; null or empty
	 * input changes nothing, and "a,b" adds "a" and then "b".
	 */
	public void setSelStrList(String str) {
		if(str == null || str.isEmpty() == true){
			return;
		}
		
		String[] list = str.split(",");
		
		for(int i=0;i<list.length;i++){
			this.selected.add(list[i]);
		}
	}

	public void setiInterface(RestoTypeInterface listener) {
		this.listener = listener;
	}

	
}
