/*
 * Handles the comment editor's back press and send request for the restaurant page's chalk board.
 * Back hides the edit and input containers, clears the hint and resets replyIndex to 0, so the
 * next post is not sent as a reply. postApi sends the typed text with the id of the last loaded
 * comment and the current replyIndex, and hands the response to the fragment.
 */
package com.dalsario.binge.restoMain;
import com.dalsario.binge.R;
import com.dalsario.binge.api_util.ContentData$comment;

import android.view.View;

import com.dalsario.binge.api_util.ContentData;
import com.dalsario.binge.api_util.EmojiMapUtil;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.widget.MyEmojiconEditText;

import java.util.HashMap;
import java.util.List;

class RestoCommentInputListener implements MyEmojiconEditText.backPressListener
{
    final RestoFragment fragment;

    RestoCommentInputListener(RestoFragment paramRestoFragment)
    {
        this.fragment = paramRestoFragment;
    }

    public void backButtonPressed()
    {
        this.fragment.editContainer.setVisibility(View.GONE);
        this.fragment.inputContainer.setVisibility(View.GONE);
        this.fragment.editFragment.setEdittextHinit(null);
        this.fragment.replyIndex = 0;
    }

    public void postApi(String paramString)
    {
        // lastId is the iId of the last comment in the adapter list, or -1 when the list is null
        // or empty. With three comments whose last iId is 57, it is sent as "57".
        int i = -1;
        if (this.fragment.chalkAdapter.getAdapteData() != null)
        {
            int j = this.fragment.chalkAdapter.getAdapteData().size();
            if (j > 0)
            {
                List<ContentData$comment> localObject = this.fragment.chalkAdapter.getAdapteData();
                j--;
                i = ((ContentData$comment)localObject.get(j)).iId;
            }
        }
        // EmojiMapUtil first maps the Unicode emojis, then the whole text is Base64-encoded for
        // the message field.
        String str = commonUtil.base64encode(EmojiMapUtil.replaceUnicodeEmojis(paramString));

        this.fragment.addprogressbar(this.fragment.rootView, R.id.id_resto_comment_input_listener_750);
        // Both branches send the same four parameters. They differ only in the fourth argument to
        // postToServer: "2" for a restaurant login and "1" otherwise.
        if (this.fragment.toolbarConfig.getRoot().isRestoLogin)
        {
            HashMap<String,String> aparamsMap = new HashMap<>();
            aparamsMap.put("rid", "" + fragment.resto.iId);
            aparamsMap.put("lastId",i+ "");
            aparamsMap.put("message",str);
            aparamsMap.put("replyId",fragment.replyIndex+ "");
            this.fragment.iWebUtil.postToServer("postrestochalk", aparamsMap, null, "2", true, "", true, this.fragment);
        }
        else
        {
            HashMap<String,String> aparamsMap = new HashMap<>();
            aparamsMap.put("rid", "" + fragment.resto.iId);
            aparamsMap.put("lastId",i+ "");
            aparamsMap.put("message",str);
            aparamsMap.put("replyId",fragment.replyIndex+ "");
            this.fragment.iWebUtil.postToServer("postrestochalk", aparamsMap, null, "1", true, "", true, this.fragment);
        }
    }
}
