/*
 * Handles the comment input box. A back press hides the input and the overlay, clears the hint and
 * resets commentOffset, the reply target, to 0. postApi encodes the message and posts it to the
 * server with the food id, the newest comment id and the reply target. A progress bar shows while
 * the comment screen handles the response.
 */
package com.dalsario.binge.food;
import com.dalsario.binge.R;
import com.dalsario.binge.widget.MyEmojiconEditText;

import android.view.View;

import com.dalsario.binge.api_util.ContentData$comment;
import com.dalsario.binge.api_util.EmojiMapUtil;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.widget.MyEmojiconEditText.backPressListener;

import java.util.HashMap;

class FoodUserCommentInputListener implements MyEmojiconEditText.backPressListener {
    final Food_user_comment userComment;

    FoodUserCommentInputListener(Food_user_comment food_user_comment) {
        userComment = food_user_comment;
    }

    @Override
    public void backButtonPressed() {
        userComment.editContainer.setVisibility(View.GONE);
        userComment.overlayView.setVisibility(View.GONE);
        userComment.editFragment.setEdittextHinit(null);
        userComment.commentOffset = 0;
    }

    @Override
    public void postApi(String s) {
        int i = 0;
        HashMap<String, String> hashmap;

        // lastId is -1 when no comments are loaded. Otherwise it is the id of the first comment in
        // the list, so if comments[0].iId is 57, then lastId is 57.
        if(userComment.comments == null || userComment.comments.size() <= 0 ){
            i = -1;

        }

        else{
            i = ((ContentData$comment) userComment.comments.get(0)).iId;
        }

        // Unicode emoji are mapped first, then the text is Base64-encoded for the request.
        s = commonUtil.base64encode(EmojiMapUtil.replaceUnicodeEmojis(s));
        hashmap = new HashMap<>();
        hashmap.put("fid", userComment.foodId);
        hashmap.put("message", s);
        hashmap.put("lastId", (new StringBuilder(String.valueOf(i))).toString());
        // replyId is 0 after a back press, because backButtonPressed resets commentOffset.
        hashmap.put("replyId", (new StringBuilder(String.valueOf(userComment.commentOffset))).toString());
        userComment.addprogressbar(userComment.rootView, R.id.id_food_user_comment_input_listener_372);
        userComment.iWebUtil.postToServer("postfoodchalk", hashmap, null, true, userComment);
    }
}
