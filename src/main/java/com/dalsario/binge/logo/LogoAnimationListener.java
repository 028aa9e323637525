/*
 * Does the splash navigation. When the fade starts, it copies the stored initialized preference
 * into the activity. When the fade ends, a set flag opens RootContainerActivity with a fade-out.
 * An unset flag stores true and opens ModalActivityContainer hosting WelcomePage, so later
 * launches skip the welcome tour. In both cases the splash activity is finished.
 */
package com.dalsario.binge.logo;

import android.content.Intent;
import android.os.Build;
import android.view.animation.Animation;

import com.dalsario.binge.Container.ModalActivityContainer;
import com.dalsario.binge.RootContainerActivity;
import com.dalsario.binge.sharetoken.StoreSharedPreferUtil;

class LogoAnimationListener implements Animation.AnimationListener
{
LogoActivity activity;

    LogoAnimationListener(LogoActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animation animation)
    {
        Intent intent = new Intent();

        if (activity.initialized)
        {
            intent.setClass(activity, RootContainerActivity.class);
            activity.startActivity(intent);

            // The transition override is skipped below API 11 or when the global flag disables
            // animations.
            if (Build.VERSION.SDK_INT >= 11 && !RootContainerActivity.removeActivityAnimation)
                activity.overridePendingTransition(0, android.R.anim.fade_out);
        }
        else
        {
            // The flag is stored before the launch, so the welcome tour appears only on the first
            // run with this preference store.
            StoreSharedPreferUtil.storeInitalizedPrefer(true);

            intent.setClass(activity, ModalActivityContainer.class);
            // The container receives the fragment to show as a class name under the
            // "contentFragment" extra.
            intent.putExtra("contentFragment", WelcomePage.class.getName());
            activity.startActivity(intent);

            if (Build.VERSION.SDK_INT >= 11 && !RootContainerActivity.removeActivityAnimation)
                activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }

        activity.finish();

    }

    @Override
    public void onAnimationRepeat(Animation animation)
    {
        //Do nothing
    }

    @Override
    public void onAnimationStart(Animation animation)
    {
        // Reading the flag here, at the start of the 500 ms fade, has it in place before
        // onAnimationEnd checks it.
        activity.initialized = StoreSharedPreferUtil.getInitalizedPrefer();
    }
}
