/*
 * Opens the profile of a user tapped in the liker grid. Only a tap on an avatar that carries a
 * user as its R.id.user_pic tag does anything. That user's uid is passed as a string to the root
 * activity's "userprofile" screen.
 */
package com.dalsario.binge.food;

import android.os.Bundle;
import android.view.View;

import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.R;
import com.dalsario.binge.api_util.ContentData$SubUser;

class UserProfileClickListener implements View.OnClickListener {
	final FoodFollowGridAdapter adapter;
	
	UserProfileClickListener(FoodFollowGridAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
        switch (v.getId()) {
        case R.id.user_pic:
            // An avatar with no tag is ignored, so the cast below only runs when a user is
            // attached.
            if (v.getTag(R.id.user_pic) != null) {
                Bundle args = new Bundle();
                ContentData$SubUser followUserInfo = (ContentData$SubUser) v.getTag(R.id.user_pic);
                args.putString("uid", followUserInfo.iUid + "");
                BellaTixApplication.getInstance().getRootActivity()
                    .pushToRightNewFragmentByName("userprofile", args);
            }

            break;

        default:
            break;
        }
	}

}
