/*
 * Looks up and sizes the views of one food row once, when RHS_WteEatsAdapter inflates it, and
 * keeps the views the adapter refills per item. The constructor finds each child by id and sets
 * fixed bitmap backgrounds on the circle, user-info strip, avatar, heart, location icon and
 * special badge. It passes design sizes with the adapter's screenWidth to Util_ui.adapterView.
 * Paddings derive from screenWidth directly and text sizes from Util_ui.getTextSizeWithPix, all
 * applied in pixels. The adapter's screenWidth must already be set, which its constructor does.
 */
package com.dalsario.binge.rhswhere;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalsario.binge.R;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.util.Util_ui;

public class RHS_WteEatsAdapter$ViewHolder {
    /**
     * Only this constructor uses it; being private, the adapter cannot reach it.
     */
    private View circleBackground;
    /**
     * The adapter colours this background to mark the selected row and clears it otherwise.
     */
    View selectedBackground;
    ImageView avatar;
    ImageView foodPic;
    ImageView specialBadge;
    TextView distance;
    TextView restoName;
    TextView description;
    TextView name;
    TextView userName;
    View userInfoLayout;
    TextView favCount;
    final RHS_WteEatsAdapter adapter;

    public RHS_WteEatsAdapter$ViewHolder(RHS_WteEatsAdapter rhs_WteEatsAdapter, View convertView) {
        this.adapter = rhs_WteEatsAdapter;
        this.selectedBackground = convertView.findViewById(R.id.ts_selectedBg);
        this.circleBackground = convertView.findViewById(R.id.ts_circleBg);
        // foodPic is bound to the ts_avatar view and avatar to ts_userProfile. The adapter loads
        // the dish picture into the first and the user's round picture into the second.
        this.foodPic = (ImageView) convertView.findViewById(R.id.ts_avatar);
        this.specialBadge = (ImageView) convertView.findViewById(R.id.ts_specialBadge);
        this.userInfoLayout = convertView.findViewById(R.id.ts_userInfo_layout);
        this.avatar = (ImageView) convertView.findViewById(R.id.ts_userProfile);
        this.userName = (TextView) convertView.findViewById(R.id.ts_userName);
        View info_layout = convertView.findViewById(R.id.ts_item_info_layout);
        ImageView heart = (ImageView) convertView.findViewById(R.id.ts_heartImage);
        this.favCount = (TextView) convertView.findViewById(R.id.ts_foodfavCount);
        this.name = (TextView) convertView.findViewById(R.id.ts_foodname);
        this.description = (TextView) convertView.findViewById(R.id.ts_foodDescription);
        this.distance = (TextView) convertView.findViewById(R.id.ts_distance);
        ImageView location = (ImageView) convertView.findViewById(R.id.ts_locationImage);
        this.restoName = (TextView) convertView.findViewById(R.id.ts_restoName);
        commonUtil.setBackgroundBitmap(this.circleBackground, R.drawable.ts_circle_white_bg);
        commonUtil.setBackgroundBitmap(this.userInfoLayout, R.drawable.ts_resto_name_info_bg);
        // The avatar gets a default bitmap background here; for user rows the adapter also loads a
        // picture into it.
        commonUtil.setBackgroundBitmap(this.avatar, R.drawable.ts_default_avatar);
        commonUtil.setBackgroundBitmap(heart, R.drawable.ts_heart_pink);
        commonUtil.setBackgroundBitmap(location, R.drawable.ts_location_dard_icon);
        commonUtil.setBackgroundBitmap(this.specialBadge, R.drawable.ts_tmFwallet_logo);
        Util_ui.getInstance().adapterView(this.circleBackground, this.adapter.screenWidth, 80, 80);
        Util_ui.getInstance().adapterView(this.userInfoLayout, this.adapter.screenWidth, -1, 20);
        Util_ui.getInstance().adapterView(info_layout, this.adapter.screenWidth, -1, 80);
        Util_ui.getInstance().adapterView(this.foodPic, this.adapter.screenWidth, 70, 70);
        Util_ui.getInstance().adapterView(this.avatar, this.adapter.screenWidth, 20, 20);
        Util_ui.getInstance().adapterView(heart, this.adapter.screenWidth, 19, 17);
        Util_ui.getInstance().adapterView(this.specialBadge, this.adapter.screenWidth, 25, 25);
        Util_ui.getInstance().adapterView(this.name, this.adapter.screenWidth, 180, 18);
        Util_ui.getInstance().adapterView(this.description, this.adapter.screenWidth, 180, 40);
        Util_ui.getInstance().adapterView(location, this.adapter.screenWidth, 18, 18);
        Util_ui.getInstance().adapterView(this.restoName, this.adapter.screenWidth, 162, 18);
        // With screenWidth 720 the avatar padding is 1440/320 = 4.5, truncated to 4 pixels on
        // every side.
        int avatar_padding = (this.adapter.screenWidth * 2) / 320;
        this.avatar.setPadding(avatar_padding, avatar_padding, avatar_padding, avatar_padding);
        // Right padding of one design unit: 720/320 = 2.25 becomes 2 pixels, and any width below
        // 320 gives 0.
        this.favCount.setPadding(0, 0, (this.adapter.screenWidth * 1) / 320, 0);
        // Name, description and restaurant name share the size derived from 42. User name,
        // distance and favourite count share the one from 34.
        int avatar_txt_size = Util_ui.getInstance().getTextSizeWithPix(42, this.adapter.screenWidth);
        int sub_txt_size = Util_ui.getInstance().getTextSizeWithPix(34, this.adapter.screenWidth);
        // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so these sizes are raw pixels.
        this.userName.setTextSize(0, sub_txt_size);
        this.name.setTextSize(0, avatar_txt_size);
        this.description.setTextSize(0, avatar_txt_size);
        this.restoName.setTextSize(0, avatar_txt_size);
        this.distance.setTextSize(0, sub_txt_size);
        this.favCount.setTextSize(0, sub_txt_size);
    }
}
