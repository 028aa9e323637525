/*
 * When a search result row is tapped, passes its PoiItem back as the chosen place with the nearby
 * flag false, which closes the page; rows whose item is null are ignored.
 */
package com.dalsario.binge.feedMeUser;

import android.view.View;
import android.widget.AdapterView;

import com.amap.api.services.core.PoiItem;

class PoiItemClickListener implements AdapterView.OnItemClickListener {
	final UserFindDealSetPage page;
	PoiItemClickListener(UserFindDealSetPage page) {
		this.page=page;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (parent.getItemAtPosition(position) != null) {
			PoiItem poiItem = (PoiItem) parent.getItemAtPosition(position);
			page.returnResult(poiItem,false);
		}
	
	}

}
