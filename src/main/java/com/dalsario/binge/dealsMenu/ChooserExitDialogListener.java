/*
 * Dialog callback for leaving the chooser page. The positive choice finishes the activity hosting
 * the given MenuChooserPage. The negative choice does nothing, so the dialog's own handling
 * decides what happens next.
 */
package com.dalsario.binge.dealsMenu;

import android.content.DialogInterface;
import android.os.Build;

import com.dalsario.binge.R;
import com.dalsario.binge.RootContainerActivity;
import com.dalsario.binge.util.MyDialogInterface;

class ChooserExitDialogListener implements MyDialogInterface {
    final MenuChooserPage page;

    ChooserExitDialogListener(MenuChooserPage menuChooserPage) {
        this.page = menuChooserPage;
    }

    @Override
    public void negativeIntent(DialogInterface dialog) {
    }

    @Override
    public void positiveIntent(DialogInterface dialog) {
        // The activity is asked to finish first. The slide exit animation is then overridden only
        // on API 11 or above, and only while RootContainerActivity.removeActivityAnimation is
        // false.
        this.page.getActivity().finish();
        if (Build.VERSION.SDK_INT >= 11) {
            if (!RootContainerActivity.removeActivityAnimation) {
                page.getActivity().overridePendingTransition(R.anim.animate_fragment_slide_in_left, R.anim.sliding_layer_slide_out_right);
            }
        }
    }
}
