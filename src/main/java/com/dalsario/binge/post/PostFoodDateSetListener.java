/*
 * When a date is confirmed, writes it into the food-posting fragment three ways: as the formatted
 * dateText, as a GMT time parsed from that text with the yyyy-MM-dd pattern, and in the shown date
 * view.
 */
package com.dalsario.binge.post;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.dalsario.binge.util.DealUtils;

class PostFoodDateSetListener implements DatePickerDialog.OnDateSetListener {

	final PostFoodClickListener parent;

	PostFoodDateSetListener(PostFoodClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onDateSet(DatePicker view, int year_, int monthOfYear,
			int dayOfMonth) 
	{
		// One is added because the dialog's month counts from 0.
		parent.owner.dateText = parent.owner.formatDate(year_, monthOfYear + 1,
				dayOfMonth);
		parent.owner.gmtTime = DealUtils.getInstance().toGTMTimeByFormat(
				parent.owner.dateText, "yyyy-MM-dd", null);
		parent.owner.dateView.setText(parent.owner.dateText);

	}
}
