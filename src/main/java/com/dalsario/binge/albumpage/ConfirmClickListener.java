/*
 * Calls the album page's finishSelection on every click; the clicked view is ignored.
 */
package com.dalsario.binge.albumpage;

import android.view.View;

/**
 * Done: hands the picked images on.
 */
class ConfirmClickListener implements View.OnClickListener {
	final AlbumItemPage page;

	ConfirmClickListener(AlbumItemPage page) {
		this.page = page;
	}

	@Override
	public void onClick(View v) {
		page.finishSelection();
	}
}
