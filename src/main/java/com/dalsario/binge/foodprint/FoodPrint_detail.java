/*
 * Shows a trophy-style summary of one user's name and four counts (country, resto, saycheese,
 * food), scaled to the screen width. getInstance keeps the toolbar config in a field and packs the
 * title, a JSON string and a user flag into the arguments Bundle, and onCreate reads them back.
 * onCreateView inflates the layout and sizes it through layoutViews, which also assigns the text
 * view fields. It then fills those fields from the Gson-parsed JSON, or with zeros when there is
 * none, and finally configures the toolbar. onDestroyView releases the background bitmaps that
 * layoutViews loaded.
 */
package com.dalsario.binge.foodprint;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalsario.binge.Container.BaseFragment;
import com.dalsario.binge.Container.toolbarConfigInterface;
import com.dalsario.binge.R;
import com.dalsario.binge.api_util.ResultData$foodprintResult;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.thirdpartylibrary.AutoResizeTextView;
import com.dalsario.binge.util.Util_ui;
import com.google.gson.Gson;

public class FoodPrint_detail extends  BaseFragment{
	
	/**
	 * Set directly by getInstance rather than stored in the Bundle, so a fragment built without it
	 * takes its parent fragment as the toolbar config in onCreate.
	 */
	toolbarConfigInterface  toolbarConfig;
	/**
	 * Both are read from the arguments in onCreate; a null resultJson makes onCreateView show
	 * navTitle with zero counts.
	 */
	private String navTitle,resultJson;
	private boolean isUser;
	private View rootView;
	
	/**
	 * Assigned in layoutViews and written in onCreateView, so layoutViews must run first or these
	 * are still null.
	 */
	private AutoResizeTextView userNameView,countryCountView,restoCountView,saycheeseCountView,foodCountView;
	/**
	 * The Bundle keys written here must match the ones onCreate reads; isUser picks the toolbar
	 * style and, with the title, is passed through unchanged.
	 */
	public static FoodPrint_detail getInstance(toolbarConfigInterface  toolbarConfig,String navTitle,String json,boolean isUser){
		FoodPrint_detail foodprint=new FoodPrint_detail();
		foodprint.toolbarConfig=toolbarConfig;
		Bundle bundle=new Bundle();
		bundle.putString("navititle", navTitle);
		bundle.putString("resultjsonstr", json);
		bundle.putBoolean("isUser", isUser);
		foodprint.setArguments(bundle);
		return foodprint;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The cast throws ClassCastException if no config was given and the parent fragment does
		// not implement toolbarConfigInterface.
		if(toolbarConfig==null){
			toolbarConfig=(toolbarConfigInterface) getParentFragment();
		}
		if(getArguments()!=null){
			navTitle=getArguments().getString("navititle");
			resultJson=getArguments().getString("resultjsonstr");
			// Defaults to false when the key is absent.
			isUser=getArguments().getBoolean("isUser",false);
		}
	}
	
	
	/**
	 * Sizes every view from screen_w, treating the design as 320 units wide, so each value is
	 * screen_w times units divided by 320 with integer truncation. It also loads background
	 * bitmaps that onDestroyView later recycles.
	 */
	private void layoutViews(){
		ImageView topPic=(ImageView) rootView.findViewById(R.id.trophy_top);
		commonUtil.setBackgroundBitmap(topPic, R.drawable.trophy_top);
		Util_ui.getInstance().adapterView(topPic, screen_w, 320, 12);
		
		ImageView rightColumn=(ImageView) rootView.findViewById(R.id.trophy_right_column);
		commonUtil.setBackgroundBitmap(rightColumn, R.drawable.trophy_right_column);
		
		ImageView middlePic=(ImageView) rootView.findViewById(R.id.trophy_middle);
		commonUtil.setBackgroundBitmap(middlePic,R.drawable.trophy_detail_middle);
		Util_ui.getInstance().adapterView(middlePic, screen_w, 320, 17);
		
		ImageView centerPic=(ImageView) rootView.findViewById(R.id.trophy_detail_center_background);
	    // For screen_w 720, this is 720*11/320 = 24 (24.75 truncated), applied to both sides.
	    int margin=screen_w*11/320;
	    
		int centrWidth=screen_w-margin-margin;
		// Keeps the centre block at a 266:378 width-to-height ratio; with width 720-24-24 = 672,
		// height is 672*378/266 = 954.
		int centrHeigth=centrWidth*378/266;
		Util_ui.getInstance().modifyViewMargin(centerPic, margin, -1, margin, screen_w*13/320);
		commonUtil.setBackgroundBitmapRepeat(centerPic, R.drawable.trofy_detail_column);
		
	
		
		View detailCenterContentview=rootView.findViewById(R.id.trophy_detail_center_content_view);
		commonUtil.setBackgroundBitmap(detailCenterContentview,R.drawable.foodprint_detail_center_column);
		Util_ui.getInstance().modifyViewMargin(detailCenterContentview, margin, -1, margin, -1);
		Util_ui.getInstance().modifyViewWidthHeight(detailCenterContentview, centrWidth, centrHeigth);
		
		// Padding scales with the centre height. With height 954, side and bottom padding is
		// 954*25/378 = 63 and top padding is 954*35/378 = 88. contentSpcae is reused as the title
		// height below.
		int contentSpcae=centrHeigth*25/378;
		detailCenterContentview.setPadding(contentSpcae, centrHeigth*35/378, contentSpcae,contentSpcae);
		
		
		
		AutoResizeTextView title=(AutoResizeTextView) rootView.findViewById(R.id.trophy_title);
		Util_ui.getInstance().modifyViewWidthHeight(title,screen_w*130/320, contentSpcae);
		
	    // These two views and the four count views below are kept as fields because onCreateView
	    // sets their text after this method returns.
	    userNameView=(AutoResizeTextView) rootView.findViewById(R.id.username);
	    AutoResizeTextView record=(AutoResizeTextView) rootView.findViewById(R.id.hour_record);
	    Util_ui.getInstance().adapterView(userNameView, screen_w, -1, 32);
	    Util_ui.getInstance().adapterView(record, screen_w, -1, 32);
	    
	    ImageView countryPoint=(ImageView) rootView.findViewById(R.id.country_point);
	    commonUtil.setBackgroundBitmap(countryPoint, R.drawable.but_trofy_point);
	    AutoResizeTextView countryNumLabel=(AutoResizeTextView) rootView.findViewById(R.id.country_count_tag);
	    countryCountView=(AutoResizeTextView) rootView.findViewById(R.id.country_count);
	    
	    View countyDiver1=rootView.findViewById(R.id.country_divider);
	    Util_ui.getInstance().adapterView(countyDiver1, screen_w, 20, 20);
	    Util_ui.getInstance().adapterView(countryPoint, screen_w, 10, 10);
	    Util_ui.getInstance().adapterView(countryNumLabel, screen_w, -1, 20);
	    Util_ui.getInstance().adapterView(countryCountView, screen_w, -1, 20);
	    
	    Util_ui.getInstance().modifyViewMargin(countyDiver1, screen_w*10/320, -1, -1, -1);
	    Util_ui.getInstance().modifyViewMargin(countryCountView, -1, -1, screen_w*10/320, -1);
	    
	    ImageView restoPoint=(ImageView) rootView.findViewById(R.id.resto_point);
	    commonUtil.setBackgroundBitmap(restoPoint, R.drawable.but_trofy_point);
	    AutoResizeTextView restoNumLabel=(AutoResizeTextView) rootView.findViewById(R.id.resto_count_label);
	    restoCountView=(AutoResizeTextView) rootView.findViewById(R.id.resto_count);
	    
	    View restoDiver=rootView.findViewById(R.id.resto_divider);
	    Util_ui.getInstance().adapterView(restoDiver, screen_w, 20, 20);
	    Util_ui.getInstance().adapterView(restoPoint, screen_w, 10, 10);
	    Util_ui.getInstance().adapterView(restoNumLabel, screen_w, -1, 20);
	    Util_ui.getInstance().adapterView(restoCountView, screen_w, -1, 20);
	    
	    Util_ui.getInstance().modifyViewMargin(restoNumLabel, -1, screen_w*25/320, -1, screen_w*25/320);
	    Util_ui.getInstance().modifyViewMargin(restoDiver, -1, screen_w*25/320, -1, screen_w*25/320);
	   
	    ImageView cheeseDim=(ImageView) rootView.findViewById(R.id.cheese_point);
	    commonUtil.setBackgroundBitmap(cheeseDim, R.drawable.but_trofy_point);
	    AutoResizeTextView cheeseLabel=(AutoResizeTextView) rootView.findViewById(R.id.cheese_count_label);
	    saycheeseCountView=(AutoResizeTextView) rootView.findViewById(R.id.cheese_count);
	    
	    View cheseDiver=rootView.findViewById(R.id.cheese_divider);
	    Util_ui.getInstance().adapterView(cheseDiver, screen_w, 20, 20);
	    Util_ui.getInstance().adapterView(cheeseDim, screen_w, 10, 10);
	    Util_ui.getInstance().adapterView(cheeseLabel, screen_w, -1, 20);
	    Util_ui.getInstance().adapterView(saycheeseCountView, screen_w, -1, 20);
	    
	    ImageView food_dim=(ImageView) rootView.findViewById(R.id.food_point);
	    commonUtil.setBackgroundBitmap(food_dim, R.drawable.but_trofy_point);
	    AutoResizeTextView foodCountLabel=(AutoResizeTextView) rootView.findViewById(R.id.food_count_label);
	    foodCountView=(AutoResizeTextView) rootView.findViewById(R.id.food_count);
	    
	    View foodDiver=rootView.findViewById(R.id.food_divider);
	    Util_ui.getInstance().adapterView(foodDiver, screen_w, 20, 20);
	    Util_ui.getInstance().adapterView(food_dim, screen_w, 10, 10);
	    Util_ui.getInstance().adapterView(foodCountLabel, screen_w, -1, 20);
	    Util_ui.getInstance().adapterView(foodCountView, screen_w, -1, 20);
	    
	    Util_ui.getInstance().modifyViewMargin(foodCountLabel, -1, screen_w*25/320, -1, screen_w*25/320);
	    Util_ui.getInstance().modifyViewMargin(foodDiver, -1, screen_w*25/320, -1, screen_w*25/320);
	   
	    Util_ui.getInstance().adapterView(countryCountView, screen_w,50 , 20);
	    Util_ui.getInstance().adapterView(restoCountView, screen_w,50 , 20);
	    Util_ui.getInstance().adapterView(saycheeseCountView, screen_w,50 , 20);
	    Util_ui.getInstance().adapterView(foodCountView, screen_w,50 , 20);
	    
	    
		
		
		// Each group gets one pixel size computed from the screen width. COMPLEX_UNIT_PX stops
		// Android from scaling it again by density.
		int size=Util_ui.getInstance().getTextSizeWithPix(42, screen_w);
		countryNumLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX,size);
		restoNumLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX,size);
		cheeseLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX,size);
		foodCountLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX,size);
		
		size=Util_ui.getInstance().getTextSizeWithPix(50, screen_w);
		countryCountView.setTextSize(TypedValue.COMPLEX_UNIT_PX,size);
		restoCountView.setTextSize(TypedValue.COMPLEX_UNIT_PX,size);
		saycheeseCountView.setTextSize(TypedValue.COMPLEX_UNIT_PX,size);
		foodCountView.setTextSize(TypedValue.COMPLEX_UNIT_PX,size);
		
		// The title reuses the size of the count values.
		title.setTextSize(TypedValue.COMPLEX_UNIT_PX,size);
		
		size=Util_ui.getInstance().getTextSizeWithPix(45, screen_w);
		userNameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
		record.setTextSize(TypedValue.COMPLEX_UNIT_PX,size);
		// Sets the lower bound the auto-resizing user name may shrink to.
		userNameView.setMinTextSize(6);
		
		TextView foodprint=(TextView) rootView.findViewById(R.id.trophy_footprint);
		Util_ui.getInstance().modifyViewMargin(foodprint, -1, -1, -1, screen_w*25/320);
		Util_ui.getInstance().adapterView(foodprint, screen_w, -1, 2);
		
		
		
	}
	
	/**
	 * Needs a non-null toolbarConfig, from getInstance or the parent fragment. When isUser is
	 * false it uses the big_a background, the toolbar's own left listener and a fixed title. When
	 * isUser is true it uses big_b, hides the right button and shows navTitle.
	 */
	private void setupToolbar(){
		Button backButton=toolbarConfig.getLeftButton();
		backButton.setBackgroundResource(R.drawable.lft_arrow);
		Util_ui.getInstance().adapterView(backButton, screen_w,50 , 29);
		backButton.setText(getString(R.string.back));
		if(!isUser){
			 toolbarConfig.setNavBackground(R.drawable.big_a_bg_color);
	        toolbarConfig.setLeftToolbarLisenter();
	        toolbarConfig.setMiddleText(getString(R.string.foodprints));
		}else{
			toolbarConfig.setNavBackground(R.drawable.big_b_bg_color);
			toolbarConfig.getRightButton().setVisibility(View.GONE);
			toolbarConfig.setMiddleText(navTitle);
		}
       
        toolbarConfig.setMidImageView(R.drawable.action_app_bar_top);
        // Set last, so it replaces any click listener the back button already had.
        backButton.setOnClickListener(new DetailBackListener(this));
	}
	
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the fragment framework adds the returned view to the
		// container itself.
		rootView=inflater.inflate(R.layout.trophy_detail, container,false);
		// Must precede the text filling below, since it assigns the view fields used there.
		layoutViews();
		if(resultJson!=null){
			// Appending "" turns each count into text; TextView.setText with an int argument would
			// be read as a string resource id.
			ResultData$foodprintResult result=new Gson().fromJson(resultJson, ResultData$foodprintResult.class);
			userNameView.setText(result.iUserName);
			countryCountView.setText(result.iCountryCount+"");
			restoCountView.setText(result.iRestoCount+"");
			saycheeseCountView.setText(result.iSaycheeseCount+"");
			foodCountView.setText(result.iFoodCount+"");
		}else{
			// Without JSON, the title stands in for the user name and all four counts read 0.
			userNameView.setText(navTitle);
			countryCountView.setText("0");
			restoCountView.setText("0");
			saycheeseCountView.setText("0");
			foodCountView.setText("0");
		}
		// Runs after the views exist; it changes only the shared toolbar.
		setupToolbar();
		return rootView;
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();

		View top=rootView.findViewById(R.id.trophy_top);
		commonUtil.recycleViewBitmap(top);
		top=rootView.findViewById(R.id.trophy_right_column);
		commonUtil.recycleViewBitmap(top);
		top=rootView.findViewById(R.id.trophy_middle);
		commonUtil.recycleViewBitmap(top);
		top=rootView.findViewById(R.id.trophy_detail_center_background);
		commonUtil.recycleViewBitmap(top);
		
		top=rootView.findViewById(R.id.trophy_detail_center_content_view);
		commonUtil.recycleViewBitmap(top);
		
		top=rootView.findViewById(R.id.country_point);
		commonUtil.recycleViewBitmap(top);
		
		top=rootView.findViewById(R.id.resto_point);
		commonUtil.recycleViewBitmap(top);
		
		top=rootView.findViewById(R.id.cheese_point);
		commonUtil.recycleViewBitmap(top);
		
		top=rootView.findViewById(R.id.food_point);
		commonUtil.recycleViewBitmap(top);
		
		commonUtil.cleanup(rootView);
	}

}
