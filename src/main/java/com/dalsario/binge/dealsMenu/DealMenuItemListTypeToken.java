/*
 * Gson TypeToken subclass that captures the generic type ArrayList<dealMenuItem>, so Gson can
 * build that list type from JSON.
 */
package com.dalsario.binge.dealsMenu;

import com.dalsario.binge.api_util.RestoContentData.dealMenuItem;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class DealMenuItemListTypeToken extends TypeToken<ArrayList<dealMenuItem>> {
    final MenuDealsAdapter adapter;

    DealMenuItemListTypeToken(MenuDealsAdapter menuDealsAdapter) {
        this.adapter = menuDealsAdapter;
    }
}
