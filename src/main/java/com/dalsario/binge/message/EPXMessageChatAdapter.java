/*
 * Binds chat messages into list rows, each inflated from message_list_item_chat and kept in a
 * ChatMessageViewHolder. Callers load data with appendToList, which either replaces or extends the
 * adapter's own list. getCount and getView read that list instead of the ArrayAdapter's built-in
 * storage. A message goes to the left row when iFromFriend is 0 and to the right row otherwise,
 * shown as plain text or, when iMsgType is nonzero, as a link card with image, title and optional
 * subtitle.
 */
package com.dalsario.binge.message;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.R;
import com.dalsario.binge.api_util.ContentData$epxmessage;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.util.LoadPicUtil;
import com.dalsario.commonlibrary.basicsUtil.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class EPXMessageChatAdapter extends ArrayAdapter<ContentData$epxmessage> {
	
	/**
	 * Null until the first appendToList call with non-null data; getCount reports 0 until then.
	 */
	ArrayList<ContentData$epxmessage> messages;
	private Fragment fragment;
	private LayoutInflater inflater;
	String tag;
	EPXMessageChatAdapter$failedSendMsgInterface failedSendListener;
	int screenWidth;
	
	public EPXMessageChatAdapter(Fragment fragment,int screen_w) {
		super(BellaTixApplication.getInstance().getContext(), screen_w);
		tag = EPXMessageChatAdapter.class.getSimpleName();
		this.fragment = fragment;
		inflater = (LayoutInflater)BellaTixApplication.getInstance().getContext().
				getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		screenWidth = BellaTixApplication.getInstance().screen_w;
	}
	
	/**
	 * Null data is ignored entirely, even when runFromTop is true. runFromTop true replaces the
	 * contents and false appends; no change notification is sent from here.
	 */
	public void appendToList(List<ContentData$epxmessage> data, boolean runFromTop) {
		if (data != null) {
			if (this.messages == null) this.messages = new ArrayList<ContentData$epxmessage>();
			if (runFromTop) this.messages.clear();
			this.messages.addAll(data);
		}
	}
	
	/**
	 * Returns the adapter's own list reference, which is null before any data has been appended.
	 */
	public List<ContentData$epxmessage> getAdapteData(){
		return this.messages;
	}

	@Override
	public int getCount() { return this.messages == null ? 0 : this.messages.size();  }
	
	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		// Views are recycled, so each branch below sets both the visibility and the content of
		// every view it touches; skipping one would show data from an earlier row.
		ChatMessageViewHolder holder;
		if (convertView == null) {
			convertView = this.inflater.inflate(R.layout.message_list_item_chat, null);
			holder = new ChatMessageViewHolder(this, convertView);
			convertView.setTag(holder);
		} else {
			holder = (ChatMessageViewHolder) convertView.getTag();
		}
		
		int unsentFlag;
		ContentData$epxmessage msg = this.messages.get(position);
		
		if (msg.iFromFriend == 0) {
			holder.leftRow.setVisibility(View.VISIBLE);
			holder.rightRow.setVisibility(View.GONE);
			
			// sentToServer is true when iRandomString is null or "0", and the read icon also needs
			// iMsgStatus 0. For example, "0" with status 0 shows message_read, while "abc" shows
			// message_deliver whatever the status.
			if(msg.iRandomString==null||msg.iRandomString.equals("0")){
				unsentFlag = 1;
				}else{
					unsentFlag = 0;
				}
			// Captures the iRandomString result here, because unsentFlag is overwritten below by
			// the iId check.
			boolean sentToServer = unsentFlag==1;
			boolean readAlready = msg.iMsgStatus == 0; 
			// a message without a server id failed to send and gets a retry button
			unsentFlag = (msg.iId == -1) ? 1 : 0; 
			
			LogUtils.d(tag, "sentToServer====="+sentToServer);
			LogUtils.d(tag, "readAlready====="+readAlready);
		
			String unicodeComment = msg.iMessage;
			if (sentToServer && readAlready) { commonUtil.setBackgroundBitmap(holder.leftStatusIcon, R.drawable.message_read); }
			else 							   commonUtil.setBackgroundBitmap(holder.leftStatusIcon, R.drawable.message_deliver);
			// The row position is stored on the retry view again on every bind, since the view may
			// be reused for another row.
			holder.leftRetryView.setTag(position);
			if (unsentFlag != 0) holder.leftRetryView.setVisibility(View.VISIBLE);
			else 				 holder.leftRetryView.setVisibility(View.GONE);
			
			if (msg.iMsgType != 0) {
				
				final String imgUrl = msg.uriResult.linkImgURL; 
				// umType is an adapter field, overwritten each time a link message is bound.
				umType = msg.iUmType;
				// A URL of five characters or fewer counts as missing and gets a placeholder:
				// umType 1 gives the cuisine image, 3 the mood image, and any other value the
				// restaurant image.
				if (imgUrl == null || imgUrl.length() <= 5) {
					int imgResID =  R.drawable.restaurant_default; 
					if(umType==1){
						imgResID = R.drawable.cuisine_default;
					}else if(umType==3){
						imgResID = R.drawable.mood_default;
					}
					LoadPicUtil.loadMergeByResource(fragment,imgResID, umType, 150).into(holder.leftAvatar);
				} else {
					LoadPicUtil.loadMergeByUrl(fragment,imgUrl, umType, 150).into(holder.leftAvatar);
				}
				
				// A space is appended to the link name before it is shown as the card title.
				String linkText = msg.uriResult.linkName + " ";
				String infoText = msg.uriResult.linkAdditionalInfo;
				if (infoText != null) {
					
					holder.leftSubtitle.setVisibility(View.VISIBLE);
					holder.leftSubtitle.setText(infoText);
				} else {
					
					holder.leftSubtitle.setVisibility(View.GONE);
					// The text is cleared as well as hidden, so a recycled row carries no old
					// subtitle.
					holder.leftSubtitle.setText("");
				}
				// Link rows get a MessageLinkClickListener; text rows set the listener to null so
				// that a recycled row drops it.
				holder.leftRow.setOnClickListener(new MessageLinkClickListener(this, msg.uriResult));
				unicodeComment = linkText;
				holder.leftFrame.setVisibility(View.VISIBLE);
				holder.leftName.setText(unicodeComment);
				holder.leftMessage.setVisibility(View.GONE);
				holder.leftMessage.setText("");
				
			} else {
				holder.leftFrame.setVisibility(View.GONE);
				holder.leftRow.setOnClickListener(null);
				holder.leftMessage.setVisibility(View.VISIBLE);
				holder.leftMessage.setText(unicodeComment);
			}
			 LogUtils.i(tag, "unicodeComment=========="+unicodeComment);
			holder.leftTimeText.setText(msg.iDate);
			
		} else {
			holder.leftRow.setVisibility(View.GONE);
			holder.rightRow.setVisibility(View.VISIBLE);

			String comment = msg.iMessage;
			if (msg.iMsgType != 0) {
				final String imgUrl = msg.uriResult.linkImgURL;
				umType = msg.iUmType;
				
				if (imgUrl == null || imgUrl.length() <= 5) {
					int imgResID = R.drawable.restaurant_default; 
					if(umType==1){
						imgResID = R.drawable.cuisine_default;
					}else if(umType==3){
						imgResID = R.drawable.mood_default;
					}
					LoadPicUtil.loadMergeByResource(fragment, imgResID, umType, 150).into(holder.rightAvatar);
				} else {
					LoadPicUtil.loadMergeByUrl(fragment, imgUrl, umType, 150).into(holder.rightAvatar);
				}
				
				String linkText = msg.uriResult.linkName + " ";
				String infoText = msg.uriResult.linkAdditionalInfo;
				if (infoText != null) {
					holder.rightSubtitle.setVisibility(View.VISIBLE);
					holder.rightSubtitle.setText(infoText);
				} else {
					holder.rightSubtitle.setText(""); 
					holder.rightSubtitle.setVisibility(View.GONE);
				}
				holder.rightRow.setOnClickListener(new MessageLinkClickListener(this, msg.uriResult));
				comment = linkText;
				holder.rightFrame.setVisibility(View.VISIBLE);
				holder.rightName.setText(comment);
				
				holder.rightMessage.setVisibility(View.GONE);
				holder.rightMessage.setText("");
			} else {
				holder.rightRow.setOnClickListener(null);
				holder.rightFrame.setVisibility(View.GONE);
				holder.rightMessage.setVisibility(View.VISIBLE);
				holder.rightMessage.setText(comment);
			}

			holder.rightTimeText.setText(msg.iDate);
		}
		
		return convertView;
	}
	/**
	 * Stores the callback, replacing any earlier one.
	 */
	public void setFailedInterface(EPXMessageChatAdapter$failedSendMsgInterface failedSendListener){
		this.failedSendListener = failedSendListener;
	}
	
	/**
	 * Shared by every row; it holds the umType of the link message bound most recently.
	 */
	private int umType = 0;
	 
}
