/*
 * Fragment that shows a restaurant's menu categories in a grid and lets them be edited and saved.
 * When its view is created, it shows any cached category list, starts a background service to
 * fetch fresh categories, and registers a local broadcast receiver for that fetch. Edit switches
 * the grid adapter into edit mode and swaps the view bar for the edit bar. Cancel discards the
 * adapter's pending changes. Save posts the edited categories with the deleted ids; on success it
 * applies the returned list and starts another fetch. The editing flag, the two bars and the two
 * toolbar buttons are switched together on each of these paths.
 */
package com.dalsario.binge.dealRestoMenu;
import com.dalsario.binge.api_util.webUtil;
import com.dalsario.binge.api_util.RestoContentData;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dalsario.binge.Container.BaseFragment;
import com.dalsario.binge.Container.toolbarConfigInterface;
import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.R;
import com.dalsario.binge.api_util.BackgroundWebIntentService;
import com.dalsario.binge.api_util.ErrorUtil;
import com.dalsario.binge.api_util.RestoContentData.menuCategory;
import com.dalsario.binge.api_util.RestoResultData$getCategoryResult;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.api_util.webUtil.webUtilCallback;
import com.dalsario.binge.util.Util_ui;
import com.dalsario.binge.widget.SpecialGridView;
import com.dalsario.commonlibrary.basicsUtil.LogUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

public class AdminMenuCategoriePage extends BaseFragment implements
		View.OnClickListener, webUtil.webUtilCallback {
	String tag = AdminMenuCategoriePage.class.getSimpleName().toString();
	/**
	 * This flag is toggled rather than assigned by Edit, Cancel and a successful save. A path that
	 * skips its toggle leaves the flag the reverse of what the bars show.
	 */
	boolean editing = false;
	AdminMenuGridAdapter gridAdapter;
	private SpecialGridView gridView;
	/**
	 * Created in onCreate, then cleared and refilled in place by applyCategories. The adapter
	 * built in initViews is constructed with this same list.
	 */
	private ArrayList<RestoContentData.menuCategory> categories;
	private View viewBar;
	private View editBar;
	private Button editButton;
	private Button cancelButton;
	private Button saveButton;

	private View rootView;

	private View.OnTouchListener touchListener = new PageEditTouchListener(this);

	private AdminMenuGridAdapter$MenuCategoryInterface categoryListener = new GridCallbacks(this);

	Runnable delayedTask = new ScrollRunnable(this);

	Handler handler;

	int headerHeight;

	ScrollView scrollcontainer;
	View contentContainer;

	TextView emptyText;

	int statusbarBottom;
	int contentHeight;

	/**
	 * Computed in onCreateView before initViews, which applies it as the grid's top padding.
	 */
	int gridPaddingTop;

	/**
	 * Set by getInstance. When still null in onCreate, it is taken from the parent fragment
	 * instead.
	 */
	toolbarConfigInterface toolbar;

	/**
	 * Binds and sizes the view bar, edit bar, buttons, grid and empty label from rootView. It
	 * needs rootView inflated, categories created and gridPaddingTop computed before it runs.
	 */
	private void initViews() {
		viewBar = rootView.findViewById(R.id.categoryviewbar);
		Util_ui.getInstance().adapterView(viewBar, screen_w, -1, 45);
		commonUtil.setBackgroundBitmap(viewBar, R.drawable.navigation_bk);
		editButton = (Button) rootView.findViewById(R.id.categoryeditbtn);
		editButton.setBackgroundResource(R.drawable.button_bg);
		Util_ui.getInstance().adapterView(editButton, screen_w, 160, 36);
		editButton.setText(getString(R.string.menu_admin_edit_btn_edit));
		editButton.setOnClickListener(this);
		editBar = rootView.findViewById(R.id.categoryeditbar);
		Util_ui.getInstance().adapterView(editBar, screen_w, -1, 45);
		commonUtil.setBackgroundBitmap(editBar, R.drawable.navigation_bk);
		cancelButton = (Button) rootView
				.findViewById(R.id.categoryeditcancelbtn);
		cancelButton.setBackgroundResource(R.drawable.button_bg);
		Util_ui.getInstance().adapterView(cancelButton, screen_w, 140, 36);
		cancelButton.setText(getString(R.string.menu_admin_edit_btn_cancel));
		cancelButton.setOnClickListener(this);
		saveButton = (Button) rootView.findViewById(R.id.categorysavecancelbtn);
		saveButton.setBackgroundResource(R.drawable.button_bg);
		Util_ui.getInstance().adapterView(saveButton, screen_w, 140, 36);
		saveButton.setText(getString(R.string.menu_admin_edit_btn_save));
		saveButton.setOnClickListener(this);
		ImageView persoview = (ImageView) rootView
				.findViewById(R.id.categorypersoview);
		Util_ui.getInstance().adapterView(persoview, screen_w, 320, 7);
		commonUtil.setBackgroundBitmap(persoview, R.drawable.button);
		gridView = (SpecialGridView) rootView
				.findViewById(R.id.categorygridview);
		gridView.setPadding(0, gridPaddingTop, 0, 0);
		// Reuses an adapter already attached to the grid, or else builds one around categories.
		// Either way, the page's category listener is installed and the adapter is set on the
		// grid.
		gridAdapter = (AdminMenuGridAdapter) gridView.getAdapter();
		if (gridAdapter == null) {
			gridAdapter = new AdminMenuGridAdapter(categories);
		}
		gridAdapter.setMyInterface(categoryListener);
		gridView.setAdapter(gridAdapter);

		scrollcontainer = (ScrollView) rootView
				.findViewById(R.id.menu_scrollview);
		contentContainer = rootView.findViewById(R.id.base_container);
		emptyText = (TextView) rootView.findViewById(R.id.empty_tv);
		emptyText.setBackgroundResource(R.drawable.border_grey);
		Util_ui.getInstance().adapterView(emptyText, screen_w, 150, 80);
		// One 45-unit text size is converted to pixels for the screen width and shared by the
		// three buttons and the empty label.
		int textSize = Util_ui.getInstance().getTextSizeWithPix(45, screen_w);
		editButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		cancelButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		saveButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		emptyText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

	}

	/**
	 * Parses a category result with Gson, replaces the list contents and refreshes the grid. It is
	 * called with cached JSON when the view is created, and with a save response. The progress bar
	 * is hidden first in every case. A null iMenuList leaves the grid and the empty label
	 * untouched. An empty list shows the empty label, and a non-empty list hides it and enables
	 * Edit. An empty list does not disable Edit again.
	 */
	final void applyCategories(String JSON) {
		setProgressbarVisibility(false);
		Gson gson = new Gson();
		RestoResultData$getCategoryResult resultObject = gson.fromJson(
				JSON, RestoResultData$getCategoryResult.class);
		if (resultObject.iMenuList != null) {
			categories.clear();
			categories.addAll(resultObject.iMenuList);
			gridAdapter.refreshList(categories);
			gridAdapter.notifyDataSetChanged();

			if (categories.size() == 0) {
				emptyText.setVisibility(View.VISIBLE);
			} else {
				emptyText.setVisibility(View.GONE);
				editButton.setClickable(true);
			}
		}
	}

	/**
	 * Configures the shared toolbar for this page: header background, title and logo, and a back
	 * button. The right button is sized 42 by 42 design units and gets a press-highlight touch
	 * listener plus a click listener. It needs toolbar to be non-null, so it runs in onCreateView
	 * after onCreate.
	 */
	private void initToolbar() {
		// Navigation Bar
		toolbar.setNavBackground(R.drawable.header);
		toolbar.setMiddleText(getString(R.string.deal_menu_title));
		toolbar.setMidImageView(R.drawable.header_menu_logo);

		toolbar.getLeftButton().setBackgroundResource(R.drawable.back);
		toolbar.getLeftButton().setText(getString(R.string.back_btn_title));
		toolbar.getLeftButton().setOnClickListener(new PageBackClickListener(this));

		Util_ui.getInstance().adapterView(toolbar.getRightButton(), screen_w, 42, 42);
		commonUtil.setBackgroundBitmap(toolbar.getRightButton(),R.drawable.navigation_delete);
		toolbar.getRightButton().setOnTouchListener(new PressHighlightTouchListener(this));
		toolbar.getRightButton().setOnClickListener(new AddCategoryClickListener(this));

	}

	/**
	 * Factory that stores the toolbar directly. A page created through the no-argument constructor
	 * gets its toolbar from the parent fragment in onCreate instead.
	 */
	public static AdminMenuCategoriePage getInstance(toolbarConfigInterface toolbar) {

		AdminMenuCategoriePage page = new AdminMenuCategoriePage();
		page.toolbar = toolbar;
		return page;

	}

	// webUtilCallback
	@Override
	public void didFailWithError(String request, int errorCode,
			int errorCodeType, String message) {

		// A failed request clears the adapter's progress state and the page progress bar, then
		// shows an error dialog. Edit mode is not switched off here, so after a failed save the
		// edit bar stays visible.
		gridAdapter.setProgressStatus(false);
		gridAdapter.notifyDataSetChanged();

		setProgressbarVisibility(false);
		ErrorUtil.showErrorDialog(errorCode, message);
	}

	@Override
	public void didFinishLoading(String aRequest, String aJSONString) {
		LogUtils.i(tag, "aJSONString____" + aJSONString);
		// Responses are routed by request name, and any other name is ignored. After a successful
		// save, edit mode is left before the returned list is applied. A fresh fetch is then
		// started with the same three extras as the initial load in onCreateView.
		if (aRequest.equals("resto_getcategories")) {
			applyCategories(aJSONString);
		} else if (aRequest.equals("resto_editcategory")) {

			editing = !editing;
			toolbar.getRightButton().setVisibility(View.VISIBLE);
			toolbar.getLeftButton().setVisibility(View.VISIBLE);
			viewBar.setVisibility(View.VISIBLE);
			editBar.setVisibility(View.INVISIBLE);
			gridAdapter.setProgressStatus(false);
			gridAdapter.seteditstate(editing);
			applyCategories(aJSONString);

			Intent intent = new Intent(BellaTixApplication.getInstance()
					.getContext(), BackgroundWebIntentService.class);
			intent.putExtra("resto", "resto");
			intent.putExtra("api", "resto_getcategories");
			intent.putExtra("tokenReq", true);
			BellaTixApplication.getInstance().getContext().startService(intent);

		}
	}

	@Override
	public void didProgress(int aLength, int aMaxLength) {
	}

	@Override
	public void onClick(View view) {
		boolean netbool = false;

		switch (view.getId()) {
		case R.id.categoryeditbtn:// 编辑页面
			// Entering edit mode hides both toolbar buttons and removes the view bar with GONE,
			// then shows the edit bar.
			editing = !editing;
			toolbar.getRightButton().setVisibility(View.GONE);
			toolbar.getLeftButton().setVisibility(View.GONE);
			gridAdapter.seteditstate(editing);
			gridAdapter.notifyDataSetChanged();
			editBar.setVisibility(View.VISIBLE);
			viewBar.setVisibility(View.GONE);
			break;
		case R.id.categoryeditcancelbtn:// 编辑页面返回
			// Focus is removed before canceldata discards the adapter's changes. The edit bar
			// becomes INVISIBLE rather than GONE, so it keeps its layout space.
			if (gridAdapter != null)
				gridAdapter.removeFocusEdit();
			editing = !editing;
			toolbar.getRightButton().setVisibility(View.VISIBLE);
			toolbar.getLeftButton().setVisibility(View.VISIBLE);
			gridAdapter.seteditstate(editing);
			gridAdapter.canceldata();
			gridAdapter.notifyDataSetChanged();
			viewBar.setVisibility(View.VISIBLE);
			editBar.setVisibility(View.INVISIBLE);
			break;
		case R.id.categorysavecancelbtn: // save

			// With no network, only a toast is shown and edit mode stays on. Otherwise the adapter
			// shows progress, and a progress bar is added over rootView. The adapter's category
			// string and deleted-id string are then posted as resto_editcategory, and the outcome
			// arrives in didFinishLoading or didFailWithError.
			if (gridAdapter != null)
				gridAdapter.removeFocusEdit();
			netbool = commonUtil.isNetworkAvailable(BellaTixApplication
					.getInstance().getContext());
			if (!netbool) {
				commonUtil.showToast(R.string.NET_ERROR_DISPLAY);
			} else {
				gridAdapter.setProgressStatus(true);
				gridAdapter.notifyDataSetChanged();
				commonUtil.MobclickAgentSend(
						"resto_MenuCategoryDetailPage_addDish", null);
				addprogressbar(rootView, R.id.lc_pageprogressbar);// 屏蔽
				String category = gridAdapter.getcategory();
				String delstr = gridAdapter.getdelestr();
				HashMap<String, String> combine = new HashMap<String, String>();
				combine.put("category", category);
				combine.put("deleteId", delstr);
				LogUtils.i(tag, "category" + category);
				LogUtils.i(tag, "delestr" + delstr);
				iWebUtil.restopostToServer("resto_editcategory", combine, null,
						true, this);
			}
			break;
		default:
			break;

		}
	}

	// ---------------------------------------------自身方法-----------------------------------------

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// categories must exist before onCreateView, because initViews builds the adapter around
		// it. The fallback cast throws ClassCastException if the parent fragment does not
		// implement toolbarConfigInterface.
		super.onCreate(savedInstanceState);
		categories = new ArrayList<RestoContentData.menuCategory>();
		if (toolbar == null) {
			toolbarConfigInterface iface = (toolbarConfigInterface) getParentFragment();
			this.toolbar = iface;
		}
	}

	@SuppressLint("ClickableViewAccessibility") @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Pan mode moves the window instead of resizing it when the soft keyboard opens.
		getActivity().getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

		rootView = inflater.inflate(R.layout.admin_menu_layout, container,
				false);

		// The order matters: toolbar setup, then size computation, then initViews, which reads
		// gridPaddingTop.
		initToolbar();

		// Sizes scale by screen_w/320. For screen_w 480 and screen_h 800: contentHeight = 800 −
		// 159 = 641, headerHeight = 181 (truncated from 181.5), and gridPaddingTop = 15.
		contentHeight = screen_h - 106 * screen_w / 320;
		headerHeight = 121 * screen_w / 320;
		gridPaddingTop = 10 * screen_w / 320;

		initViews();

		// The same touch listener is attached to the root, the content container and the grid.
		rootView.setOnTouchListener(touchListener);
		contentContainer.setOnTouchListener(touchListener);
		gridView.setOnTouchListener(touchListener);

		gridView.setOnItemClickListener(new CategoryItemClickListener(this));
		// Edit stays disabled until applyCategories receives a non-empty list.
		editButton.setClickable(false);

		// 显示缓存数据
		HashMap<String, String> combine = new HashMap<String, String>();
		// A cached category result, if one exists, is shown at once, before the fresh fetch below
		// completes.
		String existingValue = iWebUtil.getRestoCachedObjectDirect(
				"resto_getcategories", combine, true);
		// 已经缓存过了, 需要替换显示
		if (existingValue != null) {
			// process the JSON
			LogUtils.d(tag, "Reading existing cached result");
			applyCategories(existingValue);

		}

		// Load data from webs
		Intent intent = new Intent(BellaTixApplication.getInstance()
				.getContext(), BackgroundWebIntentService.class);
		intent.putExtra("resto", "resto");
		intent.putExtra("api", "resto_getcategories");
		intent.putExtra("tokenReq", true);
		BellaTixApplication.getInstance().getContext().startService(intent);

		// This receiver is registered here and unregistered in onDestroyView, giving each created
		// view one matching registration.
		IntentFilter categoryFilter = new IntentFilter();
		categoryFilter
				.addAction("com.dalsario.binge.intentserviceApi_resto_getcategories");
		LocalBroadcastManager.getInstance(
				BellaTixApplication.getInstance().getContext()).registerReceiver(
				refreshReceiver, categoryFilter);

		return rootView;
	}

	/**
	 * Initialised when the fragment is constructed, so the receiver exists before onCreateView
	 * registers it.
	 */
	BroadcastReceiver refreshReceiver = new CategoriesReceiver(this);

	@Override
	public void onDestroyView() {

		super.onDestroyView();

		// Pending requests are cancelled and the category receiver is unregistered. The keyboard
		// is hidden while rootView is still intact, and only then are bitmaps recycled and the
		// view tree cleaned up.
		if (iWebUtil != null) {
			iWebUtil.cancel();
		}
		LocalBroadcastManager.getInstance(
				BellaTixApplication.getInstance().getContext())
				.unregisterReceiver(refreshReceiver);
		commonUtil.hideOrShowKeyBoard(getActivity(), false, rootView);

		commonUtil.recycleViewBitmap(editButton);
		commonUtil.recycleViewBitmap(rootView
				.findViewById(R.id.categoryviewbar));
		commonUtil.cleanup(rootView);

	}

}
