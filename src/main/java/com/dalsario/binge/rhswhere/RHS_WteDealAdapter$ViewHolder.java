/*
 * Holds the views of one deal row and sizes and styles them once, when the row is first inflated.
 * The constructor finds each child by id and gives the frame edges, clip line, expiry marker and
 * price box their bitmap backgrounds. It then passes design sizes, together with the adapter's
 * screenWidth, to Util_ui.adapterView. Paddings, minimum sizes and text sizes are derived from
 * screenWidth in the same pass. RHS_WteDealAdapter stores the holder as the row's tag and later
 * fills the kept fields with each deal's data, so the adapter's screenWidth must be set before any
 * holder is built.
 */
package com.dalsario.binge.rhswhere;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalsario.binge.R;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.util.Util_ui;

public class RHS_WteDealAdapter$ViewHolder {
    /**
     * Owning adapter, read only for its screenWidth while the constructor lays out the row.
     */
    final RHS_WteDealAdapter adapter;
    /**
     * RHS_WteDealAdapter.getView fills these views for each deal. The layout-only children (edges,
     * clip line, image and text containers, price box) are sized here and not kept.
     */
    ImageView image;
    View expiryView;
    TextView restoName;
    TextView expiryText;
    
    TextView distance;
    TextView address;
    TextView title;
    TextView dealPrice;
    TextView originalPrice;

    public RHS_WteDealAdapter$ViewHolder(RHS_WteDealAdapter rhs_WteDealAdapter, View convertView) {
        this.adapter = rhs_WteDealAdapter;
        ImageView top_edge = (ImageView) convertView.findViewById(R.id.ts_top_edge);
        ImageView left_edge = (ImageView) convertView.findViewById(R.id.ts_left_edge);
        ImageView right_edge = (ImageView) convertView.findViewById(R.id.ts_right_edge);
        ImageView bottom_edge = (ImageView) convertView.findViewById(R.id.ts_bottem_edge);
        ImageView clip = (ImageView) convertView.findViewById(R.id.ts_clip_line);
        // The four frame edges get single bitmaps, while the clip line below gets the repeating
        // variant.
        commonUtil.setBackgroundBitmap(top_edge, R.drawable.ts_top_edge_bg);
        commonUtil.setBackgroundBitmap(left_edge, R.drawable.ts_deal_left_edge_bg);
        commonUtil.setBackgroundBitmap(right_edge, R.drawable.ts_deal_right_edge_bg);
        commonUtil.setBackgroundBitmap(bottom_edge, R.drawable.ts_deal_bottem_edge_bg);
        commonUtil.setBackgroundBitmapRepeat(clip, R.drawable.ts_deal_clip_line);
        // Left and right edges share the 11 by 102 design size and top and bottom share 298 by 6.
        // Each call also receives screenWidth.
        Util_ui.getInstance().adapterView(left_edge, this.adapter.screenWidth, 11, 102);
        Util_ui.getInstance().adapterView(right_edge, this.adapter.screenWidth, 11, 102);
        Util_ui.getInstance().adapterView(top_edge, this.adapter.screenWidth, 298, 6);
        Util_ui.getInstance().adapterView(bottom_edge, this.adapter.screenWidth, 298, 6);
        View img_layout = convertView.findViewById(R.id.ts_dealImage_layout);
        View dealText_layout = convertView.findViewById(R.id.ts_temTxt_layout);
        this.image = (ImageView) convertView.findViewById(R.id.ts_itemImg);
        this.expiryView = convertView.findViewById(R.id.ts_expirtyView);
        this.expiryText = (TextView) convertView.findViewById(R.id.ts_expirtyTxt);
        this.restoName = (TextView) convertView.findViewById(R.id.ts_restoName);
        this.title = (TextView) convertView.findViewById(R.id.ts_item);
        this.distance = (TextView) convertView.findViewById(R.id.ts_distanceMlg);
        this.address = (TextView) convertView.findViewById(R.id.ts_address);
        commonUtil.setBackgroundBitmap(this.expiryView, R.drawable.ts_expirty_bg);
        Util_ui.getInstance().adapterView(img_layout, this.adapter.screenWidth, 63, 90);
        Util_ui.getInstance().adapterView(dealText_layout, this.adapter.screenWidth, 135, 90);
        Util_ui.getInstance().adapterView(this.image, this.adapter.screenWidth, 90, 90);
        Util_ui.getInstance().adapterView(this.expiryView, this.adapter.screenWidth, 54, 54);
        Util_ui.getInstance().adapterView(this.expiryText, this.adapter.screenWidth, 54, 24);
        // Integer division truncates: with screenWidth 720 the padding is 3600/320 = 11.25, stored
        // as 11 pixels.
        int expry_text_padding = (this.adapter.screenWidth * 5) / 320;
        this.expiryText.setPadding(expry_text_padding, 0, 0, 0);
        // The size for 30 is computed in every locale but used only when localeIsCN is true.
        // Otherwise the size for 25 is used.
        int text_zh_size = Util_ui.getInstance().getTextSizeWithPix(30, this.adapter.screenWidth);
        int text_size = Util_ui.getInstance().localeIsCN() ? text_zh_size : Util_ui.getInstance().getTextSizeWithPix(25, this.adapter.screenWidth);
        // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the computed value is applied as raw pixels
        // rather than scaled points.
        this.expiryText.setTextSize(0, text_size);
        View cur_price_layout = convertView.findViewById(R.id.text_cur_price_layout);
        commonUtil.setBackgroundBitmap(cur_price_layout, R.drawable.tm_text_price_bg);
        Util_ui.getInstance().adapterView(cur_price_layout, this.adapter.screenWidth, 63, 63);
        // Vertical padding inside the price box: with screenWidth 720 it is 7200/320 = 22.5,
        // truncated to 22.
        int price_layout_pading = (this.adapter.screenWidth * 10) / 320;
        cur_price_layout.setPadding(0, price_layout_pading, 0, price_layout_pading);
        this.dealPrice = (TextView) convertView.findViewById(R.id.ts_dealPrice);
        Util_ui.getInstance().adapterView(this.dealPrice, this.adapter.screenWidth, -1, 28);
        this.originalPrice = (TextView) convertView.findViewById(R.id.ts_originalPrice);
        // strike-through, anti-aliased
        this.originalPrice.getPaint().setFlags(17);
        // Both price texts share one minimum width; at 720 pixels it is 25200/320 = 78.75,
        // truncated to 78.
        int bottem_text_min_w = (this.adapter.screenWidth * 35) / 320;
        this.dealPrice.setMinimumWidth(bottem_text_min_w);
        this.originalPrice.setMinimumWidth(bottem_text_min_w);
        // Minimum heights follow the same screenWidth*n/320 rule. At 720 pixels they come to 49,
        // 112, 36 and 36 for name, title, distance and address.
        int restoname_min_h = (this.adapter.screenWidth * 22) / 320;
        int deal_title_min_h = (this.adapter.screenWidth * 50) / 320;
        int distance_min_h = (this.adapter.screenWidth * 16) / 320;
        int address_min_h = (this.adapter.screenWidth * 16) / 320;
        this.restoName.setMinHeight(restoname_min_h);
        this.title.setMinHeight(deal_title_min_h);
        this.distance.setMinHeight(distance_min_h);
        this.address.setMinHeight(address_min_h);
        // Three text sizes are shared. The restaurant name gets the one derived from 40; address,
        // title and deal price get the one from 38; distance and the original price get the one
        // from 34.
        int avatar_txt_size = Util_ui.getInstance().getTextSizeWithPix(40, this.adapter.screenWidth);
        int sub_txt_size = Util_ui.getInstance().getTextSizeWithPix(38, this.adapter.screenWidth);
        int sub_info_size = Util_ui.getInstance().getTextSizeWithPix(34, this.adapter.screenWidth);
        this.distance.setTextSize(0, sub_info_size);
        this.restoName.setTextSize(0, avatar_txt_size);
        this.address.setTextSize(0, sub_txt_size);
        this.title.setTextSize(0, sub_txt_size);
        this.dealPrice.setTextSize(0, sub_txt_size);
        this.originalPrice.setTextSize(0, sub_info_size);
    }
}
