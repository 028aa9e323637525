/*
 * Shows the token gift cart that is stored in shared preferences and lets the user toggle edit
 * mode and go to checkout. The token and gift totals come from the arguments set by getInstance.
 * The item list is loaded from preferences only once per fragment instance, so it survives view
 * recreation. The items and totals are written back when the toolbar back button is pressed and
 * again on each onDestroyView. The right toolbar button toggles editMode, which is passed to the
 * CartListAdapter.
 */
package com.dalsario.binge.rhstokengift;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.dalsario.binge.R;
import com.dalsario.binge.Container.BaseFragment;
import com.dalsario.binge.Container.toolbarConfigInterface;
import com.dalsario.binge.api_util.ContentData$GiftTokenItem;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.sharetoken.StoreSharedPreferUtil;
import com.dalsario.binge.util.Util_ui;

import java.util.ArrayList;

public class TokenShoppingCart extends BaseFragment{
    private View             rootView;
    toolbarConfigInterface   toolbar;
    ArrayList<ContentData$GiftTokenItem> cartItems;
    private ListView         cartListView;
    CartListAdapter          cartAdapter;
    TextView                 emptyText;
    Button                   checkoutButton;
    /**
     * Start from the arguments and are saved to preferences together with the cart items.
     */
    int                      tokenTotal;
    int                      giftTotal;
    /**
     * Makes the preference load in onCreateView happen only once. Later views keep the in-memory
     * cartItems with any edits.
     */
    private boolean          initialized;
    boolean                  editMode;
    
    private OnClickListener  clickListener=new CartConsumeClickListener(this);
    
    /**
     * Passed to each new CartListAdapter so the adapter can report item changes back to this page.
     */
    private CartListAdapter.TokenCartEditInterface  editListener=new CartItemReduceListener(this);
    
	private void setupToolbar() {
		toolbar.getLeftButton().setText(getString(R.string.back_string));
		toolbar.getLeftButton().setBackgroundResource(R.drawable.toolbar_back_btn);
		toolbar.setNavBackground(R.drawable.top_bar);
	 	toolbar.setMidImageView(R.drawable.navigation_title_pic);
		toolbar.setMiddleText(getString(R.string.cart_str));
		toolbar.getLeftButton().setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				// Saves before popping so the previous page reads current totals when it rebuilds
				// its view.
				StoreSharedPreferUtil.storeJsonArrayShoppingCart(cartItems);	
				StoreSharedPreferUtil.storeGiftAllTokenNum(tokenTotal, giftTotal);
				toolbar.popContentFragment();
			}   		
    	});

		toolbar.getRightButton().setBackgroundResource(R.drawable.edit_btn_style);
		toolbar.getRightButton().setText(getString(R.string.edit_string));
		toolbar.getRightButton().setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				Button btn=(Button)v;
			    // Flips editMode and the button label, then redraws the list so rows switch mode.
			    if(editMode==false){
			    	editMode=true;
			    	btn.setText(getString(R.string.done_string));;
			    }else{
			    	editMode=false;
			    	btn.setText(getString(R.string.edit_string));
			    }
			    //更新adapter
			    cartAdapter.setEdit(editMode);
			    cartAdapter.notifyDataSetChanged();
			}   		
    	});		
    }
    
 	/**
 	 * 获取实例
 	 * @param toolbar
 	 * @param token
 	 * @param gift
 	 * @return
 	 */
	public static TokenShoppingCart getInstance(toolbarConfigInterface toolbar,int token,int gift){
		TokenShoppingCart fragment=new TokenShoppingCart();
	    fragment.toolbar=toolbar;
	    // The totals go into the arguments Bundle, which survives recreation, unlike the toolbar
	    // field. onCreate reads them under the same keys.
	    Bundle args=new Bundle();
	    args.putInt("iAllTokenNum", token);
	    args.putInt("iAllGiftNum", gift);
	    fragment.setArguments(args);
	    return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {	
		super.onCreate(savedInstanceState);	
		if(toolbar==null){
		    toolbar=(toolbarConfigInterface)getParentFragment();
		}
		cartItems=new ArrayList<ContentData$GiftTokenItem>();	
		// getArguments() is non-null only when the fragment was made by getInstance.
		tokenTotal=getArguments().getInt("iAllTokenNum");
		giftTotal=getArguments().getInt("iAllGiftNum");
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.goldcart_fragment, container, false);
        setupToolbar();
        View layout=rootView.findViewById(R.id.check_layout);
        Util_ui.getInstance().adapterView(layout, screen_w, 320, 50);
        commonUtil.setBackgroundBitmap(layout, R.drawable.goldbtmbg);
        
        checkoutButton=(Button)rootView.findViewById(R.id.check_btn);
        checkoutButton.setBackgroundResource(R.drawable.btn_blue_style);
    	Util_ui.getInstance().adapterView(checkoutButton, screen_w, 130, 30);
    	checkoutButton.setOnClickListener(clickListener);
    	
    	int fontSize=Util_ui.getInstance().getTextSizeWithPix(45, screen_w);
    	checkoutButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
        cartListView=(ListView)rootView.findViewById(R.id.cart_listview);
        Util_ui.getInstance().adapterView(cartListView, screen_w, 300, -1);
    	ColorDrawable color=new ColorDrawable(Color.parseColor("#D3C6C0"));
    	cartListView.setDivider(color);
    	// Divider height scales from 1 on a 320 base: 720 gives 2 px, and a width below 320 gives
    	// 0.
    	cartListView.setDividerHeight((1*screen_w)/320);
        emptyText=(TextView)rootView.findViewById(R.id.empty_text);
        emptyText.setText(getString(R.string.no_gift_title));
    	Util_ui.getInstance().adapterView(emptyText, screen_w, 280, -1);
    	
    	//初始化数据
    	if(initialized==false){
           ArrayList<ContentData$GiftTokenItem>datas=StoreSharedPreferUtil.getShoppingCartDataList();
           if((datas!=null)&&(datas.size()>0)){
        	   cartItems.addAll(datas);  
           }
           initialized=true;
    	}
    	
    	// An empty cart disables the edit button, hides checkout and shows the empty message.
    	// Nothing here turns them back on, so a freshly inflated view relies on the layout
    	// defaults.
    	if(cartItems.size()<=0){
    		toolbar.getRightButton().setClickable(false);
    		checkoutButton.setVisibility(View.GONE);
    		emptyText.setVisibility(View.VISIBLE);
    	}
    	// A new adapter is built for each view over the same cartItems list.
    	cartAdapter=new CartListAdapter(this, cartItems);
    	cartAdapter.setTokenInterface(editListener);
    	cartAdapter.setEdit(editMode);
    	cartListView.setAdapter(cartAdapter);
        return rootView;
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
	    commonUtil.recycleViewBitmap(rootView.findViewById(R.id.check_layout));
	    commonUtil.recycleViewBitmap(rootView);
	    commonUtil.cleanup(rootView);	 
	    // Saves on every view teardown, so the stored cart matches the in-memory one even if back
	    // was not used.
	    StoreSharedPreferUtil.storeJsonArrayShoppingCart(cartItems);	
	    StoreSharedPreferUtil.storeGiftAllTokenNum(tokenTotal, giftTotal);
	    //每次退出修改状态
	    editMode=false;
	}	
}
