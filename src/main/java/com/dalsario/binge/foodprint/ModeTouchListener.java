/*
 * Handles touches on three buttons of the foodprint fragment. On press or move, the map and list
 * buttons show pressed images. On release they set fragment.viewMode to 1 (map) or 0 (list) and
 * call setMapViewData. Releasing the locate button opens FoodPrint_detail inside a new
 * epxfragment, pushed onto the root container.
 */
package com.dalsario.binge.foodprint;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import com.dalsario.binge.Container.epxfragment;
import com.dalsario.binge.R;
import com.dalsario.binge.api_util.commonUtil;

class ModeTouchListener implements View.OnTouchListener {

	final FoodPrinrFragment fragment;

	ModeTouchListener(FoodPrinrFragment fragment) {
		this.fragment = fragment;
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Dispatch depends on the view id, so one instance can serve all three buttons.
		switch (v.getId()) {
		// 切换地图模式按钮
		case R.id.mapButton:
			if (event.getAction() == MotionEvent.ACTION_DOWN
					|| event.getAction() == MotionEvent.ACTION_MOVE) {
				commonUtil.setBackgroundBitmap(fragment.mapButton,
						R.drawable.map_icon_d);
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				// 1: map mode
				fragment.viewMode = 1;
				fragment.setMapViewData();
			}
			break;
		// 切换资料模式按钮
		case R.id.listButton:
			if (event.getAction() == MotionEvent.ACTION_DOWN
					|| event.getAction() == MotionEvent.ACTION_MOVE) {
				commonUtil.setBackgroundBitmap(fragment.listButton,
						R.drawable.stars_icon_n);
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				commonUtil.MobclickAgentSend("foodprintpage_listmode", null);
				// 0: list mode
				fragment.viewMode = 0;
				fragment.setMapViewData();
			}
			break;
		// No pressed image is set for this button; only the release matters.
		case R.id.locateButton:
			if (event.getAction() == MotionEvent.ACTION_UP) {
				commonUtil.MobclickAgentSend("foodprintpage_honormode", null);
				// The new container serves as the detail fragment's toolbar config.
				epxfragment container = new epxfragment();

				container.configureWithContent(FoodPrint_detail
						.getInstance(container, fragment.naviTitle,
								fragment.jsonResponse, fragment.isUser));
				// The first argument to pushNewContentFragment is the inverse of isUser.
				if (fragment.isUser) {
					fragment.toolbarConfig.getRoot()
							.pushNewContentFragment(false, container);
				} else {
					fragment.toolbarConfig.getRoot()
							.pushNewContentFragment(true, container);
				}

			}
			break;
		default:
			break;
		}
		// Returning false leaves the event to the view's own touch handling.
		return false;
	}

}
