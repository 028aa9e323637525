/*
 * Shows a menu item's comments and its list of users who liked it in one fragment with two tabs,
 * plus an emoji comment editor. onCreateView builds the views and sends "getfavlistandchalklist";
 * didFinishLoading fills followList and commentList, then calls updateListView, which picks the
 * visible list from showComments. Posting and paging go through the same webUtil callback, keyed
 * by request name. The small listener classes in this package read and write its package-private
 * fields such as replyToId, keyboardHeight and loadingMore. onPause cancels pending requests, and
 * onResume re-sends the initial load or a pending page.
 */
package com.dalsario.binge.dealMenuFood;
import com.dalsario.binge.adapter.CommentAdapter$CommentReplyInterface;
import com.dalsario.binge.api_util.ResultData$getCommentsResult;
import com.dalsario.binge.api_util.ResultData$getfavlistandchalklistResult;
import com.dalsario.binge.api_util.ContentData$comment;
import com.dalsario.binge.api_util.ContentData$SubUser;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import com.dalsario.binge.Container.BaseFragment;
import com.dalsario.binge.Container.toolbarConfigInterface;
import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.R;
import com.dalsario.binge.adapter.CommentAdapter;
import com.dalsario.binge.api_util.ContentData;
import com.dalsario.binge.api_util.EmojiMapUtil;
import com.dalsario.binge.api_util.ErrorUtil;
import com.dalsario.binge.api_util.RestoContentData;
import com.dalsario.binge.api_util.ResultData;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.api_util.sessionUtil;
import com.dalsario.binge.api_util.webUtil;
import com.dalsario.binge.food.FoodFollowListAdapter;
import com.dalsario.binge.thirdpartylibrary.AutoResizeTextView;
import com.dalsario.binge.util.Util_ui;
import com.dalsario.binge.widget.EdittextFragment;
import com.dalsario.binge.widget.MyEmojiconEditText;
import com.dalsario.binge.widget.PullToRefreshView;
import com.dalsario.commonlibrary.basicsUtil.LogUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

/**
 * 评论和喜欢列表
 * 
 */
public class MenuFood_Comment extends BaseFragment implements
		webUtil.webUtilCallback {

	private String logTag = MenuFood_Comment.class.getSimpleName();
	private ListView commentListView, followListView;
	private Button backButton;
	private String userId;
	View inputBarView;
	/**
	 * These wrap the two list views; updateListView makes one of them visible and the other gone.
	 */
	PullToRefreshView commentPullView, followPullView;
	/**
	 * True after the first successful list response. Until then the input bar ignores taps, and
	 * onResume re-sends the list request.
	 */
	boolean followLoaded;

	private Handler mainHandler;
	View commentTab, followTab, editorPanel, emojiPanel, rootView;
	private View tabBarView;
	private AutoResizeTextView chalkCountText, favCountText;
	/**
	 * True shows the comments tab and false the likes tab; it comes from the "isComment" argument
	 * and changes on tab clicks.
	 */
	boolean showComments;
	private RestoContentData.menuDetailItem menuItem;
	private int chalkCount, favCount;
	toolbarConfigInterface toolbar;
	private FoodFollowListAdapter followAdapter;
	CommentAdapter commentAdapter;
	/**
	 * Set when a page request returns no comment list. Nothing in this class clears it, so later
	 * footer pulls close at once.
	 */
	boolean noMoreComments;
	/** Set while a load-more request is pending. */
	boolean loadingMore;
	/** Set when onPause cancels pending requests, so onResume can send them again. */
	boolean requestCancelled;
	private CommentLayoutListener layoutListener;
	/** 评论EmojiconEditTextFragment */
	EdittextFragment editFragment;
	String menuId;
	/**
	 * Space left for the lists; updateListView passes one sixth of it to CommentAdapter.
	 */
	private int listAreaHeight;

	/** 喜欢人列表 */
	private ArrayList<ContentData$SubUser> followList;

	/** 评论列表 */
	ArrayList<ContentData$comment> commentList;

	/**
	 * Cached from the session the first time the likes list is adjusted for the logged-in user.
	 */
	private webUtil.loginTokenInfo loginInfo;
	/**
	 * Built lazily from the login info and reused whenever the user has to be prepended to the
	 * likes list.
	 */
	private ContentData$SubUser selfSubUser;// 自己的subuser

	/**
	 * The toolbar is kept on the instance rather than in the Bundle. A fragment the system
	 * re-creates therefore has none, and onCreate falls back to the parent fragment.
	 */
	public static MenuFood_Comment getInstance(
			toolbarConfigInterface toolbarconfigint,
			RestoContentData.menuDetailItem aIstartLoc, boolean aIscomment,
			boolean aIshowkeyboard) {
		MenuFood_Comment fragment = new MenuFood_Comment();
		fragment.toolbar = toolbarconfigint;
		Bundle bundle = new Bundle();
		bundle.putSerializable("menuItem", aIstartLoc);
		bundle.putBoolean("isComment", aIscomment);
		bundle.putBoolean("isShowKeyBoard", aIshowkeyboard);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LogUtils.i(logTag, "---------------------onCreate");
		if (null == toolbar)
			toolbar = (toolbarConfigInterface) getParentFragment();

		followList = new ArrayList<ContentData$SubUser>();
		commentList = new ArrayList<ContentData$comment>();

		// menuItem must be present in the arguments, since menuId, favCount and the final
		// chalkCount are all read from it.
		if (getArguments() != null) {
			menuItem = (RestoContentData.menuDetailItem) getArguments()
					.getSerializable("menuItem");
			showComments = getArguments().getBoolean("isComment");

			chalkCount = getArguments().getInt("iCountComment");

			// The item id as a string, sent as "menuId" with every request this screen makes.
			menuId = menuItem.iId + "";
			favCount = menuItem.iFavCount;
			chalkCount = menuItem.iChalkCount;
		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		LogUtils.i(logTag,"onCreateView");

		// ADJUST_RESIZE makes the window shrink when the keyboard opens, which is the height
		// change CommentLayoutListener measures.
		getActivity().getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

		rootView = inflater.inflate(R.layout.layout_menu_food_comment_4e,
				container, false);

		commentListView = (ListView) rootView
				.findViewById(R.id.menu_comment_listview);
		commentListView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		registerForContextMenu(commentListView);

		followListView = (ListView) rootView
				.findViewById(R.id.menu_follow_listview);

		// setUpBGView assigns the count text views and tab views used on the next lines, so it
		// must run first.
		setUpBGView(rootView);

		chalkCountText.setText(chalkCount + "");
		favCountText.setText(favCount + "");
		updateFavCountState();

		// Kept in a field so onDestroyView can remove this same instance from the view tree
		// observer.
		layoutListener = new CommentLayoutListener(this);
		rootView.getViewTreeObserver().addOnGlobalLayoutListener(
                layoutListener);

		followPullView.setOnFooterRefreshListener(new FollowRefreshListener(this));
		commentPullView
				.setOnFooterRefreshListener(new CommentRefreshListener(this));

		setupToolbar();

		// emojiPanel must be set before updateListView, because switching to the likes tab calls
		// hideEditor, which hides it.
		emojiPanel = rootView.findViewById(R.id.emoji_panel);
		emojiPanel.setOnTouchListener(new EmojiPanelTouchListener(this));

		updateListView();

		// A view rebuilt after the data already arrived skips the request and shows the lists that
		// were kept.
		if (!followLoaded) {
			addprogressbar(rootView, R.id.comment_progress_bar);
			HashMap<String, String> querypathinfo = new HashMap<String, String>();
			querypathinfo.put("menuId", menuId);
			iWebUtil.postToServer("getfavlistandchalklist", querypathinfo,
					null, false, this);
		}

		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		LogUtils.i(logTag, "onDestroy");
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		LogUtils.i(logTag, "onDestroyView");

		// Clearing requestCancelled stops onResume from re-sending; a rebuilt view sends its own
		// initial request from onCreateView if the lists never loaded. The layout listener is
		// removed before the view's bitmaps are recycled.
		if (null != iWebUtil)
			iWebUtil.cancel();
		requestCancelled = false;
		rootView.getViewTreeObserver().removeGlobalOnLayoutListener(
				layoutListener);

		commonUtil.recycleViewBitmap(commentPullView);
		commonUtil.recycleViewBitmap(rootView.findViewById(R.id.menu_header));
		commonUtil.recycleViewBitmap((backButton));
		commonUtil.recycleViewBitmap(rootView.findViewById(R.id.tab_bar_view));
		commonUtil.recycleViewBitmap(rootView.findViewById(R.id.tab_comment));
		commonUtil.recycleViewBitmap(rootView.findViewById(R.id.tab_follow));
		commonUtil.recycleViewBitmap(rootView);

		commonUtil.cleanup(rootView);

		commonUtil
				.getMemoryInfo(logTag + "__" + "onDestroyView");

	}

	/**
	 * Requests up to 6 comments after the last one in commentList, or with lastId -1 when the list
	 * is empty; for example, a list ending in id 412 sends lastId "412". loadingMore stays true
	 * until a response or failure arrives, so a pause in between makes onResume call this again.
	 */
	public void onLoadMore() {

		HashMap<String, String> querypathinfo = new HashMap<String, String>();
		int mostralId = -1;
		if (commentList != null && commentList.size() > 0) {
			mostralId = commentList.get(commentList.size() - 1).iId;
		}

		querypathinfo.put("menuId", menuId);
		querypathinfo.put("lastId", mostralId + "");
		querypathinfo.put("maxToGet", "6");
		loadingMore = true;
		iWebUtil.postToServer("getmenucomments", querypathinfo, null, false,
				this);
	}

	@Override
	public void onPause() {
		super.onPause();
		LogUtils.i(logTag,"onPause");
		if (null != iWebUtil)
			iWebUtil.cancel();
		// Cancelling drops any in-flight response, so this flag tells onResume to send the request
		// again.
		requestCancelled = true;

		commonUtil.hideOrShowKeyBoard(BellaTixApplication.getInstance()
				.getContext(), false, rootView);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Only the initial list request or a pending page is re-sent; a cancelled post is not.
		if (requestCancelled) {
			requestCancelled = false;
			if (!followLoaded) {
				HashMap<String, String> querypathinfo = new HashMap<String, String>();
				querypathinfo.put("menuId", menuId);
				iWebUtil.postToServer("getfavlistandchalklist", querypathinfo,
						null, false, this);
			} else if (loadingMore)
				onLoadMore();
		}
	}

	public void setUpBGView(View parentView) {
		ImageView headerIamgeView = (ImageView) parentView
				.findViewById(R.id.menu_header);
		Util_ui.getInstance().adapterView(headerIamgeView, screen_w, 320,
				62);

		tabBarView = parentView.findViewById(R.id.tab_bar_view);
		Util_ui.getInstance().adapterView(tabBarView, screen_w, 320, 44);

		// Example: screen_h 1920, a header of 124 and a tab bar of 88 give 1920 - 124 - 88 - 82 =
		// 1626, where the last term is 2 * 124 / 3 in integer math.
		listAreaHeight = screen_h - headerIamgeView.getLayoutParams().height
				- tabBarView.getLayoutParams().height
				- 2 * headerIamgeView.getLayoutParams().height / 3;

		backButton = (Button) parentView.findViewById(R.id.menu_back_button);
		Util_ui.getInstance().adapterView(backButton, screen_w, 40, 40);

		inputBarView = parentView.findViewById(R.id.menu_input_view);
		Util_ui.getInstance()
				.adapterView(inputBarView, screen_w, 210, LayoutParams.FILL_PARENT);
		inputBarView.setOnClickListener(clickListener);

		Button editMessageButton = (Button) parentView
				.findViewById(R.id.menu_send_button);
		editMessageButton.setPadding(0, 0, 0, 0);
		Util_ui.getInstance().adapterView(editMessageButton, screen_w, 210, 22);

		Util_ui.getInstance().modifyViewMargin(editMessageButton,
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT, screen_w * 8 / 320);

		editorPanel = parentView.findViewById(R.id.edit_fragContainer);

		// The commit is asynchronous, so editFragment may not be attached yet when updateListView
		// runs; hideEditor checks isAdded for this reason.
		editFragment = EdittextFragment.getInstance(backPressListener);
		getChildFragmentManager().beginTransaction()
				.replace(R.id.edit_fragContainer, editFragment).commit();

		backButton.setOnClickListener(clickListener);
		editMessageButton.setOnClickListener(clickListener);

		chalkCountText = (AutoResizeTextView) parentView
				.findViewById(R.id.menu_tab_comment_num);
		favCountText = (AutoResizeTextView) parentView
				.findViewById(R.id.menu_tab_follow_num);

		// These lookups go through rootView rather than parentView, so rootView must already hold
		// the inflated layout.
		commentPullView = (PullToRefreshView) rootView
				.findViewById(R.id.menu_pull_refresh_comment_view);
		commentPullView.setEnablePullTorefresh(false);

		followPullView = (PullToRefreshView) rootView
				.findViewById(R.id.menu_pull_refresh_follow_view);
		followPullView.setEnablePullTorefresh(false);

		commonUtil.setBackgroundBitmap(rootView, R.drawable.common_wood_homebg);

		commonUtil.setBackgroundBitmap(commentPullView,
				R.drawable.common_comment_bg);

		// Scaled to screen width: at screen_w 1080, 1080 * 20 / 320 gives 67 pixels on each side
		// after integer division.
		int dxrefresh = screen_w * 20 / 320;
		commentPullView.setPadding(dxrefresh, 0, dxrefresh, 0);

		commonUtil.setBackgroundBitmap(headerIamgeView,
				R.drawable.dosomething_top);

		commonUtil.setBackgroundBitmap(backButton,
				R.drawable.dosome_slide_btn);

		View actionBarView = rootView.findViewById(R.id.menu_action_bar);
		Util_ui.getInstance().adapterView(actionBarView, screen_w, 168, 38);
		Util_ui.getInstance().modifyViewMargin(actionBarView,
				LayoutParams.FILL_PARENT, screen_w * 18 / 320, -1, -1);

		commentTab = rootView.findViewById(R.id.tab_comment);
		commonUtil.setBackgroundBitmap(commentTab,
				R.drawable.common_detail_comment);
		Util_ui.getInstance().adapterView(commentTab, screen_w, 80, 30);

		followTab = parentView.findViewById(R.id.tab_follow);
		commonUtil.setBackgroundBitmap(followTab,
				R.drawable.common_detail_likes);
		Util_ui.getInstance().adapterView(followTab, screen_w, 80, 30);

		// At screen_w 1080 this is 13 pixels, since 4320 / 320 is truncated.
		int dx = screen_w * 4 / 320;
		Util_ui.getInstance().modifyViewMargin(followTab, dx, -1, -1, -1);

		// The tab images follow showComments so that the pressed tab matches the list
		// updateListView will show.
		if (showComments) {
			commonUtil.setBackgroundBitmap(commentTab,
					R.drawable.common_detail_com_press);
			commonUtil.setBackgroundBitmap(followTab,
					R.drawable.common_detail_likes);
		} else {
			commonUtil.setBackgroundBitmap(commentTab,
					R.drawable.common_detail_comment);
			commonUtil.setBackgroundBitmap(followTab,
					R.drawable.common_detail_likes_press);
		}

		Util_ui.getInstance().adapterView(chalkCountText, screen_w, 50,
				LayoutParams.FILL_PARENT);
		Util_ui.getInstance().adapterView(favCountText, screen_w, 50,
				LayoutParams.FILL_PARENT);

		commentTab.setOnClickListener(clickListener);
		followTab.setOnClickListener(clickListener);

		commonUtil.setBackgroundBitmap(tabBarView, R.drawable.saycheese_detail_com_btm);

		int num_fontwidth = Util_ui.getInstance().getTextSizeWithPix(42,
				screen_w);
		editMessageButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, num_fontwidth);
		chalkCountText.setTextSize(TypedValue.COMPLEX_UNIT_PX, num_fontwidth);
		favCountText.setTextSize(TypedValue.COMPLEX_UNIT_PX, num_fontwidth);
	}

	/** 返回按钮、tab切换及输入栏的点击事件 */
	private View.OnClickListener clickListener = new MenuFoodCommentClickListener(this);

	/**
	 * Showing comments also shows the tab bar and input bar; showing likes hides both and closes
	 * the editor. The comment adapter is built once, with userId read from the session on first
	 * need. After that it receives the full commentList with true on every call, while the page
	 * path passes only the new page with false.
	 */
	final void updateListView() {
		if (showComments) {
			commentPullView.setVisibility(View.VISIBLE);
			tabBarView.setVisibility(View.VISIBLE);
			inputBarView.setVisibility(View.VISIBLE);
			if (null == commentAdapter) {

				int areaheigth = listAreaHeight / 6;
				if (userId == null)
					userId = sessionUtil.getSession().getMainLoginInfo().iLoginUid;

				commentAdapter = new CommentAdapter(this, null,
						areaheigth, replyListener, userId);
			}
			commentAdapter.appendToList(commentList, true);
			commentListView.setAdapter(commentAdapter);

			followPullView.setVisibility(View.GONE);
		} else {
			followPullView.setVisibility(View.VISIBLE);

			tabBarView.setVisibility(View.GONE);
			inputBarView.setVisibility(View.GONE);

			if (null == followAdapter) {
				followAdapter = new FoodFollowListAdapter(this, followList);
			}
			followListView.setAdapter(followAdapter);

			commentPullView.setVisibility(View.GONE);
			hideEditor();
		}
	}

	/**
	 * Only touches the editor fragment once it is attached, since its commit is asynchronous;
	 * replyToId is reset either way.
	 */
	final void hideEditor() {
		if (editFragment.isAdded()) {
			editFragment.backButtonPressed();
			editFragment.setEdittextHinit(null);
			editorPanel.setVisibility(View.INVISIBLE);
			emojiPanel.setVisibility(View.GONE);
		}
		replyToId = 0;
	}

	/**
	 * loadingMore is cleared so onResume will not retry a failed page. Both footers are closed
	 * because the failed request may have come from either list.
	 */
	@Override
	public void didFailWithError(String aRequestName, int aErrorCode,
			int aErrorCodeSub, String aErrorMessage) {
		setProgressbarVisibility(false);
		loadingMore = false;
		followPullView.onFooterRefreshComplete();
		commentPullView.onFooterRefreshComplete();
		ErrorUtil.showErrorDialog(aErrorCode, aErrorMessage);
	}

	@Override
	public void didFinishLoading(String aRequestName, String aJSONString) {
		setProgressbarVisibility(false);
		followPullView.onFooterRefreshComplete();
		commentPullView.onFooterRefreshComplete();
		LogUtils.d(logTag, "______aJSONString_____" + aJSONString);
		if (commentList == null)
			commentList = new ArrayList<ContentData$comment>();

		Gson gson = new Gson();
		// Responses are dispatched by request name; the page request name is compared ignoring
		// case.
		if (aRequestName.equals("getfavlistandchalklist")) {
			String logincheckStr = aJSONString;
			final ResultData$getfavlistandchalklistResult result = gson
					.fromJson(logincheckStr,
							ResultData$getfavlistandchalklistResult.class);

			// Marking the lists loaded enables the input bar and stops onResume from re-sending
			// this request.
			followLoaded = true;
			followList.clear();

			if (null != result.iFavList)
				followList.addAll(result.iFavList);
			// 喜欢列表优先展示自己
			if (sessionUtil.getSession().isUserLogin()) {
				if (loginInfo == null) {
					loginInfo = sessionUtil.getSession().getMainLoginInfo();
				}
				// Only the first entry whose uid matches the login uid is handled, and
				// menuItem.iIsLike decides its fate. For list [5, 9] and own uid 9, iIsLike 0
				// gives [5] and iIsLike 1 keeps [5, 9]. For own uid 7, iIsLike 1 gives [7, 5, 9].
				int i = 0;
				boolean findline = false;
				for (i = 0; i < followList.size(); i++) {
					if (followList.get(i).iUid == Integer
							.parseInt(loginInfo.iLoginUid)) {
						if (0 == menuItem.iIsLike) {
							followList.remove(i);
						} else
							findline = true;
						break;
					}
				}

				if (menuItem.iIsLike == 1 && !findline) {
					if (loginInfo != null && selfSubUser == null) {
						selfSubUser = new ContentData$SubUser(new ContentData());
						selfSubUser.iUid = Integer
								.valueOf(loginInfo.iLoginUid);
						selfSubUser.iUserAvatar = loginInfo.iLoginUserAvatar;
						selfSubUser.iUserName = loginInfo.iLoginUsername;
					}
					followList.add(0, selfSubUser);
				}

			}

			// The initial response replaces the whole comment list, and each comment is decoded in
			// place before it is added.
			commentList.clear();
			if (null != result.iChalkList) {
				// 显示评论时把base64编码转码
				for (int i = 0; i < result.iChalkList.size(); i++) {
					ContentData$comment comm = result.iChalkList.get(i);
					comm.iComment = EmojiMapUtil
							.replaceCheatSheetEmojis(commonUtil
									.base64decode(comm.iComment));
				}

				commentList.addAll(result.iChalkList);
			}
			updateListView();
		} else if (aRequestName.equals("postmenuchalk")) {
			// Posting has finished, so the reply state clears before parsing, even when the
			// response carries no list.
			replyToId = 0;
			editFragment.setEdittextHinit(null);
			final ResultData$getCommentsResult result = gson
					.fromJson(aJSONString,
							ResultData$getCommentsResult.class);

			if (null == result || result.iCommentList == null) {
				return;
			}
            // 显示评论时把base64编码转码
            for (int i = 0; i < result.iCommentList.size(); i++) {
                ContentData$comment comm = result.iCommentList.get(i);
                comm.iComment = EmojiMapUtil
                        .replaceCheatSheetEmojis(commonUtil
                                .base64decode(comm.iComment));
            }
            // The batch is sorted by the comment type's own ordering, then placed at the head of
            // commentList, which postApi reads for lastId.
            Collections.sort(result.iCommentList);
			commentList.addAll(0, result.iCommentList);
			commentAdapter.appendToList(commentList, true);
			// Scrolls to the top, where the new comments were inserted.
			commentListView.setSelection(0);

			// The count grows by the size of the returned batch, so 12 plus a batch of 1 shows 13.
			// It is also written back to menuItem.
			chalkCount += result.iCommentList.size();
			chalkCountText.setText(chalkCount + "");

			runOnMainThread();
			/** 更新评论数目 */
			menuItem.iChalkCount = chalkCount;
		} else if (aRequestName.equalsIgnoreCase("getmenucomments")) {
			loadingMore = false;
			String commentsStr = aJSONString;
			final ResultData$getCommentsResult result = gson.fromJson(
					commentsStr,
					ResultData$getCommentsResult.class);
			// A missing list is treated as the end: a toast is shown, and noMoreComments stops
			// further page requests.
			if (null == result || result.iCommentList == null) {
				commonUtil.showToast(getString(R.string.string_epxuser_profile_fragment_2a9));

				noMoreComments = true;
				return;
			}

			// 显示评论时把base64编码转码
			for (int i = 0; i < result.iCommentList.size(); i++) {
				ContentData$comment comm = result.iCommentList.get(i);
				comm.iComment = EmojiMapUtil
						.replaceCheatSheetEmojis(commonUtil
								.base64decode(comm.iComment));
			}

			// New pages go to the end of commentList, which onLoadMore reads for the next lastId;
			// only the page itself is handed to the adapter.
			commentList.addAll(result.iCommentList);
			commentAdapter.appendToList(result.iCommentList, false);
			runOnMainThread();
		}
	}

	@Override
	public void didProgress(int uploadSize, int totalSize) {

	}

	/** 通过主线程Handler通知adapter刷新 */
	private void runOnMainThread() {
		// The handler is created once on the main looper, so the adapter is notified on the UI
		// thread whichever thread delivered the response.
		if (mainHandler == null) {
			mainHandler = new Handler(BellaTixApplication.getInstance()
					.getContext().getMainLooper());
		}
		Runnable r = new NotifyAdapterRunnable(this);
		mainHandler.post(r);
	}

    /**
     * Created when the fragment is constructed, so it already exists when updateListView passes it
     * to CommentAdapter.
     */
    private CommentAdapter$CommentReplyInterface replyListener = new CommentReplyListener(this);

	private void setupToolbar() {
		toolbar.setNavBackground(R.drawable.common_navbar);
		toolbar.getLeftButton().setVisibility(View.GONE);
		toolbar.getRightButton().setVisibility(View.GONE);
		toolbar.setMidImageView(R.drawable.common_navbrand);
        // Titles longer than 8 characters are cut to their first 8; a null or shorter name is
        // passed as is.
        if (menuItem.iItemName != null && menuItem.iItemName.length()>8)
		toolbar.setMiddleText(menuItem.iItemName.substring(0, 8));
        else
            toolbar.setMiddleText(menuItem.iItemName);
	}

	/**
	 * Last small gap between the window and root view, stored by CommentLayoutListener and
	 * subtracted from the gap measured while the keyboard is open.
	 */
	int keyboardHeight = 0;
	/**
	 * Handed to EdittextFragment in setUpBGView, so the editor's back press and send reach this
	 * fragment.
	 */
	private MyEmojiconEditText.backPressListener backPressListener = new CommentEditorCallback(this);

	/**
	 * 更新喜欢数目。为0不可点击且变为灰色
	 */
	private void updateFavCountState() {
		// Called from onCreateView with the count taken from menuItem. An alpha of 100 / 255,
		// about 0.39, dims both the tab and its number.
		if (favCount == 0) {
			followTab.setClickable(false);
			followTab.setAlpha(100 / 255f);
			favCountText.setTextColor(Color.argb(100, 255, 255, 255));
		} else {
			followTab.setClickable(true);
			followTab.setAlpha(1f);
			favCountText.setTextColor(Color.WHITE);
		}
	}

	/**
	 * Id of the comment being replied to, or 0 when not replying. CommentReplyListener sets it,
	 * postApi sends it as replyId, and it is reset after a back press, a switch to likes or a
	 * successful post.
	 */
	int replyToId = 0;
}
