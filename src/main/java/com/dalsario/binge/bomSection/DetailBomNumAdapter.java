/*
 * Holds a fixed count and binds each inflated detail_bom_num_item to a one-based label, so
 * position 0 shows "1" and position 4 shows "5".
 */
package com.dalsario.binge.bomSection;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.R;

/**
 * Numbers 1..count in a row, one per item of a BomSectionView list.
 */
public class DetailBomNumAdapter extends RecyclerView.Adapter<DetailBomNumViewHolder> {

	/**
	 * Read once from the application at construction and left package-visible.
	 */
	int screenWidth;
	private int count;

	public DetailBomNumAdapter(int count) {
		this.count = count;
		screenWidth = BellaTixApplication.getInstance().screen_w;
	}

	@Override
	public DetailBomNumViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new DetailBomNumViewHolder(this, LayoutInflater.from(parent.getContext())
				.inflate(R.layout.detail_bom_num_item, parent, false));
	}

	@Override
	public void onBindViewHolder(DetailBomNumViewHolder holder, int position) {
		holder.numberText.setText(String.valueOf(position + 1));
	}

	@Override
	public int getItemCount() {
		// count is private with no setter, so a different count needs a new adapter.
		return count;
	}
}
