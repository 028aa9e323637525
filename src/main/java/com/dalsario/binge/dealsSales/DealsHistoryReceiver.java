/*
 * Receives the local broadcast carrying the deal history response. For op "resto_getdealhistory"
 * it hides the progress bar. It then either passes the JSON to page.loadHistory or shows an error
 * dialog built from the error code and message.
 */
package com.dalsario.binge.dealsSales;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.api_util.ErrorUtil;

class DealsHistoryReceiver extends BroadcastReceiver {

	final DealsHistoryPage page;
	
	DealsHistoryReceiver(DealsHistoryPage page) {
		this.page = page;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		
		String OP=intent.getStringExtra("op");

		if(OP.equalsIgnoreCase("resto_getdealhistory"))
		{
			page.setProgressbarVisibility(false);
			boolean ok=intent.getBooleanExtra("success", false);
			if (ok)
			{
				String jsonString=intent.getStringExtra("jsonString");      ///获取返回的数据
				page.loadHistory(jsonString);
			}
			else
			{
				// A missing error code extra defaults to 0 before it reaches ErrorUtil.
				int ErrorCode=intent.getIntExtra("genericErrorCode",0);
				String errorJsonMsg=intent.getStringExtra("errorJsonMsg");
				ErrorUtil.showErrorDialog(ErrorCode, errorJsonMsg);
			}
		}

		//remove广播
		Context appCtx=BellaTixApplication.getInstance().getContext();
		// Unregisters page.dataReceiver after every broadcast, whatever its op, so each
		// registration handles a single response.
		LocalBroadcastManager.getInstance(appCtx).unregisterReceiver(page.dataReceiver);
	}
}
