/*
 * Runs a camera QR scanner for adding a friend. onCreateView opens the camera, attaches a
 * CameraPreview wired to this fragment's preview and autofocus callbacks, and draws a green corner
 * overlay over the scan frame. The reply to a "scanqr" web request comes back through the
 * webUtilCallback methods. There, didFinishLoading parses it with Gson, rejects the user's own
 * code and otherwise pushes an AddFoodiesFragment. releaseCamera runs in onPause and
 * onDestroyView, while onResume and didFailWithError call reopenCamera; the cameraReleased and
 * previewing flags shared by these methods decide whether a camera is opened, a preview started or
 * a new CameraPreview view added.
 */
package com.dalsario.binge.qr;
import com.dalsario.binge.api_util.ResultData$scanqrResult;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.hardware.Camera;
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
import com.dalsario.binge.api_util.ErrorUtil;
import com.dalsario.binge.api_util.ResultData;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.api_util.sessionUtil;
import com.dalsario.binge.api_util.webUtil.webUtilCallback;
import com.dalsario.binge.thirdpartylibrary.AutoResizeTextView;
import com.dalsario.binge.util.Util_ui;
import com.dalsario.commonlibrary.basicsUtil.LogUtils;
import com.google.gson.Gson;

import net.sourceforge.zbar.Config;
import net.sourceforge.zbar.ImageScanner;
import net.sourceforge.zbar.Symbol;

import org.json.JSONException;
import org.json.JSONObject;

public class QrAddFriendFragment extends newepxfragment implements webUtilCallback {
	View rootView;
	String TAG = QrAddFriendFragment.class.getSimpleName().toString();
	private Camera camera;
	ImageView backgroundView;
	CameraPreview cameraPreview;
	ImageScanner scanner;
	int scanCount;
	/**
	 * Set by releaseCamera. reopenCamera acts only while this is true, so the first onResume
	 * after onCreateView leaves the camera opened there untouched.
	 */
	private boolean cameraReleased = false;
	/**
	 * Cleared only when a camera is released. reopenCamera calls startPreview only while this
	 * is false, so a running preview is never restarted.
	 */
	private boolean previewing = true;

	/**
	 * Cleared to an empty string when a request fails and when the view is destroyed.
	 */
	String pendingQrData = "";

	/**
	 * Built once with this fragment, so every CameraPreview and reopenCamera hand the camera the
	 * same callback objects.
	 */
	Camera.AutoFocusCallback autoFocusCallback = new QrAddFriendAutoFocusCallback(this);

	Camera.PreviewCallback previewCallback = new QrAddFriendPreviewCallback(this);

	/**
	 * Does nothing unless releaseCamera ran since the last reopen. The flag is cleared before the
	 * attempt, so if opening or setup throws, the exception is only logged and later calls do
	 * nothing until the camera is released again.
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
				// After a release, camera is null and previewing is false, so the newly opened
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
	 * The flag is set even when camera is already null, so a later reopenCamera still tries to
	 * open one. The preview callback is detached before release() so no frame is delivered for a
	 * released camera. A second call only sets the flag.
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
	 * Called last in onCreateView, after setToolbar has received the inflated toolbar container.
	 * Only the left button stays active, closing through QrAddFriendCloseListener; the right
	 * button is hidden and loses its listener.
	 */
	private void setupToolbar() {
		setNavBackground(R.drawable.navbar_bgdark);
		setMiddleText(getString(R.string.QR_add_toolbar_title));
		setMidImageView(R.drawable.bt_add_qricon);
		getLeftButton().setText(R.string.bt_back);
		getLeftButton().setBackgroundResource(R.drawable.bt_back);
		Util_ui.getInstance().adapterView(getLeftButton(), screen_w, 50, 29);
		getLeftButton().setClickable(true);
		getRightButton().setVisibility(View.GONE);
		getLeftButton().setOnClickListener(new QrAddFriendCloseListener(this));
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

	@Override
	public void didFailWithError(String iWebRequestID, int errorCode, int errorSubCode, String errorMessage) {
		// Hides the progress indicator and reopens the camera if it was released, so scanning can
		// resume, then shows the error and drops the pending QR data.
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
		// Only "scanqr" replies are handled; any other request id just hides the progress
		// indicator.
		if (iWebRequestID.equals("scanqr")) {
			LogUtils.d(TAG, aJSONString);
			Gson e = new Gson();
			ResultData$scanqrResult result = e.fromJson(aJSONString, com.dalsario.binge.api_util.ResultData$scanqrResult.class);
			// Status 0 is checked further, -1 and -2 show their own toasts, and any other status
			// shows nothing.
			if (result.iQRCodeStatus == 0) {
				// Only iType 3 leads on; any other type with status 0 gets the generic QR error
				// toast.
				if (result.iType == 3) {
					try {
						// iQRData must be a JSON object with an integer "uid". Missing or
						// malformed data throws JSONException, which is logged and ends the method
						// without a toast. A uid equal to the logged-in uid shows the self-scan
						// toast and stops here.
						JSONObject jsonObj = new JSONObject(result.iQRData);
						int id = jsonObj.getInt("uid");
						if (id == Integer.valueOf(sessionUtil.getSession().getMainLoginInfo().iLoginUid)) {
							commonUtil.showToast(R.string.QR_qr_code_error_self);
							return;
						}
					} catch (JSONException e1) {
						e1.printStackTrace();
						LogUtils.i(TAG, "_____e====" + e1.getMessage());
						return;
					}
					// The raw iQRData string is passed on unchanged, with friend false and a null
					// start id and source; the cast requires the host activity to be a
					// ModalActivityContainer.
					AddFoodiesFragment cnf = new AddFoodiesFragment();
					String startid = null;
					boolean friend = false;
					String source = null;
					cnf.setArguments(AddFoodiesFragment.initArgument(friend, result.iQRData, false, startid, source));
					((ModalActivityContainer) getActivity()).pushNewContentFragment(cnf);
				} else {
					commonUtil.showToast(R.string.QR_qr_code_error);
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
		// Symbology 0 applies the setting to all types, so the first call disables every symbology
		// and the second enables QR codes alone.
		scanner.setConfig(0, Config.ENABLE, 0);
		scanner.setConfig(Symbol.QRCODE, Config.ENABLE, 1);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_elegantqr, container, false);
		RelativeLayout toolbarContainer = (RelativeLayout) rootView.findViewById(R.id.elegantqrToolbar);
		setToolbar(toolbarContainer);

		// getCameraInstance returns null when no camera can be opened, and that null is passed to
		// CameraPreview as is.
		camera = getCameraInstance();
		cameraPreview = new CameraPreview(getActivity(), camera, previewCallback, autoFocusCallback);
		FrameLayout preview = (FrameLayout) rootView.findViewById(R.id.scan_preview);
		preview.addView(cameraPreview);
		ImageView qr_frame = (ImageView) rootView.findViewById(R.id.scan_qr_frame);
		// Frame side is two thirds of the width. With screen_w 720 and screen_h 1280 the side is
		// 480, and qr_frame_y is (1280 - 480 - 99) / 3 - 480 / 18 = 233 - 26 = 207 in integer
		// arithmetic.
		int qr_frameside = screen_w * 2 / 3;
		int qr_frame_y = (screen_h - qr_frameside - screen_w * 44 / 320) / 3 - (qr_frameside / 18);

		Util_ui.getInstance().adapterView(qr_frame, screen_w, 239, 239);
		Util_ui.getInstance().modifyViewMargin(qr_frame, -1, qr_frame_y, -1, -1);

		AutoResizeTextView qrTextView = (AutoResizeTextView) rootView.findViewById(R.id.scan_hint);
		// 290/320 of the width, 652 px on a 720 px screen.
		qrTextView.setMaxWidth(screen_w * 290 / 320);
		qrTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, Util_ui.getInstance().getTextSizeWithPix(55, screen_w));
		qrTextView.setText(getString(R.string.QR_qr_hint));

		RelativeLayout qr_corner = (RelativeLayout) rootView.findViewById(R.id.scan_qr_corner);
		DrawView drawView = new DrawView(getActivity());
		// Uses the frame's geometry, shifted down by 15 dp; with the numbers above, left is (720 -
		// 480) / 2 = 120 and side is 480.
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

		// The camera is also released in onPause, so this call may only set the flag.
		releaseCamera();
		pendingQrData = "";

		// Cancels a request that may still be running once the view is gone.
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
		// The preview view is removed before the camera is released; onResume adds a new one built
		// around the reopened camera.
		FrameLayout preview = (FrameLayout) rootView.findViewById(R.id.scan_preview);
		preview.removeView(cameraPreview);
		releaseCamera();
	}

	@Override
	public void onResume() {
		super.onResume();
		LogUtils.v(TAG, "onResume()");
		// Read before reopenCamera clears it. On the first resume after onCreateView it is false,
		// so the preview added there is kept; after a pause it is true, and a new CameraPreview
		// replaces the one onPause removed.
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
			// Stroke width scales with screen width: 720 * 6 / 320 = 13 px after integer division.
			paint.setStrokeWidth(screen_w * 6 / 320);
			paint.setColor(Color.parseColor("#32CD32"));
			paint.setStrokeJoin(Paint.Join.ROUND);
			paint.setStyle(Paint.Style.STROKE);
			// With left 120, side 480 and cell 160, the top edge is drawn from x 120 to 280 and
			// from 440 to 600, leaving 280 to 440 empty.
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
		 * origin. cell is an integer third, so for side 481 cell is 160 and the far segments run
		 * from 320 to 481, one pixel longer.
		 */
		public void setValue(int left, int top, int side) {
			this.top = top;
			this.side = side;
			this.left = left;
			cell = side / 3;
		}

	}
}
