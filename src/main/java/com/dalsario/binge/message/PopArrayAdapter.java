/*
 * Shows a list of strings as popup rows, each a single label sized by PopItemHolder.
 */
package com.dalsario.binge.message;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.R;

import java.util.ArrayList;
import java.util.List;

public class PopArrayAdapter extends ArrayAdapter<String> {
    private ArrayList<String> items;
    private LayoutInflater inflater;
    int screenWidth;
    
    public PopArrayAdapter(Context context, int resource, List<String> list) {
        super(context, resource, list);
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        screenWidth = BellaTixApplication.getInstance().screen_w;
        // The list is cast to ArrayList, so callers must pass an ArrayList; getView reads items by
        // position from it.
        items = (ArrayList) list;
    }
    
    @SuppressLint("InflateParams")
	@Override
    public View getView(int position, View view, ViewGroup parent) {
        String item = items.get(position);
        PopItemHolder holder;
        // The holder is built only for a new view and sized once; recycled views just get new
        // text, so the position given to the holder reflects only the first row that used that
        // view.
        if (view == null) {
            view = inflater.inflate(R.layout.pop_list_item, null);
            holder = new PopItemHolder(this, view, position);
            view.setTag(holder);
        }
        else {
            holder = (PopItemHolder) view.getTag();
        }
        
        holder.label.setText(item);
        return view;
    }
    
}
