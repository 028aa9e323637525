/*
 * Holds the group header views of the search list and sets them up once per inflated header. It
 * loads the fixed background and arrow images and picks the locale flag. It scales views and text
 * from the adapter's screen width and attaches the arrow touch listener. The title, subtitle,
 * detail, badge, logo and banner views stay reachable so the adapter can fill them in each time it
 * binds a header.
 */
package com.dalsario.binge.rhssearch;

import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalsario.binge.R;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.util.Util_ui;

class GroupViewHolder {
	final RHSearchListtypeAdapter adapter;
	ImageView bannerImage;
	ImageView logoImage;
	ImageView localeIcon;

	View moreButton;
	TextView badgeText;

	View moreContainer;
	View priceContainer;
	TextView titleText;
	TextView subtitleText;
	TextView detailText;
	View bannerContainer;

	public GroupViewHolder(RHSearchListtypeAdapter adapter, View headView) {
		super();
		this.adapter = adapter;
		ImageView headbpLay = (ImageView) headView
				.findViewById(R.id.restosearch_header_bp_lay);
		commonUtil.setBackgroundBitmap(headbpLay, R.drawable.bp_top);
		// The background and the banner image get the same 320 by 80 design pair, so the banner
		// covers the full background strip.
		Util_ui.getInstance().adapterView(headbpLay, adapter.screenWidth, 320,
				80);
		bannerImage = (ImageView) headView
				.findViewById(R.id.restosearch_header_image_iv);
		Util_ui.getInstance().adapterView(bannerImage, adapter.screenWidth,
				320, 80);
		bannerContainer = headView
				.findViewById(R.id.restosearch_header_bp_ibtn);
		Util_ui.getInstance().adapterView(bannerContainer, adapter.screenWidth,
				60, 60);
		// logo image
		logoImage = (ImageView) headView
				.findViewById(R.id.restosearch_header_logo_iv);
		localeIcon = (ImageView) headView
				.findViewById(R.id.restosearch_header_locale_iv);
		Util_ui.getInstance().adapterView(localeIcon, adapter.screenWidth, 30,
				30);
		// The flag icon follows the device locale check: the CN image for a Chinese locale and the
		// UK image otherwise.
		if (Util_ui.getInstance().localeIsCN()) {
			commonUtil.setBackgroundBitmap(localeIcon, R.drawable.cn_logo);
		} else {
			commonUtil.setBackgroundBitmap(localeIcon, R.drawable.uk_logo);
		}
		priceContainer = headView.findViewById(R.id.restosearch_header_tv_cl);
		// A -1 is passed for one dimension here and for the badge text below. What that value
		// means is decided inside Util_ui, so keep it as it is.
		Util_ui.getInstance().adapterView(priceContainer, adapter.screenWidth,
				-1, 68);
		// header title
		titleText = (TextView) headView
				.findViewById(R.id.restosearch_header_tv);
		subtitleText = (TextView) headView
				.findViewById(R.id.restosearch_header_addr_tv);
		detailText = (TextView) headView
				.findViewById(R.id.restosearch_header_detail_tv);
		moreContainer = headView
				.findViewById(R.id.restosearch_header_more_lay);
		// more button
		moreButton = headView.findViewById(R.id.restosearch_header_more_ibtn);
		// The more button and the badge use adapterLinearView instead of adapterView, in line with
		// their different parent layout.
		Util_ui.getInstance().adapterLinearView(moreButton,
				adapter.screenWidth, 60, 80);
		ImageView moreImage = (ImageView) headView
				.findViewById(R.id.restosearch_header_more_arrow_iv);
		commonUtil.setBackgroundBitmap(moreImage, R.drawable.res_arrow_right);
		Util_ui.getInstance().adapterView(moreImage, adapter.screenWidth, 50,
				50);

		ImageView separatorView = (ImageView) headView
				.findViewById(R.id.restosearch_header_more_lay_separator);
		commonUtil.setBackgroundBitmap(separatorView, R.drawable.star_ssep_h4);
		Util_ui.getInstance().adapterView(separatorView, adapter.screenWidth, 4,
				60);

		// The touch listener gets the arrow image so that it can swap it on press. It reads the
		// restaurant id from the more button's tag, so that tag must be set before a touch
		// arrives.
		moreButton.setOnTouchListener(new GroupArrowTouchListener(this,
				moreImage));
		// more text
		badgeText = (TextView) headView
				.findViewById(R.id.restosearch_header_more_tv);
		Util_ui.getInstance().adapterLinearView(badgeText, adapter.screenWidth,
				20, -1);

		// There are two text sizes: 40 for the title, and the smaller 33 for the address and
		// detail lines. Both are applied as raw pixels.
		int adapterBy = Util_ui.getInstance().getTextSizeWithPix(40,
				adapter.screenWidth);
		int adapterBy2 = Util_ui.getInstance().getTextSizeWithPix(33,
				adapter.screenWidth);
		titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, adapterBy);
		subtitleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, adapterBy2);
		detailText.setTextSize(TypedValue.COMPLEX_UNIT_PX, adapterBy2);
	}
}
