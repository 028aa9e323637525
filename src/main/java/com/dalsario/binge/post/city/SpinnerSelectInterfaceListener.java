/*
 * Handles a click by closing and clearing the spinner's dialog, if any, then calling the
 * callback's selInterface; with no callback set, nothing happens.
 */
package com.dalsario.binge.post.city;

import android.view.View;

class SpinnerSelectInterfaceListener implements View.OnClickListener {

    final MySpinner spinner;

    SpinnerSelectInterfaceListener(MySpinner spinner) {
        this.spinner = spinner;
    }

    @Override
    public void onClick(View v) {
        if (spinner.selCityCallback != null) {
            if (spinner.dialog != null) {
                spinner.dialog.dismiss();
                spinner.dialog = null;
            }
            spinner.selCityCallback.selInterface();
        }
    }
}
