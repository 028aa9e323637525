/*
 * Home page fragment that shows one of three tabbed reward lists in a grid with an optional advert
 * unit, a collapsible search bar, the user's avatar, a loading animation, a one-time event dialog
 * and an app-update prompt. onCreate prepares the lists and registers local broadcast receivers.
 * onCreateView builds the views, and on first load it applies any cached
 * "newgetrecentlyuserandeateries" result and then starts a one-shot location fix. Server replies
 * arrive through the webUtilCallback methods: applyRecentData copies the lists into fields, and
 * refreshPage binds the list, type and advert of currentTabIndex to the grid adapter.
 * onDestroyView releases animators, the location client and view bitmaps, while onDestroy
 * unregisters the receivers and cancels web work.
 */
package com.dalsario.binge.rhshome;
import com.dalsario.binge.api_util.webUtil;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationClientOption.AMapLocationMode;
import com.amap.api.location.AMapLocationListener;
import com.dalsario.binge.R;
import com.dalsario.binge.Container.BaseFragment;
import com.dalsario.binge.Container.epxfragment;
import com.dalsario.binge.Container.toolbarConfigInterface;
import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.RootContainerActivity;
import com.dalsario.binge.api_util.ContentData$adverUnit;
import com.dalsario.binge.api_util.ContentData$reward;
import com.dalsario.binge.api_util.ErrorUtil;
import com.dalsario.binge.api_util.RestoSessionUtil;
import com.dalsario.binge.api_util.ResultData$getAllGiftResult;
import com.dalsario.binge.api_util.ResultData$getRecentDataResult;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.api_util.sessionUtil;
import com.dalsario.binge.api_util.webUtil.loginTokenInfo;
import com.dalsario.binge.api_util.webUtil.webUtilCallback;
import com.dalsario.binge.dealRoUserReply.UserRoSysn;
import com.dalsario.binge.rhssearch.RHS_HomeSearchPage;
import com.dalsario.binge.sharetoken.StoreSharedPreferUtil;
import com.dalsario.binge.thirdpartylibrary.AutoResizeTextView;
import com.dalsario.binge.util.LoadPicUtil;
import com.dalsario.binge.util.Util_ui;
import com.dalsario.binge.widget.PullToRefreshView;
import com.dalsario.binge.widget.ReloadView;
import com.dalsario.binge.widget.Viewctrl;
import com.dalsario.commonlibrary.basicsUtil.LogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Implements webUtilCallback so that every postToServer call passing this fragment reports back
 * through didFinishLoading or didFailWithError.
 */
public class RHS_HomePage extends BaseFragment implements webUtil.webUtilCallback
{
	toolbarConfigInterface toolbarConfig;
	
	String logTag=RHS_HomePage.class.getSimpleName();
	
	private View rootView,loadingView,headerView,tabBackgroundView;
	/**
	 * Static, so one reference is shared by all instances; it is assigned in each onCreateView and
	 * cleared in onDestroyView.
	 */
	public static  AutoResizeTextView memotyTv;
	
	/**
	 * Frame animation of the loading view; refreshPage does nothing while it is running, and
	 * stopLoadingAnimation(true) sets it back to null.
	 */
	public AnimationDrawable animationDrawable;
	
	private GridView gridView;
	private ImageView avatarView;
	private ArrayList<TextView> tabTextViews;
	/**
	 * fromCache is true while the shown data came from the cache, which stops refreshPage from
	 * storing the advert unit; finishLoadUi lets a recreated view rebind the kept lists instead of
	 * loading again; adverUpdated stops requestRecentData from repeating the advert slot check.
	 */
	private boolean fromCache,finishLoadUi,adverUpdated;
	/**
	 * The selected tab's label gets smallTextSize and the other two get bigTextSize (see
	 * updateTabTextSize).
	 */
	private float bigTextSize,smallTextSize;
	
	
	private RelativeLayout searchBar;
	EditText searchEditText;
	/**
	 * Starts true in the constructor; toggleSearch flips it when the bar opens or closes.
	 */
	boolean searchCollapsed;
	private Viewctrl viewCtrl;
	/**
	 * Both animators are built lazily in performAnimate and then reused; clearViewReferences drops
	 * them along with viewCtrl.
	 */
	private ObjectAnimator showAnimator,hideAnimator;
	
	ShowEventDialog eventDialog;
	
	ImageView clearButton;
	View searchOverlay;
	
	ReloadView reloadView;
	
	private webUtil.loginTokenInfo loginInfo;
	
	RHS_HomeGridAdapter gridAdapter;
	
	InputMethodManager inputMethodManager;
	
	/**
	 * Item count sent as "maxtoget"; onCreateView sets it to 4 rows times 3 columns, which is 12.
	 */
	private int maxToGet;
	/**
	 * currentType is the numeric id parsed from newTypes[currentTabIndex][0]; currentTabIndex
	 * ranges over 0 to 2 and selects the list, advert and type together.
	 */
	int currentType,currentTabIndex;
	/**
	 * Set from each server result; showEventDialogIfNeeded acts only when it equals 1.
	 */
	private int showEvent;
	int showEventButton;
	/**
	 * eventType becomes -1 when the result has an event but iShowEventButton is not 1.
	 */
	int eventType,eventReferenceId;
	private String eventImage;
	String eventReferenceURL;
	private AMapLocationListener locationListener;
	
	/**
	 * One list per tab, in the order of tab indexes 0, 1 and 2; applyRecentData refills them in
	 * place.
	 */
	private ArrayList<ContentData$reward> firstList,secondList,thirdList;
	private ArrayList<ContentData$adverUnit> adverList;
	/**
	 * One row per tab: column 0 holds the type id as a string and column 1 holds the tab label.
	 */
	private String[][] newTypes;
	ContentData$adverUnit currentAdverUnit;
	PullToRefreshView refreshView;
	
	private AMapLocationClient locationClient;
	
	AMapLocation lastLocation;
	
	protected BroadcastReceiver iLoginReceiver;
	private BroadcastReceiver homeToggleReceiver;
	
	private View.OnClickListener clickListener;
	
	private AdapterView.OnItemClickListener gridItemClickListener;
	
	/**
	 * Factory that keeps the given toolbar config; if it is null, onCreate falls back to the
	 * parent fragment.
	 */
	public static RHS_HomePage getInstance(toolbarConfigInterface toolbarConfig){
		RHS_HomePage fragmentInstance  = new RHS_HomePage();
		fragmentInstance.toolbarConfig=toolbarConfig;
		return fragmentInstance;
	}
	
	/**
	 * The state constants are final, so they must be assigned here; the listener and receiver
	 * objects created here all keep a reference to this fragment.
	 */
	public RHS_HomePage(){
		stateZero=0;
		stateOne=1;
		stateTwo=2;
		stateThree=3;
		stateFour=4;
		stateFive=5;
		searchCollapsed=true;
		iLoginReceiver=new LoginStateReceiver(this);
		homeToggleReceiver=new RightSideReceiver(this);
		clickListener=new HomeTabClickListener(this);
		locationListener=new LocationUpdateListener(this);
		gridItemClickListener=new HomeListItemClickListener(this);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		LogUtils.i(logTag, "____onCreate_______");
		
		// The cast throws ClassCastException if the parent fragment does not implement
		// toolbarConfigInterface, and it leaves the field null if there is no parent.
		if(toolbarConfig==null){
			toolbarConfig =(toolbarConfigInterface)getParentFragment();
		}
		
		firstList=new ArrayList<ContentData$reward>();
		secondList=new  ArrayList<ContentData$reward>();
		thirdList=new  ArrayList<ContentData$reward>();
		adverList=new ArrayList<ContentData$adverUnit>();
		tabTextViews=new ArrayList<TextView>();
		// The page opens on the middle tab.
		currentTabIndex=1;
		inputMethodManager=(InputMethodManager) BellaTixApplication.getInstance().getContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE); 
		
		// The receivers are registered here and unregistered in onDestroy, so they stay registered
		// while the view is destroyed and recreated.
		IntentFilter mapFilter=new IntentFilter();
		mapFilter.addAction("com.dalsario.binge.userLoginChanged");
		mapFilter.addAction("com.dalsario.binge.intentserviceRhs.showQR");
		mapFilter.addAction("com.dalsario.binge.updateprofileinfo");
		
		LocalBroadcastManager.getInstance(BellaTixApplication.getInstance().getContext()).registerReceiver(iLoginReceiver, mapFilter);
		LocalBroadcastManager.getInstance(BellaTixApplication.getInstance().getContext()).registerReceiver(homeToggleReceiver, 
				new IntentFilter("com.dalsario.binge.homepagetoggle"));
		
		UserRoSysn.getInstance().callWebUtiRo();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		LogUtils.i(logTag, "____onCreateView_______");
		
		// ADJUST_PAN makes the window pan rather than resize when the keyboard opens for the
		// search field.
		getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		rootView=inflater.inflate(R.layout.rhs_page_homeview_layout,container,false);
		commonUtil.setBackgroundBitmap(rootView, R.drawable.rhs_page_bg_pat);
		
		initViews();
		
		headerView.setOnClickListener(new HomeButtonListener(this));
		updateTabTextSize();
		
		reloadView=(ReloadView)rootView.findViewById(R.id.rhspagehome_reloadview);
		reloadView.setReloadInterface(new ReloadListener(this));
		
		refreshView=(PullToRefreshView)rootView.findViewById(R.id.rhshomepage_refreshview);
		refreshView.setEnablePullLoadMoreDataStatus(false);
		// Only logged here; the same screen_w/3 is passed to the adapter in refreshPage, e.g. 360
		// for a 1080 wide screen.
		int itemHeight=screen_w/3;
		int rowNum=4;
		
		maxToGet=rowNum*3;
		LogUtils.i(logTag, "item_h=="+itemHeight);
		LogUtils.i(logTag, "rowNum=="+rowNum);
		LogUtils.i(logTag, "maxtogetNum=="+maxToGet);
		
		loadingView=rootView.findViewById(R.id.rhshomepage_loading_layout);
		
		// On first load, cached data is shown at once if present, and a location fix is started in
		// any case; when the view is recreated after data has loaded, the kept lists are rebound
		// directly.
		if(!finishLoadUi)
		{
			showLoadingAnimation();
			
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("maxtoget", String.valueOf(maxToGet));
			params.put("city", StoreSharedPreferUtil.getRhsHomeLocation());
			// The cache lookup uses the same command and parameters as a request for the stored
			// city, and applyRecentData then stops the loading animation.
			String resultString = iWebUtil.getCachedObjectDirect("newgetrecentlyuserandeateries", params, false);
			if(resultString != null)
			{
				LogUtils.i(logTag, "Reading existing cached result");
				fromCache = true;
				Gson gson = new Gson();
				ResultData$getRecentDataResult result = gson.fromJson(resultString, ResultData$getRecentDataResult.class);
				applyRecentData(result);
			}
			startLocation();
		}else{
			LogUtils.i(logTag, "isFinishLoadUi=="+finishLoadUi);
			refreshPage();
			showEventDialogIfNeeded();
		}
		
		setLoginAvarImg();
		
		refreshView.setOnHeaderRefreshListener(new HeaderRefreshListener(this));
		
		// Style 8 is applied each time the view is created.
		if(toolbarConfig!=null){
			toolbarConfig.setToolbarStyle(8);
		}
		
		memotyTv=(AutoResizeTextView) rootView.findViewById(R.id.rhshomepage_memory_tv);
		// The memory label is hidden unless RootContainerActivity.visibleToolbarMemory is set.
		if(!RootContainerActivity.visibleToolbarMemory){
			memotyTv.setVisibility(View.GONE);
		}
		
		commonUtil.getMemoryInfo("rhs_home  onCreateView()");
		
		return rootView;
	}
	
	@SuppressLint("NewApi")
	private void initViews()
	{
		headerView=rootView.findViewById(R.id.rhshomepage_header);
		Util_ui.getInstance().adapterView(headerView, screen_w, 55, 56);
		commonUtil.setBackgroundBitmap(headerView, R.drawable.rhs_main_header);
		// Paddings are scaled from a 320 wide design using integer division, e.g. on a 1080 wide
		// screen: top 33, left 13, right 60, bottom 40.
		int paddingTop=screen_w*10/320;
		int paddingLeft=screen_w*4/320;
		int paddingRight=screen_w*18/320;
		int paddingBottom=screen_w*12/320;
		headerView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
		
		avatarView=(ImageView)rootView.findViewById(R.id.rhshomepage_avatar_imageview);
		
		ImageView searchIcon=(ImageView)rootView.findViewById(R.id.rhshomepage_search_icon_imageview);
		commonUtil.setBackgroundBitmap(searchIcon,R.drawable.magnifier_icon);
		Util_ui.getInstance().adapterView(searchIcon, screen_w, 64, 35);
		
		searchBar=(RelativeLayout)rootView.findViewById(R.id.rhshomepage_searchbar);
		Util_ui.getInstance().adapterView(searchBar, screen_w, 0, 36);
		
		searchOverlay=rootView.findViewById(R.id.rhshomepage_search_blankoverlay);
		
		searchEditText=(EditText)rootView.findViewById(R.id.rhshomepage_search_edittext);
		commonUtil.setBackgroundBitmap(searchEditText, R.drawable.rhs_page_search_bar_bg);
		Util_ui.getInstance().adapterView(searchEditText, screen_w, 210, 36);
		// The right padding scales 29 units of the 320 wide design, e.g. 97 on a 1080 wide screen.
		searchEditText.setPadding(0, 0, screen_w*29/320, 0);
		searchEditText.addTextChangedListener(new SearchTextWatcher(this));
		
		clearButton=(ImageView)rootView.findViewById(R.id.rhshomepage_search_clear_imageview);
		commonUtil.setBackgroundBitmap(clearButton, R.drawable.homepage_cancelbutton);
		Util_ui.getInstance().adapterView(clearButton, screen_w, 19, 19);
		Util_ui.getInstance().modifyViewMargin(clearButton, -1, -1, screen_w*5/320, -1);
		clearButton.setOnClickListener(clickListener);

		ImageView ibutton=(ImageView)rootView.findViewById(R.id.rhshomepage_action_button);
		commonUtil.setBackgroundBitmap(ibutton, R.drawable.rhs_main_search_button_icon);
		Util_ui.getInstance().adapterView(ibutton, screen_w, 36, 36);
		Util_ui.getInstance().modifyViewMargin(ibutton, -1, -1, screen_w*10/320, -1);
		ibutton.setOnClickListener(clickListener);
		
		View tabSettings=rootView.findViewById(R.id.rhshomepage_tab_settings);
		Util_ui.getInstance().adapterView(tabSettings, screen_w, 320, 42);
		commonUtil.setBackgroundBitmap(tabSettings, R.drawable.rhs_homepage_tab_bg);
		tabSettings.setOnClickListener(clickListener);
		
		ImageView tabButton=(ImageView)rootView.findViewById(R.id.rhshomepage_tab_button);
		Util_ui.getInstance().adapterView(tabButton, screen_w, 49, 41);
		commonUtil.setBackgroundBitmap(tabButton, R.drawable.rhshomepage_tab_button);
		
		tabBackgroundView=rootView.findViewById(R.id.rhshomepage_tab_backgroundview);
		commonUtil.setBackgroundBitmap(tabBackgroundView, R.drawable.rhs_homepage_tab_bg_center);
		Util_ui.getInstance().adapterView(tabBackgroundView, screen_w, 320, 44);
		
		TextView tv1=(TextView)rootView.findViewById(R.id.rhshomepage_tab1_tv);
		TextView tv2=(TextView)rootView.findViewById(R.id.rhshomepage_tab2_tv);
		TextView tv3=(TextView)rootView.findViewById(R.id.rhshomepage_tab3_tv);
		Util_ui.getInstance().adapterView(tv1, screen_w, 106, 40);
		Util_ui.getInstance().adapterView(tv2, screen_w, 106, 40);
		Util_ui.getInstance().adapterView(tv3, screen_w, 106, 40);
		
		// 13.5 design units scaled and truncated, e.g. 13.5*1080/320 = 45.56 becomes 45.
		int tvPadding=(int) ((double) 13.5*screen_w/320);
		tv1.setPadding(tvPadding, 0, 0, 0);
		tv3.setPadding(0, 0, tvPadding, 0);
		
		// Chinese locale uses different size inputs for both tab text sizes than other locales.
		if(Util_ui.getInstance().localeIsCN()){
			bigTextSize=Util_ui.getInstance().getTextSizeWithPix(55, screen_w);
			smallTextSize=Util_ui.getInstance().getTextSizeWithPix(65, screen_w);
		}else{
			bigTextSize=Util_ui.getInstance().getTextSizeWithPix(48, screen_w);
			smallTextSize=Util_ui.getInstance().getTextSizeWithPix(58, screen_w);
		}
		
		tv1.setTextSize(TypedValue.COMPLEX_UNIT_PX,bigTextSize);
		tv2.setTextSize(TypedValue.COMPLEX_UNIT_PX,smallTextSize);
		tv3.setTextSize(TypedValue.COMPLEX_UNIT_PX,bigTextSize);
		
		tv1.setOnClickListener(clickListener);
		tv2.setOnClickListener(clickListener);
		tv3.setOnClickListener(clickListener);
		
		// Cleared first so that a recreated view does not append three more views; refreshPage and
		// updateTabTextSize index this list as 0 to 2.
		tabTextViews.clear();
		tabTextViews.add(tv1);
		tabTextViews.add(tv2);
		tabTextViews.add(tv3);
	
		gridView=(GridView)rootView.findViewById(R.id.rhspagehome_gridview);
		gridView.setOnItemClickListener(gridItemClickListener);
		
		searchOverlay.setOnClickListener(new SearchCloseListener(this));

		// Focus starts on the search icon rather than on the search field.
		searchIcon.setFocusable(true); 
		searchIcon.setFocusableInTouchMode(true); 
		searchIcon.requestFocus(); 
		searchIcon.requestFocusFromTouch();
		
		float textSize=Util_ui.getInstance().getTextSizeWithPix(45, screen_w);
		searchEditText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		searchEditText.setOnEditorActionListener(new SearchEditorActionListener(this)); 
		
		
		ImageView titleView=(ImageView)rootView.findViewById(R.id.rhshomepage_title_imageview);
		Util_ui.getInstance().adapterView(titleView, screen_w, 104, 27);
		// The title image is chosen by locale, the same way as the tab text sizes.
		if(Util_ui.getInstance().localeIsCN()){
			commonUtil.setBackgroundBitmap(titleView,R.drawable.rhs_title_cn);
		}else{
			commonUtil.setBackgroundBitmap(titleView,R.drawable.rhs_title_en);
		}
	}
	
	@Override
	public void onResume()
	{
		super.onResume();
		LogUtils.i(logTag, "____onResume_______");
	}

	/**
	 * onDestroy cancels pending web work, unregisters both receivers and resets the event flag.
	 */
	@Override
	public void onDestroy()
	{
		super.onDestroy();
		LogUtils.i(logTag, "onDestroy");
		
		tabTextViews.clear();
		if(iWebUtil!=null){
			iWebUtil.cancel();
		}
		
		LocalBroadcastManager.getInstance(BellaTixApplication.getInstance().getContext()).unregisterReceiver(iLoginReceiver);
		LocalBroadcastManager.getInstance(BellaTixApplication.getInstance().getContext()).unregisterReceiver(homeToggleReceiver);
		
		// Resetting the flag lets showEventDialogIfNeeded show the event again the next time this
		// page is created.
		StoreSharedPreferUtil.storeRhsHomeShowEvent(false);
	}
	
	/**
	 * The animators and viewCtrl point at the searchBar of the destroyed view; once they are null,
	 * performAnimate builds new ones for the next view.
	 */
	private void clearViewReferences()
	{
		viewCtrl=null;
		showAnimator=null;
		hideAnimator=null;
	}
	/**
	 * Animates the "Width" property of the Viewctrl wrapping searchBar between 0 and
	 * screen_w*210/320, e.g. 0 to 708 on a 1080 wide screen; ObjectAnimator calls setWidth on
	 * viewCtrl for each frame.
	 */
	public void performAnimate(boolean show) {
		if(viewCtrl == null) {
			viewCtrl = new Viewctrl(searchBar);
		}
	
		if (show) {
			if (showAnimator == null) {
				showAnimator = ObjectAnimator.ofInt(viewCtrl, "Width", 0,screen_w*210/320);
				showAnimator.setDuration(getResources().getInteger(R.integer.default_animation_time));
			}
			showAnimator.start();
			
		} else {
			if (hideAnimator == null) {
				hideAnimator = ObjectAnimator.ofInt(viewCtrl, "Width", screen_w*210/320, 0);
				hideAnimator.setDuration(getResources().getInteger(R.integer.default_animation_time));
			}
			hideAnimator.start();
		}
	}

	/**
	 * A logged-in user with a trimmed profile URL longer than 5 characters gets that image, and
	 * otherwise the default avatar; when nobody is logged in the image is cleared.
	 */
	public void setLoginAvarImg()
	{
		if(avatarView!=null)
		{
			if(sessionUtil.getSession().isUserLogin()){
				loginInfo=sessionUtil.getSession().getMainLoginInfo();
				LogUtils.i(logTag, "____info.iUserLoginInfo.userProfileURL_______"+loginInfo.iUserLoginInfo.userProfileURL);
				if(loginInfo.iUserLoginInfo.userProfileURL!=null&&
						loginInfo.iUserLoginInfo.userProfileURL.trim().length()>5){
					LoadPicUtil.loadByUrl(this, loginInfo.iUserLoginInfo.userProfileURL).into(avatarView);
				}else{
					LoadPicUtil.loadByResourceId(this).load(R.drawable.user_avatar).into(avatarView);
				}
			}else{
				avatarView.setImageBitmap(null);
			}
		}
	}

	/**
	 * Runs every time the view goes away, so only per-view things are released here; the data
	 * lists stay for the next onCreateView.
	 */
	@Override
	public void onDestroyView() 
	{
		super.onDestroyView();
		LogUtils.i(logTag, "onDestroyView");
		clearViewReferences();
		
		stopLoadingAnimation(true);
		// true also destroys the location client, so the next startLocation builds a new one.
		stopLocation(true);
		memotyTv=null;
		
		commonUtil.recycleViewBitmap(searchEditText);
		commonUtil.recycleViewBitmap(rootView.findViewById(R.id.rhshomepage_search_icon_imageview));
		commonUtil.recycleViewBitmap(rootView.findViewById(R.id.rhshomepage_action_button));
		commonUtil.recycleViewBitmap(rootView.findViewById(R.id.rhshomepage_search_edittext));
		commonUtil.recycleViewBitmap(rootView.findViewById(R.id.rhshomepage_tab_settings));
		commonUtil.recycleViewBitmap(rootView.findViewById(R.id.rhshomepage_title_imageview));
		commonUtil.recycleViewBitmap(rootView.findViewById(R.id.rhshomepage_tab_button));
		commonUtil.recycleViewBitmap(rootView.findViewById(R.id.rhshomepage_tab_backgroundview));
		for(int i=0;i<tabTextViews.size();i++){
			commonUtil.recycleViewBitmap(tabTextViews.get(i));
		}
		
		commonUtil.recycleViewBitmap(headerView);
		commonUtil.recycleViewBitmap(rootView);
		commonUtil.cleanup(this.rootView);
		
		commonUtil.getMemoryInfo("RHS_HomePage onDestroy");
	}
	
	@Override
	public void didProgress(int transferredBytes, int totalBytes) {
		
	}

	/**
	 * Runs for any failed command; it keeps the animation drawable and shows the reload view only
	 * when the grid has no adapter or no items.
	 */
	@Override
	public void didFailWithError(String command, int errorCode, int errorSubCode,
			String responseString) {
		stopLoadingAnimation(false);
		refreshView.onHeaderRefreshComplete();
		ErrorUtil.showErrorDialog(errorCode, responseString);
		if(gridAdapter == null) {
			reloadView.setVisibility(View.VISIBLE);
		} else if(gridAdapter.getCount() == 0) {
			reloadView.setVisibility(View.VISIBLE);
		} else {
			reloadView.setVisibility(View.GONE);
		}
	}

	/**
	 * Routes each reply by its command string; the pull-to-refresh header is closed for every
	 * command.
	 */
	@Override
	public void didFinishLoading(String command, String aJSONString)
	{
		refreshView.onHeaderRefreshComplete();
		if(command.equals("newgetrecentlyuserandeateries"))
		{
			Gson gson=new Gson();
			// Marks the data as fresh so that refreshPage stores the current advert unit.
			fromCache=false;
			ResultData$getRecentDataResult result=gson.fromJson(aJSONString, ResultData$getRecentDataResult.class);
			
			showEvent=result.iShowEvent;
			showEventButton=result.iShowEventButton;
					
			// The event fields change only when iShowEvent is 1; when it is not, older values stay
			// but showEvent is no longer 1, so no dialog shows.
			if(result.iShowEvent==1)
			{
				eventImage=result.iEventImage;
				if(result.iShowEventButton==1){
				eventType=result.iEventType;
				eventReferenceURL=result.iEventReferenceURL;
				eventReferenceId=result.iEventReferenceId;
				}else{
					eventType=-1;
				}
			}
			applyRecentData(result);
			
			checkAppVersion(result.iAndroidVersion);
		}
		else if(command.equals("getallgift"))
		{
			LogUtils.i(logTag,"aJSONString=="+aJSONString); 
			// Preloads every gift image into the disk cache, then stores the version so that
			// applyRecentData stops asking for gifts while the versions match.
			ResultData$getAllGiftResult result=new Gson().fromJson(aJSONString, ResultData$getAllGiftResult.class);
			if(result.iGiftList!=null){
				for (int i = 0; i < result.iGiftList.size(); i++) {
					Glide.with(getActivity()).load(result.iGiftList.get(i)).diskCacheStrategy(DiskCacheStrategy.ALL).preload();
				}
			}
			StoreSharedPreferUtil.storeGiftImgVersionPrefer(result.iImgVersion);
		}
		else if(command.equals("updateadvertslot")){
			LogUtils.i(logTag,"aJSONString=="+aJSONString); 
			// Ends the advert slot check for this fragment and clears the pending update data.
			adverUpdated=true;
			StoreSharedPreferUtil.clearAdverUpdateData();
		}
	}
	
	private final int stateZero,stateOne,stateTwo,stateThree,stateFour,stateFive;
	
	/**
	 * A null result is ignored. Each list is replaced only when the result carries it, so a
	 * missing list keeps its earlier content.
	 */
	private void applyRecentData(ResultData$getRecentDataResult result)
	{
		if(null!=result)
		{
			// Must run before refreshPage, because refreshPage returns early while the animation
			// is running.
			stopLoadingAnimation(true);
			reloadView.setVisibility(View.GONE);
			finishLoadUi=true;
			
			if(result.iAdvertList!=null){
				adverList.clear();
				adverList.addAll(result.iAdvertList);
			}
			if(result.iFirstList!=null){
				firstList.clear();
				firstList.addAll(result.iFirstList);
			}
			if(result.iSecondList!=null){
				secondList.clear();
				secondList.addAll(result.iSecondList);
			}
			if(result.iThirdList!=null){
				thirdList.clear();
				thirdList.addAll(result.iThirdList);
			}
			if(result.iNewType!=null){
				newTypes=result.iNewType;
			}
			refreshPage();
			showEventDialogIfNeeded();
			// The gift list is requested only when the stored image version differs from the
			// result's version and the root reports a logged-in user.
			if(StoreSharedPreferUtil.getGiftImgVersionPrefer()!=result.iImgVersion){
				if(toolbarConfig.getRoot().isUserLogin){
					HashMap<String, String> params = new HashMap<String, String>();
					iWebUtil.postToServer("getallgift", params, null, true,this);
				}
			}
		}
	}
	
	/**
	 * Labels each tab from newTypes, so newTypes may hold at most three rows and must have a row
	 * at currentTabIndex. The advert is taken by tab index only when there are enough entries,
	 * e.g. 2 adverts on tab 2 gives null.
	 */
	final void refreshPage()
	{
		if(animationDrawable==null||!animationDrawable.isRunning())
		{
			if(newTypes!=null&&newTypes.length!=0)
			{
				for(int i=0;i<newTypes.length;i++){
					tabTextViews.get(i).setText(newTypes[i][1]);
				}
				updateTabTextSize();
				
				currentAdverUnit=null;
				if(adverList.size()>currentTabIndex){
					currentAdverUnit=adverList.get(currentTabIndex);
				}
				
				if(!fromCache){
					toolbarConfig.getRoot().storeAdverListData(currentAdverUnit);
				}
				
				currentType=Integer.valueOf(newTypes[currentTabIndex][0]);
				
				ArrayList<ContentData$reward> list=null;
				if(currentTabIndex==0){
					list=firstList;
				}else if(currentTabIndex==1){
					list=secondList;
				}else if(currentTabIndex==2){
					list=thirdList;
				}
				
				// The adapter is reused when the grid already has one; its advert, type and list
				// are then updated before notifyDataSetChanged.
				gridAdapter=(RHS_HomeGridAdapter) gridView.getAdapter();
				if(gridAdapter==null){
					gridAdapter=new RHS_HomeGridAdapter(this,list,currentType,screen_w/3);
					gridAdapter.setAdverUnit(currentAdverUnit);
					gridView.setAdapter(gridAdapter);
				}else{
					gridAdapter.setAdverUnit(currentAdverUnit);
					gridAdapter.setCurrentType(currentType);
					gridAdapter.appendToList(list);
					gridAdapter.notifyDataSetChanged();
				}
				
				// The reload view doubles as the empty state for an empty grid.
				if(gridAdapter.getCount()==0){
					reloadView.setVisibility(View.VISIBLE);
				}else{
					reloadView.setVisibility(View.GONE);
				}
			}else{
				reloadView.setVisibility(View.VISIBLE);
			}
		}
	}
	
	/**
	 * The city is sent only after a location fix. With the flag set, newTypes must be non-null;
	 * "type" and "listNum" are added, e.g. tab 2 sends "iThirdList".
	 */
	final void requestRecentData(boolean useExistingListKey)
	{
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("maxtoget", String.valueOf(maxToGet));
		if(lastLocation!=null){
			params.put("city", lastLocation.getCity());
		}
		if(useExistingListKey&&newTypes.length>0)
		{
			params.put("type", String.valueOf(currentType));
			String listNum="iFirstList";
			if(currentTabIndex==1){
				listNum="iSecondList";
			}else if(currentTabIndex==2){
				listNum="iThirdList";
			}
			params.put("listNum", listNum);
		}
		
		iWebUtil.postToServer("newgetrecentlyuserandeateries", params, null, false, this);
		
		// Each refresh repeats the advert slot check until it has finished.
		if(!adverUpdated){
			checkAdverUpdate();
		}
	}	
	
	/**
	 * When collapsed, it clears and opens the bar and shows the keyboard. When open, it acts only
	 * on a non-blank keyword, so a blank search leaves the bar open.
	 */
	final void toggleSearch()
	{
		if(searchCollapsed)
		{
			searchEditText.setText(null);
			searchCollapsed=!searchCollapsed;
			searchOverlay.setVisibility(View.VISIBLE);
			performAnimate(true);
			
			searchEditText.requestFocus(0);
			inputMethodManager.showSoftInput(searchEditText, InputMethodManager.SHOW_IMPLICIT);
		}else{
			String keyString=searchEditText.getText().toString();
			if(keyString.trim().length()!=0)
			{
				// searchCollapsed is false in this branch, so this sets it back to true.
				searchCollapsed=searchCollapsed?false:true;
				performAnimate(false);
				searchOverlay.setVisibility(View.GONE);
				
				inputMethodManager.hideSoftInputFromWindow(searchEditText.getWindowToken(),0);
				
				HashMap<String, String> hashmap=new HashMap<String, String>();
			    hashmap.put("keyword", keyString);
			    commonUtil.MobclickAgentSend("homepage_search", hashmap);
				
				// The search page is wrapped in a new container and gets the raw keyword under
				// "str".
				epxfragment ef=new epxfragment();
				RHS_HomeSearchPage searchPage=RHS_HomeSearchPage.getInstance(ef);
				ef.configureWithContent(searchPage);
				Bundle bundle=new Bundle();
				bundle.putString("str", keyString);
				searchPage.setArguments(bundle);
				toolbarConfig.getRoot().pushNewContentFragment(false,ef);
			}
		}
	}

	/**
	 * With true the drawable is dropped and showLoadingAnimation rebuilds it from the view; with
	 * false it is kept so it can be restarted.
	 */
	private void stopLoadingAnimation(boolean recycleDrawable)
	{
		loadingView.setVisibility(View.GONE);
		if(animationDrawable!=null)
		{
			animationDrawable.stop();
			if(recycleDrawable)animationDrawable=null;
		}
	}
	
	// Shows the offline state and returns false when no network is available.
	final boolean checkNetworkAvailable()
	{
		// Without network it stops the loading state and the pull refresh, shows a toast, and
		// shows the reload view only when the grid is empty.
		boolean available=false;
		if(!commonUtil.isNetworkAvailable(BellaTixApplication.getInstance().getContext()))
		{
			if(gridAdapter == null) {
				reloadView.setVisibility(View.VISIBLE);
			} else if(gridAdapter.getCount() == 0) {
				reloadView.setVisibility(View.VISIBLE);
			} else {
				reloadView.setVisibility(View.GONE);
			}
			stopLoadingAnimation(false);
			refreshView.onHeaderRefreshComplete();
			commonUtil.showToast(R.string.string_reply_button_click_listener_2d2);
		}else{
			available=true;
		}
		return available;
	}
	
	/**
	 * The first call builds a looping drawable from the loading image's background; a call while
	 * it is running does nothing; a stopped drawable that was kept is restarted.
	 */
	final void showLoadingAnimation()
	{
		loadingView.setVisibility(View.VISIBLE);
		if(animationDrawable==null)
		{
			ImageView iv=(ImageView) rootView.findViewById(R.id.rhshomepage_loading_imageview);
			Util_ui.getInstance().adapterView(iv, screen_w, 60, 48);
			iv.setBackgroundResource(R.drawable.loadinganimation);
			TextView tv=(TextView)rootView.findViewById(R.id.rhshomepage_loading_textview);
			tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, Util_ui.getInstance().getTextSizeWithPix(45, screen_w));
			
			animationDrawable=(AnimationDrawable)iv.getBackground();
			animationDrawable.setOneShot(false);
		}else if(animationDrawable.isRunning()){
			return;
		}
		animationDrawable.start();
	}

	/**
	 * Sets the background and label sizes for the selected tab; an index outside 0 to 2 changes
	 * nothing.
	 */
	private void updateTabTextSize()
	{
		if(currentTabIndex==0)
		{
			commonUtil.setBackgroundBitmap(tabBackgroundView, R.drawable.rhs_homepage_tab_bg_left);
			tabTextViews.get(1).setTextSize(TypedValue.COMPLEX_UNIT_PX,bigTextSize);
			tabTextViews.get(2).setTextSize(TypedValue.COMPLEX_UNIT_PX,bigTextSize);
			tabTextViews.get(0).setTextSize(TypedValue.COMPLEX_UNIT_PX,smallTextSize);
		}
		else if(currentTabIndex==1)
		{
			commonUtil.setBackgroundBitmap(tabBackgroundView, R.drawable.rhs_homepage_tab_bg_center);
			tabTextViews.get(0).setTextSize(TypedValue.COMPLEX_UNIT_PX,bigTextSize);
			tabTextViews.get(2).setTextSize(TypedValue.COMPLEX_UNIT_PX,bigTextSize);
			tabTextViews.get(1).setTextSize(TypedValue.COMPLEX_UNIT_PX,smallTextSize);
		}
		else if(currentTabIndex==2)
		{
			commonUtil.setBackgroundBitmap(tabBackgroundView, R.drawable.rhs_homepage_tab_bg_right);
			tabTextViews.get(0).setTextSize(TypedValue.COMPLEX_UNIT_PX,bigTextSize);
			tabTextViews.get(1).setTextSize(TypedValue.COMPLEX_UNIT_PX,bigTextSize);
			tabTextViews.get(2).setTextSize(TypedValue.COMPLEX_UNIT_PX,smallTextSize);
		}
	}
	
	/**
	 * The client is created once with battery-saving mode, a single fix and mock locations
	 * disabled; later calls only restart it, and fixes go to locationListener.
	 */
	final void startLocation()
	{
		LogUtils.i(logTag, "***************startLocationListener************");
		if(locationClient == null) {
			locationClient = new AMapLocationClient(getContext());
			AMapLocationClientOption mOption = new AMapLocationClientOption();
			mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
			mOption.setOnceLocation(true);
			mOption.setMockEnable(false);
			locationClient.setLocationListener(locationListener);
			locationClient.setLocationOption(mOption);
		}
		locationClient.startLocation();
	}

	/**
	 * With false the client is only stopped; with true it is also unregistered, destroyed and set
	 * to null.
	 */
	private void stopLocation(boolean unregister)
	{
		if(locationClient != null) 
		{
			locationClient.stopLocation();

			if(unregister) 
			{
				locationClient.unRegisterLocationListener(locationListener);
				locationClient.onDestroy();
				locationClient = null;
			}
		}

	}

	/**
	 * A pending update with an id string posts "updateadvertslot", and adverUpdated becomes true
	 * on success; if the flag is set but the string is null, nothing is posted and the next
	 * refresh checks again.
	 */
	private void checkAdverUpdate()
	{
		if(StoreSharedPreferUtil.getAdverUpdatePrefer().getBoolean("needUpdateAdver", false)){
			String objectId=StoreSharedPreferUtil.getAdverUpdatePrefer().getString("updateAdverStr", null);
			if(objectId!=null){
				HashMap<String, String> params = new HashMap<String, String>();
				params.put("advertList", objectId);
				iWebUtil.postToServer("updateadvertslot", params, null, false, this);
			}
		}else{
			adverUpdated=true;
		}
	}

	/**
	 * Checked only when RestoSessionUtil reports no logged-in user; e.g. an installed code of 41
	 * against a server code of 42 can bring up the prompt.
	 */
	private void checkAppVersion(int iAndroidVersion)
	{
		if(!RestoSessionUtil.getSession().isUserLogin())
        {
			LogUtils.i(logTag,"____iAndroidVersion______"+iAndroidVersion);
			int currentVersion=commonUtil.getVersionCode(getContext());
			LogUtils.i(logTag,"____currentVersion______"+currentVersion);
			
			if(currentVersion<iAndroidVersion)
			{
				long getUpdateVersionDate=StoreSharedPreferUtil.getUpdateVersionDate();
				long currentDate=System.currentTimeMillis();
				LogUtils.i(logTag,"____getUpdateVersionDate_____"+getUpdateVersionDate);
				// The update prompt appears once the stored time is at or before
				// System.currentTimeMillis().
				if(getUpdateVersionDate-currentDate<=0)
				{
					Util_ui.getInstance().showAlertDialogByStyle(getActivity(), getString(R.string.rhspaymentpincode_frag_update_alert_title)
							,getString(R.string.rhspaymentpincode_frag_update_alert_message), getString(R.string.rhspaymentpincode_frag_update_alert_update_button)
							,getString(R.string.rhspaymentpincode_frag_update_alert_later_button),true, false,
							new UpdateDialogCallback(this));
				}
			}
        }
	}

	/**
	 * The flag is stored before the image loads, so the calls from onCreateView and
	 * applyRecentData start at most one load; Glide shows a half-size thumbnail first and passes
	 * the bitmap to EventImageTarget.
	 */
	private void showEventDialogIfNeeded()
	{
		if(showEvent==1&&!StoreSharedPreferUtil.getRhsHomeShowEvent())
		{
			StoreSharedPreferUtil.storeRhsHomeShowEvent(true);
			Glide.with(getActivity()).load(eventImage)
			.asBitmap().diskCacheStrategy(DiskCacheStrategy.ALL).thumbnail(0.5f)
			.into(new EventImageTarget(this));
		}
	}
	
}
