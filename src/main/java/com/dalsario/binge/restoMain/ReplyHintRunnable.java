package com.dalsario.binge.restoMain;

class ReplyHintRunnable implements Runnable {
    final CommentReplyHandler handler;
    private final String text;

    ReplyHintRunnable(CommentReplyHandler handler2, String str) {
        this.handler = handler2;
        this.text = str;
    }

    @Override
    public void run() {
        // Taps sendButton, then sets the input hint formatted with the target user name.
        this.handler.comment.sendButton.performClick();
        this.handler.comment.inputFragment.setEdittextHinit(this.handler.comment.getString(2131165472, new Object[]{this.text}));
    }
}
