/*
 * Gives press feedback on the ad image by switching between a pressed and a normal drawable. On
 * finger lift it opens RootContainerActivity and finishes the host activity.
 */
package com.dalsario.binge.logo;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;

import com.dalsario.binge.R;
import com.dalsario.binge.RootContainerActivity;
import com.dalsario.binge.api_util.commonUtil;

class AdverFullPageTouchListener implements View.OnTouchListener
{
    final AdverFullPage page;

    AdverFullPageTouchListener(AdverFullPage page)
    {
        this.page = page;
    }

    @SuppressLint( "ClickableViewAccessibility" )
    @Override
    public boolean onTouch( View v, MotionEvent event )
    {
        // Both DOWN and MOVE keep the pressed drawable. Any other action, such as UP or CANCEL,
        // falls to the else branch and restores the normal one.
        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE)
        {
            commonUtil.setBackgroundBitmap(page.adImage,R.drawable.logo_on_press);
        }
        else
        {
            commonUtil.setBackgroundBitmap(page.adImage,R.drawable.button_background);
            // Only UP navigates. A cancelled gesture just restores the image.
            if (event.getAction() == MotionEvent.ACTION_UP)
            {
                Intent intent = new Intent(page.getActivity(), RootContainerActivity.class);
                page.startActivity(intent);
                // The custom transition is applied only on API 11 or higher and when the global
                // flag does not turn animations off.
                if (Build.VERSION.SDK_INT >= 11 && !RootContainerActivity.removeActivityAnimation)
                    page.getActivity().overridePendingTransition(R.anim.scale_zoom_in, android.R.anim.fade_out);
                page.getActivity().finish();

                page.adImage.setClickable(false);
                page.adImage.setFocusable(false);
            }
        }
        // Returning true consumes every event, including ACTION_DOWN. This is what keeps the MOVE
        // and UP events of the gesture coming to this listener.
        return true;
    }
}
