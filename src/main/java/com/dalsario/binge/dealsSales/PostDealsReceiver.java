/*
 * Records in page.needRefresh the "postdeals" extra of each broadcast it receives. A broadcast
 * without that extra sets needRefresh to false, replacing any earlier true.
 */
package com.dalsario.binge.dealsSales;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dalsario.commonlibrary.basicsUtil.LogUtils;

class PostDealsReceiver extends BroadcastReceiver {

	final DealsMainPage page;
	
	PostDealsReceiver(DealsMainPage page) {
		this.page = page;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		
		LogUtils.i(page.TAG, "_______onReceive___________");
		//主要是接收广播判断是否需要进行数据请求
		page.needRefresh = intent.getBooleanExtra("postdeals", false);
	}
}
