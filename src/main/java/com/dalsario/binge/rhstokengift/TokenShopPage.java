/*
 * Shows the token gift shop: a header with the cart's token total, a cart badge with the gift
 * count, and a list of gifts. On its first view it posts "getallcodegift", parses the JSON with
 * Gson into loadedGifts, deep-copies that list and hands the copy to a GiftListAdapter. A later
 * view reuses the loaded data without a new request. The totals are read from the shopping-cart
 * preferences each time the view is built. Both the toolbar back button and the hardware back key
 * go through onCancelClicked. getInstance sets the toolbar, and onCreate falls back to the parent
 * fragment when it is missing.
 */
package com.dalsario.binge.rhstokengift;
import com.dalsario.binge.api_util.webUtil;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnKeyListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dalsario.binge.R;
import com.dalsario.binge.Container.BaseFragment;
import com.dalsario.binge.Container.toolbarConfigInterface;
import com.dalsario.binge.api_util.ContentData$GiftTokenItem;
import com.dalsario.binge.api_util.ErrorUtil;
import com.dalsario.binge.api_util.ResultData$getAllCodeGiftResult;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.api_util.webUtil.webUtilCallback;
import com.dalsario.binge.sharetoken.StoreSharedPreferUtil;
import com.dalsario.binge.thirdpartylibrary.AutoResizeTextView;
import com.dalsario.binge.util.Util_ui;
import com.dalsario.binge.widget.ReloadView;
import com.dalsario.commonlibrary.basicsUtil.LogUtils;
import com.google.gson.Gson;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TokenShopPage extends BaseFragment implements webUtil.webUtilCallback {
	String 						   logTag=TokenShopPage.class.getSimpleName();	
	private View                   rootView;
	private View                   headerView;
	private ListView               giftListView;
	private View                   rightBtnView;
	AutoResizeTextView             giftCountText;
	TextView                       tokenCountText;
    /**
     * Set true only by a successful list response. It decides between requesting and reusing data
     * in onCreateView, and between the reload view and an error dialog on failure.
     */
    boolean                        loaded;
    toolbarConfigInterface         toolbar;
    /**
     * Created in onCreate and refilled on each list response; the adapter only ever sees a copy of
     * it.
     */
    private ArrayList<ContentData$GiftTokenItem> loadedGifts;
    private ReloadView             reloadView;
    
    private GiftListAdapter        adapter;
    /**
     * Deep copy given to the adapter, so the adapter never holds loadedGifts itself.
     */
    private ArrayList<ContentData$GiftTokenItem> giftsCopy;
    GiftItemDialog                 giftDialog;
    private GiftListAdapter.tokenGiftSelectedInterface selectedListener=new ShopItemSelectedListener(this);
    
    /**
     * Read from the "iAllTokenNum" and "iAllGiftNum" preference keys in onCreateView, default 0.
     * totalGifts also decides whether leaving needs confirmation.
     */
    int                            totalTokens;
    int                            totalGifts;
    
    
    
    GiftItemDialog.TokenGiftCartInterface cartListener=new CartChangeListener(this);
    

    /**
     * Deep copy by Java serialization: the whole list is written to a byte array and read back,
     * giving a new list with new item objects. The list and every item must be Serializable, or
     * writeObject throws.
     */
    private List<ContentData$GiftTokenItem> copyList(List<ContentData$GiftTokenItem>data) throws IOException,ClassNotFoundException{  
        // 将对象写到流里  
        ByteArrayOutputStream bo=new ByteArrayOutputStream();    
        ObjectOutputStream oo=new ObjectOutputStream(bo);    
        oo.writeObject(data);    
        // 从流里读出来  
        ByteArrayInputStream bi=new ByteArrayInputStream(bo.toByteArray());    
        ObjectInputStream oi=new ObjectInputStream(bi);    
        List<ContentData$GiftTokenItem>list = (List<ContentData$GiftTokenItem>) (oi.readObject());    
        oo.close();
        bo.close();
        oi.close();
        bi.close();
        return list;  
   } 

    
	private void setupToolbar() {
		toolbar.getLeftButton().setText(getString(R.string.back_string));
		toolbar.getLeftButton().setBackgroundResource(R.drawable.toolbar_back_btn);
		toolbar.setNavBackground(R.drawable.top_bar);
	 	toolbar.setMidImageView(R.drawable.navigation_title_pic);
		toolbar.setMiddleText(getString(R.string.token_shop_title));
		toolbar.getLeftButton().setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				toolbar.popContentFragment();
			}   		
    	});
    	rightBtnView=toolbar.getRightBtnView();
    	rightBtnView.setOnClickListener(new ShopCartOpenListener(this));
    	Button cartBtn=(Button)rightBtnView.findViewById(R.id.cart_open_btn);
    	cartBtn.setVisibility(View.VISIBLE);
    	cartBtn.setBackgroundResource(R.drawable.cart_btn_style);
    	// Cart button height scales from 30 on a 320 base, and width keeps a 49:36 ratio. For
    	// screen_w 720: size = 21600/320 = 67, width = 67*49/36 = 91.
    	int size=30*screen_w/320;
    	int width=size*49/36;
    	Util_ui.getInstance().modifyViewWidthHeight(cartBtn, width, size);
    	Util_ui.getInstance().modifyViewMargin(cartBtn, -1, 6*screen_w/320, -1, -1);
    	
    	giftCountText=(AutoResizeTextView)rightBtnView.findViewById(R.id.cart_gift_count_text);
    	giftCountText.setVisibility(View.VISIBLE);
    	giftCountText.setBackgroundResource(R.drawable.cart_num_bg);
    	giftCountText.setMinTextSize(10);
    	// 45*7/9 = 35, so the badge text is sized from 35 instead of the 45 used elsewhere.
    	// setMinTextSize(10) sets the smallest size the auto-resize view may use.
    	int giftSize=Util_ui.getInstance().getTextSizeWithPix(45*7/9, screen_w);
    	giftCountText.setTextSize(TypedValue.COMPLEX_UNIT_PX, giftSize);
    	int w=29;
    	int h=20;
    	Util_ui.getInstance().adapterView(giftCountText, screen_w, w, h);
    	// The third margin value is 60% of the cart button width, so the badge position follows
    	// the button size: width 91 gives 54.
    	Util_ui.getInstance().modifyViewMargin(giftCountText, -1, 1*screen_w/320, (int)(width*0.6), -1);
	} 
    
	/**
	 * 初始化ui
	 */
	private void initViews() {
		reloadView=(ReloadView)rootView.findViewById(R.id.reload_layout);
	 	reloadView.setReloadInterface(new NetworkReloadListener(this));
		headerView=rootView.findViewById(R.id.shop_header_layout);
		Util_ui.getInstance().adapterView(headerView, screen_w, 320, 26);
		commonUtil.setBackgroundBitmap(headerView, R.drawable.goldbg);
		// Horizontal padding of 15 on a 320 base: screen_w 720 gives 33 px on each side.
		headerView.setPadding(15*screen_w/320, 0, 15*screen_w/320, 0);
		TextView text=(TextView)headerView.findViewById(R.id.GiftShop_navi_allTokenDescriTv);
		int fontSize=Util_ui.getInstance().getTextSizeWithPix(45, screen_w);
		text.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
		ImageView iconView=(ImageView)headerView.findViewById(R.id.point_pic_icon);
		commonUtil.setBackgroundBitmap(iconView, R.drawable.kcpic);
		Util_ui.getInstance().adapterView(iconView, screen_w, 18, 20);
		// The token total goes here in showGifts, with a slightly larger font (50) than the header
		// label.
		tokenCountText=(TextView)headerView.findViewById(R.id.kc_price_text);
		fontSize=Util_ui.getInstance().getTextSizeWithPix(50, screen_w);
		tokenCountText.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
		
		giftListView=(ListView)rootView.findViewById(R.id.shop_list);
	}
	
	
	/**
	 * 请求list
	 */
	final void requestGiftList() {
		// The progress bar is shown before posting. Because this page is the callback, the
		// response arrives in didFinishLoading or didFailWithError, and both hide it again.
		addprogressbar(rootView, R.id.loadingview);
 	    HashMap<String,String> params = new HashMap<String,String>();
 	    // The request name must match the check in didFinishLoading, or the response is ignored.
 	    iWebUtil.postToServer("getallcodegift", params, null, true, this);		
	}
	
	
    /**
     * 显示列表
     */
    private void showGifts(){
    	//先备份数据
    	giftsCopy=new ArrayList<ContentData$GiftTokenItem>();
    	// giftsCopy is already an empty list, so if the copy throws, the adapter gets an empty
    	// list instead of null. The cast holds because serialization rebuilds the same ArrayList
    	// class that loadedGifts has.
    	try {
			giftsCopy=(ArrayList<ContentData$GiftTokenItem>) copyList(loadedGifts);
		} catch (Exception e) {
			e.printStackTrace();
		}
    	
    	// The cart button and header are made visible once data is shown.
    	rightBtnView.setVisibility(View.VISIBLE);
    	headerView.setVisibility(View.VISIBLE);
    	giftCountText.setText(totalGifts+"");
    	tokenCountText.setText(totalTokens+"");
    	// A new adapter is built on every call, so a fresh view or reload gets its own copy.
    	adapter=new GiftListAdapter(this, giftsCopy, selectedListener);
    	giftListView.setAdapter(adapter);
    }
    
	/**
	 * 购物车为空时直接返回，否则先确认是否放弃
	 */
	final void onCancelClicked() {
		// With no gifts counted, the stored cart is cleared and the page closes at once. Otherwise
		// ShopClearCartDialogListener handles the confirmation.
		if(totalGifts==0){
			//清空cart数据
			StoreSharedPreferUtil.clearShoppingCartListPrefer();
			toolbar.popContentFragment();
		}else{
        	Util_ui.getInstance().showAlertDialogByStyle(getActivity(), null, getString(R.string.give_up_point_title), 
    		getString(R.string.ok_string), getString(R.string.cancel_string), true, false, new ShopClearCartDialogListener(this));			
	    }
	}
	
	
	
 	/**
 	 * 获取实例
 	 * @param toolbar
 	 * @return
 	 */
	public static TokenShopPage getInstance(toolbarConfigInterface toolbar){
		// The toolbar is set only on this instance. A system-recreated fragment has it null, and
		// onCreate then uses the parent fragment.
		TokenShopPage fragment=new TokenShopPage();
	    fragment.toolbar=toolbar;
	    return fragment;
	}
	

	@Override
	public void didProgress(int bytesWritten, int totalBytesWritten) {	
	}

	@Override
	public void didFailWithError(String aRequestName, int aErrorcode, int statusCode,	String errorMessage) {	
		// Before the first success, the reload view is offered unless aErrorcode is -202. After a
		// load, any list already shown stays and an error dialog is shown instead.
		setProgressbarVisibility(false);
		if(!loaded){
			if(aErrorcode!=-202){
				reloadView.setVisibility(View.VISIBLE);
			}
		}else{
			ErrorUtil.showErrorDialog(aErrorcode,errorMessage);
		}
	}

	@Override
	public void didFinishLoading(String aRequestName, String aJSONString) {
		LogUtils.i(logTag, "aJSONString___"+aJSONString);
		setProgressbarVisibility(false);
		Gson gson=new Gson();
    	// Only the list request is handled; any other request name only hides the progress bar.
    	if(aRequestName.equals("getallcodegift")){	    	 
    		reloadView.setVisibility(View.GONE);
    		loaded=true;
     		ResultData$getAllCodeGiftResult data=gson.fromJson(aJSONString, ResultData$getAllCodeGiftResult.class);
     		// Clearing before adding makes a reload replace the old list. A null or empty
     		// iGiftList leaves an empty list on screen.
     		loadedGifts.clear();
     		if((data.iGiftList!=null)&&(data.iGiftList.size()>0)){
     			loadedGifts.addAll(data.iGiftList);
     		}
     		showGifts();
    	}
   }

	
	//-------------------生命周期-----------------------------------
 	@Override
	public void onCreate(Bundle savedInstanceState) {	
		super.onCreate(savedInstanceState);	
		if(toolbar==null){
		    toolbar=(toolbarConfigInterface)getParentFragment();
		}
    	// Created here rather than in onCreateView, so the data and the loaded flag outlive view
    	// recreation.
    	loadedGifts=new ArrayList<ContentData$GiftTokenItem>();
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.goldshoplist_fragment, container, false);
        commonUtil.setBackgroundBitmap(rootView, R.drawable.klout_screen);
        setupToolbar();
        initViews(); 	
        
        // The totals are re-read on every view creation, so values stored while another page was
        // on top are picked up.
        SharedPreferences sp=StoreSharedPreferUtil.getShoppingCartPrefer();
        totalTokens=sp.getInt("iAllTokenNum",0);
        totalGifts=sp.getInt("iAllGiftNum",0);
    	if(!loaded){
    		requestGiftList();
    	}else{
    		showGifts();
    	}
        return rootView;
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
	    // Releases the bitmaps set with setBackgroundBitmap on the header, the point icon and the
	    // root view.
	    commonUtil.recycleViewBitmap(rootView.findViewById(R.id.shop_header_layout));
	    commonUtil.recycleViewBitmap(rootView.findViewById(R.id.point_pic_icon));
	    commonUtil.recycleViewBitmap(rootView);
	    commonUtil.cleanup(rootView);	  
	    // Removes the back-key listener installed in onResume so it cannot call into this fragment
	    // after its view is gone.
	    getView().getRootView().setFocusableInTouchMode(true);
		getView().getRootView().setOnKeyListener(null);
	} 	
	
	@Override
	public void onResume() {
		super.onResume();		
		getView().getRootView().setFocusableInTouchMode(true);
		// Reinstalled on each resume on the window's root view. Only a back-key ACTION_DOWN is
		// consumed, by returning true, so the default back handling does not also run. Other keys
		// and the key-up return false.
		getView().getRootView().setOnKeyListener(new OnKeyListener(){

			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if(event.getAction() == KeyEvent.ACTION_DOWN){
					 if((keyCode == KeyEvent.KEYCODE_BACK)){
						 onCancelClicked();
						 return true;
					 }
				}
				return false;
			}
			
		});
	}			
}
