/*
 * Drives a restaurant admin home screen. It inflates one layout, sizes its views against the
 * screen width in 320-unit design measures, wires the host toolbar and a shared click listener,
 * and lets staff enter a voucher code that is posted to the server. While the fragment is resumed,
 * a Timer runs a refresh task every five seconds. Server replies arrive through the
 * webUtilCallback methods, which fill four counters, store the flags in the session and may raise
 * an update prompt. A local broadcast receiver is registered once from onCreateView and removed in
 * onDestroy.
 */
package com.dalsario.binge.deal;
import com.dalsario.binge.api_util.RestoResultData$restoGetNotiFlagResult;
import com.dalsario.binge.api_util.RestoResultData$resto_getCheckpurchaseddeals;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalsario.binge.Container.BaseFragment;
import com.dalsario.binge.Container.epxfragment;
import com.dalsario.binge.Container.toolbarConfigInterface;
import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.R;
import com.dalsario.binge.api_util.ErrorUtil;
import com.dalsario.binge.api_util.RestoResultData;
import com.dalsario.binge.api_util.RestoSessionUtil;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.api_util.webUtil.webUtilCallback;
import com.dalsario.binge.dealPurchaseResto.RestoVeriPageDeal;
import com.dalsario.binge.dealPurchaseResto.RestoVeriPageRo;
import com.dalsario.binge.sharetoken.StoreSharedPreferUtil;
import com.dalsario.binge.thirdpartylibrary.AutoResizeTextView;
import com.dalsario.binge.util.Util_ui;
import com.dalsario.commonlibrary.basicsUtil.LogUtils;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public class AdminHome extends BaseFragment implements webUtilCallback {
	String TAG = AdminHome.class.getSimpleName().toString();
	private View rootView;
	private Button settingButton,ingOrderButton,edOrderButton,ordersButton,historyButton;
	private TextView notifCountView;
	toolbarConfigInterface toolbarConfig;
	View topView;
	ImageView closeImageView;
	private View topLeftView,topRightView,verificationCodeView;
	private EditText voucherCodeEditText;
	private TextView errorTextView;
	int restoId;
	String restoName;
	/**
	 * Cleared by hideVoucherInput and by a successful voucher check.
	 */
	boolean isEditing;
	
	/**
	 * Mirrors the fourth field of the latest flag string; the badge shows it and is hidden when it
	 * is zero or below.
	 */
	private int unreadCount=0;
	/**
	 * handler and notifFlagsRunnable are created lazily in startTimer and kept across pauses;
	 * stopTimer only removes pending posts of the runnable.
	 */
	Handler handler;
	Runnable notifFlagsRunnable;
	/**
	 * Replaced on every start, because a cancelled Timer or TimerTask cannot be scheduled again.
	 */
	private TimerTask refreshTimerTask;
	private Timer refreshTimer;
	/**
	 * The value -1 means no version has been reported yet. The first flags reply with any other
	 * value runs checkAppVersion, and later replies run it only when the value changes.
	 */
	private int androidVersion=-1;
	private Button voucherButton,todaySalesButton,salesHistoryButton;
	int flashCycle=7,flashCounter=0;
	private int flashStep=2;
	/**
	 * Guards against registering the receiver twice when onCreateView runs again for the same
	 * instance; it is never reset, since onDestroy unregisters at the end of the instance's life.
	 */
	private boolean receiverRegistered;

	AdminNotiDialog adminNotiDialog;
	/**
	 * Notification type the dialog opens with: 0 all, 7 chalk, 2 reply.
	 */
	int defaultIndex;
	/**
	 * Shows the flags kept in private preferences, so the counters are filled before the first
	 * poll answers. With nothing stored, the default yields four zeros and a hidden badge.
	 */
	final void readAndUpdateNotifFlag() {
		String notifFlag = BellaTixApplication.getInstance().getApplicationContext()
        	.getSharedPreferences("resto_notifflag", Context.MODE_PRIVATE)
        	.getString("resto_unreadflag", "0;0;0;0;");
        LogUtils.d(TAG, "readAndUpdateNotifFlag notifFlag ==" + notifFlag);
		updateNotificationUI(notifFlag);
	}

	private void checkAppVersion(int iAndroidVersion) {
		LogUtils.i(TAG,"____iAndroidVersion______"+iAndroidVersion);
		int currentVersion=commonUtil.getVersionCode(getContext());
		LogUtils.i(TAG,"____currentVersion______"+currentVersion);  
		// The prompt is considered only when the installed version code is lower than the reported
		// one. It is then shown only once the stored value minus System.currentTimeMillis()
		// (wall-clock milliseconds) is zero or less.
		if(currentVersion<iAndroidVersion){
			// For example, a stored 1,000 with a current time of 2,500 gives -1,500, so the dialog
			// opens; a stored time still in the future postpones it.
			long getUpdateVersionDate=StoreSharedPreferUtil.getUpdateVersionDate();
			long currentTime=System.currentTimeMillis();
			LogUtils.i(TAG,"____getUpdateVersionDate_____"+getUpdateVersionDate);
			long differenceTime=getUpdateVersionDate-currentTime;
			if(differenceTime<=0){
				UpdateDialogCallback updateDialogCallback=new UpdateDialogCallback(AdminHome.this);
				Util_ui.getInstance().showAlertDialogByStyle(getActivity(), getString(R.string.New_version), getString(R.string.New_version_info), getString(R.string.btn_Update_now), getString(R.string.btn_Remind_later), true, false, updateDialogCallback);
			}
		}
		
	}

	/**
	 * Switches the header from the normal top bar to the code-entry panel. A null argument means a
	 * fresh entry: the field is emptied, focused with the keyboard raised, and any old error is
	 * cleared. A non-null code is only prefilled, leaving the error line and keyboard as they
	 * were.
	 */
	final void showVoucherInput(String s) {
		toolbarConfig.getRightButton().setVisibility(View.GONE);
		topView.setVisibility(View.GONE);
		closeImageView.setVisibility(View.VISIBLE);
		verificationCodeView.setVisibility(View.VISIBLE);
		voucherCodeEditText.setText(s);
		if(s==null){
			voucherCodeEditText.requestFocus(0);
			commonUtil.hideOrShowKeyBoard(getActivity(), true, voucherCodeEditText);
			errorTextView.setVisibility(View.GONE);
			errorTextView.setText(null);
		}
	
	}

	/**
	 * Sizes are written in units of a 320-wide design and scaled by screen_w with integer
	 * division; for example, 10*screen_w/320 at screen_w 720 gives 7200/320 = 22 pixels, the
	 * fraction dropped. The close image and the four cells share clickListener, and the code field
	 * submits through EditorDoneListener.
	 */
	private void initVoucherViews() {
		topView = rootView.findViewById(R.id.v_adminhome_top3);
		Util_ui.getInstance().adapterView(topView, screen_w, 290, 90);
		closeImageView = (ImageView) rootView.findViewById(R.id.imageview_close);
		commonUtil.setBackgroundBitmap(closeImageView, R.drawable.btn_cancel);
		topLeftView = rootView.findViewById(R.id.view_top4_left);
		Util_ui.getInstance().adapterView(topLeftView, screen_w, 120, 40);
		topLeftView.setBackgroundResource(R.drawable.btn_voucher_column_middle);
		Util_ui.getInstance().modifyViewMargin(topLeftView, 10*screen_w/320, -1, -1, -1);
		topRightView = rootView.findViewById(R.id.view_top4_right);
		Util_ui.getInstance().adapterView(topRightView, screen_w, 120, 40);
		topRightView.setBackgroundResource(R.drawable.btn_voucher_column_middle);
		Util_ui.getInstance().modifyViewMargin(topRightView, -1, -1, 10*screen_w/320, -1);
		ImageView imageview_top_left=(ImageView) rootView.findViewById(R.id.imageview_top_left);
		commonUtil.setBackgroundBitmap(imageview_top_left, R.drawable.scan01);
		Util_ui.getInstance().adapterView(imageview_top_left, screen_w, 19, 22);
		Util_ui.getInstance().modifyViewMargin(imageview_top_left, 10*screen_w/320, -1, -1, -1);
		ImageView imageview_top_right=(ImageView) rootView.findViewById(R.id.imageview_top_right);
		commonUtil.setBackgroundBitmap(imageview_top_right, R.drawable.scan02);
		Util_ui.getInstance().adapterView(imageview_top_right, screen_w, 19, 22);
		Util_ui.getInstance().modifyViewMargin(imageview_top_right, 10*screen_w/320, -1, -1, -1);
		closeImageView.setOnClickListener(clickListener);
		topLeftView.setOnClickListener(clickListener);
		topRightView.setOnClickListener(clickListener);
		TextView tv_top_left=(TextView) rootView.findViewById(R.id.tv_top_left);
		TextView tv_top_right=(TextView) rootView.findViewById(R.id.tv_top_right);
		verificationCodeView=rootView.findViewById(R.id.rl_enter_verification_code);
		Util_ui.getInstance().adapterView(verificationCodeView, screen_w, 295, 175);
		Util_ui.getInstance().modifyViewMargin(verificationCodeView, -1, 45*screen_w/320, -1, -1);
		verificationCodeView.setPadding(25*screen_w/320, 15*screen_w/320, 25*screen_w/320, 15*screen_w/320);
		TextView tv_available_code=(TextView) rootView.findViewById(R.id.tv_available_code);
		tv_available_code.setMinHeight(35*screen_w/320);
		voucherCodeEditText=(EditText) rootView.findViewById(R.id.et_top4_id);
		voucherCodeEditText.setBackgroundResource(R.drawable.register_input_normal);
		voucherCodeEditText.setMinHeight(40*screen_w/320);
		voucherCodeEditText.setOnEditorActionListener(new EditorDoneListener(AdminHome.this));
		errorTextView=(TextView) rootView.findViewById(R.id.tv_top4_error);
		errorTextView.setMinHeight(30*screen_w/320);
		View view_adminhome_left=rootView.findViewById(R.id.view_adminhome_left);
		Util_ui.getInstance().adapterView(view_adminhome_left, screen_w, 81, 36);
		view_adminhome_left.setBackgroundResource(R.drawable.bottom_btn_left);
		View view_adminhome_right=rootView.findViewById(R.id.view_adminhome_right);
		Util_ui.getInstance().adapterView(view_adminhome_right, screen_w, 81, 36);
		view_adminhome_right.setBackgroundResource(R.drawable.btn_voucher_column_middle);
		Button btn_adminhome_left=(Button) rootView.findViewById(R.id.btn_adminhome_left);
		commonUtil.setBackgroundBitmap(btn_adminhome_left, R.drawable.ro_icon);
		Util_ui.getInstance().adapterView(btn_adminhome_left, screen_w, 33, 21);
		Button btn_adminhome_right=(Button) rootView.findViewById(R.id.btn_adminhome_right);
		commonUtil.setBackgroundBitmap(btn_adminhome_right, R.drawable.activity_icon);
		Util_ui.getInstance().adapterView(btn_adminhome_right, screen_w, 33, 21);
		view_adminhome_left.setOnClickListener(clickListener);
		view_adminhome_right.setOnClickListener(clickListener);
		//adapterText字体
	    int fisrttitle=Util_ui.getInstance().getTextSizeWithPix(43, screen_w);
	    tv_top_left.setTextSize(TypedValue.COMPLEX_UNIT_PX, fisrttitle);
	    tv_top_right.setTextSize(TypedValue.COMPLEX_UNIT_PX, fisrttitle);
	    tv_available_code.setTextSize(TypedValue.COMPLEX_UNIT_PX, fisrttitle);
	    voucherCodeEditText.setTextSize(TypedValue.COMPLEX_UNIT_PX, fisrttitle);
	    errorTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fisrttitle);
	    
	}
	
	/**
	 * Needs toolbarConfig, set by initView or onCreate. The left button gets SettingsClickListener
	 * and the right one EditToggleClickListener; the right button's smaller text size is applied
	 * only outside the CN locale.
	 */
	private void initToolbar() {
		toolbarConfig.setNavBackground(R.drawable.top_bar);
		toolbarConfig.setMiddleText(restoName);
		toolbarConfig.setMidImageView(R.drawable.white_label);
		Button button=toolbarConfig.getLeftButton();
		button.setBackgroundResource(R.drawable.ic_menu);
		button.setText("");
		Util_ui.getInstance().adapterView(button, screen_w, 41, 41);
		button.setOnClickListener(new SettingsClickListener(AdminHome.this));
		toolbarConfig.getRightButton().setBackgroundResource(R.drawable.top_bar_right_button);
		Util_ui.getInstance().adapterView(toolbarConfig.getRightButton(), screen_w, 65, -1);
		toolbarConfig.getRightButton().setText(getString(R.string.btn_edit));
		if(!Util_ui.getInstance().localeIsCN()){
			//language
			int btn_edit=Util_ui.getInstance().getTextSizeWithPix(35, screen_w);
			toolbarConfig.getRightButton().setTextSize(TypedValue.COMPLEX_UNIT_PX, btn_edit);
		}
		toolbarConfig.getRightButton().setOnClickListener(new EditToggleClickListener(AdminHome.this));	
	}
	
	/**
	 * Undoes the code-entry mode: both toolbar buttons become visible with the edit label, the
	 * keyboard is lowered, the close icon and panel are hidden, and isEditing is cleared.
	 */
	final void hideVoucherInput() {
		toolbarConfig.getLeftButton().setVisibility(View.VISIBLE);
		toolbarConfig.getRightButton().setText(getString(R.string.btn_edit));
		commonUtil.hideOrShowKeyBoard(getActivity(), false, voucherCodeEditText);
		toolbarConfig.getRightButton().setVisibility(View.VISIBLE);
		closeImageView.setVisibility(View.GONE);
		verificationCodeView.setVisibility(View.GONE);
		isEditing=false;
	}
	
	/**
	 * Must run before onResume, since it assigns the three counter buttons and notifCountView that
	 * updateNotificationUI writes to. onDestroyView recycles the bitmaps set here by view id, so a
	 * view given a bitmap here should be listed there too.
	 */
	private void initMainViews() {
		commonUtil.setBackgroundBitmap(rootView, R.drawable.background);
		//top1_bar
		ImageView imageview_top1_top_bar=(ImageView) rootView.findViewById(R.id.imageview_top1_top_bar);
		commonUtil.setBackgroundBitmap(imageview_top1_top_bar, R.drawable.banner_top);
		Util_ui.getInstance().adapterView(imageview_top1_top_bar, screen_w, 320, 92);
		//top2_topbar_small_bg
		ImageView imageview_top1_top_bar_smallbg=(ImageView) rootView.findViewById(R.id.imageview_top1_top_bar_smallbg);
		commonUtil.setBackgroundBitmap(imageview_top1_top_bar_smallbg, R.drawable.top_bar_small_bg);
		Util_ui.getInstance().adapterView(imageview_top1_top_bar_smallbg, screen_w, 320, 10);
		//top3_scan_bar
		ImageView imageview_top3_scan_bar=(ImageView) rootView.findViewById(R.id.imageview_top3_scan_bar);
		commonUtil.setBackgroundBitmap(imageview_top3_scan_bar, R.drawable.scan_bar);
		Util_ui.getInstance().adapterView(imageview_top3_scan_bar, screen_w, 320, 19);
		Util_ui.getInstance().modifyViewMargin(imageview_top3_scan_bar, -1, 40*screen_w/320, -1, -1);
		//top4_rl_big_bg
		View view_top4_rl_big_bg=rootView.findViewById(R.id.view_top4_rl_big_bg);
		commonUtil.setBackgroundBitmap(view_top4_rl_big_bg, R.drawable.top_bg);
		Util_ui.getInstance().adapterView(view_top4_rl_big_bg, screen_w, 320, 100);
		//top5_lin_nav
		ImageView imageview_top5_lin_nav=(ImageView) rootView.findViewById(R.id.imageview_top5_lin_nav);
		commonUtil.setBackgroundBitmap(imageview_top5_lin_nav,R.drawable.collect_address_bar);
		Util_ui.getInstance().adapterView(imageview_top5_lin_nav, screen_w, 320, 26);
		//top5_lin
		AutoResizeTextView tv_top5_finding_list=(AutoResizeTextView) rootView.findViewById(R.id.tv_top5_finding_list);
		Util_ui.getInstance().adapterView(tv_top5_finding_list, screen_w, 150, 22);
		View view_left_width=rootView.findViewById(R.id.gap_left_width);
		View view_right_width=rootView.findViewById(R.id.gap_right_width);
		int left=20*screen_w/320;
		int right=12*screen_w/320;
		Util_ui.getInstance().modifyViewMargin(view_left_width, left, -1, -1, -1);
		Util_ui.getInstance().modifyViewMargin(view_right_width, right, -1,right, -1);
		voucherButton=(Button) rootView.findViewById(R.id.btn_top5_voucher);
		todaySalesButton=(Button) rootView.findViewById(R.id.btn_top5_today_sales);
		salesHistoryButton=(Button) rootView.findViewById(R.id.btn_top5_sales_history);
		Util_ui.getInstance().adapterView(voucherButton, screen_w, 60, 60);
		Util_ui.getInstance().adapterView(todaySalesButton, screen_w, 60, 60);
		Util_ui.getInstance().adapterView(salesHistoryButton, screen_w, 60, 60);
		commonUtil.setBackgroundBitmap(voucherButton, R.drawable.circle);
		commonUtil.setBackgroundBitmap(todaySalesButton, R.drawable.circle);
		commonUtil.setBackgroundBitmap(salesHistoryButton, R.drawable.circle);
		voucherButton.setOnClickListener(clickListener);
		todaySalesButton.setOnClickListener(clickListener);
		salesHistoryButton.setOnClickListener(clickListener);
		AutoResizeTextView tv_top5_today_sales=(AutoResizeTextView) rootView.findViewById(R.id.tv_top5_today_sales);
		AutoResizeTextView tv_top5_sales_history=(AutoResizeTextView) rootView.findViewById(R.id.tv_top5_sales_history);
		AutoResizeTextView tv_top5_deal_voucher=(AutoResizeTextView) rootView.findViewById(R.id.tv_top5_deal_voucher);
		Util_ui.getInstance().adapterView(tv_top5_today_sales, screen_w, 85, 18);
		Util_ui.getInstance().adapterView(tv_top5_sales_history, screen_w, 85, 18);
		Util_ui.getInstance().adapterView(tv_top5_deal_voucher, screen_w, 85, 18);
		//adapterText字体
	    int fisrttitle=Util_ui.getInstance().getTextSizeWithPix(55, screen_w);
	    int secondtitle=Util_ui.getInstance().getTextSizeWithPix(50, screen_w);
	    int thrdtitle=Util_ui.getInstance().getTextSizeWithPix(45, screen_w);
	    tv_top5_finding_list.setTextSize(TypedValue.COMPLEX_UNIT_PX, fisrttitle);
	    voucherButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, thrdtitle);
	    todaySalesButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, thrdtitle);
	    salesHistoryButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, thrdtitle);
	    tv_top5_today_sales.setTextSize(TypedValue.COMPLEX_UNIT_PX, secondtitle);
	    tv_top5_sales_history.setTextSize(TypedValue.COMPLEX_UNIT_PX, secondtitle);
	    tv_top5_deal_voucher.setTextSize(TypedValue.COMPLEX_UNIT_PX, secondtitle);
	    //top6_rl_small_bg
		int width=screen_w*3220/66/320;
		View view_rl_cover3=rootView.findViewById(R.id.view_rl_cover3);
		Util_ui.getInstance().adapterView(view_rl_cover3, screen_w, 320, 128);
		Util_ui.getInstance().modifyViewMargin(view_rl_cover3, -1, 45*screen_w/320, -1, -1);
		View view_rl_cover4=rootView.findViewById(R.id.view_rl_cover4);
		Util_ui.getInstance().adapterView(view_rl_cover4, screen_w, 320, 128);
		Util_ui.getInstance().modifyViewMargin(view_rl_cover4, -1, 8*screen_w/320, -1, -1);
		View tv_cover3=rootView.findViewById(R.id.tv_cover3);
		Util_ui.getInstance().modifyViewMargin(tv_cover3, -1, -1, -1, width);
		View tv_cover5=rootView.findViewById(R.id.tv_cover5);
		Util_ui.getInstance().modifyViewMargin(tv_cover5, -1, -1, -1, width);
		ImageView imageview_cover3=(ImageView) rootView.findViewById(R.id.imageview_cover3);
		commonUtil.setBackgroundBitmap(imageview_cover3, R.drawable.banner_icon_view_strip);
		Util_ui.getInstance().adapterView(imageview_cover3, screen_w, 320, 70);
		ImageView imageview_cover7=(ImageView) rootView.findViewById(R.id.imageview_cover7);
		commonUtil.setBackgroundBitmap(imageview_cover7, R.drawable.banner_icon_view_strip);
		Util_ui.getInstance().adapterView(imageview_cover7, screen_w, 320, 70);
		ingOrderButton=(Button) rootView.findViewById(R.id.btn_ing_order);
		Util_ui.getInstance().adapterView(ingOrderButton, screen_w, 85, 81);
		commonUtil.setBackgroundBitmap(ingOrderButton, R.drawable.banner_icon_order);
		ingOrderButton.setOnClickListener(clickListener);
		edOrderButton=(Button) rootView.findViewById(R.id.btn_ed_order);
		Util_ui.getInstance().adapterView(edOrderButton, screen_w, 85, 81);
		commonUtil.setBackgroundBitmap(edOrderButton, R.drawable.btn_history);
		edOrderButton.setOnClickListener(clickListener);
		historyButton=(Button) rootView.findViewById(R.id.btn_history);
		Util_ui.getInstance().adapterView(historyButton, screen_w, 85, 81);
		commonUtil.setBackgroundBitmap(historyButton, R.drawable.banner_icon_unread);
		historyButton.setOnClickListener(clickListener);
		ordersButton=(Button) rootView.findViewById(R.id.btn_orders);
		Util_ui.getInstance().adapterView(ordersButton, screen_w, 85, 81);
		commonUtil.setBackgroundBitmap(ordersButton, R.drawable.banner_icon_read);
		ordersButton.setOnClickListener(clickListener);
		settingButton=(Button) rootView.findViewById(R.id.btn_setting);
		Util_ui.getInstance().adapterView(settingButton, screen_w, 85, 81);
		commonUtil.setBackgroundBitmap(settingButton, R.drawable.btn_setting);
		settingButton.setOnClickListener(clickListener);
		View view_cover4=rootView.findViewById(R.id.view_cover4);
		View view_cover5=rootView.findViewById(R.id.view_cover5);
		View view_cover6=rootView.findViewById(R.id.view_cover6);
		Util_ui.getInstance().modifyViewMargin(view_cover4, 15*screen_w/320, -1, -1, -1);
		Util_ui.getInstance().modifyViewMargin(view_cover5, -1, -1, 15*screen_w/320, -1);
		Util_ui.getInstance().modifyViewMargin(view_cover6, 15*screen_w/320, -1, -1, -1);
		// At screen_w 320 the badge sits 65 px from the left and 143 px from the top; at 640 these
		// become 130 and 286.
		int leftgap=65*screen_w/320;
		int topgap=143*screen_w/320;
		notifCountView=(TextView) rootView.findViewById(R.id.tv_cover_img1);
		commonUtil.setBackgroundBitmap(notifCountView, R.drawable.notification);
		Util_ui.getInstance().adapterView(notifCountView, screen_w, 50, 50);
		Util_ui.getInstance().modifyViewMargin(notifCountView, leftgap, topgap, -1,-1);
		notifCountView.setOnClickListener(clickListener);
		TextView tv_cover8=(TextView) rootView.findViewById(R.id.tv_cover8);
		TextView tv_cover6=(TextView) rootView.findViewById(R.id.tv_cover6);
		TextView tv_cover4=(TextView) rootView.findViewById(R.id.tv_cover4);
		TextView tv_cover2=(TextView) rootView.findViewById(R.id.tv_cover2);
		TextView tv_cover1=(TextView) rootView.findViewById(R.id.tv_cover1);
		int thirdtitle=Util_ui.getInstance().getTextSizeWithPix(45, screen_w);
		tv_cover8.setTextSize(TypedValue.COMPLEX_UNIT_PX, thirdtitle);
		tv_cover6.setTextSize(TypedValue.COMPLEX_UNIT_PX, thirdtitle);
		tv_cover4.setTextSize(TypedValue.COMPLEX_UNIT_PX, thirdtitle);
		tv_cover2.setTextSize(TypedValue.COMPLEX_UNIT_PX, thirdtitle);
		tv_cover1.setTextSize(TypedValue.COMPLEX_UNIT_PX, thirdtitle);
		int sencethirdtitle=Util_ui.getInstance().getTextSizeWithPix(35, screen_w);
		notifCountView.setTextSize(TypedValue.COMPLEX_UNIT_PX, sencethirdtitle);
		tv_cover6.setPadding(0, 0, 0, 2*screen_w/320);
		
		Util_ui.getInstance().adapterView(tv_cover8, screen_w, 85, 20);
		Util_ui.getInstance().adapterView(tv_cover6, screen_w, -1, 20);
		Util_ui.getInstance().adapterView(tv_cover4, screen_w, -1, 20);
		Util_ui.getInstance().adapterView(tv_cover2, screen_w, -1, 20);
		Util_ui.getInstance().adapterView(tv_cover1, screen_w, -1, 20);
		
	}

	/**
	 * Hands the toolbar host straight to the new fragment. A plain field is not restored when the
	 * system recreates the fragment, which is why onCreate falls back to the parent fragment.
	 */
	public static AdminHome initView(toolbarConfigInterface toolbarConfig) {
		AdminHome aFragment=new AdminHome();
		aFragment.toolbarConfig=toolbarConfig;
		return aFragment;
		
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LogUtils.i(TAG, "AdminHome onCreate____________");
		// The parent fragment must implement toolbarConfigInterface, or this cast throws
		// ClassCastException.
		if(toolbarConfig==null){
			toolbarConfig=(toolbarConfigInterface) getParentFragment();
		}
		// Requires a logged-in session with main login info; restoName later becomes the toolbar
		// title.
		restoId=RestoSessionUtil.getSession().getMainLoginInfo().iRid;  
		restoName=RestoSessionUtil.getSession().getMainLoginInfo().iRestoName;
		
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		LogUtils.i(TAG,"AdminHome onCreateView_____");
		rootView=inflater.inflate(R.layout.fragment_restohome, container,false);
		commonUtil.setBackgroundBitmap(rootView, R.drawable.background);
		initMainViews();
		initVoucherViews();
		initToolbar();
		// Registration is tied to the fragment instance rather than its view, on the application
		// context, and is paired with unregisterReceiver in onDestroy.
		if(!receiverRegistered){
			receiverRegistered=true;
			IntentFilter intentFilter=new IntentFilter();
			intentFilter.addAction("com.dalsario.binge.resto_notification");
			LocalBroadcastManager.getInstance(BellaTixApplication.getInstance().getApplicationContext())
		    	.registerReceiver(notificationReceiver, intentFilter);
		}
		return rootView;
	}
	
	/**
	 * Created during construction, so it exists before onCreateView registers it.
	 */
	private BroadcastReceiver notificationReceiver=new NotificationReceiver(AdminHome.this);
    
	@Override
	public void onResume() {
		super.onResume();
		LogUtils.i(TAG, "onResume____________");
		// Stored flags are shown first, then polling starts; onPause stops it, so polling runs
		// only while the fragment is resumed.
		readAndUpdateNotifFlag();
		startTimer();
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Cancels any request still in flight before the views are released.
		if(iWebUtil!=null){
			iWebUtil.cancel();
		}
		// Releases the bitmaps set in initMainViews and initVoucherViews, the root view last, then
		// cleans up the view tree.
		commonUtil.recycleViewBitmap(rootView.findViewById(R.id.imageview_top1_top_bar_smallbg));
		commonUtil.recycleViewBitmap(rootView.findViewById(R.id.imageview_top3_scan_bar));
		commonUtil.recycleViewBitmap(rootView.findViewById(R.id.view_top4_rl_big_bg));
		commonUtil.recycleViewBitmap(rootView.findViewById(R.id.imageview_top5_lin_nav));
		commonUtil.recycleViewBitmap(rootView.findViewById(R.id.btn_top5_voucher));
		commonUtil.recycleViewBitmap(rootView.findViewById(R.id.btn_top5_today_sales));
		commonUtil.recycleViewBitmap(rootView.findViewById(R.id.btn_top5_sales_history));
		commonUtil.recycleViewBitmap(rootView.findViewById(R.id.imageview_close));
		commonUtil.recycleViewBitmap(rootView.findViewById(R.id.imageview_top_left));
		commonUtil.recycleViewBitmap(rootView.findViewById(R.id.imageview_top_right));
		commonUtil.recycleViewBitmap(rootView.findViewById(R.id.view_adminhome_left));
		commonUtil.recycleViewBitmap(rootView.findViewById(R.id.view_adminhome_right));
		commonUtil.recycleViewBitmap(rootView.findViewById(R.id.btn_adminhome_left));
		commonUtil.recycleViewBitmap(rootView.findViewById(R.id.btn_adminhome_right));
		commonUtil.recycleViewBitmap(rootView.findViewById(R.id.imageview_top1_top_bar));
		commonUtil.recycleViewBitmap(rootView.findViewById(R.id.imageview_cover3));
		commonUtil.recycleViewBitmap(settingButton);
		commonUtil.recycleViewBitmap(ingOrderButton);
		commonUtil.recycleViewBitmap(ordersButton);
		commonUtil.recycleViewBitmap(historyButton);
		commonUtil.recycleViewBitmap(edOrderButton);
		commonUtil.recycleViewBitmap(rootView.findViewById((R.id.tv_cover_img1)));
		commonUtil.recycleViewBitmap(rootView); 
		commonUtil.cleanup(rootView);
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		LocalBroadcastManager
        	.getInstance(BellaTixApplication.getInstance().getApplicationContext())
        	.unregisterReceiver(notificationReceiver);
	}
	@Override
	public void onPause() {
		super.onPause();
		stopTimer();
	}
	@Override
	public void didProgress(int cur, int total) {
		
	}
	@Override
	public void didFinishLoading(String method, String data) {
		LogUtils.i(TAG,method+"----------"+data);
		setProgressbarVisibility(false);
		Gson gson=new Gson();
		if(method.equals("resto_checkpurchaseddeals")){
			RestoResultData$resto_getCheckpurchaseddeals aObject=gson.fromJson(data, RestoResultData$resto_getCheckpurchaseddeals.class);
			if(aObject.iStatus==0){
				isEditing=false;
				epxfragment aEpxfragment=new epxfragment();
				// Voucher type 2 opens RestoVeriPageDeal, and any other type opens RestoVeriPageRo
				// with argument 1; either page is wrapped in an epxfragment and pushed onto the
				// root container.
				if(aObject.iVoucherType==2){
					aEpxfragment.configureWithContent(RestoVeriPageDeal.getInstance(aEpxfragment, aObject, true));
				}else{
					aEpxfragment.configureWithContent(RestoVeriPageRo.getInstance(aEpxfragment, aObject, 1));
				}
				toolbarConfig.getRoot().pushNewContentFragment(true, aEpxfragment);
			}
		}else if(method.equalsIgnoreCase("resto_getnotifflags")){
			RestoResultData$restoGetNotiFlagResult aNoti=gson.fromJson(data, RestoResultData$restoGetNotiFlagResult.class);
			// The flag string is saved in the session and shown at once; it must hold at least
			// four ';'-separated fields for updateNotificationUI.
			RestoSessionUtil.updateRestoNotifFlag(aNoti.iUnreadFlags);
			updateNotificationUI(aNoti.iUnreadFlags);
			if(androidVersion!=aNoti.iAndroidVersion){
				androidVersion=aNoti.iAndroidVersion;
				checkAppVersion(aNoti.iAndroidVersion);
			}
		}
		
	}
	@Override
	public void didFailWithError(String method, int errCode, int taskId,String errMsg) {
		setProgressbarVisibility(false);
		if(errCode==-40001){
			errorTextView.setVisibility(View.VISIBLE);
			errorTextView.setText(getString(R.string.tip_No_Voucher));
		}else if(errCode==-40006){
			errorTextView.setVisibility(View.VISIBLE);
			errorTextView.setText(getString(R.string.tip_Invalid_code));
		}else{
			ErrorUtil.showErrorDialog(errCode,errMsg);
		}
		
	}

	/**
	 * Does nothing while a timer already exists, so repeated onResume calls cannot stack timers.
	 * When nobody is logged in it returns with refreshTimer still null, so the next onResume tries
	 * again.
	 */
	private void startTimer() {
		if(refreshTimer==null){
			if(!RestoSessionUtil.getSession().isUserLogin()){
				LogUtils.d(TAG,"startTimmer resto_refreshronum is not login");
				return;
			}
			LogUtils.i(TAG, "===========startTimmer===========");
			// new Handler() binds to the calling thread's Looper, here the main thread via
			// onResume, whereas a Timer runs its tasks on its own background thread.
			if(handler==null){
				handler=new Handler();
			}
			if(notifFlagsRunnable==null){
				notifFlagsRunnable=new NotifFlagsRunnable(AdminHome.this);
			}
			refreshTimerTask=new RefreshTimerTask(AdminHome.this);
			refreshTimer=new Timer();
			// A delay of 0 runs the first refresh at once; later runs follow every 5000 ms,
			// measured from when the previous run actually started (fixed-delay).
			refreshTimer.schedule(refreshTimerTask, 0L, 5000L);
		}
	}
	/**
	 * Both references are nulled so that startTimer builds new ones, because cancelled ones cannot
	 * be rescheduled. Any notifFlagsRunnable already posted to the handler is removed so that
	 * nothing runs after the pause.
	 */
	private void stopTimer() {
		LogUtils.i(TAG, "===========stopTimmer===========");
		if (refreshTimer != null) {
			refreshTimer.cancel();
			refreshTimer = null;
		}
		if(refreshTimerTask!=null){
			refreshTimerTask.cancel();
			refreshTimerTask=null;
		}
		if(handler!=null&&notifFlagsRunnable!=null){
			handler.removeCallbacks(notifFlagsRunnable);
		}
	}
	/**
	 * The first three ';'-separated fields become the texts of the voucher, today-sales and
	 * sales-history buttons, and the fourth the unread count. split drops trailing empty strings,
	 * so "0;0;0;0;" gives exactly four parts. Fewer parts throw ArrayIndexOutOfBoundsException,
	 * and a non-numeric fourth field throws NumberFormatException. Example: "3;5;1;0;" shows 3, 5
	 * and 1 and hides the badge.
	 */
	private void updateNotificationUI(String aNoti) {
		LogUtils.i(TAG, "____updateNotificationUI_aNoti____"+aNoti);
		String[] parts=aNoti.split(";");
		voucherButton.setText(parts[0]);
		todaySalesButton.setText(parts[1]);
		salesHistoryButton.setText(parts[2]);
		int count=Integer.valueOf(parts[3]);
		unreadCount=count;
		notifCountView.setText(unreadCount + "");
		if(count>0){
			notifCountView.setVisibility(View.VISIBLE);
		}else{
			notifCountView.setVisibility(View.GONE);
		}
	}
	/**
	 * Trims the entered code; a blank entry only shows a toast and sends nothing. Otherwise it
	 * lowers the keyboard, adds a progress bar and posts the code as voucher_code. The reply
	 * arrives in didFinishLoading or didFailWithError, and both hide the progress bar.
	 */
	final void checkVoucherCode() {
		String code=voucherCodeEditText.getText().toString().trim();
		if(code.length()==0){
			commonUtil.showToast(getString(R.string.tip_no_code));
		}else{
			commonUtil.hideOrShowKeyBoard(getActivity(), false, voucherCodeEditText);
			addprogressbar(rootView,R.id.lodingtext);
			HashMap<String, String> params=new HashMap<String, String>();
			params.put("voucher_code", code);
			iWebUtil.restopostToServer("resto_checkpurchaseddeals", params,null,true, this);
		}		
	}
	/**
	 * Shared by the buttons and cells wired in initMainViews and initVoucherViews; as a field
	 * initializer it is set during construction, before onCreateView uses it.
	 */
	private View.OnClickListener clickListener=new AdminHomeClickListener(AdminHome.this);
	
}
