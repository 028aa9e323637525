/*
 * Holds the text views of one deal-term row and styles them, when the row is inflated, from the
 * shared settings on DealTermsAdapter.
 */
package com.dalsario.binge.adapter;

import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.dalsario.binge.R;
import com.dalsario.binge.util.Util_ui;

class DealTermHolder {
	TextView itemText;
	final  DealTermsAdapter adapter;
	public DealTermHolder(DealTermsAdapter adapter2,View convertView) {
		adapter=adapter2;
		TextView bullet = (TextView) convertView.findViewById(R.id.deal_term_item_text);
		Util_ui.getInstance().adapterLinearView(bullet, adapter.screenWidth, 15, -1);
		itemText = (TextView) convertView.findViewById(R.id.deal_term_item);
		// fontSizePx is cached on the adapter: the first holder computes it when none was set and
		// later holders reuse it. setTextFontSizePx therefore only affects rows inflated after the
		// call.
		if(adapter.fontSizePx == 0)
			adapter.fontSizePx = Util_ui.getInstance().getTextSizeWithPix(42, adapter.screenWidth);
		
		itemText.setTextSize(TypedValue.COMPLEX_UNIT_PX, adapter.fontSizePx);
		
		// This colour is only the starting value, because getView recolours itemText on every
		// bind.
		bullet.setTextColor(adapter.textColour);
		itemText.setTextColor(adapter.textColour);
		
		TextView space = (TextView) convertView.findViewById(R.id.space_lastItem);
		Util_ui.getInstance().adapterLinearView(space, adapter.screenWidth, -1, 5);
	}
}
