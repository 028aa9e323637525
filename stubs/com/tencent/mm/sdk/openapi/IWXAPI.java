// Stand-in for the WeChat SDK (com.tencent.mm.sdk.openapi.IWXAPI), which no registry serves.
// Written from the app's callers; WXAPIFactory makes the working object.
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;

public interface IWXAPI {

	boolean registerApp(String appId);

	boolean isWXAppInstalled();

	int getWXAppSupportAPI();

	boolean handleIntent(Intent intent, IWXAPIEventHandler handler);

	boolean sendReq(BaseReq req);
}
