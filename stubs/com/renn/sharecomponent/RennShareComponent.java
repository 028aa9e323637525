// Stand-in for the Renren share component (com.renn.sharecomponent.RennShareComponent), which no
// registry serves. Written from the app's callers. A local Renren without network: a message with a
// title or link is reported sent to the SendMessageListener, one with neither is reported failed,
// on the main looper.
package com.renn.sharecomponent;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.renn.sharecomponent.message.RennImgTextMessage;

public class RennShareComponent {

	/** Reports the end of sendMessage; the String is the message key. */
	public interface SendMessageListener {

		void onSendMessageSuccess(String messageKey, Bundle result);

		void onSendMessageFailed(String messageKey, ShareMessageError error);

		void onSendMessageCanceled(String messageKey);
	}

	/** Code of the failure for a message with neither title nor link. */
	public static final int ERROR_EMPTY_MESSAGE = 1001;

	private static RennShareComponent instance;

	private String appId;
	private SendMessageListener listener;

	private RennShareComponent() {
	}

	public static synchronized RennShareComponent getInstance(Context context) {
		if (instance == null) {
			instance = new RennShareComponent();
		}
		return instance;
	}

	public synchronized void init(String appId, String apiKey, String secretKey) {
		this.appId = appId;
	}

	public synchronized void setSendMessageListener(SendMessageListener listener) {
		this.listener = listener;
	}

	public void sendMessage(final RennImgTextMessage message, MessageTarget target) {
		final SendMessageListener current;
		synchronized (this) {
			current = listener;
		}
		if (current == null) {
			return;
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				String key = message.getMessageKey();
				if (message.getTitle() == null && message.getUrl() == null) {
					current.onSendMessageFailed(key, new ShareMessageError(ERROR_EMPTY_MESSAGE, "empty message"));
					return;
				}
				Bundle result = new Bundle();
				result.putString("messageKey", key);
				current.onSendMessageSuccess(key, result);
			}
		});
	}
}
