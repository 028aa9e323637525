/*
 * Shows a restaurant's comments and takes in server answers through the webUtil callback
 * interface. onCreateView asks for the first page as getrestocomments, and didFinishLoading
 * handles both that answer and postrestochalk. Both answers have every comment body base64-decoded
 * and its emoji codes mapped before a page is appended or a new chalk goes on top. The
 * connectivity receiver lives from onCreate to onDestroy, while the keyboard layout listener and
 * the running request are tied to the view's lifetime.
 */
package com.dalsario.binge.restoMain;

import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;

import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.R;
import com.dalsario.binge.Container.BaseFragment;
import com.dalsario.binge.Container.toolbarConfigInterface;
import com.dalsario.binge.api_util.ContentData$comment;
import com.dalsario.binge.api_util.EmojiMapUtil;
import com.dalsario.binge.api_util.ErrorUtil;
import com.dalsario.binge.api_util.ResultData$getCommentsResult;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.api_util.webUtil;
import com.dalsario.binge.widget.EdittextFragment;
import com.dalsario.binge.widget.PullToRefreshView;
import com.dalsario.commonlibrary.basicsUtil.LogUtils;
import com.google.gson.Gson;

import java.util.HashMap;

/**
 * A restaurant's chalkboard on its own page, opened from chalk notifications: the comments,
 * paged by the footer, and an input to write or reply.
 */
public class RestoComment extends BaseFragment implements webUtil.webUtilCallback {

	static final String TAG = RestoComment.class.getSimpleName();

	toolbarConfigInterface toolbar;
	View rootView, inputContainer, overlayView;
	private KeyboardLayoutListener keyboardLayoutListener;
	Button sendButton;
	PullToRefreshView pullToRefresh;
	RestoCommentAdapter myArrayAdapter;
	EdittextFragment inputFragment;
	/**
	 * Stays -1 when no rid argument is given; it is sent as the rid parameter and handed to the
	 * adapter.
	 */
	int restoId = -1;
	/**
	 * The comment id being replied to; 0 posts a plain comment.
	 */
	int replyPosition = 0;
	/**
	 * Set from the connectivity broadcast: true while there is no connection.
	 */
	boolean pendingPost;
	/**
	 * Set once a getrestocomments answer is empty; it also keeps onCreateView from asking for the
	 * first page again.
	 */
	boolean noMoreComments;
	/**
	 * The smaller root-height difference remembered as a baseline, subtracted from the keyboard
	 * height.
	 */
	int offset;
	int lastId = -1;
	/**
	 * Sent as maxToGet with each page request.
	 */
	int pageSize = 10;
	private String title, notificationId;
	private ListView commentList;
	private NetworkReceiver networkReceiver = new NetworkReceiver(this);

	/**
	 * The toolbar goes into a field, not the arguments, so a recreated fragment loses it and
	 * onCreate falls back to the parent fragment.
	 */
	public static RestoComment getInstance(String title, toolbarConfigInterface toolbar, int rid, String notiId) {
		RestoComment fragment = new RestoComment();
		fragment.toolbar = toolbar;
		Bundle args = new Bundle();
		args.putString("title", title);
		args.putInt("rid", rid);
		args.putString("notiId", notiId);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (toolbar == null)
			toolbar = (toolbarConfigInterface) getParentFragment();
		if (getArguments() != null) {
			title = getArguments().getString("title");
			restoId = getArguments().getInt("rid", -1);
			notificationId = getArguments().getString("notiId");
		}
		// The adapter is built in onCreate rather than onCreateView, so loaded comments survive a
		// destroyed view and fill the recreated one.
		myArrayAdapter = new RestoCommentAdapter(this, new CommentReplyHandler(this), restoId);
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		// Must stay paired with unregisterReceiver in onDestroy, which runs once per onCreate.
		getContext().registerReceiver(networkReceiver, intentFilter);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// ADJUST_RESIZE makes the window shrink when the keyboard opens, so the root view's height
		// changes, which is the change offset and the keyboard listener work from.
		getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		rootView = inflater.inflate(R.layout.resto_comment, container, false);

		toolbar.setMiddleText(title);
		toolbar.getLeftButton().setVisibility(View.VISIBLE);
		toolbar.getLeftButton().setOnClickListener(new BackClickListener(this));
		toolbar.getRightButton().setVisibility(View.GONE);

		commentList = (ListView) rootView.findViewById(R.id.resto_comment_list);
		commentList.setSelector(new ColorDrawable(Color.TRANSPARENT));
		commentList.setAdapter(myArrayAdapter);

		pullToRefresh = (PullToRefreshView) rootView.findViewById(R.id.resto_comment_pull);
		// Only the footer refresh is enabled; pulling down from the top does nothing.
		pullToRefresh.setEnablePullTorefresh(false);
		pullToRefresh.setOnFooterRefreshListener(new FooterRefreshListener(this));

		sendButton = (Button) rootView.findViewById(R.id.reply_post_button);
		sendButton.setOnClickListener(new ReplyButtonClickListener(this));

		overlayView = rootView.findViewById(R.id.resto_comment_overlay);
		overlayView.setVisibility(View.GONE);
		inputContainer = rootView.findViewById(R.id.resto_comment_edit_container);
		inputFragment = EdittextFragment.getInstance(new ReplyPostListener(this));
		// The input fragment is added as a child, and its container is hidden right after until
		// something shows it.
		getChildFragmentManager().beginTransaction()
				.replace(R.id.resto_comment_edit_container, inputFragment).commit();
		inputContainer.setVisibility(View.GONE);

		keyboardLayoutListener = new KeyboardLayoutListener(this);
		// Removed again in onDestroyView, since each recreated view gets a new root and a new
		// listener.
		rootView.getViewTreeObserver().addOnGlobalLayoutListener(keyboardLayoutListener);

		// The first page is asked for once; a recreated view shows the comments already held.
		if (myArrayAdapter.getCount() == 0 && !noMoreComments) {
			addprogressbar(rootView, R.id.reply_root_view);
			HashMap<String, String> data = new HashMap<String, String>();
			// The first page is asked for with lastId -1; all values go as strings.
			data.put("lastId", "-1");
			data.put("rid", restoId + "");
			data.put("maxToGet", pageSize + "");
			if (notificationId != null)
				data.put("notificationId", notificationId);
			// The answer arrives in didFinishLoading or didFailWithError under the name
			// getrestocomments.
			iWebUtil.postToServer("getrestocomments", data, null, false, this);
		}
		return rootView;
	}

	@Override
	public void onPause() {
		super.onPause();
		// Leaving the page hides the keyboard so it does not stay open over the next screen.
		commonUtil.hideOrShowKeyBoard(BellaTixApplication.getInstance().getContext(), false, rootView);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		rootView.getViewTreeObserver().removeGlobalOnLayoutListener(keyboardLayoutListener);
		// Stops any request still running once the view is gone.
		if (iWebUtil != null)
			iWebUtil.cancel();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		getContext().unregisterReceiver(networkReceiver);
	}

	@Override
	public void didFinishLoading(String interfaceName, String responseString) {
		// The progress bar and the footer spinner are stopped first, whichever answer arrived.
		setProgressbarVisibility(false);
		pullToRefresh.onFooterRefreshComplete();
		LogUtils.i(TAG, interfaceName + "___" + responseString);
		ResultData$getCommentsResult result = new Gson().fromJson(responseString, ResultData$getCommentsResult.class);
		if (result.iCommentList != null) {
			for (ContentData$comment comment : result.iCommentList) {
				// Decoding runs before the answer type is checked, so both page and post answers
				// reach the adapter as readable text.
				comment.iComment = EmojiMapUtil.replaceCheatSheetEmojis(commonUtil.base64decode(comment.iComment));
			}
		}
		if (interfaceName.equals("getrestocomments")) {
			// An empty or missing page marks the end and appends nothing.
			if (result.iCommentList == null || result.iCommentList.size() == 0) {
				noMoreComments = true;
			} else {
				// false means append after the comments already held, not replace them.
				myArrayAdapter.appendToList(result.iCommentList, false);
			}
		} else if (interfaceName.equals("postrestochalk")) {
			// Resets the reply target and the input hint, so the next send is a plain comment
			// again.
			replyPosition = 0;
			inputFragment.setEdittextHinit(null);
			// The new chalk is the last of the returned list and goes on top.
			if (result.iCommentList != null && result.iCommentList.size() > 0) {
				myArrayAdapter.appendToTopList(result.iCommentList.get(result.iCommentList.size() - 1), false);
				// Scrolls to the top, where the new chalk now sits.
				commentList.setSelection(0);
			}
		}
		// Posted to the root view so it runs on a later pass of the UI queue, after this callback
		// has returned.
		rootView.post(new NotifyAdapterRunnable(this));
	}

	@Override
	public void didProgress(int bytesWritten, int totalSize) {
	}

	/**
	 * A failure only stops the spinners and shows a dialog; replyPosition and the input hint stay
	 * as they were.
	 */
	@Override
	public void didFailWithError(String interfaceName, int errorCode, int reason, String errorString) {
		setProgressbarVisibility(false);
		pullToRefresh.onFooterRefreshComplete();
		ErrorUtil.showErrorDialog(errorCode, errorString);
	}
}
