/*
 * Full-screen panel that lists either a food's comments or the users who favourited it, switched
 * by two buttons in a count bar. getInstance packs the lists and counts into the fragment
 * arguments, onCreate reads them back, and onCreateView builds and sizes the layout, embeds an
 * EdittextFragment for writing, and shows the list chosen by isComment. Network replies arrive
 * through the webUtilCallback methods: a posted comment goes to the top of the list and raises the
 * count, while a loaded page of comments is appended. Both paths then post an adapter refresh to
 * the main looper. Listener classes in the same package work on its package-private fields.
 */
package com.dalsario.binge.food;
import com.dalsario.binge.api_util.ResultData$getCommentsResult;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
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
import com.dalsario.binge.api_util.ContentData$SubUser;
import com.dalsario.binge.api_util.ContentData$comment;
import com.dalsario.binge.api_util.EmojiMapUtil;
import com.dalsario.binge.api_util.ErrorUtil;
import com.dalsario.binge.api_util.ResultData;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.api_util.sessionUtil;
import com.dalsario.binge.api_util.webUtil.webUtilCallback;
import com.dalsario.binge.thirdpartylibrary.AutoResizeTextView;
import com.dalsario.binge.util.Util_ui;
import com.dalsario.binge.widget.EdittextFragment;
import com.dalsario.binge.widget.MyEmojiconEditText.backPressListener;
import com.dalsario.binge.widget.PullToRefreshView;
import com.dalsario.commonlibrary.basicsUtil.LogUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public class Food_user_comment extends BaseFragment implements
        webUtilCallback{
	/**
	 * Both refresh views use only footer refresh, because pull-to-refresh is turned off in
	 * setUpBGView.
	 */
	PullToRefreshView likeRefreshView;
    PullToRefreshView commentRefreshView;
    private Button closeButton;
    private AutoResizeTextView commentCountText;
    private AutoResizeTextView favoriteCountText;
    private View bottomBar;
    private String foodName;
    View commentButton;
    View favoriteButton;
    private int commentCount;
    private int favoriteCount;
    private FoodFollowListAdapter likeAdapter;
    CommentAdapter commentAdapter;
    private ArrayList<ContentData$SubUser> likeUsers;
    ArrayList<ContentData$comment> comments;
    private ListView commentList;
    private ListView likeList;
    private boolean showKeyboard;
    String foodId;
    private String loginUid;
    private int listHeight;
    View writeButton;
    View editContainer;
    toolbarConfigInterface toolbarConfig;
    private String logTag = Food_user_comment.class.getSimpleName();
    /**
     * Selects which list showContentList displays; it starts from the arguments and is read each
     * time the content is switched.
     */
    int page = 0;

    boolean isComment;
    /**
     * Set when a page of comments comes back with no list.
     */
    boolean loadFailed;

    private View.OnClickListener clickListener = new FoodUserCommentClickListener(this);
    
    View overlayView;
    EdittextFragment editFragment;
    private Handler handler;
    /**
     * Reset to 0 after a comment is posted and whenever the input panel is hidden.
     */
    int commentOffset = 0;
    View rootView;
    private FoodUserCommentLayoutListener layoutListener;
    
    private CommentAdapter$CommentReplyInterface replyListener = new FoodUserCommentReplyListener(this);

    /**
     * backPressListener for press back event of inputbox
     */
    private backPressListener backPressListener = new FoodUserCommentInputListener(this);
    
    /**
     * toolbarConfig is stored on the instance rather than in the bundle, so a fragment recreated
     * by the system falls back to its parent fragment in onCreate.
     */
    public static Food_user_comment getInstance(ArrayList<ContentData$comment> comments,
            ArrayList<ContentData$SubUser> likeUsers,String foodId,toolbarConfigInterface toolbarConfig, Boolean isComment,String foodName,int iCountComment,int iFavoriteCount,boolean isShowKeyBoard){
        Food_user_comment mFragment = new Food_user_comment();
        mFragment.toolbarConfig = toolbarConfig;
        Bundle args = new Bundle();
        args.putParcelableArrayList("likeUserList", likeUsers);
        args.putParcelableArrayList("comArrayList", comments);
        args.putString("foodId", foodId);
        args.putBoolean("isComment", isComment);
        args.putString("fName", foodName);
        args.putInt("iCountComment", iCountComment);
        args.putInt("iFavoriteCount", iFavoriteCount);
        args.putBoolean("isShowKeyBoard", isShowKeyBoard);
        mFragment.setArguments(args);
        
        return mFragment;
  }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.i(logTag, "onCreate");
        // This fallback requires the parent fragment to implement toolbarConfigInterface;
        // otherwise the cast throws a ClassCastException.
        if (toolbarConfig == null) {
            toolbarConfig = (toolbarConfigInterface) getParentFragment();
        }
        
      if (getArguments() != null) {
          likeUsers = getArguments().getParcelableArrayList("likeUserList");
          comments = getArguments().getParcelableArrayList("comArrayList");
          foodId = getArguments().getString("foodId");
          isComment = getArguments().getBoolean("isComment");
          foodName = getArguments().getString("fName");
          commentCount = getArguments().getInt("iCountComment");
          favoriteCount = getArguments().getInt("iFavoriteCount");
          showKeyboard = getArguments().getBoolean("isShowKeyBoard");
 
      }
    }

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		 LogUtils.i(logTag, "onCreateView");
		 Activity a = getActivity();
	     // With adjust-resize, the window shrinks when the keyboard opens, which keeps the bottom
	     // bar and input box above the keyboard.
	     a.getWindow().setSoftInputMode(LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		 rootView = inflater.inflate(R.layout.food_like_comment, container, false);

	     commentList = (ListView) rootView.findViewById(R.id.comment_list);
	     commentList.setSelector(new ColorDrawable(0));
	     registerForContextMenu(commentList);
	        
	     likeList = (ListView) rootView.findViewById(R.id.like_list);
	     
		// setUpBGView must run first, because it assigns the count texts, the buttons, the bottom
		// bar and the refresh views that the next lines and showContentList use.
		setUpBGView(rootView);
		commentCountText.setText(commentCount+"");
		favoriteCountText.setText(favoriteCount+"");
		updateLikeState();
		 setupToolbar();

		
		
		layoutListener = new FoodUserCommentLayoutListener(this);
		rootView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);       

        likeRefreshView.setOnFooterRefreshListener(new FoodUserCommentFooterRefreshListener(this));

        commentRefreshView.setOnFooterRefreshListener(new FoodUserCommentLoadMoreListener(this));
        overlayView = rootView.findViewById(R.id.overlay);
    	overlayView.setOnTouchListener(new FoodUserCommentTouchListener(this));
		// This is called last, after setUpBGView has computed listHeight, because the
		// CommentAdapter is sized from it.
		showContentList();
		return rootView;
	}
	
    private void setupToolbar() {
        toolbarConfig.setNavBackground(R.drawable.nav_trans_bg);
        toolbarConfig.getLeftButton().setVisibility(View.GONE);
        toolbarConfig.getRightButton().setVisibility(View.GONE);
        toolbarConfig.setMidImageView(R.drawable.drawer_logo); 
        // Long titles are cut to their first 8 characters: "Margherita Pizza" becomes "Margheri".
        // A null name is passed through as it is.
        if (foodName != null && foodName.length() > 8) {
            toolbarConfig.setMiddleText(foodName.substring(0, 8));
        } else {
            toolbarConfig.setMiddleText(foodName);
        }

    }

    // the favorite button is disabled and dimmed while nobody has favorited the food
    private void updateLikeState() {
        if (favoriteCount == 0) {
            favoriteButton.setClickable(false);
            favoriteButton.setAlpha(100 / 255.0F);
            favoriteCountText.setTextColor(Color.argb(100, 255, 255, 255));
        } else {
            favoriteButton.setClickable(true);
            favoriteButton.setAlpha(255.0F);
            favoriteCountText.setTextColor(Color.WHITE);
        }
    }

    public void setUpBGView(View ivMain) {
        ImageView headView=(ImageView)ivMain.findViewById(R.id.upper_bg);
        Util_ui.getInstance().adapterView(headView, screen_w, 320, 62);
        
        bottomBar = ivMain.findViewById(R.id.bottomBar);
        Util_ui.getInstance().adapterView(bottomBar, screen_w, 320, 44);
        // listHeight is the screen height minus the header, the bottom bar and another two-thirds
        // of the header. For example, with screen_h 1136, a 124 px header and an 88 px bar: 1136 -
        // 124 - 88 - 82 = 842.
        listHeight = screen_h - headView.getLayoutParams().height- bottomBar.getLayoutParams().height -headView.getLayoutParams().height*2/3;

        closeButton = (Button) ivMain.findViewById(R.id.save_btn);
        Util_ui.getInstance().adapterView(closeButton, screen_w, 40, 40);
        writeButton = ivMain.findViewById(R.id.write_chalke);
        Util_ui.getInstance().adapterView(writeButton, screen_w, 210, -1);

        writeButton.setOnClickListener(clickListener);
       
		Button chalkesend=(Button)ivMain.findViewById(R.id.btn_send);
		chalkesend.setPadding(0, 0, 0, 0);
		Util_ui.getInstance().adapterView(chalkesend, screen_w, 210, 22);
		Util_ui.getInstance().modifyViewMargin(chalkesend, -1, -1, -1, (8*screen_w/320));
		
		editContainer = ivMain.findViewById(R.id.wirteFragment);
		// The input box lives in a child fragment placed into the wirteFragment container; its
		// back-press listener reports back to this fragment.
		editFragment = EdittextFragment.getInstance(backPressListener);
    	FragmentManager fm = getChildFragmentManager();
        FragmentTransaction t = fm.beginTransaction();
        t.replace(R.id.wirteFragment, editFragment);
        t.commit();
		
        
        closeButton.setOnClickListener(clickListener);
        chalkesend.setOnClickListener(clickListener);
        // The fields follow their role, not the ids: the comment count uses media_txt and the
        // favourite count uses comment_txt. The buttons below map the same way, to media_btn and
        // comment_btn.
        commentCountText=(AutoResizeTextView)ivMain.findViewById(R.id.media_txt);
        favoriteCountText=(AutoResizeTextView)ivMain.findViewById(R.id.comment_txt);

      
        commentRefreshView = (PullToRefreshView)rootView.findViewById(R.id.refresh_view_comment);
        commentRefreshView.setEnablePullTorefresh(false);
        likeRefreshView = (PullToRefreshView)rootView.findViewById(R.id.refresh_view);
        likeRefreshView.setEnablePullTorefresh(false);
        
        commonUtil.setBackgroundBitmap(rootView, R.drawable.pagebg);
        commonUtil.setBackgroundBitmap(commentRefreshView, R.drawable.chalkeindicator);
        commentRefreshView.setPadding(20*screen_w/320, 0, 20*screen_w/320, 0);
        commonUtil.setBackgroundBitmap(headView, R.drawable.whitebg);
        commonUtil.setBackgroundBitmap(closeButton, R.drawable.article_close);
        
        View countContainer = rootView.findViewById(R.id.countContainer);
        Util_ui.getInstance().adapterView(countContainer, screen_w, 168, 38);
        Util_ui.getInstance().modifyViewMargin(countContainer, -1, 18*screen_w/320, -1, -1);
        
        
        commentButton=rootView.findViewById(R.id.media_btn);
        commonUtil.setBackgroundBitmap(commentButton, R.drawable.chalkebutton);
        Util_ui.getInstance().adapterView(commentButton, screen_w, 80, 30);
        
        favoriteButton=ivMain.findViewById(R.id.comment_btn);
        commonUtil.setBackgroundBitmap(favoriteButton, R.drawable.favoritebutton_normal);
        Util_ui.getInstance().adapterView(favoriteButton, screen_w, 80, 30);
        Util_ui.getInstance().modifyViewMargin(favoriteButton, 4*screen_w/320, -1, -1, -1);
        
        // The initial highlight matches the list that showContentList will display.
        if (isComment) {
            commonUtil.setBackgroundBitmap(commentButton, R.drawable.chalkebutton_on);
            commonUtil.setBackgroundBitmap(favoriteButton, R.drawable.favoritebutton_normal);
        } else {
            commonUtil.setBackgroundBitmap(commentButton, R.drawable.chalkebutton);
            commonUtil.setBackgroundBitmap(favoriteButton, R.drawable.favoritebutton_on);
        }
      
        Util_ui.getInstance().adapterView(commentCountText, screen_w, 50, -1);
        Util_ui.getInstance().adapterView(favoriteCountText, screen_w, 50, -1);
        
       
        commentButton.setOnClickListener(clickListener);
        favoriteButton.setOnClickListener(clickListener);
        commonUtil.setBackgroundBitmap(bottomBar, R.drawable.sendtogroup_footerbg);
        // One text size, scaled from 42 units against the screen width, is shared by the send
        // button and both counts.
        int text_size = Util_ui.getInstance().getTextSizeWithPix(42, screen_w);
        
        chalkesend.setTextSize(TypedValue.COMPLEX_UNIT_PX, text_size);
        commentCountText.setTextSize(TypedValue.COMPLEX_UNIT_PX, text_size);
        favoriteCountText.setTextSize(TypedValue.COMPLEX_UNIT_PX, text_size);
    }
  

	@Override
	public void didFailWithError(String requestName, int genericErrorCode,
			int errorCode, String errorJsonMsg) {
	    // Both footers are reset whichever request failed, so neither refresh view is left in its
	    // loading state.
	    this.setProgressbarVisibility(false);
		likeRefreshView.onFooterRefreshComplete();
		commentRefreshView.onFooterRefreshComplete();
		ErrorUtil.showErrorDialog(genericErrorCode, errorJsonMsg);
	}
	
    /**
     * Requests up to 6 more comments, passing the id of the last comment held as lastId, or -1
     * when none are held; for example, a last comment with id 340 sends "340". The reply is
     * handled in didFinishLoading under "getfoodcomments". The footer is completed as soon as the
     * request is posted.
     */
    public void onLoadMore() {
        HashMap<String, String> param = new HashMap<String, String>();
        int lastId = -1;
        if(comments != null && comments.size() > 0) {
            lastId = comments.get(comments.size() - 1).iId;
        }
        param.put("fid", foodId);
        param.put("lastId", lastId + "");
        param.put("maxToGet", 6 + "");
        iWebUtil.postToServer("getfoodcomments", param, null, false, this);
        commentRefreshView.onFooterRefreshComplete();
    }

	@Override
	public void didFinishLoading(String requestName, String aJSONString) {
	    this.setProgressbarVisibility(false);
		likeRefreshView.onFooterRefreshComplete();
		commentRefreshView.onFooterRefreshComplete();
		LogUtils.d(logTag, "______aJSONString_____" +aJSONString);
        // comments can be null when the arguments carried no list; it is created here so that the
        // addAll calls below work.
        if (comments == null) {
            comments = new ArrayList<ContentData$comment>();
        }

		if (requestName.equals("postfoodchalk")) {
			 commentOffset = 0;
			 // After a successful post, the input hint is cleared and commentOffset is reset.
			 editFragment.setEdittextHinit(null);
			ResultData$getCommentsResult rPostchalk = new Gson()
					.fromJson(aJSONString,
							ResultData$getCommentsResult.class);
			
			if (rPostchalk != null && rPostchalk.iCommentList != null) {					
                for(int i=0 ;i<rPostchalk.iCommentList.size();i++) {
                    ContentData$comment c = rPostchalk.iCommentList.get(i);
                    // A decode failure leaves that comment's text as received and is only logged,
                    // so one bad entry does not drop the rest of the batch.
                    try {
						c.iComment=EmojiMapUtil.replaceCheatSheetEmojis(commonUtil.base64decode(c.iComment));
					} catch (Exception e) {
						LogUtils.i(logTag, "base64decode wrong----"+e.getMessage());
					}
                }
                // The new batch is sorted by the comment type's natural order and then inserted at
                // index 0, so it appears above the existing comments.
                Collections.sort(rPostchalk.iCommentList);
                comments.addAll(0,rPostchalk.iCommentList);
                // Here the full list is handed over with true, whereas a loaded page hands over
                // only the new batch with false.
                commentAdapter.appendToList(comments, true);
                commentList.setSelection(0);
                // The count grows by the size of the returned batch; for example, 5 comments plus
                // a batch of 1 shows 6.
                commentCount = commentCount + rPostchalk.iCommentList.size();
                commentCountText.setText(commentCount + "");
                postDeferredUpdate();
			}
		}
		if (requestName.equalsIgnoreCase("getfoodcomments")) {
			ResultData$getCommentsResult rGetchalks = new Gson()
					.fromJson(aJSONString,
							ResultData$getCommentsResult.class);
			// A failed parse or a missing list shows a toast and sets loadFailed, and leaves
			// comments unchanged.
			if (rGetchalks != null && rGetchalks.iCommentList != null) {
				for(int i=0 ;i<rGetchalks.iCommentList.size();i++) {
					ContentData$comment c = rGetchalks.iCommentList.get(i);
					
					try {
						c.iComment=EmojiMapUtil.replaceCheatSheetEmojis(commonUtil.base64decode(c.iComment));
					} catch (Exception e) {
						LogUtils.i(logTag, "base64decode wrong----"+e.getMessage());
					}
				}
				// comments keeps the full list, which onLoadMore uses to find lastId for the next
				// page.
				comments.addAll(rGetchalks.iCommentList);
				commentAdapter.appendToList(rGetchalks.iCommentList,false);
				postDeferredUpdate();
			} else {
				commonUtil.showToast(getString(R.string.no_response)); 
                loadFailed = true;
			}
		}
	}

	@Override
	public void didProgress(int iBytesWritten, int iTotalBytesWritten) {
	}

	
	/**
	 * In comment mode this shows the bottom bar and write button, creates the CommentAdapter once,
	 * and refills it from comments. In like mode it hides the input controls and closes the input
	 * panel. Each adapter is created only once and reused when the mode switches back.
	 */
	final void showContentList() {
		if (isComment) {
			commentRefreshView.setVisibility(View.VISIBLE);
			bottomBar.setVisibility(View.VISIBLE);
			writeButton.setVisibility(View.VISIBLE);
			if (commentAdapter == null) {
				// The login uid is fetched from the session only the first time the adapter is
				// created.
				if(loginUid == null){
		            loginUid = sessionUtil.getSession().getMainLoginInfo().iLoginUid;
		        }
				// listHeight/6 is passed to the adapter; for example, 842 gives 140.
				commentAdapter = new CommentAdapter(this, null,
						listHeight/6, replyListener,loginUid);
			}
			commentAdapter.appendToList(comments, true);			
			commentList.setAdapter(commentAdapter);
			
			likeRefreshView.setVisibility(View.GONE);
		} else {
			likeRefreshView.setVisibility(View.VISIBLE);
			bottomBar.setVisibility(View.GONE);
			writeButton.setVisibility(View.GONE);
			if (likeAdapter == null) {
				likeAdapter = new FoodFollowListAdapter(this, likeUsers);
			}
			likeList.setAdapter(likeAdapter);
			
			commentRefreshView.setVisibility(View.GONE);
			hideInputPanel();
		}
	}

	
	final void hideInputPanel() {
		// The panel is changed only once editFragment is attached, while commentOffset is reset
		// either way.
		if (editFragment.isAdded()) {
			editFragment.backButtonPressed();
			editFragment.setEdittextHinit(null);
			editContainer.setVisibility(View.INVISIBLE);
			overlayView.setVisibility(View.GONE);
		}
		commentOffset = 0;
	}
	
	@Override
	public void onPause() {
		super.onPause();
		LogUtils.i(logTag, "onPause");
		if (iWebUtil != null) {
			// Any request in progress is cancelled and the keyboard is hidden whenever the
			// fragment pauses.
			iWebUtil.cancel();
		}

		commonUtil.hideOrShowKeyBoard(BellaTixApplication.getInstance().getContext(),
				false, rootView);
		
	}

	@Override
	public void onResume() {
		super.onResume();
	    // The flag is one-shot: it is cleared before the simulated click on writeButton, so a
	    // later resume does not reopen the input.
	    if(showKeyboard) {
	        showKeyboard = false;
	        writeButton.performClick();
	    }
	}
	
	/**
	 * The handler is created lazily on the main looper, and the adapter refresh is posted to it so
	 * that it runs on a later main-thread pass, not inside the network callback.
	 */
	private void postDeferredUpdate() {
        if (handler == null) {
            Looper looper = BellaTixApplication.getInstance().getContext()
                    .getMainLooper();
            handler = new Handler(looper);
        }

        AdapterNotifyRunnable insertSession = new AdapterNotifyRunnable(this);
        handler.post(insertSession);
    }

	@Override
	public void onDestroyView() {
		super.onDestroyView();
        LogUtils.i(logTag, "onDestroyView");
        // Removes the layout listener that onCreateView registered, before the views are released.
        rootView.getViewTreeObserver().removeGlobalOnLayoutListener(layoutListener);
        if(iWebUtil != null){
            iWebUtil.cancel();
        }
        // The bitmaps set as backgrounds in setUpBGView are recycled here, and then the rest of
        // the view tree is cleaned up.
        commonUtil.recycleViewBitmap(commentRefreshView);
        commonUtil.recycleViewBitmap(rootView.findViewById(R.id.upper_bg));
        commonUtil.recycleViewBitmap(closeButton);
        commonUtil.recycleViewBitmap(rootView.findViewById(R.id.bottomBar));
        commonUtil.recycleViewBitmap(rootView.findViewById(R.id.media_btn));
        commonUtil.recycleViewBitmap(rootView.findViewById(R.id.comment_btn));
        commonUtil.recycleViewBitmap(rootView);
        commonUtil.cleanup(rootView);
	    commonUtil.getMemoryInfo(logTag + "__onDestroyView");
	}

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.i(logTag, "onDestroy");
    }

	
}
