/*
 * Handles taps on the start-date, end-date and deal-terms buttons of a DealsAddDescripage. It
 * first hides the keyboard tied to the title field, then shows that button's customDatePicker.
 * Each picker is built on the first tap, stored on the page and reused on later taps. Its set and
 * changed listeners receive this listener.
 */
package com.dalsario.binge.dealsSales;

import android.view.View;

import com.dalsario.binge.R;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.set.customDatePicker;

class DealsAddDescripageDateClickListener implements View.OnClickListener {
	
	final DealsAddDescripage page;
	
	DealsAddDescripageDateClickListener(final DealsAddDescripage _this) {
		page = _this;
	}

	@Override
	public void onClick(View v) 
	{
		commonUtil.hideOrShowKeyBoard(page.getActivity(), false, page.titleEdit);
		
		switch(v.getId()) {
		case R.id.startDate:
			// The initial date is read only when the picker is first built. Later taps show the
			// same dialog without resetting it.
			if (page.startDatePicker==null) {
				// The page's months are passed minus one, so a todayMonth of 3 opens the picker on
				// month index 2.
				page.startDatePicker = new customDatePicker(page.getActivity(), new DealsMainStartDateSetListener(this),
						page.todayYear, page.todayMonth-1, page.todayDay);
				page.startDatePicker.setOnDateChangedListener(new DealsMainStartDateChangedListener(this));
			}
			
			page.startDatePicker.setTitle(page.getString(R.string.deals_pick_startdate));
			page.startDatePicker.show();
			// The shared styling is applied after show(), once the dialog has been displayed.
			page.applyDatePickerStyle(page.startDatePicker);
			
			break;
		case R.id.endDate:
			if (page.endDatePicker==null) {
				page.endDatePicker = new customDatePicker(page.getActivity(), new DealsMainEndDateSetListener(this),
						page.expiryYear, page.expiryMonth-1, page.expiryDay);
				page.endDatePicker.setOnDateChangedListener(new DealsMainEndDateChangedListener(this));
			}
			
			page.endDatePicker.setTitle(page.getString(R.string.deals_pick_enddate));
			page.endDatePicker.show();
			page.applyDatePickerStyle(page.endDatePicker);
	
			break;
		case R.id.dealTermsButton:
			if (page.expiryDatePicker==null) {
				// Unlike the other two pickers, this one starts from the selectedExpiry fields and
				// reports changes through the range-changed listener.
				page.expiryDatePicker = new customDatePicker(page.getActivity(), new DealsMainSingleDateSetListener(this),
						page.selectedExpiryYear,  page.selectedExpiryMonth-1, page.selectedExpiryDay);
				page.expiryDatePicker.setOnDateChangedListener(new DealsMainRangeDateChangedListener(this));
			}
			
			page.expiryDatePicker.setTitle(page.getString(R.string.deals_pick_expirydate));
			page.expiryDatePicker.show();
			page.applyDatePickerStyle(page.expiryDatePicker);
	
			break;
		}
	}

}
