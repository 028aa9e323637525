/*
 * A payment screen for one of two kinds of purchase, paid through Alipay or WeChat Pay. Type 1 has
 * a fixed quantity of one and a countdown that ends the offer, and type 2 has a quantity the user
 * can change, capped by a limit. getInstance packs the values into fragment arguments, onCreate
 * reads them back into fields, and onCreateView builds the views, starts the countdown and sets up
 * the toolbar. A tap on a payment button disables both buttons and posts a checkout request, and
 * didFinishLoading turns the server reply into an Alipay call or a WeChat PayReq. The WeChat
 * result comes back through a local broadcast receiver, which is registered on the first WeChat
 * reply and unregistered in onDestroyView.
 */
package com.dalsario.binge.dealRoUserReply;
import com.dalsario.binge.api_util.webUtil;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.v4.content.LocalBroadcastManager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalsario.binge.Container.BaseFragment;
import com.dalsario.binge.Container.ModalActivityContainer;
import com.dalsario.binge.Container.toolbarConfigInterface;
import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.R;
import com.dalsario.binge.RootContainerActivity;
import com.dalsario.binge.ahandler.RootHandlerObj;
import com.dalsario.binge.alipay.pay.AliPayUtil;
import com.dalsario.binge.api_util.BackgroundWebIntentService;
import com.dalsario.binge.api_util.ErrorUtil;
import com.dalsario.binge.api_util.ResultData$usercheckoutoffer;
import com.dalsario.binge.api_util.ResultData$usercheckoutweixinoffer;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.api_util.webUtil.webUtilCallback;
import com.dalsario.binge.feedMeUser.UserFindDealPage;
import com.dalsario.binge.util.DealUtils;
import com.dalsario.binge.util.Util_ui;
import com.dalsario.commonlibrary.basicsUtil.LogUtils;
import com.google.gson.Gson;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class ChoicePaymentPage extends BaseFragment implements View.OnClickListener, webUtil.webUtilCallback {
	String TAG = ChoicePaymentPage.class.getSimpleName().toString();
	private View rootView;
	toolbarConfigInterface toolbarConfig;
	private IWXAPI wxApi;
	/**
	 * The type codes match the literal 1 and 2 that getInstance tests, so both places must change
	 * together.
	 */
	private final int PAYMENT_TYPE_RO = 1;
	private final int PAYMENT_TYPE_DEAL = 2;
	/**
	 * This cap applies only when no per-order limit was passed, that is while limit is -1.
	 */
	private final int MAX_QUANTITY = 20;
	private int paymentType;
	private int roReplyId;
	private String roName;
	private float roDealPrice;
	/**
	 * The deadline is on the elapsedRealtime clock, so changes to the wall-clock time do not move
	 * it.
	 */
	private long expireAtMillis;
	/**
	 * This is the number of seconds left. It holds the argument value at first, and formatLeftTime
	 * recomputes it from expireAtMillis on each call.
	 */
	private long leftTime;
	private long detailId;
	private float payDealPrice;
	private String payDealTitle;
	/**
	 * This makes the timeout dialog and the disabling of the buttons happen only on the first call
	 * that finds the time used up.
	 */
	private boolean expired;
	private View alipayButton;
	private View wechatButton;
	private TextView titleView;
	private TextView priceView;
	/**
	 * The quantity starts at 1 and changes only for type 2, through the plus and minus buttons.
	 */
	private int quantity = 1;
	private TextView quantityView;
	/**
	 * This is set when WeChat is tapped, so onPause and onResume know that a WeChat payment is in
	 * progress.
	 */
	private boolean waitingWxPay;
	/**
	 * The id comes from the server's checkout reply, and cancelPaymentRequest sends it back to
	 * cancel that checkout.
	 */
	private String transactionId;
	/**
	 * A value of -1 means no limit was given, and MAX_QUANTITY is the cap instead.
	 */
	private int limit = -1;
	private Timer timer;
	private TimerTask timerTask;
	/**
	 * startCountdown creates this handler and stopCountdown clears it; tickRunnable is removed
	 * from it when the countdown stops.
	 */
	Handler handler;
	/**
	 * A non-null filter also marks that payResultReceiver is already registered, so later WeChat
	 * replies do not register it again.
	 */
	private IntentFilter receiverFilter;
	/**
	 * This receiver is registered in didFinishLoading for the WeChat reply and unregistered in
	 * onDestroyView.
	 */
	private BroadcastReceiver payResultReceiver = new ChoicePaymentReceiver(this);
	Runnable tickRunnable = new ChoicePaymentButtonUpdater(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LogUtils.i(TAG, "onCreate=====");
		// getInstance sets this field directly, but a fragment that the system recreates loses it,
		// so the parent fragment is used as the fallback.
		if (toolbarConfig == null)
			toolbarConfig = (toolbarConfigInterface) getParentFragment();
		// Only the keys written for the chosen type are read; the fields of the other type keep
		// their defaults.
		if (getArguments() != null) {
			paymentType = getArguments().getInt("paymenttype");
			LogUtils.i(TAG, "paymenttyp__" + paymentType);
			if (paymentType == PAYMENT_TYPE_RO) {
				roReplyId = getArguments().getInt("iRoReplyId");
				roName = getArguments().getString("iRoName");
				roDealPrice = getArguments().getFloat("iRoDealPrice");
				leftTime = getArguments().getLong("leftTime");
				// The countdown becomes an absolute deadline: with leftTime 90, the offer ends
				// 90,000 ms after this moment on the elapsed clock.
				expireAtMillis = SystemClock.elapsedRealtime() + leftTime * 1000;
			} else if (paymentType == PAYMENT_TYPE_DEAL) {
				detailId = getArguments().getLong("iDetailId");
				payDealPrice = getArguments().getFloat("iPayDealPrice");
				payDealTitle = getArguments().getString("iPayDealTitle");
				// This defaults to -1 when the key is missing, which means no limit.
				limit = getArguments().getInt("iLimit", -1);
			}
		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.page_choicepayment, container, false);
		commonUtil.setBackgroundBitmapRepeat(rootView, R.drawable.rolist_bg);
		// initViews must run before initToolbar, because formatLeftTime, which initToolbar calls
		// for type 1, disables alipayButton and wechatButton once the time has run out.
		initViews();
		// The timer starts only for type 1 with time left. With leftTime 0, initToolbar still goes
		// through formatLeftTime, which at once marks the offer expired and shows the timeout
		// dialog.
		if (paymentType == PAYMENT_TYPE_RO && leftTime > 0)
			startCountdown();
		initToolbar();
		return rootView;
	}

	/**
	 * For type 1 this first clears the stored state with clearUserRoSysnPreferences(0), then posts
	 * message 22 carrying the payment type to the root handler after 100 ms.
	 */
	final void sendRoPaymentMessage() {
		if (paymentType == PAYMENT_TYPE_RO)
			UserRoSysn.getInstance().clearUserRoSysnPreferences(0);
		Message msg = RootContainerActivity.rootPauseHandler.obtainMessage();
		msg.what = 22;
		msg.obj = paymentType;
		RootContainerActivity.rootPauseHandler.sendMessageDelayed(msg, 100);
	}

	/**
	 * The prepay id, nonce, timestamp and signature all come from the server reply, and only the
	 * app id, partner id and package value are fixed here.
	 */
	private void startWechatPay(ResultData$usercheckoutweixinoffer weixinoffer) {
		// The API object is created and registered once, and later WeChat payments on this page
		// reuse it.
		if (wxApi == null) {
			wxApi = WXAPIFactory.createWXAPI(getActivity(), null);
			wxApi.registerApp("YOUR_WECHAT_APP_ID");
		}
		PayReq req = new PayReq();
		req.appId = "YOUR_WECHAT_APP_ID";
		req.partnerId = "YOUR_WECHAT_PARTNER_ID";
		req.prepayId = weixinoffer.iPrepayid;
		req.packageValue = "Sign=WXPay";
		req.nonceStr = weixinoffer.iNoncestr;
		req.timeStamp = weixinoffer.iTimestamp;
		req.sign = weixinoffer.iSign;
		// These name-value pairs are only written to the log and are not sent with the request.
		List<NameValuePair> signParams = new LinkedList<NameValuePair>();
		signParams.add(new BasicNameValuePair("appid", req.appId));
		signParams.add(new BasicNameValuePair("noncestr", req.nonceStr));
		signParams.add(new BasicNameValuePair("package", req.packageValue));
		signParams.add(new BasicNameValuePair("partnerid", req.partnerId));
		signParams.add(new BasicNameValuePair("prepayid", req.prepayId));
		signParams.add(new BasicNameValuePair("timestamp", req.timeStamp));
		signParams.add(new BasicNameValuePair("sign", req.sign));
		LogUtils.e(TAG, signParams.toString());
		wxApi.sendReq(req);
		LogUtils.i(TAG, "*******" + waitingWxPay);
	}

	/**
	 * This resets the page to its idle state: the WeChat flag is cleared, the progress bar hidden
	 * and both payment buttons enabled again. An alert is shown only when message is not null.
	 */
	final void cancelPaymentRequest(String message) {
		waitingWxPay = false;
		setProgressbarVisibility(false);
		alipayButton.setClickable(true);
		wechatButton.setClickable(true);
		if (message != null) {
			Util_ui.getInstance().showAlertDialogByStyle(getActivity(), null, message, getString(R.string.ok), null, false, false, null);
		}
		// The cancel call goes through the background web service with the usercancelcheckout API
		// and the transactionId from the last checkout reply.
		Intent trytoken = new Intent(BellaTixApplication.getInstance().getContext(), BackgroundWebIntentService.class);
		trytoken.putExtra("transactionId", transactionId);
		trytoken.putExtra("api", "usercancelcheckout");
		trytoken.putExtra("tokenReq", true);
		BellaTixApplication.getInstance().getContext().startService(trytoken);
	}

	/**
	 * Each size is given for a 320-unit-wide design and scaled by screen_w. For example, 20 *
	 * screen_w / 320 with screen_w 1080 gives 21600 / 320, which integer division truncates to 67
	 * px.
	 */
	private void initViews() {
		RelativeLayout layout = (RelativeLayout) rootView.findViewById(R.id.payment_bg);
		layout.setBackgroundResource(R.drawable.rolist_trade_editorder_bg);
		Util_ui.getInstance().adapterView(layout, screen_w, 303, -1);
		Util_ui.getInstance().modifyViewMargin(layout, 0, 20 * screen_w / 320, 0, 0);
		ImageView buttontop_img = (ImageView) rootView.findViewById(R.id.payment_img);
		commonUtil.setBackgroundBitmap(buttontop_img, R.drawable.rolist_trade_editorder_separator);
		Util_ui.getInstance().adapterView(buttontop_img, screen_w, 306, 18);
		RelativeLayout amount_bg = (RelativeLayout) rootView.findViewById(R.id.amount_bg);
		Util_ui.getInstance().adapterView(amount_bg, screen_w, 230, 45);
		TextView amount_text = (TextView) rootView.findViewById(R.id.amount_text);
		TextView purchase_text = (TextView) rootView.findViewById(R.id.purchase_text);
		purchase_text.setBackgroundColor(0xFFAC8658);
		Util_ui.getInstance().adapterView(purchase_text, screen_w, 230, 1);
		Util_ui.getInstance().modifyViewMargin(purchase_text, 0, 10 * screen_w / 320, 0, 0);
		LinearLayout quantity_bg = (LinearLayout) rootView.findViewById(R.id.quantity_bg);
		Util_ui.getInstance().adapterView(quantity_bg, screen_w, 230, -1);
		Util_ui.getInstance().modifyViewMargin(quantity_bg, 0, 15 * screen_w / 320, 0, 0);
		RelativeLayout purchase_bg = (RelativeLayout) rootView.findViewById(R.id.purchase_bg);
		Util_ui.getInstance().adapterLinearView(purchase_bg, screen_w, 230, -1);
		purchase_bg.setMinimumHeight(35 * screen_w / 320);
		TextView quan_text = (TextView) rootView.findViewById(R.id.text_purchase);
		Util_ui.getInstance().adapterView(quan_text, screen_w, 65, -1);
		titleView = (TextView) rootView.findViewById(R.id.purchase_name);
		Util_ui.getInstance().adapterView(titleView, screen_w, 150, -1);
		RelativeLayout quan_bg = (RelativeLayout) rootView.findViewById(R.id.quan_bg);
		TextView quan_text1 = (TextView) rootView.findViewById(R.id.text_quantity);
		Util_ui.getInstance().adapterView(quan_text1, screen_w, 65, -1);
		RelativeLayout new_bg = (RelativeLayout) rootView.findViewById(R.id.quan_changelayout);
		Button plusButton = (Button) rootView.findViewById(R.id.button_plus);
		quantityView = (TextView) rootView.findViewById(R.id.text_number);
		Button minusButton = (Button) rootView.findViewById(R.id.button_sub);
		// Type 2 shows styled plus and minus buttons around the quantity, which is centred between
		// them. Type 1 hides both buttons and shows the fixed quantity centred vertically.
		if (paymentType == PAYMENT_TYPE_DEAL) {
			Util_ui.getInstance().adapterLinearView(quan_bg, screen_w, 230, 60);
			Util_ui.getInstance().adapterView(new_bg, screen_w, 150, -1);
			Util_ui.getInstance().adapterView(plusButton, screen_w, 30, 33);
			commonUtil.setBackgroundBitmap(plusButton, R.drawable.ro_deal_paypage_btnbg_r);
			plusButton.setOnClickListener(this);

			Util_ui.getInstance().adapterView(quantityView, screen_w, 60, 33);
			commonUtil.setBackgroundBitmap(quantityView, R.drawable.ro_deal_paypage_btnbg_m);
			quantityView.setText(quantity + "");
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) quantityView.getLayoutParams();
			params.addRule(RelativeLayout.CENTER_IN_PARENT);
			quantityView.setLayoutParams(params);
			quantityView.setTextColor(Color.WHITE);

			Util_ui.getInstance().adapterView(minusButton, screen_w, 30, 33);
			commonUtil.setBackgroundBitmap(minusButton, R.drawable.ro_deal_paypage_btnbg_l);
			minusButton.setOnClickListener(this);
		} else if (paymentType == PAYMENT_TYPE_RO) {
			Util_ui.getInstance().adapterLinearView(quan_bg, screen_w, 230, 35);
			minusButton.setVisibility(View.GONE);
			plusButton.setVisibility(View.GONE);
			quantityView.setText(quantity + "");
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) quantityView.getLayoutParams();
			params.addRule(RelativeLayout.CENTER_VERTICAL);
			quantityView.setLayoutParams(params);
			quantityView.setTextColor(0xFF69341C);
		}
		RelativeLayout purchase_bg1 = (RelativeLayout) rootView.findViewById(R.id.purchase_bg1);
		Util_ui.getInstance().adapterLinearView(purchase_bg1, screen_w, 230, 35);
		TextView price_text = (TextView) rootView.findViewById(R.id.text_price);
		price_text.setMinWidth(screen_w * 65 / 320);
		priceView = (TextView) rootView.findViewById(R.id.purchase_price);
		Util_ui.getInstance().adapterView(priceView, screen_w, 150, -1);
		alipayButton = rootView.findViewById(R.id.payment_alipay_layout);
		Util_ui.getInstance().adapterLinearView(alipayButton, screen_w, 195, 38);
		alipayButton.setBackgroundResource(R.drawable.rolist_bg_payment_s);
		Util_ui.getInstance().modifyLinearViewMargin(alipayButton, 0, screen_w * 18 / 320, 0, screen_w * 18 / 320);
		alipayButton.setOnClickListener(this);
		ImageView alipay_img = (ImageView) rootView.findViewById(R.id.payment_alipay_img);
		Util_ui.getInstance().adapterView(alipay_img, screen_w, 20, 20);
		commonUtil.setBackgroundBitmap(alipay_img, R.drawable.alipay_icon);
		Util_ui.getInstance().modifyViewMargin(alipay_img, 15 * screen_w / 320, 0, 0, 0);
		TextView alipay_text = (TextView) rootView.findViewById(R.id.payment_alipay_text);
		wechatButton = rootView.findViewById(R.id.payment_wechat_layout);
		Util_ui.getInstance().adapterLinearView(wechatButton, screen_w, 195, 38);
		wechatButton.setBackgroundResource(R.drawable.rolist_bg_payment_press);
		Util_ui.getInstance().modifyLinearViewMargin(wechatButton, 0, screen_w * 18 / 320, 0, screen_w * 36 / 320);

		wechatButton.setOnClickListener(this);

		ImageView weChat_img = (ImageView) rootView.findViewById(R.id.payment_wechat_img);
		Util_ui.getInstance().adapterView(weChat_img, screen_w, 20, 20);
		commonUtil.setBackgroundBitmap(weChat_img, R.drawable.wechat_icon);
		Util_ui.getInstance().modifyViewMargin(weChat_img, 15 * screen_w / 320, 0, 0, 0);
		TextView weChat_text = (TextView) rootView.findViewById(R.id.payment_wechat_text);
		// The two text sizes are pixel values derived from screen_w and are applied with
		// COMPLEX_UNIT_PX so they are not scaled again.
		int smallTextSize = Util_ui.getInstance().getTextSizeWithPix(42, screen_w);
		int largeTextSize = Util_ui.getInstance().getTextSizeWithPix(45, screen_w);
		amount_text.setTextSize(TypedValue.COMPLEX_UNIT_PX, largeTextSize);
		quan_text.setTextSize(TypedValue.COMPLEX_UNIT_PX, largeTextSize);
		titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, largeTextSize);
		quan_text1.setTextSize(TypedValue.COMPLEX_UNIT_PX, largeTextSize);
		quantityView.setTextSize(TypedValue.COMPLEX_UNIT_PX, smallTextSize);
		price_text.setTextSize(TypedValue.COMPLEX_UNIT_PX, largeTextSize);
		priceView.setTextSize(TypedValue.COMPLEX_UNIT_PX, smallTextSize);
		alipay_text.setTextSize(TypedValue.COMPLEX_UNIT_PX, largeTextSize);
		weChat_text.setTextSize(TypedValue.COMPLEX_UNIT_PX, largeTextSize);
		// The price label is the currency string followed by the float product, so a price of 12.5
		// with quantity 2 shows as the currency string and "25.0".
		if (paymentType == PAYMENT_TYPE_RO) {
			titleView.setText(roName);
			priceView.setText(getString(R.string.global_price_yuan) + roDealPrice * quantity);
		} else {
			titleView.setText(payDealTitle);
			priceView.setText(getString(R.string.global_price_yuan) + payDealPrice * quantity);
		}

	}

	/**
	 * The back button gets its own click listener. For type 1 the right button becomes the
	 * countdown label, and for type 2 it is hidden.
	 */
	private void initToolbar() {
		toolbarConfig.setNavBackground(R.drawable.rolist_bg_nav);
		toolbarConfig.setMidImageView(R.drawable.nav_check);
		toolbarConfig.setMiddleText(getString(R.string.rolist_payment));
		toolbarConfig.getLeftButton().setBackgroundResource(R.drawable.button_with_press_state_back);
		toolbarConfig.getLeftButton().setText(getString(R.string.back));
		toolbarConfig.getLeftButton().setOnClickListener(new ChoicePaymentBackClickListener(this));
		if (paymentType == PAYMENT_TYPE_RO) {
			commonUtil.setBackgroundBitmap(toolbarConfig.getRightButton(), R.drawable.rolist_icon_countdowm2);
			Util_ui.getInstance().adapterView(toolbarConfig.getRightButton(), screen_w, 54, 32);
			toolbarConfig.getRightButton().setTextColor(0xFFFB6400);
			toolbarConfig.getRightButton().setText(formatLeftTime());
		} else {
			toolbarConfig.getRightButton().setVisibility(View.GONE);
		}
	}

	/**
	 * This recomputes leftTime from the deadline and formats it as minutes and seconds, each
	 * padded to two digits. For example, 125 s gives minius 2 and seconds 5, so "02:05". Minutes
	 * are not capped, so 6000 s gives "100:00".
	 */
	final String formatLeftTime() {
		LogUtils.d(TAG, "expiredTime====");
		leftTime = (expireAtMillis - SystemClock.elapsedRealtime()) / 1000;
		// On the first call after the deadline this stops the timer, blocks both payment buttons
		// and shows the timeout dialog. Because expired is then true, later calls skip this block.
		if (leftTime <= 0 && !expired) {
			expired = true;
			leftTime = 0;
			stopCountdown();
			alipayButton.setClickable(false);
			wechatButton.setClickable(false);
			Util_ui.getInstance().showAlertDialogByStyle(getActivity(), null, getString(R.string.rolist_timeout),
					getString(R.string.ok), null, false, false, new ChoicePaymentPostRoDialogListener(this));
		}
		String timeString = "";
		int minius = (int) (leftTime / 60);
		int seconds = (int) (leftTime - minius * 60);
		timeString = minius + "";
		if (minius < 10)
			timeString = "0" + minius;
		if (seconds < 10)
			timeString = timeString + ":0" + seconds;
		else
			timeString = timeString + ":" + seconds;
		LogUtils.i(TAG, "iRoLeftTime======" + leftTime);
		return timeString;
	}

	/**
	 * The null check on timer makes a second call do nothing while a countdown runs. The first
	 * tick comes after one second and then one each second, on the Timer's own background thread.
	 */
	private void startCountdown() {
		if (timer == null) {
			if (handler == null)
				handler = new Handler();
			timer = new Timer();
			timerTask = new ChoicePaymentDelayedTask(this);
			timer.schedule(timerTask, 1000, 1000);
		}
	}

	/**
	 * Both timer and task are cancelled and cleared, and any pending tickRunnable is removed.
	 * Setting handler to null makes the next startCountdown create a new one.
	 */
	private void stopCountdown() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		if (timerTask != null) {
			timerTask.cancel();
			timerTask = null;
		}
		if (handler != null && tickRunnable != null)
			handler.removeCallbacks(tickRunnable);
		handler = null;
	}

	/* 退出确认 */
	final void showExitDialog() {
		// The dialog has only an OK button, and ChoicePaymentPopDialogListener handles what
		// happens when it is closed.
		String tellFriendString = getString(R.string.rolist_leavepage_need_string);
		Util_ui.getInstance().showAlertDialogByStyle(getActivity(), null, tellFriendString, getString(R.string.ok), null, false, false,
				new ChoicePaymentPopDialogListener(this));
	}

	/* 初始化ChoicePaymentPage实例方法 */
	public static ChoicePaymentPage getInstance(toolbarConfigInterface toolbarConfig, int paymentType, int iRoReplyId, String iRoName,
			float iRoDealPrice, long iRoLeftTime, long detailId, float payDealPrice, String payDealTitle, int limit) {
		ChoicePaymentPage page = new ChoicePaymentPage();
		// toolbarConfig is held in a field and is not stored in the Bundle, so onCreate has to
		// fall back to the parent fragment when the field is lost.
		page.toolbarConfig = toolbarConfig;
		Bundle arguments = new Bundle();
		arguments.putInt("paymenttype", paymentType);
		// Only the keys for the chosen type go into the Bundle, and a type other than 1 or 2
		// stores nothing but the type itself.
		if (paymentType == 1) {
			arguments.putInt("iRoReplyId", iRoReplyId);
			arguments.putString("iRoName", iRoName);
			arguments.putFloat("iRoDealPrice", iRoDealPrice);
			arguments.putLong("leftTime", iRoLeftTime);
		} else if (paymentType == 2) {
			arguments.putLong("iDetailId", detailId);
			arguments.putFloat("iPayDealPrice", payDealPrice);
			arguments.putString("iPayDealTitle", payDealTitle);
			arguments.putInt("iLimit", limit);
		}
		page.setArguments(arguments);
		return page;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.payment_alipay_layout:
			// isFastDoubleClick filters out repeated taps. Both buttons are also disabled until
			// the request finishes, fails or cancelPaymentRequest resets them.
			if (!DealUtils.getInstance().isFastDoubleClick()) {
				alipayButton.setClickable(false);
				wechatButton.setClickable(false);
				commonUtil.MobclickAgentSend("choosePayMode_alipay", null);
				addprogressbar(rootView, R.id.page_choicepayment_center_layout);
				// The checkout request sends the type, the quantity and voucher_refID, which is
				// the reply id for type 1 and the detail id for type 2.
				HashMap<String, String> mapObject = new HashMap<String, String>();
				mapObject.put("type", paymentType + "");
				mapObject.put("quantity", quantity + "");
				if (paymentType == PAYMENT_TYPE_RO)
					mapObject.put("voucher_refID", roReplyId + "");
				else if (paymentType == PAYMENT_TYPE_DEAL)
					mapObject.put("voucher_refID", detailId + "");
				// The reply goes to this fragment's didFinishLoading or didFailWithError, where
				// the API name "usercheckoutoffer" picks the branch.
				iWebUtil.postToServer("usercheckoutoffer", mapObject, null, true, this);
			}
			break;

		case R.id.payment_wechat_layout:
			if (!DealUtils.getInstance().isFastDoubleClick()) {
				alipayButton.setClickable(false);
				wechatButton.setClickable(false);
				commonUtil.MobclickAgentSend("choosePayMode_wechat", null);
				// The flag is set before the request so that onPause hides the progress bar when
				// the WeChat app takes over.
				waitingWxPay = true;
				addprogressbar(rootView, R.id.page_choicepayment_center_layout);
				HashMap<String, String> mapObject = new HashMap<String, String>();
				// The body field is the deal label string followed by a colon.
				mapObject.put("body", getString(R.string.global_text_dealnap) + ":");
				mapObject.put("type", paymentType + "");
				if (paymentType == PAYMENT_TYPE_RO)
					mapObject.put("voucher_refID", roReplyId + "");
				else if (paymentType == PAYMENT_TYPE_DEAL)
					mapObject.put("voucher_refID", detailId + "");
				mapObject.put("quantity", quantity + "");
				iWebUtil.postToServer("usercheckoutweixinoffer", mapObject, null, true, this);
			}
			break;
		case R.id.button_plus:
			// Type 1 has these buttons hidden, so a tap only rewrites the price with the unchanged
			// quantity.
			if (paymentType == PAYMENT_TYPE_RO) {
				priceView.setText(getString(R.string.global_price_yuan) + roDealPrice * quantity);
			} else if (paymentType == PAYMENT_TYPE_DEAL) {
				// With no limit, quantity stops at MAX_QUANTITY, so at 20 a tap leaves 20 and
				// rewrites the same labels. With a limit of 3, a tap at quantity 3 shows a toast
				// and the break skips the label update.
				if (limit == -1) {
					if (quantity < MAX_QUANTITY)
						quantity = quantity + 1;
				} else {
					if (quantity >= limit) {
						commonUtil.showToast(getString(R.string.deal_max_quantity, limit));
						break;
					}
					quantity = quantity + 1;
				}
				quantityView.setText("" + quantity);
				priceView.setText(getString(R.string.global_price_yuan) + payDealPrice * quantity);
			}
			break;

		case R.id.button_sub:
			if (paymentType == PAYMENT_TYPE_RO) {
				priceView.setText(getString(R.string.global_price_yuan) + roDealPrice * quantity);
			} else if (paymentType == PAYMENT_TYPE_DEAL) {
				// The quantity never drops below 1, and at 1 a tap changes nothing on screen.
				if (quantity > 1) {
					quantity = quantity - 1;
					quantityView.setText("" + quantity);
					priceView.setText(getString(R.string.global_price_yuan) + payDealPrice * quantity);
				}
			}
			break;

		}
	}

	@Override
	public void didProgress(int bytesWritten, int totalBytesWritten) {
	}

	@Override
	public void didFinishLoading(String api, String result) {
		LogUtils.i(TAG, api + "====" + result);
		Gson gson = new Gson();
		if (api.equals("usercheckoutoffer")) {
			ResultData$usercheckoutoffer resultData = gson.fromJson(result, ResultData$usercheckoutoffer.class);
			// Only a status of 0 hides the progress bar and starts the Alipay payment.
			if (resultData.iStatus == 0) {
				setProgressbarVisibility(false);
				// Debug builds always charge 0.01. Other builds charge the unit price times the
				// quantity, for example 12.5 * 2 = 25.0, sent as the string "25.0".
				float price = 0.01f;
				if (!BellaTixApplication.isDebug()) {
					if (paymentType == PAYMENT_TYPE_RO)
						price = roDealPrice * quantity;
					else if (paymentType == PAYMENT_TYPE_DEAL)
						price = payDealPrice * quantity;
				}
				transactionId = resultData.iTransactionId;
				// The same string, the deal label plus the server's internal transaction code,
				// serves as both the subject and the body of the Alipay order.
				String tradeNO = getString(R.string.global_text_dealnap) + " " + resultData.iInternalTransactionCode;
				AliPayUtil.makePayment(getActivity(), tradeNO, tradeNO, price + "", resultData.iInternalTransactionCode,
						new ChoicePaymentAliPayCallback(this));// 支付宝支付方法
			}
		} else if (api.equals("usercheckoutweixinoffer")) {
			ResultData$usercheckoutweixinoffer resultData = gson.fromJson(result, ResultData$usercheckoutweixinoffer.class);
			transactionId = resultData.iTransactionId;
			// The receiver is registered only on the first WeChat reply, because receiverFilter
			// stays non-null until onDestroyView clears it.
			if (receiverFilter == null) {
				receiverFilter = new IntentFilter();
				receiverFilter.addAction("com.dalsario.binge.wxpayapiresult");
				LocalBroadcastManager.getInstance(BellaTixApplication.getInstance().getContext()).registerReceiver(payResultReceiver, receiverFilter);
				LogUtils.i(TAG, "registerReceiverstart");
			}
			startWechatPay(resultData);
		}
	}

	@Override
	public void didFailWithError(String api, int errorCode, int tag, String errorMessage) {
		// Every failure hides the progress bar and enables both payment buttons again, whatever
		// the error.
		setProgressbarVisibility(false);
		// Error code -100002 gets its own dialog built from the string with the current limit;
		// every other code goes to the generic error dialog.
		if (errorCode == -100002) {
			String string = getString(R.string.string_choice_payment_page_182, limit);
			Util_ui.getInstance().showAlertDialogByStyle(getActivity(), null, string, getString(R.string.ok), null, false, false,
					new ChoicePaymentDismissDialogListener(this));
		} else {
			ErrorUtil.showErrorDialog(errorCode, errorMessage);
		}
		alipayButton.setClickable(true);
		wechatButton.setClickable(true);
	}

	@Override
	public void onPause() {
		super.onPause();
		LogUtils.d(TAG, "~~~~~~~~~~onPause~~~~~~~~~~~");
		// When the page pauses while a WeChat payment is under way, the progress bar is hidden so
		// it is not still showing when the user comes back.
		if (waitingWxPay)
			setProgressbarVisibility(false);
	}

	@Override
	public void onResume() {
		super.onResume();
		LogUtils.d(TAG, "~~~~~~~~~~onResume~~~~~~~~~~~");
		// Returning to the page after a WeChat hand-off ends the wait and lets the user choose a
		// payment method again.
		if (waitingWxPay) {
			waitingWxPay = false;
			alipayButton.setClickable(true);
			wechatButton.setClickable(true);
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The countdown has to stop here, because its ticks update views that are being torn down.
		stopCountdown();
		LocalBroadcastManager.getInstance(BellaTixApplication.getInstance().getContext()).unregisterReceiver(payResultReceiver);
		// Clearing the filter lets a recreated view register the receiver again on its next WeChat
		// reply.
		receiverFilter = null;
		// Bitmaps set on the main views are recycled one by one before the root view itself is
		// recycled and cleaned up.
		commonUtil.recycleViewBitmap(rootView.findViewById(R.id.payment_bg));
		commonUtil.recycleViewBitmap(rootView.findViewById(R.id.payment_img));
		commonUtil.recycleViewBitmap(rootView.findViewById(R.id.button_plus));
		commonUtil.recycleViewBitmap(rootView.findViewById(R.id.text_number));
		commonUtil.recycleViewBitmap(rootView.findViewById(R.id.button_sub));
		commonUtil.recycleViewBitmap(rootView.findViewById(R.id.payment_alipay_layout));
		commonUtil.recycleViewBitmap(rootView.findViewById(R.id.payment_wechat_layout));
		commonUtil.recycleViewBitmap(rootView.findViewById(R.id.payment_alipay_img));
		commonUtil.recycleViewBitmap(rootView.findViewById(R.id.payment_wechat_img));
		commonUtil.recycleViewBitmap(rootView);
		commonUtil.cleanup(rootView);
	}

	protected void pushToPostRoPage() {
		// The stored state is cleared with clearUserRoSysnPreferences(0), and then
		// UserFindDealPage, with its argument from initArgument(true), is opened inside
		// ModalActivityContainer.
		UserRoSysn.getInstance().clearUserRoSysnPreferences(0);
		new Intent(BellaTixApplication.getInstance().getContext(), ModalActivityContainer.class);
		Intent postroIntent = new Intent(BellaTixApplication.getInstance().getContext(), ModalActivityContainer.class);
		postroIntent.putExtra("contentFragment", "com.dalsario.binge.feedMeUser.UserFindDealPage");
		postroIntent.putExtra("argument", UserFindDealPage.initArgument(true));
		// The intent is wrapped in a RootHandlerObj with popSingleMark and a count of 3, and sent
		// to the root handler as message 24.
		RootHandlerObj msg = new RootHandlerObj(false, postroIntent);
		msg.setPopcontentMark(RootHandlerObj.popSingleMark, 3);
		Message uiMsg = RootContainerActivity.rootPauseHandler.obtainMessage();
		uiMsg.what = 24;
		uiMsg.obj = msg;
		RootContainerActivity.rootPauseHandler.sendMessage(uiMsg);

	}
}
