/*
 * Turns the HTTP result of one server request into calls on a webUtilCallback. A 200 reply is
 * decoded as UTF-8, stripped of a leading BOM, parsed as JSON and dispatched on its integer
 * iStatus: 0 caches the body unless the api is in nonCacheableRequests and reports success, -3
 * ends the logged-in session of the request's user type and fires the owner's
 * expiredTokenListener, and other statuses report failure. Transport failures, other success codes
 * and unparsable bodies report failure with -100 as the error type. Upload progress is passed
 * straight through.
 */
package com.dalsario.binge.api_util;

import com.dalsario.commonlibrary.basicsUtil.LogUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

class WebResponseHandler extends AsyncHttpResponseHandler {
    final webUtil owner;
    private final String requestTag;
    private final String apiName;
    /**
     * "1" selects the sessionUtil session when a -3 status arrives and any other value selects
     * RestoSessionUtil; it must be non-null by then because equals is called on it.
     */
    private final String sessionType;
    private final webUtil.webUtilCallback callback;
    /**
     * Key passed to didFinishLoading on success, whereas every failure is reported under apiName.
     */
    private final String finishKey;

    WebResponseHandler(webUtil owner, String url, webUtil.webUtilCallback callback,
                       String apiname, String key, String usertype) {
        super();
        this.owner = owner;
        // The url doubles as the cache key and the log tag.
        this.requestTag = url;
        this.callback = callback;
        this.apiName = apiname;
        this.finishKey = key;
        this.sessionType = usertype;
    }
    
    @Override
    public void onFailure(int statusCode, Header[] arg1, byte[] body,
                          Throwable error) {
        LogUtils.d("webUtil", "PostToServer onFailure=" + this.requestTag
                + " body " + body + " error " + error + " statusCode "
                + statusCode);
        // Reported as error type -100 with sub-code 0 and no body, the same as a success code
        // other than 200.
        callback.didFailWithError(this.apiName,
                                  -100, 0,
                                  null);
    }
    
    @Override
    public void onFinish() {
    }
    
    @Override
    public void onProgress(long bytesWritten, long totalSize) {
        // Byte counts are narrowed to int before reaching the callback.
        callback.didProgress((int) bytesWritten, (int) totalSize);
    }
    
    @Override
    public void onStart() {
    }
    
    @Override
    public void onSuccess(int statusCode, Header[] arg1, byte[] body) {
        if (statusCode == 200) {
            LogUtils.d("webUtil", "PostToServer onSuccess=" + this.requestTag);
            try {
                // An encoding exception here is caught by the outer catch and reported as
                // -100/-999.
                String resultbody = new String(body, "utf-8");
                // remove UTF BOM
                if (resultbody != null && resultbody.startsWith("\uFEFF")) {
                    resultbody = resultbody.substring(1);
                }
                
                JSONObject jsonObject = null;
                try {
                    // A body that is not a JSON object is reported as -100/-999 and nothing is
                    // cached.
                    jsonObject = new JSONObject(resultbody);
                } catch (Exception e) {
                    LogUtils.d("webUtil", "jsonObject Exception ===" + e);
                    callback.didFailWithError(this.apiName,-100,-999,null);
                    return;
                }
                int status = 0;
                try {
                    // A missing or non-numeric iStatus makes getInt throw, which is also reported
                    // as -100/-999.
                    status = jsonObject.getInt("iStatus");
                } catch (Exception e) {
                    LogUtils.d("webUtil", "status Exception ===" + e);
                    callback.didFailWithError(this.apiName,-100,-999,null);
                    return;
                }
                LogUtils.d("webUtil", "status=" + status);
                if (status == 0) {
                    // Caching happens before the callback; apis listed in nonCacheableRequests are
                    // delivered but not stored.
                    if (!webUtil.nonCacheableRequests.contains(apiName))
                        owner.cacheResponse(requestTag, resultbody);
                    
                    // When checkWebUtil() is true the response is still cached but
                    // didFinishLoading is not called; only a log line is written.
                    if (owner.checkWebUtil()) {
                        LogUtils.i("webUtil", "checkWebUtil()====="
                                + owner.checkWebUtil());
                    } else {
                        callback.didFinishLoading(finishKey, resultbody);
                    }

                } else if (status == -1 || status == -2) {
                    // -1 and -2 go out as the sub-code under the generic -100 type, with no body.
                    callback.didFailWithError(apiName,-100,status,null);
                } else if (status == -666) {
                    // For -666 and -888 the status itself is the error type and the raw body is
                    // handed over so the caller can read it.
                    callback.didFailWithError(apiName,status,0,resultbody);

                } else if (status == -888) {

                    callback.didFailWithError(apiName, status,0, resultbody);

                } else if (status == -3) {
                    // Expired token: a logout request itself still counts as finished
                    if (this.apiName.contains("mobilelogout")
                            ||
                            this.apiName.contains("resto_logout")) {
                        callback.didFinishLoading(finishKey, resultbody);
                        
                    } else {
                        // Set only if a logged-in session was actually ended, so a -3 reply
                        // arriving after the session is already cleared does not fire the
                        // listener.
                        boolean showExpiredToken = false;
                        if(sessionType.equals("1")){
                            if (sessionUtil.getSession().isUserLogin()) {
                                // logout(false) clears the local login data without posting
                                // mobilelogout, which would itself fail with the same expired
                                // token.
                                sessionUtil.getSession().logout(false);
                                showExpiredToken = true;
                            }
                        }else{
                            if (RestoSessionUtil.getSession().isUserLogin()) {
                                RestoSessionUtil.getSession().logout(false);
                                showExpiredToken = true;
                            }
                        }
                        // notify about the expired session only when the user was logged in
                        callback.didFailWithError(apiName,status,0,null);
                        if (showExpiredToken) {
                            LogUtils.d("webUtil", "showExpiredToken ===" + this.apiName);
                            if (owner.expiredTokenListener != null) {
                                // The listener runs after didFailWithError, so the request's
                                // callback sees the failure first.
                                owner.expiredTokenListener.expiredTokenCall();
                            }
                        }
                    }
                } else {
                    // Any other non-zero status becomes the error type, with sub-code 0 and no
                    // body.
                    callback.didFailWithError(apiName, status,0,null);
                }

            } catch (Exception ex) {
                LogUtils.d("webUtil", "Exception ===" + ex);
                // Also catches exceptions thrown by cacheResponse or by a callback inside this
                // block, reporting them as -100/-999.
                callback.didFailWithError(this.apiName,
                                          -100,
                                          -999,
                                          null);
                LogUtils.d("webUtil", "-100 middle exception");
            }

        } else {
            // A success code other than 200 is treated as a plain failure without reading the
            // body.
            callback.didFailWithError(this.apiName,
                                      -100, 0,
                                      null);
        }
    }
}
