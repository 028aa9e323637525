/*
 * Handles the comment editor's back press and send for a MenuFood_Comment, writing straight into
 * that fragment's panels and reply state. Sending posts the message, its reply target and the head
 * comment id, and the fragment's didFinishLoading handles the "postmenuchalk" response.
 */
package com.dalsario.binge.dealMenuFood;

import android.view.View;

import com.dalsario.binge.R;
import com.dalsario.binge.api_util.EmojiMapUtil;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.widget.MyEmojiconEditText;

import java.util.HashMap;

class CommentEditorCallback implements
        MyEmojiconEditText.backPressListener {
    final MenuFood_Comment owner;

    CommentEditorCallback(MenuFood_Comment menu_Food_Comment) {
        owner = menu_Food_Comment;
    }

    @Override
    public void backButtonPressed() {
        owner.editorPanel.setVisibility(View.GONE);
        owner.emojiPanel.setVisibility(View.GONE);
        owner.editFragment.setEdittextHinit(null);
        // Zero means the next post is not a reply, the same value the fragment uses when it resets
        // replyToId elsewhere.
        owner.replyToId = 0;
    }

    @Override
    public void postApi(String msgContent) {
        // lastId is the id at the head of commentList, where newly posted comments are inserted,
        // or -1 when the list is empty.
        int replyMsgId = -1;
        if (owner.commentList != null && owner.commentList.size() > 0)
            replyMsgId = owner.commentList.get(0).iId;

        // Emojis are mapped before base64 encoding, and incoming comments are decoded in the
        // opposite order: base64 first, then emoji mapping.
        String encodedMessage = commonUtil
                .base64encode(EmojiMapUtil
                        .replaceUnicodeEmojis(msgContent));
        HashMap<String, String> querypathinfo = new HashMap<String, String>();
        querypathinfo.put("menuId", owner.menuId);
        querypathinfo.put("message", encodedMessage);
        querypathinfo.put("lastId", replyMsgId + "");
        querypathinfo.put("replyId", owner.replyToId + "");
        owner.addprogressbar(owner.rootView, R.id.comment_progress_bar);
        owner.iWebUtil.postToServer("postmenuchalk", querypathinfo, null,
                true, owner);
    }
}
