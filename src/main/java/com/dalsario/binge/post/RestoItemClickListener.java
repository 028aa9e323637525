/*
 * Item click handler for the restaurant list on post_food_main. It shows the search panel, hides
 * the results and manual panels, and fills the manual info area with the tapped restaurant's name,
 * city-and-address line and id.
 */
package com.dalsario.binge.post;

import android.view.View;
import android.widget.AdapterView;

import com.dalsario.binge.api_util.ContentData$Resto;
import com.dalsario.binge.sharetoken.StoreSharedPreferUtil;

class RestoItemClickListener implements AdapterView.OnItemClickListener {

    final post_food_main fragment;

    RestoItemClickListener(post_food_main fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                            long arg3) {
        fragment.searchPanel.setVisibility(View.VISIBLE);
        fragment.searchResultLayout.setVisibility(View.GONE);
        fragment.manualPanel.setVisibility(View.GONE);
        // The restaurant is read from the list adapter at the clicked position. If it is null,
        // selectedResto becomes null and the panels still switch, but the info fields keep their
        // earlier values.
        fragment.selectedResto = (ContentData$Resto)fragment.restoListView.getAdapter().getItem(arg2);
        if(fragment.selectedResto != null)
        {
            fragment.restoSelectText.setVisibility(View.GONE);
            fragment.manualInfoLayout.setVisibility(View.VISIBLE);
            fragment.manualRestoNameView.setText(fragment.selectedResto.iName);
            fragment.town = StoreSharedPreferUtil.getCity(false);
            // The line is the stored city, a dash, then the address, so a city CityA and address
            // 12 Main St give "CityA-12 Main St".
            fragment.manualCityView.setText(fragment.town + "-" + fragment.selectedResto.iAddr);
            fragment.restoId = fragment.selectedResto.iId;
        }
    }
}
