/*
 * Receives the photo dialog's choice, closes the dialog and starts either the album picker or the
 * camera for a result, marking the request with the RESTO_MENU_KEY source; the two paths pass
 * different request codes. A push-up transition is applied only on API level 11 or higher and
 * while RootContainerActivity.removeActivityAnimation is off.
 */
package com.dalsario.binge.dealRestoMenu;

import android.content.Intent;
import android.os.Build;

import com.dalsario.binge.R;
import com.dalsario.binge.RootContainerActivity;
import com.dalsario.binge.albumpage.AlbumsActivity;
import com.dalsario.binge.widget.PhotoChooseDialog;

class PhotoChooseListener implements PhotoChooseDialog.CommonPicInterface {
	final RestoMenu_Main menu;

	PhotoChooseListener(final RestoMenu_Main menu) {
		this.menu = menu;
	}

	@Override
	public void choosePicFromAlbum(final Intent intent) {
		menu.photoDialog.dismiss();
		AlbumsActivity.setIntentExtraData(intent,
				PhotoChooseDialog.RESTO_MENU_KEY, 5, false, false);
		menu.startActivityForResult(intent,
				865);
		if (Build.VERSION.SDK_INT >= 11 && !RootContainerActivity.removeActivityAnimation) {
			menu.getActivity().overridePendingTransition(R.anim.push_up,
					R.anim.disappear);
		}
	}

	@Override
	public void takePhotoWithCamera(final Intent intent) {
		menu.photoDialog.dismiss();
		intent.putExtra("fromwhere", PhotoChooseDialog.RESTO_MENU_KEY);
		menu.startActivityForResult(intent,
				866);
		if (Build.VERSION.SDK_INT >= 11 && !RootContainerActivity.removeActivityAnimation) {
			menu.getActivity().overridePendingTransition(R.anim.push_up,
					R.anim.disappear);
		}
	}
}
