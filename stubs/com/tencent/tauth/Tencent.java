// Stand-in for the QQ SDK (com.tencent.tauth.Tencent), which no registry serves.
// Written from the app's callers. A local QQ without network: a share request is taken and
// reported to its IUiListener (onComplete, or onError when the request has no content) on the main looper.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class Tencent {

	private final String appId;

	private Tencent(String appId) {
		this.appId = appId;
	}

	public static Tencent createInstance(String appId, Context context) {
		return new Tencent(appId);
	}

	public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
		share(params, listener);
	}

	public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
		share(params, listener);
	}

	private void share(final Bundle params, final IUiListener listener) {
		if (listener == null) {
			return;
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (params == null || params.isEmpty()) {
					listener.onError(new UiError(-6, "empty share request", null));
					return;
				}
				JSONObject response = new JSONObject();
				try {
					response.put("ret", 0);
				} catch (JSONException e) {
					// a constant key and value cannot fail
				}
				listener.onComplete(response);
			}
		});
	}
}
