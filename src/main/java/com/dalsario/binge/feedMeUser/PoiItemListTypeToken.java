/*
 * Supplies the generic type ArrayList<PoiItem> so Gson can rebuild the cached search results list
 * from JSON.
 */
package com.dalsario.binge.feedMeUser;

import com.amap.api.services.core.PoiItem;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class PoiItemListTypeToken extends
		TypeToken<ArrayList<PoiItem>> {
	final UserFindDealSetPage page;
    PoiItemListTypeToken(UserFindDealSetPage page) {
		this.page=page;
	}

}
