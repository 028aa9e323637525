/*
 * Binds a list of ContentData$followUser records to rows of the item_foodies layout. getView
 * reuses a recycled row when one is passed in, or else inflates a new one and keeps a
 * FoodiesListViewHolder in its tag. It then fills in the name, location, profile text and a gender
 * badge, and loads an avatar through LoadPicUtil using the fragment.
 */
package com.dalsario.binge.myfoodies;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.R;
import com.dalsario.binge.api_util.ContentData$followUser;
import com.dalsario.binge.util.LoadPicUtil;

import java.util.ArrayList;

public class FoodiesListAdpter extends BaseAdapter {
	private ArrayList<ContentData$followUser> users;
	private LayoutInflater inflater;
	private Fragment fragment;
	/**
	 * Overwritten on every getView call with the user being drawn, so it only holds the last row
	 * bound.
	 */
	private ContentData$followUser currentUser;
	int screenWidth;
	public FoodiesListAdpter(ArrayList<ContentData$followUser> users,Fragment fragment) {
		this.users = users;
		this.fragment = fragment;
		inflater = (LayoutInflater) BellaTixApplication.getInstance().getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		screenWidth = BellaTixApplication.getInstance().screen_w;
	}
	@Override
	public int getCount() {
		// A null list is reported as zero rows instead of failing.
		return users==null?0:users.size();
	}
	@Override
	public ContentData$followUser getItem(int position) {
		return users.get(position-1);
	}
	@Override
	public long getItemId(int position) {
		return position;
	}
	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View contentView, ViewGroup parent) {
		
		currentUser = users.get(position);
			
		if (contentView == null) {
			contentView = inflater.inflate(R.layout.item_foodies, null);
			contentView.setTag(new FoodiesListViewHolder(this, contentView));
		}
		FoodiesListViewHolder holder = (FoodiesListViewHolder) contentView
				.getTag();
		holder.nameView.setText(currentUser.iUserName);
		holder.timeView.setText(currentUser.iUserLocation);
		holder.contentView.setText(currentUser.iUserProfile);
		// Only a sex value of exactly 1 picks the lady badge; 0, 2 or any other value gets the men
		// badge.
		if(currentUser.iUserSex==1)
			holder.badge.setBackgroundResource(R.drawable.icon_lady);
		else
			holder.badge.setBackgroundResource(R.drawable.icon_men);
		String avatarUrl = currentUser.iUserAvatar;
		// Null or short URLs get the default avatar. For example, "  abc " trims to length 3,
		// which is at most 5, so the bundled drawable is used and no network load is made.
		if(avatarUrl==null || avatarUrl.trim().length()<=5)
			LoadPicUtil.loadByResourceId(fragment).load(R.drawable.icon_default_avatar).into(holder.avatar);
		else
			LoadPicUtil.loadByUrl(fragment, avatarUrl).into(holder.avatar);
		
		return contentView;
	}
}
