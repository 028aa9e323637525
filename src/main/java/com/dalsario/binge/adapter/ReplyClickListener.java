/*
 * Handles taps on a comment's text by reading the comment from the view's tag and passing its id
 * and sender name to the adapter's reply listener.
 */
package com.dalsario.binge.adapter;
import com.dalsario.binge.R;

import android.view.View;

import com.dalsario.binge.api_util.ContentData$comment;
import com.dalsario.binge.api_util.commonUtil;

class ReplyClickListener implements View.OnClickListener {
	final CommentHolder holder;
	public ReplyClickListener(final CommentHolder cHolder) {
		holder=cHolder;
	}
	@Override
	public void onClick(View v) {
		if (holder.adapter.replyListener != null && v.getTag() != null) {
			ContentData$comment comm = (ContentData$comment) v.getTag();
			// The sender uid is turned into a string and compared with currentUid. A match shows a
			// toast instead of starting a reply, so users cannot reply to their own comment.
			if ((comm.iSender.iUid + "").equalsIgnoreCase(holder.adapter.currentUid)) {
				commonUtil.showToast(holder.adapter.fragment.getString(R.string.string_comment_click_listener_11f));
			} else {
				holder.adapter.replyListener.replyToMsgId(comm.iId, comm.iSender.iUserName);
			}
		}
	}
}
