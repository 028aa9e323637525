/*
 * Shows a registration form for a restaurant and its administrator, sizes its views from the
 * screen width, and sends the filled-in fields to the server as the "registernewrestaurant"
 * operation. onCreateView inflates the layout, sets up the navigation bar and form, and registers
 * a local broadcast receiver that onDestroy unregisters. Tapping the city button opens the city
 * picker in a modal container, and tapping submit runs submitForm. submitForm checks the fields in
 * screen order, shows a progress dialog and posts them. The webUtil callbacks then either push a
 * finish page carrying the server's success message or hide the progress dialog and show an error
 * dialog.
 */
package com.dalsario.binge.login;
import com.dalsario.binge.api_util.ResultData$getRegistersuccess;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalsario.binge.Container.ModalActivityContainer;
import com.dalsario.binge.Container.epxfragment;
import com.dalsario.binge.Container.newepxfragment;
import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.R;
import com.dalsario.binge.RootContainerActivity;
import com.dalsario.binge.api_util.ErrorUtil;
import com.dalsario.binge.api_util.ResultData;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.api_util.webUtil;
import com.dalsario.binge.post.city.ChangeCityFragment;
import com.dalsario.binge.util.DealUtils;
import com.dalsario.binge.util.Util_ui;
import com.dalsario.commonlibrary.basicsUtil.LogUtils;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Acts as the click listener for both the city and submit buttons, and as the webUtil callback
 * that receives the outcome of the register request.
 */
public class AdminRegisterPage extends newepxfragment implements View.OnClickListener,
		webUtil.webUtilCallback {

	/**
	 * Log tag, used in didFinishLoading to log the raw operation and JSON.
	 */
	private String TAG = AdminRegisterPage.class.getSimpleName();
	/**
	 * Built when the fragment is constructed, with this fragment passed in; it is registered in
	 * onCreateView and unregistered in onDestroy.
	 */
	private BroadcastReceiver cityReceiver = new CitySelectReceiver(this);

	/**
	 * Root of the inflated layout; every findViewById in this class goes through it, and
	 * onDestroyView hands it to commonUtil.cleanup.
	 */
	View contentView;
	private EditText restoNameEdit;
	private EditText addressEdit;
	Button cityButton;
	private EditText postcodeEdit;
	private EditText restoPhoneEdit;
	private EditText userNameEdit;
	private EditText telephoneEdit;
	private EditText emailEdit;
	private Button submitButton;

	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater aInflater, ViewGroup aContainer,
			Bundle savedInstanceState) {
		// ADJUST_RESIZE shrinks the window when the keyboard opens so the form can scroll above
		// it, and STATE_HIDDEN keeps the keyboard closed when the page first appears.
		getActivity().getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
						| WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		// Inflating with a null parent means the root's XML layout params are not applied, which
		// is why the InflateParams lint warning is suppressed.
		contentView = aInflater.inflate(
				R.layout.content_rest_admin_register_main, null);

		// navigation
		RelativeLayout bar = (RelativeLayout) contentView
				.findViewById(R.id.basewebcontainer_toolbar);
		// The toolbar must be handed to the base fragment before setupNavBar, which styles it
		// through the base class's nav methods.
		this.setToolbar(bar);

		setupNavBar();

		initViews();

		// city broadcast receiver
		IntentFilter filter = new IntentFilter();
		// Only broadcasts with exactly this action reach cityReceiver, so the sender must use the
		// same string.
		filter.addAction("com.dalsario.binge.post.selcity");
		LocalBroadcastManager.getInstance(getActivity()).registerReceiver(
				cityReceiver, filter);

		return contentView;
	}

	// register form views
	private void initViews() {
		View content = contentView
				.findViewById(R.id.rest_admin_register_form_layout_id);
		AdminRegisterKeyboardHider hider = new AdminRegisterKeyboardHider(this);
		content.setOnTouchListener(hider);

		View scroll = contentView
				.findViewById(R.id.rest_admin_register_page_scroll);
		FrameLayout.LayoutParams lpDialog = (FrameLayout.LayoutParams) scroll
				.getLayoutParams();
		// The scroll area takes 260/320 of the screen width with integer math, e.g. screen_w 720
		// gives 720*260/320 = 585 px.
		lpDialog.width = screen_w * 260 / 320;
		scroll.setLayoutParams(lpDialog);

		TextView line = (TextView) contentView
				.findViewById(R.id.rest_admin_register_dialog_line_id);
		// Divider line sized from the screen width with design values 260 and 2.
		Util_ui.getInstance().adapterLinearView(line, screen_w, 260, 2);
		// Top and bottom margins scale the same way, e.g. 5*720/320 = 11 px after integer
		// division.
		Util_ui.getInstance().modifyLinearViewMargin(line, -1, 5 * screen_w
				/ 320, -1, 5 * screen_w / 320);
		line.setBackgroundColor(0xffc5c5c5);

		// Header1
		TextView header1 = (TextView) contentView
				.findViewById(R.id.rest_admin_register_dialog_header1_id);

		// Header2
		TextView header2 = (TextView) contentView
				.findViewById(R.id.rest_admin_register_dialog_header2_id);

		// rest_admin_register_dialog_rest_name_label_id
		TextView restoName_label = (TextView) contentView
				.findViewById(R.id.rest_admin_register_dialog_rest_name_label_id);

		// rest_admin_register_dialog_address_label_id
		TextView address_label = (TextView) contentView
				.findViewById(R.id.rest_admin_register_dialog_address_label_id);

		// rest_admin_register_dialog_city_label_id
		TextView city_label = (TextView) contentView
				.findViewById(R.id.rest_admin_register_dialog_city_label_id);

		// rest_admin_register_dialog_postcode_label_id
		TextView postcode_label = (TextView) contentView
				.findViewById(R.id.rest_admin_register_dialog_postcode_label_id);

		// rest_admin_register_dialog_rest_phone_label_id
		TextView restPhone_label = (TextView) contentView
				.findViewById(R.id.rest_admin_register_dialog_rest_phone_label_id);

		// rest_admin_register_dialog_username_label_id
		TextView username_label = (TextView) contentView
				.findViewById(R.id.rest_admin_register_dialog_username_label_id);

		// rest_admin_register_dialog_telephone_label_id
		TextView telephone_label = (TextView) contentView
				.findViewById(R.id.rest_admin_register_dialog_telephone_label_id);

		// rest_admin_register_dialog_warning_label_id
		TextView warning_label = (TextView) contentView
				.findViewById(R.id.rest_admin_register_dialog_warning_label_id);

		// rest_admin_register_dialog_email_label_id
		TextView email_label = (TextView) contentView
				.findViewById(R.id.rest_admin_register_dialog_email_label_id);

		// rest_admin_register_dialog_error_label_id
		TextView error_label = (TextView) contentView
				.findViewById(R.id.rest_admin_register_dialog_error_label_id);

		// Each label is its localized title with a colon appended.
		restoName_label.setText(getString(R.string.rest_admin_register_rest_name_title) + ":");
		address_label.setText(getString(R.string.rest_admin_register_address_title) + ":");
		city_label.setText(getString(R.string.rest_admin_register_city_title) + ":");
		postcode_label.setText(getString(R.string.rest_admin_register_postcode_title) + ":");
		restPhone_label.setText(getString(R.string.rest_admin_register_rest_phone_title) + ":");
		username_label.setText(getString(R.string.rest_admin_register_user_admin_name_title) + ":");
		telephone_label.setText(getString(R.string.rest_admin_register_telephone_title) + ":");
		warning_label.setText(getString(R.string.rest_admin_register_warning_title) + ":");
		email_label.setText(getString(R.string.rest_admin_register_email_title) + ":");
		error_label.setText(getString(R.string.rest_admin_register_error_title) + ":");

		Util_ui.getInstance().adapterLinearView(header1, screen_w, 260, 40);
		Util_ui.getInstance().adapterLinearView(header2, screen_w, 260, 30);

		Util_ui.getInstance()
				.adapterLinearView(restoName_label, screen_w, 260, 25);
		Util_ui.getInstance()
				.adapterLinearView(address_label, screen_w, 260, 25);
		Util_ui.getInstance()
				.adapterLinearView(postcode_label, screen_w, 260, 25);
		Util_ui.getInstance().adapterLinearView(restPhone_label, screen_w,
				260, 25);
		Util_ui.getInstance()
				.adapterLinearView(username_label, screen_w, 260, 25);
		Util_ui.getInstance().adapterLinearView(telephone_label, screen_w, 260,
				25);
		// The warning and error labels pass -1 as the last value where the other labels pass 25.
		Util_ui.getInstance().adapterLinearView(warning_label, screen_w, 260,
				-1);
		Util_ui.getInstance().adapterLinearView(email_label, screen_w, 260, 25);
		Util_ui.getInstance().adapterLinearView(error_label, screen_w, 260, -1);

		// The city and postcode labels are not given this 10/320 margin; for screen_w 720 it is
		// 7200/320 = 22 px.
		Util_ui.getInstance().modifyLinearViewMargin(restoName_label, -1,
				10 * screen_w / 320, -1, -1);
		Util_ui.getInstance().modifyLinearViewMargin(address_label, -1,
				10 * screen_w / 320, -1, -1);
		Util_ui.getInstance().modifyLinearViewMargin(restPhone_label, -1,
				10 * screen_w / 320, -1, -1);
		Util_ui.getInstance().modifyLinearViewMargin(username_label, -1,
				10 * screen_w / 320, -1, -1);
		Util_ui.getInstance().modifyLinearViewMargin(telephone_label, -1,
				10 * screen_w / 320, -1, -1);
		Util_ui.getInstance().modifyLinearViewMargin(email_label, -1,
				10 * screen_w / 320, -1, -1);

		int txtColor = 0xff7b7367;
		header1.setTextColor(txtColor);
		header2.setTextColor(txtColor);
		restoName_label.setTextColor(txtColor);
		address_label.setTextColor(txtColor);
		city_label.setTextColor(txtColor);
		postcode_label.setTextColor(txtColor);
		restPhone_label.setTextColor(txtColor);
		username_label.setTextColor(txtColor);
		telephone_label.setTextColor(txtColor);
		warning_label.setTextColor(txtColor);
		email_label.setTextColor(txtColor);
		error_label.setTextColor(txtColor);

		// Sizes come from getTextSizeWithPix and are applied with COMPLEX_UNIT_PX, so setTextSize
		// treats them as raw pixels with no further density scaling.
		int headerTxtSize = Util_ui.getInstance().getTextSizeWithPix(52,
				screen_w);
		int labelTxtSize = Util_ui.getInstance().getTextSizeWithPix(42,
				screen_w);
		int warningErrorTxtSize = Util_ui.getInstance().getTextSizeWithPix(34,
				screen_w);
		header1.setTextSize(TypedValue.COMPLEX_UNIT_PX, headerTxtSize);
		header2.setTextSize(TypedValue.COMPLEX_UNIT_PX, headerTxtSize);
		restoName_label.setTextSize(TypedValue.COMPLEX_UNIT_PX, labelTxtSize);
		address_label.setTextSize(TypedValue.COMPLEX_UNIT_PX, labelTxtSize);
		city_label.setTextSize(TypedValue.COMPLEX_UNIT_PX, labelTxtSize);
		postcode_label.setTextSize(TypedValue.COMPLEX_UNIT_PX, labelTxtSize);
		restPhone_label.setTextSize(TypedValue.COMPLEX_UNIT_PX, labelTxtSize);
		username_label.setTextSize(TypedValue.COMPLEX_UNIT_PX, labelTxtSize);
		telephone_label.setTextSize(TypedValue.COMPLEX_UNIT_PX, labelTxtSize);
		email_label.setTextSize(TypedValue.COMPLEX_UNIT_PX, labelTxtSize);
		warning_label.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				warningErrorTxtSize);
		error_label.setTextSize(TypedValue.COMPLEX_UNIT_PX, warningErrorTxtSize);

		View view_forCityButton = contentView
				.findViewById(R.id.rest_admin_register_dialog_city_layout_id);
		Util_ui.getInstance().adapterLinearView(view_forCityButton, screen_w,
				260, 60);
		Util_ui.getInstance().modifyLinearViewMargin(view_forCityButton, -1,
				10 * screen_w / 320, -1, -1);

		// cityButton doubles as the storage for the chosen city: submitForm reads its text both
		// for the empty check and for the posted restoCity value.
		cityButton = (Button) contentView
				.findViewById(R.id.rest_admin_register_dialog_city_button_id);
		Util_ui.getInstance().adapterView(cityButton, screen_w, 170, 38);
		cityButton.setBackgroundResource(R.drawable.rest_admin_register_city_bg);
		cityButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, labelTxtSize);
		// This placeholder string is exactly what submitForm compares against to decide no city
		// was chosen, so changing one without the other breaks the city check.
		cityButton
				.setText(R.string.rest_admin_register_city_button_select_title);
		cityButton.setOnClickListener(this);

		// edittext
		restoNameEdit = (EditText) contentView
				.findViewById(R.id.rest_admin_register_dialog_rest_name_edittext_id);
		addressEdit = (EditText) contentView
				.findViewById(R.id.rest_admin_register_dialog_address_edittext_id);
		postcodeEdit = (EditText) contentView
				.findViewById(R.id.rest_admin_register_dialog_postcode_edittext_id);
		restoPhoneEdit = (EditText) contentView
				.findViewById(R.id.rest_admin_register_dialog_rest_phone_edittext_id);
		userNameEdit = (EditText) contentView
				.findViewById(R.id.rest_admin_register_dialog_username_edittext_id);
		telephoneEdit = (EditText) contentView
				.findViewById(R.id.rest_admin_register_dialog_telephone_edittext_id);
		emailEdit = (EditText) contentView
				.findViewById(R.id.rest_admin_register_dialog_email_edittext_id);

		// Only the restaurant name (50) and address (60) get a length cap; the other fields have
		// none here.
		Util_ui.getInstance().setTextMaxLength(restoNameEdit, 50);
		Util_ui.getInstance().setTextMaxLength(addressEdit, 60);

		Util_ui.getInstance().adapterLinearView(restoNameEdit, screen_w, 260,
				40);
		Util_ui.getInstance()
				.adapterLinearView(addressEdit, screen_w, 260, 50);
		Util_ui.getInstance().adapterLinearView(postcodeEdit, screen_w, 260,
				40);
		Util_ui.getInstance().adapterLinearView(restoPhoneEdit, screen_w, 260,
				40);
		Util_ui.getInstance()
				.adapterLinearView(userNameEdit, screen_w, 260, 40);
		Util_ui.getInstance().adapterLinearView(telephoneEdit, screen_w, 260,
				40);
		Util_ui.getInstance().adapterLinearView(emailEdit, screen_w, 260, 40);

		restoNameEdit
				.setBackgroundResource(R.drawable.rest_admin_register_dialog_editext_bg);
		addressEdit
				.setBackgroundResource(R.drawable.rest_admin_register_dialog_editext_bg);
		postcodeEdit
				.setBackgroundResource(R.drawable.rest_admin_register_dialog_editext_bg);
		restoPhoneEdit
				.setBackgroundResource(R.drawable.rest_admin_register_dialog_editext_bg);
		userNameEdit
				.setBackgroundResource(R.drawable.rest_admin_register_dialog_editext_bg);
		telephoneEdit
				.setBackgroundResource(R.drawable.rest_admin_register_dialog_editext_bg);
		emailEdit
				.setBackgroundResource(R.drawable.rest_admin_register_dialog_editext_bg);

		restoNameEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX, labelTxtSize);
		addressEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX, labelTxtSize);
		postcodeEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX, labelTxtSize);
		restoPhoneEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX, labelTxtSize);
		userNameEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX, labelTxtSize);
		telephoneEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX, labelTxtSize);
		emailEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX, labelTxtSize);

		// SUBMIT
		View submitView = contentView
				.findViewById(R.id.rest_admin_register_dialog_submit_id);
		Util_ui.getInstance().adapterLinearView(submitView, screen_w, 260, 120);
		submitButton = (Button) contentView
				.findViewById(R.id.rest_admin_register_dialog_submit_button_id);
		Util_ui.getInstance().adapterView(submitButton, screen_w, 60, 60);
		submitButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, labelTxtSize);
		commonUtil.setBackgroundBitmap(submitButton,
				R.drawable.rest_admin_register_button_bg);
		// The submit button gets both a touch listener for highlighting and the click listener
		// that triggers submitForm.
		AdminRegisterTouchHighlighter highlighter = new AdminRegisterTouchHighlighter(
				this);
		submitButton.setOnTouchListener(highlighter);
		submitButton.setOnClickListener(this);
	}

	// alertDialog
	private void showAlert(String messageStr) {
		// Shows a single-button alert with no title, the given message and the OK text; the
		// listener is bound to this fragment.
		Util_ui.getInstance().showAlertDialogByStyle(getActivity(), null,
				messageStr, getString(R.string.rest_admin_register_ok),
				null, false, true,
				new AdminRegisterDialogListener(this));
	}

	// navigation bar
	private void setupNavBar() {
		setNavBackground(R.drawable.navigationbar_bg);
		setMiddleText(getString(R.string.letter_nav_title));

		setMidImageView(R.drawable.nav_title);

		// The left button uses the right-button drawable and the close text, and
		// AdminRegisterCloseListener handles its taps.
		getLeftButton().setBackgroundResource(
				R.drawable.base_webview_right_button);
		getLeftButton().setText(getString(R.string.money_close_order));
		getLeftButton().setOnClickListener(new AdminRegisterCloseListener(this));
	}

	// onClick
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rest_admin_register_dialog_city_button_id:
			// The target fragment is named by its full class path as a string extra, so renaming
			// or moving ChangeCityFragment must also update this text.
			Intent inn_to_city = new Intent(BellaTixApplication.getInstance()
					.getContext(), ModalActivityContainer.class);
			inn_to_city.putExtra("contentFragment",
					"com.dalsario.binge.post.city.ChangeCityFragment");
			inn_to_city.putExtra("argument", ChangeCityFragment
					.initArgumentBundle(false, true));
			this.startActivity(inn_to_city);
			// overridePendingTransition must follow startActivity directly to affect that launch;
			// it is skipped below API 11 and whenever
			// RootContainerActivity.removeActivityAnimation is set.
			if (Build.VERSION.SDK_INT >= 11 && !RootContainerActivity.removeActivityAnimation) {
				this.getActivity().overridePendingTransition(R.anim.fade_in,
						R.anim.cube_out);
			}
			break;

		case R.id.rest_admin_register_dialog_submit_button_id:
			// A tap that isFastDoubleClick flags as too quick is dropped, so repeated taps don't
			// post the form more than once.
			if (DealUtils.getInstance().isFastDoubleClick()) {
				return;
			}
			submitForm();
			break;
		}

	}

	/**
	 * Fields are checked in screen order. The first one found empty is cleared, gets an alert
	 * built from its title plus the no-value text, and ends the submission. The city counts as
	 * empty while its button still shows the select placeholder.
	 */
	private void submitForm() {

		// restoName
		String restoName = restoNameEdit.getText().toString();
		// Emoji are removed first; the cleaned copy below is used only for the emptiness test,
		// while the emoji-stripped text is what gets posted.
		restoName = DealUtils.getInstance().removeEmojiStr(restoName);
		String finalRestoName = DealUtils.getInstance().cleanString(restoName);
		if (finalRestoName.length() == 0) {
			// Input that cleans down to nothing is wiped from the field before the alert, so the
			// user sees an empty box to refill.
			restoNameEdit.setText(null);
			String messageTotal = getString(R.string.rest_admin_register_rest_name_title)
					+ getString(R.string.rest_admin_register_no_value);
			showAlert(messageTotal);
			return;
		}

		// address
		String address = addressEdit.getText().toString();
		address = DealUtils.getInstance().removeEmojiStr(address);
		String finalAddress = DealUtils.getInstance().cleanString(address);
		if (finalAddress.length() == 0) {
			addressEdit.setText(null);
			String messageTotal = getString(R.string.rest_admin_register_address_title)
					+ getString(R.string.rest_admin_register_no_value);
			showAlert(messageTotal);
			return;
		}

		// city
		if (cityButton.getText().toString().equals(
				getString(R.string.rest_admin_register_city_button_select_title))) {
			String messageTotal = getString(R.string.rest_admin_register_city_title)
					+ getString(R.string.rest_admin_register_no_value);
			showAlert(messageTotal);
			return;
		}

		// postcode
		String postcode = postcodeEdit.getText().toString();
		postcode = DealUtils.getInstance().removeEmojiStr(postcode);
		String finalPostcode = DealUtils.getInstance().cleanString(postcode);
		if (finalPostcode.length() == 0) {
			postcodeEdit.setText(null);
			String messageTotal = getString(R.string.rest_admin_register_postcode_title)
					+ getString(R.string.rest_admin_register_no_value);
			showAlert(messageTotal);
			return;
		}

		// restPhone
		String restPhone = restoPhoneEdit.getText().toString();
		restPhone = DealUtils.getInstance().removeEmojiStr(restPhone);
		String finalRestPhone = DealUtils.getInstance().cleanString(restPhone);
		if (finalRestPhone.length() == 0) {
			restoPhoneEdit.setText(null);
			String messageTotal = getString(R.string.rest_admin_register_rest_phone_title)
					+ getString(R.string.rest_admin_register_no_value);
			showAlert(messageTotal);
			return;
		}

		// UserName
		String userName = userNameEdit.getText().toString();
		userName = DealUtils.getInstance().removeEmojiStr(userName);
		String finalUserName = DealUtils.getInstance().cleanString(userName);
		if (finalUserName.length() == 0) {
			userNameEdit.setText(null);
			String messageTotal = getString(R.string.rest_admin_register_user_admin_name_title)
					+ getString(R.string.rest_admin_register_no_value);
			showAlert(messageTotal);
			return;
		}

		// telephone
		String telephone = telephoneEdit.getText().toString();
		telephone = DealUtils.getInstance().removeEmojiStr(telephone);
		String finalTel = DealUtils.getInstance().cleanString(telephone);
		if (finalTel.length() == 0) {
			telephoneEdit.setText(null);
			String messageTotal = getString(R.string.rest_admin_register_telephone_title)
					+ getString(R.string.rest_admin_register_no_value);
			showAlert(messageTotal);
			return;
		}

		// email
		String email = emailEdit.getText().toString();
		email = DealUtils.getInstance().removeEmojiStr(email);
		String finalEmail = DealUtils.getInstance().cleanString(email);
		if (finalEmail.length() == 0) {
			emailEdit.setText(null);
			String messageTotal = getString(R.string.rest_admin_register_email_title)
					+ getString(R.string.rest_admin_register_no_value);
			showAlert(messageTotal);
			return;
		}

		// Format is checked only after the empty check passes, and it is run on the emoji-stripped
		// text, not the cleaned copy.
		boolean isEmailValid = DealUtils.getInstance().isEmailAddress(email);
		if (!isEmailValid) {
			showAlert(getString(R.string.rest_admin_register_email_error));
			return;
		}

		HashMap<String, String> postDict = new HashMap<String, String>();
		// No files are attached; the empty list is still passed because restopostToServer takes
		// one.
		ArrayList<webUtil.fileDataObject> filesDict = new ArrayList<webUtil.fileDataObject>();

		// Keys are the server's field names; restoCity is taken from the city button's current
		// text.
		postDict.put("restoName", restoName);
		postDict.put("address", address);
		postDict.put("restoPhone", restPhone);
		postDict.put("restoCity", cityButton.getText().toString());
		postDict.put("postcode", postcode);
		postDict.put("userName", userName);
		postDict.put("telephone", telephone);
		postDict.put("email", email);

		// The progress dialog stays up until a callback arrives; didFailWithError hides it.
		showProgressDialog(false, false);
		// The operation name must match the one didFinishLoading compares (ignoring case), and
		// this fragment receives the callbacks.
		iWebUtil.restopostToServer("registernewrestaurant", postDict,
				filesDict, false, this);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Clears any leftover temp image when the fragment is created; the fragment is already
		// attached here, so getActivity is available.
		deleteTempImage();
	}

	// When the operation was completed
	@Override
	public void didFinishLoading(String aOperation, String aJSONString) {
		LogUtils.i(TAG, "aJSONString___________" + aJSONString);
		LogUtils.i(TAG, "aOp______________" + aOperation);

		// Results of other operations reach this callback too and are ignored.
		if (aOperation.equalsIgnoreCase("registernewrestaurant")) {
			Gson gson = new Gson();
			// Gson maps the JSON onto the result class; a field missing from the JSON is left at
			// its default, so iSuccessMessage may be null.
			ResultData$getRegistersuccess mEntity = gson.fromJson(aJSONString,
					ResultData$getRegistersuccess.class);

			String 	message_alert = mEntity.iSuccessMessage;

			deleteTempImage();
			// The cast assumes the host is a ModalActivityContainer, as it is when this page is
			// opened through that container.
			ModalActivityContainer mainAct = (ModalActivityContainer) getActivity();
			epxfragment infoAlertContainer = new epxfragment();
			// The finish page is created with the container it will sit in, then receives the
			// server message under the key "resulehint".
			AdminRegisterFinishHint finalPage = AdminRegisterFinishHint
					.getInstance(infoAlertContainer);
			Bundle finalPageBundle = new Bundle();
			finalPageBundle.putString("resulehint", message_alert);
			finalPage.setArguments(finalPageBundle);

			infoAlertContainer.configureWithContent(finalPage);
			// The container is pushed with pushNewContentFragmentNotAddToBackStack, so the finish
			// page takes over from the form.
			mainAct.pushNewContentFragmentNotAddToBackStack(infoAlertContainer);
		}

	}

	// delete temp file
	final void deleteTempImage() {
		File file = null;
		// getExternalFilesDir returns null when external storage is unavailable, so the app's
		// internal files directory is used instead.
		File dir = getActivity().getExternalFilesDir(null);
		if (dir == null) {
			dir = getActivity().getFilesDir();
		}
		// Only the single file "imgxxx.jpg" in that directory is removed; the result of delete is
		// not checked.
		file = new File(dir, "imgxxx.jpg");
		if (file.exists()) {
			file.delete();
		}
	}

	@Override
	public void didFailWithError(String operation, int errorCode, int iNetWorkStatusCode, String aMessage) {

		// Hides the dialog shown before the request, then passes the error code and message to
		// ErrorUtil.showErrorDialog.
		hideProgressDialog();
		ErrorUtil.showErrorDialog(errorCode, aMessage);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();

		// iWebUtil may be null here, so it is checked before any request in flight is cancelled.
		if (iWebUtil != null) {
			iWebUtil.cancel();
		}

		// Each styled field and button gets recycleViewBitmap as the view hierarchy goes away.
		commonUtil.recycleViewBitmap(restoNameEdit);
		commonUtil.recycleViewBitmap(addressEdit);
		commonUtil.recycleViewBitmap(cityButton);
		commonUtil.recycleViewBitmap(postcodeEdit);
		commonUtil.recycleViewBitmap(restoPhoneEdit);
		commonUtil.recycleViewBitmap(userNameEdit);
		commonUtil.recycleViewBitmap(telephoneEdit);
		commonUtil.recycleViewBitmap(emailEdit);
		commonUtil.recycleViewBitmap(submitButton);

		// Runs last, after the individual views above, on the whole content tree.
		commonUtil.cleanup(contentView);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Pairs with the registration in onCreateView; it runs in onDestroy, not onDestroyView, so
		// the receiver stays registered while the view is gone.
		LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(
				cityReceiver);

	}

	// didProgress
	@Override
	public void didProgress(int totalBytesWritten, int totalBytesExpectedToWrite) {

	}

}
