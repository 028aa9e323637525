/*
 * Toggles a date row on tap: the checkbox's visibility marks the selection, and the date string in
 * its tag is added to or removed from the adapter's selected items.
 */
package com.dalsario.binge.deal;

import android.view.View;

class DatePickerToggleListener implements View.OnClickListener{

	final DatePickerViewHolder holder;
	
	DatePickerToggleListener(DatePickerViewHolder holderIn){
		
		holder = holderIn;
	}
	@Override
	public void onClick(View v) {

		String day = (String) holder.checkBox.getTag();

		if(holder.checkBox.getVisibility() == View.VISIBLE){
			holder.checkBox.setVisibility(View.GONE);

			holder.adapter.selectedItems.remove(day);
		}
		else{
			holder.checkBox.setVisibility(View.VISIBLE);

			holder.adapter.selectedItems.add(day);
		}
		
	}
}
