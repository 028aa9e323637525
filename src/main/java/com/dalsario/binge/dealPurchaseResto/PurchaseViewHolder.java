/*
 * Holds the views of one purchased-order row and sizes them once, when the holder is created.
 * Sizes and margins scale with the adapter's screenWidth against a 320-unit base, so a value n
 * becomes n*screenWidth/320 pixels using integer division. The side title is laid out in one of
 * two ways, chosen by Util_ui.localeIsCN().
 */
package com.dalsario.binge.dealPurchaseResto;

import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalsario.binge.R;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.util.Util_ui;
import com.dalsario.binge.widget.VerticalTextView;

class PurchaseViewHolder {
	
	/**
	 * The adapter supplies the screenWidth and context used for all the sizing below.
	 */
	final RestoPurchaseAdpter adapter;
	ImageView thumbnail;
	View textContainer;
	VerticalTextView verticalTitle;
	ImageView sideBanner;
	View stripe;
	TextView titleView;
	private TextView quantityView;
	TextView subtitleView;
	TextView priceView;
	TextView statusView;
	TextView payTimeView;
	TextView voucherView;
	View rootItem;
	
	public PurchaseViewHolder(RestoPurchaseAdpter adapter, View v) {
		this.adapter = adapter;
		thumbnail = (ImageView) v.findViewById(R.id.content_resto_purchase_thumbnail);
		// The thumbnail gets a design size of 65 by 65 units, scaled to the screen width.
		Util_ui.getInstance().adapterView(thumbnail, adapter.screenWidth, 65, 65);
		// With integer math at screenWidth 1080, the two margins are 9*1080/320 = 30 and
		// 10*1080/320 = 33 (33.75 truncated).
		Util_ui.getInstance().modifyViewMargin(thumbnail, (9*adapter.screenWidth)/320, -1, (10*adapter.screenWidth)/320, -1);
		textContainer = v.findViewById(R.id.resto_purchase_info_textContainer);
		verticalTitle = (VerticalTextView) v.findViewById(R.id.resto_purchase_info_verticalTitle);
		sideBanner = (ImageView) v.findViewById(R.id.content_resto_purchase_side_banner);
		commonUtil.setBackgroundBitmap(sideBanner, R.drawable.dealmenu_banner);
		Util_ui.getInstance().adapterView(sideBanner, adapter.screenWidth, 4, 93);
		Util_ui.getInstance().modifyViewMargin(sideBanner, (3*adapter.screenWidth)/320, -1, -1, -1);
		stripe = v.findViewById(R.id.resto_purchase_info_stripe);
		// stripeLeft and bottomSlipLine are only sized here and are not kept in fields.
		View stripeLeft = v.findViewById(R.id.resto_purchase_stripe_left);
		titleView = (TextView) v.findViewById(R.id.resto_purchase_info_title);
		quantityView = (TextView) v.findViewById(R.id.resto_purchase_info_quantity);
		subtitleView = (TextView) v.findViewById(R.id.resto_purchase_info_subtitle);
		priceView = (TextView) v.findViewById(R.id.resto_purchase_info_price);
		statusView = (TextView) v.findViewById(R.id.resto_purchase_info_status);
		payTimeView = (TextView) v.findViewById(R.id.resto_purchase_info_paytime);
		voucherView = (TextView) v.findViewById(R.id.resto_purchase_info_voucher);
		// rootItem keeps a reference to the inflated row view itself.
		rootItem = v;
		TextView bottomSlipLine = (TextView) v.findViewById(R.id.resto_purchase_view_bottom_slip_line);
		Util_ui.getInstance().adapterView(bottomSlipLine, adapter.screenWidth, 300, 1);
		// Text sizes are pixel values derived from the screen width: 45 is used for titles and 40
		// for the other text.
		int titleTextSize = Util_ui.getInstance().getTextSizeWithPix(45, adapter.screenWidth);
		int contentTextSize = Util_ui.getInstance().getTextSizeWithPix(40, adapter.screenWidth);
		// In this branch the title stays unrotated. Multi-line text with setEms(1) is one em wide,
		// so it wraps about one character per line and stacks the characters vertically. The
		// container here is 40 units wide.
		if(Util_ui.getInstance().localeIsCN()) { // vertical title
			Util_ui.getInstance().adapterView(textContainer, adapter.screenWidth, 40, -1);
			verticalTitle.setRotation(0);
			verticalTitle.setSingleLine(false);
			verticalTitle.setEms(1);
			verticalTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);
		} else {
			// Otherwise the title is rotated 90 degrees, with a minimum width of 40 units and a
			// minimum height of 93 units, the same height used for the side banner. The container
			// widens to 55 units.
			Util_ui.getInstance().adapterView(textContainer, adapter.screenWidth, 55, -1);
			verticalTitle.setMinWidth((40*adapter.screenWidth)/320);
			verticalTitle.setMinHeight((93*adapter.screenWidth)/320);
			verticalTitle.setRotation(90);
			verticalTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, contentTextSize);
		}
		titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);
		quantityView.setTextSize(TypedValue.COMPLEX_UNIT_PX, contentTextSize);
		subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, contentTextSize);
		priceView.setTextSize(TypedValue.COMPLEX_UNIT_PX, contentTextSize);
		statusView.setTextSize(TypedValue.COMPLEX_UNIT_PX, contentTextSize);
		// A 30-unit minimum height is shared by the title, left stripe, quantity and status views;
		// at screenWidth 1080 it is 101 px.
		titleView.setMinHeight((30*adapter.screenWidth)/320);
		stripeLeft.setMinimumHeight((30*adapter.screenWidth)/320);
		quantityView.setMinimumHeight((30*adapter.screenWidth)/320);
		statusView.setMinimumHeight((30*adapter.screenWidth)/320);
		quantityView.setMinimumWidth((70*adapter.screenWidth)/320);
		String quantity = adapter.context.getString(R.string.voucher_quantity);
		// quantityView is private, so this fixed count of 1 is the only text the code gives it.
		quantityView.setText(quantity + "1");
	}
}
