/*
 * Edits the menu items of one category. It loads the items from the server, showing any cached
 * copy first, lists them in a horizontal RecyclerView and binds the selected item to the name,
 * description, price and checkbox fields. Every edit runs updateSelectedItem, which compares the
 * fields with a deep-copied snapshot in originalItems and keeps one JSON entry per changed id in
 * modifiedItems, with the ids in order in modifiedIds. The toolbar's submit button sends those
 * entries to BackgroundWebIntentService, and chosen pictures are queued, compressed to temp files
 * and uploaded through the same service, with results coming back as local broadcasts. A category
 * id of -1 shows the add-category panel instead of loading items.
 */
package com.dalsario.binge.dealRestoMenu;
import com.dalsario.binge.api_util.webUtil;
import com.dalsario.binge.api_util.RestoResultData;
import com.dalsario.binge.api_util.RestoContentData;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dalsario.binge.Container.BaseFragment;
import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.R;
import com.dalsario.binge.RootContainerActivity;
import com.dalsario.binge.api_util.BackgroundWebIntentService;
import com.dalsario.binge.api_util.ErrorUtil;
import com.dalsario.binge.api_util.RestoContentData$fileResultObject;
import com.dalsario.binge.api_util.RestoContentData.menuDetailItem;
import com.dalsario.binge.api_util.RestoResultData$FileResults;
import com.dalsario.binge.api_util.RestoResultData$restoAddNewTypeResult;
import com.dalsario.binge.api_util.RestoResultData$restoMenuitems;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.api_util.webUtil.fileDataObject;
import com.dalsario.binge.api_util.webUtil.webUtilCallback;
import com.dalsario.binge.util.DealUtils;
import com.dalsario.binge.util.MyDialogInterface;
import com.dalsario.binge.util.Util_ui;
import com.dalsario.binge.widget.PhotoChooseDialog;
import com.dalsario.binge.widget.ReloadView.ReloadInterface;
import com.dalsario.binge.widget.ReloadView;
import com.dalsario.commonlibrary.basicsUtil.LogUtils;
import com.dalsario.commonlibrary.util.ImageProcessUtil;
import com.google.gson.Gson;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * didFinishLoading, didFailWithError and didProgress receive the results of requests posted
 * directly through iWebUtil; work handed to BackgroundWebIntentService reports back through local
 * broadcasts instead.
 */
public class RestoMenu_Main extends BaseFragment implements webUtil.webUtilCallback {
	 /**
	  * Read from the "menuType" argument in onCreate. The value -1 makes onCreateView show the
	  * add-category panel, and didFinishLoading replaces it with the server's id after
	  * resto_addcategory.
	  */
	 private int categoryId;
	 /**
	  * Set by getInstance. Because it is not kept in the arguments bundle, onCreate falls back to
	  * getActivity() when the fragment is rebuilt without it.
	  */
	 RootContainerActivity activity;
	 String menuName ="";
	 private ReloadView reloadView;
	 private AlertDialog deleteDialog,dealWarningDialog,nameWarningDialog;
	 private RelativeLayout toolbarLayout;
	 private Button toolbarLeftButton;
	 View rootView;
	 RecyclerView itemList;
	 RestoMenuAdapter menuAdapter;
	 private IntentFilter uploadFilter ;
	 /**
	  * Filled in onActivityResult from gallery or camera results and cleared only after a
	  * successful upload result, so paths from a failed upload are sent again with the next batch.
	  */
	 ArrayList<String> pendingImagePaths;
	 /**
	  * The same list object is handed to RestoMenuAdapter; selectedIndex indexes into it and into
	  * originalItems alike.
	  */
	 ArrayList<RestoContentData.menuDetailItem> menuItems ;
	 /**
	  * Indices must line up with menuItems. It is retaken in refreshEditFields, where items with
	  * unsaved edits keep their earlier entry, so edits are compared against the item before them.
	  */
	 ArrayList<RestoContentData.menuDetailItem> originalItems ;//deeply cloned version of original items, for comparison
	 ArrayList<String> modifiedIds;// store ids of one or more modified item, sent to server when users hit save
	 /**
	  * Keyed by item id as a string, with the same keys as modifiedIds. Each value is a complete
	  * JSON string that saveMenuItems sends as it is, so a later edit of an item simply overwrites
	  * its entry.
	  */
	 HashMap<String, String> modifiedItems; 
	 TextView toolbarTitle;
	 private Button toolbarRightButton;
	 ImageView photoButton;
	 EditText categoryNameEdit;//for user input type name
	 Button submitButton ;
	 PhotoChooseDialog photoDialog;
	 /**
	  * Index of the item shown in the edit fields. Every read of menuItems or originalItems
	  * through it assumes it is within the current list size.
	  */
	 int selectedIndex=0;

	/**
	 * Becomes true once a menu list has been rendered. onCreateView then reuses menuItems instead
	 * of reloading, and didFailWithError shows the reload view only while it is false.
	 */
	private boolean initialized;
	
    /**
     * initViews tags these fields 0, 1 and 2; focusListener and textWatcher tell the fields apart
     * by those tags.
     */
    EditText nameEdit,descriptionEdit,priceEdit;
    RestoContentData.menuDetailItem selectedItem;
    /**
     * Set in onDestroyView so that isNameMissingForDeal stops opening dialogs once the view is
     * gone.
     */
    private boolean destroyed ;
    CheckBox specialCheckBox,spicyCheckBox;
    View uploadingView;
    private Button confirmButton;
    private TextView emptyHint;
    TextView unfinishedHint;
    ImageView nameMarkView,descriptionMarkView,priceMarkView;
    private View categoryNameLayout,detailsLayout;
	/**
	 * Compressed copies made for the current upload; onDestroy deletes the ones whose path
	 * contains "menuImv".
	 */
	private ArrayList<File> tempFiles = new ArrayList<File>();
	
	/**
	 * Returns the path of a rotated and compressed copy of the picture, or null if no copy was
	 * written. The copy is recorded in tempFiles so it can be deleted later, and callers pass a
	 * prefix starting with "menuImv" so that deleteTempFiles matches it.
	 */
	private String compressAndSavePicture(String filePath, String prefix) {
		File file = ImageProcessUtil.getInstance().save_rorate_compress_picture(
				BellaTixApplication.getInstance().getContext(), filePath, prefix, null);
		if (file == null)
			return null;
		tempFiles.add(file);
		return file.getAbsolutePath();
	}

	// deep copy through serialization
	@SuppressWarnings("unchecked")
	private ArrayList<RestoContentData.menuDetailItem> deepCopyItems(
			ArrayList<RestoContentData.menuDetailItem> aItemList)
			throws IOException, ClassNotFoundException {
		// Writing and reading back the whole list gives item objects that share nothing with
		// menuItems, so later edits to menuItems leave the snapshot untouched. Any field that is
		// not serializable makes writeObject throw an IOException instead.
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		ObjectOutputStream oos = new ObjectOutputStream(bos);
		oos.writeObject(aItemList);
		ByteArrayInputStream bais = new ByteArrayInputStream(
				bos.toByteArray());
		ObjectInputStream ois = new ObjectInputStream(bais);
		ArrayList<RestoContentData.menuDetailItem> copy = (ArrayList<RestoContentData.menuDetailItem>) ois.readObject();
		oos.close();
		bos.close();
		ois.close();
		bais.close();
		return copy;
	}

	 
	/**
	 * Hides the reload view and shows the progress bar, renders the cached result at once if there
	 * is one, and always posts a fresh request as well. Its response reaches didFinishLoading,
	 * which renders the list a second time.
	 */
	final void loadMenuItems() {
		reloadView.setVisibility(View.GONE);
		addprogressbar(rootView, R.id.processBar);
		HashMap<String, String> datas = new HashMap<String, String>();
		datas.put("category_id", categoryId + "");
		String cachedString = iWebUtil.getRestoCachedObjectDirect("resto_getmenuitems", datas, true);
		if (cachedString != null) {
			LogUtils.d(logTag, "Reading existing cached result" + cachedString);
			loadMenuItemsFromJson(cachedString);
		}
		iWebUtil.restopostToServer("resto_getmenuitems", datas, null, true, this);
	}
	
	 /**
	  * Replaces the contents of menuItems with the parsed list, builds a new adapter around it and
	  * calls refreshEditFields, which takes a new comparison snapshot and fills the edit fields
	  * from the selected item.
	  */
	 private void loadMenuItemsFromJson(String aJSONString) {
			reloadView.setVisibility(View.GONE);
			photoButton.setVisibility(View.VISIBLE);
			setProgressbarVisibility(false);
			initialized = true;
			Gson gson = new Gson();
			RestoResultData$restoMenuitems menuItemData = gson.fromJson(aJSONString,RestoResultData$restoMenuitems.class);
			// The list is cleared instead of replaced, so every holder of menuItems keeps seeing
			// the same object.
			menuItems.clear();
			if (menuItemData.iMenuItemList != null) {
				addItems(menuItemData.iMenuItemList);
			}
			menuAdapter = new RestoMenuAdapter(this, menuItems, itemClickListener);
			itemList.setAdapter(menuAdapter);
			refreshEditFields();
		}
	
	 /**
	  * Clearing focus from the price field makes focusListener run its lost-focus branch for tag
	  * 2, which shows the price marker and the unfinished hint again.
	  */
	 final void hideKeyboard(boolean clearFocus) {
			if (clearFocus) {
				priceEdit.clearFocus();
				nameEdit.clearFocus();
			}
			commonUtil.hideOrShowKeyBoard(getActivity(), false, rootView);
		}
	 
	/**
	 * Sizes are given in units of a 320-wide design and scaled to the screen width. The right
	 * button saves the menu and the left one goes back.
	 */
	private void initToolbar() {
		toolbarLayout = (RelativeLayout) rootView.findViewById(R.id.re_postcard_toolbar);
		// With the static visibleToolbarMemory flag off, the logo mask is hidden; with it on, the
		// mask gets its white background.
		if(!RootContainerActivity.visibleToolbarMemory){
			toolbarLayout.findViewById(R.id.activity_main_logo_mask).setVisibility(View.GONE);
		}else{
			commonUtil.setBackgroundBitmap(toolbarLayout.findViewById(R.id.activity_main_logo_mask), R.drawable.bg_white_mask);
		}
		RelativeLayout.LayoutParams toolbarParams = (RelativeLayout.LayoutParams) toolbarLayout
				.getLayoutParams();
		// Example: with screen_w 720 the toolbar is 44*720/320 = 99 px tall.
		int toolbarHeight = 44 * screen_w / 320;
		toolbarParams.height = toolbarHeight;
		toolbarLayout.setLayoutParams(toolbarParams);
		toolbarLeftButton = (Button) toolbarLayout
				.findViewById(R.id.bt_activity_main_backPage);
		toolbarRightButton = (Button) toolbarLayout.findViewById(R.id.bt_activity_main_goPage);
		toolbarTitle =  (TextView) toolbarLayout.findViewById(R.id.tv_activity_main_postTitle);
        ImageView toolbarleftbg = (ImageView) toolbarLayout.findViewById(R.id.iv_activity_main_backPage);
		ImageView toolbarTitlebg = (ImageView) toolbarLayout.findViewById(R.id.iv_postTitle);
		int w = BellaTixApplication.getInstance().screen_w;
		Util_ui.getInstance().modifyViewWidthHeight(toolbarTitlebg, w * 168 / 320, w * 31 / 320);
		Util_ui.getInstance().modifyViewWidthHeight(toolbarLeftButton, w * 50 / 320, w * 30 / 320);
		Util_ui.getInstance().modifyViewWidthHeight(toolbarRightButton, w * 50 / 320, w * 30 / 320);
		toolbarTitle.setTextColor(Color.parseColor("#40382F"));
        toolbarTitle.setShadowLayer(5, 0, 5,	Color.parseColor("#ECDBCB"));
		Util_ui.getInstance().modifyViewWidthHeight(toolbarTitle,
		 w * 130 / 320, w * 25 / 320);
		// Integer division rounds down, so 3*720/320 gives a 6 px margin, not 6.75.
		int margin_h = w * 3 / 320;
		Util_ui.getInstance().modifyViewMargin(toolbarLeftButton, margin_h, -1,-1,-1);
		Util_ui.getInstance().modifyViewMargin(toolbarRightButton, -1,-1,margin_h,-1);
		commonUtil.setBackgroundBitmap(toolbarleftbg, R.drawable.bg_green);
		commonUtil.setBackgroundBitmap(toolbarTitlebg, R.drawable.bg_yellow_light);
		toolbarLeftButton.setBackgroundResource( R.drawable.btn_toolbar_back);
		toolbarLeftButton.setText(getString(R.string.btn_backTitle));
		toolbarLeftButton.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
					    getActivity().onBackPressed();
					}
				});
		toolbarRightButton.setBackgroundResource(R.drawable.btn_topbar_goto);
		toolbarRightButton.setText(getString(R.string.btn_submit));
		toolbarRightButton.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
					    saveMenuItems();
					}
				});
		
		toolbarTitle.setText(menuName);
		int textSize = 45;
		textSize = Util_ui.getInstance().getTextSizeWithPix(textSize, w);
		toolbarLeftButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		toolbarRightButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		toolbarTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
	}
	
	 /**
	  * Appends the items to menuItems and marks an item finished only when its trimmed name is
	  * non-empty and its price is above zero. A name of "  " with price 5 stays unfinished, and so
	  * does a named item with price 0.
	  */
	 final void addItems(ArrayList<RestoContentData.menuDetailItem> aItemList) {
			RestoContentData.menuDetailItem tmpitem;
			for (int i = 0; i < aItemList.size(); i++) {
				tmpitem = aItemList.get(i);
				tmpitem.isFinish = tmpitem.iItemName.trim().length() > 0 && tmpitem.iPrice > 0.0f;
				menuItems.add(tmpitem);
			}
		}
	
	/**
	 * Built only when categoryId is -1. The create button checks that a name was typed and then
	 * forwards the click to the bt_cate_new button, whose own listener handles the submit.
	 */
	private void initAddCategoryView() {
		categoryNameLayout = rootView.findViewById(R.id.rl_cate_name_layout);
		categoryNameLayout.setBackgroundColor(0xfff0e5de);
		View toolbarRel = rootView.findViewById(R.id.rl_cate_toolbar);
		commonUtil.setBackgroundBitmap(toolbarRel, R.drawable.bg_green);
		Util_ui.getInstance().adapterView(toolbarRel, screen_w, -1, 44);
		categoryNameEdit = (EditText) rootView.findViewById(R.id.et_cate_name);
		Util_ui.getInstance().adapterView(categoryNameEdit, screen_w, 160, 30);
		// Limits the new category name to 20 characters.
		Util_ui.getInstance().setTextMaxLength(categoryNameEdit, 20);
 
		View cateTopTie = rootView.findViewById(R.id.iv_cate);
		Util_ui.getInstance().adapterView(cateTopTie, screen_w, 280, -1);
		TextView menuTie1 = (TextView) rootView.findViewById(R.id.tv_menu_tie1);
		menuTie1.setMinHeight(screen_w * 40 / 320);
		menuTie1.setTextColor(0xfffb6400);
		TextView menuTie2 = (TextView) rootView.findViewById(R.id.tv_menu_tie2);
		menuTie2.setMinHeight(51 * screen_w / 320);
		View cateInputDivider = rootView.findViewById(R.id.iv_divider_cate);
		Util_ui.getInstance().adapterView(cateInputDivider, screen_w, 280, 54);
		TextView cateInputBg = (TextView) rootView
				.findViewById(R.id.et_cate_input_layout);
		commonUtil.setBackgroundBitmap(cateInputBg, R.drawable.bg_category_input);
		TextView cancelButton = (TextView) rootView
				.findViewById(R.id.bt_cate_cancle);
		// This local variable hides the submitButton field inside this method. The field is
		// assigned from bt_cate_new further down, and the text size near the end of the method
		// applies to this local bt_cate_submit view.
		TextView submitButton = (TextView) rootView.findViewById(R.id.bt_cate_submit);
		Util_ui.getInstance().adapterView(cancelButton, screen_w, 136, -1);
		Util_ui.getInstance().adapterView(submitButton, screen_w, 136, -1);
		cancelButton.setText(getString(R.string.btn_cancel));
		submitButton.setText(getString(R.string.btn_submit));
		Button bt_cate_create = (Button) rootView.findViewById(R.id.bt_cate_create);
		Util_ui.getInstance().adapterView(bt_cate_create, screen_w, 135, -1);

		bt_cate_create.setOnClickListener(clickListener);
		bt_cate_create.setOnTouchListener(new ButtonTouchListener(this, bt_cate_create));

		this.submitButton = (Button) rootView.findViewById(R.id.bt_cate_new);
		Util_ui.getInstance().adapterView(this.submitButton, screen_w, 135, -1);
		this.submitButton.setOnTouchListener(new RestoMenuButtonTouchListener(this));
		this.submitButton.setOnClickListener(new RestoMenuClickListener(this));
		final int textSize = Util_ui.getInstance().getTextSizeWithPix(45, screen_w);
		menuTie1.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		menuTie2.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		categoryNameEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		cancelButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		submitButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
	}
	
	/**
	 * Binds and scales the main editing views. The edit fields start hidden and only become
	 * visible when refreshEditFields finds at least one item.
	 */
	private void initViews() {
	    // Returning false lets the touch go on to other handlers after the keyboard is hidden.
	    rootView.setOnTouchListener(new View.OnTouchListener(){
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				hideKeyboard(true);
				return false;
			} 
		});
	    View containerLayout = rootView.findViewById(R.id.bowen_menu_bg_container);// bg
		commonUtil.setBackgroundBitmap(containerLayout, R.drawable.bg_bowen_title);
		Util_ui.getInstance().adapterView(containerLayout, screen_w, -1, 85);
		
		View bottomLayout = rootView.findViewById(R.id.bowen_menu_bg_bottom);
		Util_ui.getInstance().adapterView(bottomLayout, screen_w, 76, 79);
		
		photoButton = (ImageView) rootView.findViewById(R.id.ib_photo_button);
		commonUtil.setBackgroundBitmap(photoButton, R.drawable.selector_photo_button);
		Util_ui.getInstance().adapterView(photoButton, screen_w, 65, 65);
		
		photoButton.setOnTouchListener(new PictureButtonTouchListener(this));
		photoButton.setOnClickListener(clickListener);

		uploadingView = rootView.findViewById(R.id.ll_photo_upload);
		commonUtil.setBackgroundBitmap(uploadingView, R.drawable.bg_photo_frame);
		Util_ui.getInstance().adapterView(uploadingView, screen_w, 65, 65);
		
		ProgressBar pg = (ProgressBar) rootView.findViewById(R.id.pb_uploading);
		Util_ui.getInstance().adapterView(pg, screen_w, 30, 30);
		
		itemList = (RecyclerView) rootView.findViewById(R.id.rl_menu_item_list);
		LinearLayoutManager llm = new LinearLayoutManager(getActivity());
		llm.setOrientation(LinearLayoutManager.HORIZONTAL);
		itemList.setLayoutManager(llm);
		Util_ui.getInstance().adapterView(itemList, screen_w, -1, 79);
		
		RelativeLayout editLayout = (RelativeLayout) rootView.findViewById(R.id.rl_edit_background);
		Util_ui.getInstance().adapterView(editLayout, screen_w, -1, 45);
		commonUtil.setBackgroundBitmap(editLayout, R.drawable.bg_960);
		
		confirmButton = (Button) rootView.findViewById(R.id.bt_delete);
		confirmButton.setBackgroundResource(R.drawable.selector_bowen_edit_pencil);
		Util_ui.getInstance().adapterView(confirmButton, screen_w, 160, 36);
		confirmButton.setOnClickListener(clickListener);
		
		emptyHint = (TextView) rootView.findViewById(R.id.tv_no_item);
		emptyHint.setBackgroundResource(R.drawable.bg_sendpost_dialog);
		Util_ui.getInstance().adapterView(emptyHint, screen_w, 150, 80);
		Util_ui.getInstance().modifyViewMargin(emptyHint, screen_w * 13 /320, 0, 0, 0);
		
		unfinishedHint = (TextView) rootView.findViewById(R.id.tv_hint);
		unfinishedHint.setMaxWidth(290 * screen_w / 320);
		unfinishedHint.setMinHeight(35 * screen_w / 320);
		unfinishedHint.setTextColor(Color.RED);
		Util_ui.getInstance().modifyViewMargin(unfinishedHint, -1, 0, 0, 10* screen_w / 320);
		
		RelativeLayout tmp = (RelativeLayout) rootView.findViewById(R.id.rl_name_layout);
		Util_ui.getInstance().modifyViewMargin(tmp, -1, -1, -1, 15 * screen_w / 320);
		
		nameEdit = (EditText) rootView.findViewById(R.id.et_name);
		Util_ui.getInstance().adapterView(nameEdit, screen_w, 230, 40);
		nameEdit.setBackgroundResource(R.drawable.bg_edit_text);
		nameEdit.setVisibility(View.GONE);
		// Tags 0, 1 and 2 mark name, description and price for textWatcher and focusListener.
		nameEdit.setTag(0);
		nameEdit.addTextChangedListener(textWatcher);
		nameEdit.setOnFocusChangeListener(focusListener);
		descriptionEdit = (EditText) rootView.findViewById(R.id.tv_description);
		Util_ui.getInstance().adapterView(descriptionEdit, screen_w, 230, 115);
		descriptionEdit.setBackgroundResource(R.drawable.bg_edit_text);
		descriptionEdit.setVisibility(View.GONE);
		descriptionEdit.setTag(1);
		descriptionEdit.addTextChangedListener(textWatcher);
		View dollarLayout = rootView.findViewById(R.id.ly_dollar);
		Util_ui.getInstance().modifyViewMargin(dollarLayout, -1, 20*	screen_w / 320, -1, -1);

		priceEdit = (EditText) rootView.findViewById(R.id.priceEditText);
		Util_ui.getInstance().adapterView(priceEdit, screen_w, 150, 40);
		commonUtil.setBackgroundBitmap(priceEdit, R.drawable.et_price_txt);
		priceEdit.setPadding(53 * screen_w / 320, 0, 0, 0);
		priceEdit.setVisibility(View.GONE);
		priceEdit.setTag(2);
		priceEdit.addTextChangedListener(textWatcher);
		Util_ui.getInstance().setTextMaxLength(priceEdit, 20);
		priceEdit.setFilters(new InputFilter[] {	new DecimalDigitsInputFilter(5, 2) });
		priceEdit.setOnFocusChangeListener(focusListener);
		detailsLayout = rootView.findViewById(R.id.ll_checkbox);
		Util_ui.getInstance().modifyViewMargin(detailsLayout, -1, -1, -1, 15 * screen_w / 320 );
		TextView specialText = (TextView) rootView.findViewById(R.id.tv_special);
		specialCheckBox = (CheckBox) rootView.findViewById(R.id.cb_special);
		Util_ui.getInstance().adapterView(specialCheckBox, screen_w, 30, 30);
		TextView spicyText = (TextView) rootView.findViewById(R.id.tv_spicy);
		spicyCheckBox = (CheckBox) rootView.findViewById(R.id.cb_spicy);
		Util_ui.getInstance().adapterView(spicyCheckBox, screen_w, 30, 30);
		nameMarkView =  (ImageView) rootView.findViewById(R.id.iv_name_mark);
		commonUtil.setBackgroundBitmap(nameMarkView, R.drawable.mandatory);
		Util_ui.getInstance().adapterView(nameMarkView, screen_w, 13, 13 );
		descriptionMarkView =  (ImageView) rootView.findViewById(R.id.iv_description_mark);
		commonUtil.setBackgroundBitmap(descriptionMarkView, R.drawable.mandatory);
		Util_ui.getInstance().adapterView(descriptionMarkView, screen_w, 13, 13 );
		priceMarkView =  (ImageView) rootView.findViewById(R.id.iv_price_mark);
		commonUtil.setBackgroundBitmap(priceMarkView, R.drawable.mandatory);
		Util_ui.getInstance().adapterView(priceMarkView, screen_w, 13, 13 );
		
		final int textSize = Util_ui.getInstance().getTextSizeWithPix(48, screen_w);
		confirmButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		emptyHint.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		descriptionEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		priceEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		specialText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		spicyText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		nameEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		unfinishedHint.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
	 }	

		/**
		 * On the first call the dialog is only created and given its listener; show() is called
		 * directly only on later calls.
		 */
		final void showPhotoDialog() {
			commonUtil.MobclickAgentSend("resto_MenuCategoryDetailPage_addDish", null);
			if (photoDialog == null) {
				photoDialog = new PhotoChooseDialog(getActivity());
				
				photoDialog.setCommonPicInterface(new PhotoChooseListener(this));

			} else {
				photoDialog.show();
			}
		}
		
		/**
		 * The photo button is swapped for the uploading view once there are paths to send.
		 * menuReceiver swaps them back when the upload result arrives.
		 */
		private void uploadPictures() {
			// The upload receiver is registered before the service is started, so its result
			// broadcast has a receiver waiting.
			if (!DealUtils.getInstance().isFastDoubleClick()) {
				registerUploadReceiver();
				if (pendingImagePaths.size() != 0) {
					photoButton.setVisibility(View.INVISIBLE);
					uploadingView.setVisibility(View.VISIBLE);
					ArrayList<webUtil.fileDataObject> fileDataList = new ArrayList<webUtil.fileDataObject>();
					// Cleared first so that tempFiles holds only the files compressed for this
					// batch.
					tempFiles.clear();
					for (int i = 0; i < pendingImagePaths.size(); i++) {
					    String fileName = pendingImagePaths.get(i);
						if (fileName == null) {
							LogUtils.d(logTag, "____getpicload null");
							return;
						}
						String cachePath;
						cachePath = compressAndSavePicture(fileName, "menuImv" + i);
						if (cachePath == null) {
							LogUtils.d(logTag, "____cachePath==null");
							// Stops at the first picture that could not be compressed, so only the
							// pictures before it are sent.
							break;
						}
						// Part names count from 1: three paths become myPicture1, myPicture2 and
						// myPicture3.
						fileDataList.add(new webUtil.fileDataObject("myPicture"	+ (i + 1), "image/jpeg", cachePath));
					}
					Intent bkService = new Intent(BellaTixApplication.getInstance().getContext(),
							BackgroundWebIntentService.class);
					bkService.putExtra("category_id", categoryId + "");
					bkService.putExtra("api", "resto_uploaditempic");
					bkService.putExtra("resto", "resto");
					bkService.putExtra("tokenReq", true);
					// Counts the entries actually put into fileDataList.
					bkService.putExtra("picCount", fileDataList.size() + "");
					bkService.putParcelableArrayListExtra("fileDataList", fileDataList);
					BellaTixApplication.getInstance().getContext().startService(bkService);
				} else {
					commonUtil.showToast(R.string.uploadpicture);
				}
			}
		}
		
		/**
		 * A non-null uploadFilter means menuReceiver is already registered, so repeated uploads
		 * and saves register it only once. onDestroyView unregisters it and resets the filter,
		 * which makes a later view register it again.
		 */
		private void registerUploadReceiver() {
			if (uploadFilter == null) {
				uploadFilter = new IntentFilter();
				uploadFilter.addAction("com.dalsario.binge.intentserviceApi_resto_uploaditempic");
				uploadFilter.addAction("com.dalsario.binge.intentserviceApi_resto_savemenuitems");
				LocalBroadcastManager.getInstance(BellaTixApplication.getInstance().getContext()).registerReceiver(menuReceiver,
						uploadFilter);
			}
		}

		// unregister of the broadcast receiver is deferred to onDestroyView()
		private BroadcastReceiver menuReceiver = new RestoMenuReceiver(this);
		/**
		 * Dispatches on the "op" extra. An upload result swaps the photo button back in and turns
		 * every returned file into a new menu item, and a successful save result leaves the page.
		 */
		private BroadcastReceiver resultReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				LogUtils.d(logTag, "__BroadcastReceiver___" + intent);
				String apiName = intent
						.getStringExtra("op");
				LogUtils.d(logTag, "__apiName___" + apiName);
				// A broadcast without the success extra counts as a failure.
				if ("resto_uploaditempic".equalsIgnoreCase(apiName)) {
					photoButton.setVisibility(View.VISIBLE);
					uploadingView.setVisibility(View.GONE);
					boolean isError = !intent.getBooleanExtra(
							"success", false);
					String json = intent
							.getStringExtra("jsonString");
					if (!isError) {
						LogUtils.d(logTag, "_filename_arrayList_uploaded____"
								+ json);
						Gson gson = new Gson();
						RestoResultData$FileResults fileResults = gson.fromJson(
								json, RestoResultData$FileResults.class);
						if (fileResults != null && fileResults.files != null) {
							for (int i = 0; i < fileResults.files.length; i++) {
								RestoContentData$fileResultObject fileResultObject = fileResults.files[i];
								if (fileResultObject != null
										&& fileResultObject.id != null) {
									// A returned id of -1 marks a file for which no item was
									// created, so it is skipped.
									int id = Integer.parseInt(fileResultObject.id);
									if (id == -1) {
										continue;
									}
									// Each uploaded picture becomes a new item with only category,
									// id and picture set, and an empty name and description that
									// the save compares against. It stays unfinished until a name
									// and price are entered.
									RestoContentData.menuDetailItem item  = new RestoContentData().new menuDetailItem();
									item.iCategoryId=categoryId;
									item.iId=id;
									item.iImageURL= fileResultObject.name;
									item.iItemName = "";
									item.iDescription = "";
									menuItems.add(item);

									// The entry holds only id and image URL, and the JSON of that
									// item is stored as a string inside an outer object keyed by
									// the id. An edit of the item made later through
									// updateSelectedItem overwrites this entry.
									HashMap<String, String> modifydata = new HashMap<String, String>();
									RestoContentData.menuDetailItem retitem = new RestoContentData().new menuDetailItem();
									retitem.iId= item.iId;
									retitem.iImageURL = item.iImageURL;
									modifydata.put(item.iId + "", gson.toJson(retitem));
									modifiedItems.put(item.iId + "", gson.toJson(modifydata));
									modifiedIds.add(item.iId + "");
								}
							}
						}
						// After a successful upload the queue is emptied and refreshEditFields
						// takes a new snapshot that includes the new items.
						pendingImagePaths.clear();
						menuAdapter.setListData(menuItems);
						menuAdapter.notifyDataSetChanged();
						refreshEditFields();
					}
					LogUtils.d(logTag, "____uploadItemPic___"
							+ (!isError ? "ok" : "notok"));
				} else if ("resto_savemenuitems".equalsIgnoreCase(apiName)) {
					// Only success leaves the page; after a failed save the progress bar is hidden
					// and the edits stay in modifiedItems.
					boolean isError = !intent.getBooleanExtra("success", false);
					setProgressbarVisibility(false);
					if (!isError) {
						getActivity().onBackPressed();
					}
				}
			}
		};

		 /**
		  * Factory for the fragment. The category id goes into the bundle under "menuType", which
		  * onCreate reads back into categoryId.
		  */
		 public static RestoMenu_Main getInstance(RootContainerActivity rootContainerActivity, int menuType, String menuName) {
		    RestoMenu_Main menu_main = new RestoMenu_Main();
			menu_main.activity = rootContainerActivity;
			Bundle bundle = new Bundle();
			bundle.putInt("menuType", menuType);
			bundle.putString("menuname", menuName);
			menu_main.setArguments(bundle);
			return menu_main;
		}
		 
		@Override
		 public void onActivityResult(int requestCode, int resultCode, Intent data) {
			 super.onActivityResult(requestCode, resultCode, data);
			LogUtils.i(logTag, "________onActivityResult___________");
			LogUtils.i(logTag, "________data___________" + data);
			LogUtils.i(logTag, "_______requestCode___________" + requestCode);
			// The empty hint is hidden for every result, even a cancelled one.
			emptyHint.setVisibility(View.GONE);
			if (photoDialog != null) {
				photoDialog.dismiss();
			}
			if (resultCode == Activity.RESULT_OK) {
				// The gallery result names, in its "fromwhere" extra, the key of the path list to
				// read.
				if (requestCode == 865) {// gallery
					ArrayList<String> postMenuImvPath = 
							data.getStringArrayListExtra(data.getStringExtra("fromwhere"));
					for (int i = 0; i < postMenuImvPath.size(); i++) {
						pendingImagePaths.add(postMenuImvPath.get(i));
					}
					LogUtils.i(logTag, "postMenuImvPath=======" + pendingImagePaths);
				} else if (requestCode == 866) {// camera
					// The camera result is read from the fixed file imgxxx.jpg in the external
					// files directory, or in internal storage when no external directory is
					// available. A missing or zero-length file returns before anything is
					// uploaded.
					String profilePath = null;
					File dir = getActivity().getExternalFilesDir(null);
					if (dir == null) {
						dir = getActivity().getFilesDir();
					}
					File profilePic = new File(dir,	"imgxxx" + ".jpg");
					profilePath = profilePic.getAbsolutePath();
					LogUtils.i(logTag, "________profilePath===_____" + profilePath);
					if (!profilePic.exists() || profilePic.length() <= 0)
						return;
					pendingImagePaths.add(profilePath);
				}
				// Runs for every OK result, including other request codes; with nothing queued,
				// uploadPictures only shows a toast.
				uploadPictures();
			}
		}
		 
		/**
		 * The lists are created here rather than in onCreateView, so they outlive view recreation
		 * and onCreateView can reuse them when initialized is already true.
		 */
		@Override
		 public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			pendingImagePaths = new ArrayList<String>();
			menuItems = new ArrayList<RestoContentData.menuDetailItem>();
			originalItems = new ArrayList<RestoContentData.menuDetailItem>();
			modifiedIds = new ArrayList<String>();// id in string type
			modifiedItems = new HashMap<String, String>();
			if (getArguments() != null) {
				categoryId = getArguments().getInt("menuType");
				menuName = getArguments().getString("menuname");
			}
			if(activity==null){
				activity = (RootContainerActivity) getActivity();
			}
		}
		 
		/**
		 * Sets up the views, then takes one of three paths: the add-category panel for id -1, a
		 * first load, or a re-render of items already in memory. reloadView is looked up before
		 * loadMenuItems runs, because that method hides it first.
		 */
		@Override
		 public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			 getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
			rootView = inflater.inflate(R.layout.fragment_menu_main, container, false);
			rootView.setBackgroundColor(0xfff0e5de);
			initViews();
			initToolbar();
			reloadView = (ReloadView) rootView.findViewById(R.id.re_reload_view);
			reloadView.setReloadInterface(new ReloadInterface() {

				@Override
				public void reloadIntent() {
					loadMenuItems();
				}
			});

			if (categoryId == -1) {
				initAddCategoryView();
				categoryNameLayout.setVisibility(View.VISIBLE);
				categoryNameEdit.requestFocus(0);
			} else if (!initialized) {
				loadMenuItems();
			} else {
				photoButton.setVisibility(View.VISIBLE);
				LogUtils.i(logTag, "isInitalized=======" + initialized);
				menuAdapter = new RestoMenuAdapter(this, menuItems, itemClickListener);
				itemList.setAdapter(menuAdapter);
				refreshEditFields();
			}
			return rootView;
		}
		
		/**
		 * Deletes only files whose path contains "menuImv", the prefix uploadPictures gives
		 * compressed copies.
		 */
		final void deleteTempFiles() {
			for (int i = 0; i < tempFiles.size(); i++) {
				if (tempFiles.get(i).getAbsolutePath().contains("menuImv")) {
					tempFiles.get(i).delete();
				}
			}
		}
		
		/** when user taps the delete button and confirms, the selected item is removed **/
		 final void showDeleteDialog() {
			 // The selected item is checked for iIsDeal == 1. A deal item only gets an information
			 // dialog, and any other item gets a yes/no dialog whose listener does the removal.
			 // Both dialogs are created once and shown again on later taps.
			 if (menuItems.size() != 0 && menuItems.get(selectedIndex).iIsDeal == 1) {
				 // deal items can't be deleted
				if (dealWarningDialog == null) {
					LogUtils.i(logTag, "disEnableDialog == null-------------------show()");
					dealWarningDialog = Util_ui.getInstance().showAlertDialogByStyle(getActivity(), null, getString(R.string.restomenu_delete_deal), 
							getString(R.string.ok_input), null, false, false, new MyDialogInterface() {
						
						@Override
						public void positiveIntent(DialogInterface arg0) {
						}
						@Override
						public void negativeIntent(DialogInterface arg0) {
						}
					});
				} else {
					dealWarningDialog.show();
				}
				} else {
					if(deleteDialog == null){
						LogUtils.i(logTag, "delDialog == null-------------------show()");
						deleteDialog = Util_ui.getInstance().showAlertDialogByStyle(getActivity(), null, getString(R.string.restomenu_confirm_delete),
								getString(R.string.yes_input), getString(R.string.no_input), true, false, new MenuItemDeleteDialogListener(this));
			        }else{
						deleteDialog.show();
						}
					}
		                   }
		
		/**
		 * Saving does nothing when the list is empty. updateSelectedItem runs first so the item
		 * being edited is recorded, and the method returns early when no item differs from its
		 * snapshot.
		 */
		final void saveMenuItems() {
			hideKeyboard(true);
			if (menuItems.size() != 0) {
                updateSelectedItem();
                if (modifiedIds.isEmpty()) {// if not modified
                    return ;
				}
				addprogressbar(rootView, R.id.processBar);
				commonUtil.MobclickAgentSend("resto_MenuCategoryDetailPage_save", null);
				ArrayList<String> datas = new ArrayList<String>();
				// Entries are collected in the order the ids were first modified.
				for (int i = 0; i < modifiedIds.size(); i++) {
					datas.add(modifiedItems.get(modifiedIds.get(i)));
				}
				LogUtils.i(logTag, "PostImagefilter___start");
				registerUploadReceiver();
				Intent bkService = new Intent(BellaTixApplication.getInstance().getContext(),
						BackgroundWebIntentService.class);
				// ArrayList.toString joins the entries as "[a, b]", so two changed items are sent
				// as "[{...}, {...}]" inside one string extra.
				bkService.putExtra("menuItem", datas.toString());
				bkService.putExtra("category_id", categoryId + "");
				bkService.putExtra("api", "resto_savemenuitems");
				bkService.putExtra("resto", "resto");
				bkService.putExtra("tokenReq", true);
				BellaTixApplication.getInstance().getContext().startService(bkService);
			}
		}

		/**
		 * Dispatches clicks by view id. The create button forwards to the new-category submit
		 * button only when a name was typed; otherwise it shows a warning toast.
		 */
		private View.OnClickListener clickListener = new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				switch(v.getId()){
				case R.id.bt_delete:
					showDeleteDialog();
					break;
				case R.id.ib_photo_button:
					showPhotoDialog();
					break;
				case R.id.bt_cate_create:
					if (categoryNameEdit.getText().length() != 0) {
						submitButton.performClick();
					} else {
						commonUtil.showToast(R.string.menu_category_submit_new_category_warn);
					}
					break;
				default:
					break;
				}
			}
			
		};
		
        RecycleItemClickInterface<RestoContentData.menuDetailItem> itemClickListener = new MenuItemSelectListener(this);

		/**
		 * Gaining focus on the description (tag 1) hides its mandatory marker and the unfinished
		 * hint, and moves the cursor to the end of the text. Losing focus puts them back, and the
		 * price field (tag 2) does the same with its marker. The unfinished hint is shown on blur
		 * whatever the item's state, and the name field (tag 0) takes neither branch.
		 */
		private View.OnFocusChangeListener focusListener = new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View view, boolean hasFocus) {
				if (hasFocus && view.getTag().equals(1)) {
					commonUtil.setBackgroundBitmap(descriptionMarkView, 0);
                    unfinishedHint.setVisibility(View.GONE);
					descriptionEdit.setSelected(true);
					String tmpstr2 = descriptionEdit.getText().toString();
					if (tmpstr2.length() > 0) {
						descriptionEdit.setSelection(tmpstr2.length());
					}
				} else {
					if ((view.getTag().equals(1))) {
						descriptionEdit.setSelected(false);
						commonUtil.setBackgroundBitmap(descriptionMarkView, R.drawable.mandatory);
						unfinishedHint.setVisibility(View.VISIBLE);
					}
				}
				if (hasFocus && view.getTag().equals(2)) {
					priceMarkView.setVisibility(View.GONE);
                    String tmpstr3 = priceEdit.getText().toString();
					if (tmpstr3.length() > 0) {
						priceEdit.setSelection(tmpstr3.length());
					}
				} else {
					if (view.getTag().equals(2)) {
						priceEdit.setSelected(false);
						priceMarkView.setVisibility(View.VISIBLE);
						unfinishedHint.setVisibility(View.VISIBLE);
					}
				}
			}
		};
		
		/**
		 * The field is found through the view that currently holds focus, not through the edit
		 * that changed. Text set on fields while no tagged field has focus is therefore not
		 * recorded.
		 */
		private TextWatcher textWatcher = new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				View focused = getActivity().getCurrentFocus();
				if (focused == null || !(focused.getTag() instanceof Integer)) {
					return;
				}
				final int nowtag = (Integer) focused.getTag();
				
				switch (nowtag) {
				case 0:
				case 1:
				case 2:
				updateSelectedItem();
					break;
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int before, int count) {
				LogUtils.i(logTag, "CharSequence===" + s);
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		};

		 /**
		  * Reads the five fields, compares them with the snapshot of the selected item and adds,
		  * replaces or drops that item's entry in modifiedItems. It then copies the values into
		  * menuItems and updates the finished state and the hint. Nothing happens while the
		  * snapshot is empty.
		  */
		 final void updateSelectedItem() {
			if (originalItems != null && originalItems.size() > 0) {
				Gson userGson = new Gson();
				RestoContentData.menuDetailItem originalItem = originalItems.get(selectedIndex);
				HashMap<String, Object> datas = new HashMap<String, Object>();
				HashMap<String, Object> modifydata = new HashMap<String, Object>();
				// Text that cannot be parsed leaves price at 0. Example: with an original price of
				// 12.5, typing "12.50" parses to 12.5 and counts as unchanged.
				String tmpstr3 = DealUtils.getInstance().cleanString(priceEdit.getText().toString());
				float price = 0;
				try {
					if (tmpstr3.length() > 0) {
						price = Float.valueOf(tmpstr3);
					}
				} catch (Exception e) {
				}

				int special = specialCheckBox.isChecked() ? 1 : 0;
				int spicy = spicyCheckBox.isChecked() ? 1 : 0;

				if (!originalItem.iItemName.equals(nameEdit.getText().toString().trim())
						|| !originalItem.iDescription.equals(descriptionEdit
								.getText().toString().trim())
						|| originalItem.iPrice != price
						|| special != originalItem.iSpecial
						|| spicy != originalItem.iSpicy) {
					modifydata.put("name", nameEdit.getText().toString().trim());
					modifydata.put("desc", descriptionEdit.getText().toString().trim());
					modifydata.put("price", priceEdit.getText().toString().trim());
					modifydata.put("special", special + "");
					modifydata.put("spicy", spicy + "");
					datas.put(originalItem.iId + "", modifydata);
					String requestString = userGson.toJson(datas);
					// The id is added to modifiedIds only on the first change, so the list holds
					// no duplicates and keeps the order of first edits.
					if (!modifiedItems.containsKey(originalItem.iId + "")) {
						modifiedIds.add(originalItem.iId + "");// string type
						LogUtils.i(logTag, "__modifyMenuIdList_____" + modifiedIds.toString());
					}
					modifiedItems.put(originalItem.iId + "", requestString);
					LogUtils.i(logTag, "modifydata.put______" + requestString);
				} else {
					// Editing the fields back to their snapshot values drops the entry and the id,
					// so an item that was changed and then restored is not sent.
					if (modifiedItems.remove(originalItem.iId + "") != null) {
						modifiedIds.remove(originalItem.iId + "");// string type
						LogUtils.i(logTag, "__modifyMenuIdList_remove____" + modifiedIds.toString());
					}
				}
				// menuItems keeps the untrimmed text, while the comparison above uses trimmed
				// text.
				menuItems.get(selectedIndex).iItemName = nameEdit.getText().toString();
				menuItems.get(selectedIndex).iDescription = descriptionEdit.getText().toString();
				menuItems.get(selectedIndex).iPrice = price;
				menuItems.get(selectedIndex).iSpecial = special;
				menuItems.get(selectedIndex).iSpicy = spicy;
				// As in addItems, the name is trimmed for this check, so a name of spaces stays
				// unfinished.
				menuItems.get(selectedIndex).isFinish = menuItems.get(selectedIndex).iItemName.trim().length() > 0 && price > 0;
				if (menuItems.get(selectedIndex).isFinish) {
					this.unfinishedHint.setVisibility(View.GONE);
				} else {
					this.unfinishedHint.setVisibility(View.VISIBLE);
				}
				menuAdapter.setListData(menuItems);
				menuAdapter.notifyItemChanged(selectedIndex);
			}

		 }

		 /**
		  * Takes a fresh snapshot on every call, except that items with unsaved edits keep their
		  * earlier entry. If the copy fails, the previous snapshot is kept.
		  */
		 final void refreshEditFields() {
			if (menuItems.size() != 0) {
				try {
					// The snapshot is matched by id. For items still in modifiedItems the earlier
					// entry is put back, so the baseline for comparison stays the state from
					// before the edits.
					ArrayList<RestoContentData.menuDetailItem> previousItems = originalItems;
					originalItems = deepCopyItems(menuItems);
					for (int i = 0; i < originalItems.size(); i++) {
						String id = originalItems.get(i).iId + "";
						if (modifiedItems.containsKey(id)) {
							for (RestoContentData.menuDetailItem previous : previousItems) {
								if (id.equals(previous.iId + "")) {
									originalItems.set(i, previous);
								}
							}
						}
					}
				} catch (ClassNotFoundException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}

				// selectedItem is taken from menuItems after the snapshot, so it is the live
				// object that the adapter shows.
				selectedItem = menuItems.get(selectedIndex);
				nameEdit.setVisibility(View.VISIBLE);
				nameEdit.setText(selectedItem.iItemName);
				descriptionEdit.setVisibility(View.VISIBLE);
				descriptionEdit.setText(selectedItem.iDescription);
				priceEdit.setVisibility(View.VISIBLE);
				float tmppricef = selectedItem.iPrice;
				// The float is shown through its string form, so 12.5 appears as "12.5" and 10 as
				// "10.0".
				priceEdit.setText(tmppricef + "");
				confirmButton.setVisibility(View.VISIBLE);
				emptyHint.setVisibility(View.GONE);
				detailsLayout.setVisibility(View.VISIBLE);
				specialCheckBox.setChecked(selectedItem.iSpecial == 1 ? true: false);
				spicyCheckBox.setChecked(selectedItem.iSpicy == 1 ? true : false);
				nameEdit.clearFocus();
				descriptionEdit.clearFocus();
				priceEdit.clearFocus();
				if (selectedItem.isFinish) {
					unfinishedHint.setVisibility(View.GONE);
				} else {
					unfinishedHint.setVisibility(View.VISIBLE);
				}
			}
			// no item left (all are deleted) or none added yet
			else {
				emptyHint.setVisibility(View.VISIBLE);
				unfinishedHint.setVisibility(View.GONE);
				nameEdit.setVisibility(View.GONE);
				descriptionEdit.setVisibility(View.GONE);
				priceEdit.setVisibility(View.GONE);
				confirmButton.setVisibility(View.GONE);
				nameMarkView.setVisibility(View.GONE);
				descriptionMarkView.setVisibility(View.GONE);
				priceMarkView.setVisibility(View.GONE);
				detailsLayout.setVisibility(View.GONE);
			}
		}



 	
		 /**
		  * For a deal item, refuses a price below the snapshot price: it shows a toast, writes the
		  * old price back into the field and the item, and returns true. Example: with an original
		  * price of 10.0, typing 8 restores "10.0". An empty field parses as 0 and is reverted the
		  * same way whenever the original price is above 0.
		  */
		 final boolean enforceDealPrice() {
			if (originalItems != null && originalItems.size() > 0) {
			    String tmpstr = priceEdit.getText().toString().trim();
                float tmppricef = 0;
				try {
					if (tmpstr.length() > 0) {
						tmppricef = Float.valueOf(tmpstr);
					}
				} catch (Exception e) {
				}
				if (originalItems.get(selectedIndex).iIsDeal == 1 && tmppricef < originalItems.get(selectedIndex).iPrice) {
					commonUtil.showToast( getString(R.string.restomenu_deal_change_toast));
					menuItems.get(selectedIndex).iPrice = originalItems.get(selectedIndex).iPrice;
					tmpstr = originalItems.get(selectedIndex).iPrice + "";
					priceEdit.setText(tmpstr);
					if (priceEdit.isFocused() && tmpstr.length() > 0) {
						priceEdit.setSelection(tmpstr.length());
					}
					menuAdapter.setListData(menuItems);
					menuAdapter.notifyItemChanged(selectedIndex);
					return true;

				}
			 }
			return false;
		}

		/**
		 * Returns true and shows a cached warning dialog when the selected deal item has a blank
		 * name. It returns false for other items, when no snapshot exists, or once the view is
		 * destroyed.
		 */
		final boolean isNameMissingForDeal() {
			if (originalItems != null && originalItems.size() > 0) {
			     String tmpstr = nameEdit.getText().toString().trim();
				if (!destroyed && originalItems.get(selectedIndex).iIsDeal == 1 && tmpstr.isEmpty()) {
					if (nameWarningDialog == null) {
						LogUtils.i(logTag,"disEnableDialog == null-------------------show()");
						nameWarningDialog = Util_ui.getInstance().showAlertDialogByStyle(getActivity(), null, getString(R.string.restomenu_name_deal_warn),
								getString(R.string.ok_input), null, false, false,
								new MyDialogInterface() {

									@Override
									public void positiveIntent(DialogInterface arg0) {
									}
									@Override
									public void negativeIntent(DialogInterface arg0) {
									}
									});
					}else {
						nameWarningDialog.show();
					}
					return true;
				}
			}
			return false;
		}
		
		/**
		 * Removes the upload temp files and then empties the private image directory through
		 * ImageProcessUtil.
		 */
		@Override
		public void onDestroy() {
			super.onDestroy();

            deleteTempFiles();
			ImageProcessUtil.getInstance().emptyPrivateImageDirectory(BellaTixApplication
					.getInstance().getApplicationContext());
		}
		
		/**
		 * Cancels pending direct requests, sets destroyed, and unregisters the broadcast receiver.
		 * Resetting uploadFilter makes a rebuilt view register the receiver again. The bitmaps of
		 * the toolbar and editing views are recycled.
		 */
		@Override
		public void onDestroyView() {
			super.onDestroyView();
			if (iWebUtil != null) {
				iWebUtil.cancel();
			}
			destroyed = true;
			hideKeyboard(true);
			// stop listening and recycle bitmaps
			LocalBroadcastManager.getInstance(BellaTixApplication.getInstance().getContext()).unregisterReceiver(menuReceiver);
			uploadFilter = null;
			commonUtil.recycleViewBitmap(toolbarLayout);
			commonUtil.recycleViewBitmap( rootView.findViewById(R.id.iv_activity_main_backPage));
			commonUtil.recycleViewBitmap( rootView.findViewById(R.id.iv_postTitle));
			commonUtil.recycleViewBitmap( rootView.findViewById(R.id.bt_activity_main_backPage));
			commonUtil.recycleViewBitmap( rootView.findViewById(R.id.bt_activity_main_goPage));
		
			commonUtil.recycleViewBitmap(categoryNameLayout);
			commonUtil.recycleViewBitmap( rootView.findViewById(R.id.rl_cate_toolbar));
			commonUtil.recycleViewBitmap( rootView.findViewById(R.id.ll_photo_upload));
			commonUtil.recycleViewBitmap( rootView.findViewById(R.id.rl_edit_background));
			commonUtil.recycleViewBitmap( rootView.findViewById(R.id.priceEditText));
			commonUtil.recycleViewBitmap( rootView.findViewById(R.id.iv_name_mark));
			commonUtil.recycleViewBitmap( rootView.findViewById(R.id.iv_description_mark));
			commonUtil.recycleViewBitmap( rootView.findViewById(R.id.iv_price_mark));
			commonUtil.recycleViewBitmap( rootView.findViewById(R.id.ib_photo_button));
			commonUtil.recycleViewBitmap(rootView);
            commonUtil.cleanup(rootView);
		}
		
	
		/**
		 * For a new category the keyboard is opened on the name field each time the fragment
		 * resumes.
		 */
		@Override
		public void onResume() {
			super.onResume();
			if(categoryId==-1){
				commonUtil.hideOrShowKeyBoard(getActivity(), true, categoryNameEdit);				
			}
		}

		String logTag = RestoMenu_Main.class.getSimpleName().toString();

    /**
     * A failed menu load shows the reload view only when nothing has been rendered yet, neither
     * from the cache nor earlier. Any other failed API re-enables the new-category button, which
     * exists only for id -1, and shows the server's error.
     */
    @Override
	public void didFailWithError(String aApiName, int errCode, int arg2, String bodyStr) {
		setProgressbarVisibility(false);
		if (aApiName.equalsIgnoreCase("resto_getmenuitems")) {
			if (!initialized) {
				reloadView.setVisibility(View.VISIBLE);
			}
			return;
		}
		if (submitButton != null) {
			submitButton.setClickable(true);
		}
		ErrorUtil.showErrorDialog(errCode, bodyStr);
	}
	
	/**
	 * A loaded menu is rendered through loadMenuItemsFromJson. A new category replaces categoryId
	 * with the returned id, hides the name panel and calls refreshEditFields, which with no items
	 * yet shows the empty hint.
	 */
	@Override
	public void didFinishLoading(String aApiName, String aJSONString) {
		setProgressbarVisibility(false);
		LogUtils.i(logTag, "aJSONString=======" + aJSONString);
		Gson gson = new Gson();
		if (aApiName.equalsIgnoreCase("resto_getmenuitems")) {
			commonUtil.hideOrShowKeyBoard(getActivity(), true, rootView);
			loadMenuItemsFromJson(aJSONString);
		} else if (aApiName.equalsIgnoreCase("resto_addcategory")) {
			RestoResultData$restoAddNewTypeResult result = gson.fromJson(aJSONString, RestoResultData$restoAddNewTypeResult.class);
			commonUtil.hideOrShowKeyBoard(getActivity(), false, rootView);
			categoryNameLayout.setVisibility(View.GONE);
			photoButton.setVisibility(View.VISIBLE);
			categoryId = result.iCategoryId;
			refreshEditFields();
		}
	}

		/**
		 * Progress reports are ignored.
		 */
		@Override
		public void didProgress(int arg0, int aAlreadySent) {}
}
