/*
 * Full-screen image browser fragment: the caller passes a list of image URLs and a start index in
 * a Bundle built by initArgument. onCreate reads them, and onCreateView turns each URL into one
 * zoomable page, adds one indicator dot per page, attaches the listeners and jumps to the start
 * page. The page, click, long-click, touch, tab and back listeners are all built with a reference
 * to this fragment. The indicator list, toolbar and current view fields have package access.
 * onDestroyView releases the bitmaps held by the inflated views.
 */
package com.dalsario.binge.widget;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dalsario.binge.Container.BaseFragment;
import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.R;
import com.dalsario.binge.adapter.MyPagerAdapter;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.thirdpartylibrary.TouchImageView;
import com.dalsario.binge.util.LoadPicUtil;
import com.dalsario.binge.util.Util_ui;
import com.dalsario.commonlibrary.basicsUtil.LogUtils;

import java.util.ArrayList;

/**
 * 显示大图浏览
 */
public class CommonPhotoBrowser extends BaseFragment {
	
	private String TAG = CommonPhotoBrowser.class.getSimpleName();

	private View rootView;
	private ArrayList<String> imageUrls; // images list
	private ViewPager viewPager;
	private LinearLayout indicatorLayout;
	private ArrayList<View> pageViews;
	/**
	 * Indicator dots in page order; each dot's tag is its page index.
	 */
	ArrayList<ImageView> indicatorViews;
	View currentView;
	
	/** indicate the image to show first */
	private int checkedPosition;
	/**
	 * Built during construction with a reference to this fragment, so it exists before
	 * onCreateView registers it.
	 */
	private ViewPager.OnPageChangeListener pageChangeListener = new CommonPhotoBrowserPageListener(this);
	private View.OnLongClickListener longClickListener = new CommonPhotoBrowserLongClickListener(this);
    RelativeLayout toolbarLayout;
    private View.OnClickListener clickListener = new CommonPhotoBrowserClickListener(this);

	/**
	 * pass in the image urls first
	 */
	public static Bundle initArgument(ArrayList<String> imageUrls,
			int checkedImageposition) {
		// The keys must match the ones read back in onCreate.
		Bundle bu = new Bundle();
		bu.putStringArrayList("imvUris", imageUrls);
		bu.putInt("checkedPosition", checkedImageposition);
		return bu;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
		
		pageViews = new ArrayList<View>();
		indicatorViews = new ArrayList<ImageView>();

		if (getArguments() != null) {
			imageUrls = (ArrayList<String>) getArguments().getStringArrayList(
					"imvUris");
			// -1 means "no start page". With no arguments at all, the field keeps its default of
			// 0.
			checkedPosition = getArguments().getInt("checkedPosition", -1);

		}
		// Guarantees a non-null list, so an empty list simply yields no pages and no dots.
		if (imageUrls == null) {
			imageUrls = new ArrayList<String>();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.common_photo_browse,
				container, false);
		viewPager = (ViewPager) rootView.findViewById(R.id.vp_photobrowse);

		indicatorLayout = (LinearLayout) rootView
				.findViewById(R.id.ll_photobrowse_indicator);
		// Only the bottom margin is set, to a fifth of the screen width; for example, 720 px gives
		// 144 px.
		Util_ui.getInstance().modifyViewMargin(indicatorLayout, -1, -1, -1,
				screen_w / 5);

	

		// set back button
		Button backbt = (Button) rootView.findViewById(R.id.bt_photobrowse_back);
		commonUtil.setBackgroundBitmap(backbt, R.drawable.icon_previews_back);
		Util_ui.getInstance().adapterView(backbt, screen_w, 40, 40);
		backbt.setOnClickListener(new CommonPhotoBrowserBackListener(this));

		// 加入下面的两个按钮
		initButtons();
		
		    // 加入图片，左右滑动幻灯片
		    initImagePages();
		    // 加入指示器
		    initIndicators();
		    
		    
			// The listener is attached before setCurrentItem below, so the jump to the start page
			// is reported to it.
			viewPager.addOnPageChangeListener(pageChangeListener);
			
			// several images, show the current image
			if (checkedPosition != -1 && checkedPosition < imageUrls.size()) {
				viewPager.setCurrentItem(checkedPosition);
				checkedPosition = -1;
			}


		return rootView;
	}

	/**
	 * 加入指示器
	 */
	private void initIndicators() {
		for (int i = 0; i < pageViews.size(); i++) {
			ImageView imv = new ImageView(BellaTixApplication.getInstance()
					.getContext());
			// Each dot is 6/320 of the screen width square, and each is followed by a 2/320-wide
			// spacer. At 720 px that gives 13 px dots and 4 px gaps. The first dot starts selected
			// because the pager starts at page 0.
			imv.setLayoutParams(new RelativeLayout.LayoutParams(screen_w * 6 / 320, screen_w * 6 / 320));

			View middleLine = new View(BellaTixApplication.getInstance()
					.getContext());
			middleLine.setLayoutParams(new RelativeLayout.LayoutParams(screen_w * 2 / 320,
					screen_w * 6 / 320));

			if (i == 0) {
				imv.setBackgroundResource(R.drawable.page_choice);
			} else {
				imv.setBackgroundResource(R.drawable.page_choice_no);
			}
			imv.setTag(i);

			indicatorLayout.addView(imv);
			indicatorLayout.addView(middleLine);
			indicatorViews.add(imv);
		}

	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();

     // The back button is recycled on its own before the whole root view is recycled and cleaned
     // up.
     commonUtil.recycleViewBitmap(rootView.findViewById(R.id.bt_photobrowse_back));
     
     commonUtil.recycleViewBitmap(rootView);
     
     commonUtil.cleanup(rootView);
	}

	/**
	 * 加入左右两个功能按钮
	 */
	private void initButtons() {
		// 「保存」「分享」水平布局按钮
		toolbarLayout = (RelativeLayout) rootView.findViewById(R.id.rl_photobrowse_toolbar);
		// The save and share toolbar starts hidden.
		toolbarLayout.setVisibility(View.GONE);

		toolbarLayout.setOnTouchListener(new CommonPhotoBrowserTouchListener(this));

		Button b_save = (Button) rootView.findViewById(R.id.b_photobrowse_save);
		Button b_share = (Button) rootView.findViewById(R.id.b_photobrowse_share);

		Util_ui.getInstance().adapterView(b_save, screen_w, -1, 40);
		b_save.setText(getString(R.string.save));
		b_save.setOnClickListener(clickListener);

		Util_ui.getInstance().adapterView(b_share, screen_w, -1, 40);
		b_share.setText(getString(R.string.share));
		b_share.setOnClickListener(clickListener);

		// Both buttons share one pixel text size, derived from the screen width.
		int size = Util_ui.getInstance().getTextSizeWithPix(45, screen_w);
		b_save.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
		b_share.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
	}

	/**
	 * 加入图片，左右滑动幻灯片
	 */
	private void initImagePages() {

		for (int i = 0; i < imageUrls.size(); i++) {
			TouchImageView imv = new TouchImageView(BellaTixApplication
					.getInstance().getContext());

			imv.setTabInterface(new CommonPhotoBrowserTabListener(this));
			imv.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT));
			
			String imvUri = imageUrls.get(i);

			LogUtils.i(TAG, "imvUri===" + imvUri);
			// A null URL, or one of five characters or fewer after trimming, gets the placeholder
			// drawable. For example, " abc " shows the placeholder.
			if (imvUri != null && imvUri.trim().length() > 5) {
				LoadPicUtil.loadByUrl(this, imvUri).into(imv);

			} else {

				LoadPicUtil.loadByResourceId(this).load(R.drawable.dina_square_tiezi_xuanyao_back).into(imv);

			}
			imv.setOnLongClickListener(longClickListener);
		
			
			// Pages are added in URL order, so page i shows imageUrls.get(i) and matches dot i.
			pageViews.add(imv);
		}
		MyPagerAdapter pagerAdapter = new MyPagerAdapter();
		pagerAdapter.appendToList(pageViews, true);
		viewPager.setAdapter(pagerAdapter);

	}

}
