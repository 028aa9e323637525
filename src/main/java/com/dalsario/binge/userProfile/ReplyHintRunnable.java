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
        // Clicks the send button to open the input, then sets the reply hint using the user's
        // name.
        replyListener.fragment.sendChalkButton.performClick();
        replyListener.fragment.commentInputFragment.setEdittextHinit(
                replyListener.fragment.getString(R.string.profile_reply_hint, replyText));
    }
}
