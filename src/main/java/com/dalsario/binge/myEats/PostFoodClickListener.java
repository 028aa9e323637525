/*
 * Launches the camera screen in post-food mode inside a modal activity container, with a slide-up
 * entrance animation.
 */
package com.dalsario.binge.myEats;

import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.dalsario.binge.Container.ModalActivityContainer;
import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.R;
import com.dalsario.binge.RootContainerActivity;
import com.dalsario.binge.camera.Camera_main;

class PostFoodClickListener implements View.OnClickListener {

	final MyEats_main eatsMain;

	PostFoodClickListener(MyEats_main eats_main){
		eatsMain = eats_main;
	}


	@Override
	public void onClick(View v) {
		Intent intent = new Intent(BellaTixApplication.getInstance().getContext(),ModalActivityContainer.class);
		// The container creates the content fragment from this fully qualified class name, and the
		// extra "argument" holds the fragment's arguments.
		intent.putExtra("contentFragment", "com.dalsario.binge.camera.Camera_main");
		intent.putExtra("argument", Camera_main.initArgument("post_food", -1, null, null, false));
		eatsMain.startActivity(intent);
		// The custom transition applies only on API 11 and above, and only when activity
		// animations have not been switched off globally.
		if (Build.VERSION.SDK_INT >= 11 && !RootContainerActivity.removeActivityAnimation) {
			eatsMain.getActivity().overridePendingTransition(R.anim.zjl_lib_push_up_in, R.anim.zjl_lib_hold);
		}

	}

}
