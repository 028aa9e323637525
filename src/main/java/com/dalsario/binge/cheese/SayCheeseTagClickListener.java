/*
 * Opens the detail page for a tapped say-cheese item. The view must carry its
 * ContentData$sayCheese as a tag keyed by the view's own id.
 */
package com.dalsario.binge.cheese;
import com.dalsario.binge.api_util.ContentData$sayCheese;

import android.view.View;

import com.dalsario.binge.api_util.ContentData;
import com.dalsario.binge.util.DealUtils;

class SayCheeseTagClickListener implements View.OnClickListener {
    final MySacheese_main owner;

    SayCheeseTagClickListener(MySacheese_main aMySacheeseMain) {
        this.owner = aMySacheeseMain;
    }

    @Override
    public void onClick(View aView) {

        // Rapid repeat taps and views without that tag are ignored, so nothing opens twice or from
        // an untagged view.
        if (DealUtils.getInstance().isFastDoubleClick() || aView.getTag(aView.getId()) == null)
            return;
        ContentData$sayCheese tempSaycheese = (ContentData$sayCheese) aView.getTag(aView.getId());
        this.owner.openCheeseDetail(tempSaycheese);
    }

}
