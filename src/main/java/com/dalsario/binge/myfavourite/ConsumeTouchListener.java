package com.dalsario.binge.myfavourite;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

class ConsumeTouchListener implements OnTouchListener {// 消耗 touch 事件
	
	final Myfavourite_main fragment;
	ConsumeTouchListener(Myfavourite_main fragment) {
		this.fragment = fragment;
	}
	/**
	 * Every event is claimed, so views underneath never receive touches.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return true; // this is to consume the    touch event
	}
}
