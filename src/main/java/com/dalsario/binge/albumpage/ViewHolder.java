package com.dalsario.binge.albumpage;

import android.view.View;
import android.widget.ImageView;

import com.dalsario.binge.R;
import com.dalsario.binge.util.Util_ui;

/**
 * One cell of an album's image grid: the image and its picked mark. Cells are square, a third of
 * the screen less the grid spacing.
 */
class ViewHolder {
	final AlbumItemAdapter adapter;
	ImageView imageView;
	View selectedMark;

	ViewHolder(AlbumItemAdapter adapter, View view) {
		this.adapter = adapter;
		imageView = (ImageView) view.findViewById(R.id.album_item_image);
		selectedMark = view.findViewById(R.id.album_item_selected);
		int size = (adapter.screenWidth - adapter.screenWidth * 10 / 320) / 3;
		Util_ui.getInstance().modifyViewWidthHeight(imageView, size, size);
	}
}
