/*
 * Opens the notification dialog from the home page's notification button. It ignores fast repeated
 * taps, sends an analytics event, and keeps a single LhsNotiDialog on the home page for reuse.
 */
package com.dalsario.binge.lhshome;

import android.view.View;

import com.dalsario.binge.R;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.util.DealUtils;

import java.util.HashMap;

class ShowNotiClickListener implements View.OnClickListener {
	
	final LHS_HomePage homePage;

	ShowNotiClickListener(LHS_HomePage homePage) {
		this.homePage = homePage;
	}

	@Override
	public void onClick(View v) {
		// A tap judged to be a fast double click is dropped before any analytics or dialog work.
		if (DealUtils.getInstance().isFastDoubleClick()) {
			return;
		}

		HashMap<String, String> mapcount = new HashMap<String, String>();
		switch (v.getId()) {
		case R.id.lhshomep_shownoti:
			// The value 3 serves both as the analytics type and as the type handed to configureUI.
			mapcount.put("type", "3");
			commonUtil.MobclickAgentSend("lhshomepage_shownotif", mapcount);

			// The first click only creates and configures the dialog; later clicks show it.
			if (homePage.notiDialog == null) {
				homePage.notiDialog = new LhsNotiDialog(homePage.getContext());
				homePage.notiDialog.configureUI(3, homePage.toolbarConfig);
			} else {
				// configureUI runs again with the current toolbar config before each show.
				homePage.notiDialog.configureUI(3, homePage.toolbarConfig);
				homePage.notiDialog.show();
			}

			break;

		default:
			break;
		}
	}
}
