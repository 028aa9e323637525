/*
 * Lets a seller enter up to ten terms for a deal and post them with the deal's picture,
 * description, prices and times. Ten fixed rows from the layout are held in four index-aligned
 * lists. The add button reveals them one at a time and the delete buttons compact them. onCreate
 * reads the deal fields from the bundle built by initArgument, and onCreateView restores terms
 * saved in shared preferences. submitDeal posts the non-empty terms as the resto_postdeal request;
 * success finishes the activity, failure re-enables the submit button, and unsent terms are saved
 * again when the view is destroyed.
 */
package com.dalsario.binge.dealsSales;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dalsario.binge.Container.newepxfragment;
import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.R;
import com.dalsario.binge.RootContainerActivity;
import com.dalsario.binge.ahandler.RootHandlerObj;
import com.dalsario.binge.api_util.ErrorUtil;
import com.dalsario.binge.api_util.RestoSessionUtil;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.api_util.webUtil.fileDataObject;
import com.dalsario.binge.api_util.webUtil.webUtilCallback;
import com.dalsario.binge.sharetoken.StoreSharedPreferUtil;
import com.dalsario.binge.util.DealUtils;
import com.dalsario.binge.util.LoadPicUtil;
import com.dalsario.binge.util.Util_ui;
import com.dalsario.commonlibrary.basicsUtil.LogUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

public class DealsAddTermsPage extends newepxfragment implements View.OnClickListener, webUtilCallback {

	String logTag = DealsAddTermsPage.class.getSimpleName();
	View rootView;
	private DealsAddTermsLayoutListener layoutListener;
	private View addButton;
	private ArrayList<View> rowViews;
	private ArrayList<TextView> indexLabels;
	ArrayList<EditText> termEditors;
	private ArrayList<Button> deleteButtons;

	/**
	 * Scratch buffer used only by removeTerm, which fills it from the visible rows and clears it
	 * before returning.
	 */
	private ArrayList<String> termsList = new ArrayList<String>();
	int editorHeight;
	/**
	 * Index of the last visible term row, or -1 when none is shown; addTerm compares it before and
	 * after its loop to decide whether a row was revealed.
	 */
	int currentIndex = -1;
	/**
	 * Must match the ten rows wired in initViews; every loop over the row lists runs to this
	 * bound.
	 */
	private int maxTerms = 10;
	int selectedIndex = 0;
	ScrollView scrollView;
	ImageView cursorView;
	private ImageView photoView;
	private TextView descriptionView;
	private String picPath;
	private String description;
	private float oriPrice;
	private float dealPrice;
	private String endSaleTime;
	private String startUseTime;
	private String endUseTime;
	private boolean isUriImv;
	/**
	 * Set on a successful post so onDestroyView does not store again the terms that
	 * postDealsAndFinish has just cleared.
	 */
	private boolean posted;
	private boolean isReSaleHistory;

	/**
	 * Created lazily on the main thread and used to defer scroll and selection work to a later
	 * message.
	 */
	Handler handler;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without arguments the picture path stays null, so submitDeal later stops before sending
		// anything.
		if(getArguments()!=null){
			picPath = getArguments().getString("setpic");
			description = getArguments().getString("description");
			oriPrice = getArguments().getFloat("oriPrice");
			dealPrice = getArguments().getFloat("dealPrice");
			endSaleTime = getArguments().getString("endSaleTime");
			startUseTime = getArguments().getString("startUseTime");
			endUseTime = getArguments().getString("endUseTime");
			isUriImv = getArguments().getBoolean("isUriImv");
			isReSaleHistory = getArguments().getBoolean("isReSaleHistory");
			
		}

		// These lists are created once per fragment instance, but initViews runs on every view
		// creation, so it clears them before filling.
		rowViews = new ArrayList<View>();
		indexLabels = new ArrayList<TextView>();
		termEditors = new ArrayList<EditText>();
		deleteButtons = new ArrayList<Button>();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup root, Bundle savedInstanceState) {
		getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		rootView = inflater.inflate(R.layout.activity_deals_add_terms, root, false);
		initViews();
		cursorView = (ImageView) rootView.findViewById(R.id.deals_addterms_cursor);
		setupToolbar();
		// Must follow initViews, since it indexes rowViews and termEditors and fills photoView and
		// descriptionView.
		loadSavedState();
		commonUtil.hideOrShowKeyBoard(getActivity(), false, rootView);
		layoutListener = new DealsAddTermsLayoutListener(this);
		// The same instance is removed in onDestroyView, so it must be kept in the field.
		rootView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);

		return rootView;
	}

	private void initViews() {
		rootView.setBackgroundColor(-989730);
		scrollView = (ScrollView) rootView.findViewById(R.id.deals_addterms_scrollview);
		rootView.findViewById(R.id.deals_addterms_outer_frame).setOnTouchListener(new DealsAddTermsTouchListener(this));
		editorHeight = 580;
		Util_ui.getInstance().adapterView(scrollView, screen_w, 310, editorHeight);

		View outframe = rootView.findViewById(R.id.deals_addterms_dealpic_frame);
		photoView = (ImageView) rootView.findViewById(R.id.deals_addterms_menuphoto_smal_in_dialog);
		descriptionView = (TextView) rootView.findViewById(R.id.deals_addterms_dealdescription_in_dialog);
		TextView titleView = (TextView) rootView.findViewById(R.id.deals_addterms_title_in_dialog);

		Util_ui.getInstance().adapterView(outframe, screen_w, 180, 180);
		Util_ui.getInstance().adapterView(photoView, screen_w, 170, 170);
		Util_ui.getInstance().adapterView(descriptionView, screen_w, 170, 45);
		Util_ui.getInstance().adapterView(titleView, screen_w, 280, 25);
		outframe.setBackgroundResource(R.drawable.all_circle_box_off);
		commonUtil.setBackgroundBitmap(descriptionView, R.drawable.deal_textview_bk);

		addButton = rootView.findViewById(R.id.deals_addterms_add_button);
		Util_ui.getInstance().adapterView(addButton, screen_w, 200, 60);
		addButton.setBackgroundResource(R.drawable.deals_button_bg);
		addButton.setOnClickListener(this);
		ImageView addimage = (ImageView) rootView.findViewById(R.id.deals_addterms_addsmallimage);
		commonUtil.setBackgroundBitmap(addimage, R.drawable.deals_add);
		Util_ui.getInstance().adapterView(addimage, screen_w, 14, 14);
		// Sizes scale from a 320-wide design: on a 640-pixel screen, 5 * 640 / 320 gives a
		// 10-pixel margin.
		Util_ui.getInstance().modifyViewMargin(addimage, 5 * screen_w / 320, -1, 5 * screen_w / 320, -1);
		TextView addtext = (TextView) rootView.findViewById(R.id.deals_addterms_addtext);

		View row0 = rootView.findViewById(R.id.deals_addterms_rows_index0);
		View row1 = rootView.findViewById(R.id.deals_addterms_rows_index1);
		View row2 = rootView.findViewById(R.id.deals_addterms_rows_index2);
		View row3 = rootView.findViewById(R.id.deals_addterms_rows_index3);
		View row4 = rootView.findViewById(R.id.deals_addterms_rows_index4);
		View row5 = rootView.findViewById(R.id.deals_addterms_rows_index5);
		View row6 = rootView.findViewById(R.id.deals_addterms_rows_index6);
		View row7 = rootView.findViewById(R.id.deals_addterms_rows_index7);
		View row8 = rootView.findViewById(R.id.deals_addterms_rows_index8);
		View row9 = rootView.findViewById(R.id.deals_addterms_rows_index9);
		TextView label0 = (TextView) rootView.findViewById(R.id.deals_addterms_index0);
		TextView label1 = (TextView) rootView.findViewById(R.id.deals_addterms_index1);
		TextView label2 = (TextView) rootView.findViewById(R.id.deals_addterms_index2);
		TextView label3 = (TextView) rootView.findViewById(R.id.deals_addterms_index3);
		TextView label4 = (TextView) rootView.findViewById(R.id.deals_addterms_index4);
		TextView label5 = (TextView) rootView.findViewById(R.id.deals_addterms_index5);
		TextView label6 = (TextView) rootView.findViewById(R.id.deals_addterms_index6);
		TextView label7 = (TextView) rootView.findViewById(R.id.deals_addterms_index7);
		TextView label8 = (TextView) rootView.findViewById(R.id.deals_addterms_index8);
		TextView label9 = (TextView) rootView.findViewById(R.id.deals_addterms_index9);
		EditText editor0 = (EditText) rootView.findViewById(R.id.deals_addterms_edittext0);
		EditText editor1 = (EditText) rootView.findViewById(R.id.deals_addterms_edittext1);
		EditText editor2 = (EditText) rootView.findViewById(R.id.deals_addterms_edittext2);
		EditText editor3 = (EditText) rootView.findViewById(R.id.deals_addterms_edittext3);
		EditText editor4 = (EditText) rootView.findViewById(R.id.deals_addterms_edittext4);
		EditText editor5 = (EditText) rootView.findViewById(R.id.deals_addterms_edittext5);
		EditText editor6 = (EditText) rootView.findViewById(R.id.deals_addterms_edittext6);
		EditText editor7 = (EditText) rootView.findViewById(R.id.deals_addterms_edittext7);
		EditText editor8 = (EditText) rootView.findViewById(R.id.deals_addterms_edittext8);
		EditText editor9 = (EditText) rootView.findViewById(R.id.deals_addterms_edittext9);
		Button button0 = (Button) rootView.findViewById(R.id.deals_addterms_delss0);
		Button button1 = (Button) rootView.findViewById(R.id.deals_addterms_delss1);
		Button button2 = (Button) rootView.findViewById(R.id.deals_addterms_delss2);
		Button button3 = (Button) rootView.findViewById(R.id.deals_addterms_delss3);
		Button button4 = (Button) rootView.findViewById(R.id.deals_addterms_delss4);
		Button button5 = (Button) rootView.findViewById(R.id.deals_addterms_delss5);
		Button button6 = (Button) rootView.findViewById(R.id.deals_addterms_delss6);
		Button button7 = (Button) rootView.findViewById(R.id.deals_addterms_delss7);
		Button button8 = (Button) rootView.findViewById(R.id.deals_addterms_delss8);
		Button button9 = (Button) rootView.findViewById(R.id.deals_addterms_delss9);

		// Position i in each of the four lists holds the row, label, editor and delete button of
		// term i; removeTerm, addTerm and the save and submit loops rely on that alignment.
		rowViews.clear();
		rowViews.add(row0);
		rowViews.add(row1);
		rowViews.add(row2);
		rowViews.add(row3);
		rowViews.add(row4);
		rowViews.add(row5);
		rowViews.add(row6);
		rowViews.add(row7);
		rowViews.add(row8);
		rowViews.add(row9);
		indexLabels.clear();
		indexLabels.add(label0);
		indexLabels.add(label1);
		indexLabels.add(label2);
		indexLabels.add(label3);
		indexLabels.add(label4);
		indexLabels.add(label5);
		indexLabels.add(label6);
		indexLabels.add(label7);
		indexLabels.add(label8);
		indexLabels.add(label9);
		termEditors.clear();
		termEditors.add(editor0);
		termEditors.add(editor1);
		termEditors.add(editor2);
		termEditors.add(editor3);
		termEditors.add(editor4);
		termEditors.add(editor5);
		termEditors.add(editor6);
		termEditors.add(editor7);
		termEditors.add(editor8);
		termEditors.add(editor9);
		deleteButtons.clear();
		deleteButtons.add(button0);
		deleteButtons.add(button1);
		deleteButtons.add(button2);
		deleteButtons.add(button3);
		deleteButtons.add(button4);
		deleteButtons.add(button5);
		deleteButtons.add(button6);
		deleteButtons.add(button7);
		deleteButtons.add(button8);
		deleteButtons.add(button9);

		int text_size_Small = Util_ui.getInstance().getTextSizeWithPix(42, screen_w);
		int text_size_large = Util_ui.getInstance().getTextSizeWithPix(54, screen_w);
		descriptionView.setTextSize(TypedValue.COMPLEX_UNIT_PX, text_size_Small);
		titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, text_size_large);
		addtext.setTextSize(TypedValue.COMPLEX_UNIT_PX, text_size_Small);
		// With a 640-pixel-wide screen each editor is at least 70 * 640 / 320 = 140 pixels tall.
		int editorMinHeight = 70 * screen_w / 320;

		for (int i = 0; i < rowViews.size(); i++) {
			rowViews.get(i).setPadding(-1, 10 * screen_w / 320, -1, 10 * screen_w / 320);
			Util_ui.getInstance().adapterView(indexLabels.get(i), screen_w, 10, 10);
			Util_ui.getInstance().adapterView(termEditors.get(i), screen_w, 240, -1);
			Util_ui.getInstance().adapterView(deleteButtons.get(i), screen_w, 30, 36);

			termEditors.get(i).setMinHeight(editorMinHeight);
			termEditors.get(i).setTextSize(TypedValue.COMPLEX_UNIT_PX, text_size_Small);
			commonUtil.setBackgroundBitmap(indexLabels.get(i), R.drawable.deals_index_border);
			termEditors.get(i).setBackgroundResource(R.drawable.deals_index_content);
			deleteButtons.get(i).setBackgroundResource(R.drawable.deals_ss);
			deleteButtons.get(i).setOnClickListener(this);
			termEditors.get(i).setOnTouchListener(editorTouchListener);
			// Each editor carries its row index as an Integer tag, because one touch listener
			// instance is shared by all ten editors.
			termEditors.get(i).setTag(i);
			Util_ui.getInstance().setTextMaxLength(termEditors.get(i), 300);
		}

	}

	
	/**
	 * Deletes a term by compacting texts rather than hiding the clicked row. It assumes the
	 * visible rows run without gaps from row 0. Example: rows 0 to 2 hold "a", "b" and "c", and
	 * index is 1. Row 2 is cleared and hidden, currentIndex becomes 1, and the buffer becomes
	 * ["a", "c"], which is written back into rows 0 and 1.
	 */
	private void removeTerm(int index) {
		commonUtil.hideOrShowKeyBoard(getActivity(), false, rootView);
		cursorView.setVisibility(View.GONE);
		int selectIndex = 0;
		// After this loop selectIndex is the last visible row, and termsList holds the trimmed
		// text of every visible row in order.
		for (int i = 0; i < maxTerms; i++) {
			if (rowViews.get(i).getVisibility() == View.VISIBLE) {
				selectIndex = i;
				termsList.add(termEditors.get(i).getText().toString().trim());
				LogUtils.d(logTag, "itemeditlist.get(i).getText()" + termEditors.get(i).getText().toString().trim());
			}
		}
		// hide the last visible row, then shift the remaining texts up
		termEditors.get(selectIndex).setText("");
		rowViews.get(selectIndex).setVisibility(View.GONE);
		currentIndex = selectIndex - 1;

		termsList.remove(index);
		// When only row 0 was left there is no earlier editor to take focus.
		if (selectIndex != 0) {
			termEditors.get(selectIndex - 1).requestFocus();
		}
		LogUtils.d(logTag, "itemdatalist.size()===" + termsList.size());

		for (int i = 0; i < termsList.size(); i++) {
			termEditors.get(i).setText(termsList.get(i));
		}
		// A size of maxTerms - 1 means all ten rows were visible before the delete, which is when
		// the add button had been hidden.
		if (termsList.size() == maxTerms - 1) {
			addButton.setVisibility(View.VISIBLE);
		}

		termsList.clear();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.deals_addterms_add_button:
			addTerm();
			break;
		case R.id.deals_addterms_delss0:
			removeTerm(0);
			break;
		case R.id.deals_addterms_delss1:
			removeTerm(1);
			break;
		case R.id.deals_addterms_delss2:
			removeTerm(2);
			break;
		case R.id.deals_addterms_delss3:
			removeTerm(3);
			break;
		case R.id.deals_addterms_delss4:
			removeTerm(4);
			break;
		case R.id.deals_addterms_delss5:
			removeTerm(5);
			break;
		case R.id.deals_addterms_delss6:
			removeTerm(6);
			break;
		case R.id.deals_addterms_delss7:
			removeTerm(7);
			break;
		case R.id.deals_addterms_delss8:
			removeTerm(8);
			break;
		case R.id.deals_addterms_delss9:
			removeTerm(9);
			break;
		default:
			break;
		}
	}

	/**
	 * Sends the postdeals local broadcast and then finishes the host activity. finish only
	 * schedules teardown, so setting posted first keeps the later onDestroyView from storing again
	 * the list cleared here.
	 */
	final void postDealsAndFinish(boolean isBack) {
		Intent broadIntent = new Intent("com.dalsario.binge.intent.postdeals");
		broadIntent.putExtra("postdeals", true);
		LocalBroadcastManager.getInstance(BellaTixApplication.getInstance().getContext()).sendBroadcast(broadIntent);
		posted = true;
		getActivity().finish();
		StoreSharedPreferUtil.clearTermsListPrefer();
		// Only in the resale-from-history flow is this fragment also wrapped in a RootHandlerObj
		// and sent to the root activity's static handler.
		if (isReSaleHistory) {
			RootHandlerObj obj = new RootHandlerObj(true, this);
			obj.setPopcontentMark(RootHandlerObj.popSingleMark, 1);
			Message message = Message.obtain(RootContainerActivity.rootPauseHandler, 25);
			message.obj = obj;
			RootContainerActivity.rootPauseHandler.sendMessage(message);
		}
	}

	/**
	 * Shows the picture and description, then reopens one row per stored term, leaving
	 * currentIndex at the last restored row, or at -1 when nothing was stored.
	 */
	private void loadSavedState() {
		if (picPath != null) {
			if (!isUriImv) {
				LoadPicUtil.loadByUrl(this, "file://" + picPath).into(photoView);
			} else {
				LoadPicUtil.loadByUrl(this, picPath).into(photoView);
			}
		}
		if (description != null) {
			descriptionView.setText(description);
		} else {
			descriptionView.setText("--!description404");
		}
		// restore terms kept from a previous visit
		ArrayList<String> itemlist = StoreSharedPreferUtil.getTermsListPrefer();
		for (int i = 0; i < itemlist.size(); i++) {
			String temp = itemlist.get(i);
			rowViews.get(i).setVisibility(View.VISIBLE);
			termEditors.get(i).setText(temp);
			currentIndex = i;
		}
		// With ten restored terms every row is filled, so the add button is hidden just as addTerm
		// would hide it.
		if (currentIndex == maxTerms - 1) {
			addButton.setVisibility(View.GONE);
		}
		if (currentIndex != -1) {
			if (handler == null) {
				handler = new Handler();
			}
			// Posted so it runs on a later main-looper message, after onCreateView has returned.
			handler.post(new DealsAddTermsSelectRunnable(this));
		}
	}

	/**
	 * Reveals the first hidden row, but only if the row before it still has text once emoji and
	 * surrounding whitespace are removed. Otherwise that editor is cleared and a hint toast is
	 * shown. When every row is already visible, the loop only sets currentIndex to maxTerms - 1.
	 */
	private void addTerm() {
		int oldNum = currentIndex;
		cursorView.setVisibility(View.VISIBLE);
		for (int i = 0; i < maxTerms; i++) {
			if (rowViews.get(i).getVisibility() == View.VISIBLE) {
				if (i == maxTerms - 1) {
					currentIndex = i;
				}
				continue;
			}
			// a new row is only shown when the previous one is not empty
			if (i != 0) {
				String terms = termEditors.get(i - 1).getText().toString();
				String editText = DealUtils.getInstance().removeEmojiStr(terms);
				String editFinal = DealUtils.getInstance().cleanTrimString(editText);
				if (editFinal.length() == 0) {
					// Clears text made only of whitespace or emoji, so that row starts empty
					// again.
					termEditors.get(i - 1).setText(null);
					commonUtil.showToast(R.string.deals_addterms_null_hint);
					break;

				}
			}
			rowViews.get(i).setVisibility(View.VISIBLE);
			currentIndex = i;
			break;
		}
		LogUtils.d(logTag, "isNext===" + oldNum);
		LogUtils.d(logTag, "newedit===" + currentIndex);
		if (oldNum != currentIndex) {
			if (currentIndex == maxTerms - 1) {
				addButton.setVisibility(View.GONE);
			}
			// Example with screen_w 640 and currentIndex 2: the cursor height is (580 + 180) * 640
			// / 320 = 1520 and the scroll target is (205 + 180) * 640 / 320 = 770, all in integer
			// arithmetic.
			int margining = (int) ((editorHeight + currentIndex * 90) * screen_w / 320);
			Util_ui.getInstance().modifyViewWidthHeight(cursorView, -1, margining);
			int ScrollPoint = (205 + 90 * currentIndex) * screen_w / 320;
			if (handler == null) {
				handler = new Handler();
			}
			handler.post(new DealsAddTermsScrollRunnable(this, ScrollPoint));
		}
	}

	private View.OnTouchListener editorTouchListener = new DealsAddTermsFocusTouchListener(this);

	/**
	 * Checks only row 0 for emptiness. It then collects every row whose text is non-empty after
	 * emoji removal and trimming, and sends the emoji-stripped but untrimmed text as a JSON array
	 * such as ["Dine in only","One per table"]. The reply comes back through didFinishLoading or
	 * didFailWithError.
	 */
	final void submitDeal() {
		commonUtil.hideOrShowKeyBoard(getContext(), false, rootView);
		String terms = termEditors.get(0).getText().toString().trim();
		if (terms.length() == 0) {
			commonUtil.showToast(getString(R.string.deals_addterms_terms_empty));
			// Gives the submit button back, making it clickable and focusable with its icon
			// restored, so the user can try again; every early exit and didFailWithError repeat
			// these steps.
			getRightButton().setClickable(true);
			getRightButton().setFocusable(true);
			commonUtil.setBackgroundBitmap(getRightButton(), R.drawable.updata_icon);
			return;
		}

		addprogressbar(rootView, R.id.deals_addterms_dialog_progressbarframe);
		HashMap<String, String> keyvalue = new HashMap<String, String>();
		ArrayList<fileDataObject> multifile = new ArrayList<fileDataObject>();
		ArrayList<String> termsArray = new ArrayList<String>();
		for (int i = 0; i < maxTerms; i++) {
			String term = termEditors.get(i).getText().toString();
			String editFinal = DealUtils.getInstance().removeEmojiStr(term);
			String editText = DealUtils.getInstance().cleanTrimString(editFinal);
			if (editText.length() > 0) {
				termsArray.add(editFinal);
			}
		}
		LogUtils.d(logTag, "____TermsArray=======" + termsArray.size());
		Gson gson = new Gson();
		String postTerms = gson.toJson(termsArray);
		String title = description;
		float orignPrice = oriPrice;
		float discoutPrice = dealPrice;
		String photopath = picPath;
		LogUtils.d(logTag, "____selFilePaths=======" + photopath);
		// A local picture is uploaded as the multipart file myPicture1 with picCount 1; a URI or
		// URL picture is sent by reference in imgURL with picCount 0.
		if (photopath != null) {
			if (!isUriImv) {
				multifile.add(new fileDataObject("myPicture1", "image/jpeg", photopath));
				keyvalue.put("picCount", "1");
			} else {
				keyvalue.put("imgURL", photopath);
				keyvalue.put("picCount", "0");
			}
		} else {
			// Without a picture nothing is sent: the progress bar shown above is hidden and the
			// button is re-enabled.
			LogUtils.d(logTag, "____getpicload null");
			setProgressbarVisibility(false);
			getRightButton().setClickable(true);
			getRightButton().setFocusable(true);
			commonUtil.setBackgroundBitmap(getRightButton(), R.drawable.updata_icon);
			return;

		}
		keyvalue.put("title", title);

		keyvalue.put("rid", ""+RestoSessionUtil.getSession().getMainLoginInfo().iRid);
		keyvalue.put("terms", postTerms);
		// Floats become strings through concatenation, so 10f is sent as "10.0" and 12.5f as
		// "12.5".
		keyvalue.put("price", orignPrice + "");
		keyvalue.put("dealprice", discoutPrice + "");
		keyvalue.put("added_endTime", endSaleTime);
		keyvalue.put("use_startTime", startUseTime);
		keyvalue.put("use_endTime", endUseTime);

		// Passing this as the callback routes the reply, tagged resto_postdeal, to
		// didFinishLoading or didFailWithError.
		iWebUtil.restopostToServer("resto_postdeal", keyvalue, multifile, true, this);

	}

	private void setupToolbar() {
		RelativeLayout toolbar = (RelativeLayout) rootView.findViewById(R.id.deals_addterms_toolbar);
		setToolbar(toolbar);
		setNavBackground(R.drawable.dialog_title_band);
		setMiddleText(getString(R.string.deals_edit_preview));

		setMidImageView(R.drawable.dialog_title_titileicon);
		getLeftButton().setBackgroundResource(R.drawable.back_btn_ok);
		getLeftButton().setText(getString(R.string.toolbar_back));
		getLeftButton().setOnClickListener(new DealsAddTermsBackClickListener(this));
		getRightButton().setText(getString(R.string.toolbar_ok));
		commonUtil.setBackgroundBitmap(getRightButton(), R.drawable.updata_icon);
		getRightButton().setOnClickListener(new DealsAddTermsSubmitClickListener(this));
	}

	/**
	 * Builds the bundle read in onCreate, and the key strings must match the ones used there. The
	 * three dates pass through toGTMTimeByFormat with the yyyy-MM-dd pattern, so onCreate receives
	 * the converted strings.
	 */
	public static Bundle initArgument(boolean isResale, boolean isUriImv, String setpic, String description,
			float oriPrice, float dealPrice, String endSaleTime, String startUseTime, String endUseTime) {
		Bundle bundle = new Bundle();
		bundle.putBoolean("isReSaleHistory", isResale);
		bundle.putBoolean("isUriImv", isUriImv);
		bundle.putString("setpic", setpic);
		bundle.putString("description", description);
		bundle.putFloat("oriPrice", oriPrice);
		bundle.putFloat("dealPrice", dealPrice);
		bundle.putString("endSaleTime", DealUtils.getInstance().toGTMTimeByFormat(endSaleTime, "yyyy-MM-dd", null));
		bundle.putString("startUseTime", DealUtils.getInstance().toGTMTimeByFormat(startUseTime, "yyyy-MM-dd", null));
		bundle.putString("endUseTime", DealUtils.getInstance().toGTMTimeByFormat(endUseTime, "yyyy-MM-dd", null));
		return bundle;
	}

	@Override
	public void didFinishLoading(String tag, String aJSONString) {
		LogUtils.d(logTag, aJSONString + "+++++++++++++aJSONString ");
		setProgressbarVisibility(false);

		if (tag.equalsIgnoreCase("resto_postdeal")) {
			postDealsAndFinish(true);
		}

	}

	@Override
	public void didFailWithError(String tag, int errorcode, int temp, String errorString) {
		setProgressbarVisibility(false);
		getRightButton().setClickable(true);
		getRightButton().setFocusable(true);
		commonUtil.setBackgroundBitmap(getRightButton(), R.drawable.updata_icon);
		if (errorcode == -900001) {
			DealsAddTermsDialogListener alerListener = new DealsAddTermsDialogListener(this);

			Util_ui.getInstance().showAlertDialogByStyle(getActivity(), null, getString(R.string.deals_post_login_out),
					getString(R.string.cancel), null, false, false, alerListener);
		} else {
			ErrorUtil.showErrorDialog(errorcode, errorString);
		}

	}

	@Override
	public void didProgress(int bytesIn, int bytesOut) {

	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		LogUtils.i(logTag, "onDestroyView");
		// Must be the same instance added in onCreateView, or the listener stays attached to the
		// view tree.
		rootView.getViewTreeObserver().removeGlobalOnLayoutListener(layoutListener);
		if (iWebUtil != null) {
			iWebUtil.cancel();
		}
		// keep the unsent terms so they are restored next time
		if (!posted) {
			// Uses the same filter as submitDeal and keeps row order, so loadSavedState refills
			// rows from 0 without gaps.
			ArrayList<String> itemlist = new ArrayList<String>();
			for (int j = 0; j < maxTerms; j++) {
				String term = termEditors.get(j).getText().toString();
				String terms = DealUtils.getInstance().removeEmojiStr(term);
				String editText = DealUtils.getInstance().cleanTrimString(terms);

				if (editText.length() > 0) {
					itemlist.add(terms);
				}

			}
			StoreSharedPreferUtil.storeTermsListPrefer(itemlist);
		}

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		LogUtils.i(logTag, "onDestroy");
		if (iWebUtil != null) {
			iWebUtil.cancel();
		}
		commonUtil.hideOrShowKeyBoard(getActivity(), false, rootView);

		// rootView and the row lists still point at the last inflated view, whose bitmaps are
		// released here.
		commonUtil.recycleViewBitmap(rootView.findViewById(R.id.deals_addterms_dealpic_frame));
		commonUtil.recycleViewBitmap(rootView.findViewById(R.id.deals_addterms_addsmallimage));
		commonUtil.recycleViewBitmap(descriptionView);
		commonUtil.recycleViewBitmap(addButton);
		for (int i = 0; i < rowViews.size(); i++) {
			commonUtil.recycleViewBitmap(indexLabels.get(i));
			commonUtil.recycleViewBitmap(termEditors.get(i));
			commonUtil.recycleViewBitmap(deleteButtons.get(i));
		}
		commonUtil.recycleViewBitmap(rootView);
		commonUtil.cleanup(rootView);
	}

}
