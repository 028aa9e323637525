/*
 * Finds the device position once through the AMap location client, posts it as the
 * "searchfoodanddealbygps" request, and shows the reply in one ListView under three tabs: deals,
 * food and restaurants. Each reply fills full lists (the iAll fields), and the visible lists start
 * with the first page of 20 items. loadMoreItems later appends further pages from the full lists
 * without a new request. The first request (dataLoaded false) sends isAll 0 and fills all three
 * tabs; later requests send the current tab's sortFlag and isAll, and the reply replaces only that
 * tab. A sort panel above the list is shown or hidden by animating its top margin, and listener
 * helper objects are handed this fragment.
 */
package com.dalsario.binge.rhswhere;
import com.dalsario.binge.api_util.ContentData$wteRestoUnit;
import com.dalsario.binge.api_util.ContentData$restoDeals;
import com.dalsario.binge.api_util.ContentData$wteFoodUnit;
import com.dalsario.binge.api_util.ResultData$getwteFoodAndRestoResult;

import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationClientOption.AMapLocationMode;
import com.amap.api.location.AMapLocationListener;
import com.dalsario.binge.Container.BaseFragment;
import com.dalsario.binge.Container.toolbarConfigInterface;
import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.R;
import com.dalsario.binge.api_util.ContentData;
import com.dalsario.binge.api_util.ErrorUtil;
import com.dalsario.binge.api_util.ResultData;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.api_util.webUtil;
import com.dalsario.binge.util.Util_ui;
import com.dalsario.binge.widget.PullToRefreshView;
import com.dalsario.binge.widget.Viewctrl;
import com.dalsario.commonlibrary.basicsUtil.LogUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 吃什么
 */
public class RHS_WhereToEatPage extends BaseFragment implements AMapLocationListener, webUtil.webUtilCallback{
	private String logTag = RHS_WhereToEatPage.class.getSimpleName();
	
	@Override
	public void didProgress(int curLength, int totalLength) {
	}

	@Override
	public void didFailWithError(String aTag, int code, int PIcode,String errorMsg) {
		// The footer spinner must stop on failure too, or the list stays in its load-more state;
		// showLoading(true) swaps the loading image for the failure image with a touch listener.
		refreshView.onFooterRefreshComplete();
		ErrorUtil.showErrorDialog(code, errorMsg);
		showLoading(true);
	}

	@Override
	public void didFinishLoading(String aTag, String aJSONString) {
		LogUtils.i(logTag, "aJSONString=====" + aJSONString);
		refreshView.onFooterRefreshComplete();

		// Only this tag changes the lists; replies with any other tag just end the footer refresh
		// above.
		if (aTag.equalsIgnoreCase("searchfoodanddealbygps")) {
			Gson gson = new Gson();
			ResultData$getwteFoodAndRestoResult result = gson.fromJson(aJSONString, ResultData$getwteFoodAndRestoResult.class);
			// The first successful reply fills all three tabs; later replies go to the else branch
			// and replace one tab, picked by iIsAll.
			if(!dataLoaded){
				dataLoaded = true;
				iAllFoodList.clear();
				iAllDealList.clear();
				iAllRestoList.clear();
				
				if(result.iFoodList != null && result.iFoodList.size() > 0){
					iAllFoodList.addAll(result.iFoodList);
				}
				if(result.iRestoList != null && result.iRestoList.size() > 0){
					// The reply's iRestoList feeds the deal tab, and iNewRestoList feeds the
					// restaurant tab below.
					iAllDealList.addAll(result.iRestoList);
				}
				if(result.iNewRestoList != null && result.iNewRestoList.size() > 0){
					iAllRestoList.addAll(result.iNewRestoList);
				}
				
				iDealList.clear();
  			    // Copies the first page, min(pageSize, size) items; with 45 deals, iDealList gets
  			    // items 0 to 19 and the rest wait for loadMoreItems.
  			    for(int i = 0; i < pageSize && i < iAllDealList.size(); i++){
  				    iDealList.add(iAllDealList.get(i));
      			}
 			    iFoodList.clear();
  			    for(int i = 0; i < pageSize && i < iAllFoodList.size(); i++){
  				    iFoodList.add(iAllFoodList.get(i));
      			}
 			    iRestoList.clear();
  			    for(int i = 0; i < pageSize && i < iAllRestoList.size(); i++){
  				    iRestoList.add(iAllRestoList.get(i));
      			}
			}else{
				// The values 2, 1 and 3 match the isAll that requestSearch sends for the deal,
				// food and restaurant tabs. Any other value changes no list, but the selection
				// reset and adapter rebuild below still run.
				if(result.iIsAll == 2){//dealsort
					iAllDealList.clear();
					if(result.iRestoList != null && result.iRestoList.size() > 0){
						iAllDealList.addAll(result.iRestoList);
					}
					iDealList.clear();
	  			    for(int i = 0; i < pageSize && i < iAllDealList.size(); i++){
	  				    iDealList.add(iAllDealList.get(i));
	      			}
				}else if(result.iIsAll == 1){//Foodsort
					iAllFoodList.clear();
					if(result.iFoodList != null && result.iFoodList.size() > 0){
						iAllFoodList.addAll(result.iFoodList);
					}
	 			    iFoodList.clear();
	  			    for(int i = 0; i < pageSize && i < iAllFoodList.size(); i++){
	  				    iFoodList.add(iAllFoodList.get(i));
	      			}
				}else if(result.iIsAll == 3){//ResutoSort
					iAllRestoList.clear();
					if(result.iNewRestoList != null && result.iNewRestoList.size() > 0){
						iAllRestoList.addAll(result.iNewRestoList);
					}
	 			    iRestoList.clear();
	  			    for(int i = 0; i < pageSize && i < iAllRestoList.size(); i++){
	  				    iRestoList.add(iAllRestoList.get(i));
	      			}
				}
			}
			
			// The lists were rebuilt, so old selected positions could point at different items; -1
			// is passed to the adapters as no selection.
			selectedFoodPos = -1;
			selectedRestoPos = -1;
			
			listView.setVisibility(View.VISIBLE);
			showLoading(false);
			// Re-enables the tab, sort and toolbar buttons that onCreateView disabled before the
			// first load.
			setControlsClickable(true);
			updateListAdapter();
			
		}
		
	}
	
  	private View slidingPanel;

	private int bannerHeight;
	private View rootView;
	private ListView listView;
	private Button sortFirstButton;
	private Button sortSecondButton;
	private Button sortThirdButton;
	private Button sortFourthButton;
	public ImageView imag_loading;
	private View emptyView;
	/**
	 * Last scroll position per tab. updateListAdapter restores it with setSelection after clamping
	 * it to the list size.
	 */
	int dealScrollPos;
	int foodScrollPos;
	int restoScrollPos;
	private Viewctrl panelController;
	/**
	 * Whether the sort panel is pulled down; it decides the panel's starting margin and the
	 * toolbar arrow when the view is rebuilt.
	 */
	boolean panelVisible;
	private ObjectAnimator hideAnimator;
	private ObjectAnimator showAnimator;
	private Button leftTabButton;
	private Button middleTabButton;
	private Button rightTabButton;
    private RHS_WteDealAdapter dealAdapter;
    RHS_WteEatsAdapter foodAdapter;
    RHS_WteRestoAdapter restoAdapter;
	/**
	 * The sort flag values are sent unchanged as the sortFlag request parameter.
	 */
	private final int defaultSortFlag = 0;
	private final int distanceSortFlag = 1;
	private final int priceSortFlag = 2;
	private final int ratingSortFlag = 3;
	/**
	 * Each tab starts sorted by price, so on first display the first sort button is highlighted.
	 */
	int foodSortFlag = priceSortFlag;
	int dealSortFlag = priceSortFlag;
	int restoSortFlag = priceSortFlag;
	private final int sortIndexFirst = 0;
	private final int sortIndexSecond = 1;
	private final int sortIndexThird = 2;
	private final int sortIndexFourth = 3;
 
  	private AMapLocationClient locationClient;
  	private Location lastLocation;
	/**
	 * The visible lists hold the pages handed to the adapters. The iAll lists below hold the whole
	 * reply for each tab and are only read when paging.
	 */
	public ArrayList<ContentData$wteFoodUnit> iFoodList;
	public ArrayList<ContentData$restoDeals> iDealList;
	public ArrayList<ContentData$wteRestoUnit> iRestoList;
	public ArrayList<ContentData$wteFoodUnit> iAllFoodList;
	public ArrayList<ContentData$restoDeals> iAllDealList;
	public ArrayList<ContentData$wteRestoUnit> iAllRestoList;
	PullToRefreshView refreshView;
	toolbarConfigInterface toolbarConfig;
	private boolean backToHome;
	int currentTab;
	private final int tabIndexDeal = 0;
	private final int tabIndexFood = 1;
	private final int tabIndexResto = 2;
	/**
	 * Page size used both for the first page after a reply and for each loadMoreItems step.
	 */
	private final int pageSize = 20;
	/**
	 * Set by loadMoreItems when a tab's visible list already holds every item of its full list.
	 */
	boolean dealAllLoaded;
	boolean foodAllLoaded;
	boolean restoAllLoaded;
	int selectedFoodPos = -1;
	int selectedRestoPos = -1;
	/**
	 * Stays false until the first search reply is handled. Because it is a fragment field, it
	 * survives view recreation, so onCreateView then reuses the lists instead of locating again.
	 */
	boolean dataLoaded = false;

	/**
	 * Keeps the toolbar callback on the instance; onCreate falls back to the parent fragment when
	 * it is still null, such as when the fragment was created without this method.
	 */
	public static RHS_WhereToEatPage getInstance(toolbarConfigInterface toolbarConfig) {
		RHS_WhereToEatPage instance = new RHS_WhereToEatPage();
		instance.toolbarConfig = toolbarConfig;
		return instance;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		iAllFoodList = new ArrayList<ContentData$wteFoodUnit>();
		iAllDealList = new ArrayList<ContentData$restoDeals>();
		iAllRestoList = new ArrayList<ContentData$wteRestoUnit>();
		iFoodList = new ArrayList<ContentData$wteFoodUnit>();
		iDealList = new ArrayList<ContentData$restoDeals>();
		iRestoList = new ArrayList<ContentData$wteRestoUnit>();
		if (toolbarConfig == null) 
			toolbarConfig = (toolbarConfigInterface) getParentFragment();
		
		Bundle bundle = getArguments();
		if (bundle != null) {
			// The "rhs_back" argument chooses, in setupToolbar, between a home icon and a text
			// back button.
			backToHome = bundle.getBoolean("rhs_back", false);
			LogUtils.i(logTag,"isBackToHome==" + backToHome);
		}
		// Starts on the restaurant tab, which is the middle button highlighted in onCreateView.
		currentTab = tabIndexResto;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.rhs_wheretoeat, container, false);
		rootView.setBackgroundColor(Color.parseColor("#F9F2ED"));

		initViews();
		// Highlights the sort button that matches the flag of the current tab.
		if (currentTab == tabIndexDeal) 
			updateSortButtons(dealSortFlag);
		else if (currentTab == tabIndexFood)
			updateSortButtons(foodSortFlag);
		else
			updateSortButtons(restoSortFlag);
		setupToolbar();

		refreshView = (PullToRefreshView) rootView.findViewById(R.id.rhs_who_pull_refresh_view);
		// Pull-down refresh is off; only the footer pull, which pages locally, is used.
		refreshView.setEnablePullTorefresh(false);
		refreshView.setOnFooterRefreshListener(new WhereToEatFooterRefreshListener(this));
		// First display: highlight the middle (restaurant) tab, lock the controls and start the
		// animation. The search is then sent from onLocationChanged once a position arrives.
		if(!dataLoaded) {
			LogUtils.i(logTag, "onCreateView___post");
			leftTabButton.setBackgroundResource(R.drawable.rhs_wte_lb);
			middleTabButton.setBackgroundResource(R.drawable.rhs_wte_mid_act);
			rightTabButton.setBackgroundResource(R.drawable.rhs_wte_rb);
	    	setControlsClickable(false);
			showLoadingAnimation();
			startLocation();
		} else {
			listView.setVisibility(View.VISIBLE);
			showLoading(false);
			updateListAdapter();
		}
		// A fully transparent selector, so tapped rows show no press highlight.
		listView.setSelector(new ColorDrawable(Color.parseColor("#00000000")));
		listView.setOnItemClickListener(new WhereToEatItemClickListener(this));
	    return rootView;
	}
	
	/**
	 * Hides the list and shows a looping frame animation in the loading image, sized 108 by 108 in
	 * the same 320-wide design units used elsewhere.
	 */
	final void showLoadingAnimation(){
		refreshView.onFooterRefreshComplete();
		refreshView.setBackgroundColor(0xFFF9F2ED);
		listView.setVisibility(View.GONE);
	    imag_loading.setVisibility(View.VISIBLE);
  	    imag_loading.setBackgroundResource(R.anim.loading_animation);
   	    int loadingSideLen = 108;
  	    Util_ui.getInstance().adapterView(imag_loading, screen_w, loadingSideLen, loadingSideLen);
  	    animationDrawable = (AnimationDrawable) imag_loading.getBackground();
  	    animationDrawable.setOneShot(false);
  	    animationDrawable.start();
	}
	
	/**
	 * Runs after initViews, so the right button background set here replaces the one initViews
	 * gave it.
	 */
	private void setupToolbar(){
		toolbarConfig.setNavBackground(R.drawable.actionbar_back_neutral);
		if(backToHome){
			toolbarConfig.getLeftButton().setText(null);
			toolbarConfig.getLeftButton().setBackgroundResource(R.drawable.rhs_nav_home_selector);
		}else{
			toolbarConfig.getLeftButton().setText(R.string.rhs_back);
			toolbarConfig.getLeftButton().setBackgroundResource(R.drawable.actionbar_back_selector);
		}
		// The left button either returns home or goes back, and its look follows backToHome.
		toolbarConfig.getLeftButton().setOnClickListener(new WhereToEatBackClickListener(this));
		
		toolbarConfig.setMidImageView(R.drawable.rhs_nav_icon_deal);
		toolbarConfig.setMiddleText(getString(R.string.binge_deals));
		
		toolbarConfig.getRightButton().setText(getString(R.string.sort));
		// The arrow points up while the sort panel is shown and down while it is hidden, the same
		// as performHideAnimate and performVisibleAnimate set it.
		commonUtil.setBackgroundBitmap(toolbarConfig.getRightButton(), panelVisible ? R.drawable.albumdiscount_uparrow : R.drawable.albumdiscount_downarrow);
		toolbarConfig.getRightButton().setOnClickListener(new WhereToEatToggleClickListener(this));
	}

	/**
	 * Sizes are given in a 320-wide design scale and adapted with screen_w; margins and paddings
	 * are converted as value * screen_w / 320.
	 */
	private void initViews(){
		/**Top Back bar**/
		bannerHeight = 37;
		View topBackBar = rootView.findViewById(R.id.rhswhere_topback_bar);
		commonUtil.setBackgroundBitmapRepeat(topBackBar, R.drawable.redbackground);
		Util_ui.getInstance().adapterView(topBackBar, screen_w, ViewGroup.LayoutParams.MATCH_PARENT, bannerHeight);
		/**Tab big bar**/
		ImageView topTabBigBar = (ImageView) rootView.findViewById(R.id.rhswheretoeat_toptab_bigbar);
		Util_ui.getInstance().adapterView(topTabBigBar, screen_w, 274, 30);
		ImageView topTabBarImg = (ImageView) rootView.findViewById(R.id.rhswhere_toptab_bigbar_img);
		commonUtil.setBackgroundBitmapRepeat(topTabBarImg, R.drawable.rhs_wte_blackbk);
		/**Tab Bar**/
		View tabBarView = rootView.findViewById(R.id.rhswhere_tab_bar);
		Util_ui.getInstance().adapterView(tabBarView, screen_w, ViewGroup.LayoutParams.MATCH_PARENT, 30);
		// The left button uses the eats id, the right one the deal id and the middle one the resto
		// id, matching the tab highlights in updateListAdapter: food left, restaurants middle,
		// deals right.
		leftTabButton = (Button) rootView.findViewById(R.id.rhswhere_tab_eats_btn);
		rightTabButton = (Button) rootView.findViewById(R.id.rhswhere_tab_deal_btn);
		middleTabButton = (Button) rootView.findViewById(R.id.rhswhere_tab_resto_btn);
		int tabBtnWidth = 92;
		Util_ui.getInstance().adapterView(leftTabButton, screen_w, tabBtnWidth, 30);
		Util_ui.getInstance().adapterView(rightTabButton, screen_w, tabBtnWidth, 30);
		Util_ui.getInstance().adapterView(middleTabButton, screen_w, tabBtnWidth, 30);
		// One font size, computed from 40 and the screen width, is shared by the tab buttons and
		// the sort buttons.
		int tabButtonFontSize = Util_ui.getInstance().getTextSizeWithPix(40, screen_w);
		leftTabButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabButtonFontSize);
		rightTabButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabButtonFontSize);
		middleTabButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabButtonFontSize);
		// One listener object handles all three tabs and all four sort buttons.
		leftTabButton.setOnClickListener(tabClickListener);
		rightTabButton.setOnClickListener(tabClickListener);
		middleTabButton.setOnClickListener(tabClickListener);
		/**ListView**/
		listView = (ListView) rootView.findViewById(R.id.rhswhere_listview);
		listView.setOnScrollListener(new WhereToEatScrollListener(this));
		/**ImageView loading**/
		imag_loading = (ImageView) rootView.findViewById(R.id.rhswhere_loading);
		/**empty View**/
		int screenPadding = 45;
		emptyView = rootView.findViewById(R.id.rhswhere_emtpyview);
		Util_ui.getInstance().adapterView(emptyView, screen_w, 286, 239);
		// The top padding is 45 design units; on a 720-pixel-wide screen that is 45 * 720 / 320 =
		// 101 pixels.
		emptyView.setPadding(0, screenPadding * screen_w / 320, 0, 0);
		commonUtil.setBackgroundBitmap(emptyView, R.drawable.rhs_whereto_eat_emptyview);
		int EmptyTopMargin = 50;
		Util_ui.getInstance().modifyViewMargin(emptyView, -1, EmptyTopMargin * screen_w / 320, -1, -1);
		ImageView emptyViewBar = (ImageView) rootView.findViewById(R.id.rhswhere_emptyview_bar);
		Util_ui.getInstance().adapterView(emptyViewBar, screen_w, 226, 82);
		commonUtil.setBackgroundBitmap(emptyViewBar, R.drawable.rhs_wte_yellowviewbar);
		
		slidingPanel = rootView.findViewById(R.id.rhswhere_topbar_panel);
		Util_ui.getInstance().adapterView(slidingPanel, screen_w, ViewGroup.LayoutParams.MATCH_PARENT, bannerHeight);
		// A shown panel sits at top margin 0. A hidden one is pushed up by its own height; with
		// bannerHeight 37 and screen_w 720 that is -(37 * 720 / 320) = -83 pixels, the same end
		// value the hide animation uses.
		if(panelVisible){
			commonUtil.setBackgroundBitmap(toolbarConfig.getRightButton(), R.drawable.rhs_wte_sort_act);
			Util_ui.getInstance().modifyViewMargin(slidingPanel, -1, 0, -1, -1);
		}else{
			commonUtil.setBackgroundBitmap(toolbarConfig.getRightButton(), R.drawable.albumdiscount_downarrow);
			Util_ui.getInstance().modifyViewMargin(slidingPanel, -1, -1 * bannerHeight * screen_w / 320, -1, -1);
		}
		commonUtil.setBackgroundBitmap(slidingPanel, R.drawable.rhs_greenbackground);
		
		sortFirstButton = (Button) rootView.findViewById(R.id.rhswheretoeat_sortby_first_btn);
		sortSecondButton = (Button) rootView.findViewById(R.id.rhswheretoeat_sortby_second_btn);
		sortThirdButton = (Button) rootView.findViewById(R.id.rhswheretoeat_sortby_third_btn);
		sortFourthButton = (Button) rootView.findViewById(R.id.rhswheretoeat_sortby_fourth_btn);
		sortFirstButton.setOnClickListener(tabClickListener);
		sortSecondButton.setOnClickListener(tabClickListener);
		sortThirdButton.setOnClickListener(tabClickListener);
		sortFourthButton.setOnClickListener(tabClickListener);
		int sortBtnWidth = 62;
		int sortBtnHeight = 22;
		Util_ui.getInstance().adapterView(sortFirstButton, screen_w, sortBtnWidth, sortBtnHeight);
		Util_ui.getInstance().adapterView(sortSecondButton, screen_w, sortBtnWidth, sortBtnHeight);
		Util_ui.getInstance().adapterView(sortThirdButton, screen_w, sortBtnWidth, sortBtnHeight);
		Util_ui.getInstance().adapterView(sortFourthButton, screen_w, sortBtnWidth, 20);
		int sortBtnLeftPadding = 4;
		Util_ui.getInstance().modifyViewMargin(sortFirstButton, -1, sortBtnLeftPadding * screen_w / 320, -1, -1);
		Util_ui.getInstance().modifyViewMargin(sortSecondButton, -1, sortBtnLeftPadding * screen_w / 320, -1, -1);
		Util_ui.getInstance().modifyViewMargin(sortThirdButton, -1, sortBtnLeftPadding * screen_w / 320, -1, -1);
		Util_ui.getInstance().modifyViewMargin(sortFourthButton, -1, sortBtnLeftPadding * screen_w / 320, -1, -1);
		sortFirstButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabButtonFontSize);
		sortSecondButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabButtonFontSize);
		sortThirdButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabButtonFontSize);
		sortFourthButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabButtonFontSize);
	}
	
	/**
	 * The panel controller and the animators are bound to the old slidingPanel, so they are
	 * dropped; performHideAnimate and performVisibleAnimate then rebuild them for the new view.
	 */
	private void releaseViews() {
		panelController=null;
	    showAnimator=null;
	    hideAnimator=null;
	}
	
	/**
	 * Created with the fragment instance and reused each time initViews runs.
	 */
	private View.OnClickListener tabClickListener = new WhereToEatClickListener(this);
	
	/**
	 * Maps a sort flag to the highlighted button: price to the first, default to the second,
	 * distance to the third and rating to the fourth. Any other value leaves all backgrounds
	 * unchanged.
	 */
	final void updateSortButtons(int index){
		if(index == priceSortFlag){
			commonUtil.setBackgroundBitmap(sortFirstButton, R.drawable.rhs_wte_sort_act);
			commonUtil.setBackgroundBitmap(sortSecondButton, R.drawable.albumdiscount_downarrow);
			commonUtil.setBackgroundBitmap(sortThirdButton, R.drawable.albumdiscount_downarrow);
			commonUtil.setBackgroundBitmap(sortFourthButton, R.drawable.albumdiscount_downarrow);
		}else if(index == defaultSortFlag){
			commonUtil.setBackgroundBitmap(sortFirstButton, R.drawable.albumdiscount_downarrow);
			commonUtil.setBackgroundBitmap(sortSecondButton, R.drawable.rhs_wte_sort_act);
			commonUtil.setBackgroundBitmap(sortThirdButton, R.drawable.albumdiscount_downarrow);
			commonUtil.setBackgroundBitmap(sortFourthButton, R.drawable.albumdiscount_downarrow);
		}else if(index == distanceSortFlag){
			commonUtil.setBackgroundBitmap(sortFirstButton, R.drawable.albumdiscount_downarrow);
			commonUtil.setBackgroundBitmap(sortSecondButton, R.drawable.albumdiscount_downarrow);
			commonUtil.setBackgroundBitmap(sortThirdButton, R.drawable.rhs_wte_sort_act);
			commonUtil.setBackgroundBitmap(sortFourthButton, R.drawable.albumdiscount_downarrow);
		}else if(index == ratingSortFlag){
			commonUtil.setBackgroundBitmap(sortFirstButton, R.drawable.albumdiscount_downarrow);
			commonUtil.setBackgroundBitmap(sortSecondButton, R.drawable.albumdiscount_downarrow);
			commonUtil.setBackgroundBitmap(sortThirdButton, R.drawable.albumdiscount_downarrow);
			commonUtil.setBackgroundBitmap(sortFourthButton, R.drawable.rhs_wte_sort_act);
		}
	}
	
	/**
	 * Sends nothing until a location has been received. The first request uses isAll 0 with the
	 * deal sort flag; after that, for example, the food tab with foodSortFlag 2 sends sortFlag "2"
	 * and isAll "1".
	 */
	final void requestSearch(){
		boolean isLogon = BellaTixApplication.getInstance().getRootActivity().isUserLogin;
		HashMap<String, String> iParamsMap = new HashMap<String, String>();
		if(lastLocation!=null){
			LogUtils.i(logTag,"getLatitude===" + lastLocation.getLatitude());
			iParamsMap.put("lat", lastLocation.getLatitude() + "");
			iParamsMap.put("lon", lastLocation.getLongitude() + "");
			if(!dataLoaded) {
				iParamsMap.put("sortFlag", dealSortFlag + "");
				iParamsMap.put("isAll", "0");
			} else
			    if(currentTab == tabIndexDeal) {
					iParamsMap.put("sortFlag", dealSortFlag + "");
					iParamsMap.put("isAll", "2");
				} else if(currentTab == tabIndexFood) {
					iParamsMap.put("sortFlag", foodSortFlag + "");
					iParamsMap.put("isAll", "1");
				} else {
				    iParamsMap.put("sortFlag", restoSortFlag + "");
				    iParamsMap.put("isAll", "3");
				}
			// The login state is passed along with the parameters, and this fragment receives the
			// reply in didFinishLoading or didFailWithError.
			iWebUtil.postToServer("searchfoodanddealbygps", iParamsMap, null, isLogon, this);
	    }		
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The location client is stopped and destroyed, so a new view starts with a fresh client
		// from startLocation.
		stopLocationClient(true);
		if (animationDrawable != null) {
			animationDrawable.stop();
		}
		if(iWebUtil!=null){
			// Cancels any pending search before the views it would update are released.
			iWebUtil.cancel();
		}
		
		releaseViews();
		LogUtils.i(logTag,"_____onDestroyView___");
		// Bitmaps are recycled only after the animation, request and animators are stopped, so
		// nothing draws with them afterwards.
		commonUtil.recycleViewBitmap(rootView.findViewById(R.id.rhswhere_topback_bar));
		commonUtil.recycleViewBitmap(rootView.findViewById(R.id.rhswhere_toptab_bigbar_img));
		commonUtil.recycleViewBitmap(refreshView);
		commonUtil.recycleViewBitmap(leftTabButton);
		commonUtil.recycleViewBitmap(rightTabButton);
		commonUtil.recycleViewBitmap(listView);
		commonUtil.recycleViewBitmap(imag_loading);
		commonUtil.recycleViewBitmap(rootView.findViewById(R.id.rhswhere_emtpyview));
		commonUtil.recycleViewBitmap(rootView.findViewById(R.id.rhswhere_emptyview_bar));
		commonUtil.recycleViewBitmap(rootView.findViewById(R.id.rhswhere_topbar_panel));
		commonUtil.recycleViewBitmap(sortFirstButton);
		commonUtil.recycleViewBitmap(sortSecondButton);
		commonUtil.recycleViewBitmap(sortThirdButton);
		commonUtil.recycleViewBitmap(sortFourthButton);
		
		commonUtil.cleanup(rootView);

		commonUtil.getMemoryInfo("RHSearchPage onDestroy");
	}

	/**
	 * The client is built once, in battery-saving mode for a single fix, and reused until
	 * stopLocationClient(true) destroys it. Each call starts one new fix.
	 */
	final void startLocation(){
		if(locationClient==null){
			locationClient  = new AMapLocationClient(getContext());
			AMapLocationClientOption mAMapLocationOption = new AMapLocationClientOption();
			mAMapLocationOption.setLocationMode(AMapLocationMode.Battery_Saving);
			mAMapLocationOption.setOnceLocation(true);
			locationClient.setLocationListener(this);
			locationClient.setLocationOption(mAMapLocationOption);
		}
		locationClient.startLocation();
	}

	@Override
	public void onLocationChanged(AMapLocation location) {
		// Error code 0 is success for AMap; only then is the position kept and the search sent.
		if(location!=null && location.getErrorCode()==0){
			lastLocation = location;
			requestSearch();
		}else{
			// On failure the loading image becomes the failure image and an alert is shown; this
			// path does not re-enable the controls disabled in onCreateView.
			showLoading(true);
			Util_ui.getInstance().showAlertDialogByStyle(getActivity(), null, getString(R.string.rhswhere_location_failed),getString(R.string.rhswhere_confirm_btn), null, false, false, null);
		}
	}
	
	/**
	 * With isDestroy false the client is only stopped and can be started again; with true it is
	 * also unregistered, destroyed and cleared.
	 */
	private void stopLocationClient(boolean isDestroy){
		if(locationClient!=null){
			locationClient.stopLocation();
			if(isDestroy){
				locationClient.unRegisterLocationListener(this);
				locationClient.onDestroy();
				locationClient = null;
			}
		}
	}	

	/**
	 * Locks or unlocks every control that could start a new search or switch tabs: the toolbar
	 * sort toggle, the three tabs and the four sort buttons.
	 */
	final void setControlsClickable(boolean boolValue) {
		toolbarConfig.getRightButton().setClickable(boolValue);
		leftTabButton.setClickable(boolValue);
		middleTabButton.setClickable(boolValue);
		rightTabButton.setClickable(boolValue);
		sortFirstButton.setClickable(boolValue);
		sortSecondButton.setClickable(boolValue);
		sortThirdButton.setClickable(boolValue);
		sortFourthButton.setClickable(boolValue);
	}
	
	/**
	 * Builds a new adapter for the current tab on each call, and also switches the tab highlights,
	 * the divider, the background and the empty view to match that tab.
	 */
	final void updateListAdapter() {
		refreshView.onFooterRefreshComplete();
		
		if(currentTab == tabIndexFood) {
			// Food and restaurants use three sort buttons, with the third titled as their default.
			// Deals show a fourth button and a different third title.
			sortThirdButton.setText(getString(R.string.rhs_eats_sort_default));
			sortFourthButton.setVisibility(View.GONE);
			refreshView.setBackgroundColor(0xFFF9F2ED);
			leftTabButton.setBackgroundResource(R.drawable.rhs_wte_lb_act);
			middleTabButton.setBackgroundResource(R.drawable.rhs_wte_mid);
			rightTabButton.setBackgroundResource(R.drawable.rhs_wte_rb);

			foodAdapter = new RHS_WteEatsAdapter(this,iFoodList);
			foodAdapter.setSelectedAtPosition(selectedFoodPos);
			Drawable colorDrawable = getActivity().getResources().getDrawable(R.drawable.rhs_wte_listviewcolor);
	        listView.setDivider(colorDrawable);
	        listView.setDividerHeight(screen_w * 4 / 320);
			listView.setAdapter(foodAdapter);
			if(iFoodList.size() <= 0) {
		        emptyView.setVisibility(View.VISIBLE);
			} else {
				emptyView.setVisibility(View.GONE);
				// The saved scroll position is clamped to the last row; with foodScrollPos 25 and
				// 20 items shown, it becomes 19.
				if(foodScrollPos >= iFoodList.size()) {
					foodScrollPos = iFoodList.size() - 1;
				}
				listView.setSelection(foodScrollPos);
			}
		} else if(currentTab == tabIndexDeal) {
			sortThirdButton.setText(getString(R.string.rhs_default));
			sortFourthButton.setVisibility(View.VISIBLE);
			commonUtil.setBackgroundBitmapRepeat(refreshView, R.drawable.redbackground);
			leftTabButton.setBackgroundResource(R.drawable.rhs_wte_lb);
			rightTabButton.setBackgroundResource(R.drawable.rhs_wte_rb_act);
			middleTabButton.setBackgroundResource(R.drawable.rhs_wte_mid);

			commonUtil.setBackgroundBitmapRepeat(refreshView, R.drawable.redbackground);
			dealAdapter = new RHS_WteDealAdapter(RHS_WhereToEatPage.this, iDealList);
			Drawable colorDrawable = getActivity().getResources().getDrawable(android.R.color.transparent);
	        listView.setDivider(colorDrawable);
	        // Deals use a transparent one-unit divider over the red background, while the other
	        // tabs use a four-unit colored divider.
	        listView.setDividerHeight(screen_w * 1 / 320);
			listView.setAdapter(dealAdapter);
			if(iDealList.size() <= 0) {
		        emptyView.setVisibility(View.VISIBLE);
			} else {
				emptyView.setVisibility(View.GONE);
				if(dealScrollPos >= iDealList.size()) {
					dealScrollPos = iDealList.size() - 1;
				}
				listView.setSelection(dealScrollPos);
			}
		} else {
			sortThirdButton.setText(getString(R.string.rhs_eats_sort_default));
			sortFourthButton.setVisibility(View.GONE);
			refreshView.setBackgroundColor(0xFFF9F2ED);
			leftTabButton.setBackgroundResource(R.drawable.rhs_wte_lb);
			middleTabButton.setBackgroundResource(R.drawable.rhs_wte_mid_act);
			rightTabButton.setBackgroundResource(R.drawable.rhs_wte_rb);

			restoAdapter = new RHS_WteRestoAdapter(this,iRestoList);
			restoAdapter.setSelectedAtPosition(selectedRestoPos);
			Drawable colorDrawable = getActivity().getResources().getDrawable(R.drawable.rhs_wte_listviewcolor);
	        listView.setDivider(colorDrawable);
	        listView.setDividerHeight(screen_w * 4 / 320);
			listView.setAdapter(restoAdapter);
			if(iRestoList.size() <= 0) {
		        emptyView.setVisibility(View.VISIBLE);
			} else {
				emptyView.setVisibility(View.GONE);
				if(restoScrollPos >= iRestoList.size()) {
					restoScrollPos = iRestoList.size() - 1;
				}
				listView.setSelection(restoScrollPos);
			}
		}
		
	}

  	/**
  	 * Stops the frame animation either way. true means the load did not finish properly: the image
  	 * stays visible as a 75-unit failure picture with a touch listener. false hides the image.
  	 */
  	private void showLoading(boolean isFinish){
  		if(animationDrawable!=null){
  			animationDrawable.stop();
  		}
  		if(isFinish){
  			imag_loading.setBackgroundResource(R.drawable.wte_loading_failed);
  	  	    int fl = 75;
  	  	    Util_ui.getInstance().adapterView(imag_loading, screen_w, fl, fl);
  	  	    imag_loading.setOnTouchListener(new WhereToEatTouchListener(this));
  		}else{
  			imag_loading.setVisibility(View.GONE);
  		}
  	}
  	
  	/**
  	 * The running loading animation; it is stopped by showLoading and by onDestroyView.
  	 */
  	public AnimationDrawable animationDrawable;
  	
  	/**
  	 * Pages from memory only; nothing is fetched. With 45 items in the full list and 20 shown, one
  	 * call adds items 20 to 39, the next adds 40 to 44, and a further call finds both sizes equal
  	 * and sets the all-loaded flag. It uses the adapter that updateListAdapter built for the
  	 * current tab.
  	 */
  	final void loadMoreItems() {
  		refreshView.onFooterRefreshComplete();
  		if(dataLoaded) {
  			if(currentTab == tabIndexFood) {
  			    int totalCount = iFoodList.size();
  			    if(totalCount == iAllFoodList.size()) {
  			    	foodAllLoaded = true;
  			    } else {
	  			    for(int i = totalCount; i < totalCount + pageSize && i < iAllFoodList.size(); i++){
	  				    iFoodList.add(iAllFoodList.get(i));
	      			}
	  			    foodAdapter.notifyDataSetChanged();
  			    }
  		    } else if(currentTab == tabIndexDeal) {
  		    	int totalCount = iDealList.size();
  			    if(totalCount == iAllDealList.size()) {
  			    	dealAllLoaded = true;
  			    } else {
	  			    for(int i = totalCount; i < totalCount + pageSize && i < iAllDealList.size(); i++){
	  				    iDealList.add(iAllDealList.get(i));
	      			}
	  			    dealAdapter.notifyDataSetChanged();
  			    }
  		    } else if(currentTab == tabIndexResto) {
  		    	int totalCount = iRestoList.size();
  			    if(totalCount == iAllRestoList.size()) {
  			    	restoAllLoaded = true;
  			    } else {
	  			    for(int i = totalCount; i < totalCount + pageSize && i < iAllRestoList.size(); i++){
	  				    iRestoList.add(iAllRestoList.get(i));
	      			}
	  			    restoAdapter.notifyDataSetChanged();
  			    }
  		    }
  		}
  	}
	    
	/**
	 * ObjectAnimator drives the "TopMargin" property of the controller wrapping slidingPanel, from
	 * 0 to minus the panel height. The animator is built once and reused until releaseViews clears
	 * it.
	 */
	public void performHideAnimate(){
		if (panelController == null) 
			panelController = new Viewctrl(slidingPanel);
	    if (hideAnimator == null) {
	    	hideAnimator = ObjectAnimator.ofInt(panelController, "TopMargin", new int[] { 0, -1 * bannerHeight * screen_w / 320 });
	    	hideAnimator.setDuration(getResources().getInteger(R.integer.toggle_duration));
	    }
		hideAnimator.start();
		// The flag changes as soon as the animation starts, not when it ends.
		panelVisible = false;
		commonUtil.setBackgroundBitmap(toolbarConfig.getRightButton(), R.drawable.albumdiscount_downarrow);
	}
	  
	/**
	 * The mirror of performHideAnimate: it animates the top margin from minus the panel height
	 * back to 0 and points the toolbar arrow up.
	 */
	public void performVisibleAnimate(){
		if (panelController == null) 
			panelController = new Viewctrl(slidingPanel);
	    if (showAnimator == null) {
	    	showAnimator = ObjectAnimator.ofInt(panelController, "TopMargin", new int[] { -1 * bannerHeight * screen_w / 320, 0 });
	    	showAnimator.setDuration(getResources().getInteger(R.integer.toggle_duration));
	    }
		showAnimator.start();
		panelVisible = true;
		commonUtil.setBackgroundBitmap(toolbarConfig.getRightButton(), R.drawable.albumdiscount_uparrow);
	}
	
}
