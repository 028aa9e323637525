/*
 * Handles the main deals page's photo dialog choices. Each choice dismisses the dialog and starts
 * the given intent with the deals sales key. The album picker is configured through AlbumsActivity
 * and started with plain startActivity, so no result returns here. The camera is started for a
 * result from the page fragment itself rather than from its activity.
 */
package com.dalsario.binge.dealsSales;
import com.dalsario.binge.R;

import android.content.Intent;
import android.os.Build;

import com.dalsario.binge.RootContainerActivity;
import com.dalsario.binge.albumpage.AlbumsActivity;
import com.dalsario.binge.widget.PhotoChooseDialog;

class DealsMainPhotoChooser implements PhotoChooseDialog.CommonPicInterface {
	final DealsMainPage mainPage;

	DealsMainPhotoChooser(DealsMainPage mainPage) {
		this.mainPage = mainPage;
	}

	@Override
	public void choosePicFromAlbum(Intent it) {
		mainPage.photoChooseDialog.dismiss();
		AlbumsActivity.setIntentExtraData(it,
				PhotoChooseDialog.DEALS_SALES_IMV_KEY, 1, false, false);
		mainPage.getActivity().startActivity(it);
		// The slide-in transition plays only on API 11 or later and only when animations are not
		// disabled app-wide.
		if (Build.VERSION.SDK_INT >= 11 && !RootContainerActivity.removeActivityAnimation) {
			mainPage.getActivity().overridePendingTransition(
					R.anim.anim_1, R.anim.anim_0);
		}
	}

	@Override
	public void takePhotoWithCamera(Intent it) {
		mainPage.photoChooseDialog.dismiss();
		it.putExtra("fromwhere", PhotoChooseDialog.DEALS_SALES_IMV_KEY);
		// The camera result comes back to the page under request code 966, tagged with the deals
		// sales key.
		mainPage.startActivityForResult(it, 966);
		if (Build.VERSION.SDK_INT >= 11 && !RootContainerActivity.removeActivityAnimation) {
			mainPage.getActivity().overridePendingTransition(
					R.anim.anim_1, R.anim.anim_0);
		}
	}
}
