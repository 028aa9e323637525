/*
 * Fragment that lists the user's purchased deals under four filter tabs. When the view is created
 * it parses any cached JSON at once, then starts BackgroundWebIntentService for a fresh copy and
 * listens for its local broadcast through purchasedReceiver. parseResult splits each response into
 * per-tab lists. refreshList then takes the list for currentFilter, highlights that tab and hands
 * the list to UserPurchaseAdpter. The receiver is registered in onCreateView and unregistered in
 * onDestroyView, so it is registered only while the view exists.
 */
package com.dalsario.binge.dealPurchaseUser;
import com.dalsario.binge.api_util.webUtil;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import com.dalsario.binge.Container.BaseFragment;
import com.dalsario.binge.Container.toolbarConfigInterface;
import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.R;
import com.dalsario.binge.api_util.BackgroundWebIntentService;
import com.dalsario.binge.api_util.ContentData$userPurchasedOder;
import com.dalsario.binge.api_util.ErrorUtil;
import com.dalsario.binge.api_util.ResultData$getUserPurchasedResult;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.api_util.webUtil.webUtilCallback;
import com.dalsario.binge.util.Util_ui;
import com.dalsario.binge.widget.PullToRefreshView;
import com.dalsario.commonlibrary.basicsUtil.LogUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

public class UserPurchasePage extends BaseFragment implements
		webUtil.webUtilCallback {

	String TAG = UserPurchasePage.class.getSimpleName().toString();
	/**
	 * Set by getInstance, or else taken from the parent fragment in onCreate. The cast throws if
	 * the parent does not implement toolbarConfigInterface.
	 */
	toolbarConfigInterface toolbar;

	private View rootView;
	PullToRefreshView refreshView;
	private ListView listView;

	private Button btnAll;
	private Button btnNotUsed;
	private Button btnRefund;
	private Button btnExpired;

	private View emptyView;

	/**
	 * Tab codes held in currentFilter and compared in refreshList. A value that matches none of
	 * them leaves the shown list empty.
	 */
	int filterAll = 0;
	int filterNotUsed = 2;
	int filterRefund = 3;
	int filterExpired = 4;
	int currentFilter = filterAll;

	

	private UserPurchaseAdpter adapter;
	/**
	 * Filled by parseResult. The other three lists hold items from this one, so each item placed
	 * in a tab also appears here.
	 */
	public ArrayList<ContentData$userPurchasedOder> iAllPurchaseds;
	public ArrayList<ContentData$userPurchasedOder> iNotUsedPurchaseds;
	public ArrayList<ContentData$userPurchasedOder> iRefundPurchaseds;
	public ArrayList<ContentData$userPurchasedOder> iExpiredPurchaseds;

	/**
	 * Set only in didFinishLoading. While it is false, onCreateView adds the progress bar again
	 * when the view is recreated.
	 */
	boolean dataLoaded;
	/**
	 * Turns true on the first parsed result, cached or fresh. refreshList shows the empty view
	 * only after that, so it never appears before any data has been parsed.
	 */
	private boolean responded;

	/**
	 * Sent as the type both for the cache lookup and for the service request. onCreate sets it to
	 * 3 every time the fragment is created.
	 */
	int purchaseType;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// When the system recreates the fragment, getInstance is not involved, so the field starts
		// null and the parent fragment is used.
		if (toolbar == null) {
			toolbar = (toolbarConfigInterface) this.getParentFragment();
		}
		purchaseType = 3;
		// Created once per fragment instance; after this parseResult only clears and refills them.
		iAllPurchaseds = new ArrayList<ContentData$userPurchasedOder>();
		iNotUsedPurchaseds = new ArrayList<ContentData$userPurchasedOder>();
		iRefundPurchaseds = new ArrayList<ContentData$userPurchasedOder>();
		iExpiredPurchaseds = new ArrayList<ContentData$userPurchasedOder>();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.layout_user_purchase_page_94,
				container, false);
		commonUtil.setBackgroundBitmapRepeat(rootView,
				R.drawable.camera_bottom);
		// Must run before the listeners below are attached, because it looks up refreshView and
		// listView.
		initViews();
		refreshView.setOnHeaderRefreshListener(new PurchaseRefreshListener(
				this));
		listView.setOnItemClickListener(new PurchaseItemClickListener(this));
		setupToolbar();
		// After a successful load, a recreated view skips the spinner, but a new request is still
		// sent below.
		if (!dataLoaded) {
			addprogressbar(rootView, R.id.progressBar);
		}

		HashMap<String, String> args = new HashMap<String, String>();
		args.put("type", purchaseType+"");
		String aJSONString;

		// If cached data exists, get it immediately and show.
		// It will be updated (usually immediately) in background.
		aJSONString = iWebUtil
				.getCachedObjectDirect("usergetpurchasedcoupon", args, true);
		// Cached data sets responded and hides the spinner through parseResult, but leaves
		// dataLoaded false.
		if (aJSONString != null) {
			LogUtils.d(TAG, "Reading existing cached result");
			parseResult(aJSONString);
		}

		// The service's reply is expected as a local broadcast with the action filtered below,
		// which delivers it to purchasedReceiver.
		Intent intent = new Intent(
				BellaTixApplication.getInstance().getContext(),
				BackgroundWebIntentService.class);
		intent.putExtra("api", "usergetpurchasedcoupon");
		intent.putExtra("type", purchaseType + "");
		intent.putExtra("tokenReq", true);
		BellaTixApplication.getInstance().getContext().startService(intent);
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.dalsario.binge.intentserviceApi_usergetpurchasedcoupon");
		LocalBroadcastManager.getInstance(
				BellaTixApplication.getInstance().getContext()).registerReceiver(
				purchasedReceiver, filter);

		return rootView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// 释放图片内存
		commonUtil.recycleViewBitmap(rootView.findViewById(R.id.purchase_tb_all));
		commonUtil.recycleViewBitmap(rootView.findViewById(R.id.purchase_tb_nouse));
		commonUtil.recycleViewBitmap(rootView.findViewById(R.id.purchase_tb_refund));
		commonUtil.recycleViewBitmap(rootView.findViewById(R.id.purchase_tb_expired));
		commonUtil.recycleViewBitmap(rootView.findViewById(R.id.purchase_theme));
		commonUtil.recycleViewBitmap(rootView.findViewById(R.id.emptyView));
		commonUtil.recycleViewBitmap(rootView.findViewById(R.id.empty_icon));

		commonUtil.recycleViewBitmap(rootView);
		commonUtil.cleanup(rootView);
		// This pairs with the registration in onCreateView, so a reply that arrives after the view
		// is destroyed is not delivered here.
		LocalBroadcastManager.getInstance(
				BellaTixApplication.getInstance().getContext()).unregisterReceiver(
				purchasedReceiver);
	}

	private void initViews() {
		View colorTabFrame = rootView
				.findViewById(R.id.purchase_tabFrame);
		Util_ui.getInstance().adapterView(colorTabFrame, screen_w, 320, 40);
		
		ImageView purchase_theme = (ImageView) rootView.findViewById(R.id.purchase_theme);
		commonUtil.setBackgroundBitmapRepeat(purchase_theme, R.drawable.resto_post_line);
		
		btnAll = (Button) rootView.findViewById(R.id.purchase_tb_all);
		btnNotUsed = (Button) rootView.findViewById(R.id.purchase_tb_nouse);
		btnRefund = (Button) rootView.findViewById(R.id.purchase_tb_refund);
		btnExpired = (Button) rootView.findViewById(R.id.purchase_tb_expired);
		
		commonUtil.setBackgroundBitmap(btnAll, R.drawable.rhs_search_fliter_down);
		commonUtil.setBackgroundBitmap(btnNotUsed, R.drawable.common_rect_btn_normal);
		commonUtil.setBackgroundBitmap(btnRefund, R.drawable.common_rect_btn_normal);
		commonUtil.setBackgroundBitmap(btnExpired, R.drawable.common_rect_btn_normal);
		
		Util_ui.getInstance().adapterView(btnAll, screen_w, 70, 30);
		Util_ui.getInstance().adapterView(btnNotUsed, screen_w, 70, 30);
		Util_ui.getInstance().adapterView(btnRefund, screen_w, 70, 30);
		Util_ui.getInstance().adapterView(btnExpired, screen_w, 70, 30);
		
		// The size is already in pixels, so it is applied with COMPLEX_UNIT_PX to avoid a second
		// density scaling.
		int textSize = Util_ui.getInstance().getTextSizeWithPix(45, screen_w);
		btnAll.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		btnNotUsed.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		btnRefund.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		btnExpired.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		
		// Margins scale from a 320-unit width using integer division. On a 1080-pixel screen,
		// 10*1080/320 is 33 (33.75 truncated), and the 5-unit outer margins come to 16 pixels.
		int margin = 10*screen_w/320;
		
		Util_ui.getInstance().modifyViewMargin(btnAll, 5*screen_w/320, -1, -1, -1);
		Util_ui.getInstance().modifyViewMargin(btnNotUsed, margin, -1, -1, -1);
		Util_ui.getInstance().modifyViewMargin(btnRefund, margin, -1, -1, -1);
		Util_ui.getInstance().modifyViewMargin(btnExpired, margin, -1, 5*screen_w/320, -1);
		
		btnAll.setOnClickListener(tabClickListener);
		btnNotUsed.setOnClickListener(tabClickListener);
		btnRefund.setOnClickListener(tabClickListener);
		btnExpired.setOnClickListener(tabClickListener);
		
		emptyView = rootView.findViewById(R.id.emptyView);
		Util_ui.getInstance().adapterView(emptyView, screen_w, 286, 239);
		emptyView.setPadding(0, 45*screen_w/320, 0, 0);
		commonUtil.setBackgroundBitmap(emptyView, R.drawable.common_empty_glassbg);
		
		ImageView emptyIcon = (ImageView) rootView.findViewById(R.id.empty_icon);
		Util_ui.getInstance().adapterView(emptyIcon, screen_w, 226, 82);
		commonUtil.setBackgroundBitmap(emptyIcon, R.drawable.common_empty_ch);
		refreshView = (PullToRefreshView) rootView
				.findViewById(R.id.purchaseRefreshView);
		refreshView.setEnablePullLoadMoreDataStatus(false);
		listView = (ListView) rootView.findViewById(R.id.purchaseList);
	}

	/**
	 * Field initialisers run when the fragment is constructed, so this listener already exists
	 * when initViews attaches it to all four tabs.
	 */
	private View.OnClickListener tabClickListener=new PurchaseTabClickListener(this);

	@Override
	public void didProgress(int progress, int outOf) {

	}

	/**
	 * Results for any other task key are ignored. For this key, dataLoaded is set before parsing.
	 */
	@Override
	public void didFinishLoading(String result, String aJSONString) {
		LogUtils.i(TAG, "---aJSONString-------" + aJSONString);
		if (result.equals("usergetpurchasedcoupon")) {
			dataLoaded = true;
			parseResult(aJSONString);
		}
	}

	/**
	 * Ends any pull refresh and hides the spinner before showing the error, so the page does not
	 * stay in a loading state.
	 */
	@Override
	public void didFailWithError(String aTaskKey, int aReturnCode,
			int aError, String errorJSONString) {
		refreshView.onHeaderRefreshComplete();
		setProgressbarVisibility(false);
		ErrorUtil.showErrorDialog(aReturnCode, errorJSONString);
	}

    /**
     * Rebuilds all four lists from one response and then redraws without forcing a new adapter. A
     * null or empty iPurchasedDeals leaves every list empty.
     */
    final void parseResult(String aJSONString){
    		// Set first so that refreshList may show the empty view for this result.
    		responded = true;
			refreshView.onHeaderRefreshComplete();
			setProgressbarVisibility(false);
			Gson gsonBuilder = new Gson();
			ResultData$getUserPurchasedResult result = gsonBuilder
					.fromJson(
							aJSONString,
							ResultData$getUserPurchasedResult.class);
				// Clearing first means a response with no deals empties every tab instead of
				// keeping old items.
				iAllPurchaseds.clear();
				iNotUsedPurchaseds.clear();
				iRefundPurchaseds.clear();
				iExpiredPurchaseds.clear();
				if (result.iPurchasedDeals != null
						&& result.iPurchasedDeals.size() > 0) {
					iAllPurchaseds.addAll(result.iPurchasedDeals);
					// sort each purchase into its tab by status
					for (int i = 0; i < iAllPurchaseds.size(); i++) {
						// For example, an item with iStatus 0 and iExpiredStatus 1 goes to all and
						// expired, with iExpiredStatus 0 it goes to all and not used, and an item
						// with iStatus 1 appears only under all.
						if (iAllPurchaseds.get(i).iStatus == 0) {
							if (iAllPurchaseds.get(i).iExpiredStatus == 1) {
								iExpiredPurchaseds
										.add(iAllPurchaseds.get(i));
							} else {
								iNotUsedPurchaseds.add(iAllPurchaseds
										.get(i));
							}
						} else if (iAllPurchaseds.get(i).iStatus == 2) {
							iRefundPurchaseds.add(iAllPurchaseds.get(i));
						}else if (iAllPurchaseds.get(i).iStatus == 3) {
							iRefundPurchaseds.add(iAllPurchaseds.get(i));
						}
					}
				}
				refreshList(false);
		}

		/**
		 * Copies the list for currentFilter into a new list, highlights that tab and resets the
		 * other three. If isChanged is true, a new adapter always replaces the old one; if false,
		 * a new adapter is made only when the ListView has none, and otherwise the existing
		 * adapter is given the copy.
		 */
		final void refreshList(boolean isChanged) {
			LogUtils.d(TAG, "=======isChanged=====" + isChanged);
			LogUtils.d(TAG, "=======payOderAdpter=====" + adapter);
			ArrayList<ContentData$userPurchasedOder> iPurchaseds = new ArrayList<ContentData$userPurchasedOder>();
			if (currentFilter == filterAll) {
				commonUtil.setBackgroundBitmap(btnAll, R.drawable.rhs_search_fliter_down);
				commonUtil.setBackgroundBitmap(btnNotUsed, R.drawable.common_rect_btn_normal);
				commonUtil.setBackgroundBitmap(btnRefund, R.drawable.common_rect_btn_normal);
				commonUtil.setBackgroundBitmap(btnExpired, R.drawable.common_rect_btn_normal);
				iPurchaseds.addAll(iAllPurchaseds);
			} else if (currentFilter == filterNotUsed) {
				commonUtil.setBackgroundBitmap(btnAll, R.drawable.common_rect_btn_normal);
				commonUtil.setBackgroundBitmap(btnNotUsed, R.drawable.rhs_search_fliter_down);
				commonUtil.setBackgroundBitmap(btnRefund, R.drawable.common_rect_btn_normal);
				commonUtil.setBackgroundBitmap(btnExpired, R.drawable.common_rect_btn_normal);
				iPurchaseds.addAll(iNotUsedPurchaseds);
			} else if (currentFilter == filterRefund) {
				commonUtil.setBackgroundBitmap(btnAll, R.drawable.common_rect_btn_normal);
				commonUtil.setBackgroundBitmap(btnNotUsed, R.drawable.common_rect_btn_normal);
				commonUtil.setBackgroundBitmap(btnRefund, R.drawable.rhs_search_fliter_down);
				commonUtil.setBackgroundBitmap(btnExpired, R.drawable.common_rect_btn_normal);
				iPurchaseds.addAll(iRefundPurchaseds);
			} else if (currentFilter == filterExpired) {
				commonUtil.setBackgroundBitmap(btnAll, R.drawable.common_rect_btn_normal);
				commonUtil.setBackgroundBitmap(btnNotUsed, R.drawable.common_rect_btn_normal);
				commonUtil.setBackgroundBitmap(btnRefund, R.drawable.common_rect_btn_normal);
				commonUtil.setBackgroundBitmap(btnExpired, R.drawable.rhs_search_fliter_down);
				iPurchaseds.addAll(iExpiredPurchaseds);
			}
			if (isChanged) {
				adapter = new UserPurchaseAdpter(iPurchaseds, this);
				listView.setAdapter(adapter);
			} else {
				if (listView.getAdapter() == null) { //初始
					adapter = new UserPurchaseAdpter(iPurchaseds, this);
					listView.setAdapter(adapter);
				} 
				//点击tab
				else {
					adapter.appendTopListData(iPurchaseds, true);
					adapter.notifyDataSetChanged();
				}
			}

			// The empty view needs both a parsed response and zero rows. Before the first result
			// an empty adapter shows nothing; after a result with no items for this tab, the empty
			// view appears.
			if (responded
					&& adapter.getCount() == 0) {
				emptyView.setVisibility(View.VISIBLE);
			} else {
				emptyView.setVisibility(View.GONE);
			}
	}

		private void setupToolbar() {
				toolbar.setNavBackground(R.drawable.common_navbar);
				toolbar.setMiddleText(getString(R.string.string_user_purchase_page_220));
				
				toolbar.setMidImageView(R.drawable.common_navbrand);
				
				toolbar.getLeftButton().setBackgroundResource(R.drawable.common_back_btn_touch);
				toolbar.getLeftButton().setText(getString(R.string.string_user_purchase_page_14));
				toolbar.getLeftButton().setOnClickListener(new BackClickListener(this));
		}

		/**
		 * Sets the toolbar field directly and stores purchasesType in the arguments bundle. The
		 * toolbar is not in the bundle, so after the system recreates the fragment only the
		 * fallback in onCreate sets it.
		 */
		public static UserPurchasePage getInstance(toolbarConfigInterface toolbarInterface,int purchasesType) {
			UserPurchasePage fragment = new UserPurchasePage();
			fragment.toolbar = toolbarInterface;
			Bundle bundle = new Bundle();
			bundle.putInt("purchaseType", purchasesType);
			fragment.setArguments(bundle);
			return fragment;
		}
	
    
    /**
     * The same instance must be passed to registerReceiver and unregisterReceiver, because
     * LocalBroadcastManager matches receivers by instance.
     */
    BroadcastReceiver purchasedReceiver = new PurchaseResultReceiver(this);
}
