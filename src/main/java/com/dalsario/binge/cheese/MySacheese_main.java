/*
 * Shows one user's say-cheese items as a paged grid of six thumbnails per page, with a dot
 * indicator, an empty-state frame and a guide overlay on the first visit. onCreateView sets up the
 * static views. On first load it parses any cached getsaycheesebyuser response at once, then
 * starts BackgroundWebIntentService with the same parameters and registers for its local
 * broadcast. processJSONString replaces the item list and page count, then loadDataUi builds pager
 * pages and addIndicators rebuilds the dots. The fragment instance keeps cheeses, loadedCount and
 * dataLoaded when its view is recreated, so a new view is filled from memory without starting
 * another request.
 */
package com.dalsario.binge.cheese;
import com.dalsario.binge.api_util.ResultData$getSayCheeseResult;
import com.dalsario.binge.api_util.ContentData$sayCheese;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.MarginLayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;

import com.dalsario.binge.Container.BaseFragment;
import com.dalsario.binge.Container.toolbarConfigInterface;
import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.R;
import com.dalsario.binge.adapter.MyPagerAdapter;
import com.dalsario.binge.api_util.BackgroundWebIntentService;
import com.dalsario.binge.api_util.ContentData;
import com.dalsario.binge.api_util.ResultData;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.sharetoken.StoreSharedPreferUtil;
import com.dalsario.binge.thirdpartylibrary.AutoResizeTextView;
import com.dalsario.binge.util.LoadPicUtil;
import com.dalsario.binge.util.Util_ui;
import com.dalsario.commonlibrary.basicsUtil.LogUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Needs a toolbarConfigInterface, either passed to getInstance or taken from a parent fragment in
 * onCreate.
 */
public class MySacheese_main extends BaseFragment
{
    /**
     * One page per group of six loaded items; its adapter is reused and appended to on each
     * loadDataUi call.
     */
    ViewPager pager;

    String logTag = MySacheese_main.class.getSimpleName();
    
    /**
     * Set directly by getInstance, not through arguments, so after the framework recreates the
     * fragment it stays null until onCreate takes the parent fragment.
     */
    toolbarConfigInterface toolbarConfig;

    View rootView;

    private MyPagerAdapter adapter;

    /**
     * Built from the application context in onCreate and used only for the thumbnail page layouts,
     * separately from the inflater that onCreateView receives.
     */
    private LayoutInflater inflater;

    /**
     * Pages needed for every item in cheeses, rounded up; sets how many dots addIndicators
     * creates.
     */
    private int pageCount;

    private LinearLayout indicatorLayout;

    ImageView guideImage;
    
    /**
     * Indicator dots in page order, rebuilt together with indicatorLayout by addIndicators;
     * created in onCreate so it exists before any view is built.
     */
    ArrayList<ImageView> indicators;
    
    /**
     * Items from the latest accepted response; loadDataUi reads only the first loadedCount of
     * them.
     */
    ArrayList<ContentData$sayCheese> cheeses;
    
    private View emptyView;
    
    /**
     * Becomes true once any response, cached or fresh, has been parsed; onCreateView then rebuilds
     * from memory instead of reading the cache and starting the service again.
     */
    private boolean dataLoaded = false;
    
    boolean jsonProcessed = false;
    
    private String userId;
    
    /**
     * Read from stored preferences in initViews; false means the guide is shown now and no
     * progress bar is added in onCreateView.
     */
    boolean hasEntered;
    
    /**
     * Starts at -1, so the first loadDataUi selects page 0: any rowCount of 1 or more exceeds -1 +
     * 1 = 0.
     */
    int currentPage = -1;
    
    int pendingIndex = 0;
    
    boolean isLoading = false;
    
    /**
     * Thumbnails built so far; each loadDataUi sets it to min(cheeses.size(), loadedCount + 18),
     * and since nothing resets it, a longer new list continues from the old count.
     */
    int loadedCount = 0;
    
    /**
     * Registered in onCreateView for the getsaycheesebyuser broadcast action and unregistered in
     * onDestroyView.
     */
    BroadcastReceiver broadcastReceiver = new MySacheeseRefreshReceiver(this);
    
    public ViewPager.OnPageChangeListener listener = new MySacheesePageChangeListener(this);
    
    /**
     * The user id travels in the arguments under "uid" and so survives recreation; toolbarConfig
     * is only a field and does not.
     */
    public static MySacheese_main getInstance(toolbarConfigInterface toolbarconfig, String userId)
    {
        MySacheese_main mysaycheesemain = new MySacheese_main();
        mysaycheesemain.toolbarConfig = toolbarconfig;
        Bundle bundle = new Bundle();
        bundle.putString("uid", userId);
        mysaycheesemain.setArguments(bundle);
        return mysaycheesemain;
    }
    
    /**
     * Sizes are scaled from a 320-unit design width as screen_w * n / 320, so on a 640 px wide
     * screen the pager's 10- and 20-unit margins become 20 and 40 px.
     */
    private void initViews(View rootView)
    {
        pager = (ViewPager)rootView.findViewById(R.id.my_saycheese_pager);
        Util_ui.getInstance().modifyViewMargin(pager,-1 , screen_w * 10 / 320, -1, screen_w * 20 / 320);
        pager.addOnPageChangeListener(listener);
        indicatorLayout = (LinearLayout)rootView.findViewById(R.id.indicator_container);
        Util_ui.getInstance().adapterView(indicatorLayout, screen_w, -1, 35);
        ImageView bottomImage = (ImageView)rootView.findViewById(R.id.my_saycheese_lottery_icon);
        commonUtil.setBackgroundBitmap(bottomImage, R.drawable.resto_hours_main_button_bg);
        Util_ui.getInstance().adapterView(bottomImage, screen_w, 82, 35);
        ImageView checkondisher = (ImageView)rootView.findViewById(R.id.my_saycheese_check_on_dishes_tag);
        commonUtil.setBackgroundBitmap(checkondisher, R.drawable.resto_hours_main_button_bg);
        Util_ui.getInstance().adapterView(checkondisher, screen_w, 82, 35);
        ImageView addmore = (ImageView)rootView.findViewById(R.id.my_saycheese_add_more_tag);
        commonUtil.setBackgroundBitmap(addmore, R.drawable.resto_hours_main_button_bg);
        Util_ui.getInstance().adapterView(addmore, screen_w, 82, 35);
        commonUtil.setBackgroundBitmapRepeat((ImageView)rootView.findViewById(R.id.my_saycheese_list_title), R.drawable.mycoins_order_tab_textview_bg_picture);
        commonUtil.setBackgroundBitmap((ImageView)rootView.findViewById(R.id.my_saycheese_check_on_dishes_background), R.drawable.my_saycheese_list_button_bg);
        guideImage = (ImageView)rootView.findViewById(R.id.add_more_guide);
        // Read before the flag is stored below, so this view shows the guide while views created
        // later read true and hide it.
        hasEntered = StoreSharedPreferUtil.getBooleanHaveEnter(StoreSharedPreferUtil.MySaycheeseKey);
        if (!hasEntered)
        {
            if (Util_ui.getInstance().localeIsCN())
                commonUtil.setBackgroundBitmap(guideImage, R.drawable.add_more_guide_cn);
            else
                commonUtil.setBackgroundBitmap(guideImage, R.drawable.add_more_guide_en);
            guideImage.setOnClickListener(new ReloadClickListener(this));
            // Stored as soon as the guide is shown, not when it is tapped, so leaving the screen
            // without tapping still counts as entered.
            StoreSharedPreferUtil.storeBooleanHaveEnter(StoreSharedPreferUtil.MySaycheeseKey);
        } else
        {
            guideImage.setVisibility(View.GONE);
        }
        emptyView = rootView.findViewById(R.id.my_saycheese_empty_frame);
        // The empty frame is 286 by 239 design units: 286 x 239 px when screen_w is 320, 572 x 478
        // px when it is 640.
        int emptyViewHeight = screen_w * 239 / 320;
        int emptyViewWidth = screen_w * 286 / 320;
        Util_ui.getInstance().modifyViewWidthHeight(emptyView, emptyViewWidth, emptyViewHeight);
        emptyView.setPadding(0, screen_w * 40 / 320, 0, 0);
        commonUtil.setBackgroundBitmap(emptyView, R.drawable.my_saycheese_list_empty_tag_bg);
        View saycheeselogo = rootView.findViewById(R.id.saycheese_logo_bg);
        Button addSaycheese = (Button)rootView.findViewById(R.id.add_saycheese_button);
        // The add button stays hidden; the logo view receives the localized button artwork
        // instead.
        addSaycheese.setVisibility(View.GONE);
        // Logo width is 80% of the empty frame with a 226:82 shape; at screen_w 320, width is
        // (int)(286 * 0.8) = 228 and height 228 * 82 / 226 = 82.
        int buttonwidth = (int)(emptyViewWidth * 0.8);
        int buttonheight = buttonwidth * 82 / 226;
        Util_ui.getInstance().modifyViewWidthHeight(saycheeselogo, buttonwidth, buttonheight);
        if (Util_ui.getInstance().localeIsCN())
            commonUtil.setBackgroundBitmap(saycheeselogo, R.drawable.add_saycheese_button_bg_cn);
        else
            commonUtil.setBackgroundBitmap(saycheeselogo, R.drawable.add_saycheese_button_bg_en);
    }
    
    /**
     * Raises loadedCount by up to 18, rebuilds pages for every loaded item starting from the
     * first, and appends them to the pager's adapter. With a null or empty list it only shows the
     * empty frame and leaves loadedCount, the adapter and the pager as they were.
     */
    @SuppressLint("InflateParams")
    public void loadDataUi()
    {
        // Hidden first, so even the empty-list return removes the spinner.
        setProgressbarVisibility(false);
        List<View> views = new ArrayList<View>();
        if (cheeses == null || cheeses.size() <= 0)
        {
            emptyView.setVisibility(View.VISIBLE);
            return;
        } else
            emptyView.setVisibility(View.GONE);
        // Show at most 18 more items (three pages of six) per call
        if (cheeses.size() - loadedCount > 18)
            loadedCount += 18;
        else
            loadedCount += cheeses.size() - loadedCount;
        // Rounds up: loadedCount 18 gives 3 pages, while 40 gives 6 full pages plus one holding 4
        // items, so 7.
        int s = loadedCount / 6;
        if (loadedCount % 6 != 0)
            s += 1;
        // Kept in a field for the page selection at the end of this method.
        rowCount = s;
        // Photo margins are 5 design units on the left, top and right and 18 at the bottom, passed
        // to setMargins in that order; at screen_w 320 that is 5 and 18 px.
        int iphone_feed_8_margin_top = screen_w * 5 / 320, iphone_feed_8_negative_margin_rightstar_bottom =
                screen_w * 18 / 320;
        if (s > 0 || cheeses.size() > 0)
        {
            // Each call walks the pages from 0, so items built by earlier calls are inflated again
            // along with the new ones.
            for (int i = 0; i < s; i++)
            {
                LogUtils.d(logTag, "i===" + i);
                // Odd page indexes use saycheese_thumbnail_one and even ones, the first page
                // included, use saycheese_thumbnail_two; each layout has six slots with their own
                // view ids and frame sizes.
                if (i % 2 != 0)
                {
                    View imageSet = inflater.inflate(R.layout.saycheese_thumbnail_one, null);
                    for (int j = 0; j < 6; j++)
                    {
                        // Slots past loadedCount on the last page are left untouched; with 40
                        // loaded, page 6 fills only slots 0 to 3, which hold items 36 to 39.
                        if (i * 6 + j < loadedCount)
                        {
                            // Slot j shows item i * 6 + j in the views whose ids end in j + 1,
                            // with a frame size set per slot in design units.
                            ImageView photo = null, frame = null, badge = null;
                            ContentData$sayCheese iSayCheese = cheeses.get(i * 6 + j);
                            if (j == 0)
                            {
                                photo = (ImageView)imageSet.findViewById(R.id.sayCheese_photo_1);
                                frame = (ImageView)imageSet.findViewById(R.id.sayCheese_frame_1);
                                badge = (ImageView)imageSet.findViewById(R.id.sayCheese_profile_1);
                                Util_ui.getInstance().adapterView(badge, screen_w, 50, 50);
                                Util_ui.getInstance().adapterView(frame, screen_w, 138, 138);
                                Util_ui.getInstance().adapterView(frame, screen_w, 145, 145);
                                MarginLayoutParams margin = (MarginLayoutParams)photo.getLayoutParams();
                                margin.setMargins(iphone_feed_8_margin_top, iphone_feed_8_margin_top,
                                        iphone_feed_8_margin_top, iphone_feed_8_negative_margin_rightstar_bottom);
                            } else if (j == 1)
                            {
                                photo = (ImageView)imageSet.findViewById(R.id.sayCheese_photo_2);
                                frame = (ImageView)imageSet.findViewById(R.id.sayCheese_frame_2);
                                badge = (ImageView)imageSet.findViewById(R.id.sayCheese_profile_2);
                                Util_ui.getInstance().adapterView(badge, screen_w, 50, 50);
                                Util_ui.getInstance().adapterView(frame, screen_w, 120, 120);
                                MarginLayoutParams margin = (MarginLayoutParams)photo.getLayoutParams();
                                margin.setMargins(iphone_feed_8_margin_top, iphone_feed_8_margin_top,
                                        iphone_feed_8_margin_top, iphone_feed_8_negative_margin_rightstar_bottom);
                            } else if (j == 2)
                            {
                                photo = (ImageView)imageSet.findViewById(R.id.sayCheese_photo_3);
                                frame = (ImageView)imageSet.findViewById(R.id.sayCheese_frame_3);
                                badge = (ImageView)imageSet.findViewById(R.id.sayCheese_profile_3);
                                Util_ui.getInstance().adapterView(badge, screen_w, 50, 50);
                                Util_ui.getInstance().adapterView(frame, screen_w, 138, 100);
                                MarginLayoutParams margin = (MarginLayoutParams)photo.getLayoutParams();
                                margin.setMargins(iphone_feed_8_margin_top, iphone_feed_8_margin_top,
                                        iphone_feed_8_margin_top, iphone_feed_8_negative_margin_rightstar_bottom);
                                // The third and fourth slots also get 10-unit frame margins on the
                                // two sides passed to modifyViewMargin.
                                Util_ui.getInstance().modifyViewMargin(frame, -1, screen_w * 10 / 320, -1,
                                        screen_w * 10 / 320);
                            } else if (j == 3)
                            {
                                photo = (ImageView)imageSet.findViewById(R.id.sayCheese_photo_4);
                                frame = (ImageView)imageSet.findViewById(R.id.sayCheese_frame_4);
                                badge = (ImageView)imageSet.findViewById(R.id.sayCheese_profile_4);
                                Util_ui.getInstance().adapterView(badge, screen_w, 50, 50);
                                Util_ui.getInstance().adapterView(frame, screen_w, 100, 130);
                                MarginLayoutParams margin = (MarginLayoutParams)photo.getLayoutParams();
                                margin.setMargins(iphone_feed_8_margin_top, iphone_feed_8_margin_top,
                                        iphone_feed_8_margin_top, iphone_feed_8_negative_margin_rightstar_bottom);
                                Util_ui.getInstance().modifyViewMargin(frame, -1, screen_w * 10 / 320, -1,
                                        screen_w * 10 / 320);
                            } else if (j == 4)
                            {
                                photo = (ImageView)imageSet.findViewById(R.id.sayCheese_photo_5);
                                frame = (ImageView)imageSet.findViewById(R.id.sayCheese_frame_5);
                                badge = (ImageView)imageSet.findViewById(R.id.sayCheese_profile_5);
                                Util_ui.getInstance().adapterView(badge, screen_w, 50, 50);
                                Util_ui.getInstance().adapterView(frame, screen_w, 115, 115);
                                MarginLayoutParams margin = (MarginLayoutParams)photo.getLayoutParams();
                                margin.setMargins(iphone_feed_8_margin_top, iphone_feed_8_margin_top,
                                        iphone_feed_8_margin_top, iphone_feed_8_negative_margin_rightstar_bottom);
                            } else if (j == 5)
                            {
                                photo = (ImageView)imageSet.findViewById(R.id.sayCheese_photo_6);
                                frame = (ImageView)imageSet.findViewById(R.id.sayCheese_frame_6);
                                badge = (ImageView)imageSet.findViewById(R.id.sayCheese_profile_6);
                                Util_ui.getInstance().adapterView(badge, screen_w, 50, 50);
                                Util_ui.getInstance().adapterView(frame, screen_w, 150, 100);
                                MarginLayoutParams margin = (MarginLayoutParams)photo.getLayoutParams();
                                margin.setMargins(iphone_feed_8_margin_top, iphone_feed_8_margin_top,
                                        iphone_feed_8_margin_top, iphone_feed_8_negative_margin_rightstar_bottom);
                            }
                            // CENTER_CROP is set here before the loader runs, and URL images are
                            // loaded with fitCenter.
                            photo.setScaleType(ScaleType.CENTER_CROP);
                            photo.setVisibility(View.VISIBLE);
                            frame.setVisibility(View.VISIBLE);
                            // Null paths and paths of five characters or fewer after trimming get
                            // the bundled default image; for example "  a.jpg " trims to 5
                            // characters and uses the default.
                            if (null == iSayCheese.iImagePath || iSayCheese.iImagePath.trim().length() <= 5)
                            {
                                LoadPicUtil.loadByResourceId(this).load(R.drawable.saycheese_tag_default_image).into(photo);
                            } else
                            {
                                LoadPicUtil.loadByUrl(this, iSayCheese.iImagePath).fitCenter().into(photo);
                            }
                            // Only an iIsRestoSubmit of exactly 1 shows the badge, with art chosen
                            // by locale; any other value hides it.
                            if (iSayCheese.iIsRestoSubmit == 1)
                            {
                                badge.setVisibility(View.VISIBLE);
                                if (Util_ui.getInstance().localeIsCN())
                                    commonUtil.setBackgroundBitmap(badge, R.drawable.profile_from_resto);
                                else
                                    commonUtil.setBackgroundBitmap(badge, R.drawable.profile_from_resto_en);
                            } else
                                badge.setVisibility(View.GONE);
                            // Keyed by the photo's own id, which comes from R.id, as
                            // View.setTag(int, Object) requires of its key.
                            photo.setTag(photo.getId(), iSayCheese);
                            // Slots on the first layout attach MySacheeseItemClickListener, while
                            // slots on the second layout attach SayCheeseTagClickListener.
                            photo.setOnClickListener(new MySacheeseItemClickListener(this));
                        }
                    }
                    views.add(imageSet);
                } else
                {
                    // Same per-slot steps as the odd-page branch, using the ids prefixed with two
                    // and that layout's frame sizes.
                    View imageSet = inflater.inflate(R.layout.saycheese_thumbnail_two, null);
                    for (int j = 0; j < 6; j++)
                    {
                        if (i * 6 + j < loadedCount)
                        {
                            ImageView photo = null, frame = null, badge = null;
                            ContentData$sayCheese iSayCheese = cheeses.get(i * 6 + j);
                            if (j == 0)
                            {
                                photo = (ImageView)imageSet.findViewById(R.id.sayCheese_two_photo_1);
                                frame = (ImageView)imageSet.findViewById(R.id.sayCheese_two_frame_1);
                                badge = (ImageView)imageSet.findViewById(R.id.sayCheese_two_profile_1);
                                Util_ui.getInstance().adapterView(badge, screen_w, 50, 50);
                                Util_ui.getInstance().adapterView(frame, screen_w, 138, 138);
                                MarginLayoutParams margin = (MarginLayoutParams)photo.getLayoutParams();
                                margin.setMargins(iphone_feed_8_margin_top, iphone_feed_8_margin_top,
                                        iphone_feed_8_margin_top, iphone_feed_8_negative_margin_rightstar_bottom);
                            } else if (j == 1)
                            {
                                photo = (ImageView)imageSet.findViewById(R.id.sayCheese_two_photo_2);
                                frame = (ImageView)imageSet.findViewById(R.id.sayCheese_two_frame_2);
                                badge = (ImageView)imageSet.findViewById(R.id.sayCheese_two_profile_2);
                                Util_ui.getInstance().adapterView(badge, screen_w, 50, 50);
                                Util_ui.getInstance().adapterView(frame, screen_w, 142, 110);
                                MarginLayoutParams margin = (MarginLayoutParams)photo.getLayoutParams();
                                margin.setMargins(iphone_feed_8_margin_top, iphone_feed_8_margin_top,
                                        iphone_feed_8_margin_top, iphone_feed_8_negative_margin_rightstar_bottom);
                            } else if (j == 2)
                            {
                                photo = (ImageView)imageSet.findViewById(R.id.sayCheese_two_photo_3);
                                frame = (ImageView)imageSet.findViewById(R.id.sayCheese_two_frame_3);
                                badge = (ImageView)imageSet.findViewById(R.id.sayCheese_two_profile_3);
                                Util_ui.getInstance().adapterView(badge, screen_w, 50, 50);
                                Util_ui.getInstance().adapterView(frame, screen_w, 145, 105);
                                MarginLayoutParams margin = (MarginLayoutParams)photo.getLayoutParams();
                                margin.setMargins(iphone_feed_8_margin_top, iphone_feed_8_margin_top,
                                        iphone_feed_8_margin_top, iphone_feed_8_negative_margin_rightstar_bottom);
                                Util_ui.getInstance().modifyViewMargin(frame, -1, screen_w * 10 / 320, -1,
                                        screen_w * 10 / 320);
                            } else if (j == 3)
                            {
                                photo = (ImageView)imageSet.findViewById(R.id.sayCheese_two_photo_4);
                                frame = (ImageView)imageSet.findViewById(R.id.sayCheese_two_frame_4);
                                badge = (ImageView)imageSet.findViewById(R.id.sayCheese_two_profile_4);
                                Util_ui.getInstance().adapterView(badge, screen_w, 50, 50);
                                Util_ui.getInstance().adapterView(frame, screen_w, 110, 110);
                                MarginLayoutParams margin = (MarginLayoutParams)photo.getLayoutParams();
                                margin.setMargins(iphone_feed_8_margin_top, iphone_feed_8_margin_top,
                                        iphone_feed_8_margin_top, iphone_feed_8_negative_margin_rightstar_bottom);
                                Util_ui.getInstance().modifyViewMargin(frame, -1, screen_w * 10 / 320, -1,
                                        screen_w * 10 / 320);
                            } else if (j == 4)
                            {
                                photo = (ImageView)imageSet.findViewById(R.id.sayCheese_two_photo_5);
                                frame = (ImageView)imageSet.findViewById(R.id.sayCheese_two_frame_5);
                                badge = (ImageView)imageSet.findViewById(R.id.sayCheese_two_profile_5);
                                Util_ui.getInstance().adapterView(badge, screen_w, 50, 50);
                                Util_ui.getInstance().adapterView(frame, screen_w, 125, 125);
                                MarginLayoutParams margin = (MarginLayoutParams)photo.getLayoutParams();
                                margin.setMargins(iphone_feed_8_margin_top, iphone_feed_8_margin_top,
                                        iphone_feed_8_margin_top, iphone_feed_8_negative_margin_rightstar_bottom);
                            } else if (j == 5)
                            {
                                photo = (ImageView)imageSet.findViewById(R.id.sayCheese_two_photo_6);
                                frame = (ImageView)imageSet.findViewById(R.id.sayCheese_two_frame_6);
                                badge = (ImageView)imageSet.findViewById(R.id.sayCheese_two_profile_6);
                                Util_ui.getInstance().adapterView(badge, screen_w, 50, 50);
                                Util_ui.getInstance().adapterView(frame, screen_w, 142, 142);
                                MarginLayoutParams margin = (MarginLayoutParams)photo.getLayoutParams();
                                margin.setMargins(iphone_feed_8_margin_top, iphone_feed_8_margin_top,
                                        iphone_feed_8_margin_top, iphone_feed_8_negative_margin_rightstar_bottom);
                            }
                            photo.setScaleType(ScaleType.CENTER_CROP);
                            photo.setVisibility(View.VISIBLE);
                            frame.setVisibility(View.VISIBLE);
                            if (null == iSayCheese.iImagePath || iSayCheese.iImagePath.trim().length() <= 5)
                            {
                                LoadPicUtil.loadByResourceId(this).load(R.drawable.saycheese_tag_default_image).into(photo);
                            } else
                            {
                                LoadPicUtil.loadByUrl(this, iSayCheese.iImagePath).fitCenter().into(photo);
                            }
                            if (iSayCheese.iIsRestoSubmit == 1)
                            {
                                badge.setVisibility(View.VISIBLE);
                                if (Util_ui.getInstance().localeIsCN())
                                    commonUtil.setBackgroundBitmap(badge, R.drawable.profile_from_resto);
                                else
                                    commonUtil.setBackgroundBitmap(badge, R.drawable.profile_from_resto_en);
                            } else
                                badge.setVisibility(View.GONE);
                            photo.setTag(photo.getId(), iSayCheese);
                            photo.setOnClickListener(new SayCheeseTagClickListener(this));
                        }
                    }
                    views.add(imageSet);
                }
            }
            // Reuses the adapter the pager already has; a new one is made only when the pager has
            // none, on the first build.
            adapter = (MyPagerAdapter)pager.getAdapter();
            if (adapter == null)
            {
                adapter = new MyPagerAdapter();
            }
            adapter.appendToList(views, true);
            // Set again on every call so the pager lays out the updated page list.
            pager.setAdapter(adapter);
            // Advances one page when more pages exist than currentPage + 1; on the first build
            // with rowCount 3 this selects page 0, and otherwise it stays on currentPage.
            if (rowCount > currentPage + 1)
            {
                pager.setCurrentItem(currentPage + 1);
            } else
                pager.setCurrentItem(currentPage);
        }
    }

    /**
     * Pages built by the last loadDataUi; it can be lower than pageCount, as with 40 items, where
     * pageCount is 7 but rowCount is 3 after the first build.
     */
    int rowCount;
    
    /**
     * Builds one dot per pageCount, so it must run after pageCount is set and after loadDataUi has
     * selected the pager's current item, the order both callers use.
     */
    private void addIndicators()
    {
        indicators.clear();
        indicatorLayout.removeAllViews();
        for (int i = 0; i < pageCount; i++)
        {
            ImageView imageView = new ImageView(getContext());
            // Dots are 6 design units square with 2-unit left and right margins, which at screen_w
            // 320 means 6 px dots with 2 px on each side.
            LayoutParams params =
                    new LayoutParams(screen_w * 6 / 320, screen_w * 6 / 320);
            int r = screen_w * 2 / 320;
            params.setMargins(r, -1, r, -1);
            imageView.setLayoutParams(params);
            // Reads the pager's current item as it is when the dots are built, so the focused dot
            // matches the page loadDataUi just selected.
            if (i == pager.getCurrentItem())
            {
                imageView.setBackgroundResource(R.drawable.stat_history_focus);
            } else
            {
                imageView.setBackgroundResource(R.drawable.stat_history);
            }
            // The Integer tag records each dot's page index.
            imageView.setTag(Integer.valueOf(i));
            indicatorLayout.addView(imageView);
            indicators.add(imageView);
        }
    }
    
    /**
     * Pushes the fragment registered as "saycheese_main" on the root container, passing only the
     * item's id under "saycheeseid".
     */
    void openCheeseDetail(ContentData$sayCheese iSayCheese)
    {
        Bundle data = new Bundle();
        data.putInt("saycheeseid", iSayCheese.iId);
        toolbarConfig.getRoot().pushToRightNewFragmentByName("saycheese_main", data);
    }
    
    /**
     * Runs on every view creation from onCreateView, so toolbarConfig must be set by then; after
     * recreation that relies on the parent-fragment fallback in onCreate.
     */
    private void setupToolbar()
    {
        toolbarConfig.setNavBackground(R.drawable.toolbar_background_blue);
        toolbarConfig.setMiddleText(getString(R.string.title_activity_my_saycheese));
        toolbarConfig.setMidImageView(R.drawable.title_say_cheese);
        AutoResizeTextView leftTv = toolbarConfig.getLeftTvBtn();
        leftTv.setBackgroundResource(R.drawable.toolbar_left);
        leftTv.setText(getString(R.string.nav_back_btn));
        leftTv.setOnClickListener(new BackClickListener(this));
        toolbarConfig.setLeftToolbarLisenter();
    }
    
    /**
     * Runs before onCreateView, so the inflater, toolbarConfig, userId and indicators list are
     * ready when views are built.
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        inflater = LayoutInflater.from(BellaTixApplication.getInstance().getApplicationContext());
        // Falls back to the parent fragment when getInstance did not set a config; a parent that
        // does not implement toolbarConfigInterface causes a ClassCastException here.
        if (null == toolbarConfig)
        {
            toolbarConfig = (toolbarConfigInterface)this.getParentFragment();
        }
        // Without arguments userId stays null and is passed on as the "uid" value unchanged.
        if (null != this.getArguments())
        {
            userId = this.getArguments().getString("uid");
        }
        indicators = new ArrayList<ImageView>();
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        rootView = inflater.inflate(R.layout.my_saydcheese_list_main, container, false);
        initViews(rootView);
        if (!dataLoaded)
        {
            // The spinner is added only when hasEntered is true, that is, when the guide image is
            // hidden.
            if (hasEntered)
                addprogressbar(rootView, R.id.getsaycheesebyuser_progress_bar_container);
            // Starts empty, so on first load processJSONString compares the response count against
            // zero; a cached response with zero items therefore returns early without calling
            // loadDataUi.
            cheeses = new ArrayList<ContentData$sayCheese>();
            // The cache lookup and the service request below use the same api name and the same
            // three values, lastId -1, maxToGet -1 and the user id.
            HashMap<String, String> mp = new HashMap<String, String>();
            mp.put("lastId", "-1");
            mp.put("maxToGet", "-1");
            mp.put("uid", userId);
            String r = iWebUtil.getCachedObjectDirect("getsaycheesebyuser", mp, false);
            // A cached response is shown immediately, and the service below is started in either
            // case.
            if (null != r)
            {
                LogUtils.d(logTag, "Reading existing cached result");
                processJSONString(r);
            }
            Intent intent =
                    new Intent(BellaTixApplication.getInstance().getContext(), BackgroundWebIntentService.class);
            intent.putExtra("api", "getsaycheesebyuser");
            intent.putExtra("lastId", "-1");
            intent.putExtra("uid", userId);
            intent.putExtra("maxToGet", "-1");
            intent.putExtra("tokenReq", false);
            BellaTixApplication.getInstance().getContext().startService(intent);
            LocalBroadcastManager.getInstance(BellaTixApplication.getInstance().getContext()).registerReceiver(
                    broadcastReceiver, new IntentFilter("com.dalsario.binge.intentserviceApi_getsaycheesebyuser"));
        } else
        {
            // The view was recreated after data arrived: cheeses and loadedCount remain, so
            // loadDataUi first adds up to 18 more items before rebuilding every page.
            loadDataUi();
            addIndicators();
        }
        setupToolbar();
        return rootView;
    }
    
    /**
     * Releases the bitmaps initViews set on the static views, the broadcast registration and any
     * pending web request; it still reads rootView after super.onDestroyView to find those views.
     */
    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        ImageView bottomImage = (ImageView)rootView.findViewById(R.id.my_saycheese_lottery_icon);
        ImageView checkondisher = (ImageView)rootView.findViewById(R.id.my_saycheese_check_on_dishes_tag);
        ImageView addmore = (ImageView)rootView.findViewById(R.id.my_saycheese_add_more_tag);
        ImageView titlebar = (ImageView)rootView.findViewById(R.id.my_saycheese_list_title);
        ImageView cdbackground = (ImageView)rootView.findViewById(R.id.my_saycheese_check_on_dishes_background);
        commonUtil.recycleViewBitmap(bottomImage);
        commonUtil.recycleViewBitmap(checkondisher);
        commonUtil.recycleViewBitmap(addmore);
        commonUtil.recycleViewBitmap(titlebar);
        commonUtil.recycleViewBitmap(guideImage);
        commonUtil.recycleViewBitmap(cdbackground);
        commonUtil.recycleViewBitmap(rootView.findViewById(R.id.my_saycheese_empty_frame));
        commonUtil.recycleViewBitmap(rootView.findViewById(R.id.saycheese_logo_bg));
        commonUtil.recycleViewBitmap(rootView.findViewById(R.id.add_saycheese_button));
        // Registered with the view in onCreateView, so it is released with the view.
        LocalBroadcastManager.getInstance(BellaTixApplication.getInstance().getContext()).unregisterReceiver(
                broadcastReceiver);
        // iWebUtil comes from BaseFragment and is checked for null before cancelling.
        if (null != iWebUtil)
            iWebUtil.cancel();
        commonUtil.cleanup(rootView);
        commonUtil.getMemoryInfo("saycheese_list_main onDestroy");
    }
    
    /**
     * Cancels pending web requests whenever the fragment pauses, not only when its view is
     * destroyed.
     */
    @Override
    public void onPause()
    {
        super.onPause();
        if (null != iWebUtil)
            iWebUtil.cancel();
    }
    
    /**
     * Parses a getsaycheesebyuser response with Gson and, when the item count changed, replaces
     * cheeses, then recomputes pageCount and rebuilds pages and dots. A response without a list
     * keeps cheeses as it was but still rebuilds. Both flags are set and the spinner is hidden
     * before parsing, so they hold even when the early return is taken.
     */
    protected void processJSONString(String jsonString)
    {
        jsonProcessed = true;
        dataLoaded = true;
        setProgressbarVisibility(false);
        Gson gson = new Gson();
        ResultData$getSayCheeseResult result = gson.fromJson(jsonString, ResultData$getSayCheeseResult.class);
        // Covers calls that arrive before onCreateView has created the list.
        if (null == this.cheeses)
            cheeses = new ArrayList<ContentData$sayCheese>();
        if (null != result && null != result.iSayCheeseList)
        {
            // Only counts are compared, not contents: a fresh response with the same count as the
            // cached one returns here and is not shown.
            if (result.iSayCheeseList.size() == cheeses.size())
            {
                LogUtils.i(logTag, "processJSONString not update data");
                return;
            }
            cheeses.clear();
            cheeses.addAll(result.iSayCheeseList);
        }
        // Rounds up: 13 items give 13 / 6 = 2 plus 1 for the remainder, so 3 pages, while 12 items
        // give exactly 2.
        pageCount = cheeses.size() % 6 > 0 ? cheeses.size() / 6 + 1 : cheeses.size() / 6;
        loadDataUi();
        addIndicators();
    }
}
