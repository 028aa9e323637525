/*
 * Closes the fragment's hosting activity when the close control is tapped, disabling the tapped
 * view first so later taps are ignored.
 */
package com.dalsario.binge.qr;

import android.view.View;

import com.dalsario.binge.RootContainerActivity;

class QrAddFriendCloseListener
    implements android.view.View.OnClickListener
{

    QrAddFriendCloseListener(QrAddFriendFragment qraddfriendfragment)
    {
        fragment = qraddfriendfragment;
    }

    public void onClick(View view)
    {
        view.setClickable(false);
        fragment.getActivity().finish();
        // The exit transition is skipped below API 11 or when removeActivityAnimation is set.
        if (android.os.Build.VERSION.SDK_INT >= 11 && !RootContainerActivity.removeActivityAnimation)
            fragment.getActivity().overridePendingTransition(0x7f040000, 0x7f040003);
    }

    final QrAddFriendFragment fragment;
}
