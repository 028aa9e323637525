/*
 * Handles the back button on the registration screen: while isCountdown is set it pops the current
 * content fragment, otherwise it closes the whole modal activity. The cast assumes the navigation
 * container is a ModalActivityContainer.
 */
package com.dalsario.binge.login;

import android.os.Build;
import android.view.View;
import android.view.View.OnClickListener;

import com.dalsario.binge.Container.ModalActivityContainer;
import com.dalsario.binge.R;
import com.dalsario.binge.RootContainerActivity;

class RegisterBackClickListener implements OnClickListener {

	final RegisterFragment fragment;

	

	RegisterBackClickListener(RegisterFragment reference) {

		this.fragment = reference;

	}

	

	@Override

	public void onClick(View v) {

		if (this.fragment.isCountdown) {

			this.fragment.navigationContainer.popContentFragment();

		} else {

			((ModalActivityContainer)this.fragment.navigationContainer).finish();

			// The slide-out transition has to be set right after finish to apply to this close; it
			// is skipped below API 11 or when activity animations are turned off globally.
			if ((Build.VERSION.SDK_INT >= 11) && !RootContainerActivity.removeActivityAnimation) {

				this.fragment.getActivity().overridePendingTransition(R.anim.container_push_left_enter, R.anim.container_push_right_exit);

			}

		}

	}

}
