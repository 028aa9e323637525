/*
 * Handles clicks on a comment's avatar. It reads the comment stored as a view tag and opens the
 * sender's user profile screen.
 */
package com.dalsario.binge.restoMain;

import android.os.Bundle;
import android.view.View;

import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.R;
import com.dalsario.binge.api_util.ContentData$comment;

class CommentAvatarClickListener implements android.view.View.OnClickListener {
	final CommentViewHolder holder;

	CommentAvatarClickListener(CommentViewHolder holder) {
		this.holder = holder;

	}

	@Override
	public void onClick(View v) {
		if (v.getTag(R.id.horizontal_item_avatar) != null) {
			ContentData$comment comment = (ContentData$comment) v.getTag(R.id.horizontal_item_avatar);
			// Comments whose iIsResto is 1 open nothing. Any other sender's profile is pushed,
			// with the uid passed as a decimal string under "uid".
			if (comment.iIsResto != 1) {
				Bundle bundle = new Bundle();
				bundle.putString("uid", new StringBuilder(String.valueOf(comment.iSender.iUid)).toString());
				BellaTixApplication.getInstance().getRootActivity().pushToRightNewFragmentByName("userprofile", bundle);

			}
		}
	}
}
