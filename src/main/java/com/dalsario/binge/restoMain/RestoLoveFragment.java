/*
 * Displays a list of users, handed over as a parcelable list in the fragment arguments, in a
 * ListView and sets up the host's toolbar for that screen. getInstance sets the toolbar field
 * directly and puts the list in the arguments. onCreate reads the list back and, when the toolbar
 * field is empty, takes the parent fragment as the toolbar. onCreateView inflates the layout,
 * configures the toolbar, computes the list height and only then binds the adapter. onPause and
 * onDestroyView cancel any pending iWebUtil request, and onDestroyView also releases the view's
 * bitmaps.
 */
package com.dalsario.binge.restoMain;
import com.dalsario.binge.api_util.ContentData$SubUser;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.dalsario.binge.Container.BaseFragment;
import com.dalsario.binge.Container.toolbarConfigInterface;
import com.dalsario.binge.R;
import com.dalsario.binge.api_util.ContentData;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.util.Util_ui;
import com.dalsario.commonlibrary.basicsUtil.LogUtils;

import java.util.ArrayList;

public class RestoLoveFragment extends BaseFragment {
	private String logTag = RestoLoveFragment.class.getSimpleName();
	private RestoUserListAdapter adapter;
	private ListView listView;
	private View rootView;
	private ArrayList<ContentData$SubUser> likeUsers;
	private int listHeight;
	toolbarConfigInterface toolbar;

	/**
	 * The adapter is built once and reused when the view is recreated, so it keeps the list and
	 * listHeight it was first given; listHeight must be set before the first call.
	 */
	private void bindAdapter() {
		if (adapter == null) {
			adapter = new RestoUserListAdapter(this, likeUsers, listHeight);
		
			
		}
			listView.setAdapter(adapter);
		
		
	}

	/* 设置 Toolbar */
	private void initToolbar() {
		this.toolbar.getLeftButton().setText(R.string.back);
		this.toolbar.getLeftButton().setBackgroundResource(
				R.drawable.new_left_nav);
		Util_ui.getInstance().adapterView(this.toolbar.getLeftButton(),
				screen_w, 50, 29);
		this.toolbar.setMidImageView(R.drawable.resto_love_title);
	
		this.toolbar.getLeftButton().setOnClickListener(new RestoLoveBackClickListener(this));
		this.toolbar.getRightButton().setVisibility(View.GONE);
		this.toolbar.setNavBackground(R.drawable.new_top_background);
		this.toolbar.setMiddleText(getString(R.string.like_users));
	}

	/**
	 * The toolbar is kept only in a field, not in the Bundle, so a fragment the system recreates
	 * from its arguments starts with it null and depends on the fallback in onCreate.
	 */
	public static RestoLoveFragment getInstance(int index, ArrayList<ContentData$SubUser> likeUsers, toolbarConfigInterface mainActivity
			) {
		RestoLoveFragment fragment = new RestoLoveFragment();
		fragment.toolbar = mainActivity;
		Bundle args = new Bundle();
	    args.putParcelableArrayList("likeUserList", likeUsers);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		if (toolbar == null) {
			toolbar = (toolbarConfigInterface) getParentFragment();
		}
		
		if (getArguments() != null) {
			likeUsers =  getArguments().getParcelableArrayList("likeUserList");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_resto_user_list,
				container, false);

		commonUtil.setBackgroundBitmapRepeat(rootView,
				R.drawable.activity_background_repeat_tile);

		listView = (ListView) rootView.findViewById(R.id.userListView);
		listView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		initToolbar();
		// Screen height minus a 44-unit bar scaled from a 320-wide design: at 720x1280, 720*44/320
		// = 99, giving 1181.
		listHeight = screen_h - screen_w * 44 / 320;
		bindAdapter();
		return rootView;
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (iWebUtil != null) {
			iWebUtil.cancel();
		}
		commonUtil.recycleViewBitmap(rootView);
		commonUtil.cleanup(rootView);
		commonUtil.getMemoryInfo(logTag + "__OnDestroy");
	}

	@Override
	public void onPause() {
		super.onPause();

		LogUtils.i(logTag, "onPause");
		if (iWebUtil != null) {
			iWebUtil.cancel();
		}
	}
}
