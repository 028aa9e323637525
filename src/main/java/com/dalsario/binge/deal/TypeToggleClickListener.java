/*
 * Toggles one restaurant type in the adapter's shared selection, which is capped at five entries.
 * The item comes from the checkbox tag, the checkbox image is switched to match, and the callback
 * receives the full updated list.
 */
package com.dalsario.binge.deal;

import android.view.View;

import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.R;
import com.dalsario.binge.api_util.commonUtil;

class TypeToggleClickListener implements View.OnClickListener{

	final TypePickerViewHolder holder;
	
	TypeToggleClickListener(TypePickerViewHolder holderIn){
		holder = holderIn;
	}
	
	@Override
	public void onClick(View v) {
		

		String selectedType = (String) holder.checkBox.getTag();

		//If did not exist , then go exist
		if(holder.adapter.selected.contains(selectedType) == false){
	
			//check list size
			if(holder.adapter.selected.size() >= 5){
		
				// At five selections, adding a sixth only shows a toast; the list and the image
				// stay unchanged.
				commonUtil.showToast(BellaTixApplication.getInstance().getContext().getString(R.string.choose_toast_tips));
			}
			else{
				commonUtil.setBackgroundBitmap(holder.checkBox, R.drawable.deat_type_tog_sel);


				holder.adapter.selected.add(selectedType);

				if(holder.adapter.listener != null){
					// The callback gets the adapter's own live list after the add, not a copy, and
					// it is skipped when no callback is set.
					holder.adapter.listener.addNewType(holder.adapter.selected);
				}
			}


		}
		else{

			// Removing is always allowed, whatever the list's size.
			commonUtil.setBackgroundBitmap(holder.checkBox, R.drawable.deat_type_tog);

			//remove from list
			holder.adapter.selected.remove(selectedType);

			if(holder.adapter.listener != null){
				holder.adapter.listener.removeNewType(holder.adapter.selected);
			}

		}
	}

}
