/*
 * Applies a choice from the people-count dialog: in mode 1, row p sets a count of p+1 (row 0 gives
 * 1) and updates the label. For any mode, the count is then saved and the dialog closed.
 */
package com.dalsario.binge.feedMeUser;

import com.dalsario.binge.R;
import com.dalsario.binge.sharetoken.StoreSharedPreferUtil;

class PeopleNumClickListener implements AlertSetDialogAdapter$FeedMeAlertAdapterClickInterface {
	final UserFindDealPage page;
	PeopleNumClickListener(UserFindDealPage page) {
		this.page=page;
	}

	@Override
	public void gettext(int position, int mode) {
		if (mode == 1) {
			page.peopleCount = position+1;
			page.peopleCountText.setText(""+page.peopleCount+page.getString(R.string.feedro_people_text2));
		}
		StoreSharedPreferUtil.storePostRoPeopleNumPrefer(page.peopleCount);
		page.peopleDialog.cancel();
	}
}
