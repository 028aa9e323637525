/*
 * Sets up one grid cell view: a square image sized to the adapter's screenWidth, a label band
 * below it, and the adapter's shared click listener on the image.
 */
package com.dalsario.binge.myEats;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.R;
import com.dalsario.binge.util.Util_ui;

class GridTypeViewHolder {
	ImageView imageView;
	TextView label;
	final GridTypeAdapter adapter;
	
	public GridTypeViewHolder(GridTypeAdapter adapter,View block){
		this.adapter = adapter;
		
		block.setBackgroundResource(R.drawable.button_grid_block_selector);
		
		int padding = Util_ui.getInstance().dip2px(5);
		block.setPadding(padding, padding, padding, padding);
		
		imageView = (ImageView) block.findViewById(R.id.grid_block_imageview);
		// The image is square, with both sides equal to adapter.screenWidth.
		Util_ui.getInstance().modifyViewWidthHeight(imageView, adapter.screenWidth, adapter.screenWidth);
		label = (TextView) block.findViewById(R.id.grid_block_label);
		
		label.setPadding(0, 0, 0, 0);
		
		// GridTypeClickListener reads the food from this image's id-keyed tag, so the adapter must
		// set that tag when it binds the cell.
		imageView.setOnClickListener(adapter.clickListener);
		
		// The label is a quarter of the image side tall; an image 200 px wide gives a 50 px band.
		int height = (int) (adapter.screenWidth*0.25);
		Util_ui.getInstance().modifyViewWidthHeight(label, adapter.screenWidth,height);
		label.setBackgroundResource(R.drawable.label_bg);
		label.setTextColor(Color.WHITE);
		
		
		// Text size comes from the application's screen_w, not the adapter's screenWidth.
		int screenWidth = BellaTixApplication.getInstance().screen_w;
		int size = Util_ui.getInstance().getTextSizeWithPix(30, screenWidth);
		
		label.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
		
	}

}
