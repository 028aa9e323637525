/*
 * Reacts to JPush broadcasts by switching on the intent action. A new registration ID is handed to
 * the root activity for upload, and a tapped notification reopens RootContainerActivity with the
 * push payload. A received notification has its "epx" JSON parsed and is checked against the
 * account that is signed in; if nobody or the wrong account is signed in, all notifications are
 * cancelled. Otherwise the session's notification flag is updated, the ID is filed under a
 * category key in the static notiIds map, and the payload is rebroadcast locally if the app is
 * marked active. The static clear methods read that same map.
 */
package com.dalsario.binge.jdpush_receiver;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import cn.jpush.android.api.JPushInterface;

import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.RootContainerActivity;
import com.dalsario.binge.api_util.RestoSessionUtil;
import com.dalsario.binge.api_util.sessionUtil;
import com.dalsario.binge.api_util.webUtil;
import com.dalsario.commonlibrary.basicsUtil.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义接收器
 */
public class PushNotificationReceiver extends BroadcastReceiver {

	/**
	 * Static, so IDs recorded while handling one broadcast can be seen by the static clear
	 * methods. Each key ("restoRoNotiIds", "restoPayNotiIds", "restoChalkNotiIds",
	 * "userRoNotiIds", "userChalkNotiIds") maps to the IDs of the notifications shown in that
	 * category. It stays null until addNotiId first runs.
	 */
	private static HashMap<String, ArrayList<Integer>> notiIds = null;

	/**
	 * Builds a log string with one line per extra. The notification ID is read as an int and the
	 * connection flag as a boolean; every other key goes through getString, which gives null for
	 * values that are not strings.
	 */
	private static String describeExtras(Bundle extras) {
		StringBuilder b = new StringBuilder();
		for (String key : extras.keySet()) {
			if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
				b.append("\nkey:" + key + ", value:" + extras.getInt(key));
			} else if (key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)) {
				b.append("\nkey:" + key + ", value:" + extras.getBoolean(key));
			} else {
				b.append("\nkey:" + key + ", value:" + extras.getString(key));

			}
		}
		return b.toString();
	}

	/**
	 * Posts the device's JPush registration ID as "deviceToken" to the "deletetokenwithnonetwork"
	 * endpoint. It is called when a notification arrives while no account is signed in, and
	 * nothing is sent when the ID is empty.
	 */
	private void deleteToken() {
		String regId = JPushInterface
				.getRegistrationID(BellaTixApplication.getInstance()
						.getContext());
		if (!regId.isEmpty()) {
			webUtil app;
			app = new webUtil(null);
			HashMap<String, String> postData = new HashMap<String, String>();
			postData.put("deviceToken", regId);
			// TokenDeleteCallback ignores every outcome, so whatever happens to this request has
			// no effect here.
			app.postToServer("deletetokenwithnonetwork", postData, null, false,
					new TokenDeleteCallback(this));
		}

	}

	/**
	 * Appends notiId to the list for notiTyppe's category and creates the map or list on first
	 * use. Request and auto-request share one resto list, and manual and auto offers share one
	 * user list. Types that match no branch are not tracked, so only cancelAllNotifications
	 * removes them. Duplicate IDs are not filtered.
	 */
	private void addNotiId(int notiId, int notiTyppe) {
		if (notiIds == null)
			notiIds = new HashMap<String, ArrayList<Integer>>();
		if (notiTyppe == RootContainerActivity.Resto_kNotifNumber_newUserRoRequest
				|| notiTyppe == RootContainerActivity.Resto_kNotifNumber_newAutoRoRequest) {
			if (notiIds.get("restoRoNotiIds") == null) {
				ArrayList<Integer> ids = new ArrayList<Integer>();
				ids.add(notiId);
				notiIds.put("restoRoNotiIds", ids);
			} else {
				notiIds.get("restoRoNotiIds").add(notiId);
			}
		} else if (notiTyppe == RootContainerActivity.Resto_kNotifNumber_newUserRoPayment) {
			if (notiIds.get("restoPayNotiIds") == null) {
				ArrayList<Integer> ids = new ArrayList<Integer>();
				ids.add(notiId);
				notiIds.put("restoPayNotiIds", ids);
			} else {
				notiIds.get("restoPayNotiIds").add(notiId);
			}
		} else if (notiTyppe == RootContainerActivity.Resto_kNotifNumber_newChalk) {
			if (notiIds.get("restoChalkNotiIds") == null) {
				ArrayList<Integer> ids = new ArrayList<Integer>();
				ids.add(notiId);
				notiIds.put("restoChalkNotiIds", ids);
			} else {
				notiIds.get("restoChalkNotiIds").add(notiId);
			}
		} else if (notiTyppe == RootContainerActivity.kNotifNumber_newRoManualOffer
				|| notiTyppe == RootContainerActivity.kNotifNumber_newRoAutoOffer) {
			if (notiIds.get("userRoNotiIds") == null) {
				ArrayList<Integer> ids = new ArrayList<Integer>();
				ids.add(notiId);
				notiIds.put("userRoNotiIds", ids);
			} else {
				notiIds.get("userRoNotiIds").add(notiId);
			}
		} else if (notiTyppe == RootContainerActivity.kNotifNumber_newChalk) {
			if (notiIds.get("userChalkNotiIds") == null) {
				ArrayList<Integer> ids = new ArrayList<Integer>();
				ids.add(notiId);
				notiIds.put("userChalkNotiIds", ids);
			} else {
				notiIds.get("userChalkNotiIds").add(notiId);
			}
		}
	}

	// 处理通知
	private void handleNotification(Context context, String title,
			String message, String customMessage, int notificationId)
			throws JSONException {
		// "epx" may arrive either as a nested object or as a string that holds a JSON object, and
		// both forms are handled. A missing key or bad JSON throws JSONException, which
		// handleNotificationReceived catches.
		JSONObject jsonObject = new JSONObject(customMessage);
		Object object = jsonObject.get("epx");

		JSONObject epx;
		if (object instanceof String) {
			LogUtils.i("PushNotifJP", "object.toString()==="
					+ object.toString());
			epx = new JSONObject(object.toString());
		} else {
			epx = jsonObject.getJSONObject("epx");
		}
		int iType = epx.getInt("iType");
		// An iType of -1 stops handling before any login check, so such a push is neither
		// cancelled nor tracked.
		if (iType == -1)
			return;
		int targetUid = epx.getInt("uid");
		int iIsResto = epx.getInt("iIsResto");

		LogUtils.d("PushNotifJP", "Received Notification of type" + iType);
		LogUtils.d("PushNotifJP", "Received Notification of targetUid==="
				+ targetUid);

		// Defaults to false when the "active" preference was never written, which suppresses the
		// local broadcast.
		boolean isAppActive = context.getSharedPreferences("appstate",
				Context.MODE_PRIVATE).getBoolean("active", false);

		int userId = -1;
		boolean isCurrentUserLogin = false;
		boolean isCurrentRestoLogin = false;
		// A user login wins: the resto session is consulted only when iLoginUid is blank. So at
		// most one of the two login flags ends up true.
		if (sessionUtil.getSession().getMainLoginInfo().iLoginUid.trim()
				.length() > 0) {
			userId = Integer.parseInt(sessionUtil.getSession()
					.getMainLoginInfo().iLoginUid);
			isCurrentUserLogin = true;
		}

		else if (RestoSessionUtil.getSession().isUserLogin()) {
			userId = RestoSessionUtil.getSession().getMainLoginInfo().iUid;
			isCurrentRestoLogin = true;
			// Flags that resto data needs refreshing. This happens for every notification while a
			// resto account is signed in, even for ones that are discarded later.
			context.getSharedPreferences("resto_notifflag",
					Context.MODE_PRIVATE).edit().putBoolean("iNeedRefresh",
					true).commit();
		}
		LogUtils.d("PushNotifJP", "loginUid===" + userId);
		LogUtils.d("PushNotifJP", "isCurrentUserLogin===" + isCurrentUserLogin);
		LogUtils.d("PushNotifJP", "isCurrentRestoLogin===" + isCurrentRestoLogin);
		LogUtils.d("PushNotifJP", "iIsRestoNotif===" + iIsResto);
		// With no one signed in, the token is deleted on the server and every notification this
		// app has shown is removed.
		if (userId == -1) {
			LogUtils.d("PushNotifJP", "deleteTokenToServer==没有登录用户");
			deleteToken();
			cancelAllNotifications(context);
		} else {
			// iIsResto 0 marks a push meant for a user account; any other value marks one for a
			// resto account. If it does not match the kind of account signed in, all notifications
			// are cancelled, not only this one.
			if (iIsResto == 0) {
				if (!isCurrentUserLogin) {
					cancelAllNotifications(context);
					return;
				}
			} else {
				if (!isCurrentRestoLogin) {
					cancelAllNotifications(context);
					return;
				}
			}

			// Example: a targetUid of 7 while userId is 12 cancels every notification and skips
			// both tracking and the broadcast.
			if (targetUid != userId) {
				cancelAllNotifications(context);
			} else {
				// These five types skip the flag update. For any other type, a missing "iFlag"
				// throws before the ID is tracked or broadcast.
				if (iType != RootContainerActivity.Resto_kNotifNumber_newUserRoRequest
						&& iType != RootContainerActivity.Resto_kNotifNumber_newAutoRoRequest
						&& iType != RootContainerActivity.kNotifNumber_newRoManualOffer
						&& iType != RootContainerActivity.kNotifNumber_newRoAutoOffer
						&& iType != RootContainerActivity.Resto_kNotifNumber_newUserRoPayment) {
					String notifFlag = epx.getString("iFlag");
					LogUtils.i("PushNotifJP",
							"handleNotification notifFlag " + notifFlag);
					if (isCurrentRestoLogin) {
						RestoSessionUtil.updateRestoNotifFlag(notifFlag);
					} else {
						sessionUtil.updateNotifFlag(notifFlag);
					}
				}
				addNotiId(notificationId, iType);

				// The in-process broadcast carries the raw payload under "jsonString", along with
				// the title, message and ID.
				if (isAppActive) {
					Intent messageIntent = new Intent(
							"com.dalsario.binge.newnotification");
					messageIntent.putExtra("title", title);
					messageIntent.putExtra("message", message);
					messageIntent.putExtra("jsonString", customMessage);
					messageIntent.putExtra("notificationId", notificationId);

					LocalBroadcastManager lbm = LocalBroadcastManager
							.getInstance(context);
					lbm.sendBroadcast(messageIntent);
					
				}
			}
		}
	}

	/**
	 * Wraps handleNotification so that any exception is logged rather than thrown out of
	 * onReceive.
	 */
	private void handleNotificationReceived(Context context, String title,
			String message, String customMessage, int notificationId) {
		try {
			handleNotification(context, title, message, customMessage,
					notificationId);
		} catch (Exception e) {
			e.printStackTrace();
			LogUtils.i("PushNotifJP",
					"handleNotificationReceived e===" + e.getMessage());
		}
	}

	// 点击时应该做什么
	private void handleNotificationTapped(Context context, String title,
			String message, String customMessage, int notificationId) {
		// FLAG_ACTIVITY_NEW_TASK is needed because the context is not an Activity.
		// FLAG_ACTIVITY_CLEAR_TOP drops activities above an existing RootContainerActivity. The
		// extras type "notif" and the startActivityIntentContent payload tell the activity why it
		// was launched, and the ID key is spelled "notifactionId".
		Intent mainIntent = new Intent(context, RootContainerActivity.class);
		mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		mainIntent.putExtra("com.dalsario.binge.startActivityIntentType",
				"notif");
		mainIntent
				.putExtra("com.dalsario.binge.startActivityIntentContent",
						customMessage);
		mainIntent.putExtra("notifactionId", notificationId);
		LogUtils.i("PushNotifJP",
				"handleNotificationTapped FLAG_ACTIVITY_NEW_TASK===");
		context.startActivity(mainIntent);
	}

	/**
	 * cancelAll removes every notification this app has posted, whether or not it was tracked
	 * here. Clearing the map afterwards means later per-type clears find nothing.
	 */
	public static void cancelAllNotifications(Context context) {
		((NotificationManager) context
				.getSystemService(android.content.Context.NOTIFICATION_SERVICE))
				.cancelAll();
		if (notiIds != null) {
			notiIds.clear();
		}
	}

	/**
	 * Removes from the tray each tracked ID in notiTyppe's category, then empties that list.
	 * Either type of a shared pair clears the shared list. Nothing happens before the first
	 * tracked notification or for untracked types.
	 */
	public static void clearNotiIdsByType(Context context, int notiTyppe) {
		if (notiIds != null) {
			LogUtils.i("PushNotifJP", "~~~~~~~~clearNotiIdsByType~~~~~~~~~~"
					+ notiTyppe);
			if (notiTyppe == RootContainerActivity.Resto_kNotifNumber_newUserRoRequest
					|| notiTyppe == RootContainerActivity.Resto_kNotifNumber_newAutoRoRequest) {
				if (notiIds.get("restoRoNotiIds") != null) {
					for (int i = 0; i < notiIds.get("restoRoNotiIds").size(); i++) {
						JPushInterface.clearNotificationById(context, notiIds
								.get("restoRoNotiIds").get(i));
					}
					// The list is emptied only after the loop, so the indices stay valid while it
					// runs.
					notiIds.get("restoRoNotiIds").clear();
				}
			} else if (notiTyppe == RootContainerActivity.Resto_kNotifNumber_newUserRoPayment) {
				if (notiIds.get("restoPayNotiIds") != null) {
					for (int i = 0; i < notiIds.get("restoPayNotiIds").size(); i++) {
						JPushInterface.clearNotificationById(context, notiIds
								.get("restoPayNotiIds").get(i));
					}
					notiIds.get("restoPayNotiIds").clear();
				}
			} else if (notiTyppe == RootContainerActivity.Resto_kNotifNumber_newChalk) {
				if (notiIds.get("restoChalkNotiIds") != null) {
					for (int i = 0; i < notiIds.get("restoChalkNotiIds").size(); i++) {
						JPushInterface.clearNotificationById(context, notiIds
								.get("restoChalkNotiIds").get(i));
					}
					notiIds.get("restoChalkNotiIds").clear();
				}
			} else if (notiTyppe == RootContainerActivity.kNotifNumber_newRoManualOffer
					|| notiTyppe == RootContainerActivity.kNotifNumber_newRoAutoOffer) {
				if (notiIds.get("userRoNotiIds") != null) {
					for (int i = 0; i < notiIds.get("userRoNotiIds").size(); i++) {
						JPushInterface.clearNotificationById(context, notiIds
								.get("userRoNotiIds").get(i));
					}
					notiIds.get("userRoNotiIds").clear();
				}
			} else if (notiTyppe == RootContainerActivity.kNotifNumber_newChalk) {
				if (notiIds.get("userChalkNotiIds") != null) {
					for (int i = 0; i < notiIds.get("userChalkNotiIds").size(); i++) {
						JPushInterface.clearNotificationById(context, notiIds.get("userChalkNotiIds").get(i));
					}
					notiIds.get("userChalkNotiIds").clear();
				}
			}
		}
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		LogUtils.d("PushNotifJP", "[MyReceiver] onReceive - "
				+ intent.getAction() + ", extras: " + describeExtras(bundle));
		// Only the registration, notification-received and notification-opened actions do any
		// work; the other branches only log.
		if (JPushInterface.ACTION_REGISTRATION_ID
				.equals(intent.getAction())) {
			LogUtils.d("PushNotifJP",
					"[MyReceiver] 接收Registration Id : "
							+ bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID));
			// The root activity may not exist yet when the ID arrives, and in that case no token
			// is sent from here.
			if (BellaTixApplication.getInstance().getRootActivity() == null) {
				LogUtils.d("PushNotifJP",
						"[MyReceiver] 接收到推送下来的自定义消息: "
								+ "getRootActivity()==null");
			} else {
				BellaTixApplication.getInstance().getRootActivity()
						.sendTokenToServer();
			}

		} else if (JPushInterface.ACTION_UNREGISTER.equals(intent.getAction())) {
			LogUtils.d("PushNotifJP", "[MyReceiver] UNREGISTER");
		} else if (JPushInterface.ACTION_STOPPUSH.equals(intent.getAction())) {
			LogUtils.d("PushNotifJP", "[MyReceiver] STOP PUSH");
		} else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent
				.getAction())) {
			LogUtils.d("PushNotifJP",
					"[MyReceiver] 接收到推送下来的自定义消息: "
							+ bundle.getString(JPushInterface.EXTRA_MESSAGE));

		} else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent
				.getAction())) {
			LogUtils.d("PushNotifJP", "[MyReceiver] 接收到推送下来的通知");
			// getInt returns 0 when the ID extra is absent.
			int notifactionId = bundle
					.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
			LogUtils.d("PushNotifJP",
					"[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);
			String title = bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE);
			String message = bundle.getString(JPushInterface.EXTRA_ALERT);
			String customMessage = bundle.getString(JPushInterface.EXTRA_EXTRA);
			LogUtils.d("PushNotifJP", "Title=" + title + " Message=" + message
					+ " customMessage=" + customMessage);
			// An empty alert text skips all handling, so such a push is neither checked nor
			// tracked.
			if (!message.isEmpty()) {
				handleNotificationReceived(context, title, message,
						customMessage, notifactionId);
			}
		} else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent
				.getAction())) {
			LogUtils.d("PushNotifJP",
					"[MyReceiver] 用户点击打开了通知");
			int notifactionId = bundle
					.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
			LogUtils.d("PushNotifJP",
					"[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);
			// Reads EXTRA_TITLE and EXTRA_MESSAGE, not the notification-title and alert keys used
			// when the notification was received.
			String title = bundle.getString(JPushInterface.EXTRA_TITLE);
			String message = bundle.getString(JPushInterface.EXTRA_MESSAGE);
			String customMessage = bundle.getString(JPushInterface.EXTRA_EXTRA);
			handleNotificationTapped(context, title, message, customMessage,
					notifactionId);
		} else if (JPushInterface.ACTION_RICHPUSH_CALLBACK
				.equals(intent.getAction())) {
			LogUtils.d("PushNotifJP", "[MyReceiver] 用户收到到RICH PUSH CALLBACK: "
					+ bundle.getString(JPushInterface.EXTRA_EXTRA));

		} else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent
				.getAction())) {
			// Read straight from the intent; it defaults to false when the extra is absent.
			boolean connected = intent.getBooleanExtra(
					JPushInterface.EXTRA_CONNECTION_CHANGE, false);
			LogUtils.e("PushNotifJP", "[MyReceiver]" + intent.getAction()
					+ " connected state change to " + connected);
		} else {
			LogUtils.d("PushNotifJP", "[MyReceiver] Unhandled intent - "
					+ intent.getAction());
		}
	}

}
