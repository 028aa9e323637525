/*
 * Holds the views of one foodprint list row, sizes them from the owning FoodprintAdapter's
 * screenWidth, and wires the row's listeners. Paddings and margins are fractions of a 320-unit
 * width scaled by screenWidth, and other sizes go through Util_ui with that width. The horizontal
 * recyclerView under the row is shared by the food and like strips. FoodToggleListener and
 * LikeToggleListener swap its adapter, while FoodprintScrollListener drives the arrows beside it.
 */
package com.dalsario.binge.foodprint;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalsario.binge.R;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.thirdpartylibrary.AutoResizeTextView;
import com.dalsario.binge.util.Util_ui;

class FoodprintViewHolder {
    
    /**
     * Owning adapter. It supplies screenWidth for every size below, and its fragment gives the
     * layout manager's context and the strip adapters' fragment.
     */
    final FoodprintAdapter adapter;

    View restoLayout;
    ImageView icon;
    TextView name;
    TextView address;
    AutoResizeTextView tag1;
    AutoResizeTextView tag2;
    Button foodButton;
    Button likeButton;
    View BomLine;
    ImageView left_arrow;
    ImageView right_arrow;
    RecyclerView recyclerView;

    /**
     * The view must be the inflated row that contains every id looked up below.
     */
    public FoodprintViewHolder(FoodprintAdapter adapter, View view) {
        this.adapter = adapter;
        ImageView image = (ImageView) view.findViewById(R.id.foodprint_item_imageview);
        View restoName = view.findViewById(R.id.foodprint_item_restoname);
        restoLayout = view.findViewById(R.id.id_foodprint_view_holder_3cc);
        View iconLayout = view.findViewById(R.id.id_foodprint_view_holder_3cd);
        icon = (ImageView) view.findViewById(R.id.foodprint_item_icon);
        name = (TextView) view.findViewById(R.id.foodprint_item_name);
        address = (TextView) view.findViewById(R.id.foodprint_item_address);
        View addressLine = view.findViewById(R.id.foodprint_item_address_line);
        View tag = view.findViewById(R.id.foodprint_item_tag);
        tag1 = (AutoResizeTextView) view.findViewById(R.id.foodprint_item_tag1);
        tag2 = (AutoResizeTextView) view.findViewById(R.id.foodprint_item_tag2);
        foodButton = (Button) view.findViewById(R.id.foodprint_item_food);
        likeButton = (Button) view.findViewById(R.id.foodprint_item_like);
        ImageView line = (ImageView) view.findViewById(R.id.foodprint_item_line);
        BomLine = view.findViewById(R.id.foodprint_bom_line);
        left_arrow = (ImageView) view.findViewById(R.id.foodprint_left_arrow);
        right_arrow = (ImageView) view.findViewById(R.id.foodprint_right_arrow);
        recyclerView = (RecyclerView) view.findViewById(R.id.foodprint_eaten_recyclerView);

        // Example for a 640-pixel-wide screen: paddingBig is 640*20/320 = 40 and paddingLarge is
        // 640*33/320 = 66. Integer division truncates any fraction.
        int paddingBig = adapter.screenWidth * 20 / 320;
        int paddingLarge = adapter.screenWidth * 33 / 320;

        Util_ui.getInstance().adapterView(image, adapter.screenWidth, 288, 121);
        Util_ui.getInstance().adapterView(restoName, adapter.screenWidth, 288, -1);
        restoName.setPadding(-1, paddingBig, 0, paddingLarge);

        // paddingSmall is 10 on a 640-pixel screen, and iconLayout's first margin uses a third of
        // it, 3 after truncation.
        int paddingSmall = adapter.screenWidth * 5 / 320;
        Util_ui.getInstance().adapterView(restoLayout, adapter.screenWidth, -1, 50);
        Util_ui.getInstance().modifyViewMargin(restoLayout, paddingBig, -1, paddingBig, -1);
        Util_ui.getInstance().adapterView(iconLayout, adapter.screenWidth, 45, 45);
        Util_ui.getInstance().modifyViewMargin(iconLayout, paddingSmall / 3, paddingSmall, paddingSmall, -1);
        Util_ui.getInstance().adapterView(name, adapter.screenWidth, -1, 20);
        Util_ui.getInstance().adapterView(address, adapter.screenWidth, -1, 30);
        Util_ui.getInstance().adapterView(addressLine, adapter.screenWidth, -1, 43);
        Util_ui.getInstance().modifyViewMargin(addressLine, paddingBig, -1, paddingBig, -1);
        Util_ui.getInstance().adapterView(tag, adapter.screenWidth, 248, 43);
        Util_ui.getInstance().adapterView(foodButton, adapter.screenWidth, 46, 31);
        Util_ui.getInstance().adapterView(likeButton, adapter.screenWidth, 34, 34);
        Util_ui.getInstance().adapterView(line, adapter.screenWidth, -1, 43);
        Util_ui.getInstance().adapterView(BomLine, adapter.screenWidth, -1, 50);

        commonUtil.setBackgroundBitmap(left_arrow, R.drawable.left_arrow);
        commonUtil.setBackgroundBitmap(right_arrow, R.drawable.right_arrow);
        
        Util_ui.getInstance().adapterView(left_arrow, adapter.screenWidth, 13, 34);
        Util_ui.getInstance().adapterView(right_arrow, adapter.screenWidth, 13, 34);
        // The arrow margins mirror each other, using 4 and 3 units in opposite argument positions.
        Util_ui.getInstance().modifyViewMargin(left_arrow, adapter.screenWidth * 4 / 320, -1, adapter.screenWidth * 3 / 320, -1);
        Util_ui.getInstance().modifyViewMargin(right_arrow, adapter.screenWidth * 3 / 320, -1, adapter.screenWidth * 4 / 320, -1);

        // The manager is horizontal so the strip scrolls sideways. FoodprintScrollListener casts
        // it back to LinearLayoutManager, so it must stay one.
        LinearLayoutManager Linear = new LinearLayoutManager(
                adapter.fragment.getContext());
        Linear.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(Linear);

        // Util_ui returns text sizes in pixels from the screen width, hence COMPLEX_UNIT_PX below.
        // name takes the larger size and the other labels share the smaller one.
        int size1 = Util_ui.getInstance().getTextSizeWithPix(40, adapter.screenWidth);
        int size2 = Util_ui.getInstance().getTextSizeWithPix(35, adapter.screenWidth);
        name.setTextSize(TypedValue.COMPLEX_UNIT_PX, size1);
        address.setTextSize(TypedValue.COMPLEX_UNIT_PX, size2);
        tag1.setTextSize(TypedValue.COMPLEX_UNIT_PX, size2);
        tag2.setTextSize(TypedValue.COMPLEX_UNIT_PX, size2);

        // Each listener keeps this holder and reads its views directly, so every field must be
        // assigned before this point.
        recyclerView.addOnScrollListener(new FoodprintScrollListener(this));
        // The toggle listeners expect the button tags to hold the row's ContentData$restoEaten,
        // and RestoOpenListener expects restoLayout's tag to be an Integer rid. With no tag, a
        // click does nothing.
        foodButton.setOnClickListener(new FoodToggleListener(this));
        likeButton.setOnClickListener(new LikeToggleListener(this));
        restoLayout.setOnClickListener(new RestoOpenListener(this));
    }
}
