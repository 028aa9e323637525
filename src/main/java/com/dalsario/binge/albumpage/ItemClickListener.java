package com.dalsario.binge.albumpage;

import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.dalsario.binge.R;
import com.dalsario.binge.api_util.commonUtil;

/**
 * Toggles the tapped image. At most maxCount images can be picked; a further pick is refused with
 * a toast.
 */
class ItemClickListener implements AdapterView.OnItemClickListener {
	final AlbumItemPage page;

	ItemClickListener(AlbumItemPage page) {
		this.page = page;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		AlbumContentData$PhotoUpImageItem item = page.bucket.getImageList().get(position);
		if (item.isSelected()) {
			item.setSelected(false);
			page.selectedItems.remove(item);
		} else if (page.selectedItems.size() < page.maxCount) {
			item.setSelected(true);
			page.selectedItems.add(item);
		} else {
			commonUtil.showToast(page.getString(R.string.maximum_photoes_allowed));
			return;
		}
		((BaseAdapter) parent.getAdapter()).notifyDataSetChanged();
	}
}
