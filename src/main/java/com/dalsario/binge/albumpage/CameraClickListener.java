package com.dalsario.binge.albumpage;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

/**
 * Takes a new photo with the system camera into createImageFile(); onActivityResult (request 686)
 * then crops it.
 */
class CameraClickListener implements View.OnClickListener {
	final AlbumsActivity activity;

	CameraClickListener(AlbumsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(activity.createImageFile()));
		activity.startActivityForResult(intent, 686);
	}
}
