/*
 * Opens the editor for a reply. performClick runs the input bar's network and login checks, then
 * the hint is set to a resource string formatted with the replied-to nickname.
 */
package com.dalsario.binge.dealMenuFood;
import com.dalsario.binge.R;

class ReplyTextRunnable implements Runnable {
    final CommentReplyListener listener;
    private final String replyText;

    ReplyTextRunnable(CommentReplyListener commentReplyListener, String text) {
        listener = commentReplyListener;
        replyText = text;
    }

    @Override
    public void run() {
        listener.owner.inputBarView.performClick();
        listener.owner.editFragment.setEdittextHinit(listener.owner.getString
                (R.string.string_resto_reply_runnable_120, replyText));
    }
}
