/*
 * Binds a list of comments to list rows. Callers fill the shared comments list through the
 * appendToList and appendToTopList methods. getView inflates each row once, builds a CommentHolder
 * for it, and rebinds that holder's views on every call. Each bound comment is stored as a tag on
 * the avatar and on the comment text, so the click listeners created by CommentHolder can read it
 * back. Call setAdminRestoName before rows for comments with iIsResto equal to 1 are shown,
 * otherwise those rows get a null name.
 */
package com.dalsario.binge.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.R;
import com.dalsario.binge.api_util.ContentData$comment;
import com.dalsario.binge.util.DealUtils;
import com.dalsario.binge.util.LoadPicUtil;

import java.util.ArrayList;
import java.util.List;

public class CommentAdapter extends BaseAdapter {
	
	private LayoutInflater inflater;	
	Fragment fragment;	
	/**
	 * Taken from the application's screen_w in the constructor and read by CommentHolder to scale
	 * its views.
	 */
	int screenWidth = -1; 
	/**
	 * Width in pixels that CommentHolder uses to size the avatar (80%) and the comment text's
	 * minimum height (60%).
	 */
	int contentWidth = -1;
	/**
	 * Stays null until the first append call. getCount treats null as empty, but getItem and
	 * getView assume the list exists.
	 */
	private ArrayList<ContentData$comment> comments = null;
	CommentAdapter$CommentReplyInterface replyListener = null;
	String currentUid;
	private String adminRestoName=null;
	
	/**
	 * ReplyClickListener compares mine_uid against each sender's uid to block replies to one's own
	 * comment.
	 */
	public CommentAdapter(Fragment fragment, CommentAdapter$commentInterface listener, int contentWidth, CommentAdapter$CommentReplyInterface replyListener, String mine_uid) {
		this.fragment = fragment;
		screenWidth = BellaTixApplication.getInstance().screen_w;
		this.contentWidth = contentWidth;
		inflater = (LayoutInflater) BellaTixApplication.getInstance().getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.replyListener = replyListener;
		currentUid = mine_uid;
	}
	
	/**
	 * When isClear is true the list is emptied even if comm is null, so passing null with true
	 * clears all comments.
	 */
	public void appendToList(ContentData$comment comm,boolean isClear){
		if(comments == null){
			comments = new ArrayList<ContentData$comment>();
		}
		if(isClear)
			comments.clear();
		if(comm != null)
			comments.add(comm);
	}
	
	public void appendToList(List<ContentData$comment> froms,boolean isClear){
		if(comments == null){
			comments = new ArrayList<ContentData$comment>();
		}
		if(isClear)
			comments.clear();
		if(froms != null)
			comments.addAll(froms);
	}
	
	/**
	 * Inserts at index 0, shifting every existing comment down one position.
	 */
	public void appendToTopList(ContentData$comment comm,boolean isClear){
		if(comments == null){
			comments = new ArrayList<ContentData$comment>();
		}
		if(isClear)
			comments.clear();
		if(comm != null)
			comments.add(0,comm);
	}
	
	/**
	 * Returns the live list rather than a copy, so caller edits change what the adapter shows
	 * after notifyDataSetChanged. It is null before any append.
	 */
	public List<ContentData$comment> getAdapteData(){
		return comments;
	}
	
	@Override
	public int getCount() {
		return comments == null ? 0 : comments.size();
	}

	@Override
	public ContentData$comment getItem(int position) {	
		// Throws if called before any append, because comments is then null.
		return comments.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ContentData$comment comm = comments.get(position);
		// A holder is built only when a new row is inflated. Recycled rows reuse the holder from
		// their tag, so the setup in CommentHolder runs once per row view.
		if(convertView == null){
			convertView = inflater.inflate(R.layout.layout_user_profile_chalk_adapter_35, null);
			CommentHolder holder = new CommentHolder(this, convertView, position);
			convertView.setTag(holder);
		}		
		CommentHolder holder = (CommentHolder) convertView.getTag();
		
		// A zero iReplyUID means a plain comment. Otherwise the reply name and body are
		// HTML-escaped before being joined to the formatted prefix, so markup typed by users shows
		// as text after Html.fromHtml.
		if (comm.iReplyUID == 0) {
			holder.commentText.setText(comm.iComment);
		} else {
			String replyName = comm.iReplyName == null ? null : TextUtils.htmlEncode(comm.iReplyName);
			String commentBody = comm.iComment == null ? "" : TextUtils.htmlEncode(comm.iComment);
			String comment = fragment.getString(R.string.string_user_profile_chalk_adapter_11e,replyName)+commentBody;
			holder.commentText.setText(Html.fromHtml(comment));
		}
		
		String date=DealUtils.getInstance().UTCtimetoLocalByFormat(comm.iDate,null,"yyyy-MM-dd HH:mm");
		holder.dateText.setText(date);
		
		// Both branches set visibility and colour, because a recycled row may still carry the
		// other branch's state.
		if (comm.iIsResto == 1) {
			// admin profile
			holder.badgeView.setVisibility(View.VISIBLE);
			holder.nameText.setTextColor(Color.parseColor("#ED9121"));
			holder.nameText.setText(adminRestoName);
		} else {
			holder.nameText.setTextColor(Color.parseColor("#008FFD"));
			holder.badgeView.setVisibility(View.GONE);
			holder.nameText.setText(comm.iSender.iUserName);
			
		}
		
		// Avatar strings of five characters or fewer after trimming, such as " abc ", are treated
		// as missing and replaced by the default drawable.
		if (comm.iSender.iUserAvatar == null || comm.iSender.iUserAvatar.trim().length() <= 5) {
			LoadPicUtil.loadByResourceId(fragment).load(R.drawable.common_acquiesce_useravar).into(holder.avatarView);
		 } else {
			 LoadPicUtil.loadByUrl(fragment, comm.iSender.iUserAvatar).into(holder.avatarView);
		 }
		// AvatarClickListener and ReplyClickListener read these tags. They are reset on every bind
		// so that a recycled row reports its current comment.
		holder.avatarView.setTag(R.id.comment_avatar_id, comm);
		holder.commentText.setTag(comm);
		return convertView;
	}
	
	public void setAdminRestoName(String admin_name){
		adminRestoName = admin_name;
	}

}
