/*
 * Swaps the search close button's background between pressed and default images as a touch
 * progresses.
 */
package com.dalsario.binge.myEats;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import com.dalsario.binge.R;
import com.dalsario.binge.api_util.commonUtil;

class SearchButtonTouchListener implements View.OnTouchListener {

	final MyEats_main eatsMain;

	SearchButtonTouchListener(MyEats_main eats_main){
		eatsMain = eats_main;
	}


	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouch(View view, MotionEvent event) {
		// Down and move count as pressed; up, cancel and every other action restore the default
		// image.
		if(event.getAction() == MotionEvent.ACTION_DOWN ||event.getAction() == MotionEvent.ACTION_MOVE){
			commonUtil.setBackgroundBitmap(eatsMain.searchCloseButton,R.drawable.shopping_cart_edittext_delete_onpress);
		}else{
			commonUtil.setBackgroundBitmap(eatsMain.searchCloseButton,R.drawable.shopping_cart_edittext_delete_default);
		}
		// Returning false leaves the event unconsumed, so the view's normal click handling still
		// runs.
		return false;
	}

}
