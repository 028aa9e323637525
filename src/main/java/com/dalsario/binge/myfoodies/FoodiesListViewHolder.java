/*
 * Looks up and sizes the views of one follow-list row when the holder is created, scaling every
 * dimension from adapter.screenWidth through Util_ui. Unlike the block-list holder, it attaches no
 * listeners and only stores the views for later binding.
 */
package com.dalsario.binge.myfoodies;

import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalsario.binge.R;
import com.dalsario.binge.util.Util_ui;

class FoodiesListViewHolder {
    final FoodiesListAdpter adapter;
    ImageView avatar, badge;
    TextView nameView, timeView, contentView;

    public FoodiesListViewHolder(FoodiesListAdpter adapter, View itemRootView) {
        this.adapter = adapter;
        ImageView userItemImgView = (ImageView) itemRootView.findViewById(R.id.user_item_imgview);
        Util_ui.getInstance().adapterView(userItemImgView, adapter.screenWidth, 290, 62);
        avatar = (ImageView) itemRootView.findViewById(R.id.avatar);
        nameView = (TextView) itemRootView.findViewById(R.id.name);
        timeView = (TextView) itemRootView.findViewById(R.id.time);
        contentView = (TextView) itemRootView.findViewById(R.id.content);
        badge = (ImageView) itemRootView.findViewById(R.id.badge);
        Util_ui.getInstance().adapterView(avatar, adapter.screenWidth, 50, 50);
        // All four margins scale from a 320 base. On a 720 px wide screen, 8 * 720 / 320 = 18 and
        // 5 * 720 / 320 = 11, because integer division drops the .25.
        Util_ui.getInstance().modifyViewMargin(avatar, 8 * adapter.screenWidth / 320, 8 * adapter.screenWidth / 320,
                5 * adapter.screenWidth / 320, 5 * adapter.screenWidth / 320);
        Util_ui.getInstance().adapterView(nameView, adapter.screenWidth, 75, 20);
        Util_ui.getInstance().adapterView(contentView, adapter.screenWidth, -1, 30);
        Util_ui.getInstance().adapterView(timeView, adapter.screenWidth, -1, 20);
        Util_ui.getInstance().adapterView(badge, adapter.screenWidth, 15, 15);
        int bgLineTwo = R.id.follow_bg_line_two;
        View bgView = itemRootView.findViewById(bgLineTwo);
        // The second background line gets the same height value, 20, as the time view.
        Util_ui.getInstance().adapterView(bgView, adapter.screenWidth, -1, 20);
        Util_ui.getInstance().modifyViewMargin(contentView, -1, -1, 5 * adapter.screenWidth / 320, -1);
        // The bottom padding uses the same 5/320 scaling as the margin above.
        contentView.setPadding(0, 0, 0, 5 * adapter.screenWidth / 320);
        // The time view shares the name's size (base 42), and only the content uses base 39.
        // Util_ui returns pixels, which is why COMPLEX_UNIT_PX is used.
        int nameTextSize = Util_ui.getInstance().getTextSizeWithPix(42, adapter.screenWidth);
        int contentTextSize = Util_ui.getInstance().getTextSizeWithPix(39, adapter.screenWidth);
        nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, nameTextSize);
        timeView.setTextSize(TypedValue.COMPLEX_UNIT_PX, nameTextSize);
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_PX, contentTextSize);
    }
}
