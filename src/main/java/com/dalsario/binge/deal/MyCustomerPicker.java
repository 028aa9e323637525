/*
 * A time picker made of an hour wheel from 0 to 23 and a minute wheel showing quarter-hour labels.
 * The two-argument constructor inflates the layout, sizes the text from screen width and styles
 * both wheels. The getters and setters then convert between wheel positions and hour or minute
 * numbers, placing any minute in one of the first four labels.
 */
package com.dalsario.binge.deal;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;

import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.R;
import com.dalsario.binge.util.Util_ui;
import com.dalsario.commonlibrary.basicsUtil.LogUtils;

import java.lang.reflect.Field;

public class MyCustomerPicker extends RelativeLayout {
	private NumberPicker hourPicker;
	private NumberPicker minutePicker;
	private String[] minuteValues = {"00", "15", "30", "45", "00", "15", "30", "45"};
	private float textSize;
	
	//for the debug
	private String tag = MyCustomerPicker.class.getSimpleName();



	/**
	 * Does not inflate the layout, so the pickers stay null; the accessors need the two-argument
	 * constructor.
	 */
	public MyCustomerPicker(Context context) {
		super(context);
	}
	
	public MyCustomerPicker(Context context, AttributeSet attrs) {
		super(context, attrs);
		inflate(context, R.layout.my_customer_timepicker, this);
		int screenWidth = BellaTixApplication.getInstance().screen_w;
		// textSize must be set before set_numberpicker_text_colour, which reads it.
		textSize = Util_ui.getInstance()
				.getTextSizeWithPix(52, screenWidth); 
		hourPicker = (NumberPicker)findViewById(R.id.dialog_timepicker_hour);		
		set_numberpicker_text_colour(hourPicker);
		hourPicker.setMinValue(0);
		hourPicker.setMaxValue(23);
		hourPicker.setFormatter(new PickerFormatterAdapter(this));		
		minutePicker = (NumberPicker)findViewById(R.id.dialog_timepicker_minute);		
		set_numberpicker_text_colour(minutePicker);	
		// The displayed values are set before the range, and the maximum is length - 1 = 7, so
		// each of the eight labels has one position.
		minutePicker.setDisplayedValues(minuteValues);
		minutePicker.setMinValue(0);		
		minutePicker.setMaxValue(minuteValues.length-1);
	}

	private void set_numberpicker_text_colour(NumberPicker number_picker) {
		final int count = number_picker.getChildCount();
		for (int i = 0; i < count; i++) {
			try {
				// Reaches NumberPicker's private wheel paint and input field by reflection to set
				// black text at textSize. If a field is absent, the exception is logged and the
				// picker keeps its default look. The same work runs once per child.
				Field selectorwheelpaintField = number_picker.getClass().getDeclaredField("mSelectorWheelPaint");
				selectorwheelpaintField.setAccessible(true);
				((Paint) selectorwheelpaintField.get(number_picker)).setColor(Color.BLACK);
			    ((Paint) selectorwheelpaintField.get(number_picker)).setTextSize(textSize);
			    final Field inputtextField = number_picker.getClass().getDeclaredField("mInputText");
			    inputtextField.setAccessible(true);
			    ((EditText) inputtextField.get(number_picker)).setTextSize(
			    		TypedValue.COMPLEX_UNIT_PX, textSize);
			    ((EditText) inputtextField.get(number_picker)).setTextColor(Color.BLACK);
			    number_picker.invalidate();
			} catch (NoSuchFieldException e) {
					LogUtils.w(tag, "setNumberPickerTextColor______"+e);
			} catch (IllegalAccessException e) {
				LogUtils.w(tag, "setNumberPickerTextColor______"+e);
			} catch (IllegalArgumentException e) {
				LogUtils.w(tag, "setNumberPickerTextColor______"+e);
			}
		}

	}
	
	public int getCurrentHour(){
		return hourPicker.getValue();
	}
	
	public int getCurrentMinute(){
		// Returns the number on the shown label, e.g. position 5 shows "15" and gives 15.
		return Integer.parseInt(minuteValues[minutePicker.getValue()]);
	}
	/**
	 * Zero-pads values below 10, e.g. 7 becomes "07" and 12 stays "12".
	 */
	protected String my_formatter(int value) {
		String tmpStr = Integer.toString(value);
		if (value < 10) {  
			tmpStr = "0" + tmpStr;     
		}     
		return tmpStr;
	}

	public void setCurrentHour(int hour){
		hourPicker.setValue(hour);
	}
	public void setCurrentMinute(int minute){
		// 1–15 gives position 1 ("15"), 16–30 gives 2 ("30") and 31–59 gives 3 ("45"), e.g. 20
		// shows "30" and 50 shows "45". 0, negatives and 60 or more give 0 ("00").
		int min = 0;
		if(minute > 0 && minute <= 15){
			min = 1;
		} else if(minute > 15 && minute <= 30){
			min = 2;
		} else if(minute > 30 && minute < 60){
			min = 3;
		}
		minutePicker.setValue(min);
	}
	
	
	
	
}
