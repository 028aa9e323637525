/*
 * Handles taps on menu rows: it hides the keyboard and refuses the switch while the current item
 * fails the deal price or name check; otherwise it makes the tapped item current and fills the
 * name, description, price, special and spicy controls from it. The boolean it returns tells the
 * row holder whether to move the highlighted selection.
 */
package com.dalsario.binge.dealRestoMenu;

import android.view.View;

import com.dalsario.binge.api_util.RestoContentData;

class MenuItemSelectListener implements RecycleItemClickInterface {
	final RestoMenu_Main menu;
	
	MenuItemSelectListener(final RestoMenu_Main menu) {
		this.menu=menu;
	}
	
	public Object handleItemClick(RestoContentData.menuDetailItem item, int position, String tag){
		menu.hideKeyboard(false);

		if (menu.enforceDealPrice()) {
			return false;
		}

		if(menu.isNameMissingForDeal()) {
			return false;
		}
		
		// This runs before selectedIndex and selectedItem are reassigned, so it still sees the
		// item being left.
		menu.updateSelectedItem();
		menu.selectedIndex = position;
		menu.selectedItem = item;
		menu.nameEdit.setText(item.iItemName);
		menu.descriptionEdit.setText(item.iDescription);
		menu.priceEdit.setText(item.iPrice + "");
		menu.menuAdapter.notifyItemChanged(position);
		menu.specialCheckBox.setChecked(menu.selectedItem.iSpecial == 1);
		menu.spicyCheckBox.setChecked(menu.selectedItem.iSpicy == 1);
		menu.nameEdit.clearFocus();
		menu.descriptionEdit.clearFocus();
		menu.priceEdit.clearFocus();
		
		if(item.isFinish) {
			menu.unfinishedHint.setVisibility(View.GONE);
		}else {
			menu.unfinishedHint.setVisibility(View.VISIBLE);
		}
		return true;
	}

	@Override
	public void dateclick(long time, String today) {
		return;
	}

	@Override
	public Object onItemClick(Object item, int position, String tag) {
		return handleItemClick((RestoContentData.menuDetailItem) item, position, tag);
	}

}
