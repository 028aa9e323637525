package com.dalsario.binge.deal;

import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dalsario.binge.R;
import com.dalsario.binge.util.Util_ui;

/**
 * Holds and scales the views of one type picker cell, and wires the cell's tap toggle.
 */
class TypePickerViewHolder { 

	final TypePickerAdapter adapter;
    TextView label;
    Button checkBox;
    TextView divider;
    
    
    /**
     * Every size is relative to the adapter's screen width, so cells keep their proportions across
     * screens.
     */
    public TypePickerViewHolder(TypePickerAdapter adapterIn,View base) { 

    	adapter = adapterIn;
    	
    	//labelView
    	label = (TextView) base.findViewById(R.id.t_pick_cell_label);
        Util_ui.getInstance().adapterView(label, adapter.screenWidth, 60, -1);
        // The minimum height scales from a 320-wide baseline: at 640px wide it is 640*35/320 =
        // 70px.
        label.setMinHeight(adapter.screenWidth*35/320);
        // The left margin is 3px per 320px of screen width, so 6px at 640px; the -1 arguments
        // leave the other margins as they are.
        Util_ui.getInstance().modifyViewMargin(label, adapter.screenWidth*3/320, -1, -1, -1);
        
        
        int textSize = (Util_ui.getInstance().getTextSizeWithPix(40, adapter.screenWidth));
        // The size is already in pixels, so it is set as COMPLEX_UNIT_PX.
        label.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        
        //labelFrame
        View labelFrame = base.findViewById(R.id.t_pick_cell_label_frame);
        Util_ui.getInstance().adapterView(labelFrame, adapter.screenWidth, 35, 35);
       
        //checkBox
        checkBox = (Button) base.findViewById(R.id.t_pick_cell_checkbox);
        Util_ui.getInstance().adapterView(checkBox, adapter.screenWidth, 30, 30);
        
        //divider
        divider = (TextView) base.findViewById(R.id.t_p_cell_divider);
        Util_ui.getInstance().adapterView(divider, adapter.screenWidth, 1, 25);
        
        //margin
        Util_ui.getInstance().modifyViewMargin(checkBox, adapter.screenWidth*5/320, -1, -1, -1);

     
        //baseView
        View baseView = base.findViewById(R.id.t_pick_cell_base);
        
        // The whole cell base takes the tap, and the listener reads the checkbox tag that getView
        // sets.
        baseView.setOnClickListener(new TypeToggleClickListener(this));
    } 
 }
