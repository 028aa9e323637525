/*
 * Forwards taps on a comment row's text layout to the comment text view, so the reply click
 * handling is reused.
 */
package com.dalsario.binge.adapter;

import android.view.View;

class TextClickListener implements View.OnClickListener {
	final CommentHolder holder;
	public TextClickListener(final CommentHolder cHolder) {
		holder=cHolder;
	}
	@Override
	public void onClick(View v) {
		holder.commentText.performClick();
		
	}
}
