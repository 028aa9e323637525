/*
 * Holds the views of one comment row and sets them up once. Sizes, margins and text sizes are
 * scaled from the adapter's screen width and item padding. Three listeners connect the avatar, the
 * row and the text to the comment click handlers in this package, and row taps end in the same
 * reply logic as text taps.
 */
package com.dalsario.binge.restoMain;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalsario.binge.R;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.util.Util_ui;
import com.dalsario.binge.widget.MyEmojiconTextView;

class CommentViewHolder {
    final RestChalkPinnedListAdapter adapter;
    TextView titleView;
    MyEmojiconTextView contentView;
    TextView infoView;
    ImageView avatarView;
    ImageView replyIconView;

    public CommentViewHolder(RestChalkPinnedListAdapter adapter, View view, int position) {
        this.adapter = adapter;
        titleView = (TextView) view.findViewById(R.id.horizontal_item_comment_name);
        contentView = (MyEmojiconTextView) view.findViewById(R.id.horizontal_item_comment_txt);
        contentView.setHandleLinkMovement(true);
        infoView = (TextView) view.findViewById(R.id.horizontal_item_time_txt);
        avatarView = (ImageView) view.findViewById(R.id.horizontal_item_avatar);
        replyIconView = (ImageView) view.findViewById(R.id.horizontal_item_reply);
        commonUtil.setBackgroundBitmap(replyIconView, R.drawable.comment_icon);

        // The avatar is a square 80% of itemPadding, truncated: with itemPadding 100 it is 80 px.
        // Its four margins are each 5/320 of the screen width, which is 10 px on a 640-px screen.
        int avatarWidth = (int) (adapter.itemPadding * 0.8);
        int avatarMargin = adapter.screenWidth * 5 / 320;
        Util_ui.getInstance().modifyViewWidthHeight(avatarView, avatarWidth, avatarWidth);
        Util_ui.getInstance().modifyViewMargin(avatarView, avatarMargin, avatarMargin, avatarMargin, avatarMargin);
        Util_ui.getInstance().adapterView(infoView, adapter.screenWidth, 70, LayoutParams.MATCH_PARENT);
        Util_ui.getInstance().adapterView(replyIconView, adapter.screenWidth, 52, 14);
        // 预留设置位置 -1代表不修改默认属性
        Util_ui.getInstance().modifyViewMargin(replyIconView, -1, -1, -1, adapter.screenWidth * 5 / 320);
        infoView.setTextColor(Color.WHITE);

        // The name and content share one text size derived from 42, and the time text uses 28.
        // Both are scaled to the screen width and applied as raw pixels, so no sp or dp conversion
        // is added on top.
        int commentTextSize = Util_ui.getInstance().getTextSizeWithPix(42, adapter.screenWidth);
        int timeTextSize = Util_ui.getInstance().getTextSizeWithPix(28, adapter.screenWidth);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, commentTextSize);
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_PX, commentTextSize);
        infoView.setTextSize(TypedValue.COMPLEX_UNIT_PX, timeTextSize);
        avatarView.setOnClickListener(new CommentAvatarClickListener(this));
        // The content keeps a minimum height of 60% of itemPadding even for short text.
        contentView.setMinHeight((int) (adapter.itemPadding * 0.6));
        // The row layout forwards its clicks to contentView, and the next line gives contentView
        // the reply handler, so both paths reach the same logic.
        view.findViewById(R.id.horizontal_item_comment_layout).setOnClickListener(new CommentContentClickListener(this));
        contentView.setOnClickListener(new CommentReplyClickListener(this));
    }
}
