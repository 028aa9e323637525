/*
 * Logs every key event, then consumes only the release of the back key by returning true. The back
 * key's press and all other keys return false, so other handlers still receive them.
 */
package com.dalsario.binge.restoMain;

import android.view.KeyEvent;
import android.view.View;

import com.dalsario.commonlibrary.basicsUtil.LogUtils;

class RestoKeyListener implements View.OnKeyListener {
	final RestoFragment fragment;

	RestoKeyListener(RestoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		LogUtils.e(fragment.logTag, "(event==" + event);
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			if (event.getAction() == KeyEvent.ACTION_DOWN) {

			} else if (event.getAction() == KeyEvent.ACTION_UP) {
				return true;
			}
		}
		return false;
	}
}
