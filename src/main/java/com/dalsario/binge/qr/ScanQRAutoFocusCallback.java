/*
 * Autofocus listener for a ScanQRFragment; its empty onAutoFocus ignores the result, so each focus
 * attempt ends without follow-up.
 */
package com.dalsario.binge.qr;

import android.hardware.Camera;

class ScanQRAutoFocusCallback
    implements android.hardware.Camera.AutoFocusCallback
{

    ScanQRAutoFocusCallback(ScanQRFragment scanqrfragment)
    {
        fragment = scanqrfragment;
    }

    public void onAutoFocus(boolean flag, Camera camera)
    {
    }

    final ScanQRFragment fragment;
}
