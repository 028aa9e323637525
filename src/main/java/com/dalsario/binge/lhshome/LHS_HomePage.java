package com.dalsario.binge.lhshome;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.R;
import com.dalsario.binge.Container.BaseFragment;
import com.dalsario.binge.Container.toolbarConfigInterface;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.api_util.sessionUtil;
import com.dalsario.binge.api_util.webUtil;
import com.dalsario.binge.util.Util_ui;
import com.dalsario.commonlibrary.basicsUtil.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The user's left home menu: two pager pages of entries (my eats, foodies, messages, cheese on the
 * first; foodprint, favourites, vouchers, history on the second), the unread counters and the
 * notification button. The counters come from the "notifflag"/"unreadflag" prefs, five
 * ';'-separated numbers, one per notification type 1 to 5.
 */
public class LHS_HomePage extends BaseFragment implements webUtil.webUtilCallback {
	String tag = LHS_HomePage.class.getSimpleName();
	toolbarConfigInterface toolbarConfig;
	private View rootView;
	ViewPager viewPager;
	View firstDot, secondDot;
	LhsNotiDialog notiDialog;
	/** Arguments for the user profile opened by ProfileTouchListener. */
	Bundle userArgs;
	/** True while a user is logged in; HomePageReceiver follows the login broadcasts. */
	boolean refreshEnabled;
	private TextView foodiesNumberView, messagesNumberView, postVouchNumberView, showNotiView;
	private boolean receiverRegistered;
	private BroadcastReceiver homePageReceiver = new HomePageReceiver(LHS_HomePage.this);

	/**
	 * Factory used instead of a constructor so the toolbar host can be attached. A fragment
	 * re-created by the system takes it from its parent in onCreate.
	 */
	public static LHS_HomePage initView(toolbarConfigInterface toolbarConfig) {
		LHS_HomePage aFragment = new LHS_HomePage();
		aFragment.toolbarConfig = toolbarConfig;
		return aFragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LogUtils.i(tag, "LHS_HomePage onCreate____________");
		if (toolbarConfig == null) {
			toolbarConfig = (toolbarConfigInterface) getParentFragment();
		}
		refreshEnabled = sessionUtil.getSession().isUserLogin();
		userArgs = new Bundle();
		userArgs.putString("uid", sessionUtil.getSession().getMainLoginInfo().iLoginUid);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		LogUtils.i(tag, "LHS_HomePage onCreateView_____");
		rootView = inflater.inflate(R.layout.lhs_homepage, container, false);
		commonUtil.setBackgroundBitmap(rootView, R.drawable.common_lhs_bg);
		initViews(inflater);
		initToolbar();
		// Registered once for the life of the fragment and unregistered in onDestroy, so broadcasts
		// reach it while another page covers it.
		if (!receiverRegistered) {
			receiverRegistered = true;
			IntentFilter intentFilter = new IntentFilter();
			intentFilter.addAction("com.dalsario.binge.newnotification");
			intentFilter.addAction("com.dalsario.binge.updateprofileinfo");
			intentFilter.addAction("com.dalsario.binge.updateNotifi_byGift");
			intentFilter.addAction("com.dalsario.binge.homepagetoggle");
			intentFilter.addAction("com.dalsario.binge.userLoginChanged");
			LocalBroadcastManager.getInstance(BellaTixApplication.getInstance().getApplicationContext())
					.registerReceiver(homePageReceiver, intentFilter);
		}
		return rootView;
	}

	private void initViews(LayoutInflater inflater) {
		View profileView = rootView.findViewById(R.id.lhs_profile);
		commonUtil.setBackgroundBitmap(profileView, R.drawable.profile);
		Util_ui.getInstance().adapterView(profileView, screen_w, 60, 60);
		profileView.setOnTouchListener(new ProfileTouchListener(LHS_HomePage.this));
		TextView nameView = (TextView) rootView.findViewById(R.id.lhs_username);
		nameView.setText(sessionUtil.getSession().getMainLoginInfo().iLoginUsername);

		showNotiView = (TextView) rootView.findViewById(R.id.lhshomep_shownoti);
		commonUtil.setBackgroundBitmap(showNotiView, R.drawable.notification_button);
		showNotiView.setOnClickListener(new ShowNotiClickListener(LHS_HomePage.this));

		rootView.findViewById(R.id.lhs_tab_first).setOnClickListener(new FirstTabClickListener(LHS_HomePage.this));
		rootView.findViewById(R.id.lhs_tab_second).setOnClickListener(new SecondTabClickListener(LHS_HomePage.this));
		firstDot = rootView.findViewById(R.id.lhs_dot_first);
		secondDot = rootView.findViewById(R.id.lhs_dot_second);
		commonUtil.setBackgroundBitmap(firstDot, R.drawable.dot_on);
		commonUtil.setBackgroundBitmap(secondDot, R.drawable.dot_on);
		secondDot.setVisibility(View.INVISIBLE);

		View firstPage = inflater.inflate(R.layout.lhs_homepage_first, null);
		View secondPage = inflater.inflate(R.layout.lhs_homepage_second, null);
		View.OnClickListener itemListener = new HomePageClickListener(LHS_HomePage.this);
		firstPage.findViewById(R.id.lhs_myeats).setOnClickListener(itemListener);
		firstPage.findViewById(R.id.lhs_myfoodies).setOnClickListener(itemListener);
		firstPage.findViewById(R.id.lhs_mymessages).setOnClickListener(itemListener);
		firstPage.findViewById(R.id.lhs_mycheese_tv).setOnClickListener(itemListener);
		secondPage.findViewById(R.id.lhs_myfpfork).setOnClickListener(itemListener);
		secondPage.findViewById(R.id.lhs_myfavourite).setOnClickListener(itemListener);
		secondPage.findViewById(R.id.lhs_myvouchers).setOnClickListener(itemListener);
		secondPage.findViewById(R.id.lhs_myhistory).setOnClickListener(itemListener);

		View.OnClickListener numberListener = new NotiButtonClickListener(LHS_HomePage.this);
		foodiesNumberView = (TextView) firstPage.findViewById(R.id.lhs_myfoodies_number);
		messagesNumberView = (TextView) firstPage.findViewById(R.id.lhs_mymessages_number);
		postVouchNumberView = (TextView) secondPage.findViewById(R.id.lhs_mypostVouch_number);
		foodiesNumberView.setOnClickListener(numberListener);
		messagesNumberView.setOnClickListener(numberListener);
		postVouchNumberView.setOnClickListener(numberListener);
		commonUtil.setBackgroundBitmap(foodiesNumberView, R.drawable.notification);
		commonUtil.setBackgroundBitmap(messagesNumberView, R.drawable.notification);
		commonUtil.setBackgroundBitmap(postVouchNumberView, R.drawable.notification);

		ArrayList<View> pages = new ArrayList<View>();
		pages.add(firstPage);
		pages.add(secondPage);
		viewPager = (ViewPager) rootView.findViewById(R.id.lhs_viewpager);
		viewPager.setAdapter(new HomePagerAdapter(pages));
		viewPager.setOnPageChangeListener(new PageChangeListener(LHS_HomePage.this));
	}

	private void initToolbar() {
		toolbarConfig.setNavBackground(R.drawable.top_bar);
		toolbarConfig.setMiddleText(sessionUtil.getSession().getMainLoginInfo().iLoginUsername);
		Button button = toolbarConfig.getLeftButton();
		button.setBackgroundResource(R.drawable.btn_setting);
		button.setText("");
		Util_ui.getInstance().adapterView(button, screen_w, 41, 41);
		button.setOnClickListener(new SettingsClickListener(LHS_HomePage.this));
		toolbarConfig.setToolbarToggleUseravar();
	}

	@Override
	public void onResume() {
		super.onResume();
		LogUtils.i(tag, "onResume____________");
		loadNotifFlags();
		requestNotifFlags();
	}

	/**
	 * Shows the stored unread counters: field 1 on the messages counter, 2 on foodies, 3 on the
	 * notification button and 5 on vouchers. A counter of zero or less is hidden; the
	 * notification button stays and shows its number.
	 */
	final void loadNotifFlags() {
		if (rootView == null) {
			return;
		}
		SharedPreferences flagShf = BellaTixApplication.getInstance().getApplicationContext()
				.getSharedPreferences("notifflag", Context.MODE_PRIVATE);
		String flags = flagShf.getString("unreadflag", "0;0;0;0;0");
		LogUtils.d(tag, "loadNotifFlags unreadflag ==" + flags);
		String[] infos = flags.split(";");
		updateCounter(messagesNumberView, infos, 0);
		updateCounter(foodiesNumberView, infos, 1);
		showNotiView.setText(flagAt(infos, 2) + "");
		updateCounter(postVouchNumberView, infos, 4);
	}

	private int flagAt(String[] infos, int index) {
		if (index >= infos.length || infos[index].trim().length() == 0) {
			return 0;
		}
		return Integer.valueOf(infos[index].trim()).intValue();
	}

	private void updateCounter(TextView counterView, String[] infos, int index) {
		int count = flagAt(infos, index);
		counterView.setText(count + "");
		if (count > 0) {
			counterView.setVisibility(View.VISIBLE);
		} else {
			counterView.setVisibility(View.GONE);
		}
	}

	/**
	 * Asks the gateway for the unread flags of the logged-in user; the reply is stored through
	 * sessionUtil and shown by loadNotifFlags. Does nothing when logged out or offline.
	 */
	final void requestNotifFlags() {
		if (!refreshEnabled || iWebUtil == null) {
			LogUtils.i(tag, "requestNotifFlags user is not login");
			return;
		}
		if (!commonUtil.isNetworkAvailable(BellaTixApplication.getInstance().getContext())) {
			LogUtils.e(tag, "requestNotifFlags network is invailable");
			return;
		}
		HashMap<String, String> args = new HashMap<String, String>();
		iWebUtil.postToServer("getnotifflags", args, null, true, this);
	}

	@Override
	public void didProgress(int cur, int total) {

	}

	@Override
	public void didFinishLoading(String method, String data) {
		LogUtils.i(tag, method + "----------" + data);
		if (method.equalsIgnoreCase("getnotifflags")) {
			try {
				String unreadFlags = new JSONObject(data).optString("iUnreadFlags", null);
				if (unreadFlags != null) {
					sessionUtil.updateNotifFlag(unreadFlags);
					loadNotifFlags();
				}
			} catch (JSONException e) {
				LogUtils.e(tag, "getnotifflags reply is not json: " + data);
			}
		}
	}

	@Override
	public void didFailWithError(String method, int errCode, int taskId, String errMsg) {
		// The counters keep the stored flags; the next toggle to this side asks again.
		LogUtils.e(tag, method + " failed: " + errCode + " " + errMsg);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (iWebUtil != null) {
			iWebUtil.cancel();
		}
		commonUtil.recycleViewBitmap(rootView);
		commonUtil.cleanup(rootView);
		rootView = null;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (notiDialog != null) {
			notiDialog.lhsNotiDialogRecycle();
			notiDialog.dismiss();
			notiDialog = null;
		}
		LocalBroadcastManager.getInstance(BellaTixApplication.getInstance().getApplicationContext())
				.unregisterReceiver(homePageReceiver);
	}

}
