/*
 * Shows one RO reply ready for payment: restaurant, deal and original prices, menu items, terms
 * and a countdown on the toolbar's right button. getInstance packs the reply, seconds left and
 * last RO id into the arguments; onCreate turns the seconds into a deadline on the
 * elapsed-realtime clock, and onCreateView inflates and sizes the views, starts a one-second
 * timer, binds the data and sets up the toolbar. formatRemainTime recomputes the time left from
 * that deadline and, the first time it hits zero, stops the timer and shows an expiry dialog. A
 * finished "usercancelro" request clears the stored RO state and asks the root activity to open
 * UserFindDealPage. onDestroyView cancels the web request, stops the timer and recycles the view
 * bitmaps.
 */
package com.dalsario.binge.dealRoUserReply;
import com.dalsario.binge.R;
import com.dalsario.binge.api_util.webUtil;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dalsario.binge.Container.BaseFragment;
import com.dalsario.binge.Container.ModalActivityContainer;
import com.dalsario.binge.Container.toolbarConfigInterface;
import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.RootContainerActivity;
import com.dalsario.binge.adapter.DealTermsAdapter;
import com.dalsario.binge.ahandler.RootHandlerObj;
import com.dalsario.binge.api_util.ContentData$userRoReply;
import com.dalsario.binge.api_util.ErrorUtil;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.api_util.webUtil.webUtilCallback;
import com.dalsario.binge.feedMeUser.UserFindDealPage;
import com.dalsario.binge.util.LoadPicUtil;
import com.dalsario.binge.util.Util_ui;
import com.dalsario.commonlibrary.basicsUtil.LogUtils;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Detail page for a user's RO reply.
 * Displays deal items, restaurant info, terms, and a countdown timer.
 */
public class UserAlipayPage extends BaseFragment implements webUtil.webUtilCallback {

    // UI
    View rootView;
    private TextView dealNameText;
    private TextView peopleText;
    private TextView addressText;
    private TextView phoneText;
    private TextView restaurantNameText;
    private ImageView restaurantImage;
    private TextView dealPriceText;
    private TextView oriPriceText;
    private RecyclerView menuRecycler;
    private ListView termsList;
    private ArrayList<String> termsTexts;
    private AlertDialog expiredDialog;

    // Toolbar & actions
    toolbarConfigInterface toolbar;
    View cancelView;
    AlertDialog confirmDialog;
    Button payButton;

    // Data
    ContentData$userRoReply roData;
    /**
     * Seconds left, rewritten from deadlineMillis on each formatRemainTime call and set to -1
     * after a finished cancel request.
     */
    long remainSeconds;
    boolean pendingFlag;
    /**
     * Measured on SystemClock.elapsedRealtime, so changes to the wall clock do not stretch or
     * shorten the countdown.
     */
    private long deadlineMillis;
    /**
     * Set once on the first expired check so the expiry dialog is shown at most once per page.
     */
    private boolean expiredHandled;

    /**
     * Stays -1 when no arguments were given or the key is absent.
     */
    int lastRoId = -1;
    String tag = UserAlipayPage.class.getSimpleName().toString();
    Handler uiHandler;
    /**
     * Only removed from uiHandler in stopCountdown; any pending post of it is dropped when the
     * countdown stops.
     */
    Runnable delayedTask = new UserAlipayButtonUpdater(this);

    // Countdown timer
    private Timer countdownTimer;
    private TimerTask countdownTask;
    private TextView distanceText;
    private TextView actionText;

    // ---- Fragment Lifecycle ------------------------------------------------

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.i(tag, "onCreate=====");
        if (getArguments() != null) {
            roData = (ContentData$userRoReply) getArguments().getSerializable("payData");
            remainSeconds = getArguments().getLong("leftTime");
            // Example: leftTime 90 at elapsedRealtime 1,000,000 ms gives a deadline of 1,090,000
            // ms.
            deadlineMillis = SystemClock.elapsedRealtime() + remainSeconds * 1000L;
            lastRoId = getArguments().getInt("lastRoId", -1);
        }
        // getInstance may already have set the toolbar; after re-creation it is null and the
        // parent fragment is used, which must implement toolbarConfigInterface or the cast throws
        // ClassCastException.
        if (toolbar == null) {
            toolbar = (toolbarConfigInterface) getParentFragment();
        }
        // Five fixed terms lines, handed to DealTermsAdapter in bindRoData.
        termsTexts = new ArrayList<>();
        termsTexts.add(getString(R.string.string_user_alipay_page_214));
        termsTexts.add(getString(R.string.string_user_alipay_page_215));
        termsTexts.add(getString(R.string.string_user_alipay_page_216));
        termsTexts.add(getString(R.string.string_user_alipay_page_217));
        termsTexts.add(getString(R.string.string_user_alipay_page_218));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.layout_user_alipay_page_42, container, false);
        commonUtil.setBackgroundBitmapRepeat(rootView, R.drawable.user_reply_pagebg);
        // Must run before bindRoData, which writes into the view fields this assigns.
        initViews();

        // With leftTime zero or less no timer starts, but the formatRemainTime call below still
        // runs the expiry check and shows the dialog.
        if (remainSeconds > 0) startCountdown();
        if (roData != null) bindRoData();

        // Gives the button its first value right away instead of leaving it blank until the
        // timer's first tick one second later.
        toolbar.getRightButton().setText(formatRemainTime());
        setupToolbar();
        LogUtils.i(tag, "onCreateView=====");
        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtils.i(tag, "onPause=====");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops any request still in flight so its callbacks do not reach a page whose views are
        // gone.
        if (iWebUtil != null) iWebUtil.cancel();
        setProgressbarVisibility(false);
        stopCountdown();
        LogUtils.i(tag, "onDestroyView=====");
        // Each view here was given a bitmap background in initViews; the root view itself is
        // recycled last.
        commonUtil.recycleViewBitmap(rootView.findViewById(R.id.userPay_bomView));
        commonUtil.recycleViewBitmap(rootView.findViewById(R.id.userPay_bom_recyclerViewBom));
        commonUtil.recycleViewBitmap(rootView.findViewById(R.id.userPay_bom_submitBtn));
        commonUtil.recycleViewBitmap(rootView.findViewById(R.id.userPay_topView_bomImv));
        commonUtil.recycleViewBitmap(rootView.findViewById(R.id.userPay_topView_bgImv));
        commonUtil.recycleViewBitmap(rootView.findViewById(R.id.userPay_top_imvBg));
        commonUtil.recycleViewBitmap(rootView.findViewById(R.id.userPay_top_officialImv));
        commonUtil.recycleViewBitmap(rootView.findViewById(R.id.userPay_top_rightCircleBg));
        commonUtil.recycleViewBitmap(rootView.findViewById(R.id.userPay_top_distanceMeetTv));
        commonUtil.recycleViewBitmap(rootView.findViewById(R.id.userPay_top_restoNameImv));
        commonUtil.recycleViewBitmap(rootView.findViewById(R.id.userPay_top_restoAddrImv));
        commonUtil.recycleViewBitmap(rootView.findViewById(R.id.userPay_top_restoPhoneImv));
        commonUtil.recycleViewBitmap(rootView.findViewById(R.id.userReply_payDetail_peopleNumBg));
        commonUtil.recycleViewBitmap(rootView.findViewById(R.id.userReply_payDetailPage_cancelPostView));
        commonUtil.recycleViewBitmap(rootView);
        commonUtil.cleanup(this.rootView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.i(tag, "onDestroy=====");
        // The expiry dialog can outlive the view, so it is dismissed here rather than in
        // onDestroyView.
        if (expiredDialog != null) expiredDialog.dismiss();
    }

    // ---- Countdown Timer ---------------------------------------------------

    private void startCountdown() {
        // The null check makes repeated calls start only one timer.
        if (countdownTimer == null) {
            if (uiHandler == null) uiHandler = new Handler();
            countdownTimer = new Timer();
            countdownTask = new UserAlipayDelayedTask(this);
            // First run after 1 s, then every 1 s, on the Timer's own background thread, not the
            // UI thread.
            countdownTimer.schedule(countdownTask, 1000, 1000);
        }
    }

    /**
     * Can be called more than once; each part is null-checked and then nulled, so a later
     * startCountdown builds a fresh Timer and Handler.
     */
    private void stopCountdown() {
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
        if (countdownTask != null) {
            countdownTask.cancel();
            countdownTask = null;
        }
        if (uiHandler != null && delayedTask != null) {
            uiHandler.removeCallbacks(delayedTask);
        }
        // Nulled even when it was never created, so startCountdown always makes a new Handler on
        // the thread that calls it.
        uiHandler = null;
    }

    final String formatRemainTime() {
        LogUtils.d(tag, "expiredTime====");
        // Integer division truncates: 89,600 ms left gives 89 seconds.
        remainSeconds = (deadlineMillis - SystemClock.elapsedRealtime()) / 1000L;
        // A negative value is clamped to 0, so the text reads "00:00" rather than a negative time.
        if (remainSeconds <= 0 && !expiredHandled) {
            expiredHandled = true;
            remainSeconds = 0;
            // Stopped before the dialog is built so no further tick repeats the expiry path.
            stopCountdown();
            expiredDialog = Util_ui.getInstance()
                    .showAlertDialogByStyle(getActivity(), null,
                            getString(R.string.string_user_alipay_page_212), getString(R.string.string_button_click_handler_29),
                            null, false, false, new UserAlipayPostRoDialogListener(this));
        }
        // Example: 125 s gives minutes 2, seconds 5, and the text "02:05"; 600 s gives "10:00".
        // Minutes are not capped, so 6000 s gives "100:00".
        int minutes = (int) (remainSeconds / 60L);
        int seconds = (int) (remainSeconds - minutes * 60);
        String timeText = minutes + "";
        if (minutes < 10) timeText = "0" + minutes;
        String countdownStr;
        if (seconds >= 10) {
            countdownStr = timeText + ":" + seconds;
        } else {
            countdownStr = timeText + ":0" + seconds;
        }
        LogUtils.i(tag, "iRemainTime======" + remainSeconds);
        return countdownStr;
    }

    // ---- Web Callbacks -----------------------------------------------------

    @Override
    public void didProgress(int current, int total) {
    }

    @Override
    public void didFailWithError(String action, int errorCode, int errorType, String message) {
        // Hides the progress bar before the error dialog so the two do not show together.
        setProgressbarVisibility(false);
        ErrorUtil.showErrorDialog(errorCode, message);
    }

    @Override
    public void didFinishLoading(String action, String responseBody) {
        LogUtils.i(tag, action + "===aJSONString===" + responseBody);
        // Only the cancel action is acted on; any other finished action is just logged.
        if (action.equals("usercancelro")) {
            // Marks the reply as ended before leaving the page.
            remainSeconds = -1;
            pushToPostRoPage(true);
        }
    }

    // ---- View Initialization -----------------------------------------------

    /**
     * Bind the RO data to UI elements.
     */
    private void bindRoData() {
        // A null picture or one of 5 characters or fewer is treated as missing and the bundled
        // default image is shown.
        if (roData.iRestoPicture == null || roData.iRestoPicture.length() <= 5) {
            LoadPicUtil.loadByResourceId(this).load(R.drawable.common_acquiesce_resto).into(restaurantImage);
        } else {
            LoadPicUtil.loadByUrl(this, roData.iRestoPicture).into(restaurantImage);
        }

        dealPriceText.setText(roData.iDealPrice + "");
        oriPriceText.setText(roData.iOriPrice + "");

        // Rounds to two decimals: 3.14159 becomes 314.159, rounds to 314, then 3.14, shown as
        // "3.14km".
        float dist = Math.round(roData.iDistance * 100.0f) / 100.0f;
        distanceText.setText(dist + "km");

        // The adapter copies the menu list, so later changes to roData.iMenuItemsList do not reach
        // the list.
        UserReplyChildAdapter menuAdapter = new UserReplyChildAdapter(roData.iMenuItemsList, this);
        menuRecycler.setAdapter(menuAdapter);

        String dealName = roData.iDealName;
        // A null or blank deal name is replaced by the people count followed by a suffix string.
        if (roData.iDealName == null || roData.iDealName.trim().length() == 0) {
            dealName = formatPeopleCount(roData.iNumberOfPeople);
        }

        dealNameText.setText(dealName);

        DealTermsAdapter termsAdapter = new DealTermsAdapter(termsTexts);
        termsAdapter.setTextColourStr(Color.parseColor("#8B533A"));
        termsAdapter.setTextFontSizePx(
                Util_ui.getInstance().getTextSizeWithPix(40, screen_w));
        termsAdapter.setIsRo(true);
        termsList.setAdapter(termsAdapter);

        restaurantNameText.setText(roData.iRName);
        addressText.setText(roData.iRAddress);
        phoneText.setText(roData.iRTelePhone);
        // Number of people shown as a plain number next to the people icon.
        peopleText.setText(roData.iNumberOfPeople + "");
    }

    /**
     * Sizes and margins are given against a 320-unit-wide design and scaled by screen_w through
     * adapterView and modifyViewMargin, so the layout keeps its proportions on any screen width.
     */
    @SuppressLint("InflateParams")
    private void initViews() {
        // Bottom action bar
        View bottomBar = rootView.findViewById(R.id.userPay_bomView);
        commonUtil.setBackgroundBitmap(bottomBar, R.drawable.user_pay_bombg);
        Util_ui.getInstance().adapterView(bottomBar, screen_w, 320, 50);

        // Cancel/delete button
        cancelView = rootView.findViewById(R.id.userReply_payDetailPage_cancelPostView);
        commonUtil.setBackgroundBitmap(cancelView, R.drawable.common_alpha_white);
        // The cancel panel gets a touch listener of its own, apart from the click listener on the
        // cancel button below.
        cancelView.setOnTouchListener(new UserAlipayTouchHider(this));

        Button cancelBtn = (Button) rootView.findViewById(R.id.userReply_payDetailPage_cancelPostBtn);
        cancelBtn.setBackgroundResource(R.drawable.user_postoffer_cancel);
        Util_ui.getInstance().adapterView(cancelBtn, screen_w, 65, 46);
        // Example: screen_w 1080 gives 1080 * 10 / 320 = 33 px; integer division drops the .75.
        Util_ui.getInstance().modifyViewMargin(cancelBtn, -1, -1, screen_w * 10 / 320, -1);
        cancelBtn.setOnClickListener(new UserAlipayDeleteClickListener(this));

        // Pay button
        payButton = (Button) rootView.findViewById(R.id.userPay_bom_submitBtn);
        Util_ui.getInstance().adapterView(payButton, screen_w, 201, 32);
        // Uneven left and right padding, 60 and 50 units, shifts the label inside the button's
        // background image.
        payButton.setPadding(screen_w * 60 / 320, 0, screen_w * 50 / 320, 0);
        commonUtil.setBackgroundBitmap(payButton, R.drawable.user_pay_submit_nor);
        payButton.setOnTouchListener(new UserAlipayPayTouchListener(this));

        // Top separator
        ImageView topLine = (ImageView) rootView.findViewById(R.id.userPay_bom_recyclerViewBom);
        commonUtil.setBackgroundBitmap(topLine, R.drawable.user_reply_childbom);
        Util_ui.getInstance().adapterView(topLine, screen_w, 320, 16);

        // Menu recycler
        menuRecycler = (RecyclerView) rootView.findViewById(R.id.userPay_bom_recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        // Menu items scroll sideways in one row.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        menuRecycler.setLayoutManager(layoutManager);
        Util_ui.getInstance().adapterView(menuRecycler, screen_w, 320, 75);
        Util_ui.getInstance().modifyViewMargin(menuRecycler, -1, -1, -1, screen_w * 13 / 320);

        // Middle separator
        ImageView midLine = (ImageView) rootView.findViewById(R.id.userPay_topView_bomImv);
        commonUtil.setBackgroundBitmap(midLine, R.drawable.user_reply_groupbom);
        Util_ui.getInstance().adapterView(midLine, screen_w, 320, 15);

        // Restaurant picture container
        View picContainer = rootView.findViewById(R.id.userPay_topView_bgImv);
        commonUtil.setBackgroundBitmap(picContainer, R.drawable.user_reply_groupbg);

        // Restaurant picture frame
        View picFrame = rootView.findViewById(R.id.userPay_top_imvBg);
        commonUtil.setBackgroundBitmap(picFrame, R.drawable.foodprint_photo_bg);
        Util_ui.getInstance().adapterView(picFrame, screen_w, 80, 80);

        // Restaurant image
        restaurantImage = (ImageView) rootView.findViewById(R.id.userPay_top_imv);
        Util_ui.getInstance().adapterView(restaurantImage, screen_w, 70, 70);

        // Coupon icon
        ImageView couponIcon = (ImageView) rootView.findViewById(R.id.userPay_top_officialImv);
        Util_ui.getInstance().adapterView(couponIcon, screen_w, 41, 41);
        Util_ui.getInstance().modifyViewMargin(couponIcon, screen_w * 2 / 320, screen_w * 2 / 320, -1, -1);

        // The coupon icon drawable is chosen by locale, CN or the other.
        if (Util_ui.getInstance().localeIsCN()) {
            commonUtil.setBackgroundBitmap(couponIcon, R.drawable.deals_offical_ch);
        } else {
            commonUtil.setBackgroundBitmap(couponIcon, R.drawable.deals_offical_en);
        }

        // Price container
        View priceContainer = rootView.findViewById(R.id.userPay_top_rightCircleBg);
        commonUtil.setBackgroundBitmap(priceContainer, R.drawable.user_reply_circlebg);
        Util_ui.getInstance().adapterView(priceContainer, screen_w, 63, 63);
        priceContainer.setPadding(0, screen_w * 10 / 320, 0, screen_w * 10 / 320);

        TextView dealPriceLabel = (TextView) rootView.findViewById(R.id.userPay_top_dealPrice_iconTv);
        dealPriceText = (TextView) rootView.findViewById(R.id.userPay_top_dealPriceTv);
        Util_ui.getInstance().adapterView(dealPriceText, screen_w, -1, 28);
        Util_ui.getInstance().adapterView(dealPriceLabel, screen_w, -1, 28);

        TextView oriPriceLabel = (TextView) rootView.findViewById(R.id.userPay_top_oriPrice_iconTv);
        oriPriceText = (TextView) rootView.findViewById(R.id.userPay_top_oriPriceTv);
        // setFlags replaces every paint flag, so anti-aliasing is added back next to the
        // strike-through.
        oriPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        oriPriceLabel.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        // Deal name
        dealNameText = (TextView) rootView.findViewById(R.id.userPay_top_dealsNameTv);

        // Distance text
        distanceText = (TextView) rootView.findViewById(R.id.userPay_top_distanceTv);

        // Countdown/action text
        actionText = (TextView) rootView.findViewById(R.id.userPay_top_distanceMeetTv);
        commonUtil.setBackgroundBitmap(actionText, R.drawable.user_reply_meetbg);
        Util_ui.getInstance().adapterView(actionText, screen_w, 56, 36);
        actionText.setPadding(0, screen_w * 10 / 320, screen_w * 16 / 320, screen_w * 10 / 320);

        // Distance icon
        ImageView distIcon = (ImageView) rootView.findViewById(R.id.userPay_top_restoNameImv);
        commonUtil.setBackgroundBitmap(distIcon, R.drawable.wte_restname_icon);
        Util_ui.getInstance().adapterView(distIcon, screen_w, 18, 18);

        // A 9/640 unit, half of 9/320: screen_w 1080 gives 15 px, with 15.1875 truncated.
        int arrowMargin = screen_w * 9 / 640;

        // Left arrow
        ImageView arrowLeft = (ImageView) rootView.findViewById(R.id.userPay_top_restoAddrImv);
        commonUtil.setBackgroundBitmap(arrowLeft, R.drawable.icon_map_red);
        Util_ui.getInstance().adapterView(arrowLeft, screen_w, 9, 12);
        Util_ui.getInstance().modifyViewMargin(arrowLeft, arrowMargin, -1, arrowMargin, -1);

        // Right arrow
        ImageView arrowRight = (ImageView) rootView.findViewById(R.id.userPay_top_restoPhoneImv);
        commonUtil.setBackgroundBitmap(arrowRight, R.drawable.icon_call_green);
        Util_ui.getInstance().adapterView(arrowRight, screen_w, 9, 12);
        Util_ui.getInstance().modifyViewMargin(arrowRight, arrowMargin, -1, arrowMargin, -1);

        restaurantNameText = (TextView) rootView.findViewById(R.id.userPay_top_restoNameTv);
        addressText = (TextView) rootView.findViewById(R.id.userPay_top_restoAddrTv);
        phoneText = (TextView) rootView.findViewById(R.id.userPay_top_restoPhoneTv);

        // Restaurant image click
        restaurantImage.setOnClickListener(new UserAlipayRestoClickListener(this));

        TextView termsTitle = (TextView) rootView.findViewById(R.id.userPay_top_restoNotiTitleTv);
        termsList = (ListView) rootView.findViewById(R.id.userPay_top_roRuleListView);

        // People count icon
        View peopleIcon = rootView.findViewById(R.id.userReply_payDetail_peopleNumBg);
        commonUtil.setBackgroundBitmap(peopleIcon, R.drawable.ro_peoplenum_bg);
        Util_ui.getInstance().adapterView(peopleIcon, screen_w, 31, 36);
        peopleIcon.setPadding(screen_w * 2 / 320, screen_w * 5 / 320,
                screen_w * 11 / 320, screen_w * 11 / 320);
        Util_ui.getInstance().modifyViewMargin(peopleIcon, screen_w * 3 / 320, -1, -1, -1);

        peopleText = (TextView) rootView.findViewById(R.id.userReply_payDetail_peopleNumTv);

        // Set minimum heights and text sizes
        dealNameText.setMinHeight(screen_w * 25 / 320);

        // Three text sizes from bases 42, 40 and 35; each view below takes one of them in raw
        // pixels.
        int dealNameSize = Util_ui.getInstance().getTextSizeWithPix(42, screen_w);
        int addressSize = Util_ui.getInstance().getTextSizeWithPix(40, screen_w);
        int smallSize = Util_ui.getInstance().getTextSizeWithPix(35, screen_w);

        cancelBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, dealNameSize);
        payButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, dealNameSize);
        restaurantNameText.setTextSize(TypedValue.COMPLEX_UNIT_PX, addressSize);
        addressText.setTextSize(TypedValue.COMPLEX_UNIT_PX, addressSize);
        phoneText.setTextSize(TypedValue.COMPLEX_UNIT_PX, addressSize);
        dealNameText.setTextSize(TypedValue.COMPLEX_UNIT_PX, dealNameSize);
        distanceText.setTextSize(TypedValue.COMPLEX_UNIT_PX, addressSize);
        actionText.setTextSize(TypedValue.COMPLEX_UNIT_PX, smallSize);
        // This later call wins, so the restaurant name uses the larger deal-name size, not the
        // address size set above.
        restaurantNameText.setTextSize(TypedValue.COMPLEX_UNIT_PX, dealNameSize);
        termsTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, dealNameSize);
        dealPriceLabel.setMinWidth(screen_w * 10 / 320);
        oriPriceLabel.setMinWidth(screen_w * 10 / 320);

        dealPriceText.setMinimumWidth(screen_w * 25 / 320);
        oriPriceText.setMinimumWidth(screen_w * 25 / 320);

        dealPriceLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, smallSize);
        oriPriceLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, smallSize);
        dealPriceText.setTextSize(TypedValue.COMPLEX_UNIT_PX, addressSize);
        oriPriceText.setTextSize(TypedValue.COMPLEX_UNIT_PX, smallSize);
        peopleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, smallSize);
    }

    /**
     * Runs after formatRemainTime has already put the countdown text on the right button; this
     * only styles it and adds its listener.
     */
    private void setupToolbar() {
        int headerSize = Util_ui.getInstance().getTextSizeWithPix(45, screen_w);
        toolbar.getMiddleTextView().setTextSize(TypedValue.COMPLEX_UNIT_PX, headerSize);
        Util_ui.getInstance().adapterView(toolbar.getMiddleTextView(), screen_w, 138, 30);

        toolbar.setNavBackground(R.drawable.common_navbar);
        toolbar.setMidImageView(R.drawable.common_navbrand);
        toolbar.setMiddleText(getString(R.string.string_user_alipay_page_209));

        toolbar.getLeftButton().setBackgroundResource(R.drawable.common_back_btn_touch);
        toolbar.getLeftButton().setText(getString(R.string.string_user_purchase_page_14));
        toolbar.getLeftButton().setOnClickListener(new UserAlipayBackClickListener(this));

        commonUtil.setBackgroundBitmap(toolbar.getRightButton(), R.drawable.user_reply_timerbg);
        Util_ui.getInstance().adapterView(toolbar.getRightButton(), screen_w, 54, 32);
        // ARGB color with full alpha for the countdown text.
        toolbar.getRightButton().setTextColor(0xFFFB6400);
        toolbar.getRightButton().setOnClickListener(new UserAlipayPanelToggleListener(this));
    }

    /**
     * The toolbar is set on the field directly and not in the bundle, so only the three bundle
     * values survive re-creation.
     */
    public static UserAlipayPage getInstance(toolbarConfigInterface toolbar,
                                              ContentData$userRoReply payData, long leftTime, int lastRoId) {
        UserAlipayPage page = new UserAlipayPage();
        page.toolbar = toolbar;
        Bundle bundle = new Bundle();
        bundle.putSerializable("payData", payData);
        bundle.putLong("leftTime", leftTime);
        bundle.putInt("lastRoId", lastRoId);
        page.setArguments(bundle);
        return page;
    }

    // ---- Helpers -----------------------------------------------------------

    private String formatPeopleCount(int count) {
        // Counts below 2 use one suffix string and all other counts another, e.g. 1 with the first
        // and 4 with the second.
        String result = count + getString(R.string.string_user_alipay_page_210);
        if (count < 2) {
            result = count + getString(R.string.string_user_alipay_page_20f);
        }
        return result;
    }

    /**
     * Clears the stored RO state and asks the root handler to show UserFindDealPage,
     * then optionally hides the progress bar.
     */
    protected void pushToPostRoPage(boolean closeCurrentPage) {
        // Clears the stored RO state first, so the next page does not see this reply.
        UserRoSysn.getInstance().clearUserRoSysnPreferences(0);

        Intent launchIntent = new Intent(BellaTixApplication.getInstance().getContext(),
                ModalActivityContainer.class);

        // The target page is named by class name and gets its arguments from
        // UserFindDealPage.initArgument(true).
        Intent fragmentIntent = new Intent(BellaTixApplication.getInstance().getContext(),
                ModalActivityContainer.class);
        fragmentIntent.putExtra("contentFragment", UserFindDealPage.class.getName());
        fragmentIntent.putExtra("argument", UserFindDealPage.initArgument(true));

        RootHandlerObj handlerObj = new RootHandlerObj(false, fragmentIntent);
        handlerObj.setPopcontentMark(RootHandlerObj.popSingleMark, 2);

        // Navigation is handed to the root activity through its static handler instead of starting
        // an activity from this fragment.
        Message msg = RootContainerActivity.rootPauseHandler.obtainMessage();
        msg.what = 24;
        msg.obj = handlerObj;
        RootContainerActivity.rootPauseHandler.sendMessage(msg);

        // Only a true argument hides the progress bar.
        if (closeCurrentPage) {
            setProgressbarVisibility(false);
        }
    }
}
