/*
 * Handles taps on the three year photos. It copies the photo's id-keyed index tag into
 * YearSelectAdapter's static selectedIndex and, when a listener is set, passes the year key at
 * that index to expandListener.
 */
package com.dalsario.binge.myEats;

import android.view.View;
import android.view.View.OnClickListener;

import com.dalsario.binge.R;

class YearClickListener implements OnClickListener{
	
	final YearSelectAdapter adapter;
	
	YearClickListener(YearSelectAdapter adapter){
		this.adapter=adapter;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.montheat_yearphoto1:
		case R.id.montheat_yearphoto2:
		case R.id.montheat_yearphoto3:
			
			if (v.getTag(id)!=null) {
				// selectedIndex is static, so every YearSelectAdapter shares this value.
				YearSelectAdapter.selectedIndex = (Integer) v.getTag(id);
				if (adapter.expandListener!=null) {
					adapter.expandListener.dataChanged((String) adapter.yearKeys.get(YearSelectAdapter.selectedIndex));
				}
			}
			break;

		default:
			break;
		}
	}
}
