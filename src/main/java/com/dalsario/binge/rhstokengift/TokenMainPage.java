/*
 * Shows the user's gift tokens in three switchable panels: a personal code with follow buttons, a
 * list of received tokens with their total, and a form for entering a promo code. onCreateView
 * inflates the layout, builds the tab bar and, on the first showing, posts "getgifttokenlist".
 * didFinishLoading parses the reply into individualCode, contentText and tokenList, sums the token
 * counts and calls refreshTab. refreshTab shows the panel for currentTab and builds that panel's
 * views the first time it appears in each view lifetime. Submitting a promo code posts
 * "insertpromotionalcode", and a successful reply reloads the list without a progress bar. Because
 * loaded and the data fields outlive the view, a recreated view is filled from memory instead of
 * fetching again.
 */
package com.dalsario.binge.rhstokengift;
import com.dalsario.binge.api_util.ResultData$userEnterTokenGiftcode;
import com.dalsario.binge.api_util.ResultData$getTokenGiftListResult;
import com.dalsario.binge.api_util.ContentData$TokenEntity;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dalsario.binge.Container.BaseFragment;
import com.dalsario.binge.Container.toolbarConfigInterface;
import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.R;
import com.dalsario.binge.api_util.ContentData;
import com.dalsario.binge.api_util.ErrorUtil;
import com.dalsario.binge.api_util.ResultData;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.api_util.webUtil;
import com.dalsario.binge.sharetoken.StoreSharedPreferUtil;
import com.dalsario.binge.thirdpartylibrary.AutoResizeTextView;
import com.dalsario.binge.util.AllCapTransformationMethod;
import com.dalsario.binge.util.Util_ui;
import com.dalsario.binge.widget.ReloadView;
import com.dalsario.commonlibrary.basicsUtil.LogUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

public class TokenMainPage extends BaseFragment implements webUtil.webUtilCallback {
	private String logTag = TokenMainPage.class.getSimpleName();

	private View rootView;
	private AutoResizeTextView tabFirst;
	private AutoResizeTextView tokenCountText;
	private AutoResizeTextView tabThird;

	/**
	 * These are compile-time constants, which is what lets refreshTab use them as switch case
	 * labels.
	 */
	private final int tabIndividual = 0, tabList = 1, tabPromo = 2;
	private View individualPanel;
	private View listPanel;
	private View promoPanel;

	private Button submitButton;
	private EditText codeInput;
	private ListView listView;
	private ImageView emptyImage;
	private TextView individualCodeText;
	private TextView contentTextView;

	/**
	 * Sum of iTokenCount over tokenList, recomputed on each list load; 0 until the first load
	 * finishes.
	 */
	private int totalTokens;
	private TokenListAdapter listAdapter;
	String individualCode;
	/**
	 * Read by refreshTab and updateTabBackgrounds to pick the visible panel and highlighted tab;
	 * starts on the individual panel.
	 */
	int currentTab = tabIndividual;
	/**
	 * Set by getInstance, or in onCreate from the parent fragment when it is still null.
	 */
	toolbarConfigInterface toolbarConfig;
	/**
	 * Created once in onCreate and refilled in place on each load; this same instance is what the
	 * list adapter receives.
	 */
	private ArrayList<ContentData$TokenEntity> tokenList;
	private String contentText;
	Bundle extras;
	private ReloadView reloadView;
	/**
	 * Set only after a successful list load; it decides whether onCreateView fetches again and how
	 * didFailWithError reports errors.
	 */
	boolean loaded;
	/**
	 * Each flag records that a panel's views were set up in the current view; onDestroyView uses
	 * them to recycle only built panels and then resets them.
	 */
	private boolean individualBuilt, listBuilt, promoBuilt;
	CodeDetailDialog codeDetailDialog;

	/**
	 * One listener instance is shared by the three tabs, the five follow buttons and the promo
	 * hint.
	 */
	private View.OnClickListener clickListener = new TokenMainPageClickListener(this);

	//----------------------------------- Logic -----------------------------------

	final void submitPromoCode() {
		// The keyboard is hidden before validation so it closes whether or not the code is sent.
		commonUtil.hideOrShowKeyBoard(getActivity(), false, codeInput);
		String code = codeInput.getText().toString();
		// An empty field only shows a hint toast; no request is made and the button stays enabled.
		if (code == null || code.length() == 0) {
			commonUtil.showToast(getString(R.string.token_activity_enter_code));
		} else {
			setProgressbarVisibility(true);

			// The button stays disabled until didFinishLoading or didFailWithError enables it
			// again, so a second tap cannot send a duplicate request.
			submitButton.setClickable(false);
			submitButton.setFocusable(false);

			HashMap<String, String> params = new HashMap<>();
			params.put("proCode", code);
			// The reply comes back to didFinishLoading under the key "insertpromotionalcode".
			iWebUtil.postToServer("insertpromotionalcode", params, null, true, this);
		}
	}

	// ---------------------------------- Tab Management -----------------------------------

	final void loadTokens(boolean showProgressBar) {
		// The progress bar is optional: the reload after a successful promo code passes false so
		// the user only sees the toast.
		if (showProgressBar) addprogressbar(rootView, R.id.progress_bar_id);
		HashMap<String, String> params = new HashMap<>();
		iWebUtil.postToServer("getgifttokenlist", params, null, true, this);
	}

	final void refreshTab() {
		// Switching tabs hides the keyboard, which may still be open from the promo code field.
		commonUtil.hideOrShowKeyBoard(getActivity(), false, rootView);
		switch (currentTab) {
			case tabIndividual:
				individualPanel.setVisibility(View.VISIBLE);
				listPanel.setVisibility(View.GONE);
				promoPanel.setVisibility(View.GONE);
				// The panel is built once, but the code and content text are set on every call so
				// a reload shows the new values.
				if (!individualBuilt) setupIndividualPanel();
				individualCodeText.setText(individualCode);
				contentTextView.setText(contentText);
				break;
			case tabList:
				individualPanel.setVisibility(View.GONE);
				listPanel.setVisibility(View.VISIBLE);
				promoPanel.setVisibility(View.GONE);
				if (!listBuilt) {
					// The current total is stored only the first time the list panel is built in
					// this view, not on every later refresh.
					StoreSharedPreferUtil.storeGiftAllTokenNum(totalTokens, 0);
					setupListView();
				}
				// With no tokens, the adapter is removed and the empty image shown; the next
				// non-empty refresh then takes the setAdapter branch again.
				if (tokenList.size() <= 0) {
					listView.setAdapter(null);
					emptyImage.setVisibility(View.VISIBLE);
				} else {
					emptyImage.setVisibility(View.GONE);
					// The adapter is created once per fragment; later loads pass the refreshed
					// tokenList through appendToList.
					if (listAdapter == null) listAdapter = new TokenListAdapter(this, tokenList);
					else listAdapter.appendToList(tokenList, true);

					// The adapter is attached when the list has none, either on first display or
					// after the empty case removed it; otherwise it is only told that its data
					// changed.
					if (listView.getAdapter() == null) {
						listView.setAdapter(listAdapter);
					} else {
						listAdapter.notifyDataSetChanged();
					}
				}
				break;
			case tabPromo:
				individualPanel.setVisibility(View.GONE);
				listPanel.setVisibility(View.GONE);
				promoPanel.setVisibility(View.VISIBLE);
				if (!promoBuilt) setupPromoPanel();
				break;
		}
	}

	private void setupListView() {
		listBuilt = true;
		listView = (ListView) rootView.findViewById(R.id.token_list);
		// Sizes are design values on a 320-wide base, scaled to screen_w; for example, the divider
		// height with screen_w 1080 is 2*1080/320 = 6 px after integer division.
		Util_ui.getInstance().adapterView(listView, screen_w, 300, -1);
		ColorDrawable divider = new ColorDrawable(Color.parseColor("#D3C6C0"));
		listView.setDivider(divider);
		listView.setDividerHeight(2 * screen_w / 320);
		// Tapping a row is handled by OpenTokenShopItemListener.
		listView.setOnItemClickListener(new OpenTokenShopItemListener(this));

		emptyImage = (ImageView) rootView.findViewById(R.id.empty_image);
		Util_ui.getInstance().adapterView(emptyImage, screen_w, 272, 154);
		emptyImage.setBackgroundResource(R.drawable.empty_gift_code);
		Util_ui.getInstance().modifyViewMargin(emptyImage, -1, 5 * screen_w / 320, -1, -1);
	}

	private void setupIndividualPanel() {
		individualBuilt = true;
		// The locale flag chooses between paired drawable variants for the code border and the
		// follow buttons.
		boolean isCn = Util_ui.getInstance().localeIsCN();
		View codeBorder = rootView.findViewById(R.id.individual_code_border);
		Util_ui.getInstance().adapterView(codeBorder, screen_w, 246, 176);
		Util_ui.getInstance().modifyViewMargin(codeBorder, -1, 10 * screen_w / 320, -1, -1);
		if (isCn) commonUtil.setBackgroundBitmap(codeBorder, R.drawable.token_individual_code_border_cn);
		else commonUtil.setBackgroundBitmap(codeBorder, R.drawable.token_individual_code_border);

		individualCodeText = (TextView) rootView.findViewById(R.id.individual_code_text);
		Util_ui.getInstance().adapterView(individualCodeText, screen_w, 160, 45);
		Util_ui.getInstance().modifyViewMargin(individualCodeText, 45 * screen_w / 320, 61 * screen_w / 320, -1, -1);
		// The font size is derived from a design size of 60 scaled to screen_w, then applied in
		// raw pixels so it matches the pixel-scaled view bounds.
		int fontSize = Util_ui.getInstance().getTextSizeWithPix(60, screen_w);
		individualCodeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);

		contentTextView = (TextView) rootView.findViewById(R.id.token_main_code_content);
		Util_ui.getInstance().modifyViewMargin(contentTextView, -1, 10 * screen_w / 320, -1, 15 * screen_w / 320);
		Util_ui.getInstance().adapterView(contentTextView, screen_w, 290, -1);
		contentTextView.setShadowLayer(1f, 1f, 1f, Color.parseColor("#FFDCC0"));
		contentTextView.setBackgroundResource(R.drawable.token_main_code_content);

		View bigTokenView = rootView.findViewById(R.id.big_token_image);
		Util_ui.getInstance().adapterView(bigTokenView, screen_w, 275, 30);
		commonUtil.setBackgroundBitmap(bigTokenView, R.drawable.big_token_for_main_code);

		TextView promoCodeText = (TextView) rootView.findViewById(R.id.individual_code_text_1);
		Util_ui.getInstance().adapterView(promoCodeText, screen_w, 70, 22);
		promoCodeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, Util_ui.getInstance().getTextSizeWithPix(32, screen_w));

		Button instagramButton = (Button) rootView.findViewById(R.id.instagram_follow_btn);
		Button rhsButton = (Button) rootView.findViewById(R.id.rhs_follow_btn);
		Button fbButton = (Button) rootView.findViewById(R.id.fb_follow_btn);
		Button weChatButton = (Button) rootView.findViewById(R.id.wechat_follow_btn);
		Button weiboButton = (Button) rootView.findViewById(R.id.weibo_follow_btn);

		Util_ui.getInstance().adapterView(instagramButton, screen_w, 60, 60);
		Util_ui.getInstance().adapterView(rhsButton, screen_w, 60, 60);
		Util_ui.getInstance().adapterView(fbButton, screen_w, 60, 60);
		Util_ui.getInstance().adapterView(weChatButton, screen_w, 60, 60);
		Util_ui.getInstance().adapterView(weiboButton, screen_w, 60, 60);

		commonUtil.setBackgroundBitmap(fbButton, R.drawable.fb_follow_btn);
		if (isCn) {
			commonUtil.setBackgroundBitmap(instagramButton, R.drawable.instagram_follow_btn_cn);
			commonUtil.setBackgroundBitmap(rhsButton, R.drawable.binge_follow_btn_cn);
			commonUtil.setBackgroundBitmap(weChatButton, R.drawable.wechat_follow_btn);
			commonUtil.setBackgroundBitmap(weiboButton, R.drawable.weibo_follow_btn);
		} else {
			commonUtil.setBackgroundBitmap(instagramButton, R.drawable.instagram_follow_btn);
			commonUtil.setBackgroundBitmap(rhsButton, R.drawable.binge_follow_btn);
			commonUtil.setBackgroundBitmap(weChatButton, R.drawable.wechat_follow_btn_cn);
			commonUtil.setBackgroundBitmap(weiboButton, R.drawable.weibo_follow_btn_cn);
		}
		// Horizontal margins for the middle buttons, e.g. with screen_w 1080: space = 48600/320 =
		// 151 px and rhsSpace = 10800/320 = 33 px.
		int space = screen_w * 45 / 320;
		int rhsSpace = screen_w * 10 / 320;
		Util_ui.getInstance().modifyViewMargin(rhsButton, space, rhsSpace, space, -1);
		Util_ui.getInstance().modifyViewMargin(weiboButton, space, rhsSpace, space, -1);
		// All five buttons share clickListener, so it must tell them apart by the view it
		// receives.
		instagramButton.setOnClickListener(clickListener);
		rhsButton.setOnClickListener(clickListener);
		fbButton.setOnClickListener(clickListener);
		weChatButton.setOnClickListener(clickListener);
		weiboButton.setOnClickListener(clickListener);

		int fontSiz2 = Util_ui.getInstance().getTextSizeWithPix(45, screen_w);
		instagramButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSiz2);
		rhsButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSiz2);
		fbButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSiz2);
		weChatButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSiz2);
		weiboButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSiz2);
		// The content text uses the same font size as the buttons; it is set here because
		// contentTextView is first looked up in this method.
		contentTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSiz2);
	}

	private void setupPromoPanel() {
		promoBuilt = true;
		TextView promoTitle = (TextView) rootView.findViewById(R.id.token_main_promo_title);
		Util_ui.getInstance().modifyViewMargin(promoTitle, -1, 65 * screen_w / 320, -1, 15 * screen_w / 320);
		Util_ui.getInstance().adapterView(promoTitle, screen_w, 290, -1);

		// codeInput and submitButton are assigned only here, so code that touches them runs only
		// once the promo panel exists; didFailWithError checks promoBuilt for that reason.
		codeInput = (EditText) rootView.findViewById(R.id.code_input);
		Util_ui.getInstance().adapterView(codeInput, screen_w, 260, 40);
		codeInput.setTypeface(null, Typeface.BOLD);
		// The transformation changes only what is displayed; submitPromoCode reads the text
		// exactly as the user typed it.
		codeInput.setTransformationMethod(new AllCapTransformationMethod());
		// The keyboard's action key is routed through SearchEditorActionListener, giving a second
		// way to submit besides the button.
		codeInput.setOnEditorActionListener(new SearchEditorActionListener(this));

		submitButton = (Button) rootView.findViewById(R.id.submit_btn);
		commonUtil.setBackgroundBitmap(submitButton, R.drawable.submit_code_btn);
		Util_ui.getInstance().adapterView(submitButton, screen_w, 68, 68);
		Util_ui.getInstance().modifyViewMargin(submitButton, -1, 20 * screen_w / 320, -1, -1);
		// Submission from the button is driven by a touch listener rather than a click listener.
		submitButton.setOnTouchListener(new ButtonTouchListener(this));

		TextView promoHint = (TextView) rootView.findViewById(R.id.token_main_promo_hint);
		Util_ui.getInstance().modifyViewMargin(promoHint, -1, 35 * screen_w / 320, -1, 10 * screen_w / 320);
		promoHint.setOnClickListener(clickListener);
		// Underline the hint text.
		promoHint.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); // 下划线
		// Smooth the edges of the hint text.
		promoHint.getPaint().setAntiAlias(true);// 抗锯齿

		int fontSize = Util_ui.getInstance().getTextSizeWithPix(50, screen_w);
		promoTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
		codeInput.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
		promoHint.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);

		int fontSize2 = Util_ui.getInstance().getTextSizeWithPix(45, screen_w);
		submitButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize2);
	}

	// -----------------------------------  View Setup  ---------------------------------------
	private void setupTabBar() {
		toolbarConfig.setToolbarStyle(8);
		View tabsLayout = rootView.findViewById(R.id.tabs_layout);
		commonUtil.setBackgroundBitmap(tabsLayout, R.drawable.tabsbar_background);
		Util_ui.getInstance().adapterView(tabsLayout, screen_w, -1, 50);

		Button backBtn = (Button) rootView.findViewById(R.id.tabs_back_btn);
		Util_ui.getInstance().adapterView(backBtn, screen_w, 50, 30);
		backBtn.setBackgroundResource(R.drawable.gradient_label_btn);
		backBtn.setText(getString(R.string.back));
		// The back button in the tab bar is handled by MainBackClickListener.
		backBtn.setOnClickListener(new MainBackClickListener(this));

		View divider = rootView.findViewById(R.id.vertical_divider);
		divider.setBackgroundResource(R.drawable.vertical_divider_color);
		Util_ui.getInstance().modifyViewMargin(divider, 5 * screen_w / 320, -1, -1, -1);

		tabFirst = (AutoResizeTextView) rootView.findViewById(R.id.tab_first);
		tokenCountText = (AutoResizeTextView) rootView.findViewById(R.id.token_count); //我的Token 数量
		tabThird = (AutoResizeTextView) rootView.findViewById(R.id.tab_penalty);

		Util_ui.getInstance().adapterView(tabFirst, screen_w, 80, 30);
		Util_ui.getInstance().adapterView(tokenCountText, screen_w, 80, 30);
		Util_ui.getInstance().adapterView(tabThird, screen_w, 80, 30);

		tabFirst.setOnClickListener(clickListener);
		tokenCountText.setOnClickListener(clickListener);
		tabThird.setOnClickListener(clickListener);

		// One scaled size (design value 45) is shared by the back button and all three tabs so the
		// bar's text is uniform.
		int fontSize = Util_ui.getInstance().getTextSizeWithPix(45, screen_w);
		backBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
		tabFirst.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
		tokenCountText.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
		tabThird.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
	}

	final void updateTabBackgrounds() {
		// Each tab state assigns all three backgrounds together, so the selected tab stands out
		// and the others reset from any earlier selection.
		if (currentTab == tabIndividual) {
			commonUtil.setBackgroundBitmap(tabFirst, R.drawable.ablue_background);
			commonUtil.setBackgroundBitmap(tokenCountText, R.drawable.gray_background);
			commonUtil.setBackgroundBitmap(tabThird, R.drawable.gray_background_last);
		} else if (currentTab == tabList) {
			commonUtil.setBackgroundBitmap(tabFirst, R.drawable.cblue_background);
			commonUtil.setBackgroundBitmap(tokenCountText, R.drawable.all_blue_background);
			commonUtil.setBackgroundBitmap(tabThird, R.drawable.gray_background_last);
		} else if (currentTab == tabPromo) {
			commonUtil.setBackgroundBitmap(tabFirst, R.drawable.cblue_background);
			commonUtil.setBackgroundBitmap(tokenCountText, R.drawable.gray_background);
			commonUtil.setBackgroundBitmap(tabThird, R.drawable.acyan_background_last);
		}
	}

	/**
	 * The config is assigned straight into the new instance; if the system later recreates the
	 * fragment without it, onCreate falls back to the parent fragment.
	 */
	public static TokenMainPage getInstance(toolbarConfigInterface config) {
		TokenMainPage thisFragment = new TokenMainPage();
		thisFragment.toolbarConfig = config;
		return thisFragment;
	}

	private void showAlertDialog() {
		Dialog alertDialog = Util_ui.getInstance().showAlertDialogByStyle(getActivity(), null,
				getString(R.string.server_unstable), getString(R.string.done),
				null, false, false, new LeaveConfirmDialogListener(this));
		// The dialog is set to 280/320 of screen width, e.g. 1080*280/320 = 945 px, with height
		// wrapping its content.
		alertDialog.getWindow().setLayout(BellaTixApplication.getInstance().screen_w * 280 / 320,
				WindowManager.LayoutParams.WRAP_CONTENT);
	}

	// ---------------------------------- Fragment Life Cycle -----------------------------------
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (toolbarConfig == null) {
			// This fallback needs the parent fragment to implement toolbarConfigInterface;
			// otherwise the cast throws.
			toolbarConfig = (toolbarConfigInterface) getParentFragment();
		}
		// The list lives with the fragment rather than the view, so data survives a view rebuild
		// and onCreateView can redraw it without a new fetch.
		tokenList = new ArrayList<>();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.activity_token_main_page, container, false);
		commonUtil.setBackgroundBitmap(rootView, R.drawable.default_background_image);

		setupTabBar();
		updateTabBackgrounds();

		individualPanel = rootView.findViewById(R.id.individual_panel);
		listPanel = rootView.findViewById(R.id.token_list_panel);
		promoPanel = rootView.findViewById(R.id.promo_code_panel);

		reloadView = (ReloadView) rootView.findViewById(R.id.reload_view);
		reloadView.setReloadInterface(new ReloadListener(this));

		// Before any load, the label shows a total of 0.
		tokenCountText.setText(getString(R.string.token_tab_count, totalTokens));

		// Only the first display fetches data with a visible progress bar; a recreated view
		// redraws the current tab from the stored fields.
		if (!loaded) {
			loadTokens(true);
		} else {
			refreshTab();
		}
		return rootView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		commonUtil.hideOrShowKeyBoard(getActivity(), false, rootView);
		commonUtil.recycleViewBitmap(rootView.findViewById(R.id.tabs_layout));
		commonUtil.recycleViewBitmap(rootView.findViewById(R.id.tab_first));
		commonUtil.recycleViewBitmap(rootView.findViewById(R.id.token_count));
		commonUtil.recycleViewBitmap(rootView.findViewById(R.id.tab_penalty));

		// Panel bitmaps are recycled only if that panel was built, because unbuilt panels never
		// had them set by this class.
		if (individualBuilt) {
			commonUtil.recycleViewBitmap(rootView.findViewById(R.id.individual_panel));
			commonUtil.recycleViewBitmap(rootView.findViewById(R.id.individual_code_border));
			commonUtil.recycleViewBitmap(rootView.findViewById(R.id.big_token_image));

			commonUtil.recycleViewBitmap(rootView.findViewById(R.id.rhs_follow_btn));
			commonUtil.recycleViewBitmap(rootView.findViewById(R.id.instagram_follow_btn));
			commonUtil.recycleViewBitmap(rootView.findViewById(R.id.fb_follow_btn));
			commonUtil.recycleViewBitmap(rootView.findViewById(R.id.weibo_follow_btn));
			commonUtil.recycleViewBitmap(rootView.findViewById(R.id.wechat_follow_btn));
		}

		if (promoBuilt) {
			commonUtil.recycleViewBitmap(rootView.findViewById(R.id.submit_btn));
		}
		commonUtil.recycleViewBitmap(rootView);
		commonUtil.cleanup(rootView);
		// The flags are cleared because the next onCreateView inflates fresh views that each panel
		// must set up again; loaded is kept so no new fetch happens.
		promoBuilt = false;
		individualBuilt = false;
		listBuilt = false;
	}

	@Override
	public void didFailWithError(String s, int i, int second, String errorMsg) {
		setProgressbarVisibility(false);
		// submitButton exists only once the promo panel is built, so it is re-enabled only then.
		if (promoBuilt) {
			submitButton.setClickable(true);
			submitButton.setFocusable(true);
		}
		// Before the first successful load, code -202 gets a dialog and any other code shows the
		// reload view; after that, errors go to the shared error dialog.
		if (!loaded) {
			if (i == -202) {
				showAlertDialog();
			} else {
				reloadView.setVisibility(View.VISIBLE);
			}
		} else {
			ErrorUtil.showErrorDialog(i, errorMsg);
		}
	}

	@Override
	public void didFinishLoading(String s, String aJSONString) {
		LogUtils.i(logTag, "aJSONString___" + aJSONString);

		setProgressbarVisibility(false);
		Gson gson = new Gson();
		// Replies are told apart by the request key passed to postToServer.
		if (s.equals("getgifttokenlist")) {
			reloadView.setVisibility(View.GONE);
			// Set before parsing, so the fragment counts as loaded as soon as this reply arrives.
			loaded = true;
			ResultData$getTokenGiftListResult result = gson.fromJson(aJSONString, ResultData$getTokenGiftListResult.class);
			individualCode = result.iIndividualCode;
			contentText = result.iContent;
			// The list is cleared and refilled in place so the adapter, which holds this same
			// list, sees the new contents.
			tokenList.clear();
			if (result.iTokenList != null && result.iTokenList.size() > 0) {
				tokenList.addAll(result.iTokenList);
			}
			totalTokens = 0;
			// For example, two entries with counts 3 and 5 give a total of 8, shown in the tab
			// label.
			for (int i = 0; i < tokenList.size(); i++) {
				totalTokens += tokenList.get(i).iTokenCount;
			}
			tokenCountText.setText(getString(R.string.token_tab_count, totalTokens));
			refreshTab();
		} else if (s.equals("insertpromotionalcode")) {
			// Re-enabled for every reply status, so the user can try another code.
			submitButton.setClickable(true);
			submitButton.setFocusable(true);
			ResultData$userEnterTokenGiftcode result = gson.fromJson(aJSONString, ResultData$userEnterTokenGiftcode.class);
			// Status 0 means accepted: the input is cleared and the list reloaded so the new token
			// appears; each listed error status maps to its own toast, and any other status shows
			// nothing.
			if (result.iCheckStatus == 0) {
				loadTokens(false);
				codeInput.setText(null);
				commonUtil.showToast(getString(R.string.code_submit_done));
			} else if (result.iCheckStatus == -1001) {
				commonUtil.showToast(getString(R.string.token_activity_thx));
			} else if (result.iCheckStatus == -1002) {
				commonUtil.showToast(getString(R.string.code_invalid));
			} else if (result.iCheckStatus == -1003) {
				commonUtil.showToast(getString(R.string.code_dead));
			} else if (result.iCheckStatus == -10034) {
				commonUtil.showToast(getString(R.string.is_binge_friend));
			}
		}
	}

	/**
	 * Progress callbacks are ignored; only completion and failure change the screen.
	 */
	@Override
	public void didProgress(int i, int i2) {
	}
}
