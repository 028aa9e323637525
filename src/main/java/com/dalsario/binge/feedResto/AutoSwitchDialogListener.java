/*
 * Handles the two buttons of the dialog that switches the received-orders page between manual and
 * automatic mode. The negative button only dismisses the dialog. The positive button flips
 * `host.page.manualMode`, refreshes the toggle, logs the new value as an analytics event, shows
 * the loading views and then posts the new mode to the server.
 */
package com.dalsario.binge.feedResto;

import android.content.DialogInterface;
import android.view.View;

import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.util.MyDialogInterface;

import java.util.HashMap;

class AutoSwitchDialogListener implements MyDialogInterface {
    final ButtonClickHandler host;

    AutoSwitchDialogListener(ButtonClickHandler host) {
        this.host = host;
    }

    @Override
    public void negativeIntent(DialogInterface dialogInterface) {
        dialogInterface.dismiss();
    }

    @Override
    public void positiveIntent(DialogInterface dialogInterface) {
        dialogInterface.dismiss();
        // Only 1 counts as manual mode, so 1 becomes 0 and any other value, including 0, becomes
        // 1.
        if (host.page.manualMode == 1) {
            host.page.manualMode = 0;
            host.page.updateManualToggle(host.page.manualMode);

        } else {
            host.page.manualMode = 1;
            host.page.updateManualToggle(host.page.manualMode);
        }
        HashMap<String, String> map_auto = new HashMap<String, String>();
        map_auto.put("autoOn", host.page.manualMode + "");
        commonUtil.MobclickAgentSend("resto_receivedROPage_autoSwitch", map_auto);
        host.page.loadingView.setVisibility(View.VISIBLE);
        host.page.addprogressbar(host.page.rootView, R.id.id_admin_business_click_handler_1dc);
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("manual", String.valueOf(host.page.manualMode));
        // The page is passed as the last argument, so the page receives the server's answer to
        // "resto_changemanual".
        host.page.iWebUtil.restopostToServer(
                "resto_changemanual",
                map, null, true, host.page);
    }
}
