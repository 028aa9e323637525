/*
 * Opens the city-change screen from the food-posting fragment. A click starts
 * ModalActivityContainer and passes it the class name of the fragment to host. It then plays a
 * right-to-left slide unless the root activity has switched animations off.
 */
package com.dalsario.binge.post;

import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.dalsario.binge.Container.ModalActivityContainer;
import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.R;
import com.dalsario.binge.RootContainerActivity;

class ChangeCityClickListener implements View.OnClickListener {

	final post_food_main owner;
	
	ChangeCityClickListener(post_food_main mySuper) {
		this.owner = mySuper;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(
				BellaTixApplication.getInstance()
						.getContext(),
				ModalActivityContainer.class);
		// The fragment is named by a plain string, so the compiler does not check it and renaming
		// that class breaks this link.
		intent.putExtra("contentFragment",
				"com.dalsario.binge.post.city.ChangeCityFragment");
		owner.startActivity(intent);

		 // The slide runs only on API 11 and up.
		 if (Build.VERSION.SDK_INT >= 11
                 && !RootContainerActivity.removeActivityAnimation)
         
                 owner.getActivity().overridePendingTransition(
                         R.anim.slide_in_right,
                         R.anim.slide_out_left); 
	}

}
