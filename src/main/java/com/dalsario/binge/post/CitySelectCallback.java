/*
 * Callback for the main city spinner on post_food_main. Opening the picker starts
 * ChangeCityFragment inside a ModalActivityContainer. Asking for the current location stores a
 * need-location flag and then searches again. Choosing a Region stores it with the main city and
 * reruns the restaurant search. Only the Region overload of selRegionAddr acts; the String
 * overload is empty.
 */
package com.dalsario.binge.post;

import android.content.Intent;

import com.dalsario.binge.Container.ModalActivityContainer;
import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.R;
import com.dalsario.binge.RootContainerActivity;
import com.dalsario.binge.post.city.MySpinner;
import com.dalsario.binge.sharetoken.StoreSharedPreferUtil;
import com.dalsario.commonlibrary.util.ChinaCityParser.Region;

//主城市选择器回调
class CitySelectCallback implements MySpinner.selCityInterface {
    final post_food_main fragment;

    CitySelectCallback(post_food_main fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void selInterface() {
        Intent i = new Intent(BellaTixApplication.getInstance().getContext(), ModalActivityContainer.class);
        i.putExtra("contentFragment", "com.dalsario.binge.post.city.ChangeCityFragment");
        fragment.startActivity(i);
        // The slide transition is applied only on API 11 or higher and only when
        // RootContainerActivity.removeActivityAnimation is false. It is called right after
        // startActivity so that it applies to this launch.
        if (android.os.Build.VERSION.SDK_INT >= 11 &&
                !RootContainerActivity.removeActivityAnimation){
            fragment.getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }
    }

    @Override
    public void getNowMyLocation() {
        StoreSharedPreferUtil.storeNeedGetLocation(true);
        fragment.searchResto(false);
    }

    @Override
    public void selRegionAddr(String regionAddr) {
    }

    @Override
    public void selRegionAddr(Region regionAddr) {
        fragment.mainRegion = regionAddr;
        // The region is persisted together with the current mainCity. isNewSearch is reset to
        // false before searchResto runs, the same order CitySelectReceiver uses after a city
        // change.
        StoreSharedPreferUtil.storeCityPosition(fragment.mainRegion, fragment.mainCity, false);
        fragment.isNewSearch = false;
        fragment.searchResto(false);
    }
}
