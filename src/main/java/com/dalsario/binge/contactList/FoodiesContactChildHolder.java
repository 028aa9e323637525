/*
 * Caches the views of one contact row and sizes them once, when the row view is first inflated. It
 * sets the row background, scales widths with adapterView and sets pixel text sizes from
 * getTextSizeWithPix, all based on the adapter's screen width. It also attaches the click listener
 * to the button once per row view, so recycled views keep it while the tag changes on each
 * binding.
 */
package com.dalsario.binge.contactList;

import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.dalsario.binge.R;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.thirdpartylibrary.AutoResizeTextView;
import com.dalsario.binge.util.Util_ui;

class FoodiesContactChildHolder {

	final FoodiesContactAdapter adapter;
	TextView displayNameView;
	AutoResizeTextView phoneView;
	TextView inviteButton;
	TextView statusView;
	
	public FoodiesContactChildHolder(FoodiesContactAdapter adapter, View target) {
		this.adapter = adapter;
		commonUtil.setBackgroundBitmap(target, R.drawable.shape_contact_cell);
		
		displayNameView = (TextView) target.findViewById(R.id.contact_name);
		phoneView = (AutoResizeTextView) target.findViewById(R.id.phone_number);
		inviteButton = (TextView) target.findViewById(R.id.close_friend);
		statusView = (TextView) target.findViewById(R.id.textview_status);
		
		Util_ui.getInstance().adapterView(displayNameView, adapter.screenWidth, 80, 25);
		Util_ui.getInstance().adapterView(phoneView, adapter.screenWidth, 150, 50);
		Util_ui.getInstance().adapterView(inviteButton, adapter.screenWidth, 56, 26);
		Util_ui.getInstance().adapterView(statusView, adapter.screenWidth, 56, 26);
		
		// One listener per row view is enough, since the contact reaches it through the button's
		// tag rather than through the listener.
		inviteButton.setOnClickListener(new FoodiesContactChildClickListener(this));
		
		TextView colon = (TextView) target.findViewById(R.id.textview_separate_sign);
		int size = Util_ui.getInstance().getTextSizeWithPix(42, adapter.screenWidth);
		// The name, separator and number share one size, and the button and status share another;
		// both are set in pixels, so the computed value is not scaled again by density.
		displayNameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
		colon.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
		phoneView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
		
		size = Util_ui.getInstance().getTextSizeWithPix(35, adapter.screenWidth);
		inviteButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
		statusView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
	}
}
