/*
 * Runs field checks when a tagged field loses focus: tag 0 checks for a missing deal name, and tag
 * 2 enforces the deal price. Other tags are ignored.
 */
package com.dalsario.binge.dealRestoMenu;

import android.view.View;

class MainFocusListener implements View.OnFocusChangeListener {
	final RestoMenu_Main main;

	MainFocusListener(RestoMenu_Main main)
	{
		this.main = main;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus)
	{
		int position = (Integer) v.getTag();
		switch (position)
		{
		case 0:
			if (!hasFocus)
				main.isNameMissingForDeal();
			break;
		case 2:
			if (!hasFocus)
				main.enforceDealPrice();
			break;
		default:
			break;
		}
	}
   }
