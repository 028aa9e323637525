/*
 * Page for finding places by keyword within a city through the AMap POI search, and for returning
 * the chosen PoiItem to the hosting ModalActivityContainer. Typing, the keyboard search action and
 * the pull-up footer all call searchPoi, which sends a 30-per-page query. Each reply goes to a
 * PoiSearchResultListener that fills poiItems and poiAdapter. When the view is destroyed, the
 * keyword, items and page number go to StoreSharedPreferUtil, and onCreateView reads them back
 * from its preferences. Tapping a row returns that item, while clearSearchText returns a null item
 * flagged as nearby.
 */
package com.dalsario.binge.feedMeUser;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiSearch;
import com.dalsario.binge.Container.ModalActivityContainer;
import com.dalsario.binge.Container.newepxfragment;
import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.R;
import com.dalsario.binge.RootContainerActivity;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.sharetoken.StoreSharedPreferUtil;
import com.dalsario.binge.util.DealUtils;
import com.dalsario.binge.util.Util_ui;
import com.dalsario.binge.widget.PullToRefreshView;
import com.dalsario.commonlibrary.basicsUtil.LogUtils;
import com.google.gson.Gson;

import java.util.ArrayList;

public class UserFindDealSetPage extends newepxfragment implements View.OnClickListener {
	
	private View rootView;
	
	/**
	 * City the search is limited to. It comes from the currentRoCity argument, or from the default
	 * city string when that argument is null.
	 */
	private String city;
	PullToRefreshView refreshView;
	private ListView resultList;
	
	EditText searchEditText;
	View loadingView;
	String logTag = UserFindDealSetPage.class.getSimpleName().toString();
	/**
	 * Zero-based result page for the current keyword. A fresh search resets it to 0, each
	 * load-more raises it by one, and it is carried across view recreation.
	 */
	private int currentPage = 0;
	/**
	 * Items loaded so far. A fresh search replaces it and load-more appends to it. It stays null
	 * until a search runs or saved items are restored.
	 */
	ArrayList<PoiItem> poiItems;
	PoiSearchAdapter poiAdapter;
	/**
	 * Keyword restored from preferences. SearchTextWatcher uses it to skip one search when the
	 * restored text is put back into the field.
	 */
	String lastSearchTitle;
	/**
	 * Emoji-cleaned keyword of the latest search; replies to any other query are dropped.
	 */
	String currentKeyword;
	
	private TextWatcher searchTextWatcher = new SearchTextWatcher(this);

	
	/**
	 * Finds the search widgets, sizes them on a 320-unit grid scaled by screen_w, and wires their
	 * listeners, so rootView must already be inflated. For example, on a 720 px screen the field's
	 * minimum height is 720*35/320 = 78 px.
	 */
	private void initViews() {
		searchEditText = (EditText) rootView.findViewById(R.id.alertEditText);
		searchEditText.setBackgroundResource(R.drawable.edit_search_bg);
		Util_ui.getInstance().adapterView(searchEditText, screen_w, 233, ViewGroup.LayoutParams.FILL_PARENT);
		searchEditText.setMinHeight(screen_w *35/320);
		Util_ui.getInstance().modifyViewMargin(searchEditText, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT,screen_w *5/320,-1);
		searchEditText.setOnEditorActionListener(new EditorActionListener(this));
		searchEditText.addTextChangedListener(searchTextWatcher);
		
		View clearSearchText = rootView.findViewById(R.id.clearSearchText);
		Util_ui.getInstance().adapterView(clearSearchText, screen_w, 60, 39);
		clearSearchText.setBackgroundResource(R.drawable.alert_selfset_bg1);
		clearSearchText.setOnClickListener(this);
		
		ImageView searchIcon = (ImageView) rootView.findViewById(R.id.searchIcon);
		Util_ui.getInstance().adapterView(searchIcon, screen_w, 15, 15);
		commonUtil.setBackgroundBitmap(searchIcon, R.drawable.icon_search_bar);
		
		View resultListView = rootView.findViewById(R.id.resultListView);
		resultListView.setBackgroundResource(R.drawable.edit_search_bg);
		Util_ui.getInstance().adapterView(resultListView, screen_w, 300, ViewGroup.LayoutParams.FILL_PARENT);
		resultListView.setPadding(screen_w * 15/320, screen_w *5/320, screen_w *15/320, screen_w *5/320);
		Util_ui.getInstance().modifyViewMargin(resultListView, ViewGroup.LayoutParams.FILL_PARENT, screen_w *15/320, -1,-1);
		
		resultList = (ListView) rootView.findViewById(R.id.resultList);
		Util_ui.getInstance().adapterLinearView(resultList, screen_w, 300, ViewGroup.LayoutParams.FILL_PARENT);
		resultList.setDividerHeight(screen_w * 1/320);
		resultList.setOnItemClickListener(new PoiItemClickListener(this));
		
		loadingView = rootView.findViewById(R.id.loadinglayout);
		loadingView.setOnTouchListener(new HideOnTouchListener(this));
				
		refreshView = (PullToRefreshView) rootView.findViewById(R.id.main_pull_refresh_view);		
		refreshView.setEnablePullTorefresh(false);// 禁用下拉刷新
		refreshView.setOnFooterRefreshListener(new FooterRefreshListener(this));
		int alertrootTextSize = Util_ui.getInstance().getTextSizeWithPix(46, screen_w);
		searchEditText.setTextSize(TypedValue.COMPLEX_UNIT_PX, alertrootTextSize);

	}
	
	/**
	 * Hands the item and the nearby flag to the hosting activity, which must be a
	 * ModalActivityContainer for the cast to succeed. It then finishes the activity with the
	 * slide-in/flash transition unless animations are disabled.
	 */
	final void returnResult(PoiItem data, boolean isnearby){
		Intent intent = new Intent();
		intent.putExtra("poiitem_data", data);
		intent.putExtra("isNearBy", isnearby);
		((ModalActivityContainer) getActivity()).passResultBack(intent);
		getActivity().finish();
		if (Build.VERSION.SDK_INT >= 11&&!RootContainerActivity.removeActivityAnimation) {
			getActivity().overridePendingTransition(R.anim.feeddetail_slide_in,
					R.anim.flash);
		}
	}
	
	/**
	 * Starts an asynchronous keyword search. An empty keyword after emoji cleaning, or no network,
	 * shows a toast and ends the footer refresh so its spinner stops. A fresh search shows the
	 * progress bar over the result list and restarts at page 0, while load-more asks for
	 * currentPage + 1.
	 */
	final void searchPoi(boolean isLoadMore){
		
		// Set before the request is sent, so the result listener can drop replies to earlier
		// keywords.
		currentKeyword = DealUtils.getInstance().cleanAddremoveEmojiStr(searchEditText.getText().toString());
		if (currentKeyword == null || currentKeyword.length() == 0) {
			commonUtil.showToast(getString(R.string.error_requsetpoi_nil));
			refreshView.onFooterRefreshComplete();
			return;
		}
		if (!commonUtil.isNetworkAvailable(BellaTixApplication.getInstance().getContext())) {
			commonUtil.showToast(getString(R.string.network_unavailable));
			refreshView.onFooterRefreshComplete();
			return;
		}
		
		if (isLoadMore) {
			currentPage ++;
		}else{
			addprogressbar(rootView, R.id.resultListView);
			currentPage = 0;
		}
		LogUtils.d(logTag, "currentPage=========="+currentPage);
		
		PoiSearch.Query query = new PoiSearch.Query(currentKeyword,
				getString(R.string.feedRo_search_city), city);
		query.setPageSize(30);
		query.setPageNum(currentPage);
		PoiSearch	poiSearch = new PoiSearch(BellaTixApplication.getInstance().getContext(), query);
		poiSearch.setOnPoiSearchListener(new PoiSearchResultListener(this, isLoadMore));
		poiSearch.searchPOIAsyn();


	}
	private void initToolbar() {
		setToolbar((RelativeLayout) rootView.findViewById(R.id.toolbar_800));
		setNavBackground(R.drawable.bg_toobar);
		setMiddleText(getString(R.string.feedRo_search_text));
		setMidImageView(R.drawable.logo_title);
		getLeftButton().setBackgroundResource(R.drawable.bt_back);
		getLeftButton().setText(getString(R.string.left_back_default));
		getLeftButton().setOnClickListener(new BackClickListener(this));
		getRightButton().setVisibility(View.GONE);
	}
	/**
	 * Builds the arguments that onCreate reads the city from.
	 */
	public static Bundle initArgument(String city){
		Bundle args = new Bundle();
		args.putString("currentRoCity", city);
		return args;
	}
	
	/**
	 * Hides the keyboard on any click, including clicks on the root view; only clearSearchText
	 * goes on to return a result.
	 */
	@Override
	public void onClick(View v) {
		commonUtil.hideOrShowKeyBoard(getActivity(), false, searchEditText);
		switch (v.getId()) {

		case R.id.clearSearchText:
			returnResult(null, true);
			break;
	
		default:
			break;
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			city = getArguments().getString("currentRoCity");
			LogUtils.i(logTag, "currentRoCity====="+city);
			if (city == null) {
				city = getString(R.string.feedro_default_city);
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.activity_poisearch, container, false);
		commonUtil.setBackgroundBitmap(rootView, R.drawable.bg9);
		initViews();
		initToolbar();
		rootView.setOnClickListener(this);
		// Reads the previous page number, the items (Gson JSON decoded through
		// PoiItemListTypeToken) and the keyword, after the views exist, because they feed the
		// adapter and the field.
		SharedPreferences sp = BellaTixApplication.getInstance().getContext().getSharedPreferences(StoreSharedPreferUtil.PostRoPreferKey, Context.MODE_PRIVATE);
		currentPage=sp.getInt("currentPage",currentPage);
		String searchsrc  =sp.getString("poiItems","");
		if(!searchsrc.isEmpty()){
			Gson gson=new Gson();
			poiItems = gson.fromJson(searchsrc, new PoiItemListTypeToken(this).getType());
		}
		poiAdapter=new PoiSearchAdapter(poiItems);
		resultList.setAdapter(poiAdapter);

		lastSearchTitle=sp.getString("poiItemTitle","");
		LogUtils.d(logTag, "====="+"preferSearStr====="+lastSearchTitle);

		// The watcher is already attached, so this fires it. A keyword of two or more characters
		// matches lastSearchTitle, which keeps the restored results without a new search, while an
		// empty keyword clears the list.
		searchEditText.setText(lastSearchTitle);
		
		return rootView;
	}
	
	@Override
	public void onDestroy(){
        super.onDestroy();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Hands the cleaned keyword, the loaded items and the page number to StoreSharedPreferUtil
		// for the next onCreateView.
		StoreSharedPreferUtil.storePostRoTemptPoiItemsPrefer(DealUtils.getInstance().cleanAddremoveEmojiStr(searchEditText.getText().toString()), poiItems, currentPage);
		commonUtil.hideOrShowKeyBoard(getActivity(), false, searchEditText);
		commonUtil.recycleViewBitmap(rootView.findViewById(R.id.searchIcon));
		commonUtil.recycleViewBitmap(rootView);

		commonUtil.cleanup(rootView);
	}

}
