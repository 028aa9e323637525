/*
 * Returns to the previous screen by popping the current content fragment from main's activity.
 */
package com.dalsario.binge.dealRestoMenu;

import android.view.View;

class BackClickListener implements View.OnClickListener {
	final RestoMenu_Main main;

	BackClickListener(RestoMenu_Main main)
	{
		this.main = main;
	}

	@Override
	public void onClick(View v)
	{
		main.activity.popContentFragment();
	}
   }
