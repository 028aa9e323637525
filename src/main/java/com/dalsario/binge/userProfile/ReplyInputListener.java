/*
 * Handles the profile comment input. The back key hides the container and overlay, clears the hint
 * and resets chalkReplyIndex. A send shows the progress bar and posts the message to
 * postprofilechalk, with the fragment as the callback.
 */
package com.dalsario.binge.userProfile;

import android.view.View;

import com.dalsario.binge.api_util.EmojiMapUtil;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.widget.MyEmojiconEditText;

import java.util.HashMap;

class ReplyInputListener implements MyEmojiconEditText.backPressListener {
    final EPXUserProfileFragment fragment;

    ReplyInputListener(EPXUserProfileFragment fragment) {
        this.fragment = fragment;
    }

    public void backButtonPressed() {
        fragment.inputContainer.setVisibility(View.GONE);
        fragment.inputOverlay.setVisibility(View.GONE);
        fragment.commentInputFragment.setEdittextHinit(null);
        // Clears the position stored by CommentReplyListener, which postApi otherwise sends as
        // replyId.
        fragment.chalkReplyIndex = 0;
    }

    public void postApi(String message) {
        // id of the last loaded chalk message, or -1 if there is none
        int index = -1;
        if (fragment.chalkAdapter.getAdapteData() != null) {
            index = fragment.chalkAdapter.getAdapteData().size();
            if (index > 0) {
                // Example: if the last of three loaded items has iId 57, lastId is 57; an empty or
                // null list sends -1.
                index = fragment.chalkAdapter.getAdapteData().get(index - 1).iId;
            } else {
                index = -1;
            }
        }
        // Emojis are replaced through EmojiMapUtil before base64 encoding, and the encoded text is
        // what the server receives.
        String mixed = commonUtil.base64encode(EmojiMapUtil.replaceUnicodeEmojis(message));
        HashMap params = new HashMap();
        params.put("uid", fragment.userId);
        params.put("lastId", (new StringBuilder()).append(index).toString());
        params.put("message", mixed);
        // chalkReplyIndex holds the list position that CommentReplyListener stored, or 0 after the
        // back key.
        params.put("replyId", (new StringBuilder()).append(fragment.chalkReplyIndex).toString());
        fragment.setProgressbarVisibility(true);
        fragment.iWebUtil.postToServer("postprofilechalk", params, null, true, fragment);
    }
}
