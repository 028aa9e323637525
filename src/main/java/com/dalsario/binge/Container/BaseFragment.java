/*
 * Base class for fragments that need the screen size, a web helper and a loading indicator.
 * onCreate copies the application's screen_w and screen_h and makes a webUtil whose expired-token
 * callback reaches the root activity; onResume makes a new one when none exists or checkWebUtil
 * returns true, and onDestroy cancels it. There are two indicators: a ProgressBar added into a
 * container the caller names, and a ProgressDialog that DialogKeyDismissListener reaches through
 * the package-visible field.
 */
package com.dalsario.binge.Container;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.R;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.api_util.webUtil;

public class BaseFragment extends Fragment {
	
	public int screen_w;
	public int screen_h;
	
	ProgressDialog progressDialog;
	private ProgressBar progressBar;
	public webUtil iWebUtil;
	
	
/**
 * The bar is created once per container and reused. The view found by fragment_id must be a RelativeLayout,
 * because the params are cast to RelativeLayout.LayoutParams.
 */
public void addprogressbar(View v,int fragment_id) {
		
		// The bar is reused only when it already sits in this container; otherwise a new bar is
		// made and the old one stays where it was.
		if (progressBar!=null && progressBar.getParent()==v.findViewById(fragment_id)) {
			progressBar.setVisibility(View.VISIBLE);
			
		} else{
									
			ViewGroup layout = (ViewGroup) v.findViewById(fragment_id);
			progressBar = new ProgressBar(getActivity());
			progressBar.setVisibility(View.VISIBLE);
			layout.addView(progressBar);
			progressBar.bringToFront();
			// addView gave the bar default params from its parent, so they can be read here; the
			// centering rule takes effect on the next layout pass.
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) progressBar.getLayoutParams();
			params.addRule(RelativeLayout.CENTER_IN_PARENT);
			
			
		}		

	}
	
protected void hideProgressDialog() {
		
		if(progressDialog != null){
			// hide, unlike the dismiss in onDestroy, keeps the dialog so showProgressDialog can
			// show it again.
			progressDialog.hide();
			
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		commonUtil.getMemoryInfo(getClass().getSimpleName());
		screen_w = BellaTixApplication.getInstance().screen_w;
		screen_h = BellaTixApplication.getInstance().screen_h;
		iWebUtil = new webUtil(new CreateTokenListener(this));	
	}



	@Override
	public void onDestroy() {
		if (iWebUtil != null) {
			iWebUtil.cancel();
		}
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
		super.onDestroy();
	}



	@Override
	public void onResume() {
		super.onResume();
		if (iWebUtil == null || iWebUtil.checkWebUtil()) {
			iWebUtil = new webUtil(new ResumeTokenListener(this));
		}
	}

	public void setProgressbarVisibility(boolean show){
		if (progressBar!=null) {
			if (show) {
				progressBar.setVisibility(View.VISIBLE);
			} else {
				progressBar.setVisibility(View.GONE);
			}
					
		}
		
	
	}

	
	protected void showProgressDialog(boolean iscancelable, boolean needToListenBackButtonDismiss) {
		// The dialog is built only once, so iscancelable takes effect on the first call alone; a
		// detached fragment gets no dialog.
		if (progressDialog == null) {
			// 这里使用自定义的dialog，减轻透底
			if (getActivity()==null){
				return;
			}
			progressDialog = new ProgressDialog(getActivity(), R.style.transparent_progress_dialog);
			
			progressDialog.setCancelable(iscancelable);
			progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		}
		if (needToListenBackButtonDismiss) {
			// When false, a key listener set by an earlier call stays in place.
			progressDialog.setOnKeyListener(new DialogKeyDismissListener(this));
		}
		
		progressDialog.show();
	}

}
