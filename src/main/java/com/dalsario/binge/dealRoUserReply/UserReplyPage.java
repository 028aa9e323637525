/*
 * Fragment that lists replies to the user's current request and shows a countdown on the toolbar's
 * right button. The first "usergetrestorodeals" response sets the expiry from the server's
 * remaining seconds, stores it through UserRoSysn and starts a one-second Timer task. Later
 * responses rebuild the list only when its JSON differs, and a remaining time of 0 ends the
 * request. Polling runs by posting tickRunnable on a Handler; it stops on pause and may restart on
 * resume. Expiry stops both the countdown and the polling and shows a dialog. A successful cancel
 * response moves to the post page through the root activity's handler.
 */
package com.dalsario.binge.dealRoUserReply;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.net.ConnectivityManager;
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

import com.dalsario.binge.Container.BaseFragment;
import com.dalsario.binge.Container.ModalActivityContainer;
import com.dalsario.binge.Container.toolbarConfigInterface;
import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.R;
import com.dalsario.binge.RootContainerActivity;
import com.dalsario.binge.ahandler.RootHandlerObj;
import com.dalsario.binge.api_util.ContentData$userRoReply;
import com.dalsario.binge.api_util.ErrorUtil;
import com.dalsario.binge.api_util.RestoContentData;
import com.dalsario.binge.api_util.RestoContentData.dealMenuItem;
import com.dalsario.binge.api_util.ResultData$usergetrodealsResult;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.api_util.webUtil;
import com.dalsario.binge.dealRestoMenu.RecycleItemClickInterface;
import com.dalsario.binge.feedMeUser.UserFindDealPage;
import com.dalsario.binge.jdpush_receiver.PushNotificationReceiver;
import com.dalsario.binge.sharetoken.StoreSharedPreferUtil;
import com.dalsario.binge.util.Util_ui;
import com.dalsario.commonlibrary.basicsUtil.LogUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public class UserReplyPage extends BaseFragment implements webUtil.webUtilCallback {

	private ImageView loadingImage;
	private View emptyView;
	private Timer refreshTimer;
	private TimerTask refreshTask;
	private RecyclerView recyclerView;
	private UserReplyGroupAdapter adapter;
	ImageView headerIcon;
	Button actionButton;
	ArrayList<ContentData$userRoReply> replies;
	toolbarConfigInterface toolbarConfig;
	View rootView;
	View headerView;
	AnimationDrawable loadingAnimation;
	AlertDialog dialog;
	Handler handler;
	/**
	 * Whole seconds left, recomputed by getLeftTimeText. updateViews changes the empty and list
	 * visibility only while this is positive, and pushToPostRoPage sets it to -1.
	 */
	long leftSeconds = 0;
	/**
	 * 倒计时时间
	 */
	private long expireTimeMillis;
	/**
	 * -1 means there is no current request id; it is set from each response and reset on expiry.
	 */
	int lastRoId;
	/**
	 * Stays false until the first successful load. onCreateView uses it to choose between the
	 * loading state and rebuilding from replies already held.
	 */
	private boolean initialLoaded;
	/**
	 * Gson JSON of the last applied reply list, compared with each new response so unchanged
	 * refreshes are skipped.
	 */
	private String lastRepliesJson;
	/**
	 * Whether the left toolbar button is shown as a back button.
	 */
	private boolean fromBack;
	/**
	 * Cleared when a "usercancelro" request fails.
	 */
	boolean cancelPending;
	private boolean isNewPost;
	/**
	 * Once true, getLeftTimeText pins the time to zero, refreshByNotification does nothing, and
	 * the guarded calls do not run onExpired again.
	 */
	boolean expired;
	/**
	 * True from startTimer2 until stopTimer2. It keeps polling from being started twice and turns
	 * refreshByNotification into a no-op while polling runs.
	 */
	boolean timerStarted;
	private AlertDialog expiredDialog;
	String logTag=UserReplyPage.class.getSimpleName().toString();
	/**
	 * Set in onPause and cleared in onResume; startTimer2 returns early while it is true.
	 */
	private boolean inBackground;
	/**
	 * Makes the first onResume after onCreateView skip startTimer2. onResume clears it, so later
	 * resumes do start polling.
	 */
	private boolean justCreated;
	/**
	 * Registered in onCreateView and unregistered in onDestroyView, so those two calls must stay
	 * paired.
	 */
	private BroadcastReceiver connectivityReceiver = new NetworkReceiver(this);
	private RecycleItemClickInterface<ContentData$userRoReply> itemClickListener = new UserReplyPayClickListener(
			this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.page_usercenter_check, container,
				false);
		commonUtil.setBackgroundBitmapRepeat(rootView,
				R.drawable.reserve_bg_selector);
		justCreated = true;
		initViews();
		initToolbar();

		// A fresh page shows 00:00 and the empty view with a looping animation until data arrives.
		// When data was already loaded and only the view was recreated, the countdown restarts and
		// the list is rebuilt from the replies already held.
		if (!initialLoaded) {
			toolbarConfig.getRightButton().setText("00:00");
			// Only on the first entry ever, tracked by a shared-preferences flag, the top panel
			// and its icon are shown and UserReplyPanelSwitcher is posted to run two seconds
			// later.
			if (!StoreSharedPreferUtil
					.getBooleanHaveEnter(StoreSharedPreferUtil.CancelPostRoKey)) {
				StoreSharedPreferUtil
						.storeBooleanHaveEnter(StoreSharedPreferUtil.CancelPostRoKey);
				headerView.setVisibility(View.VISIBLE);
				headerIcon.setVisibility(View.VISIBLE);
				actionButton.setVisibility(View.GONE);
				rootView.postDelayed(new UserReplyPanelSwitcher(this), 2000);
			}
			emptyView.setVisibility(View.VISIBLE);
			recyclerView.setVisibility(View.GONE);
			loadingImage.setBackgroundResource(R.anim.user_loading_anim);
			loadingAnimation = (AnimationDrawable) loadingImage.getBackground();
			loadingAnimation.setOneShot(false);
			// The animation starts here only when a network is available; updateViews can start it
			// later.
			if (commonUtil.isNetworkAvailable(BellaTixApplication.getInstance()
					.getContext()) == true) {
				loadingAnimation.start();

			}
		} else {
			toolbarConfig.getRightButton().setVisibility(View.VISIBLE);
			startCountdown();
			updateViews();
		}
		IntentFilter connectivityFilter = new IntentFilter(
				ConnectivityManager.CONNECTIVITY_ACTION);
		getContext().registerReceiver(connectivityReceiver, connectivityFilter);
		LogUtils.i(logTag, "onCreateView======");
		return rootView;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		replies = new ArrayList<ContentData$userRoReply>();
		lastRoId = -1;
		// A toolbarConfig set through getInstance is kept. Otherwise the parent fragment must
		// implement toolbarConfigInterface, or the cast throws.
		if (toolbarConfig == null) {
			toolbarConfig = (toolbarConfigInterface) getParentFragment();
		}
		if (getArguments() != null) {
			// getInstance puts only isNewPost into the arguments, so for pages it builds fromBack
			// stays false unless "rhs_back" is added afterwards.
			fromBack = getArguments().getBoolean("rhs_back",
					false);
			isNewPost = getArguments().getBoolean("isNewPost");
		}
		expired = false;
	}

	private void initViews() {
		headerView = (View) rootView
				.findViewById(R.id.userreplypage_panel_top_layout);
		commonUtil.setBackgroundBitmap(headerView, R.drawable.reserve_top_bg);
		headerView.setOnTouchListener(new UserReplyTouchHider(this));
		headerIcon = (ImageView) rootView
				.findViewById(R.id.userreplypage_panel_top_headericon);
		// Sizes are given against a 320-unit-wide design and scaled by screen_w; for example, on a
		// 720 px screen the margin 28 becomes 720*28/320 = 63 px.
		Util_ui.getInstance().adapterView(headerIcon, screen_w, 58, 68);
		commonUtil.setBackgroundBitmap(headerIcon, R.drawable.question);
		Util_ui.getInstance().modifyViewMargin(headerIcon, -1, -1,
				screen_w * 28 / 320, -1);
		actionButton = (Button) rootView
				.findViewById(R.id.userreplypage_panel_top_actionbutton);
		actionButton.setBackgroundResource(R.drawable.reserve_deal_no);
		Util_ui.getInstance().adapterView(actionButton, screen_w, 65, 46);
		Util_ui.getInstance().modifyViewMargin(actionButton, -1, -1,
				screen_w * 10 / 320, -1);
		actionButton.setOnClickListener(new UserReplyDeleteClickListener(this));
		emptyView = rootView.findViewById(R.id.empty_page_layout);
		loadingImage = (ImageView) rootView.findViewById(R.id.empty_imageloding);
		Util_ui.getInstance().adapterView(loadingImage, screen_w, 150, 150);
		Button buttonNewPost = (Button) rootView
				.findViewById(R.id.empty_page_button);
		buttonNewPost.setBackgroundResource(R.drawable.button_send);
		buttonNewPost.setMinWidth(screen_w * 220 / 320);
		buttonNewPost.setMaxWidth(screen_w * 280 / 320);
		buttonNewPost.setMinHeight(screen_w * 50 / 320);
		Util_ui.getInstance().modifyViewMargin(buttonNewPost, -1,
				screen_w * 50 / 320, -1, -1);
		// isNewPost only chooses which label the empty-page button shows.
		if(isNewPost){
			buttonNewPost.setText(getString(R.string.postroagain));
		}else{
			buttonNewPost.setText(getString(R.string.postroagain2));
		}
		
		int panelFontSize = Util_ui.getInstance().getTextSizeWithPix(42,
				screen_w);
		int buttonFontSize = Util_ui.getInstance().getTextSizeWithPix(50,
				screen_w);
		actionButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, panelFontSize);
		buttonNewPost.setTextSize(TypedValue.COMPLEX_UNIT_PX, buttonFontSize);

		recyclerView = (RecyclerView) rootView
				.findViewById(R.id.usercheck_userReplyPage_recyclerView);
		LinearLayoutManager m = new LinearLayoutManager(BellaTixApplication
				.getInstance().getContext());
		m.setOrientation(LinearLayoutManager.VERTICAL);
		recyclerView.setLayoutManager(m);
	}

	private void initToolbar() {
		int buttonFontSize = Util_ui.getInstance().getTextSizeWithPix(50,
				screen_w);
		toolbarConfig.getMiddleTextView()
				.setTextSize(TypedValue.COMPLEX_UNIT_PX, buttonFontSize);
		Util_ui.getInstance().adapterView(toolbarConfig.getMiddleTextView(),
				screen_w, 138, 30);
		toolbarConfig.setNavBackground(R.drawable.bg_navigationbar);
		toolbarConfig.setMidImageView(R.drawable.navigationbar_search);
		toolbarConfig.setMiddleText(getString(R.string.someoneroreply2));
		// The back style clears the label and shows a back icon; the other style shows a close
		// icon labelled with the skip text.
		if (fromBack) {
			toolbarConfig.getLeftButton().setText(null);
			toolbarConfig.getLeftButton().setBackgroundResource(R.drawable.back);
		} else {
			toolbarConfig.getLeftButton().setBackgroundResource(
					R.drawable.navigationbar_close);
			toolbarConfig.getLeftButton().setText(getString(R.string.skip));
		}

		toolbarConfig.getLeftButton().setOnClickListener(
				new UserReplyBackClickListener(this));
		toolbarConfig.getRightButton().setBackgroundResource(
				R.drawable.time_reminder);
		Util_ui.getInstance().adapterView(toolbarConfig.getRightButton(),
				screen_w, 54, 32);
		toolbarConfig.getRightButton().setTextColor(0xfffb6400);
		toolbarConfig.getRightButton().setOnClickListener(
				new UserReplyPanelToggleListener(this));
	}

	/**
	 * Starts polling by posting tickRunnable once, creating the Handler lazily on the calling
	 * thread's looper. It returns without changes while in the background, or, when judgeConnect
	 * is true, while no network is available. timerStarted is set before the post.
	 */
	void startTimer2(boolean judgeConnect) {

		LogUtils.d(logTag, "startTimer===="+"isBackStage===="+ inBackground);
		LogUtils.d(logTag, "startTimer===="+"needJudgedConnection====" + judgeConnect);
		LogUtils.d(logTag, "startTimer===="+"mHandler====" + handler);
		if (inBackground) {
			return;
		}
		if (judgeConnect) {
			boolean isNetWorkDisconnect = !commonUtil
					.isNetworkAvailable(BellaTixApplication.getInstance()
							.getContext());
			if (isNetWorkDisconnect) {
				return;
			}
		}
		timerStarted = true;
		if (handler == null) {
			handler = new Handler();
		}
		if (tickRunnable != null) {
			handler.post(tickRunnable);
		}

	}

	/**
	 * Only timerRunnable is removed in stopCountdown here. tickRunnable is the one startTimer2
	 * posts and stopTimer2 removes.
	 */
	Runnable timerRunnable = new UserReplyRightButtonUpdater(this);
	Runnable tickRunnable = new UserReplyDealsLoader(this);

	/**
	 * Setting the countdown text can itself trigger onExpired. A new adapter is built over the
	 * replies on every call. With no time left, the empty and list visibility is left as it was.
	 */
	private void updateViews() {
		toolbarConfig.getRightButton().setText(getLeftTimeText());
		adapter = new UserReplyGroupAdapter(replies, itemClickListener, this);
		recyclerView.setAdapter(adapter);
		if (leftSeconds > 0) {
			if (replies.size() <= 0) {
				emptyView.setVisibility(View.VISIBLE);
				recyclerView.setVisibility(View.GONE);
				if (loadingAnimation != null) {
					loadingAnimation.start();
				}
			} else {
				emptyView.setVisibility(View.GONE);
				recyclerView.setVisibility(View.VISIBLE);
				if (loadingAnimation != null) {
					loadingAnimation.stop();
				}

			}
		}

	}

	@Override
	public void didFinishLoading(String aTag, String aJSONString) {
		LogUtils.i(logTag, "usergetrestorodeals===aJSONString===" + aJSONString);
		setProgressbarVisibility(false);
		Gson gson = new Gson();
		if (aTag.equals("usergetrestorodeals")) {
			// Pending notifications of the manual and auto offer types are cleared on every
			// successful load.
			PushNotificationReceiver
					.clearNotiIdsByType(
							BellaTixApplication.getInstance().getContext(),
							RootContainerActivity.kNotifNumber_newRoManualOffer);
			PushNotificationReceiver
					.clearNotiIdsByType(
							BellaTixApplication.getInstance().getContext(),
							RootContainerActivity.kNotifNumber_newRoAutoOffer);
			// A load that was not started by polling, such as one from refreshByNotification,
			// starts polling here without checking connectivity.
			if (!timerStarted) {
				LogUtils.i(logTag, "-----------didFinishLoading------startTimer------");
				startTimer2(false);
			}

			ResultData$usergetrodealsResult r = gson.fromJson(aJSONString,
					ResultData$usergetrodealsResult.class);
			lastRoId = r.iLastRoId;
			if (!initialLoaded) {
				initialLoaded = true;
				// iLastRoLeftTime is in seconds, so 300 gives an expiry 300000 ms after now on the
				// elapsedRealtime clock. The same seconds are stored through UserRoSysn with
				// active flag 1.
				expireTimeMillis = SystemClock.elapsedRealtime()
						+ r.iLastRoLeftTime * 1000L;
				UserRoSysn
						.getInstance()
						.storeUserRoSysnPreferences(1, r.iLastRoLeftTime);

				replies.clear();
				replies.addAll(r.iReplyRoList);
				lastRepliesJson = gson.toJson(r.iReplyRoList);
				startCountdown();
			} else {
				// On refreshes, a remaining time of exactly 0 ends the request before the list is
				// compared.
				if (r.iLastRoLeftTime == 0 && !expired) {
					onExpired();
					return;
				}
				String repliesJson = gson.toJson(r.iReplyRoList);
				// When the serialized list is unchanged, the method returns here, skipping both
				// the price sums and updateViews.
				if (repliesJson.equals(lastRepliesJson)) {
					LogUtils.d(logTag, " 没有变化时，不需要刷新页面======"+ r.iLastRoLeftTime);
					return;
				}
				lastRepliesJson = repliesJson;
				replies.clear();
				replies.addAll(r.iReplyRoList);
			}
			// Parses each reply's included items and sums price times quantity, rounded to cents.
			// For example, 2.50 x 2 plus 3.333 x 1 gives 8.333, then round(833.3) = 833, which is
			// 8.33.
			for (int i = 0; i < replies.size(); i++) {
				ArrayList<dealMenuItem> list = RestoContentData
						.getMenuItemsFromJSON(replies.get(i).iIncludedItems);
				replies.get(i).iMenuItemsList = list;

				// 计算原价
				float price = 0;
				for (int ii = 0; ii < list.size(); ii++) {
					float oneMenuItemPrice = list.get(ii).iPrice;
					int iQty = list.get(ii).iQty;
					price = price + oneMenuItemPrice * iQty;
				}
				price = (float) Math.round(price * 100) / 100;
				replies.get(i).iOriPrice = price;

			}
			updateViews();
			LogUtils.i(logTag, " r.iLastRoLeftTime======"+ r.iLastRoLeftTime);
		} else if (aTag.equals("usercancelro")) {
			pushToPostRoPage();
		}

	}

	/**
	 * Requests the deal list once, only when the request has not expired and polling is not
	 * running. The response goes through didFinishLoading, which then starts polling.
	 */
	public void refreshByNotification() {
		LogUtils.i(logTag, "-----------refreshByNotification-------------");
		if (expired || timerStarted) {
			return;
		}
		HashMap<String, String> postPrams = new HashMap<String, String>();
		LogUtils.i(logTag, "-----------refreshByNotification------postToServer-------");
		iWebUtil.postToServer("usergetrestorodeals", postPrams, null, true,
				this);
	}

	/**
	 * Removes only queued tickRunnable posts; the Timer countdown keeps running until
	 * stopCountdown is called.
	 */
	final void stopTimer2() {
		timerStarted = false;
		if (handler != null && tickRunnable != null) {
			handler.removeCallbacks(tickRunnable);

		}
	}

	@Override
	public void onResume() {
		super.onResume();
		inBackground = false;
		if (!timerStarted && !justCreated) {
			LogUtils.i(logTag, "onResume()---->startTimer()");
			startTimer2(true);
		}
		justCreated = false;

	}

	@Override
	public void onPause() {
		super.onPause();
		inBackground = true;
		LogUtils.i(logTag, "onPause()---->stopTimer()");
		stopTimer2();

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (expiredDialog != null) {
			expiredDialog.dismiss();
		}
	}

	/**
	 * Unregisters the receiver from onCreateView, cancels pending requests, stops the countdown
	 * and polling, drops the Handler so the next startTimer2 builds a new one, and then frees the
	 * view bitmaps.
	 */
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		LogUtils.i(logTag, "onDestroyView======");
		getContext().unregisterReceiver(connectivityReceiver);
		
		if (iWebUtil != null) {
			iWebUtil.cancel();
		}
		setProgressbarVisibility(false);
		stopCountdown();
		stopTimer2();
		handler = null;
		if(loadingAnimation!=null){
			loadingAnimation.stop();
		}
		
		commonUtil.recycleViewBitmap(rootView.findViewById(R.id.userreplypage_panel_top_actionbutton));
		commonUtil.recycleViewBitmap(rootView);
		commonUtil.cleanup(rootView);
	}

	/**
	 * Any failed request hides progress, stops the loading animation and shows an error dialog.
	 */
	@Override
	public void didFailWithError(String aTag, int requestCode,
            int responseCode, String responseString) {
		LogUtils.i(logTag, "didFailWithError======");
		setProgressbarVisibility(false);
		if(loadingAnimation!=null){
			loadingAnimation.stop();
		}
		ErrorUtil.showErrorDialog(requestCode, responseString);
		if (aTag.equals("usercancelro")) {
			cancelPending = false;
		}
	}

	@Override
	public void didProgress(int aCurrectProgress, int aMaxProgress) {

	}

	/**
	 * Cancels the Timer and its task and nulls both, so startCountdown can schedule a new one,
	 * then removes queued timerRunnable posts.
	 */
	private void stopCountdown() {
		if (refreshTimer != null) {
			refreshTimer.cancel();
			refreshTimer = null;
		}
		if (refreshTask != null) {
			refreshTask.cancel();
			refreshTask = null;
		}
		if (handler != null && timerRunnable != null) {
			handler.removeCallbacks(timerRunnable);
		}
	}

	/**
	 * Computes the whole seconds left from the elapsedRealtime expiry and formats them as mm:ss;
	 * for example, 125 s gives minute 2 and second 5, shown as "02:05". Reaching zero runs
	 * onExpired once, and after expiry the text is always 00:00. Minutes are not capped, so 6000 s
	 * shows "100:00".
	 */
	final String getLeftTimeText() {
		long currentMillis = SystemClock.elapsedRealtime();

		leftSeconds = (expireTimeMillis - currentMillis)/1000;
		LogUtils.e(logTag, "=========="+"getLeftTimeFormatStr() isExpired======"+expired);
		if (leftSeconds <= 0 && !expired) {
			leftSeconds = 0;
			onExpired();
		}
		if (expired) {
			leftSeconds = 0;
		}
		int minute = (int) (leftSeconds / 60);
		int second = (int) (leftSeconds - minute * 60);
		String minuteStr = minute + "";
		if (minute < 10) {
			minuteStr = "0" + minute;
		}
		String text = minuteStr;
		if (second < 10) {
			text += ":0" + second;
		} else {
			text += ":" + second;
		}
		LogUtils.i(logTag, "iRemainTime======"+ leftSeconds);
		return text;
	}

	/**
	 * Schedules UserReplyDelayedTask every second after a one-second delay on the Timer's own
	 * thread. The null check stops a second call from creating another Timer.
	 */
	private void startCountdown() {
		if (refreshTimer == null) {
			refreshTimer = new Timer();
			refreshTask = new UserReplyDelayedTask(this);
			refreshTimer.schedule(refreshTask, 1000, 1000);
		}
	}

	/**
	 * Sets toolbarConfig directly on the new page and stores isNewPost in its arguments.
	 */
	public static UserReplyPage getInstance(
			toolbarConfigInterface toolbarConfig, boolean isNewPost) {
		UserReplyPage page = new UserReplyPage();
		page.toolbarConfig = toolbarConfig;
		Bundle bundle = new Bundle();
		bundle.putBoolean("isNewPost", isNewPost);
		page.setArguments(bundle);
		return page;
	}

	/**
	 * Marks the request expired and stops both the countdown and the polling, then shows a dialog
	 * whose button is handled by UserReplyPushPostRoListener.
	 */
	private void onExpired() {
		LogUtils.d(logTag, "expiredTime====");
		lastRoId = -1;
		if (loadingAnimation != null) {
			loadingAnimation.stop();
		}
		expired = true;

		stopCountdown();
		stopTimer2();
		expiredDialog = Util_ui.getInstance().showAlertDialogByStyle(
				getActivity(), null,(getString(R.string.userrosysn_failpop)), 
						getString(R.string.ok),
				null, false, false,
				new UserReplyPushPostRoListener(this));

	}

	/**
	 * Stores active flag 0 and removes the stored expiry, then sends message 24 to the root
	 * activity's handler to open UserFindDealPage in a modal container.
	 */
	protected void pushToPostRoPage() {
		leftSeconds = -1;
		UserRoSysn.getInstance().clearUserRoSysnPreferences(0);

		new Intent(BellaTixApplication.getInstance().getContext(),
				ModalActivityContainer.class);
		Intent intent = new Intent(BellaTixApplication.getInstance()
				.getContext(), ModalActivityContainer.class);

		intent.putExtra("contentFragment",
				"com.dalsario.binge.feedMeUser.UserFindDealPage");
		intent.putExtra("argument",
				UserFindDealPage.initArgument(true));
		RootHandlerObj mRootHandlerObj = new RootHandlerObj(false, intent);
		mRootHandlerObj
				.setPopcontentMark(RootHandlerObj.popSingleMark, 1);

		Message msg = RootContainerActivity.rootPauseHandler.obtainMessage();
		msg.what = 24;
		msg.obj = mRootHandlerObj;
		RootContainerActivity.rootPauseHandler.sendMessage(msg);
	}

}
