/*
 * Run by CommentReplyHandler 5 ms after a reply target is chosen. It clicks RestoComment's
 * sendButton, then sets the input hint from a string resource formatted with the target's user
 * name.
 */
package com.dalsario.binge.restoMain;
import com.dalsario.binge.R;

class ReplyHintRunnable implements Runnable {
    final CommentReplyHandler handler;
    private final String text;

    ReplyHintRunnable(CommentReplyHandler handler2, String str) {
        this.handler = handler2;
        this.text = str;
    }

    @Override
    public void run() {
        this.handler.comment.sendButton.performClick();
        this.handler.comment.inputFragment.setEdittextHinit(this.handler.comment.getString(R.string.string_resto_reply_runnable_120, new Object[]{this.text}));
    }
}
