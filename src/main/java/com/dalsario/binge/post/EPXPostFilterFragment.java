/*
 * Lets the user choose among up to three selected photos and, for each one, preview one of ten
 * GPUImage filters, a rotation and a zoom or pan before submitting. onCreate builds per-photo
 * lists (filter index, focus point, minimum zoom, rotation, source bitmap) that share their index
 * with the selected paths. onCreateView builds the filter strip and three TouchImageViews, and
 * onResume loads the photos and shows the first. Thumbnail taps go to selectImage, and filter taps
 * go to applyFilter, which renders the current photo's bitmap through the filter from
 * createFilter. Other classes in this package read and write package-visible fields such as
 * touchImageViews, rotations and currentIndex.
 */
package com.dalsario.binge.post;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PointF;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.MarginLayoutParams;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dalsario.binge.Container.newepxfragment;
import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.R;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.thirdpartylibrary.TouchImageView;
import com.dalsario.binge.thirdpartylibrary.TouchImageView.OnTouchImageViewListener;
import com.dalsario.binge.util.LoadPicUtil;
import com.dalsario.binge.util.Util_ui;
import com.dalsario.commonlibrary.basicsUtil.LogUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageEmbossFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageGrayscaleFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageHazeFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageRGBFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSepiaFilter;

public class EPXPostFilterFragment extends newepxfragment implements OnClickListener, OnTouchImageViewListener {
    final String TAG = EPXPostFilterFragment.class.getSimpleName();
    /**
     * Origin taken from the "fromwhere" argument; applyFilter compares it, ignoring case, to pick
     * the analytics event name.
     */
    String fromWhere;
    boolean pendingFlag;
    ArrayList<String> pendingPaths;

    /**
     * False from onCreate until the first loadSelectedImages call in onResume; onCreateView reads
     * it to choose between computing zooms from image dimensions and reapplying stored per-photo
     * settings to a recreated view.
     */
    private boolean restored;

    Bundle arguments;

    private HorizontalScrollView filterScrollView;

    /**
     * Thumbnail buttons for photos 0 to 2; the current one gets a white background and the others
     * none.
     */
    private ImageView firstImage;
    private ImageView secondImage;
    private ImageView thirdImage;

    // All images(only take three)
    ArrayList<TouchImageView> touchImageViews;

    // All bitmaps
    ArrayList<Bitmap> bitmaps;

    // Index of current image
    int currentIndex;

    // Selected filter indexes of each image
    ArrayList<Integer> filterIndexes;

    // Selected image path list
    ArrayList<String> selectedPaths;

    // Final focus  point in each image
    private ArrayList<PointF> focusPoints;

    // Min zoom of each image
    ArrayList<Float> minZooms;

    // Rotation setting of each image
    ArrayList<Integer> rotations;

    /**
     * Filter thumbnails and labels share positions with the filter index: entry i belongs to
     * createFilter(i), and showFilterLabel keeps at most one label visible.
     */
    private ArrayList<ImageView> filterThumbs;
    private ArrayList<View> filterLabels;

    /**
     * Inflated layout, kept for findViewById, for posting runnables and for recycling backgrounds
     * in onDestroyView.
     */
    private View rootView;

    /**
     * Maps a filter thumbnail's view id to its icon drawable; any unrecognised id falls back to
     * the no-filter icon.
     */
    private int getFilterIconRes(int viewId) {
        int res = R.drawable.icon_nofilter;
        switch (viewId) {
        case R.id.gpuimage_filter1:
            res = R.drawable.icon_nofilter;
            break;
        case R.id.gpuimage_filter2:
            res = R.drawable.icon_contrast;
            break;
        case R.id.gpuimage_filter3:
            res = R.drawable.icon_dengxian;
            break;
        case R.id.gpuimage_filter4:
            res = R.drawable.icon_grayscale;
            break;
        case R.id.gpuimage_filter5:
            res = R.drawable.icon_haze;
            break;
        case R.id.gpuimage_filter6:
            res = R.drawable.icon_rgb_blue;
            break;
        case R.id.gpuimage_filter7:
            res = R.drawable.icon_rgb_green;
            break;
        case R.id.gpuimage_filter8:
            res = R.drawable.icon_rgb_red;
            break;
        case R.id.gpuimage_filter9:
            res = R.drawable.icon_rgb_total;
            break;
        case R.id.gpuimage_filter10:
            res = R.drawable.icon_sepia;
            break;
        default:
        }
        return res;
    }

    /**
     * Collects the three photo views in the order 0, 1, 2, the same order used by currentIndex and
     * every per-photo list, and registers this fragment so onMove records pans.
     */
    private void initTouchImageViews() {
        touchImageViews = new ArrayList<TouchImageView>();
        final TouchImageView imageView1 = (TouchImageView) rootView.findViewById(R.id.img_post_filter_select1);
        final TouchImageView imageView2 = (TouchImageView) rootView.findViewById(R.id.img_post_filter_select2);
        final TouchImageView imageView3 = (TouchImageView) rootView.findViewById(R.id.img_post_filter_select3);
        imageView1.setOnTouchImageViewListener(this);
        imageView2.setOnTouchImageViewListener(this);
        imageView3.setOnTouchImageViewListener(this);
        touchImageViews.add(imageView1);
        touchImageViews.add(imageView2);
        touchImageViews.add(imageView3);

        for (int i = 0; i < touchImageViews.size(); i++) {
            final TouchImageView view = touchImageViews.get(i);
            // Sized from 250 by 250 design units against screen_w.
            Util_ui.getInstance().adapterView(view, screen_w, 250, 250);
        }
    }



    /**
     * Switches the shown photo to index and refreshes selection state; without force, tapping the
     * photo that is already current does nothing. The thumbnail highlight, the filter label and
     * the visible TouchImageView all follow the new currentIndex.
     */
    private void selectImage(final int index, boolean force) {
        if (force || (currentIndex != index)) {
            currentIndex = index;

            TouchImageView currentImage = touchImageViews.get(currentIndex);
            PointF pointF = focusPoints.get(currentIndex);
            // All three thumbnail backgrounds are cleared first, so only the new current one ends
            // up white.
            firstImage.setBackgroundResource(0);
            secondImage.setBackgroundResource(0);
            thirdImage.setBackgroundResource(0);
            if (currentIndex == 0) {
                firstImage.setBackgroundColor(Color.WHITE);
            } else if (currentIndex == 1) {
                secondImage.setBackgroundColor(Color.WHITE);
            } else if (currentIndex == 2) {
                thirdImage.setBackgroundColor(Color.WHITE);
            }

            // Shows the label of the filter recorded for this photo; nothing is re-rendered, and
            // the view keeps whatever bitmap it already holds.
            int filterIndex = filterIndexes.get(currentIndex);
            showFilterLabel(filterIndex);

            // Exactly one of the three photo views stays visible.
            touchImageViews.get(0).setVisibility(currentIndex == 0 ? View.VISIBLE : View.GONE);
            touchImageViews.get(1).setVisibility(currentIndex == 1 ? View.VISIBLE : View.GONE);
            touchImageViews.get(2).setVisibility(currentIndex == 2 ? View.VISIBLE : View.GONE);

            // A null focus point means none has been stored yet; otherwise View.post queues the
            // ZoomRunnable on the UI thread, so it runs after this method returns.
            if (pointF != null) {
                this.rootView.post(new ZoomRunnable(this, currentImage, pointF));
            }
        }
    }

    /**
     * Queues a FilterImageTask for the given photo index and bitmap on the root view with a 10 ms
     * delay, instead of running it inside the caller.
     */
    final void applyFilterLater(final Bitmap bm, final int index) {
        this.rootView.postDelayed(new FilterImageTask(this, index, bm), 10);
    }




    /**
     * Scales every fixed element from design units against screen_w, wires the thumbnail and
     * filter clicks, and fills the filter strip.
     */
    private void initViews(View rootView) {
        ImageView imageView2 = (ImageView) rootView.findViewById(R.id.select_middle_divider);
        Util_ui.getInstance().adapterView(imageView2, screen_w, 320, 161);

        ImageView lineview = (ImageView) rootView.findViewById(R.id.scrollBar);
        Util_ui.getInstance().adapterView(lineview, screen_w, 320, 30);

        ImageView iconView1 = (ImageView) rootView.findViewById(R.id.icon_left);
        Util_ui.getInstance().adapterView(iconView1, screen_w, 14, -1);

        ImageView iconView2 = (ImageView) rootView.findViewById(R.id.icon_right);
        Util_ui.getInstance().adapterView(iconView2, screen_w, 14, -1);

        View imageLayout = rootView.findViewById(R.id.layout_image);
        MarginLayoutParams marginParams = (MarginLayoutParams) imageLayout.getLayoutParams();
        // Top margin is 5/160 of screen_w in integer math, e.g. 1080 * 5 / 160 = 33 px.
        marginParams.setMargins(marginParams.leftMargin, screen_w * 5 / 160, marginParams.rightMargin,
                marginParams.bottomMargin);
        Util_ui.getInstance().adapterView(imageLayout, screen_w, -1, 40);

        firstImage = (ImageView) rootView.findViewById(R.id.img_post_filter_thumb1_selected);
        secondImage = (ImageView) rootView.findViewById(R.id.img_post_filter_thumb2_selected);
        thirdImage = (ImageView) rootView.findViewById(R.id.img_post_filter_thumb3_selected);
        Util_ui.getInstance().adapterLinearView(firstImage, screen_w, 40, 40);
        Util_ui.getInstance().adapterLinearView(secondImage, screen_w, 40, 40);
        Util_ui.getInstance().adapterLinearView(thirdImage, screen_w, 40, 40);
        firstImage.setOnClickListener(this);
        secondImage.setOnClickListener(this);
        thirdImage.setOnClickListener(this);

        filterScrollView = (HorizontalScrollView) rootView.findViewById(R.id.gpuimage_scrollview);
        Util_ui.getInstance().adapterView(filterScrollView, screen_w, 320, 84);
        MarginLayoutParams filterParans = (MarginLayoutParams) filterScrollView.getLayoutParams();
        // Bottom margin is 13/320 of screen_w, e.g. 1080 * 13 / 320 = 43 px after integer
        // truncation.
        filterParans.setMargins(filterParans.leftMargin, filterParans.topMargin, filterParans.rightMargin, screen_w * 13/ 320);

        // These two arrays must keep the same length and order: position i pairs filter thumbnail
        // i with its label, and onClick maps gpuimage_filterN to filter index N - 1.
        int[] filterIDs = { R.id.gpuimage_filter1, R.id.gpuimage_filter2, R.id.gpuimage_filter3, R.id.gpuimage_filter4,
                R.id.gpuimage_filter5, R.id.gpuimage_filter6, R.id.gpuimage_filter7, R.id.gpuimage_filter8,
                R.id.gpuimage_filter9, R.id.gpuimage_filter10 };
        int[] filterLabelIds = { R.id.gpuimage_filter1_label, R.id.gpuimage_filter2_label, R.id.gpuimage_filter3_label,
                R.id.gpuimage_filter4_label, R.id.gpuimage_filter5_label, R.id.gpuimage_filter6_label,
                R.id.gpuimage_filter7_label, R.id.gpuimage_filter8_label, R.id.gpuimage_filter9_label,
                R.id.gpuimage_filter10_label, };
        filterThumbs = new ArrayList<ImageView>();
        filterLabels = new ArrayList<View>();
        for (int i = 0; i < filterIDs.length; i++) {
            ImageView iconFilter = (ImageView) rootView.findViewById(filterIDs[i]);
            // The icon is chosen by view id through getFilterIconRes.
            LoadPicUtil.loadByResourceId(this).load(getFilterIconRes(filterIDs[i])).into(iconFilter);
            filterThumbs.add(iconFilter);
            View labelView = rootView.findViewById(filterLabelIds[i]);
            Util_ui.getInstance().adapterView(labelView, screen_w, 60, 61);
            Util_ui.getInstance().modifyViewMargin(labelView, -1, screen_w * 18 / 320, -1, screen_w * 6 / 320);
            // Labels start hidden; showFilterLabel(0) at the end reveals the first one.
            labelView.setVisibility(View.GONE);
            filterLabels.add(labelView);
        }

        for (int i = 0; i < filterThumbs.size(); i++) {
            ImageView imageView = filterThumbs.get(i);
            Util_ui.getInstance().adapterView(imageView, screen_w, 68, 84);
            imageView.setOnClickListener(this);

            // Padding in 320-unit design space; on a 1080 px wide screen, 8 gives 27 px at the
            // sides, 22 gives 74 px at the top and 10 gives 33 px at the bottom.
            imageView.setPadding(screen_w * 8 / 320, screen_w * 22 / 320, screen_w * 8 / 320, screen_w * 10 / 320);
        }

        commonUtil.setBackgroundBitmap(lineview, R.drawable.postfood_filter_top);
        commonUtil.setBackgroundBitmap(iconView1, R.drawable.next_white_button);
        commonUtil.setBackgroundBitmap(iconView2, R.drawable.previous_white_button);
        commonUtil.setBackgroundBitmap(imageView2, R.drawable.lompaq_bg);
        commonUtil.setBackgroundBitmapRepeat(rootView.findViewById(R.id.scrollViewCanRelease), R.drawable.iocn_selected_ground);

        // Every filter thumbnail gets the same background drawable behind its icon.
        for (int i = 0; i < filterThumbs.size(); i++) {
            commonUtil.setBackgroundBitmap(filterThumbs.get(i), R.drawable.alpha_40);
        }
        showFilterLabel(0);

    }

    /**
     * Renders the current photo through filter filterStyle, shows the result in its TouchImageView
     * and returns the new bitmap. When setIndex is true the choice is also recorded for this
     * photo, so selectImage later shows its label. The source is bitmaps.get(currentIndex), not
     * the image the view currently shows.
     */
    private Bitmap applyFilter(final int filterStyle, final boolean setIndex) {
        GPUImageFilter newFilter = createFilter(filterStyle);
        LogUtils.d(TAG, "getFilter name=" + newFilter.getClass().getSimpleName());
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("type", newFilter.getClass().getSimpleName());
        // The analytics event name depends on the origin; any other origin sends no event.
        if (fromWhere.equalsIgnoreCase("post_cheese")) {
            commonUtil.MobclickAgentSend("postcheese_choosefilter", map);
        } else if (fromWhere.equalsIgnoreCase("post_food")) {
            commonUtil.MobclickAgentSend("postfood_choosefilter", map);
        }
        showFilterLabel(filterStyle);
        LogUtils.d(TAG, "Setting bitmap with filter index=" + filterStyle + "setIndex=" + setIndex);

        if (setIndex) {
            filterIndexes.set(currentIndex, filterStyle);
        }
        GPUImageFilter filter = createFilter(filterStyle);
        GPUImage gpuImage = new GPUImage(BellaTixApplication.getInstance().getApplicationContext());
        gpuImage.setImage(bitmaps.get(currentIndex));
        gpuImage.setFilter(filter);
        // getBitmapWithFilterApplied returns a new bitmap, and the stored source entry is left as
        // it was, so the next filter choice starts from the same source.
        Bitmap image = gpuImage.getBitmapWithFilterApplied();
        touchImageViews.get(currentIndex).setImageBitmap(image);

        return image;
    }

    /**
     * Maps a filter index from 0 to 9 to a GPUImage filter; the order must match onClick,
     * filterIDs and getFilterIconRes. Index 0 and any out-of-range value give the base
     * GPUImageFilter, which passes the image through unchanged.
     */
    final GPUImageFilter createFilter(int type) {
        GPUImageFilter gpuImageFilter;
        switch (type) {
        case 0:
            gpuImageFilter = new GPUImageFilter();
            break;

        case 1:
            gpuImageFilter = new GPUImageContrastFilter(3.0f);
            break;

        case 2:
            gpuImageFilter = new GPUImageEmbossFilter(5.0f);
            break;

        case 3:
            gpuImageFilter = new GPUImageGrayscaleFilter();
            break;

        case 4:
            gpuImageFilter = new GPUImageHazeFilter(0.1f, 0.0f);
            break;

        case 5:
            // Cases 5 to 8 scale colour channels by 1.5 on a GPUImageRGBFilter: blue, green or red
            // alone, and all three in case 8.
            GPUImageRGBFilter gpuImageRGBFilterBlue = new GPUImageRGBFilter();
            gpuImageRGBFilterBlue.setBlue(1.5f);
            gpuImageFilter = gpuImageRGBFilterBlue;
            break;

        case 6:
            GPUImageRGBFilter gpuImageRGBFilterGreen = new GPUImageRGBFilter();
            gpuImageRGBFilterGreen.setGreen(1.5f);
            gpuImageFilter = gpuImageRGBFilterGreen;
            break;

        case 7:
            GPUImageRGBFilter gpuImageRGBFilterRed = new GPUImageRGBFilter();
            gpuImageRGBFilterRed.setRed(1.5f);
            gpuImageFilter = gpuImageRGBFilterRed;
            break;

        case 8:
            GPUImageRGBFilter gpuImageRGBFilterMore = new GPUImageRGBFilter();
            gpuImageRGBFilterMore.setRed(1.5f);
            gpuImageRGBFilterMore.setGreen(1.5f);
            gpuImageRGBFilterMore.setBlue(1.5f);
            gpuImageFilter = gpuImageRGBFilterMore;
            break;

        case 9:
            gpuImageFilter = new GPUImageSepiaFilter(1.0f);
            break;

        default:
            gpuImageFilter = new GPUImageFilter();
            break;
        }
        return gpuImageFilter;
    }

    /**
     * Marks the state as restored and loads up to three selected paths, each one twice: once
     * straight into its thumbnail and once into a FirstImageTarget, SecondImageTarget or
     * ThirdImageTarget. Thumbnails beyond the number of paths are hidden, and paths after the
     * third are never loaded.
     */
    private void loadSelectedImages() {
        restored = true;
        if (selectedPaths.size() > 0) {
            // Photo 0 starts highlighted, which matches the currentIndex of 0 set in onResume.
            firstImage.setBackgroundColor(Color.WHITE);
            secondImage.setBackgroundResource(0);
            thirdImage.setBackgroundResource(0);
            File file1 = new File(selectedPaths.get(0));
            LogUtils.i(TAG, "____selStrPath.get(0)______" + selectedPaths.get(0));
            LoadPicUtil.loadByUrl(this, file1.getPath()).into(firstImage);
            LoadPicUtil.loadByUrl(this, file1.getPath()).into(new FirstImageTarget(this));
            if (selectedPaths.size() > 1) {
                File file2 = new File(selectedPaths.get(1));
                LogUtils.i(TAG, "____selStrPath.get(1)______" + selectedPaths.get(1));
                LoadPicUtil.loadByUrl(this, file2.getPath()).into(secondImage);
                LoadPicUtil.loadByUrl(this, file2.getPath()).into(new SecondImageTarget(this));
                if (selectedPaths.size() > 2) {
                    File file3 = new File(selectedPaths.get(2));
                    LogUtils.i(TAG, "____selStrPath.get(2)______" + selectedPaths.get(2));

                    LoadPicUtil.loadByUrl(this, file3.getPath()).into(thirdImage);
                    // Only the third target gets an explicit size of 250 design units of screen_w,
                    // e.g. 250 * 1080 / 320 = 843 px square.
                    final int size = 250 * screen_w / 320;
                    LoadPicUtil.loadByUrl(this, file3.getPath()).into(new ThirdImageTarget(this, size, size));
                } else {
                    thirdImage.setVisibility(View.GONE);
                }
            } else {
                secondImage.setVisibility(View.GONE);
                thirdImage.setVisibility(View.GONE);
            }
        } else { // hide all
            // With no paths, all three thumbnails are hidden.
            firstImage.setVisibility(View.GONE);
            secondImage.setVisibility(View.GONE);
            thirdImage.setVisibility(View.GONE);
        }

    }

    /**
     * The left button goes back through the activity's back handling, and the right button submits
     * through SubmitClickListener.
     */
    private void setupToolbar() {
        getRightButton().setText(getString(R.string.mvalbum_next));
        getRightButton().setBackgroundResource(R.drawable.layout_nav_right);
        getLeftButton().setText(getString(R.string.back));
        getLeftButton().setBackgroundResource(R.drawable.layout_nav_left);
        getLeftButton().setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        setNavBackground(R.drawable.photo_filter_nav);
        setMiddleText(getString(R.string.edit_menu_filter));
        getRightButton().setOnClickListener(new SubmitClickListener(EPXPostFilterFragment.this));
    }

    /**
     * Makes the label at index visible and hides every other label; an index outside 0 to 9 hides
     * them all, and nothing happens before initViews has built the list.
     */
    private void showFilterLabel(int index) {
        if (filterLabels != null) {
            for (int i = 0; i < filterLabels.size(); i++) {
                if (i == index) {
                    filterLabels.get(i).setVisibility(View.VISIBLE);
                } else {
                    filterLabels.get(i).setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Thumbnail taps switch photos without forcing; a tap on gpuimage_filterN applies filter N - 1
     * and records it for the current photo.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.img_post_filter_thumb1_selected:
            selectImage(0, false);
            break;
        case R.id.img_post_filter_thumb2_selected:
            selectImage(1, false);
            break;
        case R.id.img_post_filter_thumb3_selected:
            selectImage(2, false);
            break;
        case R.id.gpuimage_filter1:
            applyFilter(0, true);
            break;
        case R.id.gpuimage_filter2:
            applyFilter(1, true);
            break;
        case R.id.gpuimage_filter3:
            applyFilter(2, true);
            break;
        case R.id.gpuimage_filter4:
            applyFilter(3, true);
            break;
        case R.id.gpuimage_filter5:
            applyFilter(4, true);
            break;
        case R.id.gpuimage_filter6:
            applyFilter(5, true);
            break;
        case R.id.gpuimage_filter7:
            applyFilter(6, true);
            break;
        case R.id.gpuimage_filter8:
            applyFilter(7, true);
            break;
        case R.id.gpuimage_filter9:
            applyFilter(8, true);
            break;
        case R.id.gpuimage_filter10:
            applyFilter(9, true);
            break;
        default:
            break;
        }
    }

    /**
     * Reads the origin and selected paths from the arguments and builds the per-photo lists, one
     * entry per path with these defaults: filter 0, no focus point, minimum zoom 1.0, rotation -1
     * and no bitmap. The lists are fields of the fragment rather than of the view, so they outlive
     * a destroyed and recreated view and feed the restore branch of onCreateView.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        restored = false;

        pendingPaths = new ArrayList<String>();
        if (getArguments() != null) {
            arguments = getArguments();
            fromWhere = getArguments().getString("fromwhere");
            selectedPaths = getArguments().getStringArrayList("post");
        }
        filterIndexes = new ArrayList<Integer>();
        for (int i = 0; i < selectedPaths.size(); i++) {
            filterIndexes.add(0);
        }

        focusPoints = new ArrayList<PointF>();
        for (int i = 0; i < selectedPaths.size(); i++) {
            focusPoints.add(null);
        }

        minZooms = new ArrayList<Float>();
        for (int i = 0; i < selectedPaths.size(); i++) {
            minZooms.add(1.0f);
        }

        rotations = new ArrayList<Integer>();
        for (int i = 0; i < selectedPaths.size(); i++) {
            // -1 means not rotated yet; RotateClickListener steps it to 90, just as it does for 0.
            rotations.add(Integer.valueOf(-1));
        }

        bitmaps = new ArrayList<Bitmap>(selectedPaths.size());
        for (int i = 0; i < selectedPaths.size(); i++) {
            bitmaps.add(null);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUtils.d(TAG, "OnCreateView");
        rootView = inflater.inflate(R.layout.mpmedia_view_filter, container, false);
        initViews(rootView);

        setToolbar((RelativeLayout) rootView.findViewById(R.id.rl_title_bar));
        initTouchImageViews();
        Button rotateBtn =(Button) rootView.findViewById(R.id.btn_rotate_photo);
        commonUtil.setBackgroundBitmap(rotateBtn, android.R.drawable.ic_menu_rotate);
        Util_ui.getInstance().adapterView(rotateBtn, screen_w, 40, 40);
        Util_ui.getInstance().modifyViewMargin(rotateBtn, -1, -1, (screen_w * 5 / 320), -1);
        rotateBtn.setOnClickListener(new RotateClickListener(this));

        // On first creation each photo's zoom is sized from its pixel dimensions; once
        // loadSelectedImages has run, a recreated view instead gets back its stored minimum zoom
        // and rotation.
        if (!restored) {
            for (int i = 0; i < selectedPaths.size(); i++) {
                int imageWidth = 0;
                int imageHeight = 0;
                float ratio = 1.0f;
                try {
                    BitmapFactory.Options option = new BitmapFactory.Options();
                    option.inJustDecodeBounds = true;// 加上这个属性，返回的bitmap为null
                    BitmapFactory.decodeFile(selectedPaths.get(i), option);
                    imageHeight = option.outHeight;
                    imageWidth = option.outWidth;
                } catch (Exception e) {
                    LogUtils.i(TAG, "_____Exception____" + e);
                }



                LogUtils.i(TAG, "_____imageWidth____" + imageWidth);
                LogUtils.i(TAG, "_____imageHeight____" + imageHeight);
                LogUtils.i(TAG, "_____imageWidth/imageHeight____" + imageWidth / imageHeight);

                // ratio is the long side over the short side, so it is at least 1 for portrait and
                // landscape alike; e.g. 4000 x 3000 gives 1.333, and a square image keeps 1.0.
                if (imageWidth != imageHeight) {
                    if (imageWidth > imageHeight) {
                        ratio = ((float) imageWidth) / imageHeight;
                    } else {
                        ratio = ((float) imageHeight) / imageWidth;
                    }
                }


                // Photo i uses view i, so this loop expects at most three paths.
                final TouchImageView imageView = touchImageViews.get(i);
                // The ratio becomes both the minimum and the starting zoom, and it is saved for
                // the restore branch.
                imageView.setMinZoom(Float.valueOf(ratio));
                imageView.setZoom(Float.valueOf(ratio));
                minZooms.set(i, ratio);
                // Initial focus point for each photo; onMove overwrites it with the view's scroll
                // position as the user pans.
                final PointF pointF = new PointF(0.5f, 0.5f);
                focusPoints.set(i, pointF);

            }
        } else {
            // The restore branch reapplies only the minimum zoom and rotation; focus points come
            // back through selectImage when a photo is selected.
            for (int i = 0; i < selectedPaths.size(); i++) {
                final TouchImageView imageView = touchImageViews.get(i);
                imageView.setMinZoom(minZooms.get(i));
                imageView.rotaingImageView(rotations.get(i));
            }
        }
        setupToolbar();
        return rootView;
    }

    /**
     * Recycles the background bitmaps that initViews set on the decorative views, filter
     * thumbnails and labels.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        commonUtil.recycleViewBitmap(rootView.findViewById(R.id.scrollBar));
        commonUtil.recycleViewBitmap(rootView.findViewById(R.id.icon_left));
        commonUtil.recycleViewBitmap(rootView.findViewById(R.id.icon_right));
        commonUtil.recycleViewBitmap(rootView.findViewById(R.id.select_middle_divider));
        commonUtil.recycleViewBitmap(rootView.findViewById(R.id.scrollViewCanRelease));
        for (int i = 0; i < filterThumbs.size(); i++) {
            commonUtil.recycleViewBitmap(filterThumbs.get(i));
        }

        for (int i = 0; i < filterLabels.size(); i++) {
            commonUtil.recycleViewBitmap(filterLabels.get(i));
        }

        commonUtil.getMemoryInfo("postfood_fliter_OnDestroy");
    }

    /**
     * Called by a TouchImageView through its listener; stores the current photo's scroll position
     * as its focus point so selectImage can zoom back to it.
     */
    @Override
    public void onMove() {
        PointF pointF = touchImageViews.get(currentIndex).getScrollPosition();
        focusPoints.set(currentIndex, pointF);
    }

    /**
     * Every resume goes back to photo 0, reloads the images (which also sets restored), shows only
     * the first photo view and shows the label of its recorded filter, falling back to label 0
     * when there are no paths.
     */
    @Override
    public void onResume() {
        super.onResume();
        currentIndex = 0;
        loadSelectedImages();
        LogUtils.d(TAG, "Current list=" + touchImageViews.size());
        for (int i = 0; i < touchImageViews.size(); i++) {
            if (i == currentIndex) {
                touchImageViews.get(i).setVisibility(View.VISIBLE);
            } else {
                touchImageViews.get(i).setVisibility(View.GONE);
            }
        }
        showFilterLabel(filterIndexes.isEmpty() ? 0 : filterIndexes.get(currentIndex));
        LogUtils.d(TAG, "onResume called with currentIndex=" + currentIndex);
    }

}
