/*
 * Fragment that shows the user's favourites in three tabs (food, resto, cheese), with an edit menu
 * that slides in for deleting entries. On its first view it reads a cached favourites JSON
 * synchronously, then asks a background service for fresh data and listens for its local
 * broadcast. Each result goes through applyResult, which refills four lists and rebinds the list
 * view for the current tab. Selected ids live in static lists shared with the adapters, and
 * removeData sends a removal request, drops the matching rows locally and leaves delete mode.
 */
package com.dalsario.binge.myfavourite;
import com.dalsario.binge.api_util.ResultData$getfavouritesResult;
import com.dalsario.binge.api_util.ContentData$stuffLikedList;
import com.dalsario.binge.api_util.ContentData$cheeseFavourite;
import com.dalsario.binge.api_util.ContentData$restoFavourite;
import com.dalsario.binge.api_util.ContentData$foodFavourite;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import com.dalsario.binge.Container.BaseFragment;
import com.dalsario.binge.Container.toolbarConfigInterface;
import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.R;
import com.dalsario.binge.api_util.BackgroundWebIntentService;
import com.dalsario.binge.api_util.ContentData;
import com.dalsario.binge.api_util.ResultData;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.thirdpartylibrary.AutoResizeTextView;
import com.dalsario.binge.util.Util_ui;
import com.dalsario.binge.widget.Viewctrl;
import com.dalsario.commonlibrary.basicsUtil.LogUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

public class Myfavourite_main extends BaseFragment {
    static String logTag = Myfavourite_main.class.getSimpleName();
    // tab indices
    static int TAB_FOOD = 0;
    /**
     * The tab indices are also passed to each FavoriteListAdapter as its list type.
     */
    static int TAB_RESTO = 1;
    static int TAB_CHEESE = 2;
    /**
     * This is static, so the selected tab is shared by every instance and outlives a single
     * fragment; onCreate resets it to food.
     */
    static int currentTab = TAB_FOOD;
    /**
     * Set when the first result is applied. It is an instance field, so it survives view
     * destruction, and a recreated view rebinds the kept lists instead of loading again.
     */
    private boolean dataLoaded;
    // layout
    private View rootView;
    private Button foodTabButton, restoTabButton, cheeseTabButton;
    private View emptyView;
    private View menuView;

    /**
     * The touch and click listeners are built from this fragment, so they can call back into it.
     */
    private View.OnTouchListener touchListener = new ButtonTouchListener(this);
    private ImageView editImageView;
    AutoResizeTextView editLabel;
    View editIcon;
    private Viewctrl viewCtrl;
    /**
     * The animators and viewCtrl are created lazily by performAnimate and dropped by clearViews,
     * so they are rebuilt against the new menu view after the view is recreated.
     */
    private ObjectAnimator showAnimator, hideAnimator;
    toolbarConfigInterface toolbarConfig;
    ListView listView;
    // list
    private ArrayList<ContentData$foodFavourite> foodList;
    FavoriteListAdapter<ContentData$foodFavourite> foodAdapter;
    private ArrayList<ContentData$restoFavourite> restoList;
    FavoriteListAdapter<ContentData$restoFavourite> restoAdapter;
    private ArrayList<ContentData$cheeseFavourite> cheeseList;
    FavoriteListAdapter<ContentData$cheeseFavourite> cheeseAdapter;
    /**
     * Filled from each result but not shown by any tab; it only counts toward whether the empty
     * view appears.
     */
    private ArrayList<ContentData$stuffLikedList> stuffList;
    /**
     * Read by toggleDelMode, refreshAdapter, updateListAdapter and onCreateView but never flipped
     * by them, so a caller sets it before asking for the matching UI.
     */
    boolean delMode;
    // for delete
    private static ArrayList<String> delList;
    private static ArrayList<String> delMenuList;

    // listener
    private View.OnClickListener tabClickListener = new TabClickListener(this);
    private View.OnClickListener editClickListener = new EditActionClickListener(this);
    // Listener for receiving favorites data

    BroadcastReceiver favouriteReceiver = new FavoriteDataReceiver(this);

    /**
     * Replaces data rather than appending it: all four lists are cleared first, so a cached result
     * followed by the network result leaves only the later data. A null parse result or null lists
     * leave those lists empty. The adapter for the current tab is then rebuilt.
     */
    void applyResult(String data) {
        dataLoaded = true;
        setProgressbarVisibility(false);
        foodList.clear();
        restoList.clear();
        cheeseList.clear();
        stuffList.clear();

        Gson gson = new Gson();
        ResultData$getfavouritesResult result = gson.fromJson(data, ResultData$getfavouritesResult.class);
        if (result != null) {
            if (result.iFoodFavList != null) {
                foodList.addAll(result.iFoodFavList);
            }
            if (result.iRestoFavList != null) {
                restoList.addAll(result.iRestoFavList);
            }
            if (result.iCheeseFavList != null) {
                cheeseList.addAll(result.iCheeseFavList);
            }
            if (result.iMyStuffLikedList != null) {
                stuffList.addAll(result.iMyStuffLikedList);
            }
        }
        // The empty view shows only when all four lists are empty, so liked stuff alone hides it
        // even though no tab lists those entries.
        if (foodList.size() == 0 && restoList.size() == 0 && cheeseList.size() == 0 && stuffList.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
        updateListAdapter();
    }

    /**
     * Updates the adapter the list view already holds without replacing it. With notify true the
     * tab's list is handed over through notifSetData; otherwise the adapter only redraws, for
     * example after delMode changes. Nothing happens before an adapter has been set.
     */
    void refreshAdapter(boolean notify) {
        if (listView.getAdapter() == null) {
            return;
        }
        if (currentTab == TAB_FOOD) {
            // The cast relies on updateListAdapter having built the current adapter for
            // currentTab.
            foodAdapter = (FavoriteListAdapter<ContentData$foodFavourite>) listView.getAdapter();
            foodAdapter.setDelModel(delMode);
            if (notify) {
                foodAdapter.notifSetData(foodList);
            } else {
                foodAdapter.notifyDataSetChanged();
            }
        } else if (currentTab == TAB_RESTO) {
            restoAdapter = (FavoriteListAdapter<ContentData$restoFavourite>) listView.getAdapter();
            restoAdapter.setDelModel(delMode);
            if (notify) {
                restoAdapter.notifSetData(restoList);
            } else {
                restoAdapter.notifyDataSetChanged();
            }
        } else if (currentTab == TAB_CHEESE) {
            cheeseAdapter = (FavoriteListAdapter<ContentData$cheeseFavourite>) listView.getAdapter();
            cheeseAdapter.setDelModel(delMode);
            if (notify) {
                cheeseAdapter.notifSetData(cheeseList);
            } else {
                cheeseAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * First call: show progress, apply any cached copy at once, then start the service request.
     * Both paths end in applyResult, so cached rows appear first and are replaced when the
     * response arrives. Later calls, made with dataLoaded already true after the view is rebuilt,
     * only reuse the lists.
     */
    private void loadData() {
        // load list data
        if (!dataLoaded) {
            addprogressbar(rootView, R.id.empty_view);
            // first, try to read from cache synchronously
            HashMap<String, String> params = new HashMap<String, String>();
            String existCache = iWebUtil.getCachedObjectDirect("getfavourites", params, true);
            if (null != existCache) {
                LogUtils.d(logTag, "Reading existing cached result");
                applyResult(existCache);
            }

            Intent localIntent = new Intent(BellaTixApplication.getInstance().getContext(), BackgroundWebIntentService.class);
            localIntent.putExtra("api", "getfavourites");
            localIntent.putExtra("tokenReq", true);
            BellaTixApplication.getInstance().getContext().startService(localIntent);

            IntentFilter filter = new IntentFilter();
            filter.addAction("com.dalsario.binge.intentserviceApi_getfavourites");

            // The application context is used here, the same one onDestroyView uses to unregister.
            LocalBroadcastManager.getInstance(BellaTixApplication.getInstance().getContext())
                    .registerReceiver(favouriteReceiver, filter);
        } else {
            // Applies the same empty-view rule as applyResult to the lists kept from earlier.
            if (foodList.size() == 0 && restoList.size() == 0 && cheeseList.size() == 0 && stuffList.size() == 0) {
                emptyView.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.GONE);
            }
            updateListAdapter();
        }

    }

    /**
     * Resets all three tab backgrounds and highlights the current one. It then installs a new
     * adapter for that tab's list and carries over delMode. Switching tabs or receiving data
     * therefore always binds a new adapter instance.
     */
    final void updateListAdapter() {
        commonUtil.setBackgroundBitmap(foodTabButton, R.drawable.tabbar_bg);
        commonUtil.setBackgroundBitmap(restoTabButton, R.drawable.tabbar_bg);
        commonUtil.setBackgroundBitmap(cheeseTabButton, R.drawable.tabbar_bg);

        if (currentTab == TAB_FOOD) {
            commonUtil.setBackgroundBitmap(foodTabButton, R.drawable.tabbar_on_bg);
            foodAdapter = new FavoriteListAdapter<ContentData$foodFavourite>(foodList, TAB_FOOD, this);
            foodAdapter.setDelModel(delMode);
            listView.setAdapter(foodAdapter);
        } else if (currentTab == TAB_RESTO) {
            commonUtil.setBackgroundBitmap(restoTabButton, R.drawable.tabbar_on_bg);
            restoAdapter = new FavoriteListAdapter<ContentData$restoFavourite>(restoList, TAB_RESTO, this);
            restoAdapter.setDelModel(delMode);
            listView.setAdapter(restoAdapter);
        } else if (currentTab == TAB_CHEESE) {
            commonUtil.setBackgroundBitmap(cheeseTabButton, R.drawable.tabbar_on_bg);
            cheeseAdapter = new FavoriteListAdapter<ContentData$cheeseFavourite>(cheeseList, TAB_CHEESE, this);
            cheeseAdapter.setDelModel(delMode);
            listView.setAdapter(cheeseAdapter);
        }

    }

    /**
     * Returns the static selection list, creating it on first use. It persists across instances,
     * which is why it is cleared when leaving delete mode and after a removal.
     */
    public static ArrayList<String> getDelList() {
        if (delList == null) {
            delList = new ArrayList<String>();
        }
        return delList;
    }

    public static ArrayList<String> getdelMenuList() {
        if (delMenuList == null) {
            delMenuList = new ArrayList<String>();
        }
        return delMenuList;
    }

    /**
     * Applies the UI for the current delMode without changing it. When delMode is off, the menu
     * slides out, both selection lists are cleared and the back button returns. When it is on, the
     * menu slides in and the back button is hidden.
     */
    final void toggleDelMode() {
        if (!delMode) {
            commonUtil.setBackgroundBitmap(editImageView, R.drawable.gear_left);
            performAnimate(false);
            getDelList().clear();
            getdelMenuList().clear();
            toolbarConfig.getLeftTvBtn().setVisibility(View.VISIBLE);
        } else {
            commonUtil.setBackgroundBitmap(editImageView, R.drawable.gear_right);
            performAnimate(true);
            toolbarConfig.getLeftTvBtn().setVisibility(View.GONE);
        }
    }

    /**
     * Dropping these makes performAnimate rebuild them for the next view's menu instead of
     * animating a destroyed view.
     */
    private void clearViews() {
        viewCtrl = null;
        showAnimator = null;
        hideAnimator = null;

    }

    /**
     * Sizes the tab bar and its three buttons from the screen width and highlights food as the
     * starting tab.
     */
    private void initTabButtons() {
        int barHeight = screen_w * 35 / 320;
        View tabBar = rootView.findViewById(R.id.tabbar);
        commonUtil.setBackgroundBitmap(tabBar, R.drawable.tabbar_middle_bg);
        Util_ui.getInstance().modifyViewWidthHeight(tabBar, ViewGroup.LayoutParams.MATCH_PARENT, barHeight);
        tabBar.setPadding(0, screen_w * 2 / 320, 0, 0);

        foodTabButton = (Button) rootView.findViewById(R.id.food_tab);
        restoTabButton = (Button) rootView.findViewById(R.id.resto_tab);
        cheeseTabButton = (Button) rootView.findViewById(R.id.cheese_tab);

        // At screen_w 640: bar height 70, button height 52 (52.5 truncated), button width 52*11/4
        // = 143, and a gap of 52/6 = 8.
        int buttonHeight = (int) (barHeight * 0.75);
        int buttonWidth = buttonHeight * 11 / 4;
        // Set button in tab
        Util_ui.getInstance().modifyLinearViewWidthHeight(foodTabButton, buttonWidth, buttonHeight);
        Util_ui.getInstance().modifyLinearViewWidthHeight(restoTabButton, buttonWidth, buttonHeight);
        Util_ui.getInstance().modifyLinearViewWidthHeight(cheeseTabButton, buttonWidth, buttonHeight);
        int marginVal = buttonHeight / 6;
        // Only the first button gets the large left margin (55/320 of the width, 110 at 640),
        // which offsets the whole row; the others are spaced by marginVal.
        Util_ui.getInstance().modifyLinearViewMargin(foodTabButton, screen_w * 55 / 320, -1, marginVal, -1);
        Util_ui.getInstance().modifyLinearViewMargin(restoTabButton, marginVal, -1, marginVal, -1);
        Util_ui.getInstance().modifyLinearViewMargin(cheeseTabButton, marginVal, -1, marginVal, -1);

        // Set the listener
        foodTabButton.setOnClickListener(tabClickListener);
        restoTabButton.setOnClickListener(tabClickListener);
        cheeseTabButton.setOnClickListener(tabClickListener);
        // Set background
        ImageView leftBitmap = (ImageView) rootView.findViewById(R.id.middle_bg_left);
        ImageView rightBitmap = (ImageView) rootView.findViewById(R.id.middle_bg_right);
        commonUtil.setBackgroundBitmap(leftBitmap, R.drawable.middle_bg);
        commonUtil.setBackgroundBitmap(rightBitmap, R.drawable.middle_bg);
        // Food is highlighted here to match currentTab being reset to food in onCreate;
        // updateListAdapter repaints these backgrounds later.
        commonUtil.setBackgroundBitmap(foodTabButton, R.drawable.tabbar_on_bg);
        commonUtil.setBackgroundBitmap(restoTabButton, R.drawable.tabbar_bg);
        commonUtil.setBackgroundBitmap(cheeseTabButton, R.drawable.tabbar_bg);
        // Text size in pixels scaled from the screen width, applied with COMPLEX_UNIT_PX so
        // density does not scale it again.
        int fontSize = Util_ui.getInstance().getTextSizeWithPix(42, screen_w);
        foodTabButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
        restoTabButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
        cheeseTabButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);

    }

    @SuppressLint("ClickableViewAccessibility")
    private void initHeaderViews() {
        emptyView = rootView.findViewById(R.id.headerArea);
        // At screen_w 640 the panel is 572 by 478, with a top margin of 100 and top padding of 80.
        int width = screen_w * 286 / 320;
        int height = screen_w * 239 / 320;
        Util_ui.getInstance().modifyViewWidthHeight(emptyView, width, height);
        Util_ui.getInstance().modifyViewMargin(emptyView, -1, screen_w * 50 / 320, -1, -1);
        emptyView.setPadding(0, screen_w * 40 / 320, 0, 0);
        commonUtil.setBackgroundBitmap(emptyView, R.drawable.headerarea_bg);

        // Header image
        View likeImageView = rootView.findViewById(R.id.headerImage);
        int likeImageWidth = (int) (width * 0.8);
        // The headline keeps a 226:112 aspect; with a 572-wide panel it is 457 by 226.
        int likeImageHeight = likeImageWidth * 112 / 226;
        Util_ui.getInstance().modifyViewWidthHeight(likeImageView, likeImageWidth, likeImageHeight);

        if (Util_ui.getInstance().localeIsCN()) {
            commonUtil.setBackgroundBitmap(likeImageView, R.drawable.favourite_headline_cn);
        } else {
            commonUtil.setBackgroundBitmap(likeImageView, R.drawable.favourite_headline_en);
        }

        menuView = rootView.findViewById(R.id.contentMenulayout);
        menuView.setOnTouchListener(new ConsumeTouchListener(this));

        Util_ui.getInstance().adapterView(menuView, screen_w, 320, 35);
        editIcon = rootView.findViewById(R.id.editlefticon);
        Util_ui.getInstance().adapterView(editIcon, screen_w, 30, 30);
        // The top margin halves 5/320 of the width after integer division, for example 640*5/320/2
        // = 5.
        Util_ui.getInstance().modifyViewMargin(editIcon, -1, screen_w * 5 / 320 / 2, screen_w * 8 / 320,
                -1);
        commonUtil.setBackgroundBitmap(editIcon, R.drawable.gear_icon);

        editImageView = (ImageView) rootView.findViewById(R.id.editimage);
        Util_ui.getInstance().adapterView(editImageView, screen_w, 30, 30);

        editLabel = (AutoResizeTextView) rootView.findViewById(R.id.editlabel);
        Util_ui.getInstance().adapterView(editLabel, screen_w, 69, 30);
        commonUtil.setBackgroundBitmap(editLabel, R.drawable.head_bg);
        int fontSize = Util_ui.getInstance().getTextSizeWithPix(42, screen_w);
        editLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);

        editImageView.setOnTouchListener(touchListener);
        editLabel.setOnTouchListener(touchListener);

        editImageView.setOnClickListener(editClickListener);
        editLabel.setOnClickListener(editClickListener);

    }

    private void initToolbar() {
        toolbarConfig.setNavBackground(R.drawable.toolbar_bg);
        toolbarConfig.setMiddleText(getString(R.string.favorites));
        toolbarConfig.setMidImageView(R.drawable.favourite_icon);
        AutoResizeTextView t = toolbarConfig.getLeftTvBtn();
        t.setBackgroundResource(R.drawable.back_icon);
        t.setText(getString(R.string.back_button_text));
        t.setOnClickListener(new BackClickListener(this));
        toolbarConfig.setLeftToolbarLisenter();
    }

    /**
     * Hands the toolbar config over directly. onCreate falls back to the parent fragment when this
     * field is null, as happens when the framework recreates the fragment through its no-argument
     * constructor.
     */
    public static Myfavourite_main newInstance(toolbarConfigInterface config) {
        Myfavourite_main frag = new Myfavourite_main();
        frag.toolbarConfig = config;
        return frag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reset because currentTab is static and may still hold another instance's tab.
        currentTab = TAB_FOOD;
        foodList = new ArrayList<ContentData$foodFavourite>();
        restoList = new ArrayList<ContentData$restoFavourite>();
        cheeseList = new ArrayList<ContentData$cheeseFavourite>();
        stuffList = new ArrayList<ContentData$stuffLikedList>();
        commonUtil.getMemoryInfo("Myfavourite_main oncreate");
        // When newInstance was not used, the parent fragment must implement
        // toolbarConfigInterface, otherwise this cast throws.
        if (toolbarConfig == null) {
            toolbarConfig = (toolbarConfigInterface) getParentFragment();
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Set fragment to layout
        rootView = inflater.inflate(R.layout.myfavourite, container, false);
        commonUtil.setBackgroundBitmapRepeat(rootView, R.drawable.bg);

        // Init each part in layout
        listView = (ListView) rootView.findViewById(R.id.favouriteList);

        initTabButtons();

        initHeaderViews();
        // Places the menu without animation to match delMode: 275/320 of the width off to the left
        // (-550 at 640) or fully shown at 0. These are the same end points performAnimate uses.
        if (!delMode) {
            commonUtil.setBackgroundBitmap(editImageView, R.drawable.gear_left);
            Util_ui.getInstance().modifyViewMargin(menuView, screen_w * -275 / 320, -1, -1, -1);
            toolbarConfig.getLeftTvBtn().setVisibility(View.VISIBLE);
        } else {
            commonUtil.setBackgroundBitmap(editImageView, R.drawable.gear_right);
            Util_ui.getInstance().modifyViewMargin(menuView, 0, -1, -1, -1);
            toolbarConfig.getLeftTvBtn().setVisibility(View.GONE);
        }

        // The toolbar is set up after the back-button visibility above. loadData runs last because
        // applyResult needs the list view, tab buttons and emptyView found earlier.
        initToolbar();
        loadData();

        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Unregistering the receiver keeps a late broadcast from reaching applyResult after the
        // views are gone. Background bitmaps are then released and pending web work is cancelled.
        super.onDestroyView();
        clearViews();
        // Unregister reading favorites data
        LocalBroadcastManager.getInstance(BellaTixApplication.getInstance().getContext()).unregisterReceiver(favouriteReceiver);

        commonUtil.recycleViewBitmap(foodTabButton);
        commonUtil.recycleViewBitmap(restoTabButton);
        commonUtil.recycleViewBitmap(cheeseTabButton);
        commonUtil.recycleViewBitmap(rootView.findViewById(R.id.tabbar));
        commonUtil.recycleViewBitmap(rootView.findViewById(R.id.bg_left));
        commonUtil.recycleViewBitmap(rootView.findViewById(R.id.bg_right));
        commonUtil.recycleViewBitmap(editIcon);
        commonUtil.recycleViewBitmap(editImageView);
        commonUtil.recycleViewBitmap(editLabel);
        commonUtil.recycleViewBitmap(menuView);
        commonUtil.recycleViewBitmap(rootView.findViewById(R.id.headerArea));
        commonUtil.recycleViewBitmap(rootView.findViewById(R.id.headerImage));
        commonUtil.recycleViewBitmap(rootView);
        commonUtil.getMemoryInfo("Myfavourite_main oncreate");
        if (iWebUtil != null) {
            iWebUtil.cancel();
        }
        setProgressbarVisibility(false);
        commonUtil.cleanup(rootView);
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * ObjectAnimator drives the Viewctrl property named LeftMarin through its setter. It moves the
     * menu's left margin between -275/320 of the width and 0: show goes from hidden to visible and
     * hide does the reverse. Each animator is built once per view and restarted on later calls.
     */
    public void performAnimate(boolean show) {

        if (viewCtrl == null) {
            viewCtrl = new Viewctrl(menuView);
        }
        if (show) {
            if (null == showAnimator) {
                showAnimator = ObjectAnimator.ofInt(viewCtrl, "LeftMarin", new int[] { screen_w * -275 / 320, 0 });
                // Both directions use the favoritemenu_in_time duration.
                showAnimator.setDuration(getResources().getInteger(R.integer.favoritemenu_in_time));
            }
            showAnimator.start();
        } else {
            if (null == hideAnimator) {
                hideAnimator = ObjectAnimator.ofInt(viewCtrl, "LeftMarin", new int[] { 0, screen_w * -275 / 320 });
                hideAnimator.setDuration(getResources().getInteger(R.integer.favoritemenu_in_time));
            }
            hideAnimator.start();
        }

    }

    /**
     * Without a network connection only a toast is shown, and the selections and mode stay as they
     * are. Otherwise the removal request goes to the background service, and matching rows are
     * removed from the local list at once without waiting for a reply. After that the selections
     * are cleared, delete mode is left and the adapter gets the updated list.
     */
    public void removeData(String deleteType, String refIDs, String menuIDs) {
        if (!commonUtil.isNetworkAvailable(BellaTixApplication.getInstance().getContext())) {
            commonUtil.showToast(R.string.network_error);
        } else {
            LogUtils.i(logTag, "id==" + refIDs);
            Intent localIntent = new Intent(BellaTixApplication.getInstance().getContext(), BackgroundWebIntentService.class);
            localIntent.putExtra("api", "removefavourite");
            localIntent.putExtra("type", deleteType);
            localIntent.putExtra("refidArray", refIDs);
            // Menu ids are sent only from the food tab.
            if (currentTab == TAB_FOOD) {
                localIntent.putExtra("menuIdArray", menuIDs);
            }
            BellaTixApplication.getInstance().getContext().startService(localIntent);
            if (currentTab == TAB_FOOD) {
                for (int i = 0; i < getDelList().size(); i++) {
                    for (int j = 0; j < foodList.size(); j++) {
                        // Each selected id is compared as a string, ignoring case, with the row's
                        // id converted to text.
                        if (getDelList().get(i).equalsIgnoreCase(foodList.get(j).iFood.iId + "")) {
                            foodList.remove(j);
                        }
                    }
                }
                // Menu selections are matched against the same food id field as the main
                // selections.
                for (int i = 0; i < getdelMenuList().size(); i++) {
                    for (int j = 0; j < foodList.size(); j++) {
                        if (getdelMenuList().get(i).equalsIgnoreCase(foodList.get(j).iFood.iId + "")) {
                            foodList.remove(j);
                        }
                    }
                }
            } else if (currentTab == TAB_RESTO) {
                for (int i = 0; i < getDelList().size(); i++) {
                    for (int j = 0; j < restoList.size(); j++) {
                        if (getDelList().get(i).equalsIgnoreCase(restoList.get(j).iResto.iId + "")) {
                            restoList.remove(j);
                        }
                    }
                }
            } else if (currentTab == TAB_CHEESE) {
                for (int i = 0; i < getDelList().size(); i++) {
                    for (int j = 0; j < cheeseList.size(); j++) {
                        if (getDelList().get(i).equalsIgnoreCase(cheeseList.get(j).iData.iId + "")) {
                            cheeseList.remove(j);
                        }
                    }
                }
            }
            // Clearing here leaves the shared static lists empty for the next round of selection.
            getDelList().clear();
            getdelMenuList().clear();
            // The flag is set first because toggleDelMode reads it to slide the menu out and
            // restore the back button; refreshAdapter then passes the same flag to the adapter.
            delMode = false;
            toggleDelMode();
            refreshAdapter(true);
        }

    }
}
