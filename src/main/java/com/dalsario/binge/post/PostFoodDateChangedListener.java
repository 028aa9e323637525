/*
 * Keeps the food-posting date picker between 1910 and the owner's stored year, month and day. Any
 * date outside that range is pulled back to the nearest limit as the user scrolls.
 */
package com.dalsario.binge.post;

import android.widget.DatePicker;

class PostFoodDateChangedListener implements DatePicker.OnDateChangedListener {

	final PostFoodClickListener owner;

	PostFoodDateChangedListener(PostFoodClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onDateChanged(DatePicker view, int year_, int monthOfYear,
			int dayOfMonth) 
	{
		// monthOfYear counts from 0, so it is compared as monthOfYear + 1. With owner month 3 and
		// day 10, picking index 3 in the owner's year resets the month to index 2. Picking day 15
		// of month 3 resets the day to 10.
		if (year_ < 1910)
			view.updateDate(1910, monthOfYear, dayOfMonth);
		else if (year_ > owner.owner.year)
			view.updateDate(owner.owner.year, monthOfYear, dayOfMonth);
		else if (year_ == owner.owner.year && (monthOfYear + 1) > owner.owner.month)
			view.updateDate(owner.owner.year, owner.owner.month - 1, dayOfMonth);
		else if (year_ == owner.owner.year && ((monthOfYear + 1) == owner.owner.month)
				&& (dayOfMonth > owner.owner.day))
			view.updateDate(owner.owner.year, monthOfYear, owner.owner.day);
	}

}
