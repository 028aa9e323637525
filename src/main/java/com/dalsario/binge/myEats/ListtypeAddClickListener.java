/*
 * Opens the food detail fragment from a list row's add button. Unless DealUtils reports a fast
 * double click, it pushes "food_main" with the food's iId as "fid" and a count of 3.
 */
package com.dalsario.binge.myEats;
import com.dalsario.binge.api_util.ContentData$Food;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.api_util.ContentData;
import com.dalsario.binge.util.DealUtils;

class ListtypeAddClickListener implements OnClickListener{
	final ListtypeItemHolder holder;
	ListtypeAddClickListener(ListtypeItemHolder holder){
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		if (DealUtils.getInstance().isFastDoubleClick()) {
			
		}
		else{
			// This reads the plain, unkeyed tag, so the adapter must store the food with
			// setTag(Object) on the add button.
			ContentData$Food food = (ContentData$Food) v.getTag();
			Bundle bundle = new Bundle();
			bundle.putInt("fid",food.iId);
			bundle.putInt("count", 3);
			BellaTixApplication.getInstance().getRootActivity().pushToRightNewFragmentByName("food_main", bundle);
			}
	}

}
