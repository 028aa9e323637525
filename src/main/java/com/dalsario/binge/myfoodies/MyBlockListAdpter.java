/*
 * Feeds a list of ContentData$SubUser into rows of the item_blocklist layout. It reuses a recycled
 * row when given one, or else inflates a new row and keeps a BlockListViewHolder in its tag. Each
 * row shows the user's name and an avatar loaded through LoadPicUtil. The user itself is stored as
 * the tag of the row container and of the undo button.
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
import com.dalsario.binge.api_util.ContentData$SubUser;
import com.dalsario.binge.util.LoadPicUtil;

import java.util.ArrayList;

public class MyBlockListAdpter extends BaseAdapter {
	private ArrayList<ContentData$SubUser> users;
	private LayoutInflater inflater;
	private Fragment fragment;
	/**
	 * A single listener instance, built with this adapter, is shared by every row instead of being
	 * created per row.
	 */
	View.OnClickListener clickListener = new BlockListClickListener(this);
	
	int screenWidth;
	/**
	 * Host callbacks supplied through the constructor; each method takes the user that a row
	 * stands for.
	 */
	MyBlockListAdpter$BlockedInterface blockedListener;
	public MyBlockListAdpter(ArrayList<ContentData$SubUser> users,Fragment fragment,MyBlockListAdpter$BlockedInterface blockedListener) {
		this.users = users;
		this.fragment = fragment;
		this.blockedListener = blockedListener;
		inflater = (LayoutInflater) BellaTixApplication.getInstance().getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		screenWidth = BellaTixApplication.getInstance().screen_w;
	}
	@Override
	public int getCount() {
		return users==null?0:users.size();
	}
	@Override
	public ContentData$SubUser getItem(int position) {
		return users.get(position);
	}
	@Override
	public long getItemId(int position) {
		return position;
	}
	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View contentView, ViewGroup parent) {
		
		ContentData$SubUser currentUser = users.get(position);
			
		if (contentView == null) {
			contentView = inflater.inflate(R.layout.item_blocklist, null);
			contentView.setTag(new BlockListViewHolder(this, contentView));
		}
		BlockListViewHolder holder = (BlockListViewHolder) contentView
				.getTag();
		
		
		String avatarUrl = currentUser.iUserAvatar;
		// Null URLs, and URLs whose trimmed length is 5 or less, load the default avatar drawable
		// instead of fetching from the URL.
		if(avatarUrl==null || avatarUrl.trim().length()<=5)
			LoadPicUtil.loadByResourceId(fragment).load(R.drawable.icon_default_avatar).into(holder.avatar);
		else
			LoadPicUtil.loadByUrl(fragment, avatarUrl).into(holder.avatar);
		holder.nameView.setText(currentUser.iUserName);
		// Tags are reset on every bind, so a recycled row never keeps the user it showed before,
		// and whatever handles clicks on these views can read the current user from the view
		// itself.
		holder.container.setTag(currentUser);
		holder.undoButton.setTag(currentUser);
		
		return contentView;
	}
	
}
