/*
 * Sets up one admin grid row when it is created: it looks up each child view, sizes it against the
 * adapter's screen width through Util_ui, sets backgrounds and text sizes, and attaches the
 * adapter's shared touch, focus and click listeners. Because those listeners are single adapter
 * instances shared by every row, they tell rows and controls apart only by view tag or view id.
 * The adapter must already hold screenWidth and its listener objects, since they are read here
 * once per row.
 */
package com.dalsario.binge.dealRestoMenu;

import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalsario.binge.R;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.util.Util_ui;

class AdminMenuViewHolder {
	ImageView thumbnail;
	TextView numberLabel;
	TextView nameLabel;
	EditText nameEdit;
	View deleteButton;
	final AdminMenuGridAdapter adapter;


	public AdminMenuViewHolder(final AdminMenuGridAdapter adapter, View convertView) {
		this.adapter = adapter;
		View infoBackground = convertView.findViewById(R.id.info_bg);
		ImageView deleteImageView = (ImageView) convertView
				.findViewById(R.id.delete_btn);
		Util_ui.getInstance().adapterView(deleteImageView,
				adapter.screenWidth, 130, 15);

		deleteButton = convertView.findViewById(R.id.delete_layout);
		Util_ui.getInstance().adapterView(deleteButton, adapter.screenWidth, 106, 106);
		deleteButton.setBackgroundResource(R.drawable.deals_delete_bg);
		// Padding scales with screen width against a 320 base using integer division; with
		// screenWidth 1080 the top is 8640/320 = 27 px and the bottom 5400/320 = 16 px.
		deleteButton.setPadding(0, (adapter.screenWidth * 8) / 320, 0, (adapter.screenWidth * 5) / 320);
		thumbnail = (ImageView) convertView.findViewById(R.id.deals_camera);
		Util_ui.getInstance().adapterView(thumbnail, adapter.screenWidth, 35, 42);
		commonUtil.setBackgroundBitmap(thumbnail, R.drawable.resto_camera);
		nameLabel = (TextView) convertView.findViewById(R.id.name_label);
		Util_ui.getInstance().adapterView(nameLabel, adapter.screenWidth, 95, -1);
		nameLabel.setTextColor(0xFFFB6400);

		numberLabel = (TextView) convertView.findViewById(R.id.number_label);
		nameEdit = (EditText) convertView.findViewById(R.id.name_edit);
		Util_ui.getInstance().adapterView(nameEdit, adapter.screenWidth, 95, -1);
		// One touch listener serves the name field, both delete controls and the info background,
		// switching on view id to choose its action.
		nameEdit.setOnTouchListener(adapter.touchListener);
		nameEdit.setOnFocusChangeListener(adapter.focusChangeListener);
		deleteImageView.setOnTouchListener(adapter.touchListener);
		deleteButton.setOnTouchListener(adapter.touchListener);
		infoBackground.setOnTouchListener(adapter.touchListener);
		// Only the thumbnail gets the adapter's item click listener.
		thumbnail.setOnClickListener(adapter.itemClickListener);
		// The label and edit field get the same size, applied with COMPLEX_UNIT_PX so no further
		// density scaling is done.
		int nameTextSize = Util_ui.getInstance().getTextSizeWithPix(40,adapter.screenWidth);
		nameLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, nameTextSize);
		nameEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX, nameTextSize);

		int categoryTextSize = Util_ui.getInstance().getTextSizeWithPix(35,adapter.screenWidth);
		numberLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, categoryTextSize);
	}

}
