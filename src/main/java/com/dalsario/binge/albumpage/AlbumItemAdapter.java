package com.dalsario.binge.albumpage;
import com.dalsario.binge.R;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.util.LoadPicUtil;

import java.util.List;

public class AlbumItemAdapter extends BaseAdapter {

	private List<AlbumContentData$PhotoUpImageItem> items;
	private LayoutInflater inflater;
	int screenWidth = 0;
	private Fragment fragment;

	public AlbumItemAdapter(List<AlbumContentData$PhotoUpImageItem> items,
			Context context, Fragment fragment) {
		this.items = items;
		screenWidth = BellaTixApplication.getInstance().screen_w;
		inflater = LayoutInflater.from(context);
		this.fragment = fragment;
	}

	public int getCount() {
		return items == null ? 0 : items.size();
	}

	public Object getItem(int position) {
		return items.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ViewHolder viewHolder;
		// A cell is inflated only when no recycled view is passed in. Recycled views reuse the
		// ViewHolder kept in their tag.
		if (view == null) {
			view = inflater.inflate(R.layout.layout_album_item_adapter_25, parent, false);
			viewHolder = new ViewHolder(this, view);
			view.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) view.getTag();
		}
		String path = items.get(position).getImagePath();
		LoadPicUtil.loadByUrl(fragment, "file://" + path).into( viewHolder.imageView );
		// Both branches set visibility, because a recycled cell would otherwise keep the previous
		// item's mark.
		if (items.get(position).isSelected()) {
			viewHolder.selectedMark.setVisibility(View.VISIBLE);
		} else
			viewHolder.selectedMark.setVisibility(View.GONE);
		return view;
	}

}
