/*
 * Shows the confirmation after a phone-number change. The new number arrives as the "phoneNum"
 * argument, is read in onCreate and is shown in bold by initViews. onCreateView finds the toolbar
 * layout and sets the background, then calls initToolbar before initViews. The OK button and the
 * toolbar's back button each get their own click listener, and onDestroyView releases the button
 * and desk bitmaps.
 */
package com.dalsario.binge.set;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalsario.binge.Container.newepxfragment;
import com.dalsario.binge.R;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.util.Util_ui;

public class ChangeSuccessPage extends newepxfragment {

	private View rootView;
	private RelativeLayout toolbarLayout;
	/**
	 * Stays empty only when no arguments were set; otherwise it takes whatever getString returns
	 * for "phoneNum", which is null if the key is absent.
	 */
	private String phoneNum ="";
	private void initViews(){
		
		TextView messageTitle = (TextView)rootView.findViewById(R.id.key_text1);
		TextView message = (TextView)rootView.findViewById(R.id.key_text2);
		
		ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) message.getLayoutParams();
		// The top margin scales with width by integer division: screen_w 480 gives 25*480/320 =
		// 37.
		params.topMargin = 25*screen_w/320;
		message.setLayoutParams(params);
		
		TextView phoneTV = (TextView)rootView.findViewById(R.id.key_phone);
		phoneTV.setText(phoneNum);
		phoneTV.setTypeface(null, Typeface.BOLD);
		
		Button okButton = (Button)rootView.findViewById(R.id.ok_btn);
		commonUtil.setBackgroundBitmap(okButton,R.drawable.normal_button_4x1);
		Util_ui.getInstance().adapterLinearView(okButton, screen_w, 75,75);
		// The OK button gets a touch listener here and its click listener at the end of this
		// method.
		okButton.setOnTouchListener(new ChangeSuccessTouchListener(this));

		
		int text_size = Util_ui.getInstance().getTextSizeWithPix(60, screen_w);
		messageTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX,text_size);
		message.setTextSize(TypedValue.COMPLEX_UNIT_PX,text_size);
		okButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,text_size);
		// The phone number uses a larger text size than the labels and the button.
		int text_size2 = Util_ui.getInstance().getTextSizeWithPix(85, screen_w);
		phoneTV.setTextSize(TypedValue.COMPLEX_UNIT_PX,text_size2);
		
		okButton.setOnClickListener(new ChangeSuccessLogoutClickListener(this));

	}
	
	private void initToolbar(){

		setToolbar(toolbarLayout);
		setNavBackground(R.drawable.nav_bg);
		setMiddleText(getString(R.string.verify_mobile_number));

		getMiddleText().setTextColor(Color.WHITE);
		Util_ui.getInstance().adapterView(getMiddleText(), screen_w, 180, -1);


		getLeftButton().setText(R.string.setting_back);
		getLeftButton().setTextColor(Color.WHITE);
		getLeftButton().setBackgroundResource(R.drawable.nav_backbutton_red);
		// The back button uses ChangeSuccessLoginClickListener rather than a plain back action.
		getLeftButton().setOnClickListener(new ChangeSuccessLoginClickListener(this));
	}
	public static ChangeSuccessPage newInstance(String aPhone) {
		ChangeSuccessPage changeSuccessFragment = new ChangeSuccessPage();
		Bundle args = new Bundle();
		args.putString("phoneNum",aPhone);
		changeSuccessFragment.setArguments(args);

		return changeSuccessFragment;
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if(getArguments() != null)
		{
			phoneNum = getArguments().getString("phoneNum");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_change_mobile_success, container, false);
		// toolbarLayout must be found before initToolbar passes it to setToolbar.
		toolbarLayout = (RelativeLayout)rootView.findViewById(R.id.success_page_toolbar_relativeLayout);
		commonUtil.setBackgroundBitmap(rootView,R.drawable.setting_bg);
		initToolbar();
		initViews();
		
		
		return rootView;
	}
	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
		// rootView is still reachable after super.onDestroyView, so the bitmaps of the button and
		// the desk view can be released here.
		commonUtil.recycleViewBitmap(rootView.findViewById(R.id.ok_btn));
		commonUtil.recycleViewBitmap(rootView.findViewById(R.id.change_success_desk));

	}
}
