/*
 * Binds one comment row in the profile's chalk list. It looks up the row's views, then sizes the
 * avatar, margins and fonts in proportion to the adapter's screen width. It also wires three click
 * listeners: the avatar opens the sender's profile, and both the text area and its container lead
 * to the reply handler.
 */
package com.dalsario.binge.userProfile;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalsario.binge.R;
import com.dalsario.binge.util.Util_ui;
import com.dalsario.binge.widget.MyEmojiconTextView;

class ChalkCommentViewHolder {
    final UserProfileChalkAdapter adapter;

    TextView titleText;
    MyEmojiconTextView contentText; //content
    TextView timeText;
    ImageView avatarImage;

    public ChalkCommentViewHolder(UserProfileChalkAdapter adapter, View v, int position) {
        this.adapter = adapter;

        // Dimensions use a 320-unit design width, and the multiplication happens before the
        // integer division. For screenWidth 720: 65*720/320 = 146.
        final int avatarW = 65 * adapter.screenWidth / 320;

        //TextView
        titleText = (TextView)v.findViewById(R.id.tv_comment_topic);
        contentText = (MyEmojiconTextView)v.findViewById(R.id.tv_comment_content);
        contentText.setHandleLinkMovement(true);
        timeText = (TextView)v.findViewById(R.id.tv_comment_time);

        //ImageView
        avatarImage = (ImageView)v.findViewById(R.id.iv_comment_avatar);
        ((ImageView)v.findViewById(R.id.iv_comment_islegit)).setVisibility(View.GONE);

        //initial avatar
        final int margin5 = 5 * adapter.screenWidth / 320;
        // The avatar is set to 80% of avatarW, which is 116 px when avatarW is 146.
        Util_ui.getInstance().modifyViewWidthHeight(avatarImage, (int)(avatarW * 0.8), (int)(avatarW * 0.8));

        Util_ui.getInstance().modifyViewMargin(avatarImage, margin5, margin5, margin5, margin5);

        Util_ui.getInstance().adapterView(timeText, adapter.screenWidth, 70, -1);

        // The title gets a fixed hex color that ignores the theme.
        titleText.setTextColor(Color.parseColor("#008FFD"));
        final int titleFontSize = Util_ui.getInstance().getTextSizeWithPix(42, adapter.screenWidth);
        final int fontSize = Util_ui.getInstance().getTextSizeWithPix(28, adapter.screenWidth);

        //initial Text view
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleFontSize);
        // The content text uses the same scaled size as the title (base 42), while the time uses
        // the smaller base 28.
        contentText.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleFontSize);
        timeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);

        //assign listener
        avatarImage.setOnClickListener(new CommentAvatarClickListener(this));

        // The minimum height is 60% of avatarW (87 px at avatarW 146), so a short comment still
        // keeps some height beside the avatar.
        contentText.setMinHeight((int)(avatarW * 0.6));

        // A click anywhere on the text container is forwarded to contentText, so it reaches the
        // same reply handler.
        v.findViewById(R.id.rl_comment_text).setOnClickListener(new CommentTextClickListener(this));

        contentText.setOnClickListener(new CommentReplyClickListener(this));
    }
}
