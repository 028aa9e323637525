/*
 * Shows one chat conversation with another user, whose id, name and avatar come from the fragment
 * arguments. Each onResume registers a local broadcast receiver, loads the stored messages from
 * MessagingDatabaseHelper into EPXMessageChatAdapter, asks the database to refresh from the last
 * stored id and starts a 15-second Timer. onPause undoes this: it stops the timer, clears the
 * activity's active uid and unregisters the receiver. Every message passes through
 * prepareMessages, which converts its date, decodes its body and parses link payloads. The
 * listener helpers are built with this fragment and reach back into its package-private members
 * and methods.
 */
package com.dalsario.binge.message;
import com.dalsario.binge.api_util.ResultData$getmessageUriResult;
import com.dalsario.binge.api_util.ContentData$epxmessage;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import com.dalsario.binge.Container.BaseFragment;
import com.dalsario.binge.Container.toolbarConfigInterface;
import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.R;
import com.dalsario.binge.RootContainerActivity;
import com.dalsario.binge.api_util.ContentData;
import com.dalsario.binge.api_util.EmojiMapUtil;
import com.dalsario.binge.api_util.MessagingDatabaseHelper;
import com.dalsario.binge.api_util.ResultData;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.util.DealUtils;
import com.dalsario.binge.util.LoadPicUtil;
import com.dalsario.binge.util.Util_ui;
import com.dalsario.binge.widget.EdittextFragment;
import com.dalsario.binge.widget.MyEmojiconEditText;
import com.dalsario.binge.widget.PullToRefreshView;
import com.dalsario.commonlibrary.basicsUtil.LogUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class EPXMessageListFragment extends BaseFragment {

	final String logTag = EPXMessageListFragment.class.getSimpleName();;
	PullToRefreshView refreshView;
	View rootView;
	private KeyboardLayoutListener keyboardLayoutListener;
	MessagingDatabaseHelper messagingDatabase;
	ArrayList<ContentData$epxmessage> messageList;
	EPXMessageChatAdapter chatAdapter;

	private ListView listView;

	/**
	 * Read from the "fUserId" argument, and published to RootContainerActivity.iMessagingActiveUid
	 * while this fragment is resumed.
	 */
	int otherUserId;
	String otherUserName;

	String otherAvatarUrl;
	View touchArea;
	View inputContainer;
	EdittextFragment inputFragment;
	/**
	 * Read from the "notiId" argument and passed unchanged to refreshMessageListWithUser on every
	 * resume.
	 */
	private String notificationId;

	/**
	 * refreshTimer and refreshTask are both null whenever no refresh is scheduled;
	 * startRefreshTimer tests refreshTask to decide whether to create them.
	 */
	private Timer refreshTimer;
	private TimerTask refreshTask;

	// Refresh message list every 15 seconds
	final private int refreshIntervalMs = 1000 * 15;

	/**
	 * Zero, so the first refresh runs as soon as the timer is scheduled rather than 15 s later.
	 */
	final private int initialDelayMs = 0;

	int pendingLoadCount;

	// Saved list scroll position.  If this is -1, no resume state
	int listTopPosition = -1;
	int scrollOffset = 0;

	/**
	 * Set true in onPause; onResume clears it only when a saved scroll position is restored.
	 */
	boolean paused;
	toolbarConfigInterface toolbarConfig;
	boolean active;

	/**
	 * connectivityReceiver is registered on the context in onCreateView and removed in
	 * onDestroyView; messageReceiver goes through LocalBroadcastManager in onResume and onPause.
	 */
	private BroadcastReceiver connectivityReceiver = new NoConnectivityReceiver(this);
	private BroadcastReceiver messageReceiver = new MessageRefreshReceiver(this);

	private MyEmojiconEditText.backPressListener backPressListener = new ChatInputCallback(this);

	private EPXMessageChatAdapter$failedSendMsgInterface failedSendListener = new FailedSendMenuListener(this);
	// Listen for tap on the "send" button
	private View.OnClickListener sendClickListener = new ChatEditButtonClickListener(this);

	public EPXMessageListFragment() {

	}

	/**
	 * Reads every stored message with otherUserId, decodes them with prepareMessages and hands
	 * them to the adapter with appendToList(list, true). It returns the iId of the last entry, or
	 * -1 when nothing is stored. With customPos false the list jumps to the end; callers that
	 * restore their own scroll position pass true.
	 */
	int reloadMessages(boolean customPos) {
		int id = -1;

		// retrieve the new messages from the local database
		ArrayList<ContentData$epxmessage> list = messagingDatabase.getStoredMessagesWithUser(otherUserId);
		prepareMessages(list);

		// redraw list of messages
		chatAdapter.appendToList(list, true);
		chatAdapter.notifyDataSetChanged();

		if (list.size() > 0) {
			// onResume passes this id to refreshMessageListWithUser as the newest message it
			// already holds.
			id = list.get(list.size() - 1).iId;
		}
		if (!customPos) {
			listView.setSelection(chatAdapter.getCount());
		}
		return id;
	}

	/**
	 * Runs on every onResume, so the toolbar is rebuilt with this conversation's name and avatar
	 * each time the fragment returns to the front.
	 */
	private void setupToolbar() {

		// Toolbar setup
		toolbarConfig.setNavBackground(R.drawable.jjjnavbar);
		toolbarConfig.setMidImageView(R.drawable.homepage_appname);

		Button back = toolbarConfig.getLeftButton();

		Util_ui.getInstance().adapterView(back, screen_w, 50, 29);
		toolbarConfig.setMiddleText(otherUserName);
		back.setText(R.string.toolbarTitleKey_back);
		back.setBackgroundResource(R.drawable.common_backbutton);
		back.setOnClickListener(new MessageListBackClickListener(this));

		Button rightView = toolbarConfig.getRightButton();
		rightView.setBackgroundResource(R.drawable.foodies_add_photobg);
		Util_ui.getInstance().adapterView(toolbarConfig.getRightButton(), screen_w, 42, 42);
		Util_ui.getInstance().adapterView(toolbarConfig.getRightImageView(), screen_w, 34, 34);
		// Scaled from a 320-wide reference with integer math: on a 1080 px screen, 4*1080 = 4320,
		// and 4320/320 = 13.
		int margins = 4 * screen_w/320;
		Util_ui.getInstance().modifyViewMargin(toolbarConfig.getRightImageView(), -1, -1, margins, -1);

		// The avatar URL is used only when its trimmed length is above 5. A null, blank or shorter
		// value falls back to the default head image.
		if (otherAvatarUrl != null && otherAvatarUrl.trim().length() > 5) {
			//load the picture
			LoadPicUtil.loadcircularByUrl(this, otherAvatarUrl)
					.into(toolbarConfig.getRightImageView());
		} else {
			LoadPicUtil.loadcircularByResourceId(this)
					.load(R.drawable.common_default_default_head_image)
					.into(toolbarConfig.getRightImageView());
		}
	}

	/**
	 * Looks up the send button through rootView rather than v, so rootView must already be
	 * assigned; onCreateView assigns it before calling this.
	 */
	private void setupViews(View v) {
		ImageView imageView = (ImageView)v.findViewById(R.id.iInUpperLeft);
		commonUtil.setBackgroundBitmapRepeat(imageView, R.drawable.bellatix_foodie_nudes);
		Util_ui.getInstance().adapterView(imageView, screen_w, 5, -1);
		imageView = (ImageView)v.findViewById(R.id.iInUpperRight);
		commonUtil.setBackgroundBitmapRepeat(imageView, R.drawable.bellatix_resdetail_ruler);
		Util_ui.getInstance().adapterView(imageView, screen_w, 5, -1);
		imageView = (ImageView)v.findViewById(R.id.iInMiddle);
		commonUtil.setBackgroundBitmapRepeat(imageView, R.drawable.common_simpleruler);
		listView = (ListView) v.findViewById(R.id.iVMessagingList);
		// Divider height scales the same way: on a 720 px screen, 30*720/320 = 67 px.
		listView.setDividerHeight(30 * screen_w/320);
		// A transparent selector, so tapping a row shows no highlight.
		listView.setSelector(new ColorDrawable(0));

		// draw input container
		View inputBar = v.findViewById(R.id.id_epxmessage_list_fragment_4c3);
		commonUtil.setBackgroundBitmap(inputBar, R.drawable.messages_bottom);
		Util_ui.getInstance().adapterView(inputBar, screen_w, 320, 42);
		Button send = (Button) rootView.findViewById(R.id.iInSendButton);
		send.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				Util_ui.getInstance().getTextSizeWithPix(45, screen_w));
		commonUtil.setBackgroundBitmap(send, R.drawable.messages_send);
		Util_ui.getInstance().adapterView(send, screen_w, 227, 28);
		send.setOnClickListener(sendClickListener);
	}

	/**
	 * Mutates each message in place and ignores a null list. The order of steps matters: the body
	 * is base64-decoded before emoji replacement and before JSON parsing, because the link JSON
	 * lives in the decoded text.
	 */
	private void prepareMessages(ArrayList<ContentData$epxmessage> list) {
		if (list != null) {
			for (int i = 0; i < list.size(); i++) {
				final ContentData$epxmessage msg = list.get(i);
				msg.iDate = DealUtils.getInstance().UTCtimetoLocalByFormat(msg.iDate, null, null);
				msg.iMessage = commonUtil.base64decode(msg.iMessage);
				msg.iMessage = EmojiMapUtil.replaceCheatSheetEmojis(msg.iMessage);

				// look up url result details in message and decode
				if (msg.iMsgType != 0) {
					Gson p = new Gson();
					ResultData$getmessageUriResult r;
					r = p.fromJson(msg.iMessage, ResultData$getmessageUriResult.class);
					msg.uriResult = r;
					if (r.linkType == 1) msg.iUmType = 0;
					else if (r.linkType == 3) msg.iUmType = 2;
					else if (r.linkType == 4) msg.iUmType = 1;
					else if (r.linkType == 5) msg.iUmType = 3;
					else if (r.linkType == 6) {
						msg.iUmType = 10;
						// For example, name "Cafe" and address "Main St" give "Cafe,Main St".
						r.linkAdditionalInfo = r.name + "," + r.address;
					}
				}
			}
		}
	}

	// To stop refreshing the list of messages
	final void stopRefreshTimer() {
		// Both fields are nulled because a cancelled java.util.Timer cannot be scheduled again;
		// startRefreshTimer must build a new one.
		if (refreshTask != null) {
			refreshTask.cancel();
			refreshTask = null;
		}
		if (refreshTimer != null) {
			refreshTimer.cancel();
			refreshTimer = null;
		}
	}

	// To restart refreshing the list of messages
	final void startRefreshTimer() {
		// The null check keeps a second resume without a pause from starting a second timer.
		if (refreshTask == null) {
			refreshTask = new MessageRefreshTask(this);
			refreshTimer = new Timer();
			// A fixed-delay schedule: the task runs at once and then every 15000 ms on the Timer's
			// own background thread, not on the UI thread.
			refreshTimer.schedule(refreshTask, initialDelayMs, refreshIntervalMs);
		}
	}

	/**
	 * The config is stored only on this instance. When the fragment is recreated without it,
	 * onCreate falls back to the parent fragment.
	 */
	public static EPXMessageListFragment getInstance(toolbarConfigInterface config) {
		EPXMessageListFragment inst = new EPXMessageListFragment();
		inst.toolbarConfig = config;
		return inst;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		messagingDatabase = MessagingDatabaseHelper.getInstance();

		// Retrieve the target Uid and name from the fragment precreate argument
		if (getArguments() != null) {
			final Bundle b = getArguments();
			notificationId = b.getString("notiId");
			LogUtils.d(logTag, "notyId==" + notificationId);

			otherUserId = b.getInt("fUserId");
			otherUserName = b.getString("fUserName");
			otherAvatarUrl = b.getString("fAvar");
		}
		commonUtil.MobclickAgentSend("mymessagespage_chattingpage",null);

		if (toolbarConfig == null) {
			// The cast throws ClassCastException if the parent fragment does not implement
			// toolbarConfigInterface.
			toolbarConfig = (toolbarConfigInterface) getParentFragment();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// ADJUST_RESIZE makes the window shrink above the soft keyboard, so the global layout
		// listener registered below sees the size change.
		getActivity().getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

		commonUtil.getMemoryInfo("MessageList onCreateView");
		rootView = inflater.inflate(R.layout.messages_conversation, container, false);
		setupViews(rootView);

		// Drag-down pull to refresh
		refreshView = (PullToRefreshView) rootView.findViewById(R.id.iVPullToRefreshView);
		refreshView.setEnablePullLoadMoreDataStatus(false);
		refreshView.setmHeadTextStr(getString(R.string.common_messages_toprefresh));
		refreshView.setHeadTextColor(Color.parseColor("#5C4033"));
		refreshView.setHeadNeedAnimation(false);

		inputFragment = EdittextFragment.getInstance(backPressListener);
		inputContainer = rootView.findViewById(R.id.iInputContainer);

		// The input fragment is added through the child manager, so it lives and dies with this
		// fragment.
		getChildFragmentManager().beginTransaction().replace(R.id.iInputContainer, inputFragment).commit();
		refreshView.setOnHeaderRefreshListener(new PullRefreshListener(this));

		touchArea = rootView.findViewById(R.id.iVMLTouchCatcher);
		touchArea.setOnTouchListener(new ChatTouchListener(this));

		// setupViews must run before this line because it assigns listView; the adapter is
		// attached only afterwards.
		registerForContextMenu(listView);
		chatAdapter = new EPXMessageChatAdapter(this, otherUserId);
		chatAdapter.setFailedInterface(failedSendListener);
		listView.setAdapter(chatAdapter);
		listView.setOnScrollListener(new MessageListScrollListener(this));

		keyboardLayoutListener = new KeyboardLayoutListener(this);
		rootView.getViewTreeObserver().addOnGlobalLayoutListener(keyboardLayoutListener);
		// Receiver for no internet notification
		IntentFilter intentFilterConnectivity = new IntentFilter(
				ConnectivityManager.CONNECTIVITY_ACTION);
		// Paired with the unregisterReceiver call in onDestroyView. Registering twice without that
		// pairing would leak the receiver.
		getContext().registerReceiver(connectivityReceiver, intentFilterConnectivity);

		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Cancels any pending request on the inherited iWebUtil, then tears down the timer in case
		// it is still set.
		if (iWebUtil != null) {
			iWebUtil.cancel();
		}
		// Shut the timer for refreshing the list of messages
		if (refreshTimer != null) {
			refreshTimer.cancel();
			refreshTimer = null;
		}
		if (refreshTask != null) {
			refreshTask.cancel();
			refreshTask = null;
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Removes the listener and receiver added in onCreateView, then recycles the background
		// bitmaps set in setupViews.
		rootView.getViewTreeObserver().removeGlobalOnLayoutListener(keyboardLayoutListener);
		getContext().unregisterReceiver(connectivityReceiver);

		ImageView imageView = (ImageView) rootView.findViewById(R.id.iInUpperLeft);
		ImageView imageView2 = (ImageView) rootView.findViewById(R.id.iInUpperRight);
		ImageView imageView3 = (ImageView) rootView.findViewById(R.id.iInMiddle);
		commonUtil.recycleViewBitmap(imageView);
		commonUtil.recycleViewBitmap(imageView2);
		commonUtil.recycleViewBitmap(imageView3);

		commonUtil.cleanup(rootView);
		commonUtil.getMemoryInfo("ConversationList onDestroy");
	}

	@Override
	public void onPause() {
		super.onPause();
		paused = true;
		commonUtil.hideOrShowKeyBoard(BellaTixApplication.getInstance().getContext(), false, rootView);

		LogUtils.d(logTag, "~~~~~~onPause~~~~stopTimmer()~~~");
		stopRefreshTimer();

		RootContainerActivity main = (RootContainerActivity)getActivity();
		// Zero tells the activity that no conversation is on screen; onResume sets it back to
		// otherUserId.
		main.iMessagingActiveUid = 0;
		LocalBroadcastManager.getInstance(BellaTixApplication.getInstance().getContext()).unregisterReceiver(messageReceiver);
	}

	@Override
	public void onResume() {
		super.onResume();

		RootContainerActivity main = (RootContainerActivity)getActivity();
		main.iMessagingActiveUid = otherUserId;

		setupToolbar();

	    // Broadcast listener for notifications and other similar updates
		IntentFilter i2 = new IntentFilter();
		// for new messages
		i2.addAction("sendmessage");
		// notifies of messages and conversations updates
		i2.addAction("com.dalsario.binge.messagesUpdated");
		// notifies of message deletion
		i2.addAction("com.dalsario.binge.messagesDelete");
		// Registered on every resume and unregistered on every pause, so broadcasts reach this
		// fragment only while it is visible.
		LocalBroadcastManager.getInstance(BellaTixApplication.getInstance().getContext()).registerReceiver(messageReceiver, i2);

		// show the stored messages for this user and
		// retrieve any new ones from the web server
		int id = reloadMessages(false);
		// The last stored id, or -1 when nothing is stored, is passed along with notificationId.
		messagingDatabase.refreshMessageListWithUser(otherUserId, id, notificationId);

		inputFragment.setIsCloseAllBoolen(false);

		// 返回键监听
		getView().setFocusableInTouchMode(true);
		getView().setOnKeyListener(new ConversationKeyListener(this));

		// scroll the list back to where the user left off
		if (listTopPosition != -1) {
			paused = false;
			listView.setSelection(listTopPosition);
			LogUtils.e(logTag, "listTopPosition===" + listTopPosition);
		}
		LogUtils.d(logTag, "~~~~~~onResume~~~~startTimmer()~~~");
		// start refresh timer
		startRefreshTimer();
	}

}
