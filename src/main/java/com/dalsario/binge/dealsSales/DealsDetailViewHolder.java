/*
 * Sets up the views of one deal detail list row. The constructor gives the date view a white dot
 * background and passes it to adapterView with the adapter's screen width and 8, 8. It keeps the
 * label and sets its pixel text size from getTextSizeWithPix with 42.
 */
package com.dalsario.binge.dealsSales;

import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.dalsario.binge.R;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.util.Util_ui;

class DealsDetailViewHolder {
	final DealsDetailAdapter adapter;
	TextView label;
	public DealsDetailViewHolder(
			DealsDetailAdapter dealDetailAdapter, View view) {
		this.adapter = dealDetailAdapter;
		TextView textview = (TextView) view
				.findViewById(R.id.deal_detail_list_date);
		commonUtil.setBackgroundBitmap(textview, R.drawable.common_point_white);
		Util_ui.getInstance().adapterView(textview,
				adapter.screenWidth, 8, 8);

		label = (TextView) view.findViewById(R.id.deal_detail_list_label);
		int textSize = Util_ui.getInstance().getTextSizeWithPix(42, adapter.screenWidth);
		label.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
	}
}
