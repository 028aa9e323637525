/*
 * Opens the photo browser for a tapped image. Its index comes from the view's tag, and views
 * without a tag are ignored. The fragment's imagePaths and that index build the browser arguments.
 * These go onto the stored intent, which the root activity then starts.
 */
package com.dalsario.binge.restoMain;
import com.dalsario.binge.R;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.dalsario.binge.RootContainerActivity;
import com.dalsario.binge.widget.CommonPhotoBrowser;

class RestoPhotoClickListener implements View.OnClickListener {
	final RestoFragment fragment;
	private final Intent intent;

	RestoPhotoClickListener(RestoFragment fragment, Intent intent) {
		this.fragment = fragment;
		this.intent = intent;
	}

	@Override
	public void onClick(View view) {

		if (view.getTag() != null) {
			// The tag must be an Integer, or the cast throws.
			int currentItem = (Integer) view.getTag();

			Bundle argument = CommonPhotoBrowser.initArgument(
					fragment.imagePaths, currentItem);
			intent.putExtra("argument", argument);
			fragment.toolbarConfig.getRoot().startActivity(intent);
			// On API 11 and above, unless removeActivityAnimation is set, the custom enter and
			// exit animation pair replaces the default transition.
			if (Build.VERSION.SDK_INT >= 11) {
				if (!RootContainerActivity.removeActivityAnimation) {
					fragment.toolbarConfig.getRoot().overridePendingTransition(
							R.anim.anim_1, R.anim.anim_0);
				}
			}
		}
	}
}
