/*
 * Shows a restaurant's received RO entries in a RecyclerView and keeps them current while the page
 * is visible. A handler-posted refreshTask drives the refresh cycle, and server responses come
 * back through the webUtilCallback methods, which branch on the request path. allRoList holds the
 * last full refresh, and displayedRoList holds what the adapter shows: every entry, or only those
 * whose iRoStatus is not -1, depending on the persisted showExpired flag. dealList holds deals
 * built or edited locally until a reply response consumes them. reStartIntent starts the timer,
 * and stopTimer stops it on pause, on view destruction, on the -666 error path and in
 * onLoadFinished.
 */
package com.dalsario.binge.feedResto;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalsario.binge.Container.BaseFragment;
import com.dalsario.binge.Container.epxfragment;
import com.dalsario.binge.Container.toolbarConfigInterface;
import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.R;
import com.dalsario.binge.RootContainerActivity;
import com.dalsario.binge.api_util.ErrorUtil;
import com.dalsario.binge.api_util.RestoContentData.restaurantReceivedRo;
import com.dalsario.binge.api_util.RestoContentData.roDeal;
import com.dalsario.binge.api_util.RestoResultData$resto_getCheckpurchaseddeals;
import com.dalsario.binge.api_util.RestoResultData$resto_refreshroResult;
import com.dalsario.binge.api_util.RestoResultData$resto_replyuserro;
import com.dalsario.binge.api_util.RestoResultData$resto_replyuserroRsult;
import com.dalsario.binge.api_util.ResultData$errorJsonResult;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.api_util.webUtil.webUtilCallback;
import com.dalsario.binge.dealPurchaseResto.RestoVeriPageRo;
import com.dalsario.binge.dealsMenu.MenuDiscountPage;
import com.dalsario.binge.jdpush_receiver.PushNotificationReceiver;
import com.dalsario.binge.sharetoken.StoreSharedPreferUtil;
import com.dalsario.binge.util.MyDialogInterface;
import com.dalsario.binge.util.Util_ui;
import com.dalsario.binge.widget.ReloadView;
import com.dalsario.commonlibrary.basicsUtil.LogUtils;
import com.google.gson.Gson;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public class AdminReplayPage extends BaseFragment implements webUtilCallback {
	View rootView;
	private ReloadView reloadView;
	private RecyclerView recyclerView;
	BusinessRecyadapter adapter;
	/**
	 * True shows every entry and false hides entries with iRoStatus -1. It is read from shared
	 * preferences in onCreate and written back by applyExpiredToggle.
	 */
	boolean showExpired;
	String TAG = AdminReplayPage.class.getSimpleName().toString();
	/**
	 * Each added deal carries its RO's iRoId as its iId, and resto_replyuserro uses that id to
	 * find the deal and then remove it.
	 */
	ArrayList<roDeal> dealList;
	/**
	 * Holds the full result of the last refresh. By the time an entry is stored here,
	 * applyLeftTime has already turned its iLeftTime into an absolute deadline.
	 */
	ArrayList<restaurantReceivedRo> allRoList;
	ArrayList<restaurantReceivedRo> displayedRoList;// 当前列表展示的注文
	View loadingView, emptyView;;
	private View filterBar;
	private TextView manualText;
	private TextView expiredText;
	private int togglePadding;
	/**
	 * Set by the first successful refresh. Until then, onCreateView hides the filter bar and shows
	 * the overlay, and onLoadFinished may show the reload view.
	 */
	private boolean loaded;
	private boolean timerRunning;
	/**
	 * Set in onPause and cleared in onResume. startTimer does nothing while it is set, so a
	 * connectivity broadcast in the background cannot start refreshes.
	 */
	private boolean paused;
	/**
	 * Reset for each new view so the resume that directly follows onCreateView does not restart
	 * the timer.
	 */
	private boolean firstResume;
	/**
	 * The SystemClock.elapsedRealtime value, in ms, at which the last refresh was handled. It is
	 * the base for every deadline in allRoList.
	 */
	private long lastRefreshTime = 0;
	/**
	 * Created once in the constructor, then registered and unregistered with each view.
	 */
	private BroadcastReceiver connectivityReceiver;
	int selectedPosition = 0;
	/**
	 * Holds 1 or 0, and 0 selects the manualon assets. The first refresh replaces it with the
	 * server's iManual, and a click flips it before the request is sent.
	 */
	int manualMode = 1;

	Handler handler;
	toolbarConfigInterface toolbarConfig;

	/**
	 * toolbarConfig is a plain field, so it is null when the framework recreates the fragment
	 * through the no-argument constructor. In that case onCreate falls back to the parent
	 * fragment.
	 */
	public static AdminReplayPage getInstance(toolbarConfigInterface toolbarConfig) {
		AdminReplayPage instance = new AdminReplayPage();
		instance.toolbarConfig = toolbarConfig;
		return instance;
	}

	public AdminReplayPage() {
		super();
		connectivityReceiver = new ConnectivityReceiver(this);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (null == toolbarConfig) {
			toolbarConfig = (toolbarConfigInterface) getParentFragment();
		}
		// Restores the filter choice saved by applyExpiredToggle.
		showExpired = StoreSharedPreferUtil.getRestoRoIsShowExpired();
		allRoList = new ArrayList<restaurantReceivedRo>();
		displayedRoList = new ArrayList<restaurantReceivedRo>();
		dealList = new ArrayList<roDeal>();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.business_repaly_layout, container, false);
		loadingView = rootView.findViewById(R.id.loading_progressbar);
		loadingView.setOnTouchListener(new ConsumeTouchListener());
		initViews();
		firstResume = true;

		// The adapter receives displayedRoList itself. Later code either refills that list in
		// place or hands over a replacement through setlistdata.
		adapter = new BusinessRecyadapter(this, clickInterface, displayedRoList);
		recyclerView.setAdapter(adapter);

		// The lists and the loaded flag outlive the view, so only a page that has never loaded
		// starts with the overlay and a hidden filter bar.
		if (!loaded) {
			filterBar.setVisibility(View.GONE);
			loadingView.setVisibility(View.VISIBLE);
			addprogressbar(rootView, R.id.loading_progressbar);
		}

		setupToolbar();
		// CONNECTIVITY_ACTION is a sticky broadcast, so registering can deliver the current state
		// at once. With a network, that reaches reStartIntent(true), which is how a fresh view
		// first gets to startTimer, since onResume skips the first resume.
		IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
		getContext().registerReceiver(connectivityReceiver, intentFilter);
		return rootView;
	}

	// 加载中拦截loadingview上的触摸事件
	class ConsumeTouchListener implements View.OnTouchListener {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			return true;
		}
	}

	/**
	 * Sizes every widget from a 320-unit-wide design scaled by screen_w. For example, on a 1080 px
	 * screen the expired toggle gets width 68*1080/320 = 229, height 30*229/68 = 101 and padding
	 * 32*229/68 = 107, each truncated by integer division.
	 */
	private void initViews() {
		emptyView = rootView.findViewById(R.id.emptyView);
		Util_ui.getInstance().adapterView(emptyView, screen_w, 286, 239);
		emptyView.setPadding(0, screen_w * 45 / 320, 0, 0);
		commonUtil.setBackgroundBitmap(emptyView, R.drawable.business_firstpage);

		ImageView imageView = (ImageView) rootView.findViewById(R.id.emptyImage);
		Util_ui.getInstance().adapterView(imageView, screen_w, 226, 114);
		if (Util_ui.getInstance().localeIsCN()) {
			commonUtil.setBackgroundBitmap(imageView, R.drawable.busunis_text_ch);
		} else {
			commonUtil.setBackgroundBitmap(imageView, R.drawable.busunis_text_en);
		}

		filterBar = rootView.findViewById(R.id.toggle_buton_panel);
		Util_ui.getInstance().adapterView(filterBar, screen_w, 320, 40);
		commonUtil.setBackgroundBitmap(filterBar, R.drawable.common_bottombar);

		int expiredWidth = 68 * screen_w / 320;
		int expiredHeight = 30 * expiredWidth / 68;
		togglePadding = 32 * expiredWidth / 68;
		expiredText = (TextView) rootView.findViewById(R.id.switch_text);
		Util_ui.getInstance().modifyViewWidthHeight(expiredText, expiredWidth, expiredHeight);
		expiredText.setOnClickListener(clickListener);
		// Draws the persisted state, which also writes it back to shared preferences.
		applyExpiredToggle(showExpired);

		TextView divider = (TextView) rootView.findViewById(R.id.divider);
		Util_ui.getInstance().adapterView(divider, screen_w, 1, 30);
		Util_ui.getInstance().modifyViewMargin(divider, 30 * screen_w / 320, -1, 30 * screen_w / 320, -1);

		TextView manual = (TextView) rootView.findViewById(R.id.manual_mode_text);
		Util_ui.getInstance().modifyViewMargin(manual, -1, -1, 10 * screen_w / 320, -1);

		manualText = (TextView) rootView.findViewById(R.id.manual_mode_status);
		Util_ui.getInstance().adapterView(manualText, screen_w, 78, 30);
		manualText.setOnClickListener(clickListener);
		// Draws the default 1 until the first refresh supplies the server's value.
		updateManualToggle(manualMode);

		int textSizeSmall = Util_ui.getInstance().getTextSizeWithPix(35, screen_w);
		int textSizeLarge = Util_ui.getInstance().getTextSizeWithPix(45, screen_w);
		expiredText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeSmall);
		manual.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeLarge);
		manualText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeLarge);

		recyclerView = (RecyclerView) rootView.findViewById(R.id.business_recycler_view);
		Util_ui.getInstance().adapterView(recyclerView, screen_w, 320, -1);
		LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
		layoutManager.setOrientation(OrientationHelper.VERTICAL);
		recyclerView.setLayoutManager(layoutManager);

		reloadView = (ReloadView) rootView.findViewById(R.id.reloadview);
		// The reload button shows the overlay, then either reports the missing network or restarts
		// with netcheck false, since the network check was just made here.
		reloadView.setReloadInterface(new ReloadView.ReloadInterface() {
			@Override
			public void reloadIntent() {
				reloadView.setVisibility(View.GONE);
				loadingView.setVisibility(View.VISIBLE);
				addprogressbar(rootView, R.id.loading_progressbar);
				if (!commonUtil.isNetworkAvailable(BellaTixApplication.getInstance().getContext())) {
					ErrorUtil.showNetWorkErr(ErrorUtil.showDiaglogListener);
				} else {
					reStartIntent(false);
				}
			}
		});
	}

	@Override
	public void didFinishLoading(String path, String jsonString) {
		LogUtils.i(TAG, "" + path + "----------" + jsonString);
		loadingView.setVisibility(View.GONE);
		setProgressbarVisibility(false);
		Gson gson = new Gson();
		if (path.equals("resto_refreshro")) {
			// A refresh response clears pending push notifications of the new user RO and new auto
			// RO types.
			PushNotificationReceiver.clearNotiIdsByType(BellaTixApplication.getInstance().getContext(),
					RootContainerActivity.Resto_kNotifNumber_newUserRoRequest);
			PushNotificationReceiver.clearNotiIdsByType(BellaTixApplication.getInstance().getContext(),
					RootContainerActivity.Resto_kNotifNumber_newAutoRoRequest);
			LogUtils.i(TAG, "-------didFinishLoading----resto_refreshro-------------");
			RestoResultData$resto_refreshroResult roResult = gson.fromJson(jsonString, RestoResultData$resto_refreshroResult.class);
			lastRefreshTime = SystemClock.elapsedRealtime();
			// On a refresh, entries past the old count are treated as new. Example: with 5 entries
			// before and 7 now, indices 5 and 6 go into newRoList and are inserted at the top
			// after the existing rows are updated.
			if (!allRoList.isEmpty()) {// refresh
				int preRoCount = allRoList.size();
				// Deadlines are applied to the freshly parsed objects before they are copied, so
				// each object is converted exactly once.
				applyLeftTime(lastRefreshTime, roResult.iRoList);
				allRoList.clear();
				allRoList.addAll(roResult.iRoList);
				// 超出原数量的部分作为新增RO插入列表顶部
				ArrayList<restaurantReceivedRo> newRoList = new ArrayList<restaurantReceivedRo>();
				for (int i = preRoCount; i < allRoList.size(); i++) {
					newRoList.add(allRoList.get(i));
				}

				ArrayList<restaurantReceivedRo> filteredList = showExpired ? allRoList : filterActive(allRoList);
				ArrayList<restaurantReceivedRo> newFilteredList = new ArrayList<restaurantReceivedRo>();
				// 只保留当前列表中仍然存在的RO
				int itemCount = filteredList.size();
				// Keeps the response order but only ids already on screen. Example: displayed ids
				// {1,2,3} and filtered ids {1,3,4} give {1,3}, and 4 is not kept by this step.
				for (int i = 0; i < itemCount; i++) {
					boolean notRemoved = false;
					for (int j = 0; j < displayedRoList.size(); j++) {
						if (displayedRoList.get(j).iId == filteredList.get(i).iId) {
							notRemoved = true;
							break;
						}
					}
					if (notRemoved) {
						newFilteredList.add(filteredList.get(i));
					}
				}
				adapter.setlistdata(newFilteredList);
				adapter.notifyItemRangeChanged(0, newFilteredList.size());

				// Removals are reported at the tail. Example: with 6 rows displayed and 4 kept,
				// positions 4 and 5 are reported removed.
				if (newFilteredList.size() < displayedRoList.size()) {
					int delCount = displayedRoList.size() - newFilteredList.size();
					adapter.notifyItemRangeRemoved(displayedRoList.size() - delCount, delCount);
				}
				// Insertions are reported at position 0, and the list scrolls there so the new
				// entries are visible.
				if (!newRoList.isEmpty()) {
					adapter.addToList(newRoList);
					adapter.notifyItemRangeInserted(0, newRoList.size());
					recyclerView.scrollToPosition(0);
				}
				// 更新状态，get当前adapter dataset
				displayedRoList = adapter.getadapterlist();
			} else {
				// First load: the parsed list becomes allRoList directly. It is sorted by
				// restaurantReceivedRo's natural order before deadlines are set.
				allRoList = roResult.iRoList;
				Collections.sort(allRoList);
				applyLeftTime(lastRefreshTime, allRoList);
				// With showExpired, the list the adapter already holds is refilled in place.
				// Otherwise a new filtered list replaces it.
				if (showExpired) {
					displayedRoList.clear();
					displayedRoList.addAll(allRoList);
				} else {
					displayedRoList = filterActive(allRoList);
				}
				adapter.setlistdata(displayedRoList);
				adapter.notifyDataSetChanged();
			}

			reloadView.setVisibility(View.GONE);
			// The empty view follows the displayed list, so hiding expired entries can show it
			// even when allRoList has entries.
			if (null == displayedRoList || displayedRoList.size() == 0) {
				emptyView.setVisibility(View.VISIBLE);
			} else {
				emptyView.setVisibility(View.GONE);
			}

			// Only the first refresh adopts the server's iManual and reveals the filter bar. Later
			// refreshes whose iManual differs redraw the toggle from the local manualMode.
			if (!loaded) {
				loaded = true;
				manualMode = roResult.iManual;
				filterBar.setVisibility(View.VISIBLE);
				updateManualToggle(manualMode);
			} else if (manualMode != roResult.iManual) {
				updateManualToggle(manualMode);
			}
			// A response that arrives while the timer is stopped restarts it, subject to the
			// paused check in startTimer.
			if (!timerRunning) {
				LogUtils.i(TAG, "-----------startTimer-------------");
				startTimer();
			}
		} else if (path.equals("resto_changemanual")) {
			RestoResultData$resto_replyuserroRsult userroResult = gson.fromJson(jsonString, RestoResultData$resto_replyuserroRsult.class);
			// The click handler flipped manualMode before sending, so a non-zero iStatus flips it
			// back. Example: 1 is clicked to 0, the server rejects it, and the mode returns to 1.
			if (userroResult.iStatus != 0) {
				manualMode = manualMode == 1 ? 0 : 1;
				updateManualToggle(manualMode);
			}
			LogUtils.i(TAG, "iManual===" + manualMode);
		} else if (path.equals("resto_replyuserro")) {
			RestoResultData$resto_replyuserro headerInfo = gson.fromJson(jsonString, RestoResultData$resto_replyuserro.class);
			int i, j;
			// If no deal has an iId equal to headerInfo.iRoId, i ends at dealList.size() and the
			// copy below is skipped.
			for (i = 0; i < dealList.size(); i++) {
				if (dealList.get(i).iId == headerInfo.iRoId) {
					break;
				}
			}
			// The first RO with that iRoId gets the reply's deal id and counter-offer id, and is
			// marked iManual 1. If a matching pending deal was found, its name and price are
			// copied and it is dropped from dealList.
			for (j = 0; j < allRoList.size(); j++) {
				if (allRoList.get(j).iRoId == headerInfo.iRoId) {
					allRoList.get(j).iDealId = headerInfo.iReplyId;
					allRoList.get(j).iCounterOfferId = headerInfo.iCounterOfferId;
					if (i < dealList.size()) {
						allRoList.get(j).iDealName = dealList.get(i).iDealName;
						allRoList.get(j).iDealPrice = dealList.get(i).iDealPrice;
						dealList.remove(i);
					}
					allRoList.get(j).iManual = 1;
					break;
				}
			}

			// Rebuilds from allRoList and redraws everything, because the changed entry's row
			// position is not tracked here.
			if (showExpired) {
				displayedRoList.clear();
				displayedRoList.addAll(allRoList);
			} else {
				displayedRoList = filterActive(allRoList);
			}
			adapter.setlistdata(displayedRoList);
			adapter.setdeallist(dealList);
			adapter.notifyDataSetChanged();
		} else if (path.equals("resto_getrodealsdetail")) {
			RestoResultData$resto_getCheckpurchaseddeals back = gson.fromJson(jsonString, RestoResultData$resto_getCheckpurchaseddeals.class);
			// Only iStatus 0 opens the verification page, pushed on the root container with 3 as
			// its last argument. Other statuses do nothing here.
			if (back.iStatus == 0) {// success, ready for verify
				epxfragment expframent = new epxfragment();
				expframent.configureWithContent(RestoVeriPageRo.getInstance(expframent, back, 3));
				toolbarConfig.getRoot().pushNewContentFragment(true, expframent);
			}
		}
	}

	/**
	 * 过滤出非过期
	 */
	final ArrayList<restaurantReceivedRo> filterActive(ArrayList<restaurantReceivedRo> roList) {
		// Returns a new list in the original order without entries whose iRoStatus is -1. An empty
		// input gives an empty list.
		ArrayList<restaurantReceivedRo> filteredList = new ArrayList<restaurantReceivedRo>();
		for (int i = 0; i < roList.size(); i++) {
			if (roList.get(i).iRoStatus != -1) {
				filteredList.add(roList.get(i));
			}
		}
		return filteredList;
	}

	/**
	 * 根据请求回产的时刻获得剩余时间
	 */
	private void applyLeftTime(long time, ArrayList<restaurantReceivedRo> list) {
		// Treats iLeftTime as seconds remaining and overwrites it in place with an absolute
		// elapsedRealtime deadline in ms. Example: time 50000 and iLeftTime 30 give 80000. Calling
		// it twice on the same objects would shift the deadlines again.
		for (int i = 0; i < list.size(); i++) {
			list.get(i).iLeftTime = time + list.get(i).iLeftTime * 1000L;
		}
	}

	@Override
	public void didProgress(int cur, int total) {

	}

	@Override
	public void didFailWithError(String apiurl, int code, int event, String jsonString) {
		loadingView.setVisibility(View.GONE);
		setProgressbarVisibility(false);
		// Every failure hides the overlay, but only a failed manual-mode request reverts the
		// toggle.
		if (null != apiurl && apiurl.contains("resto_changemanual")) {
			// The toggle was flipped before the request was sent; a failed request reverts it.
			manualMode = manualMode == 1 ? 0 : 1;
			updateManualToggle(manualMode);
		}
		// A -666 body is parsed for localized messages and shown in a dialog whose OK button
		// leaves the page. Other codes go to the shared error dialog.
		if (code == -666) {
			showErrorWithMsg(code, jsonString);
		} else {
			ErrorUtil.showErrorDialog(code, jsonString);
		}
	}

	/**
	 * Row clicks go to AdminBusinessClickHandler. It is built at construction, so it exists when
	 * onCreateView hands it to the adapter.
	 */
	private BusinessRecyadapter.BusinessRecyadapterClickInterface clickInterface = new AdminBusinessClickHandler(this);

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		LogUtils.i(TAG, "onActivityResult======requestCode==" + requestCode + ";  resultCode==" + resultCode);
		if (null != data) {
			// Both paths rely on selectedPosition still naming the row
			// that was clicked.
			if (resultCode == Activity.RESULT_OK && requestCode == 1221) {
				int newDealId = data.getIntExtra("iDealId", -1);
				LogUtils.i(TAG, "newDealId==" + newDealId);
				// A new deal takes the clicked row's iRoId as its iId, which is how
				// resto_replyuserro later matches it. The two trailing constructor arguments are
				// empty strings.
				if (newDealId == -1) {// add
					String includeitem = data.getStringExtra("includedItems");
					float dealprice = data.getFloatExtra("dealprice", 0);
					String dealname = data.getStringExtra("dealName");
					LogUtils.i(TAG, "editRoDeal__" + includeitem);
					LogUtils.e(TAG, "onActivityResult======requestCode==" + displayedRoList.get(selectedPosition).iId);
					roDeal editRoDeal = new roDeal(displayedRoList.get(selectedPosition).iRoId, dealname,
							displayedRoList.get(selectedPosition).iNumberOfPeople, includeitem, dealprice, "", "");
					dealList.add(editRoDeal);
				} else {// edit
					roDeal editRoDeal = (roDeal) data.getSerializableExtra("iRoDeal");

					LogUtils.i(TAG, "edit__" + editRoDeal.iIncludedItems + "***" + editRoDeal.iDealPrice);
					int newdealid = (int) editRoDeal.iId;
					// The loop does not stop at the first hit, so every deal with that id is
					// updated. An id with no match changes nothing.
					for (int i = 0; i < dealList.size(); i++) {
						LogUtils.i(TAG, dealList.get(i).iId + "***" + newdealid);
						if (dealList.get(i).iId == newdealid) {
							dealList.get(i).iIncludedItems = editRoDeal.iIncludedItems;
							dealList.get(i).iDealPrice = editRoDeal.iDealPrice;
							dealList.get(i).iDealName = editRoDeal.iDealName;

						}
					}
				}
				adapter.setdeallist(dealList);
				// Only the clicked row is redrawn, using the updated dealList.
				adapter.notifyItemChanged(selectedPosition);
			}
		}
	}

	private void showErrorWithMsg(int aErrorCode, String aJsonString) {
		// Stops the timer before showing a dialog whose OK button leaves the page.
		stopTimer();
		Activity attachedActivity = getActivity();
		LogUtils.i(TAG, "showErrorDialogWithErrorMsg aJsonString======" + aJsonString);
		Gson gson = new Gson();
		ResultData$errorJsonResult errorResult = gson.fromJson(aJsonString, ResultData$errorJsonResult.class);
		String desc = Util_ui.getInstance().localeIsCN() ? errorResult.iMsg_zh : errorResult.iMsg_other;
		Window win = Util_ui.getInstance().showAlertDialogByStyle(
				attachedActivity,
				attachedActivity.getString(R.string.dialog_PopupTitle),
				desc,
				attachedActivity.getString(R.string.Cor_defaultOkBtnTitle),
				null,
				false,
				false,
				new PopFragmentDialogListener()).getWindow();
		// The dialog is 280/320 of the screen width. Example: 1080 * 280 / 320 = 945 px.
		win.setLayout((BellaTixApplication.getInstance().screen_w * 280) / 320,
				WindowManager.LayoutParams.WRAP_CONTENT);
	}

	class PopFragmentDialogListener implements MyDialogInterface {

		@Override
		public void negativeIntent(DialogInterface dialog) {
		}

		@Override
		public void positiveIntent(DialogInterface dialog) {
			if (getActivity() != null) {
				getActivity().onBackPressed();
			}
		}
	}

	private OnClickListener clickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.switch_text:
					// Flips and persists the filter, then rebuilds the displayed list from
					// allRoList without a server call.
					applyExpiredToggle(!showExpired);
					if (showExpired) {
						displayedRoList.clear();
						displayedRoList.addAll(allRoList);
					} else {
						displayedRoList = filterActive(allRoList);
					}
					adapter.setlistdata(displayedRoList);
					adapter.notifyDataSetChanged();
					break;
				case R.id.manual_mode_status:
					if (!commonUtil.isNetworkAvailable(BellaTixApplication.getInstance().getContext())) {
						ErrorUtil.showNetWorkErr(ErrorUtil.showDiaglogListener);
					} else {
						// The toggle flips before the request is sent. Both didFinishLoading and
						// didFailWithError flip it back if the change does not succeed.
						manualMode = manualMode == 1 ? 0 : 1;
						updateManualToggle(manualMode);
						loadingView.setVisibility(View.VISIBLE);
						setProgressbarVisibility(true);
						HashMap<String, String> params = new HashMap<String, String>();
						// Sends the new mode as "0" or "1".
						params.put("manual", String.valueOf(manualMode));
						iWebUtil.restopostToServer("resto_changemanual", params, null, true, AdminReplayPage.this);
					}
					break;
			}
		}
	};

	/**
	 * Shows the on or off drawable and pads the label by togglePadding on the right when on and on
	 * the left when off. It then stores the flag in the field and in shared preferences.
	 */
	final void applyExpiredToggle(boolean isexpire) {
		if (isexpire) {
			commonUtil.setBackgroundBitmap(expiredText, R.drawable.on_bt);
			expiredText.setPadding(0, 0, togglePadding, 0);
			expiredText.setText(R.string.res_repaly_all);
		} else {
			commonUtil.setBackgroundBitmap(expiredText, R.drawable.off_bt);
			expiredText.setPadding(togglePadding, 0, 0, 0);
			expiredText.setText(R.string.res_repaly_actived);
		}

		showExpired = isexpire;
		StoreSharedPreferUtil.storeRestoRoIsShowExpired(showExpired);
	}

	/**
	 * 0 draws the manualon assets with padding of 10 left and 28 right on the 320-unit scale. Any
	 * other value draws manualoff with the padding mirrored.
	 */
	final void updateManualToggle(int isManual) {
		if (isManual == 0) {
			commonUtil.setBackgroundBitmap(manualText, R.drawable.manualon_bt);
			manualText.setPadding(10 * screen_w / 320, 0, 28 * screen_w / 320, 0);
			manualText.setText(R.string.res_repaly_manualon);
		} else {
			commonUtil.setBackgroundBitmap(manualText, R.drawable.manualoff_bt);
			manualText.setPadding(28 * screen_w / 320, 0, 10 * screen_w / 320, 0);
			manualText.setText(R.string.res_repaly_manualoff);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (null != iWebUtil) {
			iWebUtil.cancel();
		}
		stopTimer();
	}

	private void setupToolbar() {
		toolbarConfig.setNavBackground(R.drawable.common_nav_bg);
		toolbarConfig.setMiddleText(getString(R.string.res_repaly_title));
		toolbarConfig.setMidImageView(R.drawable.nav_business_management_icon);
		toolbarConfig.getLeftButton().setBackgroundResource(R.drawable.nav_back_btn_bg);
		toolbarConfig.getLeftButton().setText(getString(R.string.Cor_defaultBackBtnTitle));
		toolbarConfig.getLeftButton().setOnClickListener(new PopFragmentClickListener());
		toolbarConfig.getRightButton().setBackgroundResource(R.drawable.nav_goods_manage);
		toolbarConfig.getRightButton().setText(getString(R.string.res_repaly_privatedeal));
		toolbarConfig.getRightButton().setOnClickListener(new DealTypeClickListener());
	}

	class PopFragmentClickListener implements OnClickListener {

		@Override
		public void onClick(View v) {
			if (getActivity() != null) {
				getActivity().onBackPressed();
			}
		}
	}

	class DealTypeClickListener implements OnClickListener {

		@Override
		public void onClick(View v) {
			epxfragment oldmenufregemt = new epxfragment();
			oldmenufregemt.configureWithContent(MenuDiscountPage.getInstance(oldmenufregemt));
			toolbarConfig.getRoot().pushNewContentFragment(true, oldmenufregemt);
		}
	}

	/**
	 * Returns at once while the timer runs, so repeated broadcasts or resumes cannot post
	 * refreshTask twice. With netcheck true, as the receiver and onResume pass, it also requires a
	 * network.
	 */
	public void reStartIntent(boolean netcheck) {
		if (timerRunning) {
			return;
		}
		if (netcheck && !commonUtil.isNetworkAvailable(BellaTixApplication.getInstance().getContext())) {
			return;
		}
		reloadView.setVisibility(View.GONE);
		LogUtils.i(TAG, "reStartIntent===startTimer()");
		startTimer();
	}

	@Override
	public void onDestroyView() {
		// Undoes onCreateView: it unregisters the receiver, stops the timer, hides the overlay and
		// keyboard, then releases the bitmaps set in initViews. The lists survive for the next
		// view.
		super.onDestroyView();
		getContext().unregisterReceiver(connectivityReceiver);
		stopTimer();
		loadingView.setVisibility(View.GONE);
		setProgressbarVisibility(false);
		commonUtil.hideOrShowKeyBoard(getActivity(), false, rootView);
		commonUtil.recycleViewBitmap(rootView.findViewById(R.id.toggle_buton_panel));
		commonUtil.recycleViewBitmap(rootView.findViewById(R.id.manual_mode_status));
		commonUtil.recycleViewBitmap(rootView.findViewById(R.id.switch_text));
		commonUtil.recycleViewBitmap(rootView.findViewById(R.id.emptyView));
		commonUtil.recycleViewBitmap(rootView.findViewById(R.id.emptyImage));
		commonUtil.recycleViewBitmap(rootView);
		commonUtil.cleanup(rootView);
	}

	private static class ConnectivityReceiver extends BroadcastReceiver {
		/**
		 * A weak reference keeps the broadcast registration from holding the fragment reachable.
		 */
		private WeakReference<AdminReplayPage> fragment;

		public ConnectivityReceiver(AdminReplayPage admin) {
			this.fragment = new WeakReference<AdminReplayPage>(admin);
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			AdminReplayPage page = fragment.get();
			// Acts only when a network is available, so a lost-connection broadcast is ignored.
			if (page != null && commonUtil.isNetworkAvailable(BellaTixApplication.getInstance().getContext())) {
				page.reStartIntent(true);
			}
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		LogUtils.d(TAG, "onPause===StopTimmer");
		// The flag is set before stopTimer, so nothing can restart the timer until onResume.
		paused = true;
		stopTimer();
	}

	@Override
	public void onResume() {
		super.onResume();
		paused = false;
		if (!firstResume) {
			LogUtils.d(TAG, "onResume===reStartIntent");
			reStartIntent(true);
		}
		firstResume = false;
	}

	/**
	 * Shows the reload view only if nothing has ever loaded, and always stops the timer, so any
	 * restart must go through reStartIntent.
	 */
	final void onLoadFinished() {
		if (loadingView != null) {
			loadingView.setVisibility(View.GONE);
			setProgressbarVisibility(false);
		}
		if ((allRoList == null || allRoList.size() == 0) && !loaded) {
			reloadView.setVisibility(View.VISIBLE);
		}
		stopTimer();
	}

	/**
	 * A single instance is created at construction, so the same object is posted by startTimer and
	 * removed by stopTimer.
	 */
	Runnable refreshTask = new RefreshTask(this);

	/**
	 * The handler is created lazily on the calling thread's looper. post runs refreshTask on a
	 * later turn of that loop, not synchronously.
	 */
	private void startTimer() {
		if (paused) {
			return;
		}
		timerRunning = true;

		if (null == handler) {
			handler = new Handler();
		}
		if (null != refreshTask) {
			handler.post(refreshTask);
		}
	}

	/**
	 * Clearing timerRunning lets reStartIntent and didFinishLoading start the timer again, and
	 * removeCallbacks drops any queued run of refreshTask.
	 */
	final void stopTimer() {
		timerRunning = false;
		if (null != handler && null != refreshTask) {
			handler.removeCallbacks(refreshTask);
		}
	}

}
