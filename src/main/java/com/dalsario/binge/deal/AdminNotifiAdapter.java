/*
 * Adapts a list of notification entities to rows showing user name, message, local time and
 * avatar. setData stores the list by reference, and clearAndUpdate empties that same list object
 * in place. getView reuses rows through a NotifiViewHolder kept as the row's tag, and picks either
 * a URL avatar or a bundled portrait chosen by type.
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
import com.dalsario.binge.api_util.RestoContentData.notiEntity;
import com.dalsario.binge.util.DealUtils;
import com.dalsario.binge.util.LoadPicUtil;

import java.util.ArrayList;

public class AdminNotifiAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<notiEntity> notiList;
	int screenWidth;
	private LayoutInflater inflater;
	private int typeChalk;
	private int typeBlackboardComment;
	private int typeBlackboardReply;
	private int typeReplyAlt;
	
	private notiEntity currentEntity;
	
	/**
	 * These type codes are set independently of the dialog's and only decide which default avatar
	 * a row gets.
	 */
	public AdminNotifiAdapter(Context context) {
		typeBlackboardComment = 10;
		typeChalk = 7;
		typeBlackboardReply  = 18;
		typeReplyAlt = 19;
		
		this.context = context;
		this.screenWidth = BellaTixApplication.getInstance().screen_w;
		this.inflater = (LayoutInflater) BellaTixApplication.getInstance()
				.getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * Does nothing while no list is set. Clearing changes the list object that was passed to
	 * setData.
	 */
	public void clearAndUpdate(){
		if(notiList != null){
			notiList.clear();
			notifyDataSetChanged();
		}
			
	}
	
	@Override
	public int getCount() {
		return notiList == null ? 0 : notiList.size();
	}

	@Override
	public notiEntity getItem(int position) {
		return notiList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		this.currentEntity = notiList.get(position);
		if(convertView == null) {
			convertView = inflater.inflate(R.layout.item_sub_notification_listview, null);
			// The holder is built once per inflated row, with the position of that first use;
			// recycled rows keep it and are refilled below.
			convertView.setTag(new NotifiViewHolder(this, convertView, position));
		}
		NotifiViewHolder holder = (NotifiViewHolder)convertView.getTag();
		holder.titleView.setText(currentEntity.iUserName);
		holder.contentView.setText(currentEntity.iMessage);
		// The entity date is converted from UTC to local time in the "yyyy-MM-dd HH:mm" pattern.
		holder.timeView.setText(DealUtils.getInstance().UTCtimetoLocalByFormat(currentEntity.date, null, "yyyy-MM-dd HH:mm"));
		
		// A URL counts only if its trimmed length exceeds 5, so null, "" or "abc" fall back to a
		// bundled portrait: the resto one for types 7, 10, 18 and 19, the plain one otherwise.
		if (currentEntity.iUserAvatarURL != null && currentEntity.iUserAvatarURL.trim().length()>5 ) {
			LoadPicUtil.loadByUrl(context,currentEntity.iUserAvatarURL).into(holder.avatarView);
		} else {
			if(currentEntity.iType == typeChalk||
					currentEntity.iType == typeBlackboardComment || 
					currentEntity.iType == typeBlackboardReply||
					currentEntity.iType == typeReplyAlt){
				LoadPicUtil.loadByResourceId(context).load(R.drawable.portrait_default_resto)
						.into(holder.avatarView);
			}
			else {
				LoadPicUtil.loadByResourceId(context).load(R.drawable.portrait_default)
						.into(holder.avatarView);
			}
		}
		return convertView;
	}

	public void setData(ArrayList<notiEntity> notiList) {
		this.notiList = notiList;
	}
	
}
