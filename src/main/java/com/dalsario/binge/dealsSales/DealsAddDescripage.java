/*
 * Collects a deal's photo, title, regular price, deal price and dates, either fresh from a newly
 * taken photo or prefilled from an earlier deal being relisted, and then pushes a terms page
 * carrying those values. onCreate reads the arguments built by initArgumentBundle; onCreateView
 * inflates the layout, sizes every view from the screen width, fills the fields and sets the
 * default dates. A camera result (request 960) opens a crop screen (request 961), and the cropped
 * path then replaces the displayed photo. The savedState flag, set in onSaveInstanceState and
 * cleared in onResume, tells onDestroy whether to wipe the private image directory and the stored
 * terms list.
 */
package com.dalsario.binge.dealsSales;
import com.dalsario.binge.api_util.RestoContentData;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.text.InputFilter;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dalsario.binge.R;
import com.dalsario.binge.Container.ModalActivityContainer;
import com.dalsario.binge.Container.newepxfragment;
import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.RootContainerActivity;
import com.dalsario.binge.api_util.RestoContentData.dealsResto;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.camera.EPXCropImageRectFragment;
import com.dalsario.binge.dealRestoMenu.DecimalDigitsInputFilter;
import com.dalsario.binge.set.customDatePicker;
import com.dalsario.binge.sharetoken.StoreSharedPreferUtil;
import com.dalsario.binge.util.DealUtils;
import com.dalsario.binge.util.LoadPicUtil;
import com.dalsario.binge.util.Util_ui;
import com.dalsario.binge.widget.PhotoChooseDialog;
import com.dalsario.commonlibrary.basicsUtil.LogUtils;
import com.dalsario.commonlibrary.util.ImageProcessUtil;
import com.google.gson.Gson;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * 
* @ClassName: DealsAddDescripage 
* @Description: add or relist deals: add deals description page
 */
@SuppressLint("ClickableViewAccessibility")
public class DealsAddDescripage extends newepxfragment {

	/**
	 * Shows the chosen or relisted photo; tapping it goes through the shared clickListener.
	 */
	private ImageView photoImageView;

	EditText titleEdit;

	private EditText priceEdit, dealPriceEdit;

	Button submitButton;

	private ScrollView scrollView;

	private float pickerTextSize;

	private String tag = DealsAddDescripage.class.getSimpleName().toString();

	/**
	 * Starts as the "setpic" argument and is replaced by the path a crop result returns; submit
	 * sends it only while useRestoImage is false.
	 */
	private String imagePath;// 点击添加。所拍摄的照片路径

	private Resources resources;

	/**
	 * The deal being relisted; onCreate sets it only when the "isReSaleHistory" flag is true, so
	 * it stays null for a new deal.
	 */
	private RestoContentData.dealsResto resto;

	private boolean isReSaleHistory;

	/**
	 * True from onCreate while relisting, so submit sends resto.iImage; a cropped photo result
	 * sets it back to false so the local file is used instead.
	 */
	private boolean useRestoImage;

	customDatePicker expiryDatePicker, startDatePicker, endDatePicker;

	/**
	 * Strings in year-month-day form from formatDate; they are shown in the date views and passed
	 * unchanged to the terms page.
	 */
	String expiryDate, startDate, endDate;

	/**
	 * initialized stops onCreateView from resetting the fields and dates when the view is rebuilt;
	 * savedState is read by onDestroy.
	 */
	private boolean initialized, savedState;

	/**
	 * Months here are 1-based, because each is taken from Calendar.MONTH plus one.
	 */
	int selectedExpiryYear, selectedExpiryMonth, selectedExpiryDay, selectedStartYear, selectedStartMonth, selectedStartDay,
			todayYear, todayMonth, todayDay, expiryYear, expiryMonth, expiryDay;

	TextView expiryDateView, startDateView, endDateView;

	PhotoChooseDialog photoDialog;

	View rootView;

	/**
	 * One listener instance is shared by the photo, the terms button and both date views, and it
	 * holds a reference to this fragment.
	 */
	private View.OnClickListener clickListener = new DealsAddDescripageDateClickListener(this);

	/**
	 * Zero-pads month and day to two digits but leaves the year unpadded, so month 3 and day 12
	 * give "...-03-12"; callers must pass 1-based months.
	 */
	final String formatDate(int year, int month, int day) {
		String date = year + "-";

		String monthStr = month + "";
		if (month < 10)
			monthStr = "0" + monthStr;
		date += monthStr + "-";

		String dayStr = day + "";
		if (day < 10)
			dayStr = "0" + dayStr;
		date += dayStr;

		return date;
	}

	/**
	 * Creates the dialog lazily on the first call and attaches a chooser bound to this fragment;
	 * later calls reuse that same instance and call show() on it.
	 */
	final void showAlertDialog() {

		if (photoDialog == null) {
			photoDialog = new PhotoChooseDialog(getActivity());
			photoDialog.setCommonPicInterface(new DealsAddDescripPhotoChooser(this));
		} else {
			photoDialog.show();
		}

	}

	/**
	 * Reaches the private NumberPicker fields mSelectorWheelPaint (the paint for the wheel
	 * numbers) and mInputText (the centre edit) through reflection and sets both to pickerTextSize
	 * in pixels, so that field must already be set.
	 */
	private void setPickerNumberTextSize(NumberPicker picker) {

		final int count = picker.getChildCount();
		for (int i = 0; i < count; i++) {
			try {
				Field selectorWheelPaintField = picker.getClass().getDeclaredField("mSelectorWheelPaint");
				selectorWheelPaintField.setAccessible(true);

				((Paint) selectorWheelPaintField.get(picker)).setTextSize(pickerTextSize);

				Field selectDividerField = picker.getClass().getDeclaredField("mInputText");
				selectDividerField.setAccessible(true);
				((EditText) selectDividerField.get(picker)).setTextSize(TypedValue.COMPLEX_UNIT_PX, pickerTextSize);

				picker.invalidate();
			} catch (NoSuchFieldException e) {
				LogUtils.w("setNumberPickerTextColor", e.getMessage());
			} catch (IllegalAccessException e) {
				LogUtils.w("setNumberPickerTextColor", e.getMessage());
			} catch (IllegalArgumentException e) {
				LogUtils.w("setNumberPickerTextColor", e.getMessage());
			}
		}
	}

	/**
	 * Resizes the year, month and day spinners, the title and all three buttons of a date dialog,
	 * with sizes derived from screen_w.
	 */
	final void applyDatePickerStyle(customDatePicker picker) {

		int titleTextSize = Util_ui.getInstance().getTextSizeWithPix(55, screen_w);

		// This has to be assigned before the setPickerNumberTextSize calls below, which read it.
		pickerTextSize = Util_ui.getInstance().getTextSizeWithPix(52, screen_w);

		resources = Resources.getSystem();
		// The spinner ids are looked up by name in the platform's own resources, because the date
		// dialog's layout comes from the system and not from the app.
		int yearSpinnerID = resources.getIdentifier("year", "id", "android");
		int monthSpinnerID = resources.getIdentifier("month", "id", "android");
		int daySpinnerID = resources.getIdentifier("day", "id", "android");

		NumberPicker yearSpinner = (NumberPicker) picker.findViewById(yearSpinnerID);
		NumberPicker monthSpinner = (NumberPicker) picker.findViewById(monthSpinnerID);
		NumberPicker daySpinner = (NumberPicker) picker.findViewById(daySpinnerID);

		setPickerNumberTextSize(yearSpinner);
		setPickerNumberTextSize(monthSpinner);
		setPickerNumberTextSize(daySpinner);

		int titleID = resources.getIdentifier("alertTitle", "id", "android");
		TextView title = (TextView) picker.findViewById(titleID);
		// The title view is resized only when the platform layout has an "alertTitle" id; when it
		// is missing, findViewById returns null and the title is skipped.
		if (title != null) {
			title.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);
		}
		Button button1 = picker.getButton(DatePickerDialog.BUTTON_POSITIVE);
		button1.setTextSize(TypedValue.COMPLEX_UNIT_PX, pickerTextSize);

		Button button2 = picker.getButton(DatePickerDialog.BUTTON_NEGATIVE);
		button2.setTextSize(TypedValue.COMPLEX_UNIT_PX, pickerTextSize);

		Button button3 = picker.getButton(DatePickerDialog.BUTTON_NEUTRAL);
		button3.setTextSize(TypedValue.COMPLEX_UNIT_PX, pickerTextSize);

	}

	/**
	 * Sizes and places every view as a fraction of a 320-unit design width, using integer
	 * arithmetic throughout, and wires the touch and click listeners.
	 */
	private void initViews() {

		final int outline_pading = screen_w * 10 / 320;
		View parent = rootView.findViewById(R.id.rootView);
		// With screen_w 1080 the side padding is 1080*10/320 = 33 and the bottom padding is 33 +
		// 1080*6/320 = 33 + 20 = 53; inlineWidth below becomes 978.
		parent.setPadding(outline_pading, 0, outline_pading, outline_pading + screen_w * (15 - 9) / 320);
		Util_ui.getInstance().adapterView(parent, screen_w, 294, 304);
		Util_ui.getInstance().modifyViewMargin(parent, -1, screen_w * 60 / 320, -1, -1);

		photoImageView = (ImageView) rootView.findViewById(R.id.photoImageView);
		photoImageView.setOnClickListener(clickListener);
		final int inlineWidth = screen_w * 290 / 320;

		submitButton = (Button) rootView.findViewById(R.id.submitButton);
		commonUtil.setBackgroundBitmap(submitButton, R.drawable.deal_add_contain);
		Util_ui.getInstance().adapterView(submitButton, screen_w, 94, 40);
		submitButton.setOnTouchListener(new DealsAddDescripTouchListener(this));

		// rows in deal basic info
		View row1, row2, row3, row4;
		row1 = rootView.findViewById(R.id.dealTitleRow);
		row2 = rootView.findViewById(R.id.dealPriceRow);
		row3 = rootView.findViewById(R.id.dealExpiryDateRow);
		row4 = rootView.findViewById(R.id.startEndDateRow);

		Util_ui.getInstance().modifyViewWidthHeight(row1, inlineWidth, -1);
		Util_ui.getInstance().modifyViewWidthHeight(row2, inlineWidth, -1);
		Util_ui.getInstance().modifyViewWidthHeight(row3, inlineWidth, -1);
		Util_ui.getInstance().modifyViewWidthHeight(row4, inlineWidth, -1);

		// margin
		Util_ui.getInstance().modifyViewMargin(row1, -1, screen_w * 15 / 320, -1, screen_w * 5 / 320);
		Util_ui.getInstance().modifyViewMargin(row2, -1, -1, -1, screen_w * 5 / 320);
		Util_ui.getInstance().modifyViewMargin(row3, -1, screen_w * 5 / 320, -1, -1);
		Util_ui.getInstance().modifyViewMargin(row4, -1, screen_w * 15 / 320, -1, -1);

		// rows' circles
		ImageView img1, img2, img3, img4;
		img1 = (ImageView) rootView.findViewById(R.id.titleCircle);
		img2 = (ImageView) rootView.findViewById(R.id.priceCircle);
		img3 = (ImageView) rootView.findViewById(R.id.dealdateCircle);
		img4 = (ImageView) rootView.findViewById(R.id.startDateCircle);

		commonUtil.setBackgroundBitmap(img1, R.drawable.dealeditcircle);
		commonUtil.setBackgroundBitmap(img2, R.drawable.dealeditcircle);
		commonUtil.setBackgroundBitmap(img3, R.drawable.dealeditcircle);
		commonUtil.setBackgroundBitmap(img4, R.drawable.dealeditcircle);

		Util_ui.getInstance().adapterView(img1, screen_w, 6, 8);
		Util_ui.getInstance().adapterView(img2, screen_w, 6, 8);
		Util_ui.getInstance().adapterView(img3, screen_w, 6, 8);
		Util_ui.getInstance().adapterView(img4, screen_w, 6, 8);

		// deal title
		View dealTitleParent = rootView.findViewById(R.id.dealTitleLinear);
		Util_ui.getInstance().modifyViewWidthHeight(dealTitleParent, inlineWidth, screen_w * 64 / 320);

		titleEdit = (EditText) rootView.findViewById(R.id.titleEdit);
		titleEdit.setBackgroundColor(0x00FFFFFF);
		Util_ui.getInstance().modifyViewWidthHeight(titleEdit, inlineWidth, screen_w * 64 / 320);
		final int minEditPadding = screen_w * 20 / 320;
		titleEdit.setPadding(0, 0, 0, minEditPadding);
		// The deal title is capped at 26 characters.
		Util_ui.getInstance().setTextMaxLength(titleEdit, 26);

		View titleUnderline = rootView.findViewById(R.id.titleUnderline);
		titleUnderline.setBackgroundResource(R.drawable.market_detail_menu_underline);
		Util_ui.getInstance().modifyViewWidthHeight(titleUnderline, inlineWidth, screen_w * 44 / 320);

		// deal price
		View dealPriceParent = rootView.findViewById(R.id.dealPriceParent);
		Util_ui.getInstance().modifyViewWidthHeight(dealPriceParent, inlineWidth, -1);

		// Each price box takes 45% of the inline width, its edit field takes three quarters of
		// that, and the label gets the rest: for 978 that is 440, 330 and 110.
		int leftParentWidth = (int) (inlineWidth * 0.45);
		final int rightWidth = (int) (leftParentWidth * 3 / 4);
		final int signleHeight = screen_w * 30 / 320;

		View priceContain = rootView.findViewById(R.id.priceContain);
		View dealPriceContain = rootView.findViewById(R.id.dealPriceContain);
		priceContain.setBackgroundResource(R.drawable.user_setting_inputbg);
		dealPriceContain.setBackgroundResource(R.drawable.user_setting_inputbg);
		Util_ui.getInstance().modifyViewWidthHeight(priceContain, leftParentWidth, signleHeight);
		Util_ui.getInstance().modifyViewWidthHeight(dealPriceContain, leftParentWidth, signleHeight);

		priceEdit = (EditText) rootView.findViewById(R.id.priceEdit);
		dealPriceEdit = (EditText) rootView.findViewById(R.id.dealPriceEdit);
		Util_ui.getInstance().modifyViewWidthHeight(priceEdit, rightWidth, signleHeight);
		Util_ui.getInstance().modifyViewWidthHeight(dealPriceEdit, rightWidth, signleHeight);

		// setFilters replaces any filters declared in the layout, so both price fields end up with
		// only this decimal filter.
		priceEdit.setFilters(new InputFilter[] { new DecimalDigitsInputFilter(5, 2) });
		dealPriceEdit.setFilters(new InputFilter[] { new DecimalDigitsInputFilter(5, 2) });

		ImageView dollaSign = (ImageView) rootView.findViewById(R.id.dollarSign);
		commonUtil.setBackgroundBitmap(dollaSign, R.drawable.dollar_sign);
		Util_ui.getInstance().adapterView(dollaSign, screen_w, 14, 10);
		// Centres the 10-unit dollar sign in the 30-unit row: at screen_w 320 the margin is (30 -
		// 10) / 2 = 10.
		final int dollarBottomMargin = (signleHeight - screen_w * 10 / 320) / 2;
		Util_ui.getInstance().modifyViewMargin(dollaSign, -1, -1, -1, dollarBottomMargin);

		TextView priceLabel = (TextView) rootView.findViewById(R.id.priceLabel);
		TextView dealPriceLabel = (TextView) rootView.findViewById(R.id.dealPriceLabel);
		Util_ui.getInstance().modifyViewWidthHeight(priceLabel, leftParentWidth - rightWidth, -1);
		Util_ui.getInstance().modifyViewWidthHeight(dealPriceLabel, leftParentWidth - rightWidth, -1);

		scrollView = (ScrollView) rootView.findViewById(R.id.scrollLinear);
		scrollView.setOnTouchListener(new DealsAddDescripKeyboardTouchListener(this));

		// deal terms
		// image size 149:36
		int dealDuration = (int) (inlineWidth * 0.55);
		int termsHeight = 36 * dealDuration / 149;

		// The larger right padding is 33/149 of the width, keeping the text off the right-hand
		// part of the background image.
		int paddingRight = 33 * dealDuration / 149;
		int padding = 5 * dealDuration / 149;

		View dealTermsButton = rootView.findViewById(R.id.dealTermsButton);
		commonUtil.setBackgroundBitmap(dealTermsButton, R.drawable.terms_bg);
		dealTermsButton.setMinimumWidth(dealDuration);
		dealTermsButton.setMinimumHeight(termsHeight);
		dealTermsButton.setPadding(padding, padding, paddingRight, padding);
		dealTermsButton.setOnTouchListener(new DealsAddDescripButtonTouchListener(this));
		dealTermsButton.setOnClickListener(clickListener);

		// deal expiry date
		TextView dealDuraLabel, actDateLabel;
		dealDuraLabel = (TextView) rootView.findViewById(R.id.dealDateLabel);
		expiryDateView = (TextView) rootView.findViewById(R.id.dealExpiryDate);
		actDateLabel = (TextView) rootView.findViewById(R.id.dateEx);
		Util_ui.getInstance().adapterView(actDateLabel, screen_w, -1, 30);

		// the units of start & end date
		leftParentWidth = (int) (inlineWidth * 0.45);// keep the proportion of image
		paddingRight = 33 * leftParentWidth / 149;
		padding = 5 * leftParentWidth / 149;
		termsHeight = leftParentWidth * 36 / 149;

		// start end date container
		View startEndDateParent = rootView.findViewById(R.id.startEndDateContain);
		startEndDateParent.setMinimumHeight(screen_w * 35 / 320);
		Util_ui.getInstance().modifyViewWidthHeight(startEndDateParent, inlineWidth, -1);

		TextView startDurLabel = (TextView) rootView.findViewById(R.id.startEndDateLabel);
		startDurLabel.setMinHeight(termsHeight);

		// start and end date
		startDateView = (TextView) rootView.findViewById(R.id.startDate);
		startDateView.setMinWidth(leftParentWidth);
		startDateView.setMinHeight(termsHeight);
		startDateView.setPadding(padding, padding, paddingRight, padding);
		commonUtil.setBackgroundBitmap(startDateView, R.drawable.terms_bg);
		startDateView.setOnClickListener(clickListener);
		startDateView.setOnTouchListener(new DealsAddDescripCancelTouchListener(this));

		endDateView = (TextView) rootView.findViewById(R.id.endDate);
		commonUtil.setBackgroundBitmap(endDateView, R.drawable.terms_bg);
		endDateView.setMinWidth(leftParentWidth);
		endDateView.setMinHeight(termsHeight);
		endDateView.setPadding(padding, padding, paddingRight, padding);
		endDateView.setOnClickListener(clickListener);
		endDateView.setOnTouchListener(new DealsAddDescripSaveTouchListener(this));

		// all text label
		TextView titleLabel, priceEx, dealPriceEx, actPriceLabel, expiryDealLabel;
		titleLabel = (TextView) rootView.findViewById(R.id.dealTitleEx);
		priceEx = (TextView) rootView.findViewById(R.id.dealPriceEx);
		dealPriceEx = (TextView) rootView.findViewById(R.id.actDealPriceEx);
		actPriceLabel = (TextView) rootView.findViewById(R.id.priceEx);
		expiryDealLabel = (TextView) rootView.findViewById(R.id.dealDateEx);

		Util_ui.getInstance().modifyViewMargin(actPriceLabel, screen_w * 14 / 320, -1, -1, -1);

		// Text sizes come from getTextSizeWithPix with 55 for the headings, 45 for the two price
		// edits and 40 for the other labels, inputs and the submit button.
		int textSize40 = Util_ui.getInstance().getTextSizeWithPix(55, screen_w);
		int textSize30 = Util_ui.getInstance().getTextSizeWithPix(45, screen_w);
		int textSize25 = Util_ui.getInstance().getTextSizeWithPix(40, screen_w);

		titleLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize40);
		priceEx.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize40);
		dealPriceEx.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize40);
		expiryDealLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize40);
		actPriceLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize25);

		titleEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize25);
		priceLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize25);
		dealPriceLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize25);

		priceEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize30);
		dealPriceEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize30);

		dealDuraLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize25);
		expiryDateView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize25);
		startDateView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize25);
		endDateView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize25);

		submitButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize25);

	}

	/**
	 * Validates the title and both prices in that order, stopping at the first failure with a
	 * toast, and otherwise pushes the terms page onto the hosting ModalActivityContainer.
	 */
	final void submit() {

		String title = titleEdit.getText().toString();
		// Emojis are stripped first, so a title made only of emojis or blanks fails; the value
		// sent on is this stripped title, not the trimmed copy used for the check.
		title = DealUtils.getInstance().removeEmojiStr(title);
		String removeTitleBlankStr = DealUtils.getInstance().cleanTrimString(title);
		if (removeTitleBlankStr.length() == 0) {
			titleEdit.setText(null);
			commonUtil.showToast(R.string.deal_title_null);
			return;
		}

		String price = priceEdit.getText().toString().trim();
		if (price.length() == 0) {
			commonUtil.showToast(R.string.deal_price_null);
			return;
		}

		String dealPrice = dealPriceEdit.getText().toString().trim();
		if (dealPrice.length() == 0) {
			commonUtil.showToast(R.string.deal_dealPrice_null);
			return;
		}

		// Both prices must be above zero, and the deal price may equal the price but not exceed
		// it: 10 and 10 passes, while 10 and 12 fails with the deal-price toast.
		float floatPrice, floatDealPrice;
		try {
			floatPrice = Float.parseFloat(price);
			floatDealPrice = Float.parseFloat(dealPrice);
			if (floatPrice <= 0) {
				commonUtil.showToast(R.string.deal_price_null);
				return;
			} else if (floatDealPrice <= 0) {
				commonUtil.showToast(R.string.deal_dealPrice_null);
				return;
			} else if (floatDealPrice > floatPrice) {
				commonUtil.showToast(R.string.deal_dealPrice_null);
				return;
			}
		} catch (Exception e) {
			commonUtil.showToast(R.string.deal_price_null);
			return;
		}

		// This local variable shadows the field: it holds the entity's image while relisting with
		// its own image, and the local photo path otherwise.
		String imagePath;
		String setPicStr = this.imagePath;
		if (useRestoImage) {
			setPicStr = resto.iImage;
		}
		imagePath = setPicStr;
		commonUtil.hideOrShowKeyBoard(getActivity(), false, titleEdit);

		// The cast requires the hosting activity to be a ModalActivityContainer.
		ModalActivityContainer frag = (ModalActivityContainer) getActivity();
		DealsAddTermsPage addTermsPage = new DealsAddTermsPage();
		Bundle arg = DealsAddTermsPage.initArgument(isReSaleHistory, useRestoImage, imagePath, title, floatPrice,
				floatDealPrice, expiryDate, startDate, endDate);
		addTermsPage.setArguments(arg);
		frag.pushNewContentFragment(addTermsPage);

	}

	/**
	 * Styles the toolbar views and attaches the back and save actions; onCreateView calls it only
	 * after setToolbar has bound the layout.
	 */
	private void setupToolbar() {
		setNavBackground(R.drawable.e_nav);
		setMiddleText(getString(R.string.toolbar_upload_deals));
		setMidImageView(R.drawable.e_search_icon);

		getLeftButton().setBackgroundResource(R.drawable.market_back_button);
		getLeftButton().setText(getString(R.string.button_back));

		getRightButton().setBackgroundResource(R.drawable.dealadd_next_bt);
		// The left button gets the close listener and the right one the submit listener, each
		// holding this fragment.
		getLeftButton().setOnClickListener(new DealsAddDescripCloseClickListener(this));
		getRightButton().setText(getString(R.string.toolbar_save));
		getRightButton().setOnClickListener(new DealsAddDescripSubmitClickListener(this));

	}

	/**
	 * The keys here must match those onCreate reads; with a null entity the flag is simply left
	 * out, so getBoolean falls back to false and the page acts as a new deal.
	 */
	public static Bundle initArgumentBundle(RestoContentData.dealsResto resto, String path) {
		Bundle mBundle = new Bundle();
		if (resto != null) {
			mBundle.putBoolean("isReSaleHistory", true);
			mBundle.putSerializable("entity", resto);
		}
		mBundle.putString("setpic", path);
		return mBundle;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		LogUtils.i(tag, "________onActivityResult___________");
		LogUtils.i(tag, "________data___________" + data);
		LogUtils.i(tag, "_______requestCode___________" + requestCode);
		if (photoDialog != null)
			photoDialog.dismiss();

		if (resultCode == Activity.RESULT_OK) {

			// 调用照相机
			if (requestCode == 960) {

				File profileFile;
				// The camera output is read from the fixed name imgxxx.jpg in the app's external
				// files directory, or in internal storage when that directory is unavailable.
				File profileDir = getActivity().getExternalFilesDir(null);
				if (profileDir == null)
					profileDir = getActivity().getFilesDir(); // don't save it in
				// public dir, only
				// the app can see it
				profileFile = new File(profileDir, "imgxxx.jpg");
				String profilePath = profileFile.getAbsolutePath();
				LogUtils.i(tag, "________profilePath===_____" + profilePath);

				// The crop screen opens only when the photo file exists and is not empty; it is
				// started from the activity under request 961.
				if (profileFile.exists() && profileFile.length() > 0) {
					Intent intent0 = new Intent(BellaTixApplication.getInstance().getContext(), ModalActivityContainer.class);
					intent0.putExtra("contentFragment", "com.dalsario.binge.camera.EPXCropImageRectFragment");
					Bundle argBun = EPXCropImageRectFragment.initArgument(PhotoChooseDialog.DEALS_CHANGE_IMV_KEY, false, profilePath);
					intent0.putExtra("argument", argBun);
					getActivity().startActivityForResult(intent0, 961);
					// The transition animation is applied only on API 11 or later and when the
					// global removeActivityAnimation flag is off.
					if (Build.VERSION.SDK_INT >= 11 && !RootContainerActivity.removeActivityAnimation)
						getActivity().overridePendingTransition(R.anim.dialog_anim, R.anim.exit_up_to_down);

				}

			} else if (requestCode == 961) {
				// A crop result without a "setpic" extra leaves the current photo and
				// useRestoImage unchanged.
				String path = data.getStringExtra("setpic");
				if (path != null) {
					LoadPicUtil.loadByUrl(this, "file://" + path).into(photoImageView);
					useRestoImage = false;
					imagePath = path;
				}
			}
		}
	}

	/**
	 * Reads the arguments built by initArgumentBundle; the "setpic" path is read for new and
	 * relisted deals alike.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LogUtils.d(tag, "onCreate");
		if (getArguments() != null) {
			isReSaleHistory = getArguments().getBoolean("isReSaleHistory");
			if (isReSaleHistory) {
				Bundle mb = getArguments();
				resto = (RestoContentData.dealsResto) mb.getSerializable("entity");
				useRestoImage = true;
			}
			this.imagePath = getArguments().getString("setpic");
		}
	}

	/**
	 * Builds the view, fills it on the first call and restores the photo on later calls, then
	 * shows the three date strings.
	 */
	@Override
	public View onCreateView(LayoutInflater infla, ViewGroup container, Bundle bundle) {
		LogUtils.d(tag, "onCreateView");

		// set the soft_keyboard
		Window window = getActivity().getWindow();
		// Resize mode makes the window shrink when the keyboard opens, so the scroll view can
		// bring the lower fields into view.
		window.setSoftInputMode(LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

		rootView = infla.inflate(R.layout.deals_upload_desbage, container, false);
		commonUtil.setBackgroundBitmap(rootView, R.drawable.market_detail_menu);

		// initViews must run before the code below, which writes into the views it looks up.
		initViews();

		final RelativeLayout layout = (RelativeLayout) rootView.findViewById(R.id.layout);
		setToolbar(layout);
		setupToolbar();

		if (!initialized) {
			if (isReSaleHistory) {
				if (resto != null) {

					LoadPicUtil.loadByUrl(this, resto.iImage).into(photoImageView);
					titleEdit.setText(resto.iTitle);

					priceEdit.setText(String.valueOf(resto.iPrice));
					dealPriceEdit.setText(String.valueOf(resto.iDealPrice));

					ArrayList<String> dealsTermsURL = new ArrayList<>();
					if (resto.iDealTerms != null) {
						// The terms are stored as a JSON array in the entity and parsed with Gson
						// into a raw ArrayList; when the entity has none, an empty list is stored
						// instead.
						dealsTermsURL = new Gson().fromJson(resto.iDealTerms, dealsTermsURL.getClass());
					}

					StoreSharedPreferUtil.storeTermsListPrefer(dealsTermsURL);
					commonUtil.MobclickAgentSend("resto_historyDealPage_reListed", null);

				}
			} else {
				if (imagePath != null)
					LoadPicUtil.loadByUrl(this, "file://" + imagePath).into(photoImageView);
			}

			Calendar calendar = Calendar.getInstance();
			this.todayYear = calendar.get(Calendar.YEAR);
			this.todayMonth = calendar.get(Calendar.MONTH) + 1;
			this.todayDay = calendar.get(Calendar.DAY_OF_MONTH);

			this.startDate = formatDate(todayYear, todayMonth, todayDay);
			this.selectedStartYear = todayYear;
			this.selectedStartMonth = todayMonth;
			this.selectedStartDay = todayDay;

			// Adding one month rolls the year over after month 12 and clamps the day, so day 31 in
			// a month followed by a 30-day month becomes day 30.
			calendar.add(Calendar.MONTH, 1);

			this.expiryYear = calendar.get(Calendar.YEAR);
			this.expiryMonth = calendar.get(Calendar.MONTH) + 1;
			this.expiryDay = calendar.get(Calendar.DAY_OF_MONTH);

			this.expiryDate = formatDate(this.expiryYear, this.expiryMonth, this.expiryDay);
			// The end date starts equal to the expiry date, one month after the start date of
			// today.
			this.endDate = this.expiryDate;

			this.selectedExpiryYear = this.expiryYear;
			this.selectedExpiryMonth = this.expiryMonth;
			this.selectedExpiryDay = this.expiryDay;

			initialized = true;
		} else {

			// When the view is rebuilt while relisting, the entity's thumbnail image is loaded
			// here, whereas the first build loads its full image.
			if (useRestoImage) {
				if (resto != null) {
					LoadPicUtil.loadByUrl(this, resto.iDealThumImage).into(photoImageView);
				}
			} else {
				if (imagePath != null)
					LoadPicUtil.loadByUrl(this, "file://" + imagePath).into(photoImageView);
			}
		}

		// The strings are written again on each rebuild, so dates chosen earlier survive the view
		// being recreated.
		this.expiryDateView.setText(this.expiryDate);
		this.startDateView.setText(this.startDate);
		this.endDateView.setText(this.endDate);

		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		LogUtils.d(tag, "onDestroy");

		LogUtils.i(tag, "isNoComplete======" + savedState);
		if (!savedState) {
			ImageProcessUtil.getInstance()
					.emptyPrivateImageDirectory(BellaTixApplication.getInstance().getApplicationContext());
			StoreSharedPreferUtil.clearTermsListPrefer();
		} else
			savedState = false;

		commonUtil.hideOrShowKeyBoard(getActivity(), false, rootView);

		// Cancels any running request held by the base class before the views are torn down.
		if (iWebUtil != null)
			iWebUtil.cancel();

		// free view bitmaps
		commonUtil.recycleViewBitmap(rootView.findViewById(R.id.submitButton));
		commonUtil.recycleViewBitmap(rootView.findViewById(R.id.titleCircle));
		commonUtil.recycleViewBitmap(rootView.findViewById(R.id.priceCircle));
		commonUtil.recycleViewBitmap(rootView.findViewById(R.id.dealdateCircle));
		commonUtil.recycleViewBitmap(rootView.findViewById(R.id.startDateCircle));

		commonUtil.recycleViewBitmap(rootView.findViewById(R.id.dealTermsButton));
		commonUtil.recycleViewBitmap(startDateView);
		commonUtil.recycleViewBitmap(endDateView);

		commonUtil.recycleViewBitmap(rootView.findViewById(R.id.dollarSign));

		commonUtil.recycleViewBitmap(rootView.findViewById(R.id.rootView));
		commonUtil.recycleViewBitmap(rootView.findViewById(R.id.photoImageView));
		commonUtil.recycleViewBitmap(rootView.findViewById(R.id.titleEdit));

		commonUtil.recycleViewBitmap(rootView);
		commonUtil.cleanup(rootView);
	}

	// marks the saved state so that onDestroy keeps the private images and terms

	@Override
	public void onSaveInstanceState(Bundle outState) {
		LogUtils.i(tag, "onSaveInstanceState======");
		savedState = true;
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onResume() {
		super.onResume();
		savedState = false;
	}
}
