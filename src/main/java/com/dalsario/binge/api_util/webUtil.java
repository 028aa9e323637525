/*
 * Sends encrypted, signed POST requests to a user or restaurant gateway, and serves stored JSON
 * responses from a database cache when the device is offline. postToServer resolves the token and
 * builds a sorted query string into a relative path that serves as the cache key. With no
 * connected network it answers from the cache; otherwise it hands an encrypted "data" parameter,
 * plus any file parts, to the shared HTTP client along with a WebResponseHandler that receives
 * this instance. getCachedObjectDirect and cacheResponse use the same key format. After cancel
 * releases the client, postToServer stops before sending.
 */
package com.dalsario.binge.api_util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Base64;

import com.dalsario.binge.BellaTixApplication;
import com.dalsario.commonlibrary.basicsUtil.LogUtils;
import com.bellatix.bellatixApp.securityUtil.securityUtil;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.SyncHttpClient;

import java.io.File;
import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class webUtil {

    /**
     * In postToServer's offline path these endpoints skip the cache lookup and fail with -201.
     * Matching uses ArrayList.contains, so it is exact and case-sensitive against the endpoint
     * name passed to postToServer.
     */
    static final ArrayList<String> nonCacheableRequests = new ArrayList<>(
            Arrays.asList("gettoken", "signup", "loginsocial", "tokenvalid",
                    "mobilelogout", "postdevicetoken", "completeregistration", "registermobile",
                    "postupdateprofileinformation", "unfollowuser", "followuser", "addfavourite",
                    "removefavourite", "postsaycheesepic", "postfoodtoexistingresto",
                    "postfoodtonewresto", "sendmessage", "refreshmsg", "getoldermessages",
                    "getnewmessages", "deleteconversationwith", "getconversationlist",
                    "searchfoodandrestobytext", "searchfoodbytext", "searchrestobytext",
                    "searchfoodbygps", "searchrestobygps", "searchfoodandrestobygps",
                    "postprofilechalk", "postsaycheesechalk", "postrestoMessage", "postfoodchalk",
                    "postrestochalk", "usercheckin", "validateCheckin", "getphoneverificationcode",
                    "getemailverificationcode", "registermobile", "completeregistration", "resendsms",
                    "changenewpassword", "clearnotification", "getnotifflags",
                    "getnewmessages", "getconversationlist", "resto_logout", "resto_gettoken",
                    "resto_updateinformation", "resto_getnotificationlist", "resto_clearnotification",
                    "resto_postdeal", "resto_deletedeal", "resto_getphoneverificationcode",
                    "resto_changenewpassword", "registernewrestaurant", "resto_uploaditempic",
                    "resto_addcategory", "resto_savemenuitems", "resto_deletemenuitems",
                    "resto_editcategory", "resto_modifyrodeal", "resto_createrodeal",
                    "resto_deleterodeal", "resto_replyuserro", "resto_refreshro", "user_submitro",
                    "usergetrestorodeals", "sharelink", "usercancelro", "usersync",
                    "userrequestrefund", "usercheckoutoffer", "postmenuchalk", "usersubmitro",
                    "usergetrestoCounterOfferDetail", "resto_checkpurchaseddeals",
                    "resto_markpurchaseddealsused", "userentergiftcode", "userclaimgift",
                    "removeblacklist", "addtoblacklist", "updateadvertslot",
                    "resto_getpurchasedcoupon", "usercheckoutoffer", "usercheckoutweixinoffer",
                    "resto_deletedealhistory", "deletetokenwithnonetwork","usercancelcheckout",
                    "resto_getnotifflags", "searchfoodanddealbygps", "getgifttokenlist",
                    "insertpromotionalcode", "checkoutcodegift"	));

    /**
     * Holds a logged-in user's session fields. As a non-static inner class, an instance can only
     * be created through an enclosing webUtil.
     */
    public class loginTokenInfo {
        public String iLoginUid;
        public String iLoginToken;
        public String iLoginUsername;
        public String iLoginUserAvatar;
        public String iPushToken;
        public String iPushTokenLanguageCode;
        public String iUserLocation;
        public int iLoginType;
        public ContentData$userLoginInfo iUserLoginInfo;
    }

    /**
     * Holds a restaurant account's session fields. Like loginTokenInfo, it is a non-static inner
     * class and needs an enclosing webUtil instance.
     */
    public class restoTokenInfo {
        public int iRid;
        public int iUid;
        public String iRestoName;
        public String iRestoType;
        public String iToken;
        public String iPushToken;
        public String iPushTokenLanguageCode;
        public String iOpeningDay;
        public int iReceiveChalkPush;
        public int iReceiveCheesePush;
        public int iReceiveFoodPush;
        public int iReceiveRestoPush;
        public String iOpeningTime;
        public String iRestoAddress;
        public String iRestoTelephone;
        public String iRestoCity;
        public String iRestoCountry;
        public String iRestoPostCode;
        public ArrayList<String> iRestoPostImage;
    }

    /**
     * Token-expiry listener, stored in expiredTokenListener by the listener constructor or
     * setWebUtilInterface.
     */
    public interface webUtilInterface {
        void expiredTokenCall();
    }

    /**
     * postToServer itself reports failures with codes -202 (token required but empty), -201
     * (offline with no usable cache) and -100 (any exception). An offline cache hit goes to
     * didFinishLoading with the endpoint name, not the relative path, as its first argument.
     */
    public interface webUtilCallback {
        public void didFinishLoading(String aRelativePathURL, String aJsonString);
        public void didProgress(int bytesWritten,int totalSize);
        public void didFailWithError(String endPointName, int responseCode, int errorAction, final String callBackMessage);
    }

    /**
     * Stays null unless a listener is passed to the constructor or set later.
     */
    webUtilInterface expiredTokenListener;

    /**
     * Set to null by cancel; checkWebUtil tests for that, and postToServer then returns before any
     * request is sent.
     */
    private AsyncHttpClient httpClient;

    /**
     * Shared database singleton that holds cached responses keyed by relative path.
     */
    private DatabaseUtil database;

    /**
     * A value object to contain the file information.
     */
    public static class fileDataObject implements Parcelable {

        // the form field name for the file
        public String iName;

        // the type of file
        public String iType;

        // the file location on the device.
        public String iFileLocation;

        // Constructor with the information of the file
        public fileDataObject(String name, String type, String fileLocation){
            // Fields are stored as given without checks; iFileLocation is later opened as a File
            // when the request is built.
            iName = name;
            iType = type;
            iFileLocation = fileLocation;
        }

        // Functions for the Parcelable interface.
        @Override
        public int describeContents() {
            // Returns 0 because the parcel holds no special objects such as file descriptors.
            return 0;
        }
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // All three fields travel inside one Bundle under fixed keys, so the creator must read
            // a single Bundle with the same key names.
            Bundle bundle = new Bundle();
            bundle.putString("iName",iName);
            bundle.putString("iType",iType);
            bundle.putString("iFileLocation",iFileLocation);
            dest.writeBundle(bundle);
        }
        /**
         * Parcelable requires this static CREATOR field; FileDataObjectCreator rebuilds instances
         * from the Bundle written above.
         */
        public static final Parcelable.Creator<fileDataObject> CREATOR = new FileDataObjectCreator();

    }

    /**
     * An asynchronous client runs callbacks off the calling thread, while SyncHttpClient blocks
     * the caller until the response handler has run.
     */
    public webUtil(boolean isAsynchronous){
        // For asynchronous tasks.
        if(isAsynchronous){
            httpClient = new AsyncHttpClient();
        }
        // For synchronous tasks.
        else{
            httpClient = new SyncHttpClient();
        }

        // Sets the gateway's basic-auth credentials once on the client, so every request from this
        // instance carries them. The password is kept Base64-encoded and decoded with flag 0,
        // which is Base64.DEFAULT.
        httpClient.setBasicAuth("gateway_user", new String(Base64.decode("ZmFuZGFnbzMwMDM4MSE=",0)));

        // The 90 000 ms timeout applies until a file upload in postToServer raises it. Because the
        // same client is reused, a raised timeout stays in effect for later requests on this
        // instance.
        final int socketTimeout = 90 * 1000; // 90 seconds
        httpClient.setTimeout(socketTimeout);

        // Get database reference
        database = DatabaseUtil.getInstance(BellaTixApplication.getInstance().getContext());
    }

    /**
     * Always builds an asynchronous client, then stores the expiry listener.
     */
    public webUtil(webUtilInterface authExpiredListener){
        this(true);
        expiredTokenListener = authExpiredListener;
    }

    /**
     * Picks the gateway in priority order: the "binge.gateway" system property, then the debug
     * host, then the release host. For example, with the property set to P and isUser false, the
     * result is P + "/fast_resto/gateway".
     */
    private String getBaseUrl(boolean isUser){
        // A gateway on this machine (the stand-in in stubs/gateway) takes the place of both hosts.
        String local = System.getProperty("binge.gateway");
        if (local != null) {
            return local + (isUser ? "/fast/gateway" : "/fast_resto/gateway");
        }
        if (BellaTixApplication.isDebug()) {
            return (isUser ?
                    "http://203.0.113.10/fast/gateway"
                    : "http://203.0.113.10/fast_resto/gateway");
        } else {
            return (isUser ?
                    "https://api.example/fast_v5_0_0/gateway"
                    : "https://api.example/fast_resto_v5_0_0/gateway");
        }
    }

    /**
     * Returns the cached server response for the given relative path.
     * @param aEndPointName           - The API endpoint (not used).
     * @param aRelativePathURL      - The URL that serves as the key for the cache request.
     * @param onlyReturnValidCache  - Not used.
     * @return                      - The cache, if any.
     */
    private String getCachedResponse(String aEndPointName, String aRelativePathURL, boolean onlyReturnValidCache){
        String returnCache = null;
        // The lookup matches the full relative path string exactly and applies no age check to the
        // stored time. It returns null when no row exists.
        DatabaseDataObject.Response cache = database.getResponse(aRelativePathURL.toString());
        if(cache != null){
            returnCache = cache.jsonResponse;
        }
        return returnCache;
    }

    /**
     * Given a set of key-value pair, returns a string that represents that query portion (excluding the 'relative path'
     * provided by the API) of a generated URL.
     * @param aQueryParams - The key value pairs representing the query options and values.
     * @return             - The formatted string representing the query portion of a URL.
     */
    private String buildQueryString(HashMap<String, String> aQueryParams){
        // A null map throws here. An empty map yields "", and callers test that length to decide
        // whether a joining '&' is needed.
        if (aQueryParams.size() == 0) return "";
        StringBuffer stringBuffer = new StringBuffer();
        Set<String> keys = aQueryParams.keySet();
        List<String> sortedKeys = new ArrayList<String>(keys);
        // Sorting makes the string independent of HashMap order, so {b=2, a=1} always becomes
        // "a=1&b=2" and maps to the same cache key.
        Collections.sort(sortedKeys);
        int count = 0;
        for (String key : sortedKeys) {
            String valueForKey = aQueryParams.get(key);
            if (count != 0) {
                stringBuffer.append("&");
            }
            // Keys and values are inserted as-is without URL encoding. A null value appears as the
            // text "null".
            stringBuffer.append(String.format("%s=%s", key, valueForKey));
            count++;
        }
        return stringBuffer.toString();
    }

    /**
     * Cache the response on the disk.
     * @param aRelativePathURL - The relative path used as the response's key.
     * @param aJSONString      - The JSON in string format.
     */
    final void cacheResponse(String aRelativePathURL, String aJSONString){
        LogUtils.d("webUtil", "Caching=" + aRelativePathURL);
        // An existing row is looked up by the same exact key that getCachedResponse uses.
        DatabaseDataObject.Response cache = database.getResponse(aRelativePathURL);
        if(cache != null){
            // Only update the entry when the content has changed.
            if(!cache.jsonResponse.equals(aJSONString)){
                cache.jsonResponse = aJSONString;
                // The timestamp is refreshed only when the JSON changes, so it records the last
                // change rather than the last fetch.
                cache.time = commonUtil.getUTCTime();
                database.updateResponse(cache);
            }
        }else{
            // Response is an inner class of DatabaseDataObject, so an outer instance is created
            // just to construct it. requireNonNull on a new expression cannot fail.
            DatabaseDataObject.Response newCache = Objects.requireNonNull(new DatabaseDataObject()).new Response();
            newCache.jsonResponse = aJSONString;
            newCache.url = aRelativePathURL;
            newCache.time = commonUtil.getUTCTime();
            database.insertResponse(newCache);
        }
    }

    /**
     * Returns true as soon as any network reports CONNECTED, and false when the service or its
     * network list is unavailable.
     */
    public static boolean isNetworkAvailable(Context context){
        final ConnectivityManager connectivityManager = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE));
        if (connectivityManager != null){
            NetworkInfo[] anInfo = connectivityManager.getAllNetworkInfo();
            if (anInfo != null){
                for (int i = 0; i < anInfo.length; i++) {
                    if (anInfo[i].getState() == NetworkInfo.State.CONNECTED){
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Both branches put the same encrypted "data" value. The file branch also makes the entity
     * repeatable and adds one multipart part per file, using iName as the form field and iType as
     * the content type.
     */
    RequestParams buildRequestParams(Context context, String aEndPointName, String aUrlString,
                                     ArrayList<fileDataObject> aFileDataArray, String token,
                                     String aUserType)
            throws PackageManager.NameNotFoundException, IOException, InvalidAlgorithmParameterException,
            InvalidKeyException, NoSuchAlgorithmException, BadPaddingException,
            IllegalBlockSizeException, NoSuchPaddingException {
        RequestParams params = new RequestParams();
        if(aFileDataArray != null && aFileDataArray.size() != 0){
            // A repeatable entity lets the client read the multipart body again if the request has
            // to be resent.
            params.setHttpEntityIsRepeatable(true);
            // The signed payload is built from the sorted query string, which excludes usertoken
            // and userType, together with the token, user type and endpoint name. It is then
            // AES-encrypted with the debug flag passed through.
            params.put("data",securityUtil.AES256Encrypt(
                    context,
                    securityUtil.createSignedPayload(
                            context,
                            aUrlString,
                            token,
                            aUserType,
                            aEndPointName
                    ),
                    BellaTixApplication.isDebug())
            );

            for(int x = 0; x < aFileDataArray.size(); x++){
                fileDataObject fileData = aFileDataArray.get(x);
                // A missing file makes this put throw. postToServer catches the exception and
                // reports it as -100.
                params.put(fileData.iName, new File(fileData.iFileLocation), fileData.iType);
            }
        }
        else{
            params.put("data",securityUtil.AES256Encrypt(
                    context,
                    securityUtil.createSignedPayload(
                            context,
                            aUrlString,
                            token,
                            aUserType,
                            aEndPointName
                    ),
                    BellaTixApplication.isDebug())
            );
        }
        return params;
    }

    public void cancel(){
        if(httpClient != null){
            // Cancels in-flight requests, allowing them to be interrupted, then drops the client
            // so this instance cannot send again. A second call does nothing.
            httpClient.cancelAllRequests(true);
            httpClient = null;
        }
    }

    public boolean checkWebUtil(){
        // Returns true once cancel has released the client, meaning the instance can no longer
        // send.
        return httpClient == null;
    }

    public void clearPrivateCache(){
        // Removes every cached response for all endpoints and both user types, not just those of
        // this instance.
        database.clearAllResponses();
    }

    public String getCachedObjectDirect(String aRequestURL, HashMap<String, String> aParamsDictionary,
                                        boolean requireToken){
        // Defaults to user type "1"; the restaurant variant passes "2".
        return getCachedObjectDirect(aRequestURL, aParamsDictionary, requireToken, "1");
    }

    public String getCachedObjectDirect(String aRequestURL, HashMap<String, String> aParamsDictionary,
                                        boolean requireToken, String aUserType){
        // Rebuilds the same key that postToServer uses. For example, "getfeed" with {page=2},
        // requireToken false and type "1" gives "getfeed?page=2&usertoken=0&userType=1".
        String aRelativePathURL = buildQueryString(aParamsDictionary);
        StringBuffer relativePathURL = new StringBuffer(String.format("%s?", aRequestURL));
        if (aRelativePathURL.length() != 0){
            relativePathURL.append(String.format("%s&", aRelativePathURL));
        }

        if(requireToken == false){
            relativePathURL.append("usertoken=0&userType="+aUserType);
        }else{
            String token = "";
            // For a type other than "1" or "2", the token stays empty and the key contains
            // "usertoken=&userType=" followed by that type.
            if(aUserType.equals("1")){
                token = sessionUtil.getSession().getMainLoginInfo().iLoginToken;
            }else if(aUserType.equals("2")){
                token = RestoSessionUtil.getSession().getMainLoginInfo().iToken;
            }
            relativePathURL.append(String.format("usertoken=%s&userType=%s", token, aUserType));
        }
        // Only the query part is logged here, and it never contains the token.
        LogUtils.i("test","____aRelativePathURL_____"+aRelativePathURL);
        // The token is masked so that it does not end up in the log.
        LogUtils.i("test","____relativePathURL_____"+relativePathURL.toString().replaceAll("usertoken=[^&]*", "usertoken=***"));

        // A key built with a token passed explicitly to postToServer will not match this
        // session-token key.
        return getCachedResponse(aRequestURL, relativePathURL.toString(), false);
    }

    public String getRestoCachedObjectDirect(String aRequestURL, HashMap<String, String> aParamsDictionary,
                                             boolean requireToken){
        return getCachedObjectDirect(aRequestURL, aParamsDictionary, requireToken, "2");
    }

    @SuppressLint("DefaultLocale")
    public void postToServer(final String aRequestURL, HashMap<String, String> aParamsDictionary,
                             ArrayList<fileDataObject> aFileDataArray, String aUserType,
                             boolean requireToken, String token, boolean isUser,
                             final webUtilCallback callback) {
        LogUtils.d("webUtil", "PostToServer request="+aRequestURL);

        try {
            // "0" is the token value sent, and part of the cache key, when no token is required.
            String userToken = "0";
            if(requireToken){
                userToken = "";
                if(aUserType.equals("1")){
                    userToken = sessionUtil.getSession().getMainLoginInfo().iLoginToken;
                }else if(aUserType.equals("2")){
                    userToken = RestoSessionUtil.getSession().getMainLoginInfo().iToken;
                }

                // A token passed in takes precedence over the session token.
                if(token != null && !token.isEmpty()){
                    userToken = token;
                }

                // An empty token stops the request with -202 before any network or cache work.
                if(userToken.length() == 0){
                    callback.didFailWithError(aRequestURL, -202,0,null);
                    return;
                }
            }

            String aCompleteURL = getBaseUrl(isUser);
            LogUtils.i("webUtil", "completeURL====="+aCompleteURL);

            String aUrlString = buildQueryString(aParamsDictionary);

            StringBuffer relativePathURL = new StringBuffer();

            // Example: endpoint "getfeed", query "page=2", token "0", type "1" gives
            // "getfeed?page=2&usertoken=0&userType=1". This is both the cache key and the jsonUrl
            // handed to the response handler.
            if(aUrlString.length() == 0){
                relativePathURL.append(String.format("%s?usertoken=%s&userType=%s", aRequestURL, userToken, aUserType));
            }else{
                relativePathURL.append(String.format("%s?%s&usertoken=%s&userType=%s", aRequestURL, aUrlString, userToken, aUserType));
            }

            if (!commonUtil.isNetworkAvailable(BellaTixApplication.getInstance().getContext())) {
                String cache = "";
                // Non-cacheable endpoints leave cache as "", which the next check treats as a
                // miss.
                if(!nonCacheableRequests.contains(aRequestURL)){
                    cache = getCachedResponse(aRequestURL, relativePathURL.toString(), false);
                }

                if(cache == null || cache.isEmpty()){
                    callback.didFailWithError(aRequestURL, -201,0,null);
                    return;
                }
                else{
                    // The stored JSON is delivered synchronously on the calling thread, with the
                    // endpoint name as the first argument.
                    callback.didFinishLoading(aRequestURL, cache);
                    return;
                }
            }

            // A cancelled instance returns here without calling any callback method, so the caller
            // gets no result.
            if(checkWebUtil()){
                LogUtils.i("webUtil", "checkWebUtil()====="+checkWebUtil());
                return;
            }

            httpClient.addHeader("Accept-Language", "en-GB");

            final String jsonUrl = relativePathURL.toString();

            // Any exception from encryption, signing or opening files jumps to the catch below and
            // becomes -100.
            RequestParams requestParams = buildRequestParams(BellaTixApplication.getInstance().getContext(), aRequestURL, aUrlString, aFileDataArray, userToken, aUserType);

            final String endpoint = aRequestURL;

            if(aFileDataArray != null && aFileDataArray.size() > 0){
                // Example: two files give (90 + 2 × 60) × 1000 = 210 000 ms.
                final int socketTimeout = (90 + aFileDataArray.size() * 60) * 1000; // 90 seconds plus 60 seconds per file
                httpClient.setTimeout(socketTimeout);
            }

            // The handler receives this instance, the cache key, the callback, the endpoint and
            // the user type to process the server's reply.
            httpClient.post(aCompleteURL,
                    requestParams,
                    new WebResponseHandler(this, jsonUrl, callback, aRequestURL, endpoint, aUserType)
            );
            return;

        } catch (Exception e) {
            // Also covers failures while reading the session, such as a missing login, because
            // those calls sit inside the try.
            callback.didFailWithError(aRequestURL, -100,0,null);
            LogUtils.d("webUtil", "-100last exception="+e.toString());
        }
    }

    public void postToServer(String aRequestURL, HashMap<String, String> aParamsDictionary,
                             ArrayList<fileDataObject> aFileDataArray, boolean requireToken,
                             webUtil.webUtilCallback callback){
        // Posts as a user to the user gateway. The empty token means the session token is used
        // when one is required.
        postToServer(aRequestURL, aParamsDictionary, aFileDataArray, "1", requireToken, "", true, callback);
    }

    public void postToServer(String aRequestURL, HashMap<String, String> aParamsDictionary,
                             ArrayList<fileDataObject> aFileDataArray, boolean requireToken,
                             String token, webUtil.webUtilCallback callback){
        // Posts as a user to the user gateway. A non-empty token replaces the session token.
        postToServer(aRequestURL, aParamsDictionary, aFileDataArray, "1", requireToken, token, true, callback);
    }

    public void restopostToServer(String aRequestURL, HashMap<String, String> aParamsDictionary,
                                  ArrayList<fileDataObject> aFileDataArray, boolean requireToken,
                                  webUtil.webUtilCallback callback){
        // Posts as a restaurant (type "2") to the restaurant gateway using the restaurant session
        // token.
        postToServer(aRequestURL, aParamsDictionary, aFileDataArray, "2", requireToken, "", false, callback);
    }

    public void restopostToServer(String aRequestURL, HashMap<String, String> aParamsDictionary,
                                  ArrayList<fileDataObject> aFileDataArray, boolean requireToken,
                                  String token, webUtil.webUtilCallback callback){
        // Posts as a restaurant to the restaurant gateway. A non-empty token replaces the
        // restaurant session token.
        postToServer(aRequestURL, aParamsDictionary, aFileDataArray, "2", requireToken, token, false, callback);
    }


    public void setWebUtilInterface(webUtilInterface listener){
        // Replaces any listener set earlier, including one passed to the constructor.
        expiredTokenListener = listener;
    }

}
