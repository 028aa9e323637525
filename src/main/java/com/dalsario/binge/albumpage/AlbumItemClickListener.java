/*
 * Turns a tap on an album cell into an AlbumItemPage pushed onto the picker's modal container. The
 * page gets the tapped bucket and the picker's fromWhere, maxCount and rectangle settings.
 */
package com.dalsario.binge.albumpage;

import android.view.View;
import android.widget.AdapterView;

import com.dalsario.binge.Container.ModalActivityContainer;

/**
 * Opens the tapped album's image grid with the picker's own options.
 */
class AlbumItemClickListener implements AdapterView.OnItemClickListener {
	final AlbumsActivity activity;

	AlbumItemClickListener(AlbumsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		AlbumItemPage page = new AlbumItemPage();
		// position indexes albumList, the same list the adapter shows, so both stay in the same
		// order.
		page.setArguments(AlbumItemPage.initArgument(activity.albumList.get(position), activity.fromWhere,
				activity.maxCount, activity.rectangle));
		((ModalActivityContainer) activity.getActivity()).pushNewContentFragment(page);
	}
}
