/*
 * Drives the form for posting a food review with photos. It restores a saved draft, lets the user
 * attach a restaurant either through a paged keyword search or by typing one in, then validates
 * the form and uploads it. The search is centred on a GPS fix or on a chosen city. Requests go
 * through iWebUtil with this fragment as the callback, so every reply lands in didFinishLoading or
 * didFailWithError, keyed by the request name. restoId, restoType, currentPage and searchRestoList
 * are shared by view setup, search and submit, and onCreateView must call setUpBGView before it
 * touches the spinners and edit fields that method assigns.
 */
package com.dalsario.binge.post;
import com.dalsario.binge.api_util.ResultData$postfoodtorestoResult;
import com.dalsario.binge.api_util.ResultData$getsearchrestoResult;
import com.dalsario.binge.api_util.ContentData$Resto;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.RotateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationClientOption.AMapLocationMode;
import com.amap.api.location.AMapLocationListener;
import com.dalsario.binge.R;
import com.dalsario.binge.Container.epxfragment;
import com.dalsario.binge.Container.newepxfragment;
import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.api_util.ContentData;
import com.dalsario.binge.api_util.ErrorUtil;
import com.dalsario.binge.api_util.ResultData;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.api_util.sessionUtil;
import com.dalsario.binge.api_util.webUtil;
import com.dalsario.binge.api_util.webUtil.fileDataObject;
import com.dalsario.binge.api_util.webUtil.webUtilCallback;
import com.dalsario.binge.food.Food_main;
import com.dalsario.binge.post.city.MySpinner;
import com.dalsario.binge.set.customDatePicker;
import com.dalsario.binge.sharetoken.StoreSharedPreferUtil;
import com.dalsario.binge.thirdpartylibrary.AutoResizeTextView;
import com.dalsario.binge.util.DealUtils;
import com.dalsario.binge.util.LoadPicUtil;
import com.dalsario.binge.util.Util_ui;
import com.dalsario.binge.widget.PullToRefreshView;
import com.dalsario.commonlibrary.basicsUtil.LogUtils;
import com.dalsario.commonlibrary.util.ChinaCityParser;
import com.dalsario.commonlibrary.util.ImageProcessUtil;
import com.google.gson.Gson;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

public class post_food_main extends newepxfragment implements webUtilCallback {
   
    
	String logTag = post_food_main.class.getSimpleName();
	/**
	 * Today's date with a 1-based month (Calendar month plus one). It is set only on the first
	 * view build and formatted into dateText.
	 */
	int year;
	int month;
	int day;
	String dateText;
    private Resources systemResources;
	View rootView;
	String mainCity;
	/**
	 * Region used to centre the search when GPS is not wanted; its ln and lt are sent as the
	 * search coordinates.
	 */
	ChinaCityParser.Region mainRegion;
	String writeCity;
	/**
	 * Region for a typed-in restaurant. Its lt and ln become the post coordinates in the manual
	 * branch of postFood, and it is saved with the draft.
	 */
	ChinaCityParser.Region writeRegion;
	
	customDatePicker datePicker;
	
	/**
	 * Last GPS fix. It stays null until the location listener supplies one, and while it is null
	 * searchResto starts locating instead of searching.
	 */
	AMapLocation location;
	
	/**
	 * Pixel size computed in adjustDatePickerText and then read by setPickerTextSize, so it must
	 * be set before the pickers are resized.
	 */
	private float pickerTextSize;
	
	View manualInfoLayout;
	private View restoInfoLayout;
	AutoResizeTextView restoSelectText;
	AutoResizeTextView manualRestoNameView;
	AutoResizeTextView manualCityView;
	
	/**
	 * Results accumulated across search pages. The list adapter is built over this same list, and
	 * the list is also saved with the draft.
	 */
	private ArrayList<ContentData$Resto> searchRestoList;
	View searchPanel;
	View manualPanel;
	View searchResultLayout;
	ListView restoListView;
	EditText searchEdit;
	
	InputMethodManager inputMethodManager;
	
	TextView dateView;
	
	/**
	 * Local file paths of the photos to upload, read from the "postfood" argument. Their order
	 * decides the myPicture1, myPicture2 field names.
	 */
	private ArrayList<String> photoPaths;
	
	private EditText foodNameEdit;
	private EditText reviewEdit;
	
	private webUtil.loginTokenInfo loginInfo;
	
	EditText writeNameEdit;
	EditText writeAddrEdit;
	
	PullToRefreshView refreshView;
	
	AutoResizeTextView cityNameView;
	
	
	MySpinner mainCitySpinner;
	MySpinner secondCitySpinner;
	
	ChinaCityParser cityParser;
	
	
	/**
	 * When false, searchByText starts over from page one; when true, it requests the page after
	 * currentPage.
	 */
	boolean isNewSearch;
	/**
	 * True while the restaurant search results cover the post form.
	 */
	boolean searchMode;
	/**
	 * Set when a search page comes back empty; cleared when a search restarts from page one.
	 */
	boolean noMoreResults;
	
	
    private AMapLocationClient locationClient = null;

	/**
	 * Sent as the town of a new restaurant. It is filled from the saved write city or the stored
	 * city when a draft is restored.
	 */
	String town = "";
	/**
	 * Guards the one-time part of onCreateView: receiver registration, today's date and the draft
	 * restore run only on the first view build of this instance.
	 */
	private boolean receiverRegistered;
	private int rating = 0;
	String unusedText;
	ContentData$Resto selectedResto;
	/**
	 * Last page requested. It is incremented before each search request and decremented when that
	 * request fails, so the next load asks for the same page again.
	 */
	private int currentPage = 0;
	private int pageSize = 18;
	
	/**
	 * -1 means no restaurant is chosen and postFood refuses to send. 0 means a restaurant entered
	 * by hand. Any other value is sent as the rid of an existing restaurant.
	 */
	int restoId;
	/**
	 * Restaurant type as read from the draft. It is written back in place of restoType if the user
	 * leaves while choosing.
	 */
	int initialRestoType;
	
	/**
	 * Draft restaurant type: 1 restores a typed-in restaurant, 0 restores one picked from the
	 * search results, and -1 means the draft has none.
	 */
	int restoType;

	
	/**
	 * Set once a post request returns. It stops onDestroyView from saving a draft and makes a
	 * later failure close the page.
	 */
	boolean postSucceeded = false;
	
	/**
	 * Posting time string built from the current millis on the first view build and sent as date.
	 */
	String gmtTime;
	
	Bundle arguments;
	
	
	/**
	 * Each listener object is created with this fragment so it can call back into the fragment's
	 * package-visible fields and methods.
	 */
	private BroadcastReceiver cityReceiver = new CitySelectReceiver( this);
	
	private OnClickListener buttonClickListener = new PostFoodClickListener(this);

	private AMapLocationListener locationListener = new PostFoodLocationListener(this);
	private OnClickListener panelClickListener = new PostFoodKeyboardHideListener(this);

	/**
	 * Returns the first region the parser matches for the city name. A null or empty match falls
	 * back to the region stored in preferences.
	 */
	final ChinaCityParser.Region getRegionForCityName(String city) {
		ArrayList<ChinaCityParser.Region> array = cityParser.getRegionForCity(city);
		if (array == null || array.size() == 0) {
			return StoreSharedPreferUtil.getRegion(cityParser);
		}
		else
			return array.get(0);
	}
	
	/**
	 * Builds year-month-day with the month and day zero-padded to two digits. For example, month 3
	 * and day 7 give "-03-07" after the year, while 11 and 25 stay "-11-25". The month must
	 * already be 1-based.
	 */
	final String formatDate(int year, int month, int day) {
		String date = year + "-";
		
		String str = month + "";
		if (month < 10)
			str = "0" + str;
		date += str + "-";
		
		str = day + "";
		if (day < 10)
			str = "0" + str;
		date += str;
		
		return date;
	}
	
	/**
	 * Runs after a post returns a food id. For a logged-in user whose iallowsaveimg is 1, it first
	 * saves each photo locally. It then empties the private image directory, closes the current
	 * activity and pushes a Food_main page for the new fid.
	 */
	private void openFoodMain(int fid) {
		
		if (BellaTixApplication.getInstance().getRootActivity().isUserLogin) {
			// Session login info is fetched lazily, and only for a logged-in user.
			if (loginInfo == null)
				loginInfo = sessionUtil.getSession().getMainLoginInfo();
		
			// If the user allows saving images, store the photos to the local directory
			if (loginInfo.iUserLoginInfo.iallowsaveimg == 1) {
				for (int i = 0; i < photoPaths.size(); i++) {
					String photoFile = photoPaths.get(i);
					ImageProcessUtil.getInstance().savePicToLocalFile(photoFile, null, BellaTixApplication.getInstance().getContext(), "binge", 100);
				}
			}
		}
		
		// Runs whether or not the user is logged in and whether or not saving photos is allowed.
		emptyPrivateImages();
		
		
		// Launch the food main page
		getActivity().finish();
		// The fid argument tells Food_main which entry to open. The page is wrapped in an
		// epxfragment container before it is pushed onto the root activity.
		Bundle bundle = new Bundle();
		bundle.putInt("fid", fid);
		bundle.putInt("count", 3);
		epxfragment epx = new epxfragment();	
		Fragment fragment = Food_main.newInstance(epx);
		fragment.setArguments(bundle);
		epx.configureWithContent(fragment);
		BellaTixApplication.getInstance().getRootActivity().pushDelayedPopIndextPage(false,epx);
	}
	
	/**
	 * Reaches NumberPicker's private selector-wheel Paint and its input EditText by reflection,
	 * sets both to pickerTextSize, then redraws. If a field is missing on a platform version, the
	 * exception is logged as a warning and the picker keeps its default size. The same work
	 * repeats once per child view of the picker.
	 */
	private void setPickerTextSize(NumberPicker picker) {
		
		final int count = picker.getChildCount();
		
		for (int i = 0; i < count; i++) {
			try {
				Field selectorWheelPaintField = picker.getClass().getDeclaredField("mSelectorWheelPaint");
				selectorWheelPaintField.setAccessible(true);
				((Paint)selectorWheelPaintField.get(picker)).setTextSize(pickerTextSize);
				
				// The text view features the current Date that is activated to be changed.
				Field inputText = picker.getClass().getDeclaredField("mInputText");
				inputText.setAccessible(true);
				((EditText)inputText.get(picker)).setTextSize(TypedValue.COMPLEX_UNIT_PX, pickerTextSize);
				picker.invalidate();
			} catch (NoSuchFieldException e) {
				LogUtils.w("setNumberPickerTextColor", e.getMessage());
			} catch (IllegalAccessException e) {
				LogUtils.w("setNumberPickerTextColor", e.getMessage());
			} catch (IllegalArgumentException e) {
				LogUtils.w("setNumberPickerTextColor", e.getMessage());
			}
		}
	}	
	
	/**
	 * Restyles a date picker dialog. It looks up the platform's internal year, month, day and
	 * alertTitle view ids by name in the system resources, resizes each spinner and the title,
	 * then resizes the three dialog buttons. The title size comes from 55 and the picker size from
	 * 52, both scaled against screen_w by Util_ui.
	 */
	final void adjustDatePickerText(customDatePicker datePicker) {
		
		int titleSize = Util_ui.getInstance().getTextSizeWithPix(55, screen_w);
		pickerTextSize =  Util_ui.getInstance().getTextSizeWithPix(52, screen_w);
		
		systemResources = Resources.getSystem();
		int yearSpinnerId = systemResources.getIdentifier("year", "id", "android");
		int monthSpinnerId = systemResources.getIdentifier("month", "id", "android");
		int daySpinnerId = systemResources.getIdentifier("day", "id", "android");
		
		NumberPicker yearPicker = (NumberPicker)datePicker.findViewById(yearSpinnerId);
		NumberPicker monthPicker = (NumberPicker)datePicker.findViewById(monthSpinnerId);
		NumberPicker dayPicker = (NumberPicker)datePicker.findViewById(daySpinnerId);
		
		setPickerTextSize(yearPicker);
		setPickerTextSize(monthPicker);
		setPickerTextSize(dayPicker);

		int resId = systemResources.getIdentifier("alertTitle", "id", "android");
		TextView mTitleView = (TextView) datePicker.findViewById(resId);
		
		// The title is resized only when the system layout exposes a view under that id.
		if (mTitleView != null) {
			mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);
		}
		
		Button okButton = datePicker.getButton(DatePickerDialog.BUTTON_POSITIVE);
		okButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, pickerTextSize);
		
		Button noButton = datePicker.getButton(DatePickerDialog.BUTTON_NEGATIVE);
		noButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, pickerTextSize);
		
		Button cancelButton = datePicker.getButton(DatePickerDialog.BUTTON_NEUTRAL);
		cancelButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, pickerTextSize);
	}
	
	/**
	 * Entry point for a new search and for load-more. Without a GPS fix it only starts locating,
	 * and only when a keyword exists, then returns, so the search must be triggered again once a
	 * fix arrives. With a fix it may refresh mainRegion, then hands off to searchByText.
	 */
	final void searchResto(boolean isLoadMore) {
		
        if (location == null) {
        	
        	EditText editText = this.searchEdit;
    		String key = DealUtils.getInstance().cleanString(editText.getText().toString());
    		
    		// An empty keyword ends a footer load-more at once, so the footer spinner does not
    		// stay visible.
    		if (key.length() == 0) {
    			if (isLoadMore)
    				refreshView.onFooterRefreshComplete();
    		}
    		else {
	        	startLocating();
	        	
	        	//start progress bar here
	        	if (!isLoadMore) {
	        		addprogressbar(rootView, R.id.id_post_food_main_5a3);

	        	}
    		}
        	return;
        }
        
        // In GPS mode, the city reported by the fix becomes the main region and is persisted, so
        // later searches and sessions start from it.
        if (StoreSharedPreferUtil.getNeedGetLocation()) {
        	mainRegion = getRegionForCityName(location.getCity());
        	StoreSharedPreferUtil.storeCityPosition(mainRegion, location.getCity(), true);
        }
        
    	// A load-more relies on the footer spinner instead of the full progress bar.
    	if (!isLoadMore) {
    		addprogressbar(rootView, R.id.id_post_food_main_5a3);
    	}
    	
		searchByText();

	}

	
    /**
     * true shows the restaurant search results over the post form; false returns to the form.
     */
    final void switchSearchMode(boolean showResults) {
    	searchPanel.setVisibility(showResults ? View.GONE : View.VISIBLE);
    	searchResultLayout.setVisibility(showResults ? View.VISIBLE : View.GONE);
    	manualPanel.setVisibility(View.GONE);
    }

    /**
     * Builds and sends one page of the keyword search. It returns quietly unless the result list
     * is showing and the cleaned keyword is non-empty, and every early return completes the footer
     * refresh. The search centre comes from the GPS fix in GPS mode and from mainRegion otherwise;
     * if that source is missing, a toast is shown and nothing is sent.
     */
    final void searchByText(){
    	if (searchResultLayout.getVisibility() != View.VISIBLE) {
			refreshView.onFooterRefreshComplete();
			return;
		}
		
		
		EditText editText = this.searchEdit;
		String key = DealUtils.getInstance().cleanString(editText.getText().toString());
		
		if (key.length() == 0) {
			refreshView.onFooterRefreshComplete();
			return;
		}
		HashMap<String, String> aMap = new HashMap<String, String>();

		if (StoreSharedPreferUtil.getNeedGetLocation()) {    			
			if (location == null) {
				commonUtil.showToast(this.getString(R.string.restonotgps));
				refreshView.onFooterRefreshComplete();
				return;
			}

			aMap.put("lon", "" + location.getLongitude());
			aMap.put("lat", "" + location.getLatitude());
		}
		else {
			if (mainRegion == null) {
				refreshView.onFooterRefreshComplete();
				commonUtil.showToast(R.string.choosecitypleas);
				return;
			}

			aMap.put("lon", "" + mainRegion.ln);
			aMap.put("lat", "" + mainRegion.lt);
		}
		// Sent in either mode whenever a fix exists, separately from the search centre.
		if (location != null) {
			// The current user location
			aMap.put("personLat", "" + location.getLatitude());
			aMap.put("personLon", "" + location.getLongitude());
		}
    	
		// A new query clears the results and rewinds the counter to 0 before the increment below,
		// so it asks for page 1.
		if (!isNewSearch){
			noMoreResults = false;
			searchRestoList.clear();
			currentPage = 0;
			addprogressbar(rootView, R.id.id_post_food_main_5a3);
		}
		
		
		 // Incremented before sending. After two loaded pages, the next load sends page 3 with
		 // page_size 18, and didFailWithError undoes the increment if the request fails.
		 currentPage =  currentPage + 1;
		 LogUtils.i(logTag, "_currentage==___" + currentPage);
         LogUtils.i(logTag, "_iSearRestoList___" + searchRestoList.size());
         
         
		
        aMap.put("keyword", key);
        aMap.put("page", currentPage + "");
        aMap.put("page_size", pageSize + "");
        aMap.put("sortFlag", "0");
        
        // Select all cities
		if (mainCitySpinner.getTitleTv().getText().toString()
				.contains(getString(R.string.alllocation))) {
			aMap.put("isAll", "1");
			LogUtils.i(logTag, "_searchrestobytext___isAll==1___");
		}
        
        // The reply arrives in didFinishLoading or didFailWithError under the name
        // searchrestobytext.
        iWebUtil.postToServer("searchrestobytext", aMap, null, false, this);
	}
	

	/**
	 * false only pauses updates and keeps the client for reuse. true also detaches the listener
	 * and destroys the client, so the next startLocating builds a new one.
	 */
	final void stopLocation(boolean complete) {
		if (locationClient != null) {
			locationClient.stopLocation();
			if (complete){
				locationClient.unRegisterLocationListener(locationListener);
				locationClient.onDestroy();			
				locationClient = null;
			}
		}
	}
	
	/**
	 * Creates the client on first use, set up for a single low-power fix delivered to
	 * locationListener, and reuses it afterwards. startLocation runs on every call, so each search
	 * without a fix asks for a fresh one.
	 */
	private void startLocating() {

		if (locationClient == null) {
			// Get current location through AMapLocationClient
			locationClient = new AMapLocationClient(getContext());
			// Set location parameters
        	AMapLocationClientOption locationOption = new AMapLocationClientOption();
        	// Set the location mode to low power consumption
        	locationOption.setLocationMode(AMapLocationMode.Battery_Saving);        	

        	locationOption.setOnceLocation(true);
			// Set location listener
			locationClient.setLocationListener(locationListener);
			// Set the location option
			locationClient.setLocationOption(locationOption);
		}
		locationClient.startLocation();
	}
	
	
	
    /**
     * Validates the form in a fixed order: photos, food name, review, chosen restaurant, then the
     * restaurant details. Each failure after the photo loop shows a toast, hides the progress bar
     * and returns without sending. The form panel is brought back to the front and the progress
     * bar shown first, so the user sees the post state rather than the search results.
     */
    final void postFood() {
    	commonUtil.hideOrShowKeyBoard(getActivity(),false,rootView);
    	
    	HashMap<String, String> counts = new HashMap<String, String>();
    	
    	
    	searchPanel.setVisibility(View.VISIBLE);
    	searchResultLayout.setVisibility(View.GONE);
    	manualPanel.setVisibility(View.GONE);
    	
    	
    	addprogressbar(rootView, R.id.id_post_food_main_5a3);
    
    	HashMap<String, String> aMap = new HashMap<String, String>();
    	
    	ArrayList<fileDataObject> _fileList = new ArrayList<fileDataObject>();
    	
    	// Each photo becomes a multipart file field named myPicture1, myPicture2 and so on, all
    	// typed image/jpeg. The loop is skipped when photoPaths is null.
    	for (int i = 0; photoPaths != null && i < photoPaths.size(); i++) {
    		String aFilePath = photoPaths.get(i);
    		
    		
			if (aFilePath == null) {
				
				LogUtils.d(logTag, "____getpicload null");
				return;
			}
			
			
			String fieldName = "myPicture" + (i + 1);
			fileDataObject aFileData = new fileDataObject(fieldName, "image/jpeg", aFilePath);
			_fileList.add(aFileData);
		}
		
		// A null photo list stops here with a toast.
		if (photoPaths == null) {
			commonUtil.showToast(R.string.choosecitypleas);
			this.setProgressbarVisibility(false);
			return;
		}
		
		
    	
		
		// Emoji are stripped before the emptiness checks, so a name made only of emoji counts as
		// empty.
		String foodName = foodNameEdit.getText().toString();
		
		foodName = DealUtils.getInstance().removeEmojiStr(foodName);
		
		foodName = DealUtils.getInstance().cleanTrimString(foodName);
		
		String review = reviewEdit.getText().toString();
		review = DealUtils.getInstance().removeEmojiStr(review);
		
		review = review.trim();
		
		// Setting null clears the field for the next try. The review field is cleared as well only
		// if it is also empty.
		if (foodName.length() == 0) {
			foodNameEdit.setText(null);
			commonUtil.showToast(R.string.reviewrequire);
    		
    		if (review.length() == 0)
    			reviewEdit.setText(null);
    		
    		this.setProgressbarVisibility(false);

			return;
		}
		
		// The emptiness check goes through cleanString, while the value sent later is only the
		// trimmed text.
		if (DealUtils.getInstance().cleanString(review).length() == 0) {
			reviewEdit.setText(null);
			commonUtil.showToast(R.string.reviewrequire);
    		this.setProgressbarVisibility(false);
			return;
		}

		// If there is not Restaurant selected
		if (restoId == -1) {
			commonUtil.showToast(R.string.writemanualresto);
    		this.setProgressbarVisibility(false);
			return;
		}
			
		
		int rid;
		int starRating;
		int count;
		
		rid = restoId;
		starRating = rating;
        count = photoPaths.size();
		
		
		// Longer text is cut. A 40-character name keeps its first 36 characters, and a
		// 120-character review keeps its first 101.
		if(foodName.length() > 35){
			foodName = foodName.substring(0,36);
		}
		if(review.length() > 100){
			review = review.substring(0,101);
		}
		
		aMap.clear();
		aMap.put("rating", starRating + "");
		aMap.put("foodname", foodName);
		aMap.put("picCount", count + "");
		aMap.put("foodreview", review + "");
		aMap.put("date", gmtTime);
		
		// counts feeds the postfood_submit analytics event with the photo count and whether the
		// restaurant is existing or entered by hand.
		counts.put("count",String.valueOf(count));
		
		// Any non-zero restoId posts to an existing restaurant by rid. 0 goes to the
		// new-restaurant request, which also needs a name, a city and coordinates.
		if (rid != 0) { // choose a restaurant, without providing data of a
						// restaurant
			// exsiting resto
			LogUtils.d(logTag, "_______postfoodtoexistingresto___");
			counts.put("manual", "0");// Search for Restaurant
			counts.put("existing", "1");// Selected Restaurant
			commonUtil.MobclickAgentSend("postfood_submit", counts);
	        
			aMap.put("rid", rid + "");
			
			iWebUtil.postToServer("postfoodtoexistingresto", aMap, _fileList,
					true, this);
		} else {
			// new resto
			counts.put("manual", "1");
			counts.put("existing", "0");
			
			String restoName;
			restoName = manualRestoNameView.getText().toString();
			if (restoName.trim().length() == 0) {
				commonUtil.showToast(R.string.tipinputrestoname);
	    		this.setProgressbarVisibility(false);
				return;
			}
			
			String city = manualCityView.getText().toString();
			if (city.trim().length() == 0) {
				commonUtil.showToast(R.string.promptInputCity);
	    		this.setProgressbarVisibility(false);
				return;
			}
			
			
			LogUtils.i(logTag, "town====" + town);
			aMap.put("town", town);
			
			// The new restaurant's details come from one of three sources, tried in order. First
			// come the launch arguments, then a restaurant picked from search when restoType is 0,
			// and otherwise the written region with isWrite set. Bundle.getInt returns 0 for an
			// absent key, so a bundle without rid also takes the first branch.
			if (arguments.getInt("rid") != -1) {
				LogUtils.d(logTag, "___bundleData!=null ___postfoodtonewresto____");
				
				aMap.put("country", arguments.getString("country"));
				aMap.put("lat", arguments.getString("lat"));
				aMap.put("lon", arguments.getString("lon"));
				aMap.put("brid", arguments.getString("gid"));
				aMap.put("phone", arguments.getString("phone"));
				aMap.put("reference", arguments.getString("reference"));
			}
			else if (restoType == 0)
			{
				if (selectedResto != null) {
					aMap.put("country", selectedResto.iCountry);
					aMap.put("lat", selectedResto.iLat + "");
					aMap.put("lon", selectedResto.iLon + "");
					aMap.put("brid", selectedResto.iGid + "");
					aMap.put("phone", selectedResto.iTelephone);
				}
				else {
					commonUtil.showToast(R.string.choosecitypleas);
					this.setProgressbarVisibility(false);
				    return;
				}
			}
			else
			{
				LogUtils.d(logTag, "___bundleData==null ___postfoodtonewresto____");
				
				// Only coordinates are known here, taken from the region the user picked.
				if (writeRegion != null) {
					aMap.put("lat", writeRegion.lt);
					aMap.put("lon", writeRegion.ln);
					aMap.put("isWrite", "1");
				}
				else {
					commonUtil.showToast(R.string.choosecitypleas);
					this.setProgressbarVisibility(false);
					return;
				}
			}
			
			aMap.put("restoname", restoName);
			aMap.put("city", city);
			// date is put again with the same value; the map keeps a single entry for it.
			aMap.put("date", gmtTime);
			
			commonUtil.MobclickAgentSend("postfood_submit", counts);
			
			// This multipart upload carries the photo files built above.
			iWebUtil.postToServer("postfoodtonewresto", aMap, _fileList, true,this);
		}
    }
   
    /**
     * Back pops the page through PopContentClickListener. The submit button is driven by a touch
     * listener rather than a click listener.
     */
    private void setupToolbar() {
    	getLeftButton().setText(getString(R.string.back));
		getLeftButton().setBackgroundResource(R.drawable.selector_back_btn);
		getLeftButton().setOnClickListener(new PopContentClickListener(this));
        
        getRightButton().setText(R.string.submit);        
        getRightButton().setBackgroundResource(R.drawable.post_btn);
    	
    	setNavBackground(R.drawable.replyy);
    	setMiddleText(getString(R.string.writereview));
    	
    	getRightButton().setOnTouchListener(new PostFoodRightButtonTouchListener(this));
    }
    
    
    /**
     * Empties the app's private image directory; called after a successful post.
     */
    private void emptyPrivateImages() {
    	ImageProcessUtil.getInstance().emptyPrivateImageDirectory(BellaTixApplication.getInstance().getApplicationContext());
    }

	@Override
	public void didProgress(int req, int val) {
		
	}

	

	/**
	 * Every failure first hides both progress indicators. After a successful post, a later failure
	 * closes the page instead of showing an error dialog.
	 */
	@Override
	public void didFailWithError(String aName, int errcode, int netCode, String errData) {
		this.setProgressbarVisibility(false);

    	refreshView.onFooterRefreshComplete();

		if (postSucceeded) {
			getActivity().finish();
			BellaTixApplication.getInstance().getRootActivity().pushDelayedPopIndextPage(false,null);
		}
		else {
			
			ErrorUtil.showErrorDialog(errcode, errData);
		}
		// The page counter was advanced when the request was sent; a retry asks for it again.
		if (aName.equalsIgnoreCase("searchrestobytext")) {
			currentPage -= 1;
		}
	}

	/**
	 * Dispatches on the request name. A search reply appends its restaurants to searchRestoList;
	 * an empty page shows a toast and sets noMoreResults instead. A post reply sets postSucceeded
	 * and opens the new food page when the returned fid is non-zero. The draft preferences are
	 * cleared after every reply that reaches here, search replies included.
	 */
	@Override
	public void didFinishLoading(String aName, String aJSONString) {
		LogUtils.i(logTag, "aJSONString===" + aJSONString);
		
		this.setProgressbarVisibility(false);

    	refreshView.onFooterRefreshComplete();
		
		
		Gson gson = new Gson();

		
		if (aName.equals("searchrestobytext")) {
			ResultData$getsearchrestoResult r = gson.fromJson(aJSONString, ResultData$getsearchrestoResult.class);
			
			
			 if (r.iRestoList != null  && r.iRestoList.size() != 0){
			
			 	
				// update ArrayList
				searchRestoList.addAll(r.iRestoList);
				
			} else {
				commonUtil.showToast(R.string.nomoreresto);
				noMoreResults = true;
			}
			 
			 LogUtils.i(logTag, "_siSearRestoList___" + searchRestoList.size());
			 
			 // The adapter is created once over searchRestoList. Later pages pass that same list
			 // to appendToList, then the list is redrawn.
			 PostRestoAdpter adapter =(PostRestoAdpter) restoListView.getAdapter();
			 if (adapter == null){
		          PostRestoAdpter restoAdapter = new PostRestoAdpter(this, searchRestoList);        
		          restoListView.setAdapter(restoAdapter);
			 }
			 else{
                  adapter.appendToList(searchRestoList, true);
                  adapter.notifyDataSetChanged();
                
			}
			 
			 LogUtils.i(logTag, "_r.iPage==___" + r.iPage);

		}
		else if (aName.equals("postfoodtoexistingresto")) {
			// Set before openFoodMain so that onDestroyView skips saving a draft.
			postSucceeded = true;
    		ResultData$postfoodtorestoResult r  = gson.fromJson(aJSONString, ResultData$postfoodtorestoResult.class);
    		
    		if (r.iFid != 0) {
    			openFoodMain(r.iFid);
    		}
		}
		else if (aName.equals("postfoodtonewresto")) {
			postSucceeded = true;
			
    		ResultData$postfoodtorestoResult r  = gson.fromJson(aJSONString, ResultData$postfoodtorestoResult.class);
    		
    		if (r.iFid != 0) {
    			openFoodMain(r.iFid);
    		}
			
		}
		
		StoreSharedPreferUtil.clearPostFoodInfoPrefe();
	}

	/**
	 * Reads the launch arguments and the photo list, and creates the result list, before any view
	 * exists, so that onCreateView and setUpBGView can rely on them. With no arguments, both
	 * arguments and photoPaths stay null.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {

    	super.onCreate(savedInstanceState);
    	if (getArguments() != null) {
    		arguments = getArguments();
    		photoPaths = getArguments().getStringArrayList("postfood");
    	}
    	
    	inputMethodManager = (InputMethodManager)BellaTixApplication.getInstance().getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    	
    	searchRestoList = new ArrayList<ContentData$Resto>();
	}

	
	/**
	 * Inflates the form, wires the panels and toolbar, seeds both city spinners from stored
	 * preferences, and on the first build restores the saved draft. setUpBGView must run before
	 * the spinner and edit-field calls below because it is where those fields are assigned.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		// Pan mode keeps the focused field visible without resizing the layout, and the keyboard
		// starts hidden.
		getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);


        rootView = inflater.inflate(R.layout.post_food_main, container, false);
        
        searchPanel = rootView.findViewById(R.id.postfood_searchrestoview);
        searchResultLayout = rootView.findViewById(R.id.postfood_resultlayout);
        manualPanel = rootView.findViewById(R.id.postfood_new_layout);
        

		
        cityParser = ChinaCityParser.getInstance(BellaTixApplication
				.getInstance().getContext());
        
		// Starts with no restaurant chosen; the arguments or the draft below may replace this.
		restoId = -1;
		setUpBGView(rootView);
		
        setToolbar((RelativeLayout)rootView.findViewById(R.id.top_general_navigator));
    	
		setupToolbar();
        
        // Taps on any panel or on the background all go to panelClickListener.
        searchPanel.setOnClickListener(panelClickListener);
        searchResultLayout.setOnClickListener(panelClickListener);
        manualPanel.setOnClickListener(panelClickListener);
        rootView.setOnClickListener(panelClickListener);
        
        
        mainCity = StoreSharedPreferUtil.getCity(true);
        mainRegion = StoreSharedPreferUtil.getRegion(cityParser);
        // Depends on setUpBGView having already assigned mainCitySpinner.
        mainCitySpinner.setSelItemCityAndRegion(mainCity, mainRegion.x);
        
        writeCity = StoreSharedPreferUtil.getCity(false);
        // writeRegion shares the same Region object as mainRegion until the draft restore below
        // replaces it.
        writeRegion = mainRegion;
        secondCitySpinner.setSelItemCityAndRegion(writeCity, writeRegion.x);
        // Set default city
		cityNameView.setText(writeCity);

		if (!receiverRegistered) {
			receiverRegistered = true;
			IntentFilter filter = new IntentFilter();
			filter.addAction("com.dalsario.binge.post.selcity");
			LocalBroadcastManager.getInstance(
					BellaTixApplication.getInstance().getContext()).registerReceiver(cityReceiver, filter);
			
			Calendar c = Calendar.getInstance();
			year = c.get(Calendar.YEAR);
			month = c.get(Calendar.MONTH) + 1;
			day = c.get(Calendar.DAY_OF_MONTH);
			
			
			long time = System.currentTimeMillis();
    		gmtTime = Util_ui.getInstance().getGMTtimeByMillis(time, false, null);
			
			
			dateText = formatDate(year, month, day);
			
			LogUtils.i(logTag, "bundleData_________" + arguments);
			
			if (arguments != null) {
				// getInt yields 0 for a missing key, so a bundle without rid sets restoId to 0,
				// which postFood treats as a new restaurant.
				restoId = arguments.getInt("rid");
				
				// A restaurant passed in at launch hides the picker and shows its name and address
				// instead.
				if (restoId != -1) {
					restoInfoLayout.setVisibility(View.GONE);
					restoSelectText.setVisibility(View.GONE);
					manualInfoLayout.setVisibility(View.VISIBLE);
					manualRestoNameView.setText(arguments.getString("iName"));
					manualCityView.setText(arguments.getString("addr"));
					LogUtils.d(logTag, "_______restoId___" + restoId);
				}
				
				LogUtils.d(logTag, "_______addr___" + arguments.getString("addr"));
				
				
				
			}
			
			SharedPreferences sp = StoreSharedPreferUtil
					.getPostFoodInfoPrefer();
			

			// Draft values from the post-food preferences. Missing keys fall back to empty text,
			// null or -1.
			String haveWriteFoodName = sp.getString("haveWriteFoodName", "");
			String haveWriteReview = sp.getString("haveWriteReview", "");
			String searKey = sp.getString("searKey", null);
			
			//lets user modify the foodname and review
				foodNameEdit.setText(haveWriteFoodName);
				reviewEdit.setText(haveWriteReview);
				searchEdit.setText(searKey);
			
				LogUtils.d(logTag, "_______haveWriteFoodName___" + haveWriteFoodName);
				LogUtils.d(logTag, "_______haveWriteReview___" + haveWriteReview);
		
				restoType = sp.getInt("currentRestoType", -1);
				initialRestoType = restoType;
				LogUtils.d(logTag, "______iCurrentRestoType___" + restoType);
			
		     String restoListJson = sp.getString("searRestoList", null);
		     
		     // The saved page counter lets paging resume where the saved list left off.
		     currentPage = sp.getInt("currentSearPage", 0);
			
		     Gson gson = new Gson();
             // RestoListTypeToken supplies the generic list type for Gson. A null or empty saved
             // list leaves the results untouched.
             ArrayList<ContentData$Resto> restoList = gson.fromJson(restoListJson,
            		new RestoListTypeToken(this).getType());
             if (restoList != null  && restoList.size() > 0) {
            	 searchRestoList.clear();
            	 searchRestoList.addAll(restoList);
            	 PostRestoAdpter adapter =(PostRestoAdpter) restoListView.getAdapter();
    			 if (adapter == null){
    		          PostRestoAdpter restoAdapter = new PostRestoAdpter(this, searchRestoList);        
    		          restoListView.setAdapter(restoAdapter);
    			 }
    			 else{
                      adapter.appendToList(searchRestoList, true);
                      adapter.notifyDataSetChanged();
    			 }
             }
             
             String writeName = sp.getString("writeName", "");
			 String writeAddr = sp.getString("writeAddr", "");
			 
			 writeNameEdit.setText(writeName);
			 writeAddrEdit.setText(writeAddr);
			 
			 writeCity = sp.getString("writeCity", writeCity);
			 
			 // A fresh Region is built from the saved fields, each one falling back to the current
			 // writeRegion value.
			 ChinaCityParser.Region region = new ChinaCityParser.Region();
			 region.x = sp.getString("region_x", writeRegion.x);
			 region.ln = sp.getString("region_ln", writeRegion.ln);
			 region.lt = sp.getString("region_lt", writeRegion.lt);
			 
			 writeRegion = region;
			 
			 // The shown address joins the city, the region name and the address. For city A,
			 // region B and address C it reads ABC, or just AC when B equals the region_none text.
			 String addrDetail = writeCity + writeAddr;
			 if (writeRegion != null) {
				 if (!writeRegion.x.equalsIgnoreCase(getString(R.string.region_none)))
	    			 addrDetail = writeCity + writeRegion.x + writeAddr;
				 
				LogUtils.i(logTag, "====onCreateView() addrDetail iWriteRegion===="
						+ writeRegion.x);
			 }
			 LogUtils.i(logTag, "====onCreateView() addrDetail====" + addrDetail);
			
			 secondCitySpinner.setSelItemCityAndRegion(writeCity, writeRegion.x);
        	 // Set default city
    		 cityNameView.setText(writeCity);
    		
    		 // Type 1 restores a typed-in restaurant. It is shown as chosen, and restoId 0 routes
    		 // postFood to the new-restaurant request.
    		 if (restoType == 1) {
    			 searchPanel.setVisibility(View.VISIBLE);
    	    	 searchResultLayout.setVisibility(View.GONE);
    	    	 manualPanel.setVisibility(View.GONE);
             
    	    	 restoSelectText.setVisibility(View.GONE);
    	    	 manualInfoLayout.setVisibility(View.VISIBLE);
    		     manualRestoNameView.setText(writeName);
        	     manualCityView.setText(addrDetail);
    			
    			 town = writeCity;
    			 
    			 restoId = 0;
    		 }
    		 else if (restoType == 0) {
            	 selectedResto =  gson.fromJson(sp.getString("searRestoEntity", ""),ContentData$Resto.class);
            	 if (selectedResto != null) {
        			searchPanel.setVisibility(View.VISIBLE);
        	    	searchResultLayout.setVisibility(View.GONE);
        	    	manualPanel.setVisibility(View.GONE);
        	    	
        	    	restoSelectText.setVisibility(View.GONE);
            		manualInfoLayout.setVisibility(View.VISIBLE);

        			manualRestoNameView.setText(selectedResto.iName);
        			
        			// make sure var 'town' is initialized
        			town = StoreSharedPreferUtil.getCity(false);
        			manualCityView.setText(town + "-" + selectedResto.iAddr);
        			
        			restoId = selectedResto.iId;
            	}
    		 }
			
		}
        
        // dateText is set only on the first build, so later rebuilds keep the earlier value.
        dateView.setText(dateText);
        return rootView;
    }

	/**
	 * Unregisters the city broadcast receiver that was registered on the first view build.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		LocalBroadcastManager.getInstance(BellaTixApplication.getInstance().getContext()).
			unregisterReceiver(cityReceiver);
	}

	/**
	 * Fully stops location updates, saves the draft when nothing was posted, then releases the
	 * bitmaps set as view backgrounds before the views go away.
	 */
	@Override
	public void onDestroyView() {
		
		super.onDestroyView();
		
		stopLocation(true);
		
		if (!postSucceeded) {
			// Save draft to SharedPreference
			String keyword = DealUtils.getInstance().cleanString(searchEdit.getText().toString());
			   		
		    String foodName = DealUtils.getInstance().cleanTrimString(foodNameEdit.getText().toString());
		    String review = DealUtils.getInstance().cleanTrimString(reviewEdit.getText().toString());
		    
		    Gson gs = new Gson();
		    String restoDetail =gs.toJson(selectedResto);
		    
		    String restoList = gs.toJson(searchRestoList);
		    
		    String writeName = writeNameEdit.getText().toString().trim();
		    String writeAddr = writeAddrEdit.getText().toString().trim();
		    
		    // If the user leaves while the results or the manual panel are open, the type read at
		    // start is kept, so an unfinished choice does not overwrite the saved one.
		    if (manualPanel.getVisibility() == View.VISIBLE
					|| searchResultLayout.getVisibility() == View.VISIBLE) {
		    	restoType = initialRestoType;
			}
		    
		    StoreSharedPreferUtil.storePostFoodInfoPrefer(foodName,review,restoDetail,restoList,keyword,currentPage,restoType,writeName,writeAddr,writeCity,writeRegion);
			
		}
		
		// Releases the backgrounds set in setUpBGView and on the panels, then cleans up the whole
		// view tree.
		View view = rootView.findViewById(R.id.top_bg_l1);
		commonUtil.recycleViewBitmap(view);
		
		view = rootView.findViewById(R.id.top_bg_r1);
		commonUtil.recycleViewBitmap(view);

		view = rootView.findViewById(R.id.top_bg_l2);
		commonUtil.recycleViewBitmap(view);
		
		view = rootView.findViewById(R.id.top_bg_r2);
		commonUtil.recycleViewBitmap(view);
		
		view = rootView.findViewById(R.id.top_bg_merge);
		commonUtil.recycleViewBitmap(view);
		
		view = rootView.findViewById(R.id.top_bg_merge);
		commonUtil.recycleViewBitmap(view);
		
		view = rootView.findViewById(R.id.postfood_foodname);
		commonUtil.recycleViewBitmap(view);
		
		view = rootView.findViewById(R.id.postfood_picframe);
		commonUtil.recycleViewBitmap(view);
		
		view = rootView.findViewById(R.id.id_post_food_main_5b1);
		commonUtil.recycleViewBitmap(view);
		
		view = rootView.findViewById(R.id.postfood_reviewicon);
		commonUtil.recycleViewBitmap(view);
		
		view = rootView.findViewById(R.id.postfood_date);
		commonUtil.recycleViewBitmap(view);
		
		view = rootView.findViewById(R.id.postfood_selectresttext);
		commonUtil.recycleViewBitmap(view);
		
		view = rootView.findViewById(R.id.postfood_addresticon);
		commonUtil.recycleViewBitmap(view);
		
		view = rootView.findViewById(R.id.postfood_changerestoicon);
		commonUtil.recycleViewBitmap(view);
		
		view = rootView.findViewById(R.id.postfood_searchrestobtn);
		commonUtil.recycleViewBitmap(view);
		
		commonUtil.recycleViewBitmap(manualPanel);
		
		view = rootView.findViewById(R.id.postfood_manual_cancelbutton);
		commonUtil.recycleViewBitmap(view);
		
		
		commonUtil.recycleViewBitmap(writeNameEdit);
		commonUtil.recycleViewBitmap(writeAddrEdit);
		commonUtil.recycleViewBitmap(cityNameView);
		
		
		commonUtil.recycleViewBitmap(reviewEdit);
		
		view = rootView.findViewById(R.id.postfood_mdate);
		commonUtil.recycleViewBitmap(view);
		
		commonUtil.recycleViewBitmap(searchPanel);
		commonUtil.recycleViewBitmap(searchResultLayout);
		commonUtil.recycleViewBitmap(manualPanel);
		
		
		commonUtil.cleanup(rootView);
		commonUtil.getMemoryInfo("postfood__OnDestroy");
	}

	/**
	 * Hides the soft keyboard, using the food-name field's window token, whenever the page pauses.
	 */
	@Override
	public void onPause() {
		super.onPause();
		
		inputMethodManager.hideSoftInputFromWindow(foodNameEdit.getWindowToken(), 0);
		
	}

	@Override
	public void onResume() {
		super.onResume();
		

	}

	
	/**
	 * Besides drawing the header background, looks up and sizes the form's controls and attaches
	 * their listeners. Sizes and margins are given on a 320-unit design width and scaled by
	 * screen_w; with screen_w 640, for example, screen_w * 8 / 320 is 16 pixels.
	 */
	@SuppressLint("NewApi")
	public void setUpBGView(View v) {
		
		ImageView topLeft = (ImageView)v.findViewById(R.id.top_bg_l1);
		ImageView topRight = (ImageView)v.findViewById(R.id.top_bg_r1);
		ImageView bottomLeft = (ImageView)v.findViewById(R.id.top_bg_l2);
		ImageView bottomRight = (ImageView)v.findViewById(R.id.top_bg_r2);

		ImageView repeatedView = (ImageView)rootView.findViewById(R.id.top_bg_merge);
		
		commonUtil.setBackgroundBitmap(topLeft, R.drawable.top_bg1);
		commonUtil.setBackgroundBitmap(topRight, R.drawable.top_bg2);
		commonUtil.setBackgroundBitmap(bottomLeft, R.drawable.top_bg3);
		commonUtil.setBackgroundBitmap(bottomRight, R.drawable.top_bg4);
		commonUtil.setBackgroundBitmapRepeat(repeatedView, R.drawable.top_bg_merged);
		
		Util_ui.getInstance().adapterView(topLeft, screen_w, 320, 25);
		Util_ui.getInstance().adapterView(topRight, screen_w, 320, 23);
		Util_ui.getInstance().adapterView(bottomLeft, screen_w, 11, -1);
		Util_ui.getInstance().adapterView(bottomRight, screen_w, 10, -1);
		
		int width = screen_w * 8 / 320;
		// Layout header
		int scaledWidth = screen_w * 5 / 320;
		AutoResizeTextView headerLabelView = (AutoResizeTextView)rootView.findViewById(R.id.postfood_foodname);
		commonUtil.setBackgroundBitmap(headerLabelView, R.drawable.write_review_little);
		Util_ui.getInstance().adapterView(headerLabelView, screen_w, 65, 20);
		Util_ui.getInstance().modifyViewMargin(headerLabelView, -1, scaledWidth, width, -1);
		
		View post_headerpanel = v.findViewById(R.id.postfood_headerpanel);
		
		
		Util_ui.getInstance().adapterView(post_headerpanel, screen_w, 290, 83);
		View imageBg = v.findViewById(R.id.postfood_picframe);
		commonUtil.setBackgroundBitmap(imageBg, R.drawable.upload_photo_blank_frame);
		Util_ui.getInstance().adapterView(imageBg, screen_w, 60, 60);
		width = screen_w * 15 / 320;
		scaledWidth = screen_w * 5 / 320;
		Util_ui.getInstance().modifyViewMargin(imageBg, width, scaledWidth, -1, -1);		
		
		
		ImageView post_foodicon = (ImageView)v.findViewById(R.id.postfood_foodicon);
		Util_ui.getInstance().adapterView(post_foodicon, screen_w, 50, 50);
		
		ImageView imageFrame = (ImageView)v.findViewById(R.id.id_post_food_main_5b1);
		Util_ui.getInstance().adapterView(imageFrame, screen_w, 50, 42);
		commonUtil.setBackgroundBitmap(imageFrame, R.drawable.white_photoframe);		
		width = screen_w * 18 / 320;
		scaledWidth = screen_w * 6 / 320;
		Util_ui.getInstance().modifyViewMargin(imageFrame, width, scaledWidth, -1, -1);		
		
		
		foodNameEdit = (EditText)v.findViewById(R.id.postfood_foodtext);
		Util_ui.getInstance().adapterView(foodNameEdit, screen_w, -1, 45);
		
		// The first photo becomes the thumbnail; with no photos, a placeholder drawable is used.
		if (photoPaths != null && photoPaths.size() > 0) {
			String file = photoPaths.get(0);
			LoadPicUtil.loadByUrl(this,"file://"
					+ file).into(post_foodicon);
		}
		else {
			post_foodicon.setBackgroundResource(R.drawable.no_photo);
		}
		
		// View.setRotation needs API 11, so older devices get a 100 ms rotation animation that
		// stays applied after it ends. Both paths tilt the thumbnail by 4 degrees.
		if(Build.VERSION.SDK_INT < 11){
			RotateAnimation rotate = new RotateAnimation(0, 4);
			rotate.setDuration(100);
			rotate.setFillAfter(true);
			post_foodicon.startAnimation(rotate);

		}else{
			post_foodicon.setRotation(4);
		}				
		
		AutoResizeTextView reviewLabelView = (AutoResizeTextView)v.findViewById(R.id.postfood_reviewicon);
		commonUtil.setBackgroundBitmap(reviewLabelView, R.drawable.write_review_little);
		Util_ui.getInstance().adapterView(reviewLabelView, screen_w, 65, 20);
		
		width = screen_w * 15 / 320;
		Util_ui.getInstance().modifyViewMargin(reviewLabelView, -1, width, screen_w * 8 / 320, -1);	
		
		
		View reviewLayer = v.findViewById(R.id.postfood_reviewframe);		
		Util_ui.getInstance().adapterView(reviewLayer, screen_w, 290, 130);
		
		reviewEdit = (EditText)v.findViewById(R.id.postfood_reviewtext);
		reviewEdit.setBackgroundResource(R.drawable.lite_transparent_bg);
		Util_ui.getInstance().adapterView(reviewEdit, screen_w, 255, 90);
		
		
		
		View reviewLineView = v.findViewById(R.id.postfood_reviewline);
		width = screen_w * 15 / 320;
		Util_ui.getInstance().modifyViewMargin(reviewLineView, -1, width, -1, width);	
				
		AutoResizeTextView dateLabelView = (AutoResizeTextView)rootView.findViewById(R.id.postfood_date);
		commonUtil.setBackgroundBitmap(dateLabelView, R.drawable.write_review_little);
		Util_ui.getInstance().adapterView(dateLabelView, screen_w, 65, 20);
		scaledWidth = screen_w * 8 / 320;
		Util_ui.getInstance().modifyViewMargin(dateLabelView, -1, -1, scaledWidth, -1);
		
		
		View dateFrameView = v.findViewById(R.id.postfood_datelayout);
		Util_ui.getInstance().adapterView(dateFrameView, screen_w, 290, -1);
		
		restoInfoLayout = v.findViewById(R.id.postfood_restolayout);	

		ImageView addResto = (ImageView)rootView.findViewById(R.id.postfood_addresticon);
		ImageView restoArrow = (ImageView)rootView.findViewById(R.id.postfood_changerestoicon);
		restoSelectText = (AutoResizeTextView)rootView.findViewById(R.id.postfood_selectresttext);
		
		Util_ui.getInstance().adapterView(restoInfoLayout, screen_w, 55, -1);
		Util_ui.getInstance().adapterView(addResto, screen_w, 52, 33);
		Util_ui.getInstance().adapterView(restoArrow, screen_w, 52, 33);
		Util_ui.getInstance().adapterView(restoSelectText, screen_w, 180, 38);
		
		Util_ui.getInstance().modifyViewMargin(restoArrow, -1, screen_w * 15 / 320, -1, -1);
		Util_ui.getInstance().modifyViewMargin(restoSelectText, -1, screen_w * 15 / 320, -1, screen_w * 10 / 320);
		
		dateView = (TextView)rootView.findViewById(R.id.postfood_mdate);
		commonUtil.setBackgroundBitmap(dateView, R.drawable.write_review_name);
		Util_ui.getInstance().adapterView(dateView, screen_w, 58, 18);
		dateView.setPadding(0, 0, screen_w * 8 / 320, 0);
		int textSize = Util_ui.getInstance().getTextSizeWithPix(30, screen_w);
		dateView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		
		manualInfoLayout = rootView.findViewById(R.id.postfood_manualrestolayout);
		manualRestoNameView = (AutoResizeTextView)rootView.findViewById(R.id.postfood_manualrestoname);
		
		manualCityView = (AutoResizeTextView)rootView.findViewById(R.id.postfood_manualrestocity);
		
		// The add icon, the select text, the date view and the arrow icon all share
		// buttonClickListener.
		addResto.setOnClickListener(buttonClickListener); 
		restoSelectText.setOnClickListener(buttonClickListener);
		dateView.setOnClickListener(buttonClickListener);
		
		restoArrow.setOnClickListener(buttonClickListener);
		
		Button searchButton = (Button)rootView.findViewById(R.id.postfood_searchrestobtn);
		ImageView searchIcon = (ImageView)rootView.findViewById(R.id.postfood_searchrestoicon);
		
		searchEdit = (EditText)rootView.findViewById(R.id.postfood_searchresto);
		
        refreshView = (PullToRefreshView)rootView.findViewById(R.id.enp_main_view);
 
        // Only the footer load-more is used; pull-down refresh is turned off.
        refreshView.setEnablePullTorefresh(false);

        restoListView = (ListView) searchResultLayout.findViewById(R.id.enp_friend_list);			

		
		Util_ui.getInstance().adapterView(searchButton, screen_w, 38, 33);
		Util_ui.getInstance().adapterView(searchIcon, screen_w, 52, 33);
		Util_ui.getInstance().adapterView(searchEdit, screen_w, 145, 33);

		
		searchButton.setOnClickListener(buttonClickListener);
		searchIcon.setOnClickListener(buttonClickListener);
		
		
		searchEdit.setOnEditorActionListener(new SearchEditorActionListener(this));
		refreshView.setOnFooterRefreshListener(new FooterRefreshListener(this));
                                  
		
		
		Button manualButton = (Button)rootView.findViewById(R.id.postfood_manual_confirmbtn);
         //to write resto information
		writeNameEdit = (EditText)rootView.findViewById(R.id.postfood_manualrestoedit1);
	    writeAddrEdit = (EditText)rootView.findViewById(R.id.postfood_manualrestoedit2);
		
		Button manualCancel = (Button)rootView.findViewById(R.id.postfood_manual_cancelbutton);
		
		
		manualButton.setOnClickListener(buttonClickListener);
		manualCancel.setOnClickListener(buttonClickListener);
		
		Util_ui.getInstance().adapterView(manualButton, screen_w, 38, 33);
		Util_ui.getInstance().adapterView(manualCancel, screen_w, 105, 33);
		
		Util_ui.getInstance().adapterView(searchResultLayout, screen_w, 300, -1);
		
		Util_ui.getInstance().adapterView(manualPanel, screen_w, 300, -1);
		Util_ui.getInstance().adapterView(writeNameEdit, screen_w, 250, 33);
		Util_ui.getInstance().adapterView(writeAddrEdit, screen_w, 250, -1);
		
		writeAddrEdit.setMinHeight(screen_w * 50 / 320);
		
		commonUtil.setBackgroundBitmap(manualCancel,R.drawable.tab_cancel_bordr);
		commonUtil.setBackgroundBitmap(searchButton,R.drawable.foodmain_book_tab_selected_bg);
		commonUtil.setBackgroundBitmap(manualButton,R.drawable.foodmain_book_tab_selected_bg);
		
		commonUtil.setBackgroundBitmap(searchIcon,R.drawable.post_searchmethod_bor);
		commonUtil.setBackgroundBitmap(restoArrow,R.drawable.post_sort_bor);
		commonUtil.setBackgroundBitmap(addResto,R.drawable.post_searchmethod_bor);
		
		restoListView.setOnItemClickListener(new RestoItemClickListener(this));
		
		// The spinners are assigned here, which is why onCreateView calls this method before
		// seeding them.
		mainCitySpinner = (MySpinner) rootView.findViewById(R.id.cityspinner);
		mainCitySpinner.setBackgroundResource(R.drawable.post_rounddancorner_bg);
		mainCitySpinner.configMainView(75, 33, false);
		mainCitySpinner.setMyInterface(new CitySelectCallback(this));

				
		secondCitySpinner  = (MySpinner)rootView.findViewById(R.id.writecityspinner);
		secondCitySpinner.setBackgroundResource(R.drawable.post_rounddancorner_bg);
		secondCitySpinner.configMainView(104, 33, false);
		secondCitySpinner.setGpsLocationBtn(false);
		secondCitySpinner.setIsNeedAllStr(true);
		secondCitySpinner.setMyInterface(new RegionSelectCallback(this));
				
		View cityLayout = rootView.findViewById(R.id.postfood_citylayout);
		cityLayout.setBackgroundResource(R.drawable.post_rounddancorner_bg);
		Util_ui.getInstance().adapterView(cityLayout, screen_w, 104, 33);
		
		cityNameView = (AutoResizeTextView) rootView.findViewById(R.id.postfood_citytext);
		Util_ui.getInstance().adapterView(cityNameView, screen_w, 76, 33);
		
		cityLayout.setOnClickListener(new ChangeCityClickListener(this));
		
		// Input caps are 50 for the restaurant name, 60 for its address, 35 for the food name and
		// 100 for the review. postFood checks against the same 35 and 100.
		Util_ui.getInstance().setTextMaxLength(writeNameEdit,50);
	    Util_ui.getInstance().setTextMaxLength(writeAddrEdit,60);

		Util_ui.getInstance().setTextMaxLength(foodNameEdit,35);
	    Util_ui.getInstance().setTextMaxLength(reviewEdit,100);		
		
		AutoResizeTextView post_reviewlab = (AutoResizeTextView)rootView.findViewById(R.id.postfood_foodname_tip);

		
		AutoResizeTextView post_restolab = (AutoResizeTextView)rootView.findViewById(R.id.postfood_manualresto_restonametip);

		
		AutoResizeTextView post_restoaddlab = (AutoResizeTextView)rootView.findViewById(R.id.postfood_manualresto_addresstip);

		
		
		AutoResizeTextView post_restotip = (AutoResizeTextView)rootView.findViewById(R.id.postfood_manualresto_citytip);

        
        // Two text sizes, derived from 45 and 40 and scaled to screen_w, are applied across the
        // labels and fields.
        int textSizeBig = Util_ui.getInstance().getTextSizeWithPix(45, screen_w);
        int textSizeNormal = Util_ui.getInstance().getTextSizeWithPix(40, screen_w);
        
        headerLabelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeNormal);
        
        reviewLabelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeNormal);

        dateLabelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeNormal);

        foodNameEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeBig);

        reviewEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeBig);
        manualRestoNameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeNormal);

        manualCityView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeNormal);

        post_reviewlab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeBig);

        post_restolab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeNormal);
        writeNameEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSizeNormal);

        post_restoaddlab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeNormal);
        writeAddrEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeNormal);

        post_restotip.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeNormal);
        manualCancel.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeNormal);

        searchEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeNormal);

        mainCitySpinner.getTitleTv().setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeNormal);

        cityNameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeNormal);

	}

}
