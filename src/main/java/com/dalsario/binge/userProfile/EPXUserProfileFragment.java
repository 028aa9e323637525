/*
 * Shows one user's public profile: a header card with background photo, round avatar, name, age,
 * status, location, three counts and follow/unfollow buttons, above a five-tab area for foods,
 * followers and following, photo posts, chalk-board comments and a map of visited restaurants.
 * loadUserProfile starts a background service call, and the parsed result arrives in the
 * single-argument didFinishLoading. That method refills every list and calls updateProfileView,
 * which rebuilds the views and hands off to toggleProfilePage. Paged results come back through the
 * two-argument didFinishLoading and are appended to both the list fields and the adapters.
 * currentPageType and isDetailMode together decide the layout in toggleProfilePage,
 * updateLoadMoreButton, loadMore and updateActionBar, and the lists allocated in onCreate must
 * exist before any of these run.
 */
package com.dalsario.binge.userProfile;
import com.dalsario.binge.R;
import com.dalsario.binge.api_util.ResultData$getSayCheeseResult;
import com.dalsario.binge.api_util.ResultData$userGetMoreResult;
import com.dalsario.binge.api_util.ResultData$getCommentsResult;
import com.dalsario.binge.api_util.ResultData$postprofilechalkResult;
import com.dalsario.binge.api_util.ResultData$getuserPublicProfileResult;
import com.dalsario.binge.adapter.CommentAdapter$CommentReplyInterface;
import com.dalsario.binge.api_util.ContentData$restoEaten;
import com.dalsario.binge.api_util.ContentData$comment;
import com.dalsario.binge.api_util.ContentData$sayCheese;
import com.dalsario.binge.api_util.ContentData$followUser;
import com.dalsario.binge.api_util.ContentData$Food;
import com.dalsario.binge.api_util.ContentData$userProfile;
import com.dalsario.binge.widget.ShareView$shareViewCallBack;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptor;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.dalsario.binge.Container.BaseFragment;
import com.dalsario.binge.Container.ModalActivityContainer;
import com.dalsario.binge.Container.epxfragment;
import com.dalsario.binge.Container.toolbarConfigInterface;
import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.RootContainerActivity;
import com.dalsario.binge.adapter.CommentAdapter;
import com.dalsario.binge.api_util.BackgroundWebIntentService;
import com.dalsario.binge.api_util.ContentData;
import com.dalsario.binge.api_util.EmojiMapUtil;
import com.dalsario.binge.api_util.ErrorUtil;
import com.dalsario.binge.api_util.MessagingDatabaseHelper;
import com.dalsario.binge.api_util.ResultData;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.api_util.sessionUtil;
import com.dalsario.binge.api_util.webUtil;
import com.dalsario.binge.foodprint.FoodPrinrFragment;
import com.dalsario.binge.jdpush_receiver.PushNotificationReceiver;
import com.dalsario.binge.sharetoken.HistoryUnit;
import com.dalsario.binge.sharetoken.ShareBundleUtil;
import com.dalsario.binge.sharetoken.StoreSharedPreferUtil;
import com.dalsario.binge.thirdpartylibrary.AutoResizeTextView;
import com.dalsario.binge.util.DealUtils;
import com.dalsario.binge.util.LoadPicUtil;
import com.dalsario.binge.util.Util_ui;
import com.dalsario.binge.widget.BulrEffectView;
import com.dalsario.binge.widget.EdittextFragment;
import com.dalsario.binge.widget.MyEmojiconEditText;
import com.dalsario.binge.widget.PullToRefreshView;
import com.dalsario.binge.widget.QrShowDialog;
import com.dalsario.binge.widget.ReloadView;
import com.dalsario.binge.widget.RepostMainPage;
import com.dalsario.binge.widget.ShareView;
import com.dalsario.binge.widget.Viewctrl;
import com.dalsario.commonlibrary.basicsUtil.LogUtils;
import com.google.gson.Gson;

import java.util.ArrayList;

public class EPXUserProfileFragment extends BaseFragment implements webUtil.webUtilCallback,
        BulrEffectView.BulrEffectCallBack, ShareView$shareViewCallBack
{
    /**
     * Highlight image behind the fifth tab. For each known page type, updateTabIcons gives one of
     * the five tab highlights the selected background and clears the others with resource 0.
     */
    private ImageView tabIcon5;
    View rootView;
    /**
     * Added as a global layout listener in onCreateView and removed in onDestroyView. The two
     * calls must stay paired, or the view tree keeps a reference to this fragment after its view
     * is gone.
     */
    private KeyboardHeightListener keyboardHeightListener;
    ReloadView reloadView;
    ShareView shareView;
    private BulrEffectView blurEffectView;
    /**
     * Cached QR dialog. It is recycled in onDestroyView and whenever showMyQr needs a dialog with
     * different content.
     */
    private QrShowDialog qrDialog;
    /**
     * The text the cached qrDialog was built from; showMyQr compares against it to decide whether
     * the dialog can be reused.
     */
    private String qrDialogContent;
    private View emptyView;
    private ImageView emptyImageView;
    /**
     * Set in initViews from the empty view's width; toggleProfilePage derives both empty-image
     * heights from it.
     */
    private int emptyImageWidth;
    /**
     * Cached at the end of initViews. toggleProfilePage and updateBlockButton read it to pick the
     * Chinese or English image, so they give correct results only after initViews has run.
     */
    private boolean isChineseLocale;
    /**
     * Holds one of the page values 0 to 5 declared below. It selects the branch in
     * toggleProfilePage, updateLoadMoreButton, updateTabIcons and loadMore, and decides where
     * follower paging results go.
     */
    int currentPageType;
    /**
     * Copied from iIsFollow in the profile response. Nonzero shows the unfollow button, and zero
     * shows the follow button.
     */
    int followStatus;
    String userId;
    /**
     * Null until the first profile response whose uid matches userId. toggleProfilePage,
     * toggleHeaderAnimation, updateBlockButton, configureDisplayByPageType and repost do nothing
     * while it is null.
     */
    ContentData$userProfile userProfile;
    String thumbUrl;
    /**
     * Total counts from the profile response, shown on the header; the paging responses handled
     * here do not change them.
     */
    int followerCount;
    private int foodCount;
    private int sayCheeseCount;
    /**
     * Filled by the profile response and extended by getuserfood pages. The list is handed to the
     * food adapter when that adapter is first created.
     */
    ArrayList<ContentData$Food> foodList;
    private ProfileListAdapter<ContentData$Food> foodAdapter;
    private View headerView;
    private Viewctrl headerViewctrl;
    private ObjectAnimator hideHeaderAnimator;
    private ObjectAnimator showHeaderAnimator;
    Button loadMoreButton;
    Button floatingChalkButton;
    /**
     * One-shot request: the next time the chalk page is shown in detail mode, toggleProfilePage
     * clears it and performs a click on sendChalkButton.
     */
    boolean autoClickChalkInput;
    /**
     * Last value passed to updateLoadMoreButton. loadUserProfile replays it after a rebuild,
     * because toggleProfilePage resets the button with false.
     */
    private boolean canLoadMore;
    /**
     * Each last-page flag is set when a paging response for that page comes back empty or without
     * a list. loadMore then stops requesting that page and just ends the footer refresh.
     */
    private boolean isLastChalkPage;
    private boolean isLastFoodPage;
    private boolean isLastFollowerPage;
    private boolean isLastFollowingPage;
    private boolean isLastSayCheesePage;
    private View followTabBar;
    private Button barFollowerButton;
    private Button barFollowingButton;
    /**
     * From the "rhs_back" argument. updateActionBar uses it to give the left toolbar button either
     * the home look with no text or the back look with text.
     */
    private boolean isBackToHome;
    /**
     * True when the fragment should open straight on the chalk page in detail mode. It is read
     * from saved state or the "ischalk" argument, and updateProfileView clears it once it has been
     * used.
     */
    private boolean openChalkOnStart;
    /**
     * From the "notiId" argument; when present, it is forwarded to the profile request.
     */
    private String notificationId;
    /**
     * Fetched lazily in loadUserProfile, and only while the root activity reports a logged-in
     * user; it stays null otherwise.
     */
    webUtil.loginTokenInfo mainLoginInfo;
    ArrayList<ContentData$followUser> followingList;
    ArrayList<ContentData$followUser> followerList;
    ProfileListAdapter<ContentData$followUser> followerAdapter;
    private ProfileListAdapter<ContentData$followUser> followingAdapter;
    ArrayList<ContentData$sayCheese> sayCheeseList;
    private ProfileListAdapter<ContentData$sayCheese> sayCheeseAdapter;
    private ArrayList<ContentData$comment> chalkList;
    UserProfileChalkAdapter chalkAdapter;
    private View chalkBar;
    Button sendChalkButton;
    View inputOverlay;
    View inputContainer;
    EdittextFragment commentInputFragment;
    private ArrayList<ContentData$restoEaten> visitedRestoList;
    MessagingDatabaseHelper messagingDb;
    /**
     * 0 means normal and 1 means blocked by the viewer, per updateBlockButton; other values leave
     * the block icon untouched. When it is 1, onDestroyView deletes the local conversation with
     * this user.
     */
    int blockStatus;
    int blockedMeStatus;
    private View infoPanelView;
    private View followSelectFrame;
    /**
     * Selector frame height in pixels, set in initViews; with infoPanelTopMargin it fixes the
     * travel of the info-panel and selector animations.
     */
    private int selectFrameHeight;
    private int infoPanelTopMargin;
    private Button followerTabButton;
    private Button followingTabButton;
    /**
     * Detail mode gives the list the whole area: the header is pushed up, the list has no row
     * limits, footer pull-to-load replaces the load-more button, and the toolbar shows only a
     * right-hand button.
     */
    boolean isDetailMode;
    /**
     * 214 design units, e.g. 722 px on a 1080-px-wide screen. It is the negative top margin used
     * to hide the header and the range of both header animators.
     */
    private int headerHeight;
    toolbarConfigInterface toolbarConfig;
    ContentData$followUser selectedFollowUser;
    /**
     * Set once the logged-in uid equals userId, compared ignoring case; the code here never sets
     * it back to false.
     */
    private boolean isSelf;
    /**
     * Makes clearChalkNotification clear new-chalk notifications at most once per fragment
     * instance.
     */
    private boolean hasClearedNotification;
    boolean isPendingReload;
    /**
     * Read from an integer resource in onCreateView, before loadUserProfile, because
     * toggleProfilePage derives listPostDelay from it and every animator uses it.
     */
    private int animDuration;
    private Handler handler;
    /**
     * 30% of animDuration, truncated; e.g. 400 ms gives 120 ms. Computed once, when the handler is
     * first created.
     */
    private int listPostDelay;
    /**
     * Viewctrl wrappers and animators are built lazily on first use, reused, and dropped by
     * clearAnimators when the view is destroyed.
     */
    private Viewctrl infoPanelViewctrl;
    private ObjectAnimator infoPanelHideAnimator;
    private ObjectAnimator infoPanelShowAnimator;
    private Viewctrl selectFrameViewctrl;
    private ObjectAnimator selectFrameShowAnimator;
    private ObjectAnimator selectFrameHideAnimator;
    private ImageView photoImageView;
    private ImageView backImageView;
    Button followButton;
    Button unfollowButton;
    private ImageView locImageView;
    private ImageView introImageView;
    private AutoResizeTextView nameTextView;
    private ImageView sexImageView;
    private AutoResizeTextView ageTextView;
    private AutoResizeTextView introTextView;
    private AutoResizeTextView locTextView;
    AutoResizeTextView followerCountTextView;
    private AutoResizeTextView foodCountTextView;
    private AutoResizeTextView sayCheeseCountTextView;
    private PullToRefreshView pullToRefreshView;
    private ListView listView;
    private View cheeseBackgroundView;
    private MapView mapView;
    /**
     * Map object from the MapView, re-fetched in onCreateView. Markers are added to it by
     * updateMapMarkers and cleared in onDestroy.
     */
    private AMap aMap;
    /**
     * Flag icon shared by every restaurant marker, created once per view in onCreateView.
     */
    private BitmapDescriptor markerDescriptor;
    private ImageView tabIcon1;
    private ImageView tabIcon2;
    private ImageView tabIcon3;
    private ImageView tabIcon4;
    final String TAG = EPXUserProfileFragment.class.getSimpleName();

    // page types
    int pageFoods = 0;
    /**
     * Followers and following share the second tab and its highlight; they differ only in list,
     * adapter and which selector button is coloured as selected.
     */
    int pageFollowers = 1;
    int pageFollowing = 2;
    int pageSayCheese = 3;
    int pageChalk = 4;
    /**
     * The map page hides the list entirely and shows the MapView instead.
     */
    int pageMap = 5;

    /**
     * Reset in onCreateView and set by updateMapMarkers, so markers are drawn once per view. It is
     * also set when there are no restaurants.
     */
    private boolean mapMarkersLoaded = false;
    /**
     * Sent as the page size for the food, follower and photo lists of the first profile request.
     */
    int pageSize = 28;
    /**
     * Compact mode passes minRows 4 and maxRows 5 to the list adapters; detail mode passes
     * expandedRows 7 with -1 for the second limit.
     */
    private int minRows = 4;
    private int maxRows = 5;
    private int expandedRows = 7;
    /**
     * Initialised from maxRows, so maxRows must stay declared above it; 5 * 4 gives 20. In compact
     * mode the load-more button appears only when a list holds more than 20 items.
     */
    private int moreThreshold = maxRows * 4;
    /**
     * Compact chalk view shows at most 10 comments; load-more appears only once the chalk list
     * holds at least this many.
     */
    private int chalkPageSize = 10;
    /**
     * Empty until loadUserProfile finds a logged-in session. It is handed to the chalk adapter
     * when that adapter is created.
     */
    String loginUid = "";
    /**
     * False until a matching profile response arrives. It decides whether loadUserProfile requests
     * data or just rebuilds, whether the history entry is stored, and whether onDestroyView
     * recycles the header bitmaps.
     */
    boolean profileLoaded = false;
    int pendingCount = 0;
    /**
     * Registered with LocalBroadcastManager in onCreateView for the profile, follow, unfollow and
     * blacklist service actions, and unregistered in onDestroyView.
     */
    private BroadcastReceiver userBroadcastReceiver = new UserProfileReceiver(this);
    /**
     * Registered on the context for connectivity changes in onCreate and unregistered in
     * onDestroy, so its lifetime spans view recreation.
     */
    private BroadcastReceiver connectivityReceiver = new ConnectivityReceiver(this);
    String pendingText = "";
    private View.OnClickListener blockClickListener = new BlacklistClickListener(this);
    /**
     * One listener instance is shared by buttons, tabs, counts and the empty view; initViews
     * re-attaches it to the freshly found views on every rebuild.
     */
    private View.OnClickListener mainClickListener = new ProfileClickListener(this);
    int pendingReplyIndex = -1;
    /**
     * Reset to 0 by closeCommentInput and after a chalk post succeeds.
     */
    int chalkReplyIndex = 0;
    private CommentAdapter$CommentReplyInterface chalkReplyListener = new CommentReplyListener(this);
    private Animator.AnimatorListener headerAnimListener = new ProfileAnimationListener(this);
    private AbsListView.OnScrollListener listScrollListener = new ProfileScrollListener(this);
    private MyEmojiconEditText.backPressListener inputBackPressListener = new ReplyInputListener(this);

    /**
     * Rebuilds the whole profile screen from the cached fields. Each call runs initViews again,
     * which looks up every view afresh and adds the comment input fragment to the child
     * fragment manager only the first time.
     */
    private void updateProfileView()
    {
        // Made visible on every rebuild; the detail-mode branch below hides it again, so these two
        // steps must keep their order.
        shareView.setVisibility(View.VISIBLE);
        // Must run before any view field is touched below: it re-binds all view fields and
        // computes isChineseLocale and emptyImageWidth.
        initViews(rootView);
        // Removes the spinner that loadUserProfile attached before the first request.
        setProgressbarVisibility(false);
        if (userProfile != null)
        {
            shareView.setShareUser(userId + "", 5, userProfile.username, 3);
            // Both image arguments of the share bundle receive the thumbnail URL.
            Bundle shareData = ShareBundleUtil.getShareViewBundleData(userProfile.username,
                    userProfile.userStatus,
                    userProfile.iUserPicThumbURL,
                    userProfile.iUserPicThumbURL,
                    "http://share.example/?op=user&id=" + userId,
                    3);
            shareView.setShareBundleData(shareData);
            Bundle shareKouLing = ShareBundleUtil.getShareKouLingData(userId, "U", userProfile.username, 3);
            shareView.setShareKouLing(shareKouLing);
            String urlAvatar = userProfile.iUserAvatarURL;
            // A URL counts only when it is longer than five characters after trimming; null, blank
            // or shorter values fall back to the placeholder drawable. The avatar URL fills the
            // large background image, photoImageView.
            if (urlAvatar != null && urlAvatar.trim().length() > 5)
            {
                LoadPicUtil.loadByUrl(this, urlAvatar).into(photoImageView);
            }
            else
            {
                LoadPicUtil.loadByResourceId(this)
                        .load(R.drawable.common_acquiesce_placeholder)
                        .into(photoImageView);
            }
            // The thumbnail URL is cached in thumbUrl and drawn cropped to a circle into
            // backImageView, the avatar that gets the click listener in initViews.
            thumbUrl = userProfile.iUserPicThumbURL;
            LogUtils.i(TAG, "___avarUri==__" + thumbUrl);
            if (thumbUrl != null && thumbUrl.trim().length() > 5)
            {
                LoadPicUtil
                        .loadcircularByUrl(this, thumbUrl)
                        .into(backImageView);
            }
            else
            {
                LoadPicUtil
                        .loadcircularByResourceId(this)
                        .load(R.drawable.common_acquiesce_useravar)
                        .into(backImageView);
            }
            // The cleaned string only decides whether the status text and icon are shown; the text
            // put on screen is the raw userStatus.
            String introString = DealUtils.getInstance().cleanTrimString(
                    userProfile.userStatus);
            if (introString != null && introString.length() != 0)
            {
                introTextView.setText(userProfile.userStatus);
                introImageView.setVisibility(View.VISIBLE);
            }
            // Unlike the status, the location is displayed in its cleaned form. An empty result
            // leaves the row as the layout defines it.
            String loc = DealUtils.getInstance().cleanTrimString(userProfile.ud_location);
            if (loc != null && loc.length() != 0)
            {
                locTextView.setText(loc);
                locImageView.setVisibility(View.VISIBLE);
            }
            toolbarConfig.setMiddleText(userProfile.username);
            // Age is computed from the stored birthday on each rebuild, not taken from the
            // response.
            ageTextView.setText(Util_ui.getInstance().getAgeByBirthday(
                    userProfile.user_birthday));
            nameTextView.setText(userProfile.username);
            if (userProfile.ud_sex == 1)// 1 male
            {
                sexImageView.setBackgroundResource(R.drawable.common_gender_female);
            }
            else
            {
                sexImageView.setBackgroundResource(R.drawable.common_gender_male);
            }
        }

        // update counts
        foodCountTextView.setText(foodCount + "");
        followerCountTextView.setText(followerCount + "");
        sayCheeseCountTextView.setText(sayCheeseCount + "");

        LogUtils.i(TAG, "_____iIsFollow____" + followStatus);

        // Own profile: both follow buttons are removed from layout and the share view hides its
        // self-related icons. The block icon listener is attached only for other users.
        if (isSelf)
        {
            followButton.setVisibility(View.GONE);
            unfollowButton.setVisibility(View.GONE);
            shareView.hideSelfIcons();
        }
        else
        {
            // INVISIBLE rather than GONE keeps the hidden button's layout space, so swapping
            // follow and unfollow does not shift the row.
            if (followStatus != 0)
            {
                followButton.setVisibility(View.INVISIBLE);
                unfollowButton.setVisibility(View.VISIBLE);
            }
            else
            {
                followButton.setVisibility(View.VISIBLE);
                unfollowButton.setVisibility(View.INVISIBLE);
            }
            // Runs after the follow buttons are set, so a block state of 1 can hide both of them.
            updateBlockButton();
            shareView.getUserBlockView().setOnClickListener(blockClickListener);
        }

        // One-shot: the flag is cleared here, so later rebuilds such as a reload do not force the
        // chalk page again.
        if (openChalkOnStart)
        {
            openChalkOnStart = false;
            currentPageType = pageChalk;
            isDetailMode = true;
            // False skips the left-button setup done once in onCreateView and only swaps the
            // toolbar to its detail-mode buttons.
            updateActionBar(false);
        }

        if (isDetailMode)
        {
            // Detail mode hides the share view that was made visible at the top of this method.
            shareView.setVisibility(View.GONE);
            // keep the header scrolled out of sight
            Util_ui.getInstance().modifyViewMargin(headerView, -1, -headerHeight, -1, -1);
        }

        // True re-attaches the adapter, because initViews has just looked up the ListView again.
        toggleProfilePage(true);
    }

    /**
     * Binds and sizes every header, tab and list view against a design width of 320 units, so a
     * length of n units becomes screen_w * n / 320 pixels, truncated. On a 1080-px screen, 5 units
     * give 16 px. Because updateProfileView calls this on every rebuild, steps that must happen
     * once, such as adding the input fragment, are guarded.
     */
    private void initViews(View view)
    {
        infoPanelTopMargin = screen_w * 5 / 320;
        int contentTop = getActivity().getWindow().findViewById(android.R.id.content).getTop();
        // Height left below the content top after a 256-unit header and tab block; e.g. screen_h
        // 1920, contentTop 75 and screen_w 1080 give 1920 - 75 - 864 = 981. Only the empty view is
        // sized from it.
        int bottomHeight = screen_h - contentTop - screen_w * 256 / 320;
        headerHeight = screen_w * 214 / 320;
        ImageView topShadow = (ImageView) rootView.findViewById(R.id.userProfile_top_frameImv);
        ImageView leftShadow = (ImageView) rootView.findViewById(R.id.userProfile_left_frameImv);
        ImageView rightShadow = (ImageView) rootView.findViewById(R.id.userProfile_right_frameImv);
        commonUtil.setBackgroundBitmap(topShadow, R.drawable.userprofile_frame_top);
        commonUtil.setBackgroundBitmap(leftShadow, R.drawable.userprofile_frame_left);
        commonUtil.setBackgroundBitmap(rightShadow, R.drawable.userprofile_frame_right);
        Util_ui.getInstance().adapterView(topShadow, screen_w, 320, 12);
        Util_ui.getInstance().adapterView(leftShadow, screen_w, 12, -1);
        Util_ui.getInstance().adapterView(rightShadow, screen_w, 12, -1);
        headerView = view.findViewById(R.id.userProfile_topSection_mainView);
        View headerCard = view.findViewById(R.id.userprofile_top_mainView);
        Util_ui.getInstance().adapterView(headerCard, screen_w, 296, 166);
        Util_ui.getInstance().modifyViewMargin(headerCard, 12, -1, 12, -1);
        photoImageView = (ImageView) view.findViewById(R.id.userprofile_top_userProfilebg);
        infoPanelView = view.findViewById(R.id.userprofile_top_contentMainView);
        commonUtil.setBackgroundBitmapRepeat(infoPanelView, R.drawable.userprofile_topview_bg);
        Util_ui.getInstance().adapterView(infoPanelView, screen_w, 286, 156);
        View infoContent = view.findViewById(R.id.userprofile_topInfo_leftView);
        Util_ui.getInstance().modifyViewMargin(infoContent, screen_w * 10 / 320, -1, screen_w * 10 / 320, -1);
        View avatarFrame = view.findViewById(R.id.userprofile_top_avaBg);
        Util_ui.getInstance().adapterView(avatarFrame, screen_w, 83, 83);
        commonUtil.setBackgroundBitmap(avatarFrame, R.drawable.food_user_avarbg);
        backImageView = (ImageView) view.findViewById(R.id.userprofile_top_avatarImv);
        View nameRow = view.findViewById(R.id.userprofile_top_sexAgeView);
        Util_ui.getInstance().modifyViewMargin(nameRow, -1, screen_w * 5 / 320, -1, screen_w * 13 / 320);
        sexImageView = (ImageView) view.findViewById(R.id.userprofile_sexImv);
        Util_ui.getInstance().adapterView(sexImageView, screen_w, 15, 15);
        ageTextView = (AutoResizeTextView) view.findViewById(R.id.id_epxuser_profile_fragment_9e8);
        Util_ui.getInstance().adapterView(ageTextView, screen_w, 50, 15);
        followButton = (Button) view.findViewById(R.id.userprofile_follow);
        unfollowButton = (Button) view.findViewById(R.id.userprofile_unfollow);
        Util_ui.getInstance().adapterView(followButton, screen_w, -1, 20);
        Util_ui.getInstance().adapterView(unfollowButton, screen_w, -1, 20);
        commonUtil.setBackgroundBitmap(followButton, R.drawable.userprofile_follow);
        commonUtil.setBackgroundBitmap(unfollowButton, R.drawable.userprofile_unfollow);
        followButton.setOnClickListener(mainClickListener);
        unfollowButton.setOnClickListener(mainClickListener);
        nameTextView = (AutoResizeTextView) view.findViewById(R.id.userprofile_top_nameTv);
        Util_ui.getInstance().modifyViewMargin(nameTextView, screen_w * 5 / 320, -1, -1, -1);
        locImageView = (ImageView) view.findViewById(R.id.userprofile_top_addressImv);
        commonUtil.setBackgroundBitmap(locImageView, R.drawable.icon_map_green);
        Util_ui.getInstance().adapterView(locImageView, screen_w, 15, 15);
        introImageView = (ImageView) view.findViewById(R.id.id_epxuser_profile_fragment_9ee);
        commonUtil.setBackgroundBitmap(introImageView, R.drawable.icon_status_yellow);
        Util_ui.getInstance().adapterView(introImageView, screen_w, 15, 15);
        introTextView = (AutoResizeTextView) view.findViewById(R.id.userprofile_userstatus);
        locTextView = (AutoResizeTextView) view.findViewById(R.id.userprofile_top_addressTv);
        View followerCountBox = view.findViewById(R.id.userprofile_followCountBgView);
        Util_ui.getInstance().adapterView(followerCountBox, screen_w, 18, 20);
        ImageView followerCountIcon = (ImageView) view.findViewById(R.id.userprofile_followCountBg);
        Util_ui.getInstance().adapterView(followerCountIcon, screen_w, 18, 12);
        ImageView countDivider1 = (ImageView) view.findViewById(R.id.userprofile_firstLine);
        Util_ui.getInstance().adapterView(countDivider1, screen_w, 2, 12);
        View foodCountBox = view.findViewById(R.id.userprofile_eatCountBgView);
        Util_ui.getInstance().adapterView(foodCountBox, screen_w, 18, 20);
        ImageView foodCountIcon = (ImageView) view.findViewById(R.id.userprofile_eatCountBg);
        Util_ui.getInstance().adapterView(foodCountIcon, screen_w, 18, 12);
        ImageView countDivider2 = (ImageView) view.findViewById(R.id.userprofile_secondLine);
        Util_ui.getInstance().adapterView(countDivider2, screen_w, 2, 12);
        View cheeseCountBox = view.findViewById(R.id.userprofile_cheeseCountBgView);
        Util_ui.getInstance().adapterView(cheeseCountBox, screen_w, 18, 20);
        ImageView cheeseCountIcon = (ImageView) view.findViewById(R.id.userprofile_cheeseCountBg);
        Util_ui.getInstance().adapterView(cheeseCountIcon, screen_w, 18, 12);
        commonUtil.setBackgroundBitmap(followerCountIcon, R.drawable.userprofile_foodies_count);
        commonUtil.setBackgroundBitmap(countDivider1, R.drawable.foodprint_item_line);
        commonUtil.setBackgroundBitmap(foodCountIcon, R.drawable.foodprint_plate_select);
        commonUtil.setBackgroundBitmap(countDivider2, R.drawable.foodprint_item_line);
        commonUtil.setBackgroundBitmap(cheeseCountIcon, R.drawable.userprofile_cheese_count);
        foodCountTextView = (AutoResizeTextView) view.findViewById(R.id.userprofile_eatCountTv);
        followerCountTextView = (AutoResizeTextView) view.findViewById(R.id.userprofile_followCountTv);
        sayCheeseCountTextView = (AutoResizeTextView) view.findViewById(R.id.userprofile_cheeseCountTv);
        Util_ui.getInstance().adapterView(locTextView, screen_w, -1, 18);
        Util_ui.getInstance().adapterView(nameTextView, screen_w, -1, 35);
        Util_ui.getInstance().adapterView(introTextView, screen_w, -1, 55);
        Util_ui.getInstance().modifyViewMargin(introTextView, -1, -1, -1, screen_w * 5 / 320);
        int dividerMargin = screen_w * 8 / 320;
        Util_ui.getInstance().modifyViewMargin(locImageView, -1, screen_w * 2 / 320, -1, -1);
        Util_ui.getInstance().modifyViewMargin(countDivider1, dividerMargin, -1, dividerMargin, -1);
        Util_ui.getInstance().modifyViewMargin(countDivider2, dividerMargin, -1, dividerMargin, -1);
        Util_ui.getInstance().adapterView(foodCountTextView, screen_w, 21, 20);
        Util_ui.getInstance().adapterView(followerCountTextView, screen_w, 21, 20);
        Util_ui.getInstance().adapterView(sayCheeseCountTextView, screen_w, 21, 20);
        followerCountBox.setOnClickListener(mainClickListener);
        followerCountIcon.setOnClickListener(mainClickListener);
        foodCountTextView.setOnClickListener(mainClickListener);
        foodCountBox.setOnClickListener(mainClickListener);
        foodCountIcon.setOnClickListener(mainClickListener);
        followerCountTextView.setOnClickListener(mainClickListener);
        cheeseCountBox.setOnClickListener(mainClickListener);
        cheeseCountIcon.setOnClickListener(mainClickListener);
        sayCheeseCountTextView.setOnClickListener(mainClickListener);
        // Worked for screen_w 1080: width 1080 * 119 / 320 = 401, height 1080 * 28 / 320 = 94.
        int selectFrameWidth = screen_w * 119 / 320;
        selectFrameHeight = screen_w * 28 / 320;
        followSelectFrame = rootView.findViewById(R.id.userprofile_floats_btnView);
        Util_ui.getInstance().modifyViewWidthHeight(followSelectFrame, selectFrameWidth, selectFrameHeight);
        // Left margin centres the frame at 62 * 1.4 design units; for 1080 px that is 292.95 - 401
        // / 2 = 292.95 - 200 = 92.95, cast to 92.
        int selectFrameLeft = (int) (62 * 1.4 * screen_w / 320.0 - selectFrameWidth / 2);
        Util_ui.getInstance().modifyViewMargin(followSelectFrame, selectFrameLeft, -1, -1, -1);
        // Tab buttons are 2 units shorter than the frame, or 3 units outside the Chinese locale;
        // for 1080 px that is 94 - 6 = 88 or 94 - 10 = 84.
        int tabButtonHeight = selectFrameHeight - screen_w * 2 / 320;
        if (!Util_ui.getInstance().localeIsCN())
        {
            tabButtonHeight = selectFrameHeight - screen_w * 3 / 320;
        }
        followerTabButton = (Button) rootView.findViewById(R.id.userprofile_floats_followBtn);
        followingTabButton = (Button) rootView.findViewById(R.id.userprofile_floats_followingBtn);
        followerTabButton.setText(getString(R.string.string_epxuser_profile_fragment_b0));
        followingTabButton.setText(getString(R.string.string_epxuser_profile_fragment_af));
        Util_ui.getInstance().modifyViewWidthHeight(followerTabButton, selectFrameWidth / 2, tabButtonHeight);
        Util_ui.getInstance().modifyViewWidthHeight(followingTabButton, selectFrameWidth / 2, tabButtonHeight);
        followerTabButton.setText(getString(R.string.string_epxuser_profile_fragment_b0));
        followingTabButton.setText(getString(R.string.string_epxuser_profile_fragment_af));
        followerTabButton.setOnClickListener(mainClickListener);
        followingTabButton.setOnClickListener(mainClickListener);
        View tabBar = view.findViewById(R.id.userprofile_center_naviLayout);
        Util_ui.getInstance().adapterView(tabBar, screen_w, 314, 36);
        Util_ui.getInstance().modifyViewMargin(tabBar, -1, screen_w * 166 / 320, -1, -1);
        View foodTab = view.findViewById(R.id.userprofile_myeats_touchView);
        commonUtil.setBackgroundBitmap(foodTab, R.drawable.userprofile_navibtn_left);
        Util_ui.getInstance().adapterView(foodTab, screen_w, 62, 36);
        foodTab.setOnClickListener(mainClickListener);
        View followTab = view.findViewById(R.id.userprofile_foodies_touchView);
        commonUtil.setBackgroundBitmap(followTab, R.drawable.userprofile_navibtn_center);
        Util_ui.getInstance().adapterView(followTab, screen_w, 62, 36);
        followTab.setOnClickListener(mainClickListener);
        View cheeseTab = view.findViewById(R.id.userprofile_saycheese_touchView);
        commonUtil.setBackgroundBitmap(cheeseTab, R.drawable.userprofile_navibtn_center);
        Util_ui.getInstance().adapterView(cheeseTab, screen_w, 62, 36);
        cheeseTab.setOnClickListener(mainClickListener);
        View mapTab = view.findViewById(R.id.userprofile_foodprint_touchView);
        commonUtil.setBackgroundBitmap(mapTab, R.drawable.userprofile_navibtn_center);
        Util_ui.getInstance().adapterView(mapTab, screen_w, 62, 36);
        mapTab.setOnClickListener(mainClickListener);
        View chalkTab = view.findViewById(R.id.userprofile_blackboard_touchView);
        Util_ui.getInstance().adapterView(chalkTab, screen_w, 62, 36);
        commonUtil.setBackgroundBitmap(chalkTab, R.drawable.userprofile_navibtn_right);
        chalkTab.setOnClickListener(mainClickListener);
        ImageView foodTabImage = (ImageView) rootView.findViewById(R.id.userprofile_myeats_icon);
        ImageView followTabImage = (ImageView) rootView.findViewById(R.id.userprofile_foodies_icon);
        ImageView cheeseTabImage = (ImageView) rootView.findViewById(R.id.userprofile_saycheese_icon);
        ImageView mapTabImage = (ImageView) rootView.findViewById(R.id.userprofile_foodprint_icon);
        ImageView chalkTabImage = (ImageView) rootView.findViewById(R.id.userprofile_blackboard_icon);
        commonUtil.setBackgroundBitmap(foodTabImage, R.drawable.userprofile_icon_eats);
        commonUtil.setBackgroundBitmap(followTabImage, R.drawable.userprofile_icon_foodies);
        commonUtil.setBackgroundBitmap(cheeseTabImage, R.drawable.resto_icon_cheese);
        commonUtil.setBackgroundBitmap(mapTabImage, R.drawable.userprofile_icon_foodprint);
        commonUtil.setBackgroundBitmap(chalkTabImage, R.drawable.resto_icon_chalk);
        Util_ui.getInstance().adapterView(foodTabImage, screen_w, 26, 16);
        Util_ui.getInstance().adapterView(followTabImage, screen_w, 26, 16);
        Util_ui.getInstance().adapterView(cheeseTabImage, screen_w, 26, 16);
        Util_ui.getInstance().adapterView(mapTabImage, screen_w, 26, 16);
        Util_ui.getInstance().adapterView(chalkTabImage, screen_w, 26, 16);
        int tabImageTopMargin = screen_w * 4 / 320;
        Util_ui.getInstance().modifyViewMargin(foodTabImage, -1, tabImageTopMargin, -1, -1);
        Util_ui.getInstance().modifyViewMargin(followTabImage, -1, tabImageTopMargin, -1, -1);
        Util_ui.getInstance().modifyViewMargin(cheeseTabImage, -1, tabImageTopMargin, -1, -1);
        Util_ui.getInstance().modifyViewMargin(mapTabImage, -1, tabImageTopMargin, -1, -1);
        Util_ui.getInstance().modifyViewMargin(chalkTabImage, -1, tabImageTopMargin, -1, -1);
        AutoResizeTextView foodTabText = (AutoResizeTextView) view.findViewById(R.id.userprofile_myeats_tv);
        AutoResizeTextView followTabText = (AutoResizeTextView) view.findViewById(R.id.userprofile_foodies_tv);
        AutoResizeTextView cheeseTabText = (AutoResizeTextView) view.findViewById(R.id.userprofile_saycheese_tv);
        AutoResizeTextView mapTabText = (AutoResizeTextView) view.findViewById(R.id.userprofile_foodprint_tv);
        AutoResizeTextView chalkTabText = (AutoResizeTextView) view.findViewById(R.id.userprofile_blackboard_tv);
        foodTabText.setText(getString(R.string.string_epxuser_profile_fragment_ab));
        followTabText.setText(getString(R.string.string_epxuser_profile_fragment_df));
        cheeseTabText.setText(getString(R.string.string_epxuser_profile_fragment_d0));
        mapTabText.setText(getString(R.string.string_epxuser_profile_fragment_74));
        chalkTabText.setText(getString(R.string.string_epxuser_profile_fragment_de));
        tabIcon1 = (ImageView) rootView.findViewById(R.id.userprofile_myeats_lightImv);
        tabIcon2 = (ImageView) rootView.findViewById(R.id.userprofile_foodies_lightImv);
        tabIcon3 = (ImageView) rootView.findViewById(R.id.userprofile_saycheese_lightImv);
        tabIcon4 = (ImageView) rootView.findViewById(R.id.userprofile_foodprint_lightImv);
        tabIcon5 = (ImageView) rootView.findViewById(R.id.userprofile_blackboard_lightImv);
        Util_ui.getInstance().adapterView(tabIcon1, screen_w, 62, 36);
        Util_ui.getInstance().adapterView(tabIcon2, screen_w, 62, 36);
        Util_ui.getInstance().adapterView(tabIcon3, screen_w, 62, 36);
        Util_ui.getInstance().adapterView(tabIcon4, screen_w, 62, 36);
        Util_ui.getInstance().adapterView(tabIcon5, screen_w, 62, 36);
        ImageView tabBarShadow = (ImageView) rootView.findViewById(R.id.userprofile_footer_imv);
        commonUtil.setBackgroundBitmap(tabBarShadow, R.drawable.userprofile_footer_bg);
        Util_ui.getInstance().adapterView(tabBarShadow, screen_w, 310, 10);
        View listContainer = view.findViewById(R.id.userprofile_bom_showMainView);
        Util_ui.getInstance().adapterView(listContainer, screen_w, 320, -1);
        pullToRefreshView = (PullToRefreshView) rootView.findViewById(R.id.userprofile_bom_listRefreshView);
        // Only footer loading is used; pulling down to refresh is turned off, and footer pulls go
        // to FooterRefreshListener.
        pullToRefreshView.setEnablePullTorefresh(false);
        pullToRefreshView.setOnFooterRefreshListener(new FooterRefreshListener(this));
        listView = (ListView) rootView.findViewById(R.id.userprofile_bom_listView);
        listView.setDividerHeight(0);
        // A colour drawable of value 0 is fully transparent, so list rows show no press highlight.
        listView.setSelector(new ColorDrawable(0));
        listView.setOnScrollListener(listScrollListener);
        cheeseBackgroundView = view.findViewById(R.id.userprofile_saycheeseBgView);
        commonUtil.setBackgroundBitmapRepeat(cheeseBackgroundView, R.drawable.saycheese_detail_com_wall);
        Util_ui.getInstance().modifyViewMargin(cheeseBackgroundView, screen_w * 12 / 320, -1, screen_w * 12 / 320, -1);
        commonUtil.setBackgroundBitmap(view.findViewById(R.id.userprofile_saycheeseShadowImv), R.drawable.saycheese_detail_com_shadow);
        chalkBar = rootView.findViewById(R.id.userprofile_bom_postCommentView);
        sendChalkButton = (Button) rootView.findViewById(R.id.userprofile_bom_postBtn);
        Util_ui.getInstance().adapterView(sendChalkButton, screen_w, 250, 25);
        Util_ui.getInstance().modifyViewMargin(sendChalkButton, -1, -1, -1, screen_w * 3 / 320);
        sendChalkButton.setOnClickListener(mainClickListener);
        inputOverlay = rootView.findViewById(R.id.userprofile_emoji_utilBgView);
        inputOverlay.setOnTouchListener(new InputOverlayTouchListener(this));
        inputContainer = rootView.findViewById(R.id.userprofile_emoji_container);
        // The guard keeps repeated rebuilds from stacking extra input fragments in the same
        // container. commitAllowingStateLoss lets the commit go through even after the state has
        // been saved.
        if (commentInputFragment == null)
        {
            commentInputFragment = EdittextFragment.getInstance(inputBackPressListener);
            getChildFragmentManager().beginTransaction().add(R.id.userprofile_emoji_container, commentInputFragment).addToBackStack(null).commitAllowingStateLoss();
        }
        // Hidden until the comment input is opened; closeCommentInput later hides it with
        // INVISIBLE instead.
        inputContainer.setVisibility(View.GONE);
        loadMoreButton = (Button) rootView.findViewById(R.id.userprofile_bottom_moreBtn);
        Util_ui.getInstance().adapterView(loadMoreButton, screen_w, 90, 30);
        loadMoreButton.setPadding(-1, screen_w * 2 / 320, -1, -1);
        loadMoreButton.setBackgroundResource(R.drawable.resto_load_more_touch);
        loadMoreButton.setText(getString(R.string.string_epxuser_profile_fragment_e9));
        loadMoreButton.setOnClickListener(mainClickListener);
        floatingChalkButton = (Button) rootView.findViewById(R.id.userprofile_bottom_chalkPen);
        commonUtil.setBackgroundBitmap(floatingChalkButton, R.drawable.resto_chalkboad_pen);
        Util_ui.getInstance().adapterView(floatingChalkButton, screen_w, 38, 38);
        Util_ui.getInstance().modifyViewMargin(floatingChalkButton, -1, -1, screen_w * 15 / 320, screen_w * 30 / 320);
        floatingChalkButton.setOnTouchListener(new ButtonTouchListener(this));
        floatingChalkButton.setOnClickListener(mainClickListener);
        followTabBar = rootView.findViewById(R.id.userProfile_followUser_switchView);
        Util_ui.getInstance().adapterView(followTabBar, screen_w, -1, 38);
        commonUtil.setBackgroundBitmap(followTabBar, R.drawable.userprofile_seg_top);
        barFollowerButton = (Button) rootView.findViewById(R.id.userProfile_fullMode_followerBtn);
        barFollowingButton = (Button) rootView.findViewById(R.id.userProfile_fullMode_followingBtn);
        barFollowerButton.setText(getString(R.string.string_epxuser_profile_fragment_b0));
        barFollowingButton.setText(getString(R.string.string_epxuser_profile_fragment_af));
        Util_ui.getInstance().adapterView(barFollowerButton, screen_w, 66, 28);
        Util_ui.getInstance().adapterView(barFollowingButton, screen_w, 66, 28);
        barFollowerButton.setOnClickListener(mainClickListener);
        barFollowingButton.setOnClickListener(mainClickListener);
        // The setTextSize calls below pass unit 0, TypedValue.COMPLEX_UNIT_PX, so the system font
        // scale does not enlarge these sizes again.
        float textSize = Util_ui.getInstance().getTextSizeWithPix(38, screen_w);
        float nameTextSize = Util_ui.getInstance().getTextSizeWithPix(42, screen_w);
        // sizes are in pixels
        followerTabButton.setTextSize(0, textSize);
        followingTabButton.setTextSize(0, textSize);
        sendChalkButton.setTextSize(0, textSize);
        barFollowerButton.setTextSize(0, textSize);
        barFollowingButton.setTextSize(0, textSize);
        nameTextView.setTextSize(0, nameTextSize);
        locTextView.setTextSize(0, textSize);
        introTextView.setTextSize(0, textSize);
        // The auto-resizing age label may shrink, but not below 12.
        ageTextView.setMinTextSize(12.0F);
        ageTextView.setTextSize(0, textSize);
        followButton.setTextSize(0, textSize);
        unfollowButton.setTextSize(0, textSize);
        foodCountTextView.setTextSize(0, textSize);
        followerCountTextView.setTextSize(0, textSize);
        sayCheeseCountTextView.setTextSize(0, textSize);
        foodTabText.setTextSize(0, textSize);
        followTabText.setTextSize(0, textSize);
        cheeseTabText.setTextSize(0, textSize);
        mapTabText.setTextSize(0, textSize);
        chalkTabText.setTextSize(0, textSize);
        loadMoreButton.setTextSize(0, textSize);
        // Cached here because later methods choose between the Chinese and English images from
        // this flag.
        isChineseLocale = Util_ui.getInstance().localeIsCN();
        // Worked for bottomHeight 900 and screen_w 1080: height 900 - 168 = 732, width 732 * 286 /
        // 239 = 875, image width 875 * 233 / 286 = 712, top padding 875 * 40 / 239 = 146.
        int emptyViewHeight = bottomHeight - screen_w * 50 / 320;
        int emptyViewWidth = emptyViewHeight * 286 / 239;
        emptyImageWidth = emptyViewWidth * 233 / 286;
        emptyView = rootView.findViewById(R.id.userprofile_emptyView);
        Util_ui.getInstance().modifyViewWidthHeight(emptyView, emptyViewWidth, emptyViewHeight);
        emptyView.setPadding(0, emptyViewWidth * 40 / 239, 0, 0);
        emptyView.setOnClickListener(mainClickListener);
        emptyImageView = (ImageView) rootView.findViewById(R.id.userprofile_emptyView_fontImv);
        LogUtils.i(TAG, "bomHValue==" + bottomHeight);
        LogUtils.i(TAG, "emptyViewH==" + emptyViewHeight);
        backImageView.setOnClickListener(new AvatarClickListener(this));
    }

    /**
     * Shows the page in currentPageType. True re-attaches the adapter, which resets the list;
     * false only notifies it of new data. Each branch sets the list margins and background, hides
     * or shows the map, wall, chalk bar and pen, shows the empty view for an empty list, creates
     * the adapter on first use and sets its row limits. Nothing happens until userProfile is set.
     */
    final void toggleProfilePage(boolean resetAdapter)
    {
        if (userProfile != null)
        {
            // The handler and delay are created on first use; this relies on animDuration having
            // been read in onCreateView beforehand.
            if (handler == null)
            {
                handler = new Handler();
                listPostDelay = (int) (animDuration * 0.3);
            }
            // Hidden by default; only the follower and following branches show it again, and only
            // in detail mode.
            followTabBar.setVisibility(View.GONE);
            // Hides the load-more button before the branch runs and also stores false in
            // canLoadMore; loadUserProfile restores the saved value after a rebuild.
            updateLoadMoreButton(false);
            if (isDetailMode)
            {
                // In detail mode, pulling up on the footer loads more, so the button is not used.
                pullToRefreshView.setEnablePullLoadMoreDataStatus(true);
                loadMoreButton.setVisibility(View.GONE);
            }
            else
            {
                pullToRefreshView.setEnablePullLoadMoreDataStatus(false);
            }
            // Worked for emptyImageWidth 712: the list empty image is 712 * 82 / 226 = 258 high
            // and the chalk one 712 * 100 / 320 = 222.
            int emptyImageHeight = emptyImageWidth * 82 / 226;
            int chalkEmptyImageHeight = emptyImageWidth * 100 / 320;
            if (currentPageType == pageFoods)
            {
                // Each list branch first resets the background and side margins, because the chalk
                // branch paints a colour and the photo, chalk and map branches use wider 12-unit
                // margins.
                pullToRefreshView.setBackgroundResource(0);
                Util_ui.getInstance().modifyViewMargin(pullToRefreshView, screen_w * 6 / 320, -1, screen_w * 6 / 320, -1);
                pullToRefreshView.setVisibility(View.VISIBLE);
                mapView.setVisibility(View.GONE);
                cheeseBackgroundView.setVisibility(View.GONE);
                floatingChalkButton.setVisibility(View.GONE);
                chalkBar.setVisibility(View.GONE);
                updateTabIcons();
                // An empty list shows the glass empty view with an image for the current locale.
                if (foodList.size() == 0)
                {
                    emptyView.setVisibility(View.VISIBLE);
                    commonUtil.setBackgroundBitmap(emptyView, R.drawable.common_empty_glassbg);
                    Util_ui.getInstance().modifyViewWidthHeight(emptyImageView, emptyImageWidth, emptyImageHeight);
                    if (isChineseLocale)
                    {
                        commonUtil.setBackgroundBitmap(emptyImageView, R.drawable.userprofile_food_empty);
                    }
                    else
                    {
                        commonUtil.setBackgroundBitmap(emptyImageView, R.drawable.userprofile_food_empty_en);
                    }
                }
                else
                {
                    emptyView.setVisibility(View.GONE);
                }
                if (foodAdapter == null)
                {
                    // The second constructor argument differs per list: 0 for foods, 1 for both
                    // follow lists and 2 for photos.
                    foodAdapter = new ProfileListAdapter<>(foodList, 0, this);
                }
                if (isDetailMode)
                {
                    // Detail mode passes expandedRows with -1 as the second limit; compact mode
                    // passes minRows and maxRows.
                    foodAdapter.setMaxMinNumRow(expandedRows, -1);
                }
                else
                {
                    foodAdapter.setMaxMinNumRow(minRows, maxRows);
                }
                if (resetAdapter)
                {
                    listView.setAdapter(foodAdapter);
                }
                else
                {
                    foodAdapter.notifyDataSetChanged();
                }
                // Posted on the handler after listPostDelay, 30% of the duration the header
                // animators use.
                handler.postDelayed(new LoadFalseRunnable(this), listPostDelay);
            }
            else if (currentPageType == pageFollowers)
            {
                pullToRefreshView.setBackgroundResource(0);
                Util_ui.getInstance().modifyViewMargin(pullToRefreshView, screen_w * 6 / 320, -1, screen_w * 6 / 320, -1);
                pullToRefreshView.setVisibility(View.VISIBLE);
                mapView.setVisibility(View.GONE);
                cheeseBackgroundView.setVisibility(View.GONE);
                floatingChalkButton.setVisibility(View.GONE);
                chalkBar.setVisibility(View.GONE);
                updateTabIcons();
                if (followerList.size() == 0)
                {
                    emptyView.setVisibility(View.VISIBLE);
                    commonUtil.setBackgroundBitmap(emptyView, R.drawable.common_empty_glassbg);
                    Util_ui.getInstance().modifyViewWidthHeight(emptyImageView, emptyImageWidth, emptyImageHeight);
                    if (isChineseLocale)
                    {
                        commonUtil.setBackgroundBitmap(emptyImageView, R.drawable.userprofile_user_empty);
                    }
                    else
                    {
                        commonUtil.setBackgroundBitmap(emptyImageView, R.drawable.userprofile_user_empty_en);
                    }
                }
                else
                {
                    emptyView.setVisibility(View.GONE);
                }
                if (followerAdapter == null)
                {
                    followerAdapter = new ProfileListAdapter<>(followerList, 1, this);
                }
                if (isDetailMode)
                {
                    // The follower/following switch bar appears only in detail mode; in compact
                    // mode the selector frame in the header is used instead.
                    followTabBar.setVisibility(View.VISIBLE);
                    followerAdapter.setMaxMinNumRow(expandedRows, -1);
                }
                else
                {
                    followerAdapter.setMaxMinNumRow(minRows, maxRows);
                }
                if (resetAdapter)
                {
                    listView.setAdapter(followerAdapter);
                }
                else
                {
                    followerAdapter.notifyDataSetChanged();
                }
                handler.postDelayed(new LoadTrueRunnable(this), listPostDelay);
            }
            else if (currentPageType == pageFollowing)
            {
                pullToRefreshView.setBackgroundResource(0);
                Util_ui.getInstance().modifyViewMargin(pullToRefreshView, screen_w * 6 / 320, -1, screen_w * 6 / 320, -1);
                pullToRefreshView.setVisibility(View.VISIBLE);
                mapView.setVisibility(View.GONE);
                cheeseBackgroundView.setVisibility(View.GONE);
                floatingChalkButton.setVisibility(View.GONE);
                chalkBar.setVisibility(View.GONE);
                updateTabIcons();
                if (followingList.size() == 0)
                {
                    emptyView.setVisibility(View.VISIBLE);
                    commonUtil.setBackgroundBitmap(emptyView, R.drawable.common_empty_glassbg);
                    Util_ui.getInstance().modifyViewWidthHeight(emptyImageView, emptyImageWidth, emptyImageHeight);
                    if (isChineseLocale)
                    {
                        commonUtil.setBackgroundBitmap(emptyImageView, R.drawable.userprofile_user_empty);
                    }
                    else
                    {
                        commonUtil.setBackgroundBitmap(emptyImageView, R.drawable.userprofile_user_empty_en);
                    }
                }
                else
                {
                    emptyView.setVisibility(View.GONE);
                }
                if (followingAdapter == null)
                {
                    followingAdapter = new ProfileListAdapter<>(followingList, 1, this);
                }
                if (isDetailMode)
                {
                    followTabBar.setVisibility(View.VISIBLE);
                    followingAdapter.setMaxMinNumRow(expandedRows, -1);
                }
                else
                {
                    followingAdapter.setMaxMinNumRow(minRows, maxRows);
                }
                if (resetAdapter)
                {
                    listView.setAdapter(followingAdapter);
                }
                else
                {
                    followingAdapter.notifyDataSetChanged();
                }
                handler.postDelayed(new LoadTrueDelayedRunnable(this), listPostDelay);
            }
            else if (currentPageType == pageSayCheese)
            {
                // Photo page uses 12-unit margins and shows the wall background behind the list;
                // its empty state reuses the food images.
                pullToRefreshView.setBackgroundResource(0);
                Util_ui.getInstance().modifyViewMargin(pullToRefreshView, screen_w * 12 / 320, -1, screen_w * 12 / 320, -1);
                pullToRefreshView.setVisibility(View.VISIBLE);
                mapView.setVisibility(View.GONE);
                cheeseBackgroundView.setVisibility(View.VISIBLE);
                floatingChalkButton.setVisibility(View.GONE);
                chalkBar.setVisibility(View.GONE);
                updateTabIcons();
                LogUtils.i(TAG, "iSaycheeseList_________" + sayCheeseList);
                if (sayCheeseList.size() == 0)
                {
                    emptyView.setVisibility(View.VISIBLE);
                    commonUtil.setBackgroundBitmap(emptyView, R.drawable.common_empty_glassbg);
                    Util_ui.getInstance().modifyViewWidthHeight(emptyImageView, emptyImageWidth, emptyImageHeight);
                    if (isChineseLocale)
                    {
                        commonUtil.setBackgroundBitmap(emptyImageView, R.drawable.userprofile_food_empty);
                    }
                    else
                    {
                        commonUtil.setBackgroundBitmap(emptyImageView, R.drawable.userprofile_food_empty_en);
                    }
                }
                else
                {
                    emptyView.setVisibility(View.GONE);
                }
                if (sayCheeseAdapter == null)
                {
                    sayCheeseAdapter = new ProfileListAdapter<>(sayCheeseList, 2, this);
                }
                if (isDetailMode)
                {
                    // Photo rows pass -1 for the first limit in both modes; compact mode keeps
                    // maxRows as the second.
                    sayCheeseAdapter.setMaxMinNumRow(-1, -1);
                }
                else
                {
                    sayCheeseAdapter.setMaxMinNumRow(-1, maxRows);
                }
                if (resetAdapter)
                {
                    listView.setAdapter(sayCheeseAdapter);
                }
                else
                {
                    sayCheeseAdapter.notifyDataSetChanged();
                }
                handler.postDelayed(new LoadFalseDelayedRunnable(this), listPostDelay);
            }
            else if (currentPageType == pageChalk)
            {
                // The chalk page is the only one that paints the list background with a colour;
                // other pages clear it with resource 0.
                pullToRefreshView.setBackgroundColor(Color.parseColor("#181818"));
                Util_ui.getInstance().modifyViewMargin(pullToRefreshView, screen_w * 12 / 320, -1, screen_w * 12 / 320, -1);
                pullToRefreshView.setVisibility(View.VISIBLE);
                mapView.setVisibility(View.GONE);
                cheeseBackgroundView.setVisibility(View.GONE);
                updateTabIcons();
                // Chalk and map pages never show the follower/following selector, so the info
                // panel is brought back to its resting margin.
                toggleHeaderAnimation(false);
                if (chalkAdapter == null)
                {
                    // Created on first use with loginUid, so the login lookup in loadUserProfile
                    // must have run before the chalk page is first shown.
                    chalkAdapter = new UserProfileChalkAdapter(this, chalkList, chalkReplyListener, loginUid);
                }
                if (isDetailMode)
                {
                    // Detail chalk mode hides the empty view even for an empty list, lifts the
                    // item limit, shows the send bar in place of the floating pen and clears chalk
                    // notifications on the user's own profile.
                    emptyView.setVisibility(View.GONE);
                    chalkAdapter.setMaxItemCount(-1);
                    pullToRefreshView.setEnablePullLoadMoreDataStatus(true);
                    chalkBar.setVisibility(View.VISIBLE);
                    floatingChalkButton.setVisibility(View.GONE);
                    clearChalkNotification();
                    if (autoClickChalkInput)
                    {
                        autoClickChalkInput = false;
                        sendChalkButton.performClick();
                    }
                }
                else
                {
                    if (chalkList.size() == 0)
                    {
                        emptyView.setVisibility(View.VISIBLE);
                        // Resource 0 removes the glass background, so the chalk empty state shows
                        // only its image.
                        commonUtil.setBackgroundBitmap(emptyView, 0);
                        Util_ui.getInstance().modifyViewWidthHeight(emptyImageView, emptyImageWidth, chalkEmptyImageHeight);
                        if (isChineseLocale)
                        {
                            commonUtil.setBackgroundBitmap(emptyImageView, R.drawable.resto_chalk_empty);
                        }
                        else
                        {
                            commonUtil.setBackgroundBitmap(emptyImageView, R.drawable.resto_chalk_empty_en);
                        }
                    }
                    else
                    {
                        emptyView.setVisibility(View.GONE);
                    }
                    pullToRefreshView.setEnablePullLoadMoreDataStatus(false);
                    chalkBar.setVisibility(View.GONE);
                    floatingChalkButton.setVisibility(View.VISIBLE);
                    // Compact chalk shows at most chalkPageSize comments, e.g. the first 10 of 25.
                    chalkAdapter.setMaxItemCount(chalkPageSize);
                }
                // Unlike the list pages, the chalk page posts no delayed runnable.
                if (resetAdapter)
                {
                    listView.setAdapter(chalkAdapter);
                }
                else
                {
                    chalkAdapter.notifyDataSetChanged();
                }
            }
            else if (currentPageType == pageMap)
            {
                pullToRefreshView.setBackgroundResource(0);
                Util_ui.getInstance().modifyViewMargin(pullToRefreshView, screen_w * 12 / 320, -1, screen_w * 12 / 320, -1);
                // The map page hides the list entirely; updateMapMarkers draws markers only on its
                // first call for this view.
                emptyView.setVisibility(View.GONE);
                pullToRefreshView.setVisibility(View.GONE);
                cheeseBackgroundView.setVisibility(View.GONE);
                mapView.setVisibility(View.VISIBLE);
                floatingChalkButton.setVisibility(View.GONE);
                chalkBar.setVisibility(View.GONE);
                updateTabIcons();
                toggleHeaderAnimation(false);
                updateMapMarkers();
            }
        }
    }

    /**
     * Looks up the login session when needed and marks the profile as the user's own when the uids
     * match ignoring case. Before the first successful load it starts the profile request; the
     * answer arrives later through the receiver registered in onCreateView. After a load it only
     * rebuilds from cached data.
     */
    final void loadUserProfile()
    {
        reloadView.setVisibility(View.GONE);
        // The session is fetched once and only while logged in; loginUid is filled here before any
        // chalk adapter is created.
        if (mainLoginInfo == null && BellaTixApplication.getInstance().getRootActivity().isUserLogin)
        {
            mainLoginInfo = sessionUtil.getSession().getMainLoginInfo();
            loginUid = mainLoginInfo.iLoginUid;
        }
        if (mainLoginInfo != null && mainLoginInfo.iLoginUid.equalsIgnoreCase(userId))
        {
            isSelf = true;
        }
        if (!profileLoaded)
        {
            // Spinner removed by updateProfileView on success or by didFailWithError on failure.
            addprogressbar(rootView, R.id.userprofile_layout_parentbg);
            boolean isLogin = BellaTixApplication.getInstance().getRootActivity().isUserLogin;
            Intent intent = new Intent(BellaTixApplication.getInstance().getContext(),
                    BackgroundWebIntentService.class);
            intent.putExtra("api", "getuserpublic");
            intent.putExtra("uid", userId);
            // All extras are strings apart from the boolean tokenReq; the three page sizes are
            // each pageSize, e.g. "28".
            intent.putExtra("needTotalCount", "0");
            intent.putExtra("foodPage_size", pageSize + "");
            intent.putExtra("foodiesPage_size", pageSize + "");
            intent.putExtra("cheese_pageSize", pageSize + "");
            intent.putExtra("needFoodiesAndFood", "1");
            if (notificationId != null)
            {
                intent.putExtra("notificationId", notificationId + "");
            }
            // Carries the login state read when the request was built.
            intent.putExtra("tokenReq", isLogin);
            BellaTixApplication.getInstance().getContext().startService(intent);
        }
        else
        {
            // A rebuild resets canLoadMore through toggleProfilePage, so the value saved before
            // the rebuild is re-applied afterwards.
            updateProfileView();
            updateLoadMoreButton(canLoadMore);
        }
    }

    /**
     * True slides the info panel up and the follower/following selector frame into view; false
     * reverses both. Each call is skipped when the panel already has the target margin, so
     * repeated calls do not restart an animation. The animators find the setters setTopMargin and
     * setBomMargin on Viewctrl by reflection from the property names.
     */
    final void toggleHeaderAnimation(boolean collapse)
    {
        if (userProfile != null)
        {
            if (infoPanelViewctrl == null)
            {
                infoPanelViewctrl = new Viewctrl(infoPanelView);
                selectFrameViewctrl = new Viewctrl(followSelectFrame);
            }
            if (collapse)
            {
                // Worked for screen_w 1080: selectFrameHeight 94 and infoPanelTopMargin 16 move
                // the panel from 16 to -78 while the frame's bottom margin goes from -94 to 0.
                if (infoPanelViewctrl.getTopMargin() != -(selectFrameHeight - infoPanelTopMargin))
                {
                    if (infoPanelHideAnimator == null)
                    {
                        // The margin range is fixed when an animator is created, so values
                        // recomputed by initViews reach it only after clearAnimators drops it.
                        infoPanelHideAnimator = ObjectAnimator.ofInt(infoPanelViewctrl, "TopMargin",
                                infoPanelTopMargin, -(selectFrameHeight - infoPanelTopMargin));
                        infoPanelHideAnimator.setDuration(animDuration);
                        selectFrameShowAnimator = ObjectAnimator.ofInt(selectFrameViewctrl, "BomMargin",
                                -selectFrameHeight, 0);
                        selectFrameShowAnimator.setDuration(animDuration);
                        infoPanelHideAnimator.setInterpolator(new LinearInterpolator());
                        selectFrameShowAnimator.setInterpolator(new LinearInterpolator());
                    }
                    infoPanelHideAnimator.start();
                    selectFrameShowAnimator.start();
                }
            }
            else if (infoPanelViewctrl.getTopMargin() != infoPanelTopMargin)
            {
                // The reverse pair runs only when the panel is not already at infoPanelTopMargin.
                if (infoPanelShowAnimator == null)
                {
                    infoPanelShowAnimator = ObjectAnimator.ofInt(infoPanelViewctrl, "TopMargin",
                            -(selectFrameHeight - infoPanelTopMargin), infoPanelTopMargin);
                    infoPanelShowAnimator.setDuration(animDuration);
                    selectFrameHideAnimator = ObjectAnimator.ofInt(selectFrameViewctrl, "BomMargin",
                            0, -selectFrameHeight);
                    selectFrameHideAnimator.setDuration(animDuration);
                    infoPanelShowAnimator.setInterpolator(new LinearInterpolator());
                    selectFrameHideAnimator.setInterpolator(new LinearInterpolator());
                }
                infoPanelShowAnimator.start();
                selectFrameHideAnimator.start();
            }
        }
    }

    /**
     * Case 0 shows the follow or unfollow button that matches followStatus but does not hide the
     * other; it relies on updateProfileView having set both. Case 1 hides both and shows the undo
     * icon. Both cases pick a locale-specific image for the block icon.
     */
    final void updateBlockButton()
    {
        if (userProfile != null)
        {
            switch (blockStatus)
            {
                case 0:// normal
                    if (followStatus != 0)
                    {
                        unfollowButton.setVisibility(View.VISIBLE);
                    }
                    else
                    {
                        followButton.setVisibility(View.VISIBLE);
                    }
                    if (isChineseLocale)
                    {
                        commonUtil.setBackgroundBitmap(shareView.getUserBlockView(), R.drawable.share_block_zh);
                        // The break inside the locale check skips the English image.
                        break;
                    }
                    commonUtil.setBackgroundBitmap(shareView.getUserBlockView(), R.drawable.share_block_en);
                    break;
                case 1:// blocked by me
                    followButton.setVisibility(View.INVISIBLE);
                    unfollowButton.setVisibility(View.INVISIBLE);
                    if (isChineseLocale)
                    {
                        commonUtil.setBackgroundBitmap(shareView.getUserBlockView(), R.drawable.share_undo_zh);
                        break;
                    }
                    commonUtil.setBackgroundBitmap(shareView.getUserBlockView(), R.drawable.share_undo_en);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Stores the flag, then shows the button only in compact mode, only on a list page, and only
     * when the list is large enough and more can be loaded. Detail mode and the map page always
     * hide it.
     */
    final void updateLoadMoreButton(boolean canLoadMore)
    {
        this.canLoadMore = canLoadMore;
        if (isDetailMode)
        {
            loadMoreButton.setVisibility(View.GONE);
        }
        else if (currentPageType == pageFoods)
        {
            if (foodList.size() <= 0)
            {
                loadMoreButton.setVisibility(View.GONE);
            }
            else if (foodList.size() <= moreThreshold)
            {
                loadMoreButton.setVisibility(View.GONE);
            }
            else if (canLoadMore)
            {
                loadMoreButton.setVisibility(View.VISIBLE);
            }
            else
            {
                loadMoreButton.setVisibility(View.GONE);
            }
        }
        else if (currentPageType == pageFollowers)
        {
            if (followerList.size() <= 0)
            {
                loadMoreButton.setVisibility(View.GONE);
            }
            else if (followerList.size() <= moreThreshold)
            {
                loadMoreButton.setVisibility(View.GONE);
            }
            else if (canLoadMore)
            {
                loadMoreButton.setVisibility(View.VISIBLE);
            }
            else
            {
                loadMoreButton.setVisibility(View.GONE);
            }
        }
        else if (currentPageType == pageFollowing)
        {
            if (followingList.size() <= 0)
            {
                loadMoreButton.setVisibility(View.GONE);
            }
            else if (followingList.size() <= moreThreshold)
            {
                loadMoreButton.setVisibility(View.GONE);
            }
            else if (canLoadMore)
            {
                loadMoreButton.setVisibility(View.VISIBLE);
            }
            else
            {
                loadMoreButton.setVisibility(View.GONE);
            }
        }
        else if (currentPageType == pageSayCheese)
        {
            if (sayCheeseList.size() <= 0)
            {
                loadMoreButton.setVisibility(View.GONE);
            }
            else if (sayCheeseList.size() <= moreThreshold)
            {
                loadMoreButton.setVisibility(View.GONE);
            }
            else if (canLoadMore)
            {
                loadMoreButton.setVisibility(View.VISIBLE);
            }
            else
            {
                loadMoreButton.setVisibility(View.GONE);
            }
        }
        else if (currentPageType == pageMap)
        {
            loadMoreButton.setVisibility(View.GONE);
        }
        else if (currentPageType == pageChalk)
        {
            if (chalkList != null && chalkList.size() != 0)
            {
                // Chalk uses a strict test against chalkPageSize: 9 comments hide the button, and
                // 10 with canLoadMore true show it.
                if (chalkList.size() < chalkPageSize)
                {
                    loadMoreButton.setVisibility(View.GONE);
                }
                else if (canLoadMore)
                {
                    loadMoreButton.setVisibility(View.VISIBLE);
                }
                else
                {
                    loadMoreButton.setVisibility(View.GONE);
                }
            }
            else
            {
                loadMoreButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Slides the header in (detail mode) or out.
     */
    final void configureDisplayByPageType()
    {
        LogUtils.i(TAG, "jumptToOtherPage__currentPageType===_" + currentPageType);
        // Ends any running footer refresh first, so its spinner stops when the layout changes.
        pullToRefreshView.onFooterRefreshComplete();
        if (userProfile != null)
        {
            if (headerViewctrl == null)
            {
                headerViewctrl = new Viewctrl(headerView);
            }
            if (isDetailMode)
            {
                if (showHeaderAnimator == null)
                {
                    // Detail mode animates the header's top margin from -headerHeight to 0, e.g.
                    // from -722 to 0 on a 1080-px screen. Both animators report to
                    // headerAnimListener.
                    showHeaderAnimator = ObjectAnimator.ofInt(headerViewctrl, "TopMargin", -headerHeight, 0);
                    showHeaderAnimator.setDuration(animDuration);
                    showHeaderAnimator.addListener(headerAnimListener);
                }
                showHeaderAnimator.start();
            }
            else
            {
                if (hideHeaderAnimator == null)
                {
                    hideHeaderAnimator = ObjectAnimator.ofInt(headerViewctrl, "TopMargin", 0, -headerHeight);
                    hideHeaderAnimator.setDuration(animDuration);
                    hideHeaderAnimator.addListener(headerAnimListener);
                }
                hideHeaderAnimator.start();
            }
        }
    }

    /**
     * True is passed once, from onCreateView, to set up the nav background, the left button's look
     * and its back listener. Later calls with false only switch between detail mode, which has a
     * right-hand button whose click goes to ReloadClickListener, and normal mode with the left
     * button.
     */
    @SuppressLint("ClickableViewAccessibility")
    final void updateActionBar(boolean configureLeftButton)
    {
        if (configureLeftButton)
        {
            toolbarConfig.setNavBackground(R.drawable.common_navbar);
            if (isBackToHome)
            {
                toolbarConfig.getLeftButton().setText(null);
                toolbarConfig.getLeftButton().setBackgroundResource(R.drawable.common_rhs_home_touch);
            }
            else
            {
                toolbarConfig.getLeftButton().setText(R.string.string_user_purchase_page_14);
                toolbarConfig.getLeftButton().setBackgroundResource(R.drawable.common_back_btn_touch);
            }
            Util_ui.getInstance().adapterView(toolbarConfig.getLeftButton(), screen_w, 50, 30);
            toolbarConfig.setMidImageView(R.drawable.common_navbrand);
            // A new back listener is created on each call with true.
            toolbarConfig.getLeftButton().setOnClickListener(new BackClickListener(this));
        }
        if (isDetailMode)
        {
            toolbarConfig.getLeftButton().setVisibility(View.GONE);
            toolbarConfig.getRightButton().setVisibility(View.VISIBLE);
            toolbarConfig.getRightButton().setBackgroundResource(R.drawable.resto_cancel_all_btn_touch);
            Util_ui.getInstance().adapterView(toolbarConfig.getRightButton(), screen_w, 36, 36);
            toolbarConfig.getRightButton().setOnClickListener(new ReloadClickListener(this));
        }
        else
        {
            toolbarConfig.getLeftButton().setVisibility(View.VISIBLE);
            toolbarConfig.getRightButton().setVisibility(View.GONE);
        }
    }

    /**
     * The cached wrappers and animators hold the old view objects, so they are dropped once the
     * view is destroyed. New ones are then built for the next view's fields.
     */
    private void clearAnimators()
    {
        headerViewctrl = null;
        hideHeaderAnimator = null;
        showHeaderAnimator = null;
        infoPanelViewctrl = null;
        infoPanelHideAnimator = null;
        infoPanelShowAnimator = null;
        selectFrameViewctrl = null;
        selectFrameShowAnimator = null;
        selectFrameHideAnimator = null;
    }

    /**
     * Highlights the tab for currentPageType. The two follow pages also colour the selected
     * selector and bar button "#FFC104", the other "#FFDEC3", and swap the selector frame and bar
     * backgrounds to match.
     */
    private void updateTabIcons()
    {
        if (currentPageType == pageFoods)
        {
            commonUtil.setBackgroundBitmap(tabIcon1, R.drawable.userprofile_navibtn_pre);
            tabIcon2.setBackgroundResource(0);
            tabIcon3.setBackgroundResource(0);
            tabIcon4.setBackgroundResource(0);
            tabIcon5.setBackgroundResource(0);
        }
        else if (currentPageType == pageFollowers)
        {
            tabIcon1.setBackgroundResource(0);
            commonUtil.setBackgroundBitmap(tabIcon2, R.drawable.userprofile_navibtn_pre);
            tabIcon3.setBackgroundResource(0);
            tabIcon4.setBackgroundResource(0);
            tabIcon5.setBackgroundResource(0);
            followerTabButton.setTextColor(Color.parseColor("#FFC104"));
            followingTabButton.setTextColor(Color.parseColor("#FFDEC3"));
            commonUtil.setBackgroundBitmap(followSelectFrame, R.drawable.userprofile_follow_right);
            barFollowerButton.setTextColor(Color.parseColor("#FFC104"));
            barFollowingButton.setTextColor(Color.parseColor("#FFDEC3"));
            commonUtil.setBackgroundBitmap(barFollowerButton, R.drawable.seg_right_select);
            commonUtil.setBackgroundBitmap(barFollowingButton, R.drawable.seg_left);
        }
        else if (currentPageType == pageFollowing)
        {
            tabIcon1.setBackgroundResource(0);
            commonUtil.setBackgroundBitmap(tabIcon2, R.drawable.userprofile_navibtn_pre);
            tabIcon3.setBackgroundResource(0);
            tabIcon4.setBackgroundResource(0);
            tabIcon5.setBackgroundResource(0);
            followerTabButton.setTextColor(Color.parseColor("#FFDEC3"));
            followingTabButton.setTextColor(Color.parseColor("#FFC104"));
            commonUtil.setBackgroundBitmap(followSelectFrame, R.drawable.userprofile_follow_left);
            barFollowerButton.setTextColor(Color.parseColor("#FFDEC3"));
            barFollowingButton.setTextColor(Color.parseColor("#FFC104"));
            commonUtil.setBackgroundBitmap(barFollowerButton, R.drawable.seg_right);
            commonUtil.setBackgroundBitmap(barFollowingButton, R.drawable.seg_left_select);
        }
        else if (currentPageType == pageSayCheese)
        {
            tabIcon1.setBackgroundResource(0);
            tabIcon2.setBackgroundResource(0);
            commonUtil.setBackgroundBitmap(tabIcon3, R.drawable.userprofile_navibtn_pre);
            tabIcon4.setBackgroundResource(0);
            tabIcon5.setBackgroundResource(0);
        }
        else if (currentPageType == pageChalk)
        {
            tabIcon1.setBackgroundResource(0);
            tabIcon2.setBackgroundResource(0);
            tabIcon3.setBackgroundResource(0);
            tabIcon4.setBackgroundResource(0);
            commonUtil.setBackgroundBitmap(tabIcon5, R.drawable.userprofile_navibtn_pre);
        }
        else if (currentPageType == pageMap)
        {
            tabIcon1.setBackgroundResource(0);
            tabIcon2.setBackgroundResource(0);
            tabIcon3.setBackgroundResource(0);
            commonUtil.setBackgroundBitmap(tabIcon4, R.drawable.userprofile_navibtn_pre);
            tabIcon5.setBackgroundResource(0);
        }
    }

    /**
     * Draws one marker per visited restaurant, then moves the camera to the first one; all of this
     * is skipped after the first call for this view.
     */
    private void updateMapMarkers()
    {
        if (!mapMarkersLoaded)
        {
            // Removes markers left from earlier calls before adding the current set.
            aMap.clear();
            LogUtils.i(TAG, "__restoList.size()__" + visitedRestoList.size());
            for (int i = 0; i < visitedRestoList.size(); i++)
            {
                ContentData$restoEaten entity = visitedRestoList.get(i);
                LatLng latLng = new LatLng(entity.iLat, entity.iLon);
                // Stored coordinates are converted to GCJ-02 before use, both for markers and for
                // the camera target.
                LatLng gcjLatLng = DealUtils.getInstance().toGCJ02(latLng);
                // Each marker's title is its list index as text, e.g. "0" for the first
                // restaurant.
                MarkerOptions markerOptions = new MarkerOptions().position(gcjLatLng)
                        .title(i + "")
                        .icon(markerDescriptor)
                        .draggable(true);
                aMap.addMarker(markerOptions);
            }
            if (visitedRestoList.size() > 0)
            {
                ContentData$restoEaten firstResto = visitedRestoList.get(0);
                LatLng latLng = new LatLng(firstResto.iLat, firstResto.iLon);
                LatLng gcjLatLng = DealUtils.getInstance().toGCJ02(latLng);
                LogUtils.i(TAG, "__entity_" + firstResto.lastEatenDate);
                // Animates over 1000 ms to the first restaurant at zoom level 11.
                aMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(
                        gcjLatLng,
                        11.0F,
                        0.0F,
                        30.0F)), 1000L, null);
            }
            // Set even when the list is empty, so later calls add nothing until onCreateView
            // resets it.
            mapMarkersLoaded = true;
            return;
        }
    }

    /**
     * Clears new-chalk notifications only on the user's own profile, and at most once per fragment
     * instance.
     */
    private void clearChalkNotification()
    {
        if (!hasClearedNotification && isSelf)
        {
            hasClearedNotification = true;
            PushNotificationReceiver.clearNotiIdsByType(
                    BellaTixApplication.getInstance().getContext(),
                    RootContainerActivity.kNotifNumber_newChalk);
        }
    }

    /**
     * For a list page whose last page has been reached, it ends the footer refresh and returns.
     * Otherwise it posts LoadMoreRunnable after 500 ms.
     */
    final void loadMore()
    {
        if (currentPageType == pageFoods)
        {
            if (isLastFoodPage)
            {
                pullToRefreshView.onFooterRefreshComplete();
                return;
            }
        }
        else if (currentPageType == pageFollowers)
        {
            if (isLastFollowerPage)
            {
                pullToRefreshView.onFooterRefreshComplete();
                return;
            }
        }
        else if (currentPageType == pageFollowing)
        {
            if (isLastFollowingPage)
            {
                pullToRefreshView.onFooterRefreshComplete();
                return;
            }
        }
        else if (currentPageType == pageChalk)
        {
            if (isLastChalkPage)
            {
                pullToRefreshView.onFooterRefreshComplete();
                return;
            }
        }
        else if (currentPageType == pageSayCheese)
        {
            if (isLastSayCheesePage)
            {
                pullToRefreshView.onFooterRefreshComplete();
                return;
            }
        }
        else
        {
            // Page types without a last-page flag end the footer refresh here but do not return,
            // so the delayed load is still posted.
            pullToRefreshView.onFooterRefreshComplete();
        }
        pullToRefreshView.postDelayed(new LoadMoreRunnable(this), 500L);
    }

    /**
     * Resets the reply target, closes the input fragment, hides the input container and its
     * overlay, and clears the input hint.
     */
    final void closeCommentInput()
    {
        chalkReplyIndex = 0;
        commentInputFragment.closeAll();
        // INVISIBLE keeps the container's layout space, unlike the GONE set in initViews.
        inputContainer.setVisibility(View.INVISIBLE);
        inputOverlay.setVisibility(View.GONE);
        commentInputFragment.setEdittextHinit(null);
    }

    /**
     * Dereferences userProfile, so it may only be called after a profile has loaded.
     */
    final void openFoodPrint()
    {
        epxfragment container = new epxfragment();
        // The food-print fragment is wrapped in a new container and pushed onto the root
        // activity's content stack; the last argument is true when viewing someone else.
        container.configureWithContent(FoodPrinrFragment.getInstance(container, userId, userProfile.username, true, !isSelf));
        toolbarConfig.getRoot().pushNewContentFragment(false, container);
    }

    /**
     * Sets toolbarConfig directly. When the system recreates the fragment through its no-argument
     * constructor, onCreate falls back to casting the parent fragment.
     */
    public static EPXUserProfileFragment newInstance(toolbarConfigInterface toolbarConfig)
    {
        EPXUserProfileFragment fragment = new EPXUserProfileFragment();
        fragment.toolbarConfig = toolbarConfig;
        return fragment;
    }

    /**
     * Stretches the blur layer to full screen height while the share view opens;
     * didHideSlideShareView shrinks it back to 0, the height given in onCreateView.
     */
    @Override
    public void beginShowShareView()
    {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) blurEffectView.getLayoutParams();
        params.height = screen_h;
        blurEffectView.setLayoutParams(params);
    }

    /**
     * Stops the spinner and footer refresh and shows an error dialog for the code and message.
     */
    @Override
    public void didFailWithError(String apiName, int errorCode, int errorType, String errorMessage)
    {
        setProgressbarVisibility(false);
        // The null check covers failures that arrive before initViews has found the refresh view.
        if (pullToRefreshView != null)
        {
            pullToRefreshView.onFooterRefreshComplete();
        }
        ErrorUtil.showErrorDialog(errorCode, errorMessage);
    }

    /**
     * Parses the profile response and ignores it unless its uid matches userId. On a match it
     * marks the profile as loaded, copies the totals and statuses, refills each list from scratch
     * and rebuilds the screen.
     */
    public void didFinishLoading(String aJSONString)
    {
        LogUtils.i(TAG, "___uid____" + userId);
        ResultData$getuserPublicProfileResult result = new Gson()
                .fromJson(aJSONString, ResultData$getuserPublicProfileResult.class);
        if (!profileLoaded)
        {
            // Only the first response adds a history entry, and it does so before the uid check.
            StoreSharedPreferUtil.storeHistoryListData(new HistoryUnit(StoreSharedPreferUtil.History_UserType,
                    result.iUserProfile.iUid, result.iUserProfile.iUserPicThumbURL, result.iUserProfile.username,
                    result.iUserProfile.userStatus, result.iUserProfile.ud_location));
        }
        // userId must hold a decimal integer; e.g. "42" matches iUid 42, while non-numeric text
        // makes parseInt throw.
        if (result.iUserProfile.iUid == Integer.parseInt(userId))
        {
            reloadView.setVisibility(View.GONE);
            setProgressbarVisibility(false);
            profileLoaded = true;
            userProfile = result.iUserProfile;
            foodCount = result.iFoodTotalCount;
            followerCount = result.iFollowerTotalCount;
            sayCheeseCount = result.iSayCheeseTotalCount;
            // Lists are cleared before refilling, so a reload replaces old entries instead of
            // adding to them; a null list from the server leaves that list empty.
            chalkList.clear();
            if (result.iProfileChalkList != null)
            {
                for (int i = 0; i < result.iProfileChalkList.size(); i++)
                {
                    // Comments arrive base64-encoded: they are decoded first, then emoji codes are
                    // replaced, and the text is written back into the same object.
                    String decoded = EmojiMapUtil.replaceCheatSheetEmojis(commonUtil.base64decode(result.iProfileChalkList.get(i).iComment));
                    result.iProfileChalkList.get(i).iComment = decoded;
                    chalkList.add(result.iProfileChalkList.get(i));
                }
            }
            sayCheeseList.clear();
            if (result.iSayCheeseList != null)
            {
                sayCheeseList.addAll(result.iSayCheeseList);
            }
            foodList.clear();
            if (result.iUsfoodList != null)
            {
                foodList.addAll(result.iUsfoodList);
            }
            followingList.clear();
            if (result.iFollowList != null)
            {
                followingList.addAll(result.iFollowList);
            }
            followerList.clear();
            if (result.iFollowerList != null)
            {
                followerList.addAll(result.iFollowerList);
            }
            visitedRestoList.clear();
            if (result.iUserVisitResto != null)
            {
                visitedRestoList.addAll(result.iUserVisitResto);
            }
            followStatus = result.iIsFollow;
            blockStatus = result.iIsBlock;
            blockedMeStatus = result.iIsBlockMe;
            // Block and follow states are stored before the rebuild, because updateProfileView
            // reads them.
            updateProfileView();
        }
    }

    /**
     * Handles paged and post results by apiName. Each handler appends to the list field and also
     * to the adapter, then notifies the adapter. An empty or missing result shows a toast and sets
     * that page's last-page flag.
     */
    @Override
    public void didFinishLoading(String apiName, String aJSONString)
    {
        // Spinner and footer refresh end for every API name before dispatch.
        setProgressbarVisibility(false);
        pullToRefreshView.onFooterRefreshComplete();
        LogUtils.i(TAG, "aJSONString===" + aJSONString);
        Gson gson = new Gson();
        if (apiName.equals("postprofilechalk"))
        {
            chalkReplyIndex = 0;
            commentInputFragment.setEdittextHinit(null);
            ResultData$postprofilechalkResult chalkResult = gson.fromJson(
                    aJSONString,
                    ResultData$postprofilechalkResult.class);
            // The last element of iNewerMessages is taken as the posted comment, so the response
            // must contain at least one message.
            ContentData$comment newComment = chalkResult.iNewerMessages
                    .get(chalkResult.iNewerMessages.size() - 1);
            newComment.iComment = EmojiMapUtil.replaceCheatSheetEmojis(commonUtil.base64decode(newComment.iComment));
            // The new comment goes to the head of both the field list and the adapter, and the
            // list scrolls to the top to show it.
            chalkList.add(0, newComment);
            chalkAdapter.appendToTopList(newComment, false);
            listView.setSelection(0);
            chalkAdapter.notifyDataSetChanged();
        }
        else if (apiName.equalsIgnoreCase("getprofilecomments"))
        {
            ResultData$getCommentsResult commentsResult = gson.fromJson(
                    aJSONString,
                    ResultData$getCommentsResult.class);
            // Only a null comment list sets the chalk last-page flag; an empty but present list
            // appends nothing and leaves the flag unset.
            if (commentsResult.iCommentList != null)
            {
                for (int i = 0; i < commentsResult.iCommentList.size(); i++)
                {
                    ContentData$comment entity = commentsResult.iCommentList.get(i);
                    entity.iComment = EmojiMapUtil.replaceCheatSheetEmojis(commonUtil.base64decode(entity.iComment));
                }
                chalkList.addAll(commentsResult.iCommentList);
                chalkAdapter.appendToList(commentsResult.iCommentList, false);
                chalkAdapter.notifyDataSetChanged();
                return;
            }
            commonUtil.showToast(getString(R.string.string_epxuser_profile_fragment_2a9));
            isLastChalkPage = true;
        }
        else if (apiName.equalsIgnoreCase("getuserfood"))
        {
            ResultData$userGetMoreResult result = gson.fromJson(
                    aJSONString,
                    ResultData$userGetMoreResult.class);
            // Food pages are appended only while the food page is showing; a page that arrives
            // after switching tabs is dropped.
            if (currentPageType == pageFoods)
            {
                if (result.iUsfoodList != null && result.iUsfoodList.size() > 0)
                {
                    LogUtils.i(TAG, "r.iUsfoodList==" + result.iUsfoodList.size());
                    foodList.addAll(result.iUsfoodList);
                    foodAdapter.appendToList(result.iUsfoodList, false);
                    foodAdapter.notifyDataSetChanged();
                }
                else
                {
                    commonUtil.showToast(getString(R.string.string_epxuser_profile_fragment_2a9));
                    isLastFoodPage = true;
                }
            }
        }
        else if (!apiName.equalsIgnoreCase("getfollower") && !apiName.equalsIgnoreCase("getfollowing"))
        {
            if (apiName.equalsIgnoreCase("getsaycheesebyuser"))
            {
                ResultData$getSayCheeseResult result = gson.fromJson(
                        aJSONString,
                        ResultData$getSayCheeseResult.class);
                if (currentPageType == pageSayCheese)
                {
                    if (result.iSayCheeseList != null && result.iSayCheeseList.size() > 0)
                    {
                        sayCheeseList.addAll(result.iSayCheeseList);
                        sayCheeseAdapter.appendToList(result.iSayCheeseList, false);
                        sayCheeseAdapter.notifyDataSetChanged();
                    }
                    else
                    {
                        commonUtil.showToast(getString(R.string.string_epxuser_profile_fragment_2a9));
                        isLastSayCheesePage = true;
                    }
                }
            }
        }
        else
        {
            // Both follow APIs share one result type and its iFollowList. The target list is
            // chosen by currentPageType, not by apiName.
            ResultData$userGetMoreResult result = gson.fromJson(
                    aJSONString,
                    ResultData$userGetMoreResult.class);
            if (result.iFollowList != null && result.iFollowList.size() > 0)
            {
                // Any page other than followers sends results to followingList, but adapters are
                // updated only while one of the two follow pages is showing.
                if (currentPageType == pageFollowers)
                {
                    followerList.addAll(result.iFollowList);
                }
                else
                {
                    followingList.addAll(result.iFollowList);
                }
                if (currentPageType == pageFollowers)
                {
                    followerAdapter.appendToList(result.iFollowList, false);
                    followerAdapter.notifyDataSetChanged();
                }
                else if (currentPageType == pageFollowing)
                {
                    followingAdapter.appendToList(result.iFollowList, false);
                    followingAdapter.notifyDataSetChanged();
                }
            }
            else
            {
                // The same rule picks the last-page flag: followers when on that page, following
                // otherwise.
                if (currentPageType == pageFollowers)
                {
                    isLastFollowerPage = true;
                }
                else
                {
                    isLastFollowingPage = true;
                }
                commonUtil.showToast(getString(R.string.string_epxuser_profile_fragment_2a9));
            }
        }
    }

    /**
     * Collapses the blur layer to height 0 when the share view closes.
     */
    @Override
    public void didHideSlideShareView()
    {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) blurEffectView.getLayoutParams();
        params.height = 0;
        blurEffectView.setLayoutParams(params);
    }

    @Override
    public void didProgress(int progress, int total)
    {
    }

    /**
     * Allocates every list before any view code can read them and starts on the food page. It
     * takes the user id, navigation flags and notification id from the arguments, and registers
     * the connectivity receiver for the whole fragment lifetime.
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        LogUtils.i(TAG, "___onCreate__");
        // Reports a profile-open event through commonUtil.
        commonUtil.MobclickAgentSend("navigation_openprofile", null);
        chalkList = new ArrayList<>();
        foodList = new ArrayList<>();
        followingList = new ArrayList<>();
        followerList = new ArrayList<>();
        sayCheeseList = new ArrayList<>();
        visitedRestoList = new ArrayList<>();
        currentPageType = pageFoods;
        if (toolbarConfig == null)
        {
            // Fallback for instances not created through newInstance; the parent fragment must
            // implement toolbarConfigInterface.
            toolbarConfig = (toolbarConfigInterface) getParentFragment();
        }
        if (getArguments() != null)
        {
            Bundle arguments = getArguments();
            isBackToHome = arguments.getBoolean("rhs_back", false);
            LogUtils.i(TAG, "isBackToHome==" + isBackToHome);
            // Concatenation keeps userId non-null; a missing "uid" argument becomes the text
            // "null".
            userId = "" + arguments.getString("uid");
            // Saved state wins over the arguments, so once the chalk page has been opened and the
            // flag saved as false, a recreated fragment does not open it again.
            if (savedInstanceState != null)
            {
                openChalkOnStart = savedInstanceState.getBoolean("isToChalk", false);
            }
            else
            {
                openChalkOnStart = getArguments().getBoolean("ischalk", false);
            }
            notificationId = getArguments().getString("notiId");
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        getContext().registerReceiver(connectivityReceiver, filter);
    }

    /**
     * Inflates the layout, reads the animation duration, prepares the share view, blur layer,
     * reload view and map, registers the service broadcast receiver, then loads or rebuilds the
     * profile. Soft input is set to resize the window, and a layout listener follows keyboard
     * height.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState)
    {
        LogUtils.i(TAG, "___onCreateView__");
        rootView = inflater.inflate(R.layout.layout_epxuser_profile_fragment_cf, container, false);
        commonUtil.setBackgroundBitmapRepeat(rootView, R.drawable.common_lhs_bg);
        // Must be read before loadUserProfile, since a rebuild may create the handler delay and
        // animators from it.
        animDuration = getResources().getInteger(R.integer.integer_epxuser_profile_fragment_a);
        blurEffectView = (BulrEffectView) rootView.findViewById(R.id.userprofile_blur);
        blurEffectView.iCallBack = this;
        // Zero height keeps the blur layer collapsed until beginShowShareView stretches it.
        Util_ui.getInstance().adapterView(blurEffectView, screen_w, 320, 0);
        shareView = (ShareView) rootView.findViewById(R.id.userprofile_shareview);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) shareView.getLayoutParams();
        // Left margin is 17/640 of the screen width, e.g. 28 px on a 1080-px screen; top and
        // bottom keep the layout's values.
        params.setMargins(screen_w * 17 / 640,
                params.topMargin,
                0,
                params.bottomMargin);
        shareView.configureInitialLayout(params, this, toolbarConfig);
        // Hidden until updateProfileView shows it.
        shareView.setVisibility(View.GONE);
        // shown when the web call fails
        reloadView = (ReloadView) rootView.findViewById(R.id.userProfile_main_reloadView);
        reloadView.setReloadInterface(new ReloadIntentListener(this));
        // A new view needs its markers drawn again, so the once-only flag is reset.
        mapMarkersLoaded = false;
        markerDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.common_flag);
        // onDestroyView does not destroy the MapView, so one left from an earlier view of this
        // instance is destroyed here before it is replaced.
        if (mapView != null)
        {
            mapView.onDestroy();
        }
        mapView = (MapView) rootView.findViewById(R.id.userprofile_foodprint_mapview);
        Util_ui.getInstance().modifyViewMargin(mapView, screen_w * 12 / 320,
                -1,
                screen_w * 12 / 320,
                -1);
        // The MapView takes the saved state and needs its lifecycle forwarded; onResume, onPause,
        // onSaveInstanceState and onDestroy do so below.
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.setOnMarkerClickListener(new MarkerClickListener(this));
        aMap.setOnMapClickListener(new MapClickListener(this));
        if (userProfile != null)
        {
            String userName = userProfile.username;
            toolbarConfig.setMiddleText(userName);
        }
        // The receiver is registered before loadUserProfile starts the service, so it is in place
        // when the result is broadcast.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.dalsario.binge.intentserviceApi_getuserpublic");
        filter.addAction("com.dalsario.binge.intentserviceApi_followuser");
        filter.addAction("com.dalsario.binge.intentserviceApi_unfollowuser");
        filter.addAction("com.dalsario.binge.intentserviceApi_addtoblacklist");
        filter.addAction("com.dalsario.binge.intentserviceApi_removeblacklist");
        LocalBroadcastManager.getInstance(BellaTixApplication.getInstance().getContext()).registerReceiver(userBroadcastReceiver, filter);
        loadUserProfile();
        updateActionBar(true);
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        keyboardHeightListener = new KeyboardHeightListener(this);
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(keyboardHeightListener);
        return rootView;
    }

    /**
     * The map and connectivity receiver are released here rather than in onDestroyView, matching
     * where they were created or kept across views.
     */
    @Override
    public void onDestroy()
    {
        LogUtils.i(TAG, "onDestroy");
        super.onDestroy();
        LogUtils.i(TAG, "__________onDestroy_____");
        // The map is cleared and destroyed before the field is nulled.
        mapView.destroyDrawingCache();
        aMap.clear();
        mapView.onDestroy();
        mapView = null;
        getContext().unregisterReceiver(connectivityReceiver);
    }

    /**
     * Removes the layout listener, hides the keyboard and releases the share view and QR dialog.
     * It deletes the local conversation with a blocked user, recycles header bitmaps when a
     * profile was shown, unregisters the service receiver and cancels the web request.
     */
    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        rootView.getViewTreeObserver().removeGlobalOnLayoutListener(keyboardHeightListener);
        commonUtil.hideOrShowKeyBoard(BellaTixApplication.getInstance().getContext(), false, rootView);
        mapView.destroyDrawingCache();
        shareView.recycleShareView();
        if (qrDialog != null)
        {
            qrDialog.recycleQrDialog();
        }
        // drop the conversation with a blocked user
        if (blockStatus == 1 && messagingDb == null)
        {
            // messagingDb doubles as a guard, so the conversation is deleted at most once per
            // fragment instance.
            messagingDb = MessagingDatabaseHelper.getInstance();
            messagingDb.deleteConversation(Integer.valueOf(userId));
        }
        // Only a loaded profile has run initViews, so the decorated views exist only in that case.
        if (profileLoaded)
        {
            clearAnimators();
            commonUtil.recycleViewBitmap(locImageView);
            commonUtil.recycleViewBitmap(introImageView);
            commonUtil.recycleViewBitmap(rootView.findViewById(R.id.userprofile_top_addressImv));
            commonUtil.recycleViewBitmap(rootView.findViewById(R.id.userprofile_top_contentMainView));
            commonUtil.recycleViewBitmap(rootView.findViewById(R.id.userprofile_top_avaBg));
            commonUtil.recycleViewBitmap(followButton);
            commonUtil.recycleViewBitmap(unfollowButton);
            commonUtil.recycleViewBitmap(rootView.findViewById(R.id.userprofile_followCountBg));
            commonUtil.recycleViewBitmap(rootView.findViewById(R.id.userprofile_firstLine));
            commonUtil.recycleViewBitmap(rootView.findViewById(R.id.userprofile_eatCountBg));
            commonUtil.recycleViewBitmap(rootView.findViewById(R.id.userprofile_secondLine));
            commonUtil.recycleViewBitmap(rootView.findViewById(R.id.userprofile_cheeseCountBg));
            commonUtil.recycleViewBitmap(rootView.findViewById(R.id.userProfile_top_frameImv));
            commonUtil.recycleViewBitmap(rootView.findViewById(R.id.userProfile_left_frameImv));
            commonUtil.recycleViewBitmap(rootView.findViewById(R.id.userProfile_right_frameImv));
            commonUtil.recycleViewBitmap(rootView.findViewById(R.id.userprofile_myeats_touchView));
            commonUtil.recycleViewBitmap(rootView.findViewById(R.id.userprofile_foodies_touchView));
            commonUtil.recycleViewBitmap(rootView.findViewById(R.id.userprofile_saycheese_touchView));
            commonUtil.recycleViewBitmap(rootView.findViewById(R.id.userprofile_foodprint_touchView));
            commonUtil.recycleViewBitmap(rootView.findViewById(R.id.userprofile_blackboard_touchView));
            commonUtil.recycleViewBitmap(rootView.findViewById(R.id.userprofile_myeats_lightImv));
            commonUtil.recycleViewBitmap(rootView.findViewById(R.id.userprofile_foodies_lightImv));
            commonUtil.recycleViewBitmap(rootView.findViewById(R.id.userprofile_saycheese_lightImv));
            commonUtil.recycleViewBitmap(rootView.findViewById(R.id.userprofile_foodprint_lightImv));
            commonUtil.recycleViewBitmap(rootView.findViewById(R.id.userprofile_blackboard_lightImv));
            commonUtil.recycleViewBitmap(rootView.findViewById(R.id.userprofile_myeats_icon));
            commonUtil.recycleViewBitmap(rootView.findViewById(R.id.userprofile_foodies_icon));
            commonUtil.recycleViewBitmap(rootView.findViewById(R.id.userprofile_saycheese_icon));
            commonUtil.recycleViewBitmap(rootView.findViewById(R.id.userprofile_foodprint_icon));
            commonUtil.recycleViewBitmap(rootView.findViewById(R.id.userprofile_blackboard_icon));
            commonUtil.recycleViewBitmap(rootView.findViewById(R.id.userprofile_footer_imv));
            commonUtil.recycleViewBitmap(rootView.findViewById(R.id.userProfile_followUser_switchView));
            commonUtil.recycleViewBitmap(rootView.findViewById(R.id.userProfile_fullMode_followingBtn));
            commonUtil.recycleViewBitmap(rootView.findViewById(R.id.userProfile_fullMode_followerBtn));
            commonUtil.recycleViewBitmap(emptyView);
            commonUtil.recycleViewBitmap(emptyImageView);
            commonUtil.recycleViewBitmap(rootView.findViewById(R.id.userprofile_saycheeseBgView));
            commonUtil.recycleViewBitmap(rootView.findViewById(R.id.userprofile_saycheeseShadowImv));
        }
        // Pairs with the registration in onCreateView; later service broadcasts no longer reach
        // this fragment.
        LocalBroadcastManager.getInstance(BellaTixApplication.getInstance().getContext()).unregisterReceiver(userBroadcastReceiver);
        if (iWebUtil != null)
        {
            iWebUtil.cancel();
        }
        // The root is recycled last, after the individual views above.
        commonUtil.recycleViewBitmap(rootView);
        commonUtil.cleanup(rootView);
        commonUtil.getMemoryInfo("userprofile onDestroy");
    }

    /**
     * Forwards the pause to the MapView, as its lifecycle requires.
     */
    @Override
    public void onPause()
    {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        mapView.onResume();
        // A fresh back-key listener is installed on the root view at each resume.
        getView().setOnKeyListener(new BackKeyListener(this));
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState)
    {
        // Saves the unused open-chalk flag before the superclass call; onCreate reads it back as
        // "isToChalk".
        savedInstanceState.putBoolean("isToChalk", openChalkOnStart);
        super.onSaveInstanceState(savedInstanceState);
        // The MapView saves its own state into the same bundle.
        mapView.onSaveInstanceState(savedInstanceState);
    }

    @Override
    public void repost()
    {
        if (userProfile != null)
        {
            // Opens a modal activity whose content fragment is named by class string, with the
            // profile's uid as the argument.
            Intent intent = new Intent(BellaTixApplication.getInstance().getContext(), ModalActivityContainer.class);
            intent.putExtra("contentFragment", "com.dalsario.binge.widget.RepostMainPage");
            intent.putExtra("argument", RepostMainPage.initArgument(userProfile.iUid, 3));
            startActivity(intent);
            // The custom transition is applied only on API 11 and later, and only while
            // removeActivityAnimation is false.
            if (Build.VERSION.SDK_INT >= 11 && !RootContainerActivity.removeActivityAnimation)
            {
                getActivity().overridePendingTransition(R.anim.anim_2, R.anim.anim_0);
            }
        }
    }

    /**
     * Builds the QR text as op=1&id=<uid>&type=3, using the logged-in uid or the profile's uid.
     * The dialog is reused while its content stays the same, and built anew when it changes.
     */
    @Override
    public void showMyQr(boolean isMine)
    {
        String qrContent;
        if (isMine)
        {
            // The user's own QR needs a login; without one a toast is shown and nothing opens.
            if (!toolbarConfig.getRoot().isUserLogin)
            {
                commonUtil.showToast(R.string.string_reply_button_click_listener_2d3);
                return;
            }
            qrContent = "op=1&id=" + sessionUtil.getSession().getMainLoginInfo().iLoginUid + "&type=3";
        }
        else
        {
            // The profile's QR needs a user id; without one a toast is shown.
            if (userId == null)
            {
                commonUtil.showToast(R.string.string_resto_fragment_click_listener_2b8);
                return;
            }
            qrContent = "op=1&id=" + userId + "&type=3";
        }
        // The share view is closed before the dialog appears.
        shareView.showAnimation(false);
        if (qrDialog == null || !qrContent.equals(qrDialogContent))
        {
            if (qrDialog != null)
            {
                // Switching between the user's own QR and the profile QR changes the content, so
                // the old dialog is recycled before a new one replaces it.
                qrDialog.recycleQrDialog();
            }
            qrDialog = new QrShowDialog(qrContent, BellaTixApplication.getInstance().getRootActivity(), getString(R.string.string_epxuser_profile_fragment_be));
            qrDialogContent = qrContent;
        }
        qrDialog.showQrDialog();
    }

    /**
     * Fades the blur layer with the share view's slide: on API 11 and later its alpha is 0.7 times
     * the fraction, e.g. 0.5 gives 0.35. Older versions only stretch the layer to full height when
     * the fraction is 0.
     */
    @Override
    @SuppressLint("NewApi")
    public void slidPercent(float percent)
    {
        if (Build.VERSION.SDK_INT >= 11)
        {
            if (percent == 0.0F)
            {
                blurEffectView.setAlpha(0.0F);
            }
            else
            {
                // slide max alpha is 0.7
                blurEffectView.setAlpha(0.7F * percent);
            }
        }
        else if (percent == 0.0F)
        {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) blurEffectView.getLayoutParams();
            params.height = screen_h;
            blurEffectView.setLayoutParams(params);
        }
    }

    /**
     * A tap on the blur layer closes the share view.
     */
    @Override
    public void tapOnBulrEffectView()
    {
        shareView.showAnimation(false);
    }
}
