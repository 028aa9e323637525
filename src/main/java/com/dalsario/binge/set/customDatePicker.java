/*
 * Adds an optional date-changed listener to DatePickerDialog. Each change is handled by the dialog
 * first, then forwarded to the listener if one is set.
 */
package com.dalsario.binge.set;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.DatePicker;

public class customDatePicker extends DatePickerDialog {
	DatePicker.OnDateChangedListener dateChangedListener;
	
	public customDatePicker(Context aContext,OnDateSetListener aListener,int year,int month,int day) {
		super(aContext,aListener,year,month,day);
	}
	/**
	 * Empty override, so DatePickerDialog's own onStop logic is skipped.
	 */
	@Override
	protected void onStop() 
	{
	}
	@Override
	public void onDateChanged(DatePicker view, int year, int month, int day)
	{
		super.onDateChanged(view, year, month, day);
		if(dateChangedListener!=null)
		{
			dateChangedListener.onDateChanged(view, year, month, day);
		}
	}
	public void setOnDateChangedListener(DatePicker.OnDateChangedListener listener)
	{
		dateChangedListener=listener;
	}
}
