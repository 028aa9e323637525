/*
 * Holds the views of one chat row, which contains both a left-side and a right-side layout. The
 * constructor looks up each view from the inflated row and scales sizes and text sizes from the
 * adapter's screenWidth through Util_ui. It also wires the left retry view to a
 * FailedSendRetryListener, which reads back through this holder's adapter. Only the left side has
 * a status icon, a retry view and a refresh icon.
 */
package com.dalsario.binge.message;

import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalsario.binge.R;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.thirdpartylibrary.AutoResizeTextView;
import com.dalsario.binge.util.Util_ui;
import com.dalsario.binge.widget.MyEmojiconTextView;

/**
 * ui绘制类
 */
class ChatMessageViewHolder {
    /**
     * The adapter this holder was built for; FailedSendRetryListener reads its messages,
     * failedSendListener and tag through this field.
     */
    final EPXMessageChatAdapter adapter;
    View rightRow;
    View rightFrame;
    MyEmojiconTextView rightMessage;
    TextView rightTimeText;
    MyEmojiconTextView rightSubtitle;
    ImageView rightAvatar;
    AutoResizeTextView rightName;
    View leftRow;
    View leftFrame;
    MyEmojiconTextView leftMessage;
    MyEmojiconTextView leftSubtitle;
    ImageView leftAvatar;
    ImageView leftStatusIcon;
    AutoResizeTextView leftName;
    View leftRetryView;
    TextView leftTimeText;

    public ChatMessageViewHolder(EPXMessageChatAdapter adapter, View convertView) {
        this.adapter = adapter;
        leftRow = convertView.findViewById(R.id.epx_msg_chat_row_left);
        Util_ui.getInstance().adapterView(leftRow, adapter.screenWidth, 250, -1);
        // The message text is looked up inside leftRow, not in convertView, because the right row
        // uses the same id epx_msg_text; a search of the whole convertView could return the other
        // side's view.
        leftMessage = (MyEmojiconTextView) leftRow
                .findViewById(R.id.epx_msg_text);
        leftFrame = convertView.findViewById(R.id.epx_msg_frame_left);
        leftSubtitle = (MyEmojiconTextView) convertView
                .findViewById(R.id.epx_msg_subtitle_left);
        leftName = (AutoResizeTextView) convertView
                .findViewById(R.id.epx_chat_list_name_left);
        View avatar = convertView
                .findViewById(R.id.epx_chat_avatar_layout_left);
        // Both avatar frames get the default profile drawable as background; the avatar ImageView
        // inside each frame is looked up and sized separately.
        commonUtil.setBackgroundBitmap(avatar, R.drawable.male_userprofile_img_normal);
        Util_ui.getInstance().adapterView(avatar, adapter.screenWidth, 64, 66);
        leftAvatar = (ImageView) convertView
                .findViewById(R.id.epx_chat_avatar_view_left);
        Util_ui.getInstance().adapterView(leftAvatar, adapter.screenWidth, 55, 57);
        leftStatusIcon = (ImageView) convertView
                .findViewById(R.id.epx_msg_statusicon_left);
        Util_ui.getInstance().adapterView(leftStatusIcon, adapter.screenWidth, 14, 8);
        leftRetryView = (View) convertView
                .findViewById(R.id.epx_msg_failed_resend_wrapper);
        Util_ui.getInstance().adapterView(leftRetryView, adapter.screenWidth, 25, -1);

        ImageView refresh = (ImageView) convertView.findViewById(R.id.epx_msg_refresh_icon);
        Util_ui.getInstance().adapterView(refresh, adapter.screenWidth, 20, 20);
        leftTimeText = (TextView) convertView
                .findViewById(R.id.epx_msg_time_left);
        // The retry click finds its message through the view's tag, so whatever binds this row
        // must set leftRetryView's tag to the message position.
        leftRetryView.setOnClickListener(new FailedSendRetryListener(this));
        // The minimum height scales 38 units of a 320-wide layout to the real width with integer
        // division: a screenWidth of 1080 gives 38*1080/320 = 128.
        leftRow.setMinimumHeight(38 * adapter.screenWidth / 320);
        leftSubtitle.setMinimumHeight(38 * adapter.screenWidth / 320);
        // The three text sizes are computed once and shared by both sides: 42 for message text, 35
        // for subtitle and time, and 30 for the name.
        int chatMsgSize = Util_ui.getInstance().getTextSizeWithPix(42, adapter.screenWidth);
        int finalChatSize = Util_ui.getInstance().getTextSizeWithPix(35, adapter.screenWidth);
        //user name 字体大小
        int chatTimeSize=Util_ui.getInstance().getTextSizeWithPix(30, adapter.screenWidth);
        leftMessage.setTextSize(TypedValue.COMPLEX_UNIT_PX, chatMsgSize);
        leftSubtitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, finalChatSize);
        leftTimeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, finalChatSize);
        leftName.setTextSize(TypedValue.COMPLEX_UNIT_PX, chatTimeSize);
        rightRow = convertView.findViewById(R.id.epx_msg_chat_row_right);
        Util_ui.getInstance().adapterView(rightRow, adapter.screenWidth, 250, -1);
        // This uses the same in-row lookup as the left side; the right side gets no retry
        // listener.
        rightMessage = (MyEmojiconTextView) rightRow
                .findViewById(R.id.epx_msg_text);
        rightFrame = convertView.findViewById(R.id.epx_msg_frame_right);
        rightSubtitle = (MyEmojiconTextView) convertView
                .findViewById(R.id.epx_msg_subtitle_right);
        rightName = (AutoResizeTextView) convertView
                .findViewById(R.id.epx_chat_list_name_right);
        avatar = convertView
                .findViewById(R.id.epx_chat_avatar_layout_right);
        commonUtil.setBackgroundBitmap(avatar, R.drawable.male_userprofile_img_normal);
        Util_ui.getInstance().adapterView(avatar, adapter.screenWidth, 64, 66);
        rightAvatar = (ImageView) convertView
                .findViewById(R.id.epx_chat_avatar_view_right);
        Util_ui.getInstance().adapterView(rightAvatar, adapter.screenWidth, 55, 57);
        rightTimeText = (TextView) convertView
                .findViewById(R.id.epx_msg_time_right);
        rightRow.setMinimumHeight(38 * adapter.screenWidth / 320);
        rightSubtitle.setMinimumHeight(38 * adapter.screenWidth / 320);
        rightMessage.setTextSize(TypedValue.COMPLEX_UNIT_PX, chatMsgSize);
        rightSubtitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, finalChatSize);
        rightTimeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, finalChatSize);
        rightName.setTextSize(TypedValue.COMPLEX_UNIT_PX, chatTimeSize);
    }
}
