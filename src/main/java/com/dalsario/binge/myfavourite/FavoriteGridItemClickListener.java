/*
 * Handles taps inside a favourites grid cell. The tapped item is read from the view's tag, stored
 * under the view's own id. In delete mode, or on the checkbox, a tap toggles the cell's selection.
 * Otherwise the tap opens the detail page that matches the adapter type.
 */
package com.dalsario.binge.myfavourite;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import com.dalsario.binge.Container.epxfragment;
import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.R;
import com.dalsario.binge.api_util.ContentData$Resto;
import com.dalsario.binge.api_util.ContentData$foodFavourite;
import com.dalsario.binge.api_util.ContentData$sayCheese;
import com.dalsario.binge.dealMenuFood.MenuFood_main;
import com.dalsario.binge.util.DealUtils;

class FavoriteGridItemClickListener implements OnClickListener {// 我喜欢的列表项点击事件

	private View itemView;
	final FavoriteGridAdapter adapter;

	public FavoriteGridItemClickListener(FavoriteGridAdapter adapter,
			View itemView) {
		this.adapter = adapter;
		this.itemView = itemView;
	}

	@Override
	public void onClick(View v) {
		int vId = v.getId();
		Bundle bundle = null;

		switch (vId) {
		case R.id.header_image:
		case R.id.select_area:
			// Views without a tagged item ignore taps, so empty cells do nothing.
			if (null != v.getTag(vId)) {

				if (adapter.deleteMode) {
					// itemView is the whole cell, so the toggle can update the cell as well as the
					// tapped view.
					adapter.toggleSelection(itemView, v);
				} else {
					if (DealUtils.getInstance().isFastDoubleClick()) {
						return; // 重复被过滤
					}
					bundle = new Bundle();
					if (adapter.adapterType == adapter.foodType) {
						ContentData$foodFavourite fav = (ContentData$foodFavourite) v.getTag(vId);
						// Food items of type 6 go to a MenuFood page wrapped in a new epxfragment
						// and pushed on the root activity. The bundle built above is not used on
						// this path.
						if (fav.iType == 6) { // 现在自定义的type == 6
											  // 需要进入menufood的页面
							epxfragment fragment = new epxfragment();
							fragment.configureWithContent(MenuFood_main
									.newInstance(fragment, fav.iFood.iId, -1,
											null, null));
							BellaTixApplication.getInstance().getRootActivity()
									.pushNewContentFragment(true, fragment);
						} else {
							bundle.putInt("fid", fav.iFood.iId);// food列表点击start、food跳转到Food_main的food_id
							// Every food detail page is opened with count set to 3.
							bundle.putInt("count", 3);
							BellaTixApplication.getInstance().getRootActivity()
									.pushToRightNewFragmentByName("food_main",
											bundle);
						}
					}

					if (adapter.adapterType == adapter.restoType) {
						ContentData$Resto resto = (ContentData$Resto)v.getTag(vId);
						bundle.putInt("rid", resto.iId);
						BellaTixApplication.getInstance().getRootActivity().pushToRightNewFragmentByName("resto_main",bundle);
					}
					if (adapter.adapterType == adapter.cheeseType) {
						ContentData$sayCheese cheese = (ContentData$sayCheese) v.getTag(vId);
						bundle.putInt("saycheeseid", cheese.iId);
						BellaTixApplication.getInstance()
								.getRootActivity()
								.pushToRightNewFragmentByName("saycheese_main",
										bundle);
					}

				}

			}
			break;
		// The checkbox toggles selection even outside delete mode, unlike the image and select
		// area.
		case R.id.fav_checkbox:
			if (null != v.getTag(vId)) {
				adapter.toggleSelection(itemView, v);
			}
			break;
		}
	}

}
