// Stand-in for the QQ SDK (com.tencent.tauth.IUiListener), which no registry serves.
// Written from the app's callers: how Tencent reports the end of a share.
package com.tencent.tauth;

public interface IUiListener {

	void onComplete(Object response);

	void onError(UiError error);

	void onCancel();
}
