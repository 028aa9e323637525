/*
 * Runs on each global layout pass while an edit fragment exists. It compares the root view height
 * with the edit container's height to size the emoji panel.
 */
package com.dalsario.binge.restoMain;

import android.annotation.SuppressLint;
import android.view.ViewTreeObserver;

class RestoLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final RestoFragment fragment;

	RestoLayoutListener(RestoFragment fragment) {
		this.fragment = fragment;
	}

	@SuppressLint("ServiceCast")
	@Override
	public void onGlobalLayout() {
		// adjusts the emoji panel to the soft keyboard height
		if (fragment.editFragment != null) {
			int heightDifference = fragment.editContainer.getRootView().getHeight()
					- fragment.editContainer.getHeight();

			// A gap larger than a third of the screen counts as the keyboard being shown. With
			// screen_h 1920 the threshold is 640, so a gap of 900 with keyboardHeight 120 passes
			// 780 to modifyEmojiHeight.
			if ((heightDifference > (fragment.screen_h / 3))) {
				fragment.editFragment.modifyEmojiHeight(heightDifference
						- fragment.keyboardHeight);
			} else {
				// A smaller positive gap is stored as the new keyboardHeight baseline, and that
				// baseline is subtracted on later passes.
				if (heightDifference > 0
						&& fragment.keyboardHeight != heightDifference) {
					fragment.keyboardHeight = heightDifference;
				}
			}
		}
	}
}
