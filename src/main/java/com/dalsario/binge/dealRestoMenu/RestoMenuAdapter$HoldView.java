/*
 * Caches the photo and mark views of one menu-item cell and sizes them from the adapter's screen
 * width when the cell is created. Background and mark images are set once here; onBindViewHolder
 * only loads photos and toggles visibility. Clicks on the cell go to a HoldViewClickListener bound
 * to this holder.
 */
package com.dalsario.binge.dealRestoMenu;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.dalsario.binge.R;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.util.Util_ui;

public class RestoMenuAdapter$HoldView extends RecyclerView.ViewHolder
{
	ImageView photo;
	ImageView selectedMark;
	ImageView finishedMark;
	final RestoMenuAdapter adapter;

	RestoMenuAdapter$HoldView(RestoMenuAdapter adapter, View view)
	{
		super(view);
		this.adapter = adapter;
		ImageView bg = (ImageView) view
				.findViewById(R.id.pic_adapter_menu_photo_bg);
		commonUtil.setBackgroundBitmap(bg,
				R.drawable.adapter_menu_pic_bg);
		Util_ui.getInstance().adapterView(bg, adapter.screenWidth, 68,
				66);
		photo = (ImageView) view
				.findViewById(R.id.pic_adapter_menu_photo);
		Util_ui.getInstance().modifyViewMargin(photo, 0,
				adapter.screenWidth * 3 / 320, 0, 0);
		Util_ui.getInstance().adapterView(photo, adapter.screenWidth,
				60, 60);
		selectedMark = (ImageView) view
				.findViewById(R.id.pic_adapter_menu_selected_mark);
		Util_ui.getInstance().adapterView(selectedMark,
				adapter.screenWidth, 14, 14);
		commonUtil.setBackgroundBitmap(selectedMark, R.drawable.onoff_menu_selected_mark1);
		finishedMark = (ImageView) view
				.findViewById(R.id.pic_adapter_menu_finished_mark);
		commonUtil.setBackgroundBitmap(finishedMark, R.drawable.onoff_menu_finished_mark1);
		Util_ui.getInstance().adapterView(finishedMark,
				adapter.screenWidth, 13, 13);

		// The listener is attached once per holder, not on each bind.
		view.setOnClickListener(new HoldViewClickListener(this));

	}
}
