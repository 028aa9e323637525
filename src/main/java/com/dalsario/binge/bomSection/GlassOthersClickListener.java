/*
 * Routes clicks on an item's photo in a GlassOthersAdapter list to a detail screen. The
 * ContentData$FoodLite is read from the view's tag, and the adapter's viewMode picks the target.
 * Mode 1 opens food_main by name, mode 2 opens saycheese_main by name, and mode 4 opens an
 * epxfragment wrapping a MenuFood_main. All of them are pushed through the BellaTixApplication
 * root activity.
 */
package com.dalsario.binge.bomSection;
import com.dalsario.binge.api_util.ContentData$FoodLite;

import android.os.Bundle;
import android.view.View;

import com.dalsario.binge.Container.epxfragment;
import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.R;
import com.dalsario.binge.api_util.ContentData;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.dealMenuFood.MenuFood_main;

class GlassOthersClickListener implements View.OnClickListener {
	final GlassOthersAdapter adapter;

	GlassOthersClickListener(GlassOthersAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.other_food_item_photo:
			// Without a tag the click is ignored, and so is any viewMode other than 1, 2 or 4.
			if (v.getTag(R.id.other_food_item_photo) != null) {
				Bundle thisdata = new Bundle();
				ContentData$FoodLite content = (ContentData$FoodLite) v
						.getTag(R.id.other_food_item_photo);
				if (adapter.viewMode == 1) {
					// Only mode 1 calls MobclickAgentSend before navigating; its bundle carries
					// the item id as fid and a fixed count of 3.
					commonUtil.MobclickAgentSend("foodpage_otherfood", null);

					thisdata.putInt("fid", content.iId);
					thisdata.putInt("count", 3);
					BellaTixApplication.getInstance().getRootActivity()
							.pushToRightNewFragmentByName("food_main", thisdata);

				} else if (adapter.viewMode == 2) {
					// Mode 2 sends the same item id, but under the saycheeseid key.
					thisdata.putInt("saycheeseid", content.iId);
					BellaTixApplication
							.getInstance()
							.getRootActivity()
							.pushToRightNewFragmentByName("saycheese_main",
									thisdata);
				} else if (adapter.viewMode == 4) {
					epxfragment cotent = new epxfragment();
					cotent.configureWithContent(MenuFood_main.newInstance(
							cotent, content.iId, -1, null, null));
					BellaTixApplication.getInstance().getRootActivity()
							.pushNewContentFragment(false, cotent);
				}
			}
			break;

		default:
			break;
		}
	}
}
