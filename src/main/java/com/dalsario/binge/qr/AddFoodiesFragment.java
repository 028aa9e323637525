/*
 * Shows one user's card with an action button for adding that user as a friend, in a mode chosen
 * by the bundle from initArgument: search mode takes a ContentData$registUserInfo, QR mode parses
 * qrData as JSON. onCreate reads the mode's arguments; onCreateView then sets up the nav bar and
 * views, fills the user fields and shows status text and a circular avatar. Both action buttons
 * report to AddFoodiesActionListener. When a "followuser" call finishes, didFinishLoading toasts
 * the outcome and, on friendStatus 0, opens that user's profile.
 */
package com.dalsario.binge.qr;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dalsario.binge.Container.epxfragment;
import com.dalsario.binge.Container.newepxfragment;
import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.R;
import com.dalsario.binge.api_util.ContentData$registUserInfo;
import com.dalsario.binge.api_util.ErrorUtil;
import com.dalsario.binge.api_util.ResultData$getQRDataClass;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.api_util.webUtil.webUtilCallback;
import com.dalsario.binge.thirdpartylibrary.AutoResizeTextView;
import com.dalsario.binge.userProfile.EPXUserProfileFragment;
import com.dalsario.binge.util.LoadPicUtil;
import com.dalsario.binge.util.Util_ui;
import com.dalsario.commonlibrary.basicsUtil.LogUtils;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

public class AddFoodiesFragment extends newepxfragment implements webUtilCallback {

    String logTag = AddFoodiesFragment.class.getSimpleName();

    boolean isSearch = false;
    private String qrData;
    private String username;
    /**
     * userId, blockStatus and friendStatus stay 0 unless a search entity or parsed QR JSON
     * supplies them; blockStatus 1 or friendStatus -1 shows a status line and a cancel button.
     */
    int userId;
    int blockStatus;
    int friendStatus;

    private ContentData$registUserInfo searchEntity;
    String registerNumber;

    /**
     * One listener instance, given this fragment, serves both the public and the private action
     * button.
     */
    private View.OnClickListener buttonClickListener = new AddFoodiesActionListener(this);

    View rootView;

    private View userInfoView;
    private View placeholderView;

    private ImageView avatarView;

    private AutoResizeTextView statusText;
    private AutoResizeTextView nameText;

    private Button actionButton;

    /**
     * Only read in QR mode; true switches the nav background to qr_btm_base.
     */
    private boolean showQr = false;

    /**
     * Finds and sizes the card's views from screen_w; it needs rootView inflated and must run
     * before onCreateView writes text, since it assigns nameText, statusText, actionButton and
     * avatarView.
     */
    private void initViews() {
        View alertDialog = rootView.findViewById(R.id.add_friend_dialog);
        Util_ui.getInstance().adapterView(alertDialog, screen_w, 108, 108);
        commonUtil.setBackgroundBitmap(alertDialog, R.drawable.bridition_background);
        // Padding scales from a 320 px reference: on a 1080 px screen, 7 * 1080 / 320 = 23 px
        // (23.625 truncated).
        int padding = 7 * screen_w / 320;
        alertDialog.setPadding(padding, padding, padding, padding);

        avatarView = (ImageView) rootView.findViewById(R.id.af_iv_avatar);

        statusText = (AutoResizeTextView) rootView.findViewById(R.id.af_tv_status);
        Util_ui.getInstance().adapterView(statusText, screen_w, 290, -1);

        nameText = (AutoResizeTextView) rootView.findViewById(R.id.af_tv_username);
        Util_ui.getInstance().adapterView(nameText, screen_w, 290, 35);

        actionButton = (Button) rootView.findViewById(R.id.af_bn_action);
        commonUtil.setBackgroundBitmap(actionButton, R.drawable.line_bridition_background);
        Util_ui.getInstance().adapterView(actionButton, screen_w, 124, 40);
        actionButton.setOnClickListener(buttonClickListener);

        AutoResizeTextView privateStatusText = (AutoResizeTextView) rootView.findViewById(R.id.af_tv_status_private);
        AutoResizeTextView privateAddStatusText = (AutoResizeTextView) rootView.findViewById(R.id.af_tv_status_add_private);
        Util_ui.getInstance().adapterView(privateStatusText, screen_w, 290, -1);
        Util_ui.getInstance().adapterView(privateAddStatusText, screen_w, 290, -1);
        // The margin value scales the same way: 100 * 640 / 320 = 200 px on a 640 px screen.
        Util_ui.getInstance().modifyViewMargin(privateStatusText, -1, 100 * screen_w / 320, -1, -1);

        Button privateActionButton = (Button) rootView.findViewById(R.id.af_bn_action_private);
        privateActionButton.setBackgroundResource(R.drawable.blue_font_bridition_background);
        Util_ui.getInstance().adapterView(privateActionButton, screen_w, 150, 40);
        privateActionButton.setOnClickListener(buttonClickListener);
        Util_ui.getInstance().modifyViewMargin(privateActionButton, -1, 30 * screen_w / 320, -1, -1);

        // Set Text Size
        int endTextSize = Util_ui.getInstance().getTextSizeWithPix(50, screen_w);
        // endTextSize (from 50) goes to the name and the private status, smallTextSize (from 45)
        // to the other texts and both buttons, all in raw pixels.
        int smallTextSize = Util_ui.getInstance().getTextSizeWithPix(45, screen_w);
        statusText.setTextSize(TypedValue.COMPLEX_UNIT_PX, smallTextSize);
        nameText.setTextSize(TypedValue.COMPLEX_UNIT_PX, endTextSize);
        actionButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, smallTextSize);

        privateStatusText.setTextSize(TypedValue.COMPLEX_UNIT_PX, endTextSize);
        privateAddStatusText.setTextSize(TypedValue.COMPLEX_UNIT_PX, smallTextSize);
        privateActionButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, smallTextSize);
    }

    // ------------ Navigation Bar ------------------

    private void setupNavBar() {
        setMidImageView(R.drawable.logo);
        getLeftButton().setText(R.string.back);
        getLeftButton().setBackgroundResource(R.drawable.back);
        getLeftButton().setOnClickListener(new AddFoodiesBackListener(this));

        // Search mode always uses nav_top_bg; QR mode uses qr_btm_base only when showQr is true.
        if (isSearch) {
            setMiddleText(getString(R.string.users_like_you));
            setNavBackground(R.drawable.nav_top_bg);
        } else {
            setMiddleText(getString(R.string.profile_title));
            if (!showQr) {
                setNavBackground(R.drawable.nav_top_bg);
            } else {
                setNavBackground(R.drawable.qr_btm_base);
            }
        }
        getRightButton().setVisibility(View.GONE);
    }

    // ------------ Navigation ------------------

    final void navigateToProfile(int uid) {
        // Finishes the hosting activity, wraps a new EPXUserProfileFragment in an epxfragment
        // container with uid as the string argument "uid", and pushes it on the root activity;
        // getActivity() must still be attached here.
        Bundle args = new Bundle();
        args.putString("uid", uid + "");
        getActivity().finish();
        epxfragment container = new epxfragment();
        Fragment viewPager = EPXUserProfileFragment.newInstance(container);
        viewPager.setArguments(args);
        container.configureWithContent(viewPager);
        BellaTixApplication.getInstance().getRootActivity().pushDelayedPopIndextPage(false, container);
    }

    // ------------ Fragment LifeCycle Function ------------------

    /**
     * Builds the argument bundle for this fragment.
     *
     * @return The arguments for AddFoodiesFragment.
     */
    public static Bundle initArgument(boolean isSearch, String qrData, boolean showQr, Object object, String registerNumber) {
        // Writes only the chosen mode's keys, under the names onCreate reads: in search mode
        // object must be a ContentData$registUserInfo or the cast throws, and qrData and showQr
        // are ignored; otherwise object and registerNumber are ignored.
        Bundle args = new Bundle();
        args.putBoolean("isSearAddFoodies", isSearch);
        if (isSearch) {
            args.putSerializable("searEntity", (ContentData$registUserInfo) object);
            args.putString("registerNumber", registerNumber);
        } else {
            args.putString("qrData", qrData);
            args.putBoolean("showQr", showQr);
        }
        return args;
    }

    // ------------ Fragment Override Function ------------------

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // With no arguments the defaults stay: QR mode, null qrData and showQr false, which leads
        // onCreateView to the fixed name "username".
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            isSearch = getArguments().getBoolean("isSearAddFoodies", false);
            if (isSearch) {
                searchEntity = (ContentData$registUserInfo) getArguments().getSerializable("searEntity");
                registerNumber = getArguments().getString("registerNumber");
            } else {
                qrData = getArguments().getString("qrData");
                showQr = getArguments().getBoolean("showQr", false);
            }
        }
    }

    /**
     * Order matters: the toolbar is set before setupNavBar configures its buttons, and initViews
     * assigns the views before user data is written into them.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.add_friend, container, false);

        commonUtil.setBackgroundBitmapRepeat(rootView, R.drawable.background);

        userInfoView = rootView.findViewById(R.id.af_user_info_view);
        placeholderView = rootView.findViewById(R.id.af_placeholder);

        setToolbar((RelativeLayout) rootView.findViewById(R.id.sp_nav));
        setupNavBar();
        initViews();

        // Get UserInfo
        String userAvarPath = "";
        // userAvarPath stays empty unless a source supplies it, which selects the default avatar
        // below.
        if (isSearch) {
            if (searchEntity != null) {
                username = searchEntity.iUserName;
                userAvarPath = searchEntity.iUserAvatarURL;
                userId = searchEntity.iUid;
                blockStatus = searchEntity.isBlock;
                // isFollowed 1 maps to friendStatus -1 so the already_added status below shows;
                // any other value gives 0.
                friendStatus = searchEntity.isFollowed == 1 ? -1 : 0;
            }
        } else {
            // Five or fewer characters after trimming, such as "{}" (length 2), skip parsing: the
            // name becomes "username" and userId, friendStatus and blockStatus stay 0.
            if (qrData == null || qrData.trim().length() <= 5) {
                username = "username";
            } else {
                // Malformed JSON falls back to the same fixed name.
                try {
                    // Only JsonParseException is caught; the parsed fields are copied straight
                    // into this fragment's state.
                    ResultData$getQRDataClass gqrdc = new Gson().fromJson(qrData, ResultData$getQRDataClass.class);
                    username = gqrdc.username;
                    userAvarPath = gqrdc.useravatarURL;
                    userId = gqrdc.uid;
                    friendStatus = gqrdc.friendStatus;
                    blockStatus = gqrdc.blockStatus;
                } catch (JsonParseException e) {
                    username = "username";
                }
            }
        }

        // In search mode without a user entity, show the placeholder instead
        if (isSearch && searchEntity == null) {
            // The card is replaced by the placeholder and nothing else is filled.
            userInfoView.setVisibility(View.GONE);
            placeholderView.setVisibility(View.VISIBLE);
        } else {
            // blockStatus 1 is checked first, so a blocked user shows not_public even when
            // friendStatus is -1; if neither matches, the button text and status visibility keep
            // their layout values.
            nameText.setText(username);
            // Set Action Button Text
            if (blockStatus == 1) {
                actionButton.setText(getString(R.string.cancel));
                statusText.setVisibility(View.VISIBLE);
                statusText.setText("  " + username + getString(R.string.not_public));
            } else if (friendStatus == -1) {
                actionButton.setText(getString(R.string.cancel));
                statusText.setVisibility(View.VISIBLE);
                statusText.setText("  " + username + getString(R.string.already_added));
            }


            // Load Image
            LogUtils.i(logTag, "userAvarPath_______" + userAvarPath);
            // Same five-character threshold as qrData: a missing or very short path loads the
            // bundled default avatar, otherwise the URL is loaded circular.
            if (userAvarPath == null || userAvarPath.trim().length() <= 5) {
                LoadPicUtil.loadcircularByResourceId(AddFoodiesFragment.this)
                        .load(R.drawable.default_avatar_lg).into(avatarView);
            } else {
                LoadPicUtil.loadcircularByUrl(AddFoodiesFragment.this, userAvarPath)
                        .into(avatarView);
            }
        }

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Passes to recycleViewBitmap the three views whose backgrounds were set through
        // commonUtil; the private button got a plain resource background and is not among them.
        commonUtil.recycleViewBitmap(rootView);
        commonUtil.recycleViewBitmap(rootView.findViewById(R.id.add_friend_dialog));
        commonUtil.recycleViewBitmap(rootView.findViewById(R.id.af_bn_action));
        commonUtil.cleanup(rootView);
    }

    // ------------ WebUtils Delegate Override Function ------------------

    @Override
    public void didProgress(int doneSofarLength, int totalLength) {

    }

    @Override
    public void didFinishLoading(String apiName, String result) {
        LogUtils.i(logTag, "___________" + result);
        // The progress bar is hidden for every finished call, but only "followuser" results are
        // acted on.
        setProgressbarVisibility(false);

        if (apiName.equals("followuser")) {
            Gson gson = new Gson();
            ResultData$getQRDataClass gqrdc = gson.fromJson(result, ResultData$getQRDataClass.class);
            // friendStatus 0 toasts friend_already_text and opens that user's profile; -1 toasts
            // add_cancel_text; any other value does nothing.
            if (gqrdc.friendStatus == 0) {
                commonUtil.showToast(R.string.friend_already_text);
                navigateToProfile(userId);
            } else if (gqrdc.friendStatus == -1) {
                commonUtil.showToast(R.string.add_cancel_text);
            }
        }
    }

    @Override
    public void didFailWithError(String apiName, int specErrorCode, int specInfoValue, String errorMessage) {
        // The progress bar is hidden before the error dialog shows, for every failed call.
        setProgressbarVisibility(false);

        ErrorUtil.showErrorDialog(specErrorCode, errorMessage);
    }

}
