/*
 * Shows one category of notifications in a modal dialog and lets the user clear them. Building the
 * dialog inflates and sizes its layout and already shows it; configureUI then picks the category,
 * sets the title and calls loadNotifications, which posts a getnotificationlist request with this
 * dialog as the callback. didFinishLoading parses the JSON with Gson, rewrites each item's title
 * and text in fillContentText and hands the list to a NotifiAdapter, or, for a clearnotification
 * reply, empties the list, updates the session flags and broadcasts a new-notification action.
 * lhsNotiDialogRecycle cancels the request and releases the view bitmaps.
 */
package com.dalsario.binge.lhshome;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.LocalBroadcastManager;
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
import com.dalsario.binge.api_util.ContentData$notifiUnit;
import com.dalsario.binge.api_util.EmojiMapUtil;
import com.dalsario.binge.api_util.ErrorUtil;
import com.dalsario.binge.api_util.ResultData$clearNotifiListResult;
import com.dalsario.binge.api_util.ResultData$getnotifiListResult;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.api_util.sessionUtil;
import com.dalsario.binge.api_util.webUtil;
import com.dalsario.binge.api_util.webUtil.webUtilCallback;
import com.dalsario.binge.thirdpartylibrary.AutoResizeTextView;
import com.dalsario.binge.util.Util_ui;
import com.dalsario.binge.widget.ReloadView;
import com.dalsario.commonlibrary.basicsUtil.LogUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

public class LhsNotiDialog extends AlertDialog implements webUtilCallback {
	String logTag = LhsNotiDialog.class.getSimpleName();
	private View contentView;
	Button closeButton;
	ListView listView;
	toolbarConfigInterface toolbarConfig;
	ProgressBar progressBar;
	/**
	 * Category chosen by configureUI; it is sent as the request parameter and is also used to
	 * ignore list replies for any other category.
	 */
	int notificationType;

	/**
	 * Codes compared with each item's iType in fillContentText to choose how its text is built; a
	 * type matching none of them keeps its content unchanged.
	 */
	int typeNotice = 1;
	int typeQuote = 2;
	int typeLike = 4;
	int typeMention = 6;
	int typeFollow = 11;
	int typeInvite = 14;
	int typeReply = 5;
	int typeReplyComment = 13;
	int typeCommentReply = 16;
	int typeGiftReply = 15;
	int typeGiftNotice = 17;

	private Button actionButton;
	private ReloadView reloadView;
	/**
	 * Becomes true after the first accepted list reply, so later failures leave the shown list in
	 * place instead of covering it with the reload view.
	 */
	private boolean listLoaded;
	private AutoResizeTextView titleView;
	NotifiAdapter adapter;
	/**
	 * Cached from the session's main login uid on the first reply-type item, then reused for later
	 * items and later loads.
	 */
	private String loginUid;
	/**
	 * Field initializers run after the superclass constructor and before the constructor body, so
	 * these sizes are already set when initViews uses them.
	 */
	private int screenWidth = BellaTixApplication.getInstance().screen_w,
			screenHeight = BellaTixApplication.getInstance().screen_h;
	protected webUtil iWebUtil;
	Context context;

	protected LhsNotiDialog(Context context) {
		this(context, 0);
	}

	/**
	 * Every constructor ends in initViews, which calls show(), so creating the dialog also
	 * displays it.
	 */
	protected LhsNotiDialog(Context context, int themeResId) {
		super(context, themeResId);
		this.context = context;
		initViews();
	}

	protected LhsNotiDialog(Context context, boolean cancelable,
			DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
		this.context = context;
		initViews();
	}
	
	
	final void loadNotifications(){		
		// A new webUtil, with a DialogExpiredTokenHandler for this dialog, replaces the current
		// one when none exists or checkWebUtil returns true; otherwise the existing instance sends
		// the request.
		if(iWebUtil==null || iWebUtil.checkWebUtil())
			iWebUtil= new webUtil(new DialogExpiredTokenHandler(this));
		
		setLoading(true);				
		// The reload view stays hidden while the request runs; didFailWithError shows it again if
		// nothing has been loaded yet.
		reloadView.setVisibility(View.GONE);
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("notificationType", notificationType+"");
		LogUtils.i(logTag, "notifiType______________________"+notificationType);
		// Replies come back to didFinishLoading or didFailWithError on this dialog, together with
		// the method name.
		iWebUtil.postToServer("getnotificationlist", params, null, true, this);
	}

	// Builds the text shown for each notification according to its type
	private void fillContentText(ArrayList<ContentData$notifiUnit> notifList){		
		// Items are changed in place, so the list the caller later hands to the adapter already
		// carries the rewritten title and text.
		for(int i=0; i < notifList.size(); i++){
			ContentData$notifiUnit item= notifList.get(i);
			// Every type except mention shows the sender as its title; mention items keep the
			// title they arrived with.
			if(item.iType!=typeMention)
				item.iTitle=item.iSender;
			
			// Both start as the raw content; iContentOrig is replaced by its decoded form in the
			// quoted branches, and iContentFinal is what gets written back.
			String iContentFinal= item.iNotificationContent,
				   iContentOrig= item.iNotificationContent;
			
				if(item.iType==typeNotice){
					iContentFinal= context.getString(R.string.string_notifi_admin);					
				}else if(item.iType==typeFollow){
					// Follow and invite put the raw content into the format string, e.g. content X
					// gives string_notif_following formatted with X.
					iContentFinal=context.getString(R.string.string_notif_following,iContentOrig);					
				}else if(item.iType==typeInvite){
					iContentFinal=context.getString(R.string.string_notif_invite,iContentOrig);					
				}else if(item.iType==typeMention){
					iContentFinal=context.getString(R.string.string_notif_metion);
				}else if(item.iType==typeLike){
					iContentFinal=context.getString(R.string.string_notif_like);
				}else if(item.iType==typeQuote){
					// The quoted text is Base64-decoded, its emoji cheat-sheet codes are replaced,
					// and it is wrapped as a space, a double quote, the text, a space and a
					// closing quote.
					iContentFinal= " \""+EmojiMapUtil.replaceCheatSheetEmojis(commonUtil.base64decode(iContentOrig))+" \"";
				}else if(item.iType==typeReply){					
					iContentOrig= EmojiMapUtil.replaceCheatSheetEmojis(commonUtil.base64decode(iContentOrig));					
					if(loginUid==null)
						loginUid= sessionUtil.getSession().getMainLoginInfo().iLoginUid;					
					String uid= item.iReferenceId+"";
					// The reply is addressed to the current user when the reference id, as a
					// string, equals the login uid ignoring case; e.g. reference id 42 and uid
					// "42" make toMe true.
					boolean toMe= uid.equalsIgnoreCase(loginUid);					
					// An iReply of 1 selects a worded message, which names the blackboard unless
					// toMe; any other value shows just the quoted text.
					if(item.iReply==1){
						if(toMe)
							iContentFinal=context.getString(R.string.string_notif_comment_tome,iContentOrig);
						else
							iContentFinal=context.getString(R.string.string_notif_comment,item.iBlackboardName)+" \""+iContentOrig+" \"";
					}else
						iContentFinal=" \""+iContentOrig+" \"";					
				}else if(item.iType==this.typeReplyComment){					
					iContentOrig= EmojiMapUtil.replaceCheatSheetEmojis(commonUtil.base64decode(iContentOrig));					
					// Here iReply only chooses between two wordings; both name the blackboard and
					// append the quoted text.
					if(item.iReply==1){
						iContentFinal=context.getString(R.string.string_notif_comment_reply,item.iBlackboardName)+" \""+iContentOrig+" \"";
					}else{
						iContentFinal=context.getString(R.string.string_notif_comment_other,item.iBlackboardName)+" \""+iContentOrig+" \"";
					}
				}else if(item.iType==typeCommentReply){					
					iContentOrig= EmojiMapUtil.replaceCheatSheetEmojis(commonUtil.base64decode(iContentOrig));
					if(item.iReply==1){
						iContentFinal=context.getString(R.string.string_notify_reply_comment_your,item.iBlackboardName)+" \""+iContentOrig+" \"";
					}else{
						iContentFinal=context.getString(R.string.string_notify_reply_comment_other,item.iBlackboardName)+" \""+iContentOrig+" \"";
					}
				}else if(item.iType==typeGiftReply){					
					iContentOrig= EmojiMapUtil.replaceCheatSheetEmojis(commonUtil.base64decode(iContentOrig));
					
					if(item.iReply==1){
						iContentFinal=context.getString(R.string.string_notify_reply_gift_your,item.iBlackboardName)+" \""+iContentOrig+" \"";
					}else{
						iContentFinal=context.getString(R.string.string_notify_reply_gift_other,item.iBlackboardName)+" \""+iContentOrig+" \"";
					}					
				}else if(item.iType==typeGiftNotice){
					iContentOrig= EmojiMapUtil.replaceCheatSheetEmojis(commonUtil.base64decode(iContentOrig));
						if(item.iReply==1){
							iContentFinal=context.getString(R.string.string_notify_receive_gift,item.iBlackboardName)+" \""+iContentOrig+" \"";
						}else
							iContentFinal=" \""+iContentOrig+" \"";
				}
				
				// Types that match no branch reach this line with iContentFinal still equal to the
				// original content.
				item.iNotificationContent= iContentFinal;
		}//for		
	}
	
	private void setLoading(boolean show) {
		if(progressBar!=null){
			if(show)
				progressBar.setVisibility(View.VISIBLE);
			else
				progressBar.setVisibility(View.GONE);
		}
	}
	
	
	/**
	 * Initialized before the constructor body runs, so it is already set when initViews attaches
	 * it to the action button.
	 */
	private View.OnClickListener clickListener= new ClearNotiClickListener(this);
	@SuppressLint("InflateParams")
	private void initViews() {
		contentView = getLayoutInflater().inflate(
				R.layout.lhs_notify_dlg, null);
		setCanceledOnTouchOutside(false);
		setCancelable(false);
		// The dialog is shown before its content exists; addContentView runs at the end of this
		// method.
		show();

		ImageView iv1 = (ImageView) contentView.findViewById(R.id.iv_dlg_top);
		commonUtil.setBackgroundBitmap(iv1, R.drawable.dlg_notify_top);
		// Views are scaled from a 320-unit-wide design to the screen width by Util_ui.
		Util_ui.getInstance().adapterView(iv1, screenWidth, 320, 10);
		ImageView iv2 = (ImageView) contentView
				.findViewById(R.id.iv_dlg_middle);
		commonUtil
				.setBackgroundBitmap(iv2, R.drawable.dlg_notify_middle);
		// The middle background takes 76% of the screen height, e.g. 1280 px gives (int)972.8 =
		// 972.
		int h2= (int) (screenHeight*0.76);
		Util_ui.getInstance().modifyViewWidthHeight(iv2, screenWidth, h2);

		ImageView iv3 = (ImageView) contentView
				.findViewById(R.id.iv_dlg_bottom);
		commonUtil.setBackgroundBitmap(iv3,
				R.drawable.dlg_notify_bottom);
		Util_ui.getInstance().adapterView(iv3, screenWidth, 320, 26);

		android.view.View v_layout_contentView = contentView
				.findViewById(R.id.layout_contentView);
		// Each side gets 20/320 of the width, e.g. a 720 px wide screen gives 45 px of padding;
		// integer division rounds down.
		int pad=screenWidth * 20 / 320;
		v_layout_contentView.setPadding(pad,0,pad, 0);

		actionButton = (Button) contentView.findViewById(R.id.button_action);
		commonUtil.setBackgroundBitmap(actionButton,
				R.drawable.dlg_notify_nav_bg);
		Util_ui.getInstance().adapterView(actionButton, screenWidth, 56,
				23);
		actionButton.setPadding(0, 0, 0, screenWidth * 5 / 320);

		titleView = (AutoResizeTextView) contentView
				.findViewById(R.id.titleView);		
		Util_ui.getInstance().adapterView(titleView, screenWidth, 320, 50);
		int tsize = Util_ui.getInstance().getTextSizeWithPix(55,
				screenWidth);
		int TextSizeWithPix = Util_ui.getInstance()
				.getTextSizeWithPix(45, screenWidth);
		titleView.setTextSize(0, tsize);
		actionButton.setTextSize(0, TextSizeWithPix);
		closeButton = (Button) contentView.findViewById(R.id.button_close);
		commonUtil.setBackgroundBitmap(closeButton,
				R.drawable.notify_dlg_close);
		int marginRight= screenWidth * 13 / 320;
		Util_ui.getInstance().modifyViewMargin(closeButton, 0,0, marginRight, 0);
		Util_ui.getInstance().adapterView(closeButton, screenWidth, 36,36);		

		ImageView v = (ImageView) contentView
				.findViewById(R.id.seperaterLine1);
		commonUtil.setBackgroundBitmap(v, R.drawable.notify_dlg_sepline);
		Util_ui.getInstance().adapterView(v, screenWidth, 17, 3);

		v = (ImageView) contentView.findViewById(R.id.iv_content_middle);
		commonUtil
				.setBackgroundBitmapRepeat(v, R.drawable.dlg_notify_bg_middle);

		// The close button responds through a touch listener, while the action button uses
		// ClearNotiClickListener.
		closeButton.setOnTouchListener(new DialogTouchListener(this));
		actionButton.setOnClickListener(clickListener);

		listView = (ListView) contentView.findViewById(R.id.lv_dlg_results);
		progressBar = (ProgressBar) contentView.findViewById(R.id.dlg_ProgressBar);

		reloadView = (ReloadView) contentView
				.findViewById(R.id.reload_view_lhs_notify_dlg_content);
		reloadView.setReloadInterface(new ReloadListener(this));

		listView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		listView.setOnItemClickListener(new NotifiItemClickListener(this));
		RelativeLayout.LayoutParams col = new RelativeLayout.LayoutParams(screenWidth,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		addContentView(contentView, col);

		Window window = getWindow();
		window.setGravity(Gravity.CENTER);
		window.setWindowAnimations(R.style.dialog_animstyle);
		// The window spans the full screen width and wraps its height, matching the layout params
		// given to addContentView.
		window.setLayout(screenWidth, RelativeLayout.LayoutParams.WRAP_CONTENT);
	}

	public void configureUI(int notifyType, toolbarConfigInterface tbConfig) {
		// Clearing the old rows first keeps the previous category's items from showing while the
		// new request runs.
		if(adapter!=null && adapter.getCount() > 0){
			adapter.setData(null);
			adapter.notifyDataSetChanged();
		}
		
		notificationType= notifyType;
		toolbarConfig= tbConfig;
		String titleText = null;
		actionButton.setVisibility(View.VISIBLE);
		// Categories 1, 2, 3 and 5 each get their own title and keep the action button; any other
		// value gets a shared title and hides the button.
		if (notificationType == 1) {
			titleText = context.getString(R.string.string_lhs_noti_dialog_6d);
		} else if (notificationType == 2) {
			titleText = context.getString(R.string.string_lhs_noti_dialog_6c);
		} else if (notificationType == 3) {
			titleText = context.getString(R.string.string_lhs_noti_dialog_6e);
		} else if (notificationType == 5) {
			titleText = context.getString(R.string.string_lhs_noti_dialog_6f);
		} else {
			titleText = context.getString(R.string.string_lhs_noti_dialog_70);
			actionButton.setVisibility(View.GONE);
		}
		
		titleView.setText(titleText);		
		loadNotifications();
	}

	@Override
	public void didFailWithError(String method, int errorType, int code,
			String text) {
		setLoading(false);
		// The reload view appears only while no list has loaded yet, so a failed refresh keeps the
		// existing rows.
		if(listLoaded==false)
			reloadView.setVisibility(View.VISIBLE);
		
		ErrorUtil.showErrorDialog(errorType, text);
		
	}

	@Override
	public void didProgress(int uploaded, int bytes) {
		
	}
	
	@Override
	public void didFinishLoading(String method, String text) {		
		LogUtils.i(logTag, "_________"+text);
		
		setLoading(false);
		Gson gson=new Gson();
		// The comparison ignores case, so it matches the getnotificationlist name used in
		// loadNotifications.
		if(method.equalsIgnoreCase("getnotificationList")){
			ResultData$getnotifiListResult iResult=gson.fromJson(text, ResultData$getnotifiListResult.class);
			// A reply for another category, e.g. one requested before configureUI switched
			// categories, is dropped.
			if(notificationType==iResult.iNotificationType){//need refresh				
				reloadView.setVisibility(View.GONE);
				listLoaded=true; //load list successful
				
				if(iResult.iNotificationList!=null)
					fillContentText(iResult.iNotificationList);
				
				// The adapter is taken from the list view when present, so the same adapter is
				// kept across loads and categories.
				adapter=(NotifiAdapter)listView.getAdapter();
				if(adapter==null){
					adapter= new NotifiAdapter(context);
					listView.setAdapter(adapter);
				}					
		 
				//Update data
				adapter.setData(iResult.iNotificationList);
				adapter.notifyDataSetChanged();
			}//if
		}else if(method.equalsIgnoreCase("clearnotification")){
			ResultData$clearNotifiListResult iResult= gson.fromJson(text, ResultData$clearNotifiListResult.class);
			// Only status 0 clears the list and updates the flags; any other status leaves the
			// dialog unchanged.
			if(iResult.iStatus==0){
				adapter=(NotifiAdapter)listView.getAdapter();
				if(adapter==null){
					adapter= new NotifiAdapter(context);
					listView.setAdapter(adapter);
				}					
		 
				//Update data
				adapter.clearAndUpdate();
				
				//update flags
				sessionUtil.updateNotifFlag(iResult.iUnreadFlags);
				// Sends the action that HomePageReceiver handles by reloading the home page's
				// notification flags.
				Intent intent= new Intent("com.dalsario.binge.newnotification");
				LocalBroadcastManager.getInstance(BellaTixApplication.getInstance().getContext())
				.sendBroadcast(intent);				
			}
		}
	}
	
	/**
	 * Cancels any pending request, releases the bitmaps set on the dialog's decorated views, then
	 * passes the content view to commonUtil.cleanup.
	 */
	public void lhsNotiDialogRecycle(){
		if(iWebUtil!=null)
			iWebUtil.cancel();
			
		commonUtil.recycleViewBitmap(contentView);
		commonUtil.recycleViewBitmap(contentView
				.findViewById(R.id.iv_dlg_top));
		commonUtil.recycleViewBitmap(contentView
				.findViewById(R.id.iv_dlg_middle));
		commonUtil.recycleViewBitmap(contentView
				.findViewById(R.id.iv_dlg_bottom));
		commonUtil.recycleViewBitmap(contentView
				.findViewById(R.id.button_action));
		
		commonUtil.recycleViewBitmap(contentView
				.findViewById(R.id.button_close));

		commonUtil.recycleViewBitmap(contentView
				.findViewById(R.id.seperaterLine1));
		commonUtil.recycleViewBitmap(contentView
				.findViewById(R.id.iv_content_middle));		
		
		commonUtil.cleanup(contentView);
	}

}
