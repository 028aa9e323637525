/*
 * Fragment that shows the current phone number from the activity's intent extras and asks for a
 * password before the number is changed. onCreateView inflates the layout, binds and scales the
 * views, then finds and configures the toolbar, and wires the submit button and root touch
 * handlers. As a web callback, it hides the progress bar on each failure or "checkpwdmatch"
 * result. On status 0 it pushes ChangePhoneNewNumberPage through the activity's navigation
 * interface. Sizes and margins scale from a 320-pixel-wide baseline using screen_w.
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
import android.widget.Button;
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
import com.dalsario.binge.util.Util_ui;
import com.dalsario.commonlibrary.basicsUtil.LogUtils;
import com.google.gson.Gson;

public class ChangePhoneGetPWPage extends newepxfragment implements webUtilCallback {

	private String logTag = ChangePhoneGetPWPage.class.getSimpleName().toString();
	private RelativeLayout toolbarLayout;
	/**
	 * This is the inflated layout root. bindViews looks up submitButton through it, so it must be
	 * assigned before bindViews runs.
	 */
	View rootView;
	
	/**
	 * The password field. It is emptied and focused on each resume, and the soft keyboard is
	 * hidden from it on destroy.
	 */
	EditText inputField;
	private Button submitButton;
	
	/**
	 * Configures the toolbar. toolbarLayout must already be assigned, because it
	 * goes to setToolbar.
	 */
	private void setupToolbar() {
		setToolbar(toolbarLayout);
		setNavBackground(R.drawable.nav_back);
		setMiddleText(getString(R.string.verify_user_str));
		getLeftButton().setText(R.string.back);
		getLeftButton().setBackgroundResource(R.drawable.back_bk);
		Util_ui.getInstance().adapterView(getLeftButton(), screen_w, 50, 30);
		getMiddleText().setTextColor(Color.WHITE);
		Util_ui.getInstance().adapterView(getMiddleText(), screen_w, 180, ViewGroup.LayoutParams.MATCH_PARENT);
		getLeftButton().setOnClickListener(new ChangePhoneGetPWBackClickListener(this));
	}
	
	
	@SuppressLint("ClickableViewAccessibility")
	private void bindViews(View v) {
		TextView pleasetext = (TextView) v.findViewById(R.id.changemobilepage_pls);
		Util_ui.getInstance().adapterView(pleasetext, screen_w, 280, ViewGroup.LayoutParams.MATCH_PARENT);
		TextView toText = (TextView) v.findViewById(R.id.changemobilepage_to);
		// The "changephone" extra supplies the number displayed in changephone below.
		Bundle bundle = getActivity().getIntent().getExtras();
		
		TextView changephone = (TextView) v.findViewById(R.id.changemobilepage_phone);	
		changephone.setText(bundle.getString("changephone"));
		
		TextView inputPw = (TextView) v.findViewById(R.id.changemobilepage_inputpw);
		Util_ui.getInstance().adapterView(inputPw, screen_w, 285, 25);
		
		inputField = (EditText) v.findViewById(R.id.changemobilepage_inputpw_edit);
		 // The minimum height scales as 30 of every 320 pixels of width. For example, a screen_w
		 // of 480 gives 30*480/320 = 45 px.
		 inputField.setMinHeight(screen_w*30/320);
		Util_ui.getInstance().adapterView(inputField, screen_w, 200, ViewGroup.LayoutParams.MATCH_PARENT);
		inputField.setOnEditorActionListener(new PasswordEditorActionListener(this));
		
		// Each pixel value is multiplied before dividing by 320, so integer division truncates
		// only once. For example, 15*480/320 = 22 after truncating 22.5.
		Util_ui.getInstance().modifyViewMargin(pleasetext, -1, 30*screen_w/320, -1, -1);
		Util_ui.getInstance().modifyViewMargin(toText, -1, 15*screen_w/320, -1, -1);
		Util_ui.getInstance().modifyViewMargin(inputPw, -1, 15*screen_w/320, -1, -1);
		Util_ui.getInstance().modifyViewMargin(inputField, -1, 10*screen_w/320, -1, 38*screen_w/320);
		
		
		// This is found through rootView rather than v. onCreateView passes rootView in as v, so
		// both refer to the same tree.
		submitButton = (Button) rootView.findViewById(R.id.changemobilepage_inputpw_submitbutton);
		commonUtil.setBackgroundBitmap(submitButton, R.drawable.button_bk);
		Util_ui.getInstance().adapterView(submitButton, screen_w, 75, 75);
		// Only the touch listener is set here. onCreateView adds the click listener after the
		// toolbar is set up.
		submitButton.setOnTouchListener(new ChangePhoneGetPWTouchListener(this));
		
	    // Labels, field and button share one size derived from 55. The phone number alone is bold
	    // and sized from 85.
	    int altsize = Util_ui.getInstance().getTextSizeWithPix(55, screen_w);
		inputPw.setTextSize(TypedValue.COMPLEX_UNIT_PX,altsize);
		pleasetext.setTextSize(TypedValue.COMPLEX_UNIT_PX,altsize);
		toText.setTextSize(TypedValue.COMPLEX_UNIT_PX,altsize);
		submitButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, altsize);
		inputField.setTextSize(TypedValue.COMPLEX_UNIT_PX, altsize);
		changephone.setTypeface(null,Typeface.BOLD);
		changephone.setTextSize(TypedValue.COMPLEX_UNIT_PX, Util_ui.getInstance().getTextSizeWithPix(85, screen_w));
	}
	
	
	
	
	@Override
	public void didFailWithError(String aOp,
			int genericErrorCode, int detailErrorCode, String aErrString) {
		// The progress bar is hidden before the error is reported, so a failed call never leaves
		// it showing.
		setProgressbarVisibility(false);
		LogUtils.d(logTag, "genericErrorCode =" +genericErrorCode +" detailErrorCode=" +
				detailErrorCode);
		// A generic code of -500001 shows only a toast. Every other code goes to the error dialog
		// with the server's message.
		if (genericErrorCode == -500001)
			commonUtil.showToast(R.string.check_network);
		else 
		ErrorUtil.showErrorDialog(genericErrorCode, aErrString);
		
	}

	@Override
	public void didFinishLoading(String aOp, String aJSONString) {
		LogUtils.i(logTag, "aJSONString____" +aJSONString);
		LogUtils.i(logTag, "aOp____" +aOp);
		// Only "checkpwdmatch" responses are acted on. Other ops are just logged.
		if (aOp.equals("checkpwdmatch")) {
			setProgressbarVisibility(false);
			Gson gson = new Gson();
			ResultData$getVeriCodeResult aVeriCode = gson.fromJson(aJSONString, ResultData$getVeriCodeResult.class);
			// Status 0 moves on to the new-number page. Any other status leaves this page in place
			// with the progress bar hidden and no message.
			if (aVeriCode.iStatus == 0) {
				((newContainerNavigationInterface) getActivity()).pushNewContentFragment(new ChangePhoneNewNumberPage());
			} 
		}
	}

	@Override
	public void didProgress(int bytesWritten, int totalSize) {
		
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the fragment returns the view and the container adds it.
		rootView = inflater.inflate(R.layout.change_number_get_pw, container, false);
		commonUtil.setBackgroundBitmap(rootView, R.drawable.background);
		bindViews(rootView);
		// This must be found before setupToolbar, which passes it to setToolbar.
		toolbarLayout = (RelativeLayout) rootView.findViewById(R.id.toolbar_wp);
		setupToolbar();
		
		// The submit button now carries both the touch listener from bindViews and this click
		// listener.
		submitButton.setOnClickListener(new CheckPasswordClickListener(this));

		rootView.setOnTouchListener(new ChangePhoneGetPWRootTouchListener(this));
		
		return rootView;
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// The keyboard is hidden only when the field was bound, so a destroy without a created
		// view skips it.
		if (inputField != null)
			commonUtil.hideOrShowKeyBoard(getActivity(), false, inputField);
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		commonUtil.hideOrShowKeyBoard(getActivity(), false, inputField);
		// Bitmaps are released from the toolbar, the view root, the button and the root. cleanup
		// runs last because the other lookups go through rootView.
		commonUtil.recycleViewBitmap(rootView.findViewById(R.id.toolbar_wp));
		commonUtil.recycleViewBitmap(rootView.findViewById(R.id.rl_changemobilepage_viewroot));
		commonUtil.recycleViewBitmap(submitButton);
		commonUtil.recycleViewBitmap(rootView);
		commonUtil.cleanup(rootView);
	}
	
	@Override
	public void onResume() {
		super.onResume();

		// The field is made focusable and takes focus on every resume, so typing can begin at
		// once.
		inputField.setFocusable(true);
		inputField.setFocusableInTouchMode(true);
		inputField.requestFocus();
		inputField.requestFocusFromTouch();
		
		// The text is cleared on each resume, including a return from the next page, so an earlier
		// entry is never shown again.
		inputField.setText("");
	}

}
