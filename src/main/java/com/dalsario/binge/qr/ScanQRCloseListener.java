/*
 * Tapping closes the fragment's activity; the tapped view is made unclickable first so repeat taps
 * are ignored, and from API 11 a custom exit transition runs unless removeActivityAnimation is
 * set.
 */
package com.dalsario.binge.qr;

import android.view.View;

import com.dalsario.binge.RootContainerActivity;

class ScanQRCloseListener
    implements android.view.View.OnClickListener
{

    ScanQRCloseListener(ScanQRFragment scanqrfragment)
    {
        fragment = scanqrfragment;
    }

    public void onClick(View view)
    {
        view.setClickable(false);
        fragment.getActivity().finish();
        if (android.os.Build.VERSION.SDK_INT >= 11 && !RootContainerActivity.removeActivityAnimation)
            fragment.getActivity().overridePendingTransition(0x7f040000, 0x7f040003);
    }

    final ScanQRFragment fragment;
}
