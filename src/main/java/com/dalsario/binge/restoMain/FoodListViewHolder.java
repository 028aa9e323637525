/*
 * Prepares one food list row of four slots, each made of a button, image, name, badge and price
 * icon. It sizes every view from the adapter's screenWidth once, when the row is built. It also
 * attaches the adapter's single itemClickListener to all four buttons. FoodItemClickListener then
 * tells the slots apart by view id and reads each slot's food from its tag. The constructor sets
 * no text, image content or tags on the slots.
 */
package com.dalsario.binge.restoMain;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalsario.binge.R;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.util.Util_ui;

class FoodListViewHolder {
    /**
     * Source of screenWidth and of the shared itemClickListener used throughout the constructor.
     */
    final RestoFoodListAdapter adapter;
    /**
     * Slot containers with ids reso_item1 to reso_item4. These ids are what FoodItemClickListener
     * switches on.
     */
    View itemButton1;
    View itemButton2;
    View itemButton3;
    View itemButton4;
    /**
     * Views found by the reso_item*_price ids. Each one gets a locale-dependent deals_offical
     * drawable at the end of the constructor.
     */
    ImageView itemIcon1;

    ImageView itemIcon2;

    ImageView itemIcon3;

    ImageView itemIcon4;

    /**
     * Slot pictures, scaled with 57 by 57 through Util_ui.adapterView.
     */
    ImageView itemImage1;

    ImageView itemImage2;

    ImageView itemImage3;

    ImageView itemImage4;

    /**
     * Slot captions, scaled with 57 by 24 and given the profile_name_shadow background.
     */
    TextView itemName1;

    TextView itemName2;

    TextView itemName3;

    TextView itemName4;
    /**
     * Badge views, set only in the constructor, all with the same resto_special_menu background.
     */
    private ImageView itemBadge1;

    private ImageView itemBadge2;

    private ImageView itemBadge3;

    private ImageView itemBadge4;

    /**
     * v must be the inflated row that contains every reso_item view id. findViewById returns null
     * for a missing id, and the calls that follow would then fail.
     */
    public FoodListViewHolder(RestoFoodListAdapter adapter2, View v) {
        this.adapter = adapter2;
        // Header image gets its background bitmap and is scaled with -1 and 80.
        ImageView headView = (ImageView) v.findViewById(R.id.display_big_iamge);
        commonUtil.setBackgroundBitmap(headView, R.drawable.userprofile_food_cell_bg);
        Util_ui.getInstance().adapterView(headView, adapter2.screenWidth, -1, 80);
        this.itemButton1 = v.findViewById(R.id.reso_item1);
        this.itemButton2 = v.findViewById(R.id.reso_item2);
        this.itemButton3 = v.findViewById(R.id.reso_item3);
        this.itemButton4 = v.findViewById(R.id.reso_item4);
        Util_ui.getInstance().adapterView(this.itemButton1, adapter2.screenWidth, 60, 60);
        Util_ui.getInstance().adapterView(this.itemButton2, adapter2.screenWidth, 60, 60);
        Util_ui.getInstance().adapterView(this.itemButton3, adapter2.screenWidth, 60, 60);
        Util_ui.getInstance().adapterView(this.itemButton4, adapter2.screenWidth, 60, 60);
        // One listener object serves all four buttons, so every slot tap goes through the same
        // switch on view id.
        this.itemButton1.setOnClickListener(adapter2.itemClickListener);
        this.itemButton2.setOnClickListener(adapter2.itemClickListener);
        this.itemButton3.setOnClickListener(adapter2.itemClickListener);
        this.itemButton4.setOnClickListener(adapter2.itemClickListener);
        // Margins scale as screenWidth times a factor over 320, with integer division. At
        // screenWidth 640, slot 1 gets 28, 16 and 36, and slot 3 gets 36 twice. At 360, the 14
        // becomes 15, since 15.75 is truncated. Slots 2 and 4 get no margin change here.
        Util_ui.getInstance().modifyViewMargin(this.itemButton1, (adapter2.screenWidth * 14) / 320, (adapter2.screenWidth * 8) / 320, (adapter2.screenWidth * 18) / 320, -1);
        Util_ui.getInstance().modifyViewMargin(this.itemButton3, (adapter2.screenWidth * 18) / 320, -1, (adapter2.screenWidth * 18) / 320, -1);
        this.itemImage1 = (ImageView) v.findViewById(R.id.reso_item1_image);
        this.itemImage2 = (ImageView) v.findViewById(R.id.reso_item2_image);
        this.itemImage3 = (ImageView) v.findViewById(R.id.reso_item3_image);
        this.itemImage4 = (ImageView) v.findViewById(R.id.reso_item4_image);
        Util_ui.getInstance().adapterView(this.itemImage1, adapter2.screenWidth, 57, 57);
        Util_ui.getInstance().adapterView(this.itemImage2, adapter2.screenWidth, 57, 57);
        Util_ui.getInstance().adapterView(this.itemImage3, adapter2.screenWidth, 57, 57);
        Util_ui.getInstance().adapterView(this.itemImage4, adapter2.screenWidth, 57, 57);
        this.itemName1 = (TextView) v.findViewById(R.id.reso_item1_text);
        this.itemName2 = (TextView) v.findViewById(R.id.reso_item2_text);
        this.itemName3 = (TextView) v.findViewById(R.id.reso_item3_text);
        this.itemName4 = (TextView) v.findViewById(R.id.reso_item4_text);
        Util_ui.getInstance().adapterView(this.itemName1, adapter2.screenWidth, 57, 24);
        Util_ui.getInstance().adapterView(this.itemName2, adapter2.screenWidth, 57, 24);
        Util_ui.getInstance().adapterView(this.itemName3, adapter2.screenWidth, 57, 24);
        Util_ui.getInstance().adapterView(this.itemName4, adapter2.screenWidth, 57, 24);
        this.itemName1.setBackgroundResource(R.drawable.profile_name_shadow);
        this.itemName2.setBackgroundResource(R.drawable.profile_name_shadow);
        this.itemName3.setBackgroundResource(R.drawable.profile_name_shadow);
        this.itemName4.setBackgroundResource(R.drawable.profile_name_shadow);
        // One size, built from 35 and screenWidth, is shared by all four captions. Unit 0 in
        // setTextSize is TypedValue.COMPLEX_UNIT_PX, so the value is taken as raw pixels.
        int itemNameSize = Util_ui.getInstance().getTextSizeWithPix(35, adapter2.screenWidth);
        this.itemName1.setTextSize(0, (float) itemNameSize);
        this.itemName2.setTextSize(0, (float) itemNameSize);
        this.itemName3.setTextSize(0, (float) itemNameSize);
        this.itemName4.setTextSize(0, (float) itemNameSize);
        this.itemBadge1 = (ImageView) v.findViewById(R.id.reso_item1_icon);
        this.itemBadge2 = (ImageView) v.findViewById(R.id.reso_item2_icon);
        this.itemBadge3 = (ImageView) v.findViewById(R.id.reso_item3_icon);
        this.itemBadge4 = (ImageView) v.findViewById(R.id.reso_item4_icon);
        Util_ui.getInstance().adapterView(this.itemBadge1, adapter2.screenWidth, 28, 28);
        Util_ui.getInstance().adapterView(this.itemBadge2, adapter2.screenWidth, 28, 28);
        Util_ui.getInstance().adapterView(this.itemBadge3, adapter2.screenWidth, 28, 28);
        Util_ui.getInstance().adapterView(this.itemBadge4, adapter2.screenWidth, 28, 28);
        // All four badges show the same drawable, whatever food ends up in the slot.
        commonUtil.setBackgroundBitmap(this.itemBadge1, R.drawable.resto_special_menu);
        commonUtil.setBackgroundBitmap(this.itemBadge2, R.drawable.resto_special_menu);
        commonUtil.setBackgroundBitmap(this.itemBadge3, R.drawable.resto_special_menu);
        commonUtil.setBackgroundBitmap(this.itemBadge4, R.drawable.resto_special_menu);
        this.itemIcon1 = (ImageView) v.findViewById(R.id.reso_item1_price);
        this.itemIcon2 = (ImageView) v.findViewById(R.id.reso_item2_price);
        this.itemIcon3 = (ImageView) v.findViewById(R.id.reso_item3_price);
        this.itemIcon4 = (ImageView) v.findViewById(R.id.reso_item4_price);
        Util_ui.getInstance().adapterView(this.itemIcon1, adapter2.screenWidth, 30, 30);
        Util_ui.getInstance().adapterView(this.itemIcon2, adapter2.screenWidth, 30, 30);
        Util_ui.getInstance().adapterView(this.itemIcon3, adapter2.screenWidth, 30, 30);
        Util_ui.getInstance().adapterView(this.itemIcon4, adapter2.screenWidth, 30, 30);
        // The price icons get the _ch drawable when Util_ui reports a CN locale, and the _en
        // drawable otherwise. The early return stops the English calls below from overwriting the
        // Chinese ones.
        if (Util_ui.getInstance().localeIsCN()) {
            commonUtil.setBackgroundBitmap(this.itemIcon1, R.drawable.deals_offical_ch);
            commonUtil.setBackgroundBitmap(this.itemIcon2, R.drawable.deals_offical_ch);
            commonUtil.setBackgroundBitmap(this.itemIcon3, R.drawable.deals_offical_ch);
            commonUtil.setBackgroundBitmap(this.itemIcon4, R.drawable.deals_offical_ch);
            return;
        }
        commonUtil.setBackgroundBitmap(this.itemIcon1, R.drawable.deals_offical_en);
        commonUtil.setBackgroundBitmap(this.itemIcon2, R.drawable.deals_offical_en);
        commonUtil.setBackgroundBitmap(this.itemIcon3, R.drawable.deals_offical_en);
        commonUtil.setBackgroundBitmap(this.itemIcon4, R.drawable.deals_offical_en);
    }
}
