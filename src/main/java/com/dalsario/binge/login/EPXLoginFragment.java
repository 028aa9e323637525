/*
 * Shows the phone-and-password login screen and sizes its views against the screen width. It hands
 * a checked phone and password to the session login call, with this fragment as the callback.
 * onCreateView inflates the layout, runs setupViews, sizes the two extra login buttons by locale,
 * pre-fills the last saved phone and wires listeners, while onResume restyles the shared toolbar.
 * toLoginUser disables the login button and shows a dark progress layer until
 * userLoginFailWithError or userLoginSuccess answers, and success replaces the content with a home
 * fragment. The local broadcast receiver registered in setupViews is unregistered in
 * onDestroyView, so the two must stay paired.
 */
package com.dalsario.binge.login;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.ViewGroup.MarginLayoutParams;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import com.dalsario.binge.Container.BaseFragment;
import com.dalsario.binge.Container.epxfragment;
import com.dalsario.binge.Container.toolbarConfigInterface;
import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.R;
import com.dalsario.binge.api_util.ErrorUtil;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.api_util.sessionUtil;
import com.dalsario.binge.api_util.sessionUtil.loginCallback;
import com.dalsario.binge.dealRoUserReply.UserRoSysn;
import com.dalsario.binge.lhshome.LHS_HomePage;
import com.dalsario.binge.sharetoken.StoreSharedPreferUtil;
import com.dalsario.binge.thirdpartylibrary.AutoResizeTextView;
import com.dalsario.binge.util.DealUtils;
import com.dalsario.binge.util.Util_ui;
import com.dalsario.commonlibrary.basicsUtil.LogUtils;

public class EPXLoginFragment extends BaseFragment implements loginCallback{
	
	private View progressLayer;
	private Button loginButton,signupButton;
	private EditText phoneEditText;
	EditText passwordEditText;
	/**
	 * Phone read from the "loginStore" preferences when the view is created; toLoginUser compares
	 * the typed phone against it.
	 */
	private String savedPhone;
	String logTag = EPXLoginFragment.class.getSimpleName();
    /**
     * Set by newInstance, or taken from the parent fragment in onCreate when the fragment was
     * created another way.
     */
    toolbarConfigInterface toolbarConfig;
    View rootView;
    /**
     * Only read and cleared in onResume; while true, the next resume marks the user as logged in
     * and swaps the content for the home page.
     */
    boolean pendingHomeNavigation = false;
    AutoResizeTextView forgotText;
    
    /**
     * One receiver per fragment instance, registered in setupViews and unregistered in
     * onDestroyView.
     */
    private BroadcastReceiver otherwayReceiver = new EPXLoginRefreshReceiver(this);
    
    private OnClickListener clickListener = new EPXLoginClickListener(this);
    
    /**
     * Shared by the progress layer, the password label and the root view.
     */
    @SuppressLint("ClickableViewAccessibility")
	private OnTouchListener touchListener = new EPXLoginTouchListener(this);
    
    /**
     * UI
     */
    @SuppressLint("ClickableViewAccessibility")
	private void setupViews() {
    	
    	// Needs rootView already inflated; adapterView sizes each view from a design size on a
    	// 320-wide base scaled to screen_w.
    	commonUtil.setBackgroundBitmap(rootView, R.drawable.login_bg);
    	
    	/** insert layout */
		View ourLayout = rootView.findViewById(R.id.insert_ourlayout);
        commonUtil.setBackgroundBitmap(ourLayout, R.drawable.insert_layout_bg);
        Util_ui.getInstance().adapterView(ourLayout, screen_w, 320, 368);
		
        /** login button */
        loginButton = (Button)rootView.findViewById(R.id.login_button);
        Util_ui.getInstance().adapterView(loginButton, screen_w, 178, 32);
        commonUtil.setBackgroundBitmap(loginButton, R.drawable.user_login_bg);
        
        /** edit text (phone&password) */
        phoneEditText = (EditText) rootView.findViewById(R.id.phone_edittext);
		passwordEditText = (EditText) rootView.findViewById(R.id.password_edittext);
		
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.dalsario.binge.loginOtherway");
		// Registered on the application context's LocalBroadcastManager for the
		// "com.dalsario.binge.loginOtherway" action; because this runs on each onCreateView, the
		// unregister in onDestroyView keeps registrations from piling up.
		LocalBroadcastManager.getInstance(BellaTixApplication.getInstance().getContext()).registerReceiver(otherwayReceiver, intentFilter);
		
		AutoResizeTextView phoneTextView = (AutoResizeTextView) rootView.findViewById(R.id.phone_textview);
		AutoResizeTextView passwordTextView = (AutoResizeTextView) rootView.findViewById(R.id.password_textview);
		Util_ui.getInstance().adapterView(phoneTextView, screen_w, 200, 20);
		Util_ui.getInstance().adapterView(passwordTextView, screen_w, 200, 20);
		
		signupButton = (Button) rootView.findViewById(R.id.signup);
		Util_ui.getInstance().adapterView(signupButton, screen_w, 130, 28);
		signupButton.setOnClickListener(clickListener);
		rootView.findViewById(R.id.loginpage_forgetpassword).setOnClickListener(clickListener);
		
        forgotText = (AutoResizeTextView) rootView.findViewById(R.id.forgot_text);
        Util_ui.getInstance().adapterView(forgotText, screen_w, 95, 27);
        commonUtil.setBackgroundBitmap(forgotText, R.drawable.login_forget_button);
        
		Util_ui.getInstance().adapterView(phoneEditText, screen_w, 200, 126);
		commonUtil.setBackgroundBitmap(phoneEditText, R.drawable.user_et_bg);
		// Multiplying before dividing keeps integer precision; on a 480 px screen the side padding
		// is 5*480/320 = 7 and the bottom padding 88*480/320 = 132.
		phoneEditText.setPadding(screen_w*5/320, 0, screen_w*5/320, screen_w*88/320);
		
		Util_ui.getInstance().adapterView(passwordEditText, screen_w, 200, 58);
		commonUtil.setBackgroundBitmap(passwordEditText, R.drawable.user_pw_bg);
		passwordEditText.setPadding(screen_w*5/320, 0, screen_w*5/320, screen_w*20/320);
		
		// Note, support modify margin self in different resolution
		Util_ui.getInstance().modifyViewMargin(phoneEditText, -1, screen_w*5/320, -1, -1);
		// Only the second margin argument gets a scaled value here, and every other position gets
		// -1.
		Util_ui.getInstance().modifyViewMargin(passwordEditText, -1, screen_w*5/320, -1, -1);
		Util_ui.getInstance().modifyViewMargin(passwordTextView, -1, screen_w*50/320, -1, -1);
		Util_ui.getInstance().modifyViewMargin(signupButton, -1, screen_w*48/320, -1, -1);
		Util_ui.getInstance().modifyViewMargin(forgotText, -1, screen_w*48/320, -1, -1);
		Util_ui.getInstance().modifyViewMargin(loginButton, -1, screen_w*15/320, -1, -1);
		
		passwordTextView.setOnTouchListener(touchListener);
		
		// One pixel size from design size 50 and screen width, applied to all seven text views so
		// they match.
		int textSize = Util_ui.getInstance().getTextSizeWithPix(50, screen_w);
		loginButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		phoneEditText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		passwordEditText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		phoneTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		passwordTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		signupButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		forgotText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }
    
    /***
     * Note, toolbar
     */
    private void setupToolbar() {
    	// Note, nav background
    	toolbarConfig.setNavBackground(R.drawable.navibar);
    	
    	// Note, logo title image
    	toolbarConfig.setMiddleText(getResources().getString(R.string.app_name));   
        // The middle image is sized to 180x28 on the 320 base after it is set.
        toolbarConfig.setMidImageView(R.drawable.login_logo_title);
        Util_ui.getInstance().adapterView(toolbarConfig.getMiddleImageView(), screen_w, 180, 28);
    	
    	// Note, nav buttons
        Button rightButton = toolbarConfig.getRightButton();
        Util_ui.getInstance().adapterView(rightButton, screen_w, 41, 46); // 41,46
        // Text set to a single space rather than left as is.
        rightButton.setText(" ");
        
        Button leftButton = toolbarConfig.getLeftButton();
        // Resource id 0 removes the left button's background.
        leftButton.setBackgroundResource(0);
        leftButton.setText(" ");
        
        toolbarConfig.setToolbarToggleUseravar();
    }
    
    /**
     * The toolbar interface is kept in a field, not in the arguments, so a fragment re-created by
     * the system has it null and relies on the fallback in onCreate.
     */
    public static EPXLoginFragment newInstance(toolbarConfigInterface toolbarConfig){
    	EPXLoginFragment fragment = new EPXLoginFragment();
    	fragment.toolbarConfig = toolbarConfig;
    	return fragment;
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) { 
        super.onCreate(savedInstanceState);            
        // The parent fragment must implement toolbarConfigInterface, or this cast throws
        // ClassCastException.
        if (toolbarConfig == null){
        	toolbarConfig = (toolbarConfigInterface) getParentFragment();	
        }
    }
	
	@SuppressLint("ClickableViewAccessibility")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		LogUtils.i(logTag, "onCreateView");
																						
		// Sets ADJUST_PAN on the host activity's window, so the setting stays on that window after
		// this fragment leaves.
		getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
			
		rootView = inflater.inflate(R.layout.epx_login, container, false);
		
		progressLayer = rootView.findViewById(R.id.progress_layer_dark);
		progressLayer.setOnTouchListener(touchListener);
	
		// setupViews assigns phoneEditText, loginButton and forgotText, which the steps below use.
		setupViews();
				
		 /** weico&qq */
		View superLayout = rootView.findViewById(R.id.insert_superparent_layout);
        commonUtil.setBackgroundBitmap(superLayout, R.drawable.insert_superlayout_bg);
        Util_ui.getInstance().adapterView(superLayout, screen_w, 320, 86);

        Button weico = (Button) rootView.findViewById(R.id.weicologin);
        // The layout params object is changed in place with setMargins below, without a later
        // setLayoutParams call.
        MarginLayoutParams weicoLayoutParams = (MarginLayoutParams)weico.getLayoutParams();
        weico.setOnClickListener(clickListener);
        superLayout.setOnClickListener(clickListener);
        
        Button qq = (Button) rootView.findViewById(R.id.qqlogin);
        MarginLayoutParams qqLayoutParams = (MarginLayoutParams)qq.getLayoutParams();
            
        // Note, support english or chinese
        if (Util_ui.getInstance().localeIsCN()) {
            
            // Chinese locale uses its own drawables and a 55x25 qq button; the other branch uses
            // 80x29. On a 480 px screen the qq top margin is 78*480/320 = 117 here and 76*480/320
            // = 114 there.
            commonUtil.setBackgroundBitmap(weico, R.drawable.weico_normal);

            commonUtil.setBackgroundBitmap(qq, R.drawable.qq_normal);
            
            Util_ui.getInstance().adapterView(weico, screen_w, 90, 30);
            Util_ui.getInstance().adapterView(qq,  screen_w, 55, 25); // 55,25
            
            weicoLayoutParams.setMargins(weicoLayoutParams.leftMargin, 8*screen_w/320, weicoLayoutParams.rightMargin, weicoLayoutParams.bottomMargin);
        
            qqLayoutParams.setMargins(qqLayoutParams.leftMargin, 78*screen_w/320, qqLayoutParams.rightMargin, 19*screen_w/320);
            
        } else {
        	
        	commonUtil.setBackgroundBitmap(weico, R.drawable.weico_english);

            commonUtil.setBackgroundBitmap(qq, R.drawable.qq_english);
            
            Util_ui.getInstance().adapterView(weico, screen_w, 90, 30);
            Util_ui.getInstance().adapterView(qq,  screen_w, 80, 29);
            
            weicoLayoutParams.setMargins(weicoLayoutParams.leftMargin, 9*screen_w/320, weicoLayoutParams.rightMargin, weicoLayoutParams.bottomMargin);
        
            qqLayoutParams.setMargins(qqLayoutParams.leftMargin, 76*screen_w/320, qqLayoutParams.rightMargin, 19*screen_w/320);
        	
        }

        // Default "" means a first launch shows an empty field, and savedPhone is never null when
        // toLoginUser compares against it.
        savedPhone = BellaTixApplication.getInstance().getContext().getSharedPreferences("loginStore", Context.MODE_PRIVATE).getString("loginPhone", "");
        phoneEditText.setText(savedPhone);
		
        loginButton.setOnClickListener(clickListener);
        
        // Note, pass to focus
        phoneEditText.setOnEditorActionListener(new EPXLoginFocusEditorAction(this));
    
        passwordEditText.setOnEditorActionListener(new EPXLoginSubmitEditorAction(this));
        
        // forgotText gets its own touch listener in addition to the background and sizing from
        // setupViews.
        forgotText.setOnTouchListener(new EPXLoginRestoreTouchListener(this));
        
        rootView.setOnTouchListener(touchListener);
        
		return rootView;
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Cancels any request held in the base class's iWebUtil when the fragment is destroyed.
		if (iWebUtil != null) {
			iWebUtil.cancel();
		}
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		
	    // Looked up again from rootView, which is still set after super.onDestroyView, so that the
	    // bitmaps set through setBackgroundBitmap can be recycled.
	    View weicologinRootView = rootView.findViewById(R.id.insert_ourlayout);
	    View superlayoutRootView = rootView.findViewById(R.id.insert_superparent_layout);
	    Button loginbuttonRootView = (Button) rootView.findViewById(R.id.login_button);
	    
	 // Special
        commonUtil.recycleViewBitmap(rootView.findViewById(R.id.weicologin));
        commonUtil.recycleViewBitmap(rootView.findViewById(R.id.qqlogin));
        
    // Phone&password
        commonUtil.recycleViewBitmap(rootView.findViewById(R.id.phone_edittext));
        commonUtil.recycleViewBitmap(rootView.findViewById(R.id.password_edittext));
        
    // All
        commonUtil.recycleViewBitmap(superlayoutRootView);
        commonUtil.recycleViewBitmap(weicologinRootView);
        commonUtil.recycleViewBitmap(loginbuttonRootView);
        // Children are recycled before rootView itself, and cleanup runs last over the whole tree.
        commonUtil.recycleViewBitmap(rootView);
        
        commonUtil.cleanup(rootView);
	    
        // Pairs with the registration in setupViews.
        LocalBroadcastManager.getInstance(BellaTixApplication.getInstance().getContext()).unregisterReceiver(otherwayReceiver);
	}
	
	@Override
	public void onPause() {
		super.onPause();
		
		// Hides the soft keyboard on pause, using rootView as the anchor view.
		commonUtil.hideOrShowKeyBoard(BellaTixApplication.getInstance().getContext(), false, rootView);
	}
	
	@Override
	public void onResume() {
		super.onResume();
        LogUtils.i(logTag, "onResume");
		
		// The toolbar is configured on every resume, not once in onCreateView.
		setupToolbar();
        
        if (pendingHomeNavigation){
            BellaTixApplication.getInstance().getRootActivity().isUserLogin = true;
            epxfragment indexFragment = new epxfragment();
            indexFragment.configureWithContent(LHS_HomePage.initView(indexFragment));
            
            pendingHomeNavigation = false;
            // Pops back to the index fragment, then pushes the home page without a back-stack
            // entry, the same sequence userLoginSuccess uses.
            toolbarConfig.getRoot().popToIndextFragment(true);
            toolbarConfig.getRoot().getLeftContainer().pushNewContentFragmentNotAddtoback(indexFragment);
        }
	}
	
	/**
     * Normal login 
     */
    protected void toLoginUser() {
		
		// Disabled first so repeated taps can't start a second login; each early return below
		// makes it clickable again, and the request path leaves that to the callbacks.
		loginButton.setClickable(false);
		
		commonUtil.hideOrShowKeyBoard(BellaTixApplication.getInstance().getContext(), false, passwordEditText);
	
		// The check runs on the cleaned text, so input that cleanString empties counts as missing
		// and gets the phone_null toast with no request.
		String phone = DealUtils.getInstance().cleanString(phoneEditText.getText().toString());
	
		if(phone.length() == 0){
			
            commonUtil.showToast(R.string.phone_null);
            loginButton.setClickable(true);
		
		} else {
		
			String password = DealUtils.getInstance().cleanString(passwordEditText.getText().toString());
			
			if (password.length() == 0){
				
				commonUtil.showToast(R.string.password_null);
				loginButton.setClickable(true);
			
			} else {
				
			    progressLayer.setVisibility(View.VISIBLE);
				
				// Case-insensitive comparison with the phone loaded at view creation; a different
				// phone clears the history record preferences before logging in.
				if (!phone.equalsIgnoreCase(savedPhone))
				    StoreSharedPreferUtil.clearHistoryRecordPrefer();
	            
	            addprogressbar(rootView, R.id.progress_layer_dark);
	        
	        // Note, save phone first
	            Context context = BellaTixApplication.getInstance().getContext();
	            SharedPreferences sharePre = context.getSharedPreferences("loginStore", Context.MODE_PRIVATE);
	            Editor editor = sharePre.edit();
	            
	            editor.putString("loginPhone", phone);
	            // commit writes synchronously, and the phone is stored before the result is known,
	            // so it is pre-filled next time even after a failed login.
	            editor.commit();
	        
	            // This fragment receives the result through userLoginSuccess or
	            // userLoginFailWithError.
	            sessionUtil.getSession().login(phone, password, this);
			}	
		}	
	}
    
    /**
     * When failed
     */
    @Override
    public void userLoginFailWithError(int error, int errorDetail, String errorMessage) {
        // Undoes what toLoginUser set up; the dialog gets the error code and message, and
        // errorDetail is not shown.
        setProgressbarVisibility(false);
        progressLayer.setVisibility(View.GONE);
        loginButton.setClickable(true);
        ErrorUtil.showErrorDialog(error, errorMessage);
    }


    /**
     * When success
     */
    @Override
    public void userLoginSuccess(boolean isSuccess) {
    
        // The progress views are hidden in both branches, but the login button is re-enabled only
        // when isSuccess is false.
        progressLayer.setVisibility(View.GONE);
        
        setProgressbarVisibility(false);
        
        if (isSuccess){
           
            // Note, boolean value, call web for Rosysn request
            boolean needCallWebForRoSyn = UserRoSysn.getInstance().getUserRoSysnCurrentRoActive() == -1 ? true : false;
            // Note, call back end rosyn
            if (needCallWebForRoSyn) {
                // The sync request runs only when getUserRoSysnCurrentRoActive returns -1.
                UserRoSysn.getInstance().callWebUtiRo();
            }
        
            epxfragment indexFragment = new epxfragment();
            indexFragment.configureWithContent(LHS_HomePage.initView(indexFragment));
            toolbarConfig.getRoot().popToIndextFragment(true);
            toolbarConfig.getRoot().getLeftContainer().pushNewContentFragmentNotAddtoback(indexFragment);
        
        } else { 

            loginButton.setClickable(true);
            commonUtil.showToast(R.string.login_success_session_fail);
        }

    }
}
