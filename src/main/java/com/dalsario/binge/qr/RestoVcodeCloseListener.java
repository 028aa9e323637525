/*
 * Finishes the page's activity on tap after making the tapped view unclickable so later taps are
 * ignored; no exit transition is applied.
 */
package com.dalsario.binge.qr;

import android.view.View;

class RestoVcodeCloseListener
    implements android.view.View.OnClickListener
{

    RestoVcodeCloseListener(RestoGetVcodeQRPage restogetvcodeqrpage)
    {
        page = restogetvcodeqrpage;
    }

    public void onClick(View view)
    {
        view.setClickable(false);
        page.getActivity().finish();
    }

    final RestoGetVcodeQRPage page;
}
