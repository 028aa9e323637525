/*
 * Run on a separate thread by LogoActivity. It only logs and calls Util_ui.getInstance(), so the
 * work of getting that singleton happens off the main thread.
 */
package com.dalsario.binge.logo;

import com.dalsario.binge.util.Util_ui;
import com.dalsario.commonlibrary.basicsUtil.LogUtils;

class LogoInitRunnable implements Runnable
{
LogoActivity activity;

    LogoInitRunnable(LogoActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        //LoadDefaultBitmap
        LogUtils.i(activity.tag,"Util_ui.getInstance() load defaultBitmap===");
        Util_ui.getInstance();
    }
}
