/*
 * Shows a share screen for a won gift or a claimed reward, with a poster image, a message and four
 * share buttons. getInstance stores the gift details in the fragment arguments. onCreate reads
 * them back, chooses gift mode or claim mode, and loads the share and claim texts from the gift
 * preferences. onCreateView then sets up the toolbar and views and loads the poster.
 * BackClickListener and ShareClickListener read the package-visible fields toolbar, shareMsg,
 * imageUrl, voucherCodeId, winGiftId, isGiftMode and giftName, so those fields must be filled
 * before any button is clicked. onDestroy releases the view bitmaps and clears the WeChat gift
 * preferences that the share listener stored.
 */
package com.dalsario.binge.rhsgift;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalsario.binge.R;
import com.dalsario.binge.Container.BaseFragment;
import com.dalsario.binge.Container.toolbarConfigInterface;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.sharetoken.StoreSharedPreferUtil;
import com.dalsario.binge.util.LoadPicUtil;
import com.dalsario.binge.util.Util_ui;
import com.dalsario.commonlibrary.basicsUtil.LogUtils;

public class RHS_NewGiftShare extends BaseFragment {
    private View rootView;
    private ImageView posterView;
    /**
     * Replaced in onCreate by the "url" argument, which can be null; onCreateView checks for that.
     */
    String imageUrl = "";
    String voucherCodeId = "";
    /**
     * Starts as true and becomes false only when there is neither a won gift id nor a voucher code
     * id.
     */
    boolean isGiftMode = true;
    String giftName = "";

    /**
     * A value of -1 means no won gift; it takes part in the gift-mode test in onCreate.
     */
    int winGiftId = -1;
    /**
     * getInstance sets this directly because it is not kept in the arguments. If the fragment is
     * re-created without getInstance, the field is null and onCreate falls back to the parent
     * fragment.
     */
    toolbarConfigInterface toolbar;
    String shareMsg;
    private String claimMsg;
    private String logTag = RHS_NewGiftShare.class.getSimpleName();
    private boolean isWoman;
    /**
     * The same listener instance is attached to all four share buttons and tells them apart by
     * view id.
     */
    private View.OnClickListener clickListener = new ShareClickListener(this);


    /**
     * Puts every value except the toolbar into the arguments, under the keys that onCreate reads,
     * so those values come back when the fragment is restored.
     */
    public static RHS_NewGiftShare getInstance(toolbarConfigInterface toolbar, boolean isWoman, String url, String str_iVoucherCodeId, int winGiftid, String giftName) {

        RHS_NewGiftShare fragment = new RHS_NewGiftShare();
        fragment.toolbar = toolbar;
        Bundle args = new Bundle();
        args.putBoolean("isWoman", isWoman);
        args.putString("url", url);
        args.putString("iVoucherCodeId", str_iVoucherCodeId);
        args.putString("giftname", giftName);
        args.putInt("winGiftid", winGiftid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast assumes the parent fragment implements toolbarConfigInterface; otherwise it
        // throws ClassCastException.
        if (toolbar == null)
            toolbar = (toolbarConfigInterface) getParentFragment();

        if (getArguments() != null) {
            imageUrl = getArguments().getString("url");
            voucherCodeId = getArguments().getString("iVoucherCodeId");
            winGiftId = getArguments().getInt("winGiftid");
            giftName = getArguments().getString("giftname");
            isWoman = getArguments().getBoolean("isWoman");
            // Claim mode needs both conditions. For example, winGiftId 5 with an empty voucher id
            // stays in gift mode.
            if (winGiftId == -1 && voucherCodeId.equals("")) {
                isGiftMode = false;
            }
            LogUtils.i(logTag, imageUrl);
        }
        SharedPreferences mGiftSharePreferences = StoreSharedPreferUtil.getGiftInfoPrefer();
        // In gift mode the share text comes from a gender-specific key. In claim mode it comes
        // from iShareMsg, and a claim message is also loaded. Every lookup falls back to giftName,
        // except the claim message, which falls back to a string resource.
        if (isGiftMode) {

            if (isWoman) {
                shareMsg = mGiftSharePreferences.getString("iWomanShareMsg", giftName);
            } else {
                shareMsg = mGiftSharePreferences.getString("iManShareMsg", giftName);

            }
        } else {
            shareMsg = mGiftSharePreferences.getString("iShareMsg", giftName);
            // claimMsg is set only on this branch, and initViews shows it only in claim mode.
            claimMsg = mGiftSharePreferences.getString("iClaimSuccessfulMsgFromNotify", getString(R.string.Claim_successful_please_check_your_account_for_the_gift_tokens));
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.activity_rhs_new_gift_share, container, false);
        commonUtil.setBackgroundBitmapRepeat(rootView, R.drawable.background_grey_pattern);
        // initToolbar needs the toolbar that onCreate resolved. initViews must run before the
        // poster load below, because it assigns posterView.
        initToolbar();
        initViews();
        // A null URL, or one of five characters or fewer, falls back to the bundled poster frame
        // image.
        if (imageUrl != null && imageUrl.length() > 5) {

            LoadPicUtil.loadByUrl(this, imageUrl).into(posterView);

        } else {
            LoadPicUtil.loadByResourceId(this).load(R.drawable.common_singlepage_postframe).into(posterView);
        }
        return rootView;

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // These are the views that initViews gave bitmap backgrounds. Each one is recycled first,
        // then the root view, and only then is the hierarchy cleaned up.
        int vId[] = {R.id.reward_layout_titleFrame, R.id.reward_layout_posterFrame, R.id.rhs_new_gift_share_posterframe, R.id.rhs_new_gift_detail_share_qqzone, R.id.rhs_new_gift_detail_share_wechat, R.id.rhs_new_gift_detail_share_sinaWeibo, R.id.rhs_new_gift_detail_share_facebook};
        for (int viewId : vId) {
            commonUtil.recycleViewBitmap(rootView.findViewById(viewId));
        }
        commonUtil.recycleViewBitmap(rootView);


        commonUtil.cleanup(rootView);
        // Removes the gift data that ShareClickListener stores before it opens the WeChat
        // activity.
        StoreSharedPreferUtil.clearGiftWechatPrefe();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Points the toolbar's left button at BackClickListener and sets the bar background, icon and
     * "share" title.
     */
    private void initToolbar() {
        toolbar.setNavBackground(R.drawable.bar_detail);
        toolbar.getLeftButton().setText(R.string.back);
        toolbar.getLeftButton().setBackgroundResource(R.drawable.button_detail_back);
        toolbar.getLeftButton().setOnClickListener(new BackClickListener(this));
        toolbar.setMidImageView(R.drawable.icon_gift);
        toolbar.setMiddleText(getString(R.string.share));
    }

    private void initViews() {

        RelativeLayout layout_titleFrame = (RelativeLayout) rootView.findViewById(R.id.reward_layout_titleFrame);
        // Each view is sized from screen_w with base dimensions passed to Util_ui.adapterView. The
        // same adapterView pattern repeats for every view below.
        Util_ui.getInstance().adapterView(layout_titleFrame, screen_w, 320, -1);

        RelativeLayout layout_posterFrame = (RelativeLayout) rootView.findViewById(R.id.reward_layout_posterFrame);
        Util_ui.getInstance().adapterView(layout_posterFrame, screen_w, 260, 260);
        commonUtil.setBackgroundBitmap(layout_posterFrame, R.drawable.common_gift_posterframe);


        RelativeLayout layout_postframe = (RelativeLayout) rootView.findViewById(R.id.rhs_new_gift_share_posterframe);
        Util_ui.getInstance().adapterView(layout_postframe, screen_w, 150, 214);
        commonUtil.setBackgroundBitmap(layout_postframe, R.drawable.rhs_new_gift_detail_share_posterframe);
        // The margin scales from a 320-wide base with integer division. For example, screen_w 720
        // gives 15*720/320 = 33 px.
        Util_ui.getInstance().modifyViewMargin(layout_postframe, -1, 15 * screen_w / 320, -1, -1);

        posterView = (ImageView) rootView.findViewById(R.id.rhs_new_gift_share_imageview);
        Util_ui.getInstance().adapterView(posterView, screen_w, 144, 210);


        TextView shareMsgView = (TextView) rootView.findViewById(R.id.rhs_new_gift_share_itemNameTextView);
        Util_ui.getInstance().adapterView(shareMsgView, screen_w, 280, -1);
        shareMsgView.setTextColor(Color.WHITE);
        // Gift mode shows the fixed "thank you" text at base size 48. Claim mode shows claimMsg at
        // base size 55.
        if (isGiftMode) {

            shareMsgView.setTextSize(TypedValue.COMPLEX_UNIT_PX, Util_ui.getInstance().getTextSizeWithPix(48, screen_w));
            shareMsgView.setText(R.string.Thank_you);
        } else {
            shareMsgView.setTextSize(TypedValue.COMPLEX_UNIT_PX, Util_ui.getInstance().getTextSizeWithPix(55, screen_w));
            shareMsgView.setText(claimMsg);
        }


        ImageView icon = (ImageView) rootView.findViewById(R.id.rhs_new_gift_detail_share_ImageView_icon);
        Util_ui.getInstance().adapterView(icon, screen_w, 23, 14);
        icon.setBackgroundResource(R.drawable.rhs_new_gift_detail_share_icon);

        ImageView iv_cut = (ImageView) rootView.findViewById(R.id.rhs_new_gift_detail_share_imageview_cut_line);
        Util_ui.getInstance().adapterView(iv_cut, screen_w, 320, 3);
        iv_cut.setBackgroundResource(R.drawable.rhs_new_gift_detail_share_tearing_line);

        LinearLayout layout = (LinearLayout) rootView.findViewById(R.id.rhs_new_gift_detail_share_layout);
        Util_ui.getInstance().adapterView(layout, screen_w, 320, 100);
        layout.setBackgroundColor(0xFFE0D6D1);
        Button sp = (Button) rootView.findViewById(R.id.rhs_new_gift_detail_share_qqzone);
        Util_ui.getInstance().adapterView(sp, screen_w, 70, 70);
        sp.setOnClickListener(clickListener);

        Button wx = (Button) rootView.findViewById(R.id.rhs_new_gift_detail_share_wechat);
        Util_ui.getInstance().adapterView(wx, screen_w, 70, 70);
        wx.setOnClickListener(clickListener);

        Button wb = (Button) rootView.findViewById(R.id.rhs_new_gift_detail_share_sinaWeibo);
        Util_ui.getInstance().adapterView(wb, screen_w, 70, 70);
        wb.setOnClickListener(clickListener);

        Button fb = (Button) rootView.findViewById(R.id.rhs_new_gift_detail_share_facebook);
        Util_ui.getInstance().adapterView(fb, screen_w, 70, 70);
        fb.setOnClickListener(clickListener);

        // Share icons differ between the Chinese locale and other locales
        if (Util_ui.getInstance().localeIsCN()) {
            // In the CN locale the facebook-id button gets the common_share_rr image and the
            // WeChat and Weibo buttons get their non-"_en" images. The QZone image is the same in
            // both locales.
            commonUtil.setBackgroundBitmap(fb, R.drawable.common_share_rr);
            commonUtil.setBackgroundBitmap(wb, R.drawable.common_share_wb);
            commonUtil.setBackgroundBitmap(wx, R.drawable.common_share_wx);
            commonUtil.setBackgroundBitmap(sp, R.drawable.common_share_qz);
        } else {
            commonUtil.setBackgroundBitmap(fb, R.drawable.common_share_fb);
            commonUtil.setBackgroundBitmap(wb, R.drawable.common_share_wb_en);
            commonUtil.setBackgroundBitmap(wx, R.drawable.common_share_wx_en);
            commonUtil.setBackgroundBitmap(sp, R.drawable.common_share_qz);
        }
    }


}
