/*
 * Runs the verification step of a phone-number change. A custom digit keyboard fills a code buffer
 * of up to six characters, and a repeating one-second timer drives the resend countdown.
 * onCreateView builds the view, finds the toolbar layout before initToolbar uses it, and starts
 * the countdown last. A successful checkverificode reply pushes the success page and sends a local
 * broadcast, while a resendsms reply restarts the countdown. The timer lives until onDestroy and
 * so outlasts the view, whose bitmaps are released in onDestroyView.
 */
package com.dalsario.binge.set;
import com.dalsario.binge.api_util.webUtil;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.dalsario.binge.Container.newContainerNavigationInterface;
import com.dalsario.binge.Container.newepxfragment;
import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.R;
import com.dalsario.binge.api_util.ErrorUtil;
import com.dalsario.binge.api_util.ResultData$getVeriCodeResult;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.api_util.webUtil.webUtilCallback;
import com.dalsario.binge.login.RegisterKeyboard;
import com.dalsario.binge.login.RegisterKeyboard$registerKeyboardCallback;
import com.dalsario.binge.thirdpartylibrary.AutoResizeTextView;
import com.dalsario.binge.util.Util_ui;
import com.dalsario.commonlibrary.basicsUtil.LogUtils;
import com.google.gson.Gson;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Screen for entering the verification code for the number passed as "newMobile". It receives
 * server replies through webUtil.webUtilCallback and digit presses from RegisterKeyboard.
 */
public class ChangePhoneWaitMessagePage extends newepxfragment implements View.OnTouchListener, webUtil.webUtilCallback, RegisterKeyboard$registerKeyboardCallback{
	private static String TAG = ChangePhoneWaitMessagePage.class.getSimpleName();
	View 					rootView;
	String              mobile;
	newContainerNavigationInterface navigation;
	private RelativeLayout             toolbarLayout;
	RegisterKeyboard        keyboard;
	EditText codeInput;
	Button resendButton;
	/**
	 * Digits typed so far; this field outlives the view and is written back into codeInput by
	 * onResume.
	 */
	private String buffer = "";
	/**
	 * Number shown in countdownText, starting at 60.
	 */
	int seconds = 60;
	private TimerTask task;
	/**
	 * Non-null while a countdown is scheduled; startCountdown checks it so a second timer is never
	 * created on top of the first.
	 */
	Timer timer = null;
	AutoResizeTextView countdownText;
	@SuppressLint("HandlerLeak")
	Handler     handler = new ChangePhoneWaitCountdownHandler(this);
	/**
	 * The number goes into the arguments bundle, which survives recreation, while navigation is
	 * only set as a field on this instance.
	 */
	public static ChangePhoneWaitMessagePage newInstance(String aMobile,newContainerNavigationInterface aNavigation)
	{
		ChangePhoneWaitMessagePage ChangePhoneWaitMessagePageFragment = new ChangePhoneWaitMessagePage();
		ChangePhoneWaitMessagePageFragment.navigation = aNavigation;
		Bundle args = new Bundle();
		args.putString("newMobile", aMobile);
		ChangePhoneWaitMessagePageFragment.setArguments(args);
		
		return ChangePhoneWaitMessagePageFragment;
	}
	@SuppressLint("ClickableViewAccessibility")
	private void initViews() 
    {
		
		 keyboard = (RegisterKeyboard) rootView.findViewById(R.id.first_keybord);
		 // Registers this page with the keyboard, so digit presses come back through
		 // onClickNumber.
		 keyboard.confirmKeyboard(this);
		 codeInput = (EditText) rootView.findViewById(R.id.verification_edittext);
	     Util_ui.getInstance().adapterView(codeInput, screen_w, 230,32);
	     codeInput.setTypeface(null, Typeface.BOLD);
	     View codeLayout = rootView.findViewById(R.id.mblVerifyCodeEnter);
	     // The code area gets a touch listener that toggles the custom keyboard on release, plus a
	     // separate click listener.
	     codeLayout.setOnTouchListener(this);
	     codeLayout.setOnClickListener(new ChangePhoneWaitKeyboardClickListener(this));
	     
	     resendButton = (Button) rootView.findViewById(R.id.changePhone_waitPage_sentBtn);
	     commonUtil.setBackgroundBitmap(resendButton, R.drawable.login_sendagain);
	     Util_ui.getInstance().adapterView(resendButton, screen_w, 84, -1);
	     // Sizes scale with screen width by integer division: with screen_w 720 the minimum height
	     // is 35*720/320 = 78 and the bottom padding is 5*720/320 = 11.
	     resendButton.setMinHeight(35*screen_w/320);
	     resendButton.setPadding(0, 0, 0, 5*screen_w/320);
	     resendButton.setOnTouchListener(new ChangePhoneWaitResendTouchListener(this));
	     resendButton.setOnClickListener(new ChangePhoneWaitResendClickListener(this));
	     
	     countdownText = (AutoResizeTextView) rootView.findViewById(R.id.changePhone_waitPage_reSentTimeTv);
	     AutoResizeTextView sendCodeToPhone=(AutoResizeTextView) rootView.findViewById(R.id.enterverificationcode_toast);
	     AutoResizeTextView sendCodeToPhone2=(AutoResizeTextView) rootView.findViewById(R.id.enterverificationcode_toast2);
	     AutoResizeTextView seconeStr=(AutoResizeTextView) rootView.findViewById(R.id.second_tv);
	    
	     Util_ui.getInstance().adapterView(sendCodeToPhone, screen_w, 160, 25);
	     Util_ui.getInstance().adapterView(sendCodeToPhone2, screen_w, -1, 25);
	     Util_ui.getInstance().adapterView(countdownText, screen_w, -1, 25);
	     Util_ui.getInstance().adapterView(seconeStr, screen_w, -1, 25);
	     Util_ui.getInstance().modifyViewMargin(countdownText, 5*screen_w/320, -1, 5*screen_w/320, -1);
	     int text_size = Util_ui.getInstance().getTextSizeWithPix(50, screen_w);
	     sendCodeToPhone.setTextSize(TypedValue.COMPLEX_UNIT_PX,text_size);
	     sendCodeToPhone2.setTextSize(TypedValue.COMPLEX_UNIT_PX,text_size);
	     seconeStr.setTextSize(TypedValue.COMPLEX_UNIT_PX,text_size);
	     resendButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,text_size);
	     countdownText.setTextSize(TypedValue.COMPLEX_UNIT_PX,text_size);
	     
	     int text_size2 = Util_ui.getInstance().getTextSizeWithPix(80, screen_w);
	     codeInput.setTextSize(TypedValue.COMPLEX_UNIT_PX,text_size2);
	     
    }
	
	
	
	/**
	 * Appends one character and moves the cursor to the end; once six are held, further presses
	 * are dropped with no feedback.
	 */
	private void appendEncoded(String aStr) 
	{
		// The length is checked before appending, so the buffer holds at most 6 characters.
		if (buffer.length() < 6)
		{
			
			buffer = buffer + aStr;
			codeInput.setText(buffer);
			codeInput.setSelection(buffer.length());
		}
	}
	/**
	 * Always hides the system soft keyboard first. aShow true makes the custom keyboard invisible
	 * and false makes it visible, so onTouch passes true exactly when the keyboard is showing,
	 * which toggles it.
	 */
	void showKeyboard( boolean aShow)
	{
		commonUtil.hideOrShowKeyBoard(getActivity(), false, codeInput);
		
		if (aShow)
		{
			keyboard.setVisibility(View.INVISIBLE);
		}
		else
		{
			keyboard.setVisibility(View.VISIBLE);
		}
	}
	@SuppressLint("NewApi")
	private void startCountdown(){
		// Dims the resend button on API 11 and later, where View.setAlpha is available.
		if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB)
		{
			resendButton.setAlpha(0.6f);
		}
		
		LogUtils.i(TAG,"___"+seconds);
		countdownText.setText(String.valueOf(seconds));
		// A second call, as after a resendsms reply, only refreshes the text and alpha while a
		// timer exists. The running task keeps its schedule: first run immediately, then every
		// 1000 ms.
		if (timer==null){
			timer = new Timer();
			task = new ChangePhoneWaitCountdownTimerTask(this);
			timer.schedule(task, 0, 1000);// TimerTask task,long delay(一开始间隔多长开始执行),long
		}
	}
	/**
	 * Cancels and clears both the task and the timer, so a later startCountdown would schedule a
	 * fresh timer.
	 */
	private void stopCountdown() {
		if (task != null) {
			task.cancel();
			task = null;
		}
	    if (timer != null) {
	        timer.cancel();
	        timer = null;
	    }
	}
	private void initToolbar(){

		// Replaces navigation with the host activity even when newInstance supplied one, so the
		// activity must implement newContainerNavigationInterface or this cast fails.
		navigation = (newContainerNavigationInterface) getActivity();
		// setToolbar needs toolbarLayout, which onCreateView looks up before calling this method.
		setToolbar(toolbarLayout);
		setNavBackground(R.drawable.nav_bg);
		setMiddleText(getString(R.string.verify_mobile_number));

		getMiddleText().setTextColor(Color.WHITE);
		Util_ui.getInstance().adapterView(getMiddleText(), screen_w, 180, -1);

		getRightButton().setText(R.string.setting_verify);
		getRightButton().setBackgroundResource(R.drawable.creat_nav_confirm_btn);
		getRightButton().setOnClickListener(new ChangePhoneWaitVerifyClickListener(this));

		getLeftButton().setText(R.string.setting_back);
		getLeftButton().setBackgroundResource(R.drawable.nav_backbutton);
		getLeftButton().setOnClickListener(new ChangePhoneWaitBackClickListener(this));
	}
	/**
	 * Removes the character just before the cursor, not the last one. For example, buffer "1234"
	 * with the cursor at 2 gives s1 "1" and s2 "34", so the buffer becomes "134" and the cursor
	 * moves to 1. With the cursor at 0 nothing is removed, since s2 is then the whole buffer.
	 */
	private void deleteEncoded() {
		if (buffer.length()>0) {
			
			int pos=codeInput.getSelectionStart();
			 String s1="";
			 String s2="";
			 if (pos>0) {
				 s1 = (String) buffer.subSequence(0, pos-1);
			}
			 if (pos<=buffer.length()) {
				 s2 = (String) buffer.subSequence(pos, buffer.length());
			}
		
			 buffer=s1+s2;
			codeInput.setText(buffer);
			if (pos>0) {
				codeInput.setSelection(pos-1);
			}
			
		}
	}
	/**
	 * Every failed request hides the progress bar and shows an error dialog for the generic code;
	 * aOp is not consulted.
	 */
	@Override
	public void didFailWithError(String aOp, int aGenericErrorCode,
			int aDetailErrorCode,String aMessage) 
	{
		LogUtils.i(TAG,"genericErrorCode"+aGenericErrorCode + "detailErrorCode"+aDetailErrorCode);
		setProgressbarVisibility(false);
		ErrorUtil.showErrorDialog(aGenericErrorCode,aMessage);
	}

	@Override
	public void didFinishLoading(String aOp, String aJSONString) 
	{
		setProgressbarVisibility(false);
		LogUtils.i(TAG,"aJSONString___"+aJSONString);
		LogUtils.i(TAG,"aOp___"+aOp);
		Gson    gson = new Gson();
		// Replies are told apart by aOp; replies for any other operation only hide the progress
		// bar.
		if (aOp.equals("checkverificode"))
		{
			int status =    gson.fromJson(aJSONString, ResultData$getVeriCodeResult.class).iStatus;
			// On status 0 the success page is pushed with the number, and the settingmainfinish
			// broadcast is sent through the local broadcast manager.
			if (status==0) {
				ChangeSuccessPage successfrag = ChangeSuccessPage.newInstance(mobile);
		navigation.pushNewContentFragment(successfrag);
				Intent in = new Intent("com.dalsario.binge.settingmainfinish");
				LocalBroadcastManager.getInstance(BellaTixApplication.getInstance().getContext()).sendBroadcast(in);
			}
		}
		else if(aOp.equals("resendsms"))
		{
			int status = gson.fromJson(aJSONString,ResultData$getVeriCodeResult.class).iStatus;
			// The countdown restarts whatever status the reply carries.
			startCountdown();
		}
	}

	@Override
	public void didProgress(int aCurrentLength, int aMaxLength) 
	{

		
	}

	@Override
	@SuppressLint("ClickableViewAccessibility")
	public boolean onTouch(View v, MotionEvent event) 
	{


		if(event.getAction() == MotionEvent.ACTION_UP)
		{
			if(keyboard.getVisibility() == View.VISIBLE)
			{
				showKeyboard(true);
			}
			else
			{
				showKeyboard(false);
			}
		}
		
		// Returning false lets the code area's click listener still run after the toggle.
		return false;
	}

	/**
	 * aNumber is a view id, not a digit. registerKeyboardButton0 enters "0", and unknown ids are ignored.
	 */
	@Override
	public void onClickNumber(int aNumber)
	{
		switch (aNumber) 
		{
		case R.id.registerKeyboardButton1:
			appendEncoded("1");
			break;

		case R.id.registerKeyboardButton2:
			appendEncoded("2");
			break;

		case R.id.registerKeyboardButton3:
			appendEncoded("3");
			break;

		case R.id.registerKeyboardButton4:
			appendEncoded("4");
			break;

		case R.id.registerKeyboardButton5:
			appendEncoded("5");
			break;

		case R.id.registerKeyboardButton6:
			appendEncoded("6");
			break;

		case R.id.registerKeyboardButton7:
			appendEncoded("7");
			break;

		case R.id.registerKeyboardButton8:
			appendEncoded("8");
			break;

		case R.id.registerKeyboardButton9:
			appendEncoded("9");
			break;

		case R.id.registerKeyboardButton0:
			appendEncoded("0");
			break;

		case R.id.registerKeyboardButtonDel:
			deleteEncoded();
			break;
		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		// After recreation navigation is null, so the host activity is used instead and the
		// countdown value is reset to 60.
		if(navigation == null)
		 {
			navigation = (newContainerNavigationInterface) getActivity();
			seconds = 60;
		 }
		if(getArguments() != null) 
		{
			// mobile stays null if no arguments were set; it is later handed to ChangeSuccessPage.
			mobile = getArguments().getString("newMobile");
		}
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) 
	{
		// Keeps the system keyboard hidden so entry goes through the custom digit keyboard.
		getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		rootView = inflater.inflate(R.layout.fragment_change_mobile_wait_certificate, container, false);
		commonUtil.setBackgroundBitmap(rootView,R.drawable.setting_bg);
		initViews();
		toolbarLayout = (RelativeLayout)rootView.findViewById(R.id.change_message_page_toolbar_relativeLayout);
		// Passing false shows the custom keyboard as soon as the page opens.
		showKeyboard(false);
		
		
		initToolbar();
		// Called on each view creation, but startCountdown schedules a timer only when none is
		// running.
		startCountdown();
		rootView.setOnTouchListener(new ChangePhoneWaitInputTouchListener(this));

		return rootView;
	}
	@Override
	public void onDestroy()
	{
		super.onDestroy();
		// The timer is stopped here rather than in onDestroyView, so the countdown keeps running
		// while the view is torn down and rebuilt.
		stopCountdown();
	}

	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
		LogUtils.d(TAG, "onDestroyView");
		keyboard.recycleKeyBoardBitmap();
		commonUtil.recycleViewBitmap(resendButton);
		commonUtil.recycleViewBitmap(rootView);
		commonUtil.cleanup(rootView);

	}
	@Override
	public void onResume() {
		super.onResume();
		// Refocuses the code field and refills it from buffer, which outlives the view; the cursor
		// moves to the end only when there is text.
		codeInput.setFocusable(true);
		codeInput.setFocusableInTouchMode(true);
		codeInput.requestFocus();
		codeInput.requestFocusFromTouch();
		codeInput.setText(buffer);
		if (buffer!=null&&buffer.length()>0) {
			codeInput.setSelection(buffer.length());
		}
	}
}
