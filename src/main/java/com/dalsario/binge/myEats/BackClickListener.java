/*
 * Any click on the view this is attached to asks the shared MyEats_main toolbar to pop its current
 * content fragment.
 */
package com.dalsario.binge.myEats;

import android.view.View;

class BackClickListener implements View.OnClickListener {

	final MyEats_main eatsMain;
	
	BackClickListener(MyEats_main eats_main){
		eatsMain = eats_main;
	}


	@Override
	public void onClick(View v) {
		eatsMain.toolbar.popContentFragment();

	}

}
