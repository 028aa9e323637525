/*
 * Receives the result broadcast of a background category fetch. On success it passes the returned
 * JSON string to page.applyCategories; on failure it shows a network-failure toast.
 */
package com.dalsario.binge.dealRestoMenu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.R;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.commonlibrary.basicsUtil.LogUtils;

class CategoriesReceiver extends BroadcastReceiver {
	final AdminMenuCategoriePage page;

	CategoriesReceiver(AdminMenuCategoriePage page)
	{
		this.page = page;
	}

	@Override
	public void onReceive(Context context, Intent intent)
	{
		LogUtils.d(page.tag, "Background refresh completed");
		boolean success = intent.getBooleanExtra("success", false);
		String op = intent.getStringExtra("op");
		// Broadcasts with no op, or with a different op, are ignored but still end the
		// registration below.
		if (op == null) {
			//if operation is null, means not our operation,ignore
		} else if (op.equals("resto_getcategories")) {
			if (success)
			{
				String jsonString = intent.getStringExtra("jsonString");
				page.applyCategories(jsonString);
			} else
				commonUtil.showToast(R.string.Common_network_failed);
		}
		// Unregisters page.refreshReceiver after every broadcast, whatever its op or result, so
		// the receiver has to be registered again for each refresh.
		LocalBroadcastManager.getInstance(BellaTixApplication.getInstance().getContext()).unregisterReceiver(page.refreshReceiver);
	}
   }
