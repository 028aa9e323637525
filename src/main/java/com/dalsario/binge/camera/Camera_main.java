/*
 * Runs a camera screen that shows a rotated preview in a square frame and keeps a vertical list of
 * selected photo paths with an item touch helper. It shows the Next button only while that list
 * has items. The camera is opened and configured in onResume, where preview and picture sizes are
 * picked by aspect ratio and area. showPhotoDetail releases the camera before the photo viewer
 * starts, so onResume opens it again on return. Selected paths live in the adapter and are copied
 * to finalSelPathList on pause, then rebuilt on resume from the files that still exist. Results
 * return through onActivityResult: request 111 adds processed images and request 0 removes deleted
 * ones.
 */
package com.dalsario.binge.camera;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dalsario.binge.Container.ModalActivityContainer;
import com.dalsario.binge.Container.newepxfragment;
import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.R;
import com.dalsario.binge.RootContainerActivity;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.sharetoken.StoreSharedPreferUtil;
import com.dalsario.binge.util.BitmapUtil;
import com.dalsario.binge.util.DealUtils;
import com.dalsario.binge.util.LoadPicUtil;
import com.dalsario.binge.util.Util_ui;
import com.dalsario.binge.widget.draghelper.SimpleItemTouchHelperCallback;
import com.dalsario.commonlibrary.basicsUtil.LogUtils;
import com.dalsario.commonlibrary.util.ImageProcessUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class Camera_main extends newepxfragment {
    private static final String TAG = "Camera_main";

    /**
     * Static, so the value outlives this fragment instance; onResume reads it to pick the front or
     * back switch icon.
     */
    static boolean isSwitched=false;
    static boolean flashOn;
    Camera camera;
    /**
     * Set by configureCamera; onResume divides its width by its height to size the surface view,
     * so a camera must be configured first.
     */
    Camera.Size previewSize;

    ImageView galleryButton;
    View rootView;
    ImageView switchCameraButton;

    Handler workHandler;
    Handler timerHandler;
    BitmapUtil bitmapUtil;
    private int cameraCount;

    SurfaceView surfaceView;
    SurfaceHolder surfaceHolder;
    Camera.Parameters cameraParameters;
    private ExitCountdownTimer countDownTimer;
    String initialImagePath;
    String fromWhere;
    CameraItemRecyadapter photoAdapter;
    Bundle arguments;
    /**
     * Snapshot of selected paths, created in onCreate, refilled from the adapter on pause and
     * filtered for existing files on resume; confirmExit uses its size to decide whether anything
     * would be lost.
     */
    ArrayList<String> finalSelPathList;
    ImageView thumbnailView;
    private RecyclerView photoRecyclerView;
    ItemTouchHelper itemTouchHelper;

    ImageProcessUtil img;

    /**
     * 0 by default and set to 1 in onCreate for post_cheese on devices with more than one camera;
     * -1 makes onResume use the no-argument Camera.open.
     */
    int cameraId;

    private boolean needTimeLimit;
    boolean submitted;

    boolean pendingUpdate = false;
    Runnable focusRunnable = new AutoFocusRunnable(this);
    /**
     * Stays -1 until onResume derives it from the chosen preview size.
     */
    int previewHeight = -1;
    /**
     * Guards every stopPreview call here, and each of those sites resets it to false afterwards.
     */
    boolean isPreviewing = false;
    SurfaceHolder.Callback surfaceCallback = new PreviewSurfaceCallback(this);
    Camera.PictureCallback pictureCallback = new PictureTakenCallback(this);
    private View.OnClickListener clickListener = new CameraButtonListener(this);
    Camera.AutoFocusCallback autoFocusCallback = new FocusResultCallback(this);
    private CameraItemRecyadapter.CameraRecycleAdapterInterface adapterListener = new AdapterCallbackImpl(this);

    /**
     * Returns the smallest picture size with the preview's aspect ratio whose area is at least 75%
     * of the preview area; if no such size exists, it returns the largest size with that ratio,
     * and null if none share the ratio. Example: preview 1280x720 (921600 pixels, threshold
     * 691200) against 1920x1080, 1280x720, 960x540 and 800x600 gives 1280x720. The 800x600 size
     * fails the ratio test, 960x540 falls short at 0.5625, and 1280x720 overwrites 1920x1080 as
     * the descending walk passes it.
     */
    private Camera.Size findMatchingSize(Camera.Size previewSize, List<Camera.Size> pictureSizes) {
        float previewRatio;
        ArrayList<Camera.Size> candidates = new ArrayList<>();
        Camera.Size minimumSize = null;
        int minimumArea = -1;
        // Float division keeps the fraction, so 1280x720 gives 1.7778 instead of integer 1.
        previewRatio = previewSize.width / (float) previewSize.height;
        for (Camera.Size current : pictureSizes) {
            float pictureRatio = current.width / (float) current.height;
            // keep only picture sizes with the preview's aspect ratio
            if (Math.abs(previewRatio - pictureRatio) > 1e-4) {
                continue;
            }
            // Despite the name, this tracks the largest matching size, which is kept as the
            // fallback when no candidate reaches the 75% threshold below.
            if (minimumSize == null) {
                minimumSize = current;
                minimumArea = current.width * current.height;
            } else {
                int currentArea = current.width * current.height;
                if (currentArea > minimumArea) {
                    minimumSize = current;
                    minimumArea = currentArea;
                }
            }
            candidates.add(current);
        }
        int area = previewSize.width * previewSize.height;
        // Ascending by area, so index 0 is the smallest candidate.
        Collections.sort(candidates, new Camera_main$SizeComparator(this));
        // from largest to smallest: the last size covering at least 75% of the preview area wins
        for (int i = candidates.size() - 1; i >= 0; i--) {
            Camera.Size candidate = candidates.get(i);
            // Cast before dividing so that, for example, 518400 / 921600 gives 0.5625 instead of
            // 0.
            float scale = (float) (candidate.width * candidate.height) / area;
            if (scale >= 0.75) {
                minimumSize = candidate;
            }
        }
        return minimumSize;
    }

    /**
     * Keeps the largest preview size for which findMatchingSize finds a picture size; preview
     * sizes with no match are skipped. With no match for any preview size, both fields of the
     * result stay null. Ties in area keep the earlier size because the comparison is strict.
     */
    private Camera_main$CameraPictureSizeMapping pickSizeMapping(List<Camera.Size> cameraSizes,
                                                     List<Camera.Size> pictureSizes) {

        int minimumArea = -1;
        Camera.Size minimumSize = null;
        Camera.Size minimumPictureSize = null;
        for (Camera.Size current : cameraSizes) {

            // minimumSize stays null until a match is found, so each size that has no match goes
            // through this branch and is skipped.
            if (minimumSize == null) { // force select the first resolution
                Camera.Size correspondingSize = findMatchingSize(current, pictureSizes);
                if (correspondingSize != null) {
                    minimumArea = current.width * current.height;
                    minimumSize = current;
                    minimumPictureSize = correspondingSize;
                }
                continue;
            }

            Camera.Size correspondingSize = findMatchingSize(current, pictureSizes);
            if (correspondingSize != null) {

                int currentArea = current.width * current.height;
                if (currentArea > minimumArea) {
                    minimumArea = currentArea;
                    minimumSize = current;
                    minimumPictureSize = correspondingSize;
                }
            }
        }
        Camera_main$CameraPictureSizeMapping result = new Camera_main$CameraPictureSizeMapping(this);
        result.cameraSize = minimumSize;
        result.pictureSize = minimumPictureSize;
        return result;
    }

    /**
     * Walks cameraValues in the caller's order of preference and returns the first one contained
     * in intendedValues. It returns null when intendedValues is null or nothing matches, so
     * callers must handle null.
     */
    private static String findSupportedValue(Collection<String> intendedValues, String... cameraValues) {
        LogUtils.i(TAG, "Supported values: " + intendedValues);

        String value = null;
        if (intendedValues != null) {
            for (String current : cameraValues) {
                if (intendedValues.contains(current)) {
                    value = current;
                    break;
                }
            }
        }
        LogUtils.i(TAG, "Settable value: " + value);
        return value;
    }

    /**
     * Parameters are read from camera rather than mCamera, so camera must already be open.
     */
    final void configureCamera(Camera mCamera) {
        // Rotates the preview display by 90 degrees, which is why onResume takes the preview
        // height from the width-to-height ratio.
        mCamera.setDisplayOrientation(90);
        cameraParameters = camera.getParameters();

        if (supportsAutoAntibanding()) {
            cameraParameters.setAntibanding(Camera.Parameters.ANTIBANDING_AUTO);
        }

        if (supportsAutoScene()) {
            cameraParameters.setSceneMode(Camera.Parameters.SCENE_MODE_AUTO);
        }

        // Flash is set only where the device lists FLASH_MODE_ON, and there it is set to off, so
        // the session starts with flash disabled.
        if (supportsFlashOn()) {
            cameraParameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
        }

        // Preview and picture sizes are chosen together so that the captured picture shares the
        // preview's aspect ratio.
        Camera_main$CameraPictureSizeMapping mapping = pickSizeMapping(cameraParameters.getSupportedPreviewSizes(),
                cameraParameters.getSupportedPictureSizes());
        previewSize = mapping.cameraSize;
        cameraParameters.setPreviewSize(previewSize.width, previewSize.height);
        cameraParameters.setPictureSize(mapping.pictureSize.width, mapping.pictureSize.height);

        // An empty string means neither auto nor macro focus is supported, so the device's focus
        // mode is left untouched.
        String mode = getFocusMode();
        if (!mode.isEmpty()) {
            cameraParameters.setFocusMode(mode);
        }
        // The setters above only edit the local Parameters object; nothing reaches the camera
        // until this call.
        mCamera.setParameters(cameraParameters);
    }

    /**
     * Looks up and sizes the thumbnail, shutter, gallery, switch, preview and bottom-panel views,
     * wires all four buttons to one click listener, and sets the background bitmaps that
     * onDestroyView recycles. Sizes are scaled against screen_w using a 320-unit base width.
     */
    private void initViews(View view) {
        // init thumbnail
        View thumbnailFrame = view.findViewById(R.id.camera_thumbnail_frame);
        Util_ui.getInstance().adapterView(thumbnailFrame, screen_w, 59, 68);

        thumbnailView = (ImageView) view.findViewById(R.id.camera_thumbnail);
        Util_ui.getInstance().adapterView(thumbnailView, screen_w, 39, 39);
        final ViewGroup.MarginLayoutParams layoutParams
                = (ViewGroup.MarginLayoutParams) thumbnailView.getLayoutParams();
        // Each margin is 10 units of a 320-wide base; on a 1080-pixel screen, 10 * 1080 / 320
        // truncates to 33 pixels.
        layoutParams.setMargins(
                (10 * screen_w) / 320,
                (10 * screen_w) / 320,
                (10 * screen_w) / 320,
                (10 * screen_w) / 320);

        // init shutter and button
        View captureFrame = view.findViewById(R.id.camera_capture_framebutton);
        Util_ui.getInstance().adapterView(captureFrame, screen_w, 89, 89);
        ImageButton captureButton = (ImageButton) view.findViewById(R.id.camera_capture_button);
        Util_ui.getInstance().adapterView(captureButton, screen_w, 68, 68);

        //init gallery button
        galleryButton = (ImageView) view.findViewById(R.id.camera_gallery_button);

        //init switch btn
        switchCameraButton = (ImageView) view.findViewById(R.id.camera_switch_button);
        Util_ui.getInstance().adapterView(switchCameraButton, screen_w, 25, 25);

        captureButton.setOnClickListener(clickListener);
        galleryButton.setOnClickListener(clickListener);
        switchCameraButton.setOnClickListener(clickListener);
        thumbnailView.setOnClickListener(clickListener);

        //if has no switch camera(for single camera phone)
        if (cameraCount == 1) {
            galleryButton.setVisibility(View.GONE);
        }

        // init reset bottom height
        View previewFrame = view.findViewById(R.id.preview_frame);
        // The preview frame is a screen_w by screen_w square, whatever the surface view's computed
        // height.
        Util_ui.getInstance().modifyViewWidthHeight(previewFrame, screen_w, screen_w);
        RelativeLayout bottomHint = (RelativeLayout) view.findViewById(R.id.camera_bottom_hint);

        // Space left below the square preview and a 44-unit bar; on 1080x1920 this is 1920 - 1080
        // - 148 = 692 pixels.
        int bottomHeight = screen_h - screen_w - (screen_w * 44 / 320);
        Util_ui.getInstance().modifyViewWidthHeight(bottomHint, ViewGroup.LayoutParams.MATCH_PARENT, bottomHeight);
        int recycleListHeight = bottomHeight - Util_ui.getInstance().dip2px(20.0F);
        // The list is one third as wide as it is tall.
        int recycleListWidth = recycleListHeight / 3;
        photoRecyclerView = (RecyclerView) view.findViewById(R.id.host_fragment_imgs);
        Util_ui.getInstance().modifyViewWidthHeight(photoRecyclerView, recycleListWidth, recycleListHeight);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        photoRecyclerView.setLayoutManager(mLayoutManager);

        //set all background in onCreateView, recycle in onDestoryview
        commonUtil.setBackgroundBitmapRepeat(bottomHint, R.drawable.camera_bottom_background);
        commonUtil.setBackgroundBitmap(bottomHint.findViewById(R.id.camera_selected_background), R.drawable.camera_selected_background);
        commonUtil.setBackgroundBitmap(captureFrame, R.drawable.capture_btn_bg);
        commonUtil.setBackgroundBitmap(captureButton, R.drawable.capture_btn_normal);
        commonUtil.setBackgroundBitmap(thumbnailFrame, R.drawable.camera_thumbnail_frame);
        commonUtil.setBackgroundBitmap(galleryButton, R.drawable.galleryicon);
        commonUtil.setBackgroundBitmap(switchCameraButton, R.drawable.switchicon_normal);
    }

    /**
     * Opens the photo viewer on the whole selected list, passing paths as file0, file1 and so on,
     * with showId set to the index of imgPath. The match ignores case, and if the path appears
     * more than once, the last index wins. Fast repeated clicks and a missing adapter return
     * early. The request code is 0, which onActivityResult treats as a delete result.
     */
    final void showPhotoDetail(String imgPath) {
        if (DealUtils.getInstance().isFastDoubleClick()) {//fast ,return directly
            return;
        }
        if (photoAdapter == null) {
            return;
        }

        Bundle mBundle = new Bundle();
        ArrayList<String> selPhotoList = photoAdapter.getDataList();

        for (int i = 0; i < selPhotoList.size(); i++) {
            String file = selPhotoList.get(i);
            mBundle.putString("file" + i, file);
            if (imgPath.equalsIgnoreCase(file)) {
                mBundle.putInt("showId", i);
            }
        }
        Context mContext = BellaTixApplication.getInstance().getContext();
        Intent in = new Intent(mContext, ModalActivityContainer.class);
        in.putExtra("contentFragment", "com.dalsario.binge.camera.CameraPhotoshow");
        in.putExtra("picture", mBundle);
        // The preview is stopped and the camera released before the viewer starts; with camera
        // null, onResume opens and configures it again when this fragment returns.
        if (isPreviewing) {
            camera.stopPreview();
            isPreviewing = false;
        }
        if (camera != null) {
            camera.release();
            camera = null;
        }
        startActivityForResult(in, 0);
        // The slide transition is applied only on API 11 and later and only when
        // RootContainerActivity has not disabled activity animations.
        if (Build.VERSION.SDK_INT >= 11 && !RootContainerActivity.removeActivityAnimation) {
            getActivity().overridePendingTransition(R.anim.slide_from_right, R.anim.boarding_screen_out);
        }
    }

    /**
     * Replaces finalSelPathList with selPath, then creates the adapter on first use or passes
     * selPath to appendDataList afterwards.
     */
    private void updatePhotoList(ArrayList<String> selPath) {
        finalSelPathList.clear();
        finalSelPathList.addAll(selPath);

        if (photoAdapter == null) {
            photoAdapter = new CameraItemRecyadapter(this, adapterListener, selPath);
        } else {
            photoAdapter.appendDataList(selPath, true);
        }
        // The touch helper is attached only while the RecyclerView has no adapter, which keeps it
        // from being attached a second time on later updates.
        if (photoRecyclerView.getAdapter() == null) {
            SimpleItemTouchHelperCallback callback = new SimpleItemTouchHelperCallback(photoAdapter);
            itemTouchHelper = new ItemTouchHelper(callback);
            itemTouchHelper.attachToRecyclerView(photoRecyclerView);
            photoRecyclerView.setAdapter(photoAdapter);
        } else {
            photoAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Posts focusRunnable to run 2000 ms later; the handler is created on first use and bound to
     * the calling thread's looper.
     */
    final void scheduleFocus() {
        if (timerHandler == null) {
            timerHandler = new Handler();
        }
        if (focusRunnable != null) {
            timerHandler.postDelayed(focusRunnable, 2000L);
        }
    }

    /**
     * Removes any pending focusRunnable post, so a scheduled focus does not fire after pause or
     * release.
     */
    final void cancelFocus() {
        if (timerHandler != null && focusRunnable != null) {
            timerHandler.removeCallbacks(focusRunnable);
        }
    }

    /**
     * Order matters here. Pending focus is cancelled and the surface callback removed before
     * release, so neither runs against a released camera, and preview stops before release. This
     * leaves camera and surfaceHolder null.
     */
    final void releaseCamera() {
        if (camera != null) {
            cancelFocus();

            surfaceHolder.removeCallback(surfaceCallback);
            surfaceHolder = null;
            if (isPreviewing) {
                camera.stopPreview();
                isPreviewing = false;
            }
            camera.setPreviewCallback(null);
            camera.release();
            camera = null;
        }
    }

    /**
     * Prefers auto focus, then macro; the caller treats the empty string as having no usable mode.
     */
    final String getFocusMode() {
        Camera.Parameters param = camera.getParameters();
        String focusMode = findSupportedValue(param.getSupportedFocusModes(),
                Camera.Parameters.FOCUS_MODE_AUTO,
                Camera.Parameters.FOCUS_MODE_MACRO);
        // Maybe selected auto-focus but not available, so fall through here:
        if (null == focusMode) {
            return "";
        } else {
            return focusMode;
        }
    }

    /**
     * Each check reads fresh parameters from the open camera; a null list of supported modes
     * counts as unsupported.
     */
    private boolean supportsFlashOn() {
        Camera.Parameters param = camera.getParameters();
        List<String> flashModes = param.getSupportedFlashModes();
        if (flashModes != null) {
            for (String flashMode : flashModes) {
                if (Camera.Parameters.FLASH_MODE_ON.equals(flashMode)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns true only when SCENE_MODE_AUTO is in the supported list; configureCamera sets it
     * only then.
     */
    private boolean supportsAutoScene() {
        Camera.Parameters param=camera.getParameters();
        List<String> sceneModes = param.getSupportedSceneModes();
        if (sceneModes!= null) {
            for (String sceneMode : sceneModes) {
                if (Camera.Parameters.SCENE_MODE_AUTO.equals(sceneMode)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Same pattern for antibanding: ANTIBANDING_AUTO is applied only if listed.
     */
    private boolean supportsAutoAntibanding() {
        Camera.Parameters param=camera.getParameters();
        List<String> sceneModes = param.getSupportedAntibanding();
        if (sceneModes!= null) {
            for (String sceneMode : sceneModes) {
                if (Camera.Parameters.ANTIBANDING_AUTO.equals(sceneMode)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Sets Cancel on the left and Next on the right; setRightNavButton decides whether Next is
     * visible.
     */
    private void initNavBar() {
        getLeftButton().setText(getString(R.string.general_cancel_capital));
        getLeftButton().setBackgroundResource(R.drawable.camera_nav_cancel);
        getLeftButton().setOnClickListener(new CameraClickListener(this));

        setNavBackground(R.drawable.nav_cameraprofile_bg);

        setMiddleText(getString(R.string.camera_main_title));

        getRightButton().setText(getString(R.string.general_next_capital));
        getRightButton().setBackgroundResource(R.drawable.camera_nav_next);
        getRightButton().setOnClickListener(new PostFilterClickListener(this));

    }

    /**
     * Builds the argument bundle this fragment reads: onCreate reads fromwhere and
     * iIsNeedTimeLimit, and confirmExit reads rid.
     */
    public static Bundle initArgument(String fromWhere,
                                      int rid,
                                      String restaurantName,
                                      String addr,
                                      boolean iIsNeedTimeLimit) {
        Bundle mBundle = new Bundle();
        mBundle.putString("fromwhere", fromWhere);
        mBundle.putInt("rid", rid);
        mBundle.putString("iName", restaurantName);
        mBundle.putString("addr", addr);
        mBundle.putBoolean("iIsNeedTimeLimit", iIsNeedTimeLimit);
        return mBundle;
    }

    /**
     * For post_cheese it returns silently once submitted. With no saved cheese data and no photos,
     * it empties the private image directory and finishes without asking. For post_food it does
     * the same only when nothing has been entered. Every other case, including other fromWhere
     * values, reaches the confirmation dialog.
     */
    final void confirmExit() {
        int mSize = 0;
        if (finalSelPathList != null) {
            mSize = finalSelPathList.size();
        }
        SharedPreferences mPrefs;
        if (fromWhere.equalsIgnoreCase("post_cheese")) {
            if (submitted) {
                return;
            } else if (StoreSharedPreferUtil.getPostCheesePrefer().isEmpty() && mSize == 0) {
                ImageProcessUtil.getInstance().emptyPrivateImageDirectory(BellaTixApplication.getInstance().getApplicationContext());
                getActivity().finish();
                return;
            }
        } else if (fromWhere.equalsIgnoreCase("post_food")) {
            mPrefs = StoreSharedPreferUtil.getPostFoodInfoPrefer();

            int rType = mPrefs.getInt("currentRestoType", -1);
            String havefoodname = mPrefs.getString("haveWriteFoodName", "");
            String haveWriteReview = mPrefs.getString("haveWriteReview", "");
            // Only when every field is still unset (rid and restaurant type -1, no photos, both
            // text preferences empty) does it discard and finish; any single entry falls through
            // to the dialog.
            if (!(arguments.getInt("rid") == -1 && rType == -1 && mSize == 0
                    && havefoodname.isEmpty() && haveWriteReview.isEmpty())) {
            } else {
                ImageProcessUtil.getInstance().emptyPrivateImageDirectory(BellaTixApplication.getInstance().getApplicationContext());
                getActivity().finish();
                return;
            }
        }

        Util_ui.getInstance().showAlertDialogByStyle(getActivity(), null,
                getString(R.string.camera_main_dialog_share),
                getString(R.string.general_sure), getString(R.string.general_cancel), true, false,
                new EmptyImageDialogListener(this));
    }

    /**
     * Copies the adapter's current paths into finalSelPathList, leaving it empty when there is no
     * adapter or no data; onPause calls it so onResume can rebuild the list.
     */
    final void saveSelectedPaths() {
        finalSelPathList.clear();
        if (photoAdapter != null && photoAdapter.getDataList().size() > 0) {
            finalSelPathList.addAll(photoAdapter.getDataList());
        }
    }

    /**
     * Queries external MediaStore images ordered by _ID descending and returns the path of the
     * first row whose file has a nonzero length. It returns null when the cursor is null or no row
     * qualifies.
     */
    public String getNewestImageData() {
        String str = null;
        Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        Context context = BellaTixApplication.getInstance()
                .getContext();
        ContentResolver cr = context.getContentResolver();
        String[] projection = new String[]{MediaStore.Images.ImageColumns.DATA,
                MediaStore.Images.ImageColumns._ID,
                MediaStore.Images.ImageColumns.DATE_TAKEN}; // colums for retrieval
        Cursor cursor = cr.query(uri, projection, null, null,
                MediaStore.Images.ImageColumns._ID + " DESC"); // sorted DESC in
        // order to get
        // the biggest
        // value
        if (cursor != null) {
            int count = cursor.getCount();
            for (int i = 0; i < count; i++) {
                cursor.moveToPosition(i);
                int dataidx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                File tempFile = new File(cursor.getString(dataidx));
                // File.length() is 0 both for empty files and for files that no longer exist, so
                // both are skipped.
                if(tempFile.length()!=0){
                    str=cursor.getString(dataidx);
                    break;
                }
            }
            cursor.close();
        }
        return str;
    }

    /**
     * Does nothing when data is null. Request 111 saves each returned image as a rotated,
     * compressed copy under a new random name and lists the copies. Request 0 removes the viewer's
     * deleted paths from the adapter list. Both paths then refresh the Next button.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.d(TAG, "onActivityResult _____________" + "requestCode===" + requestCode);

        if (data != null) {
            if (requestCode == 111) {
                ArrayList<String> imageArray = data.getStringArrayListExtra("image");
                // An empty result returns before setRightNavButton, leaving the button as it was.
                if (imageArray.size() == 0){
                    return;
                }
                for (int i = 0; i < imageArray.size(); i++) {
                    String name = ImageProcessUtil.getInstance().getRandomFileName(getActivity(), "tt");
                    File ff = ImageProcessUtil.getInstance().save_rorate_compress_picture(getContext(), imageArray.get(i), "", name);
                    imageArray.set(i, ff.getAbsolutePath());
                }
                updatePhotoList(imageArray);
            }

            if (requestCode == 0) {
                ArrayList<String> deleteList = data.getStringArrayListExtra("delete");
                if (photoAdapter == null) return;
                ArrayList<String> imageArray = photoAdapter.getDataList();
                // Each deleted path removes only its first equal entry; the break stops the scan
                // once the list has shifted. For example, [a, b, a] with delete [a] becomes [b,
                // a].
                for (int i = 0; i < deleteList.size(); i++) {
                    for (int j = 0; j < imageArray.size(); j++) {
                        String compValue = imageArray.get(j);
                        if (compValue.equals(deleteList.get(i))) {
                            imageArray.remove(compValue);
                            break;
                        }
                    }
                }
                updatePhotoList(imageArray);
            }
            setRightNavButton();
        }
    }

    /**
     * Reads the launch arguments, picks the camera and starts the optional timer; fromWhere must
     * be present in the arguments because it is dereferenced here.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cameraId = 0;
        cameraCount = Util_ui.getInstance().setCamera();
        if (getArguments() != null) {
            arguments = getArguments();
            fromWhere = getArguments().getString("fromwhere");
            needTimeLimit = getArguments().getBoolean("iIsNeedTimeLimit");
        }
        LogUtils.d(TAG, "iIsNeedTimeLimit___________" + needTimeLimit);
        img = ImageProcessUtil.getInstance();

        // post_cheese opens camera 1 instead of 0 when the device reports more than one camera.
        if (cameraCount > 1 && fromWhere.equalsIgnoreCase("post_cheese")) {
            cameraId = 1;
        }
        if (fromWhere.equalsIgnoreCase("post_cheese") && needTimeLimit) {
            // 900000 ms is 15 minutes, with a tick every 1000 ms; it runs only for post_cheese
            // with a time limit, and onDestroy cancels it.
            countDownTimer = new ExitCountdownTimer(this, 900000L, 1000L);
            countDownTimer.start();
        }
        finalSelPathList = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.camera_main, container, false);
        setToolbar((RelativeLayout) rootView.findViewById(R.id.camera_navBar));
        initNavBar();
        setRightNavButton();
        bitmapUtil = BitmapUtil.getInstance();
        initViews(rootView);

        surfaceView = (SurfaceView) rootView.findViewById(R.id.preview_surface);
        surfaceHolder = surfaceView.getHolder();
        // Only one of the two thumbnail sources is used: a background thread when no initial path
        // was given, otherwise a direct load of that path.
        if (initialImagePath == null) {
            if (workHandler == null) {
                workHandler = new Handler();
            }
            new Thread(new NewestImageLoader(this)).start();
        } else {
            String filePath = "file://" + initialImagePath;
            LoadPicUtil.loadByUrl(this, filePath).into(thumbnailView);
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.i(TAG, "onDestroy_________");

        // The preview is stopped here first, so releaseCamera finds isPreviewing already false and
        // goes straight to release.
        if (camera != null) {
            if (isPreviewing) {
                camera.stopPreview();
                isPreviewing = false;
            }
            releaseCamera();
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        /********************************************
         * clear the camera cheese info
         */
        StoreSharedPreferUtil.clearPostFoodInfoPrefe();
        StoreSharedPreferUtil.clearpostCheesePrefer();

    }

    /**
     * Recycles the background bitmaps set in initViews, cancels any web request still held in
     * iWebUtil, and leaves full screen, undoing onResume's fullScreenChange(true).
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        /**********************************************
         * recycle view background resource bitmap
         */
        commonUtil.recycleViewBitmap(rootView.findViewById(R.id.camera_bottom_hint));
        commonUtil.recycleViewBitmap(rootView.findViewById(R.id.camera_selected_background));
        commonUtil.recycleViewBitmap(rootView.findViewById(R.id.camera_capture_framebutton));
        commonUtil.recycleViewBitmap(rootView.findViewById(R.id.camera_capture_button));
        commonUtil.recycleViewBitmap(rootView.findViewById(R.id.camera_thumbnail_frame));
        //gallery
        commonUtil.recycleViewBitmap(galleryButton);
        //switch camera
        commonUtil.recycleViewBitmap(switchCameraButton);

        commonUtil.cleanup(rootView);
        if (this.iWebUtil != null) {
            this.iWebUtil.cancel();
            iWebUtil = null;
        }
        commonUtil.getMemoryInfo("Camera_Main__OnDestroy");
        commonUtil.fullScreenChange(getActivity(), false);
    }

    /**
     * Clears the root key listener, drops any pending focus and snapshots the selected paths. The
     * camera stays open here.
     */
    @Override
    public void onPause() {
        super.onPause();

        //remove the key listener as the fragment goes to background
        getView().getRootView().setOnKeyListener(null);
        cancelFocus();
        saveSelectedPaths();
    }

    /**
     * Opens and configures the camera only when none is held, which happens on first resume and
     * after showPhotoDetail released it. Any exception from opening or configuring is shown as a
     * toast, and the rest of resume still runs.
     */
    @Override
    public void onResume() {
        super.onResume();
        commonUtil.fullScreenChange(getActivity(), true);
        try {
            if (camera == null) {
                if (cameraId != -1) {
                    camera = Camera.open(cameraId);
                } else {
                    camera = Camera.open();
                }
                LogUtils.i(TAG, "mycamera___" + camera);
                configureCamera(camera);

                //setup preview height
                previewHeight = screen_w * previewSize.width / previewSize.height;
                Util_ui.getInstance().modifyViewWidthHeight(surfaceView, screen_w, previewHeight);

                surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
                surfaceHolder.addCallback(surfaceCallback);
            }
        } catch (Exception e) {
            // show the error as a toast
            commonUtil.showToast(e.getMessage());
        }
        // With camera 0 the switch icon reflects isSwitched; with camera 1 the switch button is
        // hidden.
        if (cameraId != 1) {
            if (isSwitched) {
                commonUtil.setBackgroundBitmap(switchCameraButton, R.drawable.switchiconfront_normal);
            } else {
                commonUtil.setBackgroundBitmap(switchCameraButton, R.drawable.switchicon_normal);
            }
        } else {
            switchCameraButton.setVisibility(View.GONE);
        }

        LogUtils.d(TAG, "onResume finalSelPathList size=" + finalSelPathList.size());

        ArrayList<String> SelPathList = new ArrayList<String>();
        // Paths whose files no longer exist are dropped before the list is rebuilt.
        for (int i = 0; i < finalSelPathList.size(); i++) {
            File mFile = new File(finalSelPathList.get(i));
            LogUtils.d(TAG, "onResume Path=" + finalSelPathList.get(i));
            if (mFile != null && mFile.exists()) {
                SelPathList.add(finalSelPathList.get(i));
            }
        }
        LogUtils.d(TAG, "onResume temtList size=" + SelPathList.size());

        updatePhotoList(SelPathList);

        setRightNavButton();
        pendingUpdate = false;
        LogUtils.i(TAG, "resume finish _____________");

        //listen for key events on the root view
        getView().getRootView().setFocusableInTouchMode(true);
        getView().getRootView().setOnKeyListener(new CameraKeyListener(this));

    }

    /**
     * Shows Next only while the adapter has items; hiding uses INVISIBLE so the button keeps its
     * layout space. It only switches INVISIBLE to VISIBLE, so a button set to GONE elsewhere stays
     * gone.
     */
    public void setRightNavButton() {
        //set right nav button based on selected count
        int count = (photoAdapter == null ? 0 : photoAdapter.getItemCount());
        if (count > 0) {
            if (getRightButton().getVisibility() == View.INVISIBLE) {
                getRightButton().setVisibility(View.VISIBLE);
            }
        } else {
            getRightButton().setVisibility(View.INVISIBLE);
        }
        pendingUpdate = false;

    }

}
