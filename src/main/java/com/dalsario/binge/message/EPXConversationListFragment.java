/*
 * Shows the conversation list from the local messaging database and asks the database to refresh
 * it from the server on every resume. onCreate prepares the shared conversations list and the
 * database helper. onCreateView builds the header tabs, the empty view and the toolbar, and
 * registers a local broadcast receiver. onResume calls loadConversations, which refills the list
 * and attaches a fresh adapter. The adapter reports row taps and delete requests back through
 * MessageActionListener, which opens a chat screen or a delete confirmation dialog. onDestroyView
 * undoes onCreateView: it recycles header bitmaps, unregisters the receiver and cancels iWebUtil
 * when it is set.
 */
package com.dalsario.binge.message;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.ViewGroup.MarginLayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import com.dalsario.binge.Container.BaseFragment;
import com.dalsario.binge.Container.epxfragment;
import com.dalsario.binge.Container.toolbarConfigInterface;
import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.R;
import com.dalsario.binge.api_util.ContentData$conversation;
import com.dalsario.binge.api_util.MessagingDatabaseHelper;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.thirdpartylibrary.AutoResizeTextView;
import com.dalsario.binge.util.Util_ui;
import com.dalsario.commonlibrary.basicsUtil.LogUtils;

import java.util.ArrayList;

public class EPXConversationListFragment extends BaseFragment implements MessageActionListener {
	private String tag = EPXConversationListFragment.class.getSimpleName();
	private View rootView;
	/**
	 * Set by getInstance. When it is null, as after the system recreates the fragment through its
	 * no-argument constructor, onCreate takes it from the parent fragment.
	 */
	toolbarConfigInterface toolbarConfig;
	Button firstButton,secondButton;
	/**
	 * One list instance for the fragment's whole life. loadConversations refills it in place and
	 * every adapter gets this same reference, so positions reported by the adapter index into it.
	 */
	ArrayList<ContentData$conversation> conversations;
	MessagingDatabaseHelper messagingDatabase;
	EPXMessageUnreadAdapter adapter;
	private ListView mListView;
	View emptyView;
	/**
	 * Read only in loadConversations and false by default; the empty view is shown only when this
	 * is true and the list is empty.
	 */
	boolean showEmptyView;
	/**
	 * Copied onto each new adapter's iEditModel; while it is true, tapMessageAtIndex ignores row
	 * taps.
	 */
	boolean editMode ;
	
	/**
	 * Finds and sizes the header, the two tab buttons with their icons, the compose and edit
	 * buttons, and the list view. It must run before loadConversations, which needs mListView.
	 */
	private void initViews(){
		View ll_setting = rootView.findViewById(R.id.notification_LLMessage);
		commonUtil.setBackgroundBitmapRepeat((ImageView)rootView.findViewById(R.id.noti_header_bkgd), 
									R.drawable.noti_nav);
		commonUtil.setBackgroundBitmap(ll_setting, R.drawable.message_header);
		Util_ui.getInstance().adapterView(ll_setting, screen_w,320,33);
		
		firstButton = (Button) rootView.findViewById(R.id.notification_unread);
		commonUtil.setBackgroundBitmap(firstButton, R.drawable.notification_selected_button);
		Util_ui.getInstance().adapterView(firstButton, screen_w,70 ,28);
		ImageView unReadImg = (ImageView)rootView.findViewById(R.id.noti_unread_img);
		commonUtil.setBackgroundBitmap(unReadImg, R.drawable.message_unread);
		Util_ui.getInstance().adapterView(unReadImg, screen_w , 20 ,20);
		
		// Sizes scale from a 320-pixel-wide layout, and multiplying before dividing keeps
		// precision: screen_w 720 gives spacing 4320/320 = 13 and sideMargin 18000/320 = 56.
		int spacing = 6 * screen_w/320;
		int sideMargin = 25 * screen_w/320;
		MarginLayoutParams unReadParams = (MarginLayoutParams) unReadImg.getLayoutParams();
		unReadParams.setMargins(sideMargin, spacing,sideMargin, spacing);
		
		// Returning false leaves the touch unconsumed, so the click listener set next still
		// receives the tap.
		firstButton.setOnTouchListener(new OnTouchListener(){
			@Override
			public boolean onTouch(View view, MotionEvent event) {
				return false;
		    }   
		});
		firstButton.setOnClickListener(clickListener);
		secondButton = (Button) rootView.findViewById(R.id.notification_all);
		commonUtil.setBackgroundBitmap(secondButton, R.drawable.notification_selected_button);
		Util_ui.getInstance().adapterView(secondButton, screen_w,70 ,28);
		secondButton.setOnClickListener(clickListener);
		// One listener instance serves both the compose button and the edit button.
		View.OnClickListener toolbarListener = new ConversationToolbarClickListener(this);
		rootView.findViewById(R.id.convolist_compose).setOnClickListener(toolbarListener);
		rootView.findViewById(R.id.convolist_edit).setOnClickListener(toolbarListener);
		ImageView allImg = (ImageView)rootView.findViewById(R.id.noti_all_img);
		commonUtil.setBackgroundBitmap(allImg, R.drawable.message_all);
		Util_ui.getInstance().adapterView(allImg, screen_w , 20, 20);
		
		MarginLayoutParams allParams = (MarginLayoutParams) allImg.getLayoutParams();
		allParams.setMargins(sideMargin,spacing,  sideMargin, spacing);
		
		mListView = (ListView) rootView.findViewById(R.id.message_lv);
		
	}
	/**
	 * Initialised when the fragment is constructed, so it already exists when initViews attaches
	 * it. It only swaps the selected and plain backgrounds between the two tabs and does not
	 * reload the list.
	 */
	private OnClickListener clickListener = new OnClickListener(){

		@Override
		public void onClick(View v) {
			if(v==firstButton){
				 
				commonUtil.setBackgroundBitmap(firstButton, R.drawable.notification_selected_button);
	    		commonUtil.setBackgroundBitmap(secondButton, R.drawable.notification_button);
			}else if(v==secondButton){
				
				commonUtil.setBackgroundBitmap(firstButton, R.drawable.notification_button);
	    		commonUtil.setBackgroundBitmap(secondButton, R.drawable.notification_selected_button);
				
			}
			
		}};
		/**
		 * Copies the database's conversations into the shared list, builds a new adapter over it
		 * with the current edit mode, and attaches that adapter to the list view. onCreateView
		 * must have run first, because this method uses mListView, emptyView and rootView.
		 */
		final void loadConversations(boolean needRefresh) { // 1, 显示数据库中的对话
			ArrayList<ContentData$conversation> convsFromDB = messagingDatabase.getConversationList();
			// Clearing and then calling addAll, rather than reassigning the field, keeps valid the
			// list reference that adapters already hold.
			conversations.clear();
			conversations.addAll(convsFromDB);
			adapter = new EPXMessageUnreadAdapter(getContext(),screen_w, conversations, this);
			 
			if(editMode ){
				adapter.iEditModel = true;
			}else{
				adapter.iEditModel = false;
			}
			mListView.setAdapter(adapter);
			// Both conditions must hold for the empty view to appear; with any entries, or with
			// showEmptyView false, it is hidden.
			if(conversations.size() == 0 && showEmptyView){
				emptyView.setVisibility(View.VISIBLE);
			}else{
				emptyView.setVisibility(View.GONE);
			}
			
			if (needRefresh) { 
				addprogressbar(rootView, R.id.message_progressbar);
				messagingDatabase.refreshConversationList(); // 2,向server请求更新数据库的对话
			} 
		}
		
		/**
		 * Sizes the empty-state panel to 286 by 239 on the 320 basis; for example, screen_w 640
		 * gives 572 by 478 with 80 pixels of top padding.
		 */
		private void initEmptyView(){
			emptyView = rootView.findViewById(R.id.emptyView);
			
			int Height = 239 * screen_w/320;
			int Width = 286 * screen_w/320;
			
			Util_ui.getInstance().modifyViewWidthHeight(emptyView, Width, Height);
			emptyView.setPadding(0,40 *screen_w/320, 0, 0);
			commonUtil.setBackgroundBitmap(emptyView, R.drawable.page_message_background);
			View headView = rootView.findViewById(R.id.message_empty_head);
			Util_ui.getInstance().adapterView(headView,screen_w, 173, 64); 
			// Chinese locales get the message_null_zh header image, and every other locale gets
			// message_null_en.
			if(Util_ui.getInstance().localeIsCN()){
				commonUtil.setBackgroundBitmap(headView, R.drawable.message_null_zh);
			}else{
				commonUtil.setBackgroundBitmap(headView, R.drawable.message_null_en);
			}
			Button findFriend = (Button)rootView.findViewById(R.id.message_empty_add_friend);
			findFriend.setBackgroundResource(R.drawable.button_green);
			Util_ui.getInstance().adapterView(findFriend, screen_w,81,30);
			Util_ui.getInstance().modifyViewMargin(findFriend,35*screen_w/320, -1, -1, -5*screen_w/320);
		}
		
		/**
		 * Called from onCreateView, so toolbarConfig must already be set, either by getInstance or
		 * by the parent-fragment fallback in onCreate.
		 */
		private void initToolbar(){
			toolbarConfig.setNavBackground(R.drawable.message_nav_bkg);
			toolbarConfig.setMidImageView(R.drawable.payment_title_message);
			toolbarConfig.setMiddleText(getString(R.string.menu_message));
			AutoResizeTextView btnLeft = toolbarConfig.getLeftTvBtn();
			btnLeft.setBackgroundResource(R.drawable.title_back);
			btnLeft.setText(getString(R.string.back));
			btnLeft.setOnClickListener(new OnClickListener(){//backBtn close notification fragment
				@Override
				public void onClick(View paramView) {
					toolbarConfig.popContentFragment();
				}
				
			});
			toolbarConfig.setLeftToolbarLisenter();
		}
		
		/**
		 * Stores toolbarConfig in a plain field rather than the arguments Bundle, so it is lost
		 * when the system recreates the fragment; onCreate then falls back to the parent fragment.
		 */
		public static EPXConversationListFragment getInstance(toolbarConfigInterface toolbarConfig){
			EPXConversationListFragment fragment = new EPXConversationListFragment();
			fragment.toolbarConfig = toolbarConfig;
			return fragment;
		}
		 
		@Override
		public void delMessageAtIndex(int position) {
			Dialog customDialog = Util_ui.getInstance().showAlertDialogByStyle(getActivity(), 
					getString(R.string.message_delete_waring), getString(R.string.message_delete_message_dialog_view), 
					getString(R.string.__delete), getString(R.string.cancel),true,false,	
					new DeleteConversationDialogListener(this, position));
			// The dialog is 305/320 of the screen wide, for example 1029 pixels for screen_w 1080,
			// and its height wraps its content.
			customDialog.getWindow().setLayout(305 * screen_w/320, ViewGroup.LayoutParams.WRAP_CONTENT);
		}

		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			conversations = new ArrayList<ContentData$conversation>();
			messagingDatabase = MessagingDatabaseHelper.getInstance();
			// The cast throws ClassCastException if the parent fragment does not implement
			// toolbarConfigInterface; with no parent fragment, toolbarConfig stays null.
			if (toolbarConfig == null) toolbarConfig = (toolbarConfigInterface) getParentFragment();
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			commonUtil.getMemoryInfo("ConversationList onCreateView");
			rootView = inflater.inflate(R.layout.notification_main, container, false);
			initViews();
			initEmptyView();
			adapter = new EPXMessageUnreadAdapter(getContext(), screen_w,conversations, this);
			initToolbar();
			// Registered once for each view creation and unregistered in onDestroyView, so
			// recreating the view does not leave a second registration behind.
			LocalBroadcastManager.getInstance(BellaTixApplication.getInstance().getContext())
				.registerReceiver(conversationUpdateReceiver, new IntentFilter("com.dalsario.binge.conversationUpdated"));
			
			return rootView;
		}

		@Override
		public void onDestroyView() {
			super.onDestroyView();
			ImageView bgBanner = (ImageView) rootView.findViewById(R.id.noti_header_bkgd);
			View llMessage = rootView.findViewById(R.id.notification_LLMessage);
			ImageView ivAll = (ImageView) rootView.findViewById(R.id.noti_all_img);
			ImageView ivUnRead = (ImageView) rootView.findViewById(R.id.noti_unread_img);
			
			// Recycles the bitmaps that initViews set on the header, the tab icons and the tab
			// buttons; these views must not be drawn again afterwards.
			commonUtil.recycleViewBitmap(ivAll);
			commonUtil.recycleViewBitmap(ivUnRead);
			commonUtil.recycleViewBitmap(bgBanner);
			commonUtil.recycleViewBitmap(llMessage);
			commonUtil.recycleViewBitmap(firstButton);
			commonUtil.recycleViewBitmap(secondButton);
			// Must use the same manager and the same receiver instance as the registration in
			// onCreateView.
			LocalBroadcastManager.getInstance(BellaTixApplication.getInstance().getContext()).unregisterReceiver(conversationUpdateReceiver);
			// iWebUtil comes from BaseFragment and may be null here.
			if(iWebUtil != null)iWebUtil.cancel();
			commonUtil.cleanup(rootView);
			
			commonUtil.getMemoryInfo("ConversationList onDestroy");
		}
		
		@Override
		public void onPause() {
			super.onPause();
		}

		@Override
		public void onResume() {
			super.onResume();
			// Reloads from the database and requests a server refresh on every resume, including
			// the first one after onCreateView.
			loadConversations(true);
		}
	/**
	 * Built once at construction, so the instance unregistered in onDestroyView is the one that
	 * was registered.
	 */
	private BroadcastReceiver conversationUpdateReceiver = new ConversationListReceiver(this);
		
	    @Override
		public void tapMessageAtIndex(int position) {
			if(!editMode){
					 
					// position must come from an adapter built over this same list; a stale index
					// throws IndexOutOfBoundsException.
					ContentData$conversation cMsg = conversations.get(position);
					epxfragment container = new epxfragment();
					EPXMessageListFragment contentFragment = EPXMessageListFragment.getInstance(container); 
					Bundle fragOption = new Bundle();
					// These key strings must match the keys read from the message list fragment's
					// arguments.
					fragOption.putInt("fUserId", cMsg.iFUid);
					fragOption.putString("fUserName", cMsg.iFUsername);
					fragOption.putString("fAvar", cMsg.iFAvatar);
					contentFragment.setArguments(fragOption);
					container.configureWithContent(contentFragment);
					BellaTixApplication.getInstance().getRootActivity().pushNewContentFragment(true, container);
					LogUtils.i(tag,
							"userName==================" +cMsg.iFUsername);
			}
		}
}
