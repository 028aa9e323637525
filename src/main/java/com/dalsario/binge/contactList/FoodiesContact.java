/*
 * Fragment that shows the device contacts grouped by initial letter and lets the user invite them
 * by SMS or follow those already registered. On the first resume it shows a progress bar and
 * starts a ContactLoader thread. The loaded contacts come back through the handler to
 * ContactAdapterSetup, which calls collectPhoneNumbers and builds the adapter. The fragment is
 * also the web callback: the registered-numbers reply refreshes the adapter's list, and a follow
 * reply marks the matching user as followed. In share mode, set from the "share" argument, no
 * lookup is made and each row offers an invitation.
 */
package com.dalsario.binge.contactList;
import com.dalsario.binge.api_util.webUtil;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;

import com.dalsario.binge.Container.BaseFragment;
import com.dalsario.binge.Container.toolbarConfigInterface;
import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.R;
import com.dalsario.binge.api_util.ContentData$registUserInfo;
import com.dalsario.binge.api_util.ErrorUtil;
import com.dalsario.binge.api_util.ResultData$contactFollowuser;
import com.dalsario.binge.api_util.ResultData$getregisterResult;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.api_util.sessionUtil;
import com.dalsario.binge.api_util.webUtil.webUtilCallback;
import com.dalsario.binge.util.DealUtils;
import com.dalsario.binge.util.Util_ui;
import com.dalsario.commonlibrary.basicsUtil.LogUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

public class FoodiesContact extends BaseFragment implements webUtil.webUtilCallback{
	/**
	 * Set in onCreate and cleared after the first load in onResume, so coming back to the fragment
	 * does not reload contacts; a new onCreate loads again.
	 */
	private boolean needsLoad;
	String loginUid;
	ExpandableListView listView;
	ArrayList<ContactManage$UserInfo> contacts;
	/**
	 * Maps an upper-case letter, or "#" for contacts whose key is not a letter, to its contacts;
	 * rebuilt together with groupKeys on every collectPhoneNumbers call.
	 */
	HashMap<String, ArrayList<ContactManage$UserInfo>> contactGroups;
	/**
	 * Header order: letters in the order their first contact appears, with "#" last when present.
	 */
	ArrayList<String> groupKeys;
	Handler handler;
	FoodiesContactAdapter adapter;
	String tag = FoodiesContact.class.getSimpleName();
	/**
	 * Starts empty in onCreate and is replaced by the server's list after a successful lookup; the
	 * follow handler checks it for null before searching.
	 */
	public ArrayList<ContentData$registUserInfo> registInfoList;
	/**
	 * Gives the adapter's rows a way back into this fragment to send SMS invitations and follow
	 * requests.
	 */
	FoodiesContactAdapter$sendPhoneInterface phoneInterface = new FoodiesContactPhoneAction(this);
	View rootView;
	boolean isShare;
	Bundle shareArguments;
	
	private ExpandableListView.OnGroupClickListener groupClickListener = new FoodiesContactGroupClickListener(this);
	toolbarConfigInterface toolbarConfig;

	@SuppressLint("DefaultLocale")
	final String collectPhoneNumbers(){
		contactGroups = new HashMap<String, ArrayList<ContactManage$UserInfo>>();
		groupKeys = new ArrayList<String>();
		ArrayList<ContactManage$UserInfo> contactOthers = new ArrayList<ContactManage$UserInfo>();
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < contacts.size(); i++) {
			sb.append(contacts.get(i).getPhoneNumber().trim());
			if (i != contacts.size()-1) {
				sb.append(",");
			}

			String firstKey = contacts.get(i).getSortKeyStr().substring(0, 1);
			
			LogUtils.i(tag, "____name_____" + firstKey);
			boolean isHave = false;
			// The comparison ignores case because keys are stored upper-case while the sort key's
			// first character may be lower-case. "#" is not a key during the loop, so it never
			// matches here.
			for (String oldKey: contactGroups.keySet()) {
				if (firstKey.equalsIgnoreCase(oldKey)) {
					contactGroups.get(oldKey).add(contacts.get(i));
					isHave = true;
					break;
				}
			}
			if (!isHave) {
				if (!DealUtils.getInstance().isLetter(firstKey)) {
					LogUtils.i(tag, "____contactData.get(i)_____"
							+ contacts.get(i).getDisplayName());
					contactOthers.add(contacts.get(i));

				} else {
					groupKeys.add(firstKey.toUpperCase());
					contactGroups.put(firstKey.toUpperCase(),
							new ArrayList<ContactManage$UserInfo>());
					contactGroups.get(firstKey.toUpperCase()).add(contacts.get(i));
				}
			}
		}
		// Added after the loop, so "#" is always the last header; with no non-letter contacts
		// there is no "#" group.
		if (contactOthers.size() > 0) {
			groupKeys.add("#");
			contactGroups.put("#", contactOthers);
		}
		
		return sb.toString();
	}
	
	/**
	 * Normal-mode toolbar: nav background, title, logo and a back button that pops this fragment;
	 * the right button is hidden.
	 */
	private void setupNavigation(){
		toolbarConfig.setNavBackground(R.drawable.img_nav);
		
		toolbarConfig.setMiddleText(getString(R.string.contactBtn_invite));
		toolbarConfig.setMidImageView(R.drawable.logo_bellatix);
		
		Button backBtn = toolbarConfig.getLeftButton();
		backBtn.setBackgroundResource(R.drawable.ic_back_arrow);
		Util_ui.getInstance().adapterView(backBtn, screen_w, 50, 29);
		backBtn.setText(R.string.back);
		
		backBtn.setOnClickListener(new FoodiesContactBackListener(this));
		toolbarConfig.setMiddleText(BellaTixApplication.getInstance().getString(R.string.contactBtn_invite));
		toolbarConfig.getRightButton().setVisibility(View.GONE);
	}
	
	/**
	 * The toolbar host is passed in here; if it is null, onCreate falls back to casting the parent
	 * fragment.
	 */
	public static FoodiesContact newInstance(toolbarConfigInterface toolbarConfig) {
		FoodiesContact fragment = new FoodiesContact();
		fragment.toolbarConfig = toolbarConfig;
		return fragment;
	}

	@Override
	public void didFailWithError(String url, int errorCode, int goType,
			String errorStr) {
		// Handles failure of both the registered-numbers lookup and the follow request.
		setProgressbarVisibility(false);
		ErrorUtil.showErrorDialog(errorCode, errorStr);
	}

	@Override
	public void didFinishLoading(String urlPath, String responseString) {
		setProgressbarVisibility(false);
		String aJSONString = responseString;
		LogUtils.i(tag, "____aJSONString_____"+aJSONString);
		Gson gson = new Gson();
		
		if (urlPath.equalsIgnoreCase("getregistermobilepeople")) { // 注册联系人列表

			ResultData$getregisterResult isRegistResult = gson.fromJson(aJSONString, ResultData$getregisterResult.class);
			// If the status is not zero, the previous list is kept and pushed to the adapter
			// again. A null list from a successful reply becomes an empty list inside the adapter,
			// but stays null here.
			if (isRegistResult.iStatus == 0) { // 请求成功
				registInfoList = isRegistResult.iArrayExistRegistration;
			} 
			adapter.setRegistInfoList(registInfoList);
			adapter.notifyDataSetChanged();
		}

		if (urlPath.equals("followuser")) {
			ResultData$contactFollowuser followResult;
			followResult = gson.fromJson(aJSONString, ResultData$contactFollowuser.class);
			// The adapter holds this same list object, so marking the entry followed and calling
			// notifyDataSetChanged redraws that row as followed. The search stops at the first uid
			// match.
			if (registInfoList != null) {
				for (int i = 0; i < registInfoList.size(); i++) {
					if (registInfoList.get(i).iUid == followResult.iFriendUID) {
						registInfoList.get(i).isFollowed = 1;
						adapter.setRegistInfoList(registInfoList);
						adapter.notifyDataSetChanged();
						break;
					}
				}
			}
		}
	}

	@Override
	public void didProgress(int goID, int current) {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Share arguments are kept only in share mode; PhoneAction later reads the "link" from
		// them.
		if (getArguments() != null) {
			isShare = getArguments().getBoolean("share", false);
			if (isShare) {
				shareArguments = getArguments();
			}
		}
		if (toolbarConfig == null) {
			toolbarConfig = (toolbarConfigInterface) getParentFragment();
		}
		// Created on the thread running onCreate, which is where ContactLoader later posts the
		// adapter setup.
		handler = new Handler();
		needsLoad = true;
		registInfoList = new ArrayList<ContentData$registUserInfo>();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.foodiescontactlayout, container, false);
		listView = (ExpandableListView) rootView.findViewById(R.id.contactlist);
		commonUtil.setBackgroundBitmapRepeat(listView, R.drawable.contact_list_divider);
		listView.setOnGroupClickListener(groupClickListener);
		if (isShare) {
			setShareNavigation();
		} else {
			// The login uid is read only in normal mode, and only in that mode does
			// ContactAdapterSetup hand it to the adapter.
			loginUid = sessionUtil.getSession().getMainLoginInfo().iLoginUid;
			setupNavigation();
		}
		return rootView;
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		
		commonUtil.recycleViewBitmap(rootView.findViewById(R.id.contactlist));
		commonUtil.cleanup(rootView);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// needsLoad is cleared right after the thread starts, so later resumes do not start
		// another load.
		if (needsLoad) {
			addprogressbar(rootView, R.id.foodiescontactframe);
			new Thread(new ContactLoader(this)).start();
			needsLoad = false;
		}
	}	
	
	/**
	 * Share-mode toolbar: share background, "select" title and a back button that pops this
	 * fragment; the right button is hidden.
	 */
	public void setShareNavigation(){
		toolbarConfig.setNavBackground(R.drawable.img_nav_share);
		toolbarConfig.getLeftButton().setText(R.string.back);
		toolbarConfig.getLeftButton().setBackgroundResource(R.drawable.ic_back_arrow_final);
		Util_ui.getInstance().adapterView(toolbarConfig.getLeftButton(), screen_w, 50, 29);
		
		toolbarConfig.setMidImageView(R.drawable.logo_bellatix);
		
		toolbarConfig.getLeftButton().setOnClickListener(new FoodiesContactShareBackListener(this));
		toolbarConfig.setMiddleText(getString(R.string.select));
		toolbarConfig.getRightButton().setVisibility(View.GONE);
	}
}
