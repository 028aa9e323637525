/*
 * Scans QR codes with the camera and, once the server's "scanqr" reply names the expected
 * restaurant, finishes the host activity and starts a new ModalActivityContainer that opens
 * Camera_main in "post_cheese" mode. Camera frames go to a preview callback built with this
 * fragment. Request results come back through the webUtilCallback methods, where the reply's
 * status and type choose between a toast and that hand-off. releaseCamera, reopenCamera and
 * onResume share the cameraReleased and previewing flags to decide when to open a camera, start
 * its preview or attach a new CameraPreview view.
 */
package com.dalsario.binge.qr;
import com.dalsario.binge.api_util.ResultData$scanqrResult;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dalsario.binge.R;
import com.dalsario.binge.Container.ModalActivityContainer;
import com.dalsario.binge.Container.newepxfragment;
import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.RootContainerActivity;
import com.dalsario.binge.api_util.ErrorUtil;
import com.dalsario.binge.api_util.ResultData;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.api_util.webUtil.webUtilCallback;
import com.dalsario.binge.camera.Camera_main;
import com.dalsario.binge.thirdpartylibrary.AutoResizeTextView;
import com.dalsario.binge.util.Util_ui;
import com.dalsario.commonlibrary.basicsUtil.LogUtils;
import com.google.gson.Gson;

import net.sourceforge.zbar.Config;
import net.sourceforge.zbar.ImageScanner;
import net.sourceforge.zbar.Symbol;

/**
 * QR scanner that starts a cheese post for one restaurant. A code is accepted only if it belongs
 * to the restaurant id passed through initArgument. The camera is opened in onCreateView, released
 * in onPause, onDestroyView or on success, and reopened by reopenCamera.
 */
public class QrPostCheeseFragment extends newepxfragment implements webUtilCallback {
	View rootView;
	String TAG = QrPostCheeseFragment.class.getSimpleName().toString();
	/**
	 * Stays -1 when the fragment has no arguments; if arguments exist but lack "iRid",
	 * Bundle.getInt yields 0.
	 */
	int restoId = -1;
	private Camera camera;
	ImageView backgroundView;
	ImageScanner scanner;
	int scanCount;
	CameraPreview cameraPreview;
	/**
	 * Set by releaseCamera. reopenCamera acts only while this is true, so the first onResume
	 * leaves the camera opened in onCreateView untouched.
	 */
	private boolean cameraReleased = false;
	/**
	 * Cleared only when releaseCamera releases a camera; reopenCamera calls startPreview only
	 * while it is false, so a running preview is not restarted.
	 */
	private boolean previewing = true;

	/**
	 * Reset to an empty string when a request fails and when the view is destroyed.
	 */
	String pendingQrData = "";

	/**
	 * Created once with this fragment, so every CameraPreview and reopenCamera use the same
	 * callback objects.
	 */
	Camera.AutoFocusCallback autoFocusCallback = new QrPostCheeseAutoFocusCallback(this);

	Camera.PreviewCallback previewCallback = new QrPostCheesePreviewCallback(this);

	/**
	 * Acts only if releaseCamera ran since the last reopen. Because the flag is cleared first, an
	 * exception while opening or configuring is only logged, and later calls do nothing until the
	 * camera is released again.
	 */
	private void reopenCamera() {
		if (cameraReleased) {
			cameraReleased = false;
			LogUtils.i(TAG, "__mCamera====" + camera);
			try {
				if (camera == null)
					camera = getCameraInstance();
				camera.setPreviewCallback(previewCallback);
				LogUtils.i(TAG, "__previewing====" + previewing);
				// After a release, camera is null and previewing is false, so the freshly opened
				// camera has its preview started here.
				if (!previewing)
					camera.startPreview();
				previewing = true;
			} catch (Exception e) {
				LogUtils.i(TAG, "__e====" + e.getMessage());
			}
		}
	}

	/**
	 * The flag is set even when camera is null, so reopenCamera still retries later. The
	 * callback is detached before release() so no frame is delivered for a released camera.
	 * Repeated calls only set the flag.
	 */
	private void releaseCamera() {
		cameraReleased = true;
		if (camera != null) {
			previewing = false;
			camera.setPreviewCallback(null);
			camera.release();
			camera = null;
		}
	}

	/**
	 * Called last in onCreateView, after setToolbar has received the toolbar container. The right
	 * button is not hidden here, but its background is cleared and its listener removed; only the
	 * back button responds, through QrPostCheeseCloseListener.
	 */
	private void setupToolbar() {
		getLeftButton().setText(R.string.bt_back);
		getLeftButton().setBackgroundResource(R.drawable.bt_back);
		Util_ui.getInstance().adapterView(getLeftButton(), screen_w, 50, 29);
		getRightButton().setBackgroundResource(0);
		setMiddleText(getString(R.string.QR_share_toolbar_title));
		setMidImageView(R.drawable.bt_add_qricon);
		getLeftButton().setClickable(true);
		getLeftButton().setOnClickListener(new QrPostCheeseCloseListener(this));
		getRightButton().setOnClickListener(null);
	}

	/** A safe way to get an instance of the Camera object. */
	public static Camera getCameraInstance() {
		Camera c = null;
		try {
			c = Camera.open(); // attempt to get a Camera instance
		} catch (Exception e) {
			// Camera is not available (in use or does not exist)
		}
		return c; // returns null if camera is unavailable
	}

	/**
	 * The "iRid" key must match the one onCreate reads into restoId.
	 */
	public static Bundle initArgument(int restoId) {
		Bundle bundle = new Bundle();
		bundle.putInt("iRid", restoId);
		return bundle;
	}

	@Override
	public void didFailWithError(String iWebRequestID, int errorCode, int errorSubCode, String errorMessage) {
		// Hides progress, reopens the camera if it had been released so the user can scan again,
		// then shows the error and drops the pending QR data.
		LogUtils.i(TAG, "didFailWithError====" + cameraReleased);
		setProgressbarVisibility(false);
		reopenCamera();
		ErrorUtil.showErrorDialog(errorCode, errorMessage);

		pendingQrData = "";
	}

	@Override
	public void didFinishLoading(String iWebRequestID, String aJSONString) {
		LogUtils.i(TAG, "_____aJSONString====" + aJSONString);
		setProgressbarVisibility(false);
		// Replies to other request ids only hide the progress indicator.
		if (iWebRequestID.equals("scanqr")) {
			LogUtils.d(TAG, aJSONString);
			Gson e = new Gson();
			ResultData$scanqrResult result = e.fromJson(aJSONString,
					com.dalsario.binge.api_util.ResultData$scanqrResult.class);
			// Status 0 is examined further; -1 and -2 get their own toasts, and any other status
			// shows nothing.
			if (result.iQRCodeStatus == 0) {
				// Only iType 5 can succeed, and its restaurant must equal restoId: with restoId
				// 42, a code for restaurant 17 gets the same toast as a code of another type.
				if (result.iType == 5) {
					if (result.restoInfo.iId != restoId) {
						commonUtil.showToast(R.string.QR_share_no_cheese);
					} else {
						// The target fragment is named by its full class name under
						// "contentFragment". Camera_main's own arguments, built from the scanned
						// restaurant's id, name and address, go under "argument".
						Intent intent = new Intent(BellaTixApplication.getInstance().getContext(),
								ModalActivityContainer.class);
						intent.putExtra("contentFragment", "com.dalsario.binge.camera.Camera_main");
						intent.putExtra("argument",
								Camera_main.initArgument("post_cheese", result.restoInfo.iId, result.restoInfo.iName,
										result.restoInfo.iAddr, true));
						// The camera is released before this activity finishes and the next one
						// starts; releaseCamera also sets cameraReleased, so the later onPause and
						// onDestroyView calls find camera null and only set the flag again.
						releaseCamera();
						getActivity().finish();
						startActivity(intent);
						// The slide transition is applied only on API level 11 or higher, and only
						// when RootContainerActivity.removeActivityAnimation is false.
						if (android.os.Build.VERSION.SDK_INT >= 11 && !RootContainerActivity.removeActivityAnimation)
							getActivity().overridePendingTransition(R.anim.slide_in_right1,
									R.anim.slide_out_left1);
					}
				} else {
					commonUtil.showToast(R.string.QR_share_no_cheese);
				}
			} else if (result.iQRCodeStatus == -1) {
				commonUtil.showToast(R.string.QR_qr_code_error_not_bellatix);
			} else if (result.iQRCodeStatus == -2) {
				commonUtil.showToast(R.string.QR_qr_code_error_used);
			}
		}
	}

	@Override
	public void didProgress(int bytesRead, int totalBytes) {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Instance barcode scanner
		scanner = new ImageScanner();
		// Symbology 0 applies the setting to all types, so every symbology is disabled first and
		// QR codes are then enabled alone.
		scanner.setConfig(0, Config.ENABLE, 0);
		scanner.setConfig(Symbol.QRCODE, Config.ENABLE, 1);
		// restoId is read here, before any reply arrives, because didFinishLoading compares the
		// scanned restaurant id against it.
		if (getArguments() != null) {
			restoId = getArguments().getInt("iRid");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_elegantqr, container, false);
		RelativeLayout toolbarContainer = (RelativeLayout) rootView.findViewById(R.id.elegantqrToolbar);
		setToolbar(toolbarContainer);

		// A null camera from getCameraInstance is handed to CameraPreview unchanged.
		camera = getCameraInstance();
		cameraPreview = new CameraPreview(getActivity(), camera, previewCallback, autoFocusCallback);
		FrameLayout preview = (FrameLayout) rootView.findViewById(R.id.scan_preview);
		preview.addView(cameraPreview);
		ImageView qr_frame = (ImageView) rootView.findViewById(R.id.scan_qr_frame);
		// Example with screen_w 720 and screen_h 1280: side is 480 and qr_frame_y = (1280 - 480 -
		// 99) / 3 - 26 = 207.
		int qr_frameside = screen_w * 2 / 3;
		int qr_frame_y = (screen_h - qr_frameside - screen_w * 44 / 320) / 3 - (qr_frameside / 18);

		Util_ui.getInstance().adapterView(qr_frame, screen_w, 239, 239);
		Util_ui.getInstance().modifyViewMargin(qr_frame, -1, qr_frame_y, -1, -1);

		AutoResizeTextView qrTextView = (AutoResizeTextView) rootView.findViewById(R.id.scan_hint);
		String hint = getString(R.string.QR_share_post_hint);
		qrTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, Util_ui.getInstance().getTextSizeWithPix(55, screen_w));
		Util_ui.getInstance().adapterView(qrTextView, screen_w, 290, -1);
		qrTextView.setText(hint);

		RelativeLayout qr_corner = (RelativeLayout) rootView.findViewById(R.id.scan_qr_corner);
		DrawView drawView = new DrawView(getActivity());
		// In the example above the overlay's left is (720 - 480) / 2 = 120 and its side is 480,
		// with its top 15 dp below qr_frame_y.
		drawView.setValue((screen_w - qr_frameside) / 2, qr_frame_y + Util_ui.getInstance().dip2px(15F), qr_frameside);
		drawView.invalidate();
		qr_corner.addView(drawView);

		backgroundView = (ImageView) rootView.findViewById(R.id.backgroundView);
		commonUtil.setBackgroundBitmapRepeat(backgroundView, R.drawable.pic_main_fm_pattern);

		setupToolbar();

		return rootView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		LogUtils.v(TAG, "onDestroyView()");

		// Also released in onPause, so the call here normally only sets the flag.
		releaseCamera();
		pendingQrData = "";

		// A request still in flight is cancelled once the view is gone.
		if (iWebUtil != null)
			iWebUtil.cancel();
		commonUtil.recycleViewBitmap(rootView.findViewById(R.id.scan_qr_frame));
		commonUtil.recycleViewBitmap(backgroundView);
		commonUtil.recycleViewBitmap(rootView);
		commonUtil.cleanup(rootView);
	}

	@Override
	public void onPause() {
		super.onPause();
		LogUtils.v(TAG, "onPause()");
		FrameLayout preview = (FrameLayout) rootView.findViewById(R.id.scan_preview);
		// Because the old preview view is removed here, onResume builds and adds a new
		// CameraPreview after a release.
		preview.removeView(cameraPreview);
		releaseCamera();
	}

	@Override
	public void onResume() {
		super.onResume();
		LogUtils.v(TAG, "onResume()");
		// Captured before reopenCamera clears the flag. It is false on the first resume after
		// onCreateView, so the preview added there is kept and no second one is attached.
		boolean reopen = cameraReleased;
		reopenCamera();
		if (reopen) {
			cameraPreview = new CameraPreview(getActivity(), camera, previewCallback, autoFocusCallback);
			FrameLayout preview = (FrameLayout) rootView.findViewById(R.id.scan_preview);
			preview.addView(cameraPreview);
		}
	}

	// ---Inner class---
	public class DrawView extends View {
		private int side, left, cell, top;

		public DrawView(Context context) {
			super(context);
		}

		@SuppressLint("DrawAllocation")
		@Override
		protected void onDraw(Canvas canvas) {
			super.onDraw(canvas);
			Paint paint = new Paint();
			// A 720 px wide screen gives 720 * 6 / 320 = 13 px of stroke after integer division.
			paint.setStrokeWidth(screen_w * 6 / 320);
			paint.setColor(Color.parseColor("#32CD32"));
			paint.setStrokeJoin(Paint.Join.ROUND);
			paint.setStyle(Paint.Style.STROKE);
			// With side 480 and cell 160, the left edge runs from top to top + 160 and from top +
			// 320 to top + 480.
			canvas.drawLine(left, top + cell, left, top, paint); // left top

			canvas.drawLine(left, top, left + cell, top, paint); // top left
			canvas.drawLine(left + cell + cell, top, left + side,// top right
					top, paint);
			canvas.drawLine(left + side, top, left + side, // right top
					top + cell, paint);

			canvas.drawLine(left, top + cell + cell, left, // left bottom
					top + side, paint);
			canvas.drawLine(left, top + side, left + cell, // bottom left
					top + side, paint);
			canvas.drawLine(left + side, top + cell + cell, left + side,// right bottom
					top + side, paint);
			canvas.drawLine(left + side, top + side, left + cell + cell, // bottom right
					top + side, paint);
		}

		/**
		 * All fields are 0 until this runs, so every segment would be a zero-length line at the
		 * origin; onCreateView calls it before adding the view. For side 481, cell is 160 and the
		 * far segments cover 320 to 481.
		 */
		public void setValue(int left, int top, int side) {
			this.top = top;
			this.side = side;
			this.left = left;
			cell = side / 3;
		}

	}
}
