/*
 * Fragment for entering a new phone number on a custom numeric keypad instead of the system
 * keyboard. Keypad presses arrive in onClickNumber, which edits the digits buffer and copies it
 * into phoneInput. When a "getcodefornewmobile" response has status 0, it reads the field, passes
 * the text through cleanString and pushes a ChangePhoneWaitMessagePage. The push goes through
 * aNavi, which setupToolbar assigns during onCreateView. The toolbar carries a back button on the
 * left and a next button on the right.
 */
package com.dalsario.binge.set;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalsario.binge.R;
import com.dalsario.binge.Container.newContainerNavigationInterface;
import com.dalsario.binge.Container.newepxfragment;
import com.dalsario.binge.api_util.ErrorUtil;
import com.dalsario.binge.api_util.ResultData$getVeriCodeResult;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.api_util.webUtil.webUtilCallback;
import com.dalsario.binge.login.RegisterKeyboard;
import com.dalsario.binge.login.RegisterKeyboard$registerKeyboardCallback;
import com.dalsario.binge.util.DealUtils;
import com.dalsario.binge.util.Util_ui;
import com.dalsario.commonlibrary.basicsUtil.LogUtils;
import com.google.gson.Gson;

public class ChangePhoneNewNumberPage extends newepxfragment implements
 webUtilCallback, RegisterKeyboard$registerKeyboardCallback {

	private String logTag = ChangePhoneNewNumberPage.class.getSimpleName().toString();
	private RelativeLayout toolbarLayout;
	View rootView;
	private RegisterKeyboard keyboard;
	EditText phoneInput;
	/**
	 * Assigned in setupToolbar from the activity. didFinishLoading uses it both to build and to
	 * push the wait page.
	 */
	newContainerNavigationInterface aNavi;
	/**
	 * The entered digits, which phoneInput mirrors. It starts empty, and appendDigit keeps it at
	 * 11 characters or fewer.
	 */
	private String digits = "";

	private void setupToolbar() {
		aNavi = ((newContainerNavigationInterface) getActivity());
		setToolbar(toolbarLayout);
		setNavBackground(R.drawable.nav_back);
		setMiddleText(getString(R.string.verify_user_str));
		getMiddleText().setTextColor(Color.WHITE);
		Util_ui.getInstance().adapterView(getMiddleText(), screen_w, 180, ViewGroup.LayoutParams.MATCH_PARENT);
		
		getRightButton().setText(R.string.next);
		getRightButton().setBackgroundResource(R.drawable.next_bk);
		Util_ui.getInstance().adapterView(getRightButton(), screen_w, 50, 30);
		// The right button, labelled next, gets a listener built with this page. The left button
		// gets its own back listener below.
		getRightButton().setOnClickListener(new ChangePhoneNewNumberSubmitClickListener(this));
		
		getLeftButton().setText(R.string.back);
		getLeftButton().setBackgroundResource(R.drawable.back_bk);
		Util_ui.getInstance().adapterView(getLeftButton(), screen_w, 50, 30);
		getLeftButton().setOnClickListener(new ChangePhoneNewNumberBackClickListener(this));
	}

	@SuppressLint("ClickableViewAccessibility")
	private void bindViews(View v) {

		TextView nowNumberStr = (TextView) v.findViewById(R.id.changemobilepage_newnumber_str);
		Util_ui.getInstance().adapterView(nowNumberStr, screen_w, 280, ViewGroup.LayoutParams.MATCH_PARENT);
		// The label's minimum height and top margin scale from the 320 baseline. A screen_w of 320
		// gives 25 px and 55 px unchanged.
		nowNumberStr.setMinHeight(25*screen_w/320);
		Util_ui.getInstance().modifyViewMargin(nowNumberStr, -1, 55*screen_w/320, -1, -1);
		
		
		phoneInput = (EditText) v.findViewById(R.id.changemobilepage_inputview);
		Util_ui.getInstance().adapterView(phoneInput, screen_w, 210, 30);
		// The left padding of 40/320 of the width keeps the number clear of the area on its left,
		// such as 60 px at a screen_w of 480.
		phoneInput.setPadding(40*screen_w/320, 0, 0, 0);
		phoneInput.setTypeface(null, Typeface.BOLD);
		
		TextView hkNumber = (TextView) v.findViewById(R.id.changemobilepage_hktext);
		hkNumber.setMinWidth(30*screen_w/320);
		
		View useOthNumber = v.findViewById(R.id.changemobilepage_newnumber_usebutton);
		useOthNumber.setOnClickListener(new ChangePhoneNewNumberKeyboardClickListener(this));
		
		keyboard = (RegisterKeyboard) v.findViewById(R.id.changemobilepage_registerkeyboard);
		// Hands this page, as the keypad callback, to the RegisterKeyboard.
		keyboard.confirmKeyboard(this);
		
		int altsize = Util_ui.getInstance().getTextSizeWithPix(50, screen_w);
		nowNumberStr.setTextSize(TypedValue.COMPLEX_UNIT_PX, altsize);
		hkNumber.setTextSize(TypedValue.COMPLEX_UNIT_PX, altsize);
		int phonesize = Util_ui.getInstance().getTextSizeWithPix(85, screen_w);
		phoneInput.setTextSize(TypedValue.COMPLEX_UNIT_PX, phonesize);
	
	}

	/**
	 * Always hides the system soft keyboard for phoneInput. The custom keypad becomes visible when
	 * the flag is false and invisible when it is true, so the call from onCreateView with false
	 * shows it.
	 */
	private void setKeyboardVisible(boolean aKeyBoardVisible) {
		commonUtil.hideOrShowKeyBoard(getActivity(), false, phoneInput);
		if (aKeyBoardVisible) {
			keyboard.setVisibility(View.INVISIBLE);
		} else {
			keyboard.setVisibility(View.VISIBLE);
		}
	}
	/**
	 * Returns true only for lengths 6 through 15. For example, "12345" fails and "123456" passes.
	 */
	boolean isValidLength(String aPasswordStr) {
		if (aPasswordStr.length() <= 5 || aPasswordStr.length() > 15)
			return false;
		else
			return true;
	}

	@Override
	public void didFailWithError(String aOp,
			int genericErrorCode, int detailErrorCode, String aErrString) {
		// Unlike the password page, every error here, network or otherwise, goes to the error
		// dialog.
		setProgressbarVisibility(false);
		LogUtils.d(logTag, "genericErrorCode =" +genericErrorCode +" detailErrorCode=" +
				detailErrorCode);
		ErrorUtil.showErrorDialog(genericErrorCode, aErrString);
	}

	@Override
	public void didFinishLoading(String aOp, String aJSONString) {
		if (aOp.equals("getcodefornewmobile")) {
			setProgressbarVisibility(false);
			Gson gson = new Gson();
			ResultData$getVeriCodeResult aVeriCode = gson.fromJson(aJSONString, ResultData$getVeriCodeResult.class);
			if (aVeriCode.iStatus == 0) {
				// The number is taken from the field's text, not from digits, and passed through
				// cleanString before it reaches the wait page.
				String phoneStr = phoneInput.getText().toString();
				phoneStr = DealUtils.getInstance().cleanString(phoneStr);
		    	LogUtils.i(logTag, "phoneStr__" +phoneStr);
				
				ChangePhoneWaitMessagePage aWaitPage = ChangePhoneWaitMessagePage.newInstance(phoneStr, aNavi);
				aNavi.pushNewContentFragment(aWaitPage);
			}
		}
	}

	@Override
	public void didProgress(int bytesWritten, int totalSize) {
	}

	@Override
	public void onClickNumber(int aRButtonId) {
		// Buttons 0 to 9 append their digit and Del removes one character.
		switch (aRButtonId) {
		case R.id.registerKeyboardButton0:
			appendDigit("0");
			break;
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
		case R.id.registerKeyboardButtonDel:
			deleteDigit();
			break;
		// Any other button id is ignored.
		default:
		}
	}

	// Removes the character before the cursor.
	private void deleteDigit() {
		if (digits.length() > 0) {
			// The cursor position decides which character goes. For example, digits "1234" with
			// the cursor at 2 keeps "1" and "34", giving "134" with the cursor moved to 1.
			int sel = phoneInput.getSelectionStart();
			String before = "";
			String after = "";

			// With the cursor at 0 nothing precedes it. before stays empty, after takes the whole
			// string, and the text is unchanged.
			if (sel > 0) {
				before = (String) digits.subSequence(0, sel - 1);
			}

			if (sel <= digits.length()) {
				after = (String) digits.subSequence(sel, digits.length());
			}
			digits = before + after;
			phoneInput.setText(digits);
			// The cursor steps back one place to sit where the removed character was.
			if (sel > 0) {
				phoneInput.setSelection(sel - 1);
			}
		}
	}

	private void appendDigit(String digit) {
		// Digits are added only while the length is 10 or less. A tenth digit brings it to 11, and
		// further presses are ignored.
		if (digits.length() <= 10) {
			digits = digits + digit;
			phoneInput.setText(digits);
			// The cursor goes to the end, so new digits are always appended no matter where the
			// cursor was.
			phoneInput.setSelection(digits.length());

		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The system keyboard is kept hidden before the layout is built, so only the custom keypad
		// takes input.
		getActivity().getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		rootView = inflater.inflate(R.layout.change_number_new_number, container, false);
		commonUtil.setBackgroundBitmap(rootView, R.drawable.background);
		bindViews(rootView);
		toolbarLayout = (RelativeLayout) rootView.findViewById(R.id.toolbar_numberpage);
		setupToolbar();
		
		// Passing false shows the custom keypad and hides the system keyboard.
		setKeyboardVisible(false);
		return rootView;
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The keypad's bitmaps are released before the layout tree is cleaned up.
		keyboard.recycleKeyBoardBitmap();
		commonUtil.recycleViewBitmap(rootView.findViewById(R.id.rl_changemobilepage_viewroot));
		commonUtil.recycleViewBitmap(rootView);
		commonUtil.cleanup(rootView);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		phoneInput.setFocusable(true);
		phoneInput.setFocusableInTouchMode(true);
		phoneInput.requestFocus();
		phoneInput.requestFocusFromTouch();
		// The field is refilled from digits on each resume so it matches the buffer, and the
		// cursor goes to the end when there is text.
		phoneInput.setText(digits);
		if (digits != null && digits.length() > 0) {
			phoneInput.setSelection(digits.length());
		}
	}
}
