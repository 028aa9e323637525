/*
 * Handles taps on a food grid cell's image. It reads the ContentData$Food stored in the view's tag
 * under the view's own id and ignores rapid repeat taps via DealUtils. Otherwise it opens the
 * "food_main" fragment on the root activity, passing the food's iId as "fid" and a count of 3.
 */
package com.dalsario.binge.myEats;
import com.dalsario.binge.api_util.ContentData$Food;

import android.os.Bundle;
import android.view.View;

import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.R;
import com.dalsario.binge.api_util.ContentData;
import com.dalsario.binge.util.DealUtils;
import com.dalsario.commonlibrary.basicsUtil.LogUtils;

class GridTypeClickListener implements View.OnClickListener{
	final GridTypeAdapter adapter;
	
	GridTypeClickListener(GridTypeAdapter adapter){
		this.adapter = adapter;
	}
	
	@Override
	public void onClick(View v) {
		
		int id = v.getId();
		
		switch (id) {
		case R.id.grid_block_imageview:
			// A missing tag only logs, and no navigation happens.
			if (v.getTag(id)==null) LogUtils.i("GridTypeAdapter", "arg0.getTag() null");
			else{
				ContentData$Food tag1 =(ContentData$Food) v.getTag(id);
				
				if (DealUtils.getInstance().isFastDoubleClick()) {
					
				}
				else{
					Bundle bundle = new Bundle();
					bundle.putInt("fid",tag1.iId);
					bundle.putInt("count", 3);
					BellaTixApplication.getInstance().getRootActivity().pushToRightNewFragmentByName("food_main", bundle);	
				}
				
			}
			break;

		default:
			break;
		}
		
		
	}

    
}
