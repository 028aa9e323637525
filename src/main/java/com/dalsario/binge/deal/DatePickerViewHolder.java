package com.dalsario.binge.deal;

import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dalsario.binge.R;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.util.Util_ui;

/**
 * Holds and sizes the views of one date picker row.
 */
class DatePickerViewHolder { 

	final DatePickerAdapter adapter;
	
	//Checkbox
    Button checkBox;

	//Date label
    TextView label;
    
    /**
     * Sizes every view relative to the adapter's screen width, fills in the label and checkbox
     * fields, and attaches the tap toggle to the row base.
     */
    public DatePickerViewHolder(DatePickerAdapter adapterIn, View base) { 

    	adapter = adapterIn;
    	
    	//labelFrame
        View labelFrame = base.findViewById(R.id.d_v_r_paddingFrame);
        Util_ui.getInstance().adapterView(labelFrame, adapter.screenWidth, 50, 34);
       
        //base
        View base1 = base.findViewById(R.id.deal_voucher_rule_label_base);
        // The whole row base takes the tap, not just the small checkbox, and the listener reads
        // this holder's checkbox and tag.
        base1.setOnClickListener(new DatePickerToggleListener(this));
        
        //checkBox
        checkBox = (Button) base.findViewById(R.id.dpc_checkBox);
        
      
        commonUtil.setBackgroundBitmap(checkBox, R.drawable.adminmenu_itemlogo_isfinish);
       
        Util_ui.getInstance().adapterView(checkBox, adapter.screenWidth, 13, 13);
        // Margins are scaled from a 320-wide baseline; with a screen width of 640, the left margin
        // is 640*10/320 = 20px and the right margin 10px.
        Util_ui.getInstance().modifyViewMargin(checkBox, adapter.screenWidth*10/320, -1, adapter.screenWidth*5/320, -1);

        //Label
        label = (TextView) base.findViewById(R.id.dpc_label);
        Util_ui.getInstance().adapterView(label, adapter.screenWidth, -1, 34);
        
        int screenWidth = adapter.screenWidth;
        
        int textSize = (Util_ui.getInstance().getTextSizeWithPix(45, screenWidth));
        // The size is already in pixels, so it is applied as COMPLEX_UNIT_PX to avoid a second
        // density scaling.
        label.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        
        //divider
        TextView divider3 = (TextView) base.findViewById(R.id.divider3);
        Util_ui.getInstance().adapterView(divider3, adapter.screenWidth, 250, 1);
        divider3.setBackgroundColor(0xffcdcdcd);
        
    } 
    
 }
