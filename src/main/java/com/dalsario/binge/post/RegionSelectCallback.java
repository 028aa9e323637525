/*
 * Callback for the secondary city spinner on post_food_main. Choosing a Region only stores it in
 * writeRegion and starts no search, and every other callback does nothing.
 */
package com.dalsario.binge.post;

import com.dalsario.binge.post.city.MySpinner;
import com.dalsario.commonlibrary.util.ChinaCityParser.Region;

class RegionSelectCallback implements MySpinner.selCityInterface {
    final post_food_main fragment;

    RegionSelectCallback(post_food_main fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void selInterface() {

    }


    @Override
    public void getNowMyLocation() {
    }

    @Override
    public void selRegionAddr(String regionAddr) {

    }

    @Override
    public void selRegionAddr(Region regionAddr) {
        fragment.writeRegion = regionAddr;
    }
}
