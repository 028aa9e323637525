/*
 * Fragment page that lists purchased orders (RestoContentData.restoPurchasedOder) for a start and
 * end date and shows their count and total. requestPurchasedCoupons starts
 * BackgroundWebIntentService with the "resto_getpurchasedcoupon" api, and refreshReceiver listens
 * for the local broadcast action named after that api. refreshByNotification posts the same api
 * through iWebUtil, whose answer reaches handlePurchasedResult by way of didFinishLoading.
 * handlePurchasedResult refills purchasedOrders and six-entry summary arrays and marks the derived
 * lists stale. updateOrderList then rebuilds them once and gives the adapter the list chosen by
 * two shared fields: currentFilter, set from the bottom bar, and currentTab, set from the status
 * row.
 */
package com.dalsario.binge.dealPurchaseResto;
import com.dalsario.binge.api_util.RestoResultData$resto_getRestoPurchasedResult;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.dalsario.binge.Container.BaseFragment;
import com.dalsario.binge.Container.epxfragment;
import com.dalsario.binge.Container.toolbarConfigInterface;
import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.R;
import com.dalsario.binge.RootContainerActivity;
import com.dalsario.binge.api_util.BackgroundWebIntentService;
import com.dalsario.binge.api_util.ErrorUtil;
import com.dalsario.binge.api_util.RestoContentData;
import com.dalsario.binge.api_util.RestoResultData;
import com.dalsario.binge.api_util.RestoResultData$resto_getCheckpurchaseddeals;
import com.dalsario.binge.api_util.ResultData$errorJsonResult;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.api_util.webUtil.webUtilCallback;
import com.dalsario.binge.jdpush_receiver.PushNotificationReceiver;
import com.dalsario.binge.set.customDatePicker;
import com.dalsario.binge.thirdpartylibrary.AutoResizeTextView;
import com.dalsario.binge.util.DealUtils;
import com.dalsario.binge.util.Util_ui;
import com.dalsario.binge.widget.PullToRefreshView;
import com.dalsario.binge.widget.Viewctrl;
import com.dalsario.commonlibrary.basicsUtil.LogUtils;
import com.google.gson.Gson;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

/**
 * Implements webUtilCallback so that posts made through iWebUtil, with this page as callback,
 * report back to didFinishLoading and didFailWithError. iWebUtil and screen_w are not declared
 * here, so they come from BaseFragment.
 */
public class RestoPurchasePage extends BaseFragment implements webUtilCallback {
	String TAG = RestoPurchasePage.class.getSimpleName().toString();
	// voucher type filters of the bottom bar
	int FILTER_ALL = 10;
	/**
	 * The filter values are only compared with ==. Unlike the tab values they never index an
	 * array, so they only need to differ from one another.
	 */
	int FILTER_DEAL = 11;
	int FILTER_RO = 12;
	// status tabs, also the index into the info price/num arrays
	int TAB_ALL = 0;
	/**
	 * A tab value is used directly as an index into the six summary arrays. The order 0 to 5 must
	 * therefore match the order of the comma-separated values in the server strings. Each array
	 * needs at least six entries, which is how onCreate seeds them.
	 */
	int TAB_VALID = 1;
	int TAB_USED = 2;
	int TAB_REDEEMED = 3;
	int TAB_REFUNDED = 4;
	int TAB_EXPIRED = 5;
	/**
	 * These are plain fields, so the chosen filter and tab outlive a destroyed view. onCreateView
	 * reads them to restyle the bars on the new view.
	 */
	int currentFilter = FILTER_ALL;
	int currentTab = TAB_ALL;
	/**
	 * The receiver is created once per fragment, so the instance that onCreateView registers is
	 * the same one that onDestroyView unregisters.
	 */
	private BroadcastReceiver refreshReceiver = new PurchaseReceiver(this);
	/**
	 * One listener serves the two date fields, the filter toggle, all six status tabs and the
	 * three bottom tabs. It gets this page and tells the views apart itself.
	 */
	private View.OnClickListener tabClickListener = new PageClickListener(this);
	/** purchase deal list*/
	private ArrayList<RestoContentData.restoPurchasedOder> purchasedOrders;
	/** ro list*/
	private ArrayList<RestoContentData.restoPurchasedOder> roOrders;
	/** deal list*/
	private ArrayList<RestoContentData.restoPurchasedOder> dealOrders;
	/** filtered list*/
	private ArrayList<RestoContentData.restoPurchasedOder> allOrdersByStatus;
	/** filtered list*/
	private ArrayList<RestoContentData.restoPurchasedOder> roOrdersUsed;
	/** filtered list*/
	private ArrayList<RestoContentData.restoPurchasedOder> dealOrdersUsed;
	/** filtered list*/
	private ArrayList<RestoContentData.restoPurchasedOder> allOrdersValid;
	/** filtered list*/
	private ArrayList<RestoContentData.restoPurchasedOder> roOrdersValid;
	/** filtered list*/
	private ArrayList<RestoContentData.restoPurchasedOder> dealOrdersValid;
	/** filtered list*/
	private ArrayList<RestoContentData.restoPurchasedOder> allOrdersExpired;
	/** filtered list*/
	private ArrayList<RestoContentData.restoPurchasedOder> roOrdersExpired;
	/** filtered list*/
	private ArrayList<RestoContentData.restoPurchasedOder> dealOrdersExpired;
	/** filtered list*/
	private ArrayList<RestoContentData.restoPurchasedOder> allOrdersRefunded;
	/** filtered list*/
	private ArrayList<RestoContentData.restoPurchasedOder> roOrdersRefunded;
	/** filtered list*/
	private ArrayList<RestoContentData.restoPurchasedOder> dealOrdersRefunded;
	/** filtered list*/
	private ArrayList<RestoContentData.restoPurchasedOder> allOrdersRedeemed;
	/** filtered list*/
	private ArrayList<RestoContentData.restoPurchasedOder> roOrdersRedeemed;
	/** filtered list*/
	private ArrayList<RestoContentData.restoPurchasedOder> dealOrdersRedeemed;
	/**
	 * Each pair holds the price and count strings for one filter (all, ro, deal), indexed by
	 * currentTab. onCreate seeds six "0" entries and handlePurchasedResult replaces them with
	 * comma-split server strings. For example, iRoInfoPrice "120,40,50,0,10,20" makes
	 * roInfoPrice[TAB_USED] equal to "50".
	 */
	private String[] allInfoPrice;
	private String[] allInfoNum;
	private String[] roInfoPrice;
	private String[] roInfoNum;
	private String[] dealInfoPrice;
	private String[] dealInfoNum;
	/**
	 * Built in onCreateView over purchasedOrders. updateOrderList later passes it whichever list
	 * the current filter and tab select, through apendToList.
	 */
	private RestoPurchaseAdpter adapter;
	
	/**
	 * Its header is stopped with onHeaderRefreshComplete on both success and failure, so a pull
	 * never leaves the header spinning.
	 */
	PullToRefreshView refreshView;
	private ListView listView;
	private View emptyView;
	
	View rootView;
	/**
	 * Stays false until the first purchased-coupon response. onCreateView uses it to choose
	 * between sending a first request and redisplaying the lists already held. On the first
	 * response it also gates a one-time clearing of notification ids.
	 */
	boolean dataLoaded;
	/**
	 * Set by getInstance. If it is still null, onCreate casts the parent fragment to this
	 * interface, so the parent must implement it.
	 */
	toolbarConfigInterface toolbarConfig;
	
	//bottom bar tabs
	private AutoResizeTextView tabLeftText;
	private AutoResizeTextView tabMiddleText;
	private AutoResizeTextView tabRightText;
	
	//-------startdate and enddate------------
	private int expandedHeight;
	TextView startDateText;
	TextView endDateText;
	/**
	 * This is the status-tab row. Its height is animated between 0 and expandedHeight scaled to
	 * screen_w/320, and filterExpanded records which of those two states it is in.
	 */
	private View filterContainer;
	private TextView filterToggle;
	private TextView statusTabSix;
	private TextView statusTabOne;
	private TextView statusTabTwo;
	private TextView statusTabThree;
	private TextView statusTabFour;
	private TextView statusTabFive;
	
	/** date picker dialog*/
	customDatePicker startDatePicker;
	customDatePicker endDatePicker;
	/**
	 * The date strings are "yyyy-MM-dd" strings built by formatDate. The queried copies keep the
	 * dates of the last service request so that requestPurchasedCoupons can skip a request when
	 * the dates have not changed.
	 */
	String startDate;
	private String queriedStartDate;
	/**
	 * These hold the default start date, 14 days before today, as set on first load. The month is
	 * 1-based.
	 */
	int startYear;
	int startMonth;
	int startDay;
	
	String endDate;
	private String queriedEndDate;
	/**
	 * Today's date at first load, with the month converted to 1-based by adding 1 to
	 * Calendar.MONTH.
	 */
	int todayYear;
	int todayMonth;
	int todayDay;
	
	/**
	 * Created lazily around filterContainer on the first animation. releaseViews nulls it so that
	 * the next view gets a fresh one.
	 */
	private Viewctrl viewController;
	boolean filterExpanded;
	
	//-------totals--------
	private TextView totalAmountText;
	private  TextView orderCountText;
	
	/**
	 * onCreate sets this to 3. It is sent as the "type" parameter by both requestPurchasedCoupons
	 * and refreshByNotification.
	 */
	private int purchaseType;
	/**
	 * Each animator is built on first use with fixed start and end heights. It then keeps those
	 * pixel values until releaseViews clears it.
	 */
	private ObjectAnimator showAnimator;
	private ObjectAnimator hideAnimator;
	/**
	 * Builds "y-MM-dd" by zero-padding the month and the day but not the year. For example, month
	 * 3 and day 7 give y + "-03-07", while month 11 and day 25 give y + "-11-25". The month must
	 * already be 1-based.
	 */
	final String formatDate(int y,int m,int d){
		String d_y=y+"-";
		String d_m=m<10?"0"+m:""+m;
		d_m=d_y+d_m+"-";
		String d_d=d<10?"0"+d:""+d;
		return d_m+d_d;
	}
	
	/**
	 * Looks up every view of the page in rootView, so it must run after the inflate in
	 * onCreateView. Sizes are scaled from a 320-unit design width: on a 720-pixel screen, minW is
	 * 720*80/320 = 180 pixels.
	 */
	private void initViews(){
		refreshView=(PullToRefreshView)rootView.findViewById(R.id.swipeReLayout);
		refreshView.setEnablePullLoadMoreDataStatus(false);
		refreshView.setHeadTextColor(Color.parseColor("#362208"));
		refreshView.setOnHeaderRefreshListener(new HeaderRefreshListener(this));
		listView=(ListView)rootView.findViewById(R.id.vouchersLv);
		emptyView=rootView.findViewById(R.id.vouchersEmptyLoginLayout);
		int iw=286;
		int ih=239;
		Util_ui.getInstance().adapterView(emptyView, screen_w, iw, ih);
		// Integer arithmetic truncates here. With screen_w 720, the top padding is 32400/320 = 101
		// pixels, not 101.25.
		emptyView.setPadding(0, screen_w*45/320, 0, 0);
		commonUtil.setBackgroundBitmap(emptyView,  R.drawable.cloud);
		int margin=50;
		Util_ui.getInstance().modifyViewMargin(emptyView, -1, screen_w*margin/320, -1, -1);
		
		ImageView image=(ImageView)rootView.findViewById(R.id.noLoginImg);
		Util_ui.getInstance().adapterView(image, screen_w, 226, 82);
		commonUtil.setBackgroundBitmap(image,R.drawable.ill);
		
		//date
		int pdLeft=35;
		View dateContainer=rootView.findViewById(R.id.dateInfoContainer);
		dateContainer.setBackgroundResource(R.drawable.bottom_tab_bg);
		// The date bar's minimum height is 35/320 of the screen width, which is 78 pixels on a
		// 720-pixel screen.
		dateContainer.setMinimumHeight(screen_w*pdLeft/320);
		TextView textView=(TextView)rootView.findViewById(R.id.startDateTextLabel);
		
		int minW=screen_w*80/320;
		int minH=screen_w*25/320;
		
		startDateText=(TextView)rootView.findViewById(R.id.startDateText);
		startDateText.setMinWidth(minW);
		startDateText.setMinHeight(minH);
		startDateText.setBackgroundResource(R.drawable.setting_filter_btn_bg);
		// The date fields share tabClickListener with the tabs, so date picking starts from that
		// listener and not from this class.
		startDateText.setOnClickListener(tabClickListener);
		// The margin variable is reused, so the 5 set here applies to both date fields. Later
		// blocks reassign it before using it again.
		margin=5;
		Util_ui.getInstance().modifyViewMargin(startDateText, screen_w*margin/320, -1, screen_w*margin/320, -1);

		endDateText=(TextView)rootView.findViewById(R.id.endDateText);
		endDateText.setBackgroundResource(R.drawable.setting_filter_btn_bg);
		endDateText.setMinWidth(minW);
		endDateText.setMinHeight(minH);
		endDateText.setOnClickListener(tabClickListener);
		Util_ui.getInstance().modifyViewMargin(endDateText, screen_w*margin/320, -1, screen_w*margin/320, -1);
		

		filterToggle=(TextView)rootView.findViewById(R.id.toggleMenuButton);
		filterToggle.setBackgroundResource(R.drawable.setting_filter_btn_bg);
		filterToggle.setMinWidth(minW);
		filterToggle.setMinHeight(minH);
		filterToggle.setOnClickListener(tabClickListener);
		
		//total
		View topPlane=rootView.findViewById(R.id.orderStatusContainer);
		topPlane.setBackgroundResource(R.drawable.bottom_tab_bg);
		topPlane.setMinimumHeight(screen_w*25/320);
		
		View rightPlane=rootView.findViewById(R.id.orderStatusDetail);
		int allW=screen_w;
		int ppw=170;
		// adapterView is given the full screen width and a 170-unit design width, with -1 passed
		// for the height.
		Util_ui.getInstance().adapterView(rightPlane, allW, ppw,-1);
		
		TextView textView_1=(TextView)rootView.findViewById(R.id.OrderTotalLabel);
		totalAmountText=(TextView)rootView.findViewById(R.id.orderTotalAmount);
		
		TextView textView_2=(TextView)rootView.findViewById(R.id.OrderCountLabel);
		orderCountText=(TextView)rootView.findViewById(R.id.OrderCountText);
		TextView verticalDivier=(TextView)rootView.findViewById(R.id.divider);
		Util_ui.getInstance().adapterView(verticalDivier, screen_w, 1, 20);
		
		
		//filter list by status
		int pw=30;
		filterContainer=rootView.findViewById(R.id.statusFilterContainer);
		filterContainer.setBackgroundResource(R.drawable.bottom_tab_bg);
		// The row's minimum height is set here. Its visible height is set separately in
		// onCreateView and by the animations, from filterExpanded.
		filterContainer.setMinimumHeight(screen_w*pw/320);
		
		int filterWidth=screen_w*75/320;
		int filterHeight=screen_w*25/320;
		statusTabOne=(TextView)rootView.findViewById(R.id.status_one);
		statusTabOne.setMinWidth(filterWidth);
		statusTabOne.setMinHeight(filterHeight);
		statusTabOne.setOnClickListener(tabClickListener);
		
		statusTabTwo=(TextView)rootView.findViewById(R.id.status_two);
		statusTabTwo.setMinWidth(filterWidth);
		statusTabTwo.setMinHeight(filterHeight);
		statusTabTwo.setOnClickListener(tabClickListener);
		
		statusTabThree=(TextView)rootView.findViewById(R.id.status_three);
		statusTabThree.setMinWidth(filterWidth);
		statusTabThree.setMinHeight(filterHeight);
		statusTabThree.setOnClickListener(tabClickListener);
		
		statusTabFour=(TextView)rootView.findViewById(R.id.status_four);
		statusTabFour.setMinWidth(filterWidth);
		statusTabFour.setMinHeight(filterHeight);
		statusTabFour.setOnClickListener(tabClickListener);
		
		statusTabFive=(TextView)rootView.findViewById(R.id.status_five);
		statusTabFive.setMinWidth(filterWidth);
		statusTabFive.setMinHeight(filterHeight);
		statusTabFive.setOnClickListener(tabClickListener);
		
		statusTabSix=(TextView)rootView.findViewById(R.id.status_six);
		// This tab is sized through modifyViewWidthHeight, while the other five only get a minimum
		// width and height.
		Util_ui.getInstance().modifyViewWidthHeight(statusTabSix, filterWidth, filterHeight);
		statusTabSix.setOnClickListener(tabClickListener);
		margin=8;
		Util_ui.getInstance().modifyViewMargin(statusTabSix, -1, -1, screen_w*margin/320, -1);
		Util_ui.getInstance().modifyViewMargin(statusTabOne, screen_w*margin/320, -1, screen_w*margin/320, -1);
		Util_ui.getInstance().modifyViewMargin(statusTabFour, screen_w*margin/320, -1, screen_w*margin/320, -1);
		Util_ui.getInstance().modifyViewMargin(statusTabThree, -1, -1, screen_w*margin/320, -1);
		// One size, computed from 42 and screen_w, is used for every label in this area. It is
		// applied with COMPLEX_UNIT_PX, so the value is taken as raw pixels and Android does not
		// scale it again by display density.
		int textsize=Util_ui.getInstance().getTextSizeWithPix(42, screen_w);
		textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textsize);
		startDateText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textsize);
		endDateText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textsize);
		filterToggle.setTextSize(TypedValue.COMPLEX_UNIT_PX, textsize);
		
		textView_1.setTextSize(TypedValue.COMPLEX_UNIT_PX, textsize);
		totalAmountText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textsize);
		textView_2.setTextSize(TypedValue.COMPLEX_UNIT_PX, textsize);
		orderCountText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textsize);
		
		statusTabOne.setTextSize(TypedValue.COMPLEX_UNIT_PX, textsize);
		statusTabTwo.setTextSize(TypedValue.COMPLEX_UNIT_PX, textsize);
		statusTabThree.setTextSize(TypedValue.COMPLEX_UNIT_PX, textsize);
		statusTabFour.setTextSize(TypedValue.COMPLEX_UNIT_PX, textsize);
		statusTabFive.setTextSize(TypedValue.COMPLEX_UNIT_PX, textsize);
		statusTabSix.setTextSize(TypedValue.COMPLEX_UNIT_PX, textsize);
	}
	
	/**
	 * Parses aJsonString into errorJsonResult and shows iMsg_zh when the locale is Chinese,
	 * otherwise iMsg_other. The fragment must be attached, since getActivity() supplies the
	 * context, and the JSON must parse to an object. The errorType argument is not read.
	 */
	final void showErrorDialog(int errorType,String aJsonString){
		LogUtils.i(TAG, "showErrorDialogWithErrorMsg aJsonString======"+aJsonString);
		 ResultData$errorJsonResult result=new Gson().fromJson(aJsonString, ResultData$errorJsonResult.class);
		 final String msgStr=Util_ui.getInstance().localeIsCN()?result.iMsg_zh:result.iMsg_other;
		  Activity	context=getActivity();
			Dialog dialog=Util_ui.getInstance().showAlertDialogByStyle(context, context.getString(R.string.tips)
							, msgStr, context.getString(R.string.sure), null, false, false, new PurchaseDialogCallback(this));
			Window dialogWindow = dialog.getWindow();
			// The dialog is widened to 280/320 of the screen width, for example 630 pixels on a
			// 720-pixel screen, while its height wraps the content.
			int width=BellaTixApplication.getInstance().screen_w*280/320;
			dialogWindow.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
	}
	
	/** picker text size*/
	private float pickerTextSize;
	private Resources  systemResources;
	/**
	 * Resizes a NumberPicker's text through reflection on its private fields
	 * "mSelectorWheelPaint", which draws the wheel, and "mInputText", which is the edit field.
	 * pickerTextSize must already be set, which styleDatePicker does first. A missing field or an
	 * access failure is logged and skipped rather than thrown. The picker itself must not be null.
	 */
	private void setNumberPickerTextSize(NumberPicker picker){
		 final int childCount = picker.getChildCount();
		 for (int i = 0; i < childCount; i++) {
			            try {
			                Field selectorWheelPaintField = picker.getClass()
			                        .getDeclaredField("mSelectorWheelPaint");
			                selectorWheelPaintField.setAccessible(true);
			                ((Paint) selectorWheelPaintField.get(picker)).setTextSize(pickerTextSize);
			               
			                Field inputTextField=picker.getClass().getDeclaredField("mInputText");
			                inputTextField.setAccessible(true);
			                 ((EditText)inputTextField.get(picker)).setTextSize(TypedValue.COMPLEX_UNIT_PX, pickerTextSize);
			                 
			                // The wheel paint is read only when the picker draws, so invalidate
			                // forces a redraw at the new size.
			                picker.invalidate();
			            } catch (NoSuchFieldException e) {
			            	LogUtils.w("setNumberPickerTextColor", e.getMessage());
			            } catch (IllegalAccessException e) {
			            	LogUtils.w("setNumberPickerTextColor", e.getMessage());
			            }catch(IllegalArgumentException e){
			            	LogUtils.w("setNumberPickerTextColor", e.getMessage());
			            }
		}
		
	}
	/**
	 * The year, month and day pickers are found through ids looked up by name in the system
	 * "android" package. Only the title view is null-checked, so the three dialog buttons must
	 * already exist when this runs.
	 */
	final void styleDatePicker(customDatePicker datePicker){
		int titleTextSize=Util_ui.getInstance().getTextSizeWithPix(55, screen_w);
		// pickerTextSize must be assigned before the three setNumberPickerTextSize calls below,
		// because those calls read it.
		pickerTextSize=Util_ui.getInstance().getTextSizeWithPix(52, screen_w);
		systemResources=Resources.getSystem();
		int yearId=systemResources.getIdentifier("year", "id", "android");
		int monthId=systemResources.getIdentifier("month", "id", "android");
		int dayId=systemResources.getIdentifier("day", "id", "android");
		
		NumberPicker yearPicker=(NumberPicker)datePicker.findViewById(yearId);
		NumberPicker monthPicker=(NumberPicker)datePicker.findViewById(monthId);
		NumberPicker dayPicker=(NumberPicker)datePicker.findViewById(dayId);
		setNumberPickerTextSize(yearPicker);
		setNumberPickerTextSize(monthPicker);
		setNumberPickerTextSize(dayPicker);
		int titleId=systemResources.getIdentifier("alertTitle", "id", "android");
		TextView view=(TextView)datePicker.findViewById(titleId);
		if(view!=null)view.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);
		datePicker.getButton(DatePickerDialog.BUTTON_POSITIVE).setTextSize(TypedValue.COMPLEX_UNIT_PX,pickerTextSize);
		datePicker.getButton(DatePickerDialog.BUTTON_NEGATIVE).setTextSize(TypedValue.COMPLEX_UNIT_PX,pickerTextSize);
		datePicker.getButton(DatePickerDialog.BUTTON_NEUTRAL).setTextSize(TypedValue.COMPLEX_UNIT_PX,pickerTextSize);
	}
	/**
	 * Turns the purchased-coupon JSON into page state. A null iPurchasedDeals leaves the list
	 * empty, but the six summary strings are split without a null check and must be present.
	 */
	final void handlePurchasedResult(String aJsonString ) {
		// This runs only on the first response, since dataLoaded is set true just after it. It
		// clears the stored notification ids of type Resto_kNotifNumber_newUserRoPayment.
		if(!dataLoaded)PushNotificationReceiver.clearNotiIdsByType(BellaTixApplication.getInstance().getContext(), RootContainerActivity.Resto_kNotifNumber_newUserRoPayment);
		dataLoaded=true;
		refreshView.onHeaderRefreshComplete();
		RestoResultData$resto_getRestoPurchasedResult result  =  new Gson().fromJson(aJsonString, RestoResultData$resto_getRestoPurchasedResult.class);
		
		// The list is cleared and refilled rather than replaced, which keeps the same instance
		// that the adapter was constructed with.
		purchasedOrders.clear();
		if(result.iPurchasedDeals!=null)purchasedOrders.addAll(result.iPurchasedDeals);
		allInfoPrice=result.iAllInfoPrice.split(",");
	    allInfoNum=result.iAllInfoNum.split(",");
	    roInfoPrice=result.iRoInfoPrice.split(",");
	    roInfoNum=result.iRoInfoNum.split(",");
	    dealInfoPrice=result.iDealInfoPrice.split(",");
	    dealInfoNum=result.iDealInfoNum.split(",");
	    // Marks every derived list as stale, so that the updateOrderList call rebuilds them from
	    // the new purchasedOrders before reading them.
	    ordersClassified=false;
	    updateOrderList();
	}
	
	/**
	 * With autoRenew false the request is always sent, and the short-circuit never reads the
	 * queried dates, so they may still be null on the first call from onCreateView. With autoRenew
	 * true the request is sent only when a date differs, ignoring case, from the last one sent. If
	 * neither date changed, nothing happens.
	 */
	final void requestPurchasedCoupons(boolean autoRenew){
		if(!autoRenew||
				(!queriedStartDate.equalsIgnoreCase(startDate)
				||!queriedEndDate.equalsIgnoreCase(endDate) ) ){
			// The dates are recorded before sending, so a repeated autoRenew call with the same
			// dates is skipped even if this request has not finished yet.
			queriedStartDate=startDate;
			queriedEndDate=endDate;
			addprogressbar(rootView, R.id.progressbarContainer);
			 
				Intent intent=new Intent(BellaTixApplication.getInstance().getContext(), BackgroundWebIntentService.class);
				intent.putExtra("api", "resto_getpurchasedcoupon");
				intent.putExtra("resto", "true");
				intent.putExtra("type", purchaseType+"");
				// Both dates go through toGTMTimeByFormat using the "yyyy-MM-dd" pattern that
				// formatDate produces. The two must stay in step.
				intent.putExtra("startTime", DealUtils.getInstance().toGTMTimeByFormat(startDate, "yyyy-MM-dd", null));
				intent.putExtra("endTime", DealUtils.getInstance().toGTMTimeByFormat(endDate, "yyyy-MM-dd", null));
				intent.putExtra("tokenReq", true);
				BellaTixApplication.getInstance().getContext().startService(intent);
		}
	}
	
	 /**
	  * Shows the list for the current filter and tab. For example, with FILTER_RO and TAB_EXPIRED
	  * (5), it shows roInfoPrice[5] and roInfoNum[5] and gives the adapter roOrdersExpired. If
	  * currentFilter matches none of the three branches, "0" is shown and the adapter keeps its
	  * previous list.
	  */
	 final  void updateOrderList(){
		 boolean hideVendorInfo=true;
		 String priceString="0";
		 String numString="0";
		 if(!ordersClassified){
			 LogUtils.v(TAG, "manageVourcherList===isManaged==="+ordersClassified);
			 classifyOrders();
		 }
		 
		 if(currentFilter==FILTER_ALL){
			 priceString=allInfoPrice[currentTab];
			 numString=allInfoNum[currentTab];
			 if(currentTab==TAB_VALID){
				 adapter.apendToList(allOrdersValid, true);
			 }else if(currentTab==TAB_USED){
				 // Under FILTER_ALL the used tab reads allOrdersByStatus, which classifyOrders
				 // fills only with status 2 orders of both voucher types.
				 adapter.apendToList(allOrdersByStatus, true);
			 }else if(currentTab==TAB_EXPIRED){
				 adapter.apendToList(allOrdersExpired, true);
			 } else if(currentTab==TAB_REFUNDED){
				 adapter.apendToList(allOrdersRefunded, true);
			 }else if(currentTab==TAB_REDEEMED){
				 adapter.apendToList(allOrdersRedeemed, true);
			 }else if(currentTab==TAB_ALL){
				 hideVendorInfo=false;
				 adapter.apendToList(purchasedOrders, true);
			 }
		 }else if(currentFilter==FILTER_RO){
			 priceString=roInfoPrice[currentTab];
			 numString=roInfoNum[currentTab];
			 if(currentTab==TAB_VALID){
				 adapter.apendToList(roOrdersValid, true);
			 }else if(currentTab==TAB_USED){
				 adapter.apendToList(roOrdersUsed, true);
			 }else if(currentTab==TAB_EXPIRED){
				 adapter.apendToList(roOrdersExpired, true);
			 } else if(currentTab==TAB_REFUNDED){
				 adapter.apendToList(roOrdersRefunded, true);
			 }else if(currentTab==TAB_REDEEMED){
				 adapter.apendToList(roOrdersRedeemed, true);
			 }else if(currentTab==TAB_ALL){
				 hideVendorInfo=false;
				 adapter.apendToList(roOrders, true);
			 }
		 }else if(currentFilter==FILTER_DEAL){
			 priceString=dealInfoPrice[currentTab];
			 numString=dealInfoNum[currentTab];
			 if(currentTab==TAB_VALID){
				 adapter.apendToList(dealOrdersValid, true);
			 }else if(currentTab==TAB_USED){
				 adapter.apendToList(dealOrdersUsed, true);
			 }else if(currentTab==TAB_EXPIRED){
				 adapter.apendToList(dealOrdersExpired, true);
			 } else if(currentTab==TAB_REFUNDED){
				 adapter.apendToList(dealOrdersRefunded, true);
			 }else if(currentTab==TAB_REDEEMED){
				 adapter.apendToList(dealOrdersRedeemed, true);
			 }else if(currentTab==TAB_ALL){
				 hideVendorInfo=false;
				 adapter.apendToList(dealOrders, true);
			 }
		 }
		 // Vendor info is hidden for every status tab and shown only under TAB_ALL.
		 adapter.setDisVisibleStatus( hideVendorInfo);
		 adapter.notifyDataSetChanged();
		 orderCountText.setText(numString+getString(R.string.text_ge));
		 totalAmountText.setText(getString(R.string.dollarsign)+priceString);
		 // The empty view depends on the adapter's count after the swap, not on purchasedOrders,
		 // so a filter with no matches shows it even when other orders exist.
		 if(adapter.getCount()==0)emptyView.setVisibility(View.VISIBLE);
		 else emptyView.setVisibility(View.GONE);
	}
	 
	/**
	 * Highlights the status tab for currentTab and names it on the filter toggle. The mapping is
	 * TAB_VALID to statusTabTwo, TAB_USED to statusTabOne, TAB_EXPIRED to statusTabThree,
	 * TAB_REFUNDED to statusTabFour, TAB_REDEEMED to statusTabFive and TAB_ALL to statusTabSix.
	 * The selected tab gets #53A701 text on dark_bg, and the other five get #4E3124 text on
	 * white_bg.
	 */
	final void updateTabStyle(){
		if(currentTab==TAB_VALID){
			 filterToggle.setText(getString(R.string.order_valid));
			 
			 statusTabTwo.setTextColor(Color.parseColor("#53A701"));
			 statusTabOne.setTextColor(Color.parseColor("#4E3124"));
			 statusTabThree.setTextColor(Color.parseColor("#4E3124"));
			 statusTabFour.setTextColor(Color.parseColor("#4E3124"));
			 statusTabFive.setTextColor(Color.parseColor("#4E3124"));
			 statusTabSix.setTextColor(Color.parseColor("#4E3124"));
			 
			 statusTabOne.setBackgroundResource(R.drawable.white_bg);
			 statusTabTwo.setBackgroundResource(R.drawable.dark_bg);
			 statusTabThree.setBackgroundResource(R.drawable.white_bg);
			 statusTabFour.setBackgroundResource(R.drawable.white_bg);
			 statusTabFive.setBackgroundResource(R.drawable.white_bg);
			 statusTabSix.setBackgroundResource(R.drawable.white_bg);
		 }
		 else if(currentTab==TAB_USED){
			 filterToggle.setText(getString(R.string.order_used));
		
			 statusTabOne.setTextColor(Color.parseColor("#53A701"));
			 statusTabTwo.setTextColor(Color.parseColor("#4E3124"));
			 statusTabThree.setTextColor(Color.parseColor("#4E3124"));
			 statusTabFour.setTextColor(Color.parseColor("#4E3124"));
			 statusTabFive.setTextColor(Color.parseColor("#4E3124"));
			 statusTabSix.setTextColor(Color.parseColor("#4E3124"));
			
			 statusTabOne.setBackgroundResource(R.drawable.dark_bg);
			 statusTabTwo.setBackgroundResource(R.drawable.white_bg);
			 statusTabThree.setBackgroundResource(R.drawable.white_bg);
			 statusTabFour.setBackgroundResource(R.drawable.white_bg);
			 statusTabFive.setBackgroundResource(R.drawable.white_bg);
			 statusTabSix.setBackgroundResource(R.drawable.white_bg);
		 }else if(currentTab==TAB_EXPIRED){
			 filterToggle.setText(getString(R.string.order_expired));
		
			 statusTabThree.setTextColor(Color.parseColor("#53A701"));
			 statusTabOne.setTextColor(Color.parseColor("#4E3124"));
			 statusTabTwo.setTextColor(Color.parseColor("#4E3124"));
			 statusTabFour.setTextColor(Color.parseColor("#4E3124"));
			 statusTabFive.setTextColor(Color.parseColor("#4E3124"));
			 statusTabSix.setTextColor(Color.parseColor("#4E3124"));
			 
			 statusTabOne.setBackgroundResource(R.drawable.white_bg);
			 statusTabTwo.setBackgroundResource(R.drawable.white_bg);
			 statusTabThree.setBackgroundResource(R.drawable.dark_bg);
			 statusTabFour.setBackgroundResource(R.drawable.white_bg);
			 statusTabFive.setBackgroundResource(R.drawable.white_bg);
			 statusTabSix.setBackgroundResource(R.drawable.white_bg);
		 }else if(currentTab==TAB_REFUNDED){
			 filterToggle.setText(getString(R.string.order_refund));
		
			 statusTabFour.setTextColor(Color.parseColor("#53A701"));
			 statusTabOne.setTextColor(Color.parseColor("#4E3124"));
			 statusTabTwo.setTextColor(Color.parseColor("#4E3124"));
			 statusTabThree.setTextColor(Color.parseColor("#4E3124"));
			 statusTabFive.setTextColor(Color.parseColor("#4E3124"));
			 statusTabSix.setTextColor(Color.parseColor("#4E3124"));
			 
			 statusTabOne.setBackgroundResource(R.drawable.white_bg);
			 statusTabTwo.setBackgroundResource(R.drawable.white_bg);
			 statusTabThree.setBackgroundResource(R.drawable.white_bg);
			 statusTabFour.setBackgroundResource(R.drawable.dark_bg);
			 statusTabFive.setBackgroundResource(R.drawable.white_bg);
			 statusTabSix.setBackgroundResource(R.drawable.white_bg);
		 }else if(currentTab==TAB_REDEEMED){
			 filterToggle.setText(getString(R.string.ro_redeemed));
		
			 statusTabFive.setTextColor(Color.parseColor("#53A701"));
			 statusTabOne.setTextColor(Color.parseColor("#4E3124"));
			 statusTabTwo.setTextColor(Color.parseColor("#4E3124"));
			 statusTabFour.setTextColor(Color.parseColor("#4E3124"));
			 statusTabThree.setTextColor(Color.parseColor("#4E3124"));
			 statusTabSix.setTextColor(Color.parseColor("#4E3124"));
			 
			 
			 statusTabOne.setBackgroundResource(R.drawable.white_bg);
			 statusTabTwo.setBackgroundResource(R.drawable.white_bg);
			 statusTabThree.setBackgroundResource(R.drawable.white_bg);
			 statusTabFour.setBackgroundResource(R.drawable.white_bg);
			 statusTabFive.setBackgroundResource(R.drawable.dark_bg);
			 statusTabSix.setBackgroundResource(R.drawable.white_bg);
		 }else if(currentTab==TAB_ALL){
			 filterToggle.setText(getString(R.string.order_all));
		
			 statusTabSix.setTextColor(Color.parseColor("#53A701"));
			 statusTabOne.setTextColor(Color.parseColor("#4E3124"));
			 statusTabTwo.setTextColor(Color.parseColor("#4E3124"));
			 statusTabFour.setTextColor(Color.parseColor("#4E3124"));
			 statusTabFive.setTextColor(Color.parseColor("#4E3124"));
			 statusTabThree.setTextColor(Color.parseColor("#4E3124"));
			 
			 statusTabOne.setBackgroundResource(R.drawable.white_bg);
			 statusTabTwo.setBackgroundResource(R.drawable.white_bg);
			 statusTabThree.setBackgroundResource(R.drawable.white_bg);
			 statusTabFour.setBackgroundResource(R.drawable.white_bg);
			 statusTabFive.setBackgroundResource(R.drawable.white_bg);
			 statusTabSix.setBackgroundResource(R.drawable.dark_bg);
		 }
	}
	
	/**
	 * False means the derived lists no longer match purchasedOrders. handlePurchasedResult clears
	 * it and classifyOrders sets it.
	 */
	private boolean ordersClassified;
	/**
	 * Rebuilds every derived list from purchasedOrders in one pass. Voucher type 1 goes to the ro
	 * lists and any other type to the deal lists. Status is read as the rows read it (0 not paid, 1
	 * valid, 2 used, 3 refunded): status 1, and an unused 0 past its date, is split by
	 * iExpiredStatus into valid (0) or expired (any other value); 2 and 3 go to used and refunded.
	 * Nothing is filed as redeemed. Any other status shows only under TAB_ALL of its type.
	 */
	private void classifyOrders(){
		 roOrders.clear();
		 dealOrders.clear();
		 allOrdersByStatus.clear();
		 roOrdersUsed.clear();
		 dealOrdersUsed.clear();
		 allOrdersValid.clear();
		 roOrdersValid.clear();
		 dealOrdersValid.clear();
		 allOrdersExpired.clear();
		 roOrdersExpired.clear();
		 dealOrdersExpired.clear();
		 allOrdersRefunded.clear();
		 roOrdersRefunded.clear();
		 dealOrdersRefunded.clear();
		 allOrdersRedeemed.clear();
		 roOrdersRedeemed.clear();
		 dealOrdersRedeemed.clear();
		 // The flag is set before the loop. classifyOrders is only called when the flag is false,
		 // and the loop fills every list in the same call.
		 ordersClassified=true;
		 for(int i=0;i<purchasedOrders.size();i++){
			 RestoContentData.restoPurchasedOder obj=purchasedOrders.get(i);
			 if(obj.iVoucherType==1){
				 roOrders.add(obj);
				 // && binds tighter than ||, so this reads iStatus==1 || (iStatus==0 &&
				 // iExpiredStatus==1). A status 0 order with iExpiredStatus 0 therefore goes only
				 // into roOrders, while a status 1 order with iExpiredStatus 2 lands in the
				 // expired lists.
				 if(obj.iStatus==1 || obj.iStatus==0 && obj.iExpiredStatus==1){ //valid, or expired unused
					 if(obj.iExpiredStatus==0){
						 roOrdersValid.add(obj);
						 allOrdersValid.add(obj);
					 }
					 else{ //expired
						 roOrdersExpired.add(obj);
						 allOrdersExpired.add(obj);
					 }
				 }
				 else if(obj.iStatus==2) { //used
					 roOrdersUsed.add(obj);
					 allOrdersByStatus.add(obj);
				 }
				 else if(obj.iStatus==3){ //refunded
					 roOrdersRefunded.add(obj);
					 allOrdersRefunded.add(obj);
				 }
			 }else{
				 dealOrders.add(obj);
				 // The deal branch applies the same rules as the ro branch. The all-type lists
				 // receive orders from both branches, so their order follows purchasedOrders.
				 if(obj.iStatus==1 || obj.iStatus==0 && obj.iExpiredStatus==1){ //valid, or expired unused
					 if(obj.iExpiredStatus==0){
						 dealOrdersValid.add(obj);
						 allOrdersValid.add(obj);
					 }
					 else{ //expired
						 dealOrdersExpired.add(obj);
						 allOrdersExpired.add(obj);
					 }
				 }
				 else if(obj.iStatus==2) { //used
					 dealOrdersUsed.add(obj);
					 allOrdersByStatus.add(obj);
				 }
				 else if(obj.iStatus==3){ //refunded
					 dealOrdersRefunded.add(obj);
					 allOrdersRefunded.add(obj);
				 }
			 }
		 }
	}
	
	//-------bottom bar---------
	private void initBottomBar(){
		// Sets toolbar style 8 and sizes the bottom bar to a 50-unit design height. The three
		// filter tabs share tabClickListener and a text size based on 45, which is larger than the
		// 42 used in initViews.
		toolbarConfig.setToolbarStyle(8);
		View view=rootView.findViewById(R.id.bottomPlaneContainer);
		commonUtil.setBackgroundBitmap(view, R.drawable.bottom_bg);
		Util_ui.getInstance().adapterView(view, screen_w, -1, 50);
	
		Button backToHome=(Button)rootView.findViewById(R.id.backToHomeButton);
		int h=30;
		Util_ui.getInstance().adapterView(backToHome, screen_w, 50, h);
		backToHome.setBackgroundResource(R.drawable.setting_a);
		backToHome.setText(getString(R.string.backtohome));
		backToHome.setOnClickListener(new PurchaseBackListener( this));
		
		View divider=rootView.findViewById(R.id.buttonDivision);
		divider.setBackgroundResource(R.drawable.radio_bg);
		int margin=15;
		Util_ui.getInstance().modifyViewMargin(divider, screen_w*margin/320, -1, -1, -1);
		
		int iw=80;
		int ih=30;
		tabRightText=(AutoResizeTextView)rootView.findViewById(R.id.tabRightText);
		tabMiddleText=(AutoResizeTextView)rootView.findViewById(R.id.tabMiddleText);
		tabLeftText=(AutoResizeTextView)rootView.findViewById(R.id.tabLeftText);
		Util_ui.getInstance().adapterView(tabRightText, screen_w, iw, ih);
		Util_ui.getInstance().adapterView(tabMiddleText, screen_w, iw, ih);
		Util_ui.getInstance().adapterView(tabLeftText, screen_w, iw, ih);

		tabRightText.setOnClickListener(tabClickListener);
		tabMiddleText.setOnClickListener(tabClickListener);
		tabLeftText.setOnClickListener(tabClickListener);
		
		int textsize=Util_ui.getInstance().getTextSizeWithPix(45, screen_w);
		backToHome.setTextSize(TypedValue.COMPLEX_UNIT_PX, textsize);
		tabLeftText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textsize);
		tabRightText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textsize);
		tabMiddleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textsize);
	}

	/**
	 * Each filter gives one tab its own drawable: the left tab for FILTER_ALL, the right tab for
	 * FILTER_RO and the middle tab for FILTER_DEAL. The other two tabs get their plain drawables.
	 */
	final void updateTabBackgrounds(){
		 if(currentFilter==FILTER_ALL){
			 commonUtil.setBackgroundBitmap(tabLeftText, R.drawable.round_filter_bg_leftena);
			 commonUtil.setBackgroundBitmap(tabMiddleText, R.drawable.round_filter_bg_middle);
			 commonUtil.setBackgroundBitmap(tabRightText, R.drawable.round_filter_bg_right);
		 }
		 else if(currentFilter==FILTER_RO){
			 commonUtil.setBackgroundBitmap(tabLeftText, R.drawable.round_filter_bg_left);
				commonUtil.setBackgroundBitmap(tabMiddleText, R.drawable.round_filter_bg_middle);
				commonUtil.setBackgroundBitmap(tabRightText, R.drawable.round_filter_bg_rightena);
		 }else if(currentFilter==FILTER_DEAL){
			 commonUtil.setBackgroundBitmap(tabLeftText, R.drawable.round_filter_bg_left);
				commonUtil.setBackgroundBitmap(tabMiddleText, R.drawable.round_filter_bg_middleena);
				commonUtil.setBackgroundBitmap(tabRightText, R.drawable.round_filter_bg_right);
		 }
	}
	
	/**
	 * Drops the Viewctrl and both animators, which are bound to the old filterContainer. They are
	 * rebuilt lazily against the next view's container.
	 */
	private void releaseViews(){
		viewController=null;
		showAnimator=null;
		hideAnimator=null;
	}
	
	/**
	 * Only the toolbar callback is stored on the new instance. purchaseType is assigned in
	 * onCreate.
	 */
	public static RestoPurchasePage getInstance(toolbarConfigInterface aCallbackFromFragment
			, int aPurchaseType) {
		RestoPurchasePage instance = new RestoPurchasePage();
		instance.toolbarConfig = aCallbackFromFragment;
		return instance;
	}
	
	/**
	 * This handles failures for any api. It stops the pull header and the progress bar and shows
	 * the error through ErrorUtil rather than through showErrorDialog.
	 */
	@Override
	public void didFailWithError(String api, int aErrorDomain, int code,
			String message) {
		refreshView.onHeaderRefreshComplete();
		setProgressbarVisibility(false);
		ErrorUtil.showErrorDialog(aErrorDomain, message);
	}

	@Override
	public void didProgress(int processLength, int totalLength) {
	}

	@Override
	public void didFinishLoading(String api, String rootJSON) {
		LogUtils.i(TAG, api +"----------"+rootJSON);
		setProgressbarVisibility(false);
		// "resto_checkpurchaseddeals" is matched case-sensitively and "resto_getpurchasedcoupon"
		// ignoring case. Any other api only hides the progress bar.
		if (api.equals("resto_checkpurchaseddeals")) {
			RestoResultData$resto_getCheckpurchaseddeals aData = new Gson().fromJson(rootJSON, RestoResultData$resto_getCheckpurchaseddeals.class);
			// Only iStatus 0 opens a page. Voucher type 2 opens RestoVeriPageDeal, and any other
			// type opens RestoVeriPageRo with 2. Both are wrapped in an epxfragment and pushed
			// through the toolbar root.
			if(aData.iStatus==0){
				epxfragment frg = new epxfragment();
				if( aData.iVoucherType == 2) frg.configureWithContent( RestoVeriPageDeal.getInstance(frg,aData,false));
				else frg.configureWithContent(RestoVeriPageRo.getInstance(frg, aData, 2));
				toolbarConfig.getRoot().pushNewContentFragment(true, frg);
			}
		}else if(api.equalsIgnoreCase("resto_getpurchasedcoupon")){
			handlePurchasedResult(rootJSON);
		}
	}

	/**
	 * Runs once per fragment instance, before onCreateView. It allocates every list and seeds each
	 * summary array with six "0" entries, so that updateOrderList can index by any tab before data
	 * arrives. Because these fields survive view recreation, the dataLoaded branch in onCreateView
	 * can redisplay them.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if(toolbarConfig==null)toolbarConfig=(toolbarConfigInterface)this.getParentFragment();
		purchaseType=3;
		purchasedOrders=new ArrayList<RestoContentData.restoPurchasedOder>();
		roOrders=new ArrayList<RestoContentData.restoPurchasedOder>();
		dealOrders=new ArrayList<RestoContentData.restoPurchasedOder>();
		allOrdersByStatus=new ArrayList<RestoContentData.restoPurchasedOder>();
		roOrdersUsed=new ArrayList<RestoContentData.restoPurchasedOder>();
		dealOrdersUsed=new ArrayList<RestoContentData.restoPurchasedOder>();
		allOrdersValid=new ArrayList<RestoContentData.restoPurchasedOder>();
		roOrdersValid=new ArrayList<RestoContentData.restoPurchasedOder>();
		dealOrdersValid=new ArrayList<RestoContentData.restoPurchasedOder>();
		allOrdersExpired=new ArrayList<RestoContentData.restoPurchasedOder>();
		roOrdersExpired=new ArrayList<RestoContentData.restoPurchasedOder>();
		dealOrdersExpired=new ArrayList<RestoContentData.restoPurchasedOder>();
		allOrdersRefunded=new ArrayList<RestoContentData.restoPurchasedOder>();
		roOrdersRefunded=new ArrayList<RestoContentData.restoPurchasedOder>();
		dealOrdersRefunded=new ArrayList<RestoContentData.restoPurchasedOder>();
		allOrdersRedeemed=new ArrayList<RestoContentData.restoPurchasedOder>();
		roOrdersRedeemed=new ArrayList<RestoContentData.restoPurchasedOder>();
		dealOrdersRedeemed=new ArrayList<RestoContentData.restoPurchasedOder>();
		
		allInfoPrice=new String[]{"0","0","0","0","0","0"};
		allInfoNum=new String[]{"0","0","0","0","0","0"};
		roInfoPrice=new String[]{"0","0","0","0","0","0"};
		roInfoNum=new String[]{"0","0","0","0","0","0"};
		dealInfoPrice=new String[]{"0","0","0","0","0","0"};
		dealInfoNum=new String[]{"0","0","0","0","0","0"};
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Order matters here. initViews and initBottomBar must find the views before
		// updateTabBackgrounds and updateTabStyle style them, and the adapter must exist before
		// updateOrderList runs.
		rootView = inflater.inflate(R.layout.resto_purchase_fragment, container, false);

		// expandedHeight is in 320-unit design terms. The animations scale it: 35 on a 720-pixel
		// screen is 35*720/320 = 78 pixels.
		expandedHeight=35;
		initViews();
		initBottomBar();
		updateTabBackgrounds();
		updateTabStyle();
		adapter = new RestoPurchaseAdpter(purchasedOrders, RestoPurchasePage.this);
		listView.setAdapter(adapter);
		// The filter row is sized to its last state without animating, so reopening the page keeps
		// it as the user left it.
		if(filterExpanded){
			filterToggle.setBackgroundResource(R.drawable.setting_filter_top_bg);
			Util_ui.getInstance().adapterLinearView(filterContainer, screen_w, -1, expandedHeight);
		}else {
			filterToggle.setBackgroundResource(R.drawable.setting_filter_bg);
			Util_ui.getInstance().adapterLinearView(filterContainer, screen_w, -1,0);
		}
		if (!dataLoaded) {
			orderCountText.setText(0+getString(R.string.text_ge));
			totalAmountText.setText(getString(R.string.dollarsign)+0);
			Calendar calendar=Calendar.getInstance();
			todayYear= calendar.get( Calendar.YEAR);
			todayMonth=calendar.get( Calendar.MONTH)+1;  
			todayDay = calendar.get(Calendar.DAY_OF_MONTH);
			endDate=formatDate(todayYear,todayMonth,todayDay);
			// Calendar.add rolls over months and years. For example, today's day 5 gives a start
			// date in the previous month, 14 days earlier.
			calendar.add(Calendar.DAY_OF_MONTH, -14);
			startYear=calendar.get( Calendar.YEAR);
			startMonth=calendar.get( Calendar.MONTH)+1;  
			startDay = calendar.get(Calendar.DAY_OF_MONTH);
			startDate=formatDate(startYear,startMonth,startDay);
			startDateText.setText(startDate);
			endDateText.setText(endDate);
			// false forces the request, and the dates it records become the baseline for later
			// autoRenew checks.
			requestPurchasedCoupons(false);
		}
		else {
			startDateText.setText(startDate);
			endDateText.setText(endDate);
			updateOrderList();
		}
		// The receiver is registered on every onCreateView and unregistered in onDestroyView, so
		// registrations stay paired one to one.
		IntentFilter filter=new IntentFilter();
		filter.addAction("com.dalsario.binge.intentserviceApi_resto_getpurchasedcoupon");
		LocalBroadcastManager.getInstance(BellaTixApplication.getInstance().getContext())
		.registerReceiver(refreshReceiver,filter);
		listView.setOnItemClickListener(new ItemClickListener(this));
		return rootView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Cancels any pending iWebUtil post so that its callback does not reach a page whose views
		// are being torn down.
		if(iWebUtil!=null)iWebUtil.cancel();
		releaseViews();
		commonUtil.hideOrShowKeyBoard(getActivity(), false, rootView);
		View innerView=rootView.findViewById(R.id.bottomPlaneContainer);
		// These are the views given bitmaps through setBackgroundBitmap in initViews and
		// initBottomBar. Each one is recycled here.
		commonUtil.recycleViewBitmap(innerView);
		innerView=rootView.findViewById(R.id.tabRightText);
		commonUtil.recycleViewBitmap(innerView);
		innerView=rootView.findViewById(R.id.tabMiddleText);
		commonUtil.recycleViewBitmap(innerView);
		innerView=rootView.findViewById(R.id.tabLeftText);
		commonUtil.recycleViewBitmap(innerView);
		innerView=rootView.findViewById(R.id.vouchersEmptyLoginLayout);
		commonUtil.recycleViewBitmap(innerView);
		innerView=rootView.findViewById(R.id.noLoginImg);
		commonUtil.recycleViewBitmap(innerView);
		commonUtil.cleanup(rootView);
		LocalBroadcastManager.getInstance(BellaTixApplication.getInstance().getContext()).unregisterReceiver(refreshReceiver);
	}
	
	/**
	 * ObjectAnimator drives the "Height" property by calling setHeight on viewController, going
	 * from the scaled expanded height to 0. The toggle's drawable and filterExpanded change at
	 * once, not when the animation ends. The duration comes from the animate_time_filterview
	 * resource.
	 */
	public void performHideAnimate() {
		if (viewController == null) viewController = new Viewctrl(filterContainer);
		if (hideAnimator == null) {
			hideAnimator = ObjectAnimator.ofInt(viewController, "Height", new int[]{ expandedHeight*screen_w/320, 0});
			hideAnimator.setDuration(getResources().getInteger(R.integer.animate_time_filterview));
		}
		hideAnimator.start();
		filterToggle.setBackgroundResource(R.drawable.setting_filter_bg);
		filterExpanded = false;
	}

	/**
	 * Mirrors performHideAnimate, animating from 0 up to expandedHeight*screen_w/320, for example
	 * 78 pixels on a 720-pixel screen.
	 */
	public void performVisibleAnimate() {
		if (viewController == null) viewController = new Viewctrl(filterContainer);
		if (showAnimator == null) {
			showAnimator = ObjectAnimator.ofInt(viewController, "Height", new int[]{0, expandedHeight*screen_w/320});
			showAnimator.setDuration(getResources().getInteger(R.integer.animate_time_filterview));
		}
		showAnimator.start();
		filterToggle.setBackgroundResource(R.drawable.setting_filter_top_bg);
		filterExpanded = true;
	}

	/**
	 * Re-queries the current startDate and endDate through iWebUtil with this page as callback, so
	 * the answer arrives in didFinishLoading. Unlike requestPurchasedCoupons, it shows no progress
	 * bar, ignores the queried dates and does not update them.
	 */
	public void refreshByNotification(){
		LogUtils.i(TAG, "----refreshByNotification------");
		HashMap<String, String> params=new HashMap<String,String>();
		params.put("type", purchaseType+"");
		params.put("startTime", DealUtils.getInstance().toGTMTimeByFormat(startDate, "yyyy-MM-dd", null));
		params.put("endTime", DealUtils.getInstance().toGTMTimeByFormat(endDate, "yyyy-MM-dd", null));
		iWebUtil.restopostToServer("resto_getpurchasedcoupon", params, null, true, this);
	}

}
