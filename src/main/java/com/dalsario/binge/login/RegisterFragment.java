/*
 * Collects a mobile number through an on-screen digit keypad and, when the registermobile request
 * succeeds, opens the verification step. The keypad reports button ids to onClickNumber, which
 * keeps inputNumber as the source of truth and rewrites the EditText from it on every change and
 * on resume. Request results arrive through the webUtilCallback methods: a failure sets the next
 * button clickable again and shows an error dialog, and status 0 pushes RegisterVerification with
 * the countdown flag and the number. The countdown flag comes from the arguments that initArgument
 * builds.
 */
package com.dalsario.binge.login;
import com.dalsario.binge.api_util.ResultData$getVeriCodeResult;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalsario.binge.Container.BaseFragment;
import com.dalsario.binge.Container.newContainerNavigationInterface;
import com.dalsario.binge.R;
import com.dalsario.binge.api_util.ErrorUtil;
import com.dalsario.binge.api_util.ResultData;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.api_util.webUtil.webUtilCallback;
import com.dalsario.binge.login.RegisterKeyboard$registerKeyboardCallback;
import com.dalsario.binge.sharetoken.StoreSharedPreferUtil;
import com.dalsario.binge.thirdpartylibrary.AutoResizeTextView;
import com.dalsario.binge.util.Util_ui;
import com.dalsario.commonlibrary.basicsUtil.LogUtils;
import com.google.gson.Gson;

import java.util.HashMap;

/**
 * Acts as the keypad callback and as its own touch listener; onTouch returns false, so touches
 * pass on to the container's click listener.
 */
public class RegisterFragment extends BaseFragment implements OnTouchListener ,webUtilCallback,RegisterKeyboard$registerKeyboardCallback{

	EditText numberEditText;
	private String logTag = RegisterFragment.class.getSimpleName().toString();
	private RegisterKeyboard keyboard;
	newContainerNavigationInterface navigationContainer;
	/**
	 * Starts empty and is changed only by appendDigit and deleteLastDigit, so it never exceeds 11
	 * characters.
	 */
	private String inputNumber ="";
	View rootView;
    private Button nextButton;
    boolean isCountdown;
    
	/**
	 * The "iIsCountdown" key must match the one read in onCreate.
	 */
	public static Bundle initArgument(boolean isCountdown){
		Bundle bundle = new Bundle();
		bundle.putBoolean("iIsCountdown", isCountdown);
		return bundle;
	}
	
	/**
	 * Assigns numberEditText and keyboard, which onResume, onDestroyView and the keypad methods
	 * use later.
	 */
	private void setupKeyboardViews(View rootView) {

		TextView tipTextView = (TextView)rootView.findViewById(R.id.login_middle_tv);
		tipTextView.setText(getString(R.string.enter_mobile_number));
		tipTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, Util_ui.getInstance().getTextSizeWithPix(60, screen_w));
		tipTextView.setShadowLayer(1, 1, 1, Color.WHITE);
		
		AutoResizeTextView tipchinaTextView = (AutoResizeTextView)rootView.findViewById(R.id.china_tv);

		Util_ui.getInstance().adapterView(tipchinaTextView,  screen_w, 280, 25);
		// Left margin is 60/320 of the screen width; the other positions get -1.
		Util_ui.getInstance().modifyViewMargin(tipchinaTextView, 60*screen_w/320, -1, -1, -1);
		tipchinaTextView.setShadowLayer(1, 1, 1, Color.WHITE);
		
		numberEditText = (EditText)rootView.findViewById(R.id.number_tv);
		Util_ui.getInstance().adapterView(numberEditText, screen_w, 210, 35);
		numberEditText.setPadding(40*screen_w/320, 0, 0, 0);
		numberEditText.setTypeface(null,Typeface.BOLD);
		
		final TextView phoneTextView = (TextView)rootView.findViewById(R.id.phone_tv);
		Util_ui.getInstance().adapterView(phoneTextView, screen_w, 30, -1);
		
		final View keyboardContainer = rootView.findViewById(R.id.keyboard_container);
		// The container gets both the touch listener, which returns false, and a click listener.
		keyboardContainer.setOnTouchListener(this);
		keyboardContainer.setOnClickListener(new RegisterHideKeyboardClickListener(this));
		
		keyboard = (RegisterKeyboard)rootView.findViewById(R.id.register_keyboard);
		// Registers this fragment so keypad presses reach onClickNumber.
		keyboard.confirmKeyboard(this);
		
		// use the same text size
		int textSize = Util_ui.getInstance().getTextSizeWithPix(50, screen_w);
		// The number field uses a larger size from design size 60, and the labels use 50.
		int textSize1 = Util_ui.getInstance().getTextSizeWithPix(60, screen_w);
		tipchinaTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		numberEditText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize1);
		phoneTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
	}
	
	/**
	 * The activity must implement newContainerNavigationInterface, or the cast throws;
	 * didFinishLoading needs this reference to push the next step.
	 */
	private void setupTopBar(RelativeLayout topBar) {
		navigationContainer = (newContainerNavigationInterface) getActivity();
		
		RelativeLayout.LayoutParams rlLayoutParams = (RelativeLayout.LayoutParams)topBar.getLayoutParams();
		// Height is 44/320 of the width, for example 44*720/320 = 99 px on a 720 px screen.
		rlLayoutParams.height = 44*screen_w/320;
		topBar.setLayoutParams(rlLayoutParams);
		
		Button backButton = (Button)topBar.findViewById(R.id.register_back_btn);
		nextButton = (Button)topBar.findViewById(R.id.next_button);	
		
		int textSize = Util_ui.getInstance().getTextSizeWithPix(43, screen_w);
		backButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		nextButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		
		TextView registerTextView = (TextView)topBar.findViewById(R.id.login_title);
	
		ImageView isCN_navIImageView = (ImageView)topBar.findViewById(R.id.navigationBar_backgroud);
		// logo title
		ImageView isCN_centerImageView = (ImageView)topBar.findViewById(R.id.logo);
		isCN_navIImageView.setBackgroundResource(R.drawable.navibar);
		isCN_centerImageView.setBackgroundResource(R.drawable.titlebar);
		registerTextView.setText("");
		Util_ui.getInstance().adapterView(isCN_centerImageView, screen_w, 64, 35);
		
		nextButton.setText(R.string.next);
		nextButton.setTextColor(Color.WHITE);
		nextButton.setBackgroundResource(R.drawable.button_blue_1);
		Util_ui.getInstance().adapterView(nextButton, screen_w, 50, 30);
		
		
		
		// Integer division truncates: on a 720 px screen 3*720/320 gives 6.
		int commonMargin = 3*screen_w/320;
		Util_ui.getInstance().modifyViewMargin(backButton, commonMargin, -1, -1, -1);
		Util_ui.getInstance().modifyViewMargin(nextButton, -1, -1, commonMargin, -1);
		
		nextButton.setOnClickListener(new RegisterMobileSubmitClickListener(this));
		
		backButton.setText(R.string.back);
		backButton.setTextColor(Color.WHITE);
		backButton.setBackgroundResource(R.drawable.button_blue_1_down);
		Util_ui.getInstance().adapterView(backButton, screen_w, 50, 30);
		backButton.setOnClickListener(new RegisterBackClickListener(this));
	}
	
	
    /**
     * Checks only the length, 6 to 15 characters inclusive: "12345" fails and "123456" passes;
     * since appendDigit stops at 11, keypad input can't reach the upper bound.
     */
    boolean isValidPhone(String phoneString) {
    	if (phoneString.length() > 5 && phoneString.length() <= 15) {
    		return true;
    	}else {
    		return false;
    	}
	}
	//====================Keyboard===========================//
	private void deleteLastDigit() {
		if (inputNumber.length() > 0) {
			int selectionStart = numberEditText.getSelectionStart();
			String leftString = "";
			String rightString = "";
			if (selectionStart > 0) {
				leftString = (String) inputNumber.subSequence(0, selectionStart - 1);
			}
			if (selectionStart <= inputNumber.length()) {
				rightString = (String) inputNumber.subSequence(selectionStart, inputNumber.length());
			}
			inputNumber = leftString + rightString;
			numberEditText.setText(inputNumber);
			if (selectionStart > 0) {
				numberEditText.setSelection(selectionStart - 1);
			}
		}	
	}
	
	/**
	 * Accepts a digit while the length is at most 10, so the number grows to 11 at most; the digit
	 * always goes at the end, whatever the cursor position.
	 */
	private void appendDigit(String clickNumber) {
		if (inputNumber.length()<=10) {
			inputNumber =inputNumber +clickNumber;
			numberEditText.setText(inputNumber);
			numberEditText.setSelection(inputNumber.length());
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) { 
        super.onCreate(savedInstanceState);                
        // Without arguments isCountdown stays false.
        if(getArguments() != null) isCountdown =  getArguments().getBoolean("iIsCountdown");
    }
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Keeps the system keyboard hidden, since the custom keypad is the input path.
		getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		rootView = inflater.inflate(R.layout.epx_register, container, false);
		commonUtil.setBackgroundBitmapRepeat(rootView, R.drawable.register_bg);
		setupKeyboardViews(rootView);
		setupTopBar((RelativeLayout) rootView.findViewById(R.id.topBar));
		
		keyboard.setVisibility(View.VISIBLE);
		return rootView;
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		
		// Registration preferences are cleared only when the fragment is destroyed, not when just
		// its view is.
		LogUtils.i(logTag, "clearRegisterPrefe=====");
		
		// Note, clear register share preferences
		StoreSharedPreferUtil.clearRegisterPrefe();
	}
	
	
	@Override
	public void onDestroyView() {
		// Keypad bitmaps are recycled first, then the title's, then the root's, and cleanup runs
		// last.
		super.onDestroyView();
		
	// Keyboard
        keyboard.recycleKeyBoardBitmap();
				
	// TextView	
		commonUtil.recycleViewBitmap(rootView.findViewById(R.id.login_middle_tv));
								
	// All
	    commonUtil.recycleViewBitmap(rootView);
		
		commonUtil.cleanup(rootView);
	}
	

	@Override
	public void onResume() {
		super.onResume();
		// Note, request focus to numberEditText
		numberEditText.setFocusable(true);
		// Focus is forced so the cursor shows, and the text is restored from inputNumber so a
		// re-created view shows the digits typed before, with the cursor at the end.
		numberEditText.setFocusableInTouchMode(true);
		numberEditText.requestFocus();
		numberEditText.requestFocusFromTouch();
		
		numberEditText.setText(inputNumber);
		if (inputNumber!=null && inputNumber.length() > 0) {
			numberEditText.setSelection(inputNumber.length());
		}	
	}
	
	//=================keyboard delegate=============
	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouch(View v, MotionEvent event) {

		return false;
	}

	@Override
	public void onClickNumber(int id) {
		// Maps each keypad button id to its digit; the delete id removes the character before the
		// cursor, and unknown ids are ignored.
		switch (id) {
		case R.id.registerKeyboardButton1:
			appendDigit("1");
			break;
		case R.id.registerKeyboardButton2:
			appendDigit("2");	
			break;
		case R.id.registerKeyboardButton3:
			appendDigit("3");
			break;
		case R.id.registerKeyboardButton4:
			appendDigit("4");
			break;
		case R.id.registerKeyboardButton5:
			appendDigit("5");
			break;
		case R.id.registerKeyboardButton6:
			appendDigit("6");
			break;
		case R.id.registerKeyboardButton7:
			appendDigit("7");
			break;
		case R.id.registerKeyboardButton8:
			appendDigit("8");
			break;
		case R.id.registerKeyboardButton9:
			appendDigit("9");
			break;
		case R.id.registerKeyboardButton0:
			appendDigit("0");
			break;
		case R.id.registerKeyboardButtonDel:
			deleteLastDigit();
			break;
		default:
			break;
		}
	}
	
	//====================send request==================
	@Override
	public void didFailWithError(String requestName, int genericErrorCode,
			int detailErrorCode, String errorMessage) {
			
			// The generic error code goes into the event as a string, for example 500 becomes
			// "500".
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("error", ""+genericErrorCode+"");
			commonUtil.MobclickAgentSend("loginpage_signup_mobilefail", map);
		
			setProgressbarVisibility(false);
			LogUtils.d(logTag, "genericErrorCode ="+genericErrorCode+" detailErrorCode="+detailErrorCode);
    	    ErrorUtil.showErrorDialog(genericErrorCode, errorMessage);
    	    
    	    // Lets the user send the number again after a failure.
    	    nextButton.setClickable(true);  	
    }

	@Override
	public void didFinishLoading(String requestName, String responseString) {
		
		// Only the "registermobile" request is handled; other request names are ignored here.
		if (requestName.equals("registermobile")) {

			commonUtil.MobclickAgentSend("loginpage_signup_mobileok", null);
			
			setProgressbarVisibility(false);

			Gson gson = new Gson();

			ResultData$getVeriCodeResult result = gson.fromJson(responseString, ResultData$getVeriCodeResult.class);

			int isSuccess = result.iStatus;

			// Only status 0 moves on; any other status does nothing further in this method.
			if (isSuccess == 0) {

				RegisterVerification verification = RegisterVerification.newInstance(navigationContainer);

				// Passes the countdown flag and the digit string built by the keypad.
				verification.setArguments(RegisterVerification.initArgument(isCountdown, inputNumber));

				navigationContainer.pushNewContentFragment(verification);
			}
		}
	}

	/**
	 * Progress reports are ignored.
	 */
	@Override
	public void didProgress(int method, int totalTime) {
		
	}
}
