/*
 * Fragment that shows eight fixed complaint reasons plus a free-text box, and sends the chosen
 * reason to the server. onCreate reads the target post id and type from arguments built by
 * initArgument. onCreateView inflates the layout, binds views into parallel lists indexed by row,
 * and styles them. Tapping a row stores its index in choice and moves the selection icon.
 * sendComplaint posts that index, the trimmed text and the post id and type to the "sendcomplain"
 * API. The reply arrives in didFinishLoading or didFailWithError, which hide the progress overlay
 * and then either finish the activity or report the failure.
 */
package com.dalsario.binge.widget;
import com.dalsario.binge.R;
import com.dalsario.binge.api_util.webUtil;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalsario.binge.Container.newepxfragment;
import com.dalsario.binge.api_util.ErrorUtil;
import com.dalsario.binge.api_util.ResultData$getVeriCodeResult;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.util.Util_ui;
import com.dalsario.commonlibrary.basicsUtil.LogUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

public class RepostMainPage extends newepxfragment implements webUtil.webUtilCallback,
        View.OnClickListener {
	private String logTag = RepostMainPage.class.getSimpleName();
	private View rootView;
	/**
	 * titles, icons, itemContentView and divider are parallel lists: entry i of each belongs to
	 * row i, and textstrings holds that row's label.
	 */
	private ArrayList<TextView> titles;
	private ArrayList<ImageView> icons;
	private ArrayList<String> textstrings;
	private ArrayList<RelativeLayout> itemContentView;
	private ArrayList<TextView> divider;
	EditText editText;
	/**
	 * Index of the selected row, from 0 to 7, or -1 while nothing is chosen; onClick writes it and
	 * sendComplaint reads it.
	 */
	int choice = -1;
	int maxLength = 200;
	/**
	 * Both stay -1 when the fragment has no arguments; when arguments exist but lack a key,
	 * Bundle.getInt yields 0.
	 */
	private int postid = -1, posttype = -1;
	/**
	 * Created with this fragment when the field is initialised, and attached to the edit box in
	 * populateViews.
	 */
	private TextWatcher textWatcher = new RepostMainPageTextWatcher(this);

	/**
	 * The row lists are allocated here, before onCreateView, because bindViews only appends to
	 * them.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		titles = new ArrayList<TextView>();
		icons = new ArrayList<ImageView>();
		textstrings = new ArrayList<String>();
		itemContentView = new ArrayList<RelativeLayout>();
		divider = new ArrayList<TextView>();
		if (getArguments() != null) {
			postid = getArguments().getInt("id");
			posttype = getArguments().getInt("type");
		}
		LogUtils.i(logTag, "postid=====" + postid + ",----------posttype="
				+ "====" + posttype);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Keeps the keyboard hidden on entry and resizes the window when it opens, so the edit box
		// lower on the page is not covered.
		getActivity()
				.getWindow()
				.setSoftInputMode(
						WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
								| WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		// attachToRoot is false because the fragment framework attaches the returned view itself.
		View _rootView = inflater.inflate(R.layout.layout_repost_main_page_c8,
				container, false);
		rootView = _rootView;
		// The toolbar layout is handed to the base class before setupToolbar uses its setters and
		// button getters.
		setToolbar((RelativeLayout) rootView.findViewById(R.id.RepostMain_tool));
		setupToolbar();
		// bindViews must run before populateViews, which indexes the lists that bindViews fills.
		bindViews();
		populateViews();

		return rootView;

	}

	/**
	 * The left button gets the back listener and the right button the submit listener; each
	 * listener receives this fragment.
	 */
	private void setupToolbar() {
		setMidImageView(R.drawable.common_navbrand);
		setNavBackground(R.drawable.common_navbar);
		setMiddleText(getString(R.string.string_repost_main_page_183));
		getLeftButton().setText(getString(R.string.string_user_purchase_page_14));
		getLeftButton().setBackgroundResource(R.drawable.common_back_button);
		getLeftButton().setOnClickListener(new RepostMainPageBackListener(this));
		getRightButton().setText(getString(R.string.string_repost_main_page_cd));
		getRightButton().setBackgroundResource(R.drawable.common_rect_btn_touch);
		getRightButton().setOnClickListener(new RepostMainPageSubmitListener(this));
	}

	/**
	 * Appends row views in order 1 to 8, so list index i matches the layout ids ending in i+1 and
	 * the i-th label string. Adding or reordering a row means changing every list the same way.
	 */
	private void bindViews() {
		titles.add((TextView) rootView.findViewById(R.id.RepostMain_tv_item1));
		titles.add((TextView) rootView.findViewById(R.id.RepostMain_tv_item2));
		titles.add((TextView) rootView.findViewById(R.id.RepostMain_tv_item3));
		titles.add((TextView) rootView.findViewById(R.id.RepostMain_tv_item4));
		titles.add((TextView) rootView.findViewById(R.id.RepostMain_tv_item5));
		titles.add((TextView) rootView.findViewById(R.id.RepostMain_tv_item6));
		titles.add((TextView) rootView.findViewById(R.id.RepostMain_tv_item7));
		titles.add((TextView) rootView.findViewById(R.id.RepostMain_tv_item8));
		icons.add((ImageView) rootView.findViewById(R.id.RepostMain_imag_item1));
		icons.add((ImageView) rootView.findViewById(R.id.RepostMain_imag_item2));
		icons.add((ImageView) rootView.findViewById(R.id.RepostMain_imag_item3));
		icons.add((ImageView) rootView.findViewById(R.id.RepostMain_imag_item4));
		icons.add((ImageView) rootView.findViewById(R.id.RepostMain_imag_item5));
		icons.add((ImageView) rootView.findViewById(R.id.RepostMain_imag_item6));
		icons.add((ImageView) rootView.findViewById(R.id.RepostMain_imag_item7));
		icons.add((ImageView) rootView.findViewById(R.id.RepostMain_imag_item8));
		textstrings.add(getString(R.string.string_repost_main_page_184));
		textstrings.add(getString(R.string.string_repost_main_page_185));
		textstrings.add(getString(R.string.string_repost_main_page_186));
		textstrings.add(getString(R.string.string_repost_main_page_187));
		textstrings.add(getString(R.string.string_repost_main_page_188));
		textstrings.add(getString(R.string.string_repost_main_page_189));
		textstrings.add(getString(R.string.string_repost_main_page_18a));
		textstrings.add(getString(R.string.string_repost_main_page_18b));
		itemContentView.add((RelativeLayout) rootView
				.findViewById(R.id.RepostMain_item1));
		itemContentView.add((RelativeLayout) rootView
				.findViewById(R.id.RepostMain_item2));
		itemContentView.add((RelativeLayout) rootView
				.findViewById(R.id.RepostMain_item3));
		itemContentView.add((RelativeLayout) rootView
				.findViewById(R.id.RepostMain_item4));
		itemContentView.add((RelativeLayout) rootView
				.findViewById(R.id.RepostMain_item5));
		itemContentView.add((RelativeLayout) rootView
				.findViewById(R.id.RepostMain_item6));
		itemContentView.add((RelativeLayout) rootView
				.findViewById(R.id.RepostMain_item7));
		itemContentView.add((RelativeLayout) rootView
				.findViewById(R.id.RepostMain_item8));
		divider.add((TextView) rootView.findViewById(R.id.RepostMain_line1));
		divider.add((TextView) rootView.findViewById(R.id.RepostMain_line2));
		divider.add((TextView) rootView.findViewById(R.id.RepostMain_line3));
		divider.add((TextView) rootView.findViewById(R.id.RepostMain_line4));
		divider.add((TextView) rootView.findViewById(R.id.RepostMain_line5));
		divider.add((TextView) rootView.findViewById(R.id.RepostMain_line6));
		divider.add((TextView) rootView.findViewById(R.id.RepostMain_line7));
		divider.add((TextView) rootView.findViewById(R.id.RepostMain_line8));
	}

	private void populateViews() {
		if (textstrings != null) {
			// The loop runs over textstrings.size(), which is eight here, so each other list needs
			// at least that many entries or get throws IndexOutOfBoundsException.
			for (int i = 0; i < textstrings.size(); i++) {
				titles.get(i).setText(textstrings.get(i));
				titles.get(i).setTextColor(Color.BLACK);
				int textSize = Util_ui.getInstance().getTextSizeWithPix(42,
						screen_w);
				// Sizes are set in raw pixels, so TextView applies no further density scaling to
				// the value from getTextSizeWithPix.
				titles.get(i).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
				// The row's index is stored as its tag; onClick casts it back to Integer to learn
				// which row was tapped.
				itemContentView.get(i).setTag(i);
				itemContentView.get(i).setOnClickListener(this);
				Util_ui.getInstance().adapterView(
						itemContentView.get(i), screen_w, 260,
						40);
				Util_ui.getInstance().adapterView(icons.get(i), screen_w, 40,
						20);
				divider.get(i).setBackgroundColor(Color.LTGRAY);
				Util_ui.getInstance().adapterView(divider.get(i), screen_w, 290,
						1);
			}
		}
		TextView reason = (TextView) rootView.findViewById(R.id.RepostMain_tv_item_additional);
		reason.setText(getString(R.string.string_repost_main_page_18c));
		reason.setTextColor(Color.BLACK);
		editText = (EditText) rootView.findViewById(R.id.RepostMain_edit_additional);
		editText.setBackgroundResource(R.drawable.term_edit_bg);
		Util_ui.getInstance().adapterView(editText, screen_w, 260, -1);
		// Margins are fractions of a 320-unit width. On a 1080-px screen, 10 units is 1080*10/320
		// = 33 px and 20 units is 67 px after integer division.
		Util_ui.getInstance().modifyViewMargin(editText, -1, screen_w * 10
				/ 320, -1, screen_w * 20 / 320);
		editText.addTextChangedListener(textWatcher);
		// The minimum height is 85/320 of the screen width, for example 286 px on a 1080-px
		// screen.
		editText.setMinHeight((screen_w * 85) / 320);
		editText.setOnTouchListener(new RepostMainPageTouchListener(this));
		View editLayout = rootView.findViewById(R.id.RepostMain_item_additional);
		Util_ui.getInstance().adapterView(editLayout, screen_w,
				260, -1);
		editLayout.setPadding(0, screen_w * 10 / 320, 0, screen_w * 30 / 320);
		// Touches on the scroll content go to HideKeyboardTouchListener, which receives this
		// fragment.
		rootView.findViewById(R.id.RepostMain_scroll_childView).setOnTouchListener(
				new HideKeyboardTouchListener(this));
		TextView text = (TextView) rootView.findViewById(R.id.RepostMain_tv_writeevidence);
		Util_ui.getInstance().adapterView(text, screen_w, 320, 35);
		text.setText(R.string.string_repost_main_page_190);
		TextView text1 = (TextView) rootView.findViewById(R.id.RepostMain_tv_choicereason);
		Util_ui.getInstance().adapterView(text1, screen_w, 320, 35);
		text1.setText(R.string.string_repost_main_page_18f);
		
		// Section headings use size 52 and the edit box size 48; both are larger than the row
		// labels, which were set with 42 above.
		int textSize = Util_ui.getInstance().getTextSizeWithPix(52, screen_w);
		int sizeee = Util_ui.getInstance().getTextSizeWithPix(48, screen_w);
		reason.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		text.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		text1.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizeee);

	}

	/**
	 * Only the eight row layouts register this listener, so the tag is always an Integer from 0 to
	 * 7. The old icon's background is cleared with 0 before the new one is marked, so at most one
	 * icon shows the selected image. Tapping the same row again clears it and marks it again.
	 */
	@Override
	public void onClick(View v) {
		commonUtil.hideOrShowKeyBoard(getActivity(), false, editText);
		if (choice != -1) {
			commonUtil.setBackgroundBitmap(icons.get(choice), 0);
		}
		choice = (Integer) v.getTag();
		commonUtil.setBackgroundBitmap(icons.get(choice),
				R.drawable.myfavorite_select);
		LogUtils.i(logTag, "choice______" + choice);
	}

	/**
	 * The keys "id" and "type" must match the ones onCreate reads.
	 */
	public static Bundle initArgument(int id, int type) {
		Bundle bundle = new Bundle();
		bundle.putInt("id", id);
		bundle.putInt("type", type);
		return bundle;
	}

	/**
	 * Shows the progress overlay, then posts the complaint. The reply comes back through the
	 * webUtil callbacks below, because this fragment is passed as the callback. The comment is
	 * trimmed and may be empty. A choice of 2 is sent as issue_type "3"; with no row chosen,
	 * choice -1 is sent as "0".
	 */
	final void sendComplaint() {
		addprogressbar(rootView, R.id.RepostMain_layout_parentbg);
		String reason = editText.getText().toString().trim();
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("ref_id", "" + postid);
        hashMap.put("ref_type", "" +posttype);
        // the selected reason index is sent 1-based
        hashMap.put("issue_type", "" + (choice + 1));
        hashMap.put("issue_comment", "" + reason);
        iWebUtil.postToServer("sendcomplain", hashMap, null, true, this);
        // The same map is also passed to commonUtil.MobclickAgentSend under the event name
        // "reportpage_sendcomplain".
        commonUtil.MobclickAgentSend("reportpage_sendcomplain",hashMap);

	}

	/**
	 * Upload progress is ignored; the overlay from sendComplaint stays until a finish or failure
	 * callback arrives.
	 */
	@Override
	public void didProgress(int arg0, int arg1) {

	}

	@Override
	public void didFinishLoading(String whichApi, String apiResult_string) {
		// The overlay is hidden on every reply before the API name is checked; only "sendcomplain"
		// replies are parsed.
		setProgressbarVisibility(false);
		LogUtils.i(logTag, "ajson" + apiResult_string);
		if (whichApi.equals("sendcomplain")) {
			ResultData$getVeriCodeResult result = new Gson().fromJson(
					apiResult_string, ResultData$getVeriCodeResult.class);
			// Status 0 shows a toast and finishes the host activity; any other status keeps the
			// page open, so the user can send again.
			if (result.iStatus == 0) {
				commonUtil.showToast("Success");
                getActivity().finish();

			} else {
				commonUtil.showToast("Failed");
			}
		}
	}

	@Override
	public void didFailWithError(String whichApi, final int requestStatus,
			int errorType, String errorTitle) {
		// A failed request hides the overlay and shows an error dialog built from the request
		// status and title, leaving the form as it was.
		setProgressbarVisibility(false);
		ErrorUtil.showErrorDialog(requestStatus, errorTitle);
	}

	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// After the view is torn down, the keyboard is hidden for the edit box and its bitmap is
		// released through commonUtil.
		commonUtil.hideOrShowKeyBoard(getActivity(), false, editText);
		commonUtil.recycleViewBitmap(editText);
	}
	
	
}
