/*
 * Shows a single-field search screen inside a modal container and reacts to the
 * getregistermobilepeople web reply. The reply's first matching user, or null when none matched,
 * is handed with phoneNumber to a new AddFoodiesFragment pushed onto the container. The exception
 * is a match whose isBlockMe is 1, which only shows a toast. Failures hide the progress bar and
 * show an error dialog.
 */
package com.dalsario.binge.myfoodies;
import com.dalsario.binge.api_util.ResultData$getregisterResult;
import com.dalsario.binge.api_util.ContentData$registUserInfo;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalsario.binge.Container.ModalActivityContainer;
import com.dalsario.binge.Container.newepxfragment;
import com.dalsario.binge.R;
import com.dalsario.binge.api_util.ContentData;
import com.dalsario.binge.api_util.ErrorUtil;
import com.dalsario.binge.api_util.ResultData;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.qr.AddFoodiesFragment;
import com.dalsario.binge.util.Util_ui;
import com.dalsario.commonlibrary.basicsUtil.LogUtils;
import com.google.gson.Gson;

public class SearFriendFragment extends newepxfragment implements com.dalsario.binge.api_util.webUtil.webUtilCallback {
	View rootView;
	EditText phoneEdit;
	private String tag = SearFriendFragment.class.getSimpleName();
	private View.OnClickListener clickListener = new SearchClickListener(this);
	View clearView;
	/**
	 * Entered number that is handed on to AddFoodiesFragment with the lookup result.
	 */
	String phoneNumber;
	
	private void setupToolbar() {
		String titile = getString(R.string.check_phone_number);
		setMiddleText(titile);
		setMidImageView(R.drawable.addmsg_title);
		getLeftButton().setText(R.string.CANCEL);
		getLeftButton().setBackgroundResource(R.drawable.back_btn_normal);
		getLeftButton().setOnClickListener(new SearchBackListener(this));
		setNavBackground(R.drawable.mask_navi);
		getRightButton().setVisibility(View.GONE);
	}
	
	/**
	 * Each failure path hides the progress bar first, then shows the status code and message in a
	 * dialog.
	 */
	@Override
	public void didFailWithError(String api, int statusCode, int returnCode,
			String strErrMsg) {
		setProgressbarVisibility(false);
		ErrorUtil.showErrorDialog(statusCode, strErrMsg);
	}

	@Override
	public void didFinishLoading(String api, String jsonString) {
		LogUtils.i(tag, "___________" + jsonString);
		setProgressbarVisibility(false);
		ContentData$registUserInfo user = null;
		// Replies for any other api name are ignored, apart from hiding the progress bar above.
		if (api.equals("getregistermobilepeople")) {
			Gson gson = new Gson();
			ResultData$getregisterResult result = gson.fromJson(jsonString, ResultData$getregisterResult.class);
			// A non-zero status does nothing further, and the screen stays as it is.
			if (result.iStatus == 0) {
				if (result.iArrayExistRegistration != null && result.iArrayExistRegistration.size() > 0) {
					user = result.iArrayExistRegistration.get(0);
					// A first match with isBlockMe set to 1 stops the flow with a toast, and no
					// add screen is opened.
					if (user.isBlockMe == 1) {
						commonUtil.showToast(getString(R.string.confirm_height_unblock));
						return;
					}
				}
				// Reached with user left null when no registration matched, so the add screen is
				// still opened with only the phone number.
				AddFoodiesFragment fragment = new AddFoodiesFragment();
				fragment.setArguments(AddFoodiesFragment.initArgument(true, null, false, user, phoneNumber));
				((ModalActivityContainer)getActivity()).pushNewContentFragment(fragment);
			} 
		}
	}


	@Override
	public void didProgress(int iCur, int total) {
		
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		rootView = inflater.inflate(R.layout.fragment_searchuser, container, false);
		
		commonUtil.setBackgroundBitmapRepeat(rootView, R.drawable.follow_background_repeap);
		
		setToolbar((RelativeLayout) rootView.findViewById(R.id.nav_auto_id));
		setupToolbar();
		
		TextView label = (TextView) rootView.findViewById(R.id.label);
		Util_ui.getInstance().adapterView(label, screen_w , 220, -1);
		// Margins scale from a 320-unit design: at screen_w 640, marginLeft is 52 and marginTop is
		// 160.
		int marginLeft = screen_w * 26 / 320;
		int marginTop = screen_w * 80 / 320;
		Util_ui.getInstance().modifyViewMargin(label, marginLeft, marginTop, -1, -1);
		phoneEdit = (EditText) rootView.findViewById(R.id.phoneEdit);
		Util_ui.getInstance().adapterView(phoneEdit, screen_w , 220, 38);
		int editMarginTop = screen_w * 10 / 320;
		int editMarginLeft = screen_w * 10 / 320;
		Util_ui.getInstance().modifyViewMargin(phoneEdit, -1, editMarginTop, editMarginLeft, -1);
		clearView = rootView.findViewById(R.id.clearBtnLayout);
		Util_ui.getInstance().adapterView(clearView, screen_w , 38, 38);
		clearView.setBackgroundResource(R.drawable.block_following_and_follower);
		Button clearBtnImage = (Button) rootView.findViewById(R.id.clearBtn);
		commonUtil.setBackgroundBitmap(clearBtnImage,  R.drawable.common_random_icon);
		Util_ui.getInstance().adapterView(clearBtnImage, screen_w , 20, 20);
		
		int editTextSize = Util_ui.getInstance().getTextSizeWithPix(50, screen_w);
		int labelTextSize = Util_ui.getInstance().getTextSizeWithPix(45, screen_w);
		label.setTextSize(TypedValue.COMPLEX_UNIT_PX, labelTextSize);
		phoneEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX, editTextSize);
		
		clearView.setOnClickListener(clickListener);
		rootView.setOnClickListener(clickListener);
		
		phoneEdit.setOnEditorActionListener(new SearchFriendEditorListener(this));
		return rootView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Recycles the bitmaps set on these views; onCreateView inflates new ones when the view is
		// rebuilt.
		commonUtil.recycleViewBitmap(rootView.findViewById(R.id.phoneEdit));
		commonUtil.recycleViewBitmap(rootView.findViewById(R.id.clearBtn));
		commonUtil.recycleViewBitmap(rootView);
		commonUtil.cleanup(rootView);
	}
}
