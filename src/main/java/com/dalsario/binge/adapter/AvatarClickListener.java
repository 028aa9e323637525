/*
 * Handles taps on a comment's avatar by reading the comment that CommentAdapter.getView stored on
 * the avatar under the R.id.comment_avatar_id key. It then asks the root activity to push the
 * "userprofile" fragment for the sender's uid.
 */
package com.dalsario.binge.adapter;

import android.os.Bundle;
import android.view.View;

import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.R;
import com.dalsario.binge.api_util.ContentData$comment;

class AvatarClickListener implements View.OnClickListener {
	final CommentHolder holder;
	public AvatarClickListener(final CommentHolder cHolder) {
		holder=cHolder;
	}
	@Override
	public void onClick(View v) {
		if(v.getTag(R.id.comment_avatar_id) != null){
			ContentData$comment comm = (ContentData$comment) v.getTag(R.id.comment_avatar_id);
			// Comments with iIsResto equal to 1 open no profile, so the tap is ignored.
			if (comm.iIsResto==1) {//不跳转
				return;
			}
			Bundle args = new Bundle();
			args.putString("uid", comm.iSender.iUid + "");
			BellaTixApplication.getInstance().getRootActivity()
			.pushToRightNewFragmentByName("userprofile", args);
		}
		
	}
}
