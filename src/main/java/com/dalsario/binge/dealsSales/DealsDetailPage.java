/*
 * Shows the detail page for one deal as a fragment. getInstance puts the deal id, restaurant name
 * and optional advert id and time into the arguments, and onCreate reads them back. onCreateView
 * then either asks BackgroundWebIntentService for the deal and listens for its local broadcast,
 * or, when dataLoaded is set, draws the page at once through showDealDetail. showDealDetail calls
 * setupViews and configureBlurView before it fills in the texts, share data, cover image, item
 * list, status badge and bottom section. The share panel's callbacks resize and fade the blur
 * overlay, and onDestroyView frees the bitmaps and unregisters the receiver.
 */
package com.dalsario.binge.dealsSales;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalsario.binge.Container.BaseFragment;
import com.dalsario.binge.Container.toolbarConfigInterface;
import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.R;
import com.dalsario.binge.api_util.BackgroundWebIntentService;
import com.dalsario.binge.api_util.ContentData$DetailBomEntity;
import com.dalsario.binge.api_util.ResultData$usergetrestodealResult;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.bomSection.BomSectionView;
import com.dalsario.binge.sharetoken.ShareBundleUtil;
import com.dalsario.binge.util.LoadPicUtil;
import com.dalsario.binge.util.Util_ui;
import com.dalsario.binge.widget.BulrEffectView;
import com.dalsario.binge.widget.BulrEffectView.BulrEffectCallBack;
import com.dalsario.binge.widget.QrShowDialog;
import com.dalsario.binge.widget.ReloadView;
import com.dalsario.binge.widget.ShareView$shareViewCallBack;
import com.dalsario.binge.widget.ShareViewAdmin;
import com.dalsario.binge.widget.SpecialListView;
import com.dalsario.commonlibrary.basicsUtil.LogUtils;

import java.util.ArrayList;

public class DealsDetailPage extends BaseFragment implements BulrEffectView.BulrEffectCallBack ,ShareView$shareViewCallBack{
	boolean dataLoaded;
	/**
	 * Registered in requestDealDetail for the usergetrestodeal broadcast and unregistered in
	 * onDestroyView.
	 */
	BroadcastReceiver dealReceiver = new DealsDetailReceiver(this);
	long detailId;
	String restoName;
	/**
	 * Set only when getInstance received a non-null advert time; it decides whether advertId and
	 * advertTime go into the request.
	 */
	boolean hasAdvert;
	int advertId;
	private String advertTime;
	
	ResultData$usergetrestodealResult dealResult;
	
	//for button
	private Button rightButton;
	private boolean rhsBack;
	/**
	 * A value of 1 shows the fixed rotated badge and keeps the toolbar right button hidden; any
	 * other value shows that button.
	 */
	int status;
	///////////main page item//////////
	String dealTitle;
	float price;
	float dealPrice;
	String dealDesc;
	String dealExtra;
	/**
	 * -1 means there is no rotation date, so no date badge is shown unless status is 1.
	 */
	int rotationDate;
	String imageUrl;
	ArrayList<String> detailItems;

	private View rootView;
	private View contentView;
	private BulrEffectView blurView;
	private ShareViewAdmin shareViewAdmin;
	private ImageView coverImage;
	private RelativeLayout rotationLayout;	
	private TextView rotationDateText;
	private TextView titleText;
	private TextView priceText;
	private TextView originalPriceText;
	private TextView nameText;
	private TextView descText;
	private TextView extraText;
	private SpecialListView listView;
	private DealsDetailAdapter adapter;
	public ContentData$DetailBomEntity iFirstList;
	public ContentData$DetailBomEntity iSecondList;
	private BomSectionView bomSection;
	ReloadView reloadView;
	private QrShowDialog qrDialog;
	
	String tag = DealsDetailPage.class.getSimpleName();
	/**
	 * Set by getInstance, but it is not kept in the arguments, so after the fragment is recreated
	 * onCreate falls back to the parent fragment.
	 */
	toolbarConfigInterface toolbarConfig;
	int lastPosition = -1;
	
	int pageIndex;
	
	
	/**
	 * Hides the reload, content and share views, shows a progress bar, starts the web service and
	 * then listens for its reply. The deal id and advert id go in as strings. The advert extras
	 * are added only when hasAdvert is set, and tokenReq follows the root's isUserLogin flag.
	 */
	final void requestDealDetail(){
		reloadView.setVisibility(View.GONE);
		addprogressbar(rootView, R.id.Deals_detail_deatil_item_layout);
		contentView.setVisibility(View.GONE);
		shareViewAdmin.setVisibility(View.GONE);
		
		Intent iServiceListIntent = new Intent(BellaTixApplication.getInstance()
				.getContext(), BackgroundWebIntentService.class);
		iServiceListIntent.putExtra("api", "usergetrestodeal");
		iServiceListIntent.putExtra("dealId", detailId + "");
		if(hasAdvert){
			iServiceListIntent.putExtra("advertId", advertId + "");
			iServiceListIntent.putExtra("timestamp", advertTime);
		}
		iServiceListIntent.putExtra("tokenReq", toolbarConfig.getRoot().isUserLogin);
		BellaTixApplication.getInstance().getContext().startService(iServiceListIntent);
		IntentFilter iLFilter = new IntentFilter();
		// The action is the fixed prefix plus the same api name put in the intent, so the two
		// strings must stay in step or the reply is never received.
		iLFilter.addAction("com.dalsario.binge.intentserviceApi_" + "usergetrestodeal");
		LocalBroadcastManager.getInstance(
				BellaTixApplication.getInstance().getContext()).registerReceiver(
				dealReceiver, iLFilter);
	}
	
	/**
	 * Needs blurView and shareViewAdmin, which onCreateView sets, and is called only after
	 * setupViews.
	 */
	private void configureBlurView() {
		blurView.iCallBack = this;
		Util_ui.getInstance().adapterView(blurView, screen_w, 320, 0);
		ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams) shareViewAdmin
				.getLayoutParams();
		// The left margin is two screen-relative parts added together: on a 640 px wide screen,
		// 640*17/640 + 640*3/320 = 17 + 6 = 23 px.
		margin.setMargins(screen_w * 17 / 640 + screen_w * 3 / 320, margin.topMargin,
				0, margin.bottomMargin);
		shareViewAdmin.configureInitialLayout(margin, this, toolbarConfig);
	}
	
	/**
	 * setupViews must run first because it looks up the text views, list and badge views that the
	 * rest of this method writes to. Those fields are null until then.
	 */
	final void showDealDetail(){
		reloadView.setVisibility(View.GONE);
		contentView.setVisibility(View.VISIBLE);
		shareViewAdmin.setVisibility(View.VISIBLE);
		
		setupViews();
		configureBlurView();
		
		// Every call below needs a context for getString and image loading, so nothing is filled
		// in once the fragment is detached.
		if(getContext()!=null){
			toolbarConfig.setMiddleText(restoName);
			priceText.setText(getString(R.string.symbol_RMB) + price);
			originalPriceText.setText(getString(R.string.symbol_RMB) + dealPrice);
			titleText.setText(dealTitle);			
			nameText.setText(restoName);
			String shareTxt = dealDesc;
			descText.setText(dealDesc);
			extraText.setText(dealExtra);
			String thumbImg = imageUrl;			
			
			// Sets up two share payloads: a link bundle from title, description, image and deal
			// id, and a second bundle from ShareBundleUtil.getShareKouLingData with the id and
			// type "D".
			shareViewAdmin.setShareUser(detailId+"", 6, 0);
			Bundle bundle = ShareBundleUtil.getShareViewBundleData(dealTitle, shareTxt, thumbImg, imageUrl, "http://dealshare.example/share?op=deal&id=" + detailId, 10);
			shareViewAdmin.setShareBundleData(bundle);
			Bundle koulingBundle = ShareBundleUtil.getShareKouLingData(detailId+"", "D", dealTitle, 10);
			shareViewAdmin.setShareKouLing(koulingBundle);
			
			// A null URL, or one of five characters or fewer, is treated as missing and the
			// bundled default image is used instead.
			if (imageUrl == null || imageUrl.length() <= 5) {
				LoadPicUtil.loadByResourceId(this)
				.load(R.drawable.bg_image_default).into(coverImage);
			}else {
				LoadPicUtil.loadByUrl(this, imageUrl).into(coverImage);
			}
			
			adapter = new DealsDetailAdapter(detailItems);
			listView.setAdapter(adapter);
			
			// With status 1 the badge shows the fixed rotated text and the right button stays
			// hidden, as setupViews left it. Otherwise the button is shown, and the badge appears
			// only when rotationDate is not -1.
			if (status == 1) {
				rotationLayout.setVisibility(View.VISIBLE);
				rotationDateText.setText(getString(R.string.deal_detail_rotated));
			}else {
				rightButton.setVisibility(View.VISIBLE);
				if (rotationDate != -1) {
					rotationLayout.setVisibility(View.VISIBLE);
					rotationDateText.setText(
							Util_ui.getInstance().getRotationdateStr(rotationDate));
				}
			}
			bomSection = (BomSectionView)rootView.findViewById(R.id.deal_detail_bom_section);
			bomSection.ConfigureBomSection(toolbarConfig, this, iFirstList, iSecondList);
		}
	}

	/**
	 * Looks up and sizes every detail view, scaling pixel sizes from a 320-wide base by screen_w
	 * with integer division. For example, the bottom padding on a 720 px screen is 30*720/320 = 67
	 * px, because the .5 is dropped.
	 */
	@SuppressLint("InflateParams") private void setupViews() {
		View DealsHistoryBottomView = rootView.findViewById(R.id.Deals_detail_deatil_item_layout);
		DealsHistoryBottomView.setPadding(0, 0, 0, 30 * screen_w / 320);
		Util_ui.getInstance().adapterView(contentView, screen_w, 300, -1);
		int content_padding = 10 * screen_w / 320;
		int content_padding_other = 4*screen_w/320;
		contentView.setPadding(content_padding, content_padding, 
				content_padding, content_padding + content_padding_other);
		
		Util_ui.getInstance().adapterView(coverImage, screen_w, 275, 275);
		
		titleText = (TextView) rootView.findViewById(R.id.Deals_detail_title_text);
		titleText.setMinHeight(screen_w*35/320);
		commonUtil.setBackgroundBitmap(titleText, R.drawable.icon_deal_detail_title);
		nameText = (TextView) rootView.findViewById(R.id.Deals_detail_name_text);
		descText = (TextView) rootView.findViewById(R.id.Deals_detail_desc_text);
		extraText = (TextView) rootView.findViewById(R.id.Deals_detail_extra_text);
		ImageView sepImage1 = (ImageView) rootView.findViewById(R.id.Deals_detail_section1);
		ImageView sepImage2 = (ImageView) rootView.findViewById(R.id.Deals_detail_section2);
		Util_ui.getInstance().adapterView(sepImage1, screen_w, 8, 12);
		Util_ui.getInstance().adapterView(sepImage2, screen_w, 8, 12);
		commonUtil.setBackgroundBitmap(sepImage1, R.drawable.icon_deal_list_dash);
		commonUtil.setBackgroundBitmap(sepImage2, R.drawable.icon_deal_list_dash_white);
		Util_ui.getInstance().adapterView(extraText, screen_w, 160, -1);
		
		ImageView buyImageView = (ImageView) rootView.findViewById(R.id.Deals_detail_purchase_image);
		commonUtil.setBackgroundBitmap(buyImageView, R.drawable.bg_survey_question); 
		Util_ui.getInstance().adapterView(buyImageView, screen_w, -1, 57);
		TextView buyButton = (TextView) rootView.findViewById(R.id.Deals_detail_purchase_title);
		Util_ui.getInstance().adapterView(buyButton, screen_w, -1, 22);
		int padding = 25 * screen_w / 320;
		buyButton.setPadding(padding, 0, padding, 0);
		
		ImageView detailBackground = (ImageView) rootView.findViewById(R.id.Deals_detail_deatil_background_image);
		commonUtil.setBackgroundBitmap(detailBackground, R.drawable.bg_loop);
		Util_ui.getInstance().adapterView(detailBackground, screen_w, -1, 57);
		listView = (SpecialListView) rootView.findViewById(R.id.Deals_detail_detail_item);
		Util_ui.getInstance().adapterView(listView, screen_w, 320, 70);
		listView.setPadding(padding, 0, padding, 0);
		commonUtil.setBackgroundBitmap(listView, R.drawable.bg_loop_inner);
		
		rotationLayout = (RelativeLayout) rootView.findViewById(R.id.Deals_detail_rotated_layout);
		rotationDateText = (TextView) rootView.findViewById(R.id.Deals_detail_rotated_date_text);
		Util_ui.getInstance().adapterView(rotationLayout, screen_w, 100, 100);
		Util_ui.getInstance().modifyViewMargin(rotationLayout, 2*screen_w/320, 1*screen_w/320, -1, -1);
		Util_ui.getInstance().adapterView(rotationDateText, screen_w, 100, 100);
		rotationDateText.setPadding(0, 23*screen_w/320, 0, 0);
		commonUtil.setBackgroundBitmap(rotationLayout, R.drawable.ic_zhuan);
		
		View priceLayout = rootView.findViewById(R.id.Deals_detail_price_layout);
		commonUtil.setBackgroundBitmap(priceLayout, R.drawable.icon_deal_list_rmb_bg);
		Util_ui.getInstance().adapterView(priceLayout, screen_w, 75, 75);
		priceLayout.setPadding(0, 11*screen_w/320, 0, 11*screen_w/320);
		
		
		priceText = (TextView) rootView.findViewById(R.id.Deals_detail_price_text);
		Util_ui.getInstance().adapterView(priceText, screen_w, -1, 33);
		originalPriceText = (TextView) rootView.findViewById(R.id.Deals_detail_original_price_text);
		// setFlags replaces every existing paint flag, so anti-alias is set again together with
		// strike-through.
		originalPriceText.getPaint().setFlags(
				Paint.STRIKE_THRU_TEXT_FLAG| Paint.ANTI_ALIAS_FLAG);
		priceText.setMinimumWidth(29 * screen_w / 320);
		originalPriceText.setMinimumWidth(29 * screen_w / 320);
		
		int textSize45Px = Util_ui.getInstance().getTextSizeWithPix(45, screen_w);
		int textSize42Px = Util_ui.getInstance().getTextSizeWithPix(42, screen_w);
		int textSize38Px = Util_ui.getInstance().getTextSizeWithPix(38, screen_w);
		titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize45Px);
		nameText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize45Px);
		descText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize42Px);
		extraText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize42Px);
		rotationDateText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize42Px);
		buyButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize45Px);
		priceText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize42Px);
		originalPriceText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize38Px);
		
		View restoLayout = rootView.findViewById(R.id.Deals_detail_name_layout);
		restoLayout.setOnClickListener(new DealsDetailRestoClickListener(this));		
		// The toolbar right button is hidden here and shown again by showDealDetail. Its text,
		// background and touch listener are set only when the root activity is not a restaurant
		// login.
		rightButton = toolbarConfig.getRightButton();
		rightButton.setVisibility(View.GONE);
		boolean isRestoLogin = BellaTixApplication.getInstance().getRootActivity().isRestoLogin;
		if (!isRestoLogin) {
			rightButton.setText(getString(R.string.SurveylistPage7));
			commonUtil.setBackgroundBitmap(rightButton, R.drawable.ic_sign_orenge);
			Util_ui.getInstance().adapterView(rightButton, screen_w, 50, 30);
			rightButton.setOnTouchListener(new DealsDetailPayTouchListener(this));
		}
		
		coverImage.setOnClickListener(new DealsDetailPhotoClickListener(this));
	}
	
	/**
	 * rhsBack picks a plain back icon, or a text button with a different background. getInstance
	 * never puts "rhs_back", so it is false unless the arguments were built elsewhere.
	 */
	private void setupToolbar() {
		if (rhsBack) {
			toolbarConfig.getLeftButton().setText(null);
			toolbarConfig.getLeftButton().setBackgroundResource(R.drawable.icon_navigation_back);
		}else {
			toolbarConfig.getLeftButton().setText(getString(R.string.binge_push));
			toolbarConfig.getLeftButton().setBackgroundResource(R.drawable.ic_pop);
		}
		toolbarConfig.setNavBackground(R.drawable.bg_tab);
		toolbarConfig.setMidImageView(R.drawable.binge);		
		toolbarConfig.setMiddleText(restoName);
		toolbarConfig.getLeftButton().setOnClickListener(new DealsDetailBackClickListener(this));
	}
		
	/**
	 * The argument keys written here must match the ones onCreate reads. The advert id is stored
	 * only when advertTime2 is non-null, so advertId2 is ignored without a time.
	 */
	public static DealsDetailPage getInstance(
			toolbarConfigInterface tableActivity, long iDetailId, String restoName2,
			int advertId2, String advertTime2) 
	{
		DealsDetailPage frgament = new DealsDetailPage();
		frgament.toolbarConfig = tableActivity;
		Bundle bundle = new Bundle();
		bundle.putString("restoName", restoName2);
		bundle.putLong("idetailId", iDetailId);
		if(advertTime2!=null){
			bundle.putBoolean("hasAdver", true);
			bundle.putInt("adverId", advertId2);
			bundle.putString("adverTime", advertTime2);
		}
		frgament.setArguments(bundle);		
		return frgament;
	}
	
	@Override
	public void beginShowShareView() {
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) blurView.getLayoutParams();
		layoutParams.height = screen_h;
		blurView.setLayoutParams(layoutParams);
	}
	@Override
	public void didHideSlideShareView() {
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) blurView.getLayoutParams();
		layoutParams.height = 0;
		blurView.setLayoutParams(layoutParams);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A missing arguments bundle leaves detailId at 0, restoName null and the advert off.
		if(getArguments()!=null){
			Bundle argument = getArguments();
			rhsBack = argument.getBoolean("rhs_back", false);
			detailId = argument.getLong("idetailId");
			restoName = argument.getString("restoName");
			hasAdvert = getArguments().getBoolean("hasAdver", false);
			if(hasAdvert){
				advertId = getArguments().getInt("adverId");
				advertTime = getArguments().getString("adverTime");
			}
		}
		dealDesc="";
		if(toolbarConfig==null){
			toolbarConfig = (toolbarConfigInterface) getParentFragment();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) 
	{
		LogUtils.i(tag, "onCreateView=====");
		rootView = inflater.inflate(R.layout.deals_detail_layout, container, false);
		commonUtil.setBackgroundBitmap(rootView, R.drawable.binge_02);
		contentView = rootView.findViewById(R.id.Deals_detail_content_layout);
		blurView = (BulrEffectView) rootView.findViewById(R.id.Deals_detail_degauss_view);
		shareViewAdmin = (ShareViewAdmin) rootView.findViewById(R.id.Deals_detail_share_view);
		coverImage = (ImageView) rootView.findViewById(R.id.Deals_detail_hero_image);
		
		View headerView = rootView.findViewById(R.id.Deals_detail_hrader_view);
		Util_ui.getInstance().adapterView(headerView, screen_w, -1, 230);
		
		reloadView = (ReloadView) rootView.findViewById(R.id.Deals_detail_reload_view);
		reloadView.setReloadInterface(new DealsDetailReloadListener(this));
		// On a fresh view the deal is requested. If the data was already loaded, for example when
		// the view is rebuilt from the back stack, the page is drawn straight from the fields.
		if(!dataLoaded){
			requestDealDetail();
		}else {
			showDealDetail();
		}	
		// Moves focus to the cover image, so that it holds focus when the page opens rather than
		// any other view.
		coverImage.setFocusable(true);
		coverImage.setFocusableInTouchMode(true);
		coverImage.requestFocus();
		coverImage.requestFocusFromTouch();
	
		setupToolbar();
		return rootView;
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		LogUtils.i(tag, "onDestroy=====");
	}
	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
		
		LogUtils.i(tag, "onDestroyView=====");
		if(iWebUtil!=null){
			iWebUtil.cancel();
		}
		// The inner views get their background bitmaps only in setupViews, which runs through
		// showDealDetail, so they are recycled only when data was loaded. The root background is
		// set in onCreateView, so it is always recycled.
		if(dataLoaded){
			shareViewAdmin.recycleShareView();
			if (qrDialog!=null) {
				qrDialog.recycleQrDialog();
			}
			commonUtil.recycleViewBitmap(rootView.findViewById(R.id.Deals_detail_price_layout));
			commonUtil.recycleViewBitmap(rotationLayout);
			commonUtil.recycleViewBitmap(rootView.findViewById(R.id.Deals_detail_content_layout));
			commonUtil.recycleViewBitmap(rootView.findViewById(R.id.Deals_detail_hero_image));
			commonUtil.recycleViewBitmap(rootView.findViewById(R.id.Deals_detail_title_text));
			commonUtil.recycleViewBitmap(rootView.findViewById(R.id.Deals_detail_section1));
			commonUtil.recycleViewBitmap(rootView.findViewById(R.id.Deals_detail_section2));
			commonUtil.recycleViewBitmap(rootView.findViewById(R.id.Deals_detail_purchase_image));
			commonUtil.recycleViewBitmap(rootView.findViewById(R.id.Deals_detail_deatil_background_image));
			commonUtil.recycleViewBitmap(listView);
		}	
		commonUtil.recycleViewBitmap(rootView);
		commonUtil.cleanup(rootView);

		// Unregistering here stops later service replies from reaching a fragment whose views are
		// gone.
		LocalBroadcastManager.getInstance(
				BellaTixApplication.getInstance().getContext()).unregisterReceiver(
				dealReceiver);
	}
	
	
	@Override
	public void showMyQr(boolean animated) {
		// Without loaded data there is nothing to encode, so only a toast is shown.
		if(!dataLoaded){
			commonUtil.showToast(R.string.share_error_tip);
			return;
		}
		String url = "op=1&id=" + detailId + "&type=7";
		
		shareViewAdmin.showAnimation(false);
		// The dialog is built once with this URL and reused on later calls. detailId does not
		// change for a page, so the URL stays valid.
		if (qrDialog == null) {
			qrDialog = new QrShowDialog(url, getActivity(), getString(R.string.qrcode_invite_friend_tip));
		}
		qrDialog.showQrDialog();
	}

	@Override
	public void slidPercent(float percent) {
		if(Build.VERSION.SDK_INT >= 11){
			if (percent == 0) {
				blurView.setAlpha(0);
			}else {
				blurView.setAlpha(0.7f*percent);
			}
		}else {
			if (percent == 0) {
				RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) blurView.getLayoutParams();
				layoutParams.height = screen_h;
				blurView.setLayoutParams(layoutParams);
			}
		}
	}

	@Override
	public void tapOnBulrEffectView() {
		shareViewAdmin.showAnimation(false);
	}
	@Override
	public void repost() {
		
	}
}
