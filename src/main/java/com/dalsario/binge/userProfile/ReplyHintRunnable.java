package com.dalsario.binge.userProfile;

import com.dalsario.binge.R;

class ReplyHintRunnable implements Runnable {
    final CommentReplyListener replyListener;
    private final String replyText;

    ReplyHintRunnable(CommentReplyListener listener, String text) {
        replyListener = listener;
        replyText = text;
    }

    @Override
    public void run() {
        // Clicks the chalk pen, which opens the input without moving the header (the header
        // animation would close the input and drop the reply target), then sets the reply hint
        // using the user's name.
        replyListener.fragment.floatingChalkButton.performClick();
        replyListener.fragment.commentInputFragment.setEdittextHinit(
                replyListener.fragment.getString(R.string.profile_reply_hint, replyText));
    }
}
