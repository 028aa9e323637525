package com.dalsario.binge.albumpage;

import android.view.View;

import com.dalsario.binge.Container.ModalActivityContainer;

/**
 * Goes back from an album's images to the album list.
 */
class BackClickListener implements View.OnClickListener {
	final AlbumItemPage page;

	BackClickListener(AlbumItemPage page) {
		this.page = page;
	}

	@Override
	public void onClick(View v) {
		((ModalActivityContainer) page.getActivity()).popContentFragment();
	}
}
