/*
 * Builds and sizes one row of the edit list: a framed dish icon, name, price, count and subtotal
 * texts, and minus and plus buttons. Margins and minimum sizes scale from a 320-wide base. On a
 * 480-pixel screen, for example, the frame's left margin is 10*480/320 = 15 and its right margin
 * 5*480/320 = 7 after integer division. Both buttons carry the subtotal view as their tag, and
 * CountClickListener reads and rewrites that view as the count.
 */
package com.dalsario.binge.dealsMenu;

import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalsario.binge.R;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.util.Util_ui;

class EditChildViewHolder  {

    final MenuChooserEditAdapter adapter;
    ImageView icon;
    TextView nameText;
    TextView priceText;
    TextView countText;
    Button minusButton;
    Button plusButton;
    TextView subtotalText;

    EditChildViewHolder(MenuChooserEditAdapter myadapter, View rowView){
        super();

        adapter = myadapter;

        View frameView =  rowView.findViewById(R.id.frameLayout);

        commonUtil.setBackgroundBitmap(frameView, R.drawable.foodprint_photo_bg);
        Util_ui.getInstance().adapterView(frameView, adapter.screenWidth, 65, 65);
        Util_ui.getInstance().modifyViewMargin(frameView, 10 * adapter.screenWidth / 320, 0, 5*adapter.screenWidth/320, 0);

        ImageView bottomView = (ImageView) rowView.findViewById(R.id.bottom_view);
        Util_ui.getInstance().adapterView(bottomView, adapter.screenWidth, -1, 5);

        icon = (ImageView) rowView.findViewById(R.id.id_edit_child_view_holder_174);
        Util_ui.getInstance().adapterView(icon, adapter.screenWidth, 55, 55);

        nameText = (TextView) rowView.findViewById(R.id.id_edit_child_view_holder_176);
        // The minimum height and width use the same 320 scale: 30 on a 320 screen, 45 on a 480
        // screen.
        nameText.setMinHeight(30 * adapter.screenWidth / 320);
        priceText = (TextView) rowView.findViewById(R.id.price_textview);
        countText = (TextView) rowView.findViewById(R.id.count_textview);
        countText.setMinWidth(30 * adapter.screenWidth / 320);
        TextView tText = (TextView) rowView.findViewById(R.id.total_textview);
        View subview = rowView.findViewById(R.id.sencodlayout);
        Util_ui.getInstance().adapterView(subview, adapter.screenWidth, 125, 34);
        minusButton = (Button) rowView.findViewById(R.id.menu_chooser_count_minus_button);
        commonUtil.setBackgroundBitmap(minusButton,R.drawable.menu_choose_minus);
        Util_ui.getInstance().adapterView(minusButton, adapter.screenWidth, 38, 34);
        plusButton = (Button) rowView.findViewById(R.id.menu_chooser_count_plus_button);
        commonUtil.setBackgroundBitmap(plusButton,R.drawable.menu_choose_add);
        Util_ui.getInstance().adapterView(plusButton, adapter.screenWidth, 38, 34);
        subtotalText = (TextView) rowView.findViewById(R.id.menu_subtotal_textview);
        commonUtil.setBackgroundBitmap(subtotalText,R.drawable.menu_choose_addbg);

        // The name uses size 45 on Util_ui's scale; the price, count, subtotal and total texts
        // share size 40.
        int textSize = Util_ui.getInstance().getTextSizeWithPix(45, adapter.screenWidth);
        nameText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        textSize = Util_ui.getInstance().getTextSizeWithPix(40, adapter.screenWidth);
        priceText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        countText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        subtotalText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        tText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

        // CountClickListener casts this tag to a TextView, parses its text as the count and reads
        // its tag as the menu item. So subtotalText must hold integer text and that item tag
        // before either button is tapped.
        minusButton.setTag(subtotalText);
        plusButton.setTag(subtotalText);
    }

}
