/*
 * Builds one grid row of four items (frame, image and number text) for the profile lists. Every
 * size is scaled from a 320-unit design width by the adapter's screenWidth. contentType changes
 * the layout: 0 and 1 get the same header background and number badges. 2 uses taller frames,
 * smaller images, album-cover backgrounds, tighter margins and no number text. All four frames
 * share the adapter's clickListener, which reads each frame's tag.
 */
package com.dalsario.binge.userProfile;

import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalsario.binge.R;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.util.Util_ui;

class ProfileViewHolder {
    final ProfileListAdapter adapter;

    View firstItem, secondItem, thirdItem, fourthItem;
    ImageView firstImage, secondImage, thirdImage, fourthImage;
    TextView firstText, secondText, thirdText, fourthText;

    public ProfileViewHolder(ProfileListAdapter adapter, View view) {
        this.adapter = adapter;

        final ImageView leadBg = (ImageView)view.findViewById(R.id.lead_bg);

        // The header background is scaled against a base of 73, with -1 passed for the other
        // dimension.
        Util_ui.getInstance().adapterView(leadBg, adapter.screenWidth, -1, 73);

        // Type 2 uses frame height 68 with image size 55. Every other type uses 60 and 57.
        int maxH = adapter.contentType == 2? 68:60;
        int maxIV = adapter.contentType == 2? 55:57;

        //set item frames
        firstItem = view.findViewById(R.id.frame_item1);
        secondItem = view.findViewById(R.id.frame_item2);
        thirdItem = view.findViewById(R.id.frame_item3);
        fourthItem = view.findViewById(R.id.frame_item4);

        Util_ui.getInstance().adapterView(firstItem, adapter.screenWidth, 60, maxH);
        Util_ui.getInstance().adapterView(secondItem, adapter.screenWidth, 60, maxH);
        Util_ui.getInstance().adapterView(thirdItem, adapter.screenWidth, 60, maxH);
        Util_ui.getInstance().adapterView(fourthItem, adapter.screenWidth, 60, maxH);

        firstItem.setOnClickListener(adapter.clickListener);
        secondItem.setOnClickListener(adapter.clickListener);
        thirdItem.setOnClickListener(adapter.clickListener);
        fourthItem.setOnClickListener(adapter.clickListener);

        //item images
        firstImage = (ImageView) view.findViewById(R.id.iv_item1);
        secondImage = (ImageView) view.findViewById(R.id.iv_item2);
        thirdImage = (ImageView) view.findViewById(R.id.iv_item3);
        fourthImage = (ImageView) view.findViewById(R.id.iv_item4);

        Util_ui.getInstance().adapterView(firstImage, adapter.screenWidth, maxIV, maxIV);
        Util_ui.getInstance().adapterView(secondImage, adapter.screenWidth, maxIV, maxIV);
        Util_ui.getInstance().adapterView(thirdImage, adapter.screenWidth, maxIV, maxIV);
        Util_ui.getInstance().adapterView(fourthImage, adapter.screenWidth, maxIV, maxIV);

        //item text
        firstText = (TextView)view.findViewById(R.id.tv_item1);
        secondText = (TextView)view.findViewById(R.id.tv_item2);
        thirdText = (TextView)view.findViewById(R.id.tv_item3);
        fourthText = (TextView)view.findViewById(R.id.tv_item4);

        // Each number label is as wide as its image (maxIV) with a base height of 24.
        Util_ui.getInstance().adapterView(firstText, adapter.screenWidth, maxIV, 24);
        Util_ui.getInstance().adapterView(secondText, adapter.screenWidth, maxIV, 24);
        Util_ui.getInstance().adapterView(thirdText, adapter.screenWidth, maxIV, 24);
        Util_ui.getInstance().adapterView(fourthText, adapter.screenWidth, maxIV, 24);

        firstText.setBackgroundResource(R.drawable.dot_bg_stroke);
        secondText.setBackgroundResource(R.drawable.dot_bg_stroke);
        thirdText.setBackgroundResource(R.drawable.dot_bg_stroke);
        fourthText.setBackgroundResource(R.drawable.dot_bg_stroke);

        // The label text size comes from base 35, scaled for the screen width and set in pixels.
        final int originNumberSize = Util_ui.getInstance().getTextSizeWithPix(35, adapter.screenWidth);

        firstText.setTextSize(TypedValue.COMPLEX_UNIT_PX, originNumberSize);
        secondText.setTextSize(TypedValue.COMPLEX_UNIT_PX, originNumberSize);
        thirdText.setTextSize(TypedValue.COMPLEX_UNIT_PX, originNumberSize);
        fourthText.setTextSize(TypedValue.COMPLEX_UNIT_PX, originNumberSize);

        // The multiplication happens before the integer division. At screenWidth 720 this gives
        // 8*720/320 = 18 for both the padding and the middle margin.
        int tbPadding = 8 * adapter.screenWidth / 320;
        int itemMidMargin = 8 * adapter.screenWidth / 320;

        if (adapter.contentType == 0) {
            commonUtil.setBackgroundBitmap(leadBg, R.drawable.bg_uprofile_header_webview);
        }else if (adapter.contentType == 1) {
            commonUtil.setBackgroundBitmap(leadBg, R.drawable.bg_uprofile_header_webview);
        }else if (adapter.contentType == 2) {
            // Type 2 shrinks the middle margin to 2*720/320 = 4 at width 720 and removes the
            // padding. Its number labels are hidden because the cells show covers only.
            itemMidMargin = 2 * adapter.screenWidth / 320;
            tbPadding = 0;

            commonUtil.setBackgroundBitmap(firstItem, R.drawable.bg_albumcover2);
            commonUtil.setBackgroundBitmap(secondItem, R.drawable.bg_albumcover2);
            commonUtil.setBackgroundBitmap(thirdItem, R.drawable.bg_albumcover2);
            commonUtil.setBackgroundBitmap(fourthItem, R.drawable.bg_albumcover2);

            firstText.setVisibility(View.GONE);
            secondText.setVisibility(View.GONE);
            thirdText.setVisibility(View.GONE);
            fourthText.setVisibility(View.GONE);
        }

        // Only the first and third frames get margins, 18 units scaled (40 px at width 720). The
        // second and fourth keep their layout margins. -1 fills the remaining slots.
        Util_ui.getInstance().modifyViewMargin(firstItem, itemMidMargin, tbPadding, 18 * adapter.screenWidth / 320, -1);
        Util_ui.getInstance().modifyViewMargin(thirdItem, 18 * adapter.screenWidth / 320, -1, 18 * adapter.screenWidth / 320, -1);
    }
}
