/*
 * Shows the comments and the liking users of one cheese post as two switchable panels. A bottom
 * bar holds counters, tab buttons and an input trigger that opens an embedded edit fragment.
 * getInstance packs the initial lists, counts, title and mode into the argument bundle, and
 * onCreate reads them back. onCreateView builds the views through setUpBGView, then
 * showContentMode picks the panel. Web replies arrive in didFinishLoading, which decodes new or
 * older comments and merges them into comments, or in didFailWithError.
 */
package com.dalsario.binge.cheese;
import com.dalsario.binge.api_util.ResultData$getCommentsResult;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import com.dalsario.binge.Container.BaseFragment;
import com.dalsario.binge.Container.toolbarConfigInterface;
import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.R;
import com.dalsario.binge.adapter.CommentAdapter;
import com.dalsario.binge.adapter.CommentAdapter$CommentReplyInterface;
import com.dalsario.binge.api_util.ContentData;
import com.dalsario.binge.api_util.ContentData$SubUser;
import com.dalsario.binge.api_util.ContentData$comment;
import com.dalsario.binge.api_util.EmojiMapUtil;
import com.dalsario.binge.api_util.ErrorUtil;
import com.dalsario.binge.api_util.ResultData;
import com.dalsario.binge.api_util.ResultData$postsaycheesechalkResult;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.api_util.sessionUtil;
import com.dalsario.binge.api_util.webUtil.webUtilCallback;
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

public class Saycheese_detail_comlike extends BaseFragment implements
		webUtilCallback{
	private String logTag = Saycheese_detail_comlike.class.getSimpleName();

	/**
	 * Set directly by getInstance rather than through the bundle, so when it is null onCreate
	 * falls back to casting the parent fragment to this interface.
	 */
	toolbarConfigInterface toolbarConfig;

	private int commentCount;

	private int favoriteCount;

	private String cheeseTitle;

	private ImageView indicatorImage;

	private AutoResizeTextView likeCountText;

	private AutoResizeTextView commentCountText;

	/**
	 * Height left for the lists once the top bar, the bottom bar and 45 dp are subtracted; a sixth
	 * of it is the comment adapter's row height.
	 */
	private int listHeight;

	Button likeButton;

	Button commentButton;

	private Button optionButton;

	View inputTriggerView;

	private Handler handler;

	private View.OnClickListener clickListener = new DetailTabClickListener(
			this);
	/**
	 * Reset to 0 whenever the editor is hidden and after a comment is posted.
	 */
	int replyIndex = 0;

	private MyEmojiconEditText.backPressListener backPressListener = new CommentPostListener(
			this);

	/**
	 * True shows the comment panel, input trigger and indicator; false shows the like-user panel.
	 */
	boolean isCommentMode;

	/**
	 * New posts are prepended and older pages appended, so the last element's iId is the paging
	 * cursor used by onLoadMore.
	 */
	ArrayList<ContentData$comment> comments;

	private ArrayList<ContentData$SubUser> likeUsers;

	PullToRefreshView commentRefreshView;

	CommentAdapter commentAdapter;

	CheckUserListAdapter likeUserAdapter;

	private CommentAdapter$CommentReplyInterface replyCallback = new CommentReplyListener(
			this);

	private ListView likeListView;

	private ListView commentListView;
	int pageIndex = 0;
	/**
	 * Set when a page of older comments comes back without a usable comment list.
	 */
	boolean loadFailed;

	/**
	 * Shows the panel for the current mode and hides the other. Comment mode creates the comment
	 * adapter lazily, with rows a sixth of listHeight, and hands it the whole comments list. Like
	 * mode reuses the list's existing adapter or creates one, then closes the editor. listHeight
	 * must already be set by setUpBGView.
	 */
	void showContentMode() {
		if (isCommentMode) {
			commentRefreshView.setVisibility(View.VISIBLE);
			inputTriggerView.setVisibility(View.VISIBLE);
			indicatorImage.setVisibility(View.VISIBLE);
			if (commentAdapter == null) {
				// The login uid is read from the session only once and kept for later use.
				if (loginUid == null) {
					loginUid = sessionUtil.getSession().getMainLoginInfo().iLoginUid;
				}
				commentAdapter = new CommentAdapter(this, null, listHeight / 6,
						replyCallback, loginUid);
			}
			commentAdapter.appendToList(comments,true);
			commentListView.setAdapter(commentAdapter);
			likeRefreshView.setVisibility(View.GONE);
		} else {
			likeRefreshView.setVisibility(View.VISIBLE);
			inputTriggerView.setVisibility(View.GONE);
			indicatorImage.setVisibility(View.GONE);

			// The cast assumes only a CheckUserListAdapter is ever set on likeListView; reusing it
			// avoids rebuilding on each switch back.
			likeUserAdapter = (CheckUserListAdapter) likeListView.getAdapter();
			if (likeUserAdapter == null) {
				likeUserAdapter = new CheckUserListAdapter(this, likeUsers);
			}
			likeListView.setAdapter(likeUserAdapter);
			commentRefreshView.setVisibility(View.GONE);
			hideEditor();
		}
	}

	PullToRefreshView likeRefreshView;

	/**
	 * Closes the editor only if its fragment is attached: it clears the hint, sends the back
	 * action and hides the container and the overlay. The reply target is cleared in every case.
	 */
	void hideEditor() {
		if (editFragment.isAdded()) {
			editFragment.setEdittextHinit(null);
			editFragment.backButtonPressed();
			editContainer.setVisibility(View.INVISIBLE);
			overlayView.setVisibility(View.GONE);
		}
		replyIndex = 0;
	}

	View overlayView;

	/**
	 * Posts a NotifyAdapterRunnable to the main looper, creating the Handler on first use, so the
	 * refresh runs on the UI thread after the current message.
	 */
	private void scheduleRefresh() {
		if (handler == null)
			handler = new Handler(BellaTixApplication.getInstance().getContext()
					.getMainLooper());
		NotifyAdapterRunnable runnable = new NotifyAdapterRunnable(this);
		handler.post(runnable);
	}

	EdittextFragment editFragment;

	View editContainer;

	/**
	 * Hides both toolbar buttons, shows the logo and sets the title as middle text, cut to 8
	 * characters: a 12-character title shows its first 8, and a null title is passed through.
	 */
	private void setupToolbar() {
		toolbarConfig
				.setNavBackground(R.drawable.toolbar_icon_background_96_2);
		toolbarConfig.getRightButton().setVisibility(View.GONE);
		toolbarConfig.getLeftButton().setVisibility(View.GONE);
		toolbarConfig.setMidImageView(R.drawable.toolbar_title_logo_iphone);
        if(cheeseTitle!=null&&cheeseTitle.length()>8){
            toolbarConfig.setMiddleText(cheeseTitle.substring(0,8));
        }else{
            toolbarConfig.setMiddleText(cheeseTitle);
        }
	}
	String saycheeseId;

	private boolean showKeyboard;
	private String loginUid;

	/**
	 * Puts all initial data into the argument bundle except toolbarConfig, which lives only on
	 * this instance. saycheeseId + "" turns a null id into the text "null".
	 */
	public static Saycheese_detail_comlike getInstance(
			ArrayList<ContentData$comment> comments, ArrayList<ContentData$SubUser> okUsers,
			String saycheeseId, toolbarConfigInterface toolbarConfig,
			boolean isComment, String cheeseTitle, int commentCount,
			int favoriteCount, boolean showKeyboard) {
		Saycheese_detail_comlike comlike = new Saycheese_detail_comlike();
		Bundle bundle = new Bundle();
		bundle.putParcelableArrayList("comArrayList", comments);
		bundle.putParcelableArrayList("likeUserList", okUsers);
		bundle.putString("saycheeseId", saycheeseId + "");
		bundle.putBoolean("isComment", isComment);
		bundle.putString("cheeseTitle", cheeseTitle);
		bundle.putInt("iCountComment", commentCount);
		bundle.putInt("iFavoriteCount", favoriteCount);
		bundle.putBoolean("isShowKeyBoard", showKeyboard);
		comlike.setArguments(bundle);
		comlike.toolbarConfig = toolbarConfig;

		return comlike;
	}

	/**
	 * Stops the progress bar and both footer refreshes, whichever list made the request, then
	 * shows the error in a dialog.
	 */
	@Override
	public void didFailWithError(String operation, int iStatus,
			int errorFromServer, String msgError) {
		setProgressbarVisibility(false);
		commentRefreshView.onFooterRefreshComplete();
		likeRefreshView.onFooterRefreshComplete();
		ErrorUtil.showErrorDialog(iStatus, msgError);

	}

	@Override
	public void didProgress(int progress, int total) {
	}

	/**
	 * Both spinners stop first. Results are dispatched on the operation name: postsaycheesechalk
	 * returns newly posted comments to put at the front, and getcheesecomments returns an older
	 * page to append.
	 */
	@Override
	public void didFinishLoading(String opString, String aJSONString) {
		setProgressbarVisibility(false);
		commentRefreshView.onFooterRefreshComplete();
		likeRefreshView.onFooterRefreshComplete();
		LogUtils.d(logTag, "______aJSONString_____" + aJSONString);
		// comments is null when no list came in the arguments.
		if (comments == null) {
			comments = new ArrayList<ContentData$comment>();
		}
		if (opString.equals("postsaycheesechalk")) {
			replyIndex = 0;
			editFragment.setEdittextHinit(null);
			ResultData$postsaycheesechalkResult newComment = new Gson().fromJson(
					aJSONString, ResultData$postsaycheesechalkResult.class);
			if (newComment != null && newComment.iNewerComments != null) {
				String commentString = null;
				for (int i = 0; i < newComment.iNewerComments.size(); ++i) {
					ContentData$comment comment = newComment.iNewerComments.get(i);
					// Comment text arrives base64-encoded. A decode failure is only logged and
					// leaves that comment's text as received, and the comment is still kept.
					try {
						commentString = commonUtil
								.base64decode(comment.iComment);

						commentString = EmojiMapUtil
								.replaceCheatSheetEmojis(commentString);
						comment.iComment = commentString;
					} catch (Exception e) {
						LogUtils.i(logTag,
								"base64decode wrong----" + e.getMessage());
					}
				}
				// The batch is sorted by the comment type's own ordering, inserted at index 0, and
				// the list scrolls to the top.
				Collections.sort(newComment.iNewerComments);
				comments.addAll(0, newComment.iNewerComments);
				commentAdapter.appendToList(comments,true);
				commentListView.setSelection(0);
				// The counter grows by the batch size: 10 shown plus 2 returned gives 12.
				commentCount += newComment.iNewerComments.size();
				commentCountText.setText(commentCount + "");
				this.scheduleRefresh();
			}
		}
		

		if (opString.equalsIgnoreCase("getcheesecomments")) {
			ResultData$getCommentsResult result = new Gson().fromJson(
					aJSONString, ResultData$getCommentsResult.class);
			if (result != null && result.iCommentList != null) {
				String commentString = null;
				for (int i = 0; i < result.iCommentList.size(); ++i) {
					ContentData$comment comment = result.iCommentList.get(i);
					try {
						commentString = commonUtil
								.base64decode(comment.iComment);

						commentString = EmojiMapUtil
								.replaceCheatSheetEmojis(commentString);
						comment.iComment = commentString;
					} catch (Exception e) {
						LogUtils.i(logTag,
								"base64decode wrong----" + e.getMessage());
					}
				}
				// The page goes both to comments, which supplies the next lastId, and to the
				// adapter with false, while the post path passes the whole list with true.
				comments.addAll(result.iCommentList);
				commentAdapter.appendToList(result.iCommentList, false);
				this.scheduleRefresh();
			} else {
				// A missing result or a null comment list shows the load-fail toast.
				commonUtil.showToast(getString(R.string.load_fail_tip));
				loadFailed = true;
			}
		}		
	}

	/**
	 * Reads mode, title, both lists, id, counts and the keyboard flag from the arguments; onResume
	 * consumes the flag once.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			isCommentMode = getArguments().getBoolean("isComment");
			cheeseTitle = getArguments().getString("cheeseTitle");
			comments = getArguments().getParcelableArrayList("comArrayList");
			likeUsers = getArguments()
					.getParcelableArrayList("likeUserList");
			saycheeseId = getArguments().getString("saycheeseId");
			LogUtils.i(logTag, "getArguments______________" + saycheeseId + "."
					+ cheeseTitle);
			commentCount = getArguments().getInt("iCountComment");
			favoriteCount = getArguments().getInt("iFavoriteCount");
			this.showKeyboard = getArguments().getBoolean("isShowKeyBoard");
		}
		if (toolbarConfig == null) {
			toolbarConfig = (toolbarConfigInterface) this.getParentFragment();
		}
	}

	View rootView;

	private KeyboardLayoutListener keyboardLayoutListener;

	/**
	 * Switches the window to adjust-resize so the layout shrinks for the soft keyboard, inflates
	 * the layout and disables pull-down on both lists. setUpBGView runs before showContentMode
	 * because it computes listHeight.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		this.getActivity().getWindow()
				.setSoftInputMode(LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		rootView = inflater.inflate(R.layout.saycheese_detail_comlike,
				container, false);
		commentListView = (ListView) rootView
				.findViewById(R.id.saycheese_comment_listview);
		commentListView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		registerForContextMenu(commentListView);
		likeListView = (ListView) rootView
				.findViewById(R.id.saycheese_like_listview);
		commentRefreshView = (PullToRefreshView) rootView
				.findViewById(R.id.saycheese_detail_commentrefreshview);
		commentRefreshView.setEnablePullTorefresh(false);
		likeRefreshView = (PullToRefreshView) rootView
				.findViewById(R.id.saycheese_detail_likerefreshview);
		likeRefreshView.setEnablePullTorefresh(false);
		setUpBGView(rootView);

		showContentMode();
		commentCountText.setText(commentCount + "");
		likeCountText.setText(favoriteCount + "");
		// With no likes, the like tab and its count are made unclickable and dimmed to alpha
		// 100/255, about 39%.
		if (favoriteCount == 0) {
			likeButton.setClickable(false);
			likeCountText.setClickable(false);
			likeButton.setAlpha(100 / 255f);
			likeCountText
					.setTextColor(Color.argb(100, 255, 255, 255));
		}
		// The layout listener is kept in a field so onDestroyView can detach it.
		keyboardLayoutListener = new KeyboardLayoutListener(this);
		rootView.getViewTreeObserver().addOnGlobalLayoutListener(keyboardLayoutListener);
		likeListView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		likeListView.setOnItemClickListener(new LikeUserItemClickListener(this));
		overlayView = rootView.findViewById(R.id.saycheese_overlay);
		overlayView.setOnTouchListener(new OverlayTouchListener(this));
		// Each list's footer pull gets its own listener; pull-down refresh was disabled above.
		commentRefreshView.setOnFooterRefreshListener(new LoadMoreRefreshListener(this));
		likeRefreshView.setOnFooterRefreshListener(new FooterRefreshListener(this));
		setupToolbar();
		return rootView;
	}

	/**
	 * Detaches the layout listener, frees the background bitmaps set in setUpBGView one view at a
	 * time, and cancels any pending web request.
	 */
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (keyboardLayoutListener != null) {
			rootView.getViewTreeObserver().removeGlobalOnLayoutListener(keyboardLayoutListener);
			keyboardLayoutListener = null;
		}
		commonUtil.recycleViewBitmap(rootView
				.findViewById(R.id.saycheese_top_bar_icon));
		commonUtil.recycleViewBitmap(rootView
				.findViewById(R.id.saycheese_top_bar_divider));
		commonUtil.recycleViewBitmap(this.optionButton);
		commonUtil.recycleViewBitmap(rootView
				.findViewById(R.id.saycheese_command_like));
		commonUtil.recycleViewBitmap(rootView
				.findViewById(R.id.saycheese_command_comment));
		commonUtil.recycleViewBitmap(rootView.findViewById(R.id.bottom_right));
		commonUtil.recycleViewBitmap(rootView.findViewById(R.id.bottom_left));
		commonUtil.recycleViewBitmap(rootView
				.findViewById(R.id.saycheese_bottom_middle));
		commonUtil.recycleViewBitmap(rootView
				.findViewById(R.id.saycheese_indicator_triangle));
		commonUtil.recycleViewBitmap(rootView.findViewById(R.id.top_right));
		commonUtil.recycleViewBitmap(rootView
				.findViewById(R.id.saycheese_bottom_left));
		commonUtil.recycleViewBitmap(rootView
				.findViewById(R.id.saycheese_bottom_right));
		commonUtil.recycleViewBitmap(rootView.findViewById(R.id.top_middle));
		commonUtil.recycleViewBitmap(rootView);
		if (iWebUtil != null) {
			iWebUtil.cancel();
		}
		commonUtil.cleanup(rootView);
		commonUtil.getMemoryInfo(logTag + "__OnDestroy");
	}

	/**
	 * In comment mode only, requests up to 6 comments after the last one held. lastId is -1 when
	 * none are held; a list ending with iId 57 sends 57. The reply arrives in didFinishLoading as
	 * getcheesecomments.
	 */
	public void onLoadMore() {
		
		if(isCommentMode){
			int lastid = -1;
			if (comments != null && comments.size() > 0) {
				lastid = comments.get(comments.size() - 1).iId;
			} 
			HashMap<String, String> paramHashMap = new HashMap<String, String>();
			paramHashMap.put("cheese_id", saycheeseId);
			paramHashMap.put("lastId", lastid + "");
			paramHashMap.put("maxToGet", 6+"");
			iWebUtil.postToServer("getcheesecomments", paramHashMap, null, false, this);
		}
	
	}
	/**
	 * Cancels pending requests and hides the soft keyboard when the fragment leaves the
	 * foreground.
	 */
	@Override
	public void onPause() {
		super.onPause();
		if (iWebUtil != null) {
			iWebUtil.cancel();
		}
		commonUtil.hideOrShowKeyBoard(BellaTixApplication.getInstance()
				.getContext(), false, rootView);
	}

	@Override
	public void onResume() {
		super.onResume();
		// The flag is cleared before the simulated tap, so only the first resume opens the input.
		if(showKeyboard){
			showKeyboard = false;
			inputTriggerView.performClick();
		}
	}

	/**
	 * Scales each bar element from its design size on a 320-wide base to screen_w, attaches the
	 * shared tab listener, embeds the edit fragment and sets background bitmaps. It also computes
	 * listHeight.
	 */
	public void setUpBGView(View view) {
		
		rootView.setBackgroundColor(Color.BLACK);

		ImageView titleImageView = (ImageView) view
				.findViewById(R.id.saycheese_top_bar_icon);
		Util_ui.getInstance().adapterView(titleImageView, screen_w, 320, 78);

		ImageView dividerImageView = (ImageView) rootView
				.findViewById(R.id.saycheese_top_bar_divider);
		Util_ui.getInstance().adapterView(dividerImageView, screen_w, 2, 46);

		commonUtil.setBackgroundBitmap(dividerImageView,
				R.drawable.logo_14_rectangle);

		View saycheese_bottom_middle = view
				.findViewById(R.id.saycheese_bottom_middle);

		Util_ui.getInstance()
				.adapterView(saycheese_bottom_middle, screen_w, 320, 66);

		// Example: screen_h 1280 minus a 312 title bar, a 264 bottom bar and 90 px for 45 dp
		// leaves 614.
		listHeight = screen_h
				- titleImageView.getLayoutParams().height
				- saycheese_bottom_middle.getLayoutParams().height
				- Util_ui.getInstance().dip2px(45);

		indicatorImage = (ImageView) view
				.findViewById(R.id.saycheese_indicator_triangle);
		Util_ui.getInstance().adapterView(indicatorImage, screen_w, 71, 13);

		optionButton = (Button) view.findViewById(R.id.saycheese_option);
		Util_ui.getInstance().adapterView(optionButton, screen_w, 38, 33);

		inputTriggerView = view.findViewById(R.id.edittext_view);
		Util_ui.getInstance().adapterView(inputTriggerView, screen_w, 210, -1);
		inputTriggerView.setOnClickListener(clickListener);

		Button textInput = (Button) view.findViewById(R.id.edittext);
		textInput.setTextSize(
				TypedValue.COMPLEX_UNIT_PX,
				Util_ui.getInstance()
						.getTextSizeWithPix(46, screen_w));
		Util_ui.getInstance().adapterView(textInput, screen_w, 210, 24);
		Util_ui.getInstance().modifyViewMargin(textInput, -1,screen_w *18/320, -1, -1);
		commentButton = (Button) view.findViewById(R.id.saycheese_command_comment);
		Util_ui.getInstance().adapterLinearView(commentButton,screen_w,34,34);
		commentButton.setOnClickListener(clickListener);
		likeButton = (Button) view.findViewById(R.id.saycheese_command_like);
		Util_ui.getInstance().adapterLinearView(likeButton, screen_w, 34, 34);
		likeButton.setOnClickListener(clickListener);

		int screen_h2 = screen_h;
		// The side strips are 70% of the screen height and 4/320 of its width: at 480 by 800, 800
		// - 240 = 560 high and 6 wide.
		int bottomLineHeight = (screen_h2-screen_h2 * 144 / 480);
		int bottomLineWidth=(screen_w * 4/320);
		ImageView leftTriangle = (ImageView) view.findViewById(R.id.bottom_left);
		Util_ui.getInstance().modifyViewWidthHeight(leftTriangle,bottomLineWidth,bottomLineHeight);
		ImageView bottomLineView = (ImageView) view.findViewById(R.id.bottom_right);
		Util_ui.getInstance().modifyViewWidthHeight(bottomLineView,bottomLineWidth,bottomLineHeight);
		editContainer = view.findViewById(R.id.cheese_edit_fragment_container);
		// The edit fragment is placed by an asynchronous commit, so it may not be added yet when
		// hideEditor checks isAdded.
		editFragment = EdittextFragment.getInstance(backPressListener);
		getChildFragmentManager().beginTransaction()
				.replace(R.id.cheese_edit_fragment_container, editFragment)
				.commit();
		optionButton.setOnClickListener(clickListener);
		textInput.setOnClickListener(clickListener);
		commentCountText = (AutoResizeTextView) view
				.findViewById(R.id.saycheese_comment_count_number);
		likeCountText = (AutoResizeTextView) view
				.findViewById(R.id.saycheese_like_count_number);
		commentCountText.setOnClickListener(clickListener);
		likeCountText.setOnClickListener(clickListener);
		int size = Util_ui.getInstance().getTextSizeWithPix(45,
				screen_w);
		commentCountText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				size);
		likeCountText.setTextSize(
				TypedValue.COMPLEX_UNIT_PX,
				size);
		commonUtil.setBackgroundBitmap(titleImageView,
				R.drawable.sub_navigation_logo_bg);
		
		commonUtil.setBackgroundBitmap(optionButton,
				R.drawable.saycheese_details_options);
		// Pink marks the active tab: comment in comment mode, users otherwise.
		if(isCommentMode){
			commonUtil.setBackgroundBitmap(commentButton,
					R.drawable.sub_tab_comment_pink);
			commonUtil.setBackgroundBitmap(likeButton,
					R.drawable.sub_tab_users_white);
		}else{
			commonUtil.setBackgroundBitmap(commentButton,
					R.drawable.sub_tab_comment_white);
			commonUtil.setBackgroundBitmap(likeButton,
					R.drawable.sub_tab_users_pink);
		}
		commonUtil.setBackgroundBitmap(bottomLineView,
				R.drawable.saycheese_details_image_triangle1);
		commonUtil.setBackgroundBitmap(leftTriangle,
				R.drawable.saycheese_details_image_triangle);

		commonUtil.setBackgroundBitmap(saycheese_bottom_middle,
				R.drawable.saycheese_detail_com_bottom);
		commonUtil.setBackgroundBitmap(indicatorImage, R.drawable.input_triangle);
		commonUtil.setBackgroundBitmapRepeat(rootView.findViewById(R.id.top_right),
				R.drawable.saycheese_details_image_bg);
		View topLineView = rootView.findViewById(R.id.saycheese_bottom_left);
		commonUtil.setBackgroundBitmap(topLineView,
				R.drawable.saycheese_details_image_bg);
		View ownvView = rootView.findViewById(R.id.saycheese_bottom_right);
		commonUtil.setBackgroundBitmap(ownvView,
				R.drawable.saycheese_details_image_bg);
		commonUtil.setBackgroundBitmapRepeat(rootView.findViewById(R.id.top_middle), R.drawable.saycheese_details_image_bg);
		// The two upper strips take the same size as the lower strips computed above.
		Util_ui.getInstance().modifyViewWidthHeight(topLineView,
				bottomLineWidth, bottomLineHeight);
		Util_ui.getInstance().modifyViewWidthHeight(ownvView,
				bottomLineWidth, bottomLineHeight);

	}

}
