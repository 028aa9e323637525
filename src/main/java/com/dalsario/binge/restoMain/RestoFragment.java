/*
 * Shows one restaurant's page: a photo pager, name, address and like count, then a switchable
 * content area with food, say-cheese photos, chalk comments, menu and deals (currentPage 0, 1, 2,
 * 3 and 4). loadData starts a getresto request through BackgroundWebIntentService, and
 * handleRestoResult parses that JSON into the shared lists. bindResto then lays out the sections,
 * builds the pager and calls refreshContent for the current page. Paging, photo uploads and chalk
 * posts come back through the webUtilCallback methods, which append to the same lists and
 * adapters. The isOwner flag switches every page between a row-limited preview and a full list
 * with the header slid away.
 */
package com.dalsario.binge.restoMain;
import com.dalsario.binge.api_util.ResultData$getSayCheeseResult;
import com.dalsario.binge.api_util.ResultData$getCommentsResult;
import com.dalsario.binge.api_util.ResultData$getrestofoodResult;
import com.dalsario.binge.api_util.ResultData$postsaycheesePicResult;
import com.dalsario.binge.adapter.CommentAdapter$CommentReplyInterface;
import com.dalsario.binge.api_util.ResultData$getrestoResult;
import com.dalsario.binge.api_util.ContentData$restoDeals;
import com.dalsario.binge.api_util.ContentData$comment;
import com.dalsario.binge.api_util.ContentData$sayCheese;
import com.dalsario.binge.api_util.ContentData$Food;
import com.dalsario.binge.api_util.ContentData$restoPicture;
import com.dalsario.binge.api_util.ContentData$Resto;
import com.dalsario.binge.api_util.ContentData$SubUser;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalsario.binge.Container.BaseFragment;
import com.dalsario.binge.Container.ModalActivityContainer;
import com.dalsario.binge.Container.toolbarConfigInterface;
import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.R;
import com.dalsario.binge.RootContainerActivity;
import com.dalsario.binge.adapter.CommentAdapter;
import com.dalsario.binge.adapter.MyPagerAdapter;
import com.dalsario.binge.api_util.BackgroundWebIntentService;
import com.dalsario.binge.api_util.ContentData;
import com.dalsario.binge.api_util.EmojiMapUtil;
import com.dalsario.binge.api_util.ErrorUtil;
import com.dalsario.binge.api_util.RestoContentData;
import com.dalsario.binge.api_util.RestoSessionUtil;
import com.dalsario.binge.api_util.ResultData;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.api_util.sessionUtil;
import com.dalsario.binge.api_util.webUtil;
import com.dalsario.binge.api_util.webUtil.webUtilCallback;
import com.dalsario.binge.camera.Camera_main;
import com.dalsario.binge.jdpush_receiver.PushNotificationReceiver;
import com.dalsario.binge.rhswhere.RHS_WteDealAdapter;
import com.dalsario.binge.sharetoken.HistoryUnit;
import com.dalsario.binge.sharetoken.ShareBundleUtil;
import com.dalsario.binge.sharetoken.StoreSharedPreferUtil;
import com.dalsario.binge.thirdpartylibrary.AutoResizeTextView;
import com.dalsario.binge.thirdpartylibrary.PinnedHeaderListView;
import com.dalsario.binge.util.LoadPicUtil;
import com.dalsario.binge.util.Util_ui;
import com.dalsario.binge.widget.BulrEffectView;
import com.dalsario.binge.widget.BulrEffectView.BulrEffectCallBack;
import com.dalsario.binge.widget.EdittextFragment;
import com.dalsario.binge.widget.MyEmojiconEditText;
import com.dalsario.binge.widget.PullToRefreshView;
import com.dalsario.binge.widget.QrShowDialog;
import com.dalsario.binge.widget.ReloadView;
import com.dalsario.binge.widget.RepostMainPage;
import com.dalsario.binge.widget.ShareView$shareViewCallBack;
import com.dalsario.binge.widget.Viewctrl;
import com.dalsario.commonlibrary.basicsUtil.LogUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The webUtilCallback methods receive results of requests sent through iWebUtil. The blur and
 * share-view callbacks keep the blur overlay in step with the slide-out share panel.
 */
public class RestoFragment extends BaseFragment implements webUtilCallback, BulrEffectCallBack, ShareView$shareViewCallBack {

	String logTag = RestoFragment.class.getSimpleName();

	/**
	 * Sent as the "maxtoget" extra of the getresto request.
	 */
	int maxFetchCount = 24;
	/**
	 * Number of chalk rows shown to a guest when comments exist; with fewer comments than this the
	 * load-more button stays hidden.
	 */
	private int chalkMaxItems = 10;
	/**
	 * Row limits passed to the food adapter: ownerMaxRows in full mode, guestMaxRows and
	 * guestMinRows in preview mode; guestMaxRows is also the menu preview's minimum row count.
	 */
	private int ownerMaxRows = 6;
	private int guestMaxRows = 4;
	private int guestMinRows = 5;
	/**
	 * Caps the menu preview at 20 items and the guest say-cheese grid's rows; food or cheese lists
	 * at or below this size never show the load-more button.
	 */
	private int previewLimit = 20;
	/**
	 * -1 when no arguments were given; 0 asks the server to look the place up from the argument
	 * fields; bindResto overwrites it with the server's id.
	 */
	private int restoId = -1;
	private int totalLike;
	/**
	 * Count of pager image views built so far; loadPictures resumes from here when it adds the
	 * next batch.
	 */
	int currentPicCount;
	/**
	 * Both stay -1 until the first result; 1 means liked or favourited and any other value is
	 * treated as not.
	 */
	int favouriteState = -1, likeState = -1;
	// isOwner is the full mode (header slid away, whole lists) that RestoAnimatorListener flips.
	boolean isOfficial, isInitialized, isOwner, chalkEnded, cheeseEnded,
			offlineAtStart, pendingChalkClick;
	/**
	 * isPaused makes bindResto do nothing once onDestroy has run; loadMoreFlag keeps the last
	 * value given to updateLoadMore so loadData can apply it again.
	 */
	private boolean isPaused, backToHome, foodsEnded, hasAdvert, loadMoreFlag;
	/**
	 * isNewAdapter is set in onDestroyView so the next loadPictures rebuilds every view it had;
	 * chalkNotifCleared keeps the chalk notification from being cleared more than once.
	 */
	private boolean isNewAdapter, chalkNotifCleared;
	boolean isLoading = false;
	/**
	 * 0 food, 1 say cheese, 2 chalk, 3 menu, 4 deals; refreshContent, updateLoadMore,
	 * updateTabColors and finishRefresh all branch on it.
	 */
	int currentPage = 0;
	/**
	 * Read from the "currentPage" argument and used only for official restos, where -1 falls back
	 * to the menu page.
	 */
	private int initialPage = -1;
	private int advertId;
	int picIndex = 0;
	private String advertTime, notificationId;
	/**
	 * Path of a picture waiting to be uploaded; onResume uploads it and postPicture clears it.
	 */
	String pendingPicPath;

	/**
	 * Entry for the signed-in user, built on the first like and put at the front of likeUsers on
	 * each later like.
	 */
	private ContentData$SubUser selfLikeUser;
	private webUtil.loginTokenInfo loginInfo;
	ContentData$Resto resto;

	Bundle arguments;
	toolbarConfigInterface toolbarConfig;
	/**
	 * Image URLs built alongside pagerViews by loadPictures, created on first use.
	 */
	ArrayList<String> imagePaths;
	private List<View> pagerViews;
	private ArrayList<ContentData$restoPicture> pictures;
	ArrayList<ContentData$SubUser> likeUsers;
	private ArrayList<RestoContentData.roCategoryMenu> menuCategories;
	/**
	 * Holds at most one unnamed category with the first previewLimit menu items, built in
	 * handleRestoResult.
	 */
	private ArrayList<RestoContentData.roCategoryMenu> previewCategories;
	ArrayList<ContentData$Food> foods;
	private ArrayList<ContentData$sayCheese> cheeses;
	private ArrayList<ContentData$comment> comments;
	private ArrayList<ContentData$restoDeals> deals;

	/**
	 * actionReceiver is registered with LocalBroadcastManager in onCreateView and removed in
	 * onDestroyView; connectivityReceiver is registered on the context in onCreate and removed in
	 * onDestroy, so each pair must stay with its lifecycle step.
	 */
	private BroadcastReceiver actionReceiver = new RestoActionReceiver(this);
	private BroadcastReceiver connectivityReceiver = new RestoConnectivityReceiver(
			this);

	int pendingOffset = 0;

	// views
	View rootView;
	private RestoLayoutListener layoutListener;
	View mainContentView;
	private View officialBar, emptyStateView,
			cheeseContainer, chalkInputBar, menuBarView;
	private View photoInfoBar, likeContainer, tabFood, tabCheese, tabChalk,
			tabDeals;
	View inputContainer, editContainer;
	private View bottomBar;
	Button addChalkBtn, loadMoreBtn, chalkPostBtn;
	private Button leftTabBtn, rightTabBtn, leftSectionBtn, rightSectionBtn;
	private ImageView callIconView, shareBtnView, badgeIcon;
	private ImageView emptyImageView, emptyIconView, favouriteView;
	private ArrayList<ImageView> tabIcons;
	private ArrayList<AutoResizeTextView> tabLabels;
	private AutoResizeTextView likeCountText, tabLabelFood;
	private TextView nameText, addressText;
	private GridView cheeseGrid;
	private PinnedHeaderListView pinnedListView;
	/**
	 * photoAreaHeight is the 16:9 photo height; sectionOffset is that plus the tab bar height and
	 * is how far the content slides up in full mode.
	 */
	private int photoAreaHeight, sectionOffset;
	/**
	 * handlerDelay is set to a fifth of animDuration when refreshContent first creates the
	 * handler.
	 */
	private int animDuration, handlerDelay, tabBarHeight;
	private Handler handler;

	PullToRefreshView mainPullRefresh, cheesePullRefresh;

	ReloadView reloadView;
	private MyPagerAdapter pagerAdapter;
	private RestoFoodListAdapter foodAdapter;
	RestoCheeseGridAdapter cheeseAdapter;
	RestChalkPinnedListAdapter chalkAdapter;
	private RestoMenuPageAdapter menuAdapter;
	RestoSlideView slideView;
	ViewPager photoPager;
	private QrShowDialog qrDialog;
	private String qrDialogStr;
	private RHS_WteDealAdapter dealsAdapter;
	/**
	 * Created on first use and cached, so they keep the offsets they were built with until
	 * resetAnimators clears them.
	 */
	private ObjectAnimator hideTopAnim, headerHideAnim, sectionHideAnim;
	private ObjectAnimator showTopAnim, headerShowAnim, sectionShowAnim;
	private Viewctrl topViewCtrl, headerViewCtrl, sectionViewCtrl;
	EdittextFragment editFragment;
	private BulrEffectView blurView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Reports the page-open analytics event once per fragment instance.
		commonUtil.MobclickAgentSend("navigation_openresto", null);

		// The data lists live as long as the fragment, so a view rebuilt after onDestroyView can
		// be bound again from them without a new request.
		pagerViews = new ArrayList<View>();
		pictures = new ArrayList<ContentData$restoPicture>();
		likeUsers = new ArrayList<ContentData$SubUser>();
		menuCategories = new ArrayList<RestoContentData.roCategoryMenu>();
		previewCategories = new ArrayList<RestoContentData.roCategoryMenu>();
		foods = new ArrayList<ContentData$Food>();
		cheeses = new ArrayList<ContentData$sayCheese>();
		comments = new ArrayList<ContentData$comment>();
		deals = new ArrayList<ContentData$restoDeals>();
		tabIcons = new ArrayList<ImageView>();
		tabLabels = new ArrayList<AutoResizeTextView>();
		currentPicCount = 0;
		isNewAdapter = false;

		// The factories set toolbarConfig; otherwise the parent fragment must implement
		// toolbarConfigInterface, since it is cast here.
		if (toolbarConfig == null) {
			toolbarConfig = (toolbarConfigInterface) getParentFragment();
		}

		// Keys "rid", "notiId", "rhs_back", "hasAdver" and "currentPage" are read here; loadData
		// reads the place-lookup keys later from the same bundle.
		if (getArguments() != null) {
			arguments = getArguments();
			backToHome = arguments.getBoolean("rhs_back", false);
			LogUtils.i(logTag, "isBackToHome==" + backToHome);
			restoId = arguments.getInt("rid");
			notificationId = arguments.getString("notiId");
			hasAdvert = getArguments().getBoolean("hasAdver", false);
			// The advert id and time are read only when the flag is set; newInstance sets it only
			// when adverTime is non-null.
			if (hasAdvert) {
				advertId = getArguments().getInt("adverId");
				advertTime = getArguments().getString("adverTime");
			}
			initialPage = getArguments().getInt("currentPage", -1);
		}

		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		// Registered on the fragment's context here and unregistered in onDestroy.
		getContext().registerReceiver(connectivityReceiver, intentFilter);
	}

	/**
	 * No arguments are set, so restoId keeps its default of -1 and onCreate reads nothing.
	 */
	public static RestoFragment getInstance(toolbarConfigInterface argument) {
		RestoFragment profileFragment = new RestoFragment();
		profileFragment.toolbarConfig = argument;
		return profileFragment;
	}

	/**
	 * The advert extras are written only when adverTime is non-null, so adver is ignored
	 * otherwise.
	 */
	public static RestoFragment newInstance(
			toolbarConfigInterface argument, int rid, int adver, String adverTime) {
		RestoFragment profileFragment = new RestoFragment();
		profileFragment.toolbarConfig = argument;
		Bundle args = new Bundle();
		args.putInt("rid", rid);
		if (adverTime != null) {
			args.putBoolean("hasAdver", true);
			args.putInt("adverId", adver);
			args.putString("adverTime", adverTime);
		}
		profileFragment.setArguments(args);
		return profileFragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		commonUtil.getMemoryInfo("RestoFragment onCreateView");
		// Steps here run in order: initViews must find slideView before loadData hides it, and the
		// receivers must be registered before loadData starts the request.
		rootView = inflater.inflate(R.layout.fragment_resto, container, false);
		commonUtil.setBackgroundBitmapRepeat(rootView,
				R.drawable.ic_rhs_background);
		officialBar = rootView.findViewById(R.id.rhs_darkBar);

		reloadView = (ReloadView) rootView
				.findViewById(R.id.rhs_reload);
		reloadView.setReloadInterface(new RestoReloadListener(this));

		Resources resources = getResources();
		animDuration = resources.getInteger(R.integer.rhs_icon_move);
		initViews();

		// Resize mode lets the chalk input bar move up above the soft keyboard.
		getActivity().getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

		// Records whether the network was down when the view was created.
		offlineAtStart = commonUtil.isNetworkAvailable(BellaTixApplication
				.getInstance().getContext()) ? false : true;

		// Removed again in onDestroyView.
		layoutListener = new RestoLayoutListener(this);
		rootView.getViewTreeObserver().addOnGlobalLayoutListener(
				layoutListener);

		// Local broadcast actions for the picture post, the getresto load and the favourite and
		// attention calls.
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.dalsario.binge.intentserviceResto.postrestopic");
		intentFilter.addAction("com.dalsario.binge.intentserviceApi_getresto");
		intentFilter.addAction("com.dalsario.binge.intentserviceApi_removefavourite");
		intentFilter.addAction("com.dalsario.binge.intentserviceApi_addfavourite");
		intentFilter.addAction("com.dalsario.binge.intentserviceApi_addrestoattention");
		intentFilter.addAction("com.dalsario.binge.intentserviceApi_removerestoattention");
		LocalBroadcastManager.getInstance(
				BellaTixApplication.getInstance().getContext()).registerReceiver(
				actionReceiver, intentFilter);
		// Stays hidden until setSectionLayout sizes the tab bar and shows it.
		officialBar.setVisibility(View.INVISIBLE);
		
		// Either starts the first request or, when data is already held, binds it straight away.
		loadData();
		setupToolbar(true);
		
		return rootView;
	}

	@SuppressLint("ClickableViewAccessibility")
	private void initViews() {
		blurView = (BulrEffectView) rootView.findViewById(R.id.rhs_blurView);
		blurView.iCallBack = this;
		Util_ui.getInstance().adapterView(blurView, (int)screen_w, 320, 0);
		
		slideView = (RestoSlideView) rootView.findViewById(R.id.rhs_slide);
		slideView.setOnTouchListener(new RestoTouchBlocker(this));
		int topMargin = Util_ui.getInstance().dip2px(10);

		ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) slideView.getLayoutParams();
		// Example: screen_w 640 gives 640*17/640 + 640*3/320 = 17 + 6 = 23 px of left margin.
		int leftMargin = screen_w * 17 / 640 + screen_w * 3 / 320;
		lp.setMargins(leftMargin, topMargin, 0, lp.bottomMargin);
		slideView.configureInitialLayout(lp, this, toolbarConfig);
		// The slide panel's post food / post photo / post cheese icons.
		slideView.findViewById(R.id.restofragment_postfood).setOnClickListener(clickListener);
		slideView.findViewById(R.id.restofragment_postrestopic).setOnClickListener(clickListener);
		slideView.findViewById(R.id.restofragment_postsaycheese).setOnClickListener(clickListener);
	}

	/**
	 * Called when a footer is pulled. If the current page's list has ended it only closes that
	 * footer; pages 3 and 4 close both footers and still schedule the task. Otherwise
	 * RestoLoadMoreTask runs 500 ms later and didFinishLoading closes the footer when results
	 * arrive.
	 */
	void finishRefresh(View view) {
		if(currentPage==0){
			if(foodsEnded){
				mainPullRefresh.onFooterRefreshComplete();
				return ;
			}
		}else if(currentPage==2){
			if(chalkEnded){
				mainPullRefresh.onFooterRefreshComplete();
				return ;
			}
		}else if(currentPage==1){
			if(cheeseEnded){
				cheesePullRefresh.onFooterRefreshComplete();
				return;
			}
		}else{
			mainPullRefresh.onFooterRefreshComplete();
			cheesePullRefresh.onFooterRefreshComplete();
		}
		view.postDelayed(new RestoLoadMoreTask(this), 500);
	}
	
	/**
	 * Parses a getresto JSON response, fills every list and binds the page.
	 */
	void handleRestoResult(String resultString) {
		Gson gson = new Gson();
		ResultData$getrestoResult restoResult = gson.fromJson(resultString, ResultData$getrestoResult.class);

		// When the id is known, a response for a different resto is dropped; with restoId 0 the
		// lookup result is accepted whatever its id.
		if (restoId != 0) {
			if (restoResult.iResto.iId != restoId ) {
				return;
			}
		}

		// Runs whenever isInitialized is false, which includes after refreshData, so each full
		// reload adds a history entry and may report the advert click again.
		if (!isInitialized) {
			StoreSharedPreferUtil.storeHistoryListData(new HistoryUnit(StoreSharedPreferUtil.History_RestoType, 
						restoResult.iResto.iId, restoResult.iResto.iRestoPicThumbURL, restoResult.iResto.iName, null, restoResult.iResto.iAddr ));
			if (hasAdvert) {
				HashMap<String, String> mDictionary = new HashMap<String, String>();
				mDictionary.put("type", "resto");
				mDictionary.put("advertId", advertId + "");
				commonUtil.MobclickAgentSend("clickOnAdvert", mDictionary);
			}
		}

		reloadView.setVisibility(View.GONE);

		isInitialized = true;
		resto = restoResult.iResto;
		favouriteState = restoResult.iIsFavourite;
		likeState = restoResult.iIsLike;
		totalLike = resto.iTotalLike;
		isOfficial = resto.iIsOfficial == 1 ? true : false;
		// Official restos open on the requested page or the menu page; others keep the current
		// page.
		if (isOfficial)
			currentPage = initialPage == -1 ? 3 : initialPage;

		// Each list is cleared first, so a null list in the response leaves that section empty
		// instead of showing old data.
		pictures.clear();
		if(restoResult.iAllRestoPicList!=null)
			pictures.addAll(restoResult.iAllRestoPicList);

		likeUsers.clear();
		if(restoResult.iRestoLikeUserList !=null)
			likeUsers.addAll(restoResult.iRestoLikeUserList);

		menuCategories.clear();
		previewCategories.clear();

		if(restoResult.iRestoMenu!=null){
			menuCategories.addAll(restoResult.iRestoMenu);
		}

		// Takes menu items category by category until 20 are collected. Example: categories of 12
		// and 15 items give all 12 from the first and 8 from the second; the inner loop stops at
		// 20 and the break skips the rest.
		ArrayList<RestoContentData.menuDetailItem> itemList = new ArrayList<RestoContentData.menuDetailItem>();
		for (int m=0; m<menuCategories.size(); m++) {
			for (int n=0; n<menuCategories.get(m).iMenuList.size() && itemList.size() < previewLimit; n++) {
				RestoContentData.menuDetailItem item = menuCategories.get(m).iMenuList.get(n);
				itemList.add(item);
			}
			if (itemList.size() == previewLimit)
				break;
		}

		// The preview adds only one category, holding just the item list, and only when any item
		// exists.
		if (itemList.size() > 0) {
			RestoContentData.roCategoryMenu menu = new RestoContentData().new roCategoryMenu();
			menu.iMenuList = itemList;
			previewCategories.add(menu);
		}

		foods.clear();
		if(restoResult.iRestoFoodList !=null)
			foods.addAll(restoResult.iRestoFoodList);

		cheeses.clear();
		if(restoResult.iRestoCheeseList != null) 
			cheeses.addAll(restoResult.iRestoCheeseList);

		comments.clear();
		if (restoResult.iRestoComment != null) {
			// Each comment is Base64-decoded and then has emoji cheat-sheet codes replaced, in
			// place, before it joins the list; the paging and posting paths in didFinishLoading do
			// the same.
			for (int n=0; n<restoResult.iRestoComment.size(); n++) {
				ContentData$comment comment = restoResult.iRestoComment.get(n);
				comment.iComment = EmojiMapUtil.replaceCheatSheetEmojis(commonUtil.base64decode(comment.iComment));
			}
			comments.addAll(restoResult.iRestoComment);
		}

		deals.clear();
		if(restoResult.iRestoDeal!=null)
			deals.addAll(restoResult.iRestoDeal);
		// bindResto does nothing while isPaused is set, leaving the lists filled for a later
		// loadData.
		bindResto();
	}

	/**
	 * With increment true it styles the nav bar and the left button. The mode part below runs on
	 * every call: full mode hides the back button and turns the right button into refresh.
	 */
	private void setupToolbar(boolean increment) {

		if(increment){
			toolbarConfig.setNavBackground(R.drawable.ic_rhsmain_navigationbar);
			// The "rhs_back" argument makes the left button an exit icon with no text instead of a
			// back button labelled with the list title.
			if (backToHome) {
				toolbarConfig.getLeftButton().setText(null);
				toolbarConfig.getLeftButton()
					.setBackgroundResource(R.drawable.ic_exit_moment);
			} else {
				toolbarConfig.getLeftButton().setText(
						R.string.lbs_title_list);
				toolbarConfig.getLeftButton()
					.setBackgroundResource(R.drawable.ic_backbtn);
			}
			Util_ui.getInstance().adapterView(toolbarConfig.getLeftButton(), (int)screen_w, 50, 30);
			toolbarConfig.setMidImageView(R.drawable.ic_rhsmain_binge_label);
			toolbarConfig.getLeftButton().setOnClickListener(
					new RestoBackClickListener(this));
		}

		if (isOwner) {
			toolbarConfig.getLeftButton().setVisibility(View.GONE);

			toolbarConfig.getRightButton().setVisibility(View.VISIBLE);
			toolbarConfig.getRightButton().setBackgroundResource(
					R.drawable.ic_refresh);
			Util_ui.getInstance().adapterView(toolbarConfig.getRightButton(),(int)screen_w, 36, 36);
			toolbarConfig.getRightButton().setOnClickListener(
					new RestoRefreshClickListener(this));
		} else {
			toolbarConfig.getLeftButton(). setVisibility(View.VISIBLE);

			// 只在登陆时隐藏
			if (!toolbarConfig.getRoot().isRestoLogin) {
				toolbarConfig.setFavourite((likeState == 1));
				if (!isInitialized)
					toolbarConfig.getRightButton().setVisibility(View.GONE);
				
				toolbarConfig.getRightButton().setOnClickListener(
						new RestoRightButtonListener(this));
			} else {
				toolbarConfig.getRightButton().setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Looks up and sizes the photo header, tab bar, lists and buttons; bindResto calls it on each
	 * bind and didFailWithError calls it when no bind has run yet.
	 */
	private void initSections() {
		mainContentView = rootView.findViewById(R.id.rhs_container);
		// sectionOffset is set by setSectionLayout, which bindResto calls after this, so full mode
		// uses the offset from the previous layout.
		if (isOwner) {
			Util_ui.getInstance().modifyViewMargin(mainContentView, -1, -sectionOffset, -1, -1);
		} else {
			Util_ui.getInstance().modifyViewMargin(mainContentView, -1, 0, -1, -1);
		}

		// Example: screen_w 720 gives a 405 px photo area.
		photoAreaHeight = screen_w * 9 / 16;
		View photoContainer =rootView.findViewById(R.id.rhs_photoContainer); 
		Util_ui.getInstance().modifyViewWidthHeight(photoContainer,
				(int)screen_w, photoAreaHeight );

		photoPager = (ViewPager) rootView.findViewById(R.id.rhs_photoPager);
		// A fresh pager adapter on each call, so bindResto refills the pager from scratch.
		pagerAdapter = new MyPagerAdapter();
		photoPager.setAdapter(pagerAdapter);
		photoPager.addOnPageChangeListener(pageChangeListener);
		
		photoInfoBar = rootView.findViewById(R.id.rhs_infoBar);
		Util_ui.getInstance().adapterView(photoInfoBar,
				(int)screen_w, -1, 50);
		commonUtil.setBackgroundBitmapRepeat(photoInfoBar, R.drawable.ic_rhsmain_topdegradation);

		ImageView infoPicIcon = (ImageView) rootView.findViewById(R.id.rhs_infoPic);
		Util_ui.getInstance().adapterView(infoPicIcon, (int)screen_w, 30,
				30);
		commonUtil.setBackgroundBitmap(infoPicIcon,
				R.drawable.ic_scaleicon);
		Util_ui.getInstance().modifyViewMargin(infoPicIcon, -1,
				-1, ((screen_w * 5) / 320), -1);

		nameText = (TextView) rootView
				.findViewById(R.id.rhs_nametxt);
		addressText = (TextView) rootView
				.findViewById(R.id.rhs_addresstxt);
		rootView.findViewById(R.id.rhs_addr_area)
				.setOnClickListener(clickListener);
		
		likeContainer = rootView.findViewById(R.id.rhs_like_area);
		commonUtil.setBackgroundBitmap(likeContainer,
				R.drawable.ic_rhsmain_likeboard);
		Util_ui.getInstance().adapterView(likeContainer, (int)screen_w, 36,
				38);

		likeCountText = (AutoResizeTextView) rootView
				.findViewById(R.id.rhs_like_count);
		Util_ui.getInstance().adapterView(likeCountText, 
				(int)screen_w, 27, -1);
		Util_ui.getInstance().modifyViewMargin(likeCountText, -1,
				(screen_w * 15 / 320), -1, -1);

		likeContainer.setOnClickListener(clickListener);
		likeCountText.setOnClickListener(clickListener);
		
		// 底部 sections
		tabFood = rootView.findViewById(R.id.rhs_tabFoodContainer);
		tabCheese = rootView.findViewById(R.id.rhs_tabCheeseContainer);
		tabChalk = rootView.findViewById(R.id.rhs_tabChalkContainer);
		tabDeals = rootView.findViewById(R.id.rhs_tabDealsContainer);

		ImageView iconFood = (ImageView) rootView.findViewById(R.id.rhs_tabFoodIcon);
		ImageView iconCheese = (ImageView) rootView.findViewById(R.id.rhs_tabCheeseIcon);
		ImageView iconChalk = (ImageView) rootView.findViewById(R.id.rhs_tabChalkIcon);
		ImageView iconDeals = (ImageView) rootView.findViewById(R.id.rhs_tabDealsIcon);

		commonUtil.setBackgroundBitmap(iconFood,
				R.drawable.ic_rhsbottom_food);
		commonUtil.setBackgroundBitmap(iconCheese,
				R.drawable.ic_rhsbottom_cheese);
		commonUtil.setBackgroundBitmap(iconChalk,
				R.drawable.ic_rhsbottom_chalk);
		commonUtil.setBackgroundBitmap(iconDeals,
				R.drawable.ic_rhsbottom_deals);

		// Kept in tab order food, cheese, chalk, deals; setSectionLayout walks both lists with one
		// index, so they must stay the same size.
		tabIcons.clear();
		tabIcons.add(iconFood);
		tabIcons.add(iconCheese);
		tabIcons.add(iconChalk);
		tabIcons.add(iconDeals);

		tabLabelFood = (AutoResizeTextView) rootView.findViewById(R.id.rhs_tabFoodText);
		AutoResizeTextView txtCheese = (AutoResizeTextView) rootView
				.findViewById(R.id.rhs_tabCheeseText);
		AutoResizeTextView txtChalk = (AutoResizeTextView) rootView
				.findViewById(R.id.rhs_tabChalkText);
		AutoResizeTextView txtDeals = (AutoResizeTextView) rootView
				.findViewById(R.id.rhs_tabDealsText);

		tabLabels.clear();
		tabLabels.add(tabLabelFood);
		tabLabels.add(txtCheese);
		tabLabels.add(txtChalk);
		tabLabels.add(txtDeals);

		// Example: screen_w 320 gives a 119 px wide, 28 px high bottom bar.
		int sectionWidth = screen_w * 119 / 320;
		tabBarHeight = screen_w * 28 / 320;
		bottomBar = rootView.findViewById(R.id.rhs_bottomBar);

		Util_ui.getInstance().modifyViewWidthHeight(bottomBar, sectionWidth, tabBarHeight);
		// The bottom bar starts pushed below the edge by its own height; animateHeader moves its
		// bottom margin between -tabBarHeight and 0.
		Util_ui.getInstance().modifyViewMargin(bottomBar, -1, -1, -1, -tabBarHeight);
		int hideHeight = screen_w * 27 / 320;
		leftTabBtn = (Button) rootView.findViewById(R.id.rhs_leftTabHide);
		rightTabBtn = (Button) rootView.findViewById(R.id.rhs_rightTabShow);
		Util_ui.getInstance().modifyViewWidthHeight(leftTabBtn, sectionWidth/2, hideHeight);
		Util_ui.getInstance().modifyViewWidthHeight(rightTabBtn, sectionWidth/2, hideHeight);

		rightTabBtn.setText(getString(R.string.rhs_show));
		leftTabBtn.setText(getString(R.string.rhs_hide));
		leftTabBtn.setOnClickListener(clickListener);
		rightTabBtn.setOnClickListener(clickListener);

		tabFood.setOnClickListener(clickListener);
		tabCheese.setOnClickListener(clickListener);
		tabChalk.setOnClickListener(clickListener);
		tabDeals.setOnClickListener(clickListener);

		menuBarView = rootView.findViewById(R.id.rhs_menuBar);
		Util_ui.getInstance().adapterView(menuBarView, (int)screen_w, -1, 38);
		commonUtil.setBackgroundBitmap(menuBarView, R.drawable.ic_rhsmain_labelboard);

		leftSectionBtn = (Button) rootView.findViewById(R.id.rhs_leftSectionBtn);
		rightSectionBtn = (Button) rootView.findViewById(R.id.rhs_rightSectionBtn);
		leftSectionBtn.setText(getString(R.string.rhs_show));
		rightSectionBtn.setText(getString(R.string.rhs_hide));
		
		Util_ui.getInstance().adapterView(leftSectionBtn, (int)screen_w, 66, 28);
		Util_ui.getInstance().adapterView(rightSectionBtn, (int)screen_w, 66, 28);

		leftSectionBtn.setOnClickListener(clickListener);
		rightSectionBtn.setOnClickListener(clickListener);
		
		mainPullRefresh = (PullToRefreshView) rootView
				.findViewById(R.id.rhs_pullfooterview);
		// Only footer load-more is used; pull-down refresh is turned off for both pull views.
		mainPullRefresh.setEnablePullTorefresh(false);
		mainPullRefresh.setEnablePullLoadMoreDataStatus(true);
		mainPullRefresh
				.setOnFooterRefreshListener(new RestoFooterRefreshListener(this));
		
		cheesePullRefresh = (PullToRefreshView) rootView.findViewById(R.id.rhs_pullfooterview2);
		cheesePullRefresh.setEnablePullTorefresh(false);
		cheesePullRefresh.setEnablePullLoadMoreDataStatus(true);
		cheesePullRefresh
				.setOnFooterRefreshListener(new RestoFooterRefreshRelayListener(this));
		
		pinnedListView = (PinnedHeaderListView) rootView.findViewById(R.id.rhs_pinnedlist);
		pinnedListView.setOnScrollListener(scrollListener);
		cheeseGrid = (GridView) rootView.findViewById(R.id.rhs_cheeseGrid);
		// The say-cheese grid shows four columns.
		cheeseGrid.setNumColumns(4);
		cheeseGrid.setOnScrollListener(scrollListener);
		
		cheeseContainer = rootView.findViewById(R.id.rhs_cheeseContainer);
		commonUtil.setBackgroundBitmapRepeat(cheeseContainer, R.drawable.ic_rhsbottom_backgroundboard);
		
		ImageView cheeseIcon = (ImageView) rootView.findViewById(R.id.rhs_cheeseIcon);
		commonUtil.setBackgroundBitmap(cheeseIcon, R.drawable.ic_rhsbottom_backgroundlogo);

		favouriteView = (ImageView) rootView.findViewById(R.id.rhs_btnFavourite);
		shareBtnView = (ImageView) rootView.findViewById(R.id.rhs_btnShare);
		callIconView = (ImageView) rootView.findViewById(R.id.rhs_btnCall);
		favouriteView.setOnClickListener(clickListener);
		shareBtnView.setOnClickListener(clickListener);
		callIconView.setOnClickListener(clickListener);

		loadMoreBtn = (Button) rootView.findViewById(R.id.rhs_loadmore);
		Util_ui.getInstance().adapterView(loadMoreBtn,
				(int)screen_w, 90, 30);
		loadMoreBtn.setPadding(-1, (screen_w * 2 / 320), -1, -1);
		loadMoreBtn.setBackgroundResource(R.drawable.ic_rhsmain_pageturnboard);
		loadMoreBtn.setText(R.string.rhs_loadingtxt);
		loadMoreBtn.setOnClickListener(clickListener);
		addChalkBtn = (Button) rootView.findViewById(R.id.rhs_addchalk);
		commonUtil.setBackgroundBitmap(addChalkBtn,
				R.drawable.ic_rhsmain_plus);
		Util_ui.getInstance().adapterView(addChalkBtn,(int)screen_w, 38, 38);
		Util_ui.getInstance().modifyViewMargin(addChalkBtn, -1, -1, ((screen_w * 15) / 320), ((screen_w * 30) / 320));
		addChalkBtn.setOnTouchListener(new RestoBackgroundTouchListener(this));
		addChalkBtn.setOnClickListener(clickListener);

		badgeIcon = (ImageView) rootView.findViewById(R.id.rhs_badge);
		Util_ui.getInstance().adapterView(badgeIcon, (int)screen_w, 51, 51);
		// The badge image depends on whether the locale is Chinese.
		if (Util_ui.getInstance().localeIsCN()) {
			commonUtil.setBackgroundBitmap(badgeIcon,
					R.drawable.ic_rhsmain_eareyicon);
		} else {
			commonUtil.setBackgroundBitmap(badgeIcon,
					R.drawable.ic_rhsmain_eareyicon_en);
		}

		emptyStateView = rootView.findViewById(R.id.rhs_nodataView);
		emptyIconView = (ImageView) rootView.findViewById(R.id.rhs_nodata_icon);
		commonUtil.setBackgroundBitmap(emptyIconView, R.drawable.ic_empty);
		Util_ui.getInstance().adapterView(emptyIconView, (int)screen_w, 286,
				239);
		emptyImageView = (ImageView) rootView
				.findViewById(R.id.rhs_nodata_img);
		emptyStateView.setOnClickListener(clickListener);
		// Item taps on the shared list go to RestoDealItemClickListener on every page that uses
		// it.
		pinnedListView.setOnItemClickListener(new RestoDealItemClickListener(this));
		
		cheeseGrid.setOnItemClickListener(new RestoSayCheeseItemClickListener(this));

		chalkInputBar = rootView.findViewById(R.id.rhs_chalkInputBar);
		chalkPostBtn = (Button) rootView.findViewById(R.id.rhs_btnPostChalk);
		Util_ui.getInstance().adapterView(chalkPostBtn, (int)screen_w, 250, 25);
		Util_ui.getInstance().modifyViewMargin(chalkPostBtn, -1, -1, -1,  (screen_w * 3 / 320));
		chalkPostBtn.setOnClickListener(clickListener);

		inputContainer = rootView.findViewById(R.id.rhs_inputContainer);
		inputContainer.setOnTouchListener(new RestoInputTouchListener(this));

		editContainer = rootView.findViewById(R.id.rhs_editContainer);
		// Added once per view, with editBackListener handling the back key from its text field;
		// the container stays hidden until chalk input opens.
		editFragment = EdittextFragment.getInstance(editBackListener);
		getChildFragmentManager().beginTransaction().add(R.id.rhs_editContainer, editFragment)
								.addToBackStack(null).commitAllowingStateLoss();
		editContainer.setVisibility(View.GONE);

		// 字体设置
		int likeCountTextSize = Util_ui.getInstance().getTextSizeWithPix(42, (int)screen_w);
		int primaryTextSize = Util_ui.getInstance().getTextSizeWithPix(38, (int)screen_w);
		// primaryTextSize and smallTextSize come from the same 38 base, so both groups get one
		// size.
		int smallTextSize = Util_ui.getInstance().getTextSizeWithPix(38, (int)screen_w);
		leftSectionBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, likeCountTextSize);
		rightSectionBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, likeCountTextSize);
		loadMoreBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, likeCountTextSize);
		chalkPostBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, likeCountTextSize);

		likeCountText.setTextSize(TypedValue.COMPLEX_UNIT_PX, primaryTextSize);
		nameText.setTextSize(TypedValue.COMPLEX_UNIT_PX, primaryTextSize);
		addressText.setTextSize(TypedValue.COMPLEX_UNIT_PX, primaryTextSize);
		rightTabBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, primaryTextSize);
		leftTabBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, primaryTextSize);

		tabLabelFood.setTextSize(TypedValue.COMPLEX_UNIT_PX, smallTextSize);			
		txtCheese.setTextSize(TypedValue.COMPLEX_UNIT_PX, smallTextSize);			
		txtChalk.setTextSize(TypedValue.COMPLEX_UNIT_PX, smallTextSize);			
		txtDeals.setTextSize(TypedValue.COMPLEX_UNIT_PX, smallTextSize);			
	}

	/**
	 * Opens the camera in "post_cheese" mode for this resto inside ModalActivityContainer; resto
	 * must already be loaded.
	 */
	final void openCamera() {
		Intent intent = new Intent(BellaTixApplication.getInstance().getContext(),
				ModalActivityContainer.class);
		intent.putExtra("contentFragment",
				"com.dalsario.binge.camera.Camera_main");
		String prop = "post_cheese";
		intent.putExtra("argument", Camera_main.initArgument(prop,
				resto.iId, resto.iName, resto.iAddr, false));
		startActivity(intent);

		// The fade transition is applied on API 11 and up unless animations are turned off
		// app-wide.
		if (android.os.Build.VERSION.SDK_INT >= 11 && !RootContainerActivity.removeActivityAnimation) {
			getActivity().overridePendingTransition(R.anim.fadein, R.anim.fadeout);
		}
	}

	/**
	 * Switches between preview and full mode by sliding mainContentView's top margin between 0 and
	 * -sectionOffset. The direction comes from the current isOwner value, and animatorListener,
	 * shared by both animators, flips the flag. It does nothing before a resto is loaded.
	 */
	final void jumpToOtherPage() {
		LogUtils.i(logTag, "jumptToOtherPage__currentPage===_"+ currentPage);
		mainPullRefresh.onFooterRefreshComplete();
		cheesePullRefresh.onFooterRefreshComplete();

		if (resto == null)
			return;

		if (topViewCtrl == null)
			topViewCtrl = new Viewctrl(mainContentView);

		if (isOwner) {
			if (showTopAnim == null) {
				showTopAnim = ObjectAnimator.ofInt(topViewCtrl, "TopMargin", -sectionOffset, 0);
				showTopAnim.setDuration(animDuration);
				showTopAnim.addListener(animatorListener);
			}
			showTopAnim.start();
		} else {
			if (hideTopAnim == null) {
				hideTopAnim = ObjectAnimator.ofInt(topViewCtrl, "TopMargin", 0, -sectionOffset);
				hideTopAnim.setDuration(animDuration);
				hideTopAnim.addListener(animatorListener);
			}
			hideTopAnim.start();
		}
	}

	/**
	 * Clearing headerViewCtrl and the header animators also makes animateHeader rebuild the
	 * section ones, because it recreates both pairs together.
	 */
	private void resetAnimators() {
		topViewCtrl = null;
		hideTopAnim = null;
		showTopAnim = null;
		headerViewCtrl = null;
		headerShowAnim = null;
		headerHideAnim = null;
	}

	private OnPageChangeListener pageChangeListener = new RestoPageChangeListener(
			this);

	private AbsListView.OnScrollListener scrollListener = new RestoListScrollListener(
			this);

	/**
	 * With no likes the like area is dimmed to alpha 100/255 (about 0.39) and cannot be tapped;
	 * otherwise it is fully opaque and opens the liker list.
	 */
	private void updateLikeState() {
		if (totalLike <= 0) {
			likeContainer.setClickable(false);
			likeCountText.setClickable(false);
			likeContainer.setAlpha(100 / 255f);
			likeCountText.setTextColor(Color.argb(100, 255, 255, 255));
		} else {
			likeContainer.setClickable(true);
			likeCountText.setClickable(true);
			likeContainer.setAlpha(1f);
			likeCountText.setTextColor(Color.WHITE);
		}
	}

	/**
	 * Clears new-chalk notifications only for a resto account viewing its own resto, and only once
	 * per fragment.
	 */
	private void clearChalkNotification() {
		if (!toolbarConfig.getRoot().isRestoLogin || chalkNotifCleared) return;
		if (resto.iId != RestoSessionUtil.getSession().getMainLoginInfo().iRid) return;

		chalkNotifCleared = true;
		PushNotificationReceiver.clearNotiIdsByType(BellaTixApplication.getInstance().getContext(), 
				RootContainerActivity.Resto_kNotifNumber_newChalk);
	}

	/**
	 * Adds photo views to the pager in batches of six from currentPicCount. After the view was
	 * rebuilt, isNewAdapter makes it redo everything from 0 up to the old count in one go.
	 * Example: 15 pictures and a count of 6 add indices 6 to 11 and set the count to 12.
	 */
	final void loadPictures() {
		LogUtils.i(logTag, "isNewAdapter===" + isNewAdapter);
		LogUtils.i(logTag, "currentPicCount===" + currentPicCount);
		
		int start, limit;	
		if (isNewAdapter) {
			start =0;
			limit = currentPicCount;
			isNewAdapter = false;
			if (imagePaths != null) imagePaths.clear();
		}
		else{
			start = currentPicCount;
			limit = currentPicCount+6;
		}

		if(start<pictures.size()){
			for(int i=start;i<pictures.size() && i<limit;i++){
				ImageView imageView = new ImageView(BellaTixApplication
						.getInstance().getContext());
				String resto_picUrl = pictures.get(i).iImagePath;
				// A path that is empty or 5 characters or fewer after trimming gets the default
				// drawable, fitted instead of cropped.
				if (!resto_picUrl.isEmpty() && resto_picUrl.trim().length() > 5) {
					imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
					LoadPicUtil.loadByUrl(this, resto_picUrl).into(imageView);
						
				} else {
					imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
					LoadPicUtil.loadByResourceId(this).load(R.drawable.defaultr)
							.into(imageView);
				}
				if (imagePaths == null) imagePaths = new ArrayList<String>();
				imagePaths.add(resto_picUrl);
				// The tag is the index into pictures, so the click listener can tell which photo
				// was tapped.
				imageView.setTag(Integer.valueOf(i));
				pagerViews.add(imageView);
			}
			// The count follows pagerViews, not the loop index, so it always equals the number of
			// views built.
			currentPicCount = pagerViews.size();
			LogUtils.i(logTag, "currentPicCount__________++"	+ currentPicCount);
			pagerAdapter.appendToList(pagerViews, true);
			pagerAdapter.notifyDataSetChanged();
			final Intent intent = new Intent(BellaTixApplication.getInstance().getContext(), ModalActivityContainer.class);
			intent.putExtra("contentFragment", "com.dalsario.binge.widget.CommonPhotoBrowser");
			LogUtils.i(logTag, "imvUris===" + imagePaths.size());
			
			// All views, old and new, get a fresh listener sharing one intent that opens
			// CommonPhotoBrowser.
			for(int i=0;i<pagerViews.size();i++){
				pagerViews.get(i).setOnClickListener(new RestoPhotoClickListener(this,intent));
			}
		}
	}

	/**
	 * Resets all four tab backgrounds and highlights the current one. Pages 0 and 3 both highlight
	 * the first tab and are told apart by swapping the colours and images of the show and hide
	 * buttons.
	 */
	private void updateTabColors() {
		commonUtil.setBackgroundBitmap(tabFood,
				R.drawable.ic_rhsbottom_selectpressxml);
		commonUtil.setBackgroundBitmap(tabCheese,
				R.drawable.ic_rhsbottom_selectpressxml);
		commonUtil.setBackgroundBitmap(tabChalk,
				R.drawable.ic_rhsbottom_selectpressxml);
		commonUtil.setBackgroundBitmap(tabDeals,
				R.drawable.ic_rhsbottom_selectpressxml);
		
		if (currentPage == 0) {
			commonUtil.setBackgroundBitmap(tabFood,
					R.drawable.ic_rhsbottom_backgroundpress);
			leftTabBtn.setTextColor(Color.parseColor("#FFFFFF"));	
			rightTabBtn.setTextColor(Color.parseColor("#FFDEC3"));
			rightSectionBtn.setTextColor(Color.parseColor("#FFFFFF"));
			leftSectionBtn.setTextColor(Color.parseColor("#FFDEC3"));
			
			commonUtil.setBackgroundBitmap(rightSectionBtn, R.drawable.ic_rhsmain_rightbutton);
			commonUtil.setBackgroundBitmap(leftSectionBtn, R.drawable.ic_rhsmain_lefttbutton);
		}else if(currentPage==3){
			commonUtil.setBackgroundBitmap(tabFood,
					R.drawable.ic_rhsbottom_backgroundpress);
			rightTabBtn.setTextColor(Color.parseColor("#FFFFFF"));	
			leftTabBtn.setTextColor(Color.parseColor("#FFDEC3"));
			leftSectionBtn.setTextColor(Color.parseColor("#FFFFFF"));
			rightSectionBtn.setTextColor(Color.parseColor("#FFDEC3"));
			
			commonUtil.setBackgroundBitmap(rightSectionBtn, R.drawable.ic_rhsmain_rightbuttonselect);
			commonUtil.setBackgroundBitmap(leftSectionBtn, R.drawable.ic_rhsmain_leftbuttonselect);
			
		}else if (currentPage == 1) {
			commonUtil.setBackgroundBitmap(tabCheese,
					R.drawable.ic_rhsbottom_backgroundpress);
		} else if (currentPage == 2) {
			commonUtil.setBackgroundBitmap(tabChalk,
					R.drawable.ic_rhsbottom_backgroundpress);
		} else if (currentPage == 4) {
			commonUtil.setBackgroundBitmap(tabDeals,
					R.drawable.ic_rhsbottom_backgroundpress);
		} 
	}

	/**
	 * Sets up the content area for currentPage. With isNew true it attaches the page's adapter to
	 * its view; otherwise it only notifies the adapter. It does nothing before a resto is loaded.
	 */
	final void refreshContent(boolean isNew) {

		if (resto == null)
			return;

		if (handler == null) {
			handler = new Handler();
			handlerDelay = (int) (animDuration * .2);
		}

		// Starts each page with the load-more button hidden; only the load-more flow shows it.
		updateLoadMore(false);

		if (currentPage == 0) {
			updateTabColors();
			cheeseContainer.setVisibility(View.GONE);
			pinnedListView.setBackgroundResource(0);
			pinnedListView.setPadding(0, 0, 0, 0);
			pinnedListView.setVisibility(View.VISIBLE);
			emptyStateView.setVisibility(View.GONE);
			addChalkBtn.setVisibility(View.GONE);
			chalkInputBar.setVisibility(View.GONE);

			pinnedListView.setPinHeaders(false);

			if (isOfficial) {
				// Official restos run RestoLoadRunnable after the short delay and use the dark
				// side-menu background.
				handler.postDelayed(new RestoLoadRunnable(this), handlerDelay);
				commonUtil.setBackgroundBitmap(bottomBar,
						R.drawable.ic_rhsbottom_darksidemenu);

				if (isOwner) {
					menuBarView.setVisibility(View.VISIBLE);
				} else {
					menuBarView.setVisibility(View.GONE);
				}
			}

			if (isOwner) {
				mainPullRefresh.setEnablePullLoadMoreDataStatus(true);
				
				commonUtil.MobclickAgentSend("restaurantpage_userFood", null);
				
				// Adapters are built once with the current list and reused, so later calls only
				// change their row limits.
				if (foodAdapter == null) {
					foodAdapter = new RestoFoodListAdapter(this);
					foodAdapter.appendToList(foods, true);
				}
				foodAdapter.setMaxMinNumRow(ownerMaxRows, -1);
			} else
			{	if (foodAdapter == null) {
					foodAdapter = new RestoFoodListAdapter(this);
					foodAdapter.appendToList(foods, true);
				}
				// Guests get capped rows and no footer load-more; owners get ownerMaxRows with -1
				// for the minimum and footer paging.
				foodAdapter.setMaxMinNumRow(guestMaxRows, guestMinRows);
				mainPullRefresh.setEnablePullLoadMoreDataStatus(false);
			}
			
			if (isNew) {
				pinnedListView.setAdapter(foodAdapter);
			} else {
				foodAdapter.notifyDataSetChanged();
			}
		} else if (currentPage == 1) {
			
			commonUtil.MobclickAgentSend("restaurantpage_saycheese", null);
			updateTabColors();
			cheeseContainer.setVisibility(View.VISIBLE);
			pinnedListView.setVisibility(View.GONE);
			addChalkBtn.setVisibility(View.GONE);
			chalkInputBar.setVisibility(View.GONE);
			menuBarView.setVisibility(View.GONE);

			pinnedListView.setPinHeaders(false);
			
			// The say-cheese page always runs RestoReloadRunnable after the delay, official or
			// not.
			handler.postDelayed(new RestoReloadRunnable(this), handlerDelay);
			if (isOwner){
				cheesePullRefresh.setEnablePullLoadMoreDataStatus(true);
				if(cheeseAdapter==null){
					cheeseAdapter = new RestoCheeseGridAdapter(this);
					cheeseAdapter.setData(cheeses);
				}
				// -1 lets the grid show every row in full mode; guests are limited to
				// previewLimit.
				cheeseAdapter.setLimitRow(-1);
			}
			else{
				cheesePullRefresh.setEnablePullLoadMoreDataStatus(false);
				if(cheeseAdapter==null){
					cheeseAdapter = new RestoCheeseGridAdapter(this);
					cheeseAdapter.setData(cheeses);
				}
				cheeseAdapter.setLimitRow(previewLimit);
			}
			if (isNew) {
				cheeseGrid.setAdapter(cheeseAdapter);
			} else {
				cheeseAdapter.notifyDataSetChanged();
			}
			
			// An empty cheese list shows the empty view with the no-search image at 226 by 82.
			if (cheeses.size() == 0) {
				emptyStateView.setVisibility(View.VISIBLE);
				emptyIconView.setVisibility(View.VISIBLE);

				emptyImageView.setVisibility(View.VISIBLE);
				Util_ui.getInstance().adapterView(emptyImageView, (int)screen_w,
						226, 82);
				commonUtil.setBackgroundBitmap(emptyImageView,
						R.drawable.ic_nosearch);
			} else {
				emptyStateView.setVisibility(View.GONE);
			}
			
		} else if (currentPage == 2) {
			
			commonUtil.MobclickAgentSend("restaurantpage_chalkboard", null);
			
			updateTabColors();
			cheeseContainer.setVisibility(View.GONE);
			pinnedListView.setBackgroundResource(R.drawable.ic_chalk_background);

			pinnedListView.setVisibility(View.VISIBLE);
			
			menuBarView.setVisibility(View.GONE);
			pinnedListView.setPinHeaders(false);

			// The chalk page always slides the bottom section bar away.
			animateHeader(false);
			
			// Only a guest viewing a non-empty chalk list keeps the 10-row cap; owners and guests
			// with no comments get -1.
			int max = chalkMaxItems;
			boolean emptyDefault = comments.size() == 0;

			if (isOwner) {
				mainPullRefresh.setEnablePullLoadMoreDataStatus(true);
				
				emptyStateView.setVisibility(View.GONE);
				chalkInputBar.setVisibility(View.VISIBLE);
				addChalkBtn.setVisibility(View.GONE);

				clearChalkNotification();

				// A chalk tap made before entering full mode is acted on once here by clicking the
				// post button, which opens the input.
				if (pendingChalkClick){
					pendingChalkClick = false;
					chalkPostBtn.performClick();
					max = -1;
				}else {
					max = -1;
				}
			} else {
				mainPullRefresh.setEnablePullLoadMoreDataStatus(false);
				chalkInputBar.setVisibility(View.GONE);
				addChalkBtn.setVisibility(View.VISIBLE);

				if (emptyDefault) {
					emptyStateView.setVisibility(View.VISIBLE);

					emptyIconView.setVisibility(View.GONE);
					emptyImageView.setVisibility(View.VISIBLE);
					Util_ui.getInstance().adapterView(emptyImageView, (int)screen_w,
							160, 50);

					if (Util_ui.getInstance().localeIsCN()) {
						commonUtil.setBackgroundBitmap(emptyImageView,
								R.drawable.ic_chalk);
						max = -1;
					} else {
						commonUtil.setBackgroundBitmap(emptyImageView,
								R.drawable.ic_chalk_en);
						max = -1;
					}
				} else {
					emptyStateView.setVisibility(View.GONE);
				}
			}

			// Created once with the first cap; the cap is reapplied on every call because the mode
			// may have changed.
			if (chalkAdapter == null) {
				chalkAdapter = new RestChalkPinnedListAdapter(this, max,
						replyCallback, restoId);
				chalkAdapter.appendToList(comments, true);
				chalkAdapter.setAdminRestoName(resto.iName);
			}
			chalkAdapter.setMaxItemCount(max);
			if (isNew) {
				pinnedListView.setAdapter(chalkAdapter);
			} else {
				chalkAdapter.notifyDataSetChanged();
			}
		} else if (currentPage == 3) {
			
			updateTabColors();
			pinnedListView.setBackgroundResource(0);
			pinnedListView.setPadding(0, 0, 0, 0);
			cheeseContainer.setVisibility(View.GONE);
			pinnedListView.setVisibility(View.VISIBLE);
			emptyStateView.setVisibility(View.GONE);
			addChalkBtn.setVisibility(View.GONE);
			chalkInputBar.setVisibility(View.GONE);
			// The menu page runs RestoLoadAltRunnable after the delay and uses the light side-menu
			// background.
			handler.postDelayed(new RestoLoadAltRunnable(this), handlerDelay);
			
			commonUtil.setBackgroundBitmap(bottomBar,
					R.drawable.ic_rhsbottom_lightsidemenu);
			mainPullRefresh.setEnablePullLoadMoreDataStatus(false);

			if (isOwner) {
				menuBarView.setVisibility(View.VISIBLE);
				
				commonUtil.MobclickAgentSend("restaurantpage_earetyMenu", null);
				
				// Full mode gives the adapter every menu category with pinned headers; preview
				// mode gives it the single preview category without headers.
				if (menuAdapter == null) {
					menuAdapter = new RestoMenuPageAdapter(this, menuCategories);
				} else {
					menuAdapter.appendToList(menuCategories, true);
				}
				menuAdapter.setMinNumRow(-1);
				menuAdapter.setShowHeader(true);
				pinnedListView.setPinHeaders(true);
			} else {
				menuBarView.setVisibility(View.GONE);

				if (menuAdapter == null) {
					menuAdapter = new RestoMenuPageAdapter(this, previewCategories);
				} else {
					menuAdapter.appendToList(previewCategories, true);
				}
				menuAdapter.setMinNumRow(guestMaxRows);
				menuAdapter.setShowHeader(false);
				pinnedListView.setPinHeaders(false);
			}
			// The menu adapter is notified on every call and attached to the list only when isNew.
			menuAdapter.notifyDataSetChanged();
			if (isNew) {
				pinnedListView.setAdapter(menuAdapter);
			}
		} else if (currentPage == 4) {

			updateTabColors();
			cheeseContainer.setVisibility(View.GONE);
			pinnedListView.setBackgroundResource(0);
			pinnedListView.setPadding(0, 0, 0, 0);

			pinnedListView.setVisibility(View.VISIBLE);
			addChalkBtn.setVisibility(View.GONE);
			chalkInputBar.setVisibility(View.GONE);
			menuBarView.setVisibility(View.GONE);

			pinnedListView.setPinHeaders(false);

			animateHeader(false);
			mainPullRefresh.setEnablePullLoadMoreDataStatus(false);
			
			// The deals adapter is built once but attached again on every visit to this page.
			if(dealsAdapter ==null){
				dealsAdapter = new RHS_WteDealAdapter(this, deals);
			}
			pinnedListView.setAdapter(dealsAdapter);
			if(deals.size()==0){
				emptyStateView.setVisibility(View.VISIBLE);
				emptyIconView.setVisibility(View.VISIBLE);
				
				emptyImageView.setVisibility(View.VISIBLE);
				Util_ui.getInstance().adapterView(emptyImageView, (int)screen_w,
						226, 82);
				commonUtil.setBackgroundBitmap(emptyImageView,
						R.drawable.ic_nosearch);
			}else{
				emptyStateView.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Before the first result it hides the panel, shows progress and starts the getresto request;
	 * the response reaches handleRestoResult. With data already held it binds again and restores
	 * the load-more state.
	 */
	final void loadData() {
		LogUtils.i(logTag, "_iIsInitialized____"
				+ isInitialized);

		if (!isInitialized) {
			// 执行网络请求，读取数据并加载
			slideView.setVisibility(View.GONE);

			addprogressbar(rootView, R.id.rhs_progress);

			String api = "getresto";
			Intent intent = new Intent(BellaTixApplication.getInstance().getContext(),
					BackgroundWebIntentService.class);
			intent.putExtra("api", api);
			
			// With restoId 0 the place is described by the argument fields; city is sent as the
			// stored town, a dash and the "city" argument.
			if (restoId == 0) {
				String town = StoreSharedPreferUtil.getCity(false);
				String city = town + "-" + arguments.getString("city");

				intent.putExtra("brid", arguments.getString("gid"));
				intent.putExtra("restoname", arguments.getString("restoname"));
				intent.putExtra("city", city);
				intent.putExtra("country", arguments.getString("country"));
				LogUtils.i(logTag, "town====" + town);
				intent.putExtra("town", town);
				intent.putExtra("postcode", arguments.getString("postcode"));

				intent.putExtra("lat", arguments.getString("lat"));
				intent.putExtra("lon", arguments.getString("lon"));
				intent.putExtra("phone", arguments.getString("phone"));
			} else {
				LogUtils.i(logTag, "********************" + restoId);
				intent.putExtra("rid", restoId + "");
			}

			intent.putExtra("maxtoget", maxFetchCount + "");
			if (notificationId != null) {
				intent.putExtra("notificationId", notificationId + "");
			}

			if (hasAdvert) {
				intent.putExtra("advertId", advertId + "");
				intent.putExtra("timestamp", advertTime);
			}

			// tokenReq tells the service whether the user is signed in.
			intent.putExtra("tokenReq", toolbarConfig.getRoot().isUserLogin);

			BellaTixApplication.getInstance().getContext().startService(intent);
		} else {
			bindResto();
			updateLoadMore(loadMoreFlag);
			LogUtils.i(logTag, "_reloadUsingResult____");
		}
	}

	/**
	 * Full mode never shows load-more. Otherwise it needs show and a list past the preview size.
	 * Example: a guest on the food page with 25 foods sees it, with 20 does not. Chalk needs at
	 * least chalkMaxItems comments and menu any category; deals never show it.
	 */
	final void updateLoadMore(boolean show) {
		loadMoreFlag = show;
		if (isOwner) {
			loadMoreBtn.setVisibility(View.GONE);
		} else if (currentPage == 0) {
			if(foods.size()<=0){
				loadMoreBtn.setVisibility(View.GONE);
			}else if(foods.size()<=previewLimit){
				loadMoreBtn.setVisibility(View.GONE);
			}else if (show) {
				loadMoreBtn.setVisibility(View.VISIBLE);
			} else {
				loadMoreBtn.setVisibility(View.GONE);
			}
		} else if (currentPage == 1) {
			if(cheeses.size()<=0){
				loadMoreBtn.setVisibility(View.GONE);
			}else if(cheeses.size()<=previewLimit){
				loadMoreBtn.setVisibility(View.GONE);
			}else if (show) {
				loadMoreBtn.setVisibility(View.VISIBLE);
			} else {
				loadMoreBtn.setVisibility(View.GONE);
			}
		} else if (currentPage == 2) {
			if (comments == null || comments.size() == 0) {
				loadMoreBtn.setVisibility(View.GONE);
			} else {
				int count = comments.size();
				if (count < chalkMaxItems) {
					loadMoreBtn.setVisibility(View.GONE);
				} else if (show) {
					loadMoreBtn.setVisibility(View.VISIBLE);
				} else {
					loadMoreBtn.setVisibility(View.GONE);
				}
			}
		} else if (currentPage == 3) {
			if(menuCategories.size()<=0){
				loadMoreBtn.setVisibility(View.GONE);
			}else if (show) {
				loadMoreBtn.setVisibility(View.VISIBLE);
			} else {
				loadMoreBtn.setVisibility(View.GONE);
			}
		}else if(currentPage==4){
			loadMoreBtn.setVisibility(View.GONE);
		}
	}

	/**
	 * Pushes the loaded data into the views: sections, share data, name and likes, favourite
	 * controls, the photo pager and the current page. initSections must run first because
	 * setSectionLayout and refreshContent use the views it looks up.
	 */
	private void bindResto() {

		if (isPaused) {
			LogUtils.d(logTag, "_isPause___" + isPaused);
			return;
		}

		if (!toolbarConfig.getRoot().isRestoLogin) {
			toolbarConfig.getRightButton().setVisibility(View.VISIBLE);
		}
		slideView.setVisibility(View.VISIBLE);

		initSections();
		// Hides the progress shown by loadData or postPicture.
		setProgressbarVisibility(false);

		if (resto != null) {
			slideView.setShareUser(resto.iId + "", 4, resto.iName, 1);
			Bundle kouLingData=ShareBundleUtil.getShareKouLingData(resto.iId + "", "R", resto.iName, 1);
			slideView.setShareKouLing(kouLingData);
			// The share bundle uses the first full picture when there is one, else null, next to
			// the thumbnail URL.
			String restoPicUri = pictures != null && pictures.size() > 0 ? pictures.get(0).iImagePath : null;
			Bundle mShareViewData=ShareBundleUtil.getShareViewBundleData(resto.iName, resto.iAddr, resto.iRestoPicThumbURL, restoPicUri, "http://app.example/share?op=resto&id="+resto.iId, 1);
			slideView.setShareBundleData(mShareViewData);

			toolbarConfig.setMiddleText(resto.iName);
			nameText.setText(resto.iName);
			addressText.setText(resto.iAddr);
			// Replaces the id with the server's, so a place looked up with 0 is matched by its
			// real id on later responses.
			restoId = resto.iId;
			likeCountText.setText(totalLike + "");

			updateLikeState();
			shareBtnView.setVisibility(View.VISIBLE);

			// Official restos get the badge and all four tabs; others get two half-width tabs and
			// have the bottom bar slid away.
			if (isOfficial) {
				badgeIcon.setVisibility(View.VISIBLE);
				tabLabelFood.setText(getString(R.string.rhs_tabhide));
				setSectionLayout(true);
			} else {
				tabLabelFood.setText(getString(R.string.rhs_chalk));
				animateHeader(false);
				badgeIcon.setVisibility(View.GONE);
				setSectionLayout(false);
			}
		}

		// Favourite and like controls show only outside a resto account.
		if (!toolbarConfig.getRoot().isRestoLogin) {
			toolbarConfig.setFavourite(likeState == 1);
			favouriteView.setVisibility(View.VISIBLE);
			slideView.setFavoriteBtnView(favouriteState);
			slideView.getFavoriteBtn()
					.setOnClickListener(new RestoFavouriteClickListener(this));
		} else {
			favouriteView.setVisibility(View.GONE);
		}
		
		pagerViews.clear();
		// With no pictures the pager shows one default image, and currentPicCount stays 0 so the
		// first upload builds from index 0.
		if (pictures == null || pictures.size() == 0) {
			ImageView imageView = new ImageView(BellaTixApplication.getInstance()
					.getContext());
			LoadPicUtil.loadByResourceId(this).load(R.drawable.defaultr).into(imageView);
			pagerViews.add(imageView);
			pagerAdapter.appendToList(pagerViews, true);
			pagerAdapter.notifyDataSetChanged();
		} else {
			 loadPictures();	
		}
		
		refreshContent(true);

		// In full mode the slide panel stays hidden.
		if (isOwner) {
			slideView.setVisibility(View.GONE);
		}
	}

	/**
	 * Sizes the tab bar for four or two tabs and sets sectionOffset. Example at screen_w 320:
	 * height 41, icons 13 high and 26*13/16 = 21 wide, labels 41 - 13 - 205/28 = 21 high; widths
	 * 80 with four tabs, 160 with two; offset 180 + 41 = 221.
	 */
	private void setSectionLayout(boolean official) {
		int iconMargin = screen_w * 5 / 320;
		if (official) {
			
			tabCheese.setVisibility(View.VISIBLE);
			tabDeals.setVisibility(View.VISIBLE);
			int menuWidth = (int) (screen_w / 4);
			int menuHeight = screen_w * 41 / 320;

			officialBar.setBackgroundResource(0);
			Util_ui.getInstance().modifyViewWidthHeight(officialBar, -1, menuHeight);

			Util_ui.getInstance().modifyViewWidthHeight(tabFood, menuWidth, menuHeight);
			Util_ui.getInstance().modifyViewWidthHeight(tabCheese, menuWidth, menuHeight);
			Util_ui.getInstance().modifyViewWidthHeight(tabChalk, menuWidth, menuHeight);
			Util_ui.getInstance().modifyViewWidthHeight(tabDeals, menuWidth, menuHeight);

			sectionOffset = photoAreaHeight + menuHeight;
			int iconHeight = menuHeight / 3;
			int iconWidth = 26 * iconHeight / 16;
			int textHeight = menuHeight - iconHeight - (5 * menuHeight / 28);

			// All four icons and labels are sized in both layouts, even the two hidden in the
			// two-tab layout.
			for (int m = 0; m < tabIcons.size(); m++) {
				Util_ui.getInstance().modifyViewWidthHeight(tabIcons.get(m), iconWidth, iconHeight);
				Util_ui.getInstance().modifyViewMargin(tabIcons.get(m), -1, iconMargin, -1,-1);

				Util_ui.getInstance().modifyViewWidthHeight(tabLabels.get(m), menuWidth, textHeight);
				Util_ui.getInstance().modifyViewMargin(tabLabels.get(m), -1,-1, -1, iconMargin);
			}
		} else {
			int menuHeight = screen_w * 41 / 320;
			Util_ui.getInstance().modifyViewWidthHeight(officialBar, -1, menuHeight);
			
			int menuWidth = (int) (screen_w / 2);
			tabCheese.setVisibility(View.GONE);
			tabDeals.setVisibility(View.GONE);

			commonUtil.setBackgroundBitmap(officialBar,
					R.drawable.ic_rhsbottom_halfdarkmenu);
			Util_ui.getInstance().modifyViewWidthHeight(tabFood, menuWidth, -1);
			Util_ui.getInstance().modifyViewWidthHeight(tabChalk, menuWidth, -1);

			sectionOffset = photoAreaHeight + menuHeight;

			int iconHeight = menuHeight / 3;
			int iconWidth = 26 * iconHeight / 16;
			int textHeight = menuHeight - iconHeight - (5 * menuHeight / 28);
			for (int m = 0; m < tabIcons.size(); m++) {

				Util_ui.getInstance().modifyViewWidthHeight(tabIcons.get(m), iconWidth, iconHeight);
				Util_ui.getInstance().modifyViewMargin(tabIcons.get(m), -1, iconMargin, -1,-1);

				Util_ui.getInstance().modifyViewWidthHeight(
						tabLabels.get(m), menuWidth, textHeight);
				Util_ui.getInstance().modifyViewMargin(tabLabels.get(m), -1,
						-1, -1, iconMargin);
			}
		}
		// Shown only now, after its size is final.
		officialBar.setVisibility(View.VISIBLE);
	}

	/**
	 * Uploads pendingPicPath as the single JPEG part "myPicture1" for this resto; the result comes
	 * back to didFinishLoading as "postrestopic". It needs both the arguments and a loaded resto,
	 * else shows a network error toast.
	 */
	private void postPicture() {

		commonUtil.MobclickAgentSend("restaurantpage_submitrestopic", null);

		if (arguments == null || resto == null) {
			commonUtil.showToast(R.string.net_error);
			return;
		}

		addprogressbar(rootView, R.id.rhs_progress);
		LogUtils.i(logTag, "postrestopic___");
		
		HashMap<String, String> postParameters = new HashMap<String, String>();
		postParameters.put("picCount", "1");
		
		ArrayList<webUtil.fileDataObject> dataParams = new ArrayList<webUtil.fileDataObject>();
		webUtil.fileDataObject object = new webUtil.fileDataObject("myPicture1", "image/jpeg", pendingPicPath);
		dataParams.add(object);
		postParameters.put("rid", restoId + "");

		// Only the fourth argument differs, depending on whether a user session is signed in.
		if (RestoSessionUtil.getSession().isUserLogin()) {
			iWebUtil.postToServer("postrestopic", postParameters, dataParams, "2", true,"", true, this);
		} else {
			iWebUtil.postToServer("postrestopic", postParameters,dataParams, "1", true, "", true, this);
		}

		// Cleared so the next onResume does not upload the same file again.
		pendingPicPath = null;
	}

	/**
	 * Slides the photo info bar and the bottom tab bar together: show brings the tab bar up from
	 * -tabBarHeight to 0 and lifts the info bar by tabBarHeight, hide reverses both. The tab bar's
	 * current margin is checked first, so calling it again in the same state does nothing.
	 */
	final void animateHeader(boolean show) {
		if (resto == null)
			return;

		if (headerViewCtrl == null) {
			headerViewCtrl = new Viewctrl(photoInfoBar);
			sectionViewCtrl = new Viewctrl(bottomBar);
		}

		if (show) {
			if (sectionViewCtrl.getBomMargin() != 0) {
				if (headerShowAnim == null) {
					headerShowAnim = ObjectAnimator.ofInt(headerViewCtrl, "BomMargin", 0, tabBarHeight);
					headerShowAnim.setDuration(animDuration);
					sectionShowAnim = ObjectAnimator.ofInt(sectionViewCtrl, "BomMargin", -tabBarHeight, 0);
					sectionShowAnim.setDuration(animDuration);
				}

				headerShowAnim.start();
				sectionShowAnim.start();
			}
		} else {
			if (sectionViewCtrl.getBomMargin() != -tabBarHeight) {
				if (headerHideAnim == null) {
					headerHideAnim = ObjectAnimator.ofInt(headerViewCtrl, "BomMargin", tabBarHeight, 0);
					headerHideAnim.setDuration(animDuration);
					sectionHideAnim = ObjectAnimator.ofInt(sectionViewCtrl, "BomMargin", 0 , -tabBarHeight);
					sectionHideAnim.setDuration(animDuration);
				}
				headerHideAnim.start();
				sectionHideAnim.start();
			}
		}
	}

	/**
	 * Closes the chalk editor, hides its containers, clears the hint and resets replyIndex to 0,
	 * the value it also gets after a chalk is posted.
	 */
	final void closeChalkInput() {
		editFragment.closeAll();
		editContainer.setVisibility(View.INVISIBLE);
		inputContainer.setVisibility(View.GONE);
		editFragment.setEdittextHinit(null);
		replyIndex = 0;
	}

	/**
	 * Needs a network and a signed-in user; otherwise it shows a toast and changes nothing. It
	 * flips the like and updates count, toolbar and liker list at once, before the addlike or
	 * removelike request.
	 */
	final void toggleLike(){
		boolean exceed;
		if (commonUtil.isNetworkAvailable(BellaTixApplication.getInstance().getContext())) {
			exceed= false;
		} else {
			exceed = true;
		}
		if (exceed) {
			commonUtil.showToast(R.string.noNetWorkConnect);
			return;
		}
		if(!BellaTixApplication.getInstance().getRootActivity( ).isUserLogin ){
			commonUtil.showToast(R.string.net_loginFirst);
			return;
		}

		if(likeState ==1){
			// The like area is refreshed only when the count crosses between 0 and 1. Example: 1
			// like removed leaves 0, which dims it.
			boolean needToShow = totalLike == 1;
			if (totalLike > 0)
				totalLike--;

			if (needToShow)
				updateLikeState();
			likeCountText.setText("" + totalLike);

			Intent intent = new Intent(BellaTixApplication.getInstance()
					.getContext(), BackgroundWebIntentService.class);
			intent.putExtra("api", "removelike");
			intent.putExtra("type", "2");
			intent.putExtra("refid", restoId + "");
			BellaTixApplication.getInstance().getContext().startService(intent);

			toolbarConfig.setFavourite(false);
			likeState = 0;
			if (loginInfo == null
					&& BellaTixApplication.getInstance().getRootActivity().isUserLogin)
				loginInfo = sessionUtil.getSession().getMainLoginInfo();

			// Removes the signed-in user's entries, matched by uid parsed from the session's login
			// uid.
			if (loginInfo != null) {
				for (int m = 0; m < likeUsers.size(); m++) {
					if (likeUsers.get(m).iUid == Integer
							.parseInt(loginInfo.iLoginUid)) {
						likeUsers.remove(m);
					}
				}
			}

		}else{
			boolean needToShow = totalLike == 0;
			totalLike++;
			likeCountText.setText("" + totalLike);
			
			if (needToShow)
				updateLikeState();

			Intent intent = new Intent(BellaTixApplication.getInstance()
					.getContext(), BackgroundWebIntentService.class);
			intent.putExtra("api", "addlike");
			intent.putExtra("type", "2");
			intent.putExtra("refid", restoId+ "");
			BellaTixApplication.getInstance().getContext().startService(intent);

			toolbarConfig.setFavourite(true);
			likeState = 1;

			if (loginInfo == null
					&& BellaTixApplication.getInstance().getRootActivity().isUserLogin)
				loginInfo = sessionUtil.getSession().getMainLoginInfo();

			if (loginInfo != null) {
				if (selfLikeUser == null) {
					selfLikeUser = new ContentData$SubUser(new ContentData());
					selfLikeUser.iUid = Integer.valueOf(loginInfo.iLoginUid);
					selfLikeUser.iUserAvatar = loginInfo.iLoginUserAvatar;
					selfLikeUser.iUserName = loginInfo.iLoginUsername;
				}
			}

			likeUsers.add(0, selfLikeUser);
		}
	}

	/**
	 * Same guards as toggleLike; the state flips and the slide panel's button updates without
	 * waiting for a reply. Removal sends the id as "refidArray" and adding sends it as "refid".
	 */
	final void toggleFavourite(){
		boolean exceed;
		if (commonUtil.isNetworkAvailable(BellaTixApplication.getInstance().getContext())) {
			exceed= false;
		} else {
			exceed = true;
		}
		if (exceed) {
			commonUtil.showToast(R.string.noNetWorkConnect);
			return;
		}
		if(!BellaTixApplication.getInstance().getRootActivity().isUserLogin){
			commonUtil.showToast(R.string.net_loginFirst);
			return;
		}
		if(favouriteState ==1){
			
			Intent intent = new Intent(BellaTixApplication.getInstance()
					.getContext(), BackgroundWebIntentService.class);
			intent.putExtra("api", "removefavourite");
			intent.putExtra("type", "2");
			intent.putExtra("refidArray", restoId+ "");
			BellaTixApplication.getInstance().getContext().startService(intent);

			favouriteState = 0;
			slideView.setFavoriteBtnView(favouriteState);

		}else{

			Intent intent = new Intent(BellaTixApplication.getInstance()
					.getContext(), BackgroundWebIntentService.class);
			intent.putExtra("api", "addfavourite");
			intent.putExtra("type", "2");
			intent.putExtra("refid", restoId + "");
			BellaTixApplication.getInstance().getContext().startService(intent);

			favouriteState = 1;
			slideView.setFavoriteBtnView(favouriteState);
		}
	}
	
	/**
	 * One listener serves every clickable view set up in this class and tells them apart by view
	 * id.
	 */
	private OnClickListener clickListener =  new RestoFragmentClickListener(this);

	int chalkPosition = -1;
	int chalkPosAnchor = -2;
	int replyIndex = 0;
	boolean manualToggle, isAnimating, atLastPage, noConnectivity, isSendingChalk;
	int refreshCounter, keyboardHeight;

	/**
	 * The chalk panel toggle is the same mode switch as jumpToOtherPage.
	 */
	final void toggleChalkPanel() {
		jumpToOtherPage();
	}

	final void setAnimating(boolean animating) {
		isAnimating = animating;
	}

	final void onChalkPanelClosing() {
		closeChalkInput();
	}

	/**
	 * Clearing the flag makes loadData send a new request, and handleRestoResult then treats its
	 * result as a first load.
	 */
	final void refreshData() {
		isInitialized = false;
		loadData();
	}
	private CommentAdapter$CommentReplyInterface replyCallback = new RestoCommentReplyListener(
			this);

	/**
	 * Shared by both top-margin animators started in jumpToOtherPage.
	 */
	private Animator.AnimatorListener animatorListener = new RestoAnimatorListener(this);

	/**
	 * Android recreates fragments through this public no-argument constructor, so it must stay.
	 */
	public RestoFragment() {
	}

	@Override
	public void onResume() {
		super.onResume();

		isPaused = false;
		// A picture chosen while the page was in the background is uploaded when it comes back.
		if (pendingPicPath != null) {
			postPicture();
		}
		
		// The key listener is set again on every resume on the current root view.
		getView().setOnKeyListener(new RestoKeyListener(this));
	}

	@Override
	public void onPause() {
		super.onPause();

		// Closes the soft keyboard so it does not stay open over the next screen.
		commonUtil.hideOrShowKeyBoard(BellaTixApplication.getInstance()
				.getContext(), false, rootView);

	}

	private MyEmojiconEditText.backPressListener editBackListener = new RestoCommentInputListener(
			this);

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		LogUtils.i(logTag, "onDestroyView");
		rootView.getViewTreeObserver().removeGlobalOnLayoutListener(layoutListener);
		slideView.recycleShareView();
		// The next loadPictures will rebuild all views up to the old count, since the pager views
		// belong to the destroyed view.
		isNewAdapter = true;
		if (qrDialog != null)
			qrDialog.recycleQrDialog();

		// Section views get bitmaps only after a bind, so they are recycled only once data was
		// shown; the root view is recycled either way.
		if (isInitialized) {
			resetAnimators();

			commonUtil.recycleViewBitmap(rootView.findViewById(R.id.rhs_nodata_icon));
			commonUtil.recycleViewBitmap(rootView.findViewById(R.id.rhs_nodata_img));
			commonUtil.recycleViewBitmap(rootView.findViewById(R.id.rhs_infoBar));
			commonUtil.recycleViewBitmap(rootView.findViewById(R.id.rhs_infoPic));
			commonUtil.recycleViewBitmap(rootView.findViewById(R.id.rhs_like_area));
			commonUtil.recycleViewBitmap(favouriteView);
			commonUtil.recycleViewBitmap(shareBtnView);
			commonUtil.recycleViewBitmap(rootView.findViewById(R.id.rhs_darkBar));
			commonUtil.recycleViewBitmap(tabFood);
			commonUtil.recycleViewBitmap(tabCheese);
			commonUtil.recycleViewBitmap(tabChalk);
			commonUtil.recycleViewBitmap(tabDeals);
			commonUtil.recycleViewBitmap(rootView.findViewById(R.id.rhs_tabFoodIcon));
			commonUtil.recycleViewBitmap(rootView.findViewById(R.id.rhs_tabCheeseIcon));
			commonUtil.recycleViewBitmap(rootView.findViewById(R.id.rhs_tabChalkIcon));
			commonUtil.recycleViewBitmap(rootView.findViewById(R.id.rhs_tabDealsIcon));
			commonUtil.recycleViewBitmap(rootView.findViewById(R.id.rhs_bottomBar));
			commonUtil.recycleViewBitmap(cheeseContainer);
			commonUtil.recycleViewBitmap(rootView.findViewById(R.id.rhs_cheeseIcon));
			commonUtil.recycleViewBitmap(rootView.findViewById(R.id.rhs_addchalk));
			commonUtil.recycleViewBitmap(rootView.findViewById(R.id.rhs_line2));
			
			commonUtil.recycleViewBitmap(rootView.findViewById(R.id.rhs_leftSectionBtn));
			commonUtil.recycleViewBitmap(rootView.findViewById(R.id.rhs_rightSectionBtn));
		}

		commonUtil.recycleViewBitmap(rootView);

		// Cancels uploads and paging calls that could still report to views being torn down.
		if (iWebUtil != null) {
			iWebUtil.cancel();
		}
		LocalBroadcastManager.getInstance(
				BellaTixApplication.getInstance().getContext()).unregisterReceiver(
				actionReceiver);

		commonUtil.cleanup(rootView);
		commonUtil.getMemoryInfo("RestoFragment onDestroyView");
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// From here on bindResto does nothing, so a late getresto result cannot touch the views.
		isPaused = true;
		getContext().unregisterReceiver(connectivityReceiver);
	}

	@Override
	public void repost() {
		// Needs a real id; -1 (none given) and 0 (not yet looked up) do nothing.
		if (restoId != -1 && restoId != 0) {
			Intent intent = new Intent(BellaTixApplication.getInstance()
					.getContext(), ModalActivityContainer.class);
			intent.putExtra("contentFragment",
					"com.dalsario.binge.widget.RepostMainPage");
			intent.putExtra("argument", RepostMainPage.initArgument(restoId, 4));
			startActivity(intent);

			if (android.os.Build.VERSION.SDK_INT >= 11 && !RootContainerActivity.removeActivityAnimation) {
				getActivity().overridePendingTransition(R.anim.slide_in_from_bottom,
						R.anim.fadeout);
			}
		}
	}

	/**
	 * The footer shows the user's own QR code and requires login. Otherwise the resto's code is
	 * shown, which needs a resto id. The dialog is rebuilt whenever the string differs from the
	 * one it was built with; otherwise the same dialog is shown again.
	 */
	@Override
	public void showMyQr(boolean sourceIsFooter) {
		String slideQrStr = null;
		if (sourceIsFooter) {
			if (!toolbarConfig.getRoot().isUserLogin) {
				commonUtil.showToast(R.string.net_loginFirst);
				return;
			}

			slideQrStr = "op=1&id="
					+ sessionUtil.getSession().getMainLoginInfo().iLoginUid
					+ "&type=3";
		} else {
			if (restoId == -1) {
				commonUtil.showToast(R.string.net_error);
				return;
			}
			slideQrStr = "op=1&id=" + restoId + "&type=2";
		}
		// The slide panel is closed before the QR dialog appears.
		slideView.showAnimation(false);
		if (qrDialog == null || !slideQrStr.equals(qrDialogStr)) {
			if (qrDialog != null)
				qrDialog.recycleQrDialog();
			qrDialog = new QrShowDialog(slideQrStr, BellaTixApplication
					.getInstance().getRootActivity(),
					this.getString(R.string.rhs_share_qr));
			qrDialogStr = slideQrStr;
		}

		qrDialog.showQrDialog();
	}

	@Override
	public void beginShowShareView() {
		// The blur overlay is stretched to full screen height while the share view shows and set
		// back to 0 height when it hides.
		RelativeLayout.LayoutParams blurParams = (RelativeLayout.LayoutParams) blurView.getLayoutParams();
		blurParams.height = screen_h;
		blurView.setLayoutParams(blurParams);
	}

	@Override
	public void didHideSlideShareView() {
		RelativeLayout.LayoutParams blurParams = (RelativeLayout.LayoutParams) blurView.getLayoutParams();
		blurParams.height = 0;
		blurView.setLayoutParams(blurParams);
	}

	/**
	 * Every callback first closes both footers and the progress bar, then parses the response by
	 * the interface name.
	 */
	@Override
	public void didFinishLoading(final String interfaceName,	final String responseString) {
		mainPullRefresh.onFooterRefreshComplete();
		cheesePullRefresh.onFooterRefreshComplete();
		setProgressbarVisibility(false);

		Gson gson = new Gson();
		LogUtils.i(logTag, "___aJSONString____" + responseString);
		
		if (interfaceName.equals("postrestopic")) {
			ResultData$postsaycheesePicResult postpicresult = gson
					.fromJson(responseString,
							ResultData$postsaycheesePicResult.class);
			if (postpicresult.iStatus == 0) {

				commonUtil.showToast(R.string.net_website_oncheese);

				// The first upload for a resto with no photos takes the thumbnail from the raw
				// returned path and swaps the default-image pager for a fresh adapter, so the
				// placeholder is dropped.
				if (pictures.size() == 0) {
					resto.iRestoPicThumbURL = postpicresult.iRestoImg.get(0).iImagePath;
					if (imagePaths != null)
						imagePaths.clear();

					pagerViews.clear();
					
					pagerAdapter = new MyPagerAdapter();
					photoPager.setAdapter(pagerAdapter);
					photoPager.addOnPageChangeListener(pageChangeListener);
				}

				// Each returned path is rewritten to the big image size before it joins pictures;
				// loadPictures then adds the new views.
				for(int i=0;i<postpicresult.iRestoImg.size();i++){
					String url =postpicresult.iRestoImg.get(i).iImagePath;
					postpicresult.iRestoImg.get(i).iImagePath= Util_ui.getInstance().transformUri(url, Util_ui.getInstance().bigUri);
				}
				
				pictures.addAll(postpicresult.iRestoImg);
				loadPictures();
				return;
			}
		}else if (interfaceName.equalsIgnoreCase("getrestofoods")) {
			
			ResultData$getrestofoodResult result = gson.fromJson(responseString,
					ResultData$getrestofoodResult.class);
			
			if (result.iStatus == 0) {
				
				// A page with foods is appended to both foods and the adapter; an empty or null
				// list sets foodsEnded, so finishRefresh stops asking.
				if(result.iRestoFoodList!=null && result.iRestoFoodList.size()>0){

					foods.addAll(result.iRestoFoodList);
					
					foodAdapter.appendToList(result.iRestoFoodList, false);
					foodAdapter.notifyDataSetChanged();
				}else {
					foodsEnded = true;
					commonUtil.showToast(getString(R.string.restoLoadMoreEnd));
				}
			}
		} else if (interfaceName.equalsIgnoreCase("getrestocomments")) {
			
			ResultData$getCommentsResult result = gson.fromJson(responseString,
					ResultData$getCommentsResult.class);
			// Only a null comment list ends chalk paging; a non-null list is decoded like the
			// first load and appended.
			if (result.iCommentList != null) {
				for (int n=0; n<result.iCommentList.size(); n++) {
					ContentData$comment comment = result.iCommentList.get(n);
					comment.iComment = EmojiMapUtil.replaceCheatSheetEmojis(commonUtil.base64decode(comment.iComment));
				}
				
				comments.addAll(result.iCommentList);
				chalkAdapter.appendToList(result.iCommentList, false);
				chalkAdapter.notifyDataSetChanged();

			}else {
				commonUtil.showToast(getString(R.string.restoLoadMoreEnd));
				chalkEnded = true;
			}

		}else if (interfaceName.equalsIgnoreCase("getsaycheesebyresto")){
			
			ResultData$getSayCheeseResult result= gson.fromJson(responseString, ResultData$getSayCheeseResult.class);
			// A null say-cheese list sets cheeseEnded; otherwise the page is appended to both the
			// list and the adapter.
			if(result.iSayCheeseList!=null){
				cheeses.addAll(result.iSayCheeseList);
				cheeseAdapter.appendToList(result.iSayCheeseList,false);
				cheeseAdapter.notifyDataSetChanged();
			}else{
				commonUtil.showToast(getString(R.string.restoLoadMoreEnd));
				cheeseEnded = true;
			}
		}else if (interfaceName.equals("postrestochalk")) {
			// The new chalk is the last comment in the response; it is decoded, put at the top and
			// the list scrolls to it, and the reply state is reset.
			replyIndex = 0;
			editFragment.setEdittextHinit(null);
			ResultData$getCommentsResult result = new Gson().fromJson(responseString, ResultData$getCommentsResult.class);
			ContentData$comment newReply = result.iCommentList.get(result.iCommentList.size() - 1);
			newReply.iComment = EmojiMapUtil.replaceCheatSheetEmojis(commonUtil.base64decode(newReply.iComment));
			chalkAdapter.appendToTopList(newReply, false);
			chalkAdapter.notifyDataSetChanged();
			pinnedListView.setSelection(0);
		} 
	}

	/**
	 * Shows the error dialog. A failure before the first result still lays out the two-tab bar so
	 * the header and tabs appear.
	 */
	@Override
	public void didFailWithError(final String interfaceName, final int errorCode, final int reason, final String errorString) {
		// Before the first bind the section views are not looked up yet.
		if (mainPullRefresh == null) {
			initSections();
		}
		mainPullRefresh.onFooterRefreshComplete();
		cheesePullRefresh.onFooterRefreshComplete();
		setProgressbarVisibility(false);
		ErrorUtil.showErrorDialog(errorCode, errorString);
		if (!isInitialized){
			setSectionLayout(false);
		}
	}
	
	@Override
	@SuppressLint("NewApi")
	public void slidPercent(float percent) {
		// On API 11 and up the blur fades with the slide, at most 0.7 alpha. Example: percent 0.5
		// gives 0.35. Older versions only stretch it to full height when percent is 0.
		if (android.os.Build.VERSION.SDK_INT >= 11) {
			if(percent==0){
				blurView.setAlpha(0.0f);
			}else {
				blurView.setAlpha(0.7f*percent);
			}
		}else {
			RelativeLayout.LayoutParams blurParams = (RelativeLayout.LayoutParams) blurView.getLayoutParams();
			if(percent==0){
				blurParams.height = screen_h;
				blurView.setLayoutParams(blurParams);
			}
		}
	}
	@Override
	public void tapOnBulrEffectView() {
		slideView.showAnimation(false);
	}
	@Override
	public void didProgress(int totalBytesWritten, int totalBytesExpectedToWrite) {
	}
}
