/*
 * Revalidates the menu edit form after any text change: each field's mark view shows only when
 * that field has content, price counts only when it parses above zero, and the selected item's
 * isFinish flag is recomputed, with its row and the unfinished hint redrawn only when that flag
 * changes.
 */
package com.dalsario.binge.dealRestoMenu;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class MenuItemTextWatcher implements TextWatcher {
	final RestoMenu_Main menu;
	
	@Override
	public void beforeTextChanged(final CharSequence s, final int start, final int count,final int after) {
	}

	MenuItemTextWatcher(final RestoMenu_Main menu) {
		this.menu = menu;
	}

	@Override
	public void onTextChanged(final CharSequence s, final int start, final int before,final int count) {
		
	}

	@Override
	public void afterTextChanged(final Editable s) {
		
		String name = menu.nameEdit.getText().toString().trim();
		String priceString = menu.priceEdit.getText().toString().trim();
		
		if(name.length() > 0){
			menu.nameMarkView.setVisibility(View.VISIBLE);
		} else {
			menu.nameMarkView.setVisibility(View.INVISIBLE);
		}
		
		String description = menu.descriptionEdit.getText().toString().trim();
		if(description.length() > 0){
			menu.descriptionMarkView.setVisibility(View.VISIBLE);
		} else {
			menu.descriptionMarkView.setVisibility(View.INVISIBLE);
		}
		
		
		// An unparsable price counts as 0
		float price = 0.0f;
		try {
			if (priceString.length() > 0) {
				// For "12.50" price is 12.5 and the mark shows; "0", "-3" or an empty field leave
				// it hidden.
				price = Float.valueOf(priceString);
			}
			
			if (price > 0.0f) {
				menu.priceMarkView.setVisibility(View.VISIBLE);
			} else {
				menu.priceMarkView.setVisibility(View.INVISIBLE);
			}
		} catch (final Exception e) {
			menu.priceMarkView.setVisibility(View.INVISIBLE);
		}
		
		// The guard keeps selectedIndex inside the list, which may be empty or shorter.
		if(menu.selectedIndex < menu.menuItems.size()) {
			
			boolean isFinished = false;
			if(name.length() > 0 && price > 0.0f) {
				isFinished = true;
			}else {
				isFinished = false;
			}
			
			// Only a change of state redraws, so more typing into an already complete item does no
			// list work.
			if(isFinished != menu.menuItems.get(menu.selectedIndex).isFinish) {
				menu.menuItems.get(menu.selectedIndex).isFinish = isFinished;
				menu.menuAdapter.setListData(menu.menuItems);
				menu.menuAdapter.notifyItemChanged(menu.selectedIndex);
				if(isFinished) {
					menu.unfinishedHint.setVisibility(View.GONE);
				}else {
					menu.unfinishedHint.setVisibility(View.VISIBLE);
				}
			}
		}
	}
}
