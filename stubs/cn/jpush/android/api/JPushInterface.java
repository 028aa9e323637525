// Stand-in for the JPush client SDK (cn.jpush.android.api.JPushInterface), which no registry serves.
// A local push service without network: init records state and a registration id, tags
// are stored and each request is answered with code 0 on the main looper; stopPush/resumePush
// record whether pushes are wanted.
package cn.jpush.android.api;

import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

public class JPushInterface {

	// Broadcast actions the push service sends to the app's receiver
	public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
	public static final String ACTION_UNREGISTER = "cn.jpush.android.intent.UNREGISTER";
	public static final String ACTION_STOPPUSH = "cn.jpush.android.intent.STOPPUSH";
	public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
	public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
	public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
	public static final String ACTION_RICHPUSH_CALLBACK = "cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK";
	public static final String ACTION_CONNECTION_CHANGE = "cn.jpush.android.intent.CONNECTION";

	// Extras carried by those broadcasts
	public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
	public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
	public static final String EXTRA_TITLE = "cn.jpush.android.TITLE";
	public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
	public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";
	public static final String EXTRA_NOTIFICATION_ID = "cn.jpush.android.NOTIFICATION_ID";
	public static final String EXTRA_NOTIFICATION_TITLE = "cn.jpush.android.NOTIFICATION_CONTENT_TITLE";
	public static final String EXTRA_CONNECTION_CHANGE = "cn.jpush.android.CONNECTION_CHANGE";

	private static final String PREFS = "jpush_standin";

	private static Set<String> tags = Collections.emptySet();

	public static synchronized void init(Context context) {
		SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
		if (prefs.getString("registrationId", "").isEmpty()) {
			prefs.edit().putString("registrationId", UUID.randomUUID().toString().replace("-", "")).commit();
		}
	}

	/**
	 * Empty until init has run.
	 */
	public static String getRegistrationID(Context context) {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString("registrationId", "");
	}

	/**
	 * Stores the tag set (an empty set clears the tags, null leaves them) and answers code 0 on the
	 * main looper.
	 */
	public static void setTags(Context context, final Set<String> newTags, final TagAliasCallback callback) {
		if (newTags != null) {
			synchronized (JPushInterface.class) {
				tags = Collections.unmodifiableSet(new LinkedHashSet<String>(newTags));
			}
		}
		if (callback != null) {
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					callback.gotResult(0, null, newTags);
				}
			});
		}
	}

	/** The stored tags (read-out of this stand-in). */
	public static synchronized Set<String> getTags() {
		return tags;
	}

	public static void clearNotificationById(Context context, int notificationId) {
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		if (manager != null) {
			manager.cancel(notificationId);
		}
	}

	public static void stopPush(Context context) {
		setStopped(context, true);
	}

	public static void resumePush(Context context) {
		setStopped(context, false);
	}

	private static synchronized void setStopped(Context context, boolean stopped) {
		context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean("stopped", stopped).commit();
	}
}
