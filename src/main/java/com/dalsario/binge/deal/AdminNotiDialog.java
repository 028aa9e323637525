/*
 * Shows a full-width, non-cancelable dialog listing notifications for the restaurant id given at
 * construction. The constructor builds and shows the views through initViews. configureUI then
 * picks the list kind and title, and loadNotifications posts "resto_getnotificationlist" with this
 * dialog as the webUtil callback. didFinishLoading parses the reply with Gson, rewrites message
 * texts through translateMessages and hands the list to one AdminNotifiAdapter reused across
 * loads; didFailWithError shows the reload view until a first load has succeeded. A successful
 * "resto_clearnotification" reply empties the list and sends a local broadcast, and
 * lhsNotiDialogRecycle cancels the request and releases view bitmaps.
 */
package com.dalsario.binge.deal;
import com.dalsario.binge.api_util.RestoResultData$restoClearnotificalist;
import com.dalsario.binge.api_util.RestoResultData$restoGetnotifiListResult;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.LocalBroadcastManager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.dalsario.binge.Container.toolbarConfigInterface;
import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.R;
import com.dalsario.binge.api_util.EmojiMapUtil;
import com.dalsario.binge.api_util.ErrorUtil;
import com.dalsario.binge.api_util.RestoContentData;
import com.dalsario.binge.api_util.RestoResultData;
import com.dalsario.binge.api_util.RestoSessionUtil;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.api_util.webUtil;
import com.dalsario.binge.api_util.webUtil.webUtilCallback;
import com.dalsario.binge.thirdpartylibrary.AutoResizeTextView;
import com.dalsario.binge.util.Util_ui;
import com.dalsario.binge.widget.ReloadView;
import com.dalsario.commonlibrary.basicsUtil.LogUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

public class AdminNotiDialog extends AlertDialog implements webUtilCallback {
	
	private AutoResizeTextView titleText;
	private Button leftButton;
	Button rightButton;
	
	private View contentView;
	ListView listView;
	AdminNotifiAdapter adapter; // listview adapter

	/**
	 * Created lazily by loadNotifications; lhsNotiDialogRecycle cancels it when it is set.
	 */
	protected webUtil iWebUtil;

	ProgressBar progressBar;
	toolbarConfigInterface toolbarConfig;
	/**
	 * Set when the first list reply arrives and never reset, so afterwards a failed request only
	 * shows the error dialog and leaves the reload view hidden.
	 */
	private boolean dataLoaded;
	private ReloadView reloadView;

	/**
	 * Which notifications are shown: typeChalk, typeAll or typeReply.
	 */
	int type;
	/**
	 * The type codes are fixed in the constructor. They are compared with the dialog's own type in
	 * configureUI and didFinishLoading, and with each entity's iType in translateMessages.
	 */
	private int typeAll; // get all notifications.
	private int typeReply;
	int typeMention, typeComment, typeFollow, typeChalk;
	int typeBlackboardComment, typeBlackboardReply;
	
	/**
	 * Both are read from the application at construction and drive every size computed in
	 * initViews.
	 */
	private int screenWidth; // device screen width
	private int screenHeight; // device screen height
	
	Context context;
	int restoId;
	String title;
	 // log tag
	private String tag = AdminNotiDialog.class.getSimpleName();
	
	private View.OnClickListener buttonClickListener = new NotiDialogClickListener(this);

	protected AdminNotiDialog(Context context) {
		this(context, 0);
	}

	/**
	 * The theme argument is not used; the dialog gets restoId -1, an empty title, cancelable false
	 * and no cancel listener.
	 */
	protected AdminNotiDialog(Context context, int theme) {
		this(context, -1, "", false, null);

	}

	protected AdminNotiDialog(Context context, int restoId, String title,
			boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
		this.typeAll = 0;
		this.typeReply = 2;
		this.typeMention  = 8;
		this.typeComment  = 9;
		this.typeFollow  = 10;
		
		this.typeChalk = 7;
		this.typeBlackboardComment = 18;
		this.typeBlackboardReply = 19;
		this.screenWidth = BellaTixApplication.getInstance().screen_w;
		this.screenHeight = BellaTixApplication.getInstance().screen_h;
		this.restoId = restoId;
		this.title = title;
		this.context = context;
		// initViews runs last because it reads screenWidth, screenHeight and context, so the
		// dialog is already on screen when the constructor returns.
		initViews();
	}

	final void loadNotifications() {
		// A new webUtil is made when none exists or when checkWebUtil returns true; otherwise the
		// previous one is reused.
		if (iWebUtil == null || iWebUtil.checkWebUtil()) {
			iWebUtil = new webUtil(new NotiTokenExpiredCallback(this));
		}
		// The spinner stays visible and the reload view hidden until didFinishLoading or
		// didFailWithError calls setLoading(false).
		setLoading(true);
		reloadView.setVisibility(View.GONE);
		HashMap<String, String> params = new HashMap<String, String>();
		// The id is sent as a decimal string, e.g. restoId 42 gives rid "42"; the default
		// constructors send "-1".
		params.put("rid", new StringBuilder().append(this.restoId).toString());
		// didFinishLoading matches this api name, ignoring case, to choose how to parse the reply.
		iWebUtil.restopostToServer("resto_getnotificationlist", params, null,
				true, this);
	}

	/**
	 * loop the list to translate each message by its notification type.
	 * 
	 * @param iNotificationList
	 */
	private void translateMessages(
			ArrayList<RestoContentData.notiEntity> iNotificationList) {
		// Entities are changed in place, so a list must be translated only once; each reply is
		// freshly parsed by didFinishLoading, which keeps that rule.
		for (int i = 0; i < iNotificationList.size(); i++) {
			RestoContentData.notiEntity entity = iNotificationList.get(i);
			String sourceMessage = entity.iMessage;
			String targetMessage = entity.iMessage;
			if (entity.iType != typeReply) {
				if(entity.iType == typeMention){
					// Mention and comment put the received text into a string resource; follow
					// uses a fixed string and drops the text.
					targetMessage = context.getString(R.string.resto_noti_mention, entity.iMessage);
				} else if(entity.iType == typeComment){
					targetMessage = context.getString(R.string.resto_noti_comment, entity.iMessage);
				} else if(entity.iType == typeFollow){
					targetMessage = context.getString(R.string.resto_noti_follow);
				} else if (entity.iType == typeChalk){
					// Chalk messages arrive base64-encoded: they are decoded, emoji codes are
					// replaced through EmojiMapUtil, and the result is wrapped in quotes with a
					// space before each quote mark.
					targetMessage = " \""
							+ EmojiMapUtil.replaceCheatSheetEmojis(commonUtil.base64decode(sourceMessage)) 
							+ " \"";
				} else if (entity.iType == typeBlackboardComment){
					// Blackboard comments and replies decode the same way, then put the board name
					// into a string resource ahead of the quoted text.
					String temp = EmojiMapUtil.replaceCheatSheetEmojis(commonUtil.base64decode(sourceMessage));
					targetMessage = context.getString(R.string.resto_lounge_blackboard_tag_theme_comment,
							entity.iBlackboardName)
							+ " "
							+ "\"" + temp + " \"";
				} else if (entity.iType == typeBlackboardReply){
					String temp = EmojiMapUtil.replaceCheatSheetEmojis(commonUtil.base64decode(sourceMessage));
					targetMessage = context.getString(R.string.resto_lounge_blackboard_tag_theme_reply,
							entity.iBlackboardName)
							+ " "
							+ "\"" + temp + " \"";
				
				} else if (entity.iType == typeFollow){
					targetMessage = context.getString(R.string.resto_noti_follow);
				}
				
			} 
			// Any type not matched above, replies included, keeps its iMessage unchanged.
			entity.iMessage = targetMessage;
		}
	}

	
	
	/**
	 * Does nothing until initViews has found the spinner.
	 */
	private void setLoading(boolean flag) {
		if (progressBar != null) {
			if (flag == true) {
				progressBar.setVisibility(View.VISIBLE);
			} else {
				progressBar.setVisibility(View.GONE);
			}
		}
	}

	@SuppressLint("InflateParams")
	private void initViews() {
		// Inflated with no parent. It is attached at the end with addContentView, and the window
		// width is fixed to screenWidth.
		contentView = getLayoutInflater().inflate(
				R.layout.dialog_resto_notifications, null);
		// this type can't be cancelable.
		this.setCanceledOnTouchOutside(false);
		this.setCancelable(false);

		// The dialog is shown before any content is attached, so constructing an instance puts it
		// on screen.
		this.show();

		// top view adapter
		ImageView top_img = (ImageView) contentView
				.findViewById(R.id.adminnoti_dia_top);
		commonUtil.setBackgroundBitmap(top_img, R.drawable.dia_top);
		Util_ui.getInstance().adapterView(top_img, screenWidth, 320, 10);

		// middle view adapter
		ImageView mid_img = (ImageView) contentView
				.findViewById(R.id.adminnoti_dia_mid_image);
		commonUtil.setBackgroundBitmap(mid_img, R.drawable.dia_midcenter);

		// The middle image takes 76% of screen height, truncated, e.g. (int)(1280 * 0.76) = 972
		// px.
		int mid_height = (int) (screenHeight * 0.76);
		Util_ui.getInstance()
				.modifyViewWidthHeight(mid_img, screenWidth, mid_height);

		// bottom view adapter
		ImageView bot_img = (ImageView) contentView
				.findViewById(R.id.adminnoti_dia_bottom);
		commonUtil.setBackgroundBitmap(bot_img, R.drawable.dia_bottom);
		Util_ui.getInstance().adapterView(bot_img, screenWidth, 320, 26);

		// top controller
		View top_container = contentView
				.findViewById(R.id.adminnoti_dia_controller_top);
		// Offsets scale a 320-wide design to screenWidth with integer division, e.g. screenWidth
		// 720 gives 20 * 720 / 320 = 45 px.
		int padding = 20 * screenWidth / 320;
		top_container.setPadding(padding, 0, padding, 0);

		leftButton = (Button) contentView
				.findViewById(R.id.adminnoti_dia_btn_left);
		commonUtil.setBackgroundBitmap(leftButton, R.drawable.dia_btn_cancel);
		Util_ui.getInstance().adapterView(leftButton, screenWidth, 56, 23);
		leftButton.setPadding(0, 0, 0, 5 * screenWidth / 320);

		titleText = (AutoResizeTextView) contentView
				.findViewById(R.id.adminnoti_dia_controller_title);
		Util_ui.getInstance().adapterView(titleText, screenWidth, 320, 50);
		int title_textsize = Util_ui.getInstance()
				.getTextSizeWithPix(55, screenWidth);
		int cancel_textsize = Util_ui.getInstance().getTextSizeWithPix(45,
				screenWidth);
		// The helper returns pixel sizes, which is why COMPLEX_UNIT_PX is used.
		titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, title_textsize);
		leftButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, cancel_textsize);

		rightButton = (Button) contentView
				.findViewById(R.id.adminnoti_dia_btn_right);
		commonUtil.setBackgroundBitmap(rightButton, R.drawable.dia_btn_close);
		Util_ui.getInstance().modifyViewMargin(rightButton, 0, 0,
				13 * screenWidth / 320, 0);
		Util_ui.getInstance().adapterView(rightButton, screenWidth, 36, 36);

		// divide view adapter
		ImageView dividator = (ImageView) contentView
				.findViewById(R.id.resto_notification_dividator);
		commonUtil.setBackgroundBitmap(dividator, R.drawable.dia_bottom_seprator);
		Util_ui.getInstance().adapterView(dividator, screenWidth, 17, 3);
		
		// bg view adapter
		ImageView img = (ImageView) contentView
				.findViewById(R.id.resto_notifications_bg_image_view);
		commonUtil.setBackgroundBitmapRepeat(img,
				R.drawable.sub_tab_bg);

		/**
		 * button on touch listener
		 */
		rightButton.setOnTouchListener(new NotiDialogTouchListener(this));
		leftButton.setOnClickListener(buttonClickListener);

		listView = (ListView) contentView
				.findViewById(R.id.adminnoti_dia_listview);
		progressBar = (ProgressBar) contentView
				.findViewById(R.id.resto_toolbar_status_spinner);
		reloadView = (ReloadView) contentView
				.findViewById(R.id.personal_info_retry_layout);
		
		/**
		 * reload view listener
		 */
		reloadView.setReloadInterface(new NotiReloadListener(this));

		// A transparent selector removes the default row highlight; taps go to
		// NotiItemClickListener, which wraps this dialog.
		listView.setSelector(new ColorDrawable(0));
		listView.setOnItemClickListener(new NotiItemClickListener(this));
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				screenWidth, RelativeLayout.LayoutParams.WRAP_CONTENT);
		this.addContentView(contentView, params);
		Window dialogWindow = this.getWindow();
		dialogWindow.setGravity(Gravity.CENTER);
		dialogWindow.setWindowAnimations(R.style.DialogNewAnimationFadeInOut);
		// The window is sized to screenWidth wide and wraps its content height, centered with a
		// fade animation.
		dialogWindow.setLayout(screenWidth, RelativeLayout.LayoutParams.WRAP_CONTENT);
	}
	
	
	/**
	 * Choose two factors to decide which kind of notifications will be shown.
	 * @param type
	 * @param toolbarConfig
	 */
	public void configureUI(int type, toolbarConfigInterface toolbarConfig) {
		// clean the last data
		if(adapter != null){
			// Old rows are dropped before the new request so the previous type's list is not shown
			// while loading; setData(null) leaves getCount at 0.
			if(adapter.getCount() > 0){
				adapter.setData(null);
				adapter.notifyDataSetChanged();
			}
		}
		
		this.type = type;
		this.toolbarConfig = toolbarConfig;
		String title = null;
		leftButton.setVisibility(View.VISIBLE);
		// Only chalk, all and reply have titles, and any other type leaves the title null. Reply
		// also hides the left button, which every call first shows again.
		if (this.type == typeChalk) {
			title = context.getString(R.string.resto_noti_title_2);
		} else if (this.type == typeAll) {
			title = context.getString(R.string.resto_noti_title_1);
		} else if (this.type == typeReply) {
			leftButton.setVisibility(View.GONE);
			title = context.getString(R.string.resto_noti_title_3);
		}
		titleText.setText(title);

		// Each call sends a fresh request.
		loadNotifications();
	}

	@Override
	public void didFailWithError(String apiName, int exCode, int errorCode,
			String result) {
		// Failure ends loading. The reload view, which retries through NotiReloadListener, appears
		// only if no list has ever loaded.
		setLoading(false);
		if (dataLoaded == false)
			reloadView.setVisibility(View.VISIBLE);
		ErrorUtil.showErrorDialog(exCode, result);
	}

	@Override
	public void didProgress(int key, int value) {
	}

	@Override
	public void didFinishLoading(String apiName, String result) {
	
		LogUtils.i(tag, "_________"+result);
		setLoading(false);
		Gson gson = new Gson();
		// The list is taken from iChalkNotification for typeChalk and from iNotificationList for
		// typeAll. Other types, typeReply included, set nothing, so the list stays empty after
		// configureUI.
		if (apiName.equalsIgnoreCase("resto_getnotificationlist")) {
			RestoResultData$restoGetnotifiListResult resultData = gson.fromJson(
					result, RestoResultData$restoGetnotifiListResult.class);
			dataLoaded = true;
			reloadView.setVisibility(View.GONE);
			// The adapter already on the list view is reused and is created only on the first
			// reply, so the field and the list view share one adapter.
			adapter = (AdminNotifiAdapter) listView
					.getAdapter();
			if (adapter == null) {
				adapter = new AdminNotifiAdapter(context);
				listView.setAdapter(adapter);
			}
			if (type == typeChalk) {
				// A null list skips translation, and setData(null) then shows no rows.
				if (resultData.iChalkNotification != null) {
					translateMessages(resultData.iChalkNotification);
				}
				adapter.setData(resultData.iChalkNotification);
			} else if (type == typeAll) {
				if (resultData.iNotificationList != null) {
					translateMessages(resultData.iNotificationList);
				}
				adapter.setData(resultData.iNotificationList);
			}
			adapter.notifyDataSetChanged();
		} else if (apiName.equalsIgnoreCase("resto_clearnotification")) {
			// clear the listview
			RestoResultData$restoClearnotificalist object = gson.fromJson(
					result, RestoResultData$restoClearnotificalist.class);
			// Only status 0 clears. The rows are emptied, the stored unread flag is updated from
			// the reply, and a "com.dalsario.binge.resto_notification" intent is sent through the
			// application context's LocalBroadcastManager.
			if (object.iStatus == 0) {
				adapter = (AdminNotifiAdapter) listView
						.getAdapter();
				if (adapter == null) {
					adapter = new AdminNotifiAdapter(context);
					listView.setAdapter(adapter);
				}
				adapter.clearAndUpdate();
				// update unread flag.
				RestoSessionUtil.updateRestoNotifFlag(object.iUnreadFlag);
				Intent _intent = new Intent(
						"com.dalsario.binge.resto_notification");
				LocalBroadcastManager.getInstance(
						BellaTixApplication.getInstance().getContext())
						.sendBroadcast(_intent);
			}
		}
	}
	
	/**
	 * Cancels any pending request, then releases the backgrounds set in initViews one view id at a
	 * time before cleanup runs on the whole content view. It relies on contentView, which every
	 * constructor sets through initViews.
	 */
	public void lhsNotiDialogRecycle(){
		if (iWebUtil != null)
			iWebUtil.cancel();
		commonUtil.recycleViewBitmap(contentView);
		commonUtil.recycleViewBitmap(contentView.findViewById(R.id.adminnoti_dia_top));
		commonUtil.recycleViewBitmap(contentView.findViewById(R.id.adminnoti_dia_mid_image));
		commonUtil.recycleViewBitmap(contentView.findViewById(R.id.adminnoti_dia_bottom));
		commonUtil.recycleViewBitmap(contentView.findViewById(R.id.adminnoti_dia_btn_left));
		commonUtil.recycleViewBitmap(contentView.findViewById(R.id.adminnoti_dia_btn_right));
		commonUtil.recycleViewBitmap(contentView.findViewById(R.id.resto_notification_dividator));
		commonUtil.recycleViewBitmap(contentView.findViewById(R.id.resto_notifications_bg_image_view));
		commonUtil.cleanup(contentView);
	}
}
