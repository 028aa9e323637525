/*
 * Screen fragment where a logged-in user picks a party size, a place and a price, then posts them
 * to the server as a "usersubmitro" request. Party size comes from a 1–10 list dialog and is
 * echoed in a curved-text bitmap. The place comes either from a POI returned by a modal set page
 * (request 131) or from a one-shot AMap location fix. submitRequest runs again from the location
 * listener once a fix arrives. Vertical flings over the page or the price button drive a
 * ScrollThread, which posts resetState back through mHandler when it ends.
 */
package com.dalsario.binge.feedMeUser;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.GestureDetectorCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationClientOption.AMapLocationMode;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.PoiItem;
import com.dalsario.binge.Container.ModalActivityContainer;
import com.dalsario.binge.Container.epxfragment;
import com.dalsario.binge.Container.newContainerNavigationInterface;
import com.dalsario.binge.Container.newepxfragment;
import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.R;
import com.dalsario.binge.RootContainerActivity;
import com.dalsario.binge.StaticConstants;
import com.dalsario.binge.api_util.ErrorUtil;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.api_util.sessionUtil;
import com.dalsario.binge.api_util.webUtil.webUtilCallback;
import com.dalsario.binge.dealRoUserReply.UserReplyPage;
import com.dalsario.binge.dealRoUserReply.UserRoSysn;
import com.dalsario.binge.sharetoken.StoreSharedPreferUtil;
import com.dalsario.binge.util.Util_ui;
import com.dalsario.commonlibrary.basicsUtil.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Acts as its own click listener for the three action buttons and as the web callback for the
 * submit request, so both entry points share the fields below.
 */
public class UserFindDealPage extends newepxfragment implements
		OnClickListener, webUtilCallback {
	/**
	 * Tag passed to LogUtils by every log call in this class.
	 */
	String logTag = UserFindDealPage.class.getSimpleName().toString();
	View rootView;

	View peopleCountButton;
	TextView peopleCountText;
	/**
	 * Starts at 1 and is replaced in onCreateView, on the first view creation only, by the stored
	 * "numberOfPeople" value.
	 */
	int peopleCount = 1;
	private RecyclerView recycler;
	/**
	 * List items for the party-size dialog, filled lazily with "1" to "10" the first time the
	 * dialog opens.
	 */
	private ArrayList<String> peoplecount;
	AlertDialog peopleDialog;
	private AlertSetDialogAdapter adapter;

	private AMapLocationClient locationClient;

	View locationButton;
	private TextView locationText;

	Button submitButton;

	Button priceButton;

	/**
	 * Used both as the ScrollThread sleep period and as the divisor that turns fling velocity into
	 * a step in onFling.
	 */
	private final int intervalMillis = 2000;
	private final int minPrice = 0;

	GestureDetectorCompat mDetector;
	private ScrollThread moveThread;

	private ImageView circleImage;

	private boolean refreshSuccess;

	private boolean nearBy;
	String latitude;
	String longitude;
	String cityName;

	/**
	 * With minPrice 0 this is 0 + 800 / 16 = 50, the value shown on the price button and sent as
	 * "price".
	 */
	int price = minPrice + (800 - minPrice) / 16;

	private String placeTitle;

	/**
	 * Flings are ignored while this is true; onPause resets it to false.
	 */
	boolean pause = false;
	/**
	 * Bound to the looper of the thread that constructs the fragment, so the resetState runnable
	 * posted by ScrollThread runs there rather than on the worker thread.
	 */
	@SuppressLint("HandlerLeak")
	Handler mHandler = new Handler();

	private newContainerNavigationInterface navigationInterface;

	/**
	 * Lets the first-time setup in onCreateView run once per fragment instance, even if the view
	 * is rebuilt.
	 */
	private boolean hasInit;
	private SharedPreferences preferences;
	/**
	 * Non-null only after a successful fix; submitRequest uses it to decide whether a location
	 * lookup is still needed.
	 */
	AMapLocation lastLocation;

	/**
	 * Row click handler for the party-size dialog: position is zero-based, so tapping the third
	 * row (position 2) sets peopleCount to 3. The label and circle bitmap are rebuilt only when
	 * the count changes, but the dialog is dismissed in every case.
	 */
	private AlertSetDialogAdapter$FeedMeAlertAdapterClickInterface recycleriflistener = new AlertSetDialogAdapter$FeedMeAlertAdapterClickInterface() {
		@Override
		public void gettext(int position, int mode) {
			if (peopleCount != position + 1) {
				peopleCount = position + 1;
				peopleCountText.setText(peopleCount
						+ getString(R.string.person));
				circleImage.setImageBitmap(createCircleTextBitmap(
						peopleCount, screen_w * 316 / 320));
			}
			peopleDialog.dismiss();
		}
	};

	/**
	 * Draws a square, transparent ARGB bitmap of the given width with a localized caption laid
	 * along a clockwise circle of radius width / 2. The caption's start position along the path is
	 * a fraction of the circumference (width * 3.14). On a 1080 px screen the width is 1080 * 316
	 * / 320 = 1066. The Chinese-locale offset is then 1066 * 3.14 * 0.7 ≈ 2343 px, with a 100 px
	 * text size.
	 */
	private Bitmap createCircleTextBitmap(int peplecount, int width) {
		String text = "";
		int radius = width / 2;
		Bitmap circleBitmap = Bitmap.createBitmap(width, width,
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(circleBitmap);// 新建画布
		Paint paint = new Paint();

		// The circle is drawn in a transparent colour, so it leaves no visible mark; the path
		// exists mainly to guide drawTextOnPath.
		paint.setColor(Color.TRANSPARENT);
		Path path = new Path();
		path.addCircle(radius, radius, width / 2, Path.Direction.CW);
		canvas.drawPath(path, paint);

		text = getString(R.string.p_who_want_to_try_sth_new);

		paint.setColor(0xFF522612);

		// the text starts at a locale dependent offset along the circle
		int offsetsWidth = 0;
		if (Util_ui.getInstance().localeIsCN()) {
			paint.setTextSize(screen_w * 100 / 1080);
			offsetsWidth = (int) (width * 3.14 * 0.7);
		} else {
			paint.setTextSize(screen_w * 75 / 1080);
			offsetsWidth = (int) (width * 3.14 * 0.68);
		}

		// The vertical offset moves the text off the circle line by 7.8% of the screen width, e.g.
		// about 84 px on a 1080 px screen.
		canvas.drawTextOnPath(text, path, offsetsWidth,
				(int) (screen_w * 0.078), paint);

		paint.setTextSize(screen_w * 60 / 1080);

		return circleBitmap;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		LogUtils.i(logTag, "onActivityResult  requestCode===" + requestCode);
		if (requestCode == 131) {

			if (data == null) {
				return;
			}
			LogUtils.i(logTag, "onActivityResult  resultCode ====="
					+ resultCode);
			Bundle extras = data.getExtras();
			// The "isNearBy" extra is inverted here, so nearBy is true only when the picker
			// reports false. In that case the chosen PoiItem supplies the city and coordinates.
			// Otherwise only the title reverts to the default, and submitRequest later falls back
			// to a location fix.
			boolean isDraging = extras.getBoolean("isNearBy");
			nearBy = !isDraging;
			if (nearBy) {
				PoiItem tip = extras.getParcelable("poiitem_data");
				cityName = tip.getCityName();

				latitude = tip.getLatLonPoint().getLatitude() + "";
				longitude = tip.getLatLonPoint().getLongitude() + "";

				placeTitle = tip.getTitle();

			} else {
				placeTitle = getString(R.string.default_location);
			}

			locationText.setText(placeTitle);
		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		rootView = inflater.inflate(R.layout.activity_post_ro, container, false);
		
		commonUtil.setBackgroundBitmap(rootView,R.drawable.new_mainbackground);
		
		setToolbar((RelativeLayout) rootView
				.findViewById(R.id.title_bar_replace));
		initToolbar();

		initViews();
		if (!hasInit) {
			peopleCount = preferences.getInt("numberOfPeople", peopleCount);
			placeTitle = getString(R.string.default_location);
			showGuideOverlay();
			hasInit = true;

		}

		locationText.setText(placeTitle);
		peopleCountText.setText(peopleCount
				+ getString(R.string.person));

		// refreshSuccess comes from the fragment arguments. When it is false, a sync callback is
		// registered and the sync call is started. onDestroyView clears that callback again.
		if (!refreshSuccess) {

			UserRoSysn.getInstance().setRoInterface(
					new UserRoSyncCallback(this));
			UserRoSysn.getInstance().callWebUtiRo();

		}

		// The touch listener returns the detector's result. Because onDown returns true, the root
		// view keeps receiving the move and up events that a fling needs.
		rootView.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return mDetector.onTouchEvent(event);
			}

		});

		return rootView;
	}

	/**
	 * Styles the title bar, sizing it in pixels from screen_w. The back button pops this fragment
	 * through the navigation interface captured in onCreate, so onCreate must have run before the
	 * button is tapped.
	 */
	private void initToolbar() {
		getMiddleText().setTextColor(Color.parseColor("#40382F"));
		getMiddleText().setShadowLayer(5, 0, 5,
				Color.parseColor("#ECDBCB"));
		
		getMiddleText()
				.setTextSize(TypedValue.COMPLEX_UNIT_PX,
						Util_ui.getInstance().getTextSizeWithPix(43, screen_w));
		Util_ui.getInstance().adapterView(getMiddleText(), screen_w, 138, 30);
		setNavBackground(R.drawable.bar_top);
		setMiddleText(getString(R.string.feedme_dialog_title));
		setMidImageView(R.drawable.rs_camera_flash);
		getLeftButton().setBackgroundResource(
				R.drawable.back_button);
		getLeftButton().setText(getString(R.string.back));

		getLeftButton().setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				navigationInterface.popContentFragment();

			}
		});
		getRightButton().setVisibility(View.GONE);

	}

	/**
	 * Posted by ScrollThread when its run loop ends. Clearing threadRunning lets the next fling
	 * start a fresh thread, and speedState returns to 1.
	 */
	final void resetState() {
		pause = false;
		threadRunning = false;
		speedState = 1;
		moveThread = null;
	}

	/**
	 * Looks up and sizes every control using design units scaled from a 320-unit width. For
	 * example, buttonpadding is screen_w * 10 / 320, which is 33 px on a 1080 px screen.
	 */
	private void initViews() {

		int buttonpadding = screen_w * 10 / 320;

		peopleCountButton = rootView.findViewById(R.id.peopleCount);
		Util_ui.getInstance().adapterView(peopleCountButton, screen_w, 112, 36);
		peopleCountButton.setBackgroundResource(R.drawable.rs_button);
		peopleCountButton.setOnClickListener(this);

		Util_ui.getInstance().modifyViewMargin(peopleCountButton,
				screen_w * 20 / 320, screen_w * 30 / 320, -1, -1);
		peopleCountButton.setPadding(buttonpadding, -1, buttonpadding, -1);

		ImageView per = (ImageView) rootView
				.findViewById(R.id.adddealdialog_person_image);
		Util_ui.getInstance().adapterView(per, screen_w, 15, 15);
		commonUtil.setBackgroundBitmap(per,
                R.drawable.add_person_icon);

		peopleCountText = (TextView) rootView
				.findViewById(R.id.adddealdialog_count_text);

		locationButton = rootView.findViewById(R.id.locationMark);
		Util_ui.getInstance().adapterView(locationButton, screen_w, 112, 36);
		locationButton.setBackgroundResource(R.drawable.rs_button);
		locationButton.setOnClickListener(this);
		Util_ui.getInstance().modifyViewMargin(locationButton, -1, -1,
				screen_w * 20 / 320, -1);
		locationButton.setPadding(buttonpadding, -1, buttonpadding, -1);

		ImageView location = (ImageView) rootView
				.findViewById(R.id.adddealdialog_location_image);
		Util_ui.getInstance().adapterView(location, screen_w, 15, 15);
		commonUtil.setBackgroundBitmap(location,
                R.drawable.add_location_icon);
		locationText = (TextView) rootView
				.findViewById(R.id.adddealdialog_location_text);

		submitButton = (Button) rootView.findViewById(R.id.adddealdialog_button);
		Util_ui.getInstance().adapterView(submitButton, screen_w, 157, 50);
		submitButton.setPadding(screen_w * 2 / 320, screen_w * 7 / 320, screen_w * 3 / 320,
				screen_w * 6 / 320);
		submitButton.setOnClickListener(this);
		submitButton.setBackgroundResource(R.drawable.rs_submit_button);

		View priceLayout = (View) rootView
				.findViewById(R.id.priceLayout);
		Util_ui.getInstance().modifyViewMargin(priceLayout, -1, screen_w * 10 / 320, -1, -1);

		priceButton = (Button) rootView.findViewById(R.id.price_button);
		Util_ui.getInstance().adapterView(priceButton, screen_w, 181, 181);
		commonUtil.setBackgroundBitmap(priceButton,
                R.drawable.who_will_want_to_eat_this_deal_pieces);
		// Price button touches go to the same gesture detector as the root view, so a fling that
		// starts on the button is still seen.
		priceButton.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return mDetector.onTouchEvent(event);
			}

		});

		priceButton.setText(getString(R.string.c_rmb) + price);

		ImageView image = (ImageView) rootView.findViewById(R.id.eatimage);
		Util_ui.getInstance().adapterView(image, screen_w, 316, 316);
		commonUtil.setBackgroundBitmap(image,
                R.drawable.who_will_want_to_eat_this_deal_region);

		circleImage = (ImageView) rootView.findViewById(R.id.circleimage);
		Util_ui.getInstance().adapterView(circleImage, screen_w, 230, 230);
		circleImage.setImageBitmap(createCircleTextBitmap(peopleCount,
				screen_w * 316 / 320));

		int buttonTextsize = Util_ui.getInstance().getTextSizeWithPix(100, screen_w);
		int minitextsize = Util_ui.getInstance().getTextSizeWithPix(43, screen_w);

		peopleCountText.setTextSize(TypedValue.COMPLEX_UNIT_PX, minitextsize);

		locationText.setTextSize(TypedValue.COMPLEX_UNIT_PX, minitextsize);
		submitButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, minitextsize);

		priceButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, buttonTextsize);
	}

	/**
	 * Checks the price, then the login state. Each failed check re-enables the three buttons that
	 * onClick disabled, because nothing else will. Without a picked POI and without a stored fix,
	 * it starts a location lookup and returns. UserLocationListener then calls this method again
	 * with lastLocation set.
	 */
	final void submitRequest() {

		if (price <= 0) {
			commonUtil.showToast(R.string.empty_price);
			
			submitButton.setClickable(true);
			locationButton.setClickable(true);
			peopleCountButton.setClickable(true);

			return;

		}

		if (!sessionUtil.getSession().isUserLogin()) {
			commonUtil.showToast(R.string.please_login_first);
			
			submitButton.setClickable(true);
			locationButton.setClickable(true);
			peopleCountButton.setClickable(true);
			return;

		}

		// The progress bar is shown before the location branch, so it stays visible while the fix
		// is pending. The location listener hides it on failure, and the web callbacks hide it
		// after the post.
		addprogressbar(rootView, R.id.progress_id);
		if (!nearBy) {
			if (lastLocation == null) {
				// the request is sent again once the location is known
				getUserLocation();
				return;
			}

		}

		// Every value is sent as a string. If no location was ever stored, latitude + "" yields
		// the text "null".
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("lat", latitude + "");
		map.put("lon", longitude + "");
		map.put("city", cityName + "");
		map.put("price", price + "");
		map.put("numberOfPeople", peopleCount + "");
		commonUtil.MobclickAgentSend("postropage_submitro", map);
		iWebUtil.postToServer("usersubmitro", map, null, true, this);
	}

	/**
	 * The only way shown to build the arguments this fragment needs. onCreate reads
	 * "isRefreshSuccess" from getArguments() without a null check, so the fragment must be created
	 * with this Bundle.
	 */
	public static Bundle initArgument(boolean isRefreshSuccess) {
		Bundle bundle = new Bundle();
		bundle.putBoolean("isRefreshSuccess", isRefreshSuccess);
		return bundle;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (navigationInterface == null) {
			navigationInterface = (newContainerNavigationInterface) getActivity();
		}

		// Private preferences that hold the saved "numberOfPeople" read in onCreateView.
		preferences = BellaTixApplication
				.getInstance()
				.getSharedPreferences(
						StoreSharedPreferUtil.PostRoPreferKey,
						Context.MODE_PRIVATE);
		peoplecount = new ArrayList<String>();
		refreshSuccess = getArguments().getBoolean("isRefreshSuccess");
		// The fling listener turns vertical velocity into a direction and a step. velocityY below
		// 0 (an upward fling) counts as speed-up. The step is |velocityY| * 1000 / 2000: a -3000
		// px/s fling gives step 1500. Any speed under 2 px/s truncates to 0 and is ignored by
		// startOrUpdateGestureThread.
		mDetector = new GestureDetectorCompat(getActivity(),
				new GestureDetector.SimpleOnGestureListener() {

					@Override
					public boolean onDown(MotionEvent e) {
						return true;
					}

					@Override
					public boolean onFling(MotionEvent e1, MotionEvent e2,
							float velocityX, float velocityY) {

						if (pause) {
							return true;
						}

						startOrUpdateGestureThread(velocityY < 0,
								(int) (Math.abs(velocityY) * 1000 / intervalMillis));

						return true;
					}

				});

	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();

		if(iWebUtil!=null){
			iWebUtil.cancel();
		}

		UserRoSysn.getInstance().setRoInterface(null);
		StoreSharedPreferUtil.clearPostRoTemptPoiItemsPrefer();// 退出后不在保存选择的地址数据

		stopLocation();

		// Interrupting wakes the thread from its sleep. The catch clears isScroll, so the loop
		// exits after one more state update and then posts resetState.
		if (moveThread != null) {
			moveThread.interrupt();
		}

		commonUtil.hideOrShowKeyBoard(getActivity(), false, rootView);

		commonUtil.recycleViewBitmap(rootView
						.findViewById(R.id.adddealdialog_person_image));
		commonUtil.recycleViewBitmap(rootView
						.findViewById(R.id.adddealdialog_location_image));
		commonUtil.recycleViewBitmap(rootView.findViewById(R.id.ro_enter_gesture));
		commonUtil.recycleViewBitmap(rootView.findViewById(R.id.eatimage));
		commonUtil.recycleViewBitmap(rootView.findViewById(R.id.adddealdialog_button));
        commonUtil.recycleViewBitmap(priceButton);
        commonUtil.recycleViewBitmap(rootView);

  	}

	@Override
	public void onPause() {
		super.onPause();
		pause = false;
	}

	/**
	 * Worker that counts a state value on a 2000 ms tick. The sign of state is the direction and
	 * its size, up to 5, is set by setdirection.
	 */
	class ScrollThread extends Thread {
		private volatile int state;
		private boolean isScroll;
		private int step;

		/**
		 * Speed-up starts at -5 and otherwise at 5. The step and max arguments are stored or
		 * ignored and do not affect the loop.
		 */
		public ScrollThread(boolean direction, int step, int max) {
			if (direction) {
				state = -5;
			} else {
				state = 5;
			}

			this.step = step;

			isScroll = true;

		}

		@Override
		public void run() {
			// A positive state counts down by one per tick and stops at 0: from 5 that is five
			// ticks, about ten seconds. A negative state is decremented further, so that loop ends
			// only on interrupt or when setdirection makes state non-negative.
			if (state < 0) {

				while (isScroll) {

					try {
						Thread.sleep(intervalMillis);
					} catch (InterruptedException e) {
						isScroll = false;

						e.printStackTrace();
					}
					// The check-and-decrement holds the same lock as setdirection, so a direction
					// change from the UI thread cannot interleave with it.
					synchronized (this) {
					if (state < 0) {

						--state;

					} else {
						break;
					}
					}

				}

			} else {

				while (isScroll) {

					try {
						Thread.sleep(intervalMillis);
					} catch (InterruptedException e) {
						isScroll = false;
						e.printStackTrace();
					}

					synchronized (this) {
					if (state > 0) {
						--state;
					} else {
						break;
					}
					}

				}

			}
			// Whatever ended the loop, the reset runs on the handler's thread, because resetState
			// touches fields the UI thread reads.
			mHandler.post(new Runnable() {
				public void run() {
					resetState();
				}

			});

		}

		public void setStep(int state) {
			this.step = state;
		}

		/**
		 * Called on the UI thread for each new fling. A speed-up fling grows |state| by one and
		 * wraps from -5 to 5 or from 5 to -5. A slow-down fling moves state one step toward zero.
		 * From 1 it jumps to 5, and from 0 or -1 it jumps to -5. For example, a slow-down at 3
		 * gives 2, and at 1 gives 5.
		 */
		public synchronized void setdirection(boolean isSpeedUp) {

			if (isSpeedUp) {
				if (state < 0) {
					if (state > -5) {
						--state;
					} else {
						state = 5;
					}
				} else {
					if (state < 5) {
						++state;
					} else {
						state = -5;
					}

				}
			} else {
				if (state > 0) {

					if (state > 1) {
						--state;
					} else {
						state = 5;
					}
				} else {
					if (state < -1) {
						++state;
					} else {
						state = -5;
					}

				}
			}

		}

	}

	/**
	 * Shows the slide-to-adjust guide only on the first visit. The seen flag is stored before the
	 * overlay appears, so it is not shown again even if the user leaves at once. Any touch hides
	 * the overlay, detaches its listener and frees the gesture image.
	 */
	private void showGuideOverlay() {
		if(StoreSharedPreferUtil.getBooleanHaveEnter(StoreSharedPreferUtil.PostRoGuideKey)){
			return;
		}else{
			StoreSharedPreferUtil.storeBooleanHaveEnter(StoreSharedPreferUtil.PostRoGuideKey);
		}
		
		RelativeLayout guideView = (RelativeLayout) rootView.findViewById(R.id.ro_selected);
		guideView.setBackgroundResource(R.drawable.alpha_color);
		guideView.setVisibility(View.VISIBLE);
		guideView.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				RelativeLayout view =(RelativeLayout) rootView.findViewById(R.id.ro_selected);
				view.setVisibility(View.GONE);
				view.setOnTouchListener(null);
				commonUtil.recycleViewBitmap(rootView.findViewById(R.id.ro_enter_gesture));
				return true;
			}
			
		});
		ImageView selectedImageView = (ImageView) rootView.findViewById(R.id.ro_enter_gesture);
		Util_ui.getInstance().adapterView(selectedImageView, screen_w, 78,318);
		commonUtil.setBackgroundBitmap(selectedImageView,
				R.drawable.slide_to_adjust_price_image);
	}

	/**
	 * Finishes the hosting activity, then wraps a UserReplyPage in a new epxfragment container and
	 * pushes it on the root activity. The transition animation is applied only on SDK 11 or later
	 * when animations are not disabled.
	 */
	protected void pushToPayPage(boolean fromNewReplace) {

		getActivity().finish();
		if(Build.VERSION.SDK_INT>=11&&!RootContainerActivity.removeActivityAnimation){
			getActivity().overridePendingTransition(R.anim.top_to_bottom,
					R.anim.stillback_two_screen);
		}
		
		
		
		epxfragment fragment=new epxfragment();
		
		UserReplyPage addDealDetailPage = UserReplyPage.getInstance(fragment,fromNewReplace);
		fragment.configureWithContent(addDealDetailPage);
		BellaTixApplication.getInstance().getRootActivity().pushDelayed(false, fragment);
	}

	private int speedState = 1;
	private boolean threadRunning = false;

	/**
	 * Only the first fling (threadRunning false) starts a thread. Later flings while it runs just
	 * update its step and direction. threadRunning is cleared by resetState once the thread
	 * finishes.
	 */
	protected void startOrUpdateGestureThread(boolean isSpeedUp, int step) {

		if (step > 0) {
			if (moveThread != null) {
				moveThread.setStep(speedState);
				moveThread.setdirection(isSpeedUp);
			}
			if (!threadRunning) {
				
				LogUtils.i(logTag,speedState+"--speedstate--");
				
				threadRunning = true;
				moveThread = new ScrollThread(isSpeedUp, speedState, step);
				moveThread.start();
			}
		}
	}

	@Override
	public void didProgress(int bytesRead, int contentLength) {
	
		
		
	}
	@Override
	public void didFinishLoading(String filteredUrl, String aJSONString) {
		setProgressbarVisibility(false);
		LogUtils.i(logTag, filteredUrl+"aJSONString==" + aJSONString);
		if(filteredUrl.equals("usersubmitro")){
			UserRoSysn.getInstance().storeUserRoSysnPreferences(1,
					StaticConstants
							.getRoExpiredTime() - 1);

			pushToPayPage(true);

		}
		

	}
	
	@Override
	public void didFailWithError(String filteredUrl, int responseCode,int myCode, String message) {

		setProgressbarVisibility(false);
		
		if(responseCode==-70001){
			pushToPayPage(false);
		}else{
		locationButton.setClickable(true);
		peopleCountButton.setClickable(true);
		submitButton.setClickable(true);
		
		ErrorUtil.showErrorDialog(responseCode,message);
		}

	}

	/**
	 * One listener instance is shared, so stopLocation can unregister the same object that
	 * getUserLocation registered.
	 */
	private AMapLocationListener mlocationlisner = new UserLocationListener();

	/**
	 * Builds the dialog once and reuses it. The window's size and content are set only on first
	 * creation, after show(). The adapter is also created once, but it is told the current count
	 * and reattached on every open, so the selected row follows peopleCount.
	 */
	private void showPeopleDialog() {

		if (peopleDialog == null) {
			peopleDialog = new AlertDialog.Builder(getActivity()).create();
			peopleDialog.setCanceledOnTouchOutside(true);
			peopleDialog.show();

			// window 必须在show 方法之后
			Window window = peopleDialog.getWindow();
			int dialoglength=screen_w*235/320;
			// The height is screen_w * 320 / 320, which is simply the full screen width, while the
			// width is 235/320 of it.
			window.setLayout(dialoglength,screen_w*320/320);
			window.setContentView(R.layout.dialog_view_cycle_menu);
			TextView textView = (TextView) window
					.findViewById(R.id.adddealdialog_title);
			textView.setBackgroundResource(R.drawable.re_title);
			Util_ui.getInstance().adapterView(textView, screen_w, 235, -1);
			textView.setMinHeight(screen_w * 40 / 320);
			textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
					Util_ui.getInstance().getTextSizeWithPix(50, screen_w));
			textView.setText(R.string.chooseoptions);

			recycler = (RecyclerView) window
					.findViewById(R.id.adddealdialog_recyclerview);
			recycler.setBackgroundResource(R.drawable.rs_dialog_list);
			Util_ui.getInstance().adapterView(recycler, screen_w, 235, 280);
			// 设置布局管理器

			LinearLayoutManager linearLayoutManager = new LinearLayoutManager(
					getActivity());
			linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
			recycler.setLayoutManager(linearLayoutManager);
		} else {
			peopleDialog.show();
		}

		int size = peoplecount.size();
		if (size == 0) {
			for (int i = 0; i < 10; i++) {
				peoplecount.add((i + 1) + "");
			}
		}

		if (adapter == null) {
            adapter = new AlertSetDialogAdapter(
                    recycleriflistener, peoplecount);
        }

		adapter.setgreenitem(peopleCount);
		recycler.setAdapter(adapter);

	}

	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.peopleCount:
			showPeopleDialog();

			break;

		case R.id.locationMark: {
			// The place picker is started for result with code 131, which onActivityResult
			// matches. The current cityName is passed as its argument.
			Intent intent=new Intent(BellaTixApplication.getInstance().getContext(), ModalActivityContainer.class);
			
			intent.putExtra("contentFragment", "com.dalsario.binge.feedMeUser.UserFindDealSetPage");
			intent.putExtra("argument", UserFindDealSetPage.initArgument(cityName));
			
			startActivityForResult(intent, 131);
			
			
			if (Build.VERSION.SDK_INT >= 11&&!RootContainerActivity.removeActivityAnimation) {
				getActivity().overridePendingTransition(R.anim.bottom_to_top, R.anim.top_to_bottom);
			}

		}

			break;

		case R.id.adddealdialog_button:
			locationButton.setClickable(false);
			peopleCountButton.setClickable(false);
			submitButton.setClickable(false);
			
			submitRequest();

			break;

		default:
			break;
		}

	}

	/**
	 * The client is created lazily in battery-saving, single-fix mode and reused. Each call starts
	 * a new lookup, whose result arrives in UserLocationListener.
	 */
	private void getUserLocation() {

		if (locationClient == null) {
			locationClient = new AMapLocationClient(getContext());
			AMapLocationClientOption locationOption = new AMapLocationClientOption();
			// 设置定位模式为AMapLocationMode.Battery_Saving，低功耗模式。
			locationOption.setLocationMode(AMapLocationMode.Battery_Saving);
			locationOption.setOnceLocation(true);

			locationClient.setLocationListener(mlocationlisner);
			// 设置定位参数
			locationClient.setLocationOption(locationOption);
		}

		locationClient.startLocation();

	}
	
	

	/**
	 * Nulling the client after destroying it makes getUserLocation build a new one next time
	 * rather than reuse a destroyed client.
	 */
	private void stopLocation() {
		if (locationClient != null) {
        		locationClient.unRegisterLocationListener(mlocationlisner);
			locationClient.stopLocation();
			locationClient.onDestroy();
		}
		locationClient = null;
	}

	class UserLocationListener implements AMapLocationListener {
		@Override
		public synchronized void onLocationChanged(AMapLocation amapLocation) {
			if (amapLocation == null) {
				return;
			}

			if (amapLocation.getErrorCode() == 0) {
				lastLocation = amapLocation;
				latitude = amapLocation.getLatitude() + "";
				longitude = amapLocation.getLongitude() + "";
				cityName = amapLocation.getCity();
				if (cityName == null) {
					cityName = amapLocation.getProvince();
				}
				submitRequest();

			} else {
				setProgressbarVisibility(false);

				submitButton.setClickable(true);
				locationButton.setClickable(true);
				peopleCountButton.setClickable(true);

				ErrorUtil.showLocationErrorDialog(getActivity(),amapLocation.getErrorCode());
			
			}
			
		}
	}
	
	
}
