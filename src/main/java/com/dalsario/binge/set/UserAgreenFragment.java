/*
 * Shows the user agreement in a WebView under a toolbar whose only visible button is a right-hand
 * done button. The page loaded depends on the root activity's isRestoLogin flag.
 */
package com.dalsario.binge.set;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.dalsario.binge.Container.newepxfragment;
import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.R;

public class UserAgreenFragment extends newepxfragment 
{
	private void setupToolbar(){
		setMidImageView(0);
		setNavBackground(R.drawable.nav_bg);
		getMiddleText().setTextColor(Color.parseColor("#FFFFFF"));
		
		// With the left button hidden, the done button's UserAgreementBackClickListener is the
		// only toolbar exit.
		getLeftButton().setVisibility(View.GONE);
		getRightButton().setText(getString(R.string.setting_done));
		getRightButton().setBackgroundResource(R.drawable.btn_done_blue_selector);
		setMiddleText(getString(R.string.creat_user_agreen));
		// A zero-radius shadow layer removes the middle text's shadow.
		getMiddleText().setShadowLayer(0f,0f, 0f,Color.parseColor("#00000000"));
		
		getRightButton().setOnClickListener(new UserAgreementBackClickListener(this));
	}
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// screen_w is copied from the application object in onCreate, before any view is built.
		screen_w=BellaTixApplication.getInstance().screen_w;

	}
	@SuppressLint("NewApi")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) 
	{
		View rootView = inflater.inflate(R.layout.userargreefragment, container, false);
		// setToolbar must come before setupToolbar, which styles the toolbar's buttons.
		setToolbar((RelativeLayout)rootView.findViewById(R.id.habit_page_toolbar_RlAnot));
		setupToolbar();
		WebView WVatt= (WebView)rootView.findViewById(R.id.userargree_WV);
		// The merchant terms load when isRestoLogin is set, the user terms otherwise.
		if (BellaTixApplication.getInstance().getRootActivity().isRestoLogin) {
			WVatt.loadUrl("http://terms.example/tc/merchant.htm");
		}else{
		WVatt.loadUrl("http://terms.example/tc/user.htm");
		}
		return rootView;
	}

}
