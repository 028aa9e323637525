/*
 * Answers the dialog shown when no location fix is found. Cancel stops the progress bar and closes
 * the dialog. OK takes the city held in the owner's unusedText as the main city, looks up its
 * region, stores both, updates the city spinner and reruns the text search.
 */
package com.dalsario.binge.post;

import android.content.DialogInterface;

import com.dalsario.binge.sharetoken.StoreSharedPreferUtil;
import com.dalsario.binge.util.MyDialogInterface;

class PostFoodLocationDialogListener implements MyDialogInterface
{
	final PostFoodLocationListener parent;

	PostFoodLocationDialogListener(PostFoodLocationListener parent) {
		this.parent = parent;
	}

	@Override
	public void negativeIntent(DialogInterface dialog) 
	{
		parent.owner.setProgressbarVisibility(false);
		dialog.dismiss();
	}

	@Override
	public void positiveIntent(DialogInterface dialog) 
	{
		// unusedText must already hold a city name, which PostFoodLocationListener sets before it
		// shows this dialog.
		parent.owner.mainCity = parent.owner.unusedText;
		parent.owner.mainRegion = parent.owner.getRegionForCityName(parent.owner.unusedText);
		StoreSharedPreferUtil.storeCityPosition(
				parent.owner.mainRegion,  parent.owner.mainCity,false);
		parent.owner.mainCitySpinner.setSelItemCityAndRegion(
				parent.owner.mainCity,parent.owner.mainRegion.x);
		parent.owner.searchByText();
	
	}
}
