package com.dalsario.binge.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.dalsario.binge.BellaTixApplication;
import com.dalsario.commonlibrary.basicsUtil.LogUtils;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * WeChat hands the result of a WeChat Pay request to this activity. The result goes out as the
 * local broadcast com.dalsario.binge.wxpayapiresult with extra "errCode" (0 paid, -1 failed,
 * -2 cancelled), which ChoicePaymentPage waits for; then the activity finishes.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

	private IWXAPI api;

	String logTag = "weChatPay";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
		api.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
		LogUtils.i(logTag, "__________onReq");
	}

	@Override
	public void onResp(BaseResp resp) {
		LogUtils.i(logTag, "______resp________" + resp);
		Intent result = new Intent("com.dalsario.binge.wxpayapiresult");
		result.putExtra("errCode", resp.errCode);
		LocalBroadcastManager.getInstance(BellaTixApplication.getInstance().getContext()).sendBroadcast(result);
		finish();
	}
}
