/*
 * Posts a new comment or reply for a say-cheese and handles dismissing the emoji edit box. On back
 * press the edit container and overlay are hidden and the reply target is reset. On post the text
 * has its emojis replaced, is base64-encoded and is sent as "postsaycheesechalk" together with the
 * id of the first loaded comment.
 */
package com.dalsario.binge.cheese;
import com.dalsario.binge.R;

import android.view.View;

import com.dalsario.binge.api_util.EmojiMapUtil;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.widget.MyEmojiconEditText;

import java.util.HashMap;

class CommentPostListener implements MyEmojiconEditText.backPressListener {
    final Saycheese_detail_comlike owner;

    CommentPostListener(Saycheese_detail_comlike aSaycheese_detail_comlike) {
        this.owner = aSaycheese_detail_comlike;
    }

    @Override
    public void backButtonPressed(){
        this.owner.editContainer.setVisibility(View.GONE);
        this.owner.overlayView.setVisibility(View.GONE);
        this.owner.editFragment.setEdittextHinit(null);
        // Resetting replyIndex to 0 clears the target set by CommentReplyListener, so it is not
        // carried into a later post.
        this.owner.replyIndex = 0;
    }

    @Override
    public void postApi(String aPostData){
        // lastId is sent as -1 when no comments are loaded; otherwise it is the id of the comment
        // at index 0.
        int tempLast = -1;
        if (this.owner.comments != null && this.owner.comments.size() > 0) {
            tempLast = this.owner.comments.get(0).iId;
        }
        String tempPostString = commonUtil.base64encode(EmojiMapUtil.replaceUnicodeEmojis(aPostData));
        HashMap<String, String> tempParams = new HashMap<String, String>();
        tempParams.put("saycheese_id", this.owner.saycheeseId);
        tempParams.put("message", tempPostString);
        tempParams.put("lastId", tempLast + "");
        tempParams.put("replyId", this.owner.replyIndex + "");
        this.owner.addprogressbar(this.owner.rootView, R.id.saycheese_detail_layoutbg);
        this.owner.iWebUtil.postToServer("postsaycheesechalk", tempParams, null, true, this.owner);
    }
}
