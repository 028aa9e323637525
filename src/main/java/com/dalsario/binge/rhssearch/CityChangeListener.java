/*
 * Handles the city spinner's callbacks on the search page: opening the city picker, locating the
 * user again, and choosing a region. Each path logs an analytics event and then drives the page.
 * Opening the picker starts a modal container activity. Relocating clears the results and restarts
 * location. Choosing a region saves it and starts a new search.
 */
package com.dalsario.binge.rhssearch;
import com.dalsario.commonlibrary.util.ChinaCityParser;
import com.dalsario.binge.post.city.MySpinner;

import android.content.Intent;
import android.os.Build;

import com.dalsario.binge.Container.ModalActivityContainer;
import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.R;
import com.dalsario.binge.RootContainerActivity;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.post.city.MySpinner.selCityInterface;
import com.dalsario.binge.sharetoken.StoreSharedPreferUtil;
import com.dalsario.commonlibrary.util.ChinaCityParser.Region;

import java.util.HashMap;

class CityChangeListener implements MySpinner.selCityInterface {
    final RHS_HomeSearchPage page;

    CityChangeListener(RHS_HomeSearchPage page) {
        this.page = page;
    }
    
    @Override
    public void selInterface() {
	commonUtil.MobclickAgentSend("searchpage_changecity", null);
	//启动fragment
	Intent intent = new Intent(BellaTixApplication.getInstance().getContext(), ModalActivityContainer.class);
	intent.putExtra("contentFragment", "com.dalsario.binge.post.city.ChangeCityFragment");
	page.startActivity(intent);
     // The slide-in transition is applied only on Honeycomb or later and only when the root
     // activity has not turned animations off; it comes after startActivity so that it applies to
     // that launch.
     if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB
            		 && !RootContainerActivity.removeActivityAnimation) {
    		 page.getActivity().overridePendingTransition(R.anim.form_right,R.anim.hold);
     }
    }

    @Override
    public void getNowMyLocation() {
	// The stored need-location flag is set, and the list is emptied with the loader shown, before
	// location starts, so old results are not on screen while the position is fetched.
	StoreSharedPreferUtil.storeNeedGetLocation(true);
	page.clearResults();
	page.showLoading();
	page.startLocation();//获取当前位置
    }

    /**
     * The String overload does nothing; this class acts only on the Region overload below.
     */
    @Override
    public void selRegionAddr(String areaName) {
    }
    
    
    @Override
    public void selRegionAddr(ChinaCityParser.Region region) {
	commonUtil.MobclickAgentSend("searchpage_changeregion", null);
	// The region is assigned to the page first, because the event map and storeCityPosition both
	// read page.cityRegion; startSearch comes last so the search runs after the region is saved.
	page.cityRegion = region;
	HashMap<String,String> eventMap=new HashMap<String,String>();
	eventMap.put("region", page.cityRegion.x);
	commonUtil.MobclickAgentSend("searchpage_selectregion", eventMap);
	StoreSharedPreferUtil.storeCityPosition(page.cityRegion, page.cityName, false);
	page.startSearch();
    }
}
