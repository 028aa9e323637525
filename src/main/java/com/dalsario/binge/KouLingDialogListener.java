/*
 * Dialog listener that, on confirmation, parses the code string held in text, opens the matching
 * page, and then clears activity.cmb. Cancelling only dismisses the dialog and clears cmb. The
 * segment after the first % holds the code: its fourth character picks the page type, and the
 * characters after it are decoded into an id.
 */
package com.dalsario.binge;

import android.content.DialogInterface;
import android.os.Bundle;

import com.dalsario.binge.Container.epxfragment;
import com.dalsario.binge.dealMenuFood.MenuFood_main;
import com.dalsario.binge.dealsSales.DealsDetailPage;
import com.dalsario.binge.util.KouLingBaseUtil;
import com.dalsario.binge.util.MyDialogInterface;
import com.dalsario.commonlibrary.basicsUtil.LogUtils;

class KouLingDialogListener implements MyDialogInterface {
	
	final RootContainerActivity activity;
	private final String text;
	
	KouLingDialogListener(RootContainerActivity mainActivity, String copyText) {
	    activity = mainActivity;
	    text = copyText;
	}

	@Override
	public void positiveIntent(DialogInterface dialog) {
		dialog.dismiss();
		// Needs at least one % followed by a segment of four or more characters; otherwise split
		// indexing or substring throws. For example, "ab%xyzR123" gives infoStr "xyzR123", type
		// "R" and codeStr "123".
		String infoStr = text.split("%")[1];
		LogUtils.d(RootContainerActivity.TAG, "~~~~~~~~infoStr~~~~~" + infoStr);
		String type = infoStr.substring(3, 4);
		LogUtils.d(RootContainerActivity.TAG, "~~~~~~~~type~~~~~" + type);
		String codeStr = infoStr.substring(4, infoStr.length());
		LogUtils.d(RootContainerActivity.TAG, "~~~~~~~~codeStr~~~~~" + codeStr);
		int linkId = KouLingBaseUtil.decode(codeStr);
		LogUtils.d(RootContainerActivity.TAG, "~~~~~~~~linkId~~~~~" + linkId);
		activity.popToIndextFragment(!activity.isCollapsed);
		Bundle bundle = new Bundle();
		// Letters are compared case-insensitively, and an unknown letter pushes nothing but still
		// pops and clears cmb. F, S and R pass the id as an int, and U passes it as a string. M
		// and D wrap their page in a new epxfragment and push it as content.
		if (type.equalsIgnoreCase("F")) {
			bundle.putInt("fid", linkId);
			bundle.putInt("count", 3);
			activity.pushToRightNewFragmentByName("food_main", bundle);
		} else if (type.equalsIgnoreCase("M")) {
			epxfragment epxFragment = new epxfragment();
			MenuFood_main fragment2 = MenuFood_main.newInstance(
					epxFragment, linkId, -1, null, null);
			epxFragment.configureWithContent(fragment2);
			activity.pushNewContentFragment(false, epxFragment);
		} else if (type.equalsIgnoreCase("S")) {
			bundle.putInt("saycheeseid", linkId);
			activity.pushToRightNewFragmentByName("saycheese_main", bundle);
		} else if (type.equalsIgnoreCase("R")) {
			bundle.putInt("rid", linkId);
			activity.pushToRightNewFragmentByName("resto_main", bundle);
		} else if (type.equalsIgnoreCase("U")) {
			bundle.putString("uid", linkId + "");
			activity.pushToRightNewFragmentByName("userprofile", bundle);
		} else if (type.equalsIgnoreCase("D")) {
			epxfragment epxFragment = new epxfragment();
			DealsDetailPage dealPage = DealsDetailPage.getInstance(epxFragment, linkId, null, -1, null);
			epxFragment.configureWithContent(dealPage);
			activity.pushNewContentFragment(false, epxFragment);
		}
		activity.cmb.setText(null);
	}
	
	@Override
	public void negativeIntent(DialogInterface dialog) {
		dialog.dismiss();
		activity.cmb.setText(null);
	}

}
