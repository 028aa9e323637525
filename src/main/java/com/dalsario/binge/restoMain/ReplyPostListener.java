/*
 * Connects the emoji input's callbacks to RestoComment. Back hides the input and clears the reply
 * target. postApi sends a new comment as a "postrestochalk" request. That request carries the
 * restaurant id, the last loaded comment id, the encoded message and RestoComment.replyPosition,
 * which CommentReplyHandler sets.
 */
package com.dalsario.binge.restoMain;
import com.dalsario.binge.widget.MyEmojiconEditText;

import android.view.View;

import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.R;
import com.dalsario.binge.api_util.ContentData$comment;
import com.dalsario.binge.api_util.EmojiMapUtil;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.widget.MyEmojiconEditText.backPressListener;

import java.util.HashMap;

class ReplyPostListener implements MyEmojiconEditText.backPressListener {
    final RestoComment comment;

    ReplyPostListener(RestoComment instance) {
        this.comment = instance;
    }

    @Override
    public void backButtonPressed() {
        this.comment.inputContainer.setVisibility(View.GONE);
        this.comment.overlayView.setVisibility(View.GONE);
        this.comment.inputFragment.setEdittextHinit(null);
        // Resetting replyPosition to 0 means the next post is not a reply unless a comment is
        // chosen again.
        this.comment.replyPosition = 0;
    }

    @Override
    public void postApi(String str) {
        int iId;
        int size;
        // Same cursor rule as LoadMoreCommentsRunnable: -1 when the list is null or empty,
        // otherwise the last comment's iId.
        if (this.comment.myArrayAdapter.getAdapteData() != null) {
            iId = -1;
            size = this.comment.myArrayAdapter.getAdapteData().size();
            if (size > 0) {
                iId = ((ContentData$comment) this.comment.myArrayAdapter.getAdapteData().get(size - 1)).iId;
            }
        } else {
            iId = -1;
        }
        // Unicode emoji are mapped through EmojiMapUtil first, then the result is Base64-encoded
        // before it goes into the request.
        str = commonUtil.base64encode(EmojiMapUtil.replaceUnicodeEmojis(str));
        HashMap<String, String> data = new HashMap<String, String>();
        data.put("rid", this.comment.restoId + "");
        data.put("lastId", iId + "");
        data.put("message", str);
        data.put("replyId", this.comment.replyPosition + "");
        // The progress bar is added under reply_root_view before the request is sent.
        this.comment.addprogressbar(this.comment.rootView, R.id.reply_root_view);
        // The two calls differ only in the fourth argument: "2" for a restaurant login and "1"
        // otherwise.
        if (BellaTixApplication.getInstance().getRootActivity().isRestoLogin) {
            this.comment.iWebUtil.postToServer("postrestochalk", data, null, "2", true, "", true, this.comment);
        } else {
            this.comment.iWebUtil.postToServer("postrestochalk", data, null, "1", true, "", true, this.comment);
        }
    }
}
