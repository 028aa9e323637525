/*
 * Runs the first step of a password change: the user types a phone number or an email address and
 * asks for a verification code. getVerificationCode reads both fields, gives the phone number
 * priority, and picks one of four request names from the input kind and the admin flag. It then
 * posts through the inherited iWebUtil with this fragment as the callback. didFinishLoading parses
 * the reply and, on status 0, pushes ChangePwd_Submit with resultBundle as its arguments.
 * resultBundle is created in onCreate with the admin flag and gets the phone and email just before
 * the request goes out.
 */
package com.dalsario.binge.login;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.dalsario.binge.R;
import com.dalsario.binge.Container.BaseFragment;
import com.dalsario.binge.Container.newContainerNavigationInterface;
import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.api_util.ErrorUtil;
import com.dalsario.binge.api_util.ResultData$getVeriCodeResult;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.api_util.webUtil.webUtilCallback;
import com.dalsario.binge.thirdpartylibrary.AutoResizeTextView;
import com.dalsario.binge.util.DealUtils;
import com.dalsario.binge.util.Util_ui;
import com.dalsario.commonlibrary.basicsUtil.LogUtils;
import com.google.gson.Gson;

import java.util.HashMap;

/**
 * function: 修改密码：填写手机号或邮箱界面
 */
public class ChangePwd_Getcode extends BaseFragment implements

		webUtilCallback {
	private String TAG = ChangePwd_Getcode.class.getSimpleName();
	View rootView = null;
	newContainerNavigationInterface navigationInterface;
	Button getCodeButton;
	private EditText phoneInput, emailInput;
	private RelativeLayout titleBar;
	/**
	 * Argument bundle for the next screen. onCreate creates it, getVerificationCode adds "phone"
	 * and "email", and didFinishLoading hands it to ChangePwd_Submit.
	 */
	private Bundle resultBundle;
	/**
	 * Read from the "admin" argument. It selects the "resto_" request names and restopostToServer
	 * instead of postToServer.
	 */
	private boolean isAdmin = false;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// ADJUST_PAN shifts the window so the focused input stays visible above the soft keyboard
		// instead of resizing the layout.
		getActivity().getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		rootView = inflater.inflate(R.layout.changpwd_getcode, container, false);
		// Must run before the listeners below are attached, because it assigns getCodeButton,
		// phoneInput and emailInput; attaching first would hit null fields.
		initViews();
		// Assigned before initTitleBar, which reads titleBar.
		titleBar = (RelativeLayout) rootView.findViewById(R.id.titlebar);
		initTitleBar();
		getCodeButton.setOnClickListener(new ChangePwdGetcodeClickListener(this));
		phoneInput.setOnEditorActionListener(new ChangePwdGetcodeEditorListener(this));
		emailInput.setOnEditorActionListener(new ChangePwdGetcodeSecondEditorListener(this));
		//点击空白区域,隐藏键盘
		rootView.setOnTouchListener(new GetcodeRootTouchListener(this));
		return rootView;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Created here rather than in onCreateView, so the bundle exists even when there are no
		// arguments; the admin flag is copied in so it reaches the submit screen.
		resultBundle = new Bundle();
		if(getArguments() != null){
			isAdmin = getArguments().getBoolean("admin", false);
			resultBundle.putBoolean("admin", isAdmin);
		}
	}

	/**
	 * 初始化控件
	 */
	private void initViews() {

		commonUtil.setBackgroundBitmap(rootView, R.drawable.common_bg);
		getCodeButton = (Button) rootView.findViewById(R.id.code_btn);
		commonUtil.setBackgroundBitmap(getCodeButton, R.drawable.changepwd_getcode_btn);
		Util_ui.getInstance().adapterView(getCodeButton, screen_w, 190, 46);
		
		View phoneBackLayoutView = rootView.findViewById(R.id.code_phone_back_layout);
		Util_ui.getInstance().adapterView(phoneBackLayoutView, screen_w, 230, 38);
		phoneInput = (EditText) rootView.findViewById(R.id.phone_input);
		phoneInput.setBackgroundResource(0);
		TextView phoneAreaCodeTextView = (TextView) rootView.findViewById(R.id.phone_areacode);
		Util_ui.getInstance().adapterView(phoneAreaCodeTextView, screen_w, 30, ViewGroup.LayoutParams.FILL_PARENT);
		// Left inset scales with screen width: with screen_w 720, 60*720/320 gives 135 px.
		// Multiplying before dividing keeps integer precision.
		phoneInput.setPadding(60*screen_w/320, 0, 0, 0);
		phoneInput.setTypeface(null, Typeface.BOLD);
		
		AutoResizeTextView desTextView = (AutoResizeTextView) rootView.findViewById(R.id.code_des);
		
		View emailBackLayoutView = rootView.findViewById(R.id.code_email_back_layout);
		Util_ui.getInstance().adapterView(emailBackLayoutView, screen_w, 230, 38);
		emailInput = (EditText) rootView.findViewById(R.id.email_input);
		emailInput.setBackgroundResource(0);
		emailInput.setPadding(30*screen_w/320, 1, 1, 1);
		emailInput.setTypeface(null, Typeface.BOLD);
		
		ImageView phoneImageView = (ImageView)rootView.findViewById(R.id.phone_image);
		commonUtil.setBackgroundBitmap(phoneImageView, R.drawable.changepwd_input_phoneicon);
		Util_ui.getInstance().adapterView(phoneImageView, screen_w, 26, 26);
		
		ImageView emailImageView = (ImageView)rootView.findViewById(R.id.email_image);
		commonUtil.setBackgroundBitmap(emailImageView, R.drawable.changepwd_input_emailicon);
		Util_ui.getInstance().adapterView(emailImageView, screen_w, 26, 26);

		getCodeButton.setOnTouchListener(new ChangePwdGetcodeTouchHighlighter(this));
		TextView descriptionTextView = (TextView) rootView.findViewById(R.id.des_for_find_pwd);		
		
		Util_ui.getInstance().adapterView(descriptionTextView, screen_w, 300, 40);
		
		// Pixel text sizes derived from screen_w, applied below with COMPLEX_UNIT_PX so no further
		// density scaling is done.
		int btnSize = Util_ui.getInstance().getTextSizeWithPix(60, screen_w);
		int labelSize = Util_ui.getInstance().getTextSizeWithPix(50, screen_w);
		int inputSize = Util_ui.getInstance().getTextSizeWithPix(42, screen_w);
		getCodeButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, inputSize);
		phoneAreaCodeTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, inputSize);
		phoneInput.setTextSize(TypedValue.COMPLEX_UNIT_PX, btnSize);
		desTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, labelSize);
		emailInput.setTextSize(TypedValue.COMPLEX_UNIT_PX, btnSize);
		descriptionTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, labelSize);
		
	}

	/**
	 * 初始化titlebar
	 */
	private void initTitleBar() {
		// Cast of the host activity; a ClassCastException is thrown if the host does not implement
		// newContainerNavigationInterface. didFinishLoading relies on this reference to push the
		// next screen.
		navigationInterface = (newContainerNavigationInterface) getActivity();

		LayoutParams layoutParams = (LayoutParams) titleBar.getLayoutParams();
		// Height scales from a 44-unit base on a 320 width: screen_w 720 gives 44*720/320 = 99 px.
		layoutParams.height = 44 * screen_w / 320;
		titleBar.setLayoutParams(layoutParams);
		Button backBtn = (Button) titleBar
				.findViewById(R.id.main_container_title_bar_back_btn);
		Button endBtn = (Button) titleBar
				.findViewById(R.id.main_container_title_bar_right_btn2);
		TextView title = (TextView) titleBar
				.findViewById(R.id.main_container_title_bar_title);
		ImageView image = (ImageView) titleBar.findViewById(R.id.left_image);
		image.setBackgroundResource(R.drawable.newcontainer_titlebar_bg);
		title.setText(getString(R.string.pwd_control_options3));
		endBtn.setVisibility(View.GONE);
		ImageView titleImage = (ImageView) titleBar
				.findViewById(R.id.titlebar_middle_logo);
		titleImage
				.setBackgroundResource(R.drawable.newcontainer_btn_middle_title);
		// With screen_w 720 the logo becomes 378 by 69 px, because 31*720/320 = 69.75 is truncated
		// by integer division.
		Util_ui.getInstance().modifyViewWidthHeight(titleImage, 168 * screen_w / 320,
				31 * screen_w / 320);
		backBtn.setText(R.string.back);
		backBtn.setTextColor(Color.WHITE);
		backBtn.setBackgroundResource(R.drawable.newcontainer_btn_back);
		
		Util_ui.getInstance().adapterView(backBtn, screen_w, 50, 30);
		backBtn.setOnClickListener(new ChangePwdGetcodeCloseListener(this));
		
		int titleSize = Util_ui.getInstance().getTextSizeWithPix(45, screen_w);
		int backSize = Util_ui.getInstance().getTextSizeWithPix(42, screen_w);
		title.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);
		backBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, backSize);
		
		title.setTextColor(Color.parseColor("#40382F"));
		title.setShadowLayer(5, 0, 5, Color.parseColor("#ECDBCB"));
	}

	@Override
	public void didFailWithError(String requestName, int error,
			int responseStatusCode, String message) {
		LogUtils.i(TAG, "_didFailWithError__"+error);
		// Hides the progress bar that getVerificationCode added before posting, then lets
		// ErrorUtil report the failure.
		setProgressbarVisibility(false);
		ErrorUtil.showErrorDialog(error, message);
	}

	@Override
	public void didProgress(int numOfReadBytes, int totalNumOfExpectedBytes) {

	}

	@Override
	public void didFinishLoading(String requestName, String result) {
		setProgressbarVisibility(false);
		LogUtils.i(TAG, "___"+result);
		Gson gson = new Gson();
		// These two names match the email request names chosen in getVerificationCode; the phone
		// branch below does the same work for the phone names.
		if (requestName.equalsIgnoreCase("getemailverificationcode")||requestName.equalsIgnoreCase("resto_getemailverificationcode")) {
			ResultData$getVeriCodeResult getCodeResult = gson.fromJson(result,
					ResultData$getVeriCodeResult.class);
			// Status 0 advances to the submit screen, which receives the admin flag plus the phone
			// and email that were sent. Any other status only leaves the progress bar hidden.
			if (getCodeResult.iStatus == 0) {
				ChangePwd_Submit changePwd_Submit = ChangePwd_Submit.getInstance(navigationInterface);
				changePwd_Submit.setArguments(resultBundle);
				navigationInterface.pushNewContentFragment(changePwd_Submit);
			}
		}else if (requestName.equalsIgnoreCase("getphoneverificationcode")||requestName.equalsIgnoreCase("resto_getphoneverificationcode")) {
			ResultData$getVeriCodeResult getCodeResult = gson.fromJson(result,
					ResultData$getVeriCodeResult.class);
			if (getCodeResult.iStatus == 0) {
				ChangePwd_Submit changePwd_Submit = ChangePwd_Submit.getInstance(navigationInterface);
				changePwd_Submit.setArguments(resultBundle);
				navigationInterface.pushNewContentFragment(changePwd_Submit);
			}
		}

	}

	@Override
	public void onResume() {
		super.onResume();

	}
	
	@Override
	public void onPause() {
		super.onPause();
		// Dismisses the soft keyboard so it does not stay open over the next screen or the app in
		// the background.
		commonUtil.hideOrShowKeyBoard(BellaTixApplication.getInstance()
				.getContext(), false, rootView);
	}
	/**
	 * 获取验证码
	 */
	final void getVerificationCode() {
		commonUtil.hideOrShowKeyBoard(BellaTixApplication.getInstance()
				.getContext(), false, rootView);
		// The progress bar is shown before validation, so every early return below has to hide it
		// again.
		addprogressbar(rootView, R.id.changepwd_default_layout_parentbg);
		HashMap<String, String> paramsMap;

		paramsMap = new HashMap<String, String>();
		String phoneNum = DealUtils.getInstance().cleanString(
				phoneInput.getText().toString());
		String email = DealUtils.getInstance().cleanString(
				emailInput.getText().toString());
		String urlstring = "" ;
		// The phone number is checked first, so when both fields are filled the email is neither
		// validated nor used to choose the request.
		if(phoneNum != null && phoneNum.trim().length() != 0){
			//输入手机号码
			commonUtil.MobclickAgentSend("loginpage_resetpwdbymobile", null);
			paramsMap.put("phoneNumber", phoneNum);
			if(isAdmin){
				urlstring = "resto_getphoneverificationcode";
			}else {
				urlstring = "getphoneverificationcode";
			}
		}else if(email != null && email.trim().length() != 0){
			//手机号码为空
			//判断是否是邮箱
			boolean isEmailAddress = DealUtils.getInstance().isEmailAddress(email);
			// A malformed email stops here with a toast, and no request is sent.
			if(!isEmailAddress){
				commonUtil.showToast(R.string.toast_email_format_error);
				setProgressbarVisibility(false);
				return ;
			}
			paramsMap.put("email", email);
			if(isAdmin){
				urlstring = "resto_getemailverificationcode";
			}else {
				urlstring = "getemailverificationcode";
			}
		}else{
			// Both fields are empty after cleaning, so nothing can be requested.
			commonUtil.showToast(R.string.toast_content_not_null);
			setProgressbarVisibility(false);
			return ;
		}
		// Both cleaned values are stored whichever one was used, so the unused one reaches the
		// submit screen as it was typed, possibly empty.
		resultBundle.putString("phone", phoneNum);
		resultBundle.putString("email", email);
		// Admin requests go through restopostToServer with the "resto_" name; others use
		// postToServer. Replies arrive in didFinishLoading or didFailWithError.
		if(isAdmin){
			iWebUtil.restopostToServer(urlstring, paramsMap, null, false, this);
		}else {
			iWebUtil.postToServer(urlstring, paramsMap, null, false, this);
		}
	}

	@Override
	public void onDestroyView() { 
		super.onDestroyView();
		// Releases the bitmaps that initViews assigned with commonUtil.setBackgroundBitmap: the
		// button, both icons and the root background.
		commonUtil.recycleViewBitmap(getCodeButton);
		commonUtil.recycleViewBitmap(rootView.findViewById(R.id.phone_image));
		commonUtil.recycleViewBitmap(rootView.findViewById(R.id.email_image));
		commonUtil.recycleViewBitmap(rootView);
		commonUtil.cleanup(rootView);
	}

}
