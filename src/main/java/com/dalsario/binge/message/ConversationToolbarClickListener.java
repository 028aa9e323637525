/*
 * Handles the compose and edit buttons of the conversation list toolbar. Compose is ignored while
 * editMode is on; otherwise it slides up a new message search fragment. Edit toggles editMode on
 * the fragment and iEditModel on its adapter together, swaps the button background to match, and
 * redraws the list.
 */
package com.dalsario.binge.message;

import android.view.View;

import com.dalsario.binge.R;
import com.dalsario.binge.api_util.commonUtil;

/**
 * 点击事件
 */
class ConversationToolbarClickListener implements View.OnClickListener {
    final EPXConversationListFragment owner;

    ConversationToolbarClickListener(EPXConversationListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case (R.id.convolist_compose):// 点入单聊界面
                if (!owner.editMode) {
                    commonUtil.MobclickAgentSend("mymessagespage_compose", null);
                    EPXMessageSearchFragment searchFrag = EPXMessageSearchFragment
                            .getInstance(owner.toolbarConfig, false, null,
                                    null);
                    owner.toolbarConfig.slideUpNewFragment(searchFrag);
                }
                break;
            case (R.id.convolist_edit):// 编辑键
                commonUtil.MobclickAgentSend("mymessagespage_erase", null);
                // With no conversations, edit mode can only be turned off; when it is already off,
                // only the analytics event is sent.
                if (owner.conversations.size() != 0 || owner.editMode) {
                    // The fragment and adapter flags are always set to the same value, and the
                    // selected icon marks edit mode as on.
                    if (owner.editMode) {
                        commonUtil.setBackgroundBitmap(view, R.drawable.content_add_icon_normal);
                        owner.editMode = false;
                        owner.adapter.iEditModel = false;
                    } else {
                        commonUtil.setBackgroundBitmap(view, R.drawable.content_add_icon_selected);
                        owner.editMode = true;
                        owner.adapter.iEditModel = true;
                    }
                    // notifyDataSetChanged makes the adapter redraw every row with the new
                    // iEditModel value.
                    owner.adapter.notifyDataSetChanged();
                }
                break;
        }

    }
}
