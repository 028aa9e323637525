// Stand-in for Umeng analytics (com.umeng.analytics.MobclickAgent): the served versions lack
// updateOnlineConfig, which the app calls. Written from the app's callers; nothing leaves the device:
// events and errors are kept in memory and logged in debug mode.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MobclickAgent {

	private static final String TAG = "MobclickAgent";

	private static boolean debugMode;
	private static boolean activityDurationTrack = true;
	private static boolean onlineConfigUpdated;
	private static Context resumed;
	private static final List<String> events = new ArrayList<String>();
	private static final List<String> errors = new ArrayList<String>();

	public static synchronized void setDebugMode(boolean debug) {
		debugMode = debug;
	}

	public static synchronized void openActivityDurationTrack(boolean track) {
		activityDurationTrack = track;
	}

	public static synchronized void updateOnlineConfig(Context context) {
		onlineConfigUpdated = true;
	}

	public static synchronized void onResume(Context context) {
		resumed = context;
	}

	public static synchronized void onPause(Context context) {
		if (resumed == context) {
			resumed = null;
		}
	}

	public static void onEvent(Context context, String eventId) {
		onEvent(context, eventId, null);
	}

	public static synchronized void onEvent(Context context, String eventId, Map<String, String> values) {
		events.add(eventId);
		if (debugMode) {
			Log.d(TAG, "event " + eventId + (values == null ? "" : " " + values));
		}
	}

	public static synchronized void reportError(Context context, String error) {
		errors.add(error);
		if (debugMode) {
			Log.d(TAG, "error " + error);
		}
	}
}
