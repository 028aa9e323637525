// Stand-in for the WeChat SDK (com.tencent.mm.sdk.modelbase.BaseResp), which no registry serves.
// Written from the app's callers: the answer IWXAPIEventHandler.onResp receives.
package com.tencent.mm.sdk.modelbase;

public class BaseResp {

	public interface ErrCode {
		int ERR_OK = 0;
		int ERR_USER_CANCEL = -2;
		int ERR_AUTH_DENIED = -4;
	}

	public int errCode;

	public String transaction;

	/** The TYPE of the request this answers. */
	public int type;

	public BaseResp(int type, String transaction, int errCode) {
		this.type = type;
		this.transaction = transaction;
		this.errCode = errCode;
	}

	@Override
	public String toString() {
		return "BaseResp{type=" + type + ", transaction=" + transaction + ", errCode=" + errCode + "}";
	}
}
