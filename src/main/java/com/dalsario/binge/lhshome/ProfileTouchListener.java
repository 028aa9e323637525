/*
 * Touch handler for the home page's profile button. It shows a pressed image while touched and, on
 * release, opens the user profile in a new container fragment, using the home page's user
 * arguments.
 */
package com.dalsario.binge.lhshome;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import com.dalsario.binge.Container.epxfragment;
import com.dalsario.binge.R;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.userProfile.EPXUserProfileFragment;

class ProfileTouchListener implements View.OnTouchListener {
	
	final LHS_HomePage homePage;

	ProfileTouchListener(LHS_HomePage homePage) {
		this.homePage = homePage;
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Down and move show the pressed image; up and cancel restore the normal image, but only
		// up opens the profile.
		if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
			commonUtil.setBackgroundBitmap(v, R.drawable.menu_logo);
		} else {
			commonUtil.setBackgroundBitmap(v, R.drawable.profile);

			if (event.getAction() == MotionEvent.ACTION_UP) {
				epxfragment fragmentContainer = new epxfragment();
				EPXUserProfileFragment content = EPXUserProfileFragment
						.newInstance(fragmentContainer);

				fragmentContainer.configureWithContent(content);
				// The same homePage.userArgs bundle is handed to every new profile fragment.
				content.setArguments(homePage.userArgs);
				homePage.toolbarConfig.getRoot().pushNewContentFragment(true,
						fragmentContainer);
			}
		}
		// Returning true consumes the event, so this listener keeps receiving the move and up
		// events that follow a down.
		return true;
	}

}
