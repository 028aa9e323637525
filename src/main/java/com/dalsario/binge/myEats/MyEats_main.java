/*
 * Shows the signed-in user's food entries for one year, grouped by month, as either an expandable
 * list or a grid, with a search over the shown year's entries. Data arrives as a getmyfood JSON
 * result, first from the cache and then from a background service through a local broadcast;
 * processJSONString splits it into the static foodYear map (groupFoodByYear) and then into twelve
 * month buckets (orderMyFoodList) that refreshListView hands to a new adapter. A single header
 * view holding the search field is registered with both the month list and the search result list,
 * and moveHeaderTo detaches it before the other list is shown. View state such as the search text,
 * grid child index and current year lives in fields, so it survives onDestroyView and is reapplied
 * by initViews and updateListAdapter when the view is rebuilt.
 */
package com.dalsario.binge.myEats;
import com.dalsario.binge.api_util.ResultData$getmyFoodResult;
import com.dalsario.binge.api_util.ContentData$Food;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dalsario.binge.R;
import com.dalsario.binge.Container.BaseFragment;
import com.dalsario.binge.Container.toolbarConfigInterface;
import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.api_util.BackgroundWebIntentService;
import com.dalsario.binge.api_util.ContentData;
import com.dalsario.binge.api_util.ResultData;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.sharetoken.StoreSharedPreferUtil;
import com.dalsario.binge.thirdpartylibrary.AutoResizeTextView;
import com.dalsario.binge.util.DealUtils;
import com.dalsario.binge.util.Util_ui;
import com.dalsario.commonlibrary.basicsUtil.LogUtils;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;

public class MyEats_main extends BaseFragment{
	
	ImageView backgroundImage;
	ImageButton yearButton;
	AutoResizeTextView monthText;
	AutoResizeTextView yearText;
	ExpandableListView expandList;
	BaseExpandableListAdapter expandAdapter;
	ListView searchList;
	View rootView;
	toolbarConfigInterface toolbar;
	private View headerView;
	private View emptyView;
	ImageView hintImage;
	EditText searchEdit;
	Button searchCloseButton;
	private MyeatsSelectAdapter searchAdapter;
	private InputMethodManager inputManager;
	boolean isFirstEnter;
	/**
	 * Year shown in yearText and used as the key into foodYear; set from the clock only while
	 * still null, so it survives view recreation.
	 */
	String currentYear;
	/**
	 * Month name from getMonthCharacter, not a number.
	 */
	String currentMonth;
	/**
	 * Reset to 0 whenever the list adapter is rebuilt; updateListAdapter scrolls to it.
	 */
	int listPosition;
	
	// types of views we can have.
	public int TYPE_LIST = 0;
	public int TYPE_GRID = 1;
	/**
	 * Chosen in onCreate from the stored list/grid preference; compared against TYPE_LIST and
	 * TYPE_GRID to pick the adapter.
	 */
	public int TYPE_VIEW;
	
	@SuppressLint("UseSparseArrays")
	HashMap<Integer,ArrayList<ContentData$Food>> monthFoodMap = new HashMap<Integer,ArrayList<ContentData$Food>>();
	String tag = "MyEats_main";
	/**
	 * Set by the first processJSONString call, even for a null or empty result; until then the
	 * year picker will not open.
	 */
	boolean dataLoaded = false;
	boolean inSearchMode = false;
	int nowPosition = 0;
	/**
	 * Search field text saved in onDestroyView and written back by initViews.
	 */
	String searchText = "";


	
	/**
	 * Rebuilds the month adapter from monthFoodMap in the current view type and expands every
	 * group. In list mode it also moves monthText to the latest month that has food.
	 */
	@SuppressLint("UseSparseArrays")
	final void refreshListView()
	{
		// Guards against a null map so the loops and adapters below always get a map.
		if (monthFoodMap == null)
		{
			monthFoodMap = new HashMap<Integer,ArrayList<ContentData$Food>>();
			commonUtil.setBackgroundBitmap(backgroundImage, R.drawable.calendarbackground_part1);
			Util_ui.getInstance().adapterView(backgroundImage, screen_w, -1,96);
		}

		if (TYPE_VIEW == TYPE_LIST)
		{
			listPosition = 0;
			// Walks months from December down and stops at the first non-empty one, e.g. foods
			// only in March and July give index 6 and July's name. An empty map makes size() zero,
			// so the loop does not run.
			for (int i = (monthFoodMap.size()-1);i>=0;i--)
			{
				int count = (monthFoodMap.get(i)).size();
				if (count != 0)
				{
					currentMonth = Util_ui.getInstance().getMonthCharacter(i);
					monthText.setText(currentMonth);
					break;
				}
			}

			expandAdapter = new ListtypeExpandAdapter(monthFoodMap,this);
			expandList.setAdapter(expandAdapter);

			int memberCount = expandAdapter.getGroupCount();
			int j = 1;
			// Groups are expanded one by one here; the group click listener returning true keeps
			// them open.
			for (; j <= memberCount; j++)
			{
				 expandList.expandGroup(j-1); 
			}

			monthText.setVisibility(View.VISIBLE);
			// check if we have to display background image.
			if (memberCount > 0)
			{
				commonUtil.setBackgroundBitmap(backgroundImage, R.drawable.calendarbackground_part2);
				Util_ui.getInstance().adapterView(backgroundImage, screen_w, -1,68);
			}
		}
		else if (TYPE_VIEW == TYPE_GRID)
		{
			expandAdapter = new GridtypeExpandAdapter(monthFoodMap,gridExpandListener,this);
			expandList.setAdapter(expandAdapter);

			monthText.setVisibility(View.GONE);
			// check if we have to display background image.
			if (foodCount > 0)
			{
				commonUtil.setBackgroundBitmap(backgroundImage, R.drawable.calendarbackground_part1);
				Util_ui.getInstance().adapterView(backgroundImage, screen_w, -1,96);
			}
		}
	}

	/**
	 * Looks up and sizes every view in proportion to screen_w, treating 320 as the design width.
	 * For screen_w 720: topHeight 67, buttonHeight2 53, buttonWidth 53*49/16 = 162, sideInterval
	 * 90.
	 */
	@SuppressLint("SimpleDateFormat")
	private void initViews(View rootView)
	{
		ImageView topBack = (ImageView)rootView.findViewById(R.id.myeatstop);
		commonUtil.setBackgroundBitmapRepeat(topBack, R.drawable.hottag_background);
		int topHeight = screen_w*30/320;
		int buttonHeight2 = (int)(topHeight*0.8);
		int buttonWidth = buttonHeight2*49/16;
		int sideInterval = screen_w/8;
		
		View topBackground = rootView.findViewById(R.id.myeatstopbackground);
		commonUtil.setBackgroundBitmap(topBackground, R.drawable.calendarbackground_topbar);
		Util_ui.getInstance().modifyViewWidthHeight(topBackground, -1, topHeight);
		

		View leftSideBar = rootView.findViewById(R.id.myeatsleftedge);
		commonUtil.setBackgroundBitmap(leftSideBar, R.drawable.calendarbackground_sidebar);
		Util_ui.getInstance().adapterView(leftSideBar,screen_w, 8,-1);

		View rightSideBar = rootView.findViewById(R.id.myeatsrightedge);
		commonUtil.setBackgroundBitmap(rightSideBar, R.drawable.calendarbackground_sidebar);
		Util_ui.getInstance().adapterView(rightSideBar,screen_w, 8,-1);

		View leftCloud = rootView.findViewById(R.id.leftcloudmyeats);
		commonUtil.setBackgroundBitmap(leftCloud, R.drawable.calendarbackground_calendardate);
		Util_ui.getInstance().adapterView(leftCloud,screen_w, 320,4);
		
		

		yearButton = (ImageButton)rootView.findViewById(R.id.myeatscalendar);
		commonUtil.setBackgroundBitmap(yearButton, R.drawable.calendarbackground_calendaricon);
		yearButton.setOnClickListener(clickListener);
		Util_ui.getInstance().modifyViewWidthHeight(yearButton, buttonWidth, buttonHeight2);
		

		monthText = (AutoResizeTextView)rootView.findViewById(R.id.monthtext);
		commonUtil.setBackgroundBitmap( monthText, R.drawable.calendarselected_monthtext);
		Util_ui.getInstance().adapterView(monthText,screen_w, 35,13);
		Util_ui.getInstance().modifyViewMargin(monthText, sideInterval, -1, -1, -1);

		yearText = (AutoResizeTextView)rootView.findViewById(R.id.yeartext);
		Util_ui.getInstance().adapterView(yearText,screen_w, 60,28);
		yearText.setBackgroundResource(R.drawable.calendarselected_yeartext);
		Util_ui.getInstance().modifyViewMargin(yearText,-1,-1,sideInterval-screen_w*20/320,-1);
		yearText.setOnClickListener(clickListener);
		
		
		expandList = (ExpandableListView)rootView.findViewById(R.id.eatinfolistview);
		
		// Default year and month come from the device clock in the default time zone; the month
		// part "03" becomes index 2.
		if (currentYear == null)
		{
			SimpleDateFormat format2 = new SimpleDateFormat("yyyy-MM");
			String  currentUTCTime=format2.format(new Date(System.currentTimeMillis()));
			String[] dateStr = currentUTCTime.split("-");
			currentYear = dateStr[0];
			int currentInt = Integer.valueOf(dateStr[1])-1;
			currentMonth = Util_ui.getInstance().getMonthCharacter(currentInt);
		}
		yearText.setText(currentYear);
		monthText.setText(currentMonth);
		
		// Header widgets are found in headerView, not rootView, because the header is a separate
		// inflated layout.
		this.backgroundImage = (ImageView)headerView.findViewById(R.id.calenderbg);
		commonUtil.setBackgroundBitmap(backgroundImage, R.drawable.calendarbackground_part1);
		Util_ui.getInstance().adapterView(backgroundImage, screen_w, -1,96);
		

		searchEdit = (EditText)headerView.findViewById(R.id.mytextedit);
		searchEdit.setHint(getString(R.string.mutual_placeholder));
		commonUtil.setBackgroundBitmap(searchEdit, R.drawable.calendarselected_edittext);
		// Field width is 60% of the screen with a 168:29 aspect; for screen_w 720 that is 432 by
		// 74.
		int editHeight = (int)(screen_w*0.6*29.0/168.0);
		Util_ui.getInstance().modifyViewWidthHeight(searchEdit, (int)(screen_w*0.6), editHeight);
		int topInterval = screen_w*9/320;
		Util_ui.getInstance().modifyViewMargin(searchEdit, -1, topInterval, -1, -1);
		
		// Restores the text saved by onDestroyView; empty on the first view.
		searchEdit.setText(searchText);
		View searchButton = headerView.findViewById(R.id.mytextedittag);
		commonUtil.setBackgroundBitmap(searchButton, R.drawable.calendarselected_magglass);
		// Magnifier keeps a 41:29 aspect against the field height, e.g. 74*41/29 = 104.
		Util_ui.getInstance().modifyViewWidthHeight(searchButton,editHeight*41/29,-1);
		searchButton.setOnClickListener(clickListener);
		

		expandList.setSelector(new ColorDrawable(Color.TRANSPARENT));
		// The same headerView is registered with both lists; only one can host it at a time, which
		// moveHeaderTo handles when switching.
		expandList.addHeaderView(headerView);
		
		searchList = (ListView)rootView.findViewById(R.id.eatfoodcheck);
		searchList.setSelector(new ColorDrawable(Color.TRANSPARENT));
		searchList.addHeaderView(headerView);
		
		
		int editTextTextSize = Util_ui.getInstance().getTextSizeWithPix(42,screen_w);
		int fontsize = Util_ui.getInstance().getTextSizeWithPix(30,screen_w);
		monthText.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontsize);
		yearText.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontsize);
		yearText.setMinTextSize(8);
		searchEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX,editTextTextSize);

		searchCloseButton = (Button)rootView.findViewById(R.id.cancelbuttonmyeats);
		searchCloseButton.setOnClickListener(clickListener);
		commonUtil.setBackgroundBitmap(searchCloseButton, R.drawable.reuse_button_cancel_box_selected);
		Util_ui.getInstance().adapterView(searchCloseButton,screen_w, 30,30);
		// Difference between field height and the 30/320 button height; half of it is added to the
		// top margin to centre the close button on the field, e.g. 74 - 67 = 7 gives 20 + 3.
		int rightInterval = editHeight -(screen_w*30)/320;
		Util_ui.getInstance().modifyViewMargin(searchCloseButton, -1, topInterval+rightInterval/2, -1,-1);
		
		
		// Swaps the close button between pressed and normal images; returning false leaves the
		// click to clickListener.
		searchCloseButton.setOnTouchListener(new View.OnTouchListener(){

			@Override
            public boolean onTouch(View v, MotionEvent event) {
	            int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                    	commonUtil.setBackgroundBitmap(searchCloseButton, R.drawable.reuse_button_cancel_box_selected);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        Rect bounds = new Rect();
                        bounds.set(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
                        // Touch coordinates are relative to the view, so left and top are added to
                        // compare them with bounds in parent coordinates; leaving the button shows
                        // the normal image.
                        if (!bounds.contains(v.getLeft() + (int) event.getX(), v.getTop() + (int) event.getY())) {
                        	commonUtil.setBackgroundBitmap(searchCloseButton, R.drawable.reuse_button_cancel_box_normal);
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                    	commonUtil.setBackgroundBitmap(searchCloseButton, R.drawable.reuse_button_cancel_box_normal);
                }
                return false;
            }
		});

		// A tap on the page background dismisses the soft keyboard.
		rootView.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				inputManager.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
			}});

		// The keyboard's search action runs the same search as the magnifier button.
		searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener(){

			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if (actionId == EditorInfo.IME_ACTION_SEARCH)
				{
					serchEditStr();
					return true;
				}
				return false;
			}
		});
	}

	
	/**
	 * One listener for the calendar icon, year text, magnifier, search close button and guide
	 * image, dispatched by view id.
	 */
	private View.OnClickListener clickListener = new View.OnClickListener(){

		@Override
		public void onClick(View v) {
			
			switch (v.getId())
			{
			case R.id.myeatscalendar:
			case R.id.yeartext:
				// The year picker opens only after a result has been processed, at least one year
				// exists, and the tap is not a fast double click.
				if (!dataLoaded)
					return;
				
				
				if (yearList == null || yearList.size() == 0)
					return;
				
				
				if (DealUtils.getInstance().isFastDoubleClick())
					return;

				selectPopWindow calendarWindow = new selectPopWindow(yearList, MyEats_main.this);
				calendarWindow.showPopup(getActivity(), yearButton);
				break;
			
			case R.id.mytextedittag:
				serchEditStr();
				break;
			// Leaves search mode: clears the field, moves the header back to the month list and
			// shows the year and month views again.
			case R.id.cancelbuttonmyeats:
				searchEdit.setText("");
				searchCloseButton.setVisibility(View.GONE);
				inputManager.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
				searchList.setVisibility(View.GONE);
				moveHeaderTo(expandList);
				yearText.setVisibility(View.VISIBLE);
				monthText.setVisibility(View.VISIBLE);
				expandList.setVisibility(View.VISIBLE);
				inSearchMode = false;
				// Search forced the part1 background; list mode with food gets part2 back.
				if (TYPE_VIEW == TYPE_LIST)
				{
					if (foodCount > 0)
					{
						commonUtil.setBackgroundBitmap(backgroundImage, R.drawable.calendarbackground_part2);
						Util_ui.getInstance().adapterView(backgroundImage, screen_w, -1, 68);
					}
				}
				break;
			// Dismisses the first-visit guide and frees its bitmap.
			case R.id.myeatintroduction:
				hintImage.setVisibility(View.GONE);
				commonUtil.recycleViewBitmap(hintImage);
				break;
			}
		}
		
	};
	
	
	private GridtypeExpandAdapter$expandInterface gridExpandListener = new GridExpandListener(this);
	
	private ExpandableListView.OnGroupClickListener groupClickListener = new ExpandableListView.OnGroupClickListener(){

		@Override
		public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
			// groups always stay expanded
			return true;
		}};

	
	/**
	 * Static, so every instance shares it; maps a year string to that year's foods, newest first
	 * after groupFoodByYear. Cleared in onDestroy and before each regrouping.
	 */
	public static HashMap<String,ArrayList<ContentData$Food>> foodYear = new HashMap<String, ArrayList<ContentData$Food>>();
	/**
	 * Number of foods in the last processed non-empty result, or -1 before one; gates search and
	 * background changes and is used to skip results of the same size.
	 */
	private int foodCount = -1;
	/**
	 * Grid child index saved in onDestroyView and passed back to the grid adapter by
	 * updateListAdapter.
	 */
	private int savedChildIndex = -1;
	
	
	/**
	 * Reused for every search; cleared and refilled, then handed to searchAdapter.
	 */
	ArrayList<ContentData$Food> searchResults = new ArrayList<ContentData$Food>();
	
	/**
	 * Searches the foods of the year shown in yearText for the cleaned key text. Blank input
	 * returns with the view unchanged; with no food loaded (foodCount below 1) the field is just
	 * cleared.
	 */
	protected void serchEditStr() {
		inputManager.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
		String keyString = searchEdit.getText().toString();
		keyString = DealUtils.getInstance().cleanString(keyString);
		if (keyString.trim().length() == 0)
			return;
		LogUtils.i(tag, "serchEditStr count======="+foodCount);
		if (foodCount < 1)
		{
			searchEdit.setText(null);
			return;
		}
		
		

		HashMap<String,String> mapValue = new HashMap<String,String>();
		mapValue.put("type","0");
		// Reports a search event with type "0" through the shared analytics helper.
		commonUtil.MobclickAgentSend("myeatpage_search",mapValue);
		commonUtil.setBackgroundBitmap(backgroundImage, R.drawable.calendarbackground_part1);
		Util_ui.getInstance().adapterView(backgroundImage, screen_w, -1, 96);
		searchCloseButton.setVisibility(View.VISIBLE);
		inSearchMode = true;
		yearText.setVisibility(View.GONE);
		monthText.setVisibility(View.GONE);
		expandList.setVisibility(View.GONE);
		// Takes the header off the month list before the search list is shown, since one view
		// cannot be in both.
		moveHeaderTo(searchList);
		searchList.setVisibility(View.VISIBLE);
		// If the shown year has no entry, search mode is shown without updating the result
		// adapter.
		if (foodYear.get(yearText.getText().toString()) != null)
		{
			searchResults.clear();
			for (int i = 0;i<foodYear.get(yearText.getText().toString()).size();i++)
			{
				ContentData$Food food = foodYear.get(yearText.getText().toString()).get(i);
				// Case-sensitive substring match on iName, then on iRName; the else-if adds each
				// food at most once, keeping foodYear's newest-first order.
				if (food.iName.contains(keyString))
				{
					searchResults.add(food);
				}
				else if (food.iRName.contains(keyString))
				{
					searchResults.add(food);
				}
			}
			
			// Created once and reused, so later searches only swap its data.
			if (this.searchAdapter == null)
			{
				this.searchAdapter = new MyeatsSelectAdapter(this);
			}
			this.searchAdapter.setData(searchResults);
			this.searchList.setAdapter(this.searchAdapter);
		}
		
	}

	private ArrayList<String> yearList = new ArrayList<String>();

	/**
	 * Removes headerView from its current list unless that list is already the target; it does not
	 * add it to the target, which relies on the header registered in initViews. The cast assumes
	 * the parent is one of the two lists.
	 */
	private void moveHeaderTo(AbsListView target)
	{
		ViewGroup parent = (ViewGroup)headerView.getParent();
		if (parent != null && parent != target)
		{
			parent.removeViewInLayout(headerView);
			// The list's kept rows no longer start with the header; rebuild them on its next layout.
			((AbsListView)parent).invalidateViews();
		}
	}
	
	/**
	 * Sets up the no-food panel with its post button, and the one-time guide image.
	 */
	private void initGuideView()
	{
		emptyView = rootView.findViewById(R.id.helpmyeats);
		// Panel is 286 by 239 on the 320-wide design, scaled to screen_w.
		int emptyHeight = screen_w*239/320;
		int emptyWidth = screen_w*286/320;
		Util_ui.getInstance().modifyViewWidthHeight(emptyView, emptyWidth,emptyHeight);
		emptyView.setPadding(0, screen_w*40/320, 0, 0);
		commonUtil.setBackgroundBitmap(emptyView, R.drawable.frame);
		View bottomText = rootView.findViewById(R.id.nomyeatspost);
		Util_ui.getInstance().adapterView(bottomText, screen_w, 173, 64);
		if (Util_ui.getInstance().localeIsCN())
		{
			commonUtil.setBackgroundBitmap(bottomText, R.drawable.beforepost_middletext_zh);
		}
		else
		{
			commonUtil.setBackgroundBitmap(bottomText, R.drawable.beforepost_middletext_en);
		}

		Button onlinePostButton = (Button)rootView.findViewById(R.id.myeatspostbuttonnow);
		onlinePostButton.setBackgroundResource(R.drawable.button);
		Util_ui.getInstance().adapterView(onlinePostButton, screen_w, 81, 50);
		Util_ui.getInstance().modifyViewMargin(onlinePostButton, screen_w*35/320, -1, -1, screen_w*-10/320);
		onlinePostButton.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				inputManager.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
				// Hides the keyboard first, then hands the click to PostFoodClickListener.
				new PostFoodClickListener(MyEats_main.this).onClick(v);
			}
			
		});
		

		hintImage = (ImageView)rootView.findViewById(R.id.myeatintroduction);
		
		
		// Holds the stored flag for this page; it is true once the guide was shown on an earlier
		// visit, and loadFoodData only shows the progress bar when it is true.
		isFirstEnter = StoreSharedPreferUtil.getBooleanHaveEnter(StoreSharedPreferUtil.MyEatsKey);
		LogUtils.i(tag, "isFirstEnter=="+isFirstEnter);
		// First visit: show the localized guide and store the flag so it is not shown again.
		if (!isFirstEnter)
		{
			if (Util_ui.getInstance().localeIsCN())
			{
				commonUtil.setBackgroundBitmap(hintImage, R.drawable.guide_myeats_01_zh);
			}
			else
			{
				commonUtil.setBackgroundBitmap(hintImage, R.drawable.guide_myeats_01_en);
			}
			hintImage.setOnClickListener(clickListener);
			StoreSharedPreferUtil.storeBooleanHaveEnter(StoreSharedPreferUtil.MyEatsKey);
		}
		else
			hintImage.setVisibility(View.GONE);
	}
	
	/**
	 * Orders foods by their date, oldest first.
	 */
	@SuppressWarnings("unchecked")
	private Comparator<ContentData$Food> dateComparator = new FoodDateComparator(this);
	
	
	/**
	 * Adds foods to foodYear by the year part of iDate ("yyyy-..."), sorts each year newest first
	 * and appends newly seen years to yearList newest first. Callers must clear foodYear and
	 * yearList first, as processJSONString does, or entries and years accumulate.
	 */
	@SuppressLint("UseSparseArrays")
	private void groupFoodByYear(ArrayList<ContentData$Food> foods)
	{
		ArrayList<String> tmpYearList = new ArrayList<String>();
		int count = foods.size();
		for (int i = 0;i < count ;i++)
		{
			ContentData$Food oneFood = foods.get(i);
			String dateString = oneFood.iDate;
			String[] dateStr = dateString.split("-");
			String year = dateStr[0];
			// Linear scan over existing keys; a match appends to that year.
			Iterator<String> itrYear = foodYear.keySet().iterator();
			boolean findYearHashKey = false;
			while (itrYear.hasNext())
			{
				String yearHashKey = itrYear.next();
				if (year.equalsIgnoreCase(yearHashKey))
				{
					foodYear.get(yearHashKey).add(oneFood);
					findYearHashKey = true;
					break;
				}
			}
			// New years are remembered in tmpYearList so only they are appended to yearList.
			if (! findYearHashKey)
			{
				tmpYearList.add(year);
				foodYear.put(year, new ArrayList<ContentData$Food>());
				foodYear.get(year).add(oneFood);
			}
		}
		
		Iterator<String> itrYear = foodYear.keySet().iterator();
		while (itrYear.hasNext())
		{
			String yearHashKey = itrYear.next();
			ArrayList<ContentData$Food> groupFoods = foodYear.get(yearHashKey);
			// dateComparator orders oldest first; the copy loop below reverses it so the newest
			// food comes first.
			Collections.sort(groupFoods,dateComparator);
			//reverse
			ArrayList<ContentData$Food> list = new ArrayList<ContentData$Food>();
			for (int i = groupFoods.size()-1;i>=0;i--)
			{
				list.add(groupFoods.get(i));
			}
			foodYear.get(yearHashKey).clear();
			foodYear.get(yearHashKey).addAll(list);
		}
		// Four-digit year strings sort as text the same as numerically; reading backwards gives
		// descending order, so yearList.get(0) is the newest year.
		Collections.sort(tmpYearList);
		for (int i=tmpYearList.size()-1;i>=0;i--)
		{
			yearList.add(tmpYearList.get(i));
		}
	}
	
	/**
	 * Reattaches state to a freshly created view: reuses the existing adapters where present and
	 * reapplies search mode, list position and grid selection. Runs from onCreateView before any
	 * new data is loaded.
	 */
	@SuppressLint("UseSparseArrays")
	private void updateListAdapter()
	{
		if (monthFoodMap == null)
		{
			monthFoodMap = new HashMap<Integer,ArrayList<ContentData$Food>>();
			commonUtil.setBackgroundBitmap(backgroundImage, R.drawable.calendarbackground_part1);
			Util_ui.getInstance().adapterView(backgroundImage, screen_w, -1,96);
		}

		if (inSearchMode)
		{
			commonUtil.setBackgroundBitmap(backgroundImage, R.drawable.calendarbackground_part1);
			Util_ui.getInstance().adapterView(backgroundImage, screen_w, -1,96);
			searchCloseButton.setVisibility(View.VISIBLE);
			yearText.setVisibility(View.GONE);
			monthText.setVisibility(View.GONE);
			expandList.setVisibility(View.GONE);
			searchList.setVisibility(View.VISIBLE);
			// Reuses the adapter built by the last search, which still holds searchResults.
			searchList.setAdapter(this.searchAdapter);
		}
		
		if (TYPE_VIEW == TYPE_LIST)
		{
			// The adapter kept from the previous view is reused, so its data is not rebuilt here.
			if (expandAdapter == null)
			{
				expandAdapter = new ListtypeExpandAdapter(monthFoodMap,this);
			}
			expandList.setAdapter(expandAdapter);
			expandList.setSelection(listPosition);
			monthText.setVisibility(View.VISIBLE);
			// check if we have to display background image.
			if (foodCount > 0 && !inSearchMode)
			{
				commonUtil.setBackgroundBitmap(backgroundImage, R.drawable.calendarbackground_part2);
				Util_ui.getInstance().adapterView(backgroundImage, screen_w, -1,68);
			}
		}
		else if (TYPE_VIEW == TYPE_GRID)
		{
			if (expandAdapter == null)
			{
				expandAdapter = new GridtypeExpandAdapter(monthFoodMap,gridExpandListener,this);
			}
			((GridtypeExpandAdapter)expandAdapter).setnowposition(nowPosition);
			((GridtypeExpandAdapter)expandAdapter).setIndextChild(savedChildIndex);
			expandList.setAdapter(expandAdapter);
			monthText.setVisibility(View.GONE);
			// check if we have to display background image.
			if (foodCount > 0 && !inSearchMode)
			{
				commonUtil.setBackgroundBitmap(backgroundImage, R.drawable.calendarbackground_part1);
				Util_ui.getInstance().adapterView(backgroundImage, screen_w, -1,96);
			}
		}		
	}


	/**
	 * Handles two local broadcasts: the getmyfood service result and a year selection.
	 */
	private BroadcastReceiver receiver = new BroadcastReceiver()
	{
		@Override
		public void onReceive(Context context, Intent intent) {
		
			String action = intent.getAction();
			if (action.equals("com.dalsario.binge.intentserviceApi_getmyfood"))
			{
				String value = intent.getStringExtra("jsonString");
				// When there is no "jsonString", the "errorJsonMsg" extra is passed to
				// processJSONString instead.
				if (value == null)
					value = intent.getStringExtra("errorJsonMsg");
				processJSONString(value);
			}
			else if (action.equals("com.dalsario.binge.intentserviceMyeats.yearselect"))
			{
				// Year selection: show the year and rebuild the month buckets from foodYear.
				currentYear  = intent.getStringExtra("year");
				
				yearText.setText(currentYear);
				// A year with no entry leaves monthFoodMap as it was, but the view is still
				// refreshed.
				if (foodYear.get(currentYear) != null)
				{
					monthFoodMap = orderMyFoodList(foodYear.get(currentYear));
				}
				refreshListView();
			}
		}
		
	};
	
	
	
	

    /**
     * Splits one year's foods into twelve buckets keyed 0 to 11 by the month field of iDate. Each
     * month is compared with "01" to "12", so "...-07-..." lands in key 6; a month with no match,
     * such as "7", is dropped. Input order is kept within each month, and all twelve keys are
     * present even when empty.
     */
    @SuppressLint("UseSparseArrays")
    public HashMap<Integer,ArrayList<ContentData$Food>> orderMyFoodList(ArrayList<ContentData$Food> foodList)
    {
    	HashMap<Integer,ArrayList<ContentData$Food>> orderFoodList = new HashMap<Integer,ArrayList<ContentData$Food>>();
    	for (int i = 0;i < 12;i++)
    	{
    		orderFoodList.put(i, new ArrayList<ContentData$Food>());
    	}
		int count = foodList.size();
		for (int i = 0;i < count ;i++)
		{
			ContentData$Food oneFood = foodList.get(i);
			String dateString = oneFood.iDate;
			String[] dateStr = dateString.split("-");
			String month = dateStr[1];
			
			for (int j = 0;j < 12 ;j++)
			{
				String compare_month = (j+1)+"";
				if (j < 9)
					compare_month = "0"+(j+1);
				if (month.equalsIgnoreCase(compare_month))
				{
					orderFoodList.get(j).add(oneFood);
					break;
				}
			}
		}
		return orderFoodList;
    }

    
	int lastIndex = 0;


	/**
	 * Month list scrolling is handled by ListScrollListener; any scroll state change of the search
	 * list hides the keyboard.
	 */
	private void setListeners()
	{

		expandList.setOnGroupClickListener(groupClickListener);
		expandList.setOnScrollListener(new ListScrollListener(this));
		searchList.setOnScrollListener(new AbsListView.OnScrollListener(){

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,int visibleItemCount, int totalItemCount) {
			}


			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {

				inputManager.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
			}
		});

	}

	/**
	 * Processes any cached getmyfood result at once, then asks BackgroundWebIntentService for a
	 * fresh one; that result comes back through the receiver registered in onCreateView. "lastUid"
	 * -1 is used both as the cache key and as the request parameter.
	 */
	private void loadFoodData()
	{
		if (isFirstEnter)
		{
			addprogressbar(rootView, R.id.myeatsprogressbar);
		}

		HashMap<String,String> params = new HashMap<String,String>();
		params.put("lastUid", "-1");
		String value =  iWebUtil.getCachedObjectDirect("getmyfood", params, true);
		if (value != null)
		{
			LogUtils.d(tag, "Reading existing cached result");
			processJSONString(value);
		}
		Intent intent = new Intent(BellaTixApplication.getInstance().getContext(), BackgroundWebIntentService.class);
		intent.putExtra("api","getmyfood");
		intent.putExtra("lastUid","-1");
		intent.putExtra("tokenReq", true);
		BellaTixApplication.getInstance().getContext().startService(intent);
		
	}

	
	
	/**
	 * Factory that stores the toolbar on the new fragment; onCreate falls back to the parent
	 * fragment when it is missing.
	 */
	public static MyEats_main getInstance(toolbarConfigInterface toolbar)
	{
		MyEats_main myEats_mainFragment = new MyEats_main();
		myEats_mainFragment.toolbar = toolbar;

		return myEats_mainFragment;
	}
	
	 
	   @Override
	    public void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        inputManager = (InputMethodManager) BellaTixApplication.getInstance().getContext().getSystemService(Context.INPUT_METHOD_SERVICE); 
	    	
	        if (this.toolbar == null)
	        	this.toolbar = (toolbarConfigInterface)getParentFragment();
	        
	    	// Stored preference for this page, defaulting to true, selects list or grid.
	    	TYPE_VIEW = StoreSharedPreferUtil.getCurrentIsListType(StoreSharedPreferUtil.MyEatsKey,true) ? TYPE_LIST : TYPE_GRID;
	    }
	    
	    /**
	     * Builds the page, registers the receiver before requesting data so the service result is
	     * received, restores any previous adapter state and then loads data.
	     */
	    @SuppressLint("InflateParams")
		@Override
	    public View onCreateView(LayoutInflater inflater,
	    		ViewGroup container, Bundle savedInstanceState) {
	    	
	    	commonUtil.getMemoryInfo("MyEats_main_onCreateView");
	    	this.rootView =  inflater.inflate(
                    R.layout.fragment_myeats_main, container, false);  
	    	
	    	// Inflated without a parent because it is attached later as a list header.
	    	this.headerView = inflater.inflate(R.layout.eatfoodlist_header, null);
	    	
	    	initViews(rootView);	        
	        initGuideView();
	        
	        IntentFilter intentFilter = new IntentFilter();
	        intentFilter.addAction("com.dalsario.binge.intentserviceApi_getmyfood");
	        intentFilter.addAction("com.dalsario.binge.intentserviceMyeats.yearselect");
	        LocalBroadcastManager.getInstance(BellaTixApplication.getInstance().getContext()).registerReceiver(receiver, intentFilter); 
	        
	        setListeners();
	        updateListAdapter();
	        loadFoodData();
	        return rootView;
	    }
	    
	    /**
	     * Clears the static year map so its foods are not kept by the class after this fragment is
	     * gone.
	     */
	    @Override
		public void onDestroy() {
			super.onDestroy();
			if (foodYear != null)
				foodYear.clear();
		}

	    /**
	     * Saves search text and grid selection for the next view, frees the views' bitmaps,
	     * cancels iWebUtil, and unregisters the receiver registered in onCreateView.
	     */
	    @Override
	    public void onDestroyView()
	    {
	    	super.onDestroyView();
	    	searchText = searchEdit.getText().toString();
	    	if (TYPE_VIEW == TYPE_GRID && expandAdapter != null)
	    	{
	    		this.savedChildIndex = ((GridtypeExpandAdapter)expandAdapter).getIndextChild();
	    	}
			
			ImageView topBack = (ImageView)this.rootView.findViewById(R.id.myeatstop);
			View fillView = this.rootView.findViewById(R.id.myeatstopbackground);
			View leftEdge = this.rootView.findViewById(R.id.myeatsleftedge);
			View rightEdge = this.rootView.findViewById(R.id.myeatsrightedge);
			ImageView headerBackgroundImage = (ImageView)this.headerView.findViewById(R.id.calenderbg);
			View magTag = this.headerView.findViewById(R.id.mytextedittag);

			commonUtil.recycleViewBitmap(hintImage);
			
			commonUtil.recycleViewBitmap(topBack);
			commonUtil.recycleViewBitmap(fillView);
			commonUtil.recycleViewBitmap(leftEdge);
			commonUtil.recycleViewBitmap(rightEdge);
			commonUtil.recycleViewBitmap(yearButton);
			commonUtil.recycleViewBitmap(monthText);
			commonUtil.recycleViewBitmap(expandList);
			commonUtil.recycleViewBitmap(searchList);
			
			commonUtil.recycleViewBitmap(headerBackgroundImage);
			commonUtil.recycleViewBitmap(searchEdit);
			commonUtil.recycleViewBitmap(magTag);

			commonUtil.recycleViewBitmap(this.rootView.findViewById(R.id.cancelbuttonmyeats));
			commonUtil.recycleViewBitmap(this.rootView.findViewById(R.id.leftcloudmyeats));
			commonUtil.recycleViewBitmap(this.rootView.findViewById(R.id.helpmyeats));
			commonUtil.recycleViewBitmap(this.rootView.findViewById(R.id.nomyeatspost));
			commonUtil.recycleViewBitmap(this.rootView.findViewById(R.id.myeatspostbuttonnow));

			if (iWebUtil != null)
				iWebUtil.cancel();
			
			commonUtil.cleanup(this.rootView);
			commonUtil.getMemoryInfo("MyEats_main_onDestroy");
			
			LocalBroadcastManager.getInstance(BellaTixApplication.getInstance().getContext()).unregisterReceiver(receiver); 
		}
	    
	    @Override
	    public void onPause() {
	           super.onPause();
	           
		   		InputMethodManager imm = (InputMethodManager)BellaTixApplication.getInstance().getContext().getSystemService(Context.INPUT_METHOD_SERVICE);  
		   		imm.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0); //强制隐藏键盘  
	    }

	@Override
	public void onResume() {
		super.onResume();
		initToolbar();
	}
	
	/**
	 * Reapplied on each resume: title, back button that pops this fragment, and the right button
	 * showing the current list/grid mode.
	 */
	private void initToolbar() {
		toolbar.setNavBackground(R.drawable.navigation_bar_background);
		// set Title Label
		toolbar.setMiddleText(getString(R.string.myeats));
		toolbar.setMidImageView(R.drawable.home_nav_foodicon);
		AutoResizeTextView backButton =toolbar.getLeftTvBtn();
		backButton.setBackgroundResource(R.drawable.back_arrow);
		backButton.setText(getString(R.string.Back));
		backButton.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				inputManager.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
				toolbar.popContentFragment();
			}
			
		});
		
		toolbar.setLeftToolbarLisenter();
		// The right button switches between list and grid and shows the current one.
		toolbar.getRightButton().setVisibility(View.VISIBLE);
		commonUtil.setBackgroundBitmap(toolbar.getRightButton(), TYPE_VIEW == TYPE_LIST ? R.drawable.bg_nav_mylist_btn_list : R.drawable.bg_nav_mylist_btn_grid);
		toolbar.getRightButton().setOnClickListener(new ToolbarClickListener(this));
	}

	
	/**
	 * Parses a getmyfood JSON result and rebuilds the year and month data and the adapter. Null or
	 * empty input only marks data as loaded and hides the progress bar.
	 */
	public void processJSONString(String value)
	{
		dataLoaded = true;
		setProgressbarVisibility(false);
		
		LogUtils.d(tag, "Processing JSON result");
		if (value == null || value.isEmpty())
			return;
		Gson gson = new Gson();

		
		ResultData$getmyFoodResult eateats = gson.fromJson(value, ResultData$getmyFoodResult.class);

		
		// Only the count is compared: a result with the same number of foods as the last processed
		// one is skipped, e.g. the service result after an identical cached one.
		if (eateats.iMyFoodList != null && eateats.iMyFoodList.size() == foodCount)
			return;
		// An empty list shows the no-food panel and leaves foodCount and the existing data
		// unchanged.
		if (eateats.iMyFoodList == null || eateats.iMyFoodList.size() <= 0)
		{
			emptyView.setVisibility(View.VISIBLE);
			return;
		}
		else
		{
			emptyView.setVisibility(View.GONE);
		}
		
		foodCount = eateats.iMyFoodList.size();
		foodYear.clear();
		yearList.clear();
		groupFoodByYear(eateats.iMyFoodList);
		
		// Keeps the year already shown if it has food; otherwise switches to the newest year,
		// which exists because the list was non-empty.
		if (foodYear.get(yearText.getText().toString()) != null)
		{
			monthFoodMap = orderMyFoodList(foodYear.get(yearText.getText().toString()));
		}
		else
		{
			currentYear = yearList.get(0);
			yearText.setText(currentYear);
			monthFoodMap = orderMyFoodList(foodYear.get(currentYear));
		}

		refreshListView();
	}

}
