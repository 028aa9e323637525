/*
 * Fragment that lists the user's deal history and supports batch deletion in an edit mode. On
 * first view creation it shows any cached history at once. It then starts
 * BackgroundWebIntentService for a fresh copy and registers dataReceiver for the service's
 * broadcast. loadHistory parses the JSON into dealsList and re-renders the list. When the view is
 * recreated after loading, it only re-registers and re-binds the data it already holds. The
 * editMode and allSelected flags live on the fragment and are pushed into the adapter by
 * updateEditMode and updateSelectAllButton.
 */
package com.dalsario.binge.dealsSales;
import com.dalsario.binge.api_util.RestoResultData$restoGetDealHistory;

import android.content.BroadcastReceiver;
import android.content.Context;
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

import com.dalsario.binge.Container.BaseFragment;
import com.dalsario.binge.Container.toolbarConfigInterface;
import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.R;
import com.dalsario.binge.api_util.BackgroundWebIntentService;
import com.dalsario.binge.api_util.RestoContentData;
import com.dalsario.binge.api_util.RestoResultData;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.util.Util_ui;
import com.dalsario.commonlibrary.basicsUtil.LogUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

public class DealsHistoryPage extends BaseFragment 
{ 
	String tag = DealsHistoryPage.class.getSimpleName().toString();
	toolbarConfigInterface toolbarConfig;

	// View
	private View rootView;
	private View bottomBar;
	private View emptyView;
	/**
	 * The list view is rebuilt whenever the view is recreated.
	 */
	SwipeListView dealsListView;
	Button selectAllButton ;
	
	// Data
	ArrayList<RestoContentData.dealsResto> dealsList;
	/**
	 * The adapter is created once and outlives view recreation.
	 */
	DealsHistoryAdapter adapter;
	/**
	 * Registered in onCreateView each time the view is created, and unregistered in onDestroyView.
	 */
	BroadcastReceiver dataReceiver = new DealsHistoryReceiver(this);
	private View.OnClickListener clickListener = new DealsHistoryClickListener(this);
	private DealsHistoryAdapter$DealsHistoryInterface historyInterface = new DealsHistoryActionHandler(this);
	
	boolean editMode; // if is in delete state
	boolean allSelected; // if all the deals selected
	
	int salesCount;
	/**
	 * Set by loadHistory; decides whether onCreateView fetches the history or only re-binds it.
	 */
	private boolean initialized;
	
	
	// Methods ///////////////////////////////////////////////////////////////
	
	final void refreshList()
	{
		// The first call builds the adapter around dealsList; later calls pass the list to
		// appendTopListData instead.
		if (adapter==null)
		{
			adapter = new DealsHistoryAdapter(dealsList, this);
			adapter.setDealsHistoryInterface(historyInterface);
		}
		else adapter.appendTopListData(dealsList, true);
		
		// This is checked separately from the adapter because a recreated view has a new list view
		// with no adapter, while the adapter itself survives.
		if (dealsListView.getAdapter()==null)
		{
			dealsListView.setAdapter(adapter);	
		} 
		else adapter.notifyDataSetChanged();
		
		// An empty list shows the empty view and makes the right toolbar button neither clickable
		// nor focusable.
		if (adapter.getCount() == 0) {
			emptyView.setVisibility(View.VISIBLE);
			toolbarConfig.getRightButton().setFocusable(false);
			toolbarConfig.getRightButton().setClickable(false);
		} else {
			emptyView.setVisibility(View.GONE);
			toolbarConfig.getRightButton().setFocusable(true);
			toolbarConfig.getRightButton().setClickable(true);;
		}
	}
	
	final void loadHistory(String result)
	{
		// Marked before parsing, so a cached result also counts as loaded.
		initialized = true;
		// Each result replaces the list contents rather than adding to them.
		dealsList.clear();
		Gson gson = new Gson();
		RestoResultData$restoGetDealHistory restoGetdealhistory = (RestoResultData$restoGetDealHistory)gson.fromJson(result, RestoResultData$restoGetDealHistory.class);
		// A result without iDealList leaves the list empty, which shows the empty view.
		if (restoGetdealhistory.iDealList != null) {
			dealsList.addAll(restoGetdealhistory.iDealList);
		} 
		refreshList();
		updateEditMode();
		updateSelectAllButton();
	}

	private void initViews()
	{
		dealsListView = (SwipeListView) rootView.findViewById(R.id.history_deals_list);
		// The swipe area is 80/320 of the screen width, so a 720 px screen gives 180 px.
		dealsListView.setRightViewWidth(screen_w*80/320);		
		
		emptyView = rootView.findViewById(R.id.history_empty_container);
		ImageView emptyIcon = (ImageView) rootView.findViewById(R.id.history_empty_icon);
		bottomBar = rootView.findViewById(R.id.history_bottom_bar);
		selectAllButton = (Button) rootView.findViewById(R.id.history_select_all);
		Button deleteButton = (Button) rootView.findViewById(R.id.history_delete_confirm);
		// Sizes are scaled from a layout designed 320 units wide.
		Util_ui.getInstance().adapterView(emptyView, screen_w, 286, 239);
		Util_ui.getInstance().adapterView(emptyIcon, screen_w, 226, 114);
		Util_ui.getInstance().adapterView(bottomBar, screen_w, 320, 45);
		Util_ui.getInstance().adapterView(selectAllButton, screen_w, 130, 35);
		Util_ui.getInstance().adapterView(deleteButton, screen_w, 130, 35);
		
		// The top padding is 45/320 of the width in integer math, so 720 px gives 101 px.
		emptyView.setPadding(0, screen_w*45/320, 0, 0);
		Util_ui.getInstance().modifyViewMargin(selectAllButton, screen_w*20/320, -1, screen_w*20/320, -1);
		
		// Set background images
		commonUtil.setBackgroundBitmap(emptyView, R.drawable.histroy_empty_bg);
		commonUtil.setBackgroundBitmap(emptyIcon, R.drawable.icon_empty_deals);
		commonUtil.setBackgroundBitmap(bottomBar, R.drawable.egg_footer_bg);
		selectAllButton.setBackgroundResource(R.drawable.card_del_all_bg);
		deleteButton.setBackgroundResource(R.drawable.card_del_bg);
		selectAllButton.setOnClickListener(clickListener);
		deleteButton.setOnClickListener(clickListener);
		
		// The same pixel size is shared by both bottom-bar buttons.
		int textSize = Util_ui.getInstance().getTextSizeWithPix(42, screen_w);
		selectAllButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		deleteButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
	}

	final void deleteDeals(String delIds)
	{	
		// A null or empty id string sends no request.
		if (delIds==null || delIds.isEmpty()) return;
		LogUtils.i(tag, "delIdStr========="+delIds);
		// The deletion runs in BackgroundWebIntentService, with all ids in one string under
		// "idArray" and a token required.
		Intent intent = new Intent(BellaTixApplication.getInstance().getContext(), BackgroundWebIntentService.class);
		intent.putExtra("api", "resto_deletedealhistory");
		intent.putExtra("idArray", delIds);	
		intent.putExtra("resto", "resto");
		intent.putExtra("tokenReq", true);
		BellaTixApplication.getInstance().getContext().startService(intent);
	}
	
	/**
	 * Only asks for confirmation; the deletion itself happens in BatchDeleteDialogListener.
	 */
	final void confirmDelete()
	{
		Context ctx = BellaTixApplication.getInstance().getContext();
		// Without a network, a toast is shown and no dialog opens.
		if (!commonUtil.isNetworkAvailable(ctx)) {
			commonUtil.showToast(getString(R.string.network_notavail));
			return;
		}
		// True when there is no adapter yet or no ids are selected, in which case no dialog opens.
		boolean doNothing = (adapter==null?true:adapter.getDelIdArrayList()==null||adapter.getDelIdArrayList().size()==0);
		if (!doNothing) {
			Util_ui.getInstance().showAlertDialogByStyle(getActivity(), null, getString(R.string.deals_history_deletemsg)
					, getString(R.string.common_delete), getString(R.string.common_cancel), true, false, 
					new BatchDeleteDialogListener(this));
		}	
	}
	
	private void initToolbar() 
	{
		toolbarConfig.setNavBackground(R.drawable.title);
		toolbarConfig.setMiddleText(getString(R.string.deals_history_title));
		toolbarConfig.setMidImageView(R.drawable.tab_newdeals);
		toolbarConfig.getLeftButton().setBackgroundResource(R.drawable.steel_button_bg);
		toolbarConfig.getLeftButton().setText(getString(R.string.back));
		// The left button navigates back; the right button's listener handles the edit action.
		toolbarConfig.getLeftButton().setOnClickListener(new BackClickListener(this));
		toolbarConfig.getRightButton().setBackgroundResource(R.drawable.multiselec_btn_bg);
		toolbarConfig.getRightButton().setText(getString(R.string.common_edit));
		toolbarConfig.getRightButton().setOnClickListener(new SelectAllClickListener(this));
	}

	final void updateSelectAllButton() 
	{
		// The label shows the action the next tap will take.
		if (allSelected) selectAllButton.setText(getString(R.string.deals_history_unselectall));
		else selectAllButton.setText(getString(R.string.deals_history_selectall));
		// The adapter is null until the first history arrives, so only the label changes then.
		if(adapter != null) {
			adapter.setIsSelectAll(allSelected);
			adapter.notifyDataSetChanged();
		}
	}

	final void updateEditMode()
	{
		// Edit mode turns the right button into Delete, hides Back, shows the bottom bar and turns
		// off row swiping. Leaving edit mode reverses all four.
		if (editMode) {
			toolbarConfig.getRightButton().setText(getString(R.string.common_delete));
			toolbarConfig.getLeftButton().setVisibility(View.GONE);
			bottomBar.setVisibility(View.VISIBLE);			
			dealsListView.setEnableSwipe(false);
		}
		else {
			toolbarConfig.getRightButton().setText(getString(R.string.common_edit));	
			toolbarConfig.getLeftButton().setVisibility(View.VISIBLE);
			bottomBar.setVisibility(View.GONE);				
			dealsListView.setEnableSwipe(true);
		}
		// The toolbar and bar are updated even before any adapter exists.
		if (adapter==null) return;
		adapter.setEditMode(editMode);
		adapter.notifyDataSetChanged();
	}
	

	// LifeCylee /////////////////////////////////////////////////////
	
	public static DealsHistoryPage getInstance(toolbarConfigInterface rootView, int salesCount) 
	{
		DealsHistoryPage fm = new DealsHistoryPage();
		// The toolbar is set directly rather than through the arguments. A fragment recreated by
		// the system therefore gets it in onCreate from its parent fragment instead.
		fm.toolbarConfig = rootView;
		Bundle args = new Bundle();
		args.putInt("salesCount", salesCount);
		fm.setArguments(args);
		
		return fm;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		if(toolbarConfig==null) toolbarConfig = (toolbarConfigInterface)getParentFragment();
		// A new list is made on each onCreate, and loadHistory and refreshList fill and show it.
		dealsList = new ArrayList<RestoContentData.dealsResto>();
		
		if (getArguments()!=null) {
			// salesCount travels in the arguments, so it survives fragment recreation.
			salesCount = getArguments().getInt("salesCount");
		}
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
	{
		rootView = inflater.inflate(R.layout.dealshistorypage, container, false);
		commonUtil.setBackgroundBitmap(rootView, R.drawable.bg_index);
		
		initToolbar();
		initViews();
		
		// The right button starts unfocusable; refreshList turns it back on once rows exist.
		toolbarConfig.getRightButton().setFocusable(false);
		
		// Show the cached history first, then request a fresh copy in the background
		if (!initialized) {
			addprogressbar(rootView, R.id.progress_container);
			HashMap<String, String> params = new HashMap<String, String>();
			// The cached history is shown at once when present, before the fresh request finishes.
			String result = iWebUtil.getRestoCachedObjectDirect("resto_getdealhistory", params, true);
			if(result != null) {
				LogUtils.d(tag, "Reading existing cached result");
				loadHistory(result);
			}
			
			// A fresh copy is always requested on first creation, even when the cache was hit.
			Intent intent = new Intent(BellaTixApplication.getInstance().getContext(), BackgroundWebIntentService.class);
			intent.putExtra("api", "resto_getdealhistory");	
			intent.putExtra("resto", "true");
			intent.putExtra("tokenReq", true);			
			BellaTixApplication.getInstance().getContext().startService(intent);
			
			// Both branches register the receiver because onDestroyView always unregisters it.
			IntentFilter filter = new IntentFilter();
			filter.addAction("com.dalsario.binge.intentserviceApi_resto_getdealhistory");
			LocalBroadcastManager.getInstance(BellaTixApplication.getInstance().getContext()).registerReceiver(dataReceiver, filter);
						
		} else {
			LogUtils.i(tag, "isInitalized======="+initialized);
			IntentFilter filter = new IntentFilter();
			filter.addAction("com.dalsario.binge.intentserviceApi_resto_getdealhistory");
			LocalBroadcastManager.getInstance(BellaTixApplication.getInstance().getContext()).registerReceiver(dataReceiver, filter);
			// The data already held is re-bound to the new views without a request.
			refreshList();
			updateEditMode();
			// The label is set directly here, without updateSelectAllButton's adapter refresh.
			if (allSelected) selectAllButton.setText(getString(R.string.deals_history_unselectall));
			else selectAllButton.setText(getString(R.string.deals_history_selectall));
		}
		
		return rootView;
	}
	
	@Override
	public void onDestroyView() 
	{
		super.onDestroyView();
		LogUtils.i(tag, "onDestroyView() =======");
		
		// Cancels any in-flight web work before the views are torn down.
		if (iWebUtil!=null) iWebUtil.cancel();
		// Releases the background bitmaps that initViews and onCreateView set.
		commonUtil.recycleViewBitmap(rootView.findViewById(R.id.history_empty_container));
		commonUtil.recycleViewBitmap(rootView.findViewById(R.id.history_empty_icon));
		commonUtil.recycleViewBitmap(rootView.findViewById(R.id.history_bottom_bar));
		commonUtil.recycleViewBitmap(rootView);
		commonUtil.cleanup(rootView);
		
		// Pairs with the registration made in either branch of onCreateView.
		LocalBroadcastManager.getInstance(BellaTixApplication.getInstance().getContext()).unregisterReceiver(dataReceiver);
	}

	@Override
	public void onResume() 
	{
		super.onResume();
		
	}

}
