/*
 * Receives the media scanner's completion callback for ImageProcessUtil.refreshGallery; its body
 * is empty, so scan results are discarded.
 */
package com.dalsario.commonlibrary.util;

import android.media.MediaScannerConnection;
import android.net.Uri;

class GalleryScanListener implements MediaScannerConnection.OnScanCompletedListener {
	final ImageProcessUtil util;

	GalleryScanListener(ImageProcessUtil util) {
		this.util = util;
	}

	@Override
	public void onScanCompleted(String path, Uri uri) {

	}
}
