/*
 * Autofocus listener bound to a QrAddFriendFragment; onAutoFocus ignores both the success flag and
 * the camera, so a focus result triggers nothing.
 */
package com.dalsario.binge.qr;

import android.hardware.Camera;

class QrAddFriendAutoFocusCallback
    implements android.hardware.Camera.AutoFocusCallback
{

    QrAddFriendAutoFocusCallback(QrAddFriendFragment qrAddFriendFragment)
    {
        fragment = qrAddFriendFragment;
    }

    public void onAutoFocus(boolean flag, Camera camera)
    {
    }

    final QrAddFriendFragment fragment;
}
