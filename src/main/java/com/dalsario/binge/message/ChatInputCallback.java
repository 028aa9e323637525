/*
 * Receives callbacks from the chat's emoji edit text. A back press hides the input container and
 * touch area. postApi logs an analytics event and converts Unicode emojis with EmojiMapUtil. It
 * then builds a recipient from the owner fragment's other-user id, avatar and name, and hands the
 * text and recipient to the messaging database to post.
 */
package com.dalsario.binge.message;
import com.dalsario.binge.api_util.ContentData$SubUser;

import android.view.View;

import com.dalsario.binge.api_util.ContentData;
import com.dalsario.binge.api_util.EmojiMapUtil;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.widget.MyEmojiconEditText;
import com.dalsario.commonlibrary.basicsUtil.LogUtils;

/**
 *   发送消息的回调
 */
class ChatInputCallback implements MyEmojiconEditText.backPressListener {
    final EPXMessageListFragment owner;

    ChatInputCallback(EPXMessageListFragment epxMessageListFragment) {

        this.owner = epxMessageListFragment;
    }

    @Override
    public void backButtonPressed() {
        owner.inputContainer.setVisibility(View.GONE);
        owner.touchArea.setVisibility(View.GONE);
    }

    @Override
    public void postApi(String message) {
        commonUtil.MobclickAgentSend("mymessagespage_chattingpage_send", null);
        String replacedUnicode = EmojiMapUtil.replaceUnicodeEmojis(message);
        // The recipient is rebuilt on every send from the fragment's current fields, so it
        // reflects whatever otherUserId holds at that moment.
        ContentData$SubUser tUser = new ContentData$SubUser(new ContentData());
        tUser.iUid = owner.otherUserId;
        tUser.iUserAvatar = owner.otherAvatarUrl;
        tUser.iUserName = owner.otherUserName;
        LogUtils.d(owner.logTag, "POsting new message");
        owner.messagingDatabase.postNewMesage(replacedUnicode, tUser, true);
    }
}
