/*
 * Holds the views of one restaurant comment row, sizes them from the adapter's screenWidth and
 * avatarSize, and wires its click listeners. Taps on the avatar go to AvatarClickListener and taps
 * on the text go to CommentClickListener. Taps on forward_to_user_layout are forwarded to the text
 * view, so both areas act the same way. The listeners read the row's comment from view tags, which
 * this class does not set.
 */
package com.dalsario.binge.restoMain;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalsario.binge.R;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.util.Util_ui;
import com.dalsario.binge.widget.MyEmojiconTextView;

class RestoCommentViewHolder {
    final RestoCommentAdapter adapter;
    MyEmojiconTextView contentView;
    TextView nameView;
    ImageView replyIcon;
    TextView timeView;

    ImageView avatarView;

    public RestoCommentViewHolder(RestoCommentAdapter adapter2, View view, int i) {
        this.adapter = adapter2;
        this.nameView = (TextView) view.findViewById(R.id.comment_user_name);
        this.contentView = (MyEmojiconTextView) view.findViewById(R.id.comment_content);
        this.contentView.setHandleLinkMovement(true);
        this.timeView = (TextView) view.findViewById(R.id.comment_time);
        this.avatarView = (ImageView) view.findViewById(R.id.comment_head_icon);
        this.replyIcon = (ImageView) view.findViewById(R.id.comment_reply);
        commonUtil.setBackgroundBitmap(this.replyIcon, R.drawable.deals_resto_chalk);
        // The avatar is 80% of avatarSize, truncated, so an avatarSize of 100 gives 80. Its
        // margins on each side are screenWidth*5/320, which is 5 at a screenWidth of 320.
        int postAvatarInnerSize = (int) (((double) adapter2.avatarSize) * 0.8d);
        int iize2 = (adapter2.screenWidth * 5) / 320;
        Util_ui.getInstance().modifyViewWidthHeight(this.avatarView, postAvatarInnerSize, postAvatarInnerSize);
        Util_ui.getInstance().modifyViewMargin(this.avatarView, iize2, iize2, iize2, iize2);
        Util_ui.getInstance().adapterView(this.timeView, adapter2.screenWidth, 70, -1);
        Util_ui.getInstance().adapterView(this.replyIcon, adapter2.screenWidth, 52, 14);
        Util_ui.getInstance().modifyViewMargin(this.replyIcon, -1, -1, -1, (adapter2.screenWidth * 5) / 320);
        this.timeView.setTextColor(Color.WHITE);
        int userSize = Util_ui.getInstance().getTextSizeWithPix(42, adapter2.screenWidth);
        // This variable is reused here for the time text size. The avatar was already sized above,
        // so the new value does not affect it.
        postAvatarInnerSize = Util_ui.getInstance().getTextSizeWithPix(28, adapter2.screenWidth);
        // Unit 0 is TypedValue.COMPLEX_UNIT_PX. Name and content share one pixel size, while the
        // time text uses a size built from 28 instead of 42.
        this.nameView.setTextSize(0, (float) userSize);
        this.contentView.setTextSize(0, (float) userSize);
        this.timeView.setTextSize(0, (float) postAvatarInnerSize);
        this.avatarView.setOnClickListener(new AvatarClickListener(this));
        // Content minimum height is 60% of avatarSize, for example 60 for an avatarSize of 100.
        this.contentView.setMinHeight((int) (((double) adapter2.avatarSize) * 0.6d));
        view.findViewById(R.id.forward_to_user_layout).setOnClickListener(new ContentForwardClickListener(this));
        this.contentView.setOnClickListener(new CommentClickListener(this));
    }
}
