/*
 * A registration step screen that receives the phone number, verification code and countdown flag
 * through an argument bundle built by initArgument. onCreateView scales the layout to the screen
 * width, sets up the title bar, and refills the fields and avatar from a saved draft.
 * onDestroyView saves them again unless registration finished. The fragment is the web callback: a
 * successful "completeregistration" reply clears the draft, then either opens the countdown page
 * or saves the phone number and broadcasts a login notice, and in both cases finishes the
 * activity. onPause cancels pending web requests.
 */
package com.dalsario.binge.login;
import com.dalsario.binge.api_util.webUtil;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Html;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalsario.binge.Container.BaseFragment;
import com.dalsario.binge.Container.ModalActivityContainer;
import com.dalsario.binge.Container.epxfragment;
import com.dalsario.binge.Container.newContainerNavigationInterface;
import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.R;
import com.dalsario.binge.RootContainerActivity;
import com.dalsario.binge.api_util.ErrorUtil;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.api_util.sessionUtil;
import com.dalsario.binge.api_util.webUtil.webUtilCallback;
import com.dalsario.binge.lhshome.LHS_HomePage;
import com.dalsario.binge.sharetoken.StoreSharedPreferUtil;
import com.dalsario.binge.thirdpartylibrary.AutoResizeTextView;
import com.dalsario.binge.util.AllCapTransformationMethod;
import com.dalsario.binge.util.DealUtils;
import com.dalsario.binge.util.LoadPicUtil;
import com.dalsario.binge.util.Util_ui;
import com.dalsario.commonlibrary.basicsUtil.LogUtils;

import java.util.HashMap;

/**
 * Second registration step, which collects username, email, password, invite code and avatar. The
 * entered values other than the password are saved to SharedPreferences whenever the view is
 * destroyed before registration completes, and restored when the view is created again.
 */
public class RegisterPersonDetailFragment extends BaseFragment implements webUtil.webUtilCallback{
	private String TAG = RegisterPersonDetailFragment.class.getSimpleName().toString();
    /**
     * These three are filled only from the argument bundle in onCreate; without arguments they
     * stay null and false.
     */
    String phoneNumber;
    String verificationCode;
    /**
     * Chooses the route taken after a successful registration in didFinishLoading.
     */
    private boolean isCountdown;
    
	View rootView;
	private ImageView avatarView;
	/**
	 * Local image file path, where an empty string means no avatar chosen. It is set from the
	 * saved draft or from the picker result, and saved back in onDestroyView.
	 */
	String avatarPath;
    EditText usernameField;
    EditText emailField;
    EditText passwordField;
    EditText inviteCodeField;
    private Button submitButton;
    /**
     * Set only after the server confirms registration, so that onDestroyView does not rewrite the
     * draft that was just cleared.
     */
    private boolean registrationComplete=false;
	
	/**
	 * One listener instance serves both the avatar frame and the submit button.
	 */
	private View.OnClickListener clickListener = new RegisterPersonDetailClickListener(this);
    /**
     * Set by newInstance, or taken from the hosting activity in onCreate when the fragment was
     * created another way. The cast fails if the activity does not implement the interface.
     */
    newContainerNavigationInterface navigation;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if(null == navigation){ navigation = (newContainerNavigationInterface)getActivity();}
		
		// 取出参数
		if (getArguments() != null) {
			// Keys must match those written by initArgument.
			phoneNumber  = getArguments().getString("phoneStr");
			verificationCode  = getArguments().getString("verifiNumStr");
			isCountdown = getArguments().getBoolean("iIsCountdown");
		}
		
        LogUtils.i(TAG,"iPhoneNumber======="+phoneNumber);
        // Logs only whether a code is present, never the code itself.
        LogUtils.i(TAG,"iVerificationCode======="+(verificationCode != null ? "***" : null));
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Keeps the keyboard hidden on entry and pans the window instead of resizing it when the
		// keyboard opens.
		getActivity().getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN |
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		
		rootView = inflater.inflate(R.layout.register_person_detail_view, container, false);
		
		commonUtil.setBackgroundBitmapRepeat(rootView, R.drawable.login_page_bg);
		setupViews();
		
		// Title bar
		RelativeLayout rl = (RelativeLayout) rootView.findViewById(R.id.fragment_register_person_detail_title_bar);
		setupTitleBar(rl);
		
		// Restores the draft saved by onDestroyView; each missing key defaults to an empty string,
		// so setText never receives null.
		SharedPreferences preferences = BellaTixApplication.getInstance().getContext().getSharedPreferences(StoreSharedPreferUtil.registerPreferKey, Context.MODE_PRIVATE);
		String userName = preferences.getString("haveWriteUserName", "");
		String password = preferences.getString("haveWritePwd", "");
		String email = preferences.getString("haveWriteEmail", "");
		String otherCode = preferences.getString("haveWriteOtherCode","");
		// Because the default is "", avatarPath is non-null here and the isEmpty test below can
		// run safely.
		avatarPath = preferences.getString("avarPath", "");
		
		usernameField.setText(userName);
		passwordField.setText(password);
		emailField.setText(email);
		inviteCodeField.setText(otherCode);
		
		if (!avatarPath.isEmpty()) {
			// Glide-style loading of the local file, sized to a quarter of the screen width: on a
			// 720-pixel screen, 720/4 = 180 pixels square.
			LoadPicUtil.loadByUrl(this, "file://" + avatarPath).override(screen_w / 4, screen_w / 4).into(avatarView);
			SharedPreferences.Editor editor = preferences.edit();
			// The saved path is removed right after use, so it is restored only once unless
			// onDestroyView stores it again.
			editor.remove("avarPath");
			editor.commit();
		}else {
			LoadPicUtil.loadByResourceId(this).load(R.drawable.register_picture).override(screen_w / 4, screen_w / 4).into(avatarView);
		}
        
		View contentView = rootView.findViewById(R.id.register_person_detail_content);;
		contentView.setOnTouchListener(new RootTouchListener(this));
		
		return rootView;
	}
	
	private void setupViews() {
		// Integer scaling from a 320-unit design width; on a 720-pixel screen, 720*10/320 = 22,
		// after truncating 22.5.
		int OFFSET = screen_w * 10 / 320;
		
		View headImageParent = rootView.findViewById(R.id.fragment_register_person_detail_head_image_parent);
		commonUtil.setBackgroundBitmap(headImageParent,R.drawable.user_photo_bg);
		
		Util_ui.getInstance().adapterView(headImageParent, screen_w, 136, 136);
		headImageParent.setPadding(OFFSET,OFFSET,OFFSET,OFFSET);
		// Only one margin gets a scaled value, for example 720*15/320 = 33 pixels.
		Util_ui.getInstance().modifyViewMargin(headImageParent, -1, screen_w*15/320, -1, -1);
		headImageParent.setOnClickListener(clickListener);
		
		avatarView=(ImageView)rootView.findViewById(R.id.register_view_avatar);
		TextView headTitleText = (TextView)rootView.findViewById(R.id.register_view_avatar_title);
		headTitleText.setMinHeight(26*screen_w/320);
		Util_ui.getInstance().modifyViewMargin(headTitleText,-1, -1, -1, 5*screen_w/320);
		
		
		submitButton = (Button)rootView.findViewById(R.id.register_submit);
		Util_ui.getInstance().adapterView(submitButton, screen_w, 175, 55);
		submitButton.setBackgroundResource(R.drawable.registerdetail_btn_bg);
		submitButton.setOnClickListener(clickListener);
		Util_ui.getInstance().modifyViewMargin(submitButton, -1, screen_w*20/320, -1, -1);
		
		ImageView inputView = (ImageView)rootView.findViewById(R.id.fragment_register_person_detail_input_view);
		// Only the height, 50 design units, is passed a real value; the width argument is -1.
		Util_ui.getInstance().adapterView(inputView, screen_w, -1, 50);
		
		usernameField = (EditText)rootView.findViewById(R.id.register_username);
		emailField= (EditText)rootView.findViewById(R.id.register_useremail);
		passwordField = (EditText)rootView.findViewById(R.id.register_password);
		inviteCodeField = (EditText)rootView.findViewById(R.id.register_invite_code);

		Util_ui.getInstance().adapterView(usernameField, screen_w, 230, 35);
		Util_ui.getInstance().adapterView(passwordField, screen_w, 230, 35);
		Util_ui.getInstance().adapterView(emailField, screen_w, 230, 35);
		Util_ui.getInstance().adapterView(inviteCodeField, screen_w, 230, 35);
		inviteCodeField.setTypeface(null,Typeface.BOLD);
		// A TransformationMethod changes only how the text is displayed, so getText() in
		// onDestroyView still returns the letters as typed.
		inviteCodeField.setTransformationMethod(new AllCapTransformationMethod());
		
		TextView usernameTips = (TextView)rootView.findViewById(R.id.register_usernametip);
		AutoResizeTextView usernameTips1 = (AutoResizeTextView)rootView.findViewById(R.id.register_usernametip1);
		TextView usernameTips2 = (TextView)rootView.findViewById(R.id.register_usernametip2);
		TextView emailTips = (TextView)rootView.findViewById(R.id.register_usermailtip);
		TextView inviteCodeTips = (TextView)rootView.findViewById(R.id.register_invite_code_tip);
		
		// The strings go through Html.fromHtml, so their resources may contain markup.
		usernameTips.setText(Html.fromHtml(getResources().getString(R.string.register_usernametips)));
		inviteCodeTips.setText(Html.fromHtml(getResources().getString(R.string.register_Invitetips)));
		Util_ui.getInstance().adapterView(usernameTips, screen_w, 250, 25);
		Util_ui.getInstance().adapterView(usernameTips1, screen_w, 250, -1);
		Util_ui.getInstance().adapterView(inviteCodeTips, screen_w, 250, -1);
		Util_ui.getInstance().adapterView(usernameTips2, screen_w, 260, -1);
		Util_ui.getInstance().adapterView(emailTips, screen_w, 260, -1);
		Util_ui.getInstance().modifyViewMargin(usernameTips, -1, 15*screen_w/320, -1, -1);
		Util_ui.getInstance().modifyViewMargin(inviteCodeTips, -1, 15*screen_w/320, -1, 5*screen_w/320);
		Util_ui.getInstance().modifyViewMargin(usernameTips2, -1, 15*screen_w/320, -1, 5*screen_w/320);
		Util_ui.getInstance().modifyViewMargin(emailTips, -1, 15*screen_w/320, -1, 5*screen_w/320);
		
		usernameTips.setShadowLayer(1, 1, 1, Color.WHITE);
		usernameTips1.setShadowLayer(1, 1, 1, Color.WHITE);
		inviteCodeTips.setShadowLayer(1, 1, 1, Color.WHITE);
		usernameTips2.setShadowLayer(1, 1, 1, Color.WHITE);
		emailTips.setShadowLayer(1, 1, 1, Color.WHITE);
		
		// Three font sizes, from design sizes 50, 45 and 38, are converted to pixels for this
		// screen width.
		int txtSize = Util_ui.getInstance().getTextSizeWithPix(50, screen_w);
		int txtSize1 = Util_ui.getInstance().getTextSizeWithPix(45, screen_w);
		int txtSize2 = Util_ui.getInstance().getTextSizeWithPix(38, screen_w);
		usernameTips.setTextSize(TypedValue.COMPLEX_UNIT_PX, txtSize);
		usernameTips1.setTextSize(TypedValue.COMPLEX_UNIT_PX, txtSize2);
		inviteCodeTips.setTextSize(TypedValue.COMPLEX_UNIT_PX, txtSize);
		usernameTips2.setTextSize(TypedValue.COMPLEX_UNIT_PX, txtSize);
		emailTips.setTextSize(TypedValue.COMPLEX_UNIT_PX, txtSize);
		usernameField.setTextSize(TypedValue.COMPLEX_UNIT_PX, txtSize);
		emailField.setTextSize(TypedValue.COMPLEX_UNIT_PX, txtSize);
		passwordField.setTextSize(TypedValue.COMPLEX_UNIT_PX, txtSize);
		inviteCodeField.setTextSize(TypedValue.COMPLEX_UNIT_PX, txtSize);
		headTitleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, txtSize1);
		submitButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, txtSize);
		
		// Caps the username at 20 characters.
		Util_ui.getInstance().setTextMaxLength(usernameField, 20);
	}
	
	/**
	 * Uses rootView's window token, so it only works while the view exists.
	 */
	final void hideSoftInput()
    {
         ((InputMethodManager)BellaTixApplication.getInstance().getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.rootView.getWindowToken(), 0);
    }
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The field values are read before the cleanup calls below tear down the view tree. Email
		// is only trimmed, while the other fields go through cleanString.
		String userName = usernameField.getText().toString();
		userName = DealUtils.getInstance().cleanString(userName);
		String password = passwordField.getText().toString();
		password = DealUtils.getInstance().cleanString(password);
		String email = emailField.getText().toString().trim();
		String otherCode = inviteCodeField.getText().toString();
		otherCode = DealUtils.getInstance().cleanString(otherCode);
		if (!registrationComplete) {
			StoreSharedPreferUtil.storeRegisterAvarPrefer(avatarPath);
			// The password argument is always "", so a typed password never survives in the draft.
			StoreSharedPreferUtil.storeRegisterPrefer(userName, "", email, otherCode);
		}
		
		// Bitmap backgrounds are recycled on every view destruction, whether or not registration
		// finished.
		commonUtil.recycleViewBitmap(rootView.findViewById(R.id.fragment_register_person_detail_head_image_parent));
		commonUtil.recycleViewBitmap(rootView);
		commonUtil.cleanup(rootView); 
	}
	
	/**
	 * Builds the bundle that onCreate reads, using the same three keys.
	 */
	static public Bundle initArgument(boolean iIsCountdown, String iPhoneNumber,String iVerificationCode){
		Bundle arugment = new Bundle();
		arugment.putBoolean("iIsCountdown",iIsCountdown);
		arugment.putString("phoneStr", iPhoneNumber);
	    arugment.putString("verifiNumStr", iVerificationCode);
		return arugment;
	}
	 /**
	  * Sets no arguments; the caller must attach initArgument's bundle with setArguments, or the
	  * phone number and code remain null.
	  */
	 static public RegisterPersonDetailFragment newInstance(newContainerNavigationInterface navigation) {
		 RegisterPersonDetailFragment fragment = new RegisterPersonDetailFragment();
		 fragment.navigation = navigation;
		 return fragment;
	 }
	 
	/**
	 * Re-enables submit so the user can try again, and reports only the generic error code to
	 * analytics before showing the error dialog.
	 */
	@Override
	public void didFailWithError(String iSelector,int iErrorCode,int Detail_ErrorCode, String iText) {
		submitButton.setClickable(true);

		HashMap<String, String> map = new HashMap<>();
		map.put("error", iErrorCode+"");
		commonUtil.MobclickAgentSend("loginpage_signup_fail", map);
		
		setProgressbarVisibility(false);
		LogUtils.d(TAG,"genericErrorCode="+iErrorCode + " detailErrorCode="+ Detail_ErrorCode);
        ErrorUtil.showErrorDialog(iErrorCode, iText);
	}
	
	/**
	 * Progress updates are ignored.
	 */
	@Override
    public void didProgress(int iIndex, int iTip) {
    }

	@Override
	public void didFinishLoading(String iSelector, String strData) {
		 // The progress bar is hidden for every selector, but only "completeregistration" is acted
		 // on below.
		 setProgressbarVisibility(false);
	        if( iSelector.equals("completeregistration"))
	        {
	            LogUtils.i(TAG,"______completeregistration_____"+strData);
	            // When the session rejects the reply, nothing further happens and the user stays
	            // on this screen.
	            if(sessionUtil.getSession().handleRegisterByNumber(strData))
	            {

	            	commonUtil.MobclickAgentSend("loginpage_signup_complete", null);
					
	                // The flag is set before the draft is cleared and the activity finished, so
	                // that the onDestroyView which follows does not save the fields again.
	                registrationComplete=true;
	                StoreSharedPreferUtil.clearRegisterPrefe();
	                if(isCountdown)
	                {
	                	  Intent intent = new Intent();
			              
						  intent.setClass(getActivity(), ModalActivityContainer.class);
						  // The content page is named by a class-name string that the modal
						  // container receives as an extra.
						  intent.putExtra("contentFragment", "com.dalsario.binge.loginCountdown.CountDownIndextPage");
						  startActivity(intent);
	                }
	                else{
	                	  SharedPreferences history = BellaTixApplication.getInstance().getContext().getSharedPreferences("loginStore", Context.MODE_PRIVATE);
	  					
	                      SharedPreferences mySharePreferences = history; 
	                      
	                      //实例化SharedPreferences.Editor对象（第二步） 
	                      SharedPreferences.Editor editor = mySharePreferences.edit(); 
	                      
	                      //用putString的方法保存数据 
	                      editor.putString("loginPhone", phoneNumber);
	                      
	                      //提交当前数据 
	                      editor.commit();
						  epxfragment epx = new epxfragment();
						  epx.configureWithContent(LHS_HomePage.initView(epx));
						 BellaTixApplication.getInstance().getRootActivity().toggleHomeButton();
						 
						 // Local broadcast with otherWay=true, delivered only inside this app
						 // process.
						 Intent intentOrderFragment = new Intent("com.dalsario.binge.loginOtherway");
						 intentOrderFragment.putExtra("otherWay", true);
						 LocalBroadcastManager.getInstance(BellaTixApplication.getInstance().getContext()).sendBroadcast(intentOrderFragment);
						 
					}
	                // Both branches end by finishing the hosting activity. The custom transition
	                // is applied only on API 11 and later, and only when animations are not
	                // globally disabled.
	                getActivity().finish();
	                if(Build.VERSION.SDK_INT >= 11) {
		                if (RootContainerActivity.removeActivityAnimation == false) {
		                	getActivity().overridePendingTransition(R.anim.inner_translate_show_anim, R.anim.current_translate_close);
		                }
	                }
	            }
	        }
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results without data, or with a request code other than 323, are ignored.
		if (data != null) {
	            if (requestCode == 323) {
	            	String getImagePath = data.getStringExtra("setpic");
	            	if (getImagePath != null) {
	            		// Storing the path here lets onDestroyView save it into the draft.
	            		avatarPath = getImagePath;
	            		LoadPicUtil.loadByUrl(this, "file://" + getImagePath).override(screen_w / 4, screen_w / 4).into(avatarView);
					}
	            }
	        }
	}
	
	//-------- Title Bar --------
    private void setupTitleBar(RelativeLayout titleBar){
   	 RelativeLayout.LayoutParams vLp = (RelativeLayout.LayoutParams) titleBar.getLayoutParams();
   	 // Title bar height is 44 design units, for example 720*44/320 = 99 pixels.
   	 vLp.height = screen_w * 44 / 320;
   	 titleBar.setLayoutParams(vLp);
   	 
   	 Button buttonLefst  = (Button)titleBar.findViewById(R.id.generic_title_bar_button_left);
		Button buttonRight = (Button) titleBar.findViewById(R.id.generic_title_bar_button_right);
		int textSize = Util_ui.getInstance().getTextSizeWithPix(43, screen_w);
		buttonLefst.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		// Only the back button stays visible; the title text is blanked and the second image shows
		// the logo.
		buttonRight.setVisibility(View.GONE);
		TextView title = (TextView)titleBar.findViewById(R.id.generic_title_bar_title);
		ImageView sp1 = (ImageView)titleBar.findViewById(R.id.generic_title_bar_sp1);
		ImageView sp2 = (ImageView) titleBar.findViewById(R.id.generic_title_bar_sp2);
		sp1.setBackgroundResource(R.drawable.common_ui_line_bg);
		sp2.setBackgroundResource(R.drawable.binge_logo);
		title.setText("");

		Util_ui.getInstance().adapterView(sp2, screen_w,64, 35);
		// Left margin of 3 design units, for example 720*3/320 = 6 pixels.
		int pad = 3 * screen_w / 320;
		Util_ui.getInstance().modifyViewMargin(buttonLefst, pad, -1, -1, -1);
		buttonLefst.setText(R.string.BACK);
		buttonLefst.setBackgroundResource(R.drawable.common_title_back_bg);
		Util_ui.getInstance().adapterView(buttonLefst, screen_w, 50, 30);
		// Back handling is delegated to a separate listener class that receives this fragment.
		buttonLefst.setOnClickListener(new RegisterPersonDetailBackClickListener(this));
		buttonLefst.setTextColor(Color.WHITE);
   }
    
    @Override
    public void onPause() {
    	super.onPause();
    	// Cancels the fragment's web request every time it pauses, including a registration
    	// submission still in flight.
    	iWebUtil.cancel();
    }
}
