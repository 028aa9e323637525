/*
 * Keeps the restaurant-side login session as a lazily created singleton whose token info mirrors
 * the "loginInfo_resto" shared preferences file. Each write path (store, clear, push-token update)
 * commits to preferences and then reloads the cached tokenInfo through loadLoginInfo, so
 * getMainLoginInfo and isUserLogin see what was last saved. Login and logout go through the shared
 * webUtil client and hand replies to callback objects; logout also wipes local data and starts a
 * RestoLogoutTask. The notification unread flag lives in its own preferences file.
 */
package com.dalsario.binge.api_util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.util.Util_ui;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

public class RestoSessionUtil {
    String logTag = RestoSessionUtil.class.getSimpleName();
    webUtil webClient;
    private webUtil.restoTokenInfo tokenInfo;
    private static RestoSessionUtil instance = null;
    /**
     * Synchronized so concurrent first calls build only one instance. webClient must be set before
     * loadLoginInfo, since that method creates the inner restoTokenInfo through it.
     */
    public static synchronized RestoSessionUtil getSession()
    {
        if (instance == null) {
            instance = new RestoSessionUtil();
            instance.webClient = new webUtil (null);
            instance.tokenInfo = instance.loadLoginInfo();
        }
        return instance;
    }
    /**
     * Builds a fresh token info from preferences; absent keys give empty strings or 0, so after a
     * clear the token is empty.
     */
    private webUtil.restoTokenInfo loadLoginInfo()
    {
        SharedPreferences prefs = BellaTixApplication.getInstance().getContext()
                .getSharedPreferences("loginInfo_resto", Context.MODE_PRIVATE);

        Gson gson = new Gson();
        webUtil.restoTokenInfo tokenInfo = webClient.new restoTokenInfo();
        tokenInfo.iToken = prefs.getString("iToken", "");
        tokenInfo.iUid = prefs.getInt("iUid", 0);
        tokenInfo.iRid = prefs.getInt("iRid", 0);
        tokenInfo.iRestoName = prefs.getString("iRestoName", "");
        tokenInfo.iRestoAddress = prefs.getString("iRestoAddress", "");
        tokenInfo.iRestoCity = prefs.getString("iRestoCity", "");
        tokenInfo.iRestoPostCode = prefs.getString("iRestoPostCode", "");
        tokenInfo.iRestoCountry = prefs.getString("iRestoCountry", "");
        tokenInfo.iRestoTelephone = prefs.getString("iRestoTelephone", "");

        tokenInfo.iPushToken = prefs.getString("iPushToken", "");
        tokenInfo.iPushTokenLanguageCode = prefs.getString("iPushTokenLanguageCode", "");
        tokenInfo.iReceiveFoodPush = prefs.getInt("iReceiveFoodPush", 0);
        tokenInfo.iReceiveRestoPush = prefs.getInt("iReceiveRestoPush", 0);
        tokenInfo.iReceiveCheesePush = prefs.getInt("iReceiveCheesePush", 0);
        tokenInfo.iReceiveChalkPush = prefs.getInt("iReceiveChalkPush", 0);
        tokenInfo.iOpeningTime = prefs.getString("iOpeningTime", "");
        tokenInfo.iOpeningDay = prefs.getString("iOpeningDay", "");
        tokenInfo.iRestoType = prefs.getString("iRestoType", "");

        String resto_detail = prefs.getString("iRestoPostImage", "");
        // The post image list is stored as JSON text and parsed back into an untyped ArrayList, so
        // element types are whatever Gson picks for raw JSON values.
        tokenInfo.iRestoPostImage = gson.fromJson(resto_detail, ArrayList.class);
        return tokenInfo;
    }
    /**
     * Static and on its own preferences file, so it works without the session instance and
     * clearRestoLoginInfo leaves it intact.
     */
    public static void updateRestoNotifFlag(String unreadflag)
    {
        SharedPreferences prefs = BellaTixApplication.getInstance().getContext().getSharedPreferences("resto_notifflag", Context.MODE_PRIVATE);
        prefs.edit().putString("resto_unreadflag",unreadflag).commit();

    }
    public void clearRestoLoginInfo()
    {
        SharedPreferences prefs = BellaTixApplication.getInstance().getContext()
                .getSharedPreferences("loginInfo_resto", Context.MODE_PRIVATE);
        if(prefs == null) return;
        SharedPreferences.Editor editor = prefs.edit();
        editor.clear();
        editor.commit();
        // Reload so the cached tokenInfo matches the now-empty preferences instead of keeping the
        // old token.
        this.tokenInfo = loadLoginInfo();
    }
    public webUtil.restoTokenInfo getMainLoginInfo()
    {
        return this.tokenInfo;
    }
    public boolean isUserLogin()
    {
        // Logged in means a non-empty token; after a clear the reloaded token is an empty string,
        // so this returns false.
        return (tokenInfo.iToken != null) && (!tokenInfo.iToken.isEmpty());
    }
    /**
     * Posts mobile, password and device model to resto_gettoken; RestoLoginCallback receives the
     * reply along with this session and the caller's callback.
     */
    public void login(String mobile, String pwd, sessionUtil.loginCallback callback)
    {
        HashMap<String,String> parems = new HashMap<String,String>();
        parems.put("mobile", mobile);
        parems.put("pwd", pwd);
        parems.put("deviceType", Build.MODEL);


        webClient.restopostToServer("resto_gettoken", parems, null, false,new RestoLoginCallback(this, callback));
    }

    /**
     * With logoutWeb true, a resto_logout request is also sent; local login data is cleared either
     * way, then RestoLogoutTask is started.
     */
    public void logout(boolean logoutWeb)
    {
        if (logoutWeb) {
            HashMap<String,String> parems = new HashMap<String,String>();

            webClient.restopostToServer("resto_logout", parems, null, true, new RestoSessionCallback(this));
        }
        clearRestoLoginInfo();
        new RestoLogoutTask(this).execute(new Void[0]);
    }
    /**
     * Writes the given info to preferences and reloads it. Push token fields are not written here,
     * and an editor only changes keys that are put, so earlier stored values for them stay in
     * place.
     */
    public void storeRestoLoginInfo(webUtil.restoTokenInfo tokenInfo)
    {
        SharedPreferences prefs = BellaTixApplication.getInstance().getContext()
                .getSharedPreferences("loginInfo_resto", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("iToken", tokenInfo.iToken);
        editor.putInt("iUid", tokenInfo.iUid);
        editor.putInt("iRid", tokenInfo.iRid);
        editor.putString("iRestoName", tokenInfo.iRestoName);
        editor.putString("iRestoTelephone", tokenInfo.iRestoTelephone);

        editor.putString("iRestoAddress", tokenInfo.iRestoAddress);
        editor.putString("iRestoCity", tokenInfo.iRestoCity);
        editor.putString("iRestoPostCode", tokenInfo.iRestoPostCode);
        editor.putString("iRestoCountry", tokenInfo.iRestoCountry);

        editor.putInt("iReceiveFoodPush", tokenInfo.iReceiveFoodPush);
        editor.putInt("iReceiveRestoPush", tokenInfo.iReceiveRestoPush);
        editor.putInt("iReceiveCheesePush", tokenInfo.iReceiveCheesePush);
        editor.putInt("iReceiveChalkPush", tokenInfo.iReceiveChalkPush);
        editor.putString("iOpeningTime", tokenInfo.iOpeningTime);
        editor.putString("iOpeningDay", tokenInfo.iOpeningDay);
        editor.putString("iRestoType", tokenInfo.iRestoType);

        Gson gson = new Gson();
        String resto_detail = gson.toJson(tokenInfo.iRestoPostImage);
        editor.putString("iRestoPostImage", resto_detail);
        editor.commit();
        this.tokenInfo = loadLoginInfo();
    }
    /**
     * Stores the push token with the current device language code, then reloads tokenInfo so the
     * cached copy carries both.
     */
    public void updatePushToken(String pushToken)
    {
        SharedPreferences prefs = BellaTixApplication.getInstance().getContext()
                .getSharedPreferences("loginInfo_resto",Context.MODE_PRIVATE);
        if(prefs == null) return;

        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("iPushToken", pushToken);
        editor.putString("iPushTokenLanguageCode", Util_ui.getInstance().getDeviceLanguageStr());
        editor.commit();
        this.tokenInfo = loadLoginInfo();
    }
}
