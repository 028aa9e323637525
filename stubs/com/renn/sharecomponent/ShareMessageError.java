// Stand-in for the Renren share component (com.renn.sharecomponent.ShareMessageError), which no
// registry serves. Written from the app's callers: why a message was not sent.
package com.renn.sharecomponent;

public class ShareMessageError {

	private final int code;
	private final String message;

	public ShareMessageError(int code, String message) {
		this.code = code;
		this.message = message;
	}

	public int getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}
}
