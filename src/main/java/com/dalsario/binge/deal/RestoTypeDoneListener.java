/*
 * Returns the picked restaurant types to the caller when Done is tapped.
 */
package com.dalsario.binge.deal;

import android.content.Intent;
import android.view.View;

import com.dalsario.binge.Container.ModalActivityContainer;

class RestoTypeDoneListener implements View.OnClickListener {

	final RestoTypePage page;

	RestoTypeDoneListener(RestoTypePage pageIn){
		page = pageIn;
	}

	@Override
	public void onClick(View v) {

		// Disabled at once, so a second tap cannot send the result twice.
		v.setClickable(false);
		
		//back and post back
		Intent intent = new Intent();

		// The result is a comma-joined string, and the cast requires the page to be hosted in a
		// ModalActivityContainer.
		intent.putExtra("restoType", page.typeAdapter.getSelStrList());

		((ModalActivityContainer)(page.getActivity())).passResultBack(intent);
	}

}
