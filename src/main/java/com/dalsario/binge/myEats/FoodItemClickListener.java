/*
 * Opens the food detail screen for the food stored as the clicked view's tag. Rapid repeat taps
 * are filtered out first.
 */
package com.dalsario.binge.myEats;
import com.dalsario.binge.api_util.ContentData$Food;

import android.os.Bundle;
import android.view.View;

import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.api_util.ContentData;
import com.dalsario.binge.util.DealUtils;

class FoodItemClickListener  implements View.OnClickListener {

		final MyeatsSelectViewHolder holder;
		
		FoodItemClickListener(MyeatsSelectViewHolder viewHolder){
			holder = viewHolder;
		}
		
		@Override
		public void onClick(View v) {
			// Taps that DealUtils reports as a fast double click are dropped, so only one detail
			// fragment is pushed per burst of taps.
			if(!DealUtils.getInstance().isFastDoubleClick()){
				// The view's tag must already hold a ContentData$Food; any other type throws
				// ClassCastException.
				ContentData$Food f = (ContentData$Food)v.getTag();
				Bundle bundle = new Bundle();
				bundle.putInt("fid", f.iId);
				bundle.putInt("count", 3);
				// Pushes the fragment registered as "food_main" from the right, passing the food's
				// id as "fid" and a fixed "count" of 3.
				BellaTixApplication.getInstance().getRootActivity().pushToRightNewFragmentByName("food_main", bundle);
			}
		}	
}
