package com.dalsario.binge.restoMain;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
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
 * The chalkboard tab of a restaurant page: one comment per row, optionally capped at
 * maxItemCount rows. Restaurant comments show the restaurant's name.
 */
public class RestChalkPinnedListAdapter extends CommentAdapter {

	private RestoFragment fragment;
	private LayoutInflater inflater;
	private int maxItemCount = -1;
	private String adminRestoName;
	int screenWidth, itemPadding;
	CommentAdapter$CommentReplyInterface replyListener;
	/**
	 * The viewer: a restaurant login compares its rid, a user login its uid.
	 */
	boolean isRestoLogin;
	String loginId = "";
	/**
	 * The page's rid, as text.
	 */
	String replyIdText;
	/**
	 * The ids handed to replyListener for "your own comment" and "the restaurant's comment".
	 */
	int limit, offset;

	public RestChalkPinnedListAdapter(RestoFragment fragment, int max,
			CommentAdapter$CommentReplyInterface replyListener, int rid) {
		super(fragment, null, -1, replyListener, null);
		this.fragment = fragment;
		this.maxItemCount = max;
		this.replyListener = replyListener;
		this.replyIdText = rid + "";
		screenWidth = BellaTixApplication.getInstance().screen_w;
		// Rows are sized from a 320-wide design, 50 units tall.
		itemPadding = screenWidth * 50 / 320;
		limit = fragment.chalkPosition;
		offset = fragment.chalkPosAnchor;
		isRestoLogin = BellaTixApplication.getInstance().getRootActivity().isRestoLogin;
		if (isRestoLogin) {
			if (RestoSessionUtil.getSession().getMainLoginInfo() != null)
				loginId = RestoSessionUtil.getSession().getMainLoginInfo().iRid + "";
		} else if (sessionUtil.getSession().isUserLogin()
				&& sessionUtil.getSession().getMainLoginInfo() != null) {
			loginId = sessionUtil.getSession().getMainLoginInfo().iLoginUid;
		}
		inflater = (LayoutInflater) BellaTixApplication.getInstance().getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public void setAdminRestoName(String name) {
		adminRestoName = name;
	}

	/**
	 * -1 shows every comment.
	 */
	public void setMaxItemCount(int max) {
		maxItemCount = max;
	}

	@Override
	public int getCount() {
		int count = super.getCount();
		if (maxItemCount != -1 && maxItemCount < count) {
			count = maxItemCount;
		}
		return count;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ContentData$comment comment = getItem(position);
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.resto_chalk_list_item, null);
			convertView.setTag(new CommentViewHolder(this, convertView, position));
		}
		CommentViewHolder holder = (CommentViewHolder) convertView.getTag();

		if (comment.iReplyUID == 0) {
			holder.contentView.setText(comment.iComment);
		} else {
			String replyName = comment.iReplyName == null ? null : TextUtils.htmlEncode(comment.iReplyName);
			String body = comment.iComment == null ? "" : TextUtils.htmlEncode(comment.iComment);
			holder.contentView.setText(Html.fromHtml(fragment.getString(R.string.string_user_profile_chalk_adapter_11e, replyName) + body));
		}
		holder.infoView.setText(DealUtils.getInstance().UTCtimetoLocalByFormat(comment.iDate, null, "yyyy-MM-dd HH:mm"));

		if (comment.iIsResto == 1) {
			holder.titleView.setTextColor(Color.parseColor("#ED9121"));
			holder.titleView.setText(adminRestoName);
		} else {
			holder.titleView.setTextColor(Color.parseColor("#008FFD"));
			holder.titleView.setText(comment.iSender.iUserName);
		}

		if (comment.iSender.iUserAvatar == null || comment.iSender.iUserAvatar.trim().length() <= 5) {
			LoadPicUtil.loadByResourceId(fragment).load(R.drawable.common_acquiesce_useravar).into(holder.avatarView);
		} else {
			LoadPicUtil.loadByUrl(fragment, comment.iSender.iUserAvatar).into(holder.avatarView);
		}
		holder.avatarView.setTag(R.id.horizontal_item_avatar, comment);
		holder.contentView.setTag(comment);
		return convertView;
	}
}
