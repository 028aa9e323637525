/*
 * Acts on the choice made in the failed-message menu. Positions follow the order in which
 * FailedSendMenuListener adds its items: 0 deletes, 1 resends and 2 cancels, and each of them
 * dismisses the dialog.
 */
package com.dalsario.binge.message;
import com.dalsario.binge.api_util.ContentData$epxmessage;
import com.dalsario.binge.api_util.ContentData$SubUser;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import com.dalsario.binge.api_util.ContentData;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.commonlibrary.basicsUtil.LogUtils;

class FailedSendMenuItemListener implements AdapterView.OnItemClickListener {

    /**
     * The FailedSendMenuListener that built the menu; owner.owner is the message list fragment
     * whose database and other-user fields are used.
     */
    final FailedSendMenuListener owner;
    private final ContentData$epxmessage entity;
    private final AlertDialog photoLibraryMenuPopup;

    FailedSendMenuItemListener(FailedSendMenuListener failedSendMenuListener, ContentData$epxmessage entity, AlertDialog photoLibraryMenuPopup) {
        this.owner=failedSendMenuListener;
        this.entity=entity;
        this.photoLibraryMenuPopup=photoLibraryMenuPopup;

    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
        if (pos == 0) {// 刪除

            LogUtils.d(owner.owner.logTag, "entity.iRandomString=="+entity.iRandomString);
            // Deletion is keyed by the message's iRandomString, not by its iId.
            owner.owner.messagingDatabase.deleteMessage(entity.iRandomString);
            photoLibraryMenuPopup.dismiss();
        } else if (pos == 1) {// 重发
            commonUtil.MobclickAgentSend("mymessagespage_chattingpage_resend", null);
            ContentData$SubUser tUser = new ContentData$SubUser(new ContentData());
            tUser.iUid = owner.owner.otherUserId;
            tUser.iUserAvatar = owner.owner.otherAvatarUrl;
            tUser.iUserName = owner.owner.otherUserName;
            LogUtils.d(owner.owner.logTag, "POsting new message");
            // Resend posts the failed text again as a new message to the current other user. It
            // takes the same path as ChatInputCallback.postApi but skips the emoji conversion, and
            // it does not remove the failed entry.
            owner.owner.messagingDatabase.postNewMesage(entity.iMessage, tUser, true);
            photoLibraryMenuPopup.dismiss();
        } else if (pos == 2) {// 取消
            photoLibraryMenuPopup.dismiss();
        }
    }
}
