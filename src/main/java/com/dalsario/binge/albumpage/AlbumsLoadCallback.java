/*
 * Fills the album grid with the buckets that PhotoUpAlbumHelper delivers.
 */
package com.dalsario.binge.albumpage;

import java.util.List;

/**
 * Shows the buckets that PhotoUpAlbumHelper found in the albums grid.
 */
class AlbumsLoadCallback implements PhotoUpAlbumHelper.GetAlbumList {
	final AlbumsActivity activity;

	AlbumsLoadCallback(AlbumsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void getAlbumList(List<AlbumContentData$PhotoUpImageBucket> list) {
		// Clearing first replaces the albums, so a second load does not duplicate them.
		activity.albumList.clear();
		activity.albumList.addAll(list);
		activity.adapter.setArrayList(activity.albumList);
		activity.adapter.notifyDataSetChanged();
	}
}
