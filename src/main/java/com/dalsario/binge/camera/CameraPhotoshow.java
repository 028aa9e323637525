/*
 * Shows up to three photos in a ViewPager, with a matching strip of three thumbnail frames. The
 * photos arrive as file paths in the picture bundle of the launching activity. onCreate reads the
 * paths and showId, and onCreateView lays out the pager, control area and thumbnails from screen_w
 * and screen_h. onResume builds one page per existing file and attaches the pager adapter once,
 * opening at showId. Page changes, the toolbar's left button, and taps on the done button and
 * thumbnails are handled by listener classes that are given this fragment.
 */
package com.dalsario.binge.camera;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dalsario.binge.Container.newepxfragment;
import com.dalsario.binge.R;
import com.dalsario.binge.adapter.MyPagerAdapter;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.util.LoadPicUtil;
import com.dalsario.binge.util.Util_ui;
import com.dalsario.commonlibrary.basicsUtil.LogUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CameraPhotoshow extends newepxfragment {

	private String logTag = CameraPhotoshow.class.getSimpleName();
	private LayoutInflater inflater;

	private View rootView;

	ViewPager viewPager;
	MyPagerAdapter pagerAdapter;
	List<View> pageViews;
	/**
	 * Holds the files for keys file0 to file2 in order, skipping absent keys. Page and thumbnail
	 * building both walk this list and skip any file that no longer exists.
	 */
	List<File> photoFiles;
	private ArrayList<View> thumbFrames;

	private ArrayList<ImageView> thumbImages;

	List<String> photoPaths;

	/**
	 * The page index to open first. A missing showId key reads as 0.
	 */
	private int showId;
	/**
	 * Set to showId when the adapter is attached in onResume.
	 */
	int currentPage;

	AlertDialog dialog;

	private void setupToolbar() {
		getRightButton().setVisibility(View.INVISIBLE);
		setMiddleText(getString(R.string.activity_camera_photoshow_title));

		getLeftButton().setBackgroundResource(R.drawable.activity_toolbar_done);
		getLeftButton().setText(getString(R.string.Done));
		getLeftButton().setOnClickListener(new PhotoshowDoneListener(this));

	}

	/**
	 * Both listeners are created during field initialization, so they hold this fragment from
	 * construction on.
	 */
	private ViewPager.OnPageChangeListener pageChangeListener = new PhotoshowPageChangeListener(this);

	private View.OnClickListener clickListener = new PhotoshowClickListener(this);

	@SuppressLint("InflateParams")
	private void loadPageViews(LayoutInflater inflater) {
		// A new page list is built on each call. A photo whose file is gone gets no page, so page
		// indexes can differ from photoFiles indexes.
		pageViews = new ArrayList<View>();
		for (int i = 0; i < photoFiles.size(); i++) {
			if (!new File(photoFiles.get(i).getAbsolutePath()).exists())
				continue;
			View view = inflater.inflate(R.layout.activity_camera_viewpage_item, null);
			ImageView photoView = (ImageView) view.findViewById(R.id.camera_photo_view);

			photoView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			int imageHeight = 0;
			int imageWidth = 0;
			try {
				BitmapFactory.Options options = new BitmapFactory.Options();
				// Only the image dimensions are read, with no bitmap allocated; if the file cannot
				// be decoded, outWidth and outHeight come back as -1.
				options.inJustDecodeBounds = true;
				BitmapFactory.decodeFile(photoFiles.get(i).getAbsolutePath(),
						options);
				imageHeight = options.outHeight;
				imageWidth = options.outWidth;
			} catch (Exception e) {
				LogUtils.i(logTag, "_____Exception____" + e);
			}

			LogUtils.i(logTag, "_____imageHeight____" + imageHeight);
			LogUtils.i(logTag, "_____imageWidth____" + imageWidth);
			if (imageHeight > imageWidth) {
				LoadPicUtil.loadByUrl(this, "file://" + photoFiles.get(i).getAbsolutePath())
						.into(photoView);
			} else {
				LoadPicUtil.loadByUrl(this, "file://" + photoFiles.get(i).getAbsolutePath())
						.into(photoView);
			}
			pageViews.add(view);
		}
	}

	final void updateThumbnails() {

		// Walks the three thumbnail slots. A slot that has a photo is tagged with its index and
		// shown, and a slot past the end of photoFiles is hidden with a null tag. A slot whose
		// file is missing is left unchanged.
		for (int i = 0; i < thumbImages.size(); i++) {
			if (i < photoFiles.size()) {
				if (!new File(photoFiles.get(i).getAbsolutePath()).exists())
					continue;
				thumbFrames.get(i).setTag(i);
				thumbFrames.get(i).setVisibility(View.VISIBLE);
				LoadPicUtil.loadByUrl(this, "file://" + photoFiles.get(i).getAbsolutePath())
						.into(thumbImages.get(i));

			} else {
				thumbFrames.get(i).setTag(null);
				thumbFrames.get(i).setVisibility(View.GONE);
			}
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		photoFiles = new ArrayList<File>();
		photoPaths = new ArrayList<String>();
		// The bundle comes from the host activity's intent, not from fragment arguments, so that
		// intent must carry a picture extra.
		Bundle bundle = getActivity().getIntent().getBundleExtra("picture");
		for (int i = 0; i < 3; i++) {
			String path = bundle.getString("file" + i);
			// Only keys that are present are added. If file0 and file2 exist but file1 does not,
			// the result is two files, in order.
			if (path != null)
				photoFiles.add(new File(bundle.getString("file" + i)));
		}
		showId = bundle.getInt("showId");
	}

	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		this.inflater = inflater;
		rootView = inflater.inflate(R.layout.activity_camera_photoshow, null);
		rootView.setBackgroundColor(Color.BLACK);
		viewPager = (ViewPager) rootView.findViewById(R.id.camera_photoshow_viewpager);
		// The adapter is created here but attached only in onResume, once its pages exist.
		pagerAdapter = new MyPagerAdapter();
		viewPager.addOnPageChangeListener(pageChangeListener);

		View photoSquare = rootView.findViewById(R.id.camera_photoshow_square);
		View photoControlView = rootView.findViewById(R.id.camera_photoshow_controlView);
		commonUtil.setBackgroundBitmapRepeat(photoSquare,
				R.drawable.camera_add_square);
		commonUtil.setBackgroundBitmap(photoControlView,
				R.drawable.camera_function_control_background);

		Button doneButton = (Button) rootView.findViewById(R.id.camera_photoshow_button_done);
		doneButton.setOnClickListener(clickListener);

		View photoThumbsLayout = rootView.findViewById(R.id.camera_photoshow_thumb);
		View photoThumbLayout0 = rootView.findViewById(R.id.camera_photoshow_thumb0);
		View photoThumbLayout1 = rootView.findViewById(R.id.camera_photoshow_thumb1);
		View photoThumbLayout2 = rootView.findViewById(R.id.camera_photoshow_thumb2);
		// thumbFrames and thumbImages stay index-aligned, with slot i holding frame i and its
		// image; updateThumbnails relies on this.
		thumbFrames = new ArrayList<View>();
		thumbFrames.add(photoThumbLayout0);
		thumbFrames.add(photoThumbLayout1);
		thumbFrames.add(photoThumbLayout2);

		ImageView tb0 = (ImageView) rootView.findViewById(R.id.camera_photoshow_thumb0_bg);
		ImageView tb1 = (ImageView) rootView.findViewById(R.id.camera_photoshow_thumb1_bg);
		ImageView tb2 = (ImageView) rootView.findViewById(R.id.camera_photoshow_thumb2_bg);
		thumbImages = new ArrayList<ImageView>();
		thumbImages.add(tb0);
		thumbImages.add(tb1);
		thumbImages.add(tb2);

		if (Util_ui.getInstance().localeIsCN()) {
			commonUtil.setBackgroundBitmap(doneButton,
					R.drawable.camera_add_done_cn);
		} else {
			commonUtil.setBackgroundBitmap(doneButton,
					R.drawable.camera_add_done_en);
		}

		// Margins above and below the pager scale with width: 20 px at a 640 px width.
		int margin = (screen_w * 10 / 320);
		Util_ui.getInstance().modifyViewMargin(viewPager, -1, margin, -1,
				margin);

		// The control area gets the height left after screen width, both margins and two more
		// width-scaled amounts, but never less than a floor. At 640 by 1136 this is
		// 1136-640-40-88-50 = 318, which is above the floor of 310.
		int controlHeight = (screen_h - screen_w - margin - margin)
				- (screen_w * 44 / 320) - (screen_w * 25 / 320);
		if (controlHeight < (screen_w * 155 / 320)) {
			controlHeight = (screen_w * 155 / 320);
		}
		Util_ui.getInstance().modifyViewWidthHeight(photoSquare, -1,
				controlHeight);
		Util_ui.getInstance().adapterView(doneButton, screen_w, 130, 53);
		Util_ui.getInstance().adapterView(photoThumbsLayout, screen_w, 49, 144);
		Util_ui.getInstance().modifyLinearViewMargin(photoThumbLayout0, -1,
				(screen_w * 3 / 320), -1, -1);
		// threePix is 10 px at a 640 px width. It serves as the right margin of the thumbnail
		// strip and as each frame's side padding.
		int threePix = (screen_w * 5 / 320);
		Util_ui.getInstance().modifyViewMargin(photoThumbsLayout, -1, -1,
				threePix, -1);

		for (int i = 0; i < thumbFrames.size(); i++) {
			commonUtil.setBackgroundBitmap(thumbFrames.get(i),
					R.drawable.camera_draw_item_container);
			thumbFrames.get(i).setPadding(threePix, (screen_w * 3 / 320),
					threePix, (screen_w * 7 / 320));
			Util_ui.getInstance().adapterLinearView(thumbFrames.get(i),
					screen_w, 49, 48);
			thumbFrames.get(i).setOnClickListener(clickListener);
		}

		// Thumbnails are filled as soon as the frames exist, while the pages wait until onResume.
		updateThumbnails();
		setToolbar((RelativeLayout) rootView.findViewById(R.id.camera_photoshow_toolbar));
		setupToolbar();
		return rootView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Each view given a background above is passed to recycleViewBitmap, then the root view,
		// before the final cleanup.
		commonUtil.recycleViewBitmap(rootView.findViewById(R.id.camera_photoshow_square));
		commonUtil.recycleViewBitmap(rootView.findViewById(R.id.camera_photoshow_controlView));
		commonUtil.recycleViewBitmap(rootView.findViewById(R.id.camera_photoshow_button_done));
		commonUtil.recycleViewBitmap(rootView.findViewById(R.id.camera_photoshow_thumb0));
		commonUtil.recycleViewBitmap(rootView.findViewById(R.id.camera_photoshow_thumb1));
		commonUtil.recycleViewBitmap(rootView.findViewById(R.id.camera_photoshow_thumb2));
		commonUtil.recycleViewBitmap(rootView);
		commonUtil.cleanup(rootView);
		commonUtil.getMemoryInfo("Camera_show__OnDestroy");
	}

	@Override
	public void onResume() {
		super.onResume();
		if (viewPager.getAdapter() != null)
			return;
		// The page views are built once per created view, and setAdapter runs after appendToList so
		// the pager reads the new list.
		loadPageViews(inflater);
		pagerAdapter.appendToList(pageViews, true);
		viewPager.setAdapter(pagerAdapter);
		// showId indexes the page list, which skips missing files, so it can land on a different
		// photo than fileN for N = showId; ViewPager clamps an index that is out of range.
		viewPager.setCurrentItem(showId);
		currentPage = showId;
	}

}
