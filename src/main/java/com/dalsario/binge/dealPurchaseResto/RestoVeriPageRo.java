/*
 * Shows the restaurant-side verification page for one purchased deal and lets staff mark its
 * voucher as used. getInstance puts the deal and a page type into the fragment arguments, onCreate
 * reads them back, and onCreateView calls initViews to find and size the views before filling them
 * from the deal. The page type and the deal status decide which blocks are visible and whether the
 * voucher code is masked. Taps go through one shared clickListener; the use button posts a request
 * through the inherited iWebUtil, and the didFinishLoading and didFailWithError callbacks hide the
 * progress bar and either pop the page or show an error.
 */
package com.dalsario.binge.dealPurchaseResto;
import com.dalsario.binge.api_util.RestoResultData$simpleApiResult;
import com.dalsario.binge.api_util.RestoResultData$resto_getCheckpurchaseddeals;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalsario.binge.R;
import com.dalsario.binge.Container.BaseFragment;
import com.dalsario.binge.Container.toolbarConfigInterface;
import com.dalsario.binge.adapter.DealTermsAdapter;
import com.dalsario.binge.api_util.ErrorUtil;
import com.dalsario.binge.api_util.RestoContentData;
import com.dalsario.binge.api_util.RestoResultData;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.api_util.webUtil.webUtilCallback;
import com.dalsario.binge.util.DealUtils;
import com.dalsario.binge.util.LoadPicUtil;
import com.dalsario.binge.util.Util_ui;
import com.dalsario.binge.widget.SpecialListView;
import com.dalsario.commonlibrary.basicsUtil.LogUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * "veripage for restaurant owner"
 */
public class RestoVeriPageRo extends BaseFragment implements webUtilCallback{
	
	/**
	 * Log tag that didFinishLoading uses for each response.
	 */
	private String TAG = RestoVeriPageRo.class.getSimpleName().toString();
	
	/**
	 * Page types read from the arguments. Types 2 and 3 both hide the use block. Type 3 also hides
	 * the voucher, status and deal time views and opens the terms list. Type 1 is the fallback
	 * when the argument key is missing.
	 */
	private int PAGE_TYPE_DEFAULT = 1;
	private int PAGE_TYPE_ALT = 2;
	private int PAGE_TYPE_USED = 3;
	
	/**
	 * Set directly by getInstance and never written to the bundle, so after the system re-creates
	 * the fragment it is null until onCreate takes the parent fragment instead.
	 */
	toolbarConfigInterface toolbarConfig;
	View rootView;
	
	/**
	 * Deserialized from the arguments in onCreate. When it is null, onCreateView leaves every data
	 * view as inflated.
	 */
	RestoResultData$resto_getCheckpurchaseddeals dealResult;

	// page type is for difference between pages.
	// is_used means in use history page
	private int pageType;
	
	private ImageView avatarImage;
	private TextView dealNameText,originalAmountText,dealAmountText;
	private TextView voucherCodeText;
	private View manualBadge;
	private TextView manualText;
	
	// voucher Pin block
	private View voucherPanel;
	private TextView transactionCodeText,payTimeText;
	
	private SpecialListView termsList;
	
	private RecyclerView menuRecycler;
	/**
	 * Rebuilt from the deal's item JSON on each onCreateView call; the avatar click reads it to
	 * list all items.
	 */
	public ArrayList<RestoContentData.dealMenuItem> iMenuItemsList;
	/**
	 * True while the terms list is shown. The toggle clicks read and flip it, and onCreateView
	 * applies it. It starts false except on the used-history page.
	 */
	boolean termsVisible;
	private Button toggleButton;
	
	//status block
	private View statusSection;
	private TextView dateText,statusText;
	private TextView dealTimeText;
	//use button block
	private View useSection;
	
	private RoMenuAdapter menuAdapter;
	/**
	 * The five usage-term strings, loaded in a fixed order in onCreate and passed to the terms
	 * adapter.
	 */
	private ArrayList<String> termTexts;
	
	/**
	 * The deal and page type go into the argument bundle so they survive fragment re-creation. The
	 * toolbar interface is only held in a field.
	 */
	public static RestoVeriPageRo getInstance(toolbarConfigInterface aToolbarConfig,
			RestoResultData$resto_getCheckpurchaseddeals aDealResult,int aPagetype){
		
		RestoVeriPageRo aFragment = new RestoVeriPageRo();
		aFragment.toolbarConfig = aToolbarConfig;
		
		Bundle bundle = new Bundle();
        bundle.putSerializable("result", aDealResult);
        bundle.putInt("pageType", aPagetype);
        aFragment.setArguments(bundle);
		
		return aFragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Fall back to the parent fragment for the toolbar.
		if(toolbarConfig==null){
			// The parent fragment must implement toolbarConfigInterface, or this cast throws
			// ClassCastException; setupToolbar needs a non-null value.
			toolbarConfig = (toolbarConfigInterface)getParentFragment();
		}
		
		if (getArguments() != null) {
			dealResult = (RestoResultData$resto_getCheckpurchaseddeals) 
					getArguments().getSerializable("result");
			// Falls back to type 1 when the key is missing. If there are no arguments at all,
			// pageType stays 0 and matches none of the three types.
			pageType = getArguments().getInt("pageType",PAGE_TYPE_DEFAULT);
		}
		
		iMenuItemsList = new ArrayList<RestoContentData.dealMenuItem>();
		
		termTexts = new ArrayList<String>();
		termTexts.add(getString(R.string.usage_term1));
		termTexts.add(getString(R.string.usage_term2));
		termTexts.add(getString(R.string.usage_term3));
		termTexts.add(getString(R.string.usage_term4));
		termTexts.add(getString(R.string.usage_term5));
		
	}
	
	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		rootView = inflater.inflate(R.layout.fragment_ro_veripage,container, false);
		
		// init every view and adaptView
		this.initViews();
		
		if(dealResult!=null){
			
			// Uses the URL only if it has more than five characters after trimming; otherwise it
			// loads the default restaurant logo.
			if(dealResult.iUserAvatarURL!=null&&dealResult.iUserAvatarURL.trim().length()>5){
				LoadPicUtil.loadcircularByUrl(RestoVeriPageRo.this, dealResult.iUserAvatarURL).into(avatarImage);
			}else{
				LoadPicUtil.loadcircularByResourceId(RestoVeriPageRo.this).load(R.drawable.default_restaurant_logo_pic).into(avatarImage);
			}
			
			String dollarSign = getString(R.string.dollar);
			
			dealNameText.setText(dealResult.iDealName);
			// With a dollar string D and amounts 20 and 15, these show "D20" and "/D15".
			originalAmountText.setText(dollarSign + dealResult.iOriginalAmount);
			dealAmountText.setText("/"+dollarSign+dealResult.iDealAmount);
			
			// The terms adapter gets the fixed term strings, a fixed text colour and the RO flag.
			DealTermsAdapter termsAdapter = new DealTermsAdapter(termTexts);
			termsAdapter.setTextColourStr(Color.parseColor("#69341c"));
			termsAdapter.setIsRo(true);
			termsList.setAdapter(termsAdapter);
			
			// menu items
			iMenuItemsList.clear();
			// The list is created once in onCreate but the view can be rebuilt, so it is cleared
			// first; otherwise items would repeat each time the page is re-shown.
			if (dealResult.iDealItems!=null){
				
				ArrayList<RestoContentData.dealMenuItem> anArray = RestoContentData.getMenuItemsFromJSON(dealResult.iDealItems);
				iMenuItemsList.addAll(anArray);
			}
			// RoMenuAdapter copies the list into its own, so later edits to iMenuItemsList do not
			// reach the adapter.
			menuAdapter = new RoMenuAdapter(iMenuItemsList,this);
			menuRecycler.setAdapter(menuAdapter);
			
			String OriginialCode = null;
			
			// The used-history page drops the voucher, status and deal-time views and opens the
			// terms list by default. Every other type fills the voucher block and status from the
			// deal.
			if(pageType==PAGE_TYPE_USED){
				// used history page: hide the voucher and status blocks.
				voucherPanel.setVisibility(View.GONE);
				statusSection.setVisibility(View.GONE);
				dealTimeText.setVisibility(View.GONE);
				termsVisible = true;
				
			}else{
				transactionCodeText.setText(dealResult.iTransactionInternalCode);
				payTimeText.setText(DealUtils.getInstance().UTCtimetoLocalByFormat(dealResult.iPayTime, null, null));
				
				OriginialCode = dealResult.iDealVoucherCode;
				
				// show status
				if(dealResult.iDealStatus==0){
					dateText.setText(formatTimeLabel(dealResult.iTime, 0));
					
					// A valid, unexpired voucher is the only case that shows the use block and a
					// masked code.
					if(dealResult.iExpiredStatus!=1){
						
						statusText.setText(R.string.status_vaild);
						statusText.setTextColor(Color.parseColor("#E16421"));
						useSection.setVisibility(View.VISIBLE);
						
						// mask the middle of the voucher code
						String aCode = dealResult.iDealVoucherCode.substring(0, 3);
						for(int i=4;i<=dealResult.iDealVoucherCode.length()-4;i++){
							aCode += "*";
						}
						
						aCode+=dealResult.iDealVoucherCode.substring(dealResult.iDealVoucherCode.length()-4,
								dealResult.iDealVoucherCode.length());
						
						// Expired vouchers and statuses other than 0 keep the full code that was
						// set above.
						OriginialCode = aCode;
					}else{
						statusText.setText(R.string.status_expired);
						statusText.setTextColor(Color.parseColor("#FE433A"));
						useSection.setVisibility(View.GONE);
					}
					
				}else{
					
					// Statuses other than 0, 1, 2 and 3 only hide the use block and leave the date
					// and status text as inflated.
					useSection.setVisibility(View.GONE);
					
					if(dealResult.iDealStatus==1){
						
						dateText.setText(formatTimeLabel(dealResult.iTime, 1));
						
						statusText.setText(R.string.status_used);
						statusText.setTextColor(Color.parseColor("#53A701"));
					}else if(dealResult.iDealStatus==2){
						dateText.setText(formatTimeLabel(dealResult.iTime, 2));

						statusText.setText(R.string.status_refundok);
						statusText.setTextColor(Color.parseColor("#013F79"));
					}else if(dealResult.iDealStatus==3){
						
						dateText.setText(formatTimeLabel(dealResult.iTime, 3));
						
						statusText.setText(R.string.status_refundpending);
						statusText.setTextColor(Color.parseColor("#013F79"));
					}
				}
				
				// Prefixes the chosen code, masked or full, with the voucher PIN label.
				voucherCodeText.setText(getString(R.string.deal_voucher_pin_label)+
						OriginialCode);
			}
			
			// A manual flag of 1 picks the coloured badge and the true label; any other value
			// picks the gray badge and the false label.
			if(dealResult.iManual==1){
				commonUtil.setBackgroundBitmap(manualBadge, R.drawable.pro_manulogo_ro);
				manualText.setText(getString(R.string.deal_manual_label_true));
			}else{
				commonUtil.setBackgroundBitmap(manualBadge, R.drawable.pro_manulogo_gray);
				manualText.setText(getString(R.string.deal_manual_label_false));
			}
		}
		
		// Runs even when dealResult is null, and overrides the VISIBLE that the valid-status
		// branch may have set, so types 2 and 3 never show the use button.
		if(pageType==PAGE_TYPE_ALT){
			useSection.setVisibility(View.GONE);
		}else if(pageType==PAGE_TYPE_USED){
			useSection.setVisibility(View.GONE);
		}
		
		setupToolbar();
		
		// Syncs the terms list and arrow with termsVisible, which is true at this point only on
		// the used-history page.
		if(termsVisible){
			termsList.setVisibility(View.VISIBLE);
			commonUtil.setBackgroundBitmap(toggleButton, R.drawable.pro_upward_ro);
		}else{
			termsList.setVisibility(View.GONE);
			commonUtil.setBackgroundBitmap(toggleButton, R.drawable.pro_downward_ro);
		}
		
		return rootView;
	}
	
	@Override
	public void onDestroyView(){
		
		// Any pending request is cancelled first, so its callback does not touch views that are
		// being released. Then the toggle button and root view are passed to the commonUtil bitmap
		// and cleanup helpers.
		super.onDestroyView();

		if(iWebUtil!=null){
			iWebUtil.cancel();
		}
		
		View aView = rootView.findViewById(R.id.toggleButton);
		commonUtil.recycleViewBitmap(aView);
		
		commonUtil.recycleViewBitmap(rootView);
		commonUtil.cleanup(rootView);
	}
	
	/**
	 * Builds a status date line. Null or blank input is returned unchanged. Otherwise the UTC time
	 * is converted to local time in "yyyy-MM-dd HH:mm" and given a label chosen by aType (0
	 * purchase, 1 used, 2 refund, 3 refund application). Any other aType returns the raw input.
	 */
	private String formatTimeLabel(String aTimeStr,int aType){
		
		String msgStr = aTimeStr;
		if(aTimeStr!=null&&aTimeStr.trim().length()>0){
			
			String localizeTime = DealUtils.getInstance().UTCtimetoLocalByFormat(aTimeStr, null, "yyyy-MM-dd HH:mm");
			
			if(aType==0){
				msgStr = getString(R.string.purchase_time) + localizeTime;
			}else if(aType==1){
				msgStr = getString(R.string.purchase_used_time) + localizeTime;
			}else if(aType==2){
				msgStr = getString(R.string.purchase_refund_time) +localizeTime;
			}else if(aType==3){
				msgStr = getString(R.string.refund_application_time) +localizeTime;
			}
		}

		return msgStr;
	}
	
	/**
	 * Finds each view and scales margins, paddings and text sizes from a 320-wide design to
	 * screen_w. For example, with screen_w 720, 10*screen_w/320 is 7200/320, which integer
	 * division cuts to 22 px.
	 */
	private void initViews(){
		
		View aView = rootView.findViewById(R.id.dealImagePanel);
		Util_ui.getInstance().modifyViewMargin(aView, -1, 5*screen_w/320, -1, -1);
		aView.setPadding(10*screen_w/320, 0, 10*screen_w/320, 0);
		
		avatarImage = (ImageView)rootView.findViewById(R.id.dealImageView);
		Util_ui.getInstance().adapterView(avatarImage,screen_w, 75,75);
		Util_ui.getInstance().modifyViewMargin(avatarImage, 5*screen_w/320, -1, 15*screen_w/320, 0);
		avatarImage.setOnClickListener(clickListener);
		
		TextView aTextView = (TextView)rootView.findViewById(R.id.dealNameLabel);
		dealNameText = (TextView)rootView.findViewById(R.id.dealNameText);
		originalAmountText = (TextView)rootView.findViewById(R.id.dealOrigPriceText);
		dealAmountText = (TextView)rootView.findViewById(R.id.dealPriceText);
		
		voucherCodeText = (TextView)rootView.findViewById(R.id.voucherCodeText);
		manualBadge = rootView.findViewById(R.id.manualBadge);
		Util_ui.getInstance().adapterView(manualBadge,screen_w, 50,50);
		manualText = (TextView)rootView.findViewById(R.id.manualText);
		Util_ui.getInstance().adapterView(manualText, screen_w, 39, 17);
		int topMargin = 9*screen_w/320;
		int textSize = Util_ui.getInstance().getTextSizeWithPix(28, screen_w);
		// Non-CN locales get a smaller text size (25 instead of 28) and a different top margin. At
		// screen_w 320 the margin becomes (int)(50*16.5/94.0) = 8 rather than 9.
		if(!Util_ui.getInstance().localeIsCN()){
			// for non-CN locales, should fit the longer words
			topMargin = (int)(50*16.5/94.0*screen_w/320.0);
			textSize = Util_ui.getInstance().getTextSizeWithPix(25, screen_w);
		}
		Util_ui.getInstance().modifyViewMargin(manualText, -1, topMargin,
				-1, -1);
		manualText.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);
		
		
		//pin block
		voucherPanel = rootView.findViewById(R.id.voucherPanel);
		Util_ui.getInstance().modifyViewMargin(voucherPanel, -1, 10*screen_w/320, -1, -1);
		Util_ui.getInstance().adapterView(voucherPanel, screen_w, 300, -1);
		
		TextView voucherHeaderTitle = (TextView)voucherPanel.findViewById(R.id.itemHeader);
		Util_ui.getInstance().modifyLinearViewMargin(voucherHeaderTitle, -1, 5*screen_w/320, -1, -1);
		voucherHeaderTitle.setTextColor(Color.parseColor("#69341c"));
		
		View aSpacer = voucherPanel.findViewById(R.id.firstSpacer);
		TextView transactionLabel = (TextView)voucherPanel.findViewById(R.id.transactionCodeLabel);
		transactionCodeText = (TextView)voucherPanel.findViewById(R.id.transactionIDText);
		
		View aSpacer1 = voucherPanel.findViewById(R.id.secondSpacer);
		TextView timeLabel = (TextView)voucherPanel.findViewById(R.id.payTimeLabel);
		payTimeText = (TextView)voucherPanel.findViewById(R.id.payTimeText);
		
		aSpacer.setMinimumHeight(25*screen_w/320);
		aSpacer1.setMinimumHeight(25*screen_w/320);
		Util_ui.getInstance().modifyLinearViewMargin(transactionLabel, 10*screen_w/320, -1, -1, -1);
		Util_ui.getInstance().modifyLinearViewMargin(timeLabel, 10*screen_w/320, -1, -1, -1);
		transactionLabel.setTextColor(Color.parseColor("#69341c"));
		timeLabel.setTextColor(Color.parseColor("#69341c"));
		transactionCodeText.setTextColor(Color.parseColor("#69341c"));
		payTimeText.setTextColor(Color.parseColor("#69341c"));
		
		TextView pTextView = (TextView)rootView.findViewById(R.id.termsLabel);
		Util_ui.getInstance().modifyViewMargin(pTextView, 10*screen_w/320, -1, -1, 0);
		
		View tapLayout = rootView.findViewById(R.id.togglePanel);
		tapLayout.setBackgroundResource(R.drawable.process_ro);
		menuRecycler = (RecyclerView) rootView.findViewById(R.id.my_recycler_view);
        // A horizontal, non-reversed list, so menu items scroll sideways in one row.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(),LinearLayoutManager.HORIZONTAL,false);
        menuRecycler.setLayoutManager(layoutManager);
        Util_ui.getInstance().adapterView(menuRecycler, screen_w, -1, 95);
		
		TextView pTextView1 = (TextView)rootView.findViewById(R.id.menuLabel);
		termsList = (SpecialListView)rootView.findViewById(R.id.termsList);
		termsList.setBackgroundResource(R.drawable.list_bg);
		termsList.setPadding(10*screen_w/320, 6*screen_w/320, 10*screen_w/320, 0);
		
		// tapLayout now points at the toggle row. Both the row and the button get clickListener,
		// so a tap on either one toggles the terms.
		tapLayout = rootView.findViewById(R.id.toggleButton_layout);
		Util_ui.getInstance().adapterView(tapLayout, screen_w, -1, 35);
		toggleButton = (Button)rootView.findViewById(R.id.toggleButton);
		Util_ui.getInstance().adapterView(toggleButton, screen_w, 48, 27);
		// Starts with the downward (collapsed) arrow; onCreateView switches it to upward if
		// termsVisible is true.
		commonUtil.setBackgroundBitmap(toggleButton, R.drawable.pro_downward_ro);
		tapLayout.setOnClickListener(clickListener);
		toggleButton.setOnClickListener(clickListener);
		
		// status block
		statusSection = rootView.findViewById(R.id.statusSection);
		statusSection.setPadding(10*screen_w/320, 0, 10*screen_w/320, 0);
		
		dateText = (TextView)rootView.findViewById(R.id.statusDateText);
		statusText = (TextView)rootView.findViewById(R.id.statusText);
		TextView spacer = (TextView)rootView.findViewById(R.id.aSpacer);
		
		dealTimeText = (TextView)rootView.findViewById(R.id.dealTimeText);
		
		TextView spacer2 = (TextView)rootView.findViewById(R.id.aSpacer1);
		
		Util_ui.getInstance().adapterView(spacer, screen_w, 300, 1);
		Util_ui.getInstance().adapterView(dealTimeText, screen_w, 300,1);
		Util_ui.getInstance().adapterView(spacer2, screen_w, 300, 1);
		Util_ui.getInstance().modifyViewMargin(spacer, -1, -1, -1, 10*screen_w/320);
		Util_ui.getInstance().modifyViewMargin(dealTimeText, -1, 10*screen_w/320, -1, 15*screen_w/320);
		Util_ui.getInstance().modifyViewMargin(spacer2, -1, 15*screen_w/320, -1, -1);
		
		// setFlags replaces all existing paint flags with strike-through plus anti-aliasing, which
		// crosses out the original price.
		originalAmountText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
		
		dealNameText.setMinHeight(screen_w*30/320);
		originalAmountText.setMinHeight(screen_w*25/320);
		dealAmountText.setMinHeight(screen_w*25/320);
		voucherCodeText.setMinHeight(screen_w*25/320);
		pTextView.setMinHeight(screen_w*25/320);
		pTextView1.setMinHeight(screen_w*30/320);
		
		dateText.setMinHeight(screen_w*25/320);
		statusText.setMinHeight(screen_w*25/320);
		
		useSection = rootView.findViewById(R.id.useSection);
		Button userButton = (Button)rootView.findViewById(R.id.useButton);
		Util_ui.getInstance().adapterView(userButton, screen_w, 150,40);
		userButton.setBackgroundResource(R.drawable.purchaseloc_backbtn_ro);
		userButton.setOnClickListener(clickListener);
		
		// Uses a size-45 text for most labels and a size-38 text only for the crossed-out original
		// price.
		int textSize48 = Util_ui.getInstance().getTextSizeWithPix(45,screen_w);
		int textSize38 = Util_ui.getInstance().getTextSizeWithPix(38,screen_w);
		voucherHeaderTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize48);
		transactionLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize48);
		timeLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize48);
		transactionCodeText.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize48);
		payTimeText.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize48);
		
		dealNameText.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize48);
		aTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize48);
		dealAmountText.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize48);
		voucherCodeText.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize48);
		pTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize48);
		pTextView1.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize48);
		
		dateText.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize48);
		statusText.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize48);
		userButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize48);
		
		originalAmountText.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize38);
		
	}
	
	/**
	 * Sets the shared toolbar's background, title and middle image. The left button becomes a back
	 * button that pops this page, and the right button is hidden.
	 */
	private void setupToolbar(){
		
		toolbarConfig.setNavBackground(R.drawable.pro_nav_bg_ro);
		toolbarConfig.setMiddleText(getString(R.string.page_title_purchase_reservation_ro));
		toolbarConfig.setMidImageView(R.drawable.process_snip_ro);
		
		toolbarConfig.getLeftButton().setBackgroundResource(R.drawable.check_back_selector_ro);
		toolbarConfig.getLeftButton().setText(getString(R.string.page_title_back));
		
		toolbarConfig.getLeftButton().setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				toolbarConfig.popContentFragment();
			}
		});
	
		toolbarConfig.getRightButton().setVisibility(View.GONE);
	}
	
	/**
	 * Picks the action by the clicked view's id. The toggle row and toggle button share the same
	 * branch, the avatar opens every menu item, and the use button sends the mark-used request.
	 */
	private View.OnClickListener clickListener = new View.OnClickListener() {
		
		public void onClick(View v) {
			
			if(v.getId()==R.id.toggleButton_layout){
				if(termsVisible){
					performHideAnimate();
				}else{
					performVisibleAnimate();
				}
			}else if(v.getId()==R.id.toggleButton){
				if(termsVisible){
					performHideAnimate();
				}else{
					performVisibleAnimate();
				}
			}else if(v.getId()==R.id.dealImageView){
				
				// Does nothing when the deal had no menu items.
				if(iMenuItemsList!=null&&iMenuItemsList.size()>0){
					new HorizontalLayoutManager(iMenuItemsList).show();
				}
				
			}else if(v.getId()==R.id.itemRoot){
				
				// Reads the menu item from the view tag, the same way RoMenuAdapter tags its item
				// roots, and shows only that one item.
				RestoContentData.dealMenuItem anItem = (RestoContentData.dealMenuItem)v.getTag();
				
				ArrayList<RestoContentData.dealMenuItem> anArray = new ArrayList<RestoContentData.dealMenuItem>();
				anArray.add(anItem);
				
				new HorizontalLayoutManager(anArray).show();
				
			}else if(v.getId()==R.id.useButton){
				
				//mark use
				setProgressbarVisibility(true);
				HashMap<String, String> paras = new HashMap<String, String>();
				// The only parameter sent is the voucher id as a string; the response arrives in
				// didFinishLoading or didFailWithError.
				paras.put("voucher_id", dealResult.iVoucherId + "");
				iWebUtil.restopostToServer("resto_markpurchaseddealsused", paras, null, true, RestoVeriPageRo.this);
			}
			
		}
	};
	
	/**
	 * Hides the progress bar, then checks httpCode: -40002 to -40005 each map to their own voucher
	 * error toast, and any other value opens the general error dialog with the JSON reason.
	 */
	@Override
	public void didFailWithError(String apiName, int httpCode, int webcode,String aResonInJson) {
		
		setProgressbarVisibility(false);
		if(httpCode==-40002){
			commonUtil.showToast(getString(R.string.voucheriserror1));
		}else if(httpCode==-40003){
			commonUtil.showToast(getString(R.string.voucheriserror2));
		}else if(httpCode==-40004){
			commonUtil.showToast(getString(R.string.voucheriserror3));
		}else if(httpCode==-40005){
			commonUtil.showToast(getString(R.string.voucheriserror4));
		}else{
			ErrorUtil.showErrorDialog(httpCode, aResonInJson);
		}
	}
	
	@Override
	public void didFinishLoading(String apiName,String result) {
		LogUtils.i(TAG, apiName+"----------"+result);
		
		setProgressbarVisibility(false);
		
		Gson gson = new Gson();
		
		if(apiName.equals("resto_markpurchaseddealsused")){
			
			RestoResultData$simpleApiResult aResult = gson.fromJson(result, RestoResultData$simpleApiResult.class);
			
			// Status 0 leaves the page by popping it. Any other status leaves the page open with
			// no message.
			if(aResult.iStatus==0){
				toolbarConfig.popContentFragment();
			}
			
		}
	}
	
	/**
	 * Hides the terms at once, switches to the downward arrow and clears termsVisible, which the
	 * next toggle click reads.
	 */
	public void performHideAnimate()
	{
		termsList.setVisibility(View.GONE);
		commonUtil.setBackgroundBitmap(toggleButton, R.drawable.pro_downward_ro);
		termsVisible = false;
	}
	
	/**
	 * Shows the terms at once, switches to the upward arrow and sets termsVisible.
	 */
	public void performVisibleAnimate()
	{
		termsList.setVisibility(View.VISIBLE);
		commonUtil.setBackgroundBitmap(toggleButton, R.drawable.pro_upward_ro);
		termsVisible = true;
	}

	/**
	 * Upload and download progress is ignored.
	 */
	@Override
	public void didProgress(int uploadProgress, int downloadProgress) {
		
	}
}
