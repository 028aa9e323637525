/*
 * Shows the detail of one purchased deal voucher and offers its actions inside a parent's toolbar.
 * getInstance puts the transaction id and expiry flag into arguments that onCreate reads, and
 * onCreateView either starts a fetch through a background service or binds already held data. The
 * fetch listens for a local broadcast on a receiver that loadDetail registers. bindDetail first
 * calls bindViews to find and size every view against screen_w on a 320-wide base, then fills them
 * from detailResult, picking status text, refund rows and button state from iVoucherStatus. Taps
 * expand or collapse a strip by animating its height or open a QR dialog, and a successful refund
 * response updates the screen in place.
 */
package com.dalsario.binge.dealPurchaseUser;
import com.dalsario.binge.api_util.ResultData$userrequestrefundResult;
import com.dalsario.binge.api_util.ResultData$usergetpurchasedealdetailResult;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalsario.binge.Container.BaseFragment;
import com.dalsario.binge.Container.toolbarConfigInterface;
import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.R;
import com.dalsario.binge.adapter.DealTermsAdapter;
import com.dalsario.binge.api_util.BackgroundWebIntentService;
import com.dalsario.binge.api_util.ErrorUtil;
import com.dalsario.binge.api_util.ResultData;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.api_util.webUtil.webUtilCallback;
import com.dalsario.binge.util.DealUtils;
import com.dalsario.binge.util.LoadPicUtil;
import com.dalsario.binge.util.Util_ui;
import com.dalsario.binge.widget.QrShowDialog;
import com.dalsario.binge.widget.ReloadView;
import com.dalsario.binge.widget.ReloadView.ReloadInterface;
import com.dalsario.binge.widget.SpecialListView;
import com.dalsario.binge.widget.Viewctrl;
import com.dalsario.commonlibrary.basicsUtil.LogUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * As a webUtilCallback it receives request outcomes in didFinishLoading and didFailWithError.
 */
public class PurchaseDetailDeal extends BaseFragment implements webUtilCallback {

	/**
	 * Tag for the response log written in didFinishLoading.
	 */
	private String logTag = PurchaseDetailDeal.class.getSimpleName().toString();

	/**
	 * Parsed voucher detail; bindDetail leaves the views unfilled while it is null, and a
	 * successful refund writes status 2 into it.
	 */
	ResultData$usergetpurchasedealdetailResult detailResult;
	/**
	 * Whether the strip under the voucher code is open; bindViews sizes expandLayout from it so a
	 * rebuilt view keeps the last state, and the click handler flips it before animating.
	 */
	boolean expanded = false;
	/**
	 * Height wrapper around expandLayout, created lazily in performAnimate and dropped in
	 * clearReferences so the next view gets a fresh one.
	 */
	private Viewctrl viewCtrl;
	/**
	 * Each animator is built on first use and restarted on every later toggle in the same
	 * direction.
	 */
	private ObjectAnimator expandAnimator;
	private ObjectAnimator collapseAnimator;
	/**
	 * Adapter for the terms list, replaced on every bindViews call.
	 */
	private DealTermsAdapter termsAdapter;
	private ArrayList<String> terms;
	private int transactionId;
	/**
	 * Expiry flag from arguments; it stays -1 only when no arguments were set, and then a status 0
	 * voucher gets neither the expired nor the purchased tag.
	 */
	private int expiredStatus = -1;

	View rootView;
	private ImageView dealImage;
	private TextView restaurantName, dealName, restaurantAddress, expiredTime, originalValue, dealValue, voucherCode,
			transactionCode, purchaseDate, statusText;
	ReloadView reloadView;
	private LayoutInflater inflater;
	private ImageButton showButton;
	ImageButton hideButton;
	private RelativeLayout expandLayout;
	private SpecialListView termsListView;
	private Button actionButton;
	/**
	 * Content layout hidden while a fetch runs and made visible again by bindDetail.
	 */
	private View loadingView;
	private View refundSection;
	private TextView refundTime;
	private TextView refundedTime;
	private View refundedRow;

	private QrShowDialog qrDialog;

	/**
	 * Host toolbar, set by getInstance or, when still null in onCreate, taken from the parent
	 * fragment.
	 */
	toolbarConfigInterface toolbarConfig;
	/**
	 * When true, onCreateView binds held data instead of fetching, and onDestroyView also recycles
	 * the backgrounds set in bindViews.
	 */
	boolean loaded;

	/**
	 * Registered for the detail action in loadDetail and unregistered in onDestroyView.
	 */
	BroadcastReceiver apiReceiver = new DealDetailReceiver(this);

	/**
	 * The bundle keys written here must match those read in onCreate. The toolbar goes straight
	 * onto the field, so it is not part of the arguments.
	 */
	public static PurchaseDetailDeal getInstance(toolbarConfigInterface config, int transactionId, int expiredStatus) {
		PurchaseDetailDeal f = new PurchaseDetailDeal();
		f.toolbarConfig = config;

		Bundle b = new Bundle();
		b.putInt("transactionId", transactionId);
		b.putInt("iExpiredStatus", expiredStatus);

		f.setArguments(b);

		return f;
	}

	/**
	 * Hides the retry view and the content, adds a progress bar to bodyCtner, starts
	 * BackgroundWebIntentService with the api name, the id and tokenReq, then registers
	 * apiReceiver for the matching action. Runs from onCreateView on first show and from the retry
	 * view.
	 */
	final void loadDetail() {
		reloadView.setVisibility(View.GONE);
		loadingView.setVisibility(View.GONE);
		addprogressbar(rootView, R.id.bodyCtner);

		Intent intentApi = new Intent(BellaTixApplication.getInstance().getContext(), BackgroundWebIntentService.class);
		intentApi.putExtra("api", "usergetpurchaseddealdetail");
		// The id travels as text; transactionId 42 is sent as "42".
		intentApi.putExtra("voucherId", transactionId + "");
		intentApi.putExtra("tokenReq", true);
		BellaTixApplication.getInstance().getContext().startService(intentApi);

		IntentFilter intentFilter = new IntentFilter();
		// The action ends with the same api name as the api extra, so the two must change
		// together.
		intentFilter.addAction("com.dalsario.binge.intentserviceApi_usergetpurchaseddealdetail");
		LocalBroadcastManager.getInstance(BellaTixApplication.getInstance().getContext()).registerReceiver(apiReceiver,
				intentFilter);

	}

	/**
	 * The QR button shows the voucher code; the action button asks for a refund through
	 * DealDetailClickListener. bindDetail makes the action button unclickable for statuses 1–3.
	 */
	private View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// flipperRoot toggles the strip, the close button always collapses it, and the QR
			// button relies on detailResult already holding the voucher code.
			int id = v.getId();

			switch (id) {
			case R.id.flipperRoot:
				expanded = !expanded;
				performAnimate(expanded);
				break;
			case R.id.transactionCodeTapToClose:
				expanded = false;
				performAnimate(expanded);

				break;
			case R.id.transactionQr:
				showQrCode(detailResult.iVoucherCode);
				break;

			default:
				break;
			}

		}
	};

	/**
	 * Hides the keyboard first. The dialog is built once with the first code passed in and reused
	 * on later taps until onDestroyView recycles and nulls it.
	 */
	final void showQrCode(String code) {
		commonUtil.MobclickAgentSend("voucherDeatilpage_showVoucherQr", null);
		commonUtil.hideOrShowKeyBoard(getActivity(), false, rootView);
		if (qrDialog == null) {
			qrDialog = new QrShowDialog(code, BellaTixApplication.getInstance().getRootActivity(),
					getString(R.string.transaction_qr_title), true);
		}
		qrDialog.showQrDialog();

	}

	/**
	 * Returns the deal_expired_later text unless the date trims to more than 10 characters; only
	 * then is it converted from UTC to local yyyy-MM-dd and appended to the format_expiry_date
	 * label. A null date or a bare 10-character date both give the fallback.
	 */
	private String formatExpiredText(String expiryDate) {
		String expiredTxt = getString(R.string.deal_expired_later);
		if (expiryDate != null) {
			if (expiryDate.trim().length() > 10) {
				expiryDate = DealUtils.getInstance().UTCtimetoLocalByFormat(expiryDate, null, "yyyy-MM-dd");
				expiredTxt = getString(R.string.format_expiry_date) + expiryDate;

			}
		}
		return expiredTxt;

	}

	/**
	 * Sets the shared toolbar's background, title and logo, and makes the left button pop the
	 * activity's fragment back stack.
	 */
	private void initToolbar() {
		toolbarConfig.setNavBackground(R.drawable.navigation_bg);
		toolbarConfig.setMiddleText(getString(R.string.transaction_detail_title));
		toolbarConfig.setMidImageView(R.drawable.logo_navigationbar);

		toolbarConfig.getLeftButton().setBackgroundResource(R.drawable.navi_back_btn);
		toolbarConfig.getLeftButton().setText(getString(R.string.navi_back));
		toolbarConfig.getLeftButton().setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				getActivity().getFragmentManager().popBackStack();
			}
		});

	}

	/**
	 * Looks up and sizes the views through bindViews first, then fills them only when detailResult
	 * is set. With no data the views keep their layout defaults, and the content layout is shown
	 * either way.
	 */
	final void bindDetail() {
		loadingView.setVisibility(View.VISIBLE);
		bindViews();

		if (detailResult != null) {
			DealUtils du = DealUtils.getInstance();

			// top txt detail purchase info

			transactionCode.setText(detailResult.iTransactionInternalCode);
			purchaseDate.setText(du.UTCtimetoLocalByFormat(detailResult.iPurchaseDate, null, null));

			// deal banner info

			restaurantName.setText(detailResult.iRName);
			dealName.setText(detailResult.iDealName);
			restaurantAddress.setText(detailResult.iRAddress);

			// Both prices get the same currency prefix; the original one is struck through in
			// bindViews.
			originalValue.setText(getString(R.string.price_mark) + detailResult.iOriginalValue);
			dealValue.setText(getString(R.string.price_mark) + detailResult.iDealValue);

			expiredTime.setText(formatExpiredText(detailResult.iExpiredTime));

			voucherCode.setText(getString(R.string.voucher_code_prefix) + detailResult.iVoucherCode);

			// bottom info status
			boolean showRefund = detailResult.iVoucherStatus == 2 || detailResult.iVoucherStatus == 3;
			if (!showRefund) {
				refundSection.setVisibility(View.GONE);
			} else {
				String timeStr = "";
				if (detailResult.iRefundTime != null && detailResult.iRefundTime.trim().length() > 0) {
					timeStr = detailResult.iRefundTime;
					timeStr = du.UTCtimetoLocalByFormat(timeStr, null, null);
					refundTime.setText(timeStr);
				}
				if (detailResult.iRefundedTime != null && detailResult.iRefundedTime.trim().length() > 0) {
					timeStr = detailResult.iRefundedTime;
					timeStr = du.UTCtimetoLocalByFormat(timeStr, null, null);
					refundedTime.setText(timeStr);
				} else {
					refundedRow.setVisibility(View.GONE);
				}
			}

			// Status 0 keeps the clickable button set up in bindViews and only picks the tag from
			// expiredStatus: 1 gives the expired tag, 0 the purchased tag, and any other value
			// leaves the text unchanged.
			if (detailResult.iVoucherStatus == 0) {
				if (expiredStatus == 1) {
					statusText.setText(getString(R.string.tag_expired_deal));
					statusText.setTextColor(Color.parseColor("#FE433A"));
				} else if (expiredStatus == 0) {
					statusText.setText(getString(R.string.tag_purchased_deal));
					statusText.setTextColor(Color.parseColor("#53A701"));
				}

			} else {
				// Any non-zero status, values above 3 included, ends with the button's background
				// removed and clicks disabled; only 1, 2 and 3 also change its text and the status
				// text.
				if (detailResult.iVoucherStatus == 1) {
					actionButton.setText(getString(R.string.btn_redeemed));
					statusText.setText(getString(R.string.btn_redeemed));
					statusText.setTextColor(Color.parseColor("#E16421"));

				} else if (detailResult.iVoucherStatus == 2) {
					actionButton.setText(getString(R.string.btn_refund_requested));
					statusText.setText(getString(R.string.btn_refund_requested));
					statusText.setTextColor(Color.parseColor("#013f79"));

				} else if (detailResult.iVoucherStatus == 3) {
					actionButton.setText(getString(R.string.btn_refunded));
					statusText.setText(getString(R.string.btn_refunded));
					statusText.setTextColor(Color.parseColor("#013f79"));
				}
				actionButton.setTextColor(Color.parseColor("#69341C"));
				actionButton.setBackgroundResource(0);
				actionButton.setClickable(false);

			}

			// image
			if (detailResult.iDealImage != null && detailResult.iDealImage.trim().length() > 5) {
				LoadPicUtil.loadcircularByUrl(this, detailResult.iDealImage).into(dealImage);
			} else {
				LoadPicUtil.loadcircularByResourceId(this).load(R.drawable.empty_pic_bg).into(dealImage);
			}
			// terms data
			if (detailResult.iTerms != null) {
				Gson g = new Gson();
				terms = g.fromJson(detailResult.iTerms, new TypeToken<ArrayList<String>>() {
				}.getType());
				// Both ends of the range are shown as local yyyy-MM-dd and joined by the two
				// format strings.
				String timeStart = du.UTCtimetoLocalByFormat(detailResult.iUseStartTime, null, "yyyy-MM-dd");
				String timeEnd = du.UTCtimetoLocalByFormat(detailResult.iExpiredTime, null, "yyyy-MM-dd");
				String timeRange = getString(R.string.format_term_time1) + timeStart
						+ getString(R.string.format_term_time2) + timeEnd;
				terms.add(0, timeRange);
				String startTxt = getString(R.string.redeemable_time);
				terms.add(0, startTxt);

				termsAdapter.appendDataClear(terms);
				termsAdapter.notifyDataSetChanged();
			}

		}

	}

	/**
	 * Finds every view in rootView, scales sizes and margins to screen_w on a 320-wide base, sets
	 * backgrounds and text sizes, and wires the click listeners. Each call also adds another
	 * footer to the terms list and sets a new adapter over terms.
	 */
	@SuppressLint("InflateParams")
	private void bindViews() {
		Util_ui ui = Util_ui.getInstance();
		ImageView topPartBG = (ImageView) rootView.findViewById(R.id.topPartBG);
		ui.adapterView(topPartBG, screen_w, 310, 6);
		commonUtil.setBackgroundBitmap(topPartBG, R.drawable.crust_noec_top_bg);
		// Multiplying before dividing keeps integer precision: with screen_w 480, 5 * 480 / 320
		// gives 7, while 5 / 320 first would give 0.
		ui.modifyViewMargin(topPartBG, -1, 13 * screen_w / 320, -1, -1);

		// topPartBG is reused as a scratch reference for several image views; onDestroyView
		// recycles each of them by id, so a new background here needs a matching entry there.
		topPartBG = (ImageView) rootView.findViewById(R.id.topPartBGcover);
		ui.adapterView(topPartBG, screen_w, 310, 6);
		commonUtil.setBackgroundBitmap(topPartBG, R.drawable.crust_noec_top_cover);

		RelativeLayout bottomReminderCtner = (RelativeLayout) rootView.findViewById(R.id.bottomPartBG);
		ui.adapterView(bottomReminderCtner, screen_w, 291, -1);
		commonUtil.setBackgroundBitmapRepeat(bottomReminderCtner, R.drawable.crust_noec_bottom);

		topPartBG = (ImageView) rootView.findViewById(R.id.topPartBGcover_line);
		ui.adapterView(topPartBG, screen_w, 10, -1);
		commonUtil.setBackgroundBitmap(topPartBG, R.drawable.crust_purchasedeal_top);
		ui.modifyViewMargin(topPartBG, 5 * screen_w / 320, -1, -1, -1);

		topPartBG = (ImageView) rootView.findViewById(R.id.btmPartBGcover_line);
		ui.adapterView(topPartBG, screen_w, 10, -1);
		commonUtil.setBackgroundBitmap(topPartBG, R.drawable.crust_purchasedeal_btm);
		ui.modifyViewMargin(topPartBG, -1, -1, 5 * screen_w / 320, -1);

		topPartBG = (ImageView) rootView.findViewById(R.id.cornerLeft);
		ui.adapterView(topPartBG, screen_w, 10, 15);
		ui.modifyViewMargin(topPartBG, 5 * screen_w / 320, 38 * screen_w / 320, -1, -1);
		commonUtil.setBackgroundBitmap(topPartBG, R.drawable.completed_corner_cutout_left);

		topPartBG = (ImageView) rootView.findViewById(R.id.cornerRight);
		ui.adapterView(topPartBG, screen_w, 10, 15);
		ui.modifyViewMargin(topPartBG, -1, 38 * screen_w / 320, 5 * screen_w / 320, -1);
		commonUtil.setBackgroundBitmap(topPartBG, R.drawable.completed_corner_cutout_right);

		RelativeLayout flipperRoot = (RelativeLayout) rootView.findViewById(R.id.flipperRoot);

		ui.adapterView(flipperRoot, screen_w, 283, 95);
		flipperRoot.setOnClickListener(clickListener);

		int dealImageSize = 60;
		int dealBandSize = 70;

		RelativeLayout imageContainer = (RelativeLayout) rootView.findViewById(R.id.imageContainer);
		ui.adapterView(imageContainer, screen_w, dealBandSize, dealBandSize);
		commonUtil.setBackgroundBitmap(imageContainer, R.drawable.crust_purchasedeal_dealpic);
		ui.modifyViewMargin(imageContainer, -1, -1, 5 * screen_w / 320, -1);

		dealImage = (ImageView) rootView.findViewById(R.id.restaurantImg);
		ui.adapterView(dealImage, screen_w, dealImageSize, dealImageSize);

		restaurantName = (TextView) rootView.findViewById(R.id.restaurantName);
		restaurantName.setMinHeight(35 * screen_w / 320);

		dealName = (TextView) rootView.findViewById(R.id.dealName);
		dealName.setMinHeight(30 * screen_w / 320);
		restaurantAddress = (TextView) rootView.findViewById(R.id.resAddress);
		restaurantAddress.setMinHeight(30 * screen_w / 320);

		imageContainer = (RelativeLayout) rootView.findViewById(R.id.imageContainerlinaer);
		ui.adapterView(imageContainer, screen_w, dealImageSize, dealImageSize);
		commonUtil.setBackgroundBitmap(imageContainer, R.drawable.completed_deal_pic);
		ui.modifyViewMargin(imageContainer, 5 * screen_w / 320, -1, -1, -1);

		dealValue = (TextView) rootView.findViewById(R.id.dealValue);
		ui.adapterView(dealValue, screen_w, 60, 35);

		originalValue = (TextView) rootView.findViewById(R.id.originValue);
		ui.adapterView(originalValue, screen_w, 60, 25);
		// setFlags replaces every paint flag, so anti-aliasing is set together with the
		// strike-through.
		originalValue.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

		View line = rootView.findViewById(R.id.line);
		ui.adapterView(line, screen_w, 283, 25);

		expiredTime = (TextView) rootView.findViewById(R.id.expiredTime);
		statusText = (TextView) rootView.findViewById(R.id.statusText);

		TextView dottedLine = (TextView) rootView.findViewById(R.id.dottedLineHoriz);
		ui.adapterView(dottedLine, screen_w, 283, 1);
		ui.modifyViewMargin(dottedLine, -1, 5 * screen_w / 320, -1, 10 * screen_w / 320);

		dottedLine = (TextView) rootView.findViewById(R.id.dottedLineHoriz2);
		ui.adapterView(dottedLine, screen_w, 283, 1);
		ui.modifyViewMargin(dottedLine, -1, 10 * screen_w / 320, -1, 5 * screen_w / 320);

		dottedLine = (TextView) rootView.findViewById(R.id.dottedLineHoriz3);
		ui.adapterView(dottedLine, screen_w, 283, 1);
		ui.modifyViewMargin(dottedLine, -1, 10 * screen_w / 320, -1, 10 * screen_w / 320);

		RelativeLayout flipperQrContainer = (RelativeLayout) rootView.findViewById(R.id.flipperQrContainer);
		ui.adapterView(flipperQrContainer, screen_w, 283, 38);

		showButton = (ImageButton) rootView.findViewById(R.id.transactionQr);
		ui.adapterView(showButton, screen_w, 48, 27);
		commonUtil.setBackgroundBitmap(showButton, R.drawable.purchasedeal_view_qrcode);
		showButton.setOnClickListener(clickListener);

		voucherCode = (TextView) rootView.findViewById(R.id.transactionCode);

		hideButton = (ImageButton) rootView.findViewById(R.id.transactionCodeTapToClose);
		ui.adapterView(hideButton, screen_w, 48, 27);
		hideButton.setOnClickListener(clickListener);
		commonUtil.setBackgroundBitmap(hideButton, R.drawable.purchasedeal_view_qrcode_press);

		expandLayout = (RelativeLayout) rootView.findViewById(R.id.flipperExpand);
		expandLayout.setBackgroundResource(R.drawable.completed_button);

		// Gives the strip full or zero height to match expanded, since a rebuilt view starts from
		// the layout's size.
		if (expanded)
			ui.adapterView(expandLayout, screen_w, -1, 50);
		else
			ui.adapterView(expandLayout, screen_w, -1, 0);

		topPartBG = (ImageView) rootView.findViewById(R.id.arrowCollapse);
		ui.adapterView(topPartBG, screen_w, 15, 8);
		commonUtil.setBackgroundBitmap(topPartBG, R.drawable.completedpage_btn_arrow);
		ui.modifyViewMargin(topPartBG, 12 * screen_w / 320, -1, -1, -1);

		actionButton = (Button) rootView.findViewById(R.id.actionBtn);
		// Default text and background for a status 0 voucher; bindDetail overrides them for the
		// other statuses.
		actionButton.setText(R.string.btn_purchased);
		actionButton.setMinimumWidth(120 * screen_w / 320);
		actionButton.setMaxHeight(35 * screen_w / 320);
		actionButton.setBackgroundResource(R.drawable.completedpage_small_btn);

		actionButton.setOnClickListener(new DealDetailClickListener(this));

		// set the terms part
		TextView termsTitle = (TextView) rootView.findViewById(R.id.termsTitle);
		termsTitle.setMinHeight(35 * screen_w / 320);
		termsTitle.getPaint().setFakeBoldText(true);
		RelativeLayout termsRlayout = (RelativeLayout) rootView.findViewById(R.id.termsLayout);
		ui.adapterView(termsRlayout, screen_w, 283, -1);

		ImageView termsBg = (ImageView) rootView.findViewById(R.id.termsBg);
		ui.adapterView(termsBg, screen_w, 283, 220);

		termsListView = (SpecialListView) rootView.findViewById(R.id.termsList);
		TextView termsfoot = (TextView) rootView.findViewById(R.id.termFoot);
		ui.adapterView(termsfoot, screen_w, 283, 15);

		// The footer holds the transaction code and purchase date rows, so transactionCode and
		// purchaseDate point into it rather than into rootView.
		View footerView = inflater.inflate(R.layout.terms_and_condition_component, null);
		TextView headerTitle = (TextView) footerView.findViewById(R.id.title);
		ui.modifyLinearViewMargin(headerTitle, -1, 5 * screen_w / 320, -1, 5 * screen_w / 320);
		headerTitle.setTypeface(null, Typeface.BOLD);
		View refID_c = footerView.findViewById(R.id.dealIdContainer);

		TextView refDesc = (TextView) footerView.findViewById(R.id.desc);
		transactionCode = (TextView) footerView.findViewById(R.id.refId);
		View refDate_c = footerView.findViewById(R.id.dealPublishContainer);
		TextView dateDesc = (TextView) footerView.findViewById(R.id.descPublish);
		purchaseDate = (TextView) footerView.findViewById(R.id.refPublish);

		refID_c.setMinimumHeight(20 * screen_w / 320);
		refDate_c.setMinimumHeight(20 * screen_w / 320);

		ui.modifyLinearViewMargin(refDesc, 10 * screen_w / 320, -1, -1, -1);
		ui.modifyLinearViewMargin(dateDesc, 10 * screen_w / 320, -1, -1, -1);

		termsListView.addFooterView(footerView);
		termsAdapter = new DealTermsAdapter(terms);
		termsListView.setAdapter(termsAdapter);

		// The refund block repeats the footer's row ids, so its lookups are scoped to
		// refundSection to reach its own copies.
		refundSection = rootView.findViewById(R.id.termRefund);

		TextView refundTitle = (TextView) refundSection.findViewById(R.id.title);
		ui.modifyLinearViewMargin(refundTitle, -1, 5 * screen_w / 320, -1, 5 * screen_w / 320);
		refundTitle.setTypeface(null, Typeface.BOLD);

		View refundID_c = refundSection.findViewById(R.id.dealIdContainer);

		TextView refundDesc = (TextView) refundSection.findViewById(R.id.desc);
		refundTime = (TextView) refundSection.findViewById(R.id.refId);
		// Container of the second refund row, hidden by bindDetail when there is no resolved time.
		refundedRow = refundSection.findViewById(R.id.dealPublishContainer);
		TextView refundDateDesc = (TextView) refundSection.findViewById(R.id.descPublish);
		refundedTime = (TextView) refundSection.findViewById(R.id.refPublish);

		refundTitle.setText(getString(R.string.refund_title));
		refundDesc.setText(getString(R.string.date_refunded));
		refundDateDesc.setText(getString(R.string.date_refund_solved));

		refundID_c.setMinimumHeight(20 * screen_w / 320);
		refundedRow.setMinimumHeight(20 * screen_w / 320);

		ui.modifyLinearViewMargin(refundDesc, 10 * screen_w / 320, -1, -1, -1);
		ui.modifyLinearViewMargin(refundDateDesc, 10 * screen_w / 320, -1, -1, -1);

		// Three text size tiers derived from screen_w and applied with COMPLEX_UNIT_PX, so density
		// does not scale them a second time.
		int largerTextSize = ui.getTextSizeWithPix(43, screen_w);
		int mediumTextSize = ui.getTextSizeWithPix(40, screen_w);
		int smallTextSize = ui.getTextSizeWithPix(35, screen_w);

		dealValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, mediumTextSize);
		originalValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, smallTextSize);
		restaurantName.setTextSize(TypedValue.COMPLEX_UNIT_PX, mediumTextSize);
		dealName.setTextSize(TypedValue.COMPLEX_UNIT_PX, mediumTextSize);
		restaurantAddress.setTextSize(TypedValue.COMPLEX_UNIT_PX, smallTextSize);
		expiredTime.setTextSize(TypedValue.COMPLEX_UNIT_PX, mediumTextSize);
		statusText.setTextSize(TypedValue.COMPLEX_UNIT_PX, mediumTextSize);
		voucherCode.setTextSize(TypedValue.COMPLEX_UNIT_PX, mediumTextSize);

		actionButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, largerTextSize);

		termsTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, largerTextSize);
		headerTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, largerTextSize);
		refDesc.setTextSize(TypedValue.COMPLEX_UNIT_PX, mediumTextSize);
		dateDesc.setTextSize(TypedValue.COMPLEX_UNIT_PX, mediumTextSize);
		transactionCode.setTextSize(TypedValue.COMPLEX_UNIT_PX, mediumTextSize);
		purchaseDate.setTextSize(TypedValue.COMPLEX_UNIT_PX, mediumTextSize);

		refundTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, largerTextSize);
		refundDesc.setTextSize(TypedValue.COMPLEX_UNIT_PX, mediumTextSize);
		refundDateDesc.setTextSize(TypedValue.COMPLEX_UNIT_PX, mediumTextSize);
		refundTime.setTextSize(TypedValue.COMPLEX_UNIT_PX, mediumTextSize);
		refundedTime.setTextSize(TypedValue.COMPLEX_UNIT_PX, mediumTextSize);

	}

	/**
	 * Drops the wrapper and animators so the next view builds new ones bound to its own
	 * expandLayout.
	 */
	private void clearReferences() {

		viewCtrl = null;
		expandAnimator = null;
		collapseAnimator = null;

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// After the system recreates the fragment the field set by getInstance is empty, so the
		// parent fragment is used; the cast throws ClassCastException if it does not implement
		// toolbarConfigInterface.
		if (toolbarConfig == null) {
			toolbarConfig = (toolbarConfigInterface) getParentFragment();
		}
		if (getArguments() != null) {
			transactionId = getArguments().getInt("transactionId");
			expiredStatus = getArguments().getInt("iExpiredStatus");
		}
		// Starts empty so bindViews can build the adapter before any terms arrive.
		terms = new ArrayList<>();

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		this.inflater = inflater;
		rootView = inflater.inflate(R.layout.frgment_user_deal_detail, container, false);
		commonUtil.setBackgroundBitmapRepeat(rootView, R.drawable.background);
		loadingView = rootView.findViewById(R.id.loadingLayout);
		initToolbar();

		reloadView = (ReloadView) rootView.findViewById(R.id.reloadv);
		// The retry view reruns the whole fetch.
		reloadView.setReloadInterface(new ReloadInterface() {

			@Override
			public void reloadIntent() {
				loadDetail();
			}
		});
		if (!loaded) {
			loadDetail();
		} else {
			bindDetail();
		}
		return rootView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Cancels any request still held by iWebUtil.
		if (iWebUtil != null) {
			iWebUtil.cancel();
		}
		// Recycled and nulled so showQrCode builds a new dialog for the next view.
		if (qrDialog != null) {
			qrDialog.recycleQrDialog();
			qrDialog = null;
		}
		clearReferences();
		// Skipped when loaded is false; rootView's own background from onCreateView is recycled in
		// either case below.
		if (loaded) {
			// views whose background bitmaps were set in bindViews
			commonUtil.recycleViewBitmap(rootView.findViewById(R.id.topPartBG));
			commonUtil.recycleViewBitmap(rootView.findViewById(R.id.topPartBGcover));
			commonUtil.recycleViewBitmap(rootView.findViewById(R.id.bottomPartBG));
			commonUtil.recycleViewBitmap(rootView.findViewById(R.id.topPartBGcover_line));
			commonUtil.recycleViewBitmap(rootView.findViewById(R.id.btmPartBGcover_line));
			commonUtil.recycleViewBitmap(rootView.findViewById(R.id.cornerLeft));
			commonUtil.recycleViewBitmap(rootView.findViewById(R.id.cornerRight));
			commonUtil.recycleViewBitmap(rootView.findViewById(R.id.imageContainer));
			commonUtil.recycleViewBitmap(rootView.findViewById(R.id.imageContainerlinaer));
			commonUtil.recycleViewBitmap(rootView.findViewById(R.id.transactionQr));
			commonUtil.recycleViewBitmap(rootView.findViewById(R.id.transactionCodeTapToClose));
			commonUtil.recycleViewBitmap(rootView.findViewById(R.id.arrowCollapse));
		}
		commonUtil.recycleViewBitmap(rootView);
		commonUtil.cleanup(rootView);
		// Pairs with each registration made in loadDetail.
		LocalBroadcastManager.getInstance(BellaTixApplication.getInstance().getContext())
				.unregisterReceiver(apiReceiver);

	}

	/**
	 * Animates expandLayout's height through viewCtrl's Height property between 0 and 50 *
	 * screen_w / 320, for example 0 to 100 pixels when screen_w is 640, over flip_anim_time
	 * milliseconds.
	 */
	public void performAnimate(boolean expand) {
		if (viewCtrl == null) {
			viewCtrl = new Viewctrl(expandLayout);
		}
		if (expand) {
			if (expandAnimator == null) {
				expandAnimator = ObjectAnimator.ofInt(viewCtrl, "Height", 0, 50 * screen_w / 320);
				expandAnimator.setDuration(getResources().getInteger(R.integer.flip_anim_time));
			}
			expandAnimator.start();
		} else {
			if (collapseAnimator == null) {
				collapseAnimator = ObjectAnimator.ofInt(viewCtrl, "Height", 50 * screen_w / 320, 0);
				collapseAnimator.setDuration(getResources().getInteger(R.integer.flip_anim_time));
			}
			collapseAnimator.start();
		}
	}

	@Override
	public void didFailWithError(String api, int errorCode, int errorSubCode, String message) {
		// Removes the progress bar and shows an error dialog for the code and message; api and the
		// sub code go unused.
		setProgressbarVisibility(false);
		ErrorUtil.showErrorDialog(errorCode, message);
	}

	@Override
	public void didProgress(int bytes, int totalBytes) {

	}

	@Override
	public void didFinishLoading(String api, String response) {
		LogUtils.i(logTag, api + "----------" + response);
		setProgressbarVisibility(false);
		Gson g = new Gson();
		// Only the refund request response is acted on; every response is logged above.
		if (api.equals("userrequestrefund")) {
			ResultData$userrequestrefundResult result = g.fromJson(response, ResultData$userrequestrefundResult.class);
			// Status 0 counts as success: the local copy moves to status 2 and the status text and
			// button are set as bindDetail does for a requested refund, without refetching, before
			// an alert with DismissDialogListener is shown.
			if (result.iStatus == 0) {

				detailResult.iVoucherStatus = 2;
				statusText.setText(getString(R.string.btn_refund_requested));
				actionButton.setBackgroundResource(0);
				actionButton.setTextColor(Color.parseColor("#69341C"));
				actionButton.setText(getString(R.string.btn_refund_requested));
				actionButton.setClickable(false);
				Util_ui.getInstance().showAlertDialogByStyle(this.getActivity(), null,
						getString(R.string.refund_success_toast), getString(R.string.btn_ok), null, false, false,
						new DismissDialogListener(this));
			}
		}

	}
}
