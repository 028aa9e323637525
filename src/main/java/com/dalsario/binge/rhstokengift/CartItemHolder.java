/*
 * Builds and sizes the views of one cart row and keeps the name, price, thumbnail and
 * remove-button views so the owning CartListAdapter can fill them. Every size, margin and font
 * size comes from the adapter's screenWidth, and the explicit sums scale against a 320-wide base.
 * The remove button gets a ReduceGiftClickListener built with this holder.
 */
package com.dalsario.binge.rhstokengift;

import android.util.TypedValue;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalsario.binge.R;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.util.Util_ui;

class CartItemHolder{
	/**
	 * Owning adapter. The constructor reads its screenWidth for every size, so a screenWidth of 0
	 * makes every derived size 0.
	 */
	final CartListAdapter adapter;
	TextView              nameText;
	TextView              priceText;
	ImageView             thumbView;
	
	View                  removeButton;
	private OnClickListener clickListener;
	
	public CartItemHolder(CartListAdapter adapter, View view){
		this.adapter=adapter;
        // One listener per holder, built with this holder, so the listener is tied to the row
        // whose remove button it serves.
        clickListener=new ReduceGiftClickListener(this);
    	removeButton=view.findViewById(R.id.item_edit_button);
    	Util_ui.getInstance().adapterView(removeButton, adapter.screenWidth, 38, 38);
    	removeButton.setBackgroundResource(R.drawable.abc_ic_clear_holo_light);
    	removeButton.setOnClickListener(clickListener);
    	
    	TextView openedText=(TextView)view.findViewById(R.id.item_opened_buttn);
    	commonUtil.setBackgroundBitmap(openedText, R.drawable.open_text_bg);
    	Util_ui.getInstance().adapterView(openedText, adapter.screenWidth, 17, 2);
    	
    	View frame=view.findViewById(R.id.item_image_frame);
    	Util_ui.getInstance().adapterView(frame, adapter.screenWidth, 55, 55);
		commonUtil.setBackgroundBitmap(frame, R.drawable.shop_goods_frame);
		
		thumbView=(ImageView)view.findViewById(R.id.item_image_top);
    	nameText=(TextView)view.findViewById(R.id.item_name_text);
    	priceText=(TextView)view.findViewById(R.id.item_price_text);
    	// Integer arithmetic truncates: with screenWidth 720, 720*15/320 gives 33 px and the 0.75
    	// is dropped.
    	priceText.setMinWidth(adapter.screenWidth*15/320);
    	
    	Util_ui.getInstance().adapterView(thumbView, adapter.screenWidth, 50, 50);
    	nameText.setMinHeight(adapter.screenWidth*70/320);
    	Util_ui.getInstance().modifyViewMargin(removeButton, adapter.screenWidth*5/320, -1, adapter.screenWidth*10/320, -1);
    	
    	ImageView svgIcon=(ImageView)view.findViewById(R.id.item_indicate_right_arrow);
	    commonUtil.setBackgroundBitmap(svgIcon, R.drawable.kcpic);
	    Util_ui.getInstance().adapterView(svgIcon, adapter.screenWidth, 18, 20);
	    
	    // The font size is computed once and shared by the name and price text.
	    int fontSize=Util_ui.getInstance().getTextSizeWithPix(45, adapter.screenWidth);
		nameText.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
		priceText.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
	}
}
