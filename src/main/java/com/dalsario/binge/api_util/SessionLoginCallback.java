/*
 * Handles the web response to the main user token request. For gettoken it parses the JSON and
 * treats a null result or status -1 as failure. Otherwise it fills a loginTokenInfo from the token
 * and user info, stores it on the session, updates the unread flag, broadcasts userLoginChanged
 * with login true and reports success. Failures reported through didFailWithError go to
 * loginCallback unchanged.
 */
package com.dalsario.binge.api_util;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.dalsario.binge.BellaTixApplication;
import com.dalsario.commonlibrary.basicsUtil.LogUtils;
import com.google.gson.Gson;

import java.util.Objects;

class SessionLoginCallback implements webUtil.webUtilCallback {
    final sessionUtil session;
    private final sessionUtil.loginCallback loginCallback;
    SessionLoginCallback(sessionUtil session, sessionUtil.loginCallback loginCallback) {
        this.session = session;
        this.loginCallback = loginCallback;
    }

    @Override
    public void didFinishLoading(String op, final String aJSONString) {
        LogUtils.i("sessionUtil", "aJSONString===" + aJSONString);
        if (op.equals("gettoken")) {
            ResultData$gettokenResult aResult = new Gson().fromJson(aJSONString, ResultData$gettokenResult.class);

            if (aResult == null) {
                loginCallback.userLoginSuccess(false);
                return;
            }
            if (aResult.iStatus == -1) {
                loginCallback.userLoginSuccess(false);
                return;
            }

            // loginTokenInfo is a webUtil inner class, so the session's webClient must be non-null
            // or requireNonNull throws.
            webUtil.loginTokenInfo aTokenInfo = Objects.requireNonNull(session.webClient).new loginTokenInfo();
            aTokenInfo.iLoginToken = aResult.iToken;
            // The login type is fixed at 1 on this token path.
            aTokenInfo.iLoginType = 1;
            // The numeric uid is stored as text, e.g. 1024 becomes the string 1024; iUserInfo must
            // be non-null, since it is read without a check.
            aTokenInfo.iLoginUid = String.format("%d", aResult.iUserInfo.iUid);
            aTokenInfo.iLoginUsername = aResult.iUserInfo.iUserName;
            aTokenInfo.iUserLocation = aResult.iUserInfo.iUserLocation;
            aTokenInfo.iUserLoginInfo = aResult.iUserLoginInfo;
            aTokenInfo.iLoginUserAvatar = aResult.iUserInfo.iUserAvatar;
            session.storeMainLoginInfo(aTokenInfo);

            sessionUtil.updateNotifFlag(aResult.iUnreadFlag);

            // send broadcast ---》 userLoginChanged
            Intent intent1 = new Intent("com.dalsario.binge.userLoginChanged");
            intent1.putExtra("login", true);
            LocalBroadcastManager.getInstance(BellaTixApplication.getInstance().getContext()).sendBroadcast(intent1);

            loginCallback.userLoginSuccess(true);
        }
    }

    @Override
    public void didProgress(int aProgress, int aMaxProgress) {

    }

    @Override
    public void didFailWithError(String op, int aErrorCode, int aGenericErrorCode, String aReason) {
        loginCallback.userLoginFailWithError(aErrorCode, aGenericErrorCode, aReason);
    }
}
