/*
 * Gives the forgot-password text a pressed look while a finger is down or moving. On release it
 * opens an admin login screen inside a new container, which is pushed onto the root navigation.
 */
package com.dalsario.binge.login;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

import com.dalsario.binge.Container.epxfragment;
import com.dalsario.binge.R;
import com.dalsario.binge.api_util.commonUtil;

class EPXLoginRestoreTouchListener implements OnTouchListener {

	final EPXLoginFragment fragment;

	

	EPXLoginRestoreTouchListener(EPXLoginFragment reference) {

		this.fragment = reference;

	}

	

	@Override

	public boolean onTouch(View v, MotionEvent event) {

		// Returning true on the press keeps the later UP event coming to this listener.
		if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {

			commonUtil.setBackgroundBitmap(fragment.forgotText, R.drawable.epx_restore_on);

			return true;

		}

		// Any other action, including cancel, restores the idle image; only UP also logs the event
		// and navigates.
		commonUtil.setBackgroundBitmap(fragment.forgotText, R.drawable.epx_restore_off);

		if (event.getAction() == MotionEvent.ACTION_UP) {

			commonUtil.MobclickAgentSend("loginpage_restoLogin", null);

			epxfragment fragment1 = new epxfragment();

			fragment1.configureWithContent(AdminLoginFragment.newInstance(fragment1));

			fragment.toolbarConfig.getRoot().pushNewContentFragment(true,fragment1);
			
		}

		return true;

	}

}
