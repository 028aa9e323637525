/*
 * Handles the web response to a restaurant token request and turns it into a stored restaurant
 * session. For resto_gettoken it parses the JSON and treats a null result or status -1 as failure.
 * Otherwise it copies the fields into a restoTokenInfo bound to the session's webClient, stores
 * it, broadcasts userLoginChanged with restologin true and finally reports success to the caller's
 * loginCallback. Failures reported through didFailWithError go to the same callback unchanged.
 */
package com.dalsario.binge.api_util;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.dalsario.binge.BellaTixApplication;
import com.dalsario.commonlibrary.basicsUtil.LogUtils;
import com.google.gson.Gson;

import java.util.Objects;

class RestoLoginCallback implements webUtil.webUtilCallback {
    /**
     * Supplies the webClient used to build the token info, the log tag, and the store for the
     * login result.
     */
    final RestoSessionUtil restoSession;
    private final sessionUtil.loginCallback loginCallback;
    RestoLoginCallback(RestoSessionUtil restoSession, sessionUtil.loginCallback loginCallback) {
        this.restoSession = restoSession;
        this.loginCallback = loginCallback;
    }

    @Override
    public void didFinishLoading(String op, final String aJSONString) {
        LogUtils.i(restoSession.logTag, "aJSONString===" + aJSONString);
        // Only this op is handled; a response for any other op leaves loginCallback uncalled.
        if (op.equals("resto_gettoken")) {
            ResultData$restogettokenResult aResult = new Gson().fromJson(aJSONString, ResultData$restogettokenResult.class);

            // A null parse result and status -1 are both reported as userLoginSuccess(false), not
            // through userLoginFailWithError.
            if (aResult == null) {
                loginCallback.userLoginSuccess(false);
                return;
            }
            if (aResult.iStatus == -1) {
                loginCallback.userLoginSuccess(false);
                return;
            }

            // restoTokenInfo is an inner class of webUtil, so it needs a webClient instance;
            // requireNonNull throws NullPointerException if the session has none.
            webUtil.restoTokenInfo aTokenInfo = Objects.requireNonNull(restoSession.webClient).new restoTokenInfo();
            aTokenInfo.iToken = aResult.iToken;
            aTokenInfo.iUid = aResult.iUid;
            aTokenInfo.iRid = aResult.iRid;
            aTokenInfo.iRestoName = aResult.iRestoName;
            aTokenInfo.iRestoAddress = aResult.iRestoAddress;
            aTokenInfo.iRestoCity = aResult.iRestoCity;
            // The payload field is iPostCode, while the stored one is iRestoPostCode.
            aTokenInfo.iRestoPostCode = aResult.iPostCode;
            aTokenInfo.iRestoCountry = aResult.iRestoCountry;
            aTokenInfo.iRestoTelephone = aResult.iRestoTelephone;
            aTokenInfo.iRestoPostImage = aResult.iRestoPostImage;
            aTokenInfo.iReceiveFoodPush = aResult.iReceiveFoodPush;
            aTokenInfo.iReceiveRestoPush = aResult.iReceiveRestoPush;
            aTokenInfo.iReceiveCheesePush= aResult.iReceiveCheesePush;
            aTokenInfo.iReceiveChalkPush = aResult.iReceiveChalkPush;
            aTokenInfo.iOpeningTime = aResult.iOpeningTime;
            aTokenInfo.iOpeningDay = aResult.iOpeningDay;
            aTokenInfo.iRestoType = aResult.iRestoType;

            // The unread flag is updated statically before storing, and the login info is stored
            // before the broadcast and the callback, so both fire only after the session holds the
            // new token.
            RestoSessionUtil.updateRestoNotifFlag(aResult.iUnreadFlag);
            restoSession.storeRestoLoginInfo(aTokenInfo);

            // send broadcast ---》 userLoginChanged
            Intent intent1 = new Intent("com.dalsario.binge.userLoginChanged");
            intent1.putExtra("restologin", true);
            LocalBroadcastManager.getInstance(BellaTixApplication.getInstance().getContext()).sendBroadcast(intent1);

            loginCallback.userLoginSuccess(true);
        }
    }

    /**
     * Progress is ignored.
     */
    @Override
    public void didProgress(int aProgress, int aMaxProgress) {

    }

    @Override
    public void didFailWithError(String op, int aErrorCode, int aGenericErrorCode, String aReason) {
        // Errors pass through as received, including for ops that didFinishLoading would ignore.
        loginCallback.userLoginFailWithError(aErrorCode, aGenericErrorCode, aReason);
    }
}
