/*
 * Hides the soft keyboard on click by passing the owner's activity and root view to
 * commonUtil.hideOrShowKeyBoard with false.
 */
package com.dalsario.binge.post;

import android.view.View;

import com.dalsario.binge.api_util.commonUtil;

class PostFoodKeyboardHideListener implements View.OnClickListener {

	final post_food_main owner;

	PostFoodKeyboardHideListener(post_food_main owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		commonUtil.hideOrShowKeyBoard(owner.getActivity(), false,
				owner.rootView);
	}

}
