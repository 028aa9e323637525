/*
 * Runs a keyword search screen for food items and restaurants inside a host fragment, with two
 * result tabs, three sort buttons, a collapsible filter panel and a city spinner. A search first
 * needs a position: startSearch shows the loading animation and either runs search() at once or,
 * while no fix is held, starts a one-shot AMap location request. search() posts one combined
 * first-page request, and didFinishLoading fills both lists, picks the tab and builds fresh
 * adapters through refreshResults. Later footer pulls call loadNextPage, which posts a per-tab
 * request whose page didFinishLoading appends. The fields pageType, sortFlag, foodPage, restoPage,
 * searchMode and the two result lists are shared by these steps and by the listener objects that
 * are given this page.
 */
package com.dalsario.binge.rhssearch;

import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ExpandableListView.OnGroupCollapseListener;
import android.widget.ExpandableListView.OnGroupExpandListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.dalsario.binge.Container.BaseFragment;
import com.dalsario.binge.Container.toolbarConfigInterface;
import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.R;
import com.dalsario.binge.api_util.ContentData$Food;
import com.dalsario.binge.api_util.ContentData$Resto;
import com.dalsario.binge.api_util.ContentData$adverUnit;
import com.dalsario.binge.api_util.ErrorUtil;
import com.dalsario.binge.api_util.ResultData$getFoodAndRestoResult;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.api_util.webUtil.webUtilCallback;
import com.dalsario.binge.post.city.MySpinner;
import com.dalsario.binge.sharetoken.StoreSharedPreferUtil;
import com.dalsario.binge.util.DealUtils;
import com.dalsario.binge.util.Util_ui;
import com.dalsario.binge.widget.PullToRefreshView;
import com.dalsario.binge.widget.Viewctrl;
import com.dalsario.commonlibrary.basicsUtil.LogUtils;
import com.dalsario.commonlibrary.util.ChinaCityParser;
import com.dalsario.commonlibrary.util.ChinaCityParser.Region;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Receives network results through webUtilCallback: each postToServer call passes this, and
 * didFinishLoading or didFailWithError picks its branch by the request name that was posted.
 */
public class RHS_HomeSearchPage extends BaseFragment implements
		webUtilCallback {

	String tag = RHS_HomeSearchPage.class.getSimpleName();
	/**
	 * Selects the visible tab, 0 for food items and 1 for restaurants; it picks the endpoint in
	 * loadNextPage and the adapter in refreshResults, and a combined response may switch it.
	 */
	int pageType;
	EditText searchEdit;
	ExpandableListView resultList;
    ImageView clearIcon;
	private Viewctrl viewController;
	private Button sortButtonFirst, sortButtonSecond, sortButtonThird,
			foodTabButton, restoTabButton;
	private View loadingView, emptyView, panelView;
	/**
	 * Both result lists are created in onCreate, so they outlive onDestroyView and let
	 * onCreateView rebind without a new request; combined responses replace their contents and
	 * paged responses append to them.
	 */
	public ArrayList<ContentData$Food> iMyFoodList;
	public ArrayList<ContentData$Resto> iMyRestoList;

	
	/**
	 * Paged responses call these adapters directly, so they must exist by then;
	 * refreshResults(true) after the combined response builds both kinds as needed.
	 */
	RHSearchListtypeAdapter<ContentData$Food> foodAdapter;
	RHSearchListtypeAdapter<ContentData$Resto> restoAdapter;
	/**
	 * Advert units from the combined response, handed to whichever adapter is bound; they are
	 * cleared only when the next combined response arrives.
	 */
	private ArrayList<ContentData$adverUnit> adverts;

	/**
	 * Sent as page_size with the first-page request and with every later page request.
	 */
	private final int pageSize = 21;

	/**
	 * Current sort order sent as sortFlag, matching the three constants below; it starts at 2, the
	 * rating value, and updateSortButtons maps it to one highlighted button.
	 */
	int sortFlag = 2;
	private final int sortFlagDefault = 0;
	private final int sortFlagDistance = 1;
	private final int sortFlagRating = 2;

	private InputMethodManager inputMethodManager;

	/**
	 * Last keyword used; the "str" argument can preset it, and search() and loadNextPage overwrite
	 * it with the raw edit text.
	 */
	private String keyword;

	/**
	 * Loading animation, built lazily by showLoading; while it runs, refreshResults keeps the
	 * empty view hidden.
	 */
	public AnimationDrawable animationDrawable;

	String cityName;
	ChinaCityParser cityParser;
	/**
	 * When the stored preference says no device location is needed, cityRegion's ln and lt are the
	 * search coordinates, and toggleSearchInput refuses to search while it is null.
	 */
	ChinaCityParser.Region cityRegion;
	String lastCity;
	MySpinner citySpinner;
	
	/**
	 * Decides what the keyboard search key does in toggleSearchInput: true runs the search, false
	 * opens the keyboard. The text watcher sets it true when the box is emptied and false for any
	 * other edit; search() and loadNextPage clear it.
	 */
	boolean searchMode = false;
	/**
	 * Tracks the filter panel; the animate methods flip it when they start, and initViews uses it
	 * to give a recreated panel full or zero height.
	 */
	boolean panelVisible;
	boolean foodEmpty, restoEmpty;
	View rootView;
	/**
	 * Set by every successful response; once true, onCreateView redisplays the retained lists
	 * instead of registering the city receiver and searching again.
	 */
	private boolean dataLoaded = false;
	private AMapLocationClient locationClient;
	/**
	 * Last location fix, giving lon/lat or personLat/personLon; it stays null until the location
	 * listener supplies one, and startSearch asks for a fix while it is null.
	 */
	AMapLocation location;

	toolbarConfigInterface toolbarConfig;

	/**
	 * Creates the result lists once per fragment instance. The toolbar callback comes from
	 * getInstance when that factory is used; otherwise the parent fragment must implement
	 * toolbarConfigInterface, or the cast throws ClassCastException.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		inputMethodManager = (InputMethodManager) BellaTixApplication
				.getInstance().getContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);

		pageType = 0;
		keyword = "";
		iMyRestoList = new ArrayList<ContentData$Resto>();
		iMyFoodList = new ArrayList<ContentData$Food>();
		adverts = new ArrayList<ContentData$adverUnit>();

		if (toolbarConfig == null) {
			this.toolbarConfig = (toolbarConfigInterface) getParentFragment();
		}
	}

	/**
	 * Builds the views, then either starts the first load or redisplays retained results. On first
	 * load every filter, tab and sort button is made unclickable until the combined response
	 * re-enables them.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Pan mode keeps the window size fixed when the soft keyboard opens and shifts the content
		// instead.
		getActivity().getWindow()
				.setSoftInputMode(
						WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

		rootView = inflater.inflate(R.layout.searchpage_layout, container,
				false);
		rootView.setOnClickListener(clickListener);
		
		toolbarConfig.setToolbarStyle(8);

		initViews();
		updateSortButtons();

		loadingView = rootView.findViewById(R.id.search_loading_layout);

		refreshView = (PullToRefreshView) rootView
				.findViewById(R.id.pull_refresh_post_view);
		refreshView.setEnablePullTorefresh(false);

		// load the next page on footer refresh
		refreshView.setOnFooterRefreshListener(new PullToRefreshView.OnFooterRefreshListener() {

			@Override
			public void onFooterRefresh(PullToRefreshView view) {

				loadNextPage();
			}
		});

		if (dataLoaded == false) {
			setButtonsClickable(false);

			// City picks arrive as a local broadcast with this action; the receiver is released in
			// onDestroy.
			IntentFilter intentFilter = new IntentFilter(
					"com.dalsario.binge.post.selcity");
			LocalBroadcastManager.getInstance(
					BellaTixApplication.getInstance().getContext())
					.registerReceiver(cityReceiver, intentFilter);

			// A keyword passed as "str" is put in the box, and the presence of any arguments
			// starts a search with searchMode set.
			if (this.getArguments() != null) {
				LogUtils.i(tag, "___getArguments() != null___");
				keyword = getArguments().getString("str");
				searchEdit.setText(keyword);
			}

			if (this.getArguments() != null) {
				searchMode = true;
				startSearch();
			}

		} else {
			// hideLoading(false) keeps the drawable; refreshResults(false) reuses an existing
			// adapter for the current tab when there is one.
			hideLoading(false);
			refreshResults(false);
		}

		return rootView;
	}

	/**
	 * Sets the toolbar callback directly, so onCreate skips the parent-fragment lookup.
	 */
	public static RHS_HomeSearchPage getInstance(
			toolbarConfigInterface toolbarConfig) {
		RHS_HomeSearchPage searchPage = new RHS_HomeSearchPage();
		searchPage.toolbarConfig = toolbarConfig;
		return searchPage;
	}

	/**
	 * get city and location first
	 * */
	final void startSearch() {

		// The loading view stays up until a response or an early return hides it. Without a fix
		// the old results are cleared and a location request starts; search() is not called here
		// in that case.
		showLoading();

		if (location == null) {
			clearResults();
			startLocation();
		} else {
			search();
		}

	}

	/**
	 * Looks up, sizes and wires every view. Sizes and margins are given against a 320-unit-wide
	 * layout and scaled by screen_w; for screen_w 1080 the edit padding screen_w * 33 / 320 comes
	 * to 111 px.
	 */
	private void initViews() {

		commonUtil.setBackgroundBitmap(rootView, R.drawable.bg);

		View backView = rootView.findViewById(R.id.back_page);
		Util_ui.getInstance().adapterView(backView, screen_w, -1, 44);
		commonUtil.setBackgroundBitmap(backView, R.drawable.header);

		filterButton = (Button )rootView.findViewById(R.id.search_filter_button);
		Util_ui.getInstance().adapterView(filterButton, screen_w, 52,
				30);
		
		searchEdit = (EditText) rootView.findViewById(R.id.search_edit);
		Util_ui.getInstance().adapterView(searchEdit, screen_w, 195, 31);
		searchEdit.setPadding(screen_w * 33 / 320, 0, screen_w * 33 / 320, 0);
		commonUtil.setBackgroundBitmap(searchEdit, R.drawable.abc_edit_text_material);

		clearIcon = (ImageView) rootView.findViewById(R.id.filter_clear);
		commonUtil.setBackgroundBitmap(clearIcon, R.drawable.texticon);
		Util_ui.getInstance().adapterView(clearIcon, screen_w, 19, 19);
		Util_ui.getInstance().modifyViewMargin(clearIcon, -1, screen_w * 6 / 320, screen_w * 5 / 320, -1);
		clearIcon.setOnClickListener(clickListener);
		
		Button backButton = (Button) rootView.findViewById(R.id.filter_button);
		commonUtil.setBackgroundBitmap(backButton, R.drawable.exit);
		Util_ui.getInstance().adapterView(backButton, screen_w, 35, 23);
		backButton.setOnClickListener(clickListener);
		
		initFilterButton();
		
		// Panel height in the same 320-unit scale; the animators convert it to pixels.
		panelHeight = 37;
		View sortBarLayout = rootView.findViewById(R.id.search_sortbar_layout);
		commonUtil.setBackgroundBitmap(sortBarLayout,
				R.drawable.sortbtn_frame_blue2);
		Util_ui.getInstance()
				.adapterView(sortBarLayout, screen_w, -1, panelHeight);

		foodTabButton = (Button) rootView
				.findViewById(R.id.search_btn_fooditem_tab);
		restoTabButton = (Button) rootView
				.findViewById(R.id.search_btn_resto_tab);
		commonUtil.setBackgroundBitmap(foodTabButton,
				R.drawable.sortby_dish_active);
		commonUtil.setBackgroundBitmap(restoTabButton,
				R.drawable.sortby_shop_normal);
		Util_ui.getInstance().adapterView(foodTabButton, screen_w, 85,
				28);
		Util_ui.getInstance().adapterView(restoTabButton, screen_w, 85,
				28);
		foodTabButton.setOnClickListener(clickListener);
		restoTabButton.setOnClickListener(clickListener);

		resultList = (ExpandableListView) rootView
				.findViewById(R.id.search_result_listview);
		resultList.setOnGroupCollapseListener(groupCollapseListener);
		resultList.setOnGroupExpandListener(groupExpandListener);
		resultList.setOnGroupClickListener(groupClickListener);

		// Emptying the box wipes both result lists at once and hides the empty view.
		searchEdit.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				if (s.length() == 0) {
					clearResults();
					searchMode = true;
				} else {
					searchMode = false;
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

		emptyView = rootView.findViewById(R.id.search_empty_layout);
		commonUtil.setBackgroundBitmap(emptyView, R.drawable.empty_searchpage);
		Util_ui.getInstance().adapterView(emptyView, screen_w, 286,
				239);
		ImageView imageV = (ImageView) rootView
				.findViewById(R.id.search_img_empty);
		Util_ui.getInstance().adapterView(imageV, screen_w, 226, 82);
		commonUtil.setBackgroundBitmap(imageV, R.drawable.searchpage_empty);

		panelView = rootView.findViewById(R.id.search_panel);

		// A recreated view restores the panel at full height or collapsed, with the matching
		// filter-button background.
		if (panelVisible) {
			commonUtil.setBackgroundBitmap(filterButton, R.drawable.filter_up);
			Util_ui.getInstance().adapterView(panelView, screen_w, -1, panelHeight);
		} else {
			commonUtil.setBackgroundBitmap(filterButton, R.drawable.abc_item_background_holo_light);
			Util_ui.getInstance().adapterView(panelView, screen_w, -1, 0);
		}
		commonUtil.setBackgroundBitmap(panelView, R.drawable.filter_panel_frame);

		sortButtonFirst = (Button) rootView
				.findViewById(R.id.search_sortbtn_default);
		sortButtonSecond = (Button) rootView
				.findViewById(R.id.search_sortbtn_distance);
		sortButtonThird = (Button) rootView
				.findViewById(R.id.search_sortbtn_rating);
		sortButtonFirst.setOnClickListener(clickListener);
		sortButtonSecond.setOnClickListener(clickListener);
		sortButtonThird.setOnClickListener(clickListener);
		Util_ui.getInstance().adapterView(sortButtonFirst, screen_w, 66,
				22);
		Util_ui.getInstance().adapterView(sortButtonSecond, screen_w, 66,
				22);
		Util_ui.getInstance().adapterView(sortButtonThird, screen_w, 66,
				22);
		Util_ui.getInstance().modifyViewMargin(sortButtonFirst, -1, screen_w * 4 / 320, -1, -1);
		Util_ui.getInstance().modifyViewMargin(sortButtonSecond, -1, screen_w * 4 / 320, -1, -1);
		Util_ui.getInstance().modifyViewMargin(sortButtonThird, -1, screen_w * 4 / 320, -1, -1);

		// Only the IME search action is consumed; other actions return false and get default
		// handling.
		this.searchEdit
				.setOnEditorActionListener(new TextView.OnEditorActionListener() {
					@Override
					public boolean onEditorAction(TextView v, int actionId,
							KeyEvent event) {

						if (actionId == EditorInfo.IME_ACTION_SEARCH) {
							toggleSearchInput();
							return true;
						}
						return false;
					}
				});
		
		//calculate text size with pix, depends on real width in typical 320dp
		int txtSizeMiddle = Util_ui.getInstance().getTextSizeWithPix(48, screen_w);
		int txtSizeSmall= Util_ui.getInstance().getTextSizeWithPix(40, screen_w);
		searchEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX, txtSizeMiddle);
		restoTabButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, txtSizeSmall);
		foodTabButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, txtSizeSmall);
		sortButtonFirst.setTextSize(TypedValue.COMPLEX_UNIT_PX, txtSizeSmall);
		sortButtonSecond.setTextSize(TypedValue.COMPLEX_UNIT_PX, txtSizeSmall);
		sortButtonThird.setTextSize(TypedValue.COMPLEX_UNIT_PX, txtSizeSmall);

		// The stored region must be non-null here, since cityRegion.x is read at once for the
		// spinner.
		cityParser = ChinaCityParser.getInstance(BellaTixApplication
				.getInstance().getContext());
		cityName = StoreSharedPreferUtil.getCity(true);
		cityRegion = StoreSharedPreferUtil.getRegion(cityParser);

		citySpinner = (MySpinner) rootView
				.findViewById(R.id.search_city_spinner);
		citySpinner.setBackgroundResource(R.drawable.spinner_search);
		citySpinner.configMainView(80, 30, true);
		citySpinner.setSelItemCityAndRegion(cityName, cityRegion.x);
		// City changes picked in the spinner go to CityChangeListener, which is given this page.
		citySpinner.setMyInterface(new CityChangeListener(this));
		// Acts only on the food tab and only once the last row is visible; it then inspects the
		// row before it, and a blank cell reported by the adapter only logs.
		resultList.setOnScrollListener(new OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				if (pageType == 0) {

					int lastPos = resultList.getLastVisiblePosition();
					if (lastPos == resultList.getCount() - 1) {
						int pos = lastPos - 1;
						LogUtils.i(tag,
								"_____firstBottom() - resultList.getHeight()___"
										+ (firstBottom() - resultList
												.getHeight()));
						LogUtils.i(tag, "_____pos___" + pos);
						if (pos >= 0 && iMyFoodList.size() > pos) {
							// The flat list position is turned into packed group and child
							// positions before the adapter is asked about that cell.
							long l = resultList.getExpandableListPosition(pos);
							int position = ExpandableListView
									.getPackedPositionGroup(l);
							int packedPos = ExpandableListView
									.getPackedPositionChild(l);
							LogUtils.i(tag, "position____" + position);
							LogUtils.i(tag, "packedPos____" + packedPos);
							if (position < iMyFoodList.size()
									&& foodAdapter
											.isBlankCell(position, packedPos)) {
								LogUtils.i(tag, "_+_+_");
							} else {
								if (iMyFoodList != null
										&& iMyFoodList.size() > 0) {
									if (firstBottom() > 0)
										LogUtils.i(tag,
												"__last blocked__firstBottom()__"
														+ firstBottom());
								} else {
									loadNextPage();
								}
							}
						}

					}
				}
			}

			/**
			 * get the bottom y value of the second-to-last visible child
			 * */
			private int firstBottom() {
				return resultList.getChildAt(resultList.getChildCount() - 2)
						.getBottom();
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {

			}
		});

	}

	/**
	 * set buttons clickable or not
	 * */
	final void setButtonsClickable(boolean enabled) {

		// Covers the filter button, both tabs and all three sort buttons, but not the back button,
		// the clear icon or the search box.
		filterButton
				.setClickable(enabled);

		foodTabButton.setClickable(enabled);

		restoTabButton.setClickable(enabled);

		sortButtonFirst.setClickable(enabled);

		sortButtonSecond.setClickable(enabled);

		sortButtonThird.setClickable(enabled);

	}
	
	/**
	 * The text label and the filter button share clickListener, so either tap reaches the same
	 * handler; both take a text size computed from 43 and screen_w.
	 */
	private void initFilterButton(){
		Button text = (Button )rootView.findViewById(R.id.filter_text);
		text.setText(R.string.cuisine_filter);
		text.setBackgroundResource(R.drawable.circle_dark);
		Util_ui.getInstance().adapterView(text, screen_w, 50, 29);
		text.setOnClickListener(clickListener);
		filterButton.setOnClickListener(clickListener);
		int txtSize = Util_ui.getInstance().getTextSizeWithPix(43, screen_w);
		text.setTextSize(TypedValue.COMPLEX_UNIT_PX, txtSize);
		filterButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, txtSize);
	}

	/**
	 * Last page number asked for per tab; loadNextPage increments before sending, didFailWithError
	 * undoes it, and a combined response sets both to the server's iPage. Example: iPage 1, then
	 * one footer pull on the food tab sends page 2.
	 */
	private int foodPage, restoPage;

	/**
	 * Requests the next page for the visible tab only, with the same keyword, sort, size and
	 * coordinate rules as search() but without a city entry.
	 */
	final void loadNextPage() {
		searchMode = false;
		String strEdit = DealUtils.getInstance().cleanString(searchEdit.getText()
				.toString());
		HashMap<String, String> dic = new HashMap<String, String>();
		// Nothing is requested, and no counter moves, when the cleaned keyword is empty; the footer
		// is closed.
		if (strEdit.length() != 0) {
			// Any spinner title containing the all-city text marks the request with isAll.
			if (citySpinner.getTitleTv().getText().toString()
					.contains(this.getString(R.string.all_city))) {
				dic.put("isAll", "1");
				LogUtils.i(tag,
						"_searchfood or _searchrestobytext__isAll==1___");
			}
			keyword = searchEdit.getText().toString();
			dic.put("keyword", keyword);
			dic.put("page_size", "" + pageSize);
			dic.put("sortFlag", sortFlag + "");
			// When device location is required, a missing fix aborts with a toast; otherwise the
			// region's coordinates are used, and the user's own position is added only if a fix
			// exists.
			if (StoreSharedPreferUtil.getNeedGetLocation()) {
				if (location == null) {
					commonUtil.showToast(getString(R.string.location_is_null));
					hideLoading(false);
					refreshView.onFooterRefreshComplete();
					return;
				}
				dic.put("lon", "" + location.getLongitude());
				dic.put("lat", "" + location.getLatitude());
				dic.put("personLat", "" + location.getLatitude());
				dic.put("personLon", "" + location.getLongitude());
			} else {
				// Without a region there is nothing to search around, so the footer is closed with
				// no message.
				if (cityRegion == null) {
					refreshView.onFooterRefreshComplete();
					return;
				}
				dic.put("lon", "" + cityRegion.ln);
				dic.put("lat", "" + cityRegion.lt);
				if (location != null) {
					dic.put("personLat", "" + location.getLatitude());
					dic.put("personLon", "" + location.getLongitude());
				}
			}
			if (pageType == 0) {

				// The tab button stays unclickable until the response or failure sets it back.
				foodTabButton.setClickable(false);

				foodPage += 1;
				LogUtils.i(tag, "____foodPage__callWebUtils___" + foodPage);

				dic.put("page", new StringBuilder(String.valueOf(foodPage))
						.toString());
				iWebUtil.postToServer("searchfoodandmenubytext", dic, null,
						false, this);
			} else if (pageType == 1) {

				restoTabButton.setClickable(false);

				restoPage += 1;
				LogUtils.i(tag, "____restoPage__callWebUtils___" + restoPage);
				dic.put("page", new StringBuilder(String.valueOf(restoPage))
						.toString());
				iWebUtil.postToServer("searchrestobytext", dic, null, false,
						this);
			}
		} else {
			refreshView.onFooterRefreshComplete();
		}

	}

	/**
	 * Registered in onCreateView for the city-selection action and unregistered in onDestroy.
	 */
	private BroadcastReceiver cityReceiver = new CitySelectReceiver(this);

	/**
	 * find current region for the given city
	 * */
	final Region findRegionForCity(String selectRegionName) {

		Region selectRegion = null;

		// When the parser knows the name, its first region wins; otherwise cityName is changed to
		// the current-city text as a side effect and the stored region is returned.
		ArrayList<Region> cityList = cityParser
				.getRegionForCity(selectRegionName);
		if (cityList != null && cityList.size() != 0) {
			LogUtils.d(tag, "cityList.get(0)====" + cityList.get(0));
			selectRegion = cityList.get(0);

		} else {
			LogUtils.d(tag, "cityList====" + cityList);
			cityName = getString(R.string.current_city);
			selectRegion = StoreSharedPreferUtil.getRegion(cityParser);
		}

		return selectRegion;
	}

	/**
	 * Handles the keyboard search key. With searchMode set it hides the keyboard and, for a
	 * non-blank cleaned keyword, sends an analytics event with the sort flag and starts a search,
	 * or shows a toast when no region is known; without it, it focuses the box, opens the keyboard
	 * and sets searchMode.
	 */
	final void toggleSearchInput() {
		String strEdit = DealUtils.getInstance().cleanString(searchEdit.getText()
				.toString());
		LogUtils.i(tag, "searchIntent strEdit===" + strEdit);
		if (searchMode) {

			inputMethodManager.hideSoftInputFromWindow(
					searchEdit.getWindowToken(), 0);

			searchMode = false;
			if (strEdit.length() > 0) {

				HashMap<String, String> map = new HashMap<String, String>();
				map.put("sortFlag", new StringBuilder(String.valueOf(sortFlag))
						.toString());
				commonUtil.MobclickAgentSend("searchpage_search", map);

				if (cityRegion == null) {
                    commonUtil.showToast(R.string.string_searchpage_location_failed);
				} else {
					startSearch();
				}
			}
		} else {
			searchEdit.requestFocus();
			inputMethodManager.showSoftInput(searchEdit,
					InputMethodManager.SHOW_IMPLICIT);
			searchMode = true;
		}
	}

	/**
	 * Cancels the pending request through iWebUtil and releases the city receiver.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (iWebUtil != null)
			iWebUtil.cancel();

		LocalBroadcastManager.getInstance(
				BellaTixApplication.getInstance().getContext())
				.unregisterReceiver(cityReceiver);

	}

	/**
	 * Tears down what belongs to the old view while the lists, page counters and dataLoaded stay
	 * for a later onCreateView. The location client is destroyed and nulled, the loading drawable
	 * and animators are dropped because they refer to old views, and then view bitmaps are
	 * recycled.
	 */
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		refreshView.onFooterRefreshComplete();
		stopLocation(true);
		hideLoading(true);
		releaseAnimators();
		LogUtils.i(tag,
				new StringBuilder(String.valueOf(tag)).append("_____onDestroyView___").toString());
		commonUtil.recycleViewBitmap(this.emptyView);
		commonUtil.recycleViewBitmap(rootView.findViewById(R.id.search_img_empty));
		commonUtil.recycleViewBitmap(rootView.findViewById(R.id.search_sortbar_layout));
		commonUtil.recycleViewBitmap(foodTabButton);
		commonUtil.recycleViewBitmap(restoTabButton);
		commonUtil.recycleViewBitmap(rootView.findViewById(R.id.back_page));
		commonUtil.recycleViewBitmap(searchEdit);
		commonUtil.recycleViewBitmap(panelView);
		commonUtil.recycleViewBitmap(rootView.findViewById(R.id.filter_button));
		commonUtil.recycleViewBitmap(rootView.findViewById(R.id.filter_text));
		commonUtil.recycleViewBitmap(rootView.findViewById(R.id.search_filter_button));
		commonUtil.recycleViewBitmap(sortButtonFirst);
		commonUtil.recycleViewBitmap(sortButtonSecond);
		commonUtil.recycleViewBitmap(sortButtonThird);
		commonUtil.recycleViewBitmap(rootView);
		commonUtil.cleanup(rootView);
		commonUtil.getMemoryInfo("RHSearchPage onDestroy");
	}

	/**
	 * start process of location
	 * */
	final void startLocation() {

		// The client is created once and reused; each call starts a new request, and fixes go to
		// locationListener.
		if (locationClient == null) {

			// initialize location client
			locationClient = new AMapLocationClient(getContext());
			AMapLocationClientOption locationOption = new AMapLocationClientOption();
			// 设置定位模式为低功耗模式
			locationOption
					.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
			// 设置只获取一次定位结果
			locationOption.setOnceLocation(true);
			locationClient.setLocationListener(locationListener);
			locationClient.setLocationOption(locationOption);
		}
		locationClient.startLocation();
	}

	/**
	 * stop location process, and release the client when unregister is set
	 * */
	private void stopLocation(boolean unregister) {
		if (locationClient != null) {
			locationClient.stopLocation();
			// With unregister false the client is kept for the next startLocation.
			if (unregister) {
				locationClient.unRegisterLocationListener(locationListener);
				locationClient.onDestroy();
				locationClient = null;
			}
		}
	}

	/**
	 * Set on the client in startLocation and unregistered when the client is destroyed.
	 */
	private AMapLocationListener locationListener = new LocationListener(
			this);

	@Override
	public void onPause() {
		super.onPause();
		// Closes the soft keyboard whenever the page pauses.
		commonUtil.hideOrShowKeyBoard(BellaTixApplication.getInstance()
				.getContext(), false, rootView);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * reset sort state for tab header
	 * */
	private void resetSortState() {

		// reset sort parameters
		selectedGroup = -1;
		sortChanged = false;

	}

	/**
	 * onDestroyView passes true so the drawable of the old view is dropped and showLoading
	 * rebuilds it; other callers pass false and keep it for reuse.
	 */
	final void hideLoading(boolean safeMode) {
		loadingView.setVisibility(View.GONE);
		if (animationDrawable != null) {
			animationDrawable.stop();
			if (safeMode)
				animationDrawable = null;
		}
	}

	/**
	 * While sortChanged is set, group clicks do not toggle the panel; selectedGroup holds the last
	 * clicked group, with -1 meaning none.
	 */
	boolean sortChanged;
	int selectedGroup = -1;

	/**
	 * One listener shared by the root view, back button, clear icon, filter controls, tabs and
	 * sort buttons.
	 */
	private View.OnClickListener clickListener = new SearchPageClickListener(this);

	/**
	 * The next animate call rebuilds the controller and animator against the current panel view.
	 */
	private void releaseAnimators() {
		viewController = null;
		showAnimator = null;
		hideAnimator = null;
	}

	private RHSearchListtypeAdapter$postInterface postInterface = new PhoneCallListener(
			this);

	/**
	 * Opening group 1 closes group 0, so those two are never expanded together.
	 */
	private OnGroupExpandListener groupExpandListener = new OnGroupExpandListener() {

		@Override
		public void onGroupExpand(int groupPosition) {
			if (groupPosition == 1)
				resultList.collapseGroup(0);
		}
	};

	/**
	 * Closing group 1 resets the sort state and rebinds the current list through the existing
	 * adapter.
	 */
	private OnGroupCollapseListener groupCollapseListener = new OnGroupCollapseListener() {

		@Override
		public void onGroupCollapse(int groupPosition) {
			if (groupPosition == 1) {
				resetSortState();
				refreshResults(false);
				return;
			}
		}
	};

	private ExpandableListView.OnGroupClickListener groupClickListener = new ExpandableListView.OnGroupClickListener() {

		@Override
		public boolean onGroupClick(ExpandableListView parent, View v,
				int groupPosition, long id) {

			// The listener always returns true, so the list never expands or collapses a group on
			// a click; a click only toggles the filter panel, and only when no sort change is
			// pending and the box has text. The raw text is checked, so spaces alone count.
			if (!sortChanged) {

				if (!searchEdit.getText().toString().isEmpty()) {
					selectedGroup = groupPosition;

					if (panelVisible)
						performHideAnimate();
					else
						performVisibleAnimate();
				}

			}

			return true;
		}
	};

	/**
	 * Builds the frame animation on first use from the image view's background and loops it; later
	 * calls only show the view and restart it.
	 */
	final void showLoading() {

		this.loadingView.setVisibility(View.VISIBLE);

		if (animationDrawable == null) {
			ImageView imageView = (ImageView) rootView
					.findViewById(R.id.loading_staicon);
			Util_ui.getInstance().adapterView(imageView, screen_w, 60, 48);
			imageView.setBackgroundResource(R.anim.launcher_anim);
			TextView loading_text = (TextView) rootView
					.findViewById(R.id.loading_text);
			int txtSize = Util_ui.getInstance().getTextSizeWithPix(40, screen_w);
			loading_text.setTextSize(TypedValue.COMPLEX_UNIT_PX, txtSize);

			animationDrawable = (AnimationDrawable) imageView.getBackground();

			animationDrawable.setOneShot(false);
		}

		animationDrawable.start();

	}

	/**
	 * Empties both lists and pushes them into any existing adapter with the flag true, as
	 * refreshResults does on rebinding, while paged appends pass false.
	 */
	final void clearResults() {

		iMyFoodList.clear();
		iMyRestoList.clear();

		if (foodAdapter != null) {
			foodAdapter.appendToList(iMyFoodList, true);
			foodAdapter.notifyDataSetChanged();
		}

		if (restoAdapter != null) {
			restoAdapter.appendToList(iMyRestoList, true);
			restoAdapter.notifyDataSetChanged();
		}

		this.emptyView.setVisibility(View.GONE);
	}
	
	/**
	 * Highlights one sort button by sortFlag: 2 highlights the first, 0 the second and 1 the
	 * third, and the other two get the plain background. Any other value changes nothing.
	 */
	final void updateSortButtons(){
		
		if (sortFlag == sortFlagRating) {
			commonUtil.setBackgroundBitmap(sortButtonFirst,
					R.drawable.filter_up);
			commonUtil.setBackgroundBitmap(sortButtonSecond,
					R.drawable.abc_item_background_holo_light);
			commonUtil.setBackgroundBitmap(sortButtonThird,
					R.drawable.abc_item_background_holo_light);
			
		} else if (sortFlag == sortFlagDefault) {
			commonUtil.setBackgroundBitmap(sortButtonFirst,
					R.drawable.abc_item_background_holo_light);
			commonUtil.setBackgroundBitmap(sortButtonSecond,
					R.drawable.filter_up);
			commonUtil.setBackgroundBitmap(sortButtonThird,
					R.drawable.abc_item_background_holo_light);
			
		} else if (sortFlag == sortFlagDistance) {
			commonUtil.setBackgroundBitmap(sortButtonThird,
					R.drawable.filter_up);
			commonUtil.setBackgroundBitmap(sortButtonFirst,
					R.drawable.abc_item_background_holo_light);
			commonUtil.setBackgroundBitmap(sortButtonSecond,
					R.drawable.abc_item_background_holo_light);
		}
		
	}

	/**
	 * Repaints the tab buttons for pageType and binds that tab's list. With switchView false an
	 * existing adapter gets the current list and adverts and is reattached; otherwise, or when
	 * none exists, the sort state is reset and a new adapter is built. A pageType other than 0 or
	 * 1 does nothing.
	 */
	final void refreshResults(boolean switchView) {

		if (pageType == 0) {
			commonUtil.setBackgroundBitmap(foodTabButton,
					R.drawable.sortby_dish_active);
			commonUtil.setBackgroundBitmap(restoTabButton,
					R.drawable.sortby_shop_normal);
			// The empty view shows only when the list is empty and the loading animation is not
			// running, so it stays hidden during a load.
			emptyView.setVisibility(View.GONE);

			if (iMyFoodList.size() == 0
					&& (animationDrawable == null || !animationDrawable
							.isRunning()))
				emptyView.setVisibility(View.VISIBLE);

			if (switchView == false && foodAdapter != null) {
				foodAdapter.setAdverUnit(adverts);
				foodAdapter.appendToList(iMyFoodList, true);
				resultList.setAdapter(foodAdapter);
				return;
			}

			resetSortState();

			foodAdapter = new RHSearchListtypeAdapter<ContentData$Food>(iMyFoodList, pageType, this);
			foodAdapter.setPostInterface(postInterface);
			foodAdapter.setAdverUnit(adverts);
			resultList.setAdapter(foodAdapter);

		} else if (pageType == 1) {
			commonUtil.setBackgroundBitmap(foodTabButton,
					R.drawable.sortby_dish_normal);
			commonUtil.setBackgroundBitmap(restoTabButton,
					R.drawable.sortby_shop_active);
			emptyView.setVisibility(View.GONE);

			if (iMyRestoList.size() == 0
					&& (animationDrawable == null || !animationDrawable
							.isRunning()))
				emptyView.setVisibility(View.VISIBLE);

			if (switchView == false && restoAdapter != null) {

				restoAdapter.appendToList(iMyRestoList, true);
				restoAdapter.setAdverUnit(adverts);
				resultList.setAdapter(restoAdapter);
				return;
			}

			resetSortState();

			restoAdapter = new RHSearchListtypeAdapter<ContentData$Resto>(iMyRestoList,
					pageType, this);
			restoAdapter.setPostInterface(postInterface);
			restoAdapter.setAdverUnit(adverts);
			resultList.setAdapter(restoAdapter);

		}

	}

	/**
	 * called after location get updated search resto and menu with given
	 * keyword
	 * */
	final void search() {

		searchMode = false;

		String strEdit = DealUtils.getInstance().cleanString(searchEdit.getText()
				.toString());

		// A blank cleaned keyword closes the loading view and sends nothing.
		if (strEdit.length() == 0) {
			hideLoading(false); // close the loading view
			return;
		}
		LogUtils.i(tag, "_____strEdit___" + strEdit);
		LogUtils.i(tag, "_____searchStr___" + keyword);

		// keyword is refreshed from the raw text whenever it differs from the cleaned text.
		if (keyword == null || !keyword.equals(strEdit)) {
			keyword = searchEdit.getText().toString();
		}
		showLoading();
		// Always asks for page 1; the server's iPage then seeds both page counters.
		HashMap<String, String> tmpMap = new HashMap<String, String>();
		tmpMap.put("keyword", keyword);
		tmpMap.put("page", "1");
		tmpMap.put("sortFlag", sortFlag + "");
		tmpMap.put("page_size", "" + pageSize);

		// In location mode city comes from the fix; otherwise from cityName, and with no region
		// the request goes without coordinates or city.
		if (StoreSharedPreferUtil.getNeedGetLocation()) {
			if (location == null) {
				commonUtil.showToast(getString(R.string.location_is_null));
				hideLoading(false);
				return;
			}
			tmpMap.put("city", location.getCity());
			tmpMap.put("lon", "" + location.getLongitude());
			tmpMap.put("lat", "" + location.getLatitude());
			tmpMap.put("personLat", "" + location.getLatitude());
			tmpMap.put("personLon", "" + location.getLongitude());
		} else {
			if (cityRegion != null) {
				tmpMap.put("lon", "" + cityRegion.ln);
				tmpMap.put("lat", "" + cityRegion.lt);
				if (location != null) {
					tmpMap.put("personLat", "" + location.getLatitude());
					tmpMap.put("personLon", "" + location.getLongitude());
				}
				tmpMap.put("city", cityName);

				LogUtils.i(tag, "_____iRegion.ln___" + cityRegion.ln);
				LogUtils.i(tag, "_____iRegion.lt___" + cityRegion.lt);
			}
		}

		if (citySpinner.getTitleTv().getText().toString()
				.contains(this.getString(R.string.all_city))) {
			tmpMap.put("isAll", "1");
		}

		// The lists are cleared right after sending, and the combined response refills them.
		iWebUtil.postToServer("searchfood_menuandrestobytext", tmpMap, null,
				false, this);

		clearResults();
	}

	/**
	 * Pull-down refresh is disabled in onCreateView; only the footer pull is used, and each
	 * response or failure closes it.
	 */
	PullToRefreshView refreshView;

	/**
	 * Shows the error, closes the loading view and footer, and makes both tab buttons clickable
	 * again, undoing the lock a paged request set.
	 */
	@Override
	public void didFailWithError(String statuString, int requestType,
			int errorCode, String errorMSG) {
		hideLoading(false);
		refreshView.onFooterRefreshComplete();
		ErrorUtil.showErrorDialog(requestType, errorMSG);
		// The page counter was advanced when the request was sent; a retry asks for it again.
		if (statuString.equalsIgnoreCase("searchfoodandmenubytext")) {
			foodPage -= 1;
		} else if (statuString.equalsIgnoreCase("searchrestobytext")) {
			restoPage -= 1;
		}

		foodTabButton.setClickable(true);
		restoTabButton.setClickable(true);
	}

	/**
	 * Picks its branch by request name. The combined response replaces all data and rebuilds
	 * adapters; the two paged responses append to one tab. Any success sets dataLoaded.
	 */
	@Override
	public void didFinishLoading(String statuString, String result) {
		hideLoading(false);
		refreshView.onFooterRefreshComplete();
		dataLoaded = true;
		Gson gson = new Gson();
		LogUtils.i(tag, "_____aJSONString__" + result);
		if (statuString.equalsIgnoreCase("searchfood_menuandrestobytext")) {

			ResultData$getFoodAndRestoResult selectResult = gson.fromJson(result,
					ResultData$getFoodAndRestoResult.class);

			foodPage = selectResult.iPage;
			restoPage = selectResult.iPage;

			LogUtils.i(tag, "_____foodPage__didFinish___" + foodPage);
			LogUtils.i(tag, "_____restoPage__didFinish___" + restoPage);

			iMyFoodList.clear();
			iMyRestoList.clear();
			adverts.clear();
			
			if (selectResult.iFoodList != null
					&& selectResult.iFoodList.size() > 0) {
				iMyFoodList.addAll(selectResult.iFoodList);
			}
			if (selectResult.iRestoList != null
					&& selectResult.iRestoList.size() > 0) {
				iMyRestoList.addAll(selectResult.iRestoList);
			}
			// Tab choice: only restaurants found switches to tab 1, only food found switches to
			// tab 0, and when both or neither list has rows pageType stays as it was.
			if (iMyFoodList.size() == 0 && iMyRestoList.size() > 0) {
				pageType = 1;
			}
			if(selectResult.iAdvertList!=null){
				this.adverts.addAll(selectResult.iAdvertList);
			}
			
			if (iMyRestoList.size() == 0 && iMyFoodList.size() > 0) {
				pageType = 0;
			}

			// true forces new adapters over the refreshed lists and resets the sort state.
			refreshResults(true);

			restoEmpty = false;
			foodEmpty = false;
			// Ends the lock set in onCreateView before the first load.
			setButtonsClickable(true);

		} else if (statuString.equalsIgnoreCase("searchrestobytext")) {

			ResultData$getFoodAndRestoResult selectResult = gson.fromJson(result,
					ResultData$getFoodAndRestoResult.class);

			restoTabButton.setClickable(true);

			if (selectResult.iRestoList != null
					&& selectResult.iRestoList.size() > 0) {

				iMyRestoList.addAll(selectResult.iRestoList);
				// The page goes into both the list and the adapter, then the adapter is told to
				// redraw.
				restoAdapter.appendToList(selectResult.iRestoList, false);
				restoAdapter.notifyDataSetChanged();

				if (iMyRestoList.size() == 0) {
					this.emptyView.setVisibility(View.VISIBLE);
				} else {
					this.emptyView.setVisibility(View.GONE);
				}
			} else {

				// An empty page sets restoEmpty and shows a no-more-data toast.
				restoEmpty = true;
				commonUtil.showToast(getString(R.string.noMoreData));
			}

		} else if (statuString.equalsIgnoreCase("searchfoodandmenubytext")) {

			ResultData$getFoodAndRestoResult selectResult = gson.fromJson(result,
					ResultData$getFoodAndRestoResult.class);

			foodTabButton.setClickable(true);

			if (selectResult.iFoodList != null
					&& selectResult.iFoodList.size() > 0) {

				iMyFoodList.addAll(selectResult.iFoodList);
				foodAdapter.appendToList(selectResult.iFoodList, false);
				foodAdapter.notifyDataSetChanged();

				if (iMyFoodList.size() == 0) {
					this.emptyView.setVisibility(View.VISIBLE);
				} else {
					this.emptyView.setVisibility(View.GONE);
				}
			} else {

				// An empty page sets foodEmpty and shows a no-more-data toast.
				foodEmpty = true;
				commonUtil.showToast(getString(R.string.noMoreData));
			}

		}
	}

	@Override
	public void didProgress(int expectTotalLength, int receivedLength) {

	}

	/**
	 * Set to 37 in initViews, in 320-unit scale.
	 */
	private int panelHeight;
	private Button filterButton;

	/**
	 * Built lazily and reused across toggles; releaseAnimators drops it with the view.
	 */
	private ObjectAnimator showAnimator;

	/**
	 * Shrinks the panel from full pixel height to 0; ObjectAnimator calls Viewctrl's setHeight by
	 * the property name "Height". With panelHeight 37 and screen_w 1080 it starts at 37 * 1080 /
	 * 320 = 124 px. panelVisible becomes false as the animation starts, not when it ends.
	 */
	public void performHideAnimate() {

		if (viewController == null)
			viewController = new Viewctrl(panelView);

		if (hideAnimator == null) {
			hideAnimator = ObjectAnimator.ofInt(viewController, "Height",
					panelHeight * screen_w / 320, 0);
			hideAnimator.setDuration(getResources().getInteger(
					R.integer.icon_duration));
		}

		hideAnimator.start();
		panelVisible = false;
		commonUtil.setBackgroundBitmap(filterButton, R.drawable.abc_item_background_holo_light);
	}

	/**
	 * Grows the panel from 0 to the same pixel height as performHideAnimate, sets panelVisible at
	 * once and gives the filter button its open background.
	 */
	public void performVisibleAnimate() {
		if (viewController == null)
			viewController = new Viewctrl(panelView);

		if (showAnimator == null) {
			showAnimator = ObjectAnimator.ofInt(viewController, "Height", 0,
					panelHeight * screen_w / 320);
			showAnimator.setDuration(getResources().getInteger(
					R.integer.icon_duration));
		}

		showAnimator.start();
		panelVisible = true;
		commonUtil.setBackgroundBitmap(filterButton, R.drawable.filter_button_open);

	}

	/**
	 * Built lazily by performHideAnimate and dropped in releaseAnimators.
	 */
	private ObjectAnimator hideAnimator;

}
