/*
 * Handles clicks on the purchased-orders page and ignores them all until page.dataLoaded is true.
 * Three type tabs set currentFilter and six status buttons set currentTab. Each one redraws its
 * styles and the list only when the selection actually changes. The start and end date texts open
 * date dialogs that are built lazily, and their listeners get this object so they can reach the
 * page. The menu button toggles the extended filter panel.
 */
package com.dalsario.binge.dealPurchaseResto;

import android.view.View;
import android.widget.DatePicker;

import com.dalsario.binge.R;
import com.dalsario.binge.set.customDatePicker;
import com.dalsario.binge.util.DealUtils;

import java.util.Date;

class PageClickListener implements View.OnClickListener {
	
	final RestoPurchasePage page;
	
	PageClickListener(RestoPurchasePage frag) {
		page = frag;
	}

	@Override
	public void onClick(View v) {
		// Before data is loaded, every click here is dropped, including the date and filter
		// buttons.
		if(page.dataLoaded) {
			switch (v.getId()) {
			case R.id.tabLeftText: // tabstatus
				// Tapping the tab that is already selected does nothing, so the list is not
				// rebuilt needlessly.
				if(page.currentFilter != page.FILTER_ALL) {
					page.currentFilter = page.FILTER_ALL;
					page.updateTabBackgrounds();
					page.updateOrderList();
				}
				break;
			case R.id.tabMiddleText: // tabstatus
				if(page.currentFilter != page.FILTER_DEAL) {
					page.currentFilter = page.FILTER_DEAL;
					page.updateTabBackgrounds();
					page.updateOrderList();
				}
				break;
			case R.id.tabRightText: // tabstatus
				if(page.currentFilter != page.FILTER_RO) {
					page.currentFilter = page.FILTER_RO;
					page.updateTabBackgrounds();
					page.updateOrderList();
				}
				break;
			case R.id.startDateText: // Start time
				// The dialog is built only once and then reused. Later opens keep the date it last
				// showed rather than re-reading startYear.
				if(page.startDatePicker == null) {
					page.startDatePicker = new customDatePicker(page.getActivity(),
							new StartDatePickedListener(this), page.startYear, page.startMonth-1, page.startDay);
					page.startDatePicker.setOnDateChangedListener(new StartDateChangedListener(this));
					Date date = new Date();
					DatePicker datePicker = page.startDatePicker.getDatePicker();
					// Dates after the current moment cannot be chosen. This bound is fixed when
					// the dialog is first built, not on each show.
					datePicker.setMaxDate(date.getTime());
					String minDateStr = "1910/1/1";
					String pattern = "yyyy/MM/dd";
					// The lower bound is parsed from the fixed date string using the matching
					// pattern.
					datePicker.setMinDate(DealUtils.getInstance().getDateByTimeStr(minDateStr, pattern, null).getTime());
				}
				page.startDatePicker.setTitle(page.getString(R.string.content_resto_purchased_start_date));
				page.startDatePicker.show();
				// Styling is applied after show(), once the dialog has been created.
				page.styleDatePicker(page.startDatePicker);
				break;
			case R.id.endDateText: // End time
				// Opens on the end date held in todayYear, todayMonth and todayDay, which
				// StartDatePickedListener may already have moved forward.
				if(page.endDatePicker == null) {
					page.endDatePicker = new customDatePicker(page.getActivity(),
							new EndDatePickedListener(this), page.todayYear, page.todayMonth-1, page.todayDay);
					page.endDatePicker.setOnDateChangedListener(new EndDateChangedListener(this));
					Date date = new Date();
					DatePicker datePicker = page.endDatePicker.getDatePicker();
					datePicker.setMaxDate(date.getTime());
					String minDateStr = "1910/1/1";
					String pattern = "yyyy/MM/dd";
					datePicker.setMinDate(DealUtils.getInstance().getDateByTimeStr(minDateStr, pattern, null).getTime());
				}
				page.endDatePicker.setTitle(page.getString(R.string.content_resto_purchased_end_date));
				page.endDatePicker.show();
				page.styleDatePicker(page.endDatePicker);
				break;
			case R.id.toggleMenuButton: // Extend Filter Options.
				// filterExpanded only chooses which animation runs; this handler does not flip the
				// flag itself.
				if(!page.filterExpanded) { // show some options
					page.performVisibleAnimate();
				} else { // hide some options
					page.performHideAnimate();
				}
				break;
			// status_six selects TAB_ALL, and each of the other status ids selects its own tab
			// constant.
			case R.id.status_six:
				if(page.currentTab != page.TAB_ALL) {
					page.currentTab = page.TAB_ALL;
					page.updateTabStyle();
					page.updateOrderList();
				}
				break;
			case R.id.status_two:
				if(page.currentTab != page.TAB_VALID) {
					page.currentTab = page.TAB_VALID;
					page.updateTabStyle();
					page.updateOrderList();
				}
				break;
			case R.id.status_one:
				if(page.currentTab != page.TAB_USED) {
					page.currentTab = page.TAB_USED;
					page.updateTabStyle();
					page.updateOrderList();
				}
				break;
			case R.id.status_three:
				if(page.currentTab != page.TAB_EXPIRED) {
					page.currentTab = page.TAB_EXPIRED;
					page.updateTabStyle();
					page.updateOrderList();
				}
				 break;
			case R.id.status_four:
				if(page.currentTab != page.TAB_REFUNDED) {
					page.currentTab = page.TAB_REFUNDED;
					page.updateTabStyle();
					page.updateOrderList();
				}
				 break;
			case R.id.status_five:
				if(page.currentTab != page.TAB_REDEEMED) {
					page.currentTab = page.TAB_REDEEMED;
					page.updateTabStyle();
					page.updateOrderList();
				}
				 break;
			}
		}
	}
	
}
