/*
 * Adapts NumberPicker's formatter interface by handing each value to the picker's own my_formatter
 * method.
 */
package com.dalsario.binge.deal;

import android.widget.NumberPicker;

class PickerFormatterAdapter implements NumberPicker.Formatter {

	final MyCustomerPicker picker;
	
	PickerFormatterAdapter(MyCustomerPicker pickerIn){
		
		picker = pickerIn;
	}
	
	@Override
	public String format(int value) {
		
		return picker.my_formatter(value);
	}

}
