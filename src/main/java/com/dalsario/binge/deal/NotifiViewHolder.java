/*
 * Holds the views of one notification row and styles them once on creation. It finds the title,
 * content, time and avatar views and sets fixed text colors. It also scales margins, view sizes
 * and text sizes from the adapter's screenWidth, so the same row layout fits different screen
 * widths.
 */
package com.dalsario.binge.deal;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalsario.binge.R;
import com.dalsario.binge.util.Util_ui;
import com.dalsario.binge.widget.MyEmojiconTextView;

class NotifiViewHolder {
    TextView titleView;
    MyEmojiconTextView contentView;
    TextView timeView;
    ImageView avatarView;
    /**
     * Source of screenWidth, from which every size below is derived.
     */
    final AdminNotifiAdapter adapter;


    public NotifiViewHolder(AdminNotifiAdapter adapter, View convertView, int position) {
        this.adapter = adapter;
        titleView = (TextView) convertView.findViewById(R.id.title);
        contentView = (MyEmojiconTextView) convertView.findViewById(R.id.contant);
        timeView = (TextView) convertView.findViewById(R.id.time);
        avatarView = (ImageView) convertView.findViewById(R.id.icon);
        timeView.setTextColor(Color.parseColor("#FF7F00"));
        titleView.setTextColor(Color.parseColor("#007FFF"));
        contentView.setTextColor(Color.WHITE);
        // Five units on a 320-wide basis: a 720-pixel screen gives 720 * 5 / 320 = 11 after
        // integer division.
        int marginSpace = this.adapter.screenWidth * 5 / 320;

        Util_ui.getInstance().modifyViewMargin(this.avatarView, marginSpace, marginSpace, marginSpace, marginSpace);
        // The time view gets 70 with -1 for its second dimension, while the avatar gets 50 by 50.
        Util_ui.getInstance().adapterView(this.timeView, this.adapter.screenWidth, 70, -1);
        Util_ui.getInstance().adapterView(this.avatarView,  this.adapter.screenWidth, 50, 50);


        // The helper returns pixel sizes, which is why each size is applied with COMPLEX_UNIT_PX.
        int smallWordSize = Util_ui.getInstance().getTextSizeWithPix(26, this.adapter.screenWidth);
        int bigWordSize = Util_ui.getInstance().getTextSizeWithPix(42, this.adapter.screenWidth);
        // This 40-unit size is applied to the content text, not to the avatar.
        int avatarSize= Util_ui.getInstance().getTextSizeWithPix(40, this.adapter.screenWidth);
        this.timeView.setTextSize(TypedValue.COMPLEX_UNIT_PX,smallWordSize);
        this.titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX,bigWordSize);
        this.contentView.setTextSize(TypedValue.COMPLEX_UNIT_PX,avatarSize);

    }
}
