/*
 * Handles the clicks of the food-posting form by view id. It switches among three restaurant
 * panels (search panel, search results and manual entry) and opens the date picker. Leaving the
 * search panel saves restoType in initialRestoType before overwriting it, and the search button
 * and manual cancel put the saved value back. Manual confirm checks the name and address after
 * emoji removal and cleaning. It then shows them, with the written city and optional region, as
 * the restaurant's address line.
 */
package com.dalsario.binge.post;

import android.view.View;

import com.dalsario.binge.R;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.set.customDatePicker;
import com.dalsario.binge.util.DealUtils;
import com.dalsario.commonlibrary.basicsUtil.LogUtils;

class PostFoodClickListener implements View.OnClickListener {
	final post_food_main owner;

	PostFoodClickListener(post_food_main owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// There is no break here, so the change-restaurant icon falls through and acts exactly
		// like the select-restaurant text.
		case R.id.postfood_changerestoicon:
			;
		case R.id.postfood_selectresttext:
			// The panels switch only when the arguments hold rid -1. With any other rid the click
			// does nothing.
			if (owner.arguments.getInt("rid") == -1) {
				owner.manualPanel.setVisibility(View.GONE);
				owner.searchPanel.setVisibility(View.GONE);
				owner.searchResultLayout.setVisibility(View.VISIBLE);
				// Saving the prior type lets the search button or manual cancel restore it later.
				owner.initialRestoType = owner.restoType;
				owner.restoType = 0;
			}

			break;
		case R.id.postfood_addresticon:
			if (owner.arguments.getInt("rid") == -1) {
				owner.searchPanel.setVisibility(View.GONE);
				owner.searchResultLayout.setVisibility(View.GONE);
				owner.manualPanel.setVisibility(View.VISIBLE);
				owner.initialRestoType = owner.restoType;
				owner.restoType = 1;

			}
			break;

		case R.id.postfood_mdate:
			// The picker is built once and reused. The dialog counts months from 0 while
			// owner.month counts from 1, so May is 5 here and 4 for the picker.
			if (owner.datePicker == null) {
				owner.datePicker = new customDatePicker(owner.getContext(),
						new PostFoodDateSetListener(this), owner.year,
						(owner.month - 1), owner.day);
				owner.datePicker.setOnDateChangedListener(new PostFoodDateChangedListener(this));
			}
			owner.datePicker.show();
			owner.adjustDatePickerText(owner.datePicker);
			break;

		// Returns to the search panel from either of the other panels. Progress and location
		// updates are stopped and the keyboard is hidden before the saved type is restored.
		case R.id.postfood_searchrestobtn:
			owner.setProgressbarVisibility(false);
			owner.stopLocation(false);
			owner.searchPanel.setVisibility(View.VISIBLE);
			owner.searchResultLayout.setVisibility(View.GONE);
			owner.manualPanel.setVisibility(View.GONE);
			owner.inputMethodManager.hideSoftInputFromWindow(
					owner.searchEdit.getWindowToken(), 0);
			owner.restoType = owner.initialRestoType;
			break;
		case R.id.postfood_searchrestoicon:
			owner.inputMethodManager.hideSoftInputFromWindow(
					owner.searchEdit.getWindowToken(), 0);
			owner.searchMode = false;
			owner.switchSearchMode(false);
			break;
		case R.id.postfood_manual_cancelbutton:
			owner.inputMethodManager.hideSoftInputFromWindow(
					owner.writeNameEdit.getWindowToken(), 0);
			owner.searchPanel.setVisibility(View.VISIBLE);
			owner.searchResultLayout.setVisibility(View.GONE);
			owner.manualPanel.setVisibility(View.GONE);
			owner.restoType = owner.initialRestoType;
			break;
		case R.id.postfood_manual_confirmbtn:
			owner.inputMethodManager.hideSoftInputFromWindow(
					owner.writeNameEdit.getWindowToken(), 0);

			// The empty checks below apply to the text after both steps. A rejected field is
			// cleared and a toast is shown, and the manual panel stays open.
			String nameString = DealUtils.getInstance().removeEmojiStr(
					owner.writeNameEdit.getText().toString());
			String addrString = DealUtils.getInstance().removeEmojiStr(
					owner.writeAddrEdit.getText().toString());

			String nameStr = DealUtils.getInstance()
					.cleanTrimString(nameString);
			String addrStr = DealUtils.getInstance()
					.cleanTrimString(addrString);

			if (nameStr == null || nameStr.length() == 0) {
				owner.writeNameEdit.setText(null);
				commonUtil.showToast(R.string.alert_empty_resto_name);
				return;
			}
			if (addrStr == null || addrStr.length() == 0) {
				owner.writeAddrEdit.setText(null);
				commonUtil.showToast(R.string.alert_empty_resto_addr);
				return;
			}
			owner.searchPanel.setVisibility(View.VISIBLE);
			owner.searchResultLayout.setVisibility(View.GONE);
			owner.manualPanel.setVisibility(View.GONE);
			// The manually typed restaurant replaces any earlier selection: restoId goes to 0 and
			// the selection text gives way to the manual name and address views.
			owner.restoId = 0;
			owner.restoSelectText.setVisibility(View.GONE);
			owner.manualInfoLayout.setVisibility(View.VISIBLE);
			owner.manualRestoNameView.setText(nameStr);

			// The address line is city, then region, then address. For example, city A, region B
			// and address C give ABC. The region is left out when writeRegion is null or its x
			// matches the noregion string, ignoring case.
			owner.town = owner.writeCity;
			String addrDetail = owner.town + addrStr;

			if (owner.writeRegion != null) {
				if (!owner.writeRegion.x
						.equalsIgnoreCase(owner.getString(R.string.noregion))) {
					addrDetail = owner.town + owner.writeRegion.x + addrStr;
				}
				LogUtils.i(owner.logTag,
						"addrDetail iWriteRegion====" + owner.writeRegion.x);
			}
			LogUtils.i(owner.logTag, "addrDetail====" + addrDetail);
			owner.manualCityView.setText(addrDetail);
			break;

		default:
			break;
		}
	}
}
