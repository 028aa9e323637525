/*
 * Holds the number label of one RecyclerView row for a DetailBomNumAdapter, and sizes it once from
 * the adapter's screenWidth when the holder is created.
 */
package com.dalsario.binge.bomSection;

import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

import com.dalsario.binge.R;
import com.dalsario.binge.thirdpartylibrary.AutoResizeTextView;
import com.dalsario.binge.util.Util_ui;

class DetailBomNumViewHolder extends RecyclerView.ViewHolder {

	final DetailBomNumAdapter adapter;

	AutoResizeTextView numberText;

	public DetailBomNumViewHolder(DetailBomNumAdapter adapter, View itemView) {
		super(itemView);
		this.adapter = adapter;

		numberText = (AutoResizeTextView) itemView
				.findViewById(R.id.detail_bom_item_number);
		Util_ui.getInstance().adapterView(numberText, adapter.screenWidth, 15,
				15);
		numberText.setMinTextSize(12f);

		// The size is applied with COMPLEX_UNIT_PX, so Android takes it as raw pixels and does not
		// scale it again by density or font scale as it would for sp.
		int size = Util_ui.getInstance().getTextSizeWithPix(26,
				adapter.screenWidth);
		numberText.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);

	}

}
