// Stand-in for the Renren share component (com.renn.sharecomponent.message.RennImgTextMessage), which
// no registry serves. Written from the app's callers: a picture-and-text message with a link.
package com.renn.sharecomponent.message;

import android.graphics.Bitmap;

public class RennImgTextMessage {

	private String url;
	private String title;
	private String description;
	private String messageKey;
	private Bitmap thumbData;

	public void setUrl(String url) {
		this.url = url;
	}

	public String getUrl() {
		return url;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTitle() {
		return title;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setMessageKey(String messageKey) {
		this.messageKey = messageKey;
	}

	public String getMessageKey() {
		return messageKey;
	}

	public void setThumbData(Bitmap thumbData) {
		this.thumbData = thumbData;
	}
}
