/*
 * Fragment that shows the browsing history kept in shared preferences and lets the user open,
 * remove or clear entries. onCreateView loads the stored list once into historyUnits and hands
 * that same list to a HistoryAdapter, or shows the empty view when there is none, then sets a back
 * button and a trash button on the toolbar. A single removal drops the entry from memory at once
 * but only queues its key, and onDestroyView writes all queued keys together, while clearing all
 * erases storage immediately. The listener classes in this package work through its
 * package-private fields.
 */
package com.dalsario.binge.myhistory;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.dalsario.binge.R;
import com.dalsario.binge.Container.BaseFragment;
import com.dalsario.binge.Container.epxfragment;
import com.dalsario.binge.Container.toolbarConfigInterface;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.dealMenuFood.MenuFood_main;
import com.dalsario.binge.dealsSales.DealsDetailPage;
import com.dalsario.binge.sharetoken.HistoryUnit;
import com.dalsario.binge.sharetoken.StoreSharedPreferUtil;
import com.dalsario.binge.thirdpartylibrary.AutoResizeTextView;
import com.dalsario.binge.util.Util_ui;
import com.dalsario.commonlibrary.basicsUtil.LogUtils;

import java.util.ArrayList;

public class HistoryMainPage extends BaseFragment {
  private ListView listView;

  String TAG = HistoryMainPage.class.getSimpleName().toString();

  /**
   * Created in onCreate rather than with the view, so it outlives view rebuilds.
   */
  ArrayList<HistoryUnit> historyUnits;

  HistoryAdapter adapter;

  toolbarConfigInterface toolbar;
  private View rootView;
  /**
   * Guards the one-time load from storage, so a rebuilt view reuses the in-memory list with its
   * removals instead of rereading it.
   */
  private boolean loaded;
  int selectedPosition = -1;
  View emptyView;



  private void initViews() {
    emptyView = rootView.findViewById(R.id.emptyTV);
    Util_ui.getInstance().adapterView(emptyView, screen_w, 286, 239);
    // Top padding on a 320 base: a 1080-pixel screen gives 1080 * 45 / 320 = 151 pixels after
    // truncation.
    emptyView.setPadding(0, screen_w * 45 / 320, 0, 0);
    commonUtil.setBackgroundBitmap(emptyView, R.drawable.history_empty);

    ImageView lackImage = (ImageView) rootView.findViewById(R.id.header);
    Util_ui.getInstance().adapterView(lackImage, screen_w, 226, 82);
    commonUtil.setBackgroundBitmap(lackImage, R.drawable.lack_view);

    listView = (ListView) rootView.findViewById(R.id.history_list);
  }

  /**
   * Picks the destination by entry type: four types push a screen by name with the id in the
   * extras, while deal and menu entries wrap a built page in a new epxfragment and push that. A
   * type outside these six pushes nothing.
   */
  void openUnit(HistoryUnit unit) {
    Bundle extras = new Bundle();
    if (unit.unitType == StoreSharedPreferUtil.History_FoodType) {
      extras.putInt("fid", unit.unitId);
      extras.putInt("count", 3);
      toolbar.getRoot().pushToRightNewFragmentByName("food_main", extras);
    } else if (unit.unitType == StoreSharedPreferUtil.History_RestoType) {
      extras.putInt("rid", unit.unitId);
      toolbar.getRoot().pushToRightNewFragmentByName("resto_main", extras);
    } else if (unit.unitType == StoreSharedPreferUtil.History_CheeseType) {
      extras.putInt("saycheeseid", unit.unitId);
      toolbar.getRoot().pushToRightNewFragmentByName("saycheese_main", extras);

    } else if (unit.unitType == StoreSharedPreferUtil.History_UserType) {
      // The user screen takes its id as a string, so the int is converted here.
      extras.putString("uid", unit.unitId+"");
      toolbar.getRoot().pushToRightNewFragmentByName("userprofile", extras);

    } 
    else if (unit.unitType == StoreSharedPreferUtil.History_DealType) {
      epxfragment epxfragment =new  epxfragment() ;
      DealsDetailPage mainPage=DealsDetailPage.getInstance(epxfragment,unit.unitLongID,unit.unitRName,-1,null) ;
      epxfragment.configureWithContent(mainPage);
      toolbar.getRoot().pushNewContentFragment(false, epxfragment);
    } 
    else if (unit.unitType == StoreSharedPreferUtil.History_MenuType)
    {
      epxfragment epxfragment =new  epxfragment() ;
      MenuFood_main mainPage=MenuFood_main.newInstance(epxfragment,unit.unitId,-1, null,null) ;
      epxfragment.configureWithContent(mainPage);
      toolbar.getRoot().pushNewContentFragment(false, epxfragment);
    }
  }

  private HistoryAdapter.HistoryRemoveInterface removeInterface = new HistoryRemoveHandler(this);

  /**
   * Primary keys removed since the view was built; flushed to storage in onDestroyView and
   * replaced with an empty list in each onCreateView.
   */
  private ArrayList<String> keysToDelete;

  /**
   * Duplicates are skipped, so each key is queued once however often it is confirmed.
   */
  void addKeyToDelete(String primary) {
    if (keysToDelete == null) {
      keysToDelete = new ArrayList<String>();
      keysToDelete.add(primary);
    } else if (!keysToDelete.contains(primary))
      keysToDelete.add(primary);
  }

  private void setupToolbar() {
    toolbar.setNavBackground(R.drawable.banner);
    toolbar.setMiddleText(getString(R.string.history));
    toolbar.setMidImageView(R.drawable.weekhistory);

    AutoResizeTextView leftButton = toolbar.getLeftTvBtn() ;
    leftButton.setBackgroundResource(R.drawable.back_button);
    leftButton.setText(getString(R.string.back)) ;
    leftButton.setOnClickListener(new BackClickListener(this));

    View rightLayout = toolbar.getRightBtnView();
    rightLayout.setBackgroundResource(R.drawable.settingbutton);
    toolbar.getRightImageView().setImageResource(R.drawable.trash);
    Util_ui.getInstance().adapterView(toolbar.getRightImageView(), screen_w, 20, 20);
    // Right margin on a 320 base: 1080 * 15 / 320 = 50 pixels on a 1080-pixel screen.
    int margin = screen_w * 15 / 320;
    Util_ui.getInstance().modifyViewMargin(toolbar.getRightImageView(), -1, -1, margin, -1);
    rightLayout.setOnClickListener(new ClearAllClickListener(this));
  }

  public static HistoryMainPage getInstance(toolbarConfigInterface toolbar) {
    HistoryMainPage addressPage = new HistoryMainPage();
    addressPage.toolbar = toolbar;
    return addressPage;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Falls back to the parent fragment when getInstance did not set the toolbar.
    if (toolbar == null)
      toolbar = (toolbarConfigInterface) getParentFragment();
    historyUnits = new ArrayList<HistoryUnit>();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    rootView = inflater.inflate(R.layout.history_main, container, false);
    initViews();
    // Divider height on a 320 base: 1080 * 4 / 320 = 13 pixels.
    listView.setDividerHeight(screen_w * 4 / 320);
    listView.setOnItemClickListener(new HistoryItemClickListener(this));
    keysToDelete = new ArrayList<String>();
    if (!loaded) {
      ArrayList<HistoryUnit> store = StoreSharedPreferUtil.getHistoryListData();
      if (store != null)
        historyUnits.addAll(store);
      loaded = true;
    }

    // With no entries the adapter stays null and the empty view is shown; the clear and remove
    // handlers check for that null and do nothing.
    if (historyUnits != null && historyUnits.size() != 0) {
      adapter = new HistoryAdapter(this, historyUnits);
      adapter.setRemoveInterface(removeInterface);
      
      // Reapplies the tint from a tap made before the view was rebuilt.
      if (selectedPosition != -1)
       adapter.setSelectedAtPosition(selectedPosition);
      
      listView.setAdapter(adapter);
      
    } else
      emptyView.setVisibility(View.VISIBLE);

    setupToolbar();
    return rootView;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    LogUtils.i(TAG, "onDestroyView() =======");
    if(iWebUtil !=null)
      iWebUtil.cancel();
    commonUtil.recycleViewBitmap(rootView);
    commonUtil.cleanup(rootView);
    // Queued keys are written only here, so single removals stay unsaved in storage until the view
    // is torn down.
    if (keysToDelete != null && keysToDelete.size() > 0)
      StoreSharedPreferUtil.delSomeHistoryRecordPrefer(keysToDelete);

  }

}
