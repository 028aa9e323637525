/*
 * Shows a live camera preview with a QR-only zbar scanner under a bracketed scan frame, and
 * handles the server's "resto_checkpurchaseddeals" reply. onCreateView opens the camera and adds a
 * CameraPreview. onPause removes that preview and releases the camera. onResume reopens it and
 * adds a fresh preview, only when a release happened. onDestroyView releases the camera, cancels
 * any pending request and recycles bitmaps. A check with iStatus 0 finishes this activity and
 * pushes a verification page chosen by voucher type. The failure codes -40001 and -40006 show a
 * toast and inline error text.
 */
package com.dalsario.binge.qr;
import com.dalsario.binge.api_util.webUtil;

import android.graphics.Color;
import android.hardware.Camera;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalsario.binge.Container.epxfragment;
import com.dalsario.binge.Container.newepxfragment;
import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.R;
import com.dalsario.binge.api_util.ErrorUtil;
import com.dalsario.binge.api_util.RestoResultData$resto_getCheckpurchaseddeals;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.api_util.webUtil.webUtilCallback;
import com.dalsario.binge.dealPurchaseResto.RestoVeriPageDeal;
import com.dalsario.binge.dealPurchaseResto.RestoVeriPageRo;
import com.dalsario.binge.thirdpartylibrary.AutoResizeTextView;
import com.dalsario.binge.util.Util_ui;
import com.dalsario.commonlibrary.basicsUtil.LogUtils;
import com.google.gson.Gson;

import net.sourceforge.zbar.Config;
import net.sourceforge.zbar.ImageScanner;
import net.sourceforge.zbar.Symbol;

public class RestoGetVcodeQRPage extends newepxfragment implements webUtil.webUtilCallback {

	/**
	 * Kept so the lifecycle methods can look up the preview container and recycle bitmaps.
	 */
	View rootView;
	String tag = RestoGetVcodeQRPage.class.getSimpleName().toString();

	ImageScanner scanner;
	private Camera camera;
	/**
	 * Set by releaseCamera and cleared by reopenCamera; onResume reads it to decide whether a new
	 * preview view is needed.
	 */
	private boolean cameraReleased = false;
	/**
	 * Starts true because CameraPreview is created around an opened camera. It becomes false only
	 * when releaseCamera actually releases a camera, which makes reopenCamera call startPreview.
	 */
	private boolean previewing = true;
	TextView errorText;
	CameraPreview cameraPreview;
	int state;
	/**
	 * Reset to empty in onDestroyView.
	 */
	String lastResult = "";

	/**
	 * Both callbacks are built once with this page and handed to every CameraPreview created in
	 * onCreateView and onResume.
	 */
	Camera.PreviewCallback previewCallback = new RestoVcodePreviewCallback(this);
	Camera.AutoFocusCallback autoFocusCallback = new RestoVcodeAutoFocusCallback(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// disable all symbologies, then enable QR codes only
		scanner = new ImageScanner();
		// Symbology 0 addresses all symbologies, so everything is disabled first and only QR is
		// switched back on.
		scanner.setConfig(0, Config.ENABLE, 0);
		scanner.setConfig(Symbol.QRCODE, Config.ENABLE, 1);
	}

	// Restarts the camera preview after the camera was released.
	private void reopenCamera() {

		// The first onResume after onCreateView finds this false and does nothing, because
		// onCreateView already opened the camera.
		if (cameraReleased) {
			cameraReleased = false;
			LogUtils.i(tag, "__mCamera====" + camera);
			try {
				// If opening fails, camera stays null and the next call throws. The exception is
				// caught and only logged, with cameraReleased already cleared.
				if (camera == null) {
					camera = getCameraInstance();
				}
				camera.setPreviewCallback(previewCallback);
				LogUtils.i(tag, "__previewing====" + previewing);
				if (!previewing) {
					camera.startPreview();
				}
				previewing = true;
			} catch (Exception e) {
				LogUtils.i(tag, "__e====" + e.getMessage());
			}
		}

	}

	private void releaseCamera() {
		// Set even when no camera is held, so a later onResume still builds a new preview.
		cameraReleased = true;
		if (camera != null) {
			previewing = false;
			// The callback is detached before release so no preview frame arrives for a released
			// camera. The field is then nulled so reopenCamera opens a fresh instance.
			camera.setPreviewCallback(null);
			camera.release();
			camera = null;
		}
	}

	private void setupToolbar() {

		// Set title bar
		this.getMiddleText().setTextColor(Color.parseColor("#40382F"));
		this.getMiddleText().setShadowLayer(5, 0, 5, Color.parseColor("#ECDBCB"));
		this.setNavBackground(R.drawable.nav_background);
		this.setMiddleText(this.getString(R.string.restobar_info));
		this.setMidImageView(R.drawable.icon_profile);
		this.getLeftButton().setText(R.string.back);
		this.getLeftButton().setBackgroundResource(R.drawable.left_back);
		Util_ui.getInstance().adapterView(this.getLeftButton(), screen_w, 50, 29);
		this.getLeftButton().setClickable(true);
		this.getLeftButton().setOnClickListener(new RestoVcodeCloseListener(this));
		this.getRightButton().setVisibility(View.GONE);
		this.getRightButton().setOnClickListener(null);
	}

	ImageView backgroundImage;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.basics_publiccamera, container, false);
		this.setToolbar((RelativeLayout) rootView.findViewById(R.id.basics_toolbar));

		// May be null when Camera.open fails, because getCameraInstance swallows the exception;
		// CameraPreview receives it as is.
		camera = getCameraInstance();
		cameraPreview = new CameraPreview(getActivity(), camera, previewCallback, autoFocusCallback);

		FrameLayout preview = (FrameLayout) rootView.findViewById(R.id.cameraPreview);
		preview.addView(cameraPreview);

		ImageView imageView = (ImageView) rootView.findViewById(R.id.camera_put_swhole);// obtain
																						// the
																						// imageView
		int width = screen_w * 2 / 3;
		// Example with a 720x1280 screen: width is 480, screen_w * 44 / 320 is 99, (1280 - 480 -
		// 99) / 3 is 233, and width / 18 is 26, so toptop is 207.
		int toptop = (screen_h - width - screen_w * 44 / 320) / 3 - width / 18;// top margin
																				// of the scan frame
		Util_ui.getInstance().adapterView(imageView, screen_w, 239, 239);
		Util_ui.getInstance().modifyViewMargin(imageView, -1, toptop, -1, -1);// setview
																				// placement
		errorText = (TextView) rootView.findViewById(R.id.error_text);
		Util_ui.getInstance().adapterView(errorText, screen_w, 239, -1);
		errorText.setMinHeight(screen_w * 30 / 320);
		// The error text sits toptop / 8 below its anchor, e.g. 25 px for toptop 207.
		Util_ui.getInstance().modifyViewMargin(errorText, -1, toptop / 8, -1, -1);

		AutoResizeTextView tv_hint = (AutoResizeTextView) rootView.findViewById(R.id.camera_tv_hint);
		String shint = getString(R.string.camera_tv_hint);
		Util_ui.getInstance().adapterView(tv_hint, screen_w, 290, -1);
		int textSize = Util_ui.getInstance().getTextSizeWithPix(50, screen_w);
		// The error text and the hint share one size, computed from screen_w.
		errorText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		tv_hint.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		tv_hint.setText(shint);

		RelativeLayout camera_frameLayout_rl = (RelativeLayout) rootView.findViewById(R.id.camera_fl_cameraLayout);
		RestoGetVcodeQRPage$DrawView drawView = new RestoGetVcodeQRPage$DrawView(this, getActivity());
		// The bracket square is centred horizontally, e.g. x = (720 - 480) / 2 = 120. It is
		// shifted 15 dp below toptop, with the same side as the frame width.
		drawView.setValue((screen_w - width) / 2, toptop + Util_ui.getInstance().dip2px(15), width);
		drawView.invalidate();
		camera_frameLayout_rl.addView(drawView);
		backgroundImage = (ImageView) rootView.findViewById(R.id.camera_fl_background);
		commonUtil.setBackgroundBitmapRepeat(backgroundImage, R.drawable.floral_paper_simple);// setbackground
		// bitmap
		setupToolbar();
		return rootView;
	}

	// ---------------------- onPause and onResume ---------------------- //
	@Override
	public void onPause() {
		super.onPause();
		LogUtils.v(tag, "onPause()");
		// The preview view is removed before the camera is released; onResume adds a new one.
		FrameLayout preview = (FrameLayout) rootView.findViewById(R.id.cameraPreview);
		preview.removeView(cameraPreview);
		releaseCamera();
	}

	@Override
	public void onResume() {
		super.onResume();
		LogUtils.v(tag, "onResume()");
		// Captured before reopenCamera clears the flag, since that flag decides whether a new
		// preview view must be added.
		boolean reopen = cameraReleased;
		reopenCamera();
		if (reopen) {
			// A new CameraPreview wraps the reopened camera, which may be null if opening failed.
			cameraPreview = new CameraPreview(getActivity(), camera, previewCallback, autoFocusCallback);
			FrameLayout preview = (FrameLayout) rootView.findViewById(R.id.cameraPreview);
			preview.addView(cameraPreview);
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		LogUtils.v(tag, "onDestroyView()");
		// Releasing here also sets cameraReleased, matching the state onPause leaves.
		releaseCamera();
		lastResult = "";

		if (iWebUtil != null) {
			// Any pending request is cancelled before the views are torn down.
			iWebUtil.cancel();
		}
		// clean all the old bitmap;
		commonUtil.recycleViewBitmap(rootView.findViewById(R.id.camera_put_swhole));
		commonUtil.recycleViewBitmap(backgroundImage);
		commonUtil.recycleViewBitmap(rootView);
		commonUtil.cleanup(rootView);
	}

	// ---------------------- Camera Related ---------------------- //
	public static Camera getCameraInstance() {
		// Returns null instead of throwing when the camera cannot be opened.
		Camera c = null;
		try {
			c = Camera.open();
		} catch (Exception e) {
		}
		return c;
	}

	// ----------------------- override method interface webUtilCallback ------- //
	@Override
	public void didProgress(int totalSize, int downloadedSize) {
	}

	@Override
	public void didFinishLoading(String method, String aJSONString) {
		LogUtils.i(tag, method + "----------" + aJSONString);
		// The progress bar is hidden for every reply; only "resto_checkpurchaseddeals" gets
		// further handling.
		setProgressbarVisibility(false);

		if (method.equals("resto_checkpurchaseddeals")) {
			RestoResultData$resto_getCheckpurchaseddeals checkdata = new Gson().fromJson(aJSONString, RestoResultData$resto_getCheckpurchaseddeals.class);
			// Only status 0 acts. This activity is finished and the result page is wrapped in a
			// new epxfragment, then pushed through the application's root activity. iVoucherType 2
			// opens RestoVeriPageDeal and any other value opens RestoVeriPageRo.
			if (checkdata.iStatus == 0) {
				getActivity().finish();
				epxfragment cameraFragment = new epxfragment();
				if(checkdata.iVoucherType==2){
					RestoVeriPageDeal contentFragment = RestoVeriPageDeal.getInstance(cameraFragment, checkdata,true);
					cameraFragment.configureWithContent(contentFragment);
				}else{
					RestoVeriPageRo contentFragment = RestoVeriPageRo.getInstance(cameraFragment, checkdata,1);
					cameraFragment.configureWithContent(contentFragment);
				}
				BellaTixApplication.getInstance().getRootActivity().pushDelayed(true, cameraFragment);
			}
		}
	}

	@Override
	public void didFailWithError(String method, int errorStatus, int errorCode, String aJSONString) {
		setProgressbarVisibility(false);
		// These two codes show their message both as a toast and in the inline error text. Every
		// other code goes to the shared error dialog, and the camera is left as it is.
		if (errorStatus == -40001) {
			commonUtil.showToast(getString(R.string.wrong_invalidBingeQR));
			errorText.setVisibility(View.VISIBLE);
			errorText.setText(getString(R.string.wrong_invalidBingeQR));
		} 
		else if(errorStatus == -40006){
			
			commonUtil.showToast(getString(R.string.already_belong_to_resto));
			errorText.setVisibility(View.VISIBLE);
			errorText.setText(getString(R.string.already_belong_to_resto));
			
		}
		else {
			// failed getting data finish all your loading activity
			ErrorUtil.showErrorDialog(errorStatus, aJSONString);
		}
	}

}
