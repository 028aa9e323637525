/*
 * Shows a message screen after admin registration, with a back button in the toolbar. The text
 * comes from the "resulehint" argument and is sized and placed relative to screen_w. As in the
 * login form, the toolbar comes from getInstance or, if that is null, from the parent fragment in
 * onCreate.
 */
package com.dalsario.binge.login;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalsario.binge.Container.BaseFragment;
import com.dalsario.binge.Container.toolbarConfigInterface;
import com.dalsario.binge.R;
import com.dalsario.binge.util.Util_ui;

public class AdminRegisterFinishHint extends BaseFragment {
	
	private toolbarConfigInterface toolbar;
	private View rootView;
	/**
	 * Stays empty when the fragment has no arguments bundle.
	 */
	private String hintText = "";
	 
	
	private void initToolbar(){
		toolbar.setNavBackground(R.drawable.navi_bg);
		toolbar.setMiddleText(getString(R.string.titlelable));
		toolbar.setMidImageView(R.drawable.navi_veriticle_line);
		
		toolbar.getLeftButton().setBackgroundResource(R.drawable.nav_backbutton);
		toolbar.getLeftButton().setText(getString(R.string.back));
		toolbar.getLeftButton().setOnClickListener(new AdminRegisterHintCloseListener(this));
		
	}
	
	public static AdminRegisterFinishHint getInstance(toolbarConfigInterface toolbar){
		AdminRegisterFinishHint fragment = new AdminRegisterFinishHint();
		fragment.toolbar = toolbar;
		return fragment;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (toolbar == null)
			toolbar = (toolbarConfigInterface) getParentFragment();
		if(getArguments() != null)
			hintText = getArguments().getString("resulehint");
	}
	
	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Inflated with a null parent, which is why the InflateParams lint warning is suppressed.
		rootView = inflater.inflate(R.layout.admin_register_hint_finished,
				null);
		initToolbar();
		
		TextView hintLabel = (TextView) rootView.findViewById(R.id.hint_result);
		hintLabel.setText(hintText);
		// The top margin scales with width, e.g. screen_w 720 gives 110*720/320 = 247 px.
		Util_ui.getInstance().modifyViewMargin(hintLabel, -1, 110 * screen_w / 320, -1, -1);
		
		int textViewFont = Util_ui.getInstance().getTextSizeWithPix(50, screen_w);
		hintLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, textViewFont);
		hintLabel.setTextColor(Color.BLACK);
		// The horizontal padding on each side scales the same way, e.g. screen_w 720 gives
		// 20*720/320 = 45 px.
		hintLabel.setPadding(20 * screen_w / 320, 0, 20 * screen_w / 320, 0);
		
		return rootView;
	}
}
