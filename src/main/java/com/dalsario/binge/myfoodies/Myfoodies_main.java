/*
 * Shows the signed-in user's follow lists in one ListView with two tabs (currentPage 0 for
 * result.iFollowingList, anything else for result.iFollowerList), plus a search header that
 * narrows the current tab by user name. On the first view creation onCreateView registers
 * resultReceiver for two local-broadcast actions, shows any cached getuserfollowingfollower JSON
 * through handleResult, then asks BackgroundWebIntentService for a fresh copy via loadFollowList.
 * handleResult stores the parsed reply in result, and updateListView rebuilds the adapter from it,
 * or reattaches the filtered adapter while isSearchMode is set. On later view recreations the
 * stored result is simply redisplayed. Every size is scaled from screen_w against a 320-unit
 * design width, and onDestroyView recycles the background bitmaps that initViews set.
 */
package com.dalsario.binge.myfoodies;
import com.dalsario.binge.api_util.ContentData$followUser;
import com.dalsario.binge.api_util.ResultData$getuserfollowingfollowerResult;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.dalsario.binge.Container.BaseFragment;
import com.dalsario.binge.Container.toolbarConfigInterface;
import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.R;
import com.dalsario.binge.api_util.BackgroundWebIntentService;
import com.dalsario.binge.api_util.ContentData;
import com.dalsario.binge.api_util.ResultData;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.api_util.sessionUtil;
import com.dalsario.binge.sharetoken.StoreSharedPreferUtil;
import com.dalsario.binge.thirdpartylibrary.AutoResizeTextView;
import com.dalsario.binge.util.DealUtils;
import com.dalsario.binge.util.Util_ui;
import com.dalsario.commonlibrary.basicsUtil.LogUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

public class Myfoodies_main extends BaseFragment {
	View rootView, bottomBar;
	private View emptyView;
	ImageView guideImage;
	String tag = Myfoodies_main.class.getSimpleName();
	View followerTab, followingTab;
	private ListView listView;
	private View searchHeaderView;
	EditText searchEdit;
	Button clearButton;
	private ImageView searchIcon;
	FoodiesListAdpter adapter;
	private String uid;
	String searchText;
	boolean isSearching = false;
	/**
	 * Read from shared preferences in initViews; false means the first visit, which shows the
	 * guide image instead of the progress bar in onCreateView.
	 */
	boolean hasEnteredBefore;
	/**
	 * Guards the one-time work in onCreateView (receiver registration, cache read, network load),
	 * so a recreated view only redraws from the existing result.
	 */
	boolean viewCreated;
	/**
	 * Selected tab: 0 shows the following list, any other value the follower list; the same test
	 * is used in updateListView and for the tab backgrounds.
	 */
	int currentPage;
	/**
	 * Starts the background request with the same parameter values that onCreateView uses for the
	 * cache lookup; nothing is returned here, and the reply is expected on the
	 * getuserfollowingfollower action that resultReceiver is registered for.
	 */
	final void loadFollowList () {
		Intent myIntent = new Intent(BellaTixApplication.getInstance().getContext(), BackgroundWebIntentService.class);
    	myIntent.putExtra("api", "getuserfollowingfollower");
		myIntent.putExtra("uid", uid);
		myIntent.putExtra("newestFollowerID", "-1");
		myIntent.putExtra("newestFollowingID", "-1");
		myIntent.putExtra("maxToGet", "-1");
		myIntent.putExtra("tokenReq", true);
		BellaTixApplication.getInstance().getContext().startService(myIntent);
	}
	/**
	 * Last parsed server reply; null until the cache or the service delivers one, and both the
	 * list and the search depend on it.
	 */
	private ResultData$getuserfollowingfollowerResult result;
	private ArrayList<ContentData$followUser> users;
	/**
	 * List currently backing the adapter outside search mode; it is the same list object as the
	 * one inside result, not a copy.
	 */
	private ArrayList<ContentData$followUser> shownUsers;
	/**
	 * Registered only once per fragment instance in onCreateView and unregistered in onDestroy, so
	 * it outlives view recreation.
	 */
	private BroadcastReceiver resultReceiver = new FollowRefreshReceiver(this);

	private View.OnTouchListener touchListener = new FoodiesTouchListener(this);
	
	private View.OnClickListener clickListener = new FoodiesClickListener(this);
	
	// Tab 0 filters the followed users, any other tab the followers
	void filterUsers(int currentTab){
		// A blank query or a reply that has not arrived leaves the current adapter in place.
		String str = searchEdit.getText().toString();
		if ((str.trim().length() == 0) || (result == null))
			return;

		if (currentTab == 0) {
			users = result.iFollowingList;
		} else {
			users = result.iFollowerList;
		}

		ArrayList<ContentData$followUser> newUsers = new ArrayList<ContentData$followUser>();
		for (int i = 0; i < users.size(); i++) {
			ContentData$followUser user = users.get(i);
			// The match is a case-sensitive substring test, so the query "an" matches "Dan" but
			// not "ANN".
			if(user.iUserName.contains(str)){
				newUsers.add(user);
			}
		}
		// Kept in the adapter field so that updateListView can reattach this filtered adapter
		// while isSearchMode is true.
		adapter = new FoodiesListAdpter(newUsers, this);
		listView.setAdapter(adapter);
	}
	
	/**
	 * Called for both cached and fresh JSON; the parsed reply replaces result completely before
	 * the list is redrawn.
	 */
	void handleResult (String jsonString) {
		setProgressbarVisibility(false);
		
		Gson gson = new Gson();
		result = gson.fromJson(jsonString, ResultData$getuserfollowingfollowerResult.class);

		LogUtils.d(tag, "currentPage == " + currentPage);
		LogUtils.d(tag, "jsonString == " + jsonString);
		updateListView ();
	}
	
	/**
	 * Set by serchEditStr; while it is true, updateListView keeps the filtered adapter instead of
	 * rebuilding from result.
	 */
	boolean isSearchMode = false;
	final void updateListView () {
		// Restores the search field and the clear button after the view was rebuilt, and reuses
		// the filtered adapter without consulting result.
		if(isSearchMode){
			searchEdit.setText(searchText);
			clearButton.setVisibility(View.VISIBLE);
			listView.setAdapter(adapter);
			return;
		}
		if (result != null) {
			searchEdit.setEnabled(true);
			// Picks the list for the visible tab; the empty view appears when that list is null or
			// has no entries.
			if (currentPage == 0) {
				shownUsers = result.iFollowingList;
			} else {
				shownUsers = result.iFollowerList;
			}
			
			if (shownUsers == null || shownUsers.size() == 0) {
				emptyView.setVisibility(View.VISIBLE);
			} else {
				emptyView.setVisibility(View.GONE);
			}
		} else {
			// With no reply yet the list is empty and searching is disabled until data arrives.
			shownUsers = new ArrayList<ContentData$followUser>();
			searchEdit.setEnabled(false);			
		}
		
		adapter = new FoodiesListAdpter(shownUsers, this);
		listView.setAdapter(adapter);
	}
	
	private void initViews() {
		commonUtil.setBackgroundBitmapRepeat(rootView, R.drawable.seemless_bmp_new);
		
		int bottomBarWidth = screen_w;
		// Heights keep the artwork ratio 35:320 of the width, with integer division: at screen_w
		// 640 the bar is 640 by 70.
		int bottomBarHeight = bottomBarWidth * 35 / 320;
		
		View topTab = rootView.findViewById(R.id.topTab);
		commonUtil.setBackgroundBitmap(topTab, R.drawable.topbar_tab);
		Util_ui.getInstance().modifyViewWidthHeight(topTab, bottomBarWidth, bottomBarHeight);
		bottomBar = rootView.findViewById(R.id.bottomSection);
		int bottomWidth = screen_w ;
		int bottomHeight = bottomWidth * 42 / 320;
		Util_ui.getInstance().modifyViewWidthHeight(bottomBar, bottomWidth, bottomHeight);
		
		// Tab buttons are 35/42 of the bar height and 66:35 wide: 70*35/42 = 58 high, 58*66/35 =
		// 109 wide.
		int topTabButtonHeight = bottomBarHeight * 35 / 42;
		int topTabButtonWidth = topTabButtonHeight * 66 / 35;
		followerTab = rootView.findViewById(R.id.followerTab);
		followingTab = rootView.findViewById(R.id.followingTab);
		
		Util_ui.getInstance().modifyViewWidthHeight(followerTab, topTabButtonWidth, topTabButtonHeight);
		Util_ui.getInstance().modifyViewWidthHeight(followingTab, topTabButtonWidth, topTabButtonHeight);
		int marginTop = screen_w * 2 / 320;
		// Width left after three button slots and a 28/320 inset, split into fifths: 640 - 327 -
		// 56 = 257, so sideMargin is 51.
		int remainingWidth = screen_w - topTabButtonWidth * 3 - screen_w * 28 / 320;
		int sideMargin = remainingWidth / 5;
		Util_ui.getInstance().modifyViewMargin(followingTab, sideMargin, -1, marginTop, -1);
		followerTab.setOnClickListener(clickListener);
		followingTab.setOnClickListener(clickListener);

		int leftButtonWidth = topTabButtonHeight * 54 / 35;
		int leftButtonMargin = screen_w * 11 / 320;
		Button searchButton = (Button) rootView.findViewById(R.id.searchButton);
		Util_ui.getInstance().modifyViewWidthHeight(searchButton, leftButtonWidth, topTabButtonHeight);
		commonUtil.setBackgroundBitmap(searchButton, R.drawable.common_button);
		searchButton.setOnTouchListener(touchListener);
		searchButton.setOnClickListener(clickListener);
		Util_ui.getInstance().modifyViewMargin(searchButton, leftButtonMargin, -1, screen_w * 28 / 320, -1);
	
		View topTabSection = rootView.findViewById(R.id.topTabSection);
		int topTabSectionHeight = bottomBarWidth * 35 / 320;
		Util_ui.getInstance().modifyViewWidthHeight(topTabSection, bottomBarWidth, topTabSectionHeight);
		
		int topTabIconWidth = screen_w * 16 / 320;
		int topTabIconHeight = screen_w * 16 / 320;
		
		// The three blocks are 92:35 of the button height: 58*92/35 = 152.
		int topTabWidth = topTabButtonHeight * 92 / 35;
		
		View scansBlock = rootView.findViewById(R.id.scansBlock);
		scansBlock.setBackgroundResource(R.drawable.block_following_and_follower);
		Util_ui.getInstance().modifyViewWidthHeight(scansBlock, topTabWidth, topTabButtonHeight);
		scansBlock.setOnClickListener(clickListener);
		
		ImageView scansIcon = (ImageView) rootView.findViewById(R.id.scansIcon);
		commonUtil.setBackgroundBitmap(scansIcon, R.drawable.common_scans_icon);
		Util_ui.getInstance().modifyViewWidthHeight(scansIcon, topTabIconWidth, topTabIconHeight);
		
		View timeBlock = rootView.findViewById(R.id.timeBlock);
		timeBlock.setBackgroundResource(R.drawable.block_following_and_follower);
		Util_ui.getInstance().modifyViewWidthHeight(timeBlock, topTabWidth, topTabButtonHeight);
		timeBlock.setOnClickListener(clickListener);
		
		ImageView timeIcon = (ImageView) rootView.findViewById(R.id.timeIcon);
		commonUtil.setBackgroundBitmap(timeIcon, R.drawable.common_time_icon);
		Util_ui.getInstance().modifyViewWidthHeight(timeIcon, topTabIconWidth, topTabIconHeight);
		
		View randomBlock = rootView.findViewById(R.id.randomBlock);
		randomBlock.setBackgroundResource(R.drawable.block_following_and_follower);
		Util_ui.getInstance().modifyViewWidthHeight(randomBlock, topTabWidth, topTabButtonHeight);
		randomBlock.setOnClickListener(clickListener);
		
		ImageView randomIcon = (ImageView) rootView.findViewById(R.id.randomIcon);
		commonUtil.setBackgroundBitmap(randomIcon, R.drawable.common_random_icon);
		Util_ui.getInstance().modifyViewWidthHeight(randomIcon, topTabIconWidth, topTabIconHeight);
		
		AutoResizeTextView scansText = (AutoResizeTextView) rootView.findViewById(R.id.scansText);
		AutoResizeTextView timeText = (AutoResizeTextView) rootView.findViewById(R.id.timeText);
		AutoResizeTextView randomText = (AutoResizeTextView) rootView.findViewById(R.id.randomText);
		scansText.setMinHeight(topTabIconHeight);
		timeText.setMinHeight(topTabIconHeight);
		randomText.setMinHeight(topTabIconHeight);
		

		int buttonWidth = topTabButtonHeight * 50 / 35;
		Button addButton = (Button) rootView.findViewById(R.id.addFoodies);
		commonUtil.setBackgroundBitmap(addButton, R.drawable.button_green);
		Util_ui.getInstance().modifyViewWidthHeight(addButton, buttonWidth, topTabButtonHeight);
		addButton.setOnClickListener(clickListener);
		addButton.setOnTouchListener(touchListener);
		int totalButtonWidth = topTabWidth * 3;
		// Space left after the three blocks and the add button, in fifths: (640 - 456 - 82) / 5 =
		// 20.
		int bottomSideMargin = (screen_w - totalButtonWidth - buttonWidth) / 5;
		
		Util_ui.getInstance().modifyViewMargin(scansBlock, bottomSideMargin, -1, bottomSideMargin, -1);
		Util_ui.getInstance().modifyViewMargin(randomBlock, bottomSideMargin, -1, bottomSideMargin, -1);
		Util_ui.getInstance().modifyViewMargin(addButton, -1, -1, bottomSideMargin, -1);
		
		listView = (ListView) rootView.findViewById(R.id.list);
		commonUtil.setBackgroundBitmap(listView, R.drawable.common_list_background);
		// A fully transparent selector, so tapped rows show no highlight.
		listView.setSelector(new ColorDrawable(0x00000000));
		
		searchIcon = (ImageView) searchHeaderView.findViewById(R.id.searIcnc);
		commonUtil.setBackgroundBitmap(searchIcon, R.drawable.common_search_icon);
		Util_ui.getInstance().adapterView(searchIcon, screen_w, -1, 96);
		
		searchEdit = (EditText) searchHeaderView.findViewById(R.id.searchEdit);
		searchEdit.setHint(getString(R.string.ADD_FOODIES_SEARCH_HINT));
		commonUtil.setBackgroundBitmap(searchEdit, R.drawable.common_search_background);
		// The field is 65% of the width with a 168:29 artwork ratio, computed in double and then
		// truncated: 640*0.65*29/168 = 71.8, giving 71.
		int searEditHeight = (int)(screen_w * 0.65 * 29 / 168);
		Util_ui.getInstance().modifyViewWidthHeight(searchEdit, (int)(screen_w * 0.65), searEditHeight);
		Util_ui.getInstance().modifyViewMargin(searchEdit, -1, screen_w * 9 / 320, -1, -1);
				
		View clearView = searchHeaderView.findViewById(R.id.clearView);
		commonUtil.setBackgroundBitmap(clearView, R.drawable.common_serach_clear_icon);
		// The clear image keeps a 41:29 ratio to the field height: 71*41/29 = 100.
		int clearViewWidth = searEditHeight * 41 / 29;
		Util_ui.getInstance().modifyViewWidthHeight(clearView, clearViewWidth, -1);
		clearView.setOnClickListener(clickListener);
		
		ImageView arrowRight = (ImageView) rootView.findViewById(R.id.arroImgLeft);
		ImageView arrowLeft = (ImageView) rootView.findViewById(R.id.arroImgRight);
		commonUtil.setBackgroundBitmap(arrowLeft, R.drawable.follow_unlock_empty_arrow);
		commonUtil.setBackgroundBitmap(arrowRight, R.drawable.follow_unlock_empty_arrow);
		
		// The search header becomes list position 0, so positions reported by list listeners
		// include this header row.
		listView.addHeaderView(searchHeaderView);
		
		AutoResizeTextView followingText = (AutoResizeTextView) rootView.findViewById(R.id.followingText);
		AutoResizeTextView followerText = (AutoResizeTextView) rootView.findViewById(R.id.followerText);
		int textSizeForBottomPanel = Util_ui.getInstance().getTextSizeWithPix(43, screen_w);
		int textSizeForTopPanel = Util_ui.getInstance().getTextSizeWithPix(35, screen_w);
		scansText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeForTopPanel);
		timeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeForTopPanel);
		randomText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeForTopPanel);
		searchEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeForBottomPanel);
		if(Util_ui.getInstance().localeIsCN()){
			followingText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeForBottomPanel);
			followerText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeForBottomPanel);
		} else {
			followingText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeForTopPanel);
			followerText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeForTopPanel);
		}
		
		clearButton = (Button) rootView.findViewById(R.id.clearButton);
		clearButton.setOnClickListener(clickListener);
		commonUtil.setBackgroundBitmap(clearButton, R.drawable.add_msg_clear_background);
		Util_ui.getInstance().adapterView(clearButton, screen_w, 30, 30);
		// Reuses marginTop to center the 30/320-high clear button against the field: (71 - 60) / 2
		// = 5, added to the 9/320 top offset.
		marginTop = (searEditHeight - screen_w * 30 / 320) / 2;
		Util_ui.getInstance().modifyViewMargin(clearButton, -1, screen_w * 9 / 320 + marginTop, -1, -1);
		clearButton.setOnTouchListener(new SearchTouchListener(this));
		
		View horizontalSeporator = rootView.findViewById(R.id.horizontalSeporator);
		int separatorHeight = screen_w * 4 / 320;
		commonUtil.setBackgroundBitmap(horizontalSeporator, R.drawable.common_dotted_line);
		Util_ui.getInstance().adapterView(horizontalSeporator, screen_w, 320, 4);
		
		Util_ui.getInstance().modifyViewMargin(listView, 0, 0, 0, separatorHeight);
		
		guideImage = (ImageView)rootView.findViewById(R.id.addMsgGuide);
		
		// The flag is stored as soon as the guide is prepared, so the guide appears on the first
		// entry only, even if the user never taps it.
		hasEnteredBefore = StoreSharedPreferUtil.getBooleanHaveEnter(StoreSharedPreferUtil.MyFoodiesKey);
		if (!hasEnteredBefore) {
			if (Util_ui.getInstance().localeIsCN()) {
				commonUtil.setBackgroundBitmap(guideImage, R.drawable.addmsg_guide);
			} else {
				commonUtil.setBackgroundBitmap(guideImage, R.drawable.addmsg_guide_en);
			}
			guideImage.setOnClickListener(clickListener);
			StoreSharedPreferUtil.storeBooleanHaveEnter(StoreSharedPreferUtil.MyFoodiesKey);
		} else {
			guideImage.setVisibility(View.GONE);
		}
		
		listView.setOnScrollListener(scrollListener);	
	}
	
	toolbarConfigInterface toolbarConfig;
	
	private void initToolbar() {
			toolbarConfig.setNavBackground(R.drawable.common_head_bar);
			toolbarConfig.setMiddleText(getString(R.string.FOODIES));
			toolbarConfig.setMidImageView(R.drawable.addmsg_title);
			AutoResizeTextView leftButton = toolbarConfig.getLeftTvBtn();
			leftButton.setBackgroundResource(R.drawable.back_btn_normal);
			leftButton.setText(getString(R.string.BACK));
			leftButton.setOnClickListener(new FoodiesBackListener(this));
		
			toolbarConfig.getRightButton().setText(getString(R.string.FOODIES_ADD_BLOCK));
			toolbarConfig.getRightButton().setBackgroundResource(R.drawable.medium_button);
			toolbarConfig.getRightButton().setOnClickListener(new AddBlockClickListener(this));
			
			int cnTextSize = Util_ui.getInstance().getTextSizeWithPix(40, screen_w);
			int textSize = Util_ui.getInstance().localeIsCN() ? cnTextSize : Util_ui.getInstance().getTextSizeWithPix(36, screen_w);
			toolbarConfig.getRightButton().setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
	}
	
	/**
	 * Factory that passes the toolbar directly; when it is not used, onCreate falls back to the
	 * parent fragment.
	 */
	public static Myfoodies_main getInstance(toolbarConfigInterface toolbarConfig) {
		Myfoodies_main fragment = new Myfoodies_main();
		fragment.toolbarConfig = toolbarConfig;
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);	
		// Resets the tab and the one-time flag per fragment instance; the shown list starts empty
		// until a reply arrives.
		shownUsers = new ArrayList<ContentData$followUser>();
		currentPage = 0;
		viewCreated = false;
		// The fallback cast requires the parent fragment to implement toolbarConfigInterface, or a
		// ClassCastException is thrown here.
		if (toolbarConfig == null)
			toolbarConfig = (toolbarConfigInterface) getParentFragment();
	}

	@Override
	@SuppressLint("InflateParams")
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		commonUtil.getMemoryInfo("Myfoodies_main onCreateView");
		rootView     = inflater.inflate(R.layout.fragment_myfoodies, container, false);
		// Inflated without a parent because it is attached later through listView.addHeaderView in
		// initViews.
		searchHeaderView = inflater.inflate(R.layout.foodies_search_view, null);
		emptyView = rootView.findViewById(R.id.emptyView);
		int emptyViewWidth = screen_w *  286 / 320;
		int emptyViewHeight = screen_w * 239 / 320;
		Util_ui.getInstance().modifyViewWidthHeight(emptyView, emptyViewWidth, emptyViewHeight);
		emptyView.setPadding(0, screen_w * 40 / 320, 0, 0);
		commonUtil.setBackgroundBitmap(emptyView, R.drawable.empty_loading);
		
		View label = rootView.findViewById(R.id.emptyLabel);
		Util_ui.getInstance().adapterView(label, screen_w, 173, 64);
		if (Util_ui.getInstance().localeIsCN()) {
			commonUtil.setBackgroundBitmap(label, R.drawable.addmsg_followers_empty_label);
		} else {
			commonUtil.setBackgroundBitmap(label, R.drawable.addmsg_followers_empty_label_en);
		}
		
		Button actionButton = (Button) rootView.findViewById(R.id.actionButton);
		actionButton.setBackgroundResource(R.drawable.follow_find_btn);
		Util_ui.getInstance().adapterView(actionButton, screen_w, 81, 30);
		int marginLeft = screen_w * 35 / 320;
		int marginBottom = screen_w * -5 / 320;
		Util_ui.getInstance().modifyViewMargin(actionButton, marginLeft, -1, -1, marginBottom);
		
		// Must run before the code below: it assigns the tabs, listView, searchEdit and
		// hasEnteredBefore that are used next.
		initViews();
		
		if(currentPage == 0) {
			commonUtil.setBackgroundBitmap(followingTab, R.drawable.following_down);
			commonUtil.setBackgroundBitmap(followerTab, R.drawable.follower_up);
		} else {
			commonUtil.setBackgroundBitmap(followingTab, R.drawable.following_up);
			commonUtil.setBackgroundBitmap(followerTab, R.drawable.follower_down);
		}
		
		if(!viewCreated){
			IntentFilter intentFilter = new IntentFilter();					                             
			intentFilter.addAction("com.dalsario.binge.intentserviceApi_getuserfollowingfollower");
			intentFilter.addAction("com.dalsario.binge.intentserviceFollower_changed");
		 	  
			LocalBroadcastManager.getInstance(BellaTixApplication.getInstance().getContext()).registerReceiver(resultReceiver, intentFilter);
			
			// No progress bar on the first visit, because the guide image covers the screen then.
			if (hasEnteredBefore) {
				addprogressbar (rootView,R.id.foodiesList);
			}
			
			HashMap<String, String> paramsMap = new HashMap<String, String>();
			uid = sessionUtil.getSession().getMainLoginInfo().iLoginUid;
			paramsMap.put("uid", uid);
			paramsMap.put("newestFollowerID", "-1");
			paramsMap.put("newestFollowingID", "-1");
			paramsMap.put("maxToGet", "-1");
			// A cached reply is shown at once, and loadFollowList still runs afterwards so a newer
			// reply can replace it.
			String jsonString = iWebUtil.getCachedObjectDirect("getuserfollowingfollower", paramsMap, true);
			if (jsonString != null) {
				LogUtils.d(tag, "Reading existing cached result");
				handleResult(jsonString);
			}
			loadFollowList();
			viewCreated = true;
		} else {
			// Redisplays the reply already held in result, without registering the receiver or
			// loading again.
			updateListView ();
		}
		listView.setOnItemClickListener(new FollowItemClickListener(this));
		
		rootView.setOnClickListener(new KeyboardHideClickListener(this));
		
		searchEdit.setOnEditorActionListener(new FoodiesSearchEditorListener(this));
		initToolbar();
		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		LogUtils.i(tag, "onDestroy=====");
		// Pairs with the single registration in onCreateView and cancels any pending request from
		// iWebUtil.
		LocalBroadcastManager.getInstance(BellaTixApplication.getInstance().getContext()).unregisterReceiver(resultReceiver);
		if (iWebUtil != null) {
			iWebUtil.cancel();			
		}
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Looks the views up again from rootView so that each background bitmap set in initViews
		// and onCreateView can be recycled; the next onCreateView inflates fresh views.
		Button searchButton = (Button) rootView.findViewById(R.id.searchButton);
		View topPanel = rootView.findViewById(R.id.scansBlock);
		ImageView scansIcon = (ImageView) rootView.findViewById(R.id.scansIcon);
		View midPanel = rootView.findViewById(R.id.timeBlock);
		ImageView timeIcon = (ImageView) rootView.findViewById(R.id.timeIcon);
		Button addFoodies = (Button) rootView.findViewById(R.id.addFoodies);
		View topTab = rootView.findViewById(R.id.topTab);
		ImageView arrowRight = (ImageView) rootView.findViewById(R.id.arroImgLeft);
		ImageView arrowLeft = (ImageView) rootView.findViewById(R.id.arroImgRight);
		ImageView loadIcon = (ImageView) searchHeaderView.findViewById(R.id.searIcnc);
		View clearView =  searchHeaderView.findViewById(R.id.clearView);
		commonUtil.recycleViewBitmap(guideImage);
		commonUtil.recycleViewBitmap(topTab);
		commonUtil.recycleViewBitmap(listView);
		
		commonUtil.recycleViewBitmap(followingTab);
		commonUtil.recycleViewBitmap(followerTab);
		commonUtil.recycleViewBitmap(arrowRight);
		commonUtil.recycleViewBitmap(arrowLeft);
		
		commonUtil.recycleViewBitmap(searchButton);
		commonUtil.recycleViewBitmap(topPanel);
		commonUtil.recycleViewBitmap(scansIcon);
		commonUtil.recycleViewBitmap(midPanel);
		commonUtil.recycleViewBitmap(addFoodies);
		commonUtil.recycleViewBitmap(timeIcon);
		commonUtil.recycleViewBitmap(loadIcon);
		commonUtil.recycleViewBitmap(searchEdit);
		commonUtil.recycleViewBitmap(clearView);
		commonUtil.recycleViewBitmap(rootView.findViewById(R.id.clearButton));
		commonUtil.recycleViewBitmap(rootView.findViewById(R.id.horizontalSeporator));
		
		commonUtil.recycleViewBitmap(rootView);
		// rootView is cleaned up after its children, since the lookups above need it intact.
		commonUtil.cleanup(rootView);
		commonUtil.getMemoryInfo("Myfoodies_main onDestroy");
	}
	@Override
	public void onPause() {
		super.onPause();
		// Cancels the pending request and closes the keyboard whenever the screen leaves the
		// foreground.
		if (iWebUtil != null) {
			iWebUtil.cancel();			
		}
		commonUtil.hideOrShowKeyBoard(getContext(), false, searchEdit);
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}
	
 	private AbsListView.OnScrollListener scrollListener = new FoodiesScrollListener(this);
 	
 	protected void serchEditStr() {
 		commonUtil.hideOrShowKeyBoard(this.getActivity(), false, searchEdit);
		// No search runs before a reply exists or when the visible tab has no users.
		if (result == null || shownUsers == null || shownUsers.size() == 0) {
			return;
		}
		String str = searchEdit.getText().toString();
		str = DealUtils.getInstance().cleanString(str);
		if ((str.trim().length() == 0)) 
			return;
		// Search mode is entered only for a non-blank cleaned query; filterUsers then reads the
		// field text again.
		isSearchMode = true;
		clearButton.setVisibility(View.VISIBLE);
		filterUsers(currentPage);
	}
	
}
