/*
 * Binds chalkboard comments to rows inflated from resto_comment_item, each with a reused
 * RestoCommentViewHolder. getItem comes from CommentAdapter, and this class keeps the fragment,
 * reply listener and size values that the holder reads when laying out a row. At construction it
 * reads which session is active to fill loginUid.
 */
package com.dalsario.binge.restoMain;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.R;
import com.dalsario.binge.adapter.CommentAdapter;
import com.dalsario.binge.adapter.CommentAdapter$CommentReplyInterface;
import com.dalsario.binge.api_util.ContentData$comment;
import com.dalsario.binge.api_util.RestoSessionUtil;
import com.dalsario.binge.api_util.sessionUtil;
import com.dalsario.binge.util.DealUtils;
import com.dalsario.binge.util.LoadPicUtil;

/**
 * The comments of RestoComment's chalkboard, one per row.
 */
public class RestoCommentAdapter extends CommentAdapter {

	private LayoutInflater inflater;
	Fragment fragment;
	int screenWidth, avatarSize;
	CommentAdapter$CommentReplyInterface replyListener;
	/**
	 * True when a restaurant is logged in; loginUid then holds its rid, else the user's uid.
	 */
	boolean useRestoSession;
	String loginUid = "";
	String restoIdText;

	public RestoCommentAdapter(Fragment fragment, CommentAdapter$CommentReplyInterface replyListener, int rid) {
		super(fragment, null, -1, replyListener, null);
		this.fragment = fragment;
		this.replyListener = replyListener;
		this.restoIdText = rid + "";
		screenWidth = BellaTixApplication.getInstance().screen_w;
		// Avatar size is 50 units of a 320-wide design: a 1080 px screen gives 54000 / 320 = 168
		// after integer division.
		avatarSize = screenWidth * 50 / 320;
		// The session type is read only once, so a later login change is not seen by this adapter.
		useRestoSession = BellaTixApplication.getInstance().getRootActivity().isRestoLogin;
		if (useRestoSession) {
			if (RestoSessionUtil.getSession().getMainLoginInfo() != null)
				loginUid = RestoSessionUtil.getSession().getMainLoginInfo().iRid + "";
		} else if (sessionUtil.getSession().isUserLogin()
				&& sessionUtil.getSession().getMainLoginInfo() != null) {
			loginUid = sessionUtil.getSession().getMainLoginInfo().iLoginUid;
		}
		inflater = (LayoutInflater) BellaTixApplication.getInstance().getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ContentData$comment comment = getItem(position);
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.resto_comment_item, null);
			convertView.setTag(new RestoCommentViewHolder(this, convertView, position));
		}
		RestoCommentViewHolder holder = (RestoCommentViewHolder) convertView.getTag();

		// iReplyUID 0 means a plain comment shown as is; otherwise the reply prefix string is
		// formatted with the replied-to name, the body is appended, and the whole is parsed as
		// HTML.
		if (comment.iReplyUID == 0) {
			holder.contentView.setText(comment.iComment);
		} else {
			// Both parts are HTML-escaped first so markup inside a name or body shows as text
			// instead of formatting; a null name is passed to the format as null.
			String replyName = comment.iReplyName == null ? null : TextUtils.htmlEncode(comment.iReplyName);
			String body = comment.iComment == null ? "" : TextUtils.htmlEncode(comment.iComment);
			holder.contentView.setText(Html.fromHtml(fragment.getString(R.string.string_user_profile_chalk_adapter_11e, replyName) + body));
		}
		holder.timeView.setText(DealUtils.getInstance().UTCtimetoLocalByFormat(comment.iDate, null, "yyyy-MM-dd HH:mm"));
		// Restaurant senders get an orange name, everyone else blue.
		holder.nameView.setTextColor(Color.parseColor(comment.iIsResto == 1 ? "#ED9121" : "#008FFD"));
		holder.nameView.setText(comment.iSender.iUserName);
		// An avatar URL of five characters or fewer after trimming gets the default avatar.
		if (comment.iSender.iUserAvatar == null || comment.iSender.iUserAvatar.trim().length() <= 5) {
			LoadPicUtil.loadByResourceId(fragment).load(R.drawable.common_acquiesce_useravar).into(holder.avatarView);
		} else {
			LoadPicUtil.loadByUrl(fragment, comment.iSender.iUserAvatar).into(holder.avatarView);
		}
		// The comment is tagged on the avatar under a key and on the content view directly, for
		// the click listeners the holder sets up.
		holder.avatarView.setTag(R.id.comment_head_icon, comment);
		holder.contentView.setTag(comment);
		return convertView;
	}
}
