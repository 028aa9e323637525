/*
 * Static helpers shared across the app. They release views and bitmaps, apply URL-safe Base64,
 * compute SHA-1 hex digests to check the signing certificate, toggle window and keyboard state,
 * cache package version lookups, forward analytics and show toasts. Several helpers reach the app
 * context through BellaTixApplication.getInstance() rather than a parameter, so the application
 * must already exist. Toasts consult getAppForeground, which reads the "appstate" preferences, and
 * are posted to the main looper so callers on any thread can use them. The version caches are
 * static fields, filled on the first successful lookup.
 */
package com.dalsario.binge.api_util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Shader;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.dalsario.binge.Container.toolbarFragment;
import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.R;
import com.dalsario.binge.RootContainerActivity;
import com.dalsario.binge.rhshome.RHS_HomePage;
import com.dalsario.commonlibrary.basicsUtil.LogUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class commonUtil {

    private static String TAG = "commonUtil";
    /**
     * An empty value means not read yet, so getAppVersionName queries the package manager again.
     */
    private static String cachedAppVersionName = "";
    /**
     * -1 means not read yet; getVersionCode retries the lookup until it succeeds.
     */
    private static int cachedVersionCode = -1;

    /**
     * Height in px of the system status bar, 0 when the platform names none.
     */
    public static int getStatusBatHeight(Activity activity) {
        // The platform exposes this height only as a named internal dimen, so it is looked up by
        // name. An id of 0 means the name was not found.
        int resId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? activity.getResources().getDimensionPixelSize(resId) : 0;
    }

    /**
     * Shows bitmap on imageView with rounded corners, a radius of a tenth of its shorter side;
     * null clears the image.
     */
    public static void setRoundImage(Activity activity, ImageView imageView, Bitmap bitmap) {
        if (bitmap == null) {
            imageView.setImageDrawable(null);
            return;
        }
        RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(activity.getResources(), bitmap);
        // For example, a 200x120 bitmap gets min(200,120)/10 = 12 px corners. The float divisor
        // keeps fractions, so a 25 px side gives 2.5.
        drawable.setCornerRadius(Math.min(bitmap.getWidth(), bitmap.getHeight()) / 10f);
        imageView.setImageDrawable(drawable);
    }

    //统计页面中使用的方法;进入页面是调用
    public static void MobclickAgentResume(Activity activity) {
        MobclickAgent.onResume(activity);
    }

    //统计页面中使用的方法，离开页面时调用
    public static void MobclickAgentPause(Activity activity) {
        MobclickAgent.onPause(activity);
    }

    //统计单击事件时调用
    public static void MobclickAgentSend(String eventId, HashMap<String, String> params) {
        // Events are sent only outside debug builds. A null params map sends the event without
        // attributes.
        if(!BellaTixApplication.isDebug()) {
            if (params == null) {
                MobclickAgent.onEvent(BellaTixApplication.getInstance().getContext(), eventId);
            } else {
                MobclickAgent.onEvent(BellaTixApplication.getInstance().getContext(), eventId, params);
            }
        }
    }

    /**
     * Produces uppercase hex, two characters per byte. Masking before the shift strips the sign
     * extension of negative bytes, so each index stays in 0..15. For example, byte -1 gives
     * 0xF0>>>4 = 15 and 0x0F = 15, which is "FF".
     */
    private static String bytesToHex(byte[] data) {
        char[] HEX_CHAR_TABLE = {
                '0', '1', '2', '3',
                '4', '5', '6', '7',
                '8', '9', 'A', 'B',
                'C', 'D', 'E', 'F'
        };

        StringBuilder sb = new StringBuilder();
        for (byte b : data) {
            sb.append(HEX_CHAR_TABLE[(int) (b & 0xF0) >>> 4]).append(HEX_CHAR_TABLE[(int) (b & 0x0F)]);
        }
        return new String(sb);
    }

    /**
     * Tears down a view tree. Any exception from the walk is logged and swallowed, so callers
     * never see it.
     */
    public static void cleanup(View container) {
        try {
            unbindDrawables(container);
        } catch (Exception e) {
            LogUtils.d("cleanup", "Exception=" + e.toString());
        }
    }

    /**
     * Walks the tree depth first. Children are visited before their parent is emptied, because
     * once removed they could no longer be reached. Clearing drawable callbacks drops each
     * drawable's reference back to its view.
     */
    private static void unbindDrawables(View view) {

        if (view.getBackground() != null) {
            view.getBackground().setCallback(null);
        }
        // AdapterView rejects removeAllViews with UnsupportedOperationException. Adapter views
        // therefore take the other branch, which detaches the adapter and uses
        // removeAllViewsInLayout.
        if (view instanceof ViewGroup && !(view instanceof AdapterView)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                unbindDrawables(((ViewGroup) view).getChildAt(i));
            }
            try {
                ((ViewGroup) view).removeAllViews();
            } catch (Exception e) {
                LogUtils.d(TAG, "unbindDrawables exception" + e.toString());
            }
        } else if ((view instanceof AdapterView)) {
            LogUtils.d(TAG, "unbindDrawables AdapterView");
            for (int i = 0; i < ((AdapterView) view).getChildCount(); i++) {
                unbindDrawables(((AdapterView) view).getChildAt(i));
            }
            ((AdapterView) view).setAdapter(null);
            ((AdapterView) view).removeAllViewsInLayout();
        }
        // Dropping the image reference lets the bitmap be collected once nothing else holds it.
        if (view instanceof ImageView) {
            ((ImageView) view).setImageDrawable(null);
        }
    }


    /**
     * BASE64解码
     */
    public static String base64decode(String code) {

        // Uses the URL-safe alphabet with no line wrapping, the same flags as base64encode. Null
        // input gives "". Malformed input makes Base64.decode throw IllegalArgumentException,
        // which is not caught here.
        byte[] data = null;
        String result = "";
        if (code == null)
            return result;
        else {

            try {

                data = Base64.decode(code, Base64.URL_SAFE | Base64.NO_WRAP);

                result = new String(data, "utf-8");


            } catch (UnsupportedEncodingException e) {
                LogUtils.i(TAG, "base64decode wrong");
                // The caller gets this marker text rather than an exception.
                result = "base64decode error";
                e.printStackTrace();
            }
        }
        return result;


    }

    /**
     * Inverse of base64decode: UTF-8 bytes, '-' and '_' instead of '+' and '/', and no newlines.
     * code must be non-null.
     */
    public static String base64encode(String code) {

        String base64Method = "";

        try {
            base64Method = Base64.encodeToString(code.getBytes("utf-8"), Base64.URL_SAFE | Base64.NO_WRAP);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return base64Method;

    }


    /*
        get SHA1
     */
    public static String getSHA1(byte[] sig) throws NoSuchAlgorithmException, NoSuchProviderException {
        MessageDigest messageDigest;

        // The "BC" provider is named explicitly; if it is absent, NoSuchProviderException reaches
        // the caller. The 20-byte digest becomes 40 hex characters.
        messageDigest = MessageDigest.getInstance("SHA1", "BC");
        messageDigest.update(sig);
        return bytesToHex(messageDigest.digest());
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo ni = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // With no active network the info is null, which gives false. A network that is still
        // connecting counts as available.
        return (ni != null) && (ni.isConnectedOrConnecting());
    }

    public static long getUTCTime() {
        // Returns whole seconds since the epoch. Integer division drops the milliseconds, so 1999
        // ms gives 1.
        long l = System.currentTimeMillis();
        return l / 1000L;
    }

    public static void fullScreenChange(Activity activity, boolean fullScreen) {
        WindowManager.LayoutParams localLayoutParams = activity.getWindow().getAttributes();
        // Entering full screen sets FLAG_FULLSCREEN through the attributes and adds
        // FLAG_LAYOUT_NO_LIMITS. The other branch clears both, so the two calls undo each other.
        if (fullScreen) {
            localLayoutParams.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            activity.getWindow().setAttributes(localLayoutParams);
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            return;
        } else {
            localLayoutParams.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
            activity.getWindow().setAttributes(localLayoutParams);
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }

    }

    public static void hideOrShowKeyBoard(Context context, boolean bShow, View v) {
        // Hiding needs v's window token, so v must be attached to a window. Showing marks the
        // request as implicit.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (bShow) {
            imm.showSoftInput(v, InputMethodManager.SHOW_IMPLICIT);
        } else {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    public static int getVersionCode(Context context) {

        // Once read, the code is reused for the life of the process. A failed lookup leaves -1,
        // which is returned and retried on the next call.
        if (cachedVersionCode != -1) {
            return cachedVersionCode;
        }

        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            cachedVersionCode = pi.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cachedVersionCode;
    }

    public static String getAppVersionName(Context context) {
        if (!cachedAppVersionName.isEmpty()) {
            return cachedAppVersionName;
        }

        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            cachedAppVersionName = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {

        }
        return cachedAppVersionName;
    }


    /**
     * Returns true if any entry in the "appstate" preferences is true, stopping at the first one.
     * Every value must be a Boolean or the cast throws. No entries gives false, and {a=false,
     * b=true} gives true.
     */
    public static boolean getAppForeground() {
        SharedPreferences settings = BellaTixApplication.getInstance().getContext().getSharedPreferences("appstate", Context.MODE_PRIVATE);
        Map all = settings.getAll();
        boolean appForeground = false;
        Set entries = all.entrySet();
        Iterator iterator = entries.iterator();
        LogUtils.d(TAG, "hasNext=====" + iterator.hasNext());
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            String keyStr = (String) entry.getKey();
            LogUtils.d(TAG, "keyStr=====" + keyStr);
            appForeground = ((Boolean) entry.getValue()).booleanValue();
            LogUtils.d(TAG, "appForeground=====" + appForeground);
            if (appForeground)
                break;
        }
        return appForeground;
    }

    public static void showToast(int resID) {
        // While the root activity is in a restaurant login, the generic app error is replaced by
        // the session-invalid message.
        if(resID == R.string.app_error && BellaTixApplication.getInstance().getRootActivity().isRestoLogin)
            resID = R.string.resto_session_invalid_label;
        showToast(BellaTixApplication.getInstance().getContext().getString(resID));
    }

    public static void showToast(String ErrorMSG) {

        // Null messages are ignored, and nothing is posted while getAppForeground is false.
        if (ErrorMSG != null) {
            if (!getAppForeground()) {
                LogUtils.d(TAG, "!getAppForeground()====true");
            } else {
                LogUtils.d(TAG, "!getAppForeground()====false");
                new Handler(BellaTixApplication.getInstance().getContext().getMainLooper()).post(new ToastRunnable(ErrorMSG));
            }

        }

    }

    public static void showToastNotConsiderAppForeground(String ErrorMSG) {
        if (ErrorMSG != null) {
            // Same as showToast(String), but posts even while the app is in the background.
            new Handler(BellaTixApplication.getInstance().getContext().getMainLooper()).post(new AlternateToastRunnable(ErrorMSG));
        }

    }

    /**
     * Compares the SHA-1 of the first signing certificate with a fixed uppercase hex fingerprint;
     * any later signatures are ignored. A mismatch is reported through MobclickAgent.reportError
     * before returning false. A failed lookup, an unavailable algorithm or provider, or no
     * signatures also give false.
     */
    public static boolean validateAppSignature(Context context) {
        Signature[] arrayOfSignature;

        try {
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(),
                            PackageManager.GET_SIGNATURES);
            arrayOfSignature = packageInfo.signatures;
            if (arrayOfSignature != null && arrayOfSignature.length != 0) {
                String signatureStr = getSHA1(arrayOfSignature[0].toByteArray());
                LogUtils.d("signature", "signature====" + signatureStr);
                //sha1
                final boolean isValid = "D4B7445B516FBFE4CEF7BB2CD1DDACB83E15155B"
                        .equals(signatureStr);

                if (!isValid) {

                    MobclickAgent.reportError(context, "error signature===" + signatureStr);

                }
                return isValid;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchProviderException e) {
            e.printStackTrace();
        }

        return false;
    }

    @SuppressLint("NewApi")
    public static void setBackgroundBitmap(View view, int resId){
        if(view != null) {
            // RGB_565 uses 2 bytes per pixel instead of 4 and drops alpha, which halves the
            // decoded size. A null view is ignored.
            BitmapFactory.Options opt = new BitmapFactory.Options();
            opt.inPreferredConfig = Bitmap.Config.RGB_565;
            //获取资源图片
            Bitmap bitmap = BitmapFactory.decodeResource(BellaTixApplication.getInstance().getContext().getResources(), resId, opt);
            //创建新的图片
            BitmapDrawable bd = new BitmapDrawable(BellaTixApplication.getInstance().getContext().getResources(), bitmap);
            int sdkVersion = Build.VERSION.SDK_INT;
            // setBackground exists only from API 16; older systems fall back to
            // setBackgroundDrawable.
            if(sdkVersion >= 16)
                view.setBackground(bd);
            else
                view.setBackgroundDrawable(bd);
        }
    }

    /**
     * Tiles the decoded bitmap in both directions with dithering. Unlike setBackgroundBitmap there
     * is no null check, so view must be non-null.
     */
    @SuppressLint("NewApi")
    public static void setBackgroundBitmapRepeat(View view, int resId)   {
        //得到资源
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inPreferredConfig = Bitmap.Config.RGB_565;
        Bitmap bitmap = BitmapFactory.decodeResource(BellaTixApplication.getInstance().getContext().getResources(), resId);
        //创建新的图片
        BitmapDrawable bd = new BitmapDrawable(BellaTixApplication.getInstance().getContext().getResources(), bitmap);
        //平铺方式.
        bd.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        //抗抖动
        bd.setDither(true);
        int sdkVersion = Build.VERSION.SDK_INT;
        if(sdkVersion >= 16)
            view.setBackground(bd);
        else
            view.setBackgroundDrawable(bd);
    }
    /**
     * 回收动画资源,释放内存
     */
    public static void recycleAnimationBitmap(View v){
        // The cast throws ClassCastException if the background is not an AnimationDrawable.
        // Stopping first keeps frames from being drawn while their bitmaps are recycled. Resetting
        // the background afterwards stops the view from drawing recycled bitmaps.
        AnimationDrawable ad = (AnimationDrawable) v.getBackground();
        if(ad!=null){

            ad.stop();
            for(int i=0;i<ad.getNumberOfFrames();++i){
                Drawable d = ad.getFrame(i);
                if(d instanceof BitmapDrawable){
                    ((BitmapDrawable)d).getBitmap().recycle();
                }
                d.setCallback(null);
            }
            ad.setCallback(null);
            v.setBackgroundResource(0);
        }

    }

    /**
     * 回收 非动画资源
     */
    public static void recycleViewBitmap(View v){
        if(v != null){
            try {
                // The cast runs before any change, so a background that is not a BitmapDrawable
                // leaves the view untouched and is only logged. Otherwise the background is
                // detached before recycling, so the view never draws a recycled bitmap.
                BitmapDrawable ad = (BitmapDrawable) v.getBackground();
                v.setBackgroundResource(0);
                if (ad != null) {
                    ad.setCallback(null);

                    if (ad.getBitmap() != null)
                        ad.getBitmap().recycle();
                }
            }
            catch (Exception e){
                LogUtils.i(TAG, "__recycleViewBitmap____" + e);
            }
        }

    }

    public static String getMemoryInfo(String sTag) {
        if (RootContainerActivity.visibleToolbarMemory){
            long lTotalMemory = Runtime.getRuntime().totalMemory();
            long lFreeMemory = Runtime.getRuntime().freeMemory();
            // Only active when visibleToolbarMemory is set; otherwise sTag comes back unchanged.
            // Allocated memory is total minus free heap, so 64,000,000 total and 16,000,000 free
            // gives 48,000,000.
            long lAllocatedMemory = lTotalMemory - lFreeMemory;
            String sLog = sTag + ": Total Memory" + "==" + lTotalMemory + ",Get Allocated Memory==" + lAllocatedMemory + "\n";
            LogUtils.i("EPXMEMORY", sLog);
            // The same line is also shown on each memory text view that exists.
            if (RHS_HomePage.memotyTv != null)
                RHS_HomePage.memotyTv.setText(sLog);
            if (toolbarFragment.memotyTv != null)
                toolbarFragment.memotyTv.setText(sLog);
            return sLog;
        }
        return sTag;
    }
}
