/*
 * Decides what a tap on the spinner title does: if the title shows the my_location string, set by
 * SpinnerLocationClickListener, it calls selInterface; otherwise it opens the city dialog.
 */
package com.dalsario.binge.post.city;

import android.view.View;

import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.R;

class SpinnerToggleListener implements View.OnClickListener {

    final MySpinner spinner;

    SpinnerToggleListener(MySpinner spinner) {
        this.spinner = spinner;
    }

    @Override
    public void onClick(View v) {
        if (spinner.titleView.getText().toString().equals
                (BellaTixApplication.getInstance().getContext().getString(R.string.my_location))) {
            spinner.selCityCallback.selInterface();
        } else {
            spinner.showCityDialog();
        }
    }
}
