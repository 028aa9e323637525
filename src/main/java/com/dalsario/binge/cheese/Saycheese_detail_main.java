/*
 * Shows one posted photo entry and lets a logged-in user like it, favourite it, share it, repost
 * it and view QR codes. onCreate reads the entry id and optional advert data from the arguments.
 * onCreateView then binds the share view, sets up the toolbar, registers resultReceiver and calls
 * fetchDetail, which asks BackgroundWebIntentService for the detail. reloadUsingResult draws the
 * whole screen from detailResult: the photo pager with its dots, the restaurant and poster info,
 * the counts and the share data. d() and e() change the like and favourite state on screen at once
 * and send requests without waiting for a reply. onDestroyView releases bitmaps and unregisters
 * the receiver.
 */
package com.dalsario.binge.cheese;
import com.dalsario.binge.api_util.webUtil;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalsario.binge.Container.BaseFragment;
import com.dalsario.binge.Container.ModalActivityContainer;
import com.dalsario.binge.Container.toolbarConfigInterface;
import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.R;
import com.dalsario.binge.RootContainerActivity;
import com.dalsario.binge.adapter.MyPagerAdapter;
import com.dalsario.binge.api_util.BackgroundWebIntentService;
import com.dalsario.binge.api_util.ContentData;
import com.dalsario.binge.api_util.ContentData$SubUser;
import com.dalsario.binge.api_util.ContentData$comment;
import com.dalsario.binge.api_util.ResultData$getSayCheeseDetailResult;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.api_util.sessionUtil;
import com.dalsario.binge.api_util.webUtil.loginTokenInfo;
import com.dalsario.binge.bomSection.BomSectionView;
import com.dalsario.binge.sharetoken.ShareBundleUtil;
import com.dalsario.binge.thirdpartylibrary.AutoResizeTextView;
import com.dalsario.binge.util.DealUtils;
import com.dalsario.binge.util.LoadPicUtil;
import com.dalsario.binge.util.Util_ui;
import com.dalsario.binge.widget.BulrEffectView;
import com.dalsario.binge.widget.BulrEffectView.BulrEffectCallBack;
import com.dalsario.binge.widget.QrShowDialog;
import com.dalsario.binge.widget.ReloadView;
import com.dalsario.binge.widget.RepostMainPage;
import com.dalsario.binge.widget.ShareView;
import com.dalsario.binge.widget.ShareView$shareViewCallBack;
import com.dalsario.commonlibrary.basicsUtil.LogUtils;

import java.util.ArrayList;
import java.util.List;

// user can like a cheese and post comments of a cheese
public class Saycheese_detail_main extends BaseFragment implements
		BulrEffectView.BulrEffectCallBack, ShareView$shareViewCallBack {
	/**
	 * Alpha out of 255 for the dimmed like icon when likeCount is 0. It matches the text alpha
	 * used in updateLikeViews().
	 */
	private static final int ALPHA_DIGITAL = 100;
	/**
	 * Marks likeState and favouriteState as not yet known, before the detail result has set them.
	 */
	private static final int NO_DATA = -1;
	private ImageView editIcon;
	private View userInfoView;
	private BomSectionView bomSection;
	/**
	 * Read from the "rhs_back" argument; setupToolbar uses it to pick an image-only back button or
	 * a text button.
	 */
	private boolean backToHome;
	/**
	 * Read from the "notiId" argument and sent as an extra with the detail request only when it is
	 * non-null.
	 */
	private String notificationId;
	/**
	 * True only when newInstance got a non-null timestamp; fetchDetail then adds adverId and
	 * adverTime to the detail request.
	 */
	boolean hasAdver;
	int adverId;
	private String adverTime;
	/**
	 * Fetched from the session on first use, and only while the root activity reports a logged-in
	 * user; while it stays null the user counts as not logged in for the right button and
	 * like-user bookkeeping.
	 */
	private webUtil.loginTokenInfo loginInfo;
	/**
	 * False after onCreate. fetchDetail sends a request only while it is false and otherwise
	 * redraws from detailResult. onDestroyView recycles the detail bitmaps only when it is true.
	 */
	boolean dataLoaded;
	/**
	 * Built from loginInfo the first time the user likes, then reused, so each later like puts the
	 * same object back at the front of likeUsers.
	 */
	private ContentData$SubUser currentLikeUser;

	private View photoLayout;
	private View detailBar;
	/**
	 * Comes from newInstance, or from the parent fragment in setupToolbar when no config was
	 * passed; most toolbar updates on this screen go through it.
	 */
	toolbarConfigInterface toolbarConfig;
	// true when the right toolbar button stays hidden (own post or not logged in)
	private boolean rightButtonHidden = false;
	private ViewPager photoPager;
	ReloadView reloadView;
	/**
	 * Cached QR dialog, kept with the qrParams string it was built for so showMyQr can reuse it
	 * when the same parameters are asked for again.
	 */
	private QrShowDialog qrDialog;
	private String qrParams;
	private View rootView;

	/**
	 * Counts shown in the detail bar; d() changes likeCount on screen at once, without waiting for
	 * the server.
	 */
	int likeCount;
	int commentCount;

	/**
	 * toolbarConfig is kept in a field, not in the bundle. A fragment recreated from its arguments
	 * loses it, and setupToolbar() then falls back to the parent fragment.
	 */
	public static Saycheese_detail_main newInstance(
			toolbarConfigInterface toolbarConfigInterface, int saycheeseId,
			int adverId, String timestamp) {
		// The detail request needs at least the "saycheeseid" key; onCreate turns it into the
		// string sayCheeseId.
		Saycheese_detail_main mainFragment = new Saycheese_detail_main();
		mainFragment.toolbarConfig = toolbarConfigInterface;
		Bundle bundle = new Bundle();
		bundle.putInt("saycheeseid", saycheeseId);
		// With a null timestamp none of the advert keys are written, so onCreate reads hasAdver as
		// false and ignores adverId.
		if (timestamp != null) {
			bundle.putBoolean("hasAdver", true);
			bundle.putInt("adverId", adverId);
			bundle.putString("adverTime", timestamp);
		}
		mainFragment.setArguments(bundle);
		return mainFragment;
	}

	/**
	 * No argument bundle is set here, so onCreate skips all argument reading and sayCheeseId,
	 * notificationId and hasAdver keep their defaults.
	 */
	public static Saycheese_detail_main newInstance(
			toolbarConfigInterface delegate) {
		Saycheese_detail_main fragment = new Saycheese_detail_main();
		fragment.toolbarConfig = delegate;
		return fragment;
	}

	private ShareView shareView;
	private BulrEffectView blurEffectView;
	ImageView likeIcon;
	ImageView favouriteIcon;
	private AutoResizeTextView commentCountText;
	private AutoResizeTextView likeCountText;
	String sayCheeseId;
	// GetSayCheeseDetail result
	ResultData$getSayCheeseDetailResult detailResult;

	private TextView restoNameText, cityText, phoneText, dateText;
	private ImageView userAvatarView, restoPicView;
	private TextView userNameText;
	private AutoResizeTextView titleText;
	private ImageView cityIcon, phoneIcon;
	private View phoneRow, cityRow;

	String logTag = Saycheese_detail_main.class.getSimpleName();
	/*
	 * -1 ---- not known yet
	 *
	 * 0 ---- not liked
	 *
	 * 1 ---- liked
	 */
	int likeState = NO_DATA;
	/*
	 * -1 ---- not known yet
	 *
	 * 0 ---- not in favourites
	 *
	 * 1 ---- in favourites
	 */
	int favouriteState = NO_DATA;
	/**
	 * The poster's uid as a string, compared with loginInfo.iLoginUid in reloadUsingResult to tell
	 * whether the user is viewing their own post.
	 */
	String postUid;

	/**
	 * One entry per pager page, in page order; each page's ImageView carries its index as a tag,
	 * so a tag picks the matching URL here.
	 */
	ArrayList<String> imageUrls;

	/**
	 * d() puts the current user at the front on a like and removes every entry with the login uid
	 * on an unlike.
	 */
	ArrayList<ContentData$SubUser> likeUsers;

	/**
	 * Allocated in onCreate with three slots, one for each dot view bound in initViews(View).
	 */
	private ImageView[] dotIndicators;
	/**
	 * Registered in onCreateView before fetchDetail() sends the request, and unregistered in onDestroyView,
	 * so results arrive only while the view exists.
	 */
	private BroadcastReceiver resultReceiver = new CheeseDetailResultReceiver(
			this);

	/**
	 * reloadUsingResult uses its size to raise commentCount when the list holds more comments than
	 * the count.
	 */
	public ArrayList<ContentData$comment> iSayCheeseDetail;// for comment list

	/**
	 * On the first load it hides the share view, shows the progress bar and starts the service
	 * with api "getsaycheesedetail"; the reply is expected on the matching local broadcast action
	 * registered in onCreateView. Once data is loaded, a new view is refilled from detailResult
	 * without a request.
	 */
	final void fetchDetail() {
		reloadView.setVisibility(View.GONE);
		if (dataLoaded == false) {
			shareView.setVisibility(View.GONE);
			addprogressbar(rootView, R.id.saycheese_detail_progress);
			Context context = BellaTixApplication.getInstance().getContext();
			Intent i = new Intent(context, BackgroundWebIntentService.class);
			i.putExtra("api", "getsaycheesedetail");
			i.putExtra("saycheese_id", "" + sayCheeseId);

			if (notificationId != null) {
				i.putExtra("notificationId", "" + notificationId);
			}
			if (hasAdver) {
				i.putExtra("advertId", "" + adverId);
				i.putExtra("timestamp", adverTime);
			}

			// tokenReq carries the root activity's current login flag with the request.
			i.putExtra("tokenReq", BellaTixApplication.getInstance()
					.getRootActivity().isUserLogin);
			context.startService(i);
		} else {
			reloadUsingResult();
		}

	}

	/**
	 * Gives drawable q to the dot at currentPosition and r to each other dot; a position outside
	 * 0..2 leaves every dot in the r state.
	 */
	void selectDot(int currentPosition) {
		for (int i = 0; i < dotIndicators.length; i++) {
			if (currentPosition == i) {
				commonUtil.setBackgroundBitmap(dotIndicators[i], R.drawable.q);

			} else {
				commonUtil.setBackgroundBitmap(dotIndicators[i], R.drawable.r);
			}
		}
	}

	/**
	 * Binds every detail view and sizes it from screen_w, so it must run before any of these
	 * fields is used; reloadUsingResult calls it on each rebuild.
	 */
	private void initViews(View view) {

		// set three dot images are squared
		dotIndicators[0] = (ImageView) view.findViewById(R.id.image_page0);
		dotIndicators[1] = (ImageView) view.findViewById(R.id.image_page1);
		dotIndicators[2] = (ImageView) view.findViewById(R.id.image_page2);

		Util_ui.getInstance().adapterLinearView(dotIndicators[0], screen_w, 5,
				5);
		Util_ui.getInstance().adapterLinearView(dotIndicators[1], screen_w, 5,
				5);
		Util_ui.getInstance().adapterLinearView(dotIndicators[2], screen_w, 5,
				5);

		photoLayout = view.findViewById(R.id.layout1);
		photoLayout.setBackgroundResource(R.drawable.u);

		detailBar = view.findViewById(R.id.detailbar);
		detailBar.setBackgroundResource(R.drawable.t);

		photoPager = (ViewPager) view.findViewById(R.id.saycheese_pager);

		likeIcon = (ImageView) detailBar
				.findViewById(R.id.detailbar_like_image);
		favouriteIcon = (ImageView) detailBar
				.findViewById(R.id.detailbar_favourite_image);
		likeCountText = (AutoResizeTextView) detailBar
				.findViewById(R.id.detailbar_likeCount);
		commentCountText = (AutoResizeTextView) detailBar
				.findViewById(R.id.detailbar_commentCount);

		Util_ui.getInstance().adapterLinearView(likeIcon, screen_w, 34, 34);
		Util_ui.getInstance().adapterLinearView(favouriteIcon, screen_w, 34, 34);

		likeCountText.setOnClickListener(clickListener);
		commentCountText.setOnClickListener(clickListener);

		favouriteIcon.setOnClickListener(clickListener);

		likeIcon.setOnClickListener(clickListener);

		// The photo frame is 90% of the screen width and the pager is a square at 80%; for
		// screen_w 1080 that gives a 972 px frame and an 864 x 864 pager.
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) photoLayout
				.getLayoutParams();
		layoutParams.width = (int) (screen_w * 0.9);
		photoLayout.setLayoutParams(layoutParams);

		Util_ui.getInstance().modifyViewWidthHeight(photoPager, (int) (screen_w * 0.8),
				(int) ((screen_w * 0.8)));
		Util_ui.getInstance().adapterView(detailBar, screen_w, 300, 75);

		// set line between picture and the description part
		View traceLine = rootView.findViewById(R.id.qp);
		Util_ui.getInstance().adapterView(traceLine, screen_w, 3, 75);

		ImageView jul = (ImageView) rootView.findViewById(R.id.qq);
		Util_ui.getInstance().adapterView(jul, screen_w, 2, 46);
		commonUtil.setBackgroundBitmap(jul, R.drawable.qj);

		// restaurant info part
		View restoTagView = rootView.findViewById(R.id.qs);
		Util_ui.getInstance().modifyViewWidthHeight(restoTagView,
				(int) (screen_w * 0.85), -1);

		View flagView = rootView.findViewById(R.id.qu);
		commonUtil.setBackgroundBitmap(flagView, R.drawable.ql);
		Util_ui.getInstance().adapterView(flagView, screen_w, 50, 50);
		// Margins are written in units of a 320-wide screen: with screen_w 1080 the left margin is
		// 3 * 1080 / 320 = 10 px after integer division.
		Util_ui.getInstance().modifyViewMargin(flagView, 3 * screen_w / 320,
				-1, -1, -1);

		restoNameText = (TextView) rootView.findViewById(R.id.qw);
		phoneRow = rootView.findViewById(R.id.qy);
		Util_ui.getInstance().adapterView(phoneRow, screen_w, -1, 15);
		cityRow = rootView.findViewById(R.id.r0);
		Util_ui.getInstance().adapterView(cityRow, screen_w, -1, 15);
		cityText = (TextView) rootView.findViewById(R.id.r2);
		phoneText = (TextView) rootView.findViewById(R.id.qz);
		restoPicView = (ImageView) rootView.findViewById(R.id.qv);
		cityIcon = (ImageView) rootView.findViewById(R.id.r1);
		phoneIcon = (ImageView) rootView.findViewById(R.id.qx);
		commonUtil.setBackgroundBitmap(cityIcon, R.drawable.qn);
		commonUtil.setBackgroundBitmap(phoneIcon, R.drawable.qk);

		Util_ui.getInstance().adapterView(cityIcon, screen_w, 8, 12);
		Util_ui.getInstance().adapterView(phoneIcon, screen_w, 8, 12);

		// show restaurant part
		Util_ui.getInstance().adapterView(restoNameText, screen_w, -1, 20);
		Util_ui.getInstance().adapterView(restoPicView, screen_w, 42, 42);

		dateText = (TextView) rootView.findViewById(R.id.qt);

		Util_ui.getInstance().modifyViewMargin(dateText, -1, -1,
				5 * screen_w / 320, -1);

		userInfoView = rootView.findViewById(R.id.r3);
		Util_ui.getInstance().adapterView(userInfoView, screen_w, 60, 60);

		// Places the poster's avatar view about three quarters of the way across, for example 810
		// px in from the left for screen_w 1080.
		Util_ui.getInstance().modifyViewMargin(userInfoView, -1,
				(int) (screen_w * 0.75), 10 * screen_w / 320, -1);

		commonUtil.setBackgroundBitmap(userInfoView, R.drawable.fz);
		userInfoView.setOnClickListener(clickListener);
		userAvatarView = (ImageView) rootView.findViewById(R.id.r4);
		userNameText = (TextView) rootView.findViewById(R.id.r5);
		userNameText.setOnClickListener(clickListener);
		editIcon = (ImageView) rootView.findViewById(R.id.r6);
		Util_ui.getInstance().adapterView(editIcon, screen_w, 51, 51);
		Util_ui.getInstance().modifyViewMargin(editIcon, 7 * screen_w / 320,
				6 * screen_w / 320, -1, -1);
		// The edit badge drawable depends on whether the locale is Chinese.
		if (Util_ui.getInstance().localeIsCN()) {
			commonUtil.setBackgroundBitmap(editIcon, R.drawable.amr);
		} else {
			commonUtil.setBackgroundBitmap(editIcon, R.drawable.amu);
		}

		restoPicView.setOnClickListener(clickListener);

		titleText = (AutoResizeTextView) rootView.findViewById(R.id.qr);

		Util_ui.getInstance().adapterView(userNameText, screen_w, 55, 15);

		Util_ui.getInstance().adapterView(titleText, screen_w, -1, 35);
		// Sizes are passed to setTextSize with unit 0, which is TypedValue.COMPLEX_UNIT_PX, so
		// these values are raw pixels worked out from screen_w.
		int mediumTextSize = Util_ui.getInstance().getTextSizeWithPix(45,
				screen_w);
		int smallTextSize = Util_ui.getInstance().getTextSizeWithPix(35,
				screen_w);

		titleText.setTextSize(0, mediumTextSize);
		userNameText.setTextSize(0, smallTextSize);
		restoNameText.setTextSize(0, mediumTextSize);

		cityText.setTextSize(0, smallTextSize);
		phoneText.setTextSize(0, smallTextSize);
		likeCountText.setTextSize(0, mediumTextSize);
		commentCountText.setTextSize(0, mediumTextSize);
		int resultTextSize = Util_ui.getInstance().getTextSizeWithPix(30,
				screen_w);
		dateText.setTextSize(0, resultTextSize);
	}

	/**
	 * With zero likes the count and icon can't be clicked and are dimmed to alpha 100; with any
	 * likes they are clickable and fully opaque. likeIcon must already have a background, or
	 * getBackground() returns null.
	 */
	private void updateLikeViews() {
		if (likeCount == 0) {
			likeCountText.setClickable(false);
			likeIcon.setClickable(false);
			likeCountText.setTextColor(Color.argb(100, 255, 255, 255));
			likeIcon.getBackground().setAlpha(ALPHA_DIGITAL);
		} else {
			likeCountText.setClickable(true);
			likeIcon.setClickable(true);
			likeCountText.setTextColor(Color.WHITE);
			likeIcon.getBackground().setAlpha(255);
		}
	}

	/**
	 * For 1 image only the middle dot stays visible and is selected. For 2 images dot 2 is hidden
	 * and dot 0 selected, so 2 images show dots 0 and 1. Any other count, including 0, keeps all
	 * three dots with dot 0 selected.
	 */
	private void updateDots(int number) {
		if (number == 1) {
			// hide 0 and 2
			dotIndicators[0].setVisibility(View.GONE);
			dotIndicators[2].setVisibility(View.GONE);
			selectDot(1);
		} else if (number == 2) {
			selectDot(0);
			dotIndicators[2].setVisibility(View.GONE);
		} else {
			selectDot(0);
		}
	}

	/**
	 * When no config was passed in, the parent fragment must implement toolbarConfigInterface, or
	 * the cast throws ClassCastException.
	 */
	private void setupToolbar() {
		if (toolbarConfig == null) {
			LogUtils.i(logTag, "navigationInterface==null=======");
			toolbarConfig = (toolbarConfigInterface) getParentFragment(); // this
																			// fragment
																			// parent
		}
		toolbarConfig.setNavBackground(R.drawable.mix_bar);
		// Back-to-home uses an image-only button; otherwise the button shows the eat_back text on
		// a bar button background.
		if (backToHome) {
			toolbarConfig.getLeftButton().setText(null);
			toolbarConfig.getLeftButton().setBackgroundResource(
					R.drawable.back_image);
		} else {
			toolbarConfig.getLeftButton().setText(R.string.eat_back);
			toolbarConfig.getLeftButton().setBackgroundResource(
					R.drawable.left_bar_bt);
		}

		Util_ui.getInstance().adapterView(toolbarConfig.getLeftButton(),
				screen_w, 50, 30);

		toolbarConfig.setMidImageView(R.drawable.ic);
		toolbarConfig.getLeftButton().setOnClickListener(
				new CheeseBackClickListener(this));
	}

	/*
	 * toggles the like state: updates the view first, then tells the server
	 */
	final void d() {
		// Set to true when isNetworkAvailable returns false, and in that case only the network
		// error toast is shown.
		boolean networkOk = commonUtil.isNetworkAvailable(BellaTixApplication
				.getInstance().getContext()) ? false : true;
		if (networkOk) {
			commonUtil.showToast(R.string.eat_text_in_netword_error);
		} else {
			// Users who are not logged in only get the login toast; no state changes and no
			// request is sent.
			if (BellaTixApplication.getInstance().getRootActivity().isUserLogin) {

				// Any likeState other than 1, including NO_DATA, is handled as not liked, so the
				// else branch adds a like.
				if (likeState == 1) { // liked, so unlike now
					// local update ui
					boolean deleteLast = false;
					// updateLikeViews() is needed only when the count drops from 1 to 0. The guarded decrement
					// keeps likeCount from going below zero.
					if (likeCount == 1) {
						deleteLast = true;
					}
					if (likeCount > 0) {
						likeCount -= 1;
					}
					likeCountText.setText(likeCount + "");
					if (deleteLast == true) {
						updateLikeViews();
					}

					// remove from server
					Context context = BellaTixApplication.getInstance()
							.getContext();
					Intent i = new Intent(context,
							BackgroundWebIntentService.class);
					i.putExtra("api", "removelike");
					// Like add and remove requests both use type "4" with sayCheeseId as refid.
					i.putExtra("type", "4");
					i.putExtra("refid", sayCheeseId);
					context.startService(i);

					// Keeps the toolbar's like display matching likeState.
					toolbarConfig.setFavourite(false);
					// change return code to 0
					likeState = 0;
					if (loginInfo == null
							&& BellaTixApplication.getInstance()
									.getRootActivity().isUserLogin) {
						loginInfo = sessionUtil.getSession()
								.getMainLoginInfo();
					}
					if (loginInfo != null) {
						// Compares each iUid with the login uid parsed as an int; parseInt throws
						// NumberFormatException if iLoginUid is not numeric.
						for (int i1 = 0; i1 < likeUsers.size(); i1++) {
							if (likeUsers.get(i1).iUid == Integer
									.parseInt(loginInfo.iLoginUid)) {
								likeUsers.remove(i1);
							}
						}
					}
				} else { // not liked yet, so like now
					// local update ui
					boolean showLike = false;
					// updateLikeViews() is needed only when the count rises from 0 to 1, to re-enable and undim
					// the like controls.
					if (likeCount == 0) {
						showLike = true;
					}
					// For example, a count of 0 becomes 1 and showLike is true, so updateLikeViews
					// makes the like controls clickable and opaque again.
					likeCount += 1;
					likeCountText.setText(likeCount + "");
					if (showLike == true) {
						updateLikeViews();
					}

					// add to server
					Context context = BellaTixApplication.getInstance()
							.getContext();
					Intent intent = new Intent(context,
							BackgroundWebIntentService.class);
					intent.putExtra("api", "addlike");
					intent.putExtra("type", "4");
					intent.putExtra("refid", sayCheeseId);
					context.startService(intent);

					toolbarConfig.setFavourite(true);
					likeState = 1;

					if (loginInfo == null
							&& BellaTixApplication.getInstance()
									.getRootActivity().isUserLogin) {
						loginInfo = sessionUtil.getSession()
								.getMainLoginInfo();
					}
					if (loginInfo != null) {
						if (currentLikeUser == null) {
							// the current login user as a like user
							currentLikeUser = new ContentData$SubUser(new ContentData());
							currentLikeUser.iUid = Integer
									.valueOf(loginInfo.iLoginUid);
							currentLikeUser.iUserAvatar = loginInfo.iLoginUserAvatar;
							currentLikeUser.iUserName = loginInfo.iLoginUsername;
						}
					}
					// Index 0 puts the newest like first in the list.
					likeUsers.add(0, currentLikeUser);
				}
			} else {
				commonUtil.showToast(R.string.eat_please_login_first);
			}
		}
	}

	/*
	 * toggles the favourite state on the server
	 */
	final void e() {
		boolean networkOk = commonUtil.isNetworkAvailable(BellaTixApplication
				.getInstance().getContext()) ? false : true;

		if (networkOk) {
			commonUtil.showToast(R.string.eat_text_in_netword_error);
		} else {

			if (BellaTixApplication.getInstance().getRootActivity().isUserLogin) {

				if (favouriteState == 1) {
					// remove from server
					Context context = BellaTixApplication.getInstance()
							.getContext();
					Intent intent = new Intent(context,
							BackgroundWebIntentService.class);
					intent.putExtra("api", "removefavourite");
					intent.putExtra("type", "4");
					// Removal sends the id under "refidArray", while adding sends it under
					// "refid".
					intent.putExtra("refidArray", sayCheeseId);
					context.startService(intent);

					favouriteState = 0;
					// Updates the share view's favourite button right after the request starts,
					// without waiting for the server.
					shareView.setFavoriteBtnView(favouriteState);
				} else {
					// add to server
					Context context = BellaTixApplication.getInstance()
							.getContext();
					Intent intent = new Intent(context,
							BackgroundWebIntentService.class);
					intent.putExtra("api", "addfavourite");
					intent.putExtra("type", "4");
					intent.putExtra("refid", sayCheeseId);
					context.startService(intent);

					favouriteState = 1;
					shareView.setFavoriteBtnView(favouriteState);
				}

			} else {
				commonUtil.showToast(R.string.eat_please_login_first);
			}
		}
	}

	/**
	 * Stretches the blur overlay to the full screen height while the share view slides in.
	 */
	@Override
	public void beginShowShareView() {
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) blurEffectView
				.getLayoutParams();
		lp.height = screen_h;
		blurEffectView.setLayoutParams(lp);
	}

	/**
	 * Sets the overlay height back to 0 so it takes no space once the share view is hidden.
	 */
	@Override
	public void didHideSlideShareView() {
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) blurEffectView
				.getLayoutParams();
		lp.height = 0;
		blurEffectView.setLayoutParams(lp);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LogUtils.d(logTag, "onCreate");
		commonUtil.MobclickAgentSend("navigation_opencheese",null);
		// Three slots, one for each dot view bound in initViews.
		dotIndicators = new ImageView[3];
		dataLoaded = false;
		likeUsers = new ArrayList<>();
		this.iSayCheeseDetail = new ArrayList<>();
		Bundle argumentsBundle = getArguments();
		if (argumentsBundle != null) {
			final Bundle arguments = this.getArguments();
			backToHome = arguments.getBoolean("rhs_back", false);
			LogUtils.i(logTag, "isBackToHome==" + backToHome);
			// Bundle.getInt returns 0 when the key is missing, so a bundle without the id gives
			// "0"; an id of 42 gives "42".
			sayCheeseId = new StringBuilder("" + arguments.getInt(
					"saycheeseid")).toString();

			notificationId = arguments.getString("notiId");
			hasAdver = this.getArguments().getBoolean("hasAdver", false);
			if (hasAdver == true) {
				adverId = this.getArguments().getInt("adverId");
				adverTime = this.getArguments().getString("adverTime");
			}
		}
	}

	@Override
	public View onCreateView(final LayoutInflater inflater,
			final ViewGroup container, final Bundle savedInstanceState) {

		// Order matters: setShareView must run before setupToolbar() and fetchDetail(), because fetchDetail() hides shareView.
		// The receiver is registered before fetchDetail() starts the request, so an early result is not
		// missed.
		super.onCreateView(inflater, container, savedInstanceState);
		LogUtils.d(logTag, "onCreateView");
		rootView = inflater.inflate(R.layout.fragment_saycheese_detail_main,
				container, false);

		commonUtil.setBackgroundBitmapRepeat(rootView,
				R.drawable.my_bg);

		ImageView progressContainer = (ImageView) rootView.findViewById(R.id.progressContainer);
		commonUtil.setBackgroundBitmap(progressContainer,
				R.drawable.loading_bg);

		// ReloadListener gets this fragment.
		reloadView = (ReloadView) rootView.findViewById(R.id.reloadview);
		reloadView.setReloadInterface(new ReloadListener(this));

		setShareView(rootView);

		setupToolbar();
		// The receiver hears both the detail result and the share-link result.
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.dalsario.binge.intentserviceApi_getsaycheesedetail");
		intentFilter.addAction("com.dalsario.binge.intentserviceApi_sharelink");

		LocalBroadcastManager.getInstance(
				BellaTixApplication.getInstance().getContext())
				.registerReceiver(resultReceiver, intentFilter);

		fetchDetail();
		return rootView;

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		LogUtils.i(logTag, "onDestroy()  ");
	}

	/**
	 * Runs before the fragment may later get a new view, which fetchDetail then refills from
	 * detailResult if data was loaded.
	 */
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		LogUtils.i(logTag, "onDestroyView()  ");

		for (int i = 0; i < dotIndicators.length; i++) {
			if (dotIndicators[i] == null) {
				continue;
			}
			dotIndicators[i].setImageDrawable(null);
		}

		// qrDialog stays null until showMyQr has been used.
		if (qrDialog != null) {
			qrDialog.recycleQrDialog();
		}

		shareView.recycleShareView();

		// These views get their backgrounds only in initViews, which runs only from
		// reloadUsingResult, so they are recycled only after data has loaded.
		if (dataLoaded == true) {
			commonUtil.recycleViewBitmap(rootView.findViewById(R.id.saycheese_bg));
			commonUtil.recycleViewBitmap(rootView.findViewById(R.id.qq));
			commonUtil.recycleViewBitmap(rootView.findViewById(R.id.qu));
			commonUtil.recycleViewBitmap(rootView.findViewById(R.id.r1));
			commonUtil.recycleViewBitmap(rootView.findViewById(R.id.qx));
			commonUtil.recycleViewBitmap(likeIcon);
			commonUtil.recycleViewBitmap(favouriteIcon);
			commonUtil.recycleViewBitmap(rootView.findViewById(R.id.r3));
		}
		commonUtil.recycleViewBitmap(rootView.findViewById(R.id.progressContainer));
		commonUtil.recycleViewBitmap(rootView);

		commonUtil.cleanup(rootView);

		// Unregistering here pairs with the registration in onCreateView, so no result is
		// delivered after the view is gone.
		LocalBroadcastManager.getInstance(
				BellaTixApplication.getInstance().getContext())
				.unregisterReceiver(resultReceiver);
		commonUtil.getMemoryInfo("saycheese_main__OnDestroy");
	}

	@Override
	public void onResume() {
		super.onResume();
		LogUtils.i(logTag, "onResume()  ");
		// Until reloadUsingResult has run, rightButtonHidden is false, so the listener is
		// attached; reloadUsingResult may hide the button later.
		if (rightButtonHidden) {
			toolbarConfig.getRightButton().setVisibility(View.GONE);
		} else {
			toolbarConfig.getRightButton().setOnClickListener(
					new RightButtonClickListener(this));
		}
	}

	/**
	 * Builds the whole screen from detailResult. It needs detailResult and
	 * detailResult.iSayCheese.iImageList to be non-null, because the image loop calls size()
	 * without a check. It is called from fetchDetail() when data is already loaded, so a recreated view is
	 * refilled without a new request.
	 */
	public void reloadUsingResult() {
		reloadView.setVisibility(View.GONE);
		shareView.setVisibility(View.VISIBLE);
		initViews(rootView);
		commonUtil.setBackgroundBitmap(favouriteIcon, R.drawable.favour_icon);
		// Backgrounds must be set before updateLikeViews() below, which changes the alpha of likeIcon's
		// background drawable.
		commonUtil.setBackgroundBitmap(likeIcon, R.drawable.item_like_icon);
		rootView.findViewById(R.id.r8).setOnClickListener(clickListener);
		setProgressbarVisibility(false);

		// The share thumbnail is iSaycheeseThumbURL, and the share image is the first entry of the
		// image list when there is one.
		String sharekouling = null;
		String restoImageUrl = null;
		sharekouling = detailResult.iSayCheese.iSaycheeseThumbURL;
		if (detailResult.iSayCheese.iImageList != null
				&& detailResult.iSayCheese.iImageList.size() > 0) {
			restoImageUrl = detailResult.iSayCheese.iImageList.get(0);
		}

		// The share text is the title, with the restaurant name and city joined by a comma as the
		// description.
		Bundle bundleData = ShareBundleUtil.getShareViewBundleData(
				detailResult.iSayCheese.iTitle, detailResult.iRestoName + ","
						+ detailResult.iRestoCity, sharekouling, restoImageUrl,
				"http://share.example/share?op=saycheese&id="+sayCheeseId,2);
		shareView.setShareBundleData(bundleData);
		shareView.setShareUser(sayCheeseId, 3, detailResult.iSayCheese.iTitle,
				2);
		Bundle shareKouLingData = ShareBundleUtil.getShareKouLingData(
				sayCheeseId, "S", detailResult.iSayCheese.iTitle, 2);
		shareView.setShareKouLing(shareKouLingData);

		updateLikeViews();

		if (loginInfo == null
				&& BellaTixApplication.getInstance().getRootActivity().isUserLogin) {
			loginInfo = sessionUtil.getSession().getMainLoginInfo();
		}

		postUid = new StringBuilder("" + detailResult.post_user.iUid) // post
																		// user's
																		// uid
				.toString();
		// The right button is hidden for the poster's own entry and for users who are not logged
		// in. Otherwise likeState is taken from iIsLike only while it is still NO_DATA, so a like
		// toggled locally survives a later rebuild.
		if (loginInfo != null && postUid.equals(loginInfo.iLoginUid)) {
			toolbarConfig.getRightButton().setVisibility(View.GONE);
			rightButtonHidden = true;
		} else {
			if (loginInfo == null) {
				toolbarConfig.getRightButton().setVisibility(View.GONE);
				rightButtonHidden = true;
			} else {
				rightButtonHidden = false;
				if (likeState == NO_DATA) {// only first time, need to get from
											// detailResult
					likeState = detailResult.iIsLike;
				}
				toolbarConfig.setFavourite(likeState == 1);
			}
		}
		// favouriteState is passed as it is, including NO_DATA when it has not been set yet.
		shareView.setFavoriteBtnView(favouriteState); // show the favorite button
		shareView.getFavoriteBtn().setOnClickListener(
				new FavouriteClickListener(this));

		// Titles longer than 8 characters are cut to their first 8 in the toolbar: "ABCDEFGHIJ"
		// shows as "ABCDEFGH". The full title still goes into titleText.
		if (detailResult.iSayCheese.iTitle != null
				&& detailResult.iSayCheese.iTitle.length() > 8) {
			toolbarConfig.setMiddleText(detailResult.iSayCheese.iTitle
					.substring(0, 8));
		} else {
			toolbarConfig.setMiddleText(detailResult.iSayCheese.iTitle); // title
																			// text
		}

		titleText.setText(detailResult.iSayCheese.iTitle);

		// commentCount is only ever raised to the list size here, never lowered.
		if (iSayCheeseDetail != null && iSayCheeseDetail.size() > commentCount) {
			commentCount = iSayCheeseDetail.size();
		}
		commentCountText.setText(new StringBuilder(commentCount + "")
				.toString());
		likeCountText.setText(new StringBuilder(likeCount + "").toString());

		List<View> imageViews = new ArrayList<View>();
		imageUrls = new ArrayList<>();
		// Each image URL becomes a CENTER_CROP page. An empty string loads no picture. A string of
		// 5 or fewer characters after trimming, such as " abc ", gets the t_backup placeholder.
		// Every entry still gets a page and an imageUrls slot, so indices stay matched.
		for (int i = 0; i < detailResult.iSayCheese.iImageList.size(); i++) {
			ImageView imageView = new ImageView(BellaTixApplication.getInstance()
					.getContext());
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			String urlStrinUriString = detailResult.iSayCheese.iImageList
					.get(i);
			if (!urlStrinUriString.isEmpty()) {
				if (urlStrinUriString != null
						&& (urlStrinUriString.trim().length() > 5)) {
					LoadPicUtil.loadByUrl(this, urlStrinUriString).into(
							imageView);
				} else {
					LoadPicUtil.loadByResourceId(this).load(R.drawable.t_backup)
							.into(imageView);
				}

			}
			imageUrls.add(urlStrinUriString);
			// The tag holds the page index, matching the same position in imageUrls.
			imageView.setTag(i);
			imageView.setOnClickListener(new CheesePhotoClickListener(this));
			imageViews.add(imageView);

		}
		MyPagerAdapter adapter = new MyPagerAdapter();
		adapter.appendToList(imageViews, true);
		photoPager.setAdapter(adapter);
		photoPager.addOnPageChangeListener(pageChangeListener);

		updateDots(detailResult.iSayCheese.iImageList.size());

		restoNameText.setText(detailResult.iRestoName);
		String tel = detailResult.iTelephone;
		String addr = detailResult.iRestoCity;
		LogUtils.i(logTag, "phone" + tel);
		// The city row appears only for a non-empty city, and the phone row only for more than 3
		// characters; neither row is hidden again here.
		if (addr != null && addr.length() != 0) {
			cityRow.setVisibility(View.VISIBLE);
			cityText.setText(" " + addr);
		}
		if (tel != null && tel.length() > 3) {
			phoneRow.setVisibility(View.VISIBLE);
			phoneText.setText(" " + tel);
		}

		// The pattern "yyyy/M/dd" pads the day to two digits but not the month.
		String result = DealUtils.getInstance().UTCtimetoLocalByFormat(
				detailResult.iSayCheese.iDate, null, "yyyy/M/dd");
		dateText.setText(result);

		// Pictures with a URL of 5 or fewer trimmed characters fall back to the no_image_resto
		// drawable.
		if (detailResult.iRestoPicURL != null
				&& (detailResult.iRestoPicURL.trim().length() > 5)) {
			LoadPicUtil.loadByUrl(this, detailResult.iRestoPicURL).into(
					restoPicView);
		} else {
			commonUtil.setBackgroundBitmap(restoPicView,
					R.drawable.no_image_resto);
		}
		bomSection = (BomSectionView) rootView.findViewById(R.id.r7);
		bomSection.ConfigureBomSection(toolbarConfig, this,
				detailResult.iFirstList, detailResult.iSecondList);

		// submitted by the restaurant: show the badge instead of the poster
		if (detailResult.iSayCheese.iIsRestoSubmit == 1) {
			titleText.setPadding(10, 0, 0, 0);
			editIcon.setVisibility(View.VISIBLE);
			userNameText.setVisibility(View.GONE);
			userInfoView.setVisibility(View.GONE);
		} else {
			// The right padding leaves room for the poster's info view: with screen_w 1080 it is
			// 1080 * 68 / 320 = 229 px after integer division.
			titleText.setPadding(10, 0, screen_w * 68 / 320, 0);

			editIcon.setVisibility(View.GONE);
			userNameText.setVisibility(View.VISIBLE);
			userInfoView.setVisibility(View.VISIBLE);

			String userAvatarUrl = detailResult.post_user.iUserAvatar;
			// A blank avatar URL loads the default avatar through the same circular loader.
			if (userAvatarUrl != null && (userAvatarUrl.trim().length() > 0)) {
				LoadPicUtil.loadcircularByUrl(this, userAvatarUrl).into(
						userAvatarView);
			} else {
				LoadPicUtil.loadcircularByResourceId(this).load(
						R.drawable.default_avatar_icon).into(userAvatarView);
			}

			userNameText.setText(detailResult.post_user.iUserName);
		}
	}

	@Override
	public void repost() {
		if (this.sayCheeseId != null) {
			Context context = BellaTixApplication.getInstance().getContext();
			Intent intent = new Intent(context, ModalActivityContainer.class);
			intent.putExtra("contentFragment",
					"com.dalsario.binge.widget.RepostMainPage");
			intent.putExtra("argument", RepostMainPage.initArgument(
					Integer.parseInt(this.sayCheeseId), 2));
			startActivity(intent);
			if (Build.VERSION.SDK_INT >= 11) {
				if (RootContainerActivity.removeActivityAnimation == false) {
					getActivity().overridePendingTransition(
							R.anim.translate_up_to_normal,
							R.anim.stay_when_exit);
				}
			}
		}
	}

	/**
	 * Binds the share view and blur overlay and makes this fragment the overlay's callback. The
	 * share view's left margin is 17/640 of the width: 28 px for screen_w 1080.
	 */
	public void setShareView(View rootView2) {
		shareView = (ShareView) rootView2.findViewById(R.id.sharelisten);
		blurEffectView = (BulrEffectView) rootView2
				.findViewById(R.id.blurEffectView);

		blurEffectView.iCallBack = this;
		Util_ui.getInstance().adapterView(blurEffectView, screen_w, 320, 0);

		ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) shareView
				.getLayoutParams();

		marginLayoutParams.setMargins(screen_w * 17 / 640,
				marginLayoutParams.topMargin, 0,
				marginLayoutParams.bottomMargin);
		shareView.configureInitialLayout(marginLayoutParams, this,
				toolbarConfig);
	}

	@Override
	public void showMyQr(boolean isMine) {
		String urlParamsString = null;

		commonUtil.MobclickAgentSend("cheesepage_showqr",null);
		
		if (isMine == true) {
			if (toolbarConfig.getRoot().isUserLogin == false) {
				commonUtil.showToast(R.string.eat_please_login_first);
				return;
			}
			urlParamsString = "op=1&" + "id="
					+ sessionUtil.getSession().getMainLoginInfo().iLoginUid
					+ "&" + "type=3";
		} else {// we need check whether we have detailResult
			if (detailResult == null) {
				commonUtil.showToast(R.string.eat_text_loading_data_is_not_ready);
				return;
			}
			urlParamsString = "op=1&" + "id=" + sayCheeseId + "&" + "type=4";
		}
		shareView.showAnimation(false);
		if (qrDialog == null || !urlParamsString.equals(qrParams)) {
			if (qrDialog != null) {
				qrDialog.recycleQrDialog();
			}
			qrDialog = new QrShowDialog(urlParamsString, BellaTixApplication
					.getInstance().getRootActivity(), getString(R.string.qr));
			qrParams = urlParamsString;
		}
		qrDialog.showQrDialog();
	}

	@SuppressLint("NewApi")
	@Override
	public void slidPercent(float f) {
		if (f == 0) {
			blurEffectView.setAlpha(0f);
		} else {
			blurEffectView.setAlpha(0.7f * f);
		}

	}

	@Override
	public void tapOnBulrEffectView() {
		shareView.showAnimation(false);
	}

	/**
	 * One listener serves every tappable detail view. It is created as a field initializer, so it
	 * exists before initViews attaches it.
	 */
	private View.OnClickListener clickListener = new DetailClickListener(this);

	/**
	 * Added to the pager in reloadUsingResult, once the pages exist.
	 */
	private ViewPager.OnPageChangeListener pageChangeListener = new DetailPageChangeListener(this);
	
}
