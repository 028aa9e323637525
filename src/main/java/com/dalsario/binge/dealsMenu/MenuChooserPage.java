/*
 * Lets the user build a restaurant deal from the category menu, price it and then create it,
 * return it to the caller, or update an existing deal. onCreate reads the bundle made by
 * initArgument, and onCreateView builds the views and shows any cached menu at once while
 * requesting the menu from the server. Both results pass through onMenuLoaded, which fills the
 * full-menu list and rebuilds the chosen-items categories around the initial deal items. The
 * fields totalPrice, dealPrice, selectedItems and the static categoryMenus are shared by the list
 * adapters, the discount logic and submitDeal. submitDeal checks the input and then takes one of
 * three exits, and a layout listener registered in onResume and removed in onPause rearranges the
 * two lists when the soft keyboard closes.
 */
package com.dalsario.binge.dealsMenu;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.InputFilter;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalsario.binge.Container.newContainerNavigationInterface;
import com.dalsario.binge.Container.newepxfragment;
import com.dalsario.binge.R;
import com.dalsario.binge.RootContainerActivity;
import com.dalsario.binge.api_util.ErrorUtil;
import com.dalsario.binge.api_util.RestoContentData;
import com.dalsario.binge.api_util.RestoContentData.dealMenuItem;
import com.dalsario.binge.api_util.RestoContentData.menuDetailItem;
import com.dalsario.binge.api_util.RestoContentData.newDealMenuItem;
import com.dalsario.binge.api_util.RestoContentData.roCategoryMenu;
import com.dalsario.binge.api_util.RestoContentData.roDeal;
import com.dalsario.binge.api_util.RestoResultData$getCategoryMenuResult;
import com.dalsario.binge.api_util.RestoResultData$resto_createrodealResult;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.api_util.webUtil.webUtilCallback;
import com.dalsario.binge.dealRestoMenu.DecimalDigitsInputFilter;
import com.dalsario.binge.util.DealUtils;
import com.dalsario.binge.util.Util_ui;
import com.dalsario.binge.util.MyDialogInterface;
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

/**
 * Implements webUtilCallback so the menu request and the deal-creation request both report back to
 * didFinishLoading or didFailWithError on this page.
 */
public class MenuChooserPage extends newepxfragment implements webUtilCallback {
  String			          logTag	  = MenuChooserPage.class.getSimpleName().toString();

  /**
   * Static, so it is shared by every instance of the page. It holds a deep copy of the categories
   * whose item lists keep only the matched deal items. onCreate replaces it, onMenuLoaded refills
   * it, the clear-all action hands it to the edit adapter, and onDestroyView empties it and sets
   * it to null.
   */
  static ArrayList<roCategoryMenu> categoryMenus;

  private newContainerNavigationInterface  navigation;

  /**
   * Holds the menu's iMenuModifyTime from the last rebuild. A response with the same time skips
   * the UI rebuild. onCreate and onDestroyView reset it to an empty string.
   */
  private String	        menuModifyTime;
  private String			dealName;

  /**
   * Sum of price times quantity of the chosen items, rounded to cents. It is the upper bound for
   * the entered deal price and the divisor of the discount.
   */
  float totalPrice;
	/**
	 * Starts from the "iDealPrice" argument (0 when there is no existing deal) and is then re-read
	 * from dealPriceInput each time updateDiscount finds the price valid.
	 */
	private float           dealPrice;
	/**
	 * Number of selected entries, not the sum of their quantities, shown in countText.
	 */
	int itemCount;
  int  totalQty = 0;

  /**
   * Sent to the server as numberOfPeople when a new deal is created.
   */
  private int	peopleCount;

  private boolean isEditMode;
  private roDeal 	existingDeal;

  /**
   * Set only in initViews from the device locale. It picks the discount format (a 0–10 scale or
   * percent off) and whether hidden lists use GONE or INVISIBLE.
   */
  private boolean         isChinese;
  /**
   * Stays -1 unless a saved state restores it. Because -1 matches neither 0 nor 1, a fresh page
   * always recomputes the discount after the menu loads.
   */
  private int				      lastLanguage = -1;

  /**
   * Set by onMenuLoaded and cleared in onDestroyView. onCreateView checks it to decide between
   * requesting the menu and reusing categoryMenuList.
   */
  private boolean	menuLoaded;

  View			      rootView;

  EditText		          dealNameInput;

  ImageView			      handleImage;

  EditText			      dealPriceInput;
  Button				      confirmButton;
  TextView			      countText, totalPriceText;
  ExpandableListView		editListView;
  ExpandableListView		menuListView;

  private TextView        discountText;

  /**
   * When false, touching the price input shakes it and shows a toast, and the clear-all button
   * does nothing.
   */
  boolean			        isEnabled;
  int			        keyboardHeight;
  boolean			        isDiscounted;
  
	MenuChooserAdapter      menuAdapter;
	MenuChooserEditAdapter  editAdapter;

  /**
   * Full menu from the last rebuilding response. It backs menuAdapter and is the source of the
   * objects placed into categoryMenus.
   */
  ArrayList<roCategoryMenu>   categoryMenuList;
	/**
	 * Items of the deal being edited, parsed from the "dealMenuList" argument. onCreateView
	 * replaces a null value with an empty list so onMenuLoaded can read its size.
	 */
	private ArrayList<dealMenuItem>			initialDealItems;
	/**
	 * Items currently chosen for the deal. They are serialised into the request or the result
	 * intent by submitDeal.
	 */
	ArrayList<dealMenuItem>			selectedItems;

  private boolean			    isReplyToUser = false;

	/**
	 * Builds the bundle that onCreate reads. With a null existingRoDeal only peopleCount and
	 * isReplyToUser are stored, so the page opens in create mode with a deal price of 0 and no
	 * initial items.
	 */
	public static Bundle initArgument(int peopleCount,roDeal existingRoDeal,boolean isReplyToUser){

    Bundle args=new Bundle();

    args.putInt("peopleCount", peopleCount);
    args.putBoolean("isReplyToUser", isReplyToUser);

    if(existingRoDeal!=null){
      args.putString("dealMenuList", existingRoDeal.iIncludedItems);
      args.putFloat("iDealPrice",  existingRoDeal.iDealPrice);
      args.putBoolean("isEditRoDeal", true);
      args.putSerializable("iRoDeal", existingRoDeal);
    }

    return args;

  }

	/**
	 * Round-trips the list through Java serialization so the result shares no objects with the
	 * source, which lets onMenuLoaded clear the copy's item lists without touching
	 * categoryMenuList. Every roCategoryMenu and everything it reaches must be Serializable, or an
	 * exception is thrown.
	 */
	private List<roCategoryMenu> deepCopy(ArrayList<roCategoryMenu> add) throws IOException, ClassNotFoundException {

		ByteArrayOutputStream bos=new ByteArrayOutputStream();
		ObjectOutputStream out=new ObjectOutputStream(bos);
		out.writeObject(add);

		ByteArrayInputStream bis = new ByteArrayInputStream(bos.toByteArray());
		ObjectInputStream in = new ObjectInputStream(bis);
		List<roCategoryMenu> copy = (List<roCategoryMenu>)in.readObject();

		out.close();
		bos.close();

		in.close();
		bis.close();


		return copy;
	}


	@SuppressLint("ClickableViewAccessibility")
	private void initViews() {

		handleImage=(ImageView)rootView.findViewById(R.id.handle_icon);
		// Dragging this handle moves it vertically by changing its bottom margin, see
		// handleTouchListener.
		handleImage.setOnTouchListener(handleTouchListener);

    menuListView=(ExpandableListView)rootView.findViewById(R.id.menu_chooser_list);
    // The same listener is set on the edit list below. It consumes group clicks so neither list's
    // groups can be collapsed by tapping.
    menuListView.setOnGroupClickListener(groupClickListener);

		View title=rootView.findViewById(R.id.items_title);

		commonUtil.setBackgroundBitmap(title, R.drawable.bk_xml_menuitem_title);

		View mitem=rootView.findViewById(R.id.custom_menu_item);
		View editBtn=rootView.findViewById(R.id.custom_edit_btn);
		View clearBtn=rootView.findViewById(R.id.custom_clear);

		Util_ui.getInstance().adapterView(mitem, screen_w, 280, 30);
		Util_ui.getInstance().adapterView(editBtn, screen_w, 280, -1);
		Util_ui.getInstance().adapterView(clearBtn, screen_w, 280, 55);

		Util_ui.getInstance().modifyViewMargin(editBtn, -1, (10*screen_w)/320, -1, -1);

		title.setOnClickListener(clickListener);
		mitem.setOnClickListener(clickListener);
		editBtn.setOnClickListener(new ModeToggleClickListener(this));
		clearBtn.setOnClickListener(clickListener);

		confirmButton=(Button)rootView.findViewById(R.id.confirm_btn);
		commonUtil.setBackgroundBitmap(confirmButton, R.drawable.btn_xml_confirm);
		Util_ui.getInstance().adapterView(confirmButton, screen_w, 72, 26);

		TextView count_icon_bk=(TextView) rootView.findViewById(R.id.count_bk_text);
		TextView price_icon_bk=(TextView) rootView.findViewById(R.id.price_bk_text);

    Util_ui.getInstance().adapterView(count_icon_bk, screen_w, 120, 1);
    Util_ui.getInstance().adapterView(price_icon_bk, screen_w, 120, 1);

		dealPriceInput=(EditText) rootView.findViewById(R.id.deal_price_edit);

    // Restricts what can be typed into the price field using the shared DecimalDigitsInputFilter
    // with arguments 5 and 2.
    dealPriceInput.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(5,2)});
    commonUtil.setBackgroundBitmap(dealPriceInput, R.drawable.deal_price_input_edt);

		Util_ui.getInstance().adapterView(dealPriceInput, screen_w, 149, 38);
		dealPriceInput.setPadding((50*screen_w)/320, 0, 0, 0);


		dealPriceInput.setOnTouchListener(priceTouchListener);
		dealPriceInput.setOnFocusChangeListener(focusListener);

		discountText=(TextView) rootView.findViewById(R.id.discount_text);
		discountText.setMinWidth((30*screen_w)/320);

		countText=(TextView) rootView.findViewById(R.id.count_text);
		countText.setTextColor(0xffFB6400);

		totalPriceText=(TextView) rootView.findViewById(R.id.total_price_text);

		ImageView icon=(ImageView) rootView.findViewById(R.id.icon);
		Util_ui.getInstance().adapterView(icon, screen_w,19,19);

		commonUtil.setBackgroundBitmap(icon,R.drawable.icon_xml_wineglass);

		TextView leftText=(TextView) rootView.findViewById(R.id.left_text);
		TextView rightText=(TextView) rootView.findViewById(R.id.right_text);

		TextView percentText=(TextView) rootView.findViewById(R.id.percent_text);
		TextView euro_text=(TextView) rootView.findViewById(R.id.euro_text);

		countText.setMinWidth((20*screen_w)/320);
		totalPriceText.setMinWidth((38*screen_w)/320);
		euro_text.setMinWidth((45*screen_w)/320);
		percentText.setMinWidth((15*screen_w)/320);

		// The three text sizes come from Util_ui for design values 55, 50 and 45 at the current
		// screen width, in pixels, hence COMPLEX_UNIT_PX below.
		int textSize=Util_ui.getInstance().getTextSizeWithPix(55, screen_w);
		int textSize2=Util_ui.getInstance().getTextSizeWithPix(50, screen_w);
		int textSize3=Util_ui.getInstance().getTextSizeWithPix(45, screen_w);

		countText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		totalPriceText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		dealPriceInput.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		discountText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize2);
    discountText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize2);
		percentText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize2);
		leftText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize3);
		rightText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize3);
		euro_text.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize3);

    editListView=(ExpandableListView)rootView.findViewById(R.id.menu_selected_list);
    editListView.setOnGroupClickListener(groupClickListener);
    editListView.setDividerHeight((2*screen_w)/320);

    editListView.setChildDivider(new ColorDrawable(Color.parseColor("#D8C8BE")));

		if(Util_ui.getInstance().localeIsCN()){
      isChinese=true;
    }

  }

	// 弹出提示对话框
	private void showNoMenuDialog() {

		// Shown from onMenuLoaded when a server response leaves the menu empty. Its only button
		// finishes the host activity through exitDialogClick.
		Util_ui.getInstance().showAlertDialogByStyle(getActivity(), getString(R.string.oops),getString(R.string.no_menu_in_cafe), getString(R.string.exit),null,false, false, new exitDialogClick());

	}

	/**
	 * Dialog callback whose positive button closes the whole activity; the negative button does
	 * nothing.
	 */
	class exitDialogClick implements MyDialogInterface {

		@Override
		public void positiveIntent(DialogInterface dialog) {
			getActivity().finish();
		}

		@Override
		public void negativeIntent(DialogInterface dialog) {

		}
	}

	/**
	 * Handed to both adapters so they can report item choices back to this page through
	 * MenuChooseCallback.
	 */
	MenuChooseInterface chooseListener = new MenuChooseCallback(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {

    super.onCreate(savedInstanceState);

    LogUtils.i(logTag, "**********onCreate****");

    if(navigation==null){
      navigation=(newContainerNavigationInterface)getActivity();
    }

    if(getArguments()!=null){

      peopleCount=getArguments().getInt("peopleCount");

      String dealMenuString=getArguments().getString("dealMenuList");
      dealPrice=getArguments().getFloat("iDealPrice");

      isEditMode=getArguments().getBoolean("isEditRoDeal");
      existingDeal=(roDeal) getArguments().getSerializable("iRoDeal");

      isReplyToUser=getArguments().getBoolean("isReplyToUser");

      if(dealMenuString!=null){

        // Only an existing deal supplies this string, so in create mode initialDealItems stays
        // null until onCreateView.
        initialDealItems= RestoContentData.getMenuItemsFromJSON(dealMenuString);

      }

      if(existingDeal!=null){
        dealName=existingDeal.iDealName;
      }

      // A missing or blank name, e.g. "   ", falls back to the selectTime_hint string, which
      // setupNameBar puts in the name field.
      if(dealName==null || dealName.trim().length()<=0){
        dealName=getString(R.string.selectTime_hint);
      }


    }

		menuModifyTime="";
		categoryMenuList=new ArrayList<RestoContentData.roCategoryMenu>();
    // The static copy is replaced per page creation, so an earlier instance's matched items are
    // not carried over.
    categoryMenus = new ArrayList<RestoContentData.roCategoryMenu>();

    selectedItems=new ArrayList<RestoContentData.dealMenuItem>();

	}

  @Override
  public void didFinishLoading(String aFinalURL, String aJSONString) {

    LogUtils.i(logTag, "aJSONString===" + aJSONString);
    setProgressbarVisibility(false);
    Gson gson = new Gson();

    if (aFinalURL.equalsIgnoreCase("resto_getcategorymenu")) {
      onMenuLoaded(aJSONString, false);
    } else {

      if (aFinalURL.equalsIgnoreCase("resto_createrodeal")) {
        RestoResultData$resto_createrodealResult r = gson.fromJson(aJSONString, RestoResultData$resto_createrodealResult.class);
        if (r.iStatus == 0) {
          Intent i = new Intent();
          i.putExtra("iDealId", r.iDealId);
          getActivity().setResult(getActivity().RESULT_OK, i);
          getActivity().finish();

          if (Build.VERSION.SDK_INT >= 11) {
            //有的页面会隐藏此隐藏动画
            if (!RootContainerActivity.removeActivityAnimation) {
              getActivity().overridePendingTransition(R.anim.close_enter, R.anim.close_exit);
            }
          }

        }
      }
    }

  }

  /**
   * Handles the menu JSON from the cache (fromCache true) and from the server. It rebuilds the
   * lists only when the modify time differs from the last rebuild, so a server answer matching the
   * cached one leaves the UI untouched.
   */
  private void onMenuLoaded(String aJSONString, boolean fromCache) {


    setProgressbarVisibility(false);

    menuLoaded=true;

    Gson gson = new Gson();
    RestoResultData$getCategoryMenuResult r = gson.fromJson(aJSONString, RestoResultData$getCategoryMenuResult.class);

    LogUtils.d(logTag, "iMenuModifyTime===" + menuModifyTime);
    LogUtils.d(logTag, "r.iMenuModifyTime===" + r.iMenuModifyTime);

    // A null modify time in the response never equals the stored string, so such a response always
    // rebuilds.
    if (!menuModifyTime.equalsIgnoreCase(r.iMenuModifyTime)) {

      menuModifyTime = r.iMenuModifyTime;

      categoryMenuList.clear();

      if (r.iRestoMenu != null) {
        categoryMenuList.addAll(r.iRestoMenu);
      }

      try {
        categoryMenus = (ArrayList<roCategoryMenu>) deepCopy(categoryMenuList);

        // copy of the categories that keeps only the items of the initial deal
        for (int i = 0; i < categoryMenus.size(); i++) {
          categoryMenus.get(i).iMenuList.clear();
        }
      } catch (Exception e) {
        e.printStackTrace();
      }

      selectedItems.clear();

      // Relies on onCreateView having replaced a null initialDealItems with an empty list before
      // any menu result arrives.
      if (initialDealItems.size() > 0) {
        float total = 0;
        selectedItems.addAll(initialDealItems);
        for (int i = 0; i < initialDealItems.size(); i++) {
          // For each initial item, every category is searched by iId. Each match adds the menu's
          // own object to the copy's category, so the two lists share those items.
          for (int j = 0; j < categoryMenus.size(); j++) {
            for (int k = 0; k < categoryMenuList.get(j).iMenuList.size(); k++) {

              if (categoryMenuList.get(j).iMenuList.get(k).iId == (initialDealItems.get(i).iId)) {
                menuDetailItem menu = categoryMenuList.get(j).iMenuList.get(k);
                categoryMenus.get(j).iMenuList.add(menu);

                float price = categoryMenuList.get(j).iMenuList.get(k).iPrice;
                // The total uses the current menu price, not the price stored in the deal. E.g.
                // iId 7 with qty 2 at menu price 3.5 adds 7.0.
                total += price * initialDealItems.get(i).iQty;

              }

            }
          }

        }

        // Rounds to cents: a total of 12.3456 becomes Math.round(1234.56) = 1235, divided by 100
        // gives 12.35.
        float price = (float) (Math.round(total * 100)) / 100;

        // onCreateView computed totalPrice from the prices stored in the deal items, so a changed
        // menu price shows up here and the discount is recomputed.
        if (totalPrice != price) {
          LogUtils.i(logTag, "totalOriPrice != price===" + dealPrice);
          totalPrice = price;
          totalPriceText.setText(totalPrice + "");

          updateDiscount();
        }

        // Recomputes the discount when the language flag saved before recreation differs from the
        // current one, so the discount text uses the current format.
        if (lastLanguage != (isChinese ? 1 : 0)) {
          updateDiscount();
          LogUtils.i(logTag, "lastIsChina != (isChina ? 1 : 0)===" + dealPrice);
        }

      }

      // Built over the full menu. The loop expands groups 0 to groupCount-1, and the group click
      // listener keeps them expanded.
      menuAdapter = new MenuChooserAdapter(categoryMenuList, chooseListener, this);
      menuListView.setAdapter(menuAdapter);

      int groupCount=menuAdapter.getGroupCount();

      for (int i=1;i<=groupCount;i++){
        menuListView.expandGroup(i-1);
      }

    } else {
      LogUtils.d(logTag, "not refrsh menu UI===");
    }

    // Checked even when the modify time was unchanged. The cached pass never shows the dialog, so
    // only a server result can end the page for an empty menu.
    if (categoryMenuList.size() == 0 && !fromCache) {
      showNoMenuDialog();
    }

  }

  @Override
  public void didFailWithError(String aFinalURL, int errorCode, int errorSubCode,
      String aMessage) {
    setProgressbarVisibility(false);
    ErrorUtil.showErrorDialog(errorCode, aMessage);

  }

	@Override
	public void didProgress(int loaded, int total) {

	}

	/**
	 * Accepts a float from 0 to 10 in the Chinese format, and otherwise an integer from 0 to 100,
	 * so "8.5" fails in the percent format. It returns false for empty text. When totalPrice is 0
	 * or less it also clears the price and discount fields and zeroes dealPrice.
	 */
	private boolean isValidDiscount(String discount) {

		boolean isDiscount=false;

		if(totalPrice<=0){
      dealPriceInput.setText(null);
      discountText.setText(null);
      dealPrice=0;

    }else{

      if(discount.length()==0){
        return false;
      }
      else{

        try{
          isDiscount=true;

          if(isChinese){
            float value=Float.valueOf(discount);
            if(value>10||value<0){
              isDiscount=false;
            }
          }else{
            int value = Integer.valueOf(discount);
            if (value > 100 || value < 0) {
              isDiscount = false;
            }
          }

        }catch (Exception e){
          isDiscount=false;
        }
      }
    }

    return isDiscount;

	}
	
	/**
	 * Totals the prices stored in the deal items themselves, rounded to cents; an empty list gives
	 * 0.
	 */
	private float calculateTotal(ArrayList<dealMenuItem> initialDealItems){

		float total=0;

		for(int i=0;i<initialDealItems.size();i++){
			float price=initialDealItems.get(i).iPrice;
			total+=price*initialDealItems.get(i).iQty;
		}

		total = (float)(Math.round(total*100))/100;

		return total;
		
	}

	/**
	 * Sets up the header with Cancel, a Submit or Confirm button chosen by isEditMode, and a name
	 * field capped at 20 characters. It must run after onCreate so dealName is already set.
	 */
	private void setupNameBar() {

		RelativeLayout nameHead=(RelativeLayout)rootView.findViewById(R.id.shape_head);
		Util_ui.getInstance().adapterView(nameHead, screen_w, 320, 44);

		Button deal_title_btn=(Button)nameHead.findViewById(R.id.tv_title);
		Button hasData_btn=(Button)nameHead.findViewById(R.id.confrim_btn);

    dealNameInput =(EditText)nameHead.findViewById(R.id.et);
		Util_ui.getInstance().adapterView(dealNameInput, screen_w, 175, 30);
		
		dealNameInput.setBackgroundResource(R.drawable.my_resto_input_new);
		Util_ui.getInstance().setTextMaxLength(dealNameInput, 20);
		
		Util_ui.getInstance().adapterView(deal_title_btn, screen_w, 52, 30);
		Util_ui.getInstance().adapterView(hasData_btn, screen_w, 52, 30);

		int margin=3*screen_w/320;
		Util_ui.getInstance().modifyViewMargin(deal_title_btn, margin, -1, -1, -1);
		Util_ui.getInstance().modifyViewMargin(hasData_btn, -1,-1, margin, -1);
		
		commonUtil.setBackgroundBitmap(nameHead, R.drawable.full_rect);
		
		deal_title_btn.setBackgroundResource(R.drawable.my_resto_add_setting_select);
		hasData_btn.setBackgroundResource(R.drawable.my_resto_add_setting_select);

		deal_title_btn.setText(getString(R.string.cancel));

		if(isEditMode==false){
			hasData_btn.setText(R.string.menuChooser_submitDeal);
		}else{
			hasData_btn.setText(R.string.confirm);
		}

    dealNameInput.setText(dealName);

		deal_title_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Closes without setting a result, so the caller gets its default result.
				getActivity().finish();

			}
		});

		hasData_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				submitDeal();

			}
		});

		dealNameInput.setOnFocusChangeListener(focusListener);
	
		 int textSize3=Util_ui.getInstance().getTextSizeWithPix(45, screen_w);
		 dealNameInput.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize3);
		 deal_title_btn.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize3);
		 hasData_btn.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize3);

	}

	@SuppressWarnings("unchecked")
	final void submitDeal(){

		if(selectedItems.size()==0){
			commonUtil.showToast(getString(R.string.selectDealError));
		}else{

			String price=dealPriceInput.getText().toString().trim();

			if(price.length()==0){
				commonUtil.showToast(getString(R.string.enterDealPrice));
			}else{

				float newPrice = 0;

				try {
					newPrice = Float.valueOf(price);

					if(newPrice<=0||newPrice>totalPrice){
						commonUtil.showToast(getString(R.string.enterDealPrice));
						return;
					}

				} catch (Exception e) {
					commonUtil.showToast(getString(R.string.enterDealPrice));
					return;
				}

				dealName=dealNameInput.getText().toString();
				dealName= DealUtils.getInstance().cleanTrimAddremoveEmojiStr(dealName);

				if(dealName.trim().length()==0){
					commonUtil.showToast(getString(R.string.dealNameRequired));
				}else{

					// Create mode without a reply posts to the server, create mode with a reply
					// returns the deal in the intent, and edit mode updates existingDeal.
					if(!this.isEditMode){
						
						if(!isReplyToUser){
							
							// The server request sends only the id and quantity of each chosen
							// item.
							ArrayList<newDealMenuItem> intlist = new ArrayList<newDealMenuItem>();
	
					        for (int i=0;i<selectedItems.size();i++)
					        {
					            newDealMenuItem item=new RestoContentData().new newDealMenuItem();
					            item.iId = selectedItems.get(i).iId;
					            item.iQty = selectedItems.get(i).iQty;
					            intlist.add(item);
					        }
					
					        Gson gson3=new Gson();
					        String jsonList1 = gson3.toJson(intlist);

							if(jsonList1.length()==0){
								commonUtil.showToast(getString(R.string.selectDealError));
							}else{
								
								// The progress bar is hidden again by didFinishLoading or
								// didFailWithError.
								addprogressbar(rootView, R.id.progress_activityIndicator);

								HashMap<String, String> param11 = new HashMap<String, String>();
								param11.put("numberOfPeople", peopleCount+"");
								param11.put("dealPrice", newPrice+"");
								param11.put("dealName", dealName);
								param11.put("includedItems", jsonList1+"");

								iWebUtil.restopostToServer("resto_createrodeal",param11, null,true,this);
							}
							
						}else{
							
							// For a reply, no request is made; the full item list, price and name
							// go back to the caller under includedItems, dealprice and dealName.
							Gson gson3=new Gson();
					        String jsonList1 = gson3.toJson(selectedItems);
					        
					        if(jsonList1.length()==0){
								commonUtil.showToast(getString(R.string.selectDealError));
							}else{
								
								Intent i=new Intent();
								i.putExtra("includedItems", jsonList1);
								i.putExtra("dealprice", newPrice);
								i.putExtra("dealName", dealName);
								
								getActivity().setResult(getActivity().RESULT_OK, i);
								getActivity().finish();
							}
						}

					}else{

						Gson gson3=new Gson();
				        String jsonList1 = gson3.toJson(selectedItems);
				        
				        if(jsonList1.length()==0){
							commonUtil.showToast(getString(R.string.selectDealError));
						}else{
							
							Intent i=new Intent();
							// Writes the new items, price and name into the deal read from the
							// arguments and returns it as iRoDeal. With isReplyToUser an iDealId
							// of 0 is added.
							existingDeal.iIncludedItems=jsonList1;
							existingDeal.iDealPrice=newPrice;
							existingDeal.iDealName=dealName;
			
							i.putExtra("iRoDeal", existingDeal);
							
							if(isReplyToUser){
			          	    	i.putExtra("iDealId", 0);
			          	    }
							
							getActivity().setResult(getActivity().RESULT_OK, i);
							getActivity().finish();
							
							if (Build.VERSION.SDK_INT >= 11) {
								//有的页面会隐藏此隐藏动画
								if(!RootContainerActivity.removeActivityAnimation){								
									getActivity().overridePendingTransition(R.anim.close_enter, R.anim.close_exit);
								}
								
							}

						}
					}
				}
			}
		}

	}

	/**
	 * Shared by the title, menu, clear and confirm views, and switches on the clicked view's id.
	 */
	private View.OnClickListener clickListener=new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			switch (v.getId()) {
			case R.id.confirm_btn:

				submitDeal();
				
				break;

			case R.id.custom_clear:

				if(isEnabled){
					if(selectedItems==null || selectedItems.size()==0){
						return;
					}

					String clean=getString(R.string.cleanAll);
					Util_ui.getInstance().showAlertDialogByStyle(getActivity(),getString(R.string.cleanAll),clean,getString(R.string.clear_all),getString(R.string.cancel),true,false,new MyDialogInterface() {

						@Override
						public void positiveIntent(DialogInterface dialog) {

							 // Clears the selection, gives the edit list a fresh adapter over
							 // categoryMenus, and zeroes the totals, so the price field shows
							 // "0.0".
							 editListView.collapseGroup(0);
			                 selectedItems.clear();

							editAdapter=new MenuChooserEditAdapter(categoryMenus, chooseListener,MenuChooserPage.this);
							editListView.setAdapter(editAdapter);

							totalPrice=0;
							itemCount=0;

							dealPrice=totalPrice;
							dealPriceInput.setText(dealPrice+"");

							totalPriceText.setText(totalPrice+"");
							countText.setText(itemCount+"");

							// Resets iCount on every item in categoryMenus. The items placed there
							// by onMenuLoaded are the same objects as in categoryMenuList, so the
							// menu list sees those counts reset too.
							for (int i = 0; i < categoryMenus.size(); i++) {
			                    ArrayList<menuDetailItem> myNewmenuDetailItems = categoryMenus.get(i).iMenuList;
			                    for (int j = 0; j < myNewmenuDetailItems.size(); j++) {

			                        menuDetailItem optionNewDetailItem = myNewmenuDetailItems.get(j);
			                        optionNewDetailItem.iCount=0;
			                    }


			                }

							// With totalPrice now 0, isPriceValid clears the price and discount
							// fields and sets dealPrice to 0.
							updateDiscount();
						}

						@Override
						public void negativeIntent(DialogInterface dialog) {
						}
					});
				}

				break;

			case R.id.custom_menu_item:

				// Shows the full menu and hides the chosen list; GONE frees its space while
				// INVISIBLE keeps it. The handle margin is set to 92 design units.
				isDiscounted = false;
				menuListView.setVisibility(View.VISIBLE);
				
				if(isChinese){
					editListView.setVisibility(View.GONE);
				}else{
					editListView.setVisibility(View.INVISIBLE);
				}

				Util_ui.getInstance().modifyViewMargin(handleImage, -1, -1, -1, 92*screen_w/320);

				break;

			case R.id.custom_edit_btn:

				// The reverse of the menu case, with the handle raised to 230 design units.
				editListView.setVisibility(View.VISIBLE);
				
				if(isChinese){
					menuListView.setVisibility(View.GONE);
				}else{
					menuListView.setVisibility(View.INVISIBLE);
				}

				Util_ui.getInstance().modifyViewMargin(handleImage, -1, -1, -1, 230*screen_w/320);

				break;

			default:
				break;
			}
		}
	};

	/**
	 * When editing is disabled, plays an 800 ms horizontal shake through the translationX
	 * keyframes and shows a toast. It returns false either way, so the EditText still handles the
	 * touch itself.
	 */
	private View.OnTouchListener priceTouchListener=new View.OnTouchListener() {

		@Override
		public boolean onTouch(View v, MotionEvent event) {

			if(!isEnabled){

				if (Build.VERSION.SDK_INT >= 11) {

					ObjectAnimator fromLeftToRight=ObjectAnimator.ofFloat(v, "translationX",0,100,-100,80,-80,60,-60,40,-40,20, 0);
					fromLeftToRight.setDuration(800);
					fromLeftToRight.start();
				}
				
				commonUtil.showToast(getString(R.string.priceAlert));
				return false;
			}else{
			
				return false;
 
			}
		}
	};

	/**
	 * The same listener instance is attached to both expandable lists.
	 */
	private ExpandableListView.OnGroupClickListener groupClickListener=new ExpandableListView.OnGroupClickListener() {

		@Override
		public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
			// groups stay expanded
			return true;
		}
	};


  private View.OnFocusChangeListener focusListener=new View.OnFocusChangeListener() {

    @Override
    public void onFocusChange(View v, boolean hasFocus) {

    }
  };

  /**
   * Runs only when isPriceValid passes. Chinese format: round(price/total*100)/10, so 17 of 20
   * gives 8.5. Otherwise 100 minus the rounded percentage, so 17 of 20 gives about 15 percent off.
   * The text is written only when isValidDiscount accepts it; otherwise the previous discount
   * stays shown.
   */
  final void updateDiscount() {

    if(isPriceValid()){

      dealPrice=Float.valueOf(dealPriceInput.getText().toString().trim());

      if(isChinese){
        float dealPriceDiscount=Math.round(dealPrice/totalPrice*100)/10.0f;
        String discount=dealPriceDiscount+"";
        if(isValidDiscount(discount)){
          discountText.setText(discount);
        }
      }else{
        int dealPriceDiscount=(int) (100-Math.round(dealPrice/totalPrice*100)/100.0f*100);
        String discount=dealPriceDiscount+"";
        if(isValidDiscount(discount)){
          discountText.setText(discount);
        }
      }

    }

  }

	/**
	 * Returns true only for 0 < price <= totalPrice. When totalPrice is 0 or less it clears both
	 * fields and zeroes dealPrice, and a price above the total clears the discount text.
	 */
	private boolean isPriceValid(){

		boolean isPriceValid=false;

		if(totalPrice<=0){

      dealPriceInput.setText(null);
      discountText.setText(null);
      dealPrice=0;

		}else{

			String price=dealPriceInput.getText().toString().trim();

			if(price.length()!=0){

				float newPrice=0;

				try {
					newPrice = Float.valueOf(price);
				} catch (Exception e) {
					return isPriceValid;
				}

				if(newPrice<=0){
					return isPriceValid;
				}else{

					if(newPrice>totalPrice){
            discountText.setText(null);
					}else{
						isPriceValid=true;
					}
				}

			}
		}

		return isPriceValid;

	}

	/**
	 * Moves the handle by changing its bottom margin. last_y is taken on ACTION_DOWN, and each
	 * move subtracts the finger offset, so dragging up raises the margin. E.g. margin 200, down at
	 * y 50 and move to y 30 gives 220. Returning true keeps the MOVE and UP events coming.
	 */
	private View.OnTouchListener handleTouchListener=new View.OnTouchListener() {

		int last_y=0;

		@Override
		public boolean onTouch(View v, MotionEvent event) {


			switch (event.getAction()) {

			case MotionEvent.ACTION_DOWN:

				last_y=(int)event.getY();
				break;

			case MotionEvent.ACTION_MOVE:

				final RelativeLayout.LayoutParams  params = (RelativeLayout.LayoutParams)handleImage.getLayoutParams();

				int currentY=(int)event.getY();
				int offsetY=currentY-last_y;

				int dValue=params.bottomMargin-offsetY;

				// Margins are kept within (0, screen_w]. A move that would leave that range is
				// ignored.
				if(dValue>0&&dValue<=320*screen_w/320){
					Util_ui.getInstance().modifyViewMargin(handleImage, -1, -1, -1, dValue);
				}

				break;

			case MotionEvent.ACTION_UP:
				updateDiscount();
				break;
			default:
				break;
			}

			return true;

		}

	};


	@Override
	public View onCreateView(LayoutInflater LayoutInflater, ViewGroup container,
			Bundle savedInstanceState) {

		LogUtils.i(logTag, "**********onCreateView****");

		getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

		if(savedInstanceState!=null){
			lastLanguage=savedInstanceState.getInt("lastLanguage");
		}

		rootView=LayoutInflater.inflate(R.layout.menu_chooser_page, container, false);

		initViews();
		
		confirmButton.setOnClickListener(clickListener);

		if(initialDealItems == null){
			initialDealItems=new ArrayList<RestoContentData.dealMenuItem>();
		}else{
			totalPrice = calculateTotal(initialDealItems);
		}
		
		// Counts entries, not quantities: two items with qty 3 and 1 give 2.
		itemCount = initialDealItems.size();
		  
		countText.setText(itemCount+"");
		totalPriceText.setText(totalPrice+"");
		dealPriceInput.setText(dealPrice+"");
		updateDiscount();

       // The cache is shown at once when present, and the server is always asked as well.
       // menuLoaded is reset when the view is destroyed, so a recreated view loads the menu
       // again.
       if(!menuLoaded){

		    addprogressbar(rootView, R.id.progress_activityIndicator);

         HashMap<String, String> param0 = new HashMap<>();
         // Reads the cached menu synchronously, so a cached menu appears before the server request
         // below is even sent.
         String cachedData = iWebUtil.getRestoCachedObjectDirect("resto_getcategorymenu", param0, true);

          if (cachedData != null) {
            LogUtils.d(logTag, "Reading existing cached result");

            onMenuLoaded(cachedData, true);

          }

           HashMap<String, String> param1 = new HashMap<>();
           iWebUtil.restopostToServer("resto_getcategorymenu", param1, null, true, this);

       }else{

         // Reuses categoryMenuList from the earlier load without a new request.
         menuAdapter = new MenuChooserAdapter(categoryMenuList, chooseListener, this);
         menuListView.setAdapter(menuAdapter);

         int groupCount=menuAdapter.getGroupCount();

         for (int i=1;i<=groupCount;i++){
           menuListView.expandGroup(i-1);
         }

       }

       setupNameBar();

		return rootView;
	}

	 @Override
	 public void onDestroyView() {
		super.onDestroyView();

		LogUtils.i(logTag, "**********onDestroyView****");
		commonUtil.hideOrShowKeyBoard(getActivity(),false, rootView);

		if(iWebUtil!=null){
		    iWebUtil.cancel();
		}

		commonUtil.recycleViewBitmap(rootView.findViewById(R.id.items_title));
		commonUtil.recycleViewBitmap(rootView.findViewById(R.id.confirm_btn));
		commonUtil.recycleViewBitmap(rootView.findViewById(R.id.deal_price_edit));
		commonUtil.recycleViewBitmap(rootView);
		commonUtil.cleanup(rootView);

		if (categoryMenus != null) {
			categoryMenus.clear();
			categoryMenus = null;
		}
		menuLoaded = false;
		menuModifyTime = "";
	}

	 /**
	  * Detects the soft keyboard from a height difference over 200 px between the root window and
	  * this view, minus the status bar. E.g. 1920 - 1100 - 75 = 745 counts as shown, and both
	  * lists are then hidden.
	  */
	 private ViewTreeObserver.OnGlobalLayoutListener layoutListener=new ViewTreeObserver.OnGlobalLayoutListener() {

          // The lists are placed on the first layout and again when the keyboard closes; in
          // between they stay as the Chosen dishes and Menu buttons show them.
          private boolean keyboardShown = true;

          @Override
          public void onGlobalLayout() {

            int heightDiff = rootView.getRootView().getHeight() - rootView.getHeight() - commonUtil.getStatusBatHeight(getActivity());
            if (heightDiff > 200) {
              keyboardShown = true;

              if (editListView == null) {
                return;
              }

              if (isChinese) {
                editListView.setVisibility(View.GONE);
                menuListView.setVisibility(View.GONE);
              } else {
                editListView.setVisibility(View.INVISIBLE);
                menuListView.setVisibility(View.INVISIBLE);
              }
              return;
            }
            // keyboardShown starts true, so the first layout also places the lists once, as does
            // every keyboard close.
            if (keyboardShown) {
              keyboardShown = false;
              setupMenuVisibility();
            }

          }

          // Chooses a list layout from the edit list's bottom edge against fractions of screen_h.
          // With h 1920 the bounds are 960, 1152 (h/5 then times 3) and 480: at or below 960 only
          // the menu shows, at or above 1152 only the chosen list shows, and between them the menu
          // list's bottom picks the handle margin.
          private void setupMenuVisibility() {
            int h = screen_h;

            int bottom_margin = 230 * screen_w / 320;
            int bottom_margin2 = 92 * screen_w / 320;
            int two_h = h / 2;
            int half_h = h / 4;
            int seven_h = h / 5 * 3;

            menuListView.setVisibility(View.VISIBLE);
            menuListView.setSelection(0);
            editListView.setVisibility(View.VISIBLE);

            if (editListView.getBottom() <= two_h) {
              menuListView.setVisibility(View.VISIBLE);
              editListView.setVisibility(View.GONE);
              Util_ui.getInstance().modifyViewMargin(handleImage, -1, -1, -1, bottom_margin2);

            } else if (editListView.getBottom() >= seven_h) {
              editListView.setVisibility(View.VISIBLE);
              menuListView.setVisibility(View.GONE);
              Util_ui.getInstance().modifyViewMargin(handleImage, -1, -1, -1, bottom_margin);
            } else {
              if (menuListView.getBottom() < half_h) {
                menuListView.smoothScrollByOffset(0);
                Util_ui.getInstance().modifyViewMargin(handleImage, -1, -1, -1, bottom_margin);
              } else {
                editListView.smoothScrollByOffset(h);
                Util_ui.getInstance().modifyViewMargin(handleImage, -1, -1, -1, bottom_margin2);
              }
            }
          }
        };

  @Override
  public void onPause() {

    super.onPause();
    LogUtils.i(logTag, "**********onPause  removeGlobalOnLayoutListener****");

    // Paired with onResume so the layout listener is registered only while the page is visible and
    // is never added twice.
    rootView.getViewTreeObserver().removeGlobalOnLayoutListener(layoutListener);

  }

  @Override
  public void onResume() {

    super.onResume();
    LogUtils.i(logTag, "**********onResume****");

    rootView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);

  }

	@Override
  public void onSaveInstanceState(Bundle savedInstanceState) {

    LogUtils.i(logTag, "**********onSaveInstanceState****");

		// Saves the current language flag as 1 or 0, which onCreateView restores into lastLanguage
		// so onMenuLoaded can detect a language change.
		savedInstanceState.putInt("lastLanguage", isChinese?1:0);
		super.onSaveInstanceState(savedInstanceState);

	}

}
