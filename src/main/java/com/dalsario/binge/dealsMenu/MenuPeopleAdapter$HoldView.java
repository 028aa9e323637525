/*
 * Builds and sizes one entry of the people list: a framed avatar, a rank image, a number label, a
 * name label and a selection triangle, all scaled against the adapter's screen width. It registers
 * a HoldViewClickListener on the whole entry, which uses this holder's position and adapter to
 * report taps. MenuPeopleAdapter.onBindViewHolder later sets the rank image, the selection state
 * and the number.
 */
package com.dalsario.binge.dealsMenu;

import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalsario.binge.R;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.util.Util_ui;

public class MenuPeopleAdapter$HoldView extends RecyclerView.ViewHolder {

    final MenuPeopleAdapter adapter;
    ImageView avatarView;
    ImageView rankView;
    TextView numberText;
    ImageView selectedIcon;

    MenuPeopleAdapter$HoldView(MenuPeopleAdapter myadapter, View rowView) {
        super(rowView);

        adapter = myadapter;
        View frameView = rowView.findViewById(R.id.menu_avatar_frameview);
        Util_ui.getInstance().adapterView(frameView, adapter.screenWidth, 65, 65);

        avatarView = (ImageView) rowView.findViewById(R.id.menu_avatar_imageview);
        Util_ui.getInstance().adapterView(avatarView, adapter.screenWidth, 55, 55);
        // The top margin is 3/320 of the screen width, for example 6 on a 720-pixel screen after
        // integer division; the -1 arguments are passed through to Util_ui for the other sides.
        Util_ui.getInstance().modifyViewMargin(avatarView, -1, 3 * adapter.screenWidth / 320, -1, -1);

        rankView = (ImageView) rowView.findViewById(R.id.ranking_num_imageview);
        Util_ui.getInstance().adapterView(rankView, adapter.screenWidth, 27, 27);
        Util_ui.getInstance().modifyViewMargin(rankView, -1, 5 * adapter.screenWidth / 320, -1, -1);

        selectedIcon = (ImageView) rowView.findViewById(R.id.menu_avatar_checkimageView);
        commonUtil.setBackgroundBitmap(selectedIcon, R.drawable.adminmenu_imag_triangle);
        Util_ui.getInstance().adapterView(selectedIcon, adapter.screenWidth, 12, 12);

        numberText = (TextView) rowView.findViewById(R.id.ranking_num_textview);
        numberText.setTextColor(0xFF362208);
        TextView nameText = (TextView) rowView.findViewById(R.id.avatar_textview);
        nameText.setTextColor(0xFFEC6E22);


        // The number text uses size 50 and the name size 40, both turned into pixels from the
        // screen width and applied without density scaling.
        int textSize = Util_ui.getInstance().getTextSizeWithPix(50, adapter.screenWidth);
        numberText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        textSize = Util_ui.getInstance().getTextSizeWithPix(40, adapter.screenWidth);
        nameText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

        // One listener is created per holder and reused across rebinds, which works because it
        // reads the position at click time.
        rowView.setOnClickListener(new HoldViewClickListener(this));

    }

}
