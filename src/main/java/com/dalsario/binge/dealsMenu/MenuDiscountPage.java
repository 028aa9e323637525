/*
 * Fragment that lists a restaurant's deals, filtered by people count, and lets them be added,
 * edited and saved through the web layer. Deals reach loadDeals either from the cached response
 * read in onCreateView or from a resto_getrodeals response passed to didFinishLoading. Three
 * pieces of state work together: deals is the list shown and edited; backupDeals is a separate
 * deep copy of the last confirmed list; postDeals and deleteDealId hold changes not yet sent.
 * saveEdits posts those changes, and the resto_modifyrodeal reply either commits deals into
 * backupDeals or rolls deals back from it.
 */
package com.dalsario.binge.dealsMenu;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalsario.binge.Container.BaseFragment;
import com.dalsario.binge.Container.toolbarConfigInterface;
import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.R;
import com.dalsario.binge.api_util.BackgroundWebIntentService;
import com.dalsario.binge.api_util.ErrorUtil;
import com.dalsario.binge.api_util.RestoContentData;
import com.dalsario.binge.api_util.RestoContentData.PostDeals;
import com.dalsario.binge.api_util.RestoContentData.dealMenuItem;
import com.dalsario.binge.api_util.RestoContentData.newDealMenuItem;
import com.dalsario.binge.api_util.RestoContentData.roDeal;
import com.dalsario.binge.api_util.RestoResultData$resto_changeavailability;
import com.dalsario.binge.api_util.RestoResultData$resto_getrodealsResult;
import com.dalsario.binge.api_util.ResultData$apiStatusResult;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.api_util.webUtil.webUtilCallback;
import com.dalsario.binge.dealRestoMenu.RecycleItemClickInterface;
import com.dalsario.binge.util.Util_ui;
import com.dalsario.commonlibrary.basicsUtil.LogUtils;
import com.google.gson.Gson;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public class MenuDiscountPage extends BaseFragment implements webUtilCallback {
    String tag = MenuDiscountPage.class.getSimpleName().toString();
    private View rootView;
    private ImageView hintIcon;
    private RecyclerView peopleRecycler, dealsRecycler;
    MenuPeopleAdapter peopleAdapter;
    MenuDealsAdapter dealsAdapter;
    /**
     * backupDeals is never displayed. It serves only as the rollback copy and is replaced by a
     * fresh deep copy after each confirmed change.
     */
    ArrayList<roDeal> deals, backupDeals;
    /**
     * Deals added or replaced since the last save, at most one entry per deal id. They are sent by
     * saveEdits and cleared when the modify reply arrives.
     */
    private ArrayList<PostDeals> postDeals;
    private ImageButton addButton;
    toolbarConfigInterface toolbar;
    private TextView emptyText;
    int defaultPeopleCount = 1;
    int selectedIndex = 0;
    boolean editMode = false, webApiFinished, dataLoaded;
    String deleteDealId = "";
    BroadcastReceiver refreshReceiver = new DealsRefreshReceiver(this);
    private RecycleItemClickInterface<roDeal> peopleClickListener = new DealItemSelectListener(this);
    private RecycleItemClickInterface<roDeal> dealClickListener = new MenuDiscountItemClickListener(this);
    private View.OnClickListener addClickListener = new AddRoDealClickListener(this);
    private MenuDealsAdapter$EditRoDealItemInterface editListener = new EditRoDealListener(this);


    /**
     * Same serialization round trip as in the item adapter. Callers cast the result to ArrayList,
     * which holds only if the serialized list was an ArrayList, because deserialization recreates
     * the original class.
     */
    final List<roDeal>  deepCopy(List<roDeal> oldList)
            throws IOException, ClassNotFoundException{
        // 将该对象序列化成流,因为写在流里的是对象的一个拷贝，而原对象仍然存在于JVM里面。所以利用这个特性可以实现对象的深拷贝
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        ObjectOutputStream oos = new ObjectOutputStream(baos);
        oos.writeObject(oldList);
        // 将流序列化成对象
        ByteArrayInputStream bais = new ByteArrayInputStream(baos.toByteArray());
        ObjectInputStream ois = new ObjectInputStream(bais);
        List<roDeal> newList = (List<roDeal>) ois.readObject();
        oos.close();
        baos.close();
        ois.close();
        bais.close();
        return  newList;
    }
    /**
     * The left button starts labelled edit and the right button save. toggleEditMode later swaps
     * these labels, but the listeners set here stay in place.
     */
    private void setupToolbar() {
        toolbar.setNavBackground(R.drawable.main_bg);
        toolbar.setMiddleText(getString(R.string.menu_discount_title));
        toolbar.setMidImageView(R.drawable.deal_menu_icon);

        toolbar.getLeftButton().setBackgroundResource(R.drawable.topbar_btn_bg);
        toolbar.getLeftButton().setText(getString(R.string.edit));
        toolbar.getLeftButton().setOnClickListener(new SaveEditClickListener(this));

        toolbar.getRightButton().setBackgroundResource(R.drawable.topbar_btn_bg1);
        toolbar.getRightButton().setText(R.string.save);
        toolbar.getRightButton().setOnClickListener(new ToggleEditClickListener(this));
    }
    /**
     * Fragments made here get the toolbar directly. A fragment recreated by the system loses this
     * field, and onCreate then takes the parent fragment instead.
     */
    public static MenuDiscountPage getInstance(toolbarConfigInterface toolbar) {
        MenuDiscountPage menuDiscountPage = new MenuDiscountPage();
        menuDiscountPage.toolbar = toolbar;
        return menuDiscountPage;
    }
    /**
     * On first load, the hint and add button stay hidden behind a progress bar until loadDeals
     * shows them. Any cached response is rendered at once, and the background service is still
     * started to fetch newer data.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_menu_deals, container, false);
        setupViews();
        setupToolbar();
        if (webApiFinished == false) {
            addprogressbar(rootView,R.id.rl_nodata);
            hintIcon.setVisibility(View.GONE);
            addButton.setVisibility(View.GONE);
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("com.dalsario.binge.intentserviceApi_resto_getrodeals");
            LocalBroadcastManager.getInstance(BellaTixApplication.getInstance()
                    .getContext()).registerReceiver(refreshReceiver, intentFilter);
            HashMap<String, String> params = new HashMap<>();
            String aJSONString = iWebUtil.getRestoCachedObjectDirect("resto_getrodeals", params, true);
            if (aJSONString != null) {
                LogUtils.d(tag,"Reading existing cached result"+aJSONString);
                loadDeals(aJSONString);
            }
            Intent restoGetRouDealsIntent = new Intent(BellaTixApplication.getInstance().getContext(),
                    BackgroundWebIntentService.class);
            restoGetRouDealsIntent.putExtra("resto", "resto");
            restoGetRouDealsIntent.putExtra("api", "resto_getrodeals");
            restoGetRouDealsIntent.putExtra("tokenReq",true);
            BellaTixApplication.getInstance().getContext().startService(restoGetRouDealsIntent);
        } else {
            LogUtils.i(tag, "iIsFinishWebApi=======" + webApiFinished);
            if (peopleAdapter == null) {
                peopleAdapter = new MenuPeopleAdapter(deals, peopleClickListener);
                peopleRecycler.setAdapter(peopleAdapter);
            } else {
                peopleAdapter.notifyDataSetChanged();
            }
        }
        return rootView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast throws ClassCastException if the parent fragment does not implement
        // toolbarConfigInterface.
        if(toolbar == null){
            toolbar = (toolbarConfigInterface) getParentFragment();
        }
        deals = new ArrayList<>();
        backupDeals = new ArrayList<>();
        postDeals = new ArrayList<>();
    }
    /**
     * The empty text and the disabled right button depend on the whole deals list, not on the
     * selected group. Tabs are zero-based but iNumberOfPeople is not: peopleIndex 0 keeps 1-person
     * deals, and peopleIndex 2 keeps 3-person deals.
     */
    final void filterByPeople(int peopleIndex) {
        if (deals.size() == 0) {
            emptyText.setVisibility(View.VISIBLE);
            toolbar.getRightButton().setClickable(false);
         } else {
            emptyText.setVisibility(View.GONE);
            toolbar.getRightButton().setClickable(true);
        }
        ArrayList<roDeal> currentList = new ArrayList<>();
        for(int index = 0; index < deals.size(); index++) {
            if(deals.get(index).iNumberOfPeople == peopleIndex+ 1) {
                currentList.add(deals.get(index));
            }
        }
        dealsAdapter.setcurtainstate(false);
        dealsAdapter.setListData(currentList);
        dealsAdapter.notifyDataSetChanged();
    }
    /**
     * A replaced deal keeps its old position. With ids [4, 7, 9] and a new deal with id 7,
     * removeDealById returns 1 and the deal is reinserted at 1. An unknown id returns 0, so a new
     * deal goes to the front. Any pending PostDeals entry for the same id is dropped before the
     * new one is queued, so only the latest version is sent.
     */
    private void addOrReplaceDeal(roDeal newDeal) {
        PostDeals postDeal = new PostDeals(newDeal.iId, newDeal.iDealName, newDeal.iNumberOfPeople, newDeal.iIncludedItems, newDeal.iDealPrice);
        int index = removeDealById(String.valueOf(newDeal.iId));
        deals.add(index, newDeal);
        for(int i = 0; i < postDeals.size(); i++) {
            if(postDeals.get(i).dealId == newDeal.iId) {
                postDeals.remove(i);
            }
        }
        postDeals.add(postDeal);
        filterByPeople(selectedIndex);
    }
    /**
     * Builds deals and backupDeals as two independent copies, so edits to deals never touch the
     * rollback copy. If a copy throws, that field keeps the old list, now cleared. This method
     * also hides the progress bar and shows the controls that onCreateView hid.
     */
    final void loadDeals(String aJSONString) {
        dataLoaded = true;
        hintIcon.setVisibility(View.VISIBLE);
        addButton.setVisibility(View.VISIBLE);
        setProgressbarVisibility(false);
        Gson gson = new Gson();
        final RestoResultData$resto_getrodealsResult getDeals = gson.fromJson(aJSONString, RestoResultData$resto_getrodealsResult.class);
        deals.clear();
        backupDeals.clear();
        try {
            deals  = (ArrayList<roDeal>) deepCopy(getDeals.iDealsList);
            backupDeals = (ArrayList<roDeal>) deepCopy(getDeals.iDealsList);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        filterByPeople(selectedIndex);
    }

    /**
     * Returns the index of the last deal removed, or 0 when nothing matched. A non-numeric id
     * makes Integer.parseInt throw NumberFormatException.
     */
    final int removeDealById(String id) {
        int dealId = Integer.parseInt(id);
        int index = 0;
        for(int i = 0; i < deals.size(); i++) {
            if(deals.get(i).iId == dealId) {
                deals.remove(i);
                index = i;
            }
        }
        return index;
    }
    private void setupViews() {
        View bgView1 = rootView.findViewById(R.id.rl_bg1);
        Util_ui.getInstance().adapterView(bgView1, screen_w, -1, 68);
        ImageView bgView2 = (ImageView)rootView.findViewById(R.id.iv_bg1);
        Util_ui.getInstance().adapterView(bgView2, screen_w, -1, 10);
        commonUtil.setBackgroundBitmap(bgView2, R.drawable.deals_bg2);
        peopleRecycler = (RecyclerView) rootView.findViewById(R.id.rv_people);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        peopleRecycler.setLayoutManager(layoutManager);
        // Adapters are created once per fragment instance and reattached each time the view is
        // rebuilt.
        if (peopleAdapter == null) {
            peopleAdapter = new MenuPeopleAdapter(deals, peopleClickListener);
        }
        peopleRecycler.setAdapter(peopleAdapter);
        RelativeLayout bgView = (RelativeLayout)rootView.findViewById(R.id.rl_bg2);
        Util_ui.getInstance().adapterView(bgView, screen_w, 320, 50);
        commonUtil.setBackgroundBitmap(bgView, R.drawable.divider);
        hintIcon = (ImageView) rootView.findViewById(R.id.iv_edit_hint);
        commonUtil.setBackgroundBitmap(hintIcon, R.drawable.divider_3);
        Util_ui.getInstance().adapterView(hintIcon, screen_w, 18, 18);
        addButton = (ImageButton) rootView.findViewById(R.id.ibtn_add);
        addButton.setBackgroundResource(R.drawable.deal_menu_add_btn_bg);
        Util_ui.getInstance().adapterView(addButton, screen_w, 160, 35);
        addButton.setOnClickListener(addClickListener);
        dealsRecycler = (RecyclerView) rootView.findViewById(R.id.rv_deals);
        LinearLayoutManager dealsLayoutManager = new LinearLayoutManager(getActivity());
        dealsLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        dealsRecycler.setLayoutManager(dealsLayoutManager);
        if (dealsAdapter == null) {
            dealsAdapter = new MenuDealsAdapter(deals, dealClickListener, this);
            dealsAdapter.setRoDealInterface(editListener);
        }
        dealsRecycler.setAdapter(dealsAdapter);
        emptyText = (TextView)rootView.findViewById(R.id.tv_empty);
        emptyText.setBackgroundResource(R.drawable.experience_empty_bg);
        Util_ui.getInstance().adapterView(emptyText, screen_w, 150, 80);
        int padding45 = 45;
        int textSize45 = Util_ui.getInstance().getTextSizeWithPix(padding45, screen_w);
        emptyText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize45);
    }

    /**
     * In edit mode the right button reads cancel, the left reads OK, and the hint and add button
     * are hidden. Leaving edit mode restores the starting labels and shows them again.
     */
    final void toggleEditMode() {
        editMode = !editMode;
        if (editMode) {
            toolbar.getRightButton().setText(R.string.cancel);
            toolbar.getLeftButton().setText(getString(R.string.topbar_title_ok));
            toolbar.getLeftButton().setBackgroundResource(R.drawable.topbar_btn_bg1);
            dealsAdapter.seteditstate(editMode);
            dealsAdapter.notifyDataSetChanged();
            hintIcon.setVisibility(View.GONE);
            addButton.setVisibility(View.GONE);
        } else {
            toolbar.getRightButton().setText(R.string.save);
            toolbar.getLeftButton().setText(getString(R.string.edit));
            toolbar.getLeftButton().setBackgroundResource(R.drawable.topbar_btn_bg);
            dealsAdapter.seteditstate(editMode);
            dealsAdapter.notifyDataSetChanged();
            hintIcon.setVisibility(View.VISIBLE);
            addButton.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Does nothing when no deal is queued and deleteDealId is blank. Otherwise each queued
     * PostDeals is turned into JSON, and the list's toString form, such as "[{...}, {...}]", is
     * Base64-encoded into dealItem. The reply arrives in didFinishLoading under
     * resto_modifyrodeal.
     */
    final void saveEdits (){
        if (postDeals.size() != 0 || deleteDealId.trim().length() > 0) {
            Gson gson = new Gson();
            ArrayList<String> list = new ArrayList<>();
            ArrayList<newDealMenuItem> items = new ArrayList<>();
            for (int j = 0; j < postDeals.size(); j++) {
                // Each queued deal's items field is a JSON array of menu items; here it is parsed
                // to take each item's id and quantity.
                ArrayList<dealMenuItem>  menuList = gson.fromJson(postDeals.get(j).items,
                        new MenuItemListTypeToken(this).getType());
                for (int k = 0; k < menuList.size(); k ++) {
                    // newDealMenuItem is an inner class of RestoContentData, so it needs an
                    // enclosing instance. requireNonNull on a newly created object always passes.
                    newDealMenuItem dealMenuItem = Objects.requireNonNull(new RestoContentData()).new newDealMenuItem();
                    dealMenuItem.iId = menuList.get(k).iId;
                    dealMenuItem.iQty = menuList.get(k).iQty;
                    items.add(dealMenuItem);
                }
                list.add(gson.toJson(postDeals.get(j)));
            }
            commonUtil.MobclickAgentSend("resto_allROPage_saveEditRO", null);
            HashMap<String,String> params = new HashMap<>();
            params.put("deleteDealId", deleteDealId + "");
            params.put("dealItem", commonUtil.base64encode(list.toString()));
            LogUtils.i(tag,"delStr_" + deleteDealId +"____");
            LogUtils.i(tag,"postList.toString()++"  + list.toString());
            iWebUtil.restopostToServer("resto_modifyrodeal", params, null, true,this);
        }
    }
    /**
     * Pending postDeals and deleteDealId are kept, so the next saveEdits sends them again.
     */
    @Override
    public void didFailWithError(String aApi, int aResult, int aSubCode, String aMsg) {
        setProgressbarVisibility(false);
        ErrorUtil.showErrorDialog(aResult, aMsg);
    }
    @Override
    public void didFinishLoading(String aApi, String aJSONString) {
        Gson gson = new Gson();
        LogUtils.i(tag,"aJSONString===" + aJSONString + "*****" + aApi);
        if (aApi.equals("resto_getrodeals")) {
            loadDeals(aJSONString);
        } else if (aApi.equals("resto_modifyrodeal")) {
            ResultData$apiStatusResult apiStatus = gson.fromJson(aJSONString,
                    ResultData$apiStatusResult.class);
            // A non-zero iStatus counts as failure: deals is rebuilt from backupDeals, dropping
            // unsaved local changes, and the list is filtered again. Status 0 makes the current
            // list the new backup. Both paths clear the pending changes.
            if (apiStatus.iStatus != 0) {
                try {
                    this.deals = (ArrayList<roDeal>) deepCopy(this.backupDeals);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                filterByPeople(selectedIndex);
            } else {
                try {
                    this.backupDeals = (ArrayList<roDeal>) deepCopy(this.deals);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            postDeals.clear();
            deleteDealId = "";
        } else if (aApi.equals("resto_changeavailability")) {
            RestoResultData$resto_changeavailability getAvailability = gson.fromJson(aJSONString,
                    RestoResultData$resto_changeavailability.class);
            // Only the first deal with a matching id is updated. The backup is then refreshed so a
            // later rollback keeps the server's availability.
            for(int i = 0; i < deals.size(); i++) {
                if(deals.get(i).iId == getAvailability.iDealId) {
                    deals.get(i).iAvailability = getAvailability.iAvailability;
                    try {
                        this.backupDeals = (ArrayList<roDeal>) deepCopy(this.deals);
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    filterByPeople(selectedIndex);
                    break;
                }
            }
        }
    }
    @Override
    public void didProgress( int aVal, int aTotal) {

    }
    @Override
    public void onResume() {
        super.onResume();
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtils.i(tag,"onActivityResult======requestCode==" +requestCode +
                ";  resultCode=="+ resultCode);
        // Handles only successful results with data for request 121. A real iDealId triggers a
        // full reload from the server. A value of -1, which is also the default when the extra is
        // missing, means the edited deal came back as a serialized roDeal in iRoDeal; it is merged
        // locally and queued for the next save.
        if (data != null && resultCode == Activity.RESULT_OK) {
            if(requestCode == 121) {
                int newDealId = data.getIntExtra("iDealId", -1);
                LogUtils.i(tag,"newDealId==" + newDealId);
                if(newDealId != -1) {
                    HashMap<String, String> params = new HashMap<>();
                    iWebUtil.restopostToServer("resto_getrodeals", params, null,
                            true,
                            this);
                } else {
                    roDeal deal = (roDeal) data.getSerializableExtra("iRoDeal");
                    addOrReplaceDeal(deal);
                }
            }
        }
    }
    /**
     * Cancels outstanding web requests and unregisters the receiver that onCreateView registered
     * before releasing view bitmaps.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (iWebUtil != null) {
            iWebUtil.cancel();
        }
        LocalBroadcastManager.getInstance(BellaTixApplication.getInstance().getContext()).
                unregisterReceiver(refreshReceiver);
        commonUtil.recycleViewBitmap(rootView.findViewById(R.id.rl_bg2));
        commonUtil.recycleViewBitmap(hintIcon);
        commonUtil.recycleViewBitmap(rootView.findViewById(R.id.ibtn_add));
        commonUtil.recycleViewBitmap(rootView.findViewById(R.id.iv_bg1));
        commonUtil.recycleViewBitmap(rootView);
        commonUtil.cleanup(rootView);
    }
}
