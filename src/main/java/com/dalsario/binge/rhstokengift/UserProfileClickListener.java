/*
 * Click handler for a token row that opens the user profile screen, passing the row's Integer tag
 * as the uid string; untagged rows do nothing.
 */
package com.dalsario.binge.rhstokengift;

import android.os.Bundle;
import android.view.View;

import com.dalsario.binge.BellaTixApplication;

class UserProfileClickListener implements View.OnClickListener {
	final TokenListViewHolder holder;
	
	UserProfileClickListener(TokenListViewHolder holderObj){
		holder =holderObj;
	}
	
	@Override
	public void onClick(View v) {
		if (v.getTag() != null) {
			int uid = (Integer) v.getTag();
			Bundle bundle = new Bundle();
			bundle.putString("uid", uid+"");
			BellaTixApplication.getInstance().getRootActivity().pushToRightNewFragmentByName("userprofile", bundle);
		}
	}

}
