/*
 * Dispatches clicks on the menu screen by view id: adding a photo, asking to delete the selected
 * item, creating a new category from the typed name, and going back.
 */
package com.dalsario.binge.dealRestoMenu;

import android.view.View;

import com.dalsario.binge.R;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.util.DealUtils;

import java.util.HashMap;

class RestoMenuClickListener implements View.OnClickListener {
	final RestoMenu_Main menu;

	RestoMenuClickListener(final RestoMenu_Main menu) {
		this.menu = menu;
	}

	@Override
	public void onClick(final View v) {
		switch (v.getId()) {
		case R.id.photo_add_btn: {
			menu.hideKeyboard(true);
			menu.showPhotoDialog();
		}
			break;
		case R.id.photo_delete_btn: {
			if (menu.selectedItem != null) {
				menu.showDeleteDialog();
			}
		}
			break;
		case R.id.bt_cate_new: {
			// Submit stays unclickable until something re-enables it; this method does so only on
			// the empty-name path.
			menu.submitButton.setClickable(false);

			// Emoji are stripped before trimming, so a name of only emoji and spaces ends up empty
			// and is rejected with a toast.
			String customerSaid = DealUtils.getInstance().removeEmojiStr(menu.categoryNameEdit.getText().toString());
			customerSaid = DealUtils.getInstance().cleanTrimString(
					customerSaid);
			if (customerSaid.length() == 0) {
				commonUtil.showToast(R.string.register_menu_cannot_empty);
				menu.submitButton.setClickable(true);
				return;
			}

			menu.hideKeyboard(false);
			menu.toolbarTitle.setText(customerSaid);
			menu.menuName = customerSaid;
			menu.addprogressbar(menu.rootView, R.id.menuname_bottom_layout);
			HashMap<String, String> params = new HashMap<>();
			params.put("name", customerSaid);

			menu.iWebUtil.restopostToServer("resto_addcategory", params, null, true, menu);

		}
			break;
		case R.id.topbar_left_back10: {
			menu.activity.popContentFragment();
		}
			break;
		}
	}
}
