/*
 * Shows the checkout form for the token gift cart. It prefills contact fields from preferences,
 * shows the stored gift count, and computes the total token cost from the stored cart items. While
 * reading the items it builds giftIdList, a comma-separated id string with each id repeated once
 * per unit. Submitting is handled by CheckoutClickListener. A "checkoutcodegift" response marks
 * the order submitted and shows a success dialog handled by ClearCartDialogListener. When the view
 * is destroyed without a successful submit, the typed contact details are saved back to
 * preferences.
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
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalsario.binge.R;
import com.dalsario.binge.Container.BaseFragment;
import com.dalsario.binge.Container.toolbarConfigInterface;
import com.dalsario.binge.api_util.ContentData$GiftTokenItem;
import com.dalsario.binge.api_util.ErrorUtil;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.api_util.webUtil.webUtilCallback;
import com.dalsario.binge.sharetoken.StoreSharedPreferUtil;
import com.dalsario.binge.util.Util_ui;
import com.dalsario.commonlibrary.basicsUtil.LogUtils;

import java.util.ArrayList;

public class TokenShoppingConsume extends BaseFragment implements webUtil.webUtilCallback{
    private String  logTag=TokenShoppingConsume.class.getSimpleName();	
	View            rootView;
	toolbarConfigInterface toolbar;
	private TextView giftCountText,totalTokenText;
	EditText        nameEdit,phoneEdit,emailEdit,addressEdit;
	Button          submitButton;
	/**
	 * Set only by a successful checkout response. It stops onDestroyView from saving the contact
	 * fields.
	 */
	private boolean submitted;
	/**
	 * Rebuilt from the stored cart in every onCreateView.
	 */
	String          giftIdList="";
	private OnClickListener submitListener=new CheckoutClickListener(this);

    private void initViews(){
    	ImageView icon=(ImageView)rootView.findViewById(R.id.payment_detail_title1);
    	Util_ui.getInstance().adapterView(icon, screen_w, 123, 113);
		commonUtil.setBackgroundBitmap(icon, R.drawable.detailtitlepic);
		View frame=rootView.findViewById(R.id.payment_detail_title);
    	Util_ui.getInstance().adapterView(frame, screen_w, 280, -1);
    	
        ImageView pointIcon=(ImageView)rootView.findViewById(R.id.used_point_icon);
		commonUtil.setBackgroundBitmap(pointIcon, R.drawable.kcpic2);
		Util_ui.getInstance().adapterView(pointIcon, screen_w, 18, 20);
		giftCountText=(TextView)rootView.findViewById(R.id.used_point_count_text);
		// Minimum width of 50 on a 320 base keeps the two counts aligned: 720 gives 112 px.
		giftCountText.setMinWidth(screen_w*50/320);
		
		ImageView svgIcon=(ImageView)rootView.findViewById(R.id.total_point_icon);
		commonUtil.setBackgroundBitmap(svgIcon, R.drawable.kcpic);
		Util_ui.getInstance().adapterView(svgIcon, screen_w, 18, 20);
		
		totalTokenText=(TextView)rootView.findViewById(R.id.total_point_count_text);
		totalTokenText.setMinWidth(screen_w*50/320);

		nameEdit=(EditText)rootView.findViewById(R.id.name_edittext);
		phoneEdit=(EditText)rootView.findViewById(R.id.phone_edittext);
		emailEdit=(EditText)rootView.findViewById(R.id.email_edittext);
		addressEdit=(EditText)rootView.findViewById(R.id.address_edittext);
		nameEdit.setBackgroundResource(R.drawable.bg_edittext);
		phoneEdit.setBackgroundResource(R.drawable.bg_edittext);
		emailEdit.setBackgroundResource(R.drawable.bg_edittext);
		addressEdit.setBackgroundResource(R.drawable.bg_edittext);
		Util_ui.getInstance().adapterView(nameEdit, screen_w, 250, 40);
		Util_ui.getInstance().adapterView(phoneEdit, screen_w, 250, 40);
		Util_ui.getInstance().adapterView(emailEdit, screen_w, 250, 40);
		Util_ui.getInstance().adapterView(addressEdit, screen_w, 250, 40);
	    Util_ui.getInstance().modifyViewMargin(nameEdit, -1, 10*screen_w/320, -1, 10*screen_w/320);
	    Util_ui.getInstance().modifyViewMargin(emailEdit, -1, 10*screen_w/320, -1, 10*screen_w/320);
	    
	    TextView noteText=(TextView)rootView.findViewById(R.id.contact_detail_text);
        Util_ui.getInstance().adapterView(noteText, screen_w, 270, -1);
        Util_ui.getInstance().modifyViewMargin(noteText, -1, 15*screen_w/320, -1, 15*screen_w/320);

		submitButton=(Button)rootView.findViewById(R.id.submit_button);
		submitButton.setBackgroundResource(R.drawable.btn_blue_style);
		Util_ui.getInstance().adapterView(submitButton, screen_w, 250, 35);
		submitButton.setOnClickListener(submitListener);
		
		int fontSize=Util_ui.getInstance().getTextSizeWithPix(46, screen_w);
		nameEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
		phoneEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
		emailEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
		addressEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
		
		giftCountText.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
		totalTokenText.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
		submitButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
		
		noteText.setTextSize(TypedValue.COMPLEX_UNIT_PX, Util_ui.getInstance().getTextSizeWithPix(42, screen_w));
		// An editor action on the last field hides the keyboard. Returning false lets the default
		// action still run.
		addressEdit.setOnEditorActionListener(new android.widget.TextView.OnEditorActionListener(){
			@Override
			public boolean onEditorAction(TextView arg0, int arg1,KeyEvent arg2) {
				commonUtil.hideOrShowKeyBoard(getContext(), false, rootView);
				return false;
			}			
		});		
    }
	
	private void setupToolbar() {
		toolbar.getLeftButton().setText(getString(R.string.back_string));
		toolbar.getLeftButton().setBackgroundResource(R.drawable.toolbar_back_btn);
		toolbar.setNavBackground(R.drawable.top_bar);
	 	toolbar.setMidImageView(R.drawable.navigation_title_pic);
		toolbar.setMiddleText(getString(R.string.payment_detail_str));
		toolbar.getLeftButton().setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				toolbar.popContentFragment();
			}   		
    	});  	
    }
  
 	/**
 	 * 获取实例
 	 * @param toolbar
 	 * @return
 	 */
	public static TokenShoppingConsume getInstance(toolbarConfigInterface toolbar){
		TokenShoppingConsume fragment=new TokenShoppingConsume();
	    fragment.toolbar=toolbar;
	    return fragment;
	}

	@Override
	public void didProgress(int bytesWritten, int totalBytesWritten) {	
	}

	@Override
	public void didFailWithError(String aRequestName, int aErrorcode, int statusCode,String errorMessage) {
		// Re-enables the submit button so the user can try again after any failure.
		setProgressbarVisibility(false);	
		submitButton.setClickable(true);
		if(aErrorcode==-2001){
		   //购物车里有没有的礼物
		   commonUtil.showToast(getString(R.string.cart_has_wrong_string));
		}else{
		   ErrorUtil.showErrorDialog(aErrorcode,errorMessage);
		}
	}

	@Override
	public void didFinishLoading(String aRequestName, String aJSONString) {
		LogUtils.i(logTag, "aJSONString___"+aJSONString);
		setProgressbarVisibility(false);
    	if(aRequestName.equals("checkoutcodegift")){
    		// Checked first so onDestroyView will not store the contact fields once the order went
    		// through.
    		submitted=true;
    		Util_ui.getInstance().showAlertDialogByStyle(getActivity(), null, getString(R.string.give_point_success), 
    		getString(R.string.ok_string), null, false, false, new ClearCartDialogListener(this));
		}
   }

	//------------------生命周期--------------------------------------------------
	@Override
	public void onCreate(Bundle savedInstanceState) {	
		super.onCreate(savedInstanceState);	
		if(toolbar==null){
		    toolbar=(toolbarConfigInterface)getParentFragment();
		}
        // Pans the activity window instead of resizing it when the keyboard opens. The setting is
        // on the window, not this fragment.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.goldpaymentdetail_fragment, container, false);
		setupToolbar();
		initViews();
		
	    SharedPreferences sp=StoreSharedPreferUtil.getShoppingCartPrefer();
		// Missing values come back as null, and setText(null) shows an empty field.
		String name=sp.getString("userName",null);
		String phone=sp.getString("userPhone", null);
		String email=sp.getString("userEmail", null);
		String address=sp.getString("userAddr", null);
		// The displayed gift count comes straight from preferences, while the token total below is
		// recomputed from the items.
		int giftCount=sp.getInt("iAllGiftNum", 0);
		
		nameEdit.setText(name);
		phoneEdit.setText(phone);
		emailEdit.setText(email);
		addressEdit.setText(address);
		
		//cart
		giftIdList="";
		int total=0;
        ArrayList<ContentData$GiftTokenItem>datas=StoreSharedPreferUtil.getShoppingCartDataList();
        if((datas!=null)&&(datas.size()>0)){
        	for(int i=0;i<datas.size();i++){
        		ContentData$GiftTokenItem data=datas.get(i);
        		// Total cost is the sum of iGiftIndex*iNumber. For items (id 7, iGiftIndex 20,
        		// iNumber 2) and (id 9, 5, 1): total = 40+5 = 45 and giftIdList = "7,7,9".
        		total=total+(data.iGiftIndex)*(data.iNumber);
        		for(int j=0;j<(data.iNumber);j++){
          		   // The first entry is written without a leading comma, and every later one is
          		   // appended after a comma. An item with iNumber 0 adds nothing.
          		   if(giftIdList.trim().length()==0){
          			  giftIdList=data.iGiftId+"";
          		   }else{
          			  giftIdList=new StringBuilder(giftIdList).append(",").append(data.iGiftId).toString();
          		   }
        		}
        	}
        }else{
        	// With no stored items, submit is made unclickable and a toast says the cart is empty.
        	// Both counts then show the stored count and 0.
        	submitButton.setClickable(false);
        	commonUtil.showToast(getString(R.string.no_gift_title));
        }
		// Both counts use the same format string, with the int filled in.
		giftCountText.setText(getString(R.string.token_string, giftCount));
		totalTokenText.setText(getString(R.string.token_string, total));
		return rootView;
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Hides the keyboard before the view is torn down, using rootView as the reference view.
		commonUtil.hideOrShowKeyBoard(getContext(), false, rootView);
	    commonUtil.recycleViewBitmap(rootView.findViewById(R.id.payment_detail_title1));
	    commonUtil.recycleViewBitmap(rootView);
	    commonUtil.cleanup(rootView);
	    // The typed contact details are kept for next time unless the checkout succeeded.
	    if(!submitted){
	       StoreSharedPreferUtil.storeTokenConsumeUserInfo(nameEdit.getText().toString(), phoneEdit.getText().toString(), emailEdit.getText().toString(), addressEdit.getText().toString());
	    }
	}	
}
