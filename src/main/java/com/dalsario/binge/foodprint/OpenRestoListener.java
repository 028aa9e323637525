/*
 * Opens the restaurant page for the map's selected marker, or shows a toast asking the user to
 * select one when currentMarker is null.
 */
package com.dalsario.binge.foodprint;
import com.dalsario.binge.api_util.ContentData$restoEaten;

import android.os.Bundle;
import android.view.View;

import com.dalsario.binge.Container.epxfragment;
import com.dalsario.binge.R;
import com.dalsario.binge.api_util.ContentData;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.restoMain.RestoFragment;

class OpenRestoListener implements View.OnClickListener {
    
    final FoodPrinrFragment fragment;
    
    OpenRestoListener(FoodPrinrFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.currentMarker == null)
            commonUtil.showToast(R.string.foodprint_select_resto);
        else {
            // Marker titles must be decimal index strings into restoEatenList, and a non-numeric
            // title throws NumberFormatException here.
            int mposition = Integer.valueOf(fragment.currentMarker.getTitle());
            ContentData$restoEaten data = fragment.restoEatenList.get(mposition);
            Bundle bundle = new Bundle();
            bundle.putInt("rid", data.restoId);
            // The RestoFragment is built against the new epxfragment and placed inside it, with
            // rid carried in the RestoFragment's arguments. The container is what gets pushed.
            epxfragment container_resto = new epxfragment();
            RestoFragment resto = RestoFragment.getInstance(container_resto);
            resto.setArguments(bundle);
            container_resto.configureWithContent(resto);
            fragment.toolbarConfig.getRoot().pushNewContentFragment(false, container_resto);
        }
    }
}
