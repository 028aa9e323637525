/*
 * Pops the current content fragment off the love page's toolbar when the back view is tapped.
 */
package com.dalsario.binge.restoMain;

import android.view.View;

class RestoLoveBackClickListener implements View.OnClickListener
{
    final RestoLoveFragment fragment;

    RestoLoveBackClickListener(RestoLoveFragment paramRestoLoveFragment)
    {
        this.fragment = paramRestoLoveFragment;
    }

    public void onClick(View paramView)
    {
        this.fragment.toolbar.popContentFragment();
    }
}
