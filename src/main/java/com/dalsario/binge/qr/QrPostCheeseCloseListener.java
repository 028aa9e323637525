/*
 * On tap, makes the tapped view unclickable so repeat taps are ignored, finishes the fragment's
 * activity, and on API 11 and later applies a custom exit transition unless
 * RootContainerActivity.removeActivityAnimation is true.
 */
package com.dalsario.binge.qr;

import android.view.View;

import com.dalsario.binge.RootContainerActivity;

class QrPostCheeseCloseListener
    implements android.view.View.OnClickListener
{

    QrPostCheeseCloseListener(QrPostCheeseFragment qrpostcheesefragment)
    {
        fragment = qrpostcheesefragment;
    }

    public void onClick(View view)
    {
        view.setClickable(false);
        fragment.getActivity().finish();
        if (android.os.Build.VERSION.SDK_INT >= 11 && !RootContainerActivity.removeActivityAnimation)
            fragment.getActivity().overridePendingTransition(0x7f040000, 0x7f040003);
    }

    final QrPostCheeseFragment fragment;
}
