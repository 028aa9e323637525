/*
 * Runs the second step of a password change: the user enters the new password twice and the
 * verification code received for the phone or email from the first step. onCreate reads phone,
 * email and the admin flag from the arguments. submitNewPassword checks the fields in a fixed
 * order, then posts the change under a plain or "resto_" request name. didFinishLoading shows a
 * success toast on status 0 and finishes the host activity, closing the flow. navigationInterface
 * comes from getInstance or, failing that, from the host activity in onCreate.
 */
package com.dalsario.binge.login;

import android.graphics.Color;
import android.os.Build;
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
import com.dalsario.binge.Container.ModalActivityContainer;
import com.dalsario.binge.Container.newContainerNavigationInterface;
import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.RootContainerActivity;
import com.dalsario.binge.api_util.ErrorUtil;
import com.dalsario.binge.api_util.ResultData$apiStatusResult;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.api_util.webUtil.webUtilCallback;
import com.dalsario.binge.thirdpartylibrary.AutoResizeTextView;
import com.dalsario.binge.util.DealUtils;
import com.dalsario.binge.util.Util_ui;
import com.dalsario.commonlibrary.basicsUtil.LogUtils;
import com.google.gson.Gson;

import java.util.HashMap;

/**
 * function: 修改密码：填写验证码以及密码界面
 */
public class ChangePwd_Submit extends BaseFragment implements webUtilCallback {
	private String TAG = ChangePwd_Submit.class.getSimpleName();
	View rootView = null;
	/**
	 * Set by getInstance when the first step creates this screen; onCreate fills it from the
	 * activity if it is still null.
	 */
	newContainerNavigationInterface navigationInterface;
	Button submitButton;
	private EditText passwordInput, confirmInput, codeInput;
	/**
	 * Copied from the arguments in onCreate; either may be null or empty, and both are sent with
	 * the request.
	 */
	private String phone, email;
	private RelativeLayout titleBar;
	private boolean isAdmin = false;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// ADJUST_PAN keeps the focused field visible above the keyboard without resizing the
		// layout.
		getActivity().getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		rootView = inflater
				.inflate(R.layout.changepwd_submit, container, false);
		// Must precede the listener setup below, which uses codeInput and submitButton assigned
		// here.
		initViews();
		titleBar = (RelativeLayout) rootView.findViewById(R.id.changepwd_submit_toolbar);
		initTitleBar();
		codeInput.setOnEditorActionListener(new ChangePwdSubmitEditorListener(this));
		submitButton.setOnClickListener(new ChangePwdSubmitClickListener(this));
		//点击空白区域,隐藏键盘
		rootView.setOnTouchListener(new SubmitRootTouchListener(this));
		return rootView;
	}

	/**
	 * 初始化页面控件
	 */
	private void initViews() {
		commonUtil.setBackgroundBitmap(rootView, R.drawable.common_bg);
		submitButton = (Button) rootView.findViewById(R.id.submit_btn);
		commonUtil.setBackgroundBitmap(submitButton, R.drawable.changepwd_submit);
		Util_ui.getInstance().adapterView(submitButton, screen_w, 190, 46);
		passwordInput = (EditText) rootView.findViewById(R.id.pwd_input);
		Util_ui.getInstance().adapterView(passwordInput, screen_w, 250, 35);
		codeInput = (EditText) rootView.findViewById(R.id.code_input);
		Util_ui.getInstance().adapterView(codeInput, screen_w, 250, 35);
		confirmInput = (EditText) rootView.findViewById(R.id.confirm_input);
		Util_ui.getInstance().adapterView(confirmInput, screen_w, 250, 35);
		submitButton.setOnTouchListener(new ChangePwdSubmitTouchHighlighter(this));
		AutoResizeTextView newpwdTextView = (AutoResizeTextView) rootView.findViewById(R.id.newpwd_text);
		AutoResizeTextView confirmnewpwdTextView = (AutoResizeTextView) rootView.findViewById(R.id.confirmnewpwd_text);
		AutoResizeTextView codeTextView = (AutoResizeTextView) rootView.findViewById(R.id.code_text);
		Util_ui.getInstance().adapterView(newpwdTextView, screen_w, 250, 25);
		Util_ui.getInstance().adapterView(confirmnewpwdTextView, screen_w, 230, 25);
		Util_ui.getInstance().adapterView(codeTextView, screen_w, 230, 25);
		
		int btnSize = Util_ui.getInstance().getTextSizeWithPix(52, screen_w);
		int editSize = Util_ui.getInstance().getTextSizeWithPix(42, screen_w);
		int codeSize = Util_ui.getInstance().getTextSizeWithPix(60, screen_w);
		submitButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, btnSize);
		newpwdTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, btnSize);
		confirmnewpwdTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, btnSize);
		codeTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, btnSize);
		passwordInput.setTextSize(TypedValue.COMPLEX_UNIT_PX, editSize);
		confirmInput.setTextSize(TypedValue.COMPLEX_UNIT_PX, editSize);
		codeInput.setTextSize(TypedValue.COMPLEX_UNIT_PX, codeSize);
		
	}

	/**
	 * 初始化titlebar布局
	 */
	private void initTitleBar() {
		LayoutParams layoutParams = (LayoutParams) titleBar.getLayoutParams();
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
		Util_ui.getInstance().modifyViewWidthHeight(titleImage, 168 * screen_w / 320,
				31 * screen_w / 320);
		backBtn.setText(R.string.back);
		backBtn.setTextColor(Color.WHITE);
		backBtn.setBackgroundResource(R.drawable.newcontainer_btn_back);
		
		Util_ui.getInstance().adapterView(backBtn, screen_w, 50, 30);
		backBtn.setOnClickListener(new ChangePwdSubmitBackListener(this));
		
		int titleSize = Util_ui.getInstance().getTextSizeWithPix(45, screen_w);
		int backSize = Util_ui.getInstance().getTextSizeWithPix(42, screen_w);
		title.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);
		backBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, backSize);
		
		title.setTextColor(Color.parseColor("#40382F"));
		title.setShadowLayer(5, 0, 5, Color.parseColor("#ECDBCB"));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if(getArguments()!= null){
			phone = getArguments().getString("phone");
			email = getArguments().getString("email");
			isAdmin = getArguments().getBoolean("admin", false);
		}
		// Covers an instance made without getInstance, such as the framework re-creating the
		// fragment through its no-argument constructor.
		if (navigationInterface == null) {
			navigationInterface = (newContainerNavigationInterface) getActivity();
		}
	}

	/**
	 * Stores the navigation interface on a fresh instance; the caller still has to supply the
	 * arguments with setArguments.
	 */
	public static ChangePwd_Submit getInstance(newContainerNavigationInterface navigationInterface){
		ChangePwd_Submit changePwd_Submit_Instance = new ChangePwd_Submit();
		changePwd_Submit_Instance.navigationInterface = navigationInterface;
		return changePwd_Submit_Instance;
	}
	@Override
	public void didFailWithError(String requestName, int error,
			int responseStatusCode, String message) {
		// Hides the progress bar that submitNewPassword added before the request, then shows the
		// error.
		setProgressbarVisibility(false);
		ErrorUtil.showErrorDialog(error, message);
	}

	@Override
	public void didProgress(int numOfReadBytes, int totalNumOfExpectedBytes) {

	}

	@Override
	public void didFinishLoading(String requestName, String result) {
		setProgressbarVisibility(false);
		LogUtils.d(TAG, "_________"+result);
		Gson gson = new Gson();
		if (requestName.equalsIgnoreCase("changenewpassword")||requestName.equalsIgnoreCase("resto_changenewpassword")) {

			ResultData$apiStatusResult changePwdResult = gson.fromJson(result,
					ResultData$apiStatusResult.class);
			// On success the host is cast to ModalActivityContainer and finished; a host of any
			// other type would throw a ClassCastException here.
			if (changePwdResult.iStatus == 0) {
				// 密码修改成功,退出界面
				
				commonUtil.showToast(R.string.toast_password_change_succ);
				((ModalActivityContainer) navigationInterface).finish();
				// The custom transition runs only on API 11 or later and only when
				// RootContainerActivity.removeActivityAnimation is false.
				if ((Build.VERSION.SDK_INT >= 11)
						&& (RootContainerActivity.removeActivityAnimation == false))
					getActivity().overridePendingTransition(
							R.anim.activity_in_anim,
							R.anim.activity_out_trans_anim);
			}
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		commonUtil.hideOrShowKeyBoard(BellaTixApplication.getInstance()
				.getContext(), false, rootView);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Repeats the title bar setup on every resume; each call sets the same sizes, texts and
		// listener, so repeating it is harmless.
		initTitleBar();
	}
	/**
	 * 提交新密码
	 */
	final void submitNewPassword() {
		commonUtil.hideOrShowKeyBoard(getActivity(), false, codeInput);
		// The progress bar appears before validation, so each rejected case below hides it before
		// returning.
		addprogressbar(rootView, R.id.changepwd_newpwd_layout_parentbg);
		HashMap<String, String> paramsMap = new HashMap<String, String>();
		String newPwd = DealUtils.getInstance().cleanString(passwordInput.getText().toString());
		String confirmNewPwd = DealUtils.getInstance().cleanString(confirmInput.getText().toString());
		// The emptiness check trims, but the length check does not: after cleaning, "abc12" (5
		// characters) is rejected as too short and "abc123" passes.
		if (newPwd != null && newPwd.trim().length() != 0) {
			if (newPwd.length() < 6) {
				// 密码长度过短
				commonUtil.showToast(R.string.toast_pwd_length_error);
				setProgressbarVisibility(false);
				return;
			}
		} else {
			// 新密码为空
			commonUtil.showToast(R.string.toast_content_new_password_not_null);
			setProgressbarVisibility(false);
			return;
		}
		if (confirmNewPwd != null	&& confirmNewPwd.trim().length() != 0) {
			// A mismatch clears only the confirm field, so the user keeps the new password and
			// retypes the confirmation.
			if (!confirmNewPwd.equals(newPwd)) {
				commonUtil.showToast(R.string.toast_pwd_confirm_error);
				confirmInput.setText(null);
				setProgressbarVisibility(false);
				return;
			}
		} else {
			// 确认新密码为空
			commonUtil.showToast(R.string.toast_content_confirm_new_password_not_null);
			setProgressbarVisibility(false);
			return;
		}
		String code = DealUtils.getInstance().cleanString(codeInput.getText().toString());
		if (code == null || code.length() == 0) {
			commonUtil.showToast(R.string.toast_code_is_null);
			setProgressbarVisibility(false);
			return;
		}
		// Rejects the submit only when neither contact value came from the first step; an empty
		// but non-null value passes.
		if(phone == null && email == null){
			commonUtil.showToast(R.string.toast_content_not_null);
			setProgressbarVisibility(false);
			return;
		}
		// HashMap allows null values, so an absent phone or email goes in as a null entry next to
		// the one that was used.
		paramsMap.put("phoneNumber", phone);
		paramsMap.put("password", newPwd);
		paramsMap.put("verificationCode", code);
		paramsMap.put("email", email);
		
		// The admin flag chooses both the request name and the posting method, matching the choice
		// made on the first screen.
		if(isAdmin){
			iWebUtil.restopostToServer("resto_changenewpassword", paramsMap, null, false, this);
		}else{
			iWebUtil.postToServer("changenewpassword", paramsMap, null, false, this);
		}
	}
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Releases the backgrounds set with commonUtil.setBackgroundBitmap in initViews: the root
		// layout and the submit button.
		commonUtil.recycleViewBitmap(rootView);
		commonUtil.recycleViewBitmap(submitButton);
		commonUtil.cleanup(rootView);
	}
}
