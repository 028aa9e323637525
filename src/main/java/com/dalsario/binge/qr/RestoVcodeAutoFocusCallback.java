/*
 * Autofocus listener for a RestoGetVcodeQRPage; onAutoFocus is empty, so focus results, successful
 * or not, cause no action here.
 */
package com.dalsario.binge.qr;

import android.hardware.Camera;

class RestoVcodeAutoFocusCallback
    implements android.hardware.Camera.AutoFocusCallback
{

    RestoVcodeAutoFocusCallback(RestoGetVcodeQRPage restogetvcodeqrpage)
    {
        page = restogetvcodeqrpage;
    }

    public void onAutoFocus(boolean flag, Camera camera)
    {
    }

    final RestoGetVcodeQRPage page;
}
