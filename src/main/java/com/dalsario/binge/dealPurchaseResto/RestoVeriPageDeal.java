/*
 * Shows one purchased restaurant deal with its voucher, payment and status details, and can offer
 * a button to mark the deal as used. getInstance packs the deal record and a flag into the
 * fragment arguments, and onCreate unpacks them into resultItem and isVeriDetail. onCreateView
 * then runs initView, which finds and sizes the views and creates the terms adapter, before
 * setupToolbar and BindDataSource, which fill those views. BindDataSource relies on the fields
 * that initView sets, so that order has to stay. A web response for the mark-used key arrives in
 * didFinishLoading and closes the page.
 */
package com.dalsario.binge.dealPurchaseResto;
import com.dalsario.binge.api_util.RestoResultData$simpleApiResult;
import com.dalsario.binge.api_util.RestoResultData$resto_getCheckpurchaseddeals;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalsario.binge.Container.BaseFragment;
import com.dalsario.binge.Container.toolbarConfigInterface;
import com.dalsario.binge.R;
import com.dalsario.binge.adapter.DealTermsAdapter;
import com.dalsario.binge.api_util.ErrorUtil;
import com.dalsario.binge.api_util.RestoResultData;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.api_util.webUtil.webUtilCallback;
import com.dalsario.binge.util.DealUtils;
import com.dalsario.binge.util.LoadPicUtil;
import com.dalsario.binge.util.Util_ui;
import com.dalsario.binge.widget.SpecialListView;
import com.dalsario.commonlibrary.basicsUtil.LogUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class RestoVeriPageDeal extends BaseFragment implements webUtilCallback {
    private static final String ARG_PARAM1 = "result";
    private static final String ARG_PARAM2 = "isVeriDetail";

    /**
     * didFinishLoading compares the incoming urlStr with this key, so only responses to this
     * request are parsed.
     */
    private static final String UseDeal = "resto_markpurchaseddealsused";

    /**
     * Log tag used by formatTimeLabel and didFinishLoading.
     */
    private String tag = RestoVeriPageDeal.class.getSimpleName().toString();
    /**
     * Set directly by getInstance, which does not put it in the arguments bundle. When the
     * fragment is recreated by the system this field starts out null, so onCreate falls back to
     * the parent fragment.
     */
    toolbarConfigInterface toolbar;

    View rootView;

    RestoResultData$resto_getCheckpurchaseddeals resultItem;

    RelativeLayout footerLayout;
    private SpecialListView termsList;
    /**
     * Terms rows shown by termsList. onCreate creates it empty so initView can build the adapter;
     * BindDataSource then replaces it with the parsed list.
     */
    private ArrayList<String> dealItem;

    private DealTermsAdapter adapter;

    private TextView dealNameText, priceText, originalPriceText, voucherCodeText,
            transactionCodeText, payTimeText, timeText, statusText, labelTime, labelStatus,
            dealTitleText, labelDisclaim, buttonDivider;

    private ImageView dealImage, avatarImage;
    ImageView markImage;
    private Button maketoUsedButton;
    private boolean isVeriDetail;
    /**
     * Derived in onCreate as the negation of isVeriDetail. onCreateView reads it to decide whether
     * the footer and the waiting mark image are shown.
     */
    boolean showFooter;

    /**
     * One listener, built with this fragment, is shared by the avatar, the mark layout and the
     * mark-as-used button.
     */
    private OnClickListener onclick = new VeriDealClickListener(this);

    @SuppressLint("InflateParams")
    private void initView() {
        RelativeLayout headBackgroundLayout = (RelativeLayout) rootView
                .findViewById(R.id.resto_dealFragment_rt_1);
        // Sizes throughout use the inherited screen_w. Margins written as screen_w * n / 320 scale
        // a value n by screen_w over 320 with integer division; for example, screen_w 1080 and n
        // 10 give 10800 / 320 = 33.
        Util_ui.getInstance().adapterView(headBackgroundLayout, screen_w, 300, -1);
        RelativeLayout headImageBgLayout = (RelativeLayout) rootView
                .findViewById(R.id.RelativeLayoutheadbackground);
        Util_ui.getInstance().adapterView(headImageBgLayout, screen_w, 85, 85);

        avatarImage = (ImageView) rootView.findViewById(R.id.imageHeadImage);
        Util_ui.getInstance().adapterView(avatarImage, screen_w, 65, 65);
        avatarImage.setOnClickListener(onclick);

        TextView headLabel = (TextView) rootView.findViewById(R.id.VerDeal_tv_priceDefaultTv);

        dealNameText = (TextView) rootView.findViewById(R.id.textViewheadbackground);
        priceText = (TextView) rootView.findViewById(R.id.textPriceDeal);
        originalPriceText = (TextView) rootView.findViewById(R.id.textPriceDealOriginal);
        voucherCodeText = (TextView) rootView.findViewById(R.id.textViewcodetitle);

        TextView originalPriceLine = originalPriceText;
        // setFlags replaces the paint's whole flag set, so only strike-through and anti-aliasing
        // stay on for the original price.
        originalPriceLine.getPaint().setFlags(
                Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        TextView priceLine = (TextView) rootView.findViewById(R.id.viewline12);
        Util_ui.getInstance().adapterView(priceLine, screen_w, 300, 1);
        priceLine.setBackgroundColor(0xffd3c6c0);

        TextView codeLine = (TextView) rootView.findViewById(R.id.viewline13);
        Util_ui.getInstance().adapterView(codeLine, screen_w, 300, 1);
        codeLine.setBackgroundColor(0xffd3c6c0);

        TextView codeLine2 = (TextView) rootView.findViewById(R.id.viewline12_b);
        Util_ui.getInstance().adapterView(codeLine2, screen_w, 300, 1);
        Util_ui.getInstance().modifyViewMargin(codeLine2, -1, -1, -1, screen_w * 10 / 320);
        codeLine2.setBackgroundColor(0xffd3c6c0);

        TextView payTimeLine = (TextView) rootView.findViewById(R.id.viewline14);
        Util_ui.getInstance().adapterView(payTimeLine, screen_w, 300, 1);
        payTimeLine.setBackgroundColor(0xffd3c6c0);

        buttonDivider = (TextView) rootView.findViewById(R.id.buttonDivider);
        Util_ui.getInstance().adapterView(buttonDivider, screen_w, 300, 1);
        Util_ui.getInstance().modifyViewMargin(buttonDivider, -1, screen_w * 10 / 320, -1, -1);
        buttonDivider.setBackgroundColor(0xffd3c6c0);

        Util_ui.getInstance().modifyViewMargin(priceLine, -1, screen_w * 5 / 320, -1, -1);

        View transactionCodeView = rootView
                .findViewById(R.id.include_id14_transactionCodeInclude);
        Util_ui.getInstance().adapterView(transactionCodeView, screen_w, 300, -1);
        TextView transactionCodeLabel = (TextView) transactionCodeView
                .findViewById(R.id.include_infoDeal_title);

        Util_ui.getInstance().modifyLinearViewMargin(transactionCodeLabel, -1, screen_w * 5 / 320,
                -1, -1);
        // The transaction-code include also holds the pay-time row. Its line, label and value are
        // therefore looked up inside transactionCodeView, not inside rootView.
        View codeLine3 = transactionCodeView.findViewById(R.id.include_infoDeal_line);
        TextView transactionCodeLabel2 = (TextView) transactionCodeView
                .findViewById(R.id.include_infoDeal_value);

        transactionCodeText = (TextView) transactionCodeView
                .findViewById(R.id.include_infoDeal_value2);

        View payTimeCodeView = transactionCodeView
                .findViewById(R.id.include_id15_payTimeCodeInclude);
        TextView payTimeCodeLabel2 = (TextView) transactionCodeView
                .findViewById(R.id.id_resto_veri_page_deal_618);

        payTimeText = (TextView) transactionCodeView.findViewById(R.id.id_resto_veri_page_deal_619);

        RelativeLayout markLayout = (RelativeLayout) rootView
                .findViewById(R.id.ReLayoutitemheadbackground1);
        Util_ui.getInstance().adapterView(markLayout, screen_w, 100, 30);
        markLayout.setOnClickListener(onclick);
        TextView markLabel = (TextView) rootView.findViewById(R.id.labelmark);
        Util_ui.getInstance().adapterView(markLabel, screen_w, 60, 30);
        markImage = (ImageView) rootView.findViewById(R.id.backimagemark);
        Util_ui.getInstance().adapterView(markImage, screen_w, 53, 30);
        footerLayout = (RelativeLayout) rootView
                .findViewById(R.id.resto_dealFragment_rt_3_2_buttonShop);
        footerLayout.setBackgroundResource(R.drawable.deal_title_bg);
        footerLayout.setPadding(screen_w * 10 / 320, 0, screen_w * 10 / 320, -1);

        RelativeLayout DetailBg = (RelativeLayout) rootView
                .findViewById(R.id.detailBackground);
        Util_ui.getInstance().adapterView(DetailBg, screen_w, 90, 80);

        RelativeLayout DrtalimagelayoutBg = (RelativeLayout) rootView
                .findViewById(R.id.detailimageBackground);
        Util_ui.getInstance().adapterView(DrtalimagelayoutBg, screen_w, 210,80);

        dealImage = (ImageView) rootView.findViewById(R.id.dealimage);
        Util_ui.getInstance().adapterView(dealImage, screen_w, 65, 65);


        dealTitleText = (TextView) rootView.findViewById(R.id.dealTitle);
        Util_ui.getInstance().adapterView(dealTitleText, screen_w, 210, -1);
        dealTitleText.setMinHeight(screen_w * 30 / 320);

        labelDisclaim = (TextView) rootView.findViewById(R.id.labelDisclaim);
        Util_ui.getInstance().adapterView(labelDisclaim, screen_w, 300, 20);
        labelDisclaim.setText(getString(R.string.dealInfoDisclaim));

        termsList =
                (com.dalsario.binge.widget.SpecialListView) rootView
                        .findViewById(R.id.dealinfo_relative);
        Util_ui.getInstance().modifyViewMargin(termsList, -1, screen_w * 5 / 320, -1, -1);
        // The adapter is bound to the empty list from onCreate. Real rows reach it only later,
        // through appendDataClear in BindDataSource.
        adapter = new DealTermsAdapter(dealItem);
        adapter.setTextColourStr(0xff8B533A);
        termsList.setAdapter(adapter);

        RelativeLayout showFooterlayout = (RelativeLayout) rootView
                .findViewById(R.id.resto_dealFragment_rt_3_layout);

        Util_ui.getInstance().adapterView(showFooterlayout, screen_w, 300, -1);
        labelTime = (TextView) rootView.findViewById(R.id.labeltime);
        Util_ui.getInstance().adapterView(labelTime, screen_w, -1, 40);
        labelStatus = (TextView) rootView.findViewById(R.id.labelstatus);
        Util_ui.getInstance().adapterView(labelStatus, screen_w, -1, 40);
        maketoUsedButton = (Button) rootView.findViewById(R.id.btn_mark_to_used);

        Util_ui.getInstance().adapterView(maketoUsedButton, screen_w, 120, 40);
        maketoUsedButton.setBackgroundResource(R.drawable.resto_mark_as_used);
        Util_ui.getInstance().modifyViewMargin(maketoUsedButton, -1, screen_w * 10 / 320, -1, -1);
        maketoUsedButton.setOnClickListener(onclick);

        dealNameText.setMinHeight(screen_w * 30 / 320);
        priceText.setMinHeight(screen_w * 20 / 320);
        originalPriceText.setMinHeight(screen_w * 20 / 320);
        voucherCodeText.setMinHeight(screen_w * 30 / 320);
        codeLine3.setMinimumHeight(screen_w * 25 / 320);
        payTimeCodeView.setMinimumHeight(screen_w * 25 / 320);

        Util_ui.getInstance().modifyLinearViewMargin(transactionCodeLabel2, screen_w * 10 / 320, -1,
                -1, -1);
        Util_ui.getInstance().modifyLinearViewMargin(payTimeCodeLabel2, screen_w * 10 / 320, -1, -1, -1);

        //内容标签
        int contentTextSize = Util_ui.getInstance().getTextSizeWithPix(45, screen_w);
        // Every label and the button use the size computed from 45. Only the struck-through
        // original price uses the size computed from 38.
        int dealNameTextSize = Util_ui.getInstance().getTextSizeWithPix(38, screen_w);
        dealNameText.setTextSize(TypedValue.COMPLEX_UNIT_PX,contentTextSize);
        headLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX,contentTextSize);
        priceText.setTextSize(TypedValue.COMPLEX_UNIT_PX,contentTextSize);
        voucherCodeText.setTextSize(TypedValue.COMPLEX_UNIT_PX,contentTextSize);
        transactionCodeLabel2.setTextSize(TypedValue.COMPLEX_UNIT_PX,contentTextSize);
        transactionCodeLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX,contentTextSize);
        payTimeCodeLabel2.setTextSize(TypedValue.COMPLEX_UNIT_PX,contentTextSize);
        transactionCodeText.setTextSize(TypedValue.COMPLEX_UNIT_PX,contentTextSize);
        payTimeText.setTextSize(TypedValue.COMPLEX_UNIT_PX,contentTextSize);
        markLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX,contentTextSize);
        dealTitleText.setTextSize(TypedValue.COMPLEX_UNIT_PX,contentTextSize);
        labelDisclaim.setTextSize(TypedValue.COMPLEX_UNIT_PX,contentTextSize);
        labelTime.setTextSize(TypedValue.COMPLEX_UNIT_PX,contentTextSize);
        labelStatus.setTextSize(TypedValue.COMPLEX_UNIT_PX,contentTextSize);
        maketoUsedButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,contentTextSize);
        originalPriceText.setTextSize(TypedValue.COMPLEX_UNIT_PX,dealNameTextSize);
    }

    /**
     * @param iTime
     * @param statecode
     *            0-- 未被使用 1--- 使用 ,2-- refund 3-- cancel
     */

    private String formatTimeLabel(String iTime, int statecode) {
        // Builds the time line for a status code. Codes 0 to 3 prefix the local time with the
        // not-used, used-at, refund-at or approved-in text. Any other code returns iTime
        // unchanged.
        LogUtils.i(tag, "iTime==" + iTime);
        if (iTime != null && iTime.trim().length() > 0) {
            // The UTC input is converted to local time in yyyy-MM-dd HH:mm form before the prefix
            // is added.
            String time =
                    DealUtils.getInstance().UTCtimetoLocalByFormat(iTime, null, "yyyy-MM-dd HH:mm");
            if (statecode == 0) {
                iTime = getString(R.string.dealPurchaselableNotUse) + time;
            } else if (statecode == 1) {
                iTime = getString(R.string.dealPurchaselableUsedAt) + time;
            } else if (statecode == 2) {
                iTime = getString(R.string.dealRefundAt) + time;
            } else if (statecode == 3) {
                iTime = getString(R.string.dealApprovedIn) + time;
            }
        } else {

            // With a null or blank time, only code 0 gets a label: the not-used prefix plus a
            // fixed string. Other codes return the null or blank input as it is.
            if (statecode == 0) {
                iTime =
                        getString(R.string.dealPurchaselableNotUse) + getString(R.string.string_resto_veri_page_deal_242);
            }
        }
        return iTime;
    }

    /**
     * Fills every view from the deal record. It needs initView to have run first, because it
     * writes to the adapter, the text views and the button. A null item leaves the views
     * untouched, but the final isVeriDetail check still runs.
     */
    private void BindDataSource(RestoResultData$resto_getCheckpurchaseddeals item) {
        if (item != null) {

            Gson gson = new Gson();
            // iDealItems holds a JSON array of strings. If it is null or parses to nothing,
            // dealItem falls back to an empty list, so the two inserts below always have a list to
            // work on.
            dealItem = gson.fromJson(item.iDealItems,
                    new TypeToken<ArrayList<String>>() {
                    }.getType());
            if (dealItem == null) {
                dealItem = new ArrayList<String>();
            }

            String startUseTime =
                    DealUtils.getInstance().UTCtimetoLocalByFormat(item.iUseStartTime, null,
                            "yyyy-MM-dd");
            String endUseTime =
                    DealUtils.getInstance().UTCtimetoLocalByFormat(item.iUseEndTime, null,
                            "yyyy-MM-dd");
            String useTime =
                    getString(R.string.detainfo_time_fromtime) + startUseTime
                            + getString(R.string.detainfo_time_end) + endUseTime;
            // Both rows are inserted at index 0, so the final order is the terms title, then the
            // from-to validity line, then the parsed terms.
            dealItem.add(0, useTime);
            String termsLabel = getString(R.string.dealTermsTitle);
            dealItem.add(0, termsLabel);

            // The adapter receives the rebuilt list, and notifyDataSetChanged makes the list view
            // redraw its rows.
            adapter.appendDataClear(dealItem);
            adapter.notifyDataSetChanged();
            // image下载
            if (item.iUserAvatarURL != null && item.iUserAvatarURL.trim().length() > 5) {
                LoadPicUtil.loadcircularByUrl(RestoVeriPageDeal.this,
                        item.iUserAvatarURL).into(avatarImage);
            } else {
                LoadPicUtil.loadcircularByResourceId(RestoVeriPageDeal.this).load(R.drawable.default_pic).into(avatarImage);
            }

            if (item.iDealImage != null && item.iDealImage.trim().length() > 5) {
                LoadPicUtil.loadcircularByUrl(RestoVeriPageDeal.this,
                        item.iDealImage).into(dealImage);
            } else {
                LoadPicUtil.loadcircularByResourceId(RestoVeriPageDeal.this).load(R.drawable.default_pic).into(dealImage);
            }


            transactionCodeText.setText(item.iTransactionInternalCode);
            // Passing null as the format leaves the pay-time layout to DealUtils. The validity
            // dates above ask for yyyy-MM-dd explicitly.
            payTimeText.setText(DealUtils.getInstance().UTCtimetoLocalByFormat(item.iPayTime, null,
                    null));

            dealNameText.setText(item.iDealName);
            dealTitleText.setText(item.iDealName);

            String priceLabel = getString(R.string.deal_pricelable_sgd);

            originalPriceText.setText(priceLabel + item.iOriginalAmount);

            // The current price is prefixed with a slash so that it reads after the struck-through
            // original price.
            priceText.setText("/" + priceLabel + item.iDealAmount);

            // The full voucher code is shown for every case except a usable, unexpired deal, where
            // it is masked below.
            String waitCode = item.iDealVoucherCode;

            // Status 0 is not used, 1 used, 2 refunded and 3 cancelled, matching formatTimeLabel.
            // Any other value leaves the time label, status label and button visibility as the
            // layout set them.
            if (item.iDealStatus == 0) {
                labelTime.setText(formatTimeLabel(item.iTime, 0));
                // An unused deal with iExpiredStatus 1 is shown as expired, and its mark-as-used
                // button and divider are hidden. Any other expiry value shows the waiting status
                // and the button.
                if (item.iExpiredStatus != 1){
                    labelStatus.setText(R.string.dealPurchaseDetails_status_waitNotUse);

                    labelStatus.setTextColor(Color.parseColor("#e16421"));
                    buttonDivider.setVisibility(View.VISIBLE);
                    maketoUsedButton.setVisibility(View.VISIBLE);

                    // Masking keeps the first 3 and the last 4 characters, and the loop adds
                    // length minus 7 stars. For a 12-character code, i runs from 4 to 8, giving 5
                    // stars, for 3 + 5 + 4 = 12 characters. The code must be at least 4 characters
                    // long, or substring throws.
                    String codeLabel = item.iDealVoucherCode.substring(0, 3);
                    for (int i = 4; i <= item.iDealVoucherCode.length() - 4; i++) {
                        codeLabel = codeLabel + "*";
                    }
                    codeLabel = codeLabel + item.iDealVoucherCode.substring(item.iDealVoucherCode.length() - 4, item.iDealVoucherCode.length());

                    waitCode = codeLabel;

                }else{
                    labelStatus.setText(R.string.dealPurchaseDetails_status_expiredNotUse);
                    labelStatus.setTextColor(Color.parseColor("#FE433A"));
                    buttonDivider.setVisibility(View.GONE);
                    maketoUsedButton.setVisibility(View.GONE);
                }



            } else if (item.iDealStatus == 1) {
                buttonDivider.setVisibility(View.GONE);
                maketoUsedButton.setVisibility(View.GONE);
                labelTime.setText(formatTimeLabel(item.iTime, 1));
                labelStatus.setText(R.string.dealPurchaseDetails_status_waitUse);
                labelStatus.setTextColor(Color.parseColor("#53A701"));
            } else if (item.iDealStatus == 2) {
                buttonDivider.setVisibility(View.GONE);
                maketoUsedButton.setVisibility(View.GONE);
                labelTime.setText(formatTimeLabel(item.iTime, 2));
                labelStatus.setText(R.string.dealPurchaseDetails_status_refund);
                labelStatus.setTextColor(Color.parseColor("#013f79"));
            } else if (item.iDealStatus == 3) {
                buttonDivider.setVisibility(View.GONE);
                maketoUsedButton.setVisibility(View.GONE);
                labelTime.setText(formatTimeLabel(item.iTime, 3));
                labelStatus.setText(R.string.dealPurchaseDetails_status_cancel);
                labelStatus.setTextColor(Color.parseColor("#013f79"));
            }
            voucherCodeText.setText(getString(R.string.deal_voucher_code)
                    + waitCode);
        }

        // Outside the verification view the button and divider are always hidden, whatever the
        // status branch set. This check runs even when item is null.
        if(!isVeriDetail){
            maketoUsedButton.setVisibility(View.GONE);
            buttonDivider.setVisibility(View.GONE);
        }
    }

    public RestoVeriPageDeal() {
        // Required empty public constructor
    }

    private void setupToolbar() {
        // Sets up the shared toolbar for this page. The back button pops this fragment, and the
        // right button is hidden.
        toolbar.setNavBackground(R.drawable.resto_restodetailnav);
        toolbar.setMiddleText(getString(R.string.resto_orderdetail));
        toolbar.setMidImageView(R.drawable.transaction_detail_nav_icon);
        toolbar.getLeftButton().setBackgroundResource(R.drawable.default_back_btn_bg);
        toolbar.getLeftButton().setText(getString(R.string.goBack));
        toolbar.getLeftButton().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toolbar.popContentFragment();
            }
        });
        toolbar.getRightButton().setVisibility(View.GONE);
    }

    /**
     * Creates the fragment. The item goes into the arguments as a Serializable, so it survives
     * recreation, but the toolbar is only assigned to the field.
     */
    public static RestoVeriPageDeal getInstance(toolbarConfigInterface toolbar,
                                                RestoResultData$resto_getCheckpurchaseddeals item, boolean verDetail) {
        RestoVeriPageDeal fragment = new RestoVeriPageDeal();
        fragment.toolbar = toolbar;
        Bundle args = new Bundle();
        args.putSerializable(ARG_PARAM1, item);
        args.putBoolean(ARG_PARAM2, verDetail);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (toolbar == null) {
            // When the fragment is recreated without getInstance, the parent fragment must
            // implement toolbarConfigInterface, or this cast throws.
            toolbar = ((toolbarConfigInterface) getParentFragment());
        }
        if (getArguments() != null) {
            resultItem =
                    (RestoResultData$resto_getCheckpurchaseddeals) getArguments().getSerializable(
                            ARG_PARAM1);
            // The flag defaults to true if the key is missing. If there is no arguments bundle at
            // all, the field stays false, so showFooter becomes true.
            isVeriDetail = getArguments().getBoolean(ARG_PARAM2, true);


        }

        if(!isVeriDetail){
            showFooter = true;
        }
        dealItem = new ArrayList<String>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Runs initView before setupToolbar and BindDataSource. Binding writes to the views and
        // the adapter that initView creates.
        rootView = inflater.inflate(R.layout.fragment_resto_paymentdeal, container, false);
        rootView.setBackgroundColor(0xfff0e5df);// #F0E5DF
        // 初始化layout
        initView();
        setupToolbar();
        BindDataSource(resultItem);

        // In the verification view the footer is hidden and the mark shows the history image.
        // Otherwise the footer is visible and the mark shows the waiting image.
        if (!showFooter) {
            // 不显示菜单
            footerLayout.setVisibility(View.GONE);
            commonUtil.setBackgroundBitmap(markImage, R.drawable.historypayment);

        } else {
            footerLayout.setVisibility(View.VISIBLE);
            commonUtil.setBackgroundBitmap(markImage, R.drawable.waitforpayment);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The pending web request is cancelled so that no later didFinishLoading reaches the views
        // of a torn-down layout.
        if (iWebUtil != null) {
            iWebUtil.cancel();
        }

        // The button and the mark image are released one by one before the root view and its
        // children are cleaned.
        commonUtil.recycleViewBitmap(rootView.findViewById(R.id.btn_mark_to_used));
        commonUtil.recycleViewBitmap(rootView.findViewById(R.id.backimagemark));

        commonUtil.recycleViewBitmap(rootView);
        commonUtil.cleanup(rootView);
    }

    /**
     * Shows the footer when show is true and hides it otherwise.
     */
    public void performAnimate(boolean show, View content) {
        if (show) {
            // 显示菜单
            footerLayout.setVisibility(View.VISIBLE);

        } else {
            // 不显示菜单
            footerLayout.setVisibility(View.GONE);

        }
    }

    @Override
    public void didFailWithError(String urlStr, int responseCode,
                                 int UrlResponseCode, String description) {
        // Hides the progress bar and passes the response code and description to the shared error
        // dialog.
        setProgressbarVisibility(false);
        ErrorUtil.showErrorDialog(responseCode, description);
    }

    @Override
    public void didFinishLoading(String urlStr, String result) {
        LogUtils.i(tag, urlStr + "----------" + result);
        setProgressbarVisibility(false);
        Gson gson = new Gson();
        // Only a mark-used response is handled. Other URLs are just logged.
        if (urlStr.equals(UseDeal)) {
            RestoResultData$simpleApiResult useResult = gson.fromJson(result, RestoResultData$simpleApiResult.class);
            // An iStatus of 0 closes this page through the toolbar. Any other status keeps the
            // page open without a message.
            if (useResult.iStatus == 0) {

                toolbar.popContentFragment();
            }
        }
    }

    @Override
    public void didProgress(int progress, int dataLength) {

    }

}
