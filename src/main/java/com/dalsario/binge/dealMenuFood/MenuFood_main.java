/*
 * Shows the detail page for one menu item of a restaurant as a fragment. newInstance packs the ids
 * into arguments and onCreate reads them back. onCreateView either starts a "newgetmenuitemdetail"
 * request through BackgroundWebIntentService or, when isDataReady is already set, renders at once,
 * and it registers a local receiver for the matching reply action. Rendering runs
 * showRestoContent, which calls setupViews, then setupMenuPager, then showMenuItem for the current
 * page. iAllMenuList, currentPosition and the like and favorite counters and flags are shared
 * between rendering, the like and favorite toggles, and the share panel callbacks. onDestroyView
 * unregisters the receiver and recycles bitmaps.
 */
package com.dalsario.binge.dealMenuFood;
import com.dalsario.binge.api_util.ContentData$Resto;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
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
import com.dalsario.binge.api_util.ContentData$DetailBomEntity;
import com.dalsario.binge.api_util.RestoContentData.menuDetailItem;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.api_util.sessionUtil;
import com.dalsario.binge.bomSection.BomSectionView;
import com.dalsario.binge.sharetoken.HistoryUnit;
import com.dalsario.binge.sharetoken.ShareBundleUtil;
import com.dalsario.binge.sharetoken.StoreSharedPreferUtil;
import com.dalsario.binge.thirdpartylibrary.AutoResizeTextView;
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
import java.util.HashMap;
import java.util.List;

public class MenuFood_main extends BaseFragment implements BulrEffectCallBack, ShareView$shareViewCallBack {

	String logTag = MenuFood_main.class.getSimpleName();
	/**
	 * Sent as the "type" extra with addlike, removelike and addfavourite requests.
	 */
	private int favoriteType = 6;
	toolbarConfigInterface toolbarConfig;
	/**
	 * Read for the restaurant block, the share text and the history entry, so it must be set
	 * before setupMenuPager runs.
	 */
	public ContentData$Resto iResto;
	/**
	 * One entry per pager page, in page order; the like and favorite toggles also write into the
	 * entry at currentPosition.
	 */
	public ArrayList<menuDetailItem> iAllMenuList;

	private String notificationId;
	private View rootView;
	private LayoutInflater inflater;
	ViewPager viewPager;
	private ImageView prevButton;
	private ImageView nextButton;
	private AutoResizeTextView descriptionText;
	/**
	 * Index of the item whose iId matches menuId; it stays 0 if no item matches.
	 */
	private int currentIndex;
	/**
	 * -1 means no start page has been chosen yet; setupMenuPager picks one only while it is -1.
	 */
	int currentPosition = -1;
	int favCount, chalkCount;
	private AutoResizeTextView favCountText, chalkCountText;
	/**
	 * Both flags stay -1 until showMenuItem copies them from an item; 1 means set, and any other
	 * value is treated as not set by the toggles.
	 */
	int favStatus = -1;
	int likeStatus = -1;
	/**
	 * Stays -1 until an item is shown; repost checks for -1, and the like, favorite and QR
	 * requests send this id.
	 */
	int menuItemId;
	int menuId, adverId;
	private String adverTime;
	private ShareView shareView;
	private BulrEffectView blurEffectView;
	private QrShowDialog qrDialog;
	boolean hasAdver;
	private ImageView spicyIcon;
	private View phoneLayout, addressLayout;
	private TextView restoNameText;
	private ImageView restoImage;
	private TextView addressText;
	private TextView phoneText;
	private BomSectionView bomSectionView;
	public ContentData$DetailBomEntity iFirstList, iSecondList;
	ArrayList<String> imageUrlList;
	private boolean isBackToHome;
	View favoriteButton;
	View likeIcon;
	/**
	 * Chooses in onCreateView between requesting data and rendering. It also gates the item QR and
	 * the recycling of inner bitmaps.
	 */
	boolean isDataReady;
	/**
	 * Shared by the arrows, the like and favorite buttons, and the restaurant name and image.
	 */
	private View.OnClickListener clickListener = new MenuFoodClickListener(this);

	/**
	 * The advert id and time are stored only when time is non-null, so hasAdver follows the time
	 * rather than adverId. toolbarConfig is set on the instance, not in the bundle.
	 */
	public static MenuFood_main newInstance(toolbarConfigInterface toolbarConfig2, int menuId, int adverId,
			String time, String notiyId) {
		MenuFood_main fragment = new MenuFood_main();
		fragment.toolbarConfig = toolbarConfig2;
		Bundle args = new Bundle();
		args.putInt("menuId", menuId);
		if (time != null) {
			args.putBoolean("hasAdver", true);
			args.putInt("adverId", adverId);
			args.putString("adverTime", time);
		}
		args.putString("notyId", notiyId);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LogUtils.d(logTag, "------------------onCreate");
		imageUrlList = new ArrayList<String>();
		// Falls back to the parent fragment when newInstance did not set the field, for example
		// after the system recreates the fragment from its arguments alone.
		if (toolbarConfig == null)
			toolbarConfig = (toolbarConfigInterface) getParentFragment();
		menuItemId = -1;
		menuId = -1;
		if (getArguments() != null) {
			// "rhs_back" is not written by newInstance, so it is false unless some other caller
			// supplies it.
			isBackToHome = getArguments().getBoolean("rhs_back", false);
			LogUtils.i(logTag, "isBackToHome==" + isBackToHome);
			// Defaults to -1 when absent; then no item can match and the pager starts at index 0.
			menuId = getArguments().getInt("menuId", -1);
			hasAdver = getArguments().getBoolean("hasAdver", false);
			if (hasAdver) {
				adverId = getArguments().getInt("adverId");
				adverTime = getArguments().getString("adverTime");
			}
			notificationId = getArguments().getString("notyId");
		}
		iAllMenuList = new ArrayList<menuDetailItem>();
	}

	/**
	 * Hides the reload, content and share views and shows a progress bar while waiting. The reply
	 * arrives through menuDetailReceiver, which listens for the action built from the same api
	 * name.
	 */
	final void requestMenuDetail() {
		reloadView.setVisibility(View.GONE);
		contentLayout.setVisibility(View.GONE);
		shareView.setVisibility(View.GONE);
		addprogressbar(rootView, R.id.id_menu_food_main_489);
		Intent intent = new Intent(BellaTixApplication.getInstance().getContext(), BackgroundWebIntentService.class);
		intent.putExtra("api", "newgetmenuitemdetail");
		// The ids are sent as strings by concatenating them with "".
		intent.putExtra("menuId", "" + menuId);
		// The advert id and timestamp go out only when the arguments carried an advert time.
		if (hasAdver) {
			intent.putExtra("advertId", "" + adverId);
			intent.putExtra("timestamp", adverTime);
		}
		if (notificationId != null) {
			intent.putExtra("notificationId", "" + notificationId);
		}
		// Passes the root activity's login flag along with the request.
		intent.putExtra("tokenReq", toolbarConfig.getRoot().isUserLogin);
		BellaTixApplication.getInstance().getContext().startService(intent);
	}

	@Override
	@SuppressLint("NewApi")
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		LogUtils.i(logTag, "-------------------onCreateView");
		this.inflater = inflater;
		commonUtil.MobclickAgentSend("navigation_openmenu", null);
		rootView = inflater.inflate(R.layout.menu_food_main, container, false);
		int bg = R.drawable.slidenavigationcontroller_background;
		commonUtil.setBackgroundBitmap(rootView, bg);
		shareView = (ShareView) rootView.findViewById(R.id.share_view);
		contentLayout = rootView.findViewById(R.id.menu_layout_show);

		setupToolbar();
		reloadView = (ReloadView) rootView.findViewById(R.id.reload_view);
		reloadView.setReloadInterface(new ReloadListener(this));
		// With data already present, the view is rebuilt without a new request, for example when
		// the view is recreated after onDestroyView.
		if (!isDataReady)
			requestMenuDetail();
		else {
			showRestoContent();
		}
		// 订阅接收者
		IntentFilter intentFilter2 = new IntentFilter();
		// The receiver is registered after startService. LocalBroadcastManager delivers through
		// the main looper, so a reply cannot be dispatched before this method returns.
		intentFilter2.addAction("com.dalsario.binge.intentserviceApi_newgetmenuitemdetail");
		LocalBroadcastManager.getInstance(BellaTixApplication.getInstance().getContext()).registerReceiver(
				menuDetailReceiver, intentFilter2);
		return rootView;
	}

	private BroadcastReceiver menuDetailReceiver = new MenuItemDetailReceiver(this);

	/**
	 * Sizes are scaled from a 320-unit-wide design as value * screen_w / 320, multiplying before
	 * the integer division.
	 */
	@SuppressLint("NewApi")
	private void setupViews(final View rootView) {
		// MenuViewPager Scroll View
		View view = rootView.findViewById(R.id.menu_pager_scroview_ll);
		commonUtil.setBackgroundBitmap(view, R.drawable.menu_background_whole);
		// On a 720 px screen this gives 8 * 720 / 320 = 18 px of top padding and 20 * 720 / 320 =
		// 45 px of bottom padding.
		view.setPadding(0, 8 * screen_w / 320, 0, screen_w * 20 / 320);
		Util_ui.getInstance().adapterView(view, screen_w, 320, 415);
		Util_ui.getInstance().modifyViewMargin(view, -1, screen_w * 10 / 320, -1, -1);

		View indicate = rootView.findViewById(R.id.menu_pager_banner);
		Util_ui.getInstance().adapterView(indicate, screen_w, 280, 60);

		viewPager = (ViewPager) view.findViewById(R.id.myviewpager);

		Util_ui.getInstance().modifyViewMargin(viewPager, -1, screen_w * 32 / 320, -1, -1);
		Util_ui.getInstance().adapterView(viewPager, screen_w, 274, 295);
		// Computed in double and then truncated: on a 720 px screen 131.5 * 720 / 320 = 295.875,
		// which becomes 295.
		int marginTopDown = (int) (131.5 * screen_w / 320);
		prevButton = (ImageView) rootView.findViewById(R.id.menu_previous_button);
		commonUtil.setBackgroundBitmap(prevButton, R.drawable.jackpot_arrow_left);
		Util_ui.getInstance().adapterView(prevButton, screen_w, 16, 32);
		Util_ui.getInstance().modifyViewMargin(prevButton, -1, marginTopDown, -1, -1);

		prevButton.setOnClickListener(clickListener);

		nextButton = (ImageView) rootView.findViewById(R.id.menu_next_button);

		commonUtil.setBackgroundBitmap(nextButton, R.drawable.jackpot_arrow_right);
		Util_ui.getInstance().adapterView(nextButton, screen_w, 16, 32);
		Util_ui.getInstance().modifyViewMargin(nextButton, -1, marginTopDown, -1, -1);
		nextButton.setOnClickListener(clickListener);

		// contentmodify

		Util_ui.getInstance().adapterView(contentLayout, screen_w, 138, 31);
		likeIcon = rootView.findViewById(R.id.star_icon);
		commonUtil.setBackgroundBitmap(likeIcon, R.drawable.menulike);
		Util_ui.getInstance().adapterView(likeIcon, screen_w, 66, 25);
		favoriteButton = rootView.findViewById(R.id.bookmark_icon);
		commonUtil.setBackgroundBitmap(favoriteButton, R.drawable.menufavorite);
		Util_ui.getInstance().adapterView(favoriteButton, screen_w, 66, 25);
		Util_ui.getInstance().modifyViewMargin(favoriteButton, screen_w * 3 / 320, -1, -1, -1);
		chalkCountText = (AutoResizeTextView) rootView.findViewById(R.id.fav_count);
		favCountText = (AutoResizeTextView) rootView.findViewById(R.id.chalk_count);
		Util_ui.getInstance().adapterView(chalkCountText, screen_w, 50, -1);
		Util_ui.getInstance().adapterView(favCountText, screen_w, 50, -1);

		likeIcon.setOnClickListener(clickListener);
		favoriteButton.setOnClickListener(clickListener);
		// restolayoutModify

		View view4 = rootView.findViewById(R.id.menu_layout_resto);
		commonUtil.setBackgroundBitmap(view4, R.drawable.login_textfieldbg);
		Util_ui.getInstance().adapterView(view4, screen_w, 50, 49);
		int leftMargin = (int) (6 * screen_w / 320);
		view4.setPadding(leftMargin, screen_w * 4 / 320, screen_w * 4 / 320, screen_w * 6 / 320);
		Util_ui.getInstance().modifyViewMargin(view4, -1, screen_w * 6 / 320, screen_w * 2 / 320, -1);
		phoneLayout = rootView.findViewById(R.id.menu_layout_phone);
		addressLayout = rootView.findViewById(R.id.menu_layout_address);
		Util_ui.getInstance().adapterView(phoneLayout, screen_w, 225, 16);
		Util_ui.getInstance().adapterView(addressLayout, screen_w, 225, 16);
		ImageView imageview1 = (ImageView) rootView.findViewById(R.id.menu_address_image);
		ImageView imageview2 = (ImageView) rootView.findViewById(R.id.menu_phone_image);
		commonUtil.setBackgroundBitmap(imageview1, R.drawable.home_addressmarker);
		commonUtil.setBackgroundBitmap(imageview2, R.drawable.home_phoneicon);
		Util_ui.getInstance().adapterView(imageview1, screen_w, 10, 14);
		Util_ui.getInstance().adapterView(imageview2, screen_w, 10, 14);
		rootView.findViewById(R.id.menu_restaurant_button).setOnClickListener(clickListener);

		restoNameText = (TextView) rootView.findViewById(R.id.menu_restaurant_name);
		addressText = (TextView) rootView.findViewById(R.id.menu_address_des);
		phoneText = (TextView) rootView.findViewById(R.id.menu_phone_des);
		restoImage = (ImageView) rootView.findViewById(R.id.menu_icon);
		Util_ui.getInstance().adapterView(restoNameText, screen_w, 230, -1);
		restoImage.setOnClickListener(clickListener);

		// bottompart modify

		View bgbottompart = rootView.findViewById(R.id.menu_layout_bottompart);
		commonUtil.setBackgroundBitmap(bgbottompart, R.drawable.restomenubg_bottom);
		Util_ui.getInstance().adapterView(bgbottompart, screen_w, 291, 129);
		bgbottompart.setPadding(screen_w * 95 / 320, screen_w * 5 / 320, screen_w * 15 / 320, screen_w * 18 / 320);
		AutoResizeTextView textTemp = (AutoResizeTextView) rootView.findViewById(R.id.tittle_des);
		textTemp.setText(getString(R.string.menu_description));
		Util_ui.getInstance().adapterView(textTemp, screen_w, -1, 26);
		Util_ui.getInstance().modifyViewMargin(textTemp, screen_w * 5 / 320, -1, -1, -1);
		spicyIcon = (ImageView) rootView.findViewById(R.id.menu_spicy);

		Util_ui.getInstance().adapterView(spicyIcon, screen_w, 15, 26);
		commonUtil.setBackgroundBitmap(spicyIcon, R.drawable.brushstungifiicon);
		Util_ui.getInstance().modifyViewMargin(spicyIcon, -1, -1, screen_w * 15 / 320, -1);

		descriptionText = (AutoResizeTextView) rootView.findViewById(R.id.menu_longDescription);
		blurEffectView = (BulrEffectView) rootView.findViewById(R.id.bulrView_show);
		// Makes this fragment the blur view's callback, so slidPercent and tapOnBulrEffectView
		// below are called by it.
		blurEffectView.iCallBack = this;
		Util_ui.getInstance().adapterView(blurEffectView, screen_w, 320, 0);
		ViewGroup.MarginLayoutParams margin5 = (ViewGroup.MarginLayoutParams) shareView.getLayoutParams();
		// The left margin uses a 640 base, so half of 17 design units: 17 * 720 / 640 = 19 px on a
		// 720 px screen. The top and bottom margins are kept.
		margin5.setMargins(screen_w * 17 / 640, margin5.topMargin, 0, margin5.bottomMargin);
		shareView.configureInitialLayout(margin5, this, toolbarConfig);
		// The sizes are computed in pixels and applied with COMPLEX_UNIT_PX, so the system does
		// not scale them again by density.
		int bigTextSize = Util_ui.getInstance().getTextSizeWithPix(40, screen_w);
		int middleTextSize = Util_ui.getInstance().getTextSizeWithPix(35, screen_w);
		chalkCountText.setTextSize(TypedValue.COMPLEX_UNIT_PX, bigTextSize);
		favCountText.setTextSize(TypedValue.COMPLEX_UNIT_PX, bigTextSize);
		restoNameText.setTextSize(TypedValue.COMPLEX_UNIT_PX, middleTextSize);
		phoneText.setTextSize(TypedValue.COMPLEX_UNIT_PX, middleTextSize);
		addressText.setTextSize(TypedValue.COMPLEX_UNIT_PX, middleTextSize);
		textTemp.setTextSize(TypedValue.COMPLEX_UNIT_PX, bigTextSize);
		descriptionText.setTextSize(TypedValue.COMPLEX_UNIT_PX, middleTextSize);

	}

	/**
	 * Fills the bottom block, toolbar and share panel for one item.
	 */
	final void showMenuItem(menuDetailItem menu, int position) {
		// Prev is hidden on the first page and next on the last. With 3 items at position 2, prev
		// shows and next is gone; with one item both are hidden.
		if (position > 0)
			prevButton.setVisibility(View.VISIBLE);
		else
			prevButton.setVisibility(View.GONE);
		if (position < iAllMenuList.size() - 1)
			nextButton.setVisibility(View.VISIBLE);
		else
			nextButton.setVisibility(View.GONE);
		String temp = getString(R.string.none_description);
		// Uses a fallback text for a null or empty description.
		if (menu.iDescription != null && !menu.iDescription.isEmpty()) {
			temp = menu.iDescription;
		}
		descriptionText.setText(temp);
		// Titles longer than 8 characters are cut to their first 8. A null name reaches
		// setMiddleText unchanged.
		if (menu.iItemName != null && menu.iItemName.length() > 8)
			toolbarConfig.setMiddleText(menu.iItemName.substring(0, 8));
		else
			toolbarConfig.setMiddleText(menu.iItemName);
		if (menu.iSpicy == 1)
			spicyIcon.setVisibility(View.VISIBLE);
		else
			spicyIcon.setVisibility(View.GONE);
		// The counts are stored before updateFavoriteState because it reads favCount.
		favCount = menu.iFavCount;
		chalkCount = menu.iChalkCount;
		updateFavoriteState();
		favCountText.setText(favCount + "");
		chalkCountText.setText(chalkCount + "");
		favStatus = menu.iIsFavourite;
		likeStatus = menu.iIsLike;
		// The toolbar's right button reflects the like flag of the item now shown.
		toolbarConfig.setFavourite(likeStatus == 1);

		// From here on, the like, favorite, repost and QR actions target this item's id.
		menuItemId = menu.iId;
		shareView.setShareUser(menu.iId + "", 7, menu.iItemName, 0);

		// "M" and 0 are passed as they stand to the share-token bundle.
		Bundle bundleThird2 = ShareBundleUtil.getShareKouLingData(menu.iId + "", "M", menu.iItemName, 0);
		shareView.setShareKouLing(bundleThird2);
		// The share subtitle joins the restaurant name and address with a comma and needs a
		// non-null iResto.
		Bundle bundle_share = ShareBundleUtil.getShareViewBundleData(menu.iItemName, iResto.iName + "," + iResto.iAddr,
				menu.iImageURL, menu.iImageURL, "http://menu-share.example/share?op=menu&id=" + menu.iId, 0);
		shareView.setShareBundleData(bundle_share);
		shareView.setFavoriteBtnView(favStatus);
		// The share panel's favorite button is rewired each time an item is shown.
		shareView.getFavoriteBtn().setOnClickListener(new FavoriteClickListener(this));
	}

	/**
	 * setupViews runs on every call, so view sizing is reapplied even when no data is filled in.
	 */
	final void showRestoContent() {
		reloadView.setVisibility(View.GONE);
		contentLayout.setVisibility(View.VISIBLE);
		shareView.setVisibility(View.VISIBLE);
		setupViews(rootView);
		setProgressbarVisibility(false);
		if (isDataReady) {
			if (iResto != null) {
				restoNameText.setText(iResto.iName);
				String tempRestoPhone = iResto.iTelephone;
				String tempRestoAddress = iResto.iAddr;
				LogUtils.i(logTag, "phone" + tempRestoPhone);
				// The address row is made visible only for a non-empty address, and the phone row
				// only for a number longer than 3 characters, so "123" is not shown. Otherwise
				// both keep their layout visibility.
				if (tempRestoAddress != null && tempRestoAddress.length() != 0) {

					addressLayout.setVisibility(View.VISIBLE);
					addressText.setText(" " + tempRestoAddress);

				}
				if (tempRestoPhone != null && tempRestoPhone.length() > 3) {
					phoneLayout.setVisibility(View.VISIBLE);
					phoneText.setText(" " + tempRestoPhone);
				}
				String imageUrl = iResto.iRestoPicThumbURL;

				// A null or blank thumbnail URL falls back to the default avatar drawable.
				if (imageUrl != null && imageUrl.trim().length() > 0) {
					LoadPicUtil.loadByUrl(this, imageUrl).into(restoImage);
				} else {
					commonUtil.setBackgroundBitmap(restoImage, R.drawable.android_avatardefault);
				}
			}
			setupMenuPager();
			// The bottom section gets both entity lists after the pager has been built.
			bomSectionView = (BomSectionView) rootView.findViewById(R.id.menu_bomsection_view);
			bomSectionView.ConfigureBomSection(toolbarConfig, this, iFirstList, iSecondList);
		}
	}

	private View contentLayout;

	private void setupToolbar() {
		toolbarConfig.getLeftButton().setVisibility(View.VISIBLE);
		toolbarConfig.setNavBackground(R.drawable.slidenavigationcontroller_navigationbackground);
		// Returning home shows the home icon with no text; otherwise the back text and back button
		// background are used.
		if (isBackToHome) {
			toolbarConfig.getLeftButton().setText(null);
			toolbarConfig.getLeftButton().setBackgroundResource(R.drawable.gohome_icon);
		} else {
			toolbarConfig.getLeftButton().setText(R.string.backText);
			toolbarConfig.getLeftButton().setBackgroundResource(R.drawable.slidenavigationcontroller_backbutton);
		}
		Util_ui.getInstance().adapterView(toolbarConfig.getLeftButton(), screen_w, 50, 30);
		toolbarConfig.setMidImageView(R.drawable.slidenavigation_tittle);
		toolbarConfig.getLeftButton().setOnClickListener(new BackClickListener(this));
		toolbarConfig.getRightButton().setVisibility(View.VISIBLE);
		// The right button's look is driven by setFavourite in showMenuItem and changeLikeStatus.
		toolbarConfig.getRightButton().setOnClickListener(new LikeClickListener(this));

	}

	/**
	 * A zero count makes the button unclickable and dims it to 100/255 (about 0.39) alpha, with
	 * the count text at alpha 100.
	 */
	private void updateFavoriteState() {
		if (favCount == 0) {
			favoriteButton.setClickable(false);
			favoriteButton.setAlpha(100 / 255f);
			favCountText.setTextColor(Color.argb(100, 255, 255, 255));
		} else {
			favoriteButton.setClickable(true);
			favoriteButton.setAlpha(255);
			favCountText.setTextColor(Color.WHITE);
		}

	}

	private ViewPager.OnPageChangeListener pageChangeListener = new MenuPageChangeListener(this);

	@SuppressLint("InflateParams")
	private void setupMenuPager() {
		List<View> viewList = new ArrayList<View>();
		for (int i = 0; i < iAllMenuList.size(); i++) {

			View view = inflater.inflate(R.layout.menu_food_main_iteam, null);
			ImageView image = (ImageView) view.findViewById(R.id.menu_icon_pager_image);

			Util_ui.getInstance().adapterView(image, screen_w, 255, 255);
			Util_ui.getInstance().modifyViewMargin(image, -1, screen_w * 10 / 320, -1, -1); // 此处居然以width 为基准
			AutoResizeTextView menuName = (AutoResizeTextView) view.findViewById(R.id.menu_name);
			Util_ui.getInstance().adapterView(menuName, screen_w, 274, 30);

			TextView buttonTextView = (TextView) view.findViewById(R.id.menu_name_greybutton);
			commonUtil.setBackgroundBitmap(buttonTextView, R.drawable.menu_price_bg);
			Util_ui.getInstance().adapterView(buttonTextView, screen_w, 55, 29);
			Util_ui.getInstance().modifyViewMargin(buttonTextView, -1, 0 * screen_w / 320, -1, -1); // 此处居然以width 为基准

			ImageView newLocal = (ImageView) view.findViewById(R.id.new_local);
			Util_ui.getInstance().adapterView(newLocal, screen_w, 51, 51);
			// Picks the Chinese or English "new" badge by locale.
			if (Util_ui.getInstance().localeIsCN()) {
				commonUtil.setBackgroundBitmap(newLocal, R.drawable.menu_new_cn);
			} else {
				commonUtil.setBackgroundBitmap(newLocal, R.drawable.menu_new_en);
			}
			ImageView icon = (ImageView) view.findViewById(R.id.menu_feature);
			commonUtil.setBackgroundBitmap(icon, R.drawable.featmenuicon);
			Util_ui.getInstance().adapterView(icon, screen_w, 40, 40);
			Util_ui.getInstance().modifyViewMargin(icon, -1, screen_w * 15 / 320, screen_w * 15 / 320, -1);
			int bigTextSize = Util_ui.getInstance().getTextSizeWithPix(45, screen_w);
			int middleTextSize = Util_ui.getInstance().getTextSizeWithPix(35, screen_w);
			menuName.setTextSize(TypedValue.COMPLEX_UNIT_PX, bigTextSize);
			buttonTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, middleTextSize);
			menuDetailItem menu = iAllMenuList.get(i);
			// The URL must exceed 5 characters after trimming; anything shorter shows the default
			// item drawable.
			if (menu.iImageURL != null && menu.iImageURL.trim().length() > 5) {
				LoadPicUtil.loadByUrl(this, menu.iImageURL).into(image);
			} else {
				LoadPicUtil.loadByResourceId(this).load(R.drawable.android_itemdefault).into(image);
			}
			menuName.setText(menu.iItemName);
			buttonTextView.setText(getString(R.string.price) + menu.iPrice);
			if (menu.iSpecial == 1)
				icon.setVisibility(View.VISIBLE);
			else
				icon.setVisibility(View.GONE);
			// spicyIcon is the single icon in the bottom block, so after the loop it matches the
			// last item. showMenuItem at the end resets it for the current page.
			if (menu.iSpicy == 1) {
				spicyIcon.setVisibility(View.VISIBLE);
			} else
				spicyIcon.setVisibility(View.GONE);
			// Each page image carries its own URL, in a one-element list, as its tag.
			ArrayList<String> temp = new ArrayList<String>();
			temp.add(menu.iImageURL);
			image.setTag(temp);
			image.setOnClickListener(clickListener);
			image.setOnClickListener(new PhotoClickListener(this));
			viewList.add(view);
		}
		MyPagerAdapter pagerAdapter = new MyPagerAdapter();
		pagerAdapter.appendToList(viewList, true);
		viewPager.setAdapter(pagerAdapter);
		viewPager.addOnPageChangeListener(pageChangeListener);
		// The start page is chosen only the first time. With item ids [11, 12, 13] and menuId 12,
		// currentIndex becomes 1. Later rebuilds keep currentPosition, and the history entry is
		// stored only on this first pick.
		if (currentPosition == -1) {
			for (int i = 0; i < iAllMenuList.size(); i++) {
				if (iAllMenuList.get(i).iId == menuId) {
					currentIndex = i;
					break;
				}
			}
			currentPosition = currentIndex;
			final menuDetailItem meunitem = iAllMenuList.get(currentPosition);
			LogUtils.d(logTag, "___storeHistoryListData____");
			HistoryUnit historyUnit = new HistoryUnit(StoreSharedPreferUtil.History_MenuType, meunitem.iId,
					meunitem.iImageURL, meunitem.iItemName, iResto.iName, iResto.iAddr);
			StoreSharedPreferUtil.storeHistoryListData(historyUnit);
		}
		// The detail block is filled directly for the start page, after the pager has moved to it.
		viewPager.setCurrentItem(currentPosition);
		showMenuItem(iAllMenuList.get(currentPosition), currentPosition);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		LogUtils.i(logTag, "onDestroyView");
		// Cancels any pending iWebUtil work left from BaseFragment before the view goes away.
		if (iWebUtil != null) {
			iWebUtil.cancel();
		}
		// Pairs with the registration in onCreateView, so each view creation leaves one
		// registration at most.
		LocalBroadcastManager.getInstance(BellaTixApplication.getInstance().getContext())
				.unregisterReceiver(menuDetailReceiver);
		if (qrDialog != null) {
			qrDialog.recycleQrDialog();
		}
		shareView.recycleShareView();
		// The inner bitmaps are recycled only when data was shown; the root view is always
		// recycled and cleaned.
		if (isDataReady) {
			commonUtil.recycleViewBitmap(likeIcon);
			commonUtil.recycleViewBitmap(favoriteButton);
			commonUtil.recycleViewBitmap(rootView.findViewById(R.id.menu_pager_scroview_ll));
			commonUtil.recycleViewBitmap(rootView.findViewById(R.id.menu_layout_resto));
			commonUtil.recycleViewBitmap(rootView.findViewById(R.id.menu_address_image));
			commonUtil.recycleViewBitmap(rootView.findViewById(R.id.menu_phone_image));
			commonUtil.recycleViewBitmap(rootView.findViewById(R.id.loading));
			commonUtil.recycleViewBitmap(rootView.findViewById(R.id.menu_layout_bottompart));
			commonUtil.recycleViewBitmap(rootView.findViewById(R.id.menu_bomsection_view));
		}
		commonUtil.recycleViewBitmap(rootView);
		commonUtil.cleanup(rootView);
	}

	/**
	 * Logs an analytics event with the like flag as it was before the change. Network and login
	 * are checked first, and either failure shows a toast and changes nothing.
	 */
	public void changeLikeStatus() {
		HashMap<String, String> map = new HashMap<>();
		map.put("iIsLike", likeStatus + "");
		commonUtil.MobclickAgentSend("menupage_like", map);
		boolean isNetworkAvailable = commonUtil.isNetworkAvailable(BellaTixApplication.getInstance().getContext());
		boolean isLogIn = BellaTixApplication.getInstance().getRootActivity().isUserLogin;
		if (!isNetworkAvailable) {
			commonUtil.showToast(R.string.progress_network_unavailable_please_try_again);
		} else if (!isLogIn) {
			commonUtil.showToast(R.string.please_login);
		} else if (likeStatus == 1) {
			LogUtils.i(logTag, "removelike");// 变灰
			boolean changeFavButton = favCount == 1;
			if (favCount > 0)
				favCount--;

			if (changeFavButton) {
				updateFavoriteState();
			}
			favCountText.setText(favCount + "");
			// Written back into the cached item so that returning to this page through the pager
			// shows the new count and flag.
			iAllMenuList.get(currentPosition).iFavCount = favCount;
			iAllMenuList.get(currentPosition).iIsLike = 0;
			Intent intent = new Intent(BellaTixApplication.getInstance().getContext(), BackgroundWebIntentService.class);
			intent.putExtra("api", "removelike");
			intent.putExtra("type", "" + favoriteType);
			intent.putExtra("refid", "" + menuItemId);
			BellaTixApplication.getInstance().getContext().startService(intent);
			toolbarConfig.setFavourite(false);
			likeStatus = 0;
		} else {
			LogUtils.i(logTag, "addlike"); // 变亮
			// Going from 0 to 1 re-enables the dimmed button; for higher counts only the text
			// changes.
			boolean changeFav = favCount == 0;
			favCount++;
			if (changeFav)
				updateFavoriteState();
			favCountText.setText(favCount + "");
			iAllMenuList.get(currentPosition).iFavCount = favCount;
			iAllMenuList.get(currentPosition).iIsLike = 1;
			Intent intent = new Intent(BellaTixApplication.getInstance().getContext(), BackgroundWebIntentService.class);
			intent.putExtra("api", "addlike");
			intent.putExtra("type", "" + favoriteType);
			intent.putExtra("refid", "" + menuItemId);
			BellaTixApplication.getInstance().getContext().startService(intent);
			toolbarConfig.setFavourite(true);
			likeStatus = 1;
		}
	}

	/**
	 * Uses the same network and login gating as changeLikeStatus. Only the flag and the share
	 * panel button change; no count is shown for favorites.
	 */
	public void changeFavoriteStatus() {
		HashMap<String, String> map = new HashMap<>();
		map.put("isfavo", favStatus + "");
		commonUtil.MobclickAgentSend("menupage_favourite", map);
		boolean isNetworkAvailable = commonUtil.isNetworkAvailable(BellaTixApplication.getInstance().getContext());
		boolean isLogIn = BellaTixApplication.getInstance().getRootActivity().isUserLogin;
		if (!isNetworkAvailable) {
			commonUtil.showToast(R.string.progress_network_unavailable_please_try_again);
		} else if (!isLogIn) {
			commonUtil.showToast(R.string.please_login);
		} else if (favStatus == 1) {
			LogUtils.i(logTag, "removefavourite");
			iAllMenuList.get(currentPosition).iIsFavourite = 0;
			Intent intent = new Intent(BellaTixApplication.getInstance().getContext(), BackgroundWebIntentService.class);
			// Removal sends the id under "menuIdArray", while adding sends "type" and "refid".
			intent.putExtra("api", "removefavourite");
			intent.putExtra("menuIdArray", "" + menuItemId);
			BellaTixApplication.getInstance().getContext().startService(intent);
			favStatus = 0;
			shareView.setFavoriteBtnView(favStatus);
		} else {
			LogUtils.i(logTag, "addfavourite");
			iAllMenuList.get(currentPosition).iIsFavourite = 1;
			Intent intent = new Intent(BellaTixApplication.getInstance().getContext(), BackgroundWebIntentService.class);
			intent.putExtra("api", "addfavourite");
			intent.putExtra("type", "" + favoriteType);
			intent.putExtra("refid", "" + menuItemId);
			BellaTixApplication.getInstance().getContext().startService(intent);
			favStatus = 1;
			shareView.setFavoriteBtnView(favStatus);
		}
	}

	@Override
	@SuppressLint("NewApi")
	public void slidPercent(float percent) {
		// On API 11 and above the overlay fades to 0.7 of the slide fraction, so 0.5 gives 0.35
		// alpha. Below that, a fraction of 0 stretches the overlay to full screen height instead.
		if (Build.VERSION.SDK_INT >= 11) {
			if (percent == 0)
				blurEffectView.setAlpha(0);
			else {
				blurEffectView.setAlpha(0.7F * percent);
			}

		} else {
			if (percent == 0) {
				RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) blurEffectView.getLayoutParams();
				layoutParams.height = screen_h;
				blurEffectView.setLayoutParams(layoutParams);
			}
		}
	}

	@Override
	public void tapOnBulrEffectView() {
		shareView.showAnimation(false);
	}

	@Override
	public void beginShowShareView() {
		// The overlay grows to full screen height while the share panel shows and collapses to 0
		// in didHideSlideShareView, so it covers nothing when hidden.
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) blurEffectView.getLayoutParams();
		layoutParams.height = screen_h;
		blurEffectView.setLayoutParams(layoutParams);

	}

	@Override
	public void didHideSlideShareView() {
		RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) blurEffectView.getLayoutParams();
		layoutParams2.height = 0;
		blurEffectView.setLayoutParams(layoutParams2);

	}

	@Override
	public void repost() {
		// Works only once an item has been shown. It passes the item id and 6 to RepostMainPage in
		// a modal container.
		if (menuItemId != -1) {
			Intent intent = new Intent(BellaTixApplication.getInstance().getContext(), ModalActivityContainer.class);
			intent.putExtra("contentFragment",
					"com.dalsario.binge.widget.RepostMainPage");
			intent.putExtra("argument",
					RepostMainPage.initArgument(menuItemId, 6));
			startActivity(intent);// 分享菜肴
			// The slide animation is applied on Honeycomb and above unless animations are switched
			// off in RootContainerActivity.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB
					&& !RootContainerActivity.removeActivityAnimation)
				getActivity().overridePendingTransition(R.anim.right_slide_in, R.anim.left_slide_out);
		}

	}

	ReloadView reloadView;

	@Override
	public void showMyQr(boolean isMyQR) {
		commonUtil.MobclickAgentSend("menupage_showqr", null);
		String content = null;
		// The user's own QR needs a login, and the item QR needs loaded data. In each case the
		// content joins an id and a type into one query-style string, and the share panel is
		// closed before the dialog opens.
		if (isMyQR) {
			if (toolbarConfig.getRoot().isUserLogin)
				content = "op=1&id=" + sessionUtil.getSession().getMainLoginInfo().iLoginUid + "&type=" + 3;
			else {
				commonUtil.showToast(R.string.please_login);
				return;
			}
		} else {
			if (!isDataReady) {
				commonUtil.showToast(R.string.menu_data_preparing);
				return;
			} else
				content = "op=1&id=" + menuItemId + "&type=" + 6;
		}
		shareView.showAnimation(false);
		// The dialog is built with the content of this call; any earlier dialog is recycled first.
		if (qrDialog != null)
			qrDialog.recycleQrDialog();
		qrDialog = new QrShowDialog(content, getActivity(), getString(R.string.unique_qr));
		qrDialog.showQrDialog();
	}

}
