/*
 * Click listener that closes the chooser page by finishing its activity, using the same slide exit
 * animation as the exit dialog.
 */
package com.dalsario.binge.dealsMenu;

import android.os.Build;
import android.view.View;

import com.dalsario.binge.R;
import com.dalsario.binge.RootContainerActivity;

class FinishActivityClickListener implements View.OnClickListener {
    final MenuChooserPage page;

    FinishActivityClickListener(MenuChooserPage menuChooserPage) {
        this.page = menuChooserPage;
    }

    @Override
    public void onClick(View v) {
        page.getActivity().finish();
        // The animation is overridden only on API 11 or above and while removeActivityAnimation is
        // false; otherwise the default transition applies.
        if (Build.VERSION.SDK_INT >= 11) {
            if (!RootContainerActivity.removeActivityAnimation) {
                page.getActivity().overridePendingTransition(R.anim.animate_fragment_slide_in_left, R.anim.sliding_layer_slide_out_right);
            }
        }
    }
}
