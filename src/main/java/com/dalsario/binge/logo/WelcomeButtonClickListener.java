/*
 * The start button on the last welcome page. It opens RootContainerActivity and finishes the
 * activity hosting WelcomePage, so the tour is not kept on the back stack.
 */
package com.dalsario.binge.logo;

import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.dalsario.binge.R;
import com.dalsario.binge.RootContainerActivity;

class WelcomeButtonClickListener implements View.OnClickListener
{
	WelcomePage page;
	WelcomeButtonClickListener(WelcomePage welcomePage)
	{
		this.page = welcomePage;
	}
	@Override
	public void onClick(View view)
	{
		Intent intent = new Intent(page.getActivity(), RootContainerActivity.class);
		page.startActivity(intent);
		// The zoom-in transition is used only on API 11 or higher and when the global animation
		// flag is off.
		if (Build.VERSION.SDK_INT >= 11&&!RootContainerActivity.removeActivityAnimation)
		{
			page.getActivity().overridePendingTransition(R.anim.scale_zoom_in, android.R.anim.fade_out);
		}
		page.getActivity().finish();
	}
}
