/*
 * Window, keyboard, version, unit and locale helpers for an Android app. getVersionCode keeps the
 * app's version code in a static cache. dip2px and px2dip are instance methods that fill the
 * density field lazily, so they go through the object from getInstance. fullScreenChange and
 * hideOrShowKeyBoard act directly on the Activity or view they are given.
 */
package com.dalsario.commonlibrary.basicsUtil;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import java.util.Locale;

public class CommonUtil {
    private static CommonUtil instance;
    /**
     * -1 means not read yet; a failed lookup leaves it at -1, so that call returns -1 and the next
     * call tries again.
     */
    private static int cachedVersionCode = -1;
    /**
     * 0 means not read yet; the first dip2px or px2dip call fills it from the Context passed then,
     * and later Contexts are ignored.
     */
    private float density;

    private CommonUtil() {

    }

    public static void fullScreenChange(Activity activity,boolean isFullScreen)
    {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        if(isFullScreen)
        {
            lp.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            activity.getWindow().setAttributes(lp);
            // Entering fullscreen sets FLAG_FULLSCREEN and FLAG_LAYOUT_NO_LIMITS together; the
            // else branch clears the same pair, so the two calls undo each other.
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

        }else
        {
            lp.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            activity.getWindow().setAttributes(lp);
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

        }
    }

    public static CommonUtil getInstance() {
        if (instance == null) {
            synchronized (CommonUtil.class) {
                // The second check inside the lock stops two threads that both saw null from each
                // creating an instance.
                if (instance == null) {
                    instance = new CommonUtil();
                }
            }
        }
        return instance;
    }

    public static int getVersionCode(Context context) {
        if (cachedVersionCode != -1) return cachedVersionCode;
        try {
            cachedVersionCode =
                    context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cachedVersionCode;
    }

    // this is hideOrShow keyboard,you need to pay attention to the editText.requestFocus(); before this method
    public static void hideOrShowKeyBoard(Context context, boolean show, View editText) {
        InputMethodManager inputManager =
                (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (show) {
            inputManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        } else {
            // Hiding uses the view's window token, so the view must be attached to a window for
            // this branch to take effect.
            inputManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    public int dip2px(Context context, float dpValue) {

        if (density == 0) {
            density = context.getResources().getDisplayMetrics().density;
        }

        // Adding 0.5 before the int cast rounds positive results to the nearest pixel: 10dp at
        // density 2.75 gives 27.5 + 0.5 = 28.
        return (int) (dpValue * density + 0.5f);
    }

    public int px2dip(Context context, float pxValue) {
        if (density == 0) {
            density = context.getResources().getDisplayMetrics().density;
        }
        // Same rounding in reverse: 100px at density 3 gives 33.33 + 0.5, which truncates to 33.
        return (int) (pxValue / density + 0.5f);
    }

    public boolean localeIsCN()
    {
        // Only the country part is compared, so zh_TW gives false and en_CN gives true.
        return Locale.getDefault().getCountry().equalsIgnoreCase("CN");
    }

    public String getDeviceLanguageStr()
    {
        return Locale.getDefault().toString();
    }
}
