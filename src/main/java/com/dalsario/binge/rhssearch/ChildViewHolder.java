/*
 * Holds the child-row views of the search list and sets them up once per inflated row. It scales
 * padding, icons, labels and text sizes from the adapter's screen width, and wires the row buttons
 * to the adapter's shared item click listener. The adapter's type decides whether the menu button
 * is shown. The distance label and phone button stay reachable afterwards, so the adapter can
 * update them when it binds a row.
 */
package com.dalsario.binge.rhssearch;

import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalsario.binge.R;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.util.Util_ui;

class ChildViewHolder {
	final RHSearchListtypeAdapter adapter;
	private View detailButton;
	private View restoButton;
	View phoneButton;
	private View mapButton;
	private View infoView;
	TextView distanceText;

	public ChildViewHolder(RHSearchListtypeAdapter adapter, View convertView) {
		super();
		this.adapter = adapter;
		View searchItemLay = convertView
				.findViewById(R.id.restosearcg_item_lay);
		// Padding is scaled from a 320-unit design width using integer division. For a 1080 px
		// screen, the sides get 1080*10/320 = 33 px and the top and bottom get 1080*3/320 = 10 px,
		// because the remainders are dropped.
		int sidePoint = adapter.screenWidth * 10 / 320;
		int verticalPoint = adapter.screenWidth * 3 / 320;
		searchItemLay.setPadding(sidePoint, verticalPoint, sidePoint,
				verticalPoint);
		detailButton = convertView
				.findViewById(R.id.restosearcg_item_menu_lay);
		restoButton = convertView
				.findViewById(R.id.restosearcg_item_resto_lay);
		// Each button area and icon is passed to Util_ui.adapterView with the screen width and a
		// fixed pair of design numbers. The four button areas all share 60 and 65, so they size
		// alike.
		Util_ui.getInstance().adapterView(restoButton, adapter.screenWidth,
				60, 65);
		mapButton = convertView.findViewById(R.id.restosearcg_item_map_lay);
		Util_ui.getInstance().adapterView(mapButton, adapter.screenWidth,
				60, 65);
		infoView = convertView.findViewById(R.id.res_shop_info_lay);
		Util_ui.getInstance().adapterView(infoView, adapter.screenWidth,
				60, 65);
		phoneButton = convertView.findViewById(R.id.restosearcg_item_phone_lay);
		Util_ui.getInstance().adapterView(phoneButton, adapter.screenWidth,
				60, 65);


		ImageView brLogo = (ImageView) convertView.findViewById(R.id.restosearcg_item_resto_iv);
		Util_ui.getInstance().adapterView(brLogo, adapter.screenWidth, 54, 45);
		commonUtil.setBackgroundBitmap(brLogo, R.drawable.res_icon_resto);
		ImageView mapImageView = (ImageView) convertView.findViewById(R.id.restosearcg_item_map_iv);
		Util_ui.getInstance().adapterView(mapImageView, adapter.screenWidth, 53, 45);
		ImageView distanceImageView = (ImageView) convertView.findViewById(R.id.res_shop_info_iv);
		Util_ui.getInstance().adapterView(distanceImageView, adapter.screenWidth, 50, 45);
		ImageView phoneImageView = (ImageView) convertView.findViewById(R.id.restosearcg_item_phone_iv);
		Util_ui.getInstance().adapterView(phoneImageView, adapter.screenWidth, 47, 45);

		TextView brLabel = (TextView) convertView.findViewById(R.id.restosearcg_item_resto_tv);
		Util_ui.getInstance().adapterView(brLabel, adapter.screenWidth, 60, 20);
		TextView mapLabel = (TextView) convertView.findViewById(R.id.restosearcg_item_map_tv);
		Util_ui.getInstance().adapterView(mapLabel, adapter.screenWidth, 60, 20);
		distanceText = (TextView) convertView.findViewById(R.id.res_shop_info_tv);
		Util_ui.getInstance().adapterView(distanceText, adapter.screenWidth, 60, 20);
		TextView phoneLabel = (TextView) convertView.findViewById(R.id.restosearcg_item_phone_tv);
		Util_ui.getInstance().adapterView(phoneLabel, adapter.screenWidth, 60, 20);
		// All buttons share the adapter's single itemClickListener. That listener tells the
		// buttons apart by view id, so these ids must match the cases it handles.
		restoButton.setOnClickListener(adapter.itemClickListener);

		// One text size is computed once and reused for every label. It is applied with
		// COMPLEX_UNIT_PX, so the value is taken as raw pixels, not scaled sp.
		int adapterBy = Util_ui.getInstance().getTextSizeWithPix(40, adapter.screenWidth);

		brLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, adapterBy);
		mapLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, adapterBy);
		distanceText.setTextSize(TypedValue.COMPLEX_UNIT_PX, adapterBy);
		phoneLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, adapterBy);

		// The menu button is set up only when the adapter is not RESTO_TYPE. Restaurant rows hide
		// it and never attach a click listener, so the listener's menu case can only come from the
		// other row types.
		if (adapter.type != adapter.RESTO_TYPE) {
			Util_ui.getInstance().adapterView(detailButton,
					adapter.screenWidth, 60, 65);
			ImageView detailImageView = (ImageView) convertView
					.findViewById(R.id.restosearcg_item_menu_iv);
			Util_ui.getInstance().adapterView(detailImageView,
					adapter.screenWidth, 57, 45);
			commonUtil.setBackgroundBitmap(detailImageView,
					R.drawable.res_icon_menu);
			TextView detailLabel = (TextView) convertView
					.findViewById(R.id.restosearcg_item_menu_tv);
			Util_ui.getInstance().adapterView(detailLabel,
					adapter.screenWidth, 60, 20);
			detailLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, adapterBy);
			detailButton.setOnClickListener(adapter.itemClickListener);
		} else {
			// GONE also removes the button from layout, so the other buttons take up the freed
			// space.
			detailButton.setVisibility(View.GONE);
		}
		mapButton.setOnClickListener(adapter.itemClickListener);
		phoneButton.setOnClickListener(adapter.itemClickListener);
	}
}
