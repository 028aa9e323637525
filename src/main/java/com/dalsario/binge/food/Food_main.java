/*
 * Shows one food post. The food id and picture count come from the fragment arguments, and a
 * background web service is asked for the details. The fragment registers a receiver for that
 * service's getfood broadcast. fetchFood starts the request, showFoodResult builds the views
 * through initViews and fills them, and onDestroyView releases bitmaps and unregisters the
 * receiver. The like count, the like and favourite status and the liker list live in fields.
 * toggleLike and changeFavoriteStatus update these fields and the views at once, then post the
 * change to the same service without waiting for a reply.
 */
package com.dalsario.binge.food;
import com.dalsario.binge.api_util.ContentData$comment;
import com.dalsario.binge.api_util.ResultData$getfoodResult;
import com.dalsario.binge.api_util.ContentData$SubUser;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.MarginLayoutParams;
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
import com.dalsario.binge.api_util.ResultData;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.api_util.sessionUtil;
import com.dalsario.binge.api_util.webUtil;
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
import java.util.Objects;

/**
 * ShareView and BulrEffectView call back into this fragment. It must therefore be the object
 * passed to configureInitialLayout and set as the blur view's iCallBack, both of which initViews
 * does.
 */
@SuppressLint("NewApi")
public class Food_main extends BaseFragment  implements BulrEffectCallBack,ShareView$shareViewCallBack{

	/**
	 * Log tag used by every LogUtils call here.
	 */
	String tag = Food_main.class.getSimpleName();
	
	private TextView userNameText;
	private AutoResizeTextView nameText,commentCountText,likeCountText,dateText,reviewText;
	private TextView restoNameText,addressText,phoneText;
	private ImageView avatarImage,restoImage,restoSubmitBadge;
	private ViewPager picPager;
	private View userInfoLayout,addressRow,phoneRow,bottomBar;
	View repostButton,likeButton;
	/**
	 * Holds exactly three page dots. They are only assigned in initViews, so their entries are
	 * null until a result has been shown; this is why onDestroyView clears them only when
	 * dataLoaded is true.
	 */
	private ImageView[] dotViews;
	private BulrEffectView blurView;
	private ShareView shareView;
	private BomSectionView bomSection;
	private QrShowDialog qrDialog;
	
	//data
	private ContentData$SubUser currentUser;
	/**
	 * Filled lazily from the session the first time it is needed while the root activity reports a
	 * login. After that it is reused for the owner check and for finding the viewer among
	 * likeUsers.
	 */
	private webUtil.loginTokenInfo loginInfo;

	/**
	 * When true, onCreateView redraws the cached foodResult instead of starting a new request, so
	 * a recreated view does not fetch again.
	 */
	boolean dataLoaded;
	toolbarConfigInterface toolbar;
	private String notificationId;
	/**
	 * Besides the argument it receives, showFoodResult reads this field for most of the page, so
	 * it must hold the same result before that method runs.
	 */
	ResultData$getfoodResult foodResult;
	private boolean backToHome;
	/**
	 * String form of the int "fid" argument. A missing argument gives "0", because Bundle.getInt
	 * defaults to 0.
	 */
	String foodId;
	private String foodPicCount;
	
	//state
	int favoriteStatus = -1;
	/**
	 * Same scheme as favoriteStatus: -1 means unknown, and only 1 means liked. toggleLike flips it
	 * between 1 and 0.
	 */
	int likeStatus = -1;
	String foodName;
	/**
	 * Counts shown in the bottom bar. toggleLike changes likeCount locally, and showFoodResult may
	 * raise commentCount to the size of iFoodComment.
	 */
	int likeCount,commentCount;
	/**
	 * True when the right toolbar button must stay hidden. This happens for the viewer's own post
	 * and also when no login info is available. onResume reads it.
	 */
	private boolean isOwnFood = false;
	
	
	//view
	private View rootView;
	/**
	 * Users who liked the food, with the newest local like inserted at index 0 by toggleLike.
	 */
	ArrayList<ContentData$SubUser> likeUsers;
	public ArrayList<ContentData$comment> iFoodComment;
	ReloadView reloadView;
	/**
	 * Picture URLs in pager order. Each pager page's tag holds its index into this list.
	 */
	ArrayList<String> foodPicUrls;
	
	

	/**
	 * Sets up state that must exist before onCreateView, reads the arguments, and picks the
	 * toolbar.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		LogUtils.d(tag,"onCreate");
		commonUtil.MobclickAgentSend("navigation_openfood",null);
		//initial data
		this.dataLoaded = false;
		// Three dots only. updateDots decides which of them are shown for one, two or more
		// pictures.
		this.dotViews = new ImageView[3];
		this.likeUsers = new ArrayList<>();
		this.iFoodComment = new ArrayList<>();
		
		// newInstance sets toolbar directly. Without it, the parent fragment is cast, and that
		// cast throws if the parent does not implement toolbarConfigInterface.
		if (this.toolbar == null)
		{
			this.toolbar = (toolbarConfigInterface) this.getParentFragment();
		}

		if (this.getArguments() != null)
		{
			Bundle args = this.getArguments();
			this.backToHome = args.getBoolean("rhs_back", false);
			LogUtils.i(tag, "isBackToHome==" +this.backToHome);
			this.foodId = args.getInt("fid")+"";
			this.foodPicCount = args.getInt("count")+"";
			this.notificationId = args.getString("notiId");
		}
	}

	/**
	 * Inflates the layout, configures the toolbar, and then either requests the food or redraws
	 * the cached result.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState)
	{
		LogUtils.i(tag, "onCreateView");
		this.rootView = inflater.inflate(R.layout.food_new, viewGroup, false);
		commonUtil.setBackgroundBitmap(this.rootView, R.drawable.profile_background);
		this.shareView = (ShareView) this.rootView.findViewById(R.id.shareView);
		this.bottomBar = this.rootView.findViewById(R.id.bottom_bar);

		// Needs toolbar, which onCreate guarantees, and must run before fetchFood reads
		// toolbar.getRoot().
		this.setupToolbar();

		this.reloadView = (ReloadView) this.rootView.findViewById(R.id.reloadView);
		this.reloadView.setReloadInterface(new FoodMainReloadListener(this));
		// Each new view without data fetches again. With data, showFoodResult rebuilds the whole
		// view from foodResult.
		if (!this.dataLoaded)
		{
			this.fetchFood();
		} else
		{
			this.showFoodResult(this.foodResult);
		}

		// Registered once per created view and unregistered in onDestroyView. Keeping this pairing
		// avoids a second registration when the view is recreated.
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.dalsario.binge.intentserviceApi_getfood");
		LocalBroadcastManager.getInstance(BellaTixApplication.getInstance().getContext()).registerReceiver(this.refreshReceiver, filter);

		return this.rootView;
	}


	/**
	 * Receives the service's getfood broadcast registered in onCreateView. It is built at
	 * construction time with a reference to this fragment.
	 */
	private BroadcastReceiver refreshReceiver = new FoodDetailReceiver(this);

	/**
	 * Hides the reload view, the bottom bar and the share view, shows a progress bar, and asks
	 * BackgroundWebIntentService to run the "getfood" call. Ids are passed as strings.
	 */
	final void fetchFood()
	{
		this.reloadView.setVisibility(View.GONE);
		this.bottomBar.setVisibility(View.GONE);
		this.shareView.setVisibility(View.GONE);
		
		// showFoodResult hides this progress bar again through setProgressbarVisibility(false).
		addprogressbar(rootView,R.id.progressbar_layout);
		
		Intent intent = new Intent(BellaTixApplication.getInstance().getContext(),BackgroundWebIntentService.class);
		intent.putExtra("api", "getfood");
		intent.putExtra("fid",this.foodId+"");
		intent.putExtra("foodPicCount",this.foodPicCount+"");
		// The notification id is sent only when the fragment was opened with one, so the extra is
		// absent otherwise.
		if (this.notificationId != null) {intent.putExtra("notificationId", this.notificationId+"");}
		// Tells the service whether to attach a login token, based on the root activity's login
		// flag at the moment of the request.
		intent.putExtra("tokenReq",this.toolbar.getRoot().isUserLogin);	
		BellaTixApplication.getInstance().getContext().startService(intent);
		LogUtils.i(tag,"____postToServer_____");
	}

	/**
	 * Releases shared-view resources and bitmaps, then unregisters the receiver, so no broadcast
	 * reaches a view that is gone.
	 */
	@Override
	public void onDestroyView()
	{
		super.onDestroyView();

		LogUtils.i(tag, "onDestroyView");

		this.shareView.recycleShareView();

		if (qrDialog != null)
		{ this.qrDialog.recycleQrDialog();
		}


		// Every view inside this block is looked up or assigned by initViews, which only runs
		// while showing a result. Without the dataLoaded guard, dotViews would hold nulls here.
		if (this.dataLoaded)
		{
			for (int index = 0; index < this.dotViews.length; index++)
			{
				this.dotViews[index].setImageDrawable(null);
			}

			commonUtil.recycleViewBitmap(this.repostButton);
			commonUtil.recycleViewBitmap(this.likeButton);

			//big card
			commonUtil.recycleViewBitmap(this.rootView.findViewById(R.id.bigFoodCardBackground));
			//like info
			commonUtil.recycleViewBitmap(this.rootView.findViewById(R.id.likeInfoBackground));
			commonUtil.recycleViewBitmap(this.rootView.findViewById(R.id.locationIcon));
			commonUtil.recycleViewBitmap(this.rootView.findViewById(R.id.phoneIcon));
			//user info
			commonUtil.recycleViewBitmap(this.rootView.findViewById(R.id.user_info));
			//bom content
			commonUtil.recycleViewBitmap(this.rootView.findViewById(R.id.bom_content_layout));
		}

		// The root background is recycled in every case, because onCreateView always sets it
		// before any data arrives.
		commonUtil.recycleViewBitmap(this.rootView);

		LocalBroadcastManager.getInstance(BellaTixApplication.getInstance().getContext()).unregisterReceiver(this.refreshReceiver);
		// Cleanup runs after unregistering, so the receiver is gone before the view tree is torn
		// down.
		commonUtil.cleanup(this.rootView);
		
		commonUtil.getMemoryInfo("Food_main_onDestroyView");
       
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		LogUtils.i(tag, "onDestroy");
	}

	/**
	 * Reapplies the right toolbar button state each time the fragment resumes. isOwnFood was
	 * decided by the last showFoodResult.
	 */
	@Override
	public void onResume()
	{
		super.onResume();
		 LogUtils.i(tag, "onResume");
		if (this.isOwnFood)
		{
			this.toolbar.getRightButton().setVisibility(View.GONE);
		} else
		{
			this.toolbar.getRightButton().setOnClickListener(new FoodMainRightButtonListener(this));
		}
	}

	/**
	 * Finds and sizes every view of the food card. Each size is proportional to screen_w over a
	 * 320-unit design width; for example the card is 320 by 415 and the pager 255 by 250. It also
	 * sets the shared click listener and wires up the share and blur views. showFoodResult calls
	 * it every time a result is drawn.
	 */
	private void initViews(View v)
	{
		//BigCard
		View card = v.findViewById(R.id.bigFoodCardBackground);
		commonUtil.setBackgroundBitmap(card, R.drawable.bigfoodcard);
		// Worked example: with screen_w 1080, the top padding is 1080*8/320 = 27 px and the bottom
		// padding is 1080*20/320 = 67 px, since integer division truncates 67.5.
		int paddingTop = screen_w*8/320;
		card.setPadding(0, paddingTop, 0, screen_w*20/320);
		Util_ui.getInstance().adapterView(card, screen_w, 320, 415);
		Util_ui.getInstance().modifyViewMargin(card, -1, screen_w*10/320, -1, -1);

		//image pager
		View pagerContainer = v.findViewById(R.id.pager_container);
		Util_ui.getInstance().modifyViewMargin(pagerContainer, -1, screen_w*30/320, -1, -1);
		Util_ui.getInstance().adapterView(pagerContainer, screen_w, 280,265);
		int pagerContainerPadding =screen_w*10/320;
		pagerContainer.setPadding(pagerContainerPadding, pagerContainerPadding, pagerContainerPadding, 0);

		this.picPager =(ViewPager) card.findViewById(R.id.foodPicPager);
		Util_ui.getInstance().adapterView(this.picPager, screen_w, 255,250);

		//title

		View titleContainer = v.findViewById(R.id.titleContainer);
		Util_ui.getInstance().adapterView(titleContainer, screen_w, 278, 30);
		this.nameText = (AutoResizeTextView) v.findViewById(R.id.food_name_auto_text);
		Util_ui.getInstance().adapterView(this.nameText, screen_w, 250, 25);

		//dots
		this.dotViews[0] = (ImageView) v.findViewById(R.id.dot_view_01);
		this.dotViews[1] = (ImageView) v.findViewById(R.id.dot_view_02);
		this.dotViews[2] = (ImageView) v.findViewById(R.id.dot_view_03);
		Util_ui.getInstance().adapterLinearView(this.dotViews[0], screen_w, 5, 5);
		Util_ui.getInstance().adapterLinearView(this.dotViews[1], screen_w, 5, 5);
		Util_ui.getInstance().adapterLinearView(this.dotViews[2], screen_w, 5, 5);

		//like info
		View likeInfo = v.findViewById(R.id.like_info_container);
		Util_ui.getInstance().adapterView(likeInfo, screen_w, 280, 60);

		View likeInfoBackground = v.findViewById(R.id.likeInfoBackground);
		commonUtil.setBackgroundBitmap(likeInfoBackground, R.drawable.like_background);
		Util_ui.getInstance().adapterView(likeInfoBackground, screen_w, 50, 49);
		likeInfoBackground.setPadding(screen_w*6/320, screen_w*4/320, screen_w*4/320, screen_w*6/320);
		Util_ui.getInstance().modifyViewMargin(likeInfoBackground, -1, screen_w*7/320, screen_w*2/320, -1);

		ImageView locationIcon = (ImageView) v.findViewById(R.id.locationIcon);
		ImageView phoneIcon = (ImageView) v.findViewById(R.id.phoneIcon);
		commonUtil.setBackgroundBitmap(locationIcon, R.drawable.address);
		commonUtil.setBackgroundBitmap(phoneIcon, R.drawable.phone);
		Util_ui.getInstance().adapterView(locationIcon, screen_w, 10, 14);                 
		Util_ui.getInstance().adapterView(phoneIcon, screen_w, 10, 14);

		this.phoneRow = v.findViewById(R.id.phoneRow);
		this.addressRow = v.findViewById(R.id.addressRow);
		Util_ui.getInstance().adapterView(this.phoneRow, screen_w, 225, 16);
		Util_ui.getInstance().adapterView(this.addressRow, screen_w, 225, 16);
		this.restoNameText = (TextView) v.findViewById(R.id.restaurant_name_text);
		this.addressText = (TextView) v.findViewById(R.id.addressText);
		this.phoneText = (TextView) v.findViewById(R.id.phoneText);
		this.restoImage = (ImageView) v.findViewById(R.id.likeInfoImage);
		Util_ui.getInstance().adapterView(this.restoNameText, screen_w, 230, -1);

		// The text block and the restaurant image share clickListener, which tells the taps apart
		// by the view it receives.
		v.findViewById(R.id.likeinfo_text_container).setOnClickListener(this.clickListener);
		this.restoImage.setOnClickListener(this.clickListener);

		//user info
		this.userInfoLayout = v.findViewById(R.id.user_info);
		Util_ui.getInstance().adapterView(this.userInfoLayout, screen_w, 55, 55);
		Util_ui.getInstance().modifyViewMargin(this.userInfoLayout, -1, screen_w*245/320, screen_w*23/320, -1);
		commonUtil.setBackgroundBitmap(this.userInfoLayout, R.drawable.user_info_background);
		this.userInfoLayout.setOnClickListener(this.clickListener);
		this.avatarImage = (ImageView) v.findViewById(R.id.userAvatar);
		this.userNameText = (TextView) v.findViewById(R.id.userNameTextView);
		Util_ui.getInstance().adapterView(this.userNameText, screen_w, 50, -1);

		//bom content
		View bomcontain = v.findViewById(R.id.bom_content_layout);
		commonUtil.setBackgroundBitmap(bomcontain, R.drawable.bom_content_background);
		Util_ui.getInstance().adapterView(bomcontain, screen_w, 291, 129);
		bomcontain.setPadding(screen_w*95/320, screen_w*5/320, screen_w*15/320, screen_w*18/320);

		this.dateText = (AutoResizeTextView) v.findViewById(R.id.bom_card_food_date);
		this.reviewText = (AutoResizeTextView) v.findViewById(R.id.bom_card_food_review);

		//bottom buttons


		Util_ui.getInstance().adapterView(bottomBar, screen_w, 138, 31);
        this.repostButton = v.findViewById(R.id.repost_btn);
        commonUtil.setBackgroundBitmap(this.repostButton, R.drawable.repost_btn);
        Util_ui.getInstance().adapterView(this.repostButton, screen_w, 66, 25);

        this.likeButton = v.findViewById(R.id.like_btn);
        commonUtil.setBackgroundBitmap(this.likeButton, R.drawable.like_btn);
        Util_ui.getInstance().adapterView(this.likeButton, screen_w, 66, 25);
        int like_btn_margin = screen_w*3/320;
        Util_ui.getInstance().modifyViewMargin(this.likeButton, like_btn_margin, -1, -1, -1);

        //bottom text
        this.commentCountText = (AutoResizeTextView) v.findViewById(R.id.comment_count_text);
        this.likeCountText = (AutoResizeTextView) v.findViewById(R.id.like_count_text);
        Util_ui.getInstance().adapterView(this.commentCountText, screen_w, 50, -1);
        Util_ui.getInstance().adapterView(this.likeCountText, screen_w, 50, -1);

        this.repostButton.setOnClickListener(this.clickListener);
        this.likeButton.setOnClickListener(this.clickListener);

        this.blurView = (BulrEffectView) v.findViewById(R.id.bulrEffectView);
        // Links the blur overlay back to this fragment so that tapOnBulrEffectView can close the
        // share view.
        this.blurView.iCallBack =this;
        // Height 0 keeps the overlay collapsed. beginShowShareView later stretches it to screen_h.
        Util_ui.getInstance().adapterView(this.blurView, screen_w, 320, 0);

        MarginLayoutParams shareparams = (MarginLayoutParams) this.shareView.getLayoutParams();
        // Half of the usual scale, 17/640 of the screen width. For screen_w 1080, that gives
        // 18360/640 = 28 px left margin; the top and bottom margins keep their layout values.
        shareparams.setMargins(screen_w*17/640, shareparams.topMargin, 0, shareparams.bottomMargin);
        this.shareView.configureInitialLayout(shareparams, this, this.toolbar);

        View loadingCircle_layout  = v.findViewById(R.id.loadingCircle_layout);
        Util_ui.getInstance().modifyViewMargin(loadingCircle_layout, -1, -1, -1, screen_w*10/320);
        
        this.restoSubmitBadge = (ImageView) v.findViewById(R.id.restoSubmitBadge);
        Util_ui.getInstance().adapterView(this.restoSubmitBadge, screen_w, 51, 51);
        Util_ui.getInstance().modifyViewMargin(this.restoSubmitBadge, screen_w*3/320, screen_w*3/320, -1, -1);
        // Chooses the badge drawable by locale: cn_badge when the locale check is true, en_badge
        // otherwise.
        if (Util_ui.getInstance().localeIsCN())
        {
        	 commonUtil.setBackgroundBitmap(this.restoSubmitBadge, R.drawable.cn_badge);
        } else
        {
        	 commonUtil.setBackgroundBitmap(this.restoSubmitBadge, R.drawable.en_badge);
        }
        
        // Pixel sizes come from design sizes 45, 40 and 35 scaled to screen_w. They are applied
        // with COMPLEX_UNIT_PX so no density scaling is added.
        int title_size 	= 	Util_ui.getInstance().getTextSizeWithPix(45, screen_w);
        int count_size 	= 	Util_ui.getInstance().getTextSizeWithPix(40, screen_w);
        int desc_size	= 	Util_ui.getInstance().getTextSizeWithPix(35, screen_w);
        
        this.nameText.setTextSize(TypedValue.COMPLEX_UNIT_PX, title_size);
        this.commentCountText.setTextSize(TypedValue.COMPLEX_UNIT_PX, count_size);
        this.likeCountText.setTextSize(TypedValue.COMPLEX_UNIT_PX, count_size);
        
        this.restoNameText.setTextSize(TypedValue.COMPLEX_UNIT_PX, desc_size);
        this.phoneText.setTextSize(TypedValue.COMPLEX_UNIT_PX, desc_size);
        this.addressText.setTextSize(TypedValue.COMPLEX_UNIT_PX, desc_size);
        this.userNameText.setTextSize(TypedValue.COMPLEX_UNIT_PX, desc_size);
        this.dateText.setTextSize(TypedValue.COMPLEX_UNIT_PX, desc_size);
        
        // The review uses the title size, not desc_size, unlike the other texts of the card.
        this.reviewText.setTextSize(TypedValue.COMPLEX_UNIT_PX, title_size);
      	
	}

	/**
	 * Shows the bottom bar and share view, rebuilds the views through initViews, and drops the
	 * progress bar. Only then is the result filled in. With a null result or a null iFood, the
	 * page stays empty apart from those bars.
	 */
	void showFoodResult(ResultData$getfoodResult result)
	{
		 this.reloadView.setVisibility(View.GONE);
		 this.bottomBar.setVisibility(View.VISIBLE);
		 this.shareView.setVisibility(View.VISIBLE);
		 this.initViews(this.rootView);
		 this.setProgressbarVisibility(false);
		 if(result != null && result.iFood != null)
		 {
			 this.updateLikeViews();
			 
			  // ShareView settings
			  try {
                  // Share data is set first. If any step throws, for example because iResto is
                  // null, the method logs and returns, and everything below stays unfilled.
                  this.shareView.setShareUser(foodId, 1, result.iFood.iName, 0);
                  Bundle kouLingBundle = ShareBundleUtil.getShareKouLingData(foodId, "F", result.iFood.iName, 0);
                  this.shareView.setShareKouLing(kouLingBundle);

                  // The first picture, if any, is passed as the original image, and the thumbnail
                  // comes from iFood. With no pictures, null is passed.
                  String origPicURl = null;
                  if (result.iFoodPicList != null && result.iFoodPicList.size() > 0)
                  {
                      origPicURl = result.iFoodPicList.get(0);
                  }
                  Bundle shareBundle = ShareBundleUtil.getShareViewBundleData(result.iFood.iName
                          ,result.iResto.iName +","+result.iResto.iAddr
                          ,result.iFood.iFoodPicThumbURL, origPicURl, "http://share.example/share?op=food&id="+this.foodId, 0);
                  this.shareView.setShareBundleData(shareBundle);
              } catch (Exception e)
              {
                  LogUtils.i(tag,"___e____"+e);
                  return ;
              }
			 
			 // The session is read only once and only while logged in, so a signed-out viewer
			 // keeps a null loginInfo.
			 if (this.loginInfo == null && BellaTixApplication.getInstance().getRootActivity().isUserLogin)
	         {
	            	this.loginInfo = sessionUtil.getSession().getMainLoginInfo();
	         }
			 // Owner check: the post's user id is compared with the login uid parsed as an
			 // integer. A match hides the right button, because the user cannot favourite their
			 // own food.
			 if (this.loginInfo!=null && (result.iFood.iUser.iUid == Integer.valueOf(this.loginInfo.iLoginUid)))
			 {
				 this.toolbar.getRightButton().setVisibility(View.GONE);
				 this.isOwnFood = true;
			 }else if(loginInfo == null)
			 {
				 this.toolbar.getRightButton().setVisibility(View.GONE);
				 this.isOwnFood = true;
			 }else
			 {
				 this.isOwnFood = false;
				 // The toolbar favourite mark follows likeStatus. The share view's favourite
				 // button below follows favoriteStatus instead.
				 if (this.likeStatus == 1)
                 {
                     this.toolbar.setFavourite(true);
                 } else
                 {
                     this.toolbar.setFavourite(false);
                 }
			 }
			 
			 this.shareView.setFavoriteBtnView(this.favoriteStatus);
			 this.shareView.getFavoriteBtn().setOnClickListener(new FoodMainFavoriteClickListener(this));

			    // The toolbar title keeps at most 8 characters of the cleaned name. For example,
			    // "Spicy Tofu Noodles" becomes "Spicy To", while the card itself shows the full
			    // name.
			    this.foodName = DealUtils.getInstance().cleanTrimString(this.foodResult.iFood.iName);

                if (this.foodName != null && this.foodName.length() > 8) {
                    this.toolbar.setMiddleText(foodName.substring(0,8));
                } else {
                    this.toolbar.setMiddleText(foodName);
                }
			
	    	this.nameText.setText(this.foodResult.iFood.iName);
			this.restoNameText.setText(this.foodResult.iResto.iName);
			
			String phone = this.foodResult.iResto.iTelephone;
			String address = this.foodResult.iResto.iAddr;
			
			LogUtils.i(tag,"phone"+phone);
			// The address row appears only for a non-empty address. The phone row needs more than
			// 3 characters, so "110" stays hidden. A space is put before both texts.
			if (address != null && address.length() != 0)
		    {
				 this.addressRow.setVisibility(View.VISIBLE);
		         this.addressText.setText(" " + address);
		    }
		    if (phone != null && phone.length()>3)
		    {
		    	 this.phoneRow.setVisibility(View.VISIBLE);
		         this.phoneText.setText(" "+phone);
		    }
		    
		    this.likeCountText.setText(this.likeCount+"");
		    
		    // Shows whichever is larger: the stored count or the number of comments held. For
		    // example, a count of 3 with 5 comments in iFoodComment shows 5 and stores 5.
		    if(this.iFoodComment.size()>this.commentCount)
		    {
		    	this.commentCount =this.iFoodComment.size();
		    }
		    this.commentCountText.setText(this.commentCount+"");
		    
		    // A blank or whitespace-only thumbnail URL falls back to the default restaurant
		    // drawable.
		    String restoPicUrl = this.foodResult.iResto.iRestoPicThumbURL;
		    if(restoPicUrl != null && restoPicUrl.trim().length() > 0)
		    {
                LoadPicUtil.loadByUrl(this,restoPicUrl).into(this.restoImage);
		    } else 
		    {
		    	commonUtil.setBackgroundBitmap(this.restoImage, R.drawable.restaurant_image_default);
		    }
		    
		    // From here on iFoodPicList must be non-null, since its size is read without a check.
		    LogUtils.i(tag,"rGetfood.iFoodPicList==="+this.foodResult.iFoodPicList.size());
		    // Photo Pager settings
  			List<View> views = new ArrayList<>();
  			
  			this.foodPicUrls = new ArrayList<>();
  			for (int index = 0; index < this.foodResult.iFoodPicList.size(); index++)
            {
                ImageView adImageView = new ImageView(BellaTixApplication.getInstance().getContext());
                adImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                String adImg = this.foodResult.iFoodPicList.get(index);
                // URLs of 5 characters or fewer, after trimming, count as missing and get the
                // placeholder. Such a URL is still added to foodPicUrls, which keeps indexes
                // aligned with the pages.
                if (adImg != null && adImg.trim().length() > 5)
                {
                	LoadPicUtil.loadByUrl(this,adImg).into(adImageView);
                } else
                {
                    LoadPicUtil.loadByResourceId(this).load(R.drawable.global_placeholder).into(adImageView);
                }
                
                this.foodPicUrls.add(adImg);
                // The page index stored as the tag lets FoodMainPhotoClickListener find the tapped
                // picture in foodPicUrls.
                adImageView.setTag(index);
                adImageView.setOnClickListener(new FoodMainPhotoClickListener(this));
                views.add(adImageView);
            }
  			MyPagerAdapter adapter = new MyPagerAdapter();
  			adapter.appendToList(views,true);
  			this.picPager.setAdapter(adapter);
  			this.picPager.addOnPageChangeListener(this.pageChangeListener);
  			
  			
  			//update dots
  			this.updateDots(this.foodResult.iFoodPicList.size());
  			
  			// Converts the UTC date to local time in "yyyy/M/dd" form, e.g. "2019/3/07": the month
  			// is unpadded and the day is two digits.
  			String localDate = DealUtils.getInstance().UTCtimetoLocalByFormat(this.foodResult.iFood.iDate,null,"yyyy/M/dd");
            this.dateText.setText(localDate);
         
            // A null review leaves the text untouched. An empty one shows the no_review string.
            if( this.foodResult.iFood.iReview != null)
            {
            	String review = this.foodResult.iFood.iReview.isEmpty() ? getString(R.string.no_review) : this.foodResult.iFood.iReview;
            	
            	this.reviewText.setText(review);
            }

            this.bomSection = (BomSectionView) this.rootView.findViewById(R.id.bom_section);
            // Hands the toolbar, this fragment and the two result lists to the bottom section,
            // which is configured on each redraw.
            this.bomSection.ConfigureBomSection(this.toolbar, this, this.foodResult.iFirstList, this.foodResult.iSecondList);
            
            // Posts submitted by the restaurant (flag 1) show the badge and hide the author box.
            // Any other value shows the author and pads the name by 50/320 of the width to leave
            // room for the box.
            if (this.foodResult.iFood.iIsRestoSubmit == 1)
            {
            	this.restoSubmitBadge.setVisibility(View.VISIBLE);
            	this.userNameText.setVisibility(View.GONE);
            	this.userInfoLayout.setVisibility(View.GONE);
            } else
            {
            	this.nameText.setPadding(0, 0, screen_w*50/320, 0);
            	this.restoSubmitBadge.setVisibility(View.GONE);
            	this.userNameText.setVisibility(View.VISIBLE);
            	this.userInfoLayout.setVisibility(View.VISIBLE);
            	
            	this.userNameText.setText(this.foodResult.iFood.iUser.iUserName);
            	
            	LogUtils.i(tag,"rGetfood.iFood.iUser.iUserAvatar==="+this.foodResult.iFood.iUser.iUserAvatar);
            	String userImgUrl = this.foodResult.iFood.iUser.iUserAvatar;
		         if(userImgUrl != null && userImgUrl.trim().length() > 0)
		         {
                     // Avatars load as circles. A blank URL falls back to the profile_pic
                     // drawable.
                     LoadPicUtil.loadcircularByUrl(this, userImgUrl).into(this.avatarImage);
		         } else 
		         {
		        	 LoadPicUtil.loadcircularByResourceId(this).load(R.drawable.profile_pic).into(this.avatarImage);
		         }
            }
            
            LogUtils.i(tag,"reloadUsingResult===finish");
		 
		 }

    }

	/**
	 * Created when the fragment is constructed, so one listener instance serves every view wired
	 * in initViews.
	 */
	private OnClickListener clickListener = new FoodMainClickListener(this);

	private OnPageChangeListener pageChangeListener = new FoodMainPageChangeListener(this);
	
	/**
	 * Styles the toolbar and chooses the left button by backToHome: an empty back image with no
	 * text, or the titled nav_back button.
	 */
	private void setupToolbar()
	{
		this.toolbar.setNavBackground(R.drawable.tool_bar);
		if (this.backToHome) {
			this.toolbar.getLeftButton().setText(null);
            this.toolbar.getLeftButton().setBackgroundResource(R.drawable.empty_back);
        } else {
        	this.toolbar.getLeftButton().setText(R.string.session_title);
            this.toolbar.getLeftButton().setBackgroundResource(R.drawable.nav_back);
        }
		Util_ui.getInstance().adapterView(this.toolbar.getLeftButton(), screen_w, 50, 30);
		
		this.toolbar.setMidImageView(R.drawable.home_logo);
        this.toolbar.getLeftButton().setOnClickListener(new FoodMainBackClickListener(this));
        
        // Starts visible for every page. showFoodResult and onResume hide it for the owner or a
        // signed-out viewer.
        this.toolbar.getRightButton().setVisibility(View.VISIBLE);
        
	}

	//select Food dot
	void selectDot(int value)
	{
		// Marks the dot whose index equals value as selected and resets the others. A value
		// outside 0 to 2 leaves all three unselected.
		for (int index = 0; index < this.dotViews.length; index++)
        {
           if (value == index)
           {
        	   commonUtil.setBackgroundBitmap(this.dotViews[index],R.drawable.dot_view_selected_img);
           }else
           {
        	   commonUtil.setBackgroundBitmap(this.dotViews[index],R.drawable.food_dot_view);
           }
        }
	}
	
	/**
	 * Likes or unlikes the food. It refuses with a toast when offline or signed out. Otherwise it
	 * changes the count, the toolbar mark, likeStatus and likeUsers at once, and sends "addlike"
	 * or "removelike" with type "1" to the background service.
	 */
	final void toggleLike()
	{
		boolean offline = !commonUtil.isNetworkAvailable(BellaTixApplication.getInstance().getContext());
		boolean isUserLogin = BellaTixApplication.getInstance().getRootActivity().isUserLogin;
		
		if (offline)
		{
			commonUtil.showToast(R.string.network_failed);
		}else if (!isUserLogin)
		{
			commonUtil.showToast(R.string.login_first_hint);
		}else
		{
			if(this.likeStatus == 1)
			{
				//cancel like
				LogUtils.i(this.tag,"removelike");
				
				// Worked example: with likeCount 1, unliking brings it to 0, so updateLikeViews
				// dims and disables the button. Going from 2 to 1 needs no restyle.
				boolean validLike = this.likeCount ==1? true:false;
				if (this.likeCount > 0) {this.likeCount--;}
				if(validLike) {this.updateLikeViews();}
				this.likeCountText.setText(this.likeCount+"");
				
				Intent intents = new Intent(BellaTixApplication.getInstance().getContext(),BackgroundWebIntentService.class);
				intents.putExtra("api", "removelike");
				intents.putExtra("type","1");
				intents.putExtra("refid",this.foodId);
				BellaTixApplication.getInstance().getContext().startService(intents);
				// likeStatus is set after the request is sent, so the next tap goes the other way
				// whatever the server answers.
				this.toolbar.setFavourite(false);
				this.likeStatus = 0;

                if (this.loginInfo == null && BellaTixApplication.getInstance().getRootActivity().isUserLogin)
                {
                    this.loginInfo = sessionUtil.getSession().getMainLoginInfo();
                }
                // Removes entries whose uid equals the login uid. When loginInfo is still null,
                // the list is left as it is.
                if(this.loginInfo != null)
                {
                    for (int i = 0; i<likeUsers.size();i++)
                    {
                        if (this.likeUsers.get(i).iUid == Integer.parseInt(this.loginInfo.iLoginUid) )
                        {
                            this.likeUsers.remove(i);
                        }
                    }
                }
			}else
			{
				LogUtils.i(this.tag,"addlike");
				
				// Worked example: going from 0 to 1 like re-enables the button through
				// updateLikeViews. From 1 to 2 only the text changes.
				boolean validLike = this.likeCount ==0? true:false;
				this.likeCount++;
				this.likeCountText.setText(this.likeCount+"");
				
				if(validLike) {this.updateLikeViews();}
				
				Intent intents = new Intent(BellaTixApplication.getInstance().getContext(),BackgroundWebIntentService.class);
				intents.putExtra("api", "addlike");
				intents.putExtra("type","1");
				intents.putExtra("refid",this.foodId);
				BellaTixApplication.getInstance().getContext().startService(intents);
				this.toolbar.setFavourite(true);
				this.likeStatus = 1;

                if (this.loginInfo == null && BellaTixApplication.getInstance().getRootActivity().isUserLogin)
                {
                    this.loginInfo = sessionUtil.getSession().getMainLoginInfo();
                }
                // The viewer's SubUser is built once from the login info and then reused for later
                // likes.
                if (this.loginInfo != null && this.currentUser == null)
                {
                    this.currentUser = new ContentData$SubUser(Objects.requireNonNull(new ContentData()));
                    this.currentUser.iUid = Integer.valueOf(this.loginInfo.iLoginUid);
                    this.currentUser.iUserAvatar = this.loginInfo.iLoginUserAvatar;
                    this.currentUser.iUserName = this.loginInfo.iLoginUsername;
                }

                this.likeUsers.add(0,this.currentUser);
                
			}
		}
		
	}
	
	
	/**
	 * Shows dots for the number of pictures, treating 1, 2 and 3 or more as described in
	 * showFoodResult. A count of 0 falls into the last branch and selects the first dot.
	 */
	private void updateDots(int count)
	{
		if (count == 1) {
            this.dotViews[0].setVisibility(View.GONE);
            this.dotViews[2].setVisibility(View.GONE);
            this.selectDot(1);
        } else if (count == 2) {
            this.selectDot(0);
            this.dotViews[2].setVisibility(View.GONE);
        } else {
            this.selectDot(0);
        }
	}
	
	/**
	 * With zero likes the like button is disabled and drawn at alpha 100/255, about 0.39, and the
	 * count text uses the same alpha. Any other count restores full opacity and clickability.
	 */
	private void updateLikeViews()
	{
		if(this.likeCount ==0)
		{
			this.likeButton.setClickable(false);
            this.likeButton.setAlpha(100 / 255f);
			this.likeCountText.setTextColor(Color.argb(100,255,255,255));
		}else
		{
			this.likeButton.setClickable(true);
            this.likeButton.setAlpha(1f);
			this.likeCountText.setTextColor(Color.WHITE);
		}
	}
	//get instance
	public static Food_main newInstance(toolbarConfigInterface toolbar)
    {
        // Factory that sets the toolbar directly, so onCreate does not fall back to the parent
        // fragment.
        Food_main food_main = new Food_main();
        food_main.toolbar = toolbar;
        return food_main;
    }
	
	/**
	 * A tap on the blur overlay closes the share view through its animation.
	 */
	@Override
	public void tapOnBulrEffectView() {
		this.shareView.showAnimation(false);
	}
	/**
	 * Stretches the blur view to the full screen height before the share view slides in.
	 */
	@Override
	public void beginShowShareView() {
		RelativeLayout.LayoutParams paramsRlan = (RelativeLayout.LayoutParams) this.blurView.getLayoutParams();
		paramsRlan.height =  screen_h;
		
		this.blurView.setLayoutParams(paramsRlan);
	}

	/**
	 * Collapses the blur view to height 0 again once the share view is hidden.
	 */
	@Override
	public void didHideSlideShareView() {
		RelativeLayout.LayoutParams paramsRlan = (RelativeLayout.LayoutParams) this.blurView.getLayoutParams();
		paramsRlan.height =  0;
		this.blurView.setLayoutParams(paramsRlan);
	}
	
	/**
	 * Adds or removes a favourite after the same offline and login checks as toggleLike.
	 * favoriteStatus and the share view button are updated right away.
	 */
	public void changeFavoriteStatus()
	{
		boolean offline = !commonUtil.isNetworkAvailable(BellaTixApplication.getInstance().getContext());
		boolean isUserLogin = BellaTixApplication.getInstance().getRootActivity().isUserLogin;
		
		if (offline)
		{
			commonUtil.showToast(R.string.network_failed);
			
		} else if (!isUserLogin)
		{
			commonUtil.showToast(R.string.login_first_hint);
		} else
		{
			if(this.favoriteStatus == 1)
			{
				//cancel favorite
				LogUtils.i(this.tag,"removefavourite");
				Intent intent = new Intent(BellaTixApplication.getInstance().getContext(),BackgroundWebIntentService.class);
				intent.putExtra("api", "removefavourite");
				intent.putExtra("type","1");
				// The remove call sends the id under "refidArray", while the add call below uses
				// "refid". The service is sent these two keys as they stand.
				intent.putExtra("refidArray",this.foodId);
				BellaTixApplication.getInstance().getContext().startService(intent);
				this.favoriteStatus = 0;
				this.shareView.setFavoriteBtnView(this.favoriteStatus);
			}else
			{
				LogUtils.i(this.tag,"addfavourite");
				Intent intent = new Intent(BellaTixApplication.getInstance().getContext(),BackgroundWebIntentService.class);
				intent.putExtra("api", "addfavourite");
				intent.putExtra("type","1");
				intent.putExtra("refid",this.foodId);
				BellaTixApplication.getInstance().getContext().startService(intent);
				
				this.favoriteStatus = 1;
				this.shareView.setFavoriteBtnView(this.favoriteStatus);
				
			}
		}
	}

	/**
	 * Opens RepostMainPage in a modal container with the numeric food id and type 1. When
	 * animations are allowed on SDK 11 or later, the page slides in from the bottom.
	 */
	@Override
	public void repost() {

		if(this.foodId != null){
		Intent intent = new Intent(BellaTixApplication.getInstance().getContext(), ModalActivityContainer.class);
        intent.putExtra("contentFragment", RepostMainPage.class.getName());
        intent.putExtra("argument", RepostMainPage.initArgument(Integer.parseInt(this.foodId), 1));
        startActivity(intent);
        if (Build.VERSION.SDK_INT >= 11 && !RootContainerActivity.removeActivityAnimation)
        {
        	this.getActivity().overridePendingTransition(R.anim.slide_bottom_in, R.anim.slide_stay);
        }
		}
	}
	
	
	/**
	 * Shows a QR dialog. The user's own QR needs a login; the food QR needs a loaded foodResult.
	 */
	@Override
	public  void showMyQr(boolean isuserQr)
	{
		String content;
		if(isuserQr)
		{
			if(this.toolbar.getRoot().isUserLogin){
				// The user QR content is built as op=1&id=<login uid>&type=3, and the food QR
				// below as op=1&id=<food id>&type=1.
				content = "op=1&id="+sessionUtil.getSession().getMainLoginInfo().iLoginUid+"&type=3";
			}else
			{
				commonUtil.showToast(R.string.login_first_hint);
				return;
			}
		}else
		{
			if (this.foodResult == null)
			{
				commonUtil.showToast(R.string.pls_wait_for_data_loading);
				return;
			}
			content = "op=1&id="+this.foodId+"&type=1";
		}
		commonUtil.MobclickAgentSend("foodpage_showqr",null);
		this.shareView.showAnimation(false);
        // The dialog is created on the first call and reused on later calls.
        if (this.qrDialog == null)
        {
        	this.qrDialog = new QrShowDialog(content, BellaTixApplication.getInstance().getRootActivity(), getString(R.string.photoGallery_img_save));
        }
        
        this.qrDialog.showQrDialog();
		
	}
	
	/**
	 * Dims the page while the share view slides. On SDK 11 or later, alpha is 0.7 times the
	 * progress, so 0.5 gives 0.35 and 0 hides the blur view. On older versions only a zero percent
	 * acts, by resizing the blur view to screen_h.
	 */
	@SuppressWarnings("deprecation")
	@Override
	public void slidPercent(float percent)
	{
		if (Build.VERSION.SDK_INT >= 11)
		{
			if (percent == 0)
			{
				this.blurView.setAlpha(0);
			} else
			{
				this.blurView.setAlpha(0.7f * percent);
			}
		} else
		{
			if (percent == 0)
			{
				
				RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) this.blurView.getLayoutParams();
				params.height = screen_h;
			
				this.blurView.setLayoutParams(params);
			}
		}
	}
	
}
