/*
 * Finds and sizes the views of one restaurant row once, when RHS_WteRestoAdapter inflates it. It
 * keeps the image, badges, texts and selection background that the adapter refills for each item.
 * The constructor sets fixed bitmaps on the circle frame, heart, location icon and deal badge and
 * picks the official badge bitmap by locale. It then passes design sizes with the adapter's
 * screenWidth to Util_ui.adapterView. Text sizes come from Util_ui.getTextSizeWithPix and are
 * applied in pixels.
 */
package com.dalsario.binge.rhswhere;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalsario.binge.R;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.util.Util_ui;

public class RHS_WteRestoAdapter$ViewHolder {
    ImageView dealBadge;
    TextView distance;
    TextView address;
    TextView favCount;
    ImageView officialBadge;
    View selectedBackground;
    /**
     * Owning adapter, read only for screenWidth during construction.
     */
    final RHS_WteRestoAdapter adapter;
    ImageView restoImage;
    TextView name;

    public RHS_WteRestoAdapter$ViewHolder(RHS_WteRestoAdapter rhs_WteRestoAdapter, View convertView) {
        this.adapter = rhs_WteRestoAdapter;
        this.selectedBackground = convertView.findViewById(R.id.ts_selectedBg);
        View clip_layout = convertView.findViewById(R.id.ts_clip_img_layout);
        this.restoImage = (ImageView) convertView.findViewById(R.id.ts_clip_img);
        this.officialBadge = (ImageView) convertView.findViewById(R.id.ts_resto_official);
        View info_layout = convertView.findViewById(R.id.ts_item_info_layout);
        ImageView heart = (ImageView) convertView.findViewById(R.id.ts_deal_default_heartImage);
        this.favCount = (TextView) convertView.findViewById(R.id.ts_deal_foodfavCount);
        this.distance = (TextView) convertView.findViewById(R.id.ts_deal_distance);
        ImageView location = (ImageView) convertView.findViewById(R.id.ts_deal_locationImage);
        this.name = (TextView) convertView.findViewById(R.id.ts_resto_name);
        this.address = (TextView) convertView.findViewById(R.id.ts_resto_address);
        this.dealBadge = (ImageView) convertView.findViewById(R.id.ts_resto_dealBadge);
        commonUtil.setBackgroundBitmap(clip_layout, R.drawable.ts_circle_white_bg);
        commonUtil.setBackgroundBitmap(heart, R.drawable.ts_heart_pink);
        commonUtil.setBackgroundBitmap(location, R.drawable.ts_location_dard_icon);
        commonUtil.setBackgroundBitmap(this.dealBadge, R.drawable.ts_resto_dealbadge_icon);
        // The locale is checked once per holder, so a recycled row keeps the badge bitmap chosen
        // when its holder was built.
        if (Util_ui.getInstance().localeIsCN()) {
            commonUtil.setBackgroundBitmap(this.officialBadge, R.drawable.deals_offical_ch);
        } else {
            commonUtil.setBackgroundBitmap(this.officialBadge, R.drawable.deals_offical_en);
        }
        Util_ui.getInstance().adapterView(clip_layout, this.adapter.screenWidth, 80, 80);
        Util_ui.getInstance().adapterView(this.restoImage, this.adapter.screenWidth, 70, 70);
        Util_ui.getInstance().adapterView(this.officialBadge, this.adapter.screenWidth, 30, 30);
        Util_ui.getInstance().adapterView(info_layout, this.adapter.screenWidth, -1, 80);
        Util_ui.getInstance().adapterView(heart, this.adapter.screenWidth, 19, 17);
        Util_ui.getInstance().adapterView(this.dealBadge, this.adapter.screenWidth, 18, 23);
        Util_ui.getInstance().adapterView(location, this.adapter.screenWidth, 18, 18);
        Util_ui.getInstance().adapterView(this.name, this.adapter.screenWidth, 162, 18);
        Util_ui.getInstance().adapterView(this.address, this.adapter.screenWidth, 180, 40);
        // Right padding is screenWidth/320 truncated: at 720 pixels that is 2, and below 320 it is
        // 0.
        this.favCount.setPadding(0, 0, (this.adapter.screenWidth * 1) / 320, 0);
        // Name and address use the size derived from 42, and distance and favourite count use the
        // one from 34. Unit 0 in setTextSize means pixels.
        int avatar_txt_size = Util_ui.getInstance().getTextSizeWithPix(42, this.adapter.screenWidth);
        int sub_txt_size = Util_ui.getInstance().getTextSizeWithPix(34, this.adapter.screenWidth);
        this.name.setTextSize(0, avatar_txt_size);
        this.address.setTextSize(0, avatar_txt_size);
        this.distance.setTextSize(0, sub_txt_size);
        this.favCount.setTextSize(0, sub_txt_size);
    }
}
