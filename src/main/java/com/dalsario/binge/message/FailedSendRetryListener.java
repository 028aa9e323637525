/*
 * Click handler for a row's retry view. It maps the view's tag, an Integer position, to the entry
 * in the adapter's messages and passes that entry to the adapter's failedSendListener.
 */
package com.dalsario.binge.message;
import com.dalsario.binge.api_util.ContentData$epxmessage;

import android.view.View;

import com.dalsario.binge.api_util.ContentData;
import com.dalsario.commonlibrary.basicsUtil.LogUtils;

/**
 * 点击事件
 */
class FailedSendRetryListener implements View.OnClickListener {
    final ChatMessageViewHolder holder;

    FailedSendRetryListener(ChatMessageViewHolder holder) {



        this.holder=holder;
    }

    @Override
    public void onClick(View v) {
            // A missing tag or a missing listener makes the click do nothing.
            if (v.getTag() == null
                    || holder.adapter.failedSendListener == null) {
                return;
            }
            int position = (Integer) v.getTag();
        LogUtils.i(holder.adapter.tag, "failed postion===="+position);
            ContentData$epxmessage msg = (ContentData$epxmessage) holder.adapter.messages.get(position);
            holder.adapter.failedSendListener.failedSendMsg(msg);
        }
    }
