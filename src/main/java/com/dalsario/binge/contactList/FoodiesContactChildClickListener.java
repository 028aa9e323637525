/*
 * Handles clicks on a row's button, using the contact stored in the button's tag when the row was
 * bound; a click with no tag does nothing.
 */
package com.dalsario.binge.contactList;

import android.view.View;

import com.dalsario.binge.R;
import com.dalsario.binge.api_util.ContentData$registUserInfo;
import com.dalsario.binge.api_util.commonUtil;

class FoodiesContactChildClickListener implements View.OnClickListener {

	final FoodiesContactChildHolder holder;
	
	FoodiesContactChildClickListener(FoodiesContactChildHolder holder) {
		this.holder = holder;
	}
	
	public void onClick(View v) {
		if (v.getTag() != null) {
			ContactManage$UserInfo info = (ContactManage$UserInfo) v.getTag();
			ContentData$registUserInfo registInfo = info.getIsRegistInfo();
			// Unregistered contacts and share mode get an SMS invitation, registered ones can be followed
			if (holder.adapter.isShare || registInfo == null) {
				
				String phoneNumber = info.getPhoneNumber();
				if (holder.adapter.phoneInterface != null) {
					holder.adapter.phoneInterface.sentSingleSms(phoneNumber);
				}
			} else {
				// Rows already followed or blocked do nothing; a user who has blocked the login
				// user gets a toast instead of a follow request. If no phoneInterface is set, both
				// actions are skipped.
				if (registInfo.isFollowed != 1 && registInfo.isBlock != 1) {
					if (registInfo.isBlockMe == 1) {
						commonUtil.showToast(R.string.block_you);
					} else {
						if (holder.adapter.phoneInterface != null) {
							holder.adapter.phoneInterface.sentFollow(registInfo.iUid);
						}
					}
				}
			}
		}
	}
}
