/*
 * Holds one album cell's title and cover views and sizes the cover as a square.
 */
package com.dalsario.binge.albumpage;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalsario.binge.R;
import com.dalsario.binge.util.Util_ui;

/**
 * One album cell: the cover image and "name(count)".
 */
class AlbumViewHolder {
	final AlbumsAdapter adapter;
	TextView titleText;
	ImageView imageView;

	AlbumViewHolder(AlbumsAdapter adapter, View view) {
		this.adapter = adapter;
		titleText = (TextView) view.findViewById(R.id.album_title);
		imageView = (ImageView) view.findViewById(R.id.album_cover);
		// Half the screen width minus a margin scaled from 10 per 320 pixels, using integer
		// division; for a 720-pixel screen this is 360 - 22 = 338.
		int size = adapter.screenWidth / 2 - adapter.screenWidth * 10 / 320;
		Util_ui.getInstance().modifyViewWidthHeight(imageView, size, size);
	}
}
