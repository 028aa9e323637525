/*
 * Opens a user's profile when the avatar or the name in a user grid cell is tapped, passing the
 * uid of the user stored on the tapped view to the root activity's navigation.
 */
package com.dalsario.binge.cheese;

import android.os.Bundle;
import android.view.View;

import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.R;
import com.dalsario.binge.api_util.ContentData$SubUser;

class CheckUserGridClickListener implements View.OnClickListener {

	final CheckUserGridAdapter adapter;

	CheckUserGridClickListener(CheckUserGridAdapter likeUserGridAdapter) {
		this.adapter = likeUserGridAdapter;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.check_people_header_image:
		case R.id.check_people_header_name: {
			// Either view is read under the image view's id as the tag key; a view with no user
			// tag does nothing.
			if (v.getTag(R.id.check_people_header_image) != null) {
				ContentData$SubUser user = (ContentData$SubUser) v
						.getTag(R.id.check_people_header_image);
				Bundle args = new Bundle();
				args.putString("uid", user.iUid + "");
				BellaTixApplication.getInstance().getRootActivity()
						.pushToRightNewFragmentByName("userprofile", args);
			}
		}
			break;

		default:
			break;
		}
	}

}
