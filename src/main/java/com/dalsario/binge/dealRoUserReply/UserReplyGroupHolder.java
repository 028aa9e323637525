/*
 * Holds the views of one group row in the user-reply list and sizes them all once, when the holder
 * is built. Every pixel value is a design number scaled against a 320-unit-wide layout using
 * screenWidth from the group adapter, so the row keeps its proportions on any screen. The price
 * container, the decrease view and the more view all share the adapter's single click listener.
 * Views needed after construction are kept as fields; the rest are styled through locals and then
 * dropped.
 */
package com.dalsario.binge.dealRoUserReply;

import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.RecyclerView.ViewHolder;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.R;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.util.Util_ui;

/**
 * Package-private fields are left for other code in this package to fill; countView is private, so
 * it is only styled here.
 */
class UserReplyGroupHolder extends ViewHolder {
	/**
	 * Supplies screenWidth and the shared click listener; within this class it is read only in the
	 * constructor.
	 */
	final UserReplyGroupAdapter groupAdapter;

	ImageView photoView;
	private TextView countView;

	View priceContainer;
	View decreaseButton;

	TextView priceView;
	TextView originalPriceView;
	TextView titleView;
	TextView subtitleView;
	TextView timeView;
	TextView tagView;

	RecyclerView photoListView;
	View moreView;

	UserReplyGroupHolder(UserReplyGroupAdapter groupAdapter, View itemView) {
		super(itemView);
		this.groupAdapter = groupAdapter;

		View background = itemView.findViewById(R.id.background_view);
		commonUtil.setBackgroundBitmap(background, R.drawable.item_bg);
		Util_ui.getInstance().adapterView(background, groupAdapter.screenWidth, 320, -1);
		// Minimum height is 79/320 of the screen width in integer arithmetic, multiplied before
		// dividing. For example, 1080 px gives 1080*79/320 = 266 px (266.625 truncated). Dividing
		// first, as 79/320, would give 0.
		background.setMinimumHeight(groupAdapter.screenWidth * 79 / 320);

		ImageView dividerView = (ImageView) itemView.findViewById(R.id.divider_view);
		commonUtil.setBackgroundBitmap(dividerView, R.drawable.fill);
		Util_ui.getInstance().adapterView(dividerView, groupAdapter.screenWidth, 320, 15);

		View photoFrameView = itemView.findViewById(R.id.photo_frame_view);
		commonUtil.setBackgroundBitmap(photoFrameView, R.drawable.deal_popular_item);
		Util_ui.getInstance().adapterView(photoFrameView, groupAdapter.screenWidth, 60, 60);

		photoView = (ImageView) itemView.findViewById(R.id.photo_view);
		Util_ui.getInstance().adapterView(photoView, groupAdapter.screenWidth, 55, 55);

		ImageView typeView = (ImageView) itemView.findViewById(R.id.type_view);
		Util_ui.getInstance().adapterView(typeView, groupAdapter.screenWidth, 35, 35);
		// Margins use the same scale: 2/320 of the width, for example 6 px on a 1080 px screen
		// (2160/320 = 6.75, truncated).
		Util_ui.getInstance().modifyViewMargin(typeView, groupAdapter.screenWidth * 2 / 320,
				groupAdapter.screenWidth * 2 / 320, -1, -1);
		// The type badge picks a Chinese or English background image by the current locale; no
		// other view in the row depends on the locale.
		if (Util_ui.getInstance().localeIsCN()) {
			// 中文
			commonUtil.setBackgroundBitmap(typeView, R.drawable.deal_kittle_special_zh_bg);
		} else {
			commonUtil.setBackgroundBitmap(typeView, R.drawable.deal_kittle_special_en_bg);
		}

		priceContainer = itemView.findViewById(R.id.price_container);
		commonUtil.setBackgroundBitmap(priceContainer, R.drawable.item_price_container);
		Util_ui.getInstance().adapterView(priceContainer, groupAdapter.screenWidth, 63, 63);
		// Setting padding (left, top, right, bottom) gives 10/320 of the width above and below and
		// none at the sides.
		priceContainer.setPadding(0, groupAdapter.screenWidth * 10 / 320, 0,
				groupAdapter.screenWidth * 10 / 320);

		decreaseButton = itemView.findViewById(R.id.decrease_view);

		priceView = (TextView) itemView.findViewById(R.id.price_view);
		originalPriceView = (TextView) itemView.findViewById(R.id.original_view);

		titleView = (TextView) itemView.findViewById(R.id.title_view);
		subtitleView = (TextView) itemView.findViewById(R.id.subtitle_view);
		timeView = (TextView) itemView.findViewById(R.id.time_view);
		countView = (TextView) itemView.findViewById(R.id.count_view);
		commonUtil.setBackgroundBitmap(countView, R.drawable.round_num_bg);
		Util_ui.getInstance().adapterView(countView, groupAdapter.screenWidth, 56, 36);
		// Padding is uneven: 16/320 on the right and none on the left, which shifts the count text
		// leftward inside its round background.
		countView.setPadding(0, groupAdapter.screenWidth * 10 / 320,
				groupAdapter.screenWidth * 16 / 320, groupAdapter.screenWidth * 10 / 320);

		TextView pieceTextView = (TextView) itemView.findViewById(R.id.piece_view);
		TextView priceTextView = (TextView) itemView.findViewById(R.id.price_label);

		// Paint.setFlags replaces all flags, so anti-aliasing is OR-ed back in next to
		// strike-through. Both the original price and the price label are drawn struck through.
		originalPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
		priceTextView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

		ImageView clockView = (ImageView) itemView.findViewById(R.id.clock_view);
		commonUtil.setBackgroundBitmap(clockView, R.drawable.deal_clock);
		Util_ui.getInstance().adapterView(clockView, groupAdapter.screenWidth, 13, 13);

		View titleDivider = itemView.findViewById(R.id.title_divider);

		Util_ui.getInstance().modifyViewMargin(titleView, -1, groupAdapter.screenWidth * 10 / 320,
				-1, -1);

		Util_ui.getInstance().modifyViewMargin(titleDivider, -1, groupAdapter.screenWidth * 5 / 320,
				-1, -1);
		Util_ui.getInstance().modifyViewMargin(timeView, -1, groupAdapter.screenWidth * 5 / 320,
				-1, -1);

		Util_ui.getInstance().adapterView(priceView, groupAdapter.screenWidth, -1, 28);
		Util_ui.getInstance().adapterView(pieceTextView, groupAdapter.screenWidth, -1, 28);

		// TextView.setMinWidth and View.setMinimumWidth are separate properties. The two labels
		// get the first and the two price views the second, so changing one kind does not affect
		// the other.
		pieceTextView.setMinWidth(groupAdapter.screenWidth * 10 / 320);
		priceTextView.setMinWidth(groupAdapter.screenWidth * 10 / 320);
		priceView.setMinimumWidth(groupAdapter.screenWidth * 25 / 320);
		originalPriceView.setMinimumWidth(groupAdapter.screenWidth * 25 / 320);

		// This one listener also serves moreView below, so any change to it must still tell the
		// three views apart.
		priceContainer.setOnClickListener(groupAdapter.clickListener);
		decreaseButton.setOnClickListener(groupAdapter.clickListener);

		View tagContainer = itemView.findViewById(R.id.tag_container);
		commonUtil.setBackgroundBitmap(tagContainer, R.drawable.ticket_tab_bg);
		Util_ui.getInstance().adapterView(tagContainer, groupAdapter.screenWidth, 31, 36);
		// Padding of the tag container, in 320-unit design values: left 2, top 5, right 11, bottom
		// 11.
		tagContainer.setPadding(groupAdapter.screenWidth * 2 / 320,
				groupAdapter.screenWidth * 5 / 320, groupAdapter.screenWidth * 11 / 320,
				groupAdapter.screenWidth * 11 / 320);
		Util_ui.getInstance().modifyViewMargin(tagContainer, groupAdapter.screenWidth * 3 / 320, -1,
				-1, -1);
		tagView = (TextView) itemView.findViewById(R.id.tag_view);

		titleView.setMinHeight(groupAdapter.screenWidth * 25 / 320);

		// Sizes derive from 42, 38 and 32 against the screen width. They are applied in raw
		// pixels, so they do not follow the user's font-scale setting.
		int textSize_big = Util_ui.getInstance().getTextSizeWithPix(42, groupAdapter.screenWidth);
		int textSize_mid = Util_ui.getInstance().getTextSizeWithPix(38, groupAdapter.screenWidth);
		int textSize_small = Util_ui.getInstance().getTextSizeWithPix(32, groupAdapter.screenWidth);

		titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize_big);
		subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize_mid);
		timeView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize_mid);
		countView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize_small);
		pieceTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize_small);
		priceTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize_small);
		priceView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize_mid);
		originalPriceView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize_small);
		tagView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize_small);

		ImageView footDivider = (ImageView) itemView.findViewById(R.id.foot_divider_view);
		commonUtil.setBackgroundBitmap(footDivider, R.drawable.fill_long);
		Util_ui.getInstance().adapterView(footDivider, groupAdapter.screenWidth, 320, 16);
		// The foot divider is offset by 71/320 of the width, for example 239 px on a 1080 px
		// screen (76680/320 = 239.625).
		Util_ui.getInstance().modifyViewMargin(footDivider, -1, groupAdapter.screenWidth * 71 / 320,
				-1, -1);

		photoListView = (RecyclerView) itemView.findViewById(R.id.images_list_view);
		// The layout manager takes the application context, not the row's view context. HORIZONTAL
		// lays the photo strip out sideways; no adapter is set on it here.
		LinearLayoutManager layoutManager = new LinearLayoutManager(BellaTixApplication.getInstance()
				.getContext());
		layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		photoListView.setLayoutManager(layoutManager);
		Util_ui.getInstance().adapterView(photoListView, groupAdapter.screenWidth, -1, 75);

		moreView = itemView.findViewById(R.id.more_view);

		// Same shared listener as the price container and the decrease button.
		moreView.setOnClickListener(groupAdapter.clickListener);
	}
}
