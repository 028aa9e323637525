/*
 * Row holder for the alert-set list. It finds the time text view and sizes both the view and its
 * text against the adapter's screenWidth through Util_ui. It also attaches the adapter's shared
 * itemClickListener and sizes the row's pointView divider, giving it a grey background.
 */
package com.dalsario.binge.feedMeUser;

import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.dalsario.binge.R;
import com.dalsario.binge.util.Util_ui;

public class AlertSetDialogAdapter$Holder extends RecyclerView.ViewHolder {
	final AlertSetDialogAdapter adapter;
	TextView textView;

	@SuppressWarnings("deprecation")
	public AlertSetDialogAdapter$Holder(AlertSetDialogAdapter newadapter,View newView) {
		super(newView);
		this.adapter=newadapter;
		
		this.textView = (TextView) newView.findViewById(R.id.alertset_time);
		Util_ui.getInstance().adapterView(this.textView,this.adapter.screenWidth, -1, 40);
		// All rows share this one listener instance, and onBindViewHolder stores each row's
		// position in the view's tag.
		this.textView.setOnClickListener(this.adapter.itemClickListener);
		
		int text_width = Util_ui.getInstance().getTextSizeWithPix(43, this.adapter.screenWidth);
		this.textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, text_width);
		
		
		TextView pointView = (TextView) newView.findViewById(R.id.view_lastclass);			 
		Util_ui.getInstance().adapterView(pointView,this.adapter.screenWidth,210, 1 );	
		pointView.setBackgroundColor(0xffCDCDCD);
	}

}
