/*
 * Shows the logged-in restaurant's deals: up to three slots in a bottom command bar, plus a detail
 * panel for the selected deal with its terms, prices, share panel and QR code. On the first view
 * build, onCreateView draws any cached resto_getdeals JSON, starts a background service request,
 * and registers dealsReceiver for that request's result action; onResume can instead post the same
 * API through iWebUtil, whose answer reaches didFinishLoading. Both paths go through
 * parseDealsResult, then loadUiView2, which fills the slots and calls updateDealTitles and
 * showDeal. The deals list, selectedDeal, isInitialized, isAttached and lastModifyTime outlive
 * view recreation. The init methods in onCreateView must run before any drawing, because
 * loadUiView2 indexes the slot view lists they fill.
 */
package com.dalsario.binge.dealsSales;
import com.dalsario.binge.api_util.ResultData$errorJsonResult;
import com.dalsario.binge.api_util.RestoResultData$restogetdealsResult;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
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
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalsario.binge.Container.BaseFragment;
import com.dalsario.binge.Container.ModalActivityContainer;
import com.dalsario.binge.Container.toolbarConfigInterface;
import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.R;
import com.dalsario.binge.RootContainerActivity;
import com.dalsario.binge.api_util.BackgroundWebIntentService;
import com.dalsario.binge.api_util.ErrorUtil;
import com.dalsario.binge.api_util.RestoContentData;
import com.dalsario.binge.api_util.RestoResultData;
import com.dalsario.binge.api_util.RestoSessionUtil;
import com.dalsario.binge.api_util.ResultData;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.api_util.webUtil.webUtilCallback;
import com.dalsario.binge.camera.EPXCropImageRectFragment;
import com.dalsario.binge.sharetoken.ShareBundleUtil;
import com.dalsario.binge.util.DealUtils;
import com.dalsario.binge.util.LoadPicUtil;
import com.dalsario.binge.util.Util_ui;
import com.dalsario.binge.widget.BulrEffectView;
import com.dalsario.binge.widget.BulrEffectView.BulrEffectCallBack;
import com.dalsario.binge.widget.PhotoChooseDialog;
import com.dalsario.binge.widget.QrShowDialog;
import com.dalsario.binge.widget.ShareView$shareViewCallBack;
import com.dalsario.binge.widget.ShareViewAdmin;
import com.dalsario.binge.widget.SpecialListView;
import com.dalsario.commonlibrary.basicsUtil.LogUtils;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Receives direct web results through webUtilCallback, taps on the blur overlay through
 * BulrEffectCallBack, and share panel slide progress through the share view callback.
 */
public class DealsMainPage extends BaseFragment  implements webUtilCallback, BulrEffectCallBack, ShareView$shareViewCallBack
{

    String TAG = DealsMainPage.class.getSimpleName().toString();
    private View rootView;
    /**
     * Package-visible. It is read by beginShowShareView, to choose the shade height, and by
     * tapOnBulrEffectView, which leaves the share panel open while it is true; exitEditMode clears
     * it.
     */
    boolean isEditMode;
    PhotoChooseDialog photoChooseDialog;
    /**
     * dealImageViews, dealTitleViews, emptySlotButtons and dealCheckButtons are parallel lists
     * indexed by slot 0..2, so index i in each refers to the same slot as deals.get(i).
     */
    ArrayList<ImageView> dealImageViews ;
    ArrayList<TextView> dealTitleViews ;

    ArrayList<Button> emptySlotButtons ;
    ArrayList<Button> dealCheckButtons ;
    /**
     * Holds at most three deals, in the order the server listed them; it is created once in
     * onCreate, so it survives view recreation.
     */
    ArrayList<RestoContentData.dealsResto> deals ;

    private View emptyView;
    private View contentView;
    private ImageView mainImage;
    private TextView titleText ;
    private TextView restoNameText ;
    private TextView addressText ;
    private TextView phoneText ;
    private SpecialListView termsList ;
    private View expiryLayout ;
    private TextView expiryText ;
    private TextView priceText ;
    private TextView originalPriceText ;
    private Button actionButton ;
    private ShareViewAdmin shareAdmin ;
    private QrShowDialog qrDialog;//二维码
    private View bottomBar;
    private View editBar;
    private View shadeView;

    /**
     * True once any deals JSON has been parsed, whether from cache or network. onCreateView then
     * skips reloading; onResume and a post-delete onDestroyView reset it so the next build
     * reloads.
     */
    private boolean isInitialized;
    /**
     * True between onCreateView and onDestroyView; loadUiView2 returns early while it is false, so
     * a late parse updates deals without touching destroyed views.
     */
    private boolean isAttached;
    /**
     * Package-visible flag consumed once by onResume to trigger a direct reload.
     */
    boolean needRefresh ;
    /**
     * Set when resto_deletedeal finishes; cleared only by a parse with aIsLoadImmediate true.
     */
    private boolean isDeleteNeedRefresh ;
    /**
     * Modify time of the last result applied; parseDealsResult compares against it, ignoring case,
     * to skip redundant redraws.
     */
    private String lastModifyTime ;

    private BulrEffectView blurView ;
    private ArrayList<String> dealTerms;
    private String imageUrl ;
    //headerview
    View headerView ;
    ImageView thumbImage ;


    boolean iIsDataLoaded ;

    int iDealCount;

    Animation fadeOutAnim ;
    Animation fadeInAnim ;
    /**
     * While true, confirmDeleteDeal does nothing.
     */
    boolean isBusy ;

	/**
	 * The deal shown in the detail panel; showDeal overwrites it, and loadUiView2 keeps it across
	 * rebuilds unless asked to reselect.
	 */
	RestoContentData.dealsResto selectedDeal;

    /**
     * Must be non-null before onCreateView runs, since initToolbar, initShareViews and the edit
     * mode methods dereference it.
     */
    toolbarConfigInterface toolbarConfig ;

    /**
     * Stores the toolbar config on the new instance; an instance created without this factory
     * falls back to the parent fragment in onCreate.
     */
    public static DealsMainPage getInstance(toolbarConfigInterface aConfigInterface)
    {
          DealsMainPage    f = new DealsMainPage();
          f.toolbarConfig = aConfigInterface;
          return f;
    }


    /**
     * A single listener instance is shared by the bottom bar, the three deal images, the three add
     * buttons and the three check buttons.
     */
    private View.OnTouchListener touchListener = new DealsMainTouchListener(this);

    //LifeCycle Methods
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The lists are created here rather than in onCreateView so they live as long as the
        // fragment, not just one view.
        dealImageViews = new ArrayList<ImageView>();
        dealTitleViews = new ArrayList<TextView>();
        emptySlotButtons = new ArrayList<Button>();
        dealCheckButtons = new ArrayList<Button>();
        deals = new ArrayList<RestoContentData.dealsResto>();
        // Starts non-null so the equalsIgnoreCase call in parseDealsResult can run on the first
        // parse.
        lastModifyTime = "";

        if(toolbarConfig == null)
        {
        		// The cast throws if a parent fragment exists but does not implement the
        		// interface; with no parent fragment the config stays null.
        		toolbarConfigInterface aConfigInterface = (toolbarConfigInterface) getParentFragment();

	        if(aConfigInterface!= null)
	        {
	            toolbarConfig = aConfigInterface;
		    }
        }

    }

    @Override
    public View onCreateView ( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {

          // Builds the view in a fixed order: find views, run the init methods (which fill the
          // slot lists and configure the toolbar), then load or redraw data.
          rootView = inflater.inflate(R.layout.fragment_deals_main, container, false);

          commonUtil.setBackgroundBitmap(rootView,
              R.drawable.deals_main_background);

          	contentView = rootView.findViewById(R.id.deals_main_content);
          	shadeView = rootView.findViewById(R.id.deals_main_shade_view);

          	bottomBar = rootView.findViewById(R.id.deals_main_bottom_bar);
          	commonUtil.setBackgroundBitmap(bottomBar,
                    R.drawable.deals_edit_cover);
          	bottomBar.setOnTouchListener(touchListener);

          	//headerview
          	headerView = rootView.findViewById(R.id.deals_main_header) ;
          	thumbImage = (ImageView) rootView.findViewById(R.id.deals_main_header_image) ;
          	Util_ui.getInstance().adapterView(thumbImage,
          	        screen_w,
          	        60,
          	        60) ;

          	//初始化
          initDealListViews() ;

          initHeaderViews() ;

          initShareViews() ;

          initToolbar() ;

          LogUtils.i(TAG,"onCreateView() =======");

          // Set before the cached parse below so that parse is allowed to draw.
          isAttached = true ;

          if(!isInitialized){

              addprogressbar(rootView,
                  R.id.deals_main_loading) ;

              HashMap<String, String> aParams = new HashMap<String, String>( ) ;

              // A non-null cached string is drawn immediately with aIsLoadImmediate false, which
              // leaves any pending delete flag set; the network request follows either way.
              String aJSONString = iWebUtil.getRestoCachedObjectDirect("resto_getdeals",
                  aParams,
                  true);

              if(aJSONString != null)
              {
                  LogUtils.d(TAG,"Reading existing cached result");
                  parseDealsResult(aJSONString,
                      false) ;
              }

            requestDeals() ;

            IntentFilter  iIntentFilterApi = new IntentFilter();

            iIntentFilterApi.addAction("com.dalsario.binge.intentserviceApi_resto_getdeals");

            // Registered only in this first-build branch; onDestroyView unregisters it, and a
            // later build repeats this branch only after isInitialized was cleared.
            LocalBroadcastManager.getInstance(BellaTixApplication.getInstance().getContext()).registerReceiver(dealsReceiver,
                iIntentFilterApi);
          }
          else
          {
              LogUtils.i(TAG,
                  "isInitalized=======" + isInitialized);

              // Redraws from the in-memory deals with aIsReselect false, so the previously
              // selected deal stays in the detail panel.
              loadUiView2(false) ;
          }

			IntentFilter  iIntentFilterPostApi = new IntentFilter();

	        iIntentFilterPostApi.addAction("com.dalsario.binge.intent.postdeals");

	        // Unregistering first means repeated onCreateView calls on the same fragment never
	        // stack two registrations; this receiver then stays registered across view rebuilds
	        // until onDestroy.
	        LocalBroadcastManager.getInstance(BellaTixApplication.getInstance().getContext()).unregisterReceiver(postDealsReceiver);

	        LocalBroadcastManager.getInstance(BellaTixApplication.getInstance().getContext()).registerReceiver(postDealsReceiver,
		        iIntentFilterPostApi);

          return rootView;
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();

        LocalBroadcastManager.getInstance(BellaTixApplication.getInstance().getContext()).unregisterReceiver(postDealsReceiver);

    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();

        LogUtils.i(TAG,
            "onDestroyView() =======");

        // Cleared first so results arriving during teardown no longer reach the views.
        isAttached = false ;

        // After a delete, fetches a fresh list right away and clears isInitialized, so the next
        // onCreateView takes the first-build path: it shows progress, reparses the cache and
        // registers dealsReceiver again.
        if(isDeleteNeedRefresh) {
            LogUtils.i(TAG,
                "onDestroyView() ====iIsDeleteNeedRefresh===" + isDeleteNeedRefresh);

        	requestDeals() ;
        	isInitialized = false ;
        }


        shareAdmin.recycleShareView();


        if(iWebUtil != null) {
            iWebUtil.cancel();
        }

        if(qrDialog != null) {
            qrDialog.recycleQrDialog();
        }


        // Releases the bitmaps that were set with commonUtil.setBackgroundBitmap in the init
        // methods, before the whole tree is cleaned up.
        commonUtil.recycleViewBitmap(rootView.findViewById(R.id.deals_main_bottom_bar));
        commonUtil.recycleViewBitmap(rootView.findViewById(R.id.deals_main_empty_view));
        commonUtil.recycleViewBitmap(rootView.findViewById(R.id.deals_main_command_bar));
        commonUtil.recycleViewBitmap(rootView.findViewById(R.id.deals_main_item_icon1));
        commonUtil.recycleViewBitmap(rootView.findViewById(R.id.deals_main_item_icon2));
        commonUtil.recycleViewBitmap(rootView.findViewById(R.id.deals_main_item_icon3));
        commonUtil.recycleViewBitmap(rootView.findViewById(R.id.deals_main_item_button1));
        commonUtil.recycleViewBitmap(rootView.findViewById(R.id.deals_main_item_button2));
        commonUtil.recycleViewBitmap(rootView.findViewById(R.id.deals_main_item_button3));
        commonUtil.recycleViewBitmap(rootView.findViewById(R.id.deals_main_edit_item_button1));
        commonUtil.recycleViewBitmap(rootView.findViewById(R.id.deals_main_edit_item_button2));
        commonUtil.recycleViewBitmap(rootView.findViewById(R.id.deals_main_edit_item_button3));

        commonUtil.recycleViewBitmap(rootView.findViewById(R.id.deals_main_empty_top_background));
        commonUtil.recycleViewBitmap(rootView.findViewById(R.id.deals_main_nav_bar));
        commonUtil.recycleViewBitmap(rootView.findViewById(R.id.deals_main_nav_middle));
        commonUtil.recycleViewBitmap(rootView.findViewById(R.id.deals_main_empty_bottom_background));
        commonUtil.recycleViewBitmap(rootView.findViewById(R.id.deals_main_top_bar_image));

        commonUtil.recycleViewBitmap(expiryLayout);

        commonUtil.recycleViewBitmap(actionButton);
        commonUtil.recycleViewBitmap(rootView.findViewById(R.id.deals_main_image_bg));
        commonUtil.recycleViewBitmap(rootView.findViewById(R.id.deals_detail_image));
        commonUtil.recycleViewBitmap(rootView.findViewById(R.id.deals_detail_title));

        commonUtil.recycleViewBitmap(rootView.findViewById(R.id.deals_detail_restaurant_left_divider));

        commonUtil.recycleViewBitmap(rootView.findViewById(R.id.deals_detail_address_right_divider));
        commonUtil.recycleViewBitmap(rootView.findViewById(R.id.deals_main_terms_title));
        commonUtil.recycleViewBitmap(rootView.findViewById(R.id.deals_main_terms_title));
        commonUtil.recycleViewBitmap(rootView.findViewById(R.id.deals_main_share_corner));

        commonUtil.recycleViewBitmap(termsList);

        commonUtil.recycleViewBitmap(rootView);

        commonUtil.cleanup(rootView);

        // Only dealsReceiver is dropped with the view; postDealsReceiver is removed in onDestroy.
        LocalBroadcastManager.getInstance(BellaTixApplication.getInstance().getContext()).unregisterReceiver(dealsReceiver);

    }
    /**
     * Deserializes with Gson and keeps the first three listed deals. If the server lists five,
     * deals holds the first three; an empty or null list leaves deals empty, and showDeal then
     * shows the empty view. isInitialized and the delete flag are updated before the modify-time
     * check, so they change even when nothing is redrawn.
     */
    protected void parseDealsResult(String aJsonString,boolean aIsLoadImmediate){

    	isInitialized = true ;

    	if(aIsLoadImmediate) {
            isDeleteNeedRefresh = false ;

        }

    	Gson aGson = new Gson();

        RestoResultData$restogetdealsResult aResult = aGson.fromJson(aJsonString, RestoResultData$restogetdealsResult.class);

        // An unchanged modify time means the list is the same, so the views are left alone; for
        // example, a cached result followed by an identical network reply is drawn only once.
        if(lastModifyTime.equalsIgnoreCase(aResult.iDealModifyTime)){
            LogUtils.d(TAG,"not refrsh deal UI===") ;
            return ;
        }
        else{
            lastModifyTime = aResult.iDealModifyTime ;
        }


        deals.clear() ;
        if(aResult.iDealList!=null)
        {
            for(int i=0; i<aResult.iDealList.size() && i < 3; i++)
            {
            	deals.add(aResult.iDealList.get(i));
            }
        }

        // Passes true so the detail panel jumps to the first deal of the new list.
        loadUiView2(true) ;
    }

    // Fills the three deal slots and shows the selected deal
    protected void loadUiView2(boolean aIsReselect)
    {
        // Computed before the attach check, so the count tracks deals even when nothing is drawn.
        iDealCount = deals == null ? 0 : deals.size() ;

        if(!isAttached)
        {
            LogUtils.e(TAG,
                "==iIsAtached===" + isAttached);
            return ;
        }

        LogUtils.i(TAG,
            "==loadUiView()=dealList.size()===" + deals.size());

        for(int i = 0; i < 3; i++)
        {
            if(i < deals.size())
            {
                RestoContentData.dealsResto aDeal = deals.get(i);

                // Stores the deal on the image under the view's own id as key, and on the slot's
                // check button as its plain tag; empty slots clear the button tag.
                dealImageViews.get(i).setTag(dealImageViews.get(i).getId(), aDeal);

                // A null image URL, or one of five characters or fewer, gets the placeholder
                // drawable instead.
                if((aDeal.iImage != null) && (aDeal.iImage.length() > 5))
                {
                    LoadPicUtil.loadcircularByUrl(this,
                        aDeal.iImage)
                        .into(dealImageViews.get(i));
                }
                else {
                    LoadPicUtil.loadcircularByResourceId(this)
                            .load(R.drawable.empty_rectangle)
                            .into(dealImageViews.get(i));
                }

                dealImageViews.get(i).setVisibility(View.VISIBLE);
                emptySlotButtons.get(i).setVisibility(View.GONE);
                dealCheckButtons.get(i).setTag(aDeal);
            }
            else
            {
                LogUtils.i(TAG,
                    "==dealList.get(i) == null==,i=" + i);

                dealImageViews.get(i).setVisibility(View.GONE);
                emptySlotButtons.get(i).setVisibility(View.VISIBLE);
                dealCheckButtons.get(i).setTag(null);
                // Clears the image of an emptied slot so it does not keep showing a deal that is
                // gone.
                dealImageViews.get(i).setImageBitmap(null);
            }
        }

        updateDealTitles();

        // A fresh parse (true) always selects deal 0; a view rebuild (false) keeps the old
        // selection and picks deal 0 only when nothing was selected. With no deals, selectedDeal
        // ends up null.
        if(aIsReselect || (selectedDeal == null))
        {
            selectedDeal = null;

            if((deals.size() > 0) && (deals.get(0) != null))
            {
                selectedDeal = deals.get(0);
            }
        }

        showDeal(selectedDeal);
    }

    /**
     * Records an analytics event. The dialog is built lazily with a DealsMainPhotoChooser callback
     * on the first call, and later calls show that same instance; onActivityResult dismisses it.
     */
    final void openAddDealDialog(int position) {
        commonUtil.MobclickAgentSend("resto_whereToEatPage_addDeal",null);

        if(photoChooseDialog == null){
            photoChooseDialog = new PhotoChooseDialog(this.getActivity()) ;
            photoChooseDialog.setCommonPicInterface(new DealsMainPhotoChooser(this));

        }
        else{
            photoChooseDialog.show();
        }

    }


    /**
     * Does nothing while busy. It shows a toast and stops when there is no network, and ignores an
     * index beyond the deal count. Otherwise it loads the deal's thumbnail into the header image
     * and asks for confirmation; DeleteAnimationDialogListener carries the index.
     */
    protected void confirmDeleteDeal(int aIndex)
    {
        if(!isBusy)
        {
            commonUtil.MobclickAgentSend("resto_whereToEatPage_deleteDeal", null);

            if(!commonUtil.isNetworkAvailable(BellaTixApplication.getInstance().getContext()))
            {
                commonUtil.showToast(R.string.network_disconnect_alter) ;
                return ;
            }

            if(aIndex < deals.size())
            {
                if((deals.get(aIndex).iDealThumImage != null) && (deals.get(aIndex).iDealThumImage.length()> 5))
                {
                    LoadPicUtil.loadcircularByUrl(this,
                        deals.get(aIndex).iDealThumImage)
                        .into(thumbImage);
                }
                else {
                    LoadPicUtil.loadcircularByResourceId(this)
                            .load(R.drawable.empty_rectangle)
                            .into(thumbImage);
                }
                AlertDialog aDialog = Util_ui.getInstance().showAlertDialogByStyle(getActivity(),
                        getString(R.string.delete_dish_title),
                        getString(R.string.delete_deal_warning_message),
                        getString(R.string.DELETE),
                        getString(R.string.dialog_cancel),
                        true,
                        false,new DeleteAnimationDialogListener(this, aIndex)) ;

                 // Dialog width is 305/320 of the screen; at screen_w 720 that is 305*720/320 =
                 // 686 px.
                 aDialog.getWindow().setLayout(305 * screen_w / 320, ViewGroup.LayoutParams.WRAP_CONTENT);

            }
        }

    }

    /**
     * Sizes and skins the empty view, nav pieces, command bar, edit bar and the three slots. It
     * fills the slot lists in order 1, 2, 3, so list index i is slot i+1 in the layout.
     */
    private void initDealListViews()
    {
       emptyView = rootView.findViewById(R.id.deals_main_empty_view) ;
	    Util_ui.getInstance().adapterView(emptyView,
	        screen_w,
	        320,
	        320);



       ImageView dealsMainTopBg = (ImageView) rootView.findViewById(R.id.deals_main_empty_top_background) ;

       commonUtil.setBackgroundBitmap(dealsMainTopBg, R.drawable.deals_main_nav_background) ;

       Util_ui.getInstance().adapterView(dealsMainTopBg,
	       screen_w,
		        -1,
	       57);

       RelativeLayout dealsMainTopBar = (RelativeLayout) rootView.findViewById(R.id.deals_main_nav_bar) ;

       commonUtil.setBackgroundBitmap(dealsMainTopBar, R.drawable.deals_main_nav_bar_bg) ;

       ImageView dealsMainTopImage = (ImageView) rootView.findViewById(R.id.deals_main_nav_middle) ;

       if(Util_ui.getInstance().localeIsCN())
       {
       commonUtil.setBackgroundBitmap(dealsMainTopImage, R.drawable.sales_title) ;
       }
       else
       {
           commonUtil.setBackgroundBitmap(dealsMainTopImage, R.drawable.sales_title_ae) ;
       }

       Util_ui.getInstance().adapterView(dealsMainTopImage,
	       screen_w,
	       152,
	       96);

       ImageView dealsMainButtomBg = (ImageView) rootView.findViewById(R.id.deals_main_empty_bottom_background) ;

       commonUtil.setBackgroundBitmap(dealsMainButtomBg, R.drawable.deals_main_nav_bottom_background) ;

       Util_ui.getInstance().adapterView(dealsMainButtomBg,
	       screen_w,
	       -1,
	       57);


       ImageView dealsMainMiddleImage = (ImageView) rootView.findViewById(R.id.deals_main_top_bar_image) ;

       commonUtil.setBackgroundBitmap(dealsMainMiddleImage, R.drawable.close_banner) ;

       Util_ui.getInstance().adapterView(dealsMainMiddleImage,
	       screen_w,
		    320,
	       12);


    //Commandbar-bottom
       View dealsClose = rootView.findViewById(R.id.deals_main_command_bar) ;

       commonUtil.setBackgroundBitmap(dealsClose, R.drawable.command_bar_bg) ;

       Util_ui.getInstance().adapterView(dealsClose,
	        screen_w,
	        -1,
	       96);

       // Pixel values here are n*screen_w/320, multiplied before the integer division; at screen_w
       // 720, 20 gives 45 px.
       int iPaddingN = 20*screen_w/320 ;
       int iPaddingS = 0 ;
       dealsClose.setPadding(iPaddingN, iPaddingS, iPaddingN, iPaddingN);


       editBar = rootView.findViewById(R.id.deals_main_bottom_edit_bar) ;

	    Util_ui.getInstance().adapterView(editBar,
		        screen_w,
		        -1,
		        96);

        editBar.setPadding(iPaddingN, iPaddingS, iPaddingN, iPaddingN);


    //------deals list views--------

       ImageView commandIcon1 = (ImageView) rootView.findViewById(R.id.deals_main_item_icon1) ;
       ImageView commandIcon2 = (ImageView) rootView.findViewById(R.id.deals_main_item_icon2) ;
       ImageView commandIcon3 = (ImageView) rootView.findViewById(R.id.deals_main_item_icon3) ;
       Util_ui.getInstance().adapterView(commandIcon1,
	       screen_w,
	       76,
	       76);
       Util_ui.getInstance().adapterView(commandIcon2,
	       screen_w,
	       76,
	       76);
       Util_ui.getInstance().adapterView(commandIcon3,
	       screen_w,
	       76,
	        76);


       commonUtil.setBackgroundBitmap(commandIcon1, R.drawable.command_icon_bg) ;
       commonUtil.setBackgroundBitmap(commandIcon2, R.drawable.command_icon_bg) ;
       commonUtil.setBackgroundBitmap(commandIcon3, R.drawable.command_icon_bg) ;

       ImageView commandDealImage1 = (ImageView) rootView.findViewById(R.id.deals_main_item_image1) ;
       ImageView commandDealImage2 = (ImageView) rootView.findViewById(R.id.deals_main_item_image2) ;
       ImageView commandDealImage3 = (ImageView) rootView.findViewById(R.id.deals_main_item_image3) ;
       Util_ui.getInstance().adapterView(commandDealImage1,
	        screen_w,
	        60,
	        60);
       Util_ui.getInstance().adapterView(commandDealImage2,
	        screen_w,
	        60,
	        60);
       Util_ui.getInstance().adapterView(commandDealImage3,
	        screen_w,
	       60,
	        60);

       // At screen_w 720 this is 7*720/320 = 15 px (15.75 truncated).
       int iMarginBottomInside = 7*screen_w/320 ;

       Util_ui.getInstance().modifyViewMargin(commandDealImage1, -1, -1, -1, iMarginBottomInside) ;
       Util_ui.getInstance().modifyViewMargin(commandDealImage2, -1, -1, -1, iMarginBottomInside) ;
       Util_ui.getInstance().modifyViewMargin(commandDealImage3, -1, -1, -1, iMarginBottomInside) ;


       // The lists outlive the view, so they are cleared before refilling; otherwise a rebuilt
       // view would append, and indices 0..2 would still point at the old detached views.
       dealImageViews.clear() ;
       dealImageViews.add(commandDealImage1) ;
       dealImageViews.add(commandDealImage2) ;
       dealImageViews.add(commandDealImage3) ;

       commandDealImage1.setOnTouchListener(touchListener) ;
       commandDealImage2.setOnTouchListener(touchListener) ;
       commandDealImage3.setOnTouchListener(touchListener) ;

       TextView commandDealTitle1 = (TextView) rootView.findViewById(R.id.deals_main_item_title1) ;
       TextView commandDealTitle2 = (TextView) rootView.findViewById(R.id.deals_main_item_title2) ;
       TextView commandDealTitle3 = (TextView) rootView.findViewById(R.id.deals_main_item_title3) ;

       commonUtil.setBackgroundBitmap(commandDealTitle1, R.drawable.command_text) ;
       commonUtil.setBackgroundBitmap(commandDealTitle2, R.drawable.command_text) ;
       commonUtil.setBackgroundBitmap(commandDealTitle3, R.drawable.command_text) ;
       Util_ui.getInstance().adapterView(commandDealTitle1, screen_w, 102, 32);
       Util_ui.getInstance().adapterView(commandDealTitle2, screen_w, 102, 32);
       Util_ui.getInstance().adapterView(commandDealTitle3, screen_w, 102, 32);

       int iPaddingLeft = 11 * screen_w / 320 ;
       // Uses double arithmetic before the cast: at screen_w 720 this gives 1 px, at 320 it gives
       // 0.
       int iPaddingTop = (int) (0.5 * screen_w / 320);
       int iPaddingbottom = 2*screen_w/320 ;
       commandDealTitle1.setPadding(iPaddingLeft, iPaddingTop, iPaddingLeft, iPaddingbottom);
       commandDealTitle2.setPadding(iPaddingLeft, iPaddingTop, iPaddingLeft, iPaddingbottom);
       commandDealTitle3.setPadding(iPaddingLeft, iPaddingTop, iPaddingLeft, iPaddingbottom);


	   int iMarginBottom = 8*screen_w/320 ;

	    Util_ui.getInstance().modifyViewMargin(commandDealTitle1, -1, -1, -1, iMarginBottom);
	    Util_ui.getInstance().modifyViewMargin(commandDealTitle2, -1, -1, -1, iMarginBottom);
	    Util_ui.getInstance().modifyViewMargin(commandDealTitle3, -1, -1, -1, iMarginBottom);

       dealTitleViews.clear() ;
       dealTitleViews.add(commandDealTitle1) ;
       dealTitleViews.add(commandDealTitle2) ;
       dealTitleViews.add(commandDealTitle3) ;
       
       // The price badge views are only sized; they are not kept in any slot list.
       TextView commandDealPrice1 = (TextView) rootView.findViewById(R.id.deals_main_brage_node1) ;
       TextView commandDealPrice2 = (TextView) rootView.findViewById(R.id.deals_main_brage_node2) ;
       TextView commandDealPrice3 = (TextView) rootView.findViewById(R.id.deals_main_brage_node3) ;
       Util_ui.getInstance().adapterView(commandDealPrice1, screen_w, 102, 32);
       Util_ui.getInstance().adapterView(commandDealPrice2, screen_w, 102, 32);
       Util_ui.getInstance().adapterView(commandDealPrice3, screen_w, 102, 32);

       

       Button commandDealAdd1 = (Button) rootView.findViewById(R.id.deals_main_item_button1) ;
       Button commandDealAdd2 = (Button) rootView.findViewById(R.id.deals_main_item_button2) ;
       Button commandDealAdd3 = (Button) rootView.findViewById(R.id.deals_main_item_button3) ;
       Util_ui.getInstance().adapterView(commandDealAdd1,
	       screen_w,
	       76,
	       76);
       Util_ui.getInstance().adapterView(commandDealAdd2,
	       screen_w,
	       76,
	       76);
       Util_ui.getInstance().adapterView(commandDealAdd3,
	       screen_w,
	       76,
	       76);


	    commonUtil.setBackgroundBitmap(commandDealAdd1, R.drawable.command_add) ;
	    commonUtil.setBackgroundBitmap(commandDealAdd2, R.drawable.command_add) ;
	    commonUtil.setBackgroundBitmap(commandDealAdd3, R.drawable.command_add) ;

       commandDealAdd1.setOnTouchListener(touchListener) ;
       commandDealAdd2.setOnTouchListener(touchListener) ;
       commandDealAdd3.setOnTouchListener(touchListener) ;

       emptySlotButtons.clear() ;
       emptySlotButtons.add(commandDealAdd1) ;
       emptySlotButtons.add(commandDealAdd2) ;
       emptySlotButtons.add(commandDealAdd3) ;

       Button commandDealCheck1 = (Button) rootView.findViewById(R.id.deals_main_edit_item_button1) ;
       Button commandDealCheck2 = (Button) rootView.findViewById(R.id.deals_main_edit_item_button2) ;
       Button commandDealCheck3 = (Button) rootView.findViewById(R.id.deals_main_edit_item_button3) ;
       Util_ui.getInstance().adapterView(commandDealCheck1,
	        screen_w,
	        76,
	       76);
       Util_ui.getInstance().adapterView(commandDealCheck2,
	        screen_w,
	        76,
	        76);
       Util_ui.getInstance().adapterView(commandDealCheck3,
	        screen_w,
	       76,
	        76);

	    commonUtil.setBackgroundBitmap(commandDealCheck1, R.drawable.command_checked) ;
	    commonUtil.setBackgroundBitmap(commandDealCheck2, R.drawable.command_checked) ;
	    commonUtil.setBackgroundBitmap(commandDealCheck3, R.drawable.command_checked) ;

       commandDealCheck1.setOnTouchListener(touchListener) ;
       commandDealCheck2.setOnTouchListener(touchListener) ;
       commandDealCheck3.setOnTouchListener(touchListener) ;


       dealCheckButtons.clear() ;
       dealCheckButtons.add(commandDealCheck1) ;
       dealCheckButtons.add(commandDealCheck2) ;
       dealCheckButtons.add(commandDealCheck3) ;

       actionButton = (Button) rootView.findViewById(R.id.deals_main_edit_button) ;

       Util_ui.getInstance().adapterView(actionButton,
	       screen_w,
	       44,
	       50);

       // The same button toggles between edit and cancel; DealsMainEditClickListener handles its
       // clicks.
       actionButton.setText(getString(R.string.edit)) ;

       commonUtil.setBackgroundBitmap(actionButton, R.drawable.command_edit) ;

       actionButton.setPadding(5*screen_w/320, 5*screen_w/320, 6*screen_w/320, 12*screen_w/320) ;

       actionButton.setOnClickListener(new DealsMainEditClickListener(this));

       // One pixel size is shared by the three slot titles and the action button.
       int iTextSize = Util_ui.getInstance().getTextSizeWithPix(40,screen_w) ;
	   	
	    commandDealTitle1.setTextSize(TypedValue.COMPLEX_UNIT_PX, iTextSize);
	    commandDealTitle2.setTextSize(TypedValue.COMPLEX_UNIT_PX, iTextSize);
	    commandDealTitle3.setTextSize(TypedValue.COMPLEX_UNIT_PX, iTextSize);
       
       actionButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, iTextSize);

    }

    //详情
    @SuppressLint("InflateParams")
	private void initHeaderViews()
	{

      // This local hides the headerView field, so the field keeps the deals_main_header view found
      // in onCreateView.
      View headerView = rootView.findViewById(R.id.deals_detail_bar) ;

       int paddingY = 30*screen_w/320 ;
       headerView.setPadding(0, 0, 0, paddingY);

       View detailContentFrame = rootView.findViewById(R.id.deals_main_image_bg) ;
       Util_ui.getInstance().adapterView(detailContentFrame,
               screen_w,
		        300,
		       -1);

       int iPadding = 10*screen_w/320 ;
	   // The bottom padding is four units larger than the other sides; at screen_w 720 that is 22
	   // + 9 = 31 px.
	   int iBottomPadding =  4 * screen_w / 320 + iPadding ;
	   detailContentFrame.setPadding(iPadding, iPadding,iPadding,iBottomPadding);

       mainImage = (ImageView) rootView.findViewById(R.id.deals_detail_image) ;
	    Util_ui.getInstance().adapterView(mainImage,
		        screen_w,
		        275,
		       275);

        titleText = (TextView) rootView.findViewById(R.id.deals_detail_title) ;

        titleText.setMinHeight(35*screen_w/320);

	    commonUtil.setBackgroundBitmap(titleText, R.drawable.deals_main_nav_title_bg) ;

       restoNameText = (TextView) rootView.findViewById(R.id.deals_detail_restaurant_name) ;
       addressText = (TextView) rootView.findViewById(R.id.deals_detail_address_text) ;
       phoneText = (TextView) rootView.findViewById(R.id.deals_detail_phone_number) ;
       ImageView restaurantDividerLeft = (ImageView) rootView.findViewById(R.id.deals_detail_restaurant_left_divider) ;
       ImageView restaurantDividerRight = (ImageView) rootView.findViewById(R.id.deals_detail_address_right_divider) ;

       Util_ui.getInstance().adapterView(restaurantDividerLeft,
	      screen_w,
	       8,
	       12);
       Util_ui.getInstance().adapterView(restaurantDividerRight,
	       screen_w,
	       8,
	       12);

       commonUtil.setBackgroundBitmap(restaurantDividerLeft,R.drawable.deals_main_nav_divider_left);
       commonUtil.setBackgroundBitmap(restaurantDividerRight,R.drawable.deals_main_nav_divider_right);

       // The name, address and phone views are filled in showDeal from the session login info, not
       // from the deal.
       Util_ui.getInstance().adapterView((View)phoneText, screen_w, 160, -1);
       ImageView termsTitleAbove = (ImageView) rootView.findViewById(R.id.deals_main_terms_title) ;
       commonUtil.setBackgroundBitmap(termsTitleAbove, R.drawable.deals_main_nav_background) ;
       Util_ui.getInstance().adapterView(termsTitleAbove,
	       screen_w,
	       -1,
	       57);

       TextView termsTitle = (TextView) rootView.findViewById(R.id.deals_main_terms_manual_title) ;

       Util_ui.getInstance().adapterView((View)termsTitle, screen_w, -1, 22);

       int iTermsTitleHorizPadding = 25*screen_w/320 ;
       termsTitle.setPadding(iTermsTitleHorizPadding, 0, iTermsTitleHorizPadding, 0);

       ImageView termsTitleNext = (ImageView) rootView.findViewById(R.id.deals_main_terms_title_next) ;

       commonUtil.setBackgroundBitmap(termsTitleNext, R.drawable.deals_main_nav_bottom_background) ;

       Util_ui.getInstance().adapterView(termsTitleNext,screen_w,-1,57);


	   	termsList = (SpecialListView) rootView.findViewById(R.id.deals_main_terms_list) ;

	    Util_ui.getInstance().adapterView((View)termsList, screen_w,  320, 70);

        termsList.setPadding(iTermsTitleHorizPadding, 0, iTermsTitleHorizPadding, 0);

        commonUtil.setBackgroundBitmap(termsList, R.drawable.deals_main_nav_bar_bg) ;

       expiryLayout = (RelativeLayout) rootView.findViewById(R.id.expiry_bar) ;
       expiryText = (TextView) rootView.findViewById(R.id.deals_detail_expiry_date) ;

       Util_ui.getInstance().adapterView(expiryLayout,
	       screen_w,
	       100,
	       100);
       Util_ui.getInstance().modifyViewMargin(expiryLayout, 2 * screen_w / 320, 1 * screen_w / 320, -1, -1);

       Util_ui.getInstance().adapterView((View)expiryText, screen_w, 100, 100);

       expiryText.setPadding(0, 23*screen_w/320, 0, 0) ;

       commonUtil.setBackgroundBitmap(expiryLayout, R.drawable.deals_main_use_expiry_frame) ;

       View shareNormalView = rootView.findViewById(R.id.deals_main_share_corner) ;
       commonUtil.setBackgroundBitmap(shareNormalView, R.drawable.item_action_share) ;
       Util_ui.getInstance().adapterView(shareNormalView,
	       screen_w,
	       63,
	        63);

       int iPaddingHorizShare = screen_w* 10/320 ;
       shareNormalView.setPadding(0, iPaddingHorizShare, 0, iPaddingHorizShare);

       int iMarginLeft = screen_w* 5/320 ;
       int iMarginRight = screen_w* 5/320 ;
       Util_ui.getInstance().modifyViewMargin(shareNormalView,-1,-1, iMarginLeft, iMarginRight);

       priceText = (TextView) rootView.findViewById(R.id.deals_detail_current_price) ;
       Util_ui.getInstance().adapterView(priceText, screen_w,-1, 28);

       originalPriceText = (TextView) rootView.findViewById(R.id.deals_detail_original_price) ;

       // Replaces all paint flags with strike-through plus anti-aliasing, so the original price is
       // drawn crossed out.
       originalPriceText.getPaint().setFlags(Paint. STRIKE_THRU_TEXT_FLAG |Paint. ANTI_ALIAS_FLAG);

       priceText.setMinimumWidth(25*screen_w/320);
       originalPriceText.setMinimumWidth(25*screen_w/320);


       // Three pixel sizes: the largest for titles and the restaurant name, a middle one for
       // address, phone, expiry and current price, and the smallest for the struck original price.
       int iTitleTextSize = Util_ui.getInstance().getTextSizeWithPix(45,screen_w) ;
       int iTextSize28 = Util_ui.getInstance().getTextSizeWithPix(42,screen_w) ;
       int iTextSize24 = Util_ui.getInstance().getTextSizeWithPix(38,screen_w) ;

       titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, iTitleTextSize);
       restoNameText.setTextSize(TypedValue.COMPLEX_UNIT_PX, iTitleTextSize);
       addressText.setTextSize(TypedValue.COMPLEX_UNIT_PX, iTextSize28);
       phoneText.setTextSize(TypedValue.COMPLEX_UNIT_PX, iTextSize28);
       expiryText.setTextSize(TypedValue.COMPLEX_UNIT_PX, iTextSize28);
       termsTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, iTitleTextSize);
       priceText.setTextSize(TypedValue.COMPLEX_UNIT_PX,iTextSize28);
       originalPriceText.setTextSize(TypedValue.COMPLEX_UNIT_PX,iTextSize24);


       mainImage.setFocusable(true);
       mainImage.setFocusableInTouchMode(true);
	   mainImage.requestFocus();
	   mainImage.requestFocusFromTouch() ;


        }
        /**
         * Wires the blur overlay's callback to this fragment and places the share panel; it reads
         * toolbarConfig and shadeView, so it must run after both are set.
         */
        private void initShareViews()
        {

            blurView = (BulrEffectView) rootView.findViewById(R.id.deals_main_blur_view) ;
            blurView.iCallBack = this ;
	        Util_ui.getInstance().adapterView((View) blurView,
		        screen_w,
		        320,
		       0);

            shareAdmin = (ShareViewAdmin)rootView.findViewById(R.id.deals_main_share_pannel);

            ViewGroup.MarginLayoutParams aLayoutParam = (ViewGroup.MarginLayoutParams) shareAdmin.getLayoutParams();

            // The left margin mixes a 640-based and a 320-based term; at screen_w 720 it is 19 + 6
            // = 25 px.
            int iSharedMarginLeft = 17*screen_w/640 + 3*screen_w/320 ;
            aLayoutParam.setMargins(iSharedMarginLeft, aLayoutParam.topMargin, 0, aLayoutParam.bottomMargin);

            // The share panel gets this fragment as its callback, so its slides drive
            // beginShowShareView, slidPercent and didHideSlideShareView.
            shareAdmin.configureInitialLayout(aLayoutParam,
                this,
                toolbarConfig);
            shadeView.setOnClickListener(new DealsMainBlurClickListener(this));

        }

        //toolbar
        private void initToolbar()
        {
            /**
             *  Configure
             */
            toolbarConfig.setNavBackground(R.drawable.bar_background );

            // Back and history actions are delegated to their own listener classes, which receive
            // this fragment.
            toolbarConfig.setMiddleText(getString(R.string.DEALS_SALE)) ;

            toolbarConfig.setMidImageView(R.drawable.deal_title);

            toolbarConfig.getLeftButton().setBackgroundResource(R.drawable.back_btn_bg) ;
            toolbarConfig.getLeftButton().setText(getString(R.string.back)) ;
            toolbarConfig.getLeftButton().setOnClickListener(new DealsMainBackClickListener(this));

            toolbarConfig.getRightButton().setBackgroundResource(R.drawable.deals_history) ;
            toolbarConfig.getRightButton().setText(getString(R.string.history)) ;
            toolbarConfig.getRightButton().setOnClickListener(new DealsMainHistoryClickListener(this));


        }


    /**
     * Undoes beginShowShareView: the action button returns, the blur view collapses to zero height
     * and the shade gets zero height, so neither covers the page.
     */
    @Override
    public void didHideSlideShareView() {
        actionButton.setVisibility(View.VISIBLE);

        RelativeLayout.LayoutParams aLayoutParams = (RelativeLayout.LayoutParams) blurView.getLayoutParams();
        aLayoutParams.height = 0;
        blurView.setLayoutParams(aLayoutParams);

        Util_ui.getInstance().adapterView((View) shadeView,
	        screen_w,
	        320,
	        0);

    }

    @Override
    public void beginShowShareView() {
        actionButton.setVisibility(View.GONE);

        // The blur view is stretched to full screen height while the panel is shown; the shade
        // gets height 0 in edit mode and 110 otherwise.
        RelativeLayout.LayoutParams aLayoutParams = (RelativeLayout.LayoutParams) blurView.getLayoutParams();

        aLayoutParams.height = screen_h;

        blurView.setLayoutParams(aLayoutParams);
        if(isEditMode) {
        	Util_ui.getInstance().adapterView((View)shadeView,
        	        screen_w,
        	        320,
        	        0);
        }
        else {
	        Util_ui.getInstance().adapterView((View)shadeView,
		        screen_w,
		        320,
		       110);
        }

    }

    /**
     * On API 11 and above, both overlays fade to 0.7 times the slide fraction, so 0.5 gives alpha
     * 0.35 and 0 hides them. View.setAlpha does not exist below API 11, so there, at 0, only the
     * full-height blur and the 110 shade are restored.
     */
    @Override
    public void slidPercent(float aPercent) {

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){
            if(aPercent == 0.0f){

                blurView.setAlpha(0.0f);
                shadeView.setAlpha(0.0f);

            }
            else{
                blurView.setAlpha(0.7f * aPercent);
                shadeView.setAlpha(0.7f * aPercent);
            }

        }
        else{
            if(aPercent == 0.0f){
                RelativeLayout.LayoutParams aLayoutParams = (RelativeLayout.LayoutParams) blurView.getLayoutParams();
                aLayoutParams.height = screen_h;
                blurView.setLayoutParams(aLayoutParams);

    	        Util_ui.getInstance().adapterView(shadeView,
    		        screen_w,
    		        320,
    		        110);
    	    }
        }
    }

    /**
     * Needs parsed data and a selected deal, otherwise it shows a toast. It hides the share panel,
     * recycles any earlier QR dialog before replacing it so only one is kept, then shows a code
     * built from the deal id.
     */
    @Override
    public void showMyQr(boolean isShowMyQr) {
        if(isInitialized && (selectedDeal != null))
        {
            String aContent = "op=1&id=" + selectedDeal.iId + "&type=7";

            shareAdmin.showAnimation(false);
            if(qrDialog != null) {
                qrDialog.recycleQrDialog();
            }
            qrDialog = new QrShowDialog(aContent, getActivity(), getString(R.string.SHARE_DEALS_SALE));
            qrDialog.showQrDialog();
        }
        else{
            commonUtil.showToast(R.string.share_defaultmessage) ;
        }
    }

    /**
     * Hides both toolbar buttons, turns the action button into cancel, shows the edit and bottom
     * bars and hides the slot titles. Slots holding a deal get the checked image and the rest the
     * unchecked one; with two deals, slots 0 and 1 are checked and slot 2 is unchecked.
     */
    final void enterEditMode() {

        toolbarConfig.getRightButton().setVisibility(View.GONE);
        toolbarConfig.getLeftButton().setVisibility(View.GONE);

        actionButton.setText(getString(R.string.cancel)) ;

        commonUtil.setBackgroundBitmap(actionButton, R.drawable.command_cancel) ;

        editBar.setVisibility(View.VISIBLE);

       bottomBar.setVisibility(View.VISIBLE);

	    for(int i = 0; i<3;i++) {

	        dealTitleViews.get(i).setVisibility(View.INVISIBLE);
	        if(i < deals.size())
	        {
	        	commonUtil.setBackgroundBitmap(dealCheckButtons.get(i), R.drawable.command_checked) ;
	        }
	        else
	        {
	        	commonUtil.setBackgroundBitmap(dealCheckButtons.get(i), R.drawable.command_unchecked) ;
	        }
	    }
    }

    /**
     * Reverses enterEditMode; updateDealTitles brings back only the titles of occupied slots.
     */
    final void exitEditMode() {

        isEditMode = false;
        actionButton.setText(getString(R.string.edit)) ;
	    commonUtil.setBackgroundBitmap(actionButton, R.drawable.command_edit) ;

        editBar.setVisibility(View.GONE);
        bottomBar.setVisibility(View.GONE);

	    updateDealTitles();


        toolbarConfig.getRightButton().setVisibility(View.VISIBLE);
        toolbarConfig.getLeftButton().setVisibility(View.VISIBLE);



    }

    // Shows the titles of the loaded deals and hides the unused slots
    protected void updateDealTitles() {
		// Empty titles use INVISIBLE rather than GONE, which keeps each slot's title space in the
		// layout.
		for(int i=0;i<3;i++)
		{
	        if(i < deals.size())
	        {
	        	String aTitle = deals.get(i).iTitle ;
	            dealTitleViews.get(i).setVisibility(View.VISIBLE);

	            dealTitleViews.get(i).setText(aTitle);
	
	        }
	        else
	        {
	            dealTitleViews.get(i).setVisibility(View.INVISIBLE);

	            dealTitleViews.get(i).setText(null);

	        }
		}
	}

	/**
	 * Records the deal as selected; null switches to the empty view. Restaurant name, address and
	 * phone come from the session's main login info, while the title, image, prices, terms, expiry
	 * and share data come from the deal.
	 */
	protected void showDeal(RestoContentData.dealsResto aDisplayData) {

    	selectedDeal = aDisplayData;

        if(aDisplayData == null)
        {
            contentView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
        else
        {
            contentView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);

            String aTitle = aDisplayData.iTitle;

            String aRestoName = RestoSessionUtil.getSession().getMainLoginInfo().iRestoName;

            imageUrl = aDisplayData.iImage;

            int iExpiredDays = aDisplayData.iDealExpiredDays;

            String iDealTermJson = aDisplayData.iDealTerms;
            
            // Both branches create a new list, so the two lines prepended below never accumulate
            // across calls. Gson with the raw ArrayList class yields whatever element types the
            // JSON array holds.
            if(iDealTermJson != null) {

                Gson aGson = new Gson();
                dealTerms = aGson.fromJson(iDealTermJson, ArrayList.class);

            }
            else {
                dealTerms = new ArrayList<String>();
            }

            // Use start and end times are converted from UTC to local dates in yyyy-MM-dd.
            String iUseStartString = DealUtils.getInstance().UTCtimetoLocalByFormat(aDisplayData.iUseStartTime,null, "yyyy-MM-dd");
            String iUseEndString = DealUtils.getInstance().UTCtimetoLocalByFormat(aDisplayData.iUseEndTime,null, "yyyy-MM-dd");
            String aDate = getString(R.string.deals_validity) + iUseStartString + getString(R.string.date_to_the) + iUseEndString;
            // Each insertion at index 0 pushes the previous first line down, so terms ["a","b"]
            // end up as [sales mode, validity line, "a", "b"].
            dealTerms.add(0, aDate);
            String av = getString(R.string.sales_mode);
            dealTerms.add(0, av);

            String aAddress = RestoSessionUtil.getSession().getMainLoginInfo().iRestoAddress;

            String aPhoneNumber = RestoSessionUtil.getSession().getMainLoginInfo().iRestoTelephone;

            titleText.setText(aTitle);

            restoNameText.setText(aRestoName);

            addressText.setText(aAddress);

            phoneText.setText(aPhoneNumber);

            // Both prices are prefixed with the currency string from resources; selectedDeal
            // equals aDisplayData here.
            priceText.setText(getString(R.string.RMB_CURRIENCEY)+selectedDeal.iDealPrice) ;

            originalPriceText.setText(getString(R.string.RMB_CURRIENCEY)+selectedDeal.iPrice) ;

            //分享用的图片
            String shareImageUrl = imageUrl;

            // The share panel receives the deal id as a string, a link that carries that id, and a
            // token bundle built from the id and title.
            shareAdmin.setShareUser(new StringBuilder(String.valueOf(aDisplayData.iId)).toString(), 6, 0);

            Bundle aPropertyBundle = ShareBundleUtil.getShareViewBundleData(aTitle,
                aAddress,
                shareImageUrl,
                imageUrl,
                "http://app.example/share?op=deal&id=" + aDisplayData.iId,
                10);

            shareAdmin.setShareBundleData(aPropertyBundle);

            Bundle aKoulingBundle = ShareBundleUtil.getShareKouLingData(new StringBuilder(String.valueOf(aDisplayData.iId)).toString(),
                "D",
                aTitle,
                10);

            shareAdmin.setShareKouLing(aKoulingBundle);

            // The same five-character threshold as the slot images decides between the URL and the
            // placeholder.
            if((imageUrl != null) && (imageUrl.length()> 5)) {
                LoadPicUtil.loadByUrl(this,
                    imageUrl)
                    .into(mainImage);
            }
            else {
                LoadPicUtil.loadByResourceId(this)
                        .load(R.drawable.empty_rectangle)
                        .into(mainImage);
            }

            // An expiry of -1 hides the expiry badge; any other value is formatted by Util_ui.
            if(iExpiredDays!= -1){
                expiryLayout.setVisibility(View.VISIBLE);
                expiryText.setText(Util_ui.getInstance().getRotationdateStr(iExpiredDays));
            }
            else{
                expiryText.setText(null) ;
                expiryLayout.setVisibility(View.GONE);
            }

            DealsDetailAdapter aDealsDetailAdapter = new DealsDetailAdapter(dealTerms);

            termsList.setAdapter(aDealsDetailAdapter);
        }
    }




    /**
     * Package-visible receiver for the service's resto_getdeals result action, registered in
     * onCreateView.
     */
    BroadcastReceiver dealsReceiver = new DealsMainReceiver(this);

    /**
     * Registered for the postdeals action on every view build and kept until onDestroy.
     */
    private BroadcastReceiver postDealsReceiver = new PostDealsReceiver(this);

    /**
     * Starts BackgroundWebIntentService with the API name and resto and token flags. No result
     * comes back here; dealsReceiver is registered for the matching action. It uses the
     * application context, so it also runs from onDestroyView.
     */
    private void requestDeals()
    {

	    Intent aIntent = new Intent(BellaTixApplication.getInstance().getContext(), BackgroundWebIntentService.class);

        aIntent.putExtra("api",
            "resto_getdeals");

        aIntent.putExtra("resto",
            "true");

        aIntent.putExtra("tokenReq",
            true);

        BellaTixApplication.getInstance().getContext().startService(aIntent);
    }

    @Override
    public void didProgress(int aRequestProgress, int aProgressMax) {

    }


    /**
     * Receives replies to direct iWebUtil posts such as the one in onResume. A deals reply is
     * parsed with aIsLoadImmediate true, which clears the delete flag. A delete reply only sets
     * the flag, so onDestroyView refetches. Other APIs are ignored beyond hiding the progress bar.
     */
    @Override
    public void didFinishLoading(String aApi, String aJSONString) {
        setProgressbarVisibility(false) ;

        LogUtils.i(TAG,
            "aJSONString=======" + aJSONString);

        if(aApi.equalsIgnoreCase("resto_getdeals")) {

            iIsDataLoaded = true;

            parseDealsResult(aJSONString,true);
        }
        else if(aApi.equalsIgnoreCase("resto_deletedeal")) {
            isDeleteNeedRefresh = true ;
        }

    }

    @Override
    public void didFailWithError(String aApi, int aErrorCode, int aStatusCode, String aMessage) {
        // The progress bar is hidden on failure as on success, so the loading indicator never
        // stays up.
        setProgressbarVisibility(false) ;

        ErrorUtil.showErrorDialog(aErrorCode, aMessage) ;

    }

    /**
     * Parses the server's error JSON and picks the Chinese message when the locale is Chinese,
     * otherwise the other one. It needs an attached activity for the strings and dialog, and sizes
     * the dialog to 280/320 of the application's screen width (630 px at 720).
     */
    protected void showErrorDialogWithErrorMsg(int aStatusCode,String aJSONString) {

        LogUtils.i(TAG,"showErrorDialogWithErrorMsg aJsonString======" + aJSONString) ;
        Gson aGson = new Gson();
        ResultData$errorJsonResult aErrorJsonResult = aGson.fromJson(aJSONString, ResultData$errorJsonResult.class);

        String errorMsg ;

        if(Util_ui.getInstance().localeIsCN( ))
        {
            errorMsg = aErrorJsonResult.iMsg_zh ;
        }
        else
        {
            errorMsg = aErrorJsonResult.iMsg_other ;
        }

        Activity aActivity = getActivity();
        AlertDialog aAlertDialog = Util_ui.getInstance().showAlertDialogByStyle(aActivity,
                aActivity.getString(R.string.network_error),
                errorMsg,
                aActivity.getString(R.string.ok),
                null,
                false,
                false,new ExitDialogListener(this));
        aAlertDialog.getWindow().setLayout(BellaTixApplication.getInstance().screen_w * 280 / 320, ViewGroup.LayoutParams.WRAP_CONTENT);

    }

    @Override
    public void repost() {

    }


    @Override
    public void onResume() {
        super.onResume();

        // The flag is consumed at once, so one request is made per set. isInitialized is cleared
        // and a progress bar shown, then resto_getdeals is posted with this fragment as callback,
        // so the reply arrives in didFinishLoading.
        if(needRefresh)
        {
            needRefresh = false ;
            isInitialized = false ;

            addprogressbar(rootView,
                R.id.deals_main_loading) ;

            HashMap<String, String> aParams = new HashMap<String, String>( ) ;
            iWebUtil.restopostToServer("resto_getdeals", aParams, null, true, this);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        LogUtils.i(TAG,"________onActivityResult___________") ;
        LogUtils.i(TAG,"________data___________" + data) ;
        LogUtils.i(TAG,"_______requestCode___________" + requestCode) ;

        // The chooser dialog is dismissed whatever the result.
        if(photoChooseDialog != null) {
            photoChooseDialog.dismiss();
        }


        // Only a successful result with request code 966 continues. It expects the photo as
        // imgxxx.jpg in the app's external files directory, or in internal storage when that is
        // unavailable, and opens the crop fragment only if the file exists and is non-empty.
        if(resultCode==Activity.RESULT_OK && requestCode == 966) {


            File aPhorophilefile = this.getActivity().getExternalFilesDir(null);
            if(aPhorophilefile==null){
                aPhorophilefile = this.getActivity().getFilesDir();
            }

            File aCrappedFile = new File(aPhorophilefile, "imgxxx.jpg");
            String aProfilePath = aCrappedFile.getAbsolutePath();


            LogUtils.i(TAG,"________profilePath===_____" + aProfilePath) ;

            if(aCrappedFile.exists() && aCrappedFile.length()>0)
            {
                Intent anIntent = new Intent(BellaTixApplication.getInstance().getContext(), ModalActivityContainer.class);
                anIntent.putExtra("contentFragment", "com.dalsario.binge.camera.EPXCropImageRectFragment");
                anIntent.putExtra("argument", EPXCropImageRectFragment.initArgument(PhotoChooseDialog.DEALS_SALES_IMV_KEY, false, aProfilePath));
                getActivity().startActivity(anIntent);

	            // The slide-in transition is applied only on API 11 and above, and only while
	            // RootContainerActivity.removeActivityAnimation is false.
	            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && !RootContainerActivity.removeActivityAnimation){
	                getActivity().overridePendingTransition(R.anim.activity_in_from_right, R.anim.activity_out_scale) ;
	            }

            }
        }
    }

    @Override
    public void tapOnBulrEffectView() {
        // Outside edit mode a tap on the blur overlay hides the share panel; in edit mode the tap
        // is ignored.
        if(!isEditMode) {
            shareAdmin.showAnimation(false);
        }
    }

}
