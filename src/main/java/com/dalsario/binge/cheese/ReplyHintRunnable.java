/*
 * Runs the delayed part of a reply: it clicks the owner's input trigger to open the editor, then
 * sets the edit hint to the reply string formatted with the commenter's name.
 */
package com.dalsario.binge.cheese;

import com.dalsario.binge.R;

class ReplyHintRunnable implements Runnable{
    private final CommentReplyListener parent;
    private final String replyText;

    ReplyHintRunnable(
            CommentReplyListener commentReplyListener, String aName) {
        this.parent = commentReplyListener;
        this.replyText = aName;
    }

    @Override
    public void run() {
        this.parent.owner.inputTriggerView.performClick();
        this.parent.owner.editFragment.setEdittextHinit(this.parent.owner.getString(R.string.reply,
                this.replyText));
    }
}
