/*
 * Handles the app-update dialog buttons: both buttons dismiss the dialog and store the next time
 * to ask, and the positive one also opens the download URI.
 */
package com.dalsario.binge.rhshome;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.dalsario.binge.StaticConstants;
import com.dalsario.binge.sharetoken.StoreSharedPreferUtil;
import com.dalsario.binge.util.MyDialogInterface;
import com.dalsario.commonlibrary.basicsUtil.LogUtils;

class UpdateDialogCallback implements MyDialogInterface {
	
	final RHS_HomePage page;
	
	UpdateDialogCallback(RHS_HomePage p) {
		page = p;
	}

	@Override
	public void negativeIntent(DialogInterface dialog) {
		dialog.dismiss();
		// ask again in two days
		long latest = System.currentTimeMillis() + 172800000L;
		LogUtils.d(page.logTag, "storeUpdateVersionDate========" + latest);
		StoreSharedPreferUtil.storeUpdateVersionDate(latest);
	}

	@Override
	public void positiveIntent(DialogInterface dialog) {
		dialog.dismiss();
		Uri uri = Uri.parse(StaticConstants.downLoadUri);  
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		// Opens StaticConstants.downLoadUri with ACTION_VIEW from the page.
		page.startActivity(intent);
		// ask again in one day
		long latest = System.currentTimeMillis() + 86400000L;
		LogUtils.d(page.logTag, "positiveIntent storeUpdateVersionDate========" + latest);
		StoreSharedPreferUtil.storeUpdateVersionDate(latest);
	}

}
