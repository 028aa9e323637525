/*
 * Routes the two choices of a photo dialog on an Admin_setpage. Each path closes the dialog, tags
 * the intent with the deals key, starts it for a result and plays a custom transition. The album
 * path uses request code 969 and the camera path uses 968, so the page's result handling can tell
 * the two apart by code.
 */
package com.dalsario.binge.deal;
import com.dalsario.binge.R;

import android.content.Intent;
import android.os.Build;

import com.dalsario.binge.RootContainerActivity;
import com.dalsario.binge.albumpage.AlbumsActivity;
import com.dalsario.binge.widget.PhotoChooseDialog;

class PhotoChooseListener implements
        PhotoChooseDialog.CommonPicInterface {
	final Admin_setpage page;

	PhotoChooseListener(Admin_setpage admin_setpage) {
		page = admin_setpage;
	}

	@Override
    public void choosePicFromAlbum(Intent intent) {
		page.photoChooseDialog.dismiss();
		AlbumsActivity.setIntentExtraData(intent,PhotoChooseDialog.DEALS_SET_IMV_KEY,1,true,false);
		page.startActivityForResult(intent, 969);
        // overridePendingTransition only takes effect right after the start call, so it comes
        // after startActivityForResult. It is skipped below API level 11 or when the app-wide flag
        // turns animations off.
        if (Build.VERSION.SDK_INT >= 11 && !RootContainerActivity.removeActivityAnimation) {
            page.getActivity().overridePendingTransition(R.anim.anim_1, R.anim.anim_0);
        }
    }

    @Override
    public void takePhotoWithCamera(Intent intent) {
		page.photoChooseDialog.dismiss();
		intent.putExtra("fromwhere",PhotoChooseDialog.DEALS_SET_IMV_KEY);
		page.startActivityForResult(intent, 968);
        if (Build.VERSION.SDK_INT >= 11 && !RootContainerActivity.removeActivityAnimation) {
            page.getActivity().overridePendingTransition(R.anim.anim_1, R.anim.anim_0);
        }
    }
}
