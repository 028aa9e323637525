/*
 * Fragment that fetches the block list through a background web service and shows it in a list, or
 * an empty-state image when there are no entries. On its first view creation it starts
 * BackgroundWebIntentService with api "getblacklist" and registers BlockedPageReceiver for the
 * matching local broadcast action. handleBlockListResult takes the result JSON, refills blockList
 * in place and calls refreshList, which chooses between the empty view and the adapter.
 * showUndoDialog opens an OK/Cancel alert whose buttons go to a RemoveBlockDialogListener bound to
 * one user. onDestroyView unregisters the receiver, cancels any pending web call and recycles the
 * view bitmaps.
 */
package com.dalsario.binge.myfoodies;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.ListView;

import com.dalsario.binge.Container.BaseFragment;
import com.dalsario.binge.Container.toolbarConfigInterface;
import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.R;
import com.dalsario.binge.api_util.BackgroundWebIntentService;
import com.dalsario.binge.api_util.ContentData$SubUser;
import com.dalsario.binge.api_util.ResultData$getblacklistResult;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.util.Util_ui;
import com.google.gson.Gson;

import java.util.ArrayList;

public class MyBlockpage_main extends BaseFragment{
	static String TAG = MyBlockpage_main.class.getSimpleName();
	private View rootView;
	BroadcastReceiver receiver = new BlockedPageReceiver(this);
	/**
	 * Set by newInstance, or taken from the parent fragment in onCreate when the fragment was
	 * created some other way.
	 */
	toolbarConfigInterface toolbarConfig;
	
	private ListView listView;
	/**
	 * When true, onCreateView skips the network request and rebuilds the list from blockList.
	 */
	boolean dataLoaded;
	ArrayList<ContentData$SubUser> blockList;
	MyBlockListAdpter adapter;
	View emptyView;
	
	
	private MyBlockListAdpter$BlockedInterface blockedListener = new BlockedPageCallback(this);
	
	
	
	//Alert dialog
	void showUndoDialog(ContentData$SubUser user){
		Util_ui.getInstance().showAlertDialogByStyle(toolbarConfig.getRoot(), null
				, getString(R.string.block_list_remove),getString(R.string.ok_small)
				, getString(R.string.cancel_small), true, false, new RemoveBlockDialogListener(this,user));
	}
	
	
	//Http result
	void handleBlockListResult(String resultStr){
		this.setProgressbarVisibility(false);
		ResultData$getblacklistResult result =  new Gson().fromJson(resultStr, ResultData$getblacklistResult.class);
		// The list is cleared and refilled instead of replaced because the adapter built in
		// refreshList holds a reference to this same ArrayList; a new list object would leave the
		// adapter showing the old rows.
		blockList.clear();
		// A missing iBlockList leaves the list empty, and refreshList then shows the empty view.
		if(result.iBlockList!=null)
			blockList.addAll(result.iBlockList);
		refreshList();
	}
	
	private void refreshList(){
		if(blockList.size()==0){
			emptyView.setVisibility(View.VISIBLE);
		}
		else{
			emptyView.setVisibility(View.GONE);
			// The adapter is built once and reused across refreshes and view recreations, since it
			// reads blockList directly.
			if(adapter==null)
				adapter = new MyBlockListAdpter(blockList,this,blockedListener);
			listView.setAdapter(adapter);
		}
		
	}
	
	
	
	//UI init
	private void initViews(){
		ImageView banner = (ImageView)rootView.findViewById(R.id.block_banner);
		commonUtil.setBackgroundBitmap(banner, R.drawable.share_nav_logo);
		// Sizes scale from a 320-wide layout using integer math. On a 1080-pixel-wide screen the
		// banner height is 1080*42/320 = 141, with 141.75 truncated.
		Util_ui.getInstance().modifyViewWidthHeight(banner, screen_w, screen_w*42/320);
		ImageView leftPic = (ImageView)rootView.findViewById(R.id.my_block_pic1);
		commonUtil.setBackgroundBitmap(leftPic, R.drawable.my_block_foodeys_pic1);
		Util_ui.getInstance().modifyViewMargin(leftPic, LayoutParams.MATCH_PARENT
				,screen_w*20/320, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		
		ImageView rightPic = (ImageView)rootView.findViewById(R.id.my_block_pic2);
		commonUtil.setBackgroundBitmap(rightPic, R.drawable.my_block_foodeys_pic1);
		listView = (ListView)rootView.findViewById(R.id.block_list);
		commonUtil.setBackgroundBitmap((ListView)listView, R.drawable.my_block_price_body);
		listView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		View resultLayout = rootView.findViewById(R.id.block_list_result_layout);
		commonUtil.setBackgroundBitmap(resultLayout, R.drawable.my_address_listheader_uncheck);
		Util_ui.getInstance().adapterView(resultLayout, screen_w, 320, 4);
		emptyView = rootView.findViewById(R.id.block_list_empty_view);
		Util_ui.getInstance().adapterView(emptyView,screen_w,286,239);
		// Top padding uses the same 320-based scale; at 1080 pixels wide it is 1080*45/320 = 151.
		emptyView.setPadding(0, screen_w*45/320, 0, 0);
		commonUtil.setBackgroundBitmap(emptyView, R.drawable.my_address_empty);
		ImageView emptyDesc = (ImageView)rootView.findViewById(R.id.block_list_empty_desc);
		Util_ui.getInstance().adapterView(emptyDesc, screen_w, 226, 114);
		// Chinese locales get the CN description image, and every other locale gets the EN one.
		if(Util_ui.getInstance().localeIsCN())
			commonUtil.setBackgroundBitmap(emptyDesc, R.drawable.address_empty_desc_cn);
		else
			commonUtil.setBackgroundBitmap(emptyDesc, R.drawable.address_empty_desc_en);
	}
	
	
	
	private void setupToolbar(){
		toolbarConfig.setNavBackground(R.drawable.status_nav_bg);
		toolbarConfig.setMiddleText(getString(R.string.my_blockpage_title));
		toolbarConfig.setMidImageView(R.drawable.nav_title_logo);
		toolbarConfig.getLeftButton().setText(getString(R.string.back));
		toolbarConfig.getLeftButton().setBackgroundResource(R.drawable.btn_cancel);
		Util_ui.getInstance().adapterView(toolbarConfig.getLeftButton(), screen_w,50,30);
		toolbarConfig.getLeftButton().setOnClickListener(new BlockPageBackListener(this));
		toolbarConfig.setLeftToolbarLisenter();
	}
	
	
	
	
	public static MyBlockpage_main newInstance(toolbarConfigInterface toolbarConfig){
		MyBlockpage_main fragment = new MyBlockpage_main();
		// The interface is kept in a plain field, not in the arguments bundle, so it is lost if
		// the system recreates the fragment; onCreate covers that case.
		fragment.toolbarConfig = toolbarConfig;
		return fragment;
		
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Falls back to the parent fragment, which must implement toolbarConfigInterface or the
		// cast throws ClassCastException.
		if (toolbarConfig == null) {
			toolbarConfig = (toolbarConfigInterface) getParentFragment();
		}
		// Allocated in onCreate, before onCreateView runs, so the result handler and refreshList
		// have a list to work on.
		blockList = new ArrayList<ContentData$SubUser>();
	}
	
	@SuppressLint("ClickableViewAccessibility")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.my_block_page_main, container, false);

		commonUtil.setBackgroundBitmapRepeat(rootView, R.drawable.full_submit_order_page_bg);
		initViews();
		setupToolbar();
		if(!dataLoaded){
			// The progress bar stays visible until handleBlockListResult hides it.
			addprogressbar(rootView, R.id.blocked_progressbar);
			Intent iUserPageService = new Intent(BellaTixApplication.getInstance().getContext(), BackgroundWebIntentService.class);
			// These extras select the service call; the broadcast action registered below ends in
			// the same api name.
			iUserPageService.putExtra("api", "getblacklist");
			iUserPageService.putExtra("tokenReq", true);
			BellaTixApplication.getInstance().getContext().startService(iUserPageService);
			IntentFilter userFilter = new IntentFilter();
			userFilter.addAction("com.dalsario.binge.intentserviceApi_getblacklist");
			LocalBroadcastManager.getInstance(BellaTixApplication.getInstance().getContext()).registerReceiver(receiver,userFilter);
		}
		else{
			refreshList();
		}
		
		
		return rootView;
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Unregistering here stops broadcasts from reaching the receiver once this view and its
		// list are gone.
		LocalBroadcastManager.getInstance(BellaTixApplication.getInstance().getContext()).unregisterReceiver(receiver);
		commonUtil.recycleViewBitmap(rootView.findViewById(R.id.block_banner));
		commonUtil.recycleViewBitmap(rootView.findViewById(R.id.my_block_pic1));
		commonUtil.recycleViewBitmap(rootView.findViewById(R.id.my_block_pic2));
		commonUtil.recycleViewBitmap(rootView.findViewById(R.id.block_list_result_layout));
		commonUtil.recycleViewBitmap(rootView.findViewById(R.id.block_list));
		commonUtil.recycleViewBitmap(rootView.findViewById(R.id.block_list_empty_view));
		commonUtil.recycleViewBitmap(rootView.findViewById(R.id.block_list_empty_desc));
		commonUtil.recycleViewBitmap(rootView);
		// iWebUtil is inherited from BaseFragment and is null when no web call was made through
		// it.
		if(iWebUtil!=null)
			iWebUtil.cancel();
		setProgressbarVisibility(false);
		commonUtil.cleanup(rootView);
	}
	
	
	
	@Override
	public void onResume() {
		super.onResume();
	}
}
