/*
 * Shows a city picker: a header grid of popular cities above an expandable list of all cities
 * grouped by the first letter of their pinyin, with a side A–Z index that jumps to a group. Each
 * onResume starts a CityLoadTask thread that fills cityParser, popularCities, cityGroups and
 * groupKeys, then posts CityUiUpdateTask through handler to bind the adapters. Any pick sets
 * selectedCity and then calls finishWithResult.
 */
package com.dalsario.binge.post.city;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalsario.binge.Container.ModalActivityContainer;
import com.dalsario.binge.Container.newepxfragment;
import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.R;
import com.dalsario.binge.RootContainerActivity;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.util.Util_ui;
import com.dalsario.commonlibrary.basicsUtil.LogUtils;
import com.dalsario.commonlibrary.util.ChinaCityParser;
import com.dalsario.commonlibrary.util.PinyinUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Set;

public class ChangeCityFragment extends newepxfragment {

	private String logTag = ChangeCityFragment.class.getSimpleName();
	private View rootView;
	/**
	 * Fixed uppercase letters for the side index; CityIndexClickListener compares them against
	 * groupKeys ignoring case.
	 */
	private ArrayList<String> letters;
	GridView popularGrid;
	ExpandableListView cityList;
	/**
	 * Written by the click listeners just before they call finishWithResult, which sends it on
	 * under "sel_city".
	 */
	String selectedCity;
	ChinaCityParser cityParser;
	ArrayList<String> popularCities;
	HashMap<String, ArrayList<String>> cityGroups;
	/**
	 * Sorted keys of cityGroups; their order is the group order in cityList, so a position here is
	 * the index passed to setSelectedGroup.
	 */
	ArrayList<String> groupKeys;
	/**
	 * Created in onCreate on the main thread, so Runnables that CityLoadTask posts to it run on
	 * that thread.
	 */
	Handler handler;
	//用于判断是否需要将回调值返回给其他界面
	private boolean passBackResult;
	private boolean woodNavi;

	/**
	 * Consumes every group click, so the groups, all expanded after loading, stay expanded.
	 */
	ExpandableListView.OnGroupClickListener groupClickListener = new GroupClickListener(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		letters = new ArrayList<String>(Arrays.asList(new String[] { "A", "B",
				"C", "D", "E", "F", "G", "H", "I","J", "K", "L", "M", "N", "O", "P", "Q", "R",
				"S", "T", "U", "V", "W", "X", "Y", "Z" }));
		handler = new Handler();

		// 得到传递的参数
		if (getArguments() != null) {
			// Keys match those written by initArgumentBundle; without arguments both flags stay
			// false.
			passBackResult = getArguments().getBoolean("iIsPassBackResult", false);
			woodNavi = getArguments().getBoolean("isWoodNavi",
					false);
		}
	}

	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		rootView = inflater.inflate(R.layout.fragment_change_city, container,
				false);
		setToolbar((RelativeLayout) rootView.findViewById(R.id.toolbar));

		// 让Expandlist的第一个位置空出来给热门的adapter
		View headerRoot = inflater.inflate(R.layout.item_hot_fraggridview, null);
		TextView popularLabel = (TextView) headerRoot.findViewById(R.id.address);
		Util_ui.getInstance().adapterView(popularLabel, screen_w, -1, 45);
		popularLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				Util_ui.getInstance().getTextSizeWithPix(48, screen_w));
		popularGrid = (GridView) headerRoot
				.findViewById(R.id.fragment_hot_gridview);
		// Width takes off a margin scaled from screen_h, while height and spacing scale from
		// screen_w; for 1080 by 1920 this gives 1080 - 120 = 960 wide, 240 per column and
		// 1080*130/320 = 438 high.
		int popularW = screen_w - screen_h * 20 / 320;
		Util_ui.getInstance().modifyViewWidthHeight(popularGrid, popularW,
				screen_w * 130 / 320);
		popularGrid.setColumnWidth(popularW / 4);
		popularGrid.setVerticalSpacing(screen_w * 5 / 320); // 设置垂直间隔

		cityList = (ExpandableListView) rootView
				.findViewById(R.id.fragment_change_city_listview);
		cityList.addHeaderView(headerRoot);
		cityList.setDividerHeight(screen_w * 1 / 320);
		ListView indexList = (ListView) rootView
				.findViewById(R.id.fragment_change_city_sidelistview);
		Util_ui.getInstance().adapterView(indexList, screen_h, 13, 320);
		CityStrGridAdapter indexAdapter = new CityStrGridAdapter(letters);
		indexAdapter.setIsSearchType(true);
		indexList.setAdapter(indexAdapter);
		indexList.setOnItemClickListener(new CityIndexClickListener(this));

		setupNavBar();
		return rootView;
	}
	
	/**
	 * 获取拼音对应的Hashmap
	 */
	final void groupCitiesByPinyin() {
		ArrayList<String> cities = cityParser.getAllCities();
		cityGroups = new HashMap<String, ArrayList<String>>();
		groupKeys = new ArrayList<String>();
		for (int i = 0; i < cities.size(); i++) {
			String aCicy = cities.get(i);
			String fullName = PinyinUtil
					.toPinyin(getActivity(), aCicy);
			LogUtils.i(logTag, "fullName===" + fullName);
			String groupName;
			if ((fullName != null) && (fullName.length() > 0)) {
				groupName = fullName.substring(0, 1);
			} else {
				groupName = "#";
			}
			LogUtils.i(logTag, "getFirstChar=name==" + groupName);
			// Scans with equalsIgnoreCase instead of a map lookup, so initials that differ only in
			// case share the group whose key came first.
			Set<String> keySet = cityGroups.keySet();
			boolean found = false;
			for (String key : keySet) {
				if (groupName.equalsIgnoreCase(key)) {
					ArrayList<String> group = cityGroups.get(key);
					group.add(aCicy);
					found = true;
					break;
				}
			}

			// Adds the key to groupKeys only when it is new, which keeps groupKeys and the map's
			// keys the same set.
			if (!found) {
				groupKeys.add(groupName);
				cityGroups.put(groupName, new ArrayList<String>());
				cityGroups.get(groupName).add(aCicy);
			}

			LogUtils.i(logTag, "aCicy===" + aCicy);
		}

		// Plain String.compareTo, so "#" sorts before letters and uppercase keys before lowercase
		// ones.
		Collections.sort(groupKeys, new CityNameComparator(this));

	}
	
	public static Bundle initArgumentBundle(boolean iIsPassBackResult, boolean isWoodNavi) {
		Bundle bundle = new Bundle();
		bundle.putBoolean("iIsPassBackResult", iIsPassBackResult);
		bundle.putBoolean("isWoodNavi", isWoodNavi);
		return bundle;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		commonUtil.cleanup(rootView);

	}

	@Override
	public void onResume() {
		super.onResume();
		(new Thread(new CityLoadTask(this))).start();
	}
	
	/**
	 * 完成界面跳转和回调
	 */
	final void finishWithResult() {
		LogUtils.i(logTag, "isPassBackResult==" + passBackResult);
		if (passBackResult) {
			Intent data = new Intent();
			data.putExtra("sel_city", selectedCity);
			((ModalActivityContainer)(getActivity())).passResultBack(data);
		} else {
			Intent intent = new Intent("com.dalsario.binge.post.selcity");
			intent.putExtra("sel_city", selectedCity);
			LocalBroadcastManager.getInstance(
					BellaTixApplication.getInstance().getContext())
					.sendBroadcast(intent);
			getActivity().finish();
			// The slide-out transition is applied only from API 11 on and while
			// RootContainerActivity.removeActivityAnimation is false.
			int versionTag = android.os.Build.VERSION.SDK_INT;
			if (versionTag >= 11
					&& !RootContainerActivity.removeActivityAnimation) {
				getActivity().overridePendingTransition(R.anim.right_act_enter,
						R.anim.right_act_exit);
			}
		}
	}
	
	/**
	 * Both branches hide the left button, label the right one close and set the same title.
	 * woodNavi only adds a white title, another background and WoodNaviCloseListener.
	 */
	private void setupNavBar(){
		if (woodNavi) {
			// 顶部变色
			getMiddleText().setTextColor(Color.parseColor("#FFFFFF"));
			getLeftButton().setVisibility(View.GONE);
			getRightButton().setText(getString(R.string.close));
			getRightButton().setBackgroundResource(R.drawable.white_text_bg);
			setNavBackground(R.drawable.wnd_toolbar_bg);
			setMiddleText(getString(R.string.city_sel_display));
			// 返回
			getRightButton().setOnClickListener(new WoodNaviCloseListener(this));
		} else {
			getLeftButton().setVisibility(View.GONE);
			getRightButton().setText(getString(R.string.close));
			getRightButton().setBackgroundResource(R.drawable.white_text_bg);
			setNavBackground(R.drawable.toolbar_bg);
			setMiddleText(getString(R.string.city_sel_display));
			getRightButton().setOnClickListener(new CloseClickListener(this));
		}
	}

}
