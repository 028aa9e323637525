/*
 * Crop screen that shows one image in a zoomable TouchImageView inside a fixed frame, square or
 * 16:9, with a starting zoom chosen so the image fills the frame. Arguments built by getInstance
 * or initArgument are read in onCreate, onCreateView sizes the frame and loads the image, and the
 * toolbar's cancel and confirm buttons are wired to BackClickListener and CropConfirmListener. The
 * temporary file "imgxxx.jpg" in the app's files directory is deleted when the fragment is
 * destroyed.
 */
package com.dalsario.binge.camera;

import android.annotation.SuppressLint;
import android.media.ExifInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dalsario.binge.Container.newepxfragment;
import com.dalsario.binge.R;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.thirdpartylibrary.TouchImageView;
import com.dalsario.binge.util.BitmapUtil;
import com.dalsario.binge.util.LoadPicUtil;
import com.dalsario.binge.util.Util_ui;
import com.dalsario.commonlibrary.basicsUtil.LogUtils;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.StringSignature;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class EPXCropImageRectFragment extends newepxfragment {
	String TAG = EPXCropImageRectFragment.class.getSimpleName();
	TouchImageView imageView;
	
	private String imagePath;
	private boolean isRectangle;
	private float originalZoom;
	/**
	 * Set when the image's width or height comes back as zero, in which case nothing is loaded.
	 */
	boolean imageInvalid;
	String fromWhere;
	String sourceKey;
	/**
	 * Called at the end of onCreateView, after setToolbar has attached the toolbar these buttons
	 * belong to.
	 */
	private void setupToolbar(){
		getRightButton().setText(getString(R.string.confirm));
		getRightButton().setBackgroundResource(R.drawable.epx_button_bg);
		
		getLeftButton().setText(getString(R.string.cancel));
		getLeftButton().setBackgroundResource(R.drawable.back_arrow);
		
		setMiddleText(getString(R.string.crop));

		getLeftButton().setOnClickListener(new BackClickListener(this));
		getRightButton().setOnClickListener(new CropConfirmListener(this));
		
	}




	/**
	 * getExternalFilesDir returns null when external storage is unavailable, so the internal files
	 * directory is used instead; a missing file is simply skipped.
	 */
	final void deleteTempFile() {
		
		File imgDir = getActivity().getExternalFilesDir(null);
		if(imgDir == null){
			imgDir = getActivity().getFilesDir();
		}
		File croppedImageFile = new File(imgDir, "imgxxx.jpg");
		if(croppedImageFile.exists()){
			croppedImageFile.delete();
			LogUtils.d(TAG, "Deleting file" + croppedImageFile.getAbsolutePath());
		}
	}


	/**
	 * The image path is stored under the key equal to from, not under a fixed key; onCreate reads
	 * "fromwhere" first and then uses it as the key, so from must differ from "fromwhere" and
	 * "rectangle".
	 */
	public static EPXCropImageRectFragment getInstance(String from,
			boolean isrect,String imagepath) {
		EPXCropImageRectFragment fragment = new EPXCropImageRectFragment();
		Bundle arguments = new Bundle();
		arguments.putString("fromwhere", from);
		arguments.putBoolean("rectangle", isrect);
		arguments.putString(from, imagepath);
		fragment.setArguments(arguments);
		return fragment;
	}

	/**
	 * Builds the same argument bundle as getInstance without creating the fragment.
	 */
	public static Bundle initArgument(String from,
			boolean isrect,String imagepath) {
		Bundle arguments = new Bundle();
		arguments.putString("fromwhere", from);
		arguments.putBoolean("rectangle", isrect);
		arguments.putString(from, imagepath);
		return arguments;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			fromWhere = getArguments().getString("fromwhere");
			imagePath = getArguments().getString(fromWhere);
			isRectangle = getArguments().getBoolean("rectangle");
		}
	}

	@SuppressLint("NewApi")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootview = inflater.inflate(R.layout.epx_crop_image_fragment,
				container, false);
		View container_layout = rootview.findViewById(R.id.container_layout);
		imageView = (TouchImageView) rootview.findViewById(R.id.image);
		
		// The frame is 90% of the screen width; for screen_w 1080 it is 972 wide, and 972 tall
		// when square or 972 * 9 / 16 = 546 when rectangular.
		int container_layout_w = (int) (0.9 * screen_w);
		int container_layout_h = 0;
		int imageHeight = 0;
		int imageWidth = 0;
		if (!isRectangle) {
			container_layout_h = container_layout_w;
		} else {
			container_layout_h = container_layout_w * 9 / 16;
		}
		
		LogUtils.i(TAG, "______imaPath_____" + imagePath);
		// The container gets 3 pixels per 320 of screen width on top of the frame: for 1080 that
		// is 3 * 1080 / 320 = 10, giving 982 x 982 for a square frame.
		Util_ui.getInstance().modifyViewWidthHeight(
				container_layout, container_layout_w + 3
						* screen_w / 320,
				container_layout_h + 3 * screen_w / 320);
		Util_ui.getInstance().modifyViewWidthHeight(imageView,
				container_layout_w, container_layout_h);
		
		// The helper returns width at index 0 and height at index 1; a zero in either is treated
		// as an unreadable image.
		ArrayList<Integer> widthHeight = BitmapUtil.getInstance().getResizeWidthHeight(imagePath);
		imageWidth = widthHeight.get(0);
		imageHeight = widthHeight.get(1);
		
		if(imageHeight != 0 && imageWidth != 0){
			int mrotate = 0;
			ExifInterface exifInterface = null;
			try {
				exifInterface = new ExifInterface(imagePath);
			} catch (IOException e) {
				e.printStackTrace();
			}
			// Only the 90 and 270 EXIF orientations are counted; any other value, or a file whose
			// EXIF can't be read, leaves the rotation at 0.
			if(exifInterface != null){
				int digree = 0;
				int orientation = exifInterface.getAttributeInt(  
		              ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);  
				switch (orientation) {  
		          case ExifInterface.ORIENTATION_ROTATE_90:  
		              digree = 90;  
		              break;   
		          case ExifInterface.ORIENTATION_ROTATE_270:  
		              digree = 270;  
		              break;  
		      }  
				mrotate = digree;
			}
			LogUtils.i(TAG, "digree==" + mrotate);
			// Square frame: the minimum zoom is the long side over the short side, so a 4000 x
			// 3000 image starts at 4000 / 3000 = 1.33 and its short side fills the frame.
			if (!isRectangle) {
			if (imageWidth != imageHeight) {
				if (imageWidth > imageHeight) {
					originalZoom = (float)imageWidth / (float)imageHeight;
				} else {
					originalZoom = (float)imageHeight / (float)imageWidth;
				}
			} else {
				originalZoom = 1f;
			}
		} else {
			// Rectangular frame: a non-square image is centre-cropped at zoom 1, with its size
			// swapped when rotated so the override below asks for the upright size, while a square
			// image starts at 16 / 9 = 1.78 so it covers the wide frame.
			if (imageWidth != imageHeight) {
				imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
				LogUtils.i(TAG, imageHeight + "////before/////" + imageWidth);
				int temp = 0;
				// a rotated photo has its width and height swapped
				if (mrotate != 0) {
					temp = imageWidth;
					imageWidth = imageHeight;
					imageHeight = temp;
				}
				LogUtils.i(TAG, imageHeight + "////after/////" + imageWidth);
				originalZoom = 1f;
			} else {
				originalZoom = 16 / 9f;
			}
		}

		LogUtils.i(TAG, "______originalZoom_____" + originalZoom);
		
		// No disk cache plus a signature built from the current time forces a fresh decode on
		// every load, so a file changed at the same path is never served from cache.
		LoadPicUtil.loadByUrl(this, "file://" + imagePath)
				.diskCacheStrategy(DiskCacheStrategy.NONE)
				.signature(new StringSignature(
						"crop" + System.currentTimeMillis()))
				.override(imageWidth, imageHeight)
				.into(imageView);
		
		// The minimum zoom equals the starting zoom, so the user can zoom in but never out past a
		// filled frame.
		imageView.setMinZoom(originalZoom);
		imageView.setZoom(originalZoom,0.5f,0.5f);
		} else {
			// The toolbar below is still set up, so the user can leave the screen.
			commonUtil.showToast(getString(R.string.unable_to_load_this_image));
			imageInvalid = true;
		}
		

		RelativeLayout toolbar = (RelativeLayout) rootview
				.findViewById(R.id.toolbar);
		setToolbar(toolbar);
		setupToolbar();

		return rootview;
	}


	@Override
	public void onDestroy() {
		super.onDestroy();
		// The temporary crop file is removed only when the fragment is destroyed, not when it
		// leaves the screen.
		deleteTempFile();
	}

}
