/*
 * Shared click handler for every button in a search result row. It reads the adapter's current
 * item, taking the food fields for FOOD_TYPE and the restaurant fields for RESTO_TYPE. It then
 * branches on the clicked view id to open the menu or food page, the restaurant page, the map
 * screen or a phone call. It uses the adapter's childPosition field to pick the item, so that
 * field must point at the clicked row when the click arrives.
 */
package com.dalsario.binge.rhssearch;

import android.os.Bundle;
import android.view.View;

import com.dalsario.binge.Container.epxfragment;
import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.R;
import com.dalsario.binge.api_util.ContentData$Food;
import com.dalsario.binge.api_util.ContentData$Resto;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.dealMenuFood.MenuFood_main;

class ItemClickListener implements View.OnClickListener {
	final RHSearchListtypeAdapter adapter;

	ItemClickListener(RHSearchListtypeAdapter adapter) {
		super();
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		ContentData$Food f = null;
		ContentData$Resto r = null;
		Bundle b = new Bundle();
		String ridName = "";
		int ridL = 0;
		String ridPone = null;
		String mapn = null;
		String mapa = "";
		// Food and restaurant items name their id, phone, name and address fields differently;
		// this branch maps both onto one set of local values.
		if (adapter.type == adapter.FOOD_TYPE) {
			f = (ContentData$Food) adapter.items.get(adapter.childPosition);
			ridL = f.iRid;
			mapn = f.iRName;
			ridPone = f.iPhone;
			mapa = f.iAddr;
		} else if (adapter.type == adapter.RESTO_TYPE) {
			r = (ContentData$Resto) adapter.items.get(adapter.childPosition);
			ridL = r.iId;
			ridPone = r.iTelephone;
			mapn = r.iName;
			mapa = r.iAddr;
		}
		// The row's display name is also the name shown on the restaurant page.
		ridName = mapn;
		switch (v.getId()) {
		case R.id.restosearcg_item_menu_lay:
			// This case reads the food item f, which is set only for FOOD_TYPE. An iIsMenu of 1
			// opens the menu screen with -1 passed for the advert id; any other value opens the
			// food page by name with count 3.
			if (f.iIsMenu == 1) {
				epxfragment tdfr = new epxfragment();
				tdfr.configureWithContent(MenuFood_main.newInstance(tdfr,
						f.iId, -1, null, null));
				BellaTixApplication.getInstance().getRootActivity()
						.pushNewContentFragment(false, tdfr);
			} else {
				b = new Bundle();
				b.putInt("fid", f.iId);
				b.putInt("count", 3);
				BellaTixApplication.getInstance().getRootActivity()
						.pushToRightNewFragmentByName("food_main", b);
			}
			break;
		case R.id.restosearcg_item_resto_lay:
			commonUtil.MobclickAgentSend("searchpage_restaurantpage", null);
			// A restaurant with no positive id is passed by its raw details instead, with latitude
			// and longitude turned into strings. rid, name and address are added in every case.
			if (ridL <= 0 && r != null) {
				b.putString("gid", r.iGid);
				b.putString("restoname", ridName);
				b.putString("city", r.iAddr);
				b.putString("country", r.iCountry);
				b.putString("town", r.iTown);
				b.putString("postcode", r.iPostcode);
				b.putString("lat", new StringBuilder(String.valueOf(r.iLat))
						.toString());
				b.putString("lon", new StringBuilder(String.valueOf(r.iLon))
						.toString());
				b.putString("phone", r.iTelephone);
				b.putString("brid", r.iGid);
				b.putString("gid", r.iGid);
			}
			b.putInt("rid", ridL);
			b.putString("iName", ridName);
			b.putString("addr", mapa);
			BellaTixApplication.getInstance().getRootActivity()
					.pushToRightNewFragmentByName("resto_main", b);
			break;
		case R.id.restosearcg_item_map_lay:
			RHSearchMapFragment mapFragment = null;
			epxfragment fr_header = new epxfragment();
			// The map screen gets the row name, address and coordinates from whichever item type
			// matched.
			if (adapter.type == adapter.FOOD_TYPE) {
				mapFragment = RHSearchMapFragment.getInstance(fr_header,
						mapn, mapa, f.iLat, f.iLon);
			} else if (adapter.type == adapter.RESTO_TYPE) {
				mapFragment = RHSearchMapFragment.getInstance(fr_header,
						mapn, mapa, r.iLat, r.iLon);
			}
			fr_header.configureWithContent(mapFragment);
			BellaTixApplication.getInstance().getRootActivity()
					.pushNewContentFragment(false, fr_header);
			break;
		case R.id.restosearcg_item_phone_lay:
			// A null, empty or whitespace-only phone number does nothing, and so does a missing
			// postInterface.
			if (ridPone != null && ridPone.trim().length() != 0) {
				if (adapter.postInterface != null) {
					adapter.postInterface.callPhoneNumber(ridPone);
				}
			}
			break;
		default:
			break;
		}
	}
}
