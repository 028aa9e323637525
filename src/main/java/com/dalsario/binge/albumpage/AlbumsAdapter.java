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

import java.util.ArrayList;
import java.util.List;

public class AlbumsAdapter extends BaseAdapter {
	
	private LayoutInflater inflater;
	private List<AlbumContentData$PhotoUpImageBucket> buckets;
	int screenWidth;
	private Fragment fragment;

	public AlbumsAdapter(Context context, Fragment fragment) {
		inflater = LayoutInflater.from(context);
		buckets = new ArrayList<AlbumContentData$PhotoUpImageBucket>();
		screenWidth = BellaTixApplication.getInstance().screen_w;
        this.fragment = fragment;
        screenWidth = BellaTixApplication.getInstance().screen_w;
	}
	
	/**
	 * Replaces the list reference only; it does not notify the grid of the change.
	 */
	public void setArrayList(List<AlbumContentData$PhotoUpImageBucket> buckets){
		this.buckets = buckets;
	}
	public int getCount() {
		return buckets == null ? 0 : buckets.size();
	}

	public Object getItem(int position) {
		return buckets.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		AlbumViewHolder viewHolder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.layout_albums_adapter_27,
					parent, false);
			viewHolder = new AlbumViewHolder(this, convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (AlbumViewHolder) convertView.getTag();
		}
		// For example, a bucket named Camera with count 12 shows Camera(12).
		viewHolder.titleText.setText(buckets.get(position).getBucketName()
				+ "(" + buckets.get(position).getCount() + ")");
        // The cover is element 0, so each bucket shown needs a non-empty imageList.
        String path = buckets.get(position).getImageList().get(0).getImagePath();
        LoadPicUtil.loadByUrl(fragment, "file://" + path).into(viewHolder.imageView);
		return convertView;
	}
}
