/*
 * Edits a restaurant's profile settings: address, phone, post code, city, opening days and hours,
 * restaurant type, up to three gallery photos and four push-notification switches. onCreate takes
 * the logged-in session record. onCreateView builds and scales every view through initViews, then
 * fills the views from that record. The click and touch listeners then change the shared photo
 * lists and the two selection indexes. Photos, city and type come back through onActivityResult
 * under request codes 968, 969, 555, 256 and 321. Saving checks the form and passes it to
 * RestoInfoSubmitListener, and didFinishLoading copies the server reply back into the session and
 * closes the activity.
 */
package com.dalsario.binge.deal;
import com.dalsario.binge.api_util.ResultData$restogettokenResult;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dalsario.binge.Container.ModalActivityContainer;
import com.dalsario.binge.Container.newepxfragment;
import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.R;
import com.dalsario.binge.RootContainerActivity;
import com.dalsario.binge.api_util.ErrorUtil;
import com.dalsario.binge.api_util.RestoSessionUtil;
import com.dalsario.binge.api_util.ResultData;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.api_util.webUtil;
import com.dalsario.binge.api_util.webUtil.webUtilCallback;
import com.dalsario.binge.camera.EPXCropImageRectFragment;
import com.dalsario.binge.post.city.ChangeCityFragment;
import com.dalsario.binge.thirdpartylibrary.MySwitch;
import com.dalsario.binge.util.LoadPicUtil;
import com.dalsario.binge.util.Util_ui;
import com.dalsario.binge.widget.PhotoChooseDialog;
import com.dalsario.binge.widget.QrShowDialog;
import com.dalsario.commonlibrary.basicsUtil.LogUtils;
import com.dalsario.commonlibrary.util.ImageProcessUtil;
import com.google.gson.Gson;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;

/**
 * Sizes throughout are given in units of a 320-wide design and scaled by value * screen_w / 320
 * with integer division, so on a 720-pixel screen 72 units become 162 pixels.
 */
@SuppressLint("ClickableViewAccessibility")
public class Admin_setpage extends newepxfragment implements webUtilCallback {
	String logTag = Admin_setpage.class.getSimpleName();
	View rootView;
	webUtil.restoTokenInfo restoInfo;
	private Button submitButton;
	Button cancelButton,confirmButton;
	ImageView coverImageView;
	TextView cityText;
	EditText addressEdit, phoneEdit, postCodeEdit;
	/**
	 * initViews fills these lists in slot order, so index 0, 1 or 2 in photoFrames, photoViews,
	 * deleteIcons and selectionMarks always refers to the same photo slot.
	 */
	ArrayList<View> photoFrames;
	ArrayList<ImageView> photoViews;
	ArrayList<ImageView> deleteIcons;
	private ArrayList<ImageView> selectionMarks;
	Button openingTimeButton;
	private Button restoTypeButton;
	MyCustomerPicker openHourPicker,closeHourPicker;
	String openingTime ,openingDay,restoType;
	MySwitch chalkPushSwitch, cheesePushSwitch, foodPushSwitch,
			restoPushSwitch;
	View addPhotoView, dialogTopDivider, dialogBottomDivider;
	/**
	 * selectedIndex is the last filled photo slot, or -1 when there are none. selectedPhotoIndex
	 * is the slot whose check mark is showing and is changed only by selectBackground.
	 */
	int selectedIndex = -1, selectedPhotoIndex = 0;
	/**
	 * selectBackground sets these from the selected slot's view tag, putting the value in exactly
	 * one of them and setting the other to null.
	 */
	String localPicPath, remotePicUrl;
	/**
	 * Holds one entry per filled slot in slot order: a server URL for photos loaded from the
	 * session, or the returned path for photos added on this page.
	 */
	private ArrayList<String> uploadedPhotoUrls;
	private int addIconMargin;
	private QrShowDialog qrDialog;
	DatePickerAdapter dayAdapter;
	AlertDialog timePickerDialog;
	int photoCount;// real number of selected photos
	/**
	 * Runs parallel to uploadedPhotoUrls and is swapped along with it. Server photos have null
	 * here, and new photos have their path.
	 */
	ArrayList<String> localPhotoPaths;
	String placeholderText;
	PhotoChooseDialog photoChooseDialog;
	private Handler handler;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The same session object is read here and written back in didFinishLoading, so the form
		// always starts from the last stored profile.
		restoInfo = RestoSessionUtil.getSession().getMainLoginInfo();
		uploadedPhotoUrls = new ArrayList<String>();
		photoFrames = new ArrayList<View>();
		photoViews = new ArrayList<ImageView>();
		deleteIcons = new ArrayList<ImageView>();
		selectionMarks = new ArrayList<ImageView>();
		localPhotoPaths = new ArrayList<String>();
		photoCount = 0;
		placeholderText = "";

	}

	@SuppressLint("SimpleDateFormat")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflate the view for the fragment based on layout XML
		rootView = inflater
				.inflate(R.layout.admin_set_page, container, false);
		commonUtil.setBackgroundBitmap(rootView, R.drawable.deal_background);
		
		// adapter views and init UI
		initViews(rootView);
		
		RelativeLayout toolbar=(RelativeLayout)rootView.findViewById(R.id.toolbar);
		setToolbar(toolbar);
		// Relabels the toolbar buttons inherited from the base fragment and attaches the cancel
		// and save handlers.
		setNavaParent();
		
		// set data
		cityText.setText(restoInfo.iRestoCity);
		addressEdit.setText(restoInfo.iRestoAddress);
		phoneEdit.setText(restoInfo.iRestoTelephone);
		postCodeEdit.setText(restoInfo.iRestoPostCode);
		openingDay=restoInfo.iOpeningDay;
		openingTime=restoInfo.iOpeningTime;
		openingTimeButton.setText(restoInfo.iOpeningTime);
		// When the stored type is null or empty, the button shows the "select" text and restoType
		// stays null until a type comes back under request 321.
		if(null != restoInfo.iRestoType && !restoInfo.iRestoType.isEmpty())
		{
			restoType = restoInfo.iRestoType;
			restoTypeButton.setText(restoInfo.iRestoType);
		}
		else
		{
			restoTypeButton.setText(getString(R.string.text_select));
			restoType = null;
		}
			
		
		// set switches' states
		if (restoInfo.iReceiveChalkPush == 1)
			chalkPushSwitch.toggle();
		if (restoInfo.iReceiveRestoPush == 1)
			restoPushSwitch.toggle();
		if (restoInfo.iReceiveFoodPush == 1)
			foodPushSwitch.toggle();
		if (restoInfo.iReceiveCheesePush == 1)
			cheesePushSwitch.toggle();

		// add photo
		if (restoInfo.iRestoPostImage != null) {
			// Loads at most three server photos into slots 0 to 2. For example, two stored images
			// fill slots 0 and 1, select slot 0, and leave selectedIndex at 1 with the add button
			// still visible.
			for (int i = 0; i < 3 && i < restoInfo.iRestoPostImage.size(); i++) {
				String picPath = restoInfo.iRestoPostImage.get(i);
				photoFrames.get(i).setVisibility(View.VISIBLE);
				deleteIcons.get(i).setVisibility(View.VISIBLE);
				LoadPicUtil.loadByUrl(this, picPath).into(photoViews.get(i));
				// The URL is stored as a tag keyed by the view's own id. selectBackground and the
				// reorder code read this tag to know which picture a slot holds.
				photoViews.get(i).setTag(photoViews.get(i).getId(), picPath);
				uploadedPhotoUrls.add(picPath);
				// A null local path marks this slot as a photo already on the server.
				localPhotoPaths.add(null);
				if (i == 2)
					addPhotoView.setVisibility(View.GONE);
				if (i == 0)
					selectBackground(0);
				selectedIndex = i;
			}
		}

		// With no photos, the add button sits with no left margin in the first position. Otherwise
		// it is offset by the already scaled addIconMargin.
		if (selectedIndex == -1)
			Util_ui.getInstance().modifyViewMargin(addPhotoView, 0, -1, -1, -1);
		else
			Util_ui.getInstance().modifyViewMargin(addPhotoView, addIconMargin,
					-1, -1, -1);
		View v = rootView.findViewById(R.id.main_ui);
		// Touching the page background hides the keyboard. Returning true consumes the event, so
		// the background itself does nothing else.
		v.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				commonUtil.hideOrShowKeyBoard(getActivity(), false, rootView);
				return true;
			}
		});

		return rootView;
	}

	@Override
	public void onDestroy() {
		LogUtils.d(logTag, "OnDestroy");
		super.onDestroy();
		// rootView still exists here, so the keyboard can be hidden against it after
		// super.onDestroy.
		commonUtil.hideOrShowKeyBoard(getActivity(), false, rootView);
		
		// Empties the app's private image directory, so image files written there while the page
		// was open do not remain after it closes.
		ImageProcessUtil.getInstance().emptyPrivateImageDirectory(
				BellaTixApplication.getInstance().getApplicationContext());
		// iWebUtil is the inherited request helper. Cancelling it stops any save still in flight
		// from calling back into a dead fragment.
		if (iWebUtil != null)
			iWebUtil.cancel();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Cancelled here as well, because the view can be torn down while the fragment lives on.
		if (iWebUtil != null)
			iWebUtil.cancel();
		if (qrDialog != null)
			qrDialog.recycleQrDialog();
		// Frees the bitmaps that were set as view backgrounds in initViews, view by view, before
		// the hierarchy is cleaned up.
		commonUtil.recycleViewBitmap(cityText);
		commonUtil.recycleViewBitmap(rootView.findViewById(R.id.iv_salon_upload_1));
		commonUtil.recycleViewBitmap(rootView.findViewById(R.id.iv_salon_upload_2));
		commonUtil.recycleViewBitmap(rootView.findViewById(R.id.iv_salon_upload_3));
		commonUtil.recycleViewBitmap(rootView.findViewById(R.id.iv_delete_icon_1));
		commonUtil.recycleViewBitmap(rootView.findViewById(R.id.iv_delete_icon_2));
		commonUtil.recycleViewBitmap(rootView.findViewById(R.id.iv_delete_icon_3));
		commonUtil.recycleViewBitmap(rootView.findViewById(R.id.iv_upload_selected_1));
		commonUtil.recycleViewBitmap(rootView.findViewById(R.id.iv_upload_selected_2));
		commonUtil.recycleViewBitmap(rootView.findViewById(R.id.iv_upload_selected_3));
		commonUtil.recycleViewBitmap(rootView.findViewById(R.id.salon_add_button));
		commonUtil.recycleViewBitmap(rootView.findViewById(R.id.iv_cover_pic_icon));
		commonUtil.recycleViewBitmap(submitButton);
		commonUtil.recycleViewBitmap(rootView.findViewById(R.id.btn_admin_set_qr));
		commonUtil.recycleViewBitmap(rootView);
		// Each custom switch holds a velocity tracker that must be released explicitly.
		chalkPushSwitch.recycleVelocityTracker();
		cheesePushSwitch.recycleVelocityTracker();
		foodPushSwitch.recycleVelocityTracker();
		restoPushSwitch.recycleVelocityTracker();
		commonUtil.cleanup(rootView);
	}
	
	
	
	/**
	 * Builds the opening-hours dialog once and keeps it in timePickerDialog. Both pickers are
	 * seeded from restoInfo.iOpeningTime, and the day list from restoInfo.iOpeningDay.
	 */
	final void showTimePicker() {
		if (timePickerDialog == null) {
			timePickerDialog = new AlertDialog.Builder(getActivity()).create();
			timePickerDialog.setCancelable(false);
			// show() is called before setContentView, so the custom layout goes into the dialog
			// window that has already been created.
			timePickerDialog.show();
			timePickerDialog.setContentView(R.layout.datetime_picker);
			Window window = timePickerDialog.getWindow();

			int w = 300, margin5 = 5;
			// Scales the dialog width and the small margin to the screen. For example, with
			// screen_w 640 the width becomes 300 * 640 / 320 = 600 and margin5 becomes 10.
			w = w * screen_w / 320;
			margin5 = margin5 * screen_w / 320;
			confirmButton = (Button) window.findViewById(R.id.bt_ok);
			commonUtil.setBackgroundBitmap(confirmButton,
					R.drawable.datepick_btn_bg_green);
			Util_ui.getInstance().adapterView(confirmButton, screen_w, 118, 36);
			confirmButton.setTextColor(Color.WHITE);
			confirmButton
					.setOnClickListener(new android.view.View.OnClickListener() {

						@Override
						public void onClick(View v) {
							// Commits the dialog by writing openingDay and openingTime, which the
							// save checks require to be non-null, and then shows the range on the
							// button.
							timePickerDialog.dismiss();

							String opDay = dayAdapter.getSelStrList();
							// When no day is ticked, the fixed string "MonSun" is stored instead
							// of an empty string.
							opDay = opDay.isEmpty() ? "MonSun" : opDay;
							openingDay = opDay;
							String starttime, endtime;
							int hour = openHourPicker.getCurrentHour(), minute = openHourPicker
									.getCurrentMinute();
							starttime = fixTimeString(hour) + ":"
									+ fixTimeString(minute);
							hour = closeHourPicker.getCurrentHour();
							minute = closeHourPicker.getCurrentMinute();
							endtime = fixTimeString(hour) + ":"
									+ fixTimeString(minute);
							// For example, an open picker at 9:05 and a close picker at 21:30 give
							// "09:05-21:30".
							openingTime = starttime + "-" + endtime;
							openingTimeButton.setText(openingTime);
						}
					});
			cancelButton = (Button) window.findViewById(R.id.bt_cancel);
			commonUtil.setBackgroundBitmap(cancelButton,
					R.drawable.datepick_btn_bg_white);
			Util_ui.getInstance()
					.adapterView(cancelButton, screen_w, 118, 36);
			cancelButton.setTextColor(Color.parseColor("#FE433A"));
			cancelButton
					.setOnClickListener(new android.view.View.OnClickListener() {

						@Override
						public void onClick(View v) {
							// Any exception from dismissing is ignored, so cancel never crashes
							// the page.
							try {
								timePickerDialog.dismiss();
							} catch (Exception e) {
							}
						}
					});
			// dimission line: width 280
			dialogTopDivider = window
					.findViewById(R.id.ll_dialog_timepicker_top_divider);
			dialogTopDivider.setBackgroundResource(R.drawable.horizontal_line);
			int dividerWidth = 280;// width 280
			Util_ui.getInstance().adapterView(dialogTopDivider, screen_w,
					dividerWidth, -1);
			Util_ui.getInstance().modifyViewMargin(dialogTopDivider, -1,
					margin5, -1, margin5);
			// hour picker view
			View divider = window.findViewById(R.id.dialog_timepicker_top_v1);
			divider.setBackgroundResource(R.drawable.horizontal_line);
			int vDividerWidth = 125;
			Util_ui.getInstance().adapterView(divider, screen_w,
					vDividerWidth, -1);
			Util_ui.getInstance().modifyViewMargin(divider, margin5, -1, -1, -1);
			TextView titleTextView = (TextView) window
					.findViewById(R.id.dialog_timepicker_top_tv1);
			int datetitleH = 25;
			Util_ui.getInstance().adapterView(titleTextView, screen_w, -1,
					datetitleH);
			// The saved opening time has the form "HH:mm-HH:mm". Both halves are parsed to seed
			// the two pickers, and a missing or unparsable half leaves its picker as it is.
			String[] strings = restoInfo.iOpeningTime == null ? new String[0]
					: restoInfo.iOpeningTime.split("-");
			String starttime = strings.length > 0 ? strings[0] : "";
			openHourPicker = (MyCustomerPicker) window
					.findViewById(R.id.dialog_timepicker_top_hour_picker);
			// getDateFormattime returns null for an empty or malformed half, which leaves that
			// picker at its own default.
			Date startDate = getDateFormattime(starttime);
			if (startDate != null) {
				openHourPicker.setCurrentHour(startDate.getHours());
				openHourPicker.setCurrentMinute(startDate.getMinutes());
			}

			// next hour picker view
			divider = window.findViewById(R.id.dialog_timepicker_top_v3);
			divider.setBackgroundResource(R.drawable.horizontal_line);
			Util_ui.getInstance().adapterView(divider, screen_w,
					vDividerWidth, -1);
			Util_ui.getInstance().modifyViewMargin(divider, -1, -1, margin5, -1);
			
			titleTextView = (TextView) window
					.findViewById(R.id.dialog_timepicker_top_tv2);
			Util_ui.getInstance().adapterView(titleTextView, screen_w, -1,
					datetitleH);
			String endtime = strings.length > 1 ? strings[1] : "";
			closeHourPicker = (MyCustomerPicker) window
					.findViewById(R.id.dialog_timepicker_top_hour_picker2);
			startDate = getDateFormattime(endtime);
			if (startDate != null) {
				closeHourPicker.setCurrentHour(startDate.getHours());
				closeHourPicker.setCurrentMinute(startDate.getMinutes());
			}

			// bottom
			// dimission line: width 280
			dialogBottomDivider = window
					.findViewById(R.id.ll_dialog_timepicker_bottom_divider);
			dialogBottomDivider
					.setBackgroundResource(R.drawable.horizontal_line);
			Util_ui.getInstance().adapterView(dialogBottomDivider, screen_w,
					dividerWidth, -1);
			Util_ui.getInstance().modifyViewMargin(dialogBottomDivider, -1,
					margin5, -1, margin5);
			ListView listView = (ListView) window
					.findViewById(R.id.dialog_timepicker_bottom_lv);
			ArrayList<String> list = new ArrayList<String>();
			// Seven day labels, in resource order from the first day to the last. The adapter
			// stores the selection as a single string.
			list.add(getString(R.string.Basic_plan_7Days_localdata_mon));
			list.add(getString(R.string.Basic_plan_7Days_localdata_tue));
			list.add(getString(R.string.Basic_plan_7Days_localdata_web));
			list.add(getString(R.string.Basic_plan_7Days_localdata_thu));
			list.add(getString(R.string.Basic_plan_7Days_localdata_fri));
			list.add(getString(R.string.Basic_plan_7Days_localdata_sat));
			list.add(getString(R.string.Basic_plan_7Days_localdata_sun));
			dayAdapter = new DatePickerAdapter(list);
			// Pre-ticks the saved days, so opening the dialog and confirming without changes keeps
			// the stored selection.
			dayAdapter.setSelStrList(restoInfo.iOpeningDay);
			listView.setAdapter(dayAdapter);
			divider = window.findViewById(R.id.dialog_timepicker_bottom_vv_fav);
			Util_ui.getInstance().modifyViewMargin(divider, -1, -1, -1,
					screen_w * 5 / 320);
			// ok button
			Button selectAll = (Button) window
					.findViewById(R.id.dialog_timepicker_bottom_btn1);
			selectAll.setBackgroundResource(R.drawable.calendar_ok_background);
			Util_ui.getInstance().adapterView(selectAll, screen_w, 100, 30);
			// ok
			selectAll.setOnClickListener(new OnClickListener() {

				// Runs the same commit steps as confirmButton: it fills openingDay and openingTime
				// from the pickers and the day list, then dismisses the dialog.
				@Override
				public void onClick(View v) {
					timePickerDialog.dismiss();

					String opDay = dayAdapter.getSelStrList();
					opDay = opDay.isEmpty() ? "MonSun" : opDay;
					openingDay = opDay;
					String starttime, endtime;
					int hour = openHourPicker.getCurrentHour(), minute = openHourPicker
							.getCurrentMinute();
					starttime = fixTimeString(hour) + ":"
							+ fixTimeString(minute);
					hour = closeHourPicker.getCurrentHour();
					minute = closeHourPicker.getCurrentMinute();
					endtime = fixTimeString(hour) + ":" + fixTimeString(minute);
					openingTime = starttime + "-" + endtime;
					openingTimeButton.setText(openingTime);
				}
			});
			// Text sizes are given in design units and converted to pixels for the current screen
			// width.
			int textSize =  Util_ui.getInstance().getTextSizeWithPix(48, screen_w);
			confirmButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
			cancelButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
			selectAll.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
			
			textSize =  Util_ui.getInstance().getTextSizeWithPix(45, screen_w);
			titleTextView = (TextView) window
					.findViewById(R.id.dialog_timepicker_top_tv1);
			titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
			titleTextView = (TextView) window
					.findViewById(R.id.dialog_timepicker_top_tv2);
			titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

			// Sets the final window size after the content exists. With screen_w 640, the dialog
			// is 600 wide and 720 high.
			timePickerDialog.getWindow().setLayout(w, screen_w * 360 / 320);
		} else {
			// Later calls only show the cached dialog again, so the pickers and ticked days keep
			// their last values instead of being seeded again from restoInfo.
			timePickerDialog.show();
		}
	}

	/**
	 * Pads values below ten to two digits: 7 becomes "07" and 12 stays "12".
	 */
	private static String fixTimeString(int timeInt) {
		return timeInt < 10 ? ("0" + timeInt) : ("" + timeInt);
	}

	/**
	 * Dispatches clicks by view id. Ids without a case fall through and do nothing.
	 */
	private OnClickListener clickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {

			case R.id.bt_back:
				break;
			case R.id.salon_add_button:
				showAlertDialog();
				break;
			case R.id.iv_photo_1:
				selectBackground(0);
				break;
			case R.id.iv_photo_2:
				selectBackground(1);
				break;
			case R.id.iv_photo_3:
				selectBackground(2);
				break;
			case R.id.btn_admin_set_qr:
				showMyQr();
				break;

			case R.id.admin_set_opentime_button:
				showTimePicker();
				break;
			case R.id.btn_admin_set_restotype:
				// The type picker is handled by SetPageClickListener. Its result returns through
				// request 321 in onActivityResult.
				new SetPageClickListener(Admin_setpage.this).onClick(v);
				break;
			}
		}
	};

	/**
	 * Gives pressed feedback on ACTION_DOWN and runs the view's action when the gesture ends.
	 * Returning true consumes every event, so these views get no click callbacks.
	 */
	private OnTouchListener touchListener = new OnTouchListener() {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// Both the city label and the submit button highlight the city text. Any other
				// view is dimmed to half alpha.
				if (v == cityText || v == submitButton)
					cityText.setTextColor(getResources().getColor(
							R.color.textcolor_yellow));
				else
					v.setAlpha(0.5f);
				break;
			// Any movement restores the normal look, but the action still runs when the gesture
			// ends.
			case MotionEvent.ACTION_MOVE:
				if (v == cityText || v == submitButton)
					cityText.setTextColor(Color.parseColor("#333B59"));
				else
					v.setAlpha((float) 1.0);
				break;
			// CANCEL and OUTSIDE fall through to the same branch as UP, so the action runs for
			// each of the three.
			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_OUTSIDE:
			case MotionEvent.ACTION_UP:
				int id = v.getId();
				if (v == cityText || v == submitButton)
					cityText.setTextColor(Color.parseColor("#333B59"));
				else
					v.setAlpha((float) 1.0);
				if (id == R.id.tv_Location) {
					Intent intent = new Intent(getActivity(), ModalActivityContainer.class);
					intent.putExtra("contentFragment", "com.dalsario.binge.post.city.ChangeCityFragment");
					intent.putExtra("argument", ChangeCityFragment.initArgumentBundle(true, true));
					// The city picker returns its choice under request 256, read as "sel_city" in
					// onActivityResult.
					startActivityForResult(intent, 256);
				} else if (id == R.id.bt_updateinfo) {
					// Fields are trimmed and checked in order: address, phone, post code, opening
					// time, opening day. Only the first failure shows a toast and, for text
					// fields, takes focus.
					String post = addressEdit.getEditableText().toString();
					String phone = phoneEdit.getEditableText().toString();
					String postCode = postCodeEdit.getEditableText().toString();
					post = post.trim();
					phone = phone.trim();
					postCode = postCode.trim();
					if (post.isEmpty()) {
						Toast.makeText(getActivity(),
								getString(R.string.text_address_nonick),
								Toast.LENGTH_SHORT).show();
						addressEdit.requestFocus();
					} else if (phone.isEmpty()) {
						Toast.makeText(getActivity(),
								getString(R.string.text_phone_nonnumber),
								Toast.LENGTH_SHORT).show();
						phoneEdit.requestFocus();
					} else if (postCode.isEmpty()) {
						Toast.makeText(getActivity(),
								getString(R.string.text_postcode_nonnumber),
								Toast.LENGTH_SHORT).show();
						postCodeEdit.requestFocus();
					} else if (openingTime == null) {
						Toast.makeText(
								getActivity(),
								getString(R.string.Basic_plan_7Days_localdata_select_openingtimes),
								Toast.LENGTH_SHORT).show();
					} else if (openingDay == null) {
						Toast.makeText(
								getActivity(),
								getString(R.string.Basic_plan_7Days_localdata_select_openingtimes),
								Toast.LENGTH_SHORT).show();
					} else {
						// After every check passes, sending the form is handed to
						// RestoInfoSubmitListener.
						new RestoInfoSubmitListener(Admin_setpage.this).onClick(v);
					}
				} else if (id == R.id.salon_cover_button) {
					// Moves the selected photo into slot 0, which is the cover. Nothing happens
					// with no photos, or when slot 0 is already selected.
					if (selectedIndex == -1) {
						Toast.makeText(getActivity(),
								R.string.text_pls_add_image, Toast.LENGTH_SHORT)
								.show();
					} else if (selectedPhotoIndex == 0) {
						Toast.makeText(getActivity(),
								R.string.text_already_cover, Toast.LENGTH_SHORT)
								.show();
					} else if (selectedPhotoIndex == 1) {
						// Swaps entries 0 and 1 in both lists, sets both tags to the new order,
						// and reloads slot 0 with the new first URL.
						Collections.swap(uploadedPhotoUrls, 0, 1);
						photoViews.get(0).setTag(photoViews.get(0).getId(),
								uploadedPhotoUrls.get(0));
						photoViews.get(1).setTag(photoViews.get(1).getId(),
								uploadedPhotoUrls.get(1));
						Collections.swap(localPhotoPaths, 0, 1);
						commonUtil.setRoundImage(getActivity(),
								photoViews.get(1), null);
						LoadPicUtil.loadByUrl(Admin_setpage.this, uploadedPhotoUrls.get(0))
								.into(photoViews.get(0));
					} else if (selectedPhotoIndex == 2) {
						// Frees the bitmaps currently shown in slots 0 and 2 before those slots
						// are reloaded below.
						if(photoViews.get(0).getDrawable()!= null)
						{
							BitmapDrawable drawable=(BitmapDrawable) photoViews.get(0).getDrawable();
							drawable.getBitmap().recycle();
							photoViews.get(0).setImageDrawable(null);
						}
						if(photoViews.get(2).getDrawable()!= null)
						{
							BitmapDrawable drawable=(BitmapDrawable) photoViews.get(2).getDrawable();
							drawable.getBitmap().recycle();
							photoViews.get(2).setImageDrawable(null);
						}
						
						commonUtil.setRoundImage(getActivity(),
								photoViews.get(2), null);
						// Slot 2 gets the old second photo and slot 1 gets the old first, so the
						// old third photo can take the cover slot.
						LoadPicUtil.loadByUrl(Admin_setpage.this, uploadedPhotoUrls.get(1))
								.into(photoViews.get(2));
						photoViews.get(2).setTag(photoViews.get(2).getId(),
								uploadedPhotoUrls.get(1));
						commonUtil.setRoundImage(getActivity(),
								photoViews.get(1), null);
						LoadPicUtil.loadByUrl(Admin_setpage.this, uploadedPhotoUrls.get(0))
								.into(photoViews.get(1));
						photoViews.get(1).setTag(photoViews.get(1).getId(),
								uploadedPhotoUrls.get(0));
						// The two swaps rotate the lists. For example, [A, B, C] becomes [C, B, A]
						// and then [C, A, B], which matches the slots now showing C, A, B.
						Collections.swap(uploadedPhotoUrls, 0, 2);
						Collections.swap(uploadedPhotoUrls, 1, 2);
						Collections.swap(localPhotoPaths, 0, 2);
						Collections.swap(localPhotoPaths, 1, 2);
						commonUtil.setRoundImage(getActivity(),
								photoViews.get(0), null);
						LoadPicUtil.loadByUrl(Admin_setpage.this, uploadedPhotoUrls.get(0))
								.into(photoViews.get(0));
						photoViews.get(0).setTag(photoViews.get(0).getId(),
								uploadedPhotoUrls.get(0));

					}
					// The cover is selected afterwards, whichever branch ran, so the check mark
					// moves to slot 0.
					selectBackground(0);
				} else if (id == R.id.salon_forward_button) {
					// Moves the selected photo one slot later. It is refused with no photos, or
					// when the selected slot is already the last filled one (selectedIndex).
					if (selectedIndex == -1) {
						Toast.makeText(getActivity(),
								R.string.text_pls_add_image, Toast.LENGTH_SHORT)
								.show();
					} else if (selectedPhotoIndex == selectedIndex) {
						Toast.makeText(getActivity(),
								R.string.text_already_lastimage,
								Toast.LENGTH_SHORT).show();
					} else {
						// Slot 0 is reloaded with the URL at index 1. The two lists are swapped
						// only when exactly two photos exist.
						if (selectedPhotoIndex == 0) {
							commonUtil.setRoundImage(getActivity(),
									photoViews.get(0), null);
							LoadPicUtil.loadByUrl(Admin_setpage.this, uploadedPhotoUrls.get(1))
									.into(photoViews.get(0));
							photoViews.get(0).setTag(photoViews.get(0).getId(),
									uploadedPhotoUrls.get(1));
							if (selectedIndex == 1) {
								Collections.swap(uploadedPhotoUrls, 0, 1);
								Collections.swap(localPhotoPaths, 0, 1);
							}

						} else if (selectedPhotoIndex == 1) {
							commonUtil.setRoundImage(getActivity(),
									photoViews.get(1), null);
							LoadPicUtil.loadByUrl(Admin_setpage.this, uploadedPhotoUrls.get(2))
									.into(photoViews.get(1));
							photoViews.get(1).setTag(photoViews.get(1).getId(),
									uploadedPhotoUrls.get(2));
							if (selectedIndex == 2) {
								Collections.swap(uploadedPhotoUrls, 1, 2);
								Collections.swap(localPhotoPaths, 1, 2);
							}
						}

						// Selection follows the moved photo into the next slot.
						selectBackground(selectedPhotoIndex + 1);
					}
				} else if (id == R.id.iv_delete_icon_1 || id == R.id.iv_delete_icon_2
						|| id == R.id.iv_delete_icon_3) {
					// Maps the icon that was touched to its slot index 0, 1 or 2 before asking for
					// confirmation.
					int deleteImageIndex = 0;
					switch (v.getId()) {
					case R.id.iv_delete_icon_1:
						deleteImageIndex = 0;
						break;
					case R.id.iv_delete_icon_2:
						deleteImageIndex = 1;
						break;
					case R.id.iv_delete_icon_3:
						deleteImageIndex = 2;
						break;
					}
					deleteBackground(deleteImageIndex);
				}
				break;
			}
			return true;
		}
	};

	/**
	 * The album returns through request 969 and the camera through 968.
	 */
	final void showAlertDialog() {
		// Sends an analytics event before the chooser dialog is created. PhotoChooseListener
		// receives the user's choice.
		commonUtil.MobclickAgentSend("resto_settingspage_addbackground", null);
		photoChooseDialog = new PhotoChooseDialog(getActivity());
		photoChooseDialog.setCommonPicInterface(new PhotoChooseListener(this));
	}

	public void setNavaParent() {
		// The right toolbar button saves, and the left one cancels.
		getRightButton().setText(R.string.btn_text_save);

		getRightButton().setBackgroundResource(R.drawable.selectstate_btn_bg);
		getLeftButton().setText(R.string.btn_text_cancel);
		getLeftButton().setBackgroundResource(R.drawable.btn_red_selecter);
		getLeftButton().setOnClickListener(new android.view.View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Cancel closes the host activity without saving anything.
				getActivity().finish();
			}
		});

		setNavBackground(R.drawable.nav_background);
		setMiddleText(getString(R.string.post_explain_setup_right8));
		getMiddleText().setTextColor(Color.parseColor("#FFFFFF"));

		// Runs the same trimmed-field and opening-hours checks as the submit button in
		// touchListener before passing the form to RestoInfoSubmitListener.
		getRightButton().setOnClickListener(
				new android.view.View.OnClickListener() {

					@Override
					public void onClick(View v) {

						String post = addressEdit.getEditableText().toString();
						String phone = phoneEdit.getEditableText().toString();
						String postCode = postCodeEdit.getEditableText().toString();
						post = post.trim();
						phone = phone.trim();
						postCode = postCode.trim();
						if (post.isEmpty()) {
							Toast.makeText(getActivity(),
									getString(R.string.text_address_nonick),
									Toast.LENGTH_SHORT).show();
							addressEdit.requestFocus();
						} else if (phone.isEmpty()) {
							Toast.makeText(getActivity(),
									getString(R.string.text_phone_nonnumber),
									Toast.LENGTH_SHORT).show();
							phoneEdit.requestFocus();
						} else if (postCode.isEmpty()) {
							Toast.makeText(getActivity(),
									getString(R.string.text_postcode_nonnumber),
									Toast.LENGTH_SHORT).show();
							postCodeEdit.requestFocus();
						} else if (openingTime == null) {
							Toast.makeText(
									getActivity(),
									getString(R.string.Basic_plan_7Days_localdata_select_openingtimes),
									Toast.LENGTH_SHORT).show();
						} else if (openingDay == null) {
							Toast.makeText(
									getActivity(),
									getString(R.string.Basic_plan_7Days_localdata_select_openingtimes),
									Toast.LENGTH_SHORT).show();
						} else {
							new RestoInfoSubmitListener(Admin_setpage.this).onClick(v);
						}
					}
				});
	}

	/**
	 * Shows the check mark only on the given slot and hides the other two. When that slot has a
	 * tag, it also decides whether the selected picture is remote or local.
	 */
	final void selectBackground(int index) {
		commonUtil.MobclickAgentSend("resto_settingspage_selectbackground", null);
		selectedPhotoIndex = index;
		String url;
		for (int i = 0; i < 3; i++) {
			if (index == i) {
				selectionMarks.get(i).setVisibility(View.VISIBLE);
				ImageView currentImageView = photoViews.get(i);
				// A slot with no tag leaves localPicPath and remotePicUrl as they were.
				if (currentImageView.getTag(currentImageView.getId()) != null) {
					Object objTag=currentImageView.getTag(currentImageView.getId());
					url=(String) objTag;
					if(url.contains("http://"))
					{
						remotePicUrl=url;
						localPicPath=null;
					}
					else
					{
						remotePicUrl=null;
						localPicPath=url;
					}
				}
			} else
			{selectionMarks.get(i).setVisibility(View.GONE);
			}
		}
	}

	/**
	 * After confirmation, SalePhotoDeleteCallback removes the photo at index and moves the later
	 * photos down one slot.
	 */
	private void deleteBackground(final int index) {
		commonUtil.MobclickAgentSend("resto_settingspage_deletebackground", null);
		// The confirmation dialog is 305 design units wide. Only a confirmed choice reaches
		// SalePhotoDeleteCallback.
		Util_ui.getInstance().showAlertDialogByStyle(getActivity(),
				getString(R.string.Warning),
				getString(R.string.warning_delete_points_to_card),
				getString(R.string.OK), getString(R.string.cancel), true, false,
				new SalePhotoDeleteCallback(this, index)).getWindow()
				.setLayout(305 * screen_w / 320, LayoutParams.WRAP_CONTENT);
	}

	private void initViews(View rootView) {
		int pix;
		// While the address field is touched, the parent is told not to intercept, so the field
		// can scroll its own text. The lock is released on ACTION_UP. Returning false lets the
		// EditText handle the event normally.
		View.OnTouchListener mTouchListener = new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// let the address field scroll its own text inside the page
				v.getParent().requestDisallowInterceptTouchEvent(true);
				if (event.getAction() == MotionEvent.ACTION_UP)
					v.getParent().requestDisallowInterceptTouchEvent(false);
				return false;
			}
		};
		// Raw design units. Each is scaled by screen_w / 320 before use, so padding 35 becomes
		// about 78 pixels on a 720-wide screen.
		int paddingLeft = 5, paddingRight = 35, paddingTop = 5, paddingBottom = 6;
		TextView textView = (TextView) rootView
				.findViewById(R.id.tv_cheeserless);
		pix = 15;
		pix = pix * screen_w / 320;
		int pix2 = 20;
		pix2 = pix2 * screen_w / 320;
		Util_ui.getInstance().modifyViewMargin(textView, pix, pix2, -1, -1);

		cityText = (TextView) rootView.findViewById(R.id.tv_Location);
		int widthsize = 149, heightsize = 36;
		commonUtil.setBackgroundBitmap(cityText,
				R.drawable.butt_noborder_rouet_yellow_h);
		Util_ui.getInstance().adapterView(cityText, screen_w, widthsize,
				heightsize);
		paddingRight = paddingRight * screen_w / 320;
		paddingLeft = paddingLeft * screen_w / 320;
		paddingBottom = paddingBottom * screen_w / 320;
		cityText.setPadding(paddingLeft, paddingLeft, paddingRight,
				paddingBottom);

		addressEdit = (EditText) rootView.findViewById(R.id.editText_txt_POST);
		pix = 52;
		addressEdit.setMinHeight(pix * screen_w / 320);
		addressEdit.setOnTouchListener(mTouchListener);

		phoneEdit = (EditText) rootView.findViewById(R.id.editText_txt_phone);
		pix = 38;
		phoneEdit.setMinHeight(pix * screen_w / 320);
		postCodeEdit = (EditText) rootView
				.findViewById(R.id.editText_txt_postcode);
		pix = 38;
		postCodeEdit.setMinHeight(pix * screen_w / 320);

		openingTimeButton = (Button) rootView
				.findViewById(R.id.admin_set_opentime_button);
		openingTimeButton.setBackgroundResource(R.drawable.white_blue);
		pix = 38;
		openingTimeButton.setMinHeight(pix * screen_w / 320);
		openingTimeButton.setOnClickListener(clickListener);
		
		restoTypeButton = (Button) rootView
				.findViewById(R.id.btn_admin_set_restotype);
		restoTypeButton.setBackgroundResource(R.drawable.white_blue);
		pix = 38;
		restoTypeButton.setMinHeight(pix * screen_w / 320);
		restoTypeButton.setOnClickListener(clickListener);

		// salon_add_image
		View v = rootView.findViewById(R.id.iv_salon_upload_1);
		// The three slot frames go into photoFrames in slot order and share a 72-unit square size.
		photoFrames.add(v);
		commonUtil.setBackgroundBitmap(v, R.drawable.imgbg);

		widthsize = 72;
		Util_ui.getInstance().adapterView(v, screen_w, widthsize, widthsize);
		v = rootView.findViewById(R.id.iv_salon_upload_2);
		photoFrames.add(v);
		commonUtil.setBackgroundBitmap(v, R.drawable.imgbg);
		Util_ui.getInstance().adapterView(v, screen_w, widthsize, widthsize);
		v = rootView.findViewById(R.id.iv_salon_upload_3);
		photoFrames.add(v);
		commonUtil.setBackgroundBitmap(v, R.drawable.imgbg);

		Util_ui.getInstance().adapterView(v, screen_w, widthsize, widthsize);

		ImageView imageView = (ImageView) rootView
				.findViewById(R.id.iv_photo_1);
		widthsize = 60;
		Util_ui.getInstance().adapterView(imageView, screen_w, widthsize,
				widthsize);
		// Photo views are added in slot order 1, 2, 3. Indexes into photoViews depend on this
		// order.
		photoViews.add(imageView);

		imageView = (ImageView) rootView.findViewById(R.id.iv_photo_2);
		Util_ui.getInstance().adapterView(imageView, screen_w, widthsize,
				widthsize);

		photoViews.add(imageView);

		imageView = (ImageView) rootView.findViewById(R.id.iv_photo_3);
		Util_ui.getInstance().adapterView(imageView, screen_w, widthsize,
				widthsize);

		photoViews.add(imageView);

		// The photo views are taken again by id only to attach clickListener. The order of
		// attaching has no effect.
		imageView.setOnClickListener(clickListener);
		imageView = (ImageView) rootView
				.findViewById(R.id.iv_photo_2);
		imageView.setOnClickListener(clickListener);
		imageView = (ImageView) rootView
				.findViewById(R.id.iv_photo_1);
		imageView.setOnClickListener(clickListener);

		// delete_icon_
		imageView = (ImageView) rootView.findViewById(R.id.iv_delete_icon_1);
		commonUtil.setBackgroundBitmap(imageView,
				R.drawable.small_close_default);
		widthsize = 25;
		heightsize = 30;
		Util_ui.getInstance().adapterView(imageView, screen_w, widthsize,
				heightsize);
		// Delete icons use touchListener, so deletion is triggered by the end of the gesture
		// rather than a click.
		imageView.setOnTouchListener(touchListener);
		deleteIcons.add(imageView);

		imageView = (ImageView) rootView.findViewById(R.id.iv_delete_icon_2);
		Util_ui.getInstance().adapterView(imageView, screen_w, widthsize,
				heightsize);
		commonUtil.setBackgroundBitmap(imageView,
				R.drawable.small_close_default);
		imageView.setOnTouchListener(touchListener);
		deleteIcons.add(imageView);

		imageView = (ImageView) rootView.findViewById(R.id.iv_delete_icon_3);
		Util_ui.getInstance().adapterView(imageView, screen_w, widthsize,
				heightsize);
		commonUtil.setBackgroundBitmap(imageView,
				R.drawable.small_close_default);
		imageView.setOnTouchListener(touchListener);
		deleteIcons.add(imageView);

		// The 25-unit gap is scaled only after slot 0's margins are set. Slots 1 and 2, and later
		// the add button in onCreateView, use the scaled value.
		addIconMargin = 25;
		paddingLeft = 12 * screen_w / 320;
		Util_ui.getInstance().modifyViewMargin(photoFrames.get(0), -1,
				paddingLeft, paddingLeft, -1);
		addIconMargin = addIconMargin * screen_w / 320;
		Util_ui.getInstance().modifyViewMargin(photoFrames.get(1),
				addIconMargin, paddingLeft, paddingLeft, -1);
		Util_ui.getInstance().modifyViewMargin(photoFrames.get(2),
				addIconMargin, paddingLeft, paddingLeft, -1);
		// The delete icons get negative offsets matching the frames' scaled 12-unit inset.
		Util_ui.getInstance().modifyViewMargin(deleteIcons.get(0), -1,
				-paddingLeft, -paddingLeft, -1);
		Util_ui.getInstance().modifyViewMargin(deleteIcons.get(1), -1,
				-paddingLeft, -paddingLeft, -1);
		Util_ui.getInstance().modifyViewMargin(deleteIcons.get(2), -1,
				-paddingLeft, -paddingLeft, -1);

		imageView = (ImageView) rootView
				.findViewById(R.id.iv_upload_selected_1);
		commonUtil.setBackgroundBitmap(imageView, R.drawable.minicheck_down);
		widthsize = 21;
		heightsize = 23;
		Util_ui.getInstance().adapterView(imageView, screen_w, widthsize,
				heightsize);
		// Check marks are added in slot order, matching the indexes selectBackground uses.
		selectionMarks.add(imageView);

		imageView = (ImageView) rootView
				.findViewById(R.id.iv_upload_selected_2);
		commonUtil.setBackgroundBitmap(imageView, R.drawable.minicheck_down);

		Util_ui.getInstance().adapterView(imageView, screen_w, widthsize,
				heightsize);
		selectionMarks.add(imageView);
		imageView = (ImageView) rootView
				.findViewById(R.id.iv_upload_selected_3);
		commonUtil.setBackgroundBitmap(imageView, R.drawable.minicheck_down);
		Util_ui.getInstance().adapterView(imageView, screen_w, widthsize,
				heightsize);
		selectionMarks.add(imageView);

		// admin_set_top_line
		pix = 15 * screen_w / 320;
		paddingTop = paddingTop * screen_w / 320;
		v = rootView.findViewById(R.id.admin_set_top_line);
		Util_ui.getInstance().modifyViewMargin(v, pix, paddingTop, -1, -1);
		// salon_add_button
		addPhotoView = rootView.findViewById(R.id.salon_add_button);
		commonUtil.setBackgroundBitmap(addPhotoView, R.drawable.imgbg);
		// Only clicks reach the add button. When three photos are filled, the button is hidden and
		// no further add can start from the page.
		addPhotoView.setOnClickListener(clickListener);
		widthsize = 72;
		Util_ui.getInstance().adapterView(addPhotoView, screen_w, widthsize,
				widthsize);
		paddingLeft = 12;
		paddingLeft = paddingLeft * screen_w / 320;
		Util_ui.getInstance().modifyViewMargin(addPhotoView, -1, paddingLeft,
				-1, -1);

		// iv_cover_pic_icon
		coverImageView = (ImageView) rootView
				.findViewById(R.id.iv_cover_pic_icon);
		commonUtil.setBackgroundBitmap(coverImageView,
				R.drawable.coverbadge_icon);
		Util_ui.getInstance().adapterView(coverImageView, screen_w, 60, 60);
		coverImageView.setOnTouchListener(touchListener);

		// Push off
		chalkPushSwitch = (MySwitch) rootView
				.findViewById(R.id.Opendinghours_berrys_mound_switch_chalk);
		cheesePushSwitch = (MySwitch) rootView
				.findViewById(R.id.Opendinghours_berrys_mound_switch_cheese);
		foodPushSwitch = (MySwitch) rootView
				.findViewById(R.id.Opendinghours_berrys_mound_switch_food);
		restoPushSwitch = (MySwitch) rootView
				.findViewById(R.id.Opendinghours_berrys_mound_switch_resto);

		TextView tvLabel1 = (TextView) rootView
				.findViewById(R.id.Opendinghours_Account_Title);
		TextView tvLabel2 = (TextView) rootView
				.findViewById(R.id.Opendinghours_MyAccount_p_post);
		TextView tvLabel3 = (TextView) rootView
				.findViewById(R.id.Opendinghours_MyAccount_p_phone);
		TextView tvLabel4 = (TextView) rootView
				.findViewById(R.id.Opendinghours_MyAccount_p_postcode);
		TextView tvLabel5 = (TextView) rootView
				.findViewById(R.id.Opendinghours_MyAccount_p_opentime);

		TextView tvLabel6 = (TextView) rootView
				.findViewById(R.id.tv_salon_upload_p);
		TextView tvLabel7 = (TextView) rootView
				.findViewById(R.id.admin_set_default);
		TextView tvLabel8 = (TextView) rootView
				.findViewById(R.id.admin_set_photo_title);
		TextView tvLabel9 = (TextView) rootView
				.findViewById(R.id.admin_set_common_settings);

		// cover picture message
		TextView tvLabel10 = (TextView) rootView
				.findViewById(R.id.cover_dialog_title);
		TextView tvLabel11 = (TextView) rootView
				.findViewById(R.id.salon_add_photo_text);

		// push message
		TextView tvLabel12 = (TextView) rootView
				.findViewById(R.id.Opendinghours_MyAccount_p_switch_chalk);
		TextView tvLabel13 = (TextView) rootView
				.findViewById(R.id.Opendinghours_MyAccount_p_switch_cheese);
		TextView tvLabel14 = (TextView) rootView
				.findViewById(R.id.Opendinghours_MyAccount_p_switch_food);
		TextView tvLabel15 = (TextView) rootView
				.findViewById(R.id.Opendinghours_MyAccount_p_switch_resto);

		int pix1 = 10;
		pix1 = pix1 * screen_w / 320;
		int pix3 = 95;
		// Labels get 95 design units of width in a Chinese locale and 110 otherwise, which allows
		// for longer text.
		if (!Util_ui.getInstance().localeIsCN()) {
			pix3 = 110;
		}

		Util_ui.getInstance().modifyViewMargin(addressEdit, -1, -1, pix1, -1);
		Util_ui.getInstance().modifyViewMargin(phoneEdit, -1, -1, pix1, -1);
		Util_ui.getInstance()
				.modifyViewMargin(postCodeEdit, -1, -1, pix1, -1);
		Util_ui.getInstance().modifyViewMargin(openingTimeButton, -1, -1,
				pix1, -1);
		Util_ui.getInstance().adapterView(tvLabel1, screen_w, pix3, -1);
		Util_ui.getInstance().adapterView(tvLabel2, screen_w, pix3, -1);
		Util_ui.getInstance().adapterView(tvLabel3, screen_w, pix3, -1);
		Util_ui.getInstance().adapterView(tvLabel4, screen_w, pix3, -1);
		Util_ui.getInstance().adapterView(tvLabel5, screen_w, pix3, -1);
		int minHeight = 35;
		tvLabel8.setMinHeight(minHeight * screen_w / 320);
		
		// The type button's left margin is the label width scaled, so it lines up after the
		// labels.
		Util_ui.getInstance().modifyViewMargin(restoTypeButton,
				pix3 * screen_w / 320, -1, pix1, -1);

		int tv7margin = 30;
		tv7margin = tv7margin * screen_w / 320;
		Util_ui.getInstance().modifyViewMargin(tvLabel7, -1, tv7margin, -1, -1);
		Util_ui.getInstance().modifyViewMargin(tvLabel8, -1, tv7margin, -1, -1);
		Util_ui.getInstance().modifyViewMargin(tvLabel9, -1, tv7margin, -1, -1);

		Util_ui.getInstance().adapterView(tvLabel12, screen_w, 180, 45);
		Util_ui.getInstance().adapterView(tvLabel13, screen_w, 180, 45);
		Util_ui.getInstance().adapterView(tvLabel14, screen_w, 180, 45);
		Util_ui.getInstance().adapterView(tvLabel15, screen_w, 180, 45);

		submitButton = (Button) rootView.findViewById(R.id.bt_updateinfo);
		submitButton.setOnTouchListener(touchListener);
		commonUtil.setBackgroundBitmap(submitButton,
				R.drawable.butt_border_yellow);

		Util_ui.getInstance().adapterView(submitButton, screen_w, 158, 45);
		tv7margin = 45;
		tv7margin = tv7margin * screen_w / 320;
		Util_ui.getInstance().modifyViewMargin(submitButton, -1, tv7margin, -1,
				-1);

		cityText.setOnTouchListener(touchListener);
		// The address is capped at 60 characters.
		Util_ui.getInstance().setTextMaxLength(addressEdit, 60);

		// layout1 toggle
		RelativeLayout layout = (RelativeLayout) rootView
				.findViewById(R.id.admin_set_layout_1);
		paddingLeft = 15;
		Util_ui.getInstance().modifyViewMargin(layout, -1,
				paddingLeft * screen_w / 320, -1, -1);
		Util_ui.getInstance().adapterView(layout, screen_w, -1, 40);

		layout = (RelativeLayout) rootView.findViewById(R.id.admin_set_layout_2);
		Util_ui.getInstance().adapterView(layout, screen_w, -1, 40);
		layout = (RelativeLayout) rootView.findViewById(R.id.admin_set_layout_3);
		Util_ui.getInstance().adapterView(layout, screen_w, -1, 40);
		layout = (RelativeLayout) rootView.findViewById(R.id.admin_set_layout_4);
		Util_ui.getInstance().adapterView(layout, screen_w, -1, 40);
		
		imageView = (ImageView) rootView.findViewById(R.id.btn_admin_set_qr);
		int qr_w = 174, qr_h = 23;
		Util_ui.getInstance().adapterView(imageView, screen_w, qr_w, qr_h);
		commonUtil
				.setBackgroundBitmap(imageView, R.drawable.qr_orderlist_icon_down);
		imageView.setOnClickListener(clickListener);
		// Merchant terms and logout.
		rootView.findViewById(R.id.ll_userterm).setOnClickListener(new SetPageClickListener(this));
		rootView.findViewById(R.id.tv_datacleanup).setOnTouchListener(new SetPageTouchListener(this));

		Button btnEditPrize = (Button) rootView
				.findViewById(R.id.btn_erase_prize_money);
		btnEditPrize.setBackgroundResource(R.drawable.generatefeecheck_btn_selecter);
		Util_ui.getInstance().adapterView(btnEditPrize, screen_w, 50, 50);
		btnEditPrize.setOnClickListener(clickListener);

		int textSize = 55;
		// The main text size is 55 design units in a Chinese locale and 50 otherwise. Secondary
		// text uses 45 in every locale.
		if (!Util_ui.getInstance().localeIsCN()) {
			textSize = 50;
		}
		textSize = Util_ui.getInstance().getTextSizeWithPix(textSize, screen_w);
		tvLabel1.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		tvLabel2.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		tvLabel3.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		tvLabel4.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		tvLabel5.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		tvLabel6.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		tvLabel7.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		tvLabel8.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		tvLabel9.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		submitButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		phoneEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		postCodeEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

		textSize = 45;
		textSize = Util_ui.getInstance().getTextSizeWithPix(textSize, screen_w);
		cityText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		addressEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		openingTimeButton
				.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		restoTypeButton
		.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		tvLabel10.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		tvLabel11.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		tvLabel12.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		tvLabel13.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		tvLabel14.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		tvLabel15.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		chalkPushSwitch.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		cheesePushSwitch.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		foodPushSwitch.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		restoPushSwitch.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
	}

	public void showMyQr() {
		commonUtil.MobclickAgentSend("resto_settingspage_showpostqr", null);
		commonUtil.hideOrShowKeyBoard(getActivity(), false, rootView);
		// Builds the QR payload from the session's iRid. For example, iRid 42 gives
		// "op=1&id=42&type=5".
		String strQrContent = "op=1&id="
				+ RestoSessionUtil.getSession().getMainLoginInfo().iRid + "&type=5";
		// The dialog is built once, so its content stays fixed at the iRid read on the first call.
		if (qrDialog == null)
			qrDialog = new QrShowDialog(strQrContent, getActivity(),
					getString(R.string.text_myqr));
		qrDialog.showQrDialog();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		LogUtils.i(logTag, "________data___________" + data);
		LogUtils.i(logTag, "_______requestCode___________" + requestCode);
		// The photo chooser is dismissed on every result, whatever the request code.
		if (photoChooseDialog != null)
			photoChooseDialog.dismiss();
		// Results that are not RESULT_OK are ignored. The form keeps its current state.
		if (resultCode == getActivity().RESULT_OK) {
			LogUtils.i(logTag, "RESULT_OK===_____");
			// The camera writes to the fixed file "imgxxx.jpg" in the app files directory. This
			// branch does not need the Intent data.
			if (requestCode == 968) {
				File externalFilesDir = getActivity()
						.getExternalFilesDir(null); // Get Android/data/Files
				// getExternalFilesDir returns null when external storage is unavailable. The
				// internal files directory is used instead.
				if (externalFilesDir == null) {
					// No External Files Directory : get /data/data/[your App
					// Package]/files folder
					externalFilesDir = getActivity().getFilesDir();
				}
				String CAMERA_IMAGE_FILE_NAME = "imgxxx.jpg";
				File profileImageFile = new File(externalFilesDir,
						CAMERA_IMAGE_FILE_NAME);
				String profilePath = profileImageFile.getAbsolutePath();
				LogUtils.i(logTag, "________profilePath===_____" + profilePath);
				// Cropping starts only when the file exists and is not empty. The crop screen
				// returns its result under request 555.
				if (profileImageFile.exists() && profileImageFile.length() > 0) {
					Intent intent = new Intent(BellaTixApplication
							.getInstance().getContext(),
							ModalActivityContainer.class);
					intent.putExtra(
							"contentFragment",
							"com.dalsario.binge.camera.EPXCropImageRectFragment");
					intent.putExtra(
							"argument",
							EPXCropImageRectFragment.initArgument(
									PhotoChooseDialog.DEALS_SET_IMV_KEY, true,
									profilePath));
					startActivityForResult(intent, 555);
					// The bottom-to-top transition is used only from API 11 on and when the root
					// activity allows animations.
					if (Build.VERSION.SDK_INT >= 11
							&& !RootContainerActivity.removeActivityAnimation) {
						getActivity().overridePendingTransition(R.anim.no_anim, R.anim.anim_open_bottom_to_top);
					}
				}
				return;
			}
			// Every remaining request reads extras, so a null Intent ends here.
			if (data == null) {
				return;
			}
			// Album picks and crop results both deliver the image path as the "setpic" extra.
			if (requestCode == 969
					|| requestCode == 555) {
				String profilePath = data
						.getStringExtra("setpic");
				if (profilePath != null) {
					// Fills the first empty slot. For example, with two photos selectedIndex is 1,
					// so the new photo goes to slot 2 and the add button is hidden.
					int index = selectedIndex + 1;
					ImageView imageView = photoViews.get(index);
					photoFrames.get(index).setVisibility(View.VISIBLE);
					deleteIcons.get(index).setVisibility(View.VISIBLE);
					LoadPicUtil.loadByUrl(this, profilePath).into(imageView);
					imageView.setTag(imageView.getId(), profilePath);
					uploadedPhotoUrls.add(profilePath);
					if (index == 2)
						addPhotoView.setVisibility(View.GONE);

					LogUtils.i(logTag, "profilePath=====" + profilePath);
					// Both lists get the same local path, so they stay the same length as the
					// number of filled slots.
					localPhotoPaths.add(profilePath);
					photoCount++;
					selectedIndex = index;
					// The first photo added becomes selected, and the add button moves right by
					// the scaled gap.
					if (index == 0) {
						selectBackground(index);
						Util_ui.getInstance().modifyViewMargin(addPhotoView,
								addIconMargin, -1, -1, -1);
					}
				}

			} else if (requestCode == 256) {
				// The picked city only updates the label here. It is sent with the rest of the
				// form when saving.
				String location = data.getStringExtra("sel_city");
				LogUtils.i(logTag, "location=====" + location);
				cityText.setText(location);
				HashMap<String, String> data1 = new HashMap<String, String>();
				data1.put("city", location);
				commonUtil.MobclickAgentSend(
						"resto_settingspage_selectcity",
						data1);
			} else if (requestCode == 321) {
				// The chosen type replaces restoType and the button text.
				restoType = data.getStringExtra("restoType");
				restoTypeButton.setText(restoType);
			}
		}
	}

	@Override
	public void didProgress(int totalBytes, int currentProgress) {

	}

	@Override
	public void didFailWithError(String sender, int httpStatusCode,
			int errorCode, String errorMessage) {
		// On failure, the progress bar is hidden and the server error is shown. The form keeps the
		// user's input.
		setProgressbarVisibility(false);
		ErrorUtil.showErrorDialog(httpStatusCode, errorMessage);
		if (null == handler)
			handler = new Handler();
		if (sender.equals("resto_updateinformation"))
			(new android.os.Handler()).post(new Runnable() {
				public void run() {

				}
			});
	}

	@Override
	public void didFinishLoading(String sender, String aJSONString) {
		setProgressbarVisibility(false);
		LogUtils.i(logTag, "aJSONString=====" + aJSONString);
		// Only the "resto_updateinformation" reply is handled. The JSON is parsed into the token
		// result type.
		if (sender.equals("resto_updateinformation")) {
			ResultData$restogettokenResult resultData = new Gson().fromJson(
					aJSONString, ResultData$restogettokenResult.class);
			webUtil.restoTokenInfo mainInfo = RestoSessionUtil.getSession()
					.getMainLoginInfo();
			
			// Copies each returned field into the shared session record. The server's iPostCode
			// goes into iRestoPostCode.
			mainInfo.iRestoAddress = resultData.iRestoAddress;
			mainInfo.iRestoCity = resultData.iRestoCity;
			mainInfo.iRestoTelephone = resultData.iRestoTelephone;
			mainInfo.iRestoPostImage = resultData.iRestoPostImage;
			mainInfo.iReceiveFoodPush = resultData.iReceiveFoodPush;
			mainInfo.iReceiveRestoPush = resultData.iReceiveRestoPush;
			mainInfo.iReceiveCheesePush = resultData.iReceiveCheesePush;
			mainInfo.iReceiveChalkPush = resultData.iReceiveChalkPush;
			mainInfo.iRestoPostCode = resultData.iPostCode;
			mainInfo.iOpeningDay = resultData.iOpeningDay;
			mainInfo.iOpeningTime = resultData.iOpeningTime;
			mainInfo.iRestoType = resultData.iRestoType;
			// Stores the updated record, so the next time this page opens it shows the saved
			// values.
			RestoSessionUtil.getSession().storeRestoLoginInfo(mainInfo);

			// Closes the settings screen, then updates the push tags on the root activity using
			// the city the server returned.
			getActivity().finish();
			BellaTixApplication.getInstance().getRootActivity()
					.setJpushTag(resultData.iRestoCity, "resto", false);

		}
	}
	@SuppressLint("SimpleDateFormat")
	public Date getDateFormattime(String strTime) {
		// Parses "HH:mm", so "09:30" gives a Date with hours 9 and minutes 30. An empty or
		// malformed string is logged and returns null.
		SimpleDateFormat format = new SimpleDateFormat("HH:mm");
		Date date = null;
		try {
			date = format.parse(strTime);
		} catch (ParseException e) {
			LogUtils.i(logTag, "getDateFormattimedateStr into Date exception!"
					+ e.getMessage());
			e.printStackTrace();
		}
		return date;
	}

	/**
	 * Turns a switch's text into a flag. Text equal to the "on" string in any letter case gives
	 * "1", and anything else gives "0".
	 */
	final String toFlagValue(String switchText)
	{
		String strOut = "0";
		if (switchText.equalsIgnoreCase(getString(R.string.on))) {
			strOut = "1";
		}
		
		return strOut;
	}
}
