/*
 * Delayed step of a reply: it clicks the write button, which opens the input box when online and
 * logged in. Then it sets the input hint from a string resource formatted with the given text.
 */
package com.dalsario.binge.food;
import com.dalsario.binge.R;

class ReplyTextPoster implements Runnable {
    final FoodUserCommentReplyListener replyListener;
    private final String text;

    ReplyTextPoster(FoodUserCommentReplyListener foodUserCommentReplyListener, String text) {
        this.replyListener = foodUserCommentReplyListener;
        this.text = text;
    }

    @Override
    public void run() {
        replyListener.userComment.writeButton.performClick();
        replyListener.userComment.editFragment.setEdittextHinit(replyListener.userComment.getString(R.string.string_resto_reply_runnable_120, text));
    }
}
