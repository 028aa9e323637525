/*
 * Holds the views of one block-list row and sizes them once, at creation, in proportion to
 * adapter.screenWidth through Util_ui. The row container and the undo button both get the
 * adapter's shared clickListener, which tells them apart by view id.
 */
package com.dalsario.binge.myfoodies;

import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalsario.binge.R;
import com.dalsario.binge.util.Util_ui;

class BlockListViewHolder {
    final MyBlockListAdpter adapter;
    View container;
    ImageView avatar;
    TextView nameView;
    TextView undoButton;

    public BlockListViewHolder(MyBlockListAdpter adapter, View itemRootView) {
        this.adapter = adapter;
        container = itemRootView.findViewById(R.id.container);
        Util_ui.getInstance().adapterView(container, adapter.screenWidth, -1, 62);
        avatar = (ImageView) itemRootView.findViewById(R.id.avatar);
        Util_ui.getInstance().adapterView(avatar, adapter.screenWidth, 45, 45);
        // Margins scale from a 320 base. On a 1080 px wide screen the first value is 8 * 1080 /
        // 320 = 27 and the third is 5 * 1080 / 320 = 16, after integer division. The other two are
        // passed as -1.
        Util_ui.getInstance().modifyViewMargin(avatar, 8 * adapter.screenWidth / 320, -1, 5 * adapter.screenWidth / 320,
                -1);
        nameView = (TextView) itemRootView.findViewById(R.id.name);
        undoButton = (TextView) itemRootView.findViewById(R.id.undo_button);
        undoButton.setBackgroundResource(R.drawable.undo_button_bg);
        Util_ui.getInstance().adapterView(undoButton, adapter.screenWidth, 82, 36);
        Util_ui.getInstance().modifyViewMargin(undoButton, 5 * adapter.screenWidth / 320, -1,
                5 * adapter.screenWidth / 320, -1);
        // Util_ui returns text sizes in pixels, which is why COMPLEX_UNIT_PX is used below. The
        // name uses base 43 and the button text uses base 40.
        int nameTextSize = Util_ui.getInstance().getTextSizeWithPix(43, adapter.screenWidth);
        int contentTextSize = Util_ui.getInstance().getTextSizeWithPix(40, adapter.screenWidth);
        nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, nameTextSize);
        undoButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, contentTextSize);
        // bind tap event to buttons on the card
        container.setOnClickListener(adapter.clickListener);
        // One listener instance serves both views, so it must branch on the view id.
        undoButton.setOnClickListener(adapter.clickListener);
    }
}
