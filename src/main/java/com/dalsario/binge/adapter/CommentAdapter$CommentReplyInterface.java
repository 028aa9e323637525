/*
 * Callback that ReplyClickListener uses to hand a comment's id and sender name to the host.
 */
package com.dalsario.binge.adapter;

public interface  CommentAdapter$CommentReplyInterface {
	/*
	 * 回复指定id文章
	 */
	public void replyToMsgId(int id, String user_name);
}
