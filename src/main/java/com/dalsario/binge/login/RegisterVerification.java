/*
 * Drives the SMS code step of registration. The code is typed on a custom in-layout number pad,
 * capped at 6 digits and mirrored into an EditText, while the system keyboard is kept hidden. A
 * 60-second countdown runs on a java.util.Timer whose task posts to the fragment's Handler, which
 * updates the text and clears countdownTimer at zero. A null countdownTimer is what the resend
 * listeners read as resend being allowed. Resending posts resendsms and restarts the countdown
 * when the response arrives, and the header Next button passes the phone number and code on to the
 * details fragment.
 */
package com.dalsario.binge.login;
import com.dalsario.binge.api_util.webUtil;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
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
import com.dalsario.binge.api_util.ResultData$getVeriCodeResult;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.api_util.webUtil.webUtilCallback;
import com.dalsario.binge.thirdpartylibrary.AutoResizeTextView;
import com.dalsario.binge.util.Util_ui;
import com.dalsario.commonlibrary.basicsUtil.LogUtils;
import com.google.gson.Gson;

import java.util.Timer;
import java.util.TimerTask;

public class RegisterVerification extends BaseFragment implements View.OnTouchListener, webUtil.webUtilCallback, RegisterKeyboard$registerKeyboardCallback {
	private String logTag = RegisterVerification.class.getSimpleName();
	private RelativeLayout headerLayout;
	RegisterKeyboard keyboard;
	EditText codeEditText;
	View rootView;
	String phoneNumber;
	boolean isCountdown;
	/**
	 * Built only by the keypad and overwritten by the Next button's cleaned text; starting as ""
	 * keeps the length checks from seeing null.
	 */
	String verificationCode = "";
	/**
	 * Seconds left to show; the handler counts it down to 0, and the resend button resets it to 60
	 * before each request.
	 */
	int countdownSeconds = 60;
	AutoResizeTextView countdownText;
	Button resendButton;
	/**
	 * Null means no countdown is running, which is the condition the resend listeners test before
	 * acting.
	 */
	Timer countdownTimer = null;
	private TimerTask countdownTask;
	/**
	 * Set by newInstance, or taken from the hosting activity in onCreate.
	 */
	newContainerNavigationInterface navigator;
	@SuppressLint("ClickableViewAccessibility")
	private void initViews() {
		// Registering this fragment as the keypad callback routes digit taps to onClickNumber.
		keyboard = (RegisterKeyboard) rootView.findViewById(R.id.epx_keyboard);
		keyboard.confirmKeyboard(this);
		codeEditText = (EditText) rootView.findViewById(R.id.epx_verificationEditText);
		Util_ui.getInstance().adapterView(codeEditText, screen_w, 230, 35);
		codeEditText.setTypeface(null, Typeface.BOLD);
		View codeView = rootView.findViewById(R.id.epx_nextButton);
		// The next-code view toggles the custom keypad on touch and hides the system keyboard on
		// click; onTouch returns false, so the click still fires.
		codeView.setOnTouchListener(this);
		codeView.setOnClickListener(new RegisterVerificationCodeClickListener(this));
		resendButton = (Button) rootView.findViewById(R.id.epx_resendCodeButton);
		commonUtil.setBackgroundBitmap(resendButton, R.drawable.countdown_enter);
		Util_ui.getInstance().adapterView(resendButton, screen_w, 84, 35);
		// Scales with screen width from 5 when screen_w is 320; a screen_w of 1080 gives 5400 /
		// 320 = 16 after integer division.
		int paddingR = 5 * screen_w / 320;
		resendButton.setPadding(0, 0, 0, paddingR);
		resendButton.setOnTouchListener(new RegisterVerificationResendTouchListener(this));
		resendButton.setOnClickListener(new RegisterVerificationResendClickListener(this));
		countdownText = (AutoResizeTextView) rootView.findViewById(R.id.epx_countdownText);
		AutoResizeTextView codeTitleTextView = (AutoResizeTextView) rootView.findViewById(R.id.epx_verificationTitleTextView);
		AutoResizeTextView enterCodeTextView = (AutoResizeTextView) rootView.findViewById(R.id.epx_enterVerificationCodeTextView);
		AutoResizeTextView descriptionTextView = (AutoResizeTextView) rootView.findViewById(R.id.epx_verificationDescriptionTextView);
		Util_ui.getInstance().adapterView(codeTitleTextView, screen_w, 160, 25);
		Util_ui.getInstance().adapterView(enterCodeTextView, screen_w, -1, 25);
		Util_ui.getInstance().adapterView(countdownText, screen_w, -1, 25);
		Util_ui.getInstance().adapterView(descriptionTextView, screen_w, -1, 25);
		int mR =  5 * screen_w / 320;
		Util_ui.getInstance().modifyViewMargin(countdownText, mR, -1, mR, -1);
		codeTitleTextView.setShadowLayer(1f, 1f, 1f, Color.WHITE);
		enterCodeTextView.setShadowLayer(1f, 1f, 1f, Color.WHITE);
		descriptionTextView.setShadowLayer(1f, 1f, 1f, Color.WHITE);
		int m = Util_ui.getInstance().getTextSizeWithPix(50, screen_w);
		int n = Util_ui.getInstance().getTextSizeWithPix(45, screen_w);
		int codeTextSize = Util_ui.getInstance().getTextSizeWithPix(60, screen_w);
		codeEditText.setTextSize(TypedValue.COMPLEX_UNIT_PX, codeTextSize);
		resendButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, n);
		codeTitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, m);
		enterCodeTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, m);
		descriptionTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, m);
		countdownText.setTextSize(TypedValue.COMPLEX_UNIT_PX, m);
	}
	
	
	@Override
	@SuppressLint("ClickableViewAccessibility")
	public boolean onTouch(View v, MotionEvent event) {
		// Each finger lift flips the custom keypad: visible becomes invisible and the reverse.
		if (event.getAction() == MotionEvent.ACTION_UP) {
			if (keyboard.getVisibility() == View.VISIBLE) {
				setKeyboardVisible(true);
			} else {
				setKeyboardVisible(false);
			}
		}
		return false;
	}
	
	
	/**
	 * Always hides the system keyboard first; true hides the custom keypad and false shows it, so
	 * this method never leaves both shown at once.
	 */
	void setKeyboardVisible(boolean iIsInputLarge) {
		commonUtil.hideOrShowKeyBoard(getActivity(), false, codeEditText);
		if (iIsInputLarge) {
			keyboard.setVisibility(View.INVISIBLE);
		} else {
			keyboard.setVisibility(View.VISIBLE);
		}
	}


	@Override
	public void onClickNumber(int tag) {
		// Tags are button ids from the keypad layout; ids not listed are ignored.
		switch (tag) {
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
			deleteDigit();
			break;
		default:
			break;
		}
	}
	
	private void appendDigit(String character) {
		// Digits are always appended at the end, whatever the cursor position, and the cursor is
		// then moved to the end; a seventh digit is dropped.
		if (verificationCode.length() < 6) {
			verificationCode += character;
			codeEditText.setText(verificationCode);
			codeEditText.setSelection(verificationCode.length());
		}
	}
	
	// Removes the character in front of the cursor.
	private void deleteDigit() {
		if (verificationCode.length() > 0) {
			// Example: code "123" with the cursor at 2 gives "1" + "3" = "13" and leaves the
			// cursor at 1; with the cursor at 0 nothing is removed.
			int selectionStart = codeEditText.getSelectionStart();
			String before = selectionStart > 0 ? verificationCode.substring(0, selectionStart - 1) : "";
			String after = selectionStart <= verificationCode.length() ? verificationCode.substring(selectionStart) : "";
			verificationCode = before + after;
			codeEditText.setText(verificationCode);
			if (selectionStart > 0) {
				codeEditText.setSelection(selectionStart - 1);
			}
		}
	}
	
	
	@SuppressLint("NewApi")
	private void startCountdown() {
		// Dims the resend button for the countdown; View.setAlpha exists from API 11, so older
		// devices skip the dimming.
		if (Build.VERSION.SDK_INT >= 11) {
			resendButton.setAlpha((float) 0.6);
		}
		LogUtils.i(logTag, "___" + countdownSeconds);
		countdownText.setText(countdownSeconds + "");
		// Only one Timer runs at a time: when one already exists this just refreshes the text.
		// Ticks start at once and repeat every 1000 ms.
		if (countdownTimer == null) {
			countdownTimer = new Timer();
			countdownTask = new CountdownTimerTask(this);
			countdownTimer.schedule(countdownTask, 0, 1000);
		}
	}
	
	
	private void stopCountdown() {
		// Cancels both the task and the timer and nulls them, so a second call does nothing.
		if (countdownTask != null) {
			countdownTask.cancel();
			countdownTask = null;
		}
		if (countdownTimer != null) {
			countdownTimer.cancel();
			countdownTimer = null;
		}
	}
	
	/**
	 * The no-argument Handler binds to the Looper of the thread that builds this fragment, so
	 * ticks posted from the Timer thread are handled on that thread instead.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new RegisterVerificationHandler(this);
	
	
	
	private void initHeader() {
		// Same width scaling as elsewhere: 44 * 1080 / 320 = 148 when screen_w is 1080.
		int navH = 44 * screen_w / 320;
		
		RelativeLayout.LayoutParams rl = (RelativeLayout.LayoutParams) headerLayout.getLayoutParams();
		rl.height = navH;
		headerLayout.setLayoutParams(rl);

		
		
		Button backButton = (Button) headerLayout.findViewById(R.id.epx_header_backbutton);
		Button nextButton = (Button) headerLayout.findViewById(R.id.epx_header_rightbutton);
		
		int s =  Util_ui.getInstance().getTextSizeWithPix(43, screen_w);
		backButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, s);
		nextButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, s);
		
		
		TextView title = (TextView) headerLayout.findViewById(R.id.epx_header_title);
		ImageView backImageview = (ImageView) headerLayout.findViewById(R.id.epx_header_backimageview);
		ImageView rightImageview = (ImageView) headerLayout.findViewById(R.id.epx_header_rightimageview);
		backImageview.setBackgroundResource(R.drawable.epx_header_back);
		rightImageview.setBackgroundResource(R.drawable.logo);
		title.setText("");

		
		Util_ui.getInstance().adapterView(rightImageview, screen_w, 64, 35);

		nextButton.setText(R.string.next);
		nextButton.setTextColor(Color.WHITE); 
		nextButton.setBackgroundResource(R.drawable.header_btn);
		Util_ui.getInstance().adapterView(nextButton, screen_w, 50, 30);

		// 3 * 1080 / 320 gives 10 when screen_w is 1080.
		int margin = 3 * screen_w / 320;
		Util_ui.getInstance().modifyViewMargin(backButton, margin, -1, -1, -1);
		Util_ui.getInstance().modifyViewMargin(nextButton, -1, -1, margin, -1);
		nextButton.setOnClickListener(new RegisterVerificationNextClickListener(this));
		
		backButton.setText(R.string.back);
		backButton.setTextColor(Color.WHITE);
		backButton.setBackgroundResource(R.drawable.backbutton);
		Util_ui.getInstance().adapterView(backButton, screen_w, 50, 30);
		backButton.setOnClickListener(new RegisterVerificationBackClickListener(this));
	}

    /**
     * Keys must match those read back in onCreate.
     */
    public static Bundle initArgument(boolean iIsCountdown, String phoneStr) {
        Bundle argument = new Bundle();
        argument.putBoolean("iIsCountdown", iIsCountdown);
        argument.putString("phoneStr", phoneStr);

        return argument;
    }

    /**
     * The navigator is held in a field, not in the arguments, so a fragment recreated by the
     * system gets it in onCreate instead.
     */
    public static RegisterVerification newInstance(newContainerNavigationInterface newNavigator) {
    	RegisterVerification registerVerification = new RegisterVerification();
    	registerVerification.navigator = newNavigator;
    	return registerVerification;
    }

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Falls back to the hosting activity, which must then implement
		// newContainerNavigationInterface or the cast fails.
		if (navigator == null) {
			navigator = (newContainerNavigationInterface) getActivity();
			countdownSeconds = 60;
		}
		if (getArguments() != null) {
			phoneNumber = getArguments().getString("phoneStr");
			isCountdown = getArguments().getBoolean("iIsCountdown");
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Keeps the system keyboard hidden so the custom keypad serves as the input.
		getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		rootView = inflater.inflate(R.layout.register_verification_main_view, container, false);
		commonUtil.setBackgroundBitmapRepeat(rootView, R.drawable.login_bg);
		
		initViews();
		// headerLayout is looked up here, after initViews and before initHeader, which depends on
		// it being set.
		headerLayout = (RelativeLayout)rootView.findViewById(R.id.epx_global_navigation_bar);
		// Shows the custom keypad at start.
		setKeyboardVisible(false);
		//设置标题titlebar
		initHeader();
		//倒记时
		startCountdown();
		// Touches on the root view toggle the keypad too, but that listener consumes them.
		rootView.setOnTouchListener(new RegisterVerificationTouchListener(this));
		return rootView;
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// The timer is stopped only when the fragment is destroyed, not when its view is.
		stopCountdown();
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		LogUtils.d(logTag, "onDestroyView");
		// Bitmaps of the keypad, resend button and background are released together with the view.
		keyboard.recycleKeyBoardBitmap();
		commonUtil.recycleViewBitmap(resendButton);
		commonUtil.recycleViewBitmap(rootView);
		commonUtil.cleanup(rootView);
	}
	
	@Override
	public void onPause() {
		super.onPause();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Focus and text are restored on every resume; the cursor goes to the end when a code was
		// already entered.
		codeEditText.setFocusable(true);
		codeEditText.setFocusableInTouchMode(true);
		codeEditText.requestFocus();
		codeEditText.requestFocusFromTouch();
		codeEditText.setText(verificationCode);
		if (verificationCode != null && verificationCode.length() > 0) {
			codeEditText.setSelection(verificationCode.length());
		}
	}


	@Override
	public void didFailWithError(String WebUtilName, int iErrorType,
			int statusCode, String errorMsgStr) {
		// On failure the countdown is not restarted, so countdownTimer stays null and resend
		// remains available.
		setProgressbarVisibility(false);

		ErrorUtil.showErrorDialog(iErrorType, errorMsgStr);
	}


	@Override
	public void didFinishLoading(String WebUtilName, String result) {
		setProgressbarVisibility(false);
		LogUtils.i(logTag, "___" + result);
		ResultData$getVeriCodeResult getVeriCodeResult = null;
		Gson gson = new Gson();
		// Only resendsms results restart the countdown, which begins from the 60 set by the resend
		// click because countdownTimer is null at this point.
		if (WebUtilName.equals("resendsms")) {
			getVeriCodeResult = gson.fromJson(result, ResultData$getVeriCodeResult.class);
			int iStatus = getVeriCodeResult.iStatus;
			//just show countdown
			startCountdown();

		}

		}

	@Override
	public void didProgress(int percent, int realPercent) {
		
	}
	
	
}
