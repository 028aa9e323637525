/*
 * Runs web requests off the UI thread and reports each result as a local broadcast. The string
 * extras of each intent become request parameters. webClient then sends the request with
 * restopostToServer or postToServer, and this service, as the webUtil callback, receives the
 * outcome. On success the broadcast carries the op name and the raw JSON. On failure it carries
 * the error codes, the error JSON and the parameters, which reach didFailWithError through the
 * params field set in onHandleIntent.
 */
package com.dalsario.binge.api_util;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.dalsario.binge.BellaTixApplication;
import com.dalsario.commonlibrary.basicsUtil.LogUtils;
import com.dalsario.commonlibrary.util.CollectionUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

/**
 * Each intent is handled on one worker thread, one at a time. Results go out as local broadcasts
 * on the action "com.dalsario.binge.intentserviceApi_" + op, so receivers register per op.
 */
public class BackgroundWebIntentService extends IntentService implements
        webUtil.webUtilCallback {

    /**
     * Built once per service instance in the constructor, with a ServiceTokenCallback bound to
     * this service as its token callback.
     */
    private webUtil webClient;
    /**
     * Replaced on each handled intent, so didFailWithError reports the parameters of the most
     * recent request.
     */
    private HashMap<String, String> params;

    public BackgroundWebIntentService() {
        super("BackgroundWebIntentService");
        webClient=new webUtil(false);
        webClient.setWebUtilInterface(new ServiceTokenCallback(this));
    }


    @Override
    protected void onHandleIntent(Intent intent) {

        LogUtils.i("BackgroundWebIntentService", "Received an intent: " + intent);
        Bundle intentBundle = intent.getExtras();
        params = new HashMap<String, String>();
        Set<String> ss = intentBundle.keySet();
        for (String s : ss) {
            // These four keys are control extras read separately below, so they stay out of the
            // request parameters. overrideToken is not in this list, so it is also sent as a
            // parameter. Each remaining key is read with getString, so a non-string extra is put
            // in as null.
            if (!s.equals("api") && !s.equals("tokenReq") && !s.equals("fileDataList") && !s.equals("resto")) {
                params.put(s, intentBundle.getString(s));
                LogUtils.d("BackgroundWebIntentService", s+"="+intentBundle.getString(s));
            }
        }
        String api = intent.getExtras().getString("api");
        String resto = intent.getExtras().getString("resto");
        ArrayList fileDataList = intent.getParcelableArrayListExtra("fileDataList");
        // Token use defaults to true when the caller leaves tokenReq out.
        boolean tokenRequired = intent.getExtras().getBoolean("tokenReq", true);
        String toEPxtoken = intent.getExtras().getString("overrideToken");
        // A missing overrideToken is passed on as an empty string, never null.
        if (toEPxtoken == null)
            toEPxtoken = "";
        // A non-empty resto extra picks restopostToServer; a null or empty one picks postToServer.
        // Both get this service as their callback.
        if (resto!=null&&!resto.isEmpty())
            webClient.restopostToServer(api,params,fileDataList,tokenRequired,toEPxtoken,this);
        else
            webClient.postToServer(api, params, fileDataList,tokenRequired,toEPxtoken,this);

    }

    /**
     * Progress is ignored and sends no broadcast.
     */
    @Override
    public void didProgress(int currentSize, int totalSize) {

    }

    @Override
    public void didFinishLoading(String aOp, String aJsonString) {
        // The action is suffixed with the op: op "login" gives
        // com.dalsario.binge.intentserviceApi_login, so only receivers registered for that op get
        // it.
        Intent mIntent = new Intent("com.dalsario.binge.intentserviceApi_"+aOp);

        mIntent.putExtra("success", true);
        mIntent.putExtra("op", aOp);
        mIntent.putExtra("jsonString", aJsonString);
        LocalBroadcastManager.getInstance(BellaTixApplication.getInstance().getContext()).sendBroadcast(mIntent);
        LogUtils.d("BackgroundWebIntentService", "LocalBroadcast op= com.dalsario.binge.intentserviceApi_" + aOp);
        LogUtils.d("BackgroundWebIntentService", "finish load" + aOp + " success");
        LogUtils.d("BackgroundWebIntentService", "finish load" + aOp + "_____________" + aJsonString);
    }


    @Override
    public void didFailWithError(String aOp, int aErrorType, int aDetailErrorType, String aJsonMessage) {
        // Detail code -3, the value of ErrorUtil.kEPXError_WebServiceInvalidToken, sends no
        // broadcast at all, so receivers hear nothing for that failure.
        if(aDetailErrorType!=-3) {
            Intent mIntent = new Intent("com.dalsario.binge.intentserviceApi_"+aOp);
            mIntent.putExtra("op", aOp);
            mIntent.putExtra("success", false);
            mIntent.putExtra("genericErrorCode", aErrorType);
            mIntent.putExtra("detailErrorCode", aDetailErrorType);
            mIntent.putExtra("errorJsonMsg", aJsonMessage);
            // The serialized parameters let a receiver see which request failed.
            mIntent.putExtra("args", CollectionUtil.mapToString(params));
            LocalBroadcastManager.getInstance(BellaTixApplication.getInstance().getContext()).sendBroadcast(mIntent);
            LogUtils.d("BackgroundWebIntentService", "LocalBroadcast op= com.dalsario.binge.intentserviceApi_" + aOp);
            LogUtils.d("BackgroundWebIntentService", "fail error load " + aOp + " code " + aErrorType + "detail code " + aDetailErrorType);
        }

    }

}
