/*
 * Handles the location tap in the spinner's dialog: with a callback set, it closes the dialog,
 * asks for the current location and sets the title to the my_location string that
 * SpinnerToggleListener compares against.
 */
package com.dalsario.binge.post.city;

import android.view.View;

import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.R;

class SpinnerLocationClickListener implements View.OnClickListener {

    final MySpinner spinner;

    SpinnerLocationClickListener(MySpinner spinner) {
        this.spinner = spinner;
    }

    @Override
    public void onClick(View v) {
        // Without a callback the tap does nothing and the dialog stays open.
        if (spinner.selCityCallback != null) {
            if (spinner.dialog != null) {
                spinner.dialog.dismiss();
                spinner.dialog = null;
            }
            spinner.selCityCallback.getNowMyLocation();
            spinner.setTextTitle(BellaTixApplication.getInstance().getContext().getString(R.string.my_location));
        }
    }
}
