/*
 * Reply callback from the comment adapter: it stores the target message id in commentOffset, which
 * postApi sends as replyId, then posts a ReplyTextPoster 5 ms later.
 */
package com.dalsario.binge.food;

import com.dalsario.binge.adapter.CommentAdapter$CommentReplyInterface;

class FoodUserCommentReplyListener implements CommentAdapter$CommentReplyInterface {
    final Food_user_comment userComment;

    FoodUserCommentReplyListener(Food_user_comment food_user_comment) {
        userComment = food_user_comment;
    }

    @Override
    public void replyToMsgId(int i, String s) {
        userComment.commentOffset = i;
        userComment.rootView.postDelayed(new ReplyTextPoster(this, s), 5L);
    }
}
