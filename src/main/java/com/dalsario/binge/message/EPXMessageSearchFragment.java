/*
 * Lets the user pick a person from their combined followers and followings, either to message them
 * or, in share mode, to share with them. On first view creation it shows a progress bar and any
 * cached "getuserfollowingfollower" response. It then asks BackgroundWebIntentService for fresh
 * data and registers resultReceiver for the service's broadcast. processJSONString parses a
 * response, and mergeUserLists joins the two lists into allUsers without repeating a uid.
 * filterUsers narrows allUsers into filteredUsers, and updateUserList pushes either list into
 * MsgFoodiesListAdapter and toggles the empty-results view.
 */
package com.dalsario.binge.message;
import com.dalsario.binge.api_util.ResultData$getuserfollowingfollowerResult;
import com.dalsario.binge.api_util.ContentData$followUser;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.dalsario.binge.Container.BaseFragment;
import com.dalsario.binge.Container.toolbarConfigInterface;
import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.R;
import com.dalsario.binge.api_util.BackgroundWebIntentService;
import com.dalsario.binge.api_util.ContentData;
import com.dalsario.binge.api_util.ResultData;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.api_util.sessionUtil;
import com.dalsario.binge.api_util.webUtil;
import com.dalsario.binge.thirdpartylibrary.AutoResizeTextView;
import com.dalsario.binge.util.DealUtils;
import com.dalsario.binge.util.Util_ui;
import com.dalsario.commonlibrary.basicsUtil.LogUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

public class EPXMessageSearchFragment extends BaseFragment {

	String logTag = "EPXMessageSearchFragment";
	/**
	 * Holds the merged users. It may be the very list object taken from a parsed result, since
	 * mergeUserLists assigns lists directly instead of copying.
	 */
	private ArrayList<ContentData$followUser> allUsers;
	/**
	 * Reused across searches and cleared at the start of each filter.
	 */
	private ArrayList<ContentData$followUser> filteredUsers;
	private MsgFoodiesListAdapter userAdapter;
	private ListView resultListView;
	private View emptyView;
	private View rootView;
	private Button cancelButton;
	toolbarConfigInterface toolbarConfig;
	/**
	 * onCreate resets this to false, and it becomes true only after a cached result is read. When
	 * the view is rebuilt on the same instance, a true value skips the network call and shows
	 * allUsers again.
	 */
	boolean initialized;
	boolean shareMode;
	/**
	 * The whole argument bundle when "share" is true, otherwise left null.
	 */
	Bundle shareArguments;
	EditText searchInput;
	InputMethodManager inputMethodManager;
	ImageView clearButton;
	/**
	 * Registered in onCreateView only on the uninitialized path, unregistered in onDestroyView and
	 * nulled in onDestroy.
	 */
	BroadcastReceiver resultReceiver = new FollowResultReceiver(this);

	private MsgFoodiesListAdapter$msgUserSelectedInterface userSelectedListener = new UserSelectedListener(this);

	private View.OnClickListener clickListener = new SearchClickListener(this);

	/**
	 * Hides the keyboard, then trims the query with DealUtils.cleanString. An empty query clicks
	 * clearButton, so clickListener handles the reset. Otherwise the match is a case-sensitive
	 * substring test on iUserName: "an" matches "Dan" but not "Ann". When allUsers is null nothing
	 * changes.
	 */
	final void filterUsers() {
		this.inputMethodManager.hideSoftInputFromWindow(this.searchInput.getWindowToken(), 0);
		String tmp = this.searchInput.getText().toString();
		tmp = DealUtils.getInstance().cleanString(tmp);
		if (tmp.length() == 0) {
			this.clearButton.performClick();
		} else if (this.allUsers != null) {
			this.filteredUsers.clear();
			for (int i = 0; i < this.allUsers.size(); i++) {
				ContentData$followUser u = this.allUsers.get(i);
				if (u.iUserName.contains(tmp)) {
					this.filteredUsers.add(u);
				}
			}
			updateUserList(true);
		}
	}

	/**
	 * If either list is null or empty, allUsers becomes the other one, which may itself be null.
	 * Otherwise the larger list becomes allUsers, with list2 winning a tie. Each entry of the
	 * smaller list whose iUid is absent from it is then appended. For example, followers with uids
	 * [1,2,3] and followings [2,4] give [1,2,3,4].
	 */
	private void mergeUserLists(ArrayList<ContentData$followUser> list1, ArrayList<ContentData$followUser> list2) {
		int j;

		if ((list1 == null) || (list1.size() <= 0)) {
			this.allUsers = list2;
		} else if ((list2 == null) || (list2.size() <= 0)) {
			this.allUsers = list1;
		} else {
			ArrayList<ContentData$followUser> sourceList;
			if (list1.size() > list2.size()) {
				sourceList = list2;
				this.allUsers = list1;
			} else {
				sourceList = list1;
				this.allUsers = list2;
			}
			if (this.allUsers != null) {
				ArrayList<ContentData$followUser> diffList = new ArrayList<ContentData$followUser>();
				ContentData$followUser tempUser;
				int k;
				boolean b = false;
				for (j = 0; j < sourceList.size(); j++) {
					tempUser = sourceList.get(j);
					b = false;
					for (k = 0; k < this.allUsers.size(); k++) {
						if (tempUser.iUid == this.allUsers.get(k).iUid) {
							b = true;
							break;
						}
					}
					// Missing users are gathered in diffList and appended after the loop, so the
					// inner search scans only the larger list's original entries. A uid repeated
					// within the smaller list is therefore added once per copy.
					if (!b) {
						diffList.add(tempUser);
						b = false;
					}
				}
				this.allUsers.addAll(diffList);
			}
		}
	}

	/**
	 * Copies the chosen list so the adapter never holds allUsers or filteredUsers itself. The
	 * first call creates the adapter; later calls hand the copy to appendToList with true. The
	 * empty view is shown exactly when the adapter reports zero rows.
	 */
	final void updateUserList(boolean filtered) {
		ArrayList<ContentData$followUser> list = new ArrayList<>();
		if (filtered) {
			if (this.filteredUsers != null) {
				list.addAll(this.filteredUsers);
			}
		} else if (this.allUsers != null) {
			list.addAll(this.allUsers);
		}
		if (this.resultListView.getAdapter() == null) {
			userAdapter = new MsgFoodiesListAdapter(list, this, this.userSelectedListener);
			this.resultListView.setAdapter(userAdapter);
		} else {
			userAdapter.appendToList(list, true);
			userAdapter.notifyDataSetChanged();
		}
		if (userAdapter.getCount() == 0) {
			this.emptyView.setVisibility(View.VISIBLE);
		} else {
			this.emptyView.setVisibility(View.GONE);
		}
	}

	/**
	 * Sizes and margins are scaled from a 320-wide reference. For example, 5*screen_w/320 gives 16
	 * px on a 1080 px screen. searchInput, clearButton and cancelButton are assigned here, so this
	 * must run before anything that uses them.
	 */
	private void initViews() {
		commonUtil.setBackgroundBitmapRepeat(rootView, R.drawable.jjjbackground_nd);
		View searchContainer = rootView.findViewById(R.id.iInMessageSearchContainer);
		commonUtil.setBackgroundBitmap(searchContainer, R.drawable.messages_searchbar);
		View searchIconImageView = rootView.findViewById(R.id.iInMessageSearchIcon);
		Button searchTabButton = (Button)rootView.findViewById(R.id.iBtnSearchTab);
		this.cancelButton = (Button)rootView.findViewById(R.id.iBtnCancel);
		this.searchInput = (EditText)rootView.findViewById(R.id.iEtSearchInput);
		this.clearButton = (ImageView)rootView.findViewById(R.id.iRlBtnClear);
		AutoResizeTextView searchTabTextView = (AutoResizeTextView)rootView.findViewById(R.id.iTvSearchTab);
		searchTabButton.setBackgroundResource(R.drawable.bellatix_lookingforfoodies_search_btn);
		commonUtil.setBackgroundBitmap(this.cancelButton, R.drawable.shared_listsettings_cancel);
		commonUtil.setBackgroundBitmap(this.searchInput, R.drawable.messages_search_box);
		commonUtil.setBackgroundBitmap(this.clearButton, R.drawable.sellers_xbutton);
		Util_ui.getInstance().adapterView(searchContainer, screen_w, 320, 63);
		Util_ui.getInstance().adapterView(searchTabButton, screen_w, 52, 30);
		Util_ui.getInstance().adapterView(this.cancelButton, screen_w, 35, 23);
		Util_ui.getInstance().adapterView(this.searchInput, screen_w, -1, 35);
		Util_ui.getInstance().adapterView(this.clearButton, screen_w, 19, 19);
		Util_ui.getInstance().adapterView(searchTabTextView, screen_w, 300, 23);
		Util_ui.getInstance().modifyViewMargin(searchIconImageView, -1, 3 * screen_w/320, -1, -1);
		Util_ui.getInstance().modifyViewMargin(searchTabButton, 5 * screen_w/320, -1, -1, -1);
		Util_ui.getInstance().modifyViewMargin(this.clearButton, -1, -1, 5 * screen_w/320, -1);
		Util_ui.getInstance().modifyViewMargin(this.searchInput, 5 * screen_w/320, -1, 29 * screen_w/320, -1);
		this.searchInput.setPadding(0, 0, 23 * screen_w/320, 0);
		searchTabButton.setOnClickListener(this.clickListener);
		this.cancelButton.setOnClickListener(this.clickListener);
		this.clearButton.setOnClickListener(this.clickListener);
		this.searchInput.addTextChangedListener(new ProfileClickListener(this));
		this.resultListView = (ListView)rootView.findViewById(R.id.iLVMessageSearchRight);
		int textSize = Util_ui.getInstance().getTextSizeWithPix(45, screen_w);
		searchTabButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				Util_ui.getInstance().getTextSizeWithPix(42, screen_w));
		searchTabTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		this.searchInput.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		this.emptyView = rootView.findViewById(R.id.iVEmptyContainer);
		Util_ui.getInstance().adapterView(this.emptyView, screen_w, 286, 239);
		// Top padding of screen_w*45/320, for example 151 px on a 1080 px screen.
		this.emptyView.setPadding(0, screen_w * 45/320, 0, 0);
		commonUtil.setBackgroundBitmap(this.emptyView, R.drawable.exploreseller_comingsoon_baloon);
		ImageView emptyTextImage = (ImageView)rootView.findViewById(R.id.iIVEmptyTextView);
		Util_ui.getInstance().adapterView(emptyTextImage, screen_w, 226, 82);
		// A Chinese locale gets its own "no results" image; every other locale gets the default
		// one.
		if (Util_ui.getInstance().localeIsCN()) {
			commonUtil.setBackgroundBitmap(emptyTextImage, R.drawable.bellatix_lookingforfoodies_no_results_cn);
		} else {
			commonUtil.setBackgroundBitmap(emptyTextImage, R.drawable.bellatix_lookingforfoodies_no_results);
		}
	}

	private void setupSearchToolbar() {
		toolbarConfig.setNavBackground(R.drawable.jjjnavbar);
		toolbarConfig.setMidImageView(R.drawable.homepage_appname);
		toolbarConfig.setMiddleText(getString(R.string.toolbarTitleKey_messagesSearch));
		// In search mode the left toolbar button is hidden.
		toolbarConfig.getLeftButton().setVisibility(View.GONE);
		toolbarConfig.setLeftToolbarLisenter();
	}

	private void setupShareToolbar() {
		toolbarConfig.setNavBackground(R.drawable.jjjforbkground_thenavbar);
		toolbarConfig.setMidImageView(R.drawable.homepage_appname);
		toolbarConfig.setMiddleText(getString(R.string.common_shareactivity));
		toolbarConfig.getLeftButton().setBackgroundResource(R.drawable.common_back_btn_touch);
		Util_ui.getInstance().adapterView(toolbarConfig.getLeftButton(), screen_w, 50, 30);
		toolbarConfig.getLeftButton().setVisibility(View.GONE);
		toolbarConfig.setLeftToolbarLisenter();
	}

	/**
	 * The three arguments go into the bundle under "share", "linkType" and "linkRef". The type and
	 * reference are read later only through shareArguments.
	 */
	public static EPXMessageSearchFragment getInstance(toolbarConfigInterface config, boolean share, String type, String ref) {
		EPXMessageSearchFragment inst = new EPXMessageSearchFragment();
		inst.toolbarConfig = config;
		Bundle b = new Bundle();
		b.putBoolean("share", share);
		b.putString("linkType", type);
		b.putString("linkRef", ref);
		inst.setArguments(b);
		return inst;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.initialized = false;
		this.allUsers = new ArrayList();
		this.filteredUsers = new ArrayList();
		// Taken from the application context, so the manager does not depend on this fragment's
		// activity.
		this.inputMethodManager = ((InputMethodManager)BellaTixApplication.getInstance().getContext().getSystemService(Context.INPUT_METHOD_SERVICE));

		// Retrieve the arguments passed to the fragment
		if (getArguments() != null) {
			// Defaults to false when the "share" key is absent.
			this.shareMode = getArguments().getBoolean("share", false);
			if (this.shareMode) {
				this.shareArguments = getArguments();
			}
		}

		if (toolbarConfig == null) {
			toolbarConfig = (toolbarConfigInterface) getParentFragment();
		}
	}



	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Unlike the chat screen, this uses ADJUST_PAN, so the window shifts to keep the focused
		// field visible instead of resizing.
		getActivity().getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

		this.rootView = inflater.inflate(R.layout.messages_search, container, false);
		initViews();
		// Set after initViews, because that is where searchInput is assigned.
		this.searchInput.setOnEditorActionListener(new SearchEditorActionListener(this));

		if (!this.initialized) {
			// processJSONString hides this progress bar again.
			addprogressbar(rootView, R.id.iRlSearchContainer);
			LogUtils.d(this.logTag, "iIsInitialized false");
			HashMap<String,String> attributes = new HashMap<>();
			webUtil.loginTokenInfo loginInfo;
			loginInfo = sessionUtil.getSession().getMainLoginInfo();
			// These four values match the extras put into the service intent below.
			attributes.put("uid", loginInfo.iLoginUid);
			attributes.put("newestFollowerID", "-1");
			attributes.put("newestFollowingID", "-1");
			attributes.put("maxToGet", "-1");
			String cachedResult = iWebUtil.getCachedObjectDirect("getuserfollowingfollower",
					attributes, true);
			// A cache hit is shown immediately and marks the fragment initialized. The service
			// request still goes out, so fresh data can follow; on a miss, initialized stays
			// false.
			if (cachedResult != null) {
				LogUtils.d(this.logTag, "Reading existing cached result");
				processJSONString(cachedResult);
				initialized = true;
			}
			// Call the server
			Intent i = new Intent(BellaTixApplication.getInstance().getContext(), BackgroundWebIntentService.class);
			i.putExtra("api", "getuserfollowingfollower");
			i.putExtra("uid", loginInfo.iLoginUid);
			i.putExtra("newestFollowerID", "-1");
			i.putExtra("newestFollowingID", "-1");
			i.putExtra("maxToGet", "-1");
			i.putExtra("tokenReq", true);
			BellaTixApplication.getInstance().getContext().startService(i);
			// The receiver listens for the service's result action on the local broadcast manager.
			IntentFilter i2 = new IntentFilter("com.dalsario.binge.intentserviceApi_getuserfollowingfollower");
			LocalBroadcastManager.getInstance(BellaTixApplication.getInstance().getContext()).registerReceiver(
					this.resultReceiver, i2);
		} else {
			LogUtils.d(this.logTag, "iIsInitialized true");
			// Shows the existing allUsers without any new request.
			updateUserList(false);
		}
		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Dropped after onDestroyView has already unregistered the receiver.
		this.resultReceiver = null;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		View backgroundImage = rootView.findViewById(R.id.iInMessageSearchContainer);
		commonUtil.recycleViewBitmap(backgroundImage);
		View btnSearchTab = rootView.findViewById(R.id.iBtnSearchTab);
		commonUtil.recycleViewBitmap(btnSearchTab);
		View noResultContainer = rootView.findViewById(R.id.iVEmptyContainer);
		commonUtil.recycleViewBitmap(noResultContainer);
		View iIVEmptyTextView = rootView.findViewById(R.id.iIVEmptyTextView);
		commonUtil.recycleViewBitmap(iIVEmptyTextView);

		commonUtil.recycleViewBitmap(this.searchInput);
		commonUtil.recycleViewBitmap(this.cancelButton);
		commonUtil.cleanup(rootView);

		if (iWebUtil != null) {
			iWebUtil.cancel();
		}
		LocalBroadcastManager.getInstance(BellaTixApplication.getInstance().getContext()).unregisterReceiver(this.resultReceiver);
		commonUtil.getMemoryInfo(this.logTag+" onDestroyView");
	}

	@Override
	public void onPause() {
		super.onPause();
		// Hides the soft keyboard so it does not stay open over the next screen.
		this.inputMethodManager.hideSoftInputFromWindow(this.searchInput.getWindowToken(), 0);
	}

	@Override
	public void onResume() {
		super.onResume();
		// The toolbar is set on every resume because its look depends on shareMode.
		if (this.shareMode) {
			setupShareToolbar();
		} else {
			setupSearchToolbar();
		}
	}

	/**
	 * Hides the progress bar and parses the response. It clears the current allUsers, then lets
	 * mergeUserLists replace allUsers with the merged followers and followings. Finally it shows
	 * the full, unfiltered list.
	 */
	protected void processJSONString(String str) {
		LogUtils.i(this.logTag, "___processJSONString___");
		setProgressbarVisibility(false);
		Gson gson = new Gson();
		ResultData$getuserfollowingfollowerResult tempResult = gson.fromJson(str, ResultData$getuserfollowingfollowerResult.class);
		if (allUsers != null) {
			allUsers.clear();
		}
		mergeUserLists(tempResult.iFollowerList, tempResult.iFollowingList);
		updateUserList(false);
	}
}
