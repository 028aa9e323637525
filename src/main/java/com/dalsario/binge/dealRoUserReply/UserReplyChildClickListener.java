/*
 * Click handler for child rows. A dish view whose tag holds a dealMenuItem opens a MenuFood_main
 * screen for that item, pushed through the application's root activity rather than a toolbar.
 */
package com.dalsario.binge.dealRoUserReply;

import android.view.View;

import com.dalsario.binge.Container.epxfragment;
import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.R;
import com.dalsario.binge.RootContainerActivity;
import com.dalsario.binge.api_util.RestoContentData;
import com.dalsario.binge.dealMenuFood.MenuFood_main;
import com.dalsario.binge.util.DealUtils;

class UserReplyChildClickListener implements View.OnClickListener {
	final UserReplyChildAdapter.HoldView holder;


	UserReplyChildClickListener(UserReplyChildAdapter.HoldView holder) {
		this.holder = holder;
	}
	@Override
	public void onClick(View paramView) {
		// Views without a tag are ignored, and only userReply_child_dishView reacts in the switch
		// below.
		if (paramView.getTag() != null) {
			RestoContentData.dealMenuItem localdealMenuItem = (RestoContentData.dealMenuItem) paramView.getTag();
			switch (paramView.getId())
			{
			default:
				break;
			case R.id.userReply_child_dishView:
				// Drops rapid repeat taps so the same dish screen is not pushed twice.
				if(DealUtils.getInstance().isFastDoubleClick()){
					return;
				}
				epxfragment localepxfragment = new epxfragment();
				// The item's iId selects the dish, and the other arguments are -1 and null.
				localepxfragment.configureWithContent(MenuFood_main.newInstance(localepxfragment,localdealMenuItem.iId, -1, null,null));
				RootContainerActivity localRootContainerActivity = BellaTixApplication.getInstance().getRootActivity();
				localRootContainerActivity.pushNewContentFragment(false, localepxfragment);
				break;
			}
		}
	}
}
