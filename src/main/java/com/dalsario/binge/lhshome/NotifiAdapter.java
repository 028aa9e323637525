/*
 * Supplies the rows of the notification dialog's list from a list of notification items. It holds
 * the list passed to setData as is and reports its size as the row count. For each row it fills a
 * NotifiViewHolder, kept in the row view's tag, with the title, the content, the local time and an
 * avatar chosen by type.
 */
package com.dalsario.binge.lhshome;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.R;
import com.dalsario.binge.api_util.ContentData$notifiUnit;
import com.dalsario.binge.util.DealUtils;
import com.dalsario.binge.util.LoadPicUtil;

import java.util.ArrayList;

public class NotifiAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	/**
	 * The same list object given to setData; clearAndUpdate empties it in place, so the caller's
	 * list is emptied too. Null means no rows.
	 */
	private ArrayList<ContentData$notifiUnit> items;

	int screenWidth;
	private Context context;
	private ContentData$notifiUnit currentItem;
	private int typeNotice = 1;
	private int typeQuote = 2;
	private int typeLike = 4;
	private int typeReply = 5;
	private int typeReplyComment = 13;
	private int typeCommentReply = 16;
	private int typeGiftReply = 15;
	private int typeGiftNotice = 17;
	public NotifiAdapter(Context ctx) {
		context = ctx;
		screenWidth = BellaTixApplication.getInstance().screen_w;
		inflater = (LayoutInflater) BellaTixApplication.getInstance().getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	public void clearAndUpdate(){
		if(items!=null){
			items.clear();
			notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public ContentData$notifiUnit getItem(int position) {
		return items.get(position);		
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// currentItem is overwritten on every call and only refers to the row being bound.
		currentItem= items.get(position);
		View newView = convertView;
		// A holder is created only for a newly inflated row; a recycled row already carries one in
		// its tag.
		if (null == convertView) {
			newView = inflater.inflate(R.layout.notify_dlg_item, null);
			NotifiViewHolder itemView = new NotifiViewHolder(this, newView,position);
			newView.setTag(itemView);
		}

		NotifiViewHolder item = (NotifiViewHolder) newView.getTag();
		item.titleText.setText(currentItem.iTitle);
		item.contentText.setText(currentItem.iNotificationContent);
		// The item's UTC date is converted to local time and formatted as yyyy-MM-dd HH:mm.
		item.timeText.setText(DealUtils.getInstance().UTCtimetoLocalByFormat(currentItem.iDate,null,"yyyy-MM-dd HH:mm"));
		
		// These types show the sender's avatar; other types, such as mention, follow and invite,
		// show the referenced picture.
		if(currentItem.iType==typeNotice || currentItem.iType==typeQuote 
				|| currentItem.iType==typeReply || currentItem.iType==typeLike
				|| currentItem.iType==typeReplyComment || currentItem.iType==typeCommentReply
				|| currentItem.iType==typeGiftReply || currentItem.iType==typeGiftNotice){					
			// A URL counts only if it is longer than five characters after trimming; e.g. " abc "
			// trims to three characters and falls back to the default user image.
			if(currentItem.iSenderURL!=null && currentItem.iSenderURL.trim().length() > 5){
				LoadPicUtil.loadByUrl(context,currentItem.iSenderURL).into(item.avatarImage);
			}else{
				LoadPicUtil.loadByResourceId(context).load(R.drawable.main_user).
				into(item.avatarImage);			
			}
		}else{			
			if(currentItem.iReferenceURL!=null && currentItem.iReferenceURL.trim().length() > 5){
				LoadPicUtil.loadByUrl(context,currentItem.iReferenceURL).into(item.avatarImage);
			}else{
				LoadPicUtil.loadByResourceId(context).load(R.drawable.cheesecake)
					.into(item.avatarImage);			
			}
		}
		
		return newView;
	}	

	public void setData(ArrayList<ContentData$notifiUnit> notifications) {
		items = notifications;
	}
}
