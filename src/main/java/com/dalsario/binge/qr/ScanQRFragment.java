/*
 * Scans QR codes from a live camera preview and routes the user based on the server's "scanqr"
 * reply. onCreateView opens the camera and adds a CameraPreview. onPause removes it and releases
 * the camera. onResume reopens it and adds a fresh preview only after a release. onDestroyView
 * releases the camera and cancels any pending request. For a valid code, didFinishLoading branches
 * on iType to a friend, food, restaurant, photo, camera, menu or deal page. Invalid or unreadable
 * codes show a toast, and a failed request reopens the camera and shows an error dialog.
 */
package com.dalsario.binge.qr;
import com.dalsario.binge.api_util.webUtil;

import android.content.Intent;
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

import com.dalsario.binge.Container.ModalActivityContainer;
import com.dalsario.binge.Container.epxfragment;
import com.dalsario.binge.Container.newepxfragment;
import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.R;
import com.dalsario.binge.RootContainerActivity;
import com.dalsario.binge.api_util.ErrorUtil;
import com.dalsario.binge.api_util.ResultData$scanqrResult;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.api_util.sessionUtil;
import com.dalsario.binge.api_util.webUtil.webUtilCallback;
import com.dalsario.binge.camera.Camera_main;
import com.dalsario.binge.cheese.Saycheese_detail_main;
import com.dalsario.binge.dealMenuFood.MenuFood_main;
import com.dalsario.binge.dealsSales.DealsDetailPage;
import com.dalsario.binge.food.Food_main;
import com.dalsario.binge.restoMain.RestoFragment;
import com.dalsario.binge.thirdpartylibrary.AutoResizeTextView;
import com.dalsario.binge.util.Util_ui;
import com.dalsario.commonlibrary.basicsUtil.LogUtils;
import com.google.gson.Gson;

import java.util.HashMap;

import net.sourceforge.zbar.Config;
import net.sourceforge.zbar.ImageScanner;
import net.sourceforge.zbar.Symbol;

import org.json.JSONException;
import org.json.JSONObject;

public class ScanQRFragment extends newepxfragment implements webUtil.webUtilCallback {

	/**
	 * Kept so the lifecycle methods can find the preview container and recycle bitmaps.
	 */
	View rootView;
	String tag = ScanQRFragment.class.getSimpleName().toString();

	ImageScanner scanner;
	private Camera camera;
	/**
	 * Set by releaseCamera and cleared by reopenCamera; onResume and didFailWithError rely on it
	 * to know whether the camera must be reopened.
	 */
	private boolean cameraReleased = false;
	/**
	 * Starts true because CameraPreview wraps an already opened camera. It becomes false only when
	 * a camera is actually released, which makes reopenCamera call startPreview.
	 */
	private boolean previewing = true;
	CameraPreview cameraPreview;
	int state;
	/**
	 * Reset to empty in onDestroyView and after every failed request.
	 */
	String lastResult = "";

	/**
	 * Built once with this fragment and passed to every CameraPreview this class creates.
	 */
	Camera.PreviewCallback previewCallback = new ScanQRPreviewCallback(this);
	Camera.AutoFocusCallback autoFocusCallback = new ScanQRAutoFocusCallback(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// disable all symbologies, then enable QR codes only
		scanner = new ImageScanner();
		// Symbology 0 addresses all symbologies, so everything is disabled before QR alone is
		// re-enabled.
		scanner.setConfig(0, Config.ENABLE, 0);
		scanner.setConfig(Symbol.QRCODE, Config.ENABLE, 1);
	}

	// Restarts the camera preview after the camera was released.
	private void reopenCamera() {

		// Does nothing unless releaseCamera ran, so calling it from didFailWithError without a
		// prior release has no effect.
		if (cameraReleased) {
			cameraReleased = false;
			LogUtils.i(tag, "__mCamera====" + camera);
			try {
				// If opening fails, camera stays null and the next call throws. That is caught and
				// logged, with cameraReleased already cleared.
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
		// Set even when no camera is held, so onResume still builds a new preview.
		cameraReleased = true;
		if (camera != null) {
			previewing = false;
			// The callback is detached before release so no preview frame arrives for a released
			// camera. Nulling the field makes reopenCamera open a fresh instance.
			camera.setPreviewCallback(null);
			camera.release();
			camera = null;
		}
	}

	private void setupToolbar() {
		// Set title bar
		this.setNavBackground(R.drawable.nav_background);
		this.setMiddleText(this.getString(R.string.title_scan));
		this.setMidImageView(R.drawable.icon_profile);
		this.getLeftButton().setText(R.string.cancel);
		this.getLeftButton().setBackgroundResource(R.drawable.left_arrow);
		Util_ui.getInstance().adapterView(this.getLeftButton(), screen_w, 50, 29);
		this.getLeftButton().setClickable(true);
		this.getLeftButton().setOnClickListener(new ScanQRCloseListener(this));
		this.getRightButton().setVisibility(View.GONE);
		this.getRightButton().setOnClickListener(null);
	}

	ImageView backgroundImage;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.basics_publiccamera, container, false);
		this.setToolbar((RelativeLayout) rootView.findViewById(R.id.basics_toolbar));

		// May be null when Camera.open fails, because getCameraInstance swallows the exception.
		camera = getCameraInstance();
		cameraPreview = new CameraPreview(getActivity(), camera, previewCallback, autoFocusCallback);

		FrameLayout preview = (FrameLayout) rootView.findViewById(R.id.cameraPreview);
		preview.addView(cameraPreview);

		ImageView imageView = (ImageView) rootView.findViewById(R.id.camera_put_swhole);// obtain
																						// the
																						// imageView
		int width = screen_w * 2 / 3;
		// Example with a 1080x1920 screen: width is 720, screen_w * 44 / 320 is 148, (1920 - 720 -
		// 148) / 3 is 350, and width / 18 is 40, so toptop is 310.
		int toptop = (screen_h - width - screen_w * 44 / 320) / 3 - width / 18;// top margin
																				// of the scan frame
		Util_ui.getInstance().adapterView(imageView, screen_w, 239, 239);
		Util_ui.getInstance().modifyViewMargin(imageView, -1, toptop, -1, -1);// setview
																				// placement

		AutoResizeTextView tv_hint = (AutoResizeTextView) rootView.findViewById(R.id.camera_tv_hint);
		String shint = getString(R.string.camera_tv_hint);
		Util_ui.getInstance().adapterView(tv_hint, screen_w, 290, -1);
		tv_hint.setTextSize(TypedValue.COMPLEX_UNIT_PX, Util_ui.getInstance().getTextSizeWithPix(55, screen_w));
		tv_hint.setText(shint);

		RelativeLayout camera_frameLayout_rl = (RelativeLayout) rootView.findViewById(R.id.camera_fl_cameraLayout);
		ScanQRFragment$DrawView drawView = new ScanQRFragment$DrawView(this, getActivity());
		// The bracket square is centred horizontally, e.g. x = (1080 - 720) / 2 = 180. It sits 15
		// dp below toptop, with the frame width as its side.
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
		// The preview view is removed before the camera is released, and onResume adds a fresh
		// one.
		FrameLayout preview = (FrameLayout) rootView.findViewById(R.id.cameraPreview);
		preview.removeView(cameraPreview);
		releaseCamera();
	}

	@Override
	public void onResume() {
		super.onResume();
		LogUtils.v(tag, "onResume()");
		// Read before reopenCamera clears the flag, since it decides whether a new preview view is
		// added.
		boolean reopen = cameraReleased;
		reopenCamera();
		if (reopen) {
			cameraPreview = new CameraPreview(getActivity(), camera, previewCallback, autoFocusCallback);
			FrameLayout preview = (FrameLayout) rootView.findViewById(R.id.cameraPreview);
			preview.addView(cameraPreview);
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		LogUtils.v(tag, "onDestroyView()");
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
		LogUtils.i(tag, "_____aJSONString====" + aJSONString);
		setProgressbarVisibility(false);

		// Only "scanqr" replies are handled. Codes with a status other than 0, -1 or -2, and valid
		// codes with an unlisted iType, get no visible response beyond the hidden progress bar.
		if (method.equals("scanqr")) {
			LogUtils.d(tag, aJSONString);
			ResultData$scanqrResult scanqrResult = new Gson().fromJson(aJSONString, ResultData$scanqrResult.class);
			if (scanqrResult.iQRCodeStatus == 0) { // valid binge QR
				Bundle newArgu = new Bundle();
				HashMap<String, String> map = new HashMap<String, String>();
				// The scanned type is reported for every valid code, before branching.
				map.put("type", scanqrResult.iType + "");
				commonUtil.MobclickAgentSend("scanqr_validbingeqr", map);// 成功时发送扫描结果类型到友盟

				// Type 3 carries JSON in iQRData whose "uid" is compared with the logged-in user.
				// A match shows a toast. Otherwise AddFoodiesFragment is pushed inside this same
				// modal container, which stays open. A JSONException, from bad JSON or a missing
				// uid, is only logged.
				if (scanqrResult.iType == 3) {
					try {
						JSONObject jsonObject = new JSONObject(scanqrResult.iQRData);
						if (jsonObject.getInt("uid") == Integer.valueOf(sessionUtil.getSession().getMainLoginInfo().iLoginUid))
							commonUtil.showToast(R.string.scan_self_qr_code);
						else {
							AddFoodiesFragment contentFragment = new AddFoodiesFragment();
							Bundle argument = AddFoodiesFragment.initArgument(false, scanqrResult.iQRData, true, null, null);
							contentFragment.setArguments(argument);
							((ModalActivityContainer) getActivity()).pushNewContentFragment(contentFragment);
						}
					} catch (JSONException e) {
						e.printStackTrace();
						LogUtils.i(tag, "_____e====" + e.getMessage());
					}
				} else if (scanqrResult.iType == 1) {
					// Types 1, 2 and 4 share one pattern. The id goes into a Bundle under a
					// type-specific key, this activity is finished, and the page is wrapped in an
					// epxfragment and pushed through the application's root activity.
					newArgu.putInt("fid", scanqrResult.iId);
					newArgu.putInt("count", 3);
					getActivity().finish();
					epxfragment cameraFragment = new epxfragment();
					Food_main contentFragment = Food_main.newInstance(cameraFragment);
					contentFragment.setArguments(newArgu);
					cameraFragment.configureWithContent(contentFragment);
					BellaTixApplication.getInstance().getRootActivity().pushDelayedPopIndextPage(false, cameraFragment);

				}

				else if (scanqrResult.iType == 2) {
					newArgu.putInt("rid", scanqrResult.iId);
					getActivity().finish();
					epxfragment cameraFragment = new epxfragment();

					RestoFragment contentFragment = RestoFragment.getInstance(cameraFragment);
					contentFragment.setArguments(newArgu);
					cameraFragment.configureWithContent(contentFragment);
					BellaTixApplication.getInstance().getRootActivity().pushDelayedPopIndextPage(false, cameraFragment);
				}

				else if (scanqrResult.iType == 4) {
					newArgu.putInt("saycheeseid", scanqrResult.iId);
					getActivity().finish();
					epxfragment cameraFragment = new epxfragment();
					Saycheese_detail_main contentFragment = Saycheese_detail_main.newInstance(cameraFragment);
					contentFragment.setArguments(newArgu);
					cameraFragment.configureWithContent(contentFragment);
					BellaTixApplication.getInstance().getRootActivity().pushDelayedPopIndextPage(false, cameraFragment);
				} else if (scanqrResult.iType == 5) {

					// Type 5 opens a new ModalActivityContainer whose content fragment is named by
					// class string. Its arguments are built from restoInfo, which must be present
					// for this type.
					Intent intent = new Intent(BellaTixApplication.getInstance().getContext(), ModalActivityContainer.class);
					intent.putExtra("contentFragment", "com.dalsario.binge.camera.Camera_main");
					intent.putExtra("argument", Camera_main.initArgument("post_cheese", scanqrResult.restoInfo.iId, scanqrResult.restoInfo.iName, scanqrResult.restoInfo.iAddr, true));
					// The camera is released here, ahead of the lifecycle release, so it is not
					// held while the next activity starts.
					releaseCamera();
					getActivity().finish();
					startActivity(intent);
					// The slide-up transition applies only on API 11 or later and when the root
					// activity's removeActivityAnimation flag is false.
					if (Build.VERSION.SDK_INT >= 11 && !RootContainerActivity.removeActivityAnimation) {
						getActivity().overridePendingTransition(R.anim.push_up_in, R.anim.hold);
					}
				} else if (scanqrResult.iType == 6) {

					epxfragment cameraFragment = new epxfragment();
					// Types 6 and 7 pass the id straight to the page factory instead of a Bundle,
					// and push the page before finishing this activity.
					MenuFood_main contentFragment = MenuFood_main.newInstance(cameraFragment, scanqrResult.iId, -1, null, null);
					cameraFragment.configureWithContent(contentFragment);
					BellaTixApplication.getInstance().getRootActivity().pushDelayedPopIndextPage(false, cameraFragment);
					getActivity().finish();

				} else if (scanqrResult.iType == 7) {

					epxfragment cameraFragment = new epxfragment();
					DealsDetailPage contentFragment = DealsDetailPage.getInstance(cameraFragment, scanqrResult.iId, null, -1, null);
					cameraFragment.configureWithContent(contentFragment);
					BellaTixApplication.getInstance().getRootActivity().pushDelayedPopIndextPage(false, cameraFragment);
					getActivity().finish();

				}

			} else if (scanqrResult.iQRCodeStatus == -1) { // none exist binge
															// QR
				commonUtil.showToast(R.string.wrong_invalidQR);
			} else if (scanqrResult.iQRCodeStatus == -2) { // binge QR.unreadable
				// Status -1 and -2 only show a toast; the camera and lastResult are left as they
				// are.
				commonUtil.showToast(R.string.wrong_unreadableQR);
			}
		}

	}

	@Override
	public void didFailWithError(String method, int errorStatus, int errorCode, String aJSONString) {
		LogUtils.i(tag, "didFailWithError====" + cameraReleased);
		setProgressbarVisibility(false);
		// A failed request reopens the camera only if it had been released; otherwise this call
		// does nothing.
		reopenCamera();
		ErrorUtil.showErrorDialog(errorStatus, aJSONString);
		lastResult = "";
	}

}
