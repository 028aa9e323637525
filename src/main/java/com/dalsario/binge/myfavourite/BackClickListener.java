/*
 * Handles a click by asking the owning fragment's toolbarConfig to pop its content fragment,
 * whatever view was clicked.
 */
package com.dalsario.binge.myfavourite;

import android.view.View;
import android.view.View.OnClickListener;

class BackClickListener implements OnClickListener {
	
	final Myfavourite_main fragment;
	BackClickListener(Myfavourite_main fragment) {
		this.fragment = fragment;
	}
	@Override
    public void onClick(View v) {
        fragment.toolbarConfig.popContentFragment();
    }
}
