/*
 * Shared click handler for user grid cells. A tap on a cell's avatar or name opens that user's
 * profile, and fast repeat taps are ignored.
 */
package com.dalsario.binge.restoMain;

import android.os.Bundle;
import android.view.View;

import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.R;
import com.dalsario.binge.api_util.ContentData$SubUser;
import com.dalsario.binge.util.DealUtils;

class UserGridClickListener implements android.view.View.OnClickListener {
	final RestoUserGridAdapter adapter;

	UserGridClickListener(RestoUserGridAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.thanks_foodie_layout:
		case R.id.thanks_foodie:
			// Both ids read the user from the tag keyed by thanks_foodie, so the avatar must carry
			// the user under that key as well. Untagged views do nothing.
			if (v.getTag(R.id.thanks_foodie) != null && !DealUtils.getInstance().isFastDoubleClick()) {
				Bundle args = new Bundle();
				ContentData$SubUser user = (ContentData$SubUser) v.getTag(R.id.thanks_foodie);
				args.putString("uid", new StringBuilder(String.valueOf(user.iUid)).toString());
				BellaTixApplication.getInstance().getRootActivity().pushToRightNewFragmentByName("userprofile", args);
			}
			break;
		default:
			break;
		}
	}

}
