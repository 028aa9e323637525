/*
 * Handles a pick in the spinner's region list: records and displays the chosen region's x value,
 * reports the full Region to the callback if one is set, then closes and drops the dialog.
 */
package com.dalsario.binge.post.city;

import android.view.View;
import android.widget.AdapterView;

import com.dalsario.commonlibrary.util.ChinaCityParser;

class SpinnerItemClickListener implements AdapterView.OnItemClickListener {

    final MySpinner spinner;

    SpinnerItemClickListener(MySpinner spinner) {
        this.spinner = spinner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter's items must be ChinaCityParser.Region, or this cast throws.
        ChinaCityParser.Region region = (ChinaCityParser.Region) parent.getItemAtPosition(position);
        spinner.selRegion = region.x;
        spinner.setTextTitle(region.x);
        if (spinner.selCityCallback != null) {
            spinner.selCityCallback.selRegionAddr(region);
        }
        if (spinner.dialog != null) {
            spinner.dialog.dismiss();
            spinner.dialog = null;
        }
    }
}
