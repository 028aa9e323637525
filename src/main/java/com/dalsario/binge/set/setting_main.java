/*
 * Profile-settings screen that shows the logged-in user's avatar, background, birthday, sex,
 * location, status text, phone number and three privacy switches, and lets the user edit them.
 * onCreate must run first: it reads the session's login record into loginInfo, which onCreateView
 * and bindViews then use to size every view from screen_w and fill each field. Picks made in other
 * screens come back through onActivityResult, which updates the on-screen values and the
 * avatarUrl/backgroundUrl fields and their change flags. The webUtilCallback methods handle the
 * server reply to a profile update: they refresh the stored session, broadcast the change and
 * close the activity. onDestroyView undoes what onCreateView set up: the broadcast receiver,
 * bitmaps and switch trackers.
 */
package com.dalsario.binge.set;
import com.dalsario.binge.api_util.webUtil;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalsario.binge.Container.newepxfragment;
import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.R;
import com.dalsario.binge.api_util.ErrorUtil;
import com.dalsario.binge.api_util.ResultData$getpolicy;
import com.dalsario.binge.api_util.ResultData$postupdateprofileinformationResult;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.api_util.sessionUtil;
import com.dalsario.binge.api_util.webUtil.loginTokenInfo;
import com.dalsario.binge.api_util.webUtil.webUtilCallback;
import com.dalsario.binge.thirdpartylibrary.AutoResizeTextView;
import com.dalsario.binge.thirdpartylibrary.MySwitch;
import com.dalsario.binge.util.LoadPicUtil;
import com.dalsario.binge.util.Util_ui;
import com.dalsario.binge.widget.QrShowDialog;
import com.dalsario.commonlibrary.basicsUtil.LogUtils;
import com.dalsario.commonlibrary.util.ImageProcessUtil;
import com.google.gson.Gson;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

public class setting_main extends newepxfragment implements webUtil.webUtilCallback {

	/**
	 * Assigned only in didFailWithError, where it is created on first failure.
	 */
	private Handler handler;

	Button backgroundButton;
	/**
	 * URL of a custom background returned by the picker (request code 655); stays null until one
	 * is picked.
	 */
	String backgroundUrl;
	/**
	 * URL of a new avatar returned by the picker (request code 656); stays null until one is
	 * picked.
	 */
	String avatarUrl;
	MySwitch sexSwitch;
	TextView yearText;
	TextView monthText;
	TextView dayText;
	String logTag = setting_main.class.getSimpleName();
	/**
	 * Held as a field so the dialog can be styled through styleDatePicker.
	 */
	customDatePicker datePicker;
	EditText statusEdit;
	TextView locationText;
	/**
	 * Raw policy JSON copied from the session in bindViews. didFinishLoading writes it back into
	 * the refreshed login record after the server reply replaces iUserLoginInfo.
	 */
	public String iPolicy;
	private ImageView avatarImage;
	MySwitch searchSwitch;
	MySwitch showAgeSwitch;
	MySwitch saveImageSwitch;
	private Button phoneButton;
	/**
	 * Session login record read in onCreate. bindViews and onCreateView dereference it without
	 * checks, so it must be non-null before the view is built.
	 */
	webUtil.loginTokenInfo loginInfo;
	private Button submitButton;
	private QrShowDialog qrDialog;
	/**
	 * Set only when the stored birthday year is "0000"; otherwise it stays null and the log in
	 * onCreateView prints null.
	 */
	String todayDateStr;
	/**
	 * Flags (0 or 1) set to 1 by onActivityResult once a picker returns a non-null URL; nothing in
	 * this class resets them.
	 */
	int avatarChanged = 0;
	int backgroundChanged = 0;
	private ImageView backgroundImage;
	/**
	 * True when the user's current background URL matches one of the policy's built-in
	 * backgrounds; decides whether the custom fourth slot is shown.
	 */
	private boolean hasDefaultBackground = false;
	/**
	 * Check-mark images for the four background tiles: indexes 0 to 2 are the policy's built-in
	 * pictures and index 3 is the custom slot. Each holds its picture URL as a tag keyed by its
	 * own view id.
	 */
	ImageView[] backgroundOptions = new ImageView[4];
	private View backgroundPickerLayer;
	View rootView;
	View bottomBar;
	/**
	 * Pixel size written by styleDatePicker and read by styleNumberPickerText, so it must be set
	 * before the pickers are styled.
	 */
	private float textSize;
	private Resources systemResources;
	private View.OnClickListener clickListener = new SettingMainClickListener(this);

	/**
	 * Maps a display string to a sex code by comparing it, ignoring case, with the localized male
	 * string. A match gives 1 and any other string gives 2, so an empty or unknown value counts as
	 * 2. A null argument throws.
	 */
	int parseSex(String aResultString) {
		// 1 male 2female
		int sex = 0;
		if (aResultString.equalsIgnoreCase(getString(R.string.male))) {
			sex = 1;
		} else {
			sex = 2;
		}
		return sex;
	}

	/**
	 * Hides the keyboard and logs the analytics event first. A logged-out user only gets a toast.
	 * Otherwise the QR payload "op=1&id=<uid>&type=3" is built from the session uid. The dialog is
	 * created once and reused, so it keeps the payload from its first creation.
	 */
	final void showAlertDialog() {
		commonUtil.hideOrShowKeyBoard(getActivity(), false, rootView);
		commonUtil.MobclickAgentSend("settingspage_showmyqr",null);
		if (!BellaTixApplication.getInstance().getRootActivity().isUserLogin) {
			commonUtil.showToast(R.string.land_out_side_msg);
		} else {
			String sessionString = "op=1&id=" + sessionUtil.getSession().getMainLoginInfo().iLoginUid + "&type=3";
			if (qrDialog == null) {
				qrDialog = new QrShowDialog(sessionString, getActivity(), getString(R.string.share_slogan));
			}
			qrDialog.showQrDialog();
		}

	}

	/**
	 * Makes exactly one check mark visible, the one at index location, and hides the other three.
	 * For example, 3 marks the custom slot. A value outside 0..3 hides all four.
	 */
	void showBackgroundOption(int location) {
		for (int i = 0; i < backgroundOptions.length; i++) {
			if (location == i) {
				backgroundOptions[i].setVisibility(View.VISIBLE);
			} else {
				backgroundOptions[i].setVisibility(View.INVISIBLE);
			}
		}
	}

	/**
	 * Every size in this method is scaled from screen_w against a 320-wide design. For screen_w =
	 * 720: avatar_w = 720*131/320 = 294, header_h = (int)(40*294/127) = 92, PLEFT = 294*20/254 =
	 * 23, PTOP = 92*6/80 = 6, padding_45px = 29.
	 */
	@SuppressLint({ "NewApi", "ClickableViewAccessibility" })
	private void bindViews(View view) {
		// work for header
		int avatar_w = screen_w * 131 / 320;
		int header_h = (int) (40.0 * avatar_w / 127.0);
		final int PLEFT = avatar_w * 20 / 254;
		int PTOP = header_h * 6 / 80;

		View aimageLayout = view.findViewById(R.id.imageLayout);
		commonUtil.setBackgroundBitmap(aimageLayout, R.drawable.avatar_fg);
		Util_ui.getInstance().modifyViewWidthHeight(aimageLayout, avatar_w, avatar_w);
		Util_ui.getInstance().modifyViewMargin(aimageLayout, screen_w * 38 / 320, -1, -1, -1);
		int padding_45px = (int) (avatar_w * 0.1);
		aimageLayout.setPadding(padding_45px, padding_45px, padding_45px, padding_45px);

		avatarImage = (ImageView) view.findViewById(R.id.userImage);
		avatarImage.setOnClickListener(clickListener);
		AutoResizeTextView changePic = (AutoResizeTextView) view.findViewById(R.id.changeImage);

		Util_ui.getInstance().modifyViewMargin(changePic, padding_45px, -1, padding_45px, padding_45px);
		Util_ui.getInstance().modifyViewWidthHeight(changePic, -1, avatar_w / 6);

		changePic.setOnClickListener(clickListener);

		Button changeButton = (Button) view.findViewById(R.id.changePicString);
		changeButton.setBackgroundResource(R.drawable.set_change_avatar_btn_normal);
		Util_ui.getInstance().adapterView(changeButton, screen_w, 60, 60);
		changeButton.setOnClickListener(clickListener);

		// Centers the change-avatar button inside the avatar square. With screen_w = 720: (294 -
		// 720*60/320)/2 = (294 - 135)/2 = 79.
		int paddingSetButton = (avatar_w - screen_w * 60 / 320) / 2;

		Util_ui.getInstance().modifyViewMargin(changeButton, paddingSetButton, paddingSetButton, -1, -1);

		AutoResizeTextView lay1 = (AutoResizeTextView) view.findViewById(R.id.lay1);
		commonUtil.setBackgroundBitmap(lay1, R.drawable.item_head);
		Util_ui.getInstance().modifyViewWidthHeight(lay1, avatar_w, header_h);
		lay1.setPadding(PLEFT, -1, PLEFT, PTOP);

		View sexInfoView = view.findViewById(R.id.sexLayout);
		Util_ui.getInstance().modifyViewWidthHeight(sexInfoView, -1, (int) (header_h * 0.7));
		sexInfoView.setOnClickListener(clickListener);
		yearText = (TextView) view.findViewById(R.id.birthdayyear);

		monthText = (TextView) view.findViewById(R.id.birthdaymonth);

		dayText = (TextView) view.findViewById(R.id.birthdayDay);

		final TextView year = (TextView) view.findViewById(R.id.year);

		final TextView month = (TextView) view.findViewById(R.id.month);

		LinearLayout birthdayLayout = (LinearLayout) view.findViewById(R.id.birthdayLayout);

		Util_ui.getInstance().modifyViewWidthHeight(birthdayLayout, -1, (int) (header_h * 0.5));

		final TextView birthdayText = (TextView) view.findViewById(R.id.birthdayText);
		final TextView birthdayMiddleText = (TextView) view.findViewById(R.id.set_textView4);
		final TextView birthdayEndText = (TextView) view.findViewById(R.id.set_textView5);

		final AutoResizeTextView sexText = (AutoResizeTextView) view.findViewById(R.id.sexText);
		commonUtil.setBackgroundBitmap(sexText, R.drawable.item_head);
		Util_ui.getInstance().modifyViewWidthHeight(sexText, avatar_w, header_h);
		sexText.setPadding(PLEFT, -1, PLEFT, PTOP);

		sexSwitch = (MySwitch) view.findViewById(R.id.sexSwitch);

		final AutoResizeTextView locationTextView = (AutoResizeTextView) view.findViewById(R.id.locationText);

		commonUtil.setBackgroundBitmap(locationTextView, R.drawable.item_head);
		Util_ui.getInstance().modifyViewWidthHeight(locationTextView, avatar_w, header_h);
		locationTextView.setPadding(PLEFT, -1, PLEFT, PTOP);

		this.locationText = (TextView) view.findViewById(R.id.location);
		commonUtil.setBackgroundBitmap(locationText, R.drawable.item_alone_head);
		Util_ui.getInstance().adapterView(locationText, screen_w, 149, 36);
		int padding5 = screen_w * 5 / 320;
		locationText.setPadding(padding5, padding5, screen_w * 35 / 320, 0);

		final AutoResizeTextView sloganText = (AutoResizeTextView) view.findViewById(R.id.sloganText);

		commonUtil.setBackgroundBitmap(sloganText, R.drawable.item_head);
		Util_ui.getInstance().modifyViewWidthHeight(sloganText, avatar_w, header_h);
		sloganText.setPadding(PLEFT, -1, PLEFT, PTOP);

		statusEdit = (EditText) view.findViewById(R.id.statusEdit);
		statusEdit.setMinHeight((int) (header_h * 1.2));
		Util_ui.getInstance().setTextMaxLength(statusEdit, 50);

		AutoResizeTextView phoneLayout = (AutoResizeTextView) view.findViewById(R.id.phoneLayout);

		commonUtil.setBackgroundBitmap(phoneLayout, R.drawable.item_head);
		Util_ui.getInstance().modifyViewWidthHeight(phoneLayout, avatar_w, header_h);
		phoneLayout.setPadding(PLEFT, -1, PLEFT, PTOP);

		// phone number
		View phoneItemView = view.findViewById(R.id.setpage_phonenumberlayout);
		Util_ui.getInstance().modifyViewWidthHeight(phoneItemView, avatar_w, header_h);

		phoneButton = (Button) view.findViewById(R.id.phoneButton);

		phoneButton.setBackgroundResource(R.drawable.set_phone_btn);
		Util_ui.getInstance().adapterView(phoneButton, screen_w, 150, 39);
		phoneButton.setOnClickListener(clickListener);

		// The phone number comes from the "loginStore" preferences, not from loginInfo, and
		// defaults to an empty string. It is also saved as the button's tag so the value travels
		// with the view.
		SharedPreferences preferences = BellaTixApplication.getInstance().getContext().getSharedPreferences("loginStore", Context.MODE_PRIVATE);
		String phoneNumber = preferences.getString("loginPhone", "");
		phoneButton.setText(phoneNumber);
		phoneButton.setTag(phoneNumber);

		// third child advance layout

		AutoResizeTextView advanceText = (AutoResizeTextView) view.findViewById(R.id.advanceText);
		Util_ui.getInstance().adapterView(advanceText, screen_w, 100, 30);

		// The privacy rows use their own scale, based on 60% of the screen width. For screen_w =
		// 720: advance_w = 432, advance_h = (int)(40*432/127) = 136, advance_pleft = 432*20/254 =
		// 34, advance_top = 136*5/80 = 8.
		int advance_w = (int) (screen_w * 0.6);
		int advance_h = (int) (40.0 * advance_w / 127.0);
		int advance_pleft = advance_w * 20 / 254;
		int advance_top = advance_h * 5 / 80;

		// The three privacy rows reuse the same inner ids (advance_item_curve,
		// advance_allow_cell_text, sex_cell_switch), so each lookup starts from its row container
		// to get that row's own views.
		View allowSearchInfo = view.findViewById(R.id.allowSearchIViewN);
		ImageView aic1 = (ImageView) allowSearchInfo.findViewById(R.id.advance_item_curve);
		Util_ui.getInstance().modifyViewWidthHeight(aic1, advance_w, advance_h);
		commonUtil.setBackgroundBitmap(aic1, R.drawable.item_head);
		TextView ait1 = (TextView) allowSearchInfo.findViewById(R.id.advance_allow_cell_text);
		Util_ui.getInstance().modifyViewWidthHeight(ait1, advance_w, advance_h);
		ait1.setText(R.string.allow_search);
		ait1.setPadding(advance_pleft, -1, advance_pleft, advance_top);
		searchSwitch = (MySwitch) allowSearchInfo.findViewById(R.id.sex_cell_switch);

		View allowPublishInfo = view.findViewById(R.id.allowPublishInfoView);

		ImageView aic2 = (ImageView) allowPublishInfo.findViewById(R.id.advance_item_curve);
		Util_ui.getInstance().modifyViewWidthHeight(aic2, advance_w, advance_h);
		commonUtil.setBackgroundBitmap(aic2, R.drawable.item_head);
		TextView ait2 = (TextView) allowPublishInfo.findViewById(R.id.advance_allow_cell_text);
		Util_ui.getInstance().modifyViewWidthHeight(ait2, advance_w, advance_h);
		ait2.setText(R.string.show_age);
		ait2.setPadding(advance_pleft, -1, advance_pleft, advance_top);

		showAgeSwitch = (MySwitch) allowPublishInfo.findViewById(R.id.sex_cell_switch);

		View allowSaveImageInfo = view.findViewById(R.id.allowSaveImageInfoView);
		ImageView aic3 = (ImageView) allowSaveImageInfo.findViewById(R.id.advance_item_curve);
		Util_ui.getInstance().modifyViewWidthHeight(aic3, advance_w, advance_h);
		commonUtil.setBackgroundBitmap(aic3, R.drawable.item_head);
		TextView ait3 = (TextView) allowSaveImageInfo.findViewById(R.id.advance_allow_cell_text);
		Util_ui.getInstance().modifyViewWidthHeight(ait3, advance_w, advance_h);
		ait3.setText(R.string.save_images);
		ait3.setPadding(advance_pleft, -1, advance_pleft, advance_top);
		saveImageSwitch = (MySwitch) allowSaveImageInfo.findViewById(R.id.sex_cell_switch);

		// image selection
		AutoResizeTextView settingsText = (AutoResizeTextView) view.findViewById(R.id.settingsText);
		Util_ui.getInstance().adapterView(settingsText, screen_w, 170, 30);
		AutoResizeTextView changeBackground = (AutoResizeTextView) view.findViewById(R.id.changeBackgroundString);
		Util_ui.getInstance().adapterView(changeBackground, screen_w, 185, 30);

		backgroundButton = (Button) view.findViewById(R.id.changeBackground);
		commonUtil.setBackgroundBitmap(backgroundButton, R.drawable.signin_button_normal);

		Util_ui.getInstance().adapterView(backgroundButton, screen_w, 92, 36);

		View background1 = view.findViewById(R.id.background1);
		View background2 = view.findViewById(R.id.background2);
		View background3 = view.findViewById(R.id.background3);
		backgroundPickerLayer = view.findViewById(R.id.userBackground);

		// Each of the four background tiles is a square one quarter of the screen width less 50dp.
		int backgroundPickerWidth = screen_w - Util_ui.getInstance().dip2px(50.0F);
		Util_ui.getInstance().modifyViewWidthHeight(background1, backgroundPickerWidth / 4, backgroundPickerWidth / 4);
		Util_ui.getInstance().modifyViewWidthHeight(background2, backgroundPickerWidth / 4, backgroundPickerWidth / 4);
		Util_ui.getInstance().modifyViewWidthHeight(background3, backgroundPickerWidth / 4, backgroundPickerWidth / 4);
		Util_ui.getInstance().modifyViewWidthHeight(backgroundPickerLayer, backgroundPickerWidth / 4, backgroundPickerWidth / 4);

		commonUtil.setBackgroundBitmap(background1, R.drawable.item_bottom);
		commonUtil.setBackgroundBitmap(background2, R.drawable.item_bottom);
		commonUtil.setBackgroundBitmap(background3, R.drawable.item_bottom);
		commonUtil.setBackgroundBitmap(backgroundPickerLayer, R.drawable.item_bottom);

		ImageView checkBox1 = (ImageView) view.findViewById(R.id.checkbackground1);
		ImageView checkBox2 = (ImageView) view.findViewById(R.id.checkbackground2);
		ImageView checkBox3 = (ImageView) view.findViewById(R.id.checkbackground3);
		ImageView checkBox4 = (ImageView) view.findViewById(R.id.checkbackground4);

		backgroundOptions[0] = checkBox1;
		backgroundOptions[1] = checkBox2;
		backgroundOptions[2] = checkBox3;
		backgroundOptions[3] = checkBox4;

		Util_ui.getInstance().adapterView(checkBox1, screen_w, 21, 20);
		Util_ui.getInstance().adapterView(checkBox2, screen_w, 21, 20);
		Util_ui.getInstance().adapterView(checkBox3, screen_w, 21, 20);
		Util_ui.getInstance().adapterView(checkBox4, screen_w, 21, 20);

		ImageView image1 = (ImageView) background1.findViewById(R.id.setpage_wall1);
		ImageView image2 = (ImageView) background2.findViewById(R.id.setpage_wall2);
		ImageView image3 = (ImageView) background3.findViewById(R.id.setpage_wall3);
		backgroundImage = (ImageView) backgroundPickerLayer.findViewById(R.id.setpage_wall4);

		image1.setOnClickListener(clickListener);
		image2.setOnClickListener(clickListener);
		image3.setOnClickListener(clickListener);
		backgroundImage.setOnClickListener(clickListener);

		Util_ui.getInstance().adapterView(image1, screen_w, 55, 55);
		Util_ui.getInstance().adapterView(image2, screen_w, 55, 55);
		Util_ui.getInstance().adapterView(image3, screen_w, 55, 55);
		Util_ui.getInstance().adapterView(backgroundImage, screen_w, 55, 55);

		// The background button gets a touch listener instead of the shared click listener used by
		// the other controls.
		backgroundButton.setOnTouchListener(new AvatarPickTouchListener(this));

		submitButton = (Button) view.findViewById(R.id.dataSubmitButton);
		commonUtil.setBackgroundBitmap(submitButton, R.drawable.set_save_normal_btn);
		Util_ui.getInstance().adapterView(submitButton, screen_w, 158, 48);
		submitButton.setOnClickListener(clickListener);

		ImageView privatepolicy = (ImageView) view.findViewById(R.id.privacy);
		Util_ui.getInstance().adapterView(privatepolicy, screen_w, 174, 23);

		if (Util_ui.getInstance().localeIsCN() == true) {
			commonUtil.setBackgroundBitmap(privatepolicy, R.drawable.ch_privacy_policy);
		} else {
			commonUtil.setBackgroundBitmap(privatepolicy, R.drawable.en_privacy_policy);
		}

		privatepolicy.setOnClickListener(clickListener);
		view.findViewById(R.id.aboutMeLayoutModi).setOnClickListener(clickListener);

		bottomBar = view.findViewById(R.id.bottomLayout);

		// Parses the policy JSON to get the built-in backgrounds. A null policy string makes Gson
		// return null, which skips the whole block. Otherwise iAvailableBackgroundPic needs at
		// least three entries, because indexes 0 to 2 are read directly.
		Gson gson = new Gson();
		iPolicy = loginInfo.iUserLoginInfo.policy;
		ResultData$getpolicy policyObject = gson.fromJson(loginInfo.iUserLoginInfo.policy, ResultData$getpolicy.class);
		if (policyObject != null) {
			LoadPicUtil.loadByUrl(this, policyObject.iAvailableBackgroundPic.get(0)).into(image1);
			LoadPicUtil.loadByUrl(this, policyObject.iAvailableBackgroundPic.get(1)).into(image2);
			LoadPicUtil.loadByUrl(this, policyObject.iAvailableBackgroundPic.get(2)).into(image3);
			backgroundOptions[0].setTag(backgroundOptions[0].getId(), policyObject.iAvailableBackgroundPic.get(0));
			backgroundOptions[1].setTag(backgroundOptions[1].getId(), policyObject.iAvailableBackgroundPic.get(1));
			backgroundOptions[2].setTag(backgroundOptions[2].getId(), policyObject.iAvailableBackgroundPic.get(2));
			// Compares the user's background URL, ignoring case, with every policy picture. On a
			// match it marks that tile, hides the custom slot and sets hasDefaultBackground. If
			// several entries match, the last one's check mark wins.
			for (int i = 0; i < policyObject.iAvailableBackgroundPic.size(); i++) {
				if (loginInfo.iUserLoginInfo.iUserBackgroundURL != null
						&& loginInfo.iUserLoginInfo.iUserBackgroundURL.equalsIgnoreCase(policyObject.iAvailableBackgroundPic.get(i))) {
					showBackgroundOption(i);
					backgroundPickerLayer.setVisibility(View.INVISIBLE);
					backgroundButton.setText(R.string.set_choose_from_default);
					hasDefaultBackground = true;
				}
			}
		}
		// With no built-in match, the custom slot shows the user's own background, or the bundled
		// default image when the URL is null. Slot 3's tag gets that URL, which may be null.
		if (hasDefaultBackground == false) {
			backgroundPickerLayer.setVisibility(View.VISIBLE);
			backgroundButton.setText(R.string.set_choose_back);
			if (loginInfo.iUserLoginInfo.iUserBackgroundURL != null) {
				LoadPicUtil.loadByUrl(this, loginInfo.iUserLoginInfo.iUserBackgroundURL).into(backgroundImage);
			} else {
				LoadPicUtil.loadByResourceId(this).load(R.drawable.background_default).into(backgroundImage);

			}
			backgroundOptions[3].setTag(backgroundOptions[3].getId(), loginInfo.iUserLoginInfo.iUserBackgroundURL);
		}

		// text size
		int hugeSize = Util_ui.getInstance().getTextSizeWithPix(50, screen_w);

		int bigSize = Util_ui.getInstance().getTextSizeWithPix(45, screen_w);
		changePic.setTextSize(TypedValue.COMPLEX_UNIT_PX, bigSize);

		lay1.setTextSize(TypedValue.COMPLEX_UNIT_PX, bigSize);
		sexText.setTextSize(TypedValue.COMPLEX_UNIT_PX, bigSize);
		yearText.setTextSize(TypedValue.COMPLEX_UNIT_PX, bigSize);

		monthText.setTextSize(TypedValue.COMPLEX_UNIT_PX, bigSize);
		dayText.setTextSize(TypedValue.COMPLEX_UNIT_PX, bigSize);

		birthdayText.setTextSize(TypedValue.COMPLEX_UNIT_PX, bigSize);
		birthdayMiddleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, bigSize);
		birthdayEndText.setTextSize(TypedValue.COMPLEX_UNIT_PX, bigSize);
		year.setTextSize(TypedValue.COMPLEX_UNIT_PX, bigSize);
		month.setTextSize(TypedValue.COMPLEX_UNIT_PX, bigSize);
		locationText.setTextSize(TypedValue.COMPLEX_UNIT_PX, bigSize);
		locationTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, bigSize);
		sloganText.setTextSize(TypedValue.COMPLEX_UNIT_PX, bigSize);
		statusEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX, bigSize);
		phoneLayout.setTextSize(TypedValue.COMPLEX_UNIT_PX, bigSize);
		phoneButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, bigSize);

		advanceText.setTextSize(TypedValue.COMPLEX_UNIT_PX, hugeSize);

		ait1.setTextSize(TypedValue.COMPLEX_UNIT_PX, bigSize);
		ait2.setTextSize(TypedValue.COMPLEX_UNIT_PX, bigSize);
		ait3.setTextSize(TypedValue.COMPLEX_UNIT_PX, bigSize);

		sexSwitch.setTextSize(TypedValue.COMPLEX_UNIT_PX, bigSize);
		searchSwitch.setTextSize(TypedValue.COMPLEX_UNIT_PX, bigSize);
		showAgeSwitch.setTextSize(TypedValue.COMPLEX_UNIT_PX, bigSize);
		saveImageSwitch.setTextSize(TypedValue.COMPLEX_UNIT_PX, bigSize);

		settingsText.setTextSize(TypedValue.COMPLEX_UNIT_PX, hugeSize);
		changeBackground.setTextSize(TypedValue.COMPLEX_UNIT_PX, bigSize);
		backgroundButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, bigSize);
		submitButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, bigSize);
	}

	/**
	 * Uses reflection to reach NumberPicker's private fields mSelectorWheelPaint and mInputText,
	 * and sets both the wheel paint and the input text to textSize. The loop body ignores i, so
	 * the same sizing repeats once per child. A missing field is logged and skipped, but a null
	 * picker throws on getChildCount.
	 */
	private void styleNumberPickerText(NumberPicker yearText) {
		int count = yearText.getChildCount();
		for (int i = 0; i < count; i++) {
			try {
				Field selectorWheelPaintField = yearText.getClass().getDeclaredField("mSelectorWheelPaint");
				selectorWheelPaintField.setAccessible(true);
				Paint selectorWheelPaint = (Paint) selectorWheelPaintField.get(yearText);
				selectorWheelPaint.setTextSize(textSize);

				Field NumberPickerTextViewField = yearText.getClass().getDeclaredField("mInputText");
				NumberPickerTextViewField.setAccessible(true);
				EditText yearTextView = (EditText) NumberPickerTextViewField.get(yearText);
				yearTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
				yearText.invalidate();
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
	 * Sets textSize before styling the pickers, because styleNumberPickerText reads it. The
	 * year/month/day spinners and the title are located by the platform's own "android" resource
	 * ids. Only the title lookup is null-checked, so the three buttons must already exist when
	 * this is called.
	 */
	void styleDatePicker(customDatePicker datePicker2) {
		int datePickerTextSize = Util_ui.getInstance().getTextSizeWithPix(55, screen_w);
		textSize = Util_ui.getInstance().getTextSizeWithPix(52, screen_w);
		systemResources = Resources.getSystem();
		int yearSpinnerId = systemResources.getIdentifier("year", "id", "android");
		int monthSpinnerId = systemResources.getIdentifier("month", "id", "android");
		int daySpinnerId = systemResources.getIdentifier("day", "id", "android");

		NumberPicker yearPicker = (NumberPicker) datePicker2.findViewById(yearSpinnerId);
		NumberPicker monthPicker = (NumberPicker) datePicker2.findViewById(monthSpinnerId);
		NumberPicker dayPicker = (NumberPicker) datePicker2.findViewById(daySpinnerId);

		styleNumberPickerText(yearPicker);
		styleNumberPickerText(monthPicker);
		styleNumberPickerText(dayPicker);

		int titleID = systemResources.getIdentifier("alertTitle", "id", "android");
		TextView titleView = (TextView) datePicker2.findViewById(titleID);
		if (titleView != null) {
			titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, datePickerTextSize);
		}
		datePicker2.getButton(DialogInterface.BUTTON_POSITIVE).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		datePicker2.getButton(DialogInterface.BUTTON_NEGATIVE).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		datePicker2.getButton(DialogInterface.BUTTON_NEUTRAL).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
	}

	/**
	 * Encodes sex for the server: the localized female string, ignoring case, gives "0" and
	 * anything else gives "1". sexToReverseValue gives the opposite code for the same input.
	 */
	final String sexToValue(String aString) {
		if (aString.equalsIgnoreCase(getString(R.string.female))) {
			return "0";
		} else {
			return "1";
		}

	}

	/**
	 * Inverse of sexToValue: female gives "1" and anything else gives "0".
	 */
	final String sexToReverseValue(String sex) {
		if (sex.equalsIgnoreCase(getString(R.string.female))) {
			return "1";
		} else {
			return "0";
		}
	}

	@Override
	public void didFailWithError(String aActionFunctionName, int codeResultFrom, int aNewErrorCode, String aResultString) {
		setProgressbarVisibility(false);
		ErrorUtil.showErrorDialog(codeResultFrom, aResultString);

		if (handler == null) {
			handler = new Handler();
		}
		new Handler().post(new EnableRightButtonRunnable(this));

	}

	@Override
	public void didProgress(int codeFrom, int total) {

	}

	@Override
	public void didFinishLoading(String aAPIString, String jsonString) {
		LogUtils.i(logTag, "aJSONString___" + jsonString);
		setProgressbarVisibility(false);
		if (aAPIString.equals("postupdateprofileinformation") == true) {
			Gson gson = new Gson();
			ResultData$postupdateprofileinformationResult postUpdateInformation = gson.fromJson(jsonString, ResultData$postupdateprofileinformationResult.class);
			// Replaces the session's user info with the server's copy, then restores the saved
			// policy JSON and refreshes the cached avatar and username before storing the record.
			webUtil.loginTokenInfo loginInfo = sessionUtil.getSession().getMainLoginInfo();
			loginInfo.iUserLoginInfo = postUpdateInformation.iUserLoginInfo;
			loginInfo.iUserLoginInfo.policy = iPolicy;
			loginInfo.iLoginUserAvatar = postUpdateInformation.iUserLoginInfo.userProfileURL;
			loginInfo.iLoginUsername = postUpdateInformation.iUserLoginInfo.userName;
			sessionUtil.getSession().storeMainLoginInfo(loginInfo);

			// Tells other screens through a local broadcast that the profile changed, with
			// changeAvar set to true. It then closes this activity and retags push for the new
			// location through the application's root activity.
			Intent intent = new Intent("com.dalsario.binge.updateprofileinfo");
			intent.putExtra("changeAvar", true);
			LocalBroadcastManager.getInstance(BellaTixApplication.getInstance().getContext()).sendBroadcast(intent);
			getActivity().finish();
			BellaTixApplication.getInstance().getRootActivity().setJpushTag(postUpdateInformation.iUserLoginInfo.location, "user", false);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (data != null) {

			if (requestCode == 565) {
				LogUtils.i(logTag, "requestCode=====" + requestCode);
				String city = data.getStringExtra("sel_city");
				LogUtils.i(logTag, "location=====" + city);
				locationText.setText(city);

				HashMap<String, String> map = new HashMap<String, String>();
				map.put("city", city);
				commonUtil.MobclickAgentSend("settingspage_selectcity",map);
			} else if (requestCode == 656) {
				String picurl = data.getStringExtra("setpic");
				if (picurl != null) {
					LoadPicUtil.loadByUrl(this, picurl).into(avatarImage);
					avatarUrl = picurl;
					avatarChanged = 1;
				}

			} else if (requestCode == 655) {
				String picurl = data.getStringExtra("setpic");
				if (picurl != null) {
					// Shows the new picture in the custom slot and makes that slot the checked,
					// visible option, matching the state bindViews sets up when no built-in
					// background matches.
					LoadPicUtil.loadByUrl(this, picurl).into(backgroundImage);
					showBackgroundOption(3);
					backgroundPickerLayer.setVisibility(View.VISIBLE);
					backgroundButton.setText(R.string.set_choose_back);

					backgroundUrl = picurl;

					// This line is reached only after a custom background has been picked. It
					// clears the flag, because the custom slot is now the chosen background.
					this.hasDefaultBackground = false;
					backgroundChanged = 1;
				}

			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before onCreateView, which reads loginInfo through bindViews and the field
		// setup.
		loginInfo = sessionUtil.getSession().getMainLoginInfo();

	}

	@SuppressLint("SimpleDateFormat")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.setting_main, container, false);

		commonUtil.setBackgroundBitmap(rootView.findViewById(R.id.commonRootLayout), R.drawable.base_bg);
		this.bindViews(rootView);
		LogUtils.i(logTag, "___birthday==__" + this.loginInfo.iUserLoginInfo.birthday);
		// The birthday is expected as "yyyy-MM-dd" with three parts. A year of "0000" means unset
		// and is replaced by today's date, so "0000-00-00" shows today's year, month and day.
		String[] birthday = this.loginInfo.iUserLoginInfo.birthday.split("-");
		if (birthday[0].equalsIgnoreCase("0000")) {
			SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
			todayDateStr = df.format(new Date(System.currentTimeMillis()));
			birthday = todayDateStr.split("-");
		}
		LogUtils.i(logTag, "___nowDateStr==__" + todayDateStr);
		this.yearText.setText(birthday[0]);
		this.monthText.setText(birthday[1]);
		this.dayText.setText(birthday[2]);
		// The switches start from their layout state and are flipped to match the stored values.
		// Sex flips when it isn't 1, search when iIsSearch is 1, show-age when iallowshowage is 0
		// (inverted) and save-image when iallowsaveimg is 1.
		if (loginInfo.iUserLoginInfo.sex != 1) {
			this.sexSwitch.toggle();
		}
		this.locationText.setText(this.loginInfo.iUserLocation);
		this.statusEdit.setText(this.loginInfo.iUserLoginInfo.status);
		LogUtils.i(logTag, "___info.iUserLoginInfo.iallowshowage==__" + loginInfo.iUserLoginInfo.iallowshowage);
		if (loginInfo.iUserLoginInfo.iIsSearch == 1)
			this.searchSwitch.toggle();

		if (loginInfo.iUserLoginInfo.iallowshowage == 0)
			this.showAgeSwitch.toggle();
		LogUtils.i(logTag, "___info.iUserLoginInfo.iallowsaveimg==__" + loginInfo.iUserLoginInfo.iallowsaveimg);
		if (loginInfo.iUserLoginInfo.iallowsaveimg == 1) {
			this.saveImageSwitch.toggle();
		}
		LogUtils.i(logTag, "___info.iLoginUserAvatar==__" + loginInfo.iLoginUserAvatar);

		// The avatar is loaded only for a non-blank URL; otherwise the layout's image stays.
		if (loginInfo.iLoginUserAvatar != null && loginInfo.iLoginUserAvatar.trim().length() > 0) {
			LoadPicUtil.loadByUrl(this, loginInfo.iLoginUserAvatar).into(avatarImage);
		}

		RelativeLayout rllaout = (RelativeLayout) rootView.findViewById(R.id.navigateview);
		this.setToolbar(rllaout);

		statusEdit.setOnTouchListener(new SettingMultilineTouchListener(this));
		locationText.setOnTouchListener(new SettingChangeCityTouchListener(this));
		rootView.findViewById(R.id.rootScrollView).setOnTouchListener(new RootTouchListener(this));
		setNavaParent();

		// Registers finishReceiver for the finish action; onDestroyView unregisters it, so the
		// pair stays balanced per view.
		IntentFilter localIntentFilter = new IntentFilter();
		localIntentFilter.addAction("com.dalsario.binge.settingmainfinish");
		LocalBroadcastManager.getInstance(BellaTixApplication.getInstance().getContext())
				.registerReceiver(this.finishReceiver, localIntentFilter);

		return rootView;
	}

	@Override
	public void onDestroy() {
		// Empties the private image directory and cancels any web request still running, so no
		// callback arrives after the fragment is gone.
		LogUtils.d(logTag, "OnDestroy");
		super.onDestroy();
		ImageProcessUtil.getInstance().emptyPrivateImageDirectory(BellaTixApplication.getInstance().getApplicationContext());

		if (this.iWebUtil != null) {
			this.iWebUtil.cancel();
		}

	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		LocalBroadcastManager.getInstance(BellaTixApplication.getInstance().getContext()).unregisterReceiver(this.finishReceiver);
		if (qrDialog != null) {
			qrDialog.recycleQrDialog();
		}

		commonUtil.hideOrShowKeyBoard(getActivity(), false, rootView);
		commonUtil.recycleViewBitmap(rootView.findViewById(R.id.commonRootLayout));
		commonUtil.recycleViewBitmap(locationText);
		commonUtil.recycleViewBitmap(statusEdit);
		commonUtil.recycleViewBitmap(backgroundButton);
		commonUtil.recycleViewBitmap(rootView.findViewById(R.id.background1));
		commonUtil.recycleViewBitmap(rootView.findViewById(R.id.background2));
		commonUtil.recycleViewBitmap(rootView.findViewById(R.id.background3));
		commonUtil.recycleViewBitmap(rootView.findViewById(R.id.userBackground));
		commonUtil.recycleViewBitmap(rootView.findViewById(R.id.lay1));
		commonUtil.recycleViewBitmap(rootView.findViewById(R.id.sexText));
		commonUtil.recycleViewBitmap(rootView.findViewById(R.id.locationText));
		commonUtil.recycleViewBitmap(rootView.findViewById(R.id.sloganText));
		commonUtil.recycleViewBitmap(rootView.findViewById(R.id.phoneLayout));

		commonUtil.recycleViewBitmap(rootView.findViewById(R.id.imageLayout));
		commonUtil.recycleViewBitmap(monthText);
		commonUtil.recycleViewBitmap(dayText);
		commonUtil.recycleViewBitmap(yearText);

		commonUtil.recycleViewBitmap(submitButton);

		ImageView aic2 = (ImageView) rootView.findViewById(R.id.allowPublishInfoView).findViewById(R.id.advance_item_curve);
		commonUtil.recycleViewBitmap(aic2);

		ImageView aic3 = (ImageView) rootView.findViewById(R.id.allowSaveImageInfoView).findViewById(R.id.advance_item_curve);
		commonUtil.recycleViewBitmap(aic3);

		sexSwitch.recycleVelocityTracker();
		searchSwitch.recycleVelocityTracker();
		showAgeSwitch.recycleVelocityTracker();
		saveImageSwitch.recycleVelocityTracker();
		commonUtil.cleanup(rootView);
		commonUtil.getMemoryInfo(logTag + "_OnDestroy");
	}

	@Override
	public void onResume() {
		super.onResume();

	}

	/**
	 * Sets up the navigation bar: the right button becomes Save, handled by
	 * SaveProfileClickListener, and the left button becomes Close, handled by
	 * SettingCloseClickListener.
	 */
	public void setNavaParent() {
		getRightButton().setText(R.string.set_save);

		getRightButton().setBackgroundResource(R.drawable.set_save);
		getLeftButton().setText(R.string.set_close);

		getLeftButton().setBackgroundResource(R.drawable.status_send);
		getLeftButton().setOnClickListener(new SettingCloseClickListener(this));

		this.setNavBackground(R.drawable.status_head_background);

		setMiddleText(getString(R.string.setting_title));
		this.getMiddleText().setTextColor(Color.parseColor("#FFFFFF"));
		this.getRightButton().setOnClickListener(new SaveProfileClickListener(this));
	}

	/**
	 * Created with the fragment, so it exists before onCreateView registers it.
	 */
	BroadcastReceiver finishReceiver = new SettingLocalBroadcastReceiver(this);

}
