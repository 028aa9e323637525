package com.dalsario.binge;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.LocalBroadcastManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.dalsario.binge.Container.epxfragment;
import com.dalsario.binge.Container.leftContainerFragment;
import com.dalsario.binge.Container.rightContainerFragment;
import com.dalsario.binge.ahandler.RootHandlerObj;
import com.dalsario.binge.ahandler.RootPauseHandler;
import com.dalsario.binge.api_util.ContentData$adverUnit;
import com.dalsario.binge.api_util.ErrorUtil;
import com.dalsario.binge.api_util.RestoSessionUtil;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.api_util.sessionUtil;
import com.dalsario.binge.api_util.webUtil;
import com.dalsario.binge.cheese.Saycheese_detail_main;
import com.dalsario.binge.dealPurchaseResto.RestoPurchasePage;
import com.dalsario.binge.dealPurchaseUser.UserPurchasePage;
import com.dalsario.binge.dealRoUserReply.UserReplyPage;
import com.dalsario.binge.feedResto.AdminReplayPage;
import com.dalsario.binge.food.Food_main;
import com.dalsario.binge.restoMain.RestoFragment;
import com.dalsario.binge.sharetoken.StoreSharedPreferUtil;
import com.dalsario.binge.userProfile.EPXUserProfileFragment;
import com.dalsario.binge.util.LoadPicUtil;
import com.dalsario.binge.util.Util_ui;
import com.dalsario.commonlibrary.basicsUtil.LogUtils;
import com.renn.sharecomponent.RennShareComponent;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.Timer;

import org.json.JSONObject;

/**
 * The main screen. It holds two panes, the user's own side on the left (login page, user home or
 * restaurant home) and the discovery side on the right, and slides between them. It also carries
 * the navigation queue, the sharing entry points, the in-app push banners and the reactions to
 * login changes.
 */
public class RootContainerActivity extends FragmentActivity implements RootContainerInterface {

	public static final String TAG = RootContainerActivity.class.getSimpleName();

	/**
	 * Global switches that turn off activity and fragment transition animations.
	 */
	public static boolean removeActivityAnimation = false;
	public static boolean removeFragmentAnimation = false;

	/**
	 * Debug switch that shows the memory text view in the toolbars.
	 */
	public static boolean visibleToolbarMemory = false;

	/**
	 * Navigation requests from every page. Created by the first root activity; it holds the
	 * requests while the root is not in the foreground and replays them when it resumes.
	 */
	public static RootPauseHandler rootPauseHandler;

	/**
	 * Push notification types, compared with the "iType" of a push. The chalk types are the ones
	 * the notification lists use for a chalk reply (user side) and a blackboard comment
	 * (restaurant side); roNotifiAccount is local and never comes from a push.
	 */
	public static final int kNotifNumber_newChalk = 5;
	public static final int kNotifNumber_newMessage = 20;
	public static final int kNotifNumber_newShare = 21;
	public static final int kNotifNumber_newRoManualOffer = 22;
	public static final int kNotifNumber_newRoAutoOffer = 23;
	public static final int kNotifNumber_newRefundOffer = 24;
	public static final int Resto_kNotifNumber_newChalk = 18;
	public static final int Resto_kNotifNumber_newUserRoRequest = 25;
	public static final int Resto_kNotifNumber_newAutoRoRequest = 26;
	public static final int Resto_kNotifNumber_newUserRoPayment = 27;
	public static final int Resto_kNotifNumber_roNotifiAccount = 28;

	private static final String QQ_APP_ID = "YOUR_QQ_APP_ID";
	private static final String WEIBO_APP_KEY = "YOUR_WEIBO_APP_KEY";
	private static final String RENREN_APP_ID = "YOUR_RENREN_APP_ID";
	private static final String RENREN_API_KEY = "YOUR_RENREN_API_KEY";
	private static final String RENREN_SECRET_KEY = "YOUR_RENREN_SECRET_KEY";
	private static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";

	/** How long a push banner stays up, and the summary period of restaurant requests. */
	private static final long BANNER_SHOW_MILLIS = 4000;
	private static final long RO_NOTI_PERIOD_MILLIS = 60 * 1000;

	public boolean isUserLogin;
	public boolean isRestoLogin;
	/** True while the left pane is hidden and the right pane shown; the home feed on the right comes first. */
	public boolean isCollapsed = true;
	public boolean isNoConnection;
	public boolean isStartRoTimmer;
	/** Restaurant requests counted while the RO timer runs. */
	public int accountRoPost;
	/** Uid of the chat that is open, so its messages get no banner. */
	public int iMessagingActiveUid = -1;

	public leftContainerFragment leftFragment;
	public rightContainerFragment rightFragment;

	public ProgressDialog iProgressDialog;
	public ClipboardManager cmb;

	public Set<String> jpushSet = new HashSet<String>();
	public Handler shareHandler;

	public Bundle shareBundle;
	public Bundle shareParams;
	public Tencent mTencent;
	public IUiListener qqShareListener;
	public IWeiboShareAPI mWeiboShareAPI;
	public RennShareComponent shareComponent;
	public RennShareComponent.SendMessageListener listener;

	webUtil iWebUtil;

	private View leftPane;
	private View rightPane;
	private Timer roNotiTimer;
	private AlertDialog expiredTokenDialog;
	private AlertDialog kouLingDialog;
	private int pendingNotifType = -1;
	private String pendingNotifJson;
	private final ArrayList<ContentData$adverUnit> adverList = new ArrayList<ContentData$adverUnit>();

	private LoginReceiver loginReceiver;
	private NotificationReceiver notificationReceiver;
	private ConnectivityReceiver connectivityReceiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The container fragments read the login flags and reach this activity through the
		// application as soon as they are created, so both are set before anything else.
		isUserLogin = sessionUtil.getSession().isUserLogin();
		isRestoLogin = RestoSessionUtil.getSession().isUserLogin();
		BellaTixApplication.getInstance().setRootActivity(this);
		if (rootPauseHandler == null) {
			rootPauseHandler = new RootPauseHandler();
		}
		rootPauseHandler.setActivity(this);
		// Requests wait until this activity is resumed.
		rootPauseHandler.pause();

		super.onCreate(savedInstanceState);
		LogUtils.d(TAG, "RootContainerActivity onCreate");
		setContentView(R.layout.root_container_activity);
		leftPane = findViewById(R.id.root_left_pane);
		rightPane = findViewById(R.id.root_right_pane);

		iWebUtil = new webUtil(new TokenExpiredListener(this));
		cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
		shareHandler = new ShareHandler(this);

		mTencent = Tencent.createInstance(QQ_APP_ID, getApplicationContext());
		qqShareListener = new QqShareListener(this);
		mWeiboShareAPI = WeiboShareSDK.createWeiboAPI(this, WEIBO_APP_KEY);
		mWeiboShareAPI.registerApp();
		shareComponent = RennShareComponent.getInstance(this);
		shareComponent.init(RENREN_APP_ID, RENREN_API_KEY, RENREN_SECRET_KEY);
		listener = new RennShareListener(this);

		FragmentManager fm = getSupportFragmentManager();
		if (savedInstanceState != null) {
			leftFragment = (leftContainerFragment) fm.findFragmentByTag("left");
			rightFragment = (rightContainerFragment) fm.findFragmentByTag("right");
			isCollapsed = savedInstanceState.getBoolean("isCollapsed", true);
		}
		if (leftFragment == null || rightFragment == null) {
			leftFragment = leftContainerFragment.newInstance();
			rightFragment = rightContainerFragment.newInstance();
			fm.beginTransaction().replace(R.id.root_left_pane, leftFragment, "left")
					.replace(R.id.root_right_pane, rightFragment, "right").commit();
		}
		showPanes(false);

		LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(this);
		loginReceiver = new LoginReceiver(this);
		lbm.registerReceiver(loginReceiver, new IntentFilter("com.dalsario.binge.userLoginChanged"));
		notificationReceiver = new NotificationReceiver(this);
		lbm.registerReceiver(notificationReceiver, new IntentFilter("com.dalsario.binge.newnotification"));
		// A system broadcast, so it goes through the ordinary registration.
		connectivityReceiver = new ConnectivityReceiver(this);
		registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

		if (isUserLogin || isRestoLogin) {
			registerBaiduPush();
		}
		handleStartIntent(getIntent());
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		handleStartIntent(intent);
	}

	@Override
	protected void onStart() {
		super.onStart();
		SharedPreferences.Editor editor = getSharedPreferences("appstate", MODE_PRIVATE).edit();
		editor.putBoolean("active", true);
		editor.commit();
	}

	@Override
	protected void onResume() {
		super.onResume();
		LogUtils.d(TAG, "RootContainerActivity onResume");
		commonUtil.MobclickAgentResume(this);
		// Errors go to this activity again once no modal container is in front.
		ErrorUtil.iInterface = null;
		rootPauseHandler.setActivity(this);
		rootPauseHandler.resume();
		if (iWebUtil == null || iWebUtil.checkWebUtil()) {
			iWebUtil = new webUtil(new TokenExpiredListener(this));
		}
		if (pendingNotifType != -1) {
			int type = pendingNotifType;
			pendingNotifType = -1;
			redirectToPage(pendingNotifJson, type);
		}
		checkKouLing();
	}

	@Override
	protected void onPause() {
		super.onPause();
		rootPauseHandler.pause();
		commonUtil.MobclickAgentPause(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		SharedPreferences.Editor editor = getSharedPreferences("appstate", MODE_PRIVATE).edit();
		editor.putBoolean("active", false);
		editor.commit();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putBoolean("isCollapsed", isCollapsed);
	}

	@Override
	protected void onDestroy() {
		LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(this);
		lbm.unregisterReceiver(loginReceiver);
		lbm.unregisterReceiver(notificationReceiver);
		unregisterReceiver(connectivityReceiver);
		stopRoNotiTimmer();
		if (iWebUtil != null) {
			iWebUtil.cancel();
		}
		if (iProgressDialog != null) {
			iProgressDialog.dismiss();
			iProgressDialog = null;
		}
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A page's own request (index in the upper bits) has just been handed to it by the
		// support library. Pages that start a modal through the activity get its result here;
		// the panes hand it on.
		if ((requestCode >> 16) != 0) {
			return;
		}
		for (Fragment pane : new Fragment[] { leftFragment, rightFragment }) {
			if (pane != null) {
				pane.onActivityResult(requestCode, resultCode, data);
			}
		}
	}

	@Override
	public void onBackPressed() {
		// Back pops the visible pane; at its first page it leaves as usual.
		Fragment pane = isCollapsed ? rightFragment : leftFragment;
		if (pane.getChildFragmentManager().getBackStackEntryCount() > 0) {
			popContentFragment();
		} else {
			super.onBackPressed();
		}
	}

	// ---------------------------------------------------------------- panes and navigation

	public leftContainerFragment getLeftContainer() {
		return leftFragment;
	}

	/**
	 * Slides to the other pane.
	 */
	public void toggleHomeButton() {
		isCollapsed = !isCollapsed;
		showPanes(true);
	}

	private void showPanes(boolean animated) {
		View shown = isCollapsed ? rightPane : leftPane;
		View hidden = isCollapsed ? leftPane : rightPane;
		hidden.setVisibility(View.GONE);
		shown.setVisibility(View.VISIBLE);
		if (animated && !removeFragmentAnimation) {
			int width = BellaTixApplication.getInstance().screen_w;
			// The left pane comes in from the left edge, the right pane from the right edge.
			Animation slide = new TranslateAnimation(isCollapsed ? width : -width, 0, 0, 0);
			slide.setDuration(300);
			shown.startAnimation(slide);
		}
	}

	private void showPane(boolean left) {
		if (left == isCollapsed) {
			toggleHomeButton();
		}
	}

	public void pushNewContentFragment(boolean left, Fragment f) {
		showPane(left);
		if (left) {
			leftFragment.pushNewContentFragment(f);
		} else {
			rightFragment.pushNewContentFragment(f);
		}
	}

	public void slideUpNewContentFragment(boolean left, Fragment f) {
		showPane(left);
		if (left) {
			leftFragment.slideUpNewFragment(f);
		} else {
			rightFragment.slideUpNewFragment(f);
		}
	}

	/**
	 * Builds the named page in a toolbar shell and pushes it on the right.
	 */
	public void pushToRightNewFragmentByName(String name, Bundle args) {
		epxfragment epx = new epxfragment();
		Fragment content;
		if (name.equals("food_main")) {
			content = Food_main.newInstance(epx);
		} else if (name.equals("resto_main")) {
			content = RestoFragment.getInstance(epx);
		} else if (name.equals("saycheese_main")) {
			content = Saycheese_detail_main.newInstance(epx);
		} else if (name.equals("userprofile")) {
			content = EPXUserProfileFragment.newInstance(epx);
		} else {
			LogUtils.w(TAG, "pushToRightNewFragmentByName unknown page " + name);
			return;
		}
		content.setArguments(args);
		epx.configureWithContent(content);
		pushNewContentFragment(false, epx);
	}

	/**
	 * Pops one page of the visible pane.
	 */
	public void popContentFragment() {
		if (isCollapsed) {
			rightFragment.popContentFragment();
		} else {
			leftFragment.popContentFragment();
		}
	}

	/**
	 * Pops the pane back to its first page.
	 */
	public void popToIndextFragment(boolean left) {
		FragmentManager fm = (left ? leftFragment : rightFragment).getChildFragmentManager();
		if (fm.getBackStackEntryCount() > 0) {
			fm.popBackStack(fm.getBackStackEntryAt(0).getId(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
		}
	}

	/**
	 * For modal pages about to finish: the push waits in rootPauseHandler until this activity is
	 * in front again.
	 */
	public void pushDelayed(boolean left, Fragment f) {
		Message msg = rootPauseHandler.obtainMessage();
		msg.what = 20;
		msg.obj = new RootHandlerObj(left, f);
		rootPauseHandler.sendMessage(msg);
	}

	/**
	 * As pushDelayed, after popping the pane to its first page; with no fragment only the pop
	 * happens.
	 */
	public void pushDelayedPopIndextPage(boolean left, Fragment f) {
		RootHandlerObj obj = new RootHandlerObj(left, f);
		Message msg = rootPauseHandler.obtainMessage();
		if (f == null) {
			obj.setPopcontentMark(RootHandlerObj.popIndextMark, 1);
			msg.what = 25;
		} else {
			msg.what = 21;
		}
		msg.obj = obj;
		rootPauseHandler.sendMessage(msg);
	}

	// ---------------------------------------------------------------- session and push

	/**
	 * Asks to log in again; confirming logs out both sessions and shows the login page.
	 */
	public void showExpiredToken() {
		if (isFinishing() || (expiredTokenDialog != null && expiredTokenDialog.isShowing())) {
			return;
		}
		expiredTokenDialog = Util_ui.getInstance().showAlertDialogByStyle(this, getString(R.string.root_expired_title),
				getString(R.string.alert_expired_or_invalide), getString(R.string.ok), null, false, false,
				new LogoutDialogListener(this));
	}

	public void registerBaiduPush() {
		// Push serves a logged-in user or restaurant only.
		if (isUserLogin || isRestoLogin) {
			JPushInterface.resumePush(getApplicationContext());
		}
	}

	public void unregisterBaiduPush() {
		JPushInterface.stopPush(getApplicationContext());
	}

	/**
	 * Sends this device's push registration id for the logged-in session.
	 */
	public void sendTokenToServer() {
		String regId = JPushInterface.getRegistrationID(getApplicationContext());
		if (regId == null || regId.isEmpty()) {
			return;
		}
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("deviceToken", regId);
		if (isUserLogin) {
			iWebUtil.postToServer("postdevicetoken", params, null, true, new DeviceTokenCallback(this, regId, true));
		} else if (isRestoLogin) {
			iWebUtil.restopostToServer("postdevicetoken", params, null, true, new DeviceTokenCallback(this, regId, false));
		}
	}

	/**
	 * Sets the push tags for a user or restaurant; clear removes them all.
	 */
	public void setJpushTag(String id, String kind, boolean clear) {
		Set<String> tags = new HashSet<String>();
		if (!clear) {
			if (kind != null) {
				tags.add(kind);
			}
			if (id != null && id.trim().length() > 0) {
				tags.add(id.trim());
			}
		}
		jpushSet = tags;
		new Thread(new JPushTagTask(this)).start();
	}

	public void startRoNotiTimmer() {
		stopRoNotiTimmer();
		roNotiTimer = new Timer();
		roNotiTimer.schedule(new AccountRoPostTimerTask(this), RO_NOTI_PERIOD_MILLIS, RO_NOTI_PERIOD_MILLIS);
		isStartRoTimmer = true;
	}

	public void stopRoNotiTimmer() {
		if (roNotiTimer != null) {
			roNotiTimer.cancel();
			roNotiTimer = null;
		}
		isStartRoTimmer = false;
	}

	/**
	 * Shows a banner at the top of the screen; tapping it opens its page, otherwise it goes away
	 * by itself.
	 */
	public void showNotification(String json, int iType, String title, String msg, String avatarUrl) {
		View view = LayoutInflater.from(this).inflate(R.layout.root_notification_banner, null);
		TextView titleView = (TextView) view.findViewById(R.id.root_notif_title);
		TextView messageView = (TextView) view.findViewById(R.id.root_notif_message);
		ImageView avatarView = (ImageView) view.findViewById(R.id.root_notif_avatar);
		if (title == null || title.length() == 0) {
			titleView.setVisibility(View.GONE);
		} else {
			titleView.setText(title);
		}
		messageView.setText(msg);
		if (avatarUrl != null && avatarUrl.trim().length() > 0) {
			LoadPicUtil.loadByUrl(this, avatarUrl).into(avatarView);
		} else {
			avatarView.setVisibility(View.GONE);
		}
		view.setOnClickListener(new NotifClickListener(this, view, iType, json));

		WindowManager.LayoutParams params = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,
				WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_APPLICATION,
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
				PixelFormat.TRANSLUCENT);
		params.gravity = Gravity.TOP;
		try {
			((WindowManager) getSystemService(WINDOW_SERVICE)).addView(view, params);
		} catch (Exception e) {
			LogUtils.i(TAG, "showNotification e======" + e);
			return;
		}
		new Handler().postDelayed(new RemoveViewRunnable(this, view), BANNER_SHOW_MILLIS);
	}

	/**
	 * Opens the page of a tapped banner or push: restaurant requests and payments, user offers and
	 * refunds.
	 */
	public void redirectToPage(String url, int iType) {
		LogUtils.d(TAG, "redirectToPage iType==" + iType + " url==" + url);
		epxfragment epx = new epxfragment();
		if (iType == Resto_kNotifNumber_newUserRoRequest || iType == Resto_kNotifNumber_newAutoRoRequest
				|| iType == Resto_kNotifNumber_roNotifiAccount) {
			epx.configureWithContent(AdminReplayPage.getInstance(epx));
			popToIndextFragment(true);
			pushNewContentFragment(true, epx);
		} else if (iType == Resto_kNotifNumber_newUserRoPayment) {
			epx.configureWithContent(RestoPurchasePage.getInstance(epx, 3));
			popToIndextFragment(true);
			pushNewContentFragment(true, epx);
		} else if (iType == kNotifNumber_newRoManualOffer || iType == kNotifNumber_newRoAutoOffer) {
			epx.configureWithContent(UserReplyPage.getInstance(epx, false));
			popToIndextFragment(false);
			pushNewContentFragment(false, epx);
		} else if (iType == kNotifNumber_newRefundOffer) {
			epx.configureWithContent(UserPurchasePage.getInstance(epx, 3));
			popToIndextFragment(true);
			pushNewContentFragment(true, epx);
		}
	}

	/**
	 * A tapped system notification starts this activity with the push content; its page opens
	 * once the activity is in front.
	 */
	private void handleStartIntent(Intent intent) {
		if (intent == null || !"notif".equals(intent.getStringExtra("com.dalsario.binge.startActivityIntentType"))) {
			return;
		}
		// Handled once; a recreated activity must not open the page again.
		intent.removeExtra("com.dalsario.binge.startActivityIntentType");
		String content = intent.getStringExtra("com.dalsario.binge.startActivityIntentContent");
		int notificationId = intent.getIntExtra("notifactionId", -1);
		if (notificationId != -1) {
			JPushInterface.clearNotificationById(getApplicationContext(), notificationId);
		}
		try {
			JSONObject jsonObject = new JSONObject(content);
			Object epxObject = jsonObject.get("epx");
			JSONObject epx = epxObject instanceof String ? new JSONObject((String) epxObject) : jsonObject.getJSONObject("epx");
			pendingNotifType = epx.getInt("iType");
			pendingNotifJson = content;
		} catch (Exception e) {
			LogUtils.d(TAG, "handleStartIntent e==" + e.getMessage());
		}
	}

	/**
	 * A copied share code ("kouling") opens its page once the user agrees.
	 */
	private void checkKouLing() {
		if (cmb == null || !cmb.hasText() || (kouLingDialog != null && kouLingDialog.isShowing())) {
			return;
		}
		CharSequence clip = cmb.getText();
		if (clip == null) {
			return;
		}
		String text = clip.toString();
		String[] parts = text.split("%");
		// After the "%" come three characters, the page type and the code.
		if (parts.length < 2 || parts[1].length() < 5) {
			return;
		}
		kouLingDialog = Util_ui.getInstance().showAlertDialogByStyle(this, getString(R.string.root_kouling_title), text,
				getString(R.string.root_kouling_open), getString(R.string.cancel), true, false,
				new KouLingDialogListener(this, text));
	}

	// ---------------------------------------------------------------- adverts

	/**
	 * Keeps each advert seen once, for RHS_HomePage to report; null (a tab without an advert) keeps
	 * nothing.
	 */
	public void storeAdverListData(ContentData$adverUnit unit) {
		if (unit == null) {
			return;
		}
		for (ContentData$adverUnit stored : adverList) {
			if (stored.iAdvertId == unit.iAdvertId) {
				return;
			}
		}
		adverList.add(unit);
		StoreSharedPreferUtil.storeAdverListData(adverList);
	}

	// ---------------------------------------------------------------- sharing

	/**
	 * Safe from any thread.
	 */
	public void hideProgressDialog() {
		runOnUiThread(new HideProgressTask(this));
	}

	private void showShareProgress() {
		if (iProgressDialog == null) {
			iProgressDialog = new ProgressDialog(this, R.style.transparent_progress_dialog);
			iProgressDialog.setCancelable(false);
			iProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			iProgressDialog.setOnKeyListener(new ProgressDialogKeyListener(this));
		}
		iProgressDialog.show();
	}

	public void ShareQQIntent(Bundle b, boolean qzone) {
		shareBundle = b;
		shareParams = new Bundle();
		shareParams.putInt("req_type", 1);
		shareParams.putString("title", b.getString("title"));
		shareParams.putString("summary", b.getString("description"));
		shareParams.putString("targetUrl", b.getString("link"));
		shareParams.putString("appName", getString(R.string.app_name));
		String thumbnail = b.getString("thumbnail");
		if (thumbnail != null && thumbnail.length() > 0) {
			if (qzone) {
				ArrayList<String> images = new ArrayList<String>();
				images.add(thumbnail);
				shareParams.putStringArrayList("imageUrl", images);
			} else {
				shareParams.putString("imageUrl", thumbnail);
			}
		}
		showShareProgress();
		new Thread(qzone ? new QzoneShareTask(this) : new QQShareTask(this)).start();
	}

	public void ShareRenrenIntent(Bundle b) {
		shareBundle = b;
		showShareProgress();
		new Thread(new RennShareTask(this)).start();
	}

	public void ShareSinaIntent(Bundle b) {
		shareBundle = b;
		showShareProgress();
		new Thread(new WeiboShareRunnable(this)).start();
	}

	/**
	 * The code is already on the clipboard; this opens QQ for the user to paste it.
	 */
	public void ShareQQKoulingIntent(Bundle b) {
		Intent intent = getPackageManager().getLaunchIntentForPackage("com.tencent.mobileqq");
		if (intent == null) {
			commonUtil.showToast(R.string.root_qq_not_install);
			return;
		}
		startActivity(intent);
	}

	/**
	 * The code is already on the clipboard; this opens WeChat for the user to paste it.
	 */
	public void ShareWXchatKoulingIntent(Bundle b) {
		Intent intent = getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
		if (!WXAPIFactory.createWXAPI(this, WECHAT_APP_ID).isWXAppInstalled() || intent == null) {
			commonUtil.showToast(R.string.wx_app_is_not_install);
			return;
		}
		startActivity(intent);
	}
}
