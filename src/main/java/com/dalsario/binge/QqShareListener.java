/*
 * Receives the outcome of a QQ share through the Tencent SDK listener. Each callback does the same
 * cleanup: it hides the activity's progress dialog and empties the application's private image
 * directory. It then shows a cancel, success or failure toast, logs the outcome and clears
 * activity.cmb's text.
 */
package com.dalsario.binge;

import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.commonlibrary.basicsUtil.LogUtils;
import com.dalsario.commonlibrary.util.ImageProcessUtil;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

class QqShareListener implements IUiListener {

	final RootContainerActivity activity;
	QqShareListener(RootContainerActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onCancel() {
		activity.hideProgressDialog();
		ImageProcessUtil.getInstance().emptyPrivateImageDirectory(BellaTixApplication.getInstance().getContext());
		commonUtil.showToast(R.string.share_cancel);
		LogUtils.e(RootContainerActivity.TAG, "mTencent.shareToQQ onCancel:___");
		// cmb may be null, so its text is cleared only when it exists.
		if (activity.cmb != null) {
			activity.cmb.setText(null);
		}

	}

	@Override
	public void onComplete(Object arg0) {
		activity.hideProgressDialog();
		ImageProcessUtil.getInstance().emptyPrivateImageDirectory(BellaTixApplication.getInstance().getContext());
		commonUtil.showToast(R.string.share_success);
		LogUtils.d(RootContainerActivity.TAG, "mTencent.shareToQQ_onComplete____" + arg0);
		if (activity.cmb != null) {
			activity.cmb.setText(null);
		}
	}

	@Override
	public void onError(UiError arg0) {
		activity.hideProgressDialog();
		ImageProcessUtil.getInstance().emptyPrivateImageDirectory(BellaTixApplication.getInstance().getContext());
		commonUtil.showToast(R.string.share_fail);
		LogUtils.e(RootContainerActivity.TAG, "mTencent.shareToQQ_onError____");
		if (activity.cmb != null) {
			activity.cmb.setText(null);
		}
	}

}
