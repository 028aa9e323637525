/*
 * Autofocus listener for a QrPostCheeseFragment whose onAutoFocus does nothing, so neither a
 * successful nor a failed focus changes any state.
 */
package com.dalsario.binge.qr;

import android.hardware.Camera;

class QrPostCheeseAutoFocusCallback
    implements android.hardware.Camera.AutoFocusCallback
{

    QrPostCheeseAutoFocusCallback(QrPostCheeseFragment qrpostcheesefragment)
    {
        fragment = qrpostcheesefragment;
    }

    public void onAutoFocus(boolean flag, Camera camera)
    {
    }

    final QrPostCheeseFragment fragment;
}
