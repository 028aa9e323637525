/*
 * Handles the two choices of the description page's photo dialog. Each closes the dialog and
 * starts the given intent for a result from the hosting activity. The album intent is first
 * configured through AlbumsActivity with the change-image key and returns under request code 961.
 * The camera intent is tagged with the deals sales key and returns under request code 960.
 */
package com.dalsario.binge.dealsSales;
import com.dalsario.binge.R;

import android.content.Intent;
import android.os.Build;

import com.dalsario.binge.RootContainerActivity;
import com.dalsario.binge.albumpage.AlbumsActivity;
import com.dalsario.binge.widget.PhotoChooseDialog;

class DealsAddDescripPhotoChooser implements PhotoChooseDialog.CommonPicInterface {
	final DealsAddDescripage descripPage;

	DealsAddDescripPhotoChooser( DealsAddDescripage descripPage) {
		this.descripPage = descripPage;
	}

	@Override
	public void choosePicFromAlbum(Intent it) {
		descripPage.photoDialog.dismiss();
		AlbumsActivity.setIntentExtraData(it,
				PhotoChooseDialog.DEALS_CHANGE_IMV_KEY, 1, false, false);
		descripPage.getActivity().startActivityForResult(it, 961);
		// The slide-in transition runs only on API 11 or later and only when animations are not
		// disabled app-wide.
		if (Build.VERSION.SDK_INT >= 11 && !RootContainerActivity.removeActivityAnimation) {
			descripPage.getActivity().overridePendingTransition(
					R.anim.anim_1, R.anim.anim_0);
		}
	}

	@Override
	public void takePhotoWithCamera(Intent it) {
		descripPage.photoDialog.dismiss();
		it.putExtra("fromwhere", PhotoChooseDialog.DEALS_SALES_IMV_KEY);
		descripPage.getActivity().startActivityForResult(it, 960);
		if (Build.VERSION.SDK_INT >= 11 && !RootContainerActivity.removeActivityAnimation) {
			descripPage.getActivity().overridePendingTransition(
					R.anim.anim_1, R.anim.anim_0);
		}
	}
}
