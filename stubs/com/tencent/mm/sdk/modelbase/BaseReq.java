// Stand-in for the WeChat SDK (com.tencent.mm.sdk.modelbase.BaseReq), which no registry serves.
// Written from the app's callers: a request the app hands to IWXAPI.sendReq.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {

	/** Set by the caller to tell its requests apart. */
	public String transaction;

	/** The kind of request; see the TYPE constant of each request class. */
	public abstract int getType();
}
