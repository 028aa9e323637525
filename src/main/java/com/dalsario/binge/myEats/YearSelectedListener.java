/*
 * Turns a year choice into a local broadcast and closes the picker. It sends an intent with action
 * "com.dalsario.binge.intentserviceMyeats.yearselect" and the key as "year", then finishes the
 * hosting activity. The cast requires that activity to be a ModalActivityContainer.
 */
package com.dalsario.binge.myEats;

import android.content.Intent;
import android.os.Build;
import android.support.v4.content.LocalBroadcastManager;

import com.dalsario.binge.Container.ModalActivityContainer;
import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.R;
import com.dalsario.binge.RootContainerActivity;

class YearSelectedListener implements YearSelectAdapter.expandYearInterface{

	final MyEats_Year_main fragment;
	YearSelectedListener(MyEats_Year_main fragment){
		this.fragment = fragment;
	}
	
	@Override
	public void dataChanged(String year) {
		
		Intent intent = new Intent();
		intent.setAction("com.dalsario.binge.intentserviceMyeats."+"yearselect");
		intent.putExtra("year", year);
		LocalBroadcastManager.getInstance(BellaTixApplication.getInstance().getContext()).sendBroadcast(intent);
		
		((ModalActivityContainer)fragment.getActivity()).finish();
		// The custom transition is skipped below Honeycomb and whenever
		// RootContainerActivity.removeActivityAnimation is set.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {  
			// 在进行Activity跳转时调用  
			if (!RootContainerActivity.removeActivityAnimation)
				fragment.getActivity().overridePendingTransition(R.anim.activity_open, R.anim.activity_close);  
			} 
	}
	
	
}
