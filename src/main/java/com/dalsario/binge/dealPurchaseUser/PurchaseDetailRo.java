/*
 * Shows the details of one purchased deal voucher and lets the user open its QR code and expand a
 * menu panel. getInstance stores the toolbar config and puts voucherId and expiredStatus into the
 * arguments, and onCreate reads them back. onCreateView inflates the layout, sets up the toolbar,
 * and then either calls requestDetail or, if dataLoaded is already set, rebinds the fields it has.
 * requestDetail starts the background web service and registers a RoDetailReceiver built with this
 * fragment. bindData first calls initViews so that every view field exists, then copies the
 * package-visible data fields into those views. onDestroyView releases the dialog, animators and
 * bitmaps, and unregisters the receiver.
 */
package com.dalsario.binge.dealPurchaseUser;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalsario.binge.Container.BaseFragment;
import com.dalsario.binge.Container.toolbarConfigInterface;
import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.R;
import com.dalsario.binge.adapter.DealTermsAdapter;
import com.dalsario.binge.api_util.BackgroundWebIntentService;
import com.dalsario.binge.api_util.RestoContentData;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.dealRoUserReply.UserReplyChildAdapter;
import com.dalsario.binge.util.DealUtils;
import com.dalsario.binge.util.LoadPicUtil;
import com.dalsario.binge.util.Util_ui;
import com.dalsario.binge.widget.QrShowDialog;
import com.dalsario.binge.widget.ReloadView;
import com.dalsario.binge.widget.SpecialListView;
import com.dalsario.binge.widget.Viewctrl;
import com.dalsario.commonlibrary.basicsUtil.LogUtils;

import org.json.JSONObject;

import java.util.ArrayList;

public class PurchaseDetailRo extends BaseFragment{

	/**
	 * Log tag, used when onDestroyView unregisters the receiver.
	 */
	private String tag = PurchaseDetailRo.class.getSimpleName().toString();
	/**
	 * A value of 1 selects the "walk-in used" label in bindData, and it wins over expiredStatus.
	 */
	int status;
	String purchaseTime;
	String validTime;
	String restoName;
	int restaurantId;
	String dealTitle;
	String dealSubtitle;
	float originalPrice;
	float dealPrice;
	String expiredTime;
	int dealAmount;
	String dealRules;
	/**
	 * Created empty in onCreate and handed to a new UserReplyChildAdapter each time bindData runs.
	 */
	public ArrayList<RestoContentData.dealMenuItem> iMenuItemsList;

	int initialStatus = -1;
	/**
	 * Read from the "iExpiredStatus" argument. In bindData, 1 shows the expired label and 0 the
	 * valid label. Any other value, including the default -1, leaves the status text untouched
	 * unless status is 1.
	 */
	private int expiredStatus = -1;

	// views
	private LayoutInflater inflater;
	private View rootView;

	private TextView purchaseTimeView;
	private TextView validTimeView;
	private TextView nameView;
	private TextView subtitleView;
	private TextView ratingView;
	private TextView priceView;
	private TextView originalPriceView;
	private TextView expiredView;
	private TextView statusView;

	private TextView amountView;
	private ImageView dealImage;

	private RecyclerView replyRecycler;
	private UserReplyChildAdapter replyAdapter;

	private android.widget.TextView rulesView;

	private android.widget.Button hideButton;
	private android.widget.Button expandButton;
	/**
	 * Chooses which animation an expand click runs, and what height initViews gives the panel, so
	 * a rebuilt view keeps the last state.
	 */
	boolean detailExpanded;
	private View detailPanel;

	private ObjectAnimator hideAnimator;
	private ObjectAnimator showAnimator;
		
	private SpecialListView termsList;
	private ArrayList<String> termsItems;
	
	ReloadView reloadView;
	
	toolbarConfigInterface toolbarConfig;
	private Viewctrl viewCtrl;

	/**
	 * Created lazily on the first QR click and reused after that. onDestroyView recycles it.
	 */
	private QrShowDialog qrDialog;

	private int voucherId;

	String imageUrl;

	/**
	 * Makes onCreateView rebind instead of fetching again. Also decides whether onDestroyView
	 * recycles the header bitmaps that only initViews sets.
	 */
	boolean dataLoaded;

	/**
	 * Hides the reload view, shows the progress bar, starts the service for this voucher, and then
	 * listens for its result broadcast. The reload callback calls it again on retry.
	 */
	final void requestDetail() {
		reloadView.setVisibility(View.GONE);
		addprogressbar(rootView, R.id.purchasedealro_detail_progress);
		Intent intentUser = new Intent(BellaTixApplication.getInstance()
				.getContext(), BackgroundWebIntentService.class);
		intentUser.putExtra("api", "usergetpurchaseddealdetail");
		// The service receives voucherId as a string, e.g. 42 becomes "42".
		intentUser.putExtra("voucherId", "" + voucherId);
		intentUser.putExtra("tokenReq", true);
		BellaTixApplication.getInstance().getContext()
				.startService(intentUser);
		IntentFilter intentsUser = new IntentFilter();
		// The action ends with the same api name put in the "api" extra, so this receiver only
		// hears results for this request type.
		intentsUser.addAction("com.dalsario.binge.intentserviceApi_usergetpurchaseddealdetail");
		// 注册receiver
		LocalBroadcastManager.getInstance(
				BellaTixApplication.getInstance().getContext())
				.registerReceiver(receiver, intentsUser);
	}
	
	/**
	 * One shared listener for the QR background, the hide button and the expand button, which
	 * branches on the clicked view's id.
	 */
	class RoDetailClickListener implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.purchasedealro_detail_heder_qrcode_bg:{
				showQrCode(dealRules);
			}
				break;
			case R.id.purchasedealro_detail_expand:{
				// Runs whichever animation leads to the other state. Each animation flips
				// detailExpanded as soon as it starts.
				if (detailExpanded) {
					performHideAnimate();
				} else {
					performVisibleAnimate();
				}
			}
				break;

			default:
				break;
			}
		}
		
	}
	
	private View.OnClickListener clickListener=new RoDetailClickListener();
	
	final void showQrCode(String url){
		commonUtil.MobclickAgentSend("voucherDeatilpage_showVoucherQr", null);
		commonUtil.hideOrShowKeyBoard(getActivity(), false, rootView);
		// The dialog is built only once, so text passed on later calls is ignored while the first
		// dialog lives.
		if (qrDialog == null) {
			qrDialog = new QrShowDialog(url, BellaTixApplication
					.getInstance().getRootActivity(),
					getString(R.string.qr_generating), true);
		}
		qrDialog.showQrDialog();
	}

	/**
	 * Values longer than 10 characters after trimming are treated as UTC timestamps and converted
	 * to local "yyyy-MM-dd". Null and shorter values are returned unchanged, so a plain
	 * 10-character date passes through as is.
	 */
	private String formatDate(String time) {
		if (time != null && time.trim().length() > 10) {
			String output = "yyyy-MM-dd";
			time = DealUtils
					.getInstance()
					.UTCtimetoLocalByFormat(time, null, output);
		}
		return time;
	}

	/**
	 * Needs rootView to be inflated. It calls initViews first because every view field it writes
	 * to is only looked up there.
	 */
	final void bindData() {
		 initViews();
		purchaseTimeView.setText(purchaseTime);
		validTimeView.setText(validTime);

		nameView.setText(restoName);
		subtitleView.setText(dealTitle);
		ratingView.setText(dealSubtitle);

		// Float concatenation prints Java's float text, so a price of 12f shows as the money
		// symbol plus "12.0", and 12.5f as "12.5".
		originalPriceView
				.setText(getString(R.string.money_symbol) + originalPrice);
		priceView.setText(getString(R.string.money_symbol) + dealPrice);

		expiredView.setText(formatDate(expiredTime));
		amountView.setText("" + dealAmount);

		// A URL has to be longer than 5 characters after trimming to be loaded as a circular
		// image. Otherwise the default drawable is shown.
		if (imageUrl != null && imageUrl.trim().length() > 5) {
			LoadPicUtil.loadcircularByUrl(PurchaseDetailRo.this, imageUrl)
					.into(dealImage);
		} else {
			LoadPicUtil.loadByResourceId(PurchaseDetailRo.this)
					.load(R.drawable.default_violate).into(dealImage);
		}

		replyAdapter = new UserReplyChildAdapter(iMenuItemsList, PurchaseDetailRo.this);
		replyRecycler.setAdapter(replyAdapter);

		rulesView.setText(dealRules);

		// Priority order: status 1 first, then expiredStatus 1, then expiredStatus 0.
		if (status == 1) {
			statusView.setText(getString(R.string.purchase_onlywalkinused));
			statusView.setTextColor(Color.parseColor("#E16421"));
		} else if (expiredStatus == 1) {
			statusView.setText(getString(R.string.purchase_expired));
			statusView.setTextColor(Color.parseColor("#FE433A"));
		} else if (expiredStatus == 0) {
			statusView.setText(getString(R.string.purchase_valid));
			statusView.setTextColor(Color.parseColor("#53A701"));
		}
		
		// Shows the five fixed term strings that onCreate added, in the RO text colour.
		final DealTermsAdapter adapter = new DealTermsAdapter(
				termsItems);
		adapter.setTextColourStr(Color.parseColor("#8B533A"));
		adapter.setIsRo(true);
		termsList.setAdapter(adapter);
	}
	
	@SuppressLint("InflateParams")
	private void initViews() {

		ImageView header_generate_qr_circle_outline = (ImageView) rootView
				.findViewById(R.id.purchasedealro_detail_heder_circle_outline);
		ImageView header_generate_qr_circle_transparent = (ImageView) rootView
				.findViewById(R.id.purchasedealro_detail_heder_circle_transparent);
		ImageView header_generate_qr_circle_background = (ImageView) rootView
				.findViewById(R.id.purchasedealro_detail_heder_circle_bg);
		ImageView header_generate_qr_arrow = (ImageView) rootView
				.findViewById(R.id.purchasedealro_detail_heder_circle_arrow);
		View header_qr_expanded = rootView
				.findViewById(R.id.purchasedealro_header_expandView);
		View headerView = rootView
				.findViewById(R.id.purchasedealro_details_header);
		commonUtil.setBackgroundBitmap(header_generate_qr_circle_background,
				R.drawable.btn_intro_green_202_default_2);
		commonUtil.setBackgroundBitmap(header_generate_qr_arrow,
				R.drawable.circle_qr_teal_arrow);
		commonUtil.setBackgroundBitmap(header_qr_expanded,
				R.drawable.generate_qrcode_text_bottom_bg);
		headerView.setBackgroundResource(R.drawable.generate_qrcode_text_top_bg);
		commonUtil
				.setBackgroundBitmap(
						header_generate_qr_circle_outline,
						R.drawable.white_circle_outline);
		commonUtil
				.setBackgroundBitmap(
						header_generate_qr_circle_transparent,
						R.drawable.white_transparent_outline);
		Util_ui.getInstance().adapterView(
				header_generate_qr_circle_outline, screen_w, 10, 15);
		Util_ui.getInstance().adapterView(
				header_generate_qr_circle_transparent, screen_w, 10, 15);
		Util_ui.getInstance().modifyViewMargin(
				header_generate_qr_circle_outline, -1, 38 * screen_w / 320,
				-1, -1);
		Util_ui.getInstance().modifyViewMargin(
				header_generate_qr_circle_transparent, -1,
				38 * screen_w / 320, -1, -1);
		Util_ui.getInstance().adapterView(
				header_generate_qr_circle_background, screen_w, 310, 6);
		Util_ui.getInstance().adapterView(header_generate_qr_arrow, screen_w,
				310, 6);
		Util_ui.getInstance().adapterView(header_qr_expanded, screen_w, 310, -1);
		Util_ui.getInstance().adapterView(headerView, screen_w, 310, -1);
		Util_ui.getInstance().modifyViewMargin(
				header_generate_qr_circle_background, -1, 15 * screen_w / 320,
				-1, -1);
		Util_ui.getInstance().modifyViewMargin(header_generate_qr_arrow, -1, -1,
				-1, 15 * screen_w / 320);

		View qrContainer = rootView.findViewById(R.id.purchasedealro_detail_heder_qrlay);
		Util_ui.getInstance().adapterView(qrContainer, screen_w, 291, -1);

		View amountContainer = rootView.findViewById(R.id.purchasedealro_qrcode_daily_count_bar);
		commonUtil.setBackgroundBitmap(amountContainer, R.drawable.generate_daily_count_bar);
		Util_ui.getInstance().adapterView(amountContainer, screen_w, 31, 36);
		// Padding uses the same 320-based scaling. With screen_w 320 the values are 2, 5, 11 and
		// 11 pixels.
		amountContainer.setPadding(2 * screen_w / 320, 5 * screen_w / 320,
				11 * screen_w / 320, 11 * screen_w / 320);
		Util_ui.getInstance().modifyViewMargin(amountContainer,
				10 * screen_w / 320, -1, -1, -1);
		amountView = (TextView) rootView
				.findViewById(R.id.purchasedealro_qrcode_daily_count);
		
		View qrcodeBackground = rootView.findViewById(R.id.purchasedealro_detail_heder_qrcode_bg);
		commonUtil.setBackgroundBitmap(qrcodeBackground,
				R.drawable.day_circle_blue);
		Util_ui.getInstance().adapterView(qrcodeBackground, screen_w, 70, 70);
		Util_ui.getInstance().modifyViewMargin(qrcodeBackground, -1, -1, 5 * screen_w / 320, -1);
		dealImage = (ImageView) rootView
				.findViewById(R.id.purchasedealro_qrcode_daily_pic);
		Util_ui.getInstance().adapterView(dealImage, screen_w, 60, 60);
		qrcodeBackground.setOnClickListener(clickListener);

		nameView = (TextView) rootView.findViewById(R.id.purchasedealro_detail_subtitle1);
		subtitleView = (TextView) rootView.findViewById(R.id.purchasedealro_detail_subtitle2);
		ratingView = (TextView) rootView.findViewById(R.id.purchasedealro_detail_subtitle3);

		View priceContainer = rootView.findViewById(R.id.purchasedealro_qrcode_daily_price_container);
		commonUtil.setBackgroundBitmap(priceContainer,
				R.drawable.generate_daily_deal_bar);
		Util_ui.getInstance().adapterView(priceContainer, screen_w, 63, 63);
		priceContainer.setPadding(0, 10 * screen_w / 320, 0,
				8 * screen_w / 320);
		priceView = (TextView) rootView
				.findViewById(R.id.purchasedealro_qrcode_daily_price);
		Util_ui.getInstance().adapterView(priceView, screen_w, -1, 25);
		originalPriceView = (TextView) rootView
				.findViewById(R.id.purchasedealro_qrcode_daily_origin_price);
		// setFlags replaces all paint flags, so only strike-through and anti-aliasing stay on the
		// original price.
		originalPriceView.getPaint().setFlags(
				Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

		TextView divider = (TextView) rootView
				.findViewById(R.id.purchasedealro_detail_description_item_divider);
		TextView divider7 = (TextView) rootView
				.findViewById(R.id.purchasedealro_detail_item_divider);
		Util_ui.getInstance().adapterView(divider, screen_w, 291, 1);
		Util_ui.getInstance().adapterView(divider7, screen_w, 291, 1);

		View rootAdjustUnit = rootView
				.findViewById(R.id.purchasedealro_detail_description_container);
		Util_ui.getInstance().adapterView(rootAdjustUnit, screen_w, 291, -1);

		TextView headerTerm = (TextView) rootView
				.findViewById(R.id.purchasedealro_detail_labelexpired);
		headerTerm.setText(getString(R.string.deal_period));

		expiredView = (TextView) rootView
				.findViewById(R.id.purchasedealro_detail_expired);
		statusView = (TextView) rootView.findViewById(R.id.purchasedealro_detail_status);

		headerTerm.setText(getString(R.string.deal_period));

		View rootAdjustUnit1 = rootView
				.findViewById(R.id.purchasedealro_detail_rule_container);
		Util_ui.getInstance().adapterView(rootAdjustUnit1, screen_w, 291, -1);

		TextView headerRule = (TextView) rootView
				.findViewById(R.id.purchasedealro_detail_labeldescription);
		headerRule.setText(getString(R.string.deal_rules));
		rulesView = (TextView) rootView
				.findViewById(R.id.purchasedealro_detail_description);
		
		hideButton = (Button) rootView
				.findViewById(R.id.purchasedealro_detail_hide);
		Util_ui.getInstance().adapterView(hideButton, screen_w, 48, 27);
		commonUtil.setBackgroundBitmap(hideButton,
				R.drawable.moretip_arrow_expand);
		hideButton.setOnClickListener(clickListener);
		expandButton = (Button) rootView
				.findViewById(R.id.purchasedealro_detail_expand);
		Util_ui.getInstance().adapterView(expandButton, screen_w, 48, 27);
		commonUtil.setBackgroundBitmap(expandButton,
				R.drawable.moretip_arrow_hide);
		expandButton.setOnClickListener(clickListener);

		detailPanel = rootView
				.findViewById(R.id.purchasedealro_detail_menunote);
		detailPanel.setBackgroundResource(R.drawable.generate_qrcode_text_middle_bg);
		// The starting height follows detailExpanded, which matches the 80-unit height the show
		// animation reaches.
		if (detailExpanded) {
			Util_ui.getInstance().adapterView(detailPanel, screen_w, 310, 80);
		} else {
			Util_ui.getInstance().adapterView(detailPanel, screen_w, 310, 0);
		}

		ImageView menuTriangleIcon = (ImageView) rootView
				.findViewById(R.id.purchasedealro_detail_menunote_triangle);
		commonUtil.setBackgroundBitmap(menuTriangleIcon,
				R.drawable.menunote_triangle);
		Util_ui.getInstance().modifyViewMargin(menuTriangleIcon,
				30 * screen_w / 320, -1, -1, -1);
		Util_ui.getInstance().adapterView(menuTriangleIcon, screen_w, 15, 8);
		replyRecycler = (RecyclerView) rootView
				.findViewById(R.id.purchasedealro_detail_menunote_detailcontainer);
		LinearLayoutManager mLayoutManager = new LinearLayoutManager(
				getActivity());
		// Orientation 0 is LinearLayoutManager.HORIZONTAL, so the menu items scroll sideways.
		mLayoutManager.setOrientation(0);
		replyRecycler.setLayoutManager(mLayoutManager);
		Util_ui.getInstance().adapterView(replyRecycler, screen_w, -1, 75);

		TextView termTitleView = (TextView) rootView
				.findViewById(R.id.purchasedealro_termandcondition_text);
		ImageView termsHeader = (ImageView) rootView
				.findViewById(R.id.purchasedealro_termandcondition_container);
		Util_ui.getInstance().adapterView(termsHeader, screen_w, 291, 220);
		termsList = (SpecialListView) rootView
				.findViewById(R.id.purchasedealro_termandcondition_list);
		Util_ui.getInstance().adapterView(termTitleView, screen_w, 291, -1);
		Util_ui.getInstance().adapterView(termsList, screen_w, 291, -1);
		termTitleView.setText(getString(R.string.deal_term_condition));
		TextView termsPhone = (TextView) rootView
				.findViewById(R.id.purchasedealro_termandcondition_standardtc);
		Util_ui.getInstance().adapterView(termsPhone, screen_w, 291, 15);

		// The rules block is inflated without a parent and added as the footer of the terms list.
		// This means the purchase time and valid time views live inside that footer.
		View header = inflater.inflate(R.layout.purchasedealro_rules_header,
				null);
		TextView rulesTitle = (android.widget.TextView) header
				.findViewById(R.id.purchasedealro_detail_labeltitle);
		Util_ui.getInstance().modifyLinearViewMargin(rulesTitle, -1,
				5 * screen_w / 320, -1, 5 * screen_w / 320);
		rulesTitle.setTypeface(null, Typeface.BOLD);
		View expire = header.findViewById(R.id.purchasedealro_detail_expired_bar);
		TextView expireTip = (TextView) header
				.findViewById(R.id.purchasedealro_detail_expired_tip);
		purchaseTimeView = (TextView) header.findViewById(R.id.purchasedealro_detail_purchasedatetime);
		View validPeriod = (View) header
				.findViewById(R.id.purchasedealro_detail_validperiod_bar);
		TextView validTip = (TextView) header
				.findViewById(R.id.purchasedealro_detail_validperiod_tip);
		validTimeView = (TextView) header
				.findViewById(R.id.purchasedealro_detail_validdatetime);

		expire.setMinimumHeight(20 * screen_w / 320);
		validPeriod.setMinimumHeight(20 * screen_w / 320);

		Util_ui.getInstance().modifyLinearViewMargin(expireTip,
				10 * screen_w / 320, -1, -1, -1);
		Util_ui.getInstance().modifyLinearViewMargin(validTip,
				10 * screen_w / 320, -1, -1, -1);
		termsList.addFooterView(header);

		nameView.setMinHeight(30 * screen_w / 320);
		subtitleView.setMinHeight(30 * screen_w / 320);
		ratingView.setMinHeight(30 * screen_w / 320);
		rootAdjustUnit.setMinimumHeight(50 * screen_w / 320);
		rootAdjustUnit1.setMinimumHeight(50 * screen_w / 320);
		termTitleView.setMinHeight(30 * screen_w / 320);

		// Three text sizes come from the design sizes 43, 40 and 35 scaled to screen_w. The
		// largest is used for the price and the titles.
		int textSize_1 = Util_ui.getInstance().getTextSizeWithPix(43, screen_w);
		int textSize_2 = Util_ui.getInstance().getTextSizeWithPix(40, screen_w);
		int textSize_3 = Util_ui.getInstance().getTextSizeWithPix(35, screen_w);

		priceView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize_1);
		originalPriceView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize_3);
		amountView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize_3);

		rulesTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize_1);
		expireTip.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize_2);
		validTip.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize_2);

		purchaseTimeView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize_2);
		validTimeView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize_2);

		nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize_2);
		subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize_2);
		ratingView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize_3);

		headerRule.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize_2);
		rulesView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize_2);
		headerTerm.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize_2);
		expiredView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize_2);
		statusView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize_2);
		termTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize_1);
	}
	
	/**
	 * Back button handler that pops this fragment through the toolbar config.
	 */
	class RoBackListener implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			toolbarConfig.popContentFragment();
		}
		
	}

	/**
	 * Needs toolbarConfig to be non-null. onCreate fills it from the parent fragment when
	 * getInstance did not set it.
	 */
	private void initToolbar() {
		toolbarConfig.setNavBackground(R.drawable.generate_qrcode_nav_bg);
		toolbarConfig.setMiddleText(getString(R.string.deal));
		toolbarConfig.setMidImageView(R.drawable.my_deal);
		toolbarConfig.getLeftButton().setBackgroundResource(
				R.drawable.back);
		toolbarConfig.getLeftButton().setText(getString(R.string.back));
		toolbarConfig.getLeftButton().setOnClickListener(new RoBackListener());
	}
	
	/**
	 * Called by the reload view, and simply repeats the detail request.
	 */
	class RoDetailReloadListener implements ReloadView.ReloadInterface{

		@Override
		public void reloadIntent() {
			requestDetail();
		}
		
	}

	/**
	 * Registered in requestDetail and unregistered in onDestroyView, so it only receives while a
	 * view exists.
	 */
	BroadcastReceiver receiver = new RoDetailReceiver(this);

	/**
	 * Viewctrl and both animators are bound to the old detailPanel. Dropping them makes the next
	 * view build new ones against its own panel.
	 */
	private void clearAnimators() {
		viewCtrl = null;
		hideAnimator = null;
		showAnimator = null;
	}

	/**
	 * The toolbar config is kept in a field, not in the Bundle, so a fragment recreated by the
	 * system gets it from onCreate's parent-fragment fallback instead.
	 */
	public static PurchaseDetailRo getInstance(
			toolbarConfigInterface config,
			int voucherId, int expiredStatus) {
		PurchaseDetailRo RoToolbarDetail = new PurchaseDetailRo();
		RoToolbarDetail.toolbarConfig = config;
		Bundle args = new Bundle();
		args.putInt("voucherId", voucherId);
		args.putInt("iExpiredStatus", expiredStatus);
		RoToolbarDetail.setArguments(args);
		return RoToolbarDetail;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// This fallback casts the parent fragment, so that parent has to implement
		// toolbarConfigInterface.
		if (toolbarConfig == null) {
			toolbarConfig = (toolbarConfigInterface) getParentFragment();
		}

		// When there are no arguments, voucherId stays 0 and expiredStatus stays -1.
		if (getArguments() != null) {
			voucherId = getArguments().getInt("voucherId");
			expiredStatus = getArguments().getInt("iExpiredStatus");
		}
		iMenuItemsList = new ArrayList<RestoContentData.dealMenuItem>();
		termsItems = new ArrayList<String>();
		termsItems.add(getString(R.string.slight_drunk_fish_finger_term1));
		termsItems.add(getString(R.string.slight_drunk_fish_finger_term2));
		termsItems.add(getString(R.string.slight_drunk_fish_finger_term3));
		termsItems.add(getString(R.string.slight_drunk_fish_finger_term4));
		termsItems.add(getString(R.string.slight_drunk_fish_finger_term5));
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		this.inflater = inflater;
		rootView = inflater.inflate(R.layout.purchasedealro_details,
				container, false);
		commonUtil.setBackgroundBitmapRepeat(rootView,
				R.drawable.generate_qrcode_tile);
		reloadView = (ReloadView) rootView
				.findViewById(R.id.purchasedealro_detail_container);
		reloadView.setReloadInterface(new RoDetailReloadListener());
		initToolbar();
		// The first view fetches the data. Later views, such as one rebuilt after returning from
		// the back stack, reuse it without a request.
		if (!dataLoaded) {
			requestDetail();
		}else {
			bindData();
		}
		return rootView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (iWebUtil != null) {
			iWebUtil.cancel();
		}
		if (qrDialog != null) {
			qrDialog.recycleQrDialog();
		}
		clearAnimators();
		// These bitmaps are set only in initViews, which runs only through bindData. So they exist
		// only once data has been loaded.
		if(dataLoaded){
			commonUtil.recycleViewBitmap(rootView
					.findViewById(R.id.purchasedealro_detail_heder_circle_outline));
			commonUtil.recycleViewBitmap(rootView
					.findViewById(R.id.purchasedealro_detail_heder_circle_transparent));
			commonUtil.recycleViewBitmap(rootView
					.findViewById(R.id.purchasedealro_detail_heder_circle_bg));
			commonUtil.recycleViewBitmap(rootView
					.findViewById(R.id.purchasedealro_detail_heder_circle_arrow));

			commonUtil.recycleViewBitmap(rootView
					.findViewById(R.id.purchasedealro_detail_heder_qrcode_bg));
			commonUtil.recycleViewBitmap(rootView
					.findViewById(R.id.purchasedealro_qrcode_daily_price_container));
			commonUtil.recycleViewBitmap(rootView
					.findViewById(R.id.purchasedealro_detail_hide));
			commonUtil.recycleViewBitmap(rootView
					.findViewById(R.id.purchasedealro_detail_expand));
			commonUtil.recycleViewBitmap(rootView
					.findViewById(R.id.purchasedealro_detail_menunote_triangle));
			commonUtil.recycleViewBitmap(rootView
					.findViewById(R.id.purchasedealro_qrcode_daily_count_bar));
		}

		commonUtil.recycleViewBitmap(rootView);
		commonUtil.cleanup(rootView);
		LogUtils.i(tag,
				"**************onDestroyView*****unregisterReceiver*******");
		LocalBroadcastManager.getInstance(
				BellaTixApplication.getInstance().getContext())
				.unregisterReceiver(receiver);
	}

	/**
	 * Shrinks the panel by animating Viewctrl's "Height" property from 80 * screen_w / 320 down to
	 * 0. With screen_w 720 that is 180 to 0. The animator is built once and reused, and the expand
	 * icon and flag change immediately, not when the animation ends.
	 */
	public void performHideAnimate() {

		if (viewCtrl == null) {
			viewCtrl = new Viewctrl(detailPanel);
		}

		if (hideAnimator == null) {
			hideAnimator = ObjectAnimator.ofInt(viewCtrl, "Height",
					new int[] { 80 * screen_w / 320, 0 });
			hideAnimator.setDuration(getResources().getInteger(
					R.integer.show_hide_anim_duration));
		}
		hideAnimator.start();
		commonUtil.setBackgroundBitmap(expandButton,
				R.drawable.moretip_arrow_hide);
		detailExpanded = false;
	}

	/**
	 * Mirror of performHideAnimate. It logs an analytics event, grows the panel from 0 to the
	 * scaled 80-unit height, and marks it expanded.
	 */
	public void performVisibleAnimate() {

		commonUtil.MobclickAgentSend("voucherDeatilpage_expandBtnPress", null);
		if (viewCtrl == null) {
			viewCtrl = new Viewctrl(detailPanel);
		}

		if (showAnimator == null) {
			showAnimator = ObjectAnimator.ofInt(viewCtrl, "Height", new int[] {
					0, 80 * screen_w / 320 });
			showAnimator.setDuration(getResources().getInteger(
					R.integer.show_hide_anim_duration));
		}

		showAnimator.start();
		commonUtil.setBackgroundBitmap(expandButton,
				R.drawable.moretip_arrow_show);
		detailExpanded = true;

	}

}
