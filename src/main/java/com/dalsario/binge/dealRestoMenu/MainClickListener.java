/*
 * Saves the menu items through main.saveMenuItems when the view is clicked.
 */
package com.dalsario.binge.dealRestoMenu;

import android.view.View;

class MainClickListener implements View.OnClickListener {
	final RestoMenu_Main main;

	MainClickListener(RestoMenu_Main main)
	{
		this.main = main;
	}

	@Override
	public void onClick(View v)
	{
		main.saveMenuItems();
	}
  }
