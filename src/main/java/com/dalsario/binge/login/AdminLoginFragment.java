/*
 * Shows an admin login form and, on a successful login, swaps the visible content for an AdminHome
 * screen. When the view is created, the phone field is prefilled from the "restologinStore"
 * preferences, and the toolbar and form views are sized against screen_w. A login attempt checks
 * both fields, saves the phone, shows the loading overlay and passes the credentials to
 * RestoSessionUtil's session with this fragment as the callback. The reply arrives in
 * userLoginFailWithError or userLoginSuccess, which hide the overlay again. The toolbar must be
 * set, through newInstance or by onCreate, before onCreateView runs, because initToolbar uses it
 * straight away.
 */
package com.dalsario.binge.login;
import com.dalsario.binge.api_util.sessionUtil;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalsario.binge.Container.BaseFragment;
import com.dalsario.binge.Container.ModalActivityContainer;
import com.dalsario.binge.Container.epxfragment;
import com.dalsario.binge.Container.toolbarConfigInterface;
import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.R;
import com.dalsario.binge.RootContainerActivity;
import com.dalsario.binge.api_util.ErrorUtil;
import com.dalsario.binge.api_util.RestoSessionUtil;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.api_util.sessionUtil.loginCallback;
import com.dalsario.binge.deal.AdminHome;
import com.dalsario.binge.util.DealUtils;
import com.dalsario.binge.util.Util_ui;

/**
 * The fragment is its own login callback, so replies from the session come back to this same
 * instance.
 */
public class AdminLoginFragment extends BaseFragment implements OnClickListener, sessionUtil.loginCallback {
	
	/**
	 * Kept only in a field, so after the fragment is recreated it is null until onCreate takes it
	 * from the parent fragment.
	 */
	toolbarConfigInterface toolbar; 
	View rootView;
	
	private ImageView logoImage;
	EditText phoneInput;
	EditText passwordInput;
	Button   loginButton;
	
	private View loadingView;
	
	/**
	 * One listener instance is shared by the root view and the loading overlay.
	 */
	private android.view.View.OnTouchListener touchListener = new AdminLoginTouchListener(this);
	
	/**
	 * Needs rootView already inflated; each size here is passed to Util_ui together with the
	 * current screen_w.
	 */
	private void initViews(){
		rootView.setBackgroundColor(0xfff0e5de);
		rootView.setOnTouchListener(touchListener);
		
		logoImage        = (ImageView) rootView.findViewById(R.id.loginLogo);
        TextView restoStaffLabel = (TextView) rootView.findViewById(R.id.restoSettingName);
        TextView binge    = (TextView) rootView.findViewById(R.id.bingeOps);
        TextView form_forgetpassword  = (TextView) rootView.findViewById(R.id.form_forgetpassword);
        
        phoneInput   = (EditText) rootView.findViewById(R.id.inputID);
        passwordInput = (EditText) rootView.findViewById(R.id.inputPassword);
        loginButton   = (Button) rootView.findViewById(R.id.loginButton);
        
        LinearLayout formlayout = (LinearLayout) rootView.findViewById(R.id.resto_formlayout);
        Util_ui.getInstance().adapterView(formlayout, screen_w, 215, 300);
        
        Util_ui.getInstance().adapterView(logoImage, screen_w, 205, 23);
        // The logo drawable is chosen by locale: the CN variant when localeIsCN is true, otherwise
        // the default logo.
        if(Util_ui.getInstance().localeIsCN())
        	commonUtil.setBackgroundBitmap(logoImage, R.drawable.loginnewop_logocn);
        else
        	commonUtil.setBackgroundBitmap(logoImage, R.drawable.loginnewop_logo);
        form_forgetpassword.setOnClickListener(this);
        

        Util_ui.getInstance().adapterLinearView(restoStaffLabel, screen_w, 215, 30);
        Util_ui.getInstance().adapterLinearView(binge, screen_w, 215, 30);
      
        restoStaffLabel.setTextColor(0xff7b7367);
        binge.setTextColor(0xff7b7367);
        
        form_forgetpassword.setTextColor(0xff534a40);
        Util_ui.getInstance().adapterLinearView(form_forgetpassword, screen_w, 215, 40);
        Util_ui.getInstance().adapterLinearView(phoneInput, screen_w, 215, 45);
        Util_ui.getInstance().adapterLinearView(passwordInput, screen_w, 215, 45);

        
        commonUtil.setBackgroundBitmap(loginButton, R.drawable.load_btn_isabled);
        loginButton.setOnTouchListener(new AdminLoginTouchHighlighter(this));
        
        Util_ui.getInstance().adapterLinearView(loginButton, screen_w, 65, 65);
        
        phoneInput.setBackgroundResource(R.drawable.binge_resto_search_normalbg);
        passwordInput.setBackgroundResource(R.drawable.binge_resto_search_normalbg);
        
        loginButton.setOnClickListener(new AdminLoginClickListener(this));
        
        // Computed once and applied to all six text views, so they share a single pixel size.
        int textViewFont = Util_ui.getInstance().getTextSizeWithPix(50, screen_w);
        
        restoStaffLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, textViewFont);
        binge.setTextSize(TypedValue.COMPLEX_UNIT_PX, textViewFont);
        form_forgetpassword.setTextSize(TypedValue.COMPLEX_UNIT_PX, textViewFont);
        loginButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, textViewFont);
        phoneInput.setTextSize(TypedValue.COMPLEX_UNIT_PX, textViewFont);
        passwordInput.setTextSize(TypedValue.COMPLEX_UNIT_PX, textViewFont);
        
	}
	
	private void initToolbar(){
		toolbar.setNavBackground(R.drawable.navi_bg);
		toolbar.setMiddleText(getString(R.string.histogram_restaurant));
		toolbar.setMidImageView(R.drawable.navi_veriticle_line);
		toolbar.getLeftButton().setBackgroundResource(R.drawable.nav_backbutton);
		toolbar.getLeftButton().setText(getString(R.string.back));
		toolbar.getLeftButton().setOnClickListener(new AdminLoginBackListener(this));
		
		// Integer division scales the right button's margin with the width, e.g. screen_w 1080
		// gives 3*1080/320 = 10 px.
		int leftRightMargin = 3 * screen_w / 320;
		Util_ui.getInstance().modifyViewMargin(
				toolbar.getRightButton(),
				-1,
				-1, leftRightMargin, -1);
		
		Util_ui.getInstance().adapterView(toolbar.getRightButton(), screen_w, 52, 30);
		
		toolbar.getRightButton().setBackgroundResource(R.drawable.nav_lable_bg2);
		toolbar.getRightButton().setText(getString(R.string.signup));
		toolbar.getRightButton().setOnClickListener(new AdminLoginSignupListener(this));
	}
	
	/**
	 * The toolbar is not placed in the arguments bundle, so it does not survive recreation;
	 * onCreate covers that case.
	 */
	public static AdminLoginFragment newInstance(toolbarConfigInterface toolbar){
		AdminLoginFragment fragment = new AdminLoginFragment();
		fragment.toolbar = toolbar;
		return fragment ;
		
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		
		// Casting a null parent yields null; a parent that does not implement
		// toolbarConfigInterface throws ClassCastException here.
		if(toolbar == null)
			toolbar = (toolbarConfigInterface) getParentFragment();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
		// The keyboard stays hidden on entry, and the window pans instead of resizing when it
		// opens.
		getActivity().getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | 
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		
		rootView = inflater.inflate(
                R.layout.login_form, container, false);
		
		loadingView = rootView.findViewById(R.id.include_display_loading);
		loadingView.setOnTouchListener(touchListener);
		
		// Both init methods run after inflation because initViews reads views from rootView.
		initToolbar();
		initViews();
		
		// The phone saved by the last login attempt is restored; with nothing saved the field gets
		// an empty string.
		SharedPreferences restoPreferences =  BellaTixApplication.getInstance().getContext()
				.getSharedPreferences("restologinStore", Context.MODE_PRIVATE);
		
		String phone_login = restoPreferences.getString("restologinPhone", "");
		phoneInput.setText(phone_login);
		
		phoneInput.setOnEditorActionListener(new AdminLoginNextFocusListener(this));
		
		passwordInput.setOnEditorActionListener(new AdminLoginSubmitListener(this));
		
		return rootView;
	}
	
	@Override 
	public void onClick(View view){
		// Only the forgot-password text registers this listener, so any other id does nothing.
		switch(view.getId()){
			case R.id.form_forgetpassword:
				//go to admin forgetpassword page
				commonUtil.MobclickAgentSend("resto_Loginpage_forgetpassword", null);
				Intent intent = new Intent(BellaTixApplication.getInstance().getContext(),ModalActivityContainer.class);
                // The modal container receives the target fragment as a class name, and its
                // "argument" bundle carries admin = true.
                intent.putExtra("contentFragment", "com.dalsario.binge.login.ChangePwd_Getcode");
                Bundle bundle = new Bundle();
                bundle.putBoolean("admin", true);
                intent.putExtra("argument", bundle);
                startActivity(intent);
                // The slide transition is applied only on API 11 and above, and only when the
                // global removeActivityAnimation flag is off.
                if(Build.VERSION.SDK_INT >= 11 && !RootContainerActivity.removeActivityAnimation)
                	getActivity().overridePendingTransition(R.anim.slide_in_top, R.anim.slide_out_bottom );
                
				break ;
		}
	}
	

	@Override
	public void onDestroyView(){
		super.onDestroyView();
		// Hides the keyboard through commonUtil, then hands the button, phone field and root view
		// to its cleanup helpers.
		commonUtil.hideOrShowKeyBoard(getActivity(), false,phoneInput);
		commonUtil.recycleViewBitmap(loginButton);
		commonUtil.recycleViewBitmap(phoneInput);
 
        commonUtil.cleanup(rootView);
	}
	
	/**
	 * The button is made unclickable first so repeated taps cannot send a second request; each
	 * early return makes it clickable again.
	 */
	protected void toLoginUser() {
		loginButton.setClickable(false);
		commonUtil.hideOrShowKeyBoard(BellaTixApplication.getInstance().getContext(),false, passwordInput);
		
		// A field that is empty after cleanString shows a toast and stops here without calling the
		// session.
		String phone = DealUtils.getInstance().cleanString(
				phoneInput.getText().toString());

		if (phone.length() == 0) {
			loginButton.setClickable(true);
			commonUtil.showToast(R.string.input_tips_phonenumber);
			return;
		}

		String passwordString = DealUtils.getInstance().cleanString(
				passwordInput.getText().toString());

		if (passwordString.length() == 0) {
			loginButton.setClickable(true);
			commonUtil.showToast(R.string.tips_admin_password);

			return;
		}
		
		// The overlay is shown before the request and hidden again in both callbacks.
		loadingView.setVisibility(View.VISIBLE);
		addprogressbar(rootView, R.id.include_display_loading);

		// The phone is written with a synchronous commit before login, so it is prefilled next
		// time even if the login fails.
		SharedPreferences restoPreferences = BellaTixApplication.getInstance().getContext()
				.getSharedPreferences("restologinStore", Context.MODE_PRIVATE);
		
		Editor restoEditor = restoPreferences.edit();
		restoEditor.putString("restologinPhone", phone);
		restoEditor.commit();
		
		// The button stays unclickable until one of the callbacks below restores it.
		RestoSessionUtil.getSession().login(phone, passwordString,this);
		
	}
	
	/**
	 * Hides the loading state, makes the button clickable again and shows a dialog built from type
	 * and msg.
	 */
	@Override
	public void userLoginFailWithError(int type, int error, String msg) {
		
		setProgressbarVisibility(false);
		loadingView.setVisibility(View.GONE);
		
		loginButton.setClickable(true);
		ErrorUtil.showErrorDialog(type, msg);
	}
	
	/**
	 * On true, the login content is popped and an AdminHome view is wrapped in a new epxfragment;
	 * the root is then popped to an index and the fragment is pushed into the left container. On
	 * false, the button is re-enabled and the offline toast is shown.
	 */
	@Override
	public void userLoginSuccess(boolean isSuccess) {
		setProgressbarVisibility(false);
		loadingView.setVisibility(View.GONE);
		if (isSuccess) {
			toolbar.getRoot().popContentFragment();
			
			epxfragment fragment = new epxfragment();
			
			AdminHome contentView = AdminHome
					.initView(fragment);
			fragment.configureWithContent(contentView);
			
			toolbar.getRoot().popToIndextFragment(true);
			
			toolbar.getRoot().getLeftContainer().pushNewContentFragmentNotAddtoback(fragment);
			
		} else {
			
			loginButton.setClickable(true);
			commonUtil.showToast(R.string.offline);
		}
	}
}
