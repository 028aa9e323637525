/*
 * Keeps the signed-in user's token and profile in the loginInfo SharedPreferences file and mirrors
 * them in a cached loginTokenInfo held by a lazily created singleton. Each method that writes the
 * loginInfo file then rebuilds the cache through refreshMainLoginInfo, so getMainLoginInfo and
 * isUserLogin read from memory. Login posts gettoken through webUtil and leaves the reply to
 * SessionLoginCallback, while handleRegisterByNumber parses a token reply itself, stores it and
 * broadcasts LOGIN_CHANGE locally. Logout clears the stored data, optionally after posting
 * mobilelogout, then runs SessionLogoutTask.
 */
package com.dalsario.binge.api_util;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.support.v4.content.LocalBroadcastManager;

import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.util.Util_ui;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class sessionUtil {
    /**
     * Action of the local broadcast sent by handleRegisterByNumber, carrying the boolean extra
     * "login".
     */
    public static final String LOGIN_CHANGE = "com.dalsario.binge.userLoginChanged";
    
    /**
     * In-memory copy of the loginInfo preferences, replaced by refreshMainLoginInfo after each
     * write in this class.
     */
    private webUtil.loginTokenInfo mainLoginInfo;
    
    private static sessionUtil instance;
    webUtil webClient;

    public interface loginCallback {
        void userLoginSuccess(boolean first_login);
        
        void userLoginFailWithError(int errorType, int errorCode, String msg);
    }

    /**
     * Synchronized so concurrent first calls build a single instance.
     */
    public static synchronized sessionUtil getSession() {
        if (instance == null) {
            instance = new sessionUtil();

            instance.webClient = new webUtil(null);
            // webClient must be assigned first, since refreshMainLoginInfo creates loginTokenInfo
            // as an inner instance of webClient and would throw NullPointerException on a null
            // one.
            instance.mainLoginInfo = instance.refreshMainLoginInfo();
        }
        return instance;
    }
    /**
     * Kept in its own notifflag file under unreadflag, so clearMainLoginInfo does not touch it.
     */
    public static void updateNotifFlag(String iNotifflag) {
        SharedPreferences sharedPreference = BellaTixApplication.getInstance().getContext()
                .getSharedPreferences("notifflag", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreference.edit();
        editor.putString("unreadflag", iNotifflag).commit();
    }
    public void clearMainLoginInfo() {
        SharedPreferences sharedPreference = BellaTixApplication.getInstance().getContext()
                .getSharedPreferences("loginInfo", Context.MODE_PRIVATE);
        if (sharedPreference != null) {
            SharedPreferences.Editor editor = sharedPreference.edit();

            editor.remove("iLoginUid");
            editor.remove("iLoginUsername");
            editor.remove("iUserAvatar");
            editor.remove("iTokenType");
            editor.remove("iToken");
            editor.remove("iPushToken");
            editor.remove("iPushTokenLanguageCode");
            editor.remove("iLocation");
            editor.remove("birthday");
            editor.remove("sex");
            editor.remove("status");
            editor.remove("policy");
            editor.remove("iUserBackgroundURL");
            editor.remove("userProfile");
            editor.remove("iallowsaveimg");
            editor.remove("iallowshowage");
            // With these keys gone refreshMainLoginInfo falls back to its defaults, so the token
            // reads as empty and isUserLogin returns false.
            editor.commit();
            mainLoginInfo = refreshMainLoginInfo();
        }
    }
    
    public webUtil.loginTokenInfo getMainLoginInfo() {
        return mainLoginInfo;
    }

    /**
     * Returns false only when Gson yields null, as for empty input; malformed JSON makes fromJson
     * throw, and a reply without iUserInfo throws NullPointerException on the first field read.
     */
    public boolean handleRegisterByNumber(String json) {

        ResultData$gettokenResult jsonResult = new Gson().fromJson(json, ResultData$gettokenResult.class);
        if(jsonResult == null){

            return false;
        }

        // loginTokenInfo is an inner class of webUtil, so it has to be created through webClient.
        webUtil.loginTokenInfo userInfo = webClient.new loginTokenInfo();

        userInfo.iLoginToken = jsonResult.iToken;
        userInfo.iLoginType = 1;
        // The numeric uid is stored as a decimal string, e.g. 42 becomes "42".
        userInfo.iLoginUid = String.format("%d", jsonResult.iUserInfo.iUid);
        userInfo.iLoginUsername = jsonResult.iUserInfo.iUserName;
        userInfo.iUserLocation = jsonResult.iUserInfo.iUserLocation;
        userInfo.iUserLoginInfo = jsonResult.iUserLoginInfo;
        userInfo.iLoginUserAvatar = jsonResult.iUserInfo.iUserAvatar;

        // storeMainLoginInfo also reloads the cache, so the new token is in memory before the
        // broadcast goes out.
        storeMainLoginInfo(userInfo);
        updateNotifFlag(jsonResult.iUnreadFlag);

        Intent intent = new Intent(sessionUtil.LOGIN_CHANGE);
        intent.putExtra("login", true);
        LocalBroadcastManager.getInstance(BellaTixApplication.getInstance().getContext())
                .sendBroadcast(intent);

        Map<String, Object> retMap = new HashMap<String, Object>();
        retMap.put("iAvailableStickerList", jsonResult.iAvailableStickerList);

        return true;
    }

    public boolean isUserLogin() {
        // A missing token reads as the empty string, which counts as logged out.
        return (mainLoginInfo.iLoginToken != null && !mainLoginInfo.iLoginToken.isEmpty());
    }
    
    /**
     * Returns at once; the outcome reaches completelistener through SessionLoginCallback, which is
     * given this session.
     */
    public void login(String username, String passwd, final loginCallback completelistener) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("username", username);
        params.put("pwd", passwd);
        params.put("deviceType", Build.MODEL);
        webClient.postToServer("gettoken", params, null, false,
                               new SessionLoginCallback(this, completelistener));
    }
    
    /**
     * With serverSide true mobilelogout is also posted, but the local data is cleared immediately
     * without waiting for that reply.
     */
    public void logout(boolean serverSide) {
        if(serverSide) {
            HashMap<String, String> params = new HashMap<String, String>();
            webClient.postToServer("mobilelogout", params, null, true,
                                   new SessionCallback(this));
        }
        
        clearMainLoginInfo();
        // Runs only after the local login data has been cleared.
        new SessionLogoutTask(this).execute();
    }
    
    /**
     * Every read has a default, so missing keys are tolerated: strings default to "", iTokenType
     * and sex to 0, and iallowsaveimg, iallowshowage and iIsSearch to 1.
     */
    public webUtil.loginTokenInfo refreshMainLoginInfo() {
        SharedPreferences sharedPreference = BellaTixApplication.getInstance().getContext()
                .getSharedPreferences("loginInfo", Context.MODE_PRIVATE);
        webUtil.loginTokenInfo loginInfo = webClient.new loginTokenInfo();
        loginInfo.iLoginUid = sharedPreference.getString("iLoginUid", "");
        loginInfo.iLoginUsername = sharedPreference.getString("iLoginUsername", "");
        loginInfo.iLoginUserAvatar = sharedPreference.getString("iUserAvatar", "");
        loginInfo.iLoginType = sharedPreference.getInt("iTokenType", 0);
        loginInfo.iLoginToken = sharedPreference.getString("iToken", "");
        loginInfo.iPushToken = sharedPreference.getString("iPushToken", "");
        loginInfo.iPushTokenLanguageCode = sharedPreference.getString("iPushTokenLanguageCode",
                                                                      "");
        loginInfo.iUserLocation = sharedPreference.getString("iLocation", "");
        // userLoginInfo is an inner class of ContentData, so a fresh enclosing ContentData is made
        // for it.
        ContentData$userLoginInfo userloginfo = new ContentData$userLoginInfo(new ContentData());
        userloginfo.birthday = sharedPreference.getString("birthday", "");
        userloginfo.sex = sharedPreference.getInt("sex", 0);
        userloginfo.status = sharedPreference.getString("status", "");
        userloginfo.policy = sharedPreference.getString("policy", "");
        userloginfo.iUserBackgroundURL = sharedPreference.getString("iUserBackgroundURL", "");
        userloginfo.userProfileURL = sharedPreference.getString("userProfile", "");
        userloginfo.iallowsaveimg = sharedPreference.getInt("iallowsaveimg", 1);
        userloginfo.iallowshowage = sharedPreference.getInt("iallowshowage", 1);
        userloginfo.iIsSearch = sharedPreference.getInt("iIsSearch", 1);
        loginInfo.iUserLoginInfo = userloginfo;
        return loginInfo;
    }
    
    /**
     * info.iUserLoginInfo must be non-null because its fields are read directly; the push-token
     * keys are not written, so stored values for them stay as they were.
     */
    public void storeMainLoginInfo(webUtil.loginTokenInfo info) {
        SharedPreferences sharedPreference = BellaTixApplication.getInstance().getContext()
                .getSharedPreferences("loginInfo", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreference.edit();
        editor.putString("iLoginUid", info.iLoginUid);
        editor.putString("iLoginUsername", info.iLoginUsername);
        editor.putInt("iTokenType", info.iLoginType);
        editor.putString("iToken", info.iLoginToken);
        editor.putString("iLocation", info.iUserLoginInfo.location);
        editor.putString("birthday", info.iUserLoginInfo.birthday);
        editor.putInt("sex", info.iUserLoginInfo.sex);
        editor.putString("status", info.iUserLoginInfo.status);
        editor.putString("policy", info.iUserLoginInfo.policy);
        editor.putString("iUserBackgroundURL", info.iUserLoginInfo.iUserBackgroundURL);
        editor.putString("iUserAvatar", info.iLoginUserAvatar);
        editor.putString("userProfile", info.iUserLoginInfo.userProfileURL);
        editor.putInt("iallowsaveimg", info.iUserLoginInfo.iallowsaveimg);
        editor.putInt("iallowshowage", info.iUserLoginInfo.iallowshowage);
        editor.putInt("iIsSearch", info.iUserLoginInfo.iIsSearch);

        // commit writes synchronously, so the reload below reads the values just stored.
        editor.commit();
        
        mainLoginInfo = refreshMainLoginInfo();
    }
    
    public void updatePushToken(String pushtoken) {
        SharedPreferences sharedPreference = BellaTixApplication.getInstance().getContext()
                .getSharedPreferences("loginInfo", Context.MODE_PRIVATE);
        if (sharedPreference != null) {
            SharedPreferences.Editor editor = sharedPreference.edit();
            editor.putString("iPushToken", pushtoken);
            // The device language is saved beside the token, so both always change together here.
            editor.putString("iPushTokenLanguageCode", Util_ui.getInstance().getDeviceLanguageStr());
            editor.commit();
            mainLoginInfo = refreshMainLoginInfo();
        }
    }
}
