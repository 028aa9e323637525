/*
 * Feeds hand-built JPush intents straight into PushNotificationReceiver and checks what follows
 * through the gateway store, shared preferences, the window manager's shadow and the activities
 * started. push builds each intent, and loggedIn signs a user in through sessionUtil before
 * building the root activity, so the activity starts with the session in place. The tests cover a
 * push for the signed-in user, a push from the chat that is open, device registration and tags on
 * login and logout, a push with no one signed in, and a tapped notification.
 */
package com.dalsario.binge.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;

import com.dalsario.binge.AppTestSupport;
import com.dalsario.binge.R;
import com.dalsario.binge.RootContainerActivity;
import com.dalsario.binge.api_util.sessionUtil;
import com.dalsario.binge.jdpush_receiver.PushNotificationReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import cn.jpush.android.api.JPushInterface;
import gateway.Store;

@RunWith(RobolectricTestRunner.class)
public class PushTest extends AppTestSupport {

	/**
	 * Every intent carries the same notification id, title, alert and message text ("Hello
	 * there"); only the action and the "epx" object vary. epx is spliced in raw, so it must be
	 * JSON object text: passing {"iType":21} gives the extra {"epx":{"iType":21}}.
	 */
	private static Intent push(String action, String epx) {
		Intent i = new Intent(action);
		i.putExtra(JPushInterface.EXTRA_NOTIFICATION_ID, 7);
		i.putExtra(JPushInterface.EXTRA_NOTIFICATION_TITLE, "Ann");
		i.putExtra(JPushInterface.EXTRA_ALERT, "Hello there");
		i.putExtra(JPushInterface.EXTRA_MESSAGE, "Hello there");
		i.putExtra(JPushInterface.EXTRA_EXTRA, "{\"epx\":" + epx + "}");
		return i;
	}

	/**
	 * Both callbacks set done, so a failed login ends the wait instead of throwing here. waitFor
	 * polls until the flag is set, and only then is the root activity built and set up.
	 */
	private RootContainerActivity loggedIn(Store.User me) {
		final boolean[] done = new boolean[1];
		sessionUtil.getSession().login(me.mobile, me.password, new sessionUtil.loginCallback() {
			public void userLoginSuccess(boolean ok) { done[0] = true; }
			public void userLoginFailWithError(int a, int b, String m) { done[0] = true; }
		});
		waitFor(() -> done[0]);
		return Robolectric.buildActivity(RootContainerActivity.class).setup().get();
	}

	@Test
	public void pushForSignedInUserSetsFlagsAndShowsBanner() {
		Store.User me = gateway.store.addUser("13800000001", "secret1", "Bob");
		RootContainerActivity root = loggedIn(me);
		idle();
		// The payload's uid is the signed-in user's uid, and its iP0 of 2000 differs from any open
		// chat, since none is set in this test.
		new PushNotificationReceiver().onReceive(root, push(JPushInterface.ACTION_NOTIFICATION_RECEIVED,
				"{\"iType\":21,\"uid\":" + me.uid + ",\"iIsResto\":0,\"iFlag\":\"1;0;2;0;0\",\"iSenderAvatar\":\"\",\"iP0\":2000}"));
		idle();
		Context app = RuntimeEnvironment.getApplication();
		// The iFlag string from the payload is expected verbatim under "unreadflag" in the
		// "notifflag" preferences.
		assertEquals("1;0;2;0;0", app.getSharedPreferences("notifflag", Context.MODE_PRIVATE).getString("unreadflag", null));
		WindowManager wm = (WindowManager) root.getSystemService(Context.WINDOW_SERVICE);
		boolean banner = false;
		// The banner is looked for among every view added to the window manager, not in the
		// activity's layout; |= keeps the result true once any view shows the alert text.
		for (View v : ((ShadowWindowManagerImpl) org.robolectric.shadow.api.Shadow.extract(wm)).getViews()) {
			banner |= visibleTexts(v).contains("Hello there");
		}
		assertTrue(banner);
	}

	@Test
	public void pushFromTheOpenChatShowsNoBanner() {
		Store.User me = gateway.store.addUser("13800000002", "secret1", "Cat");
		RootContainerActivity root = loggedIn(me);
		idle();
		// The open chat's uid is set to 2000, the same value as the payload's iP0, which makes
		// this push come from the chat on screen.
		root.iMessagingActiveUid = 2000;
		WindowManager wm = (WindowManager) root.getSystemService(Context.WINDOW_SERVICE);
		// Views present before the push are copied aside; the check below lets them show anything
		// and fails only if a view added by the push shows the alert text.
		java.util.List<View> before = new java.util.ArrayList<>(((ShadowWindowManagerImpl) org.robolectric.shadow.api.Shadow.extract(wm)).getViews());
		new PushNotificationReceiver().onReceive(root, push(JPushInterface.ACTION_NOTIFICATION_RECEIVED,
				"{\"iType\":20,\"uid\":" + me.uid + ",\"iIsResto\":0,\"iFlag\":\"1;0;0;0;0\",\"iSenderAvatar\":\"\",\"iP0\":2000}"));
		idle();
		for (View v : ((ShadowWindowManagerImpl) org.robolectric.shadow.api.Shadow.extract(wm)).getViews()) {
			assertTrue(before.contains(v) || !visibleTexts(v).contains("Hello there"));
		}
	}

	@Test
	public void loginRegistersTheDeviceAndTagsAndLogoutClearsThem() {
		// Here the root activity is built before anyone logs in, unlike in loggedIn, so device
		// registration is seen to follow the login itself.
		JPushInterface.init(RuntimeEnvironment.getApplication());
		RootContainerActivity root = Robolectric.buildActivity(RootContainerActivity.class).setup().get();
		idle();
		Store.User me = gateway.store.addUser("13800000003", "secret1", "Dan");
		final boolean[] done = new boolean[1];
		sessionUtil.getSession().login(me.mobile, me.password, new sessionUtil.loginCallback() {
			public void userLoginSuccess(boolean ok) { done[0] = true; }
			public void userLoginFailWithError(int a, int b, String m) { done[0] = true; }
		});
		// Waits for both a devicetoken row and a "user" tag; getTags is checked for null first
		// because it is called before any tags may exist.
		waitFor(() -> !gateway.store.table("devicetoken").isEmpty() && JPushInterface.getTags() != null
				&& JPushInterface.getTags().contains("user"));
		// The stored token has to be the registration ID of this device.
		assertEquals(JPushInterface.getRegistrationID(root), gateway.store.table("devicetoken").get(0).get("deviceToken"));
		sessionUtil.getSession().logout(true);
		// logout(true) is expected to leave the device with an empty tag set.
		waitFor(() -> JPushInterface.getTags().isEmpty());
	}

	@Test
	public void pushWhileLoggedOutDeletesTheDeviceToken() {
		Context app = RuntimeEnvironment.getApplication();
		JPushInterface.init(app);
		// With no session, the push goes to the application context and should make the gateway
		// record this device's registration ID in "deletedtoken".
		new PushNotificationReceiver().onReceive(app, push(JPushInterface.ACTION_NOTIFICATION_RECEIVED,
				"{\"iType\":21,\"uid\":5,\"iIsResto\":0,\"iFlag\":\"1;0;0;0;0\"}"));
		waitFor(() -> !gateway.store.table("deletedtoken").isEmpty());
		assertEquals(JPushInterface.getRegistrationID(app), gateway.store.table("deletedtoken").get(0).get("deviceToken"));
	}

	@Test
	public void tappedPushOpensTheMainScreenWithItsPayload() {
		Context app = RuntimeEnvironment.getApplication();
		new PushNotificationReceiver().onReceive(app, push(JPushInterface.ACTION_NOTIFICATION_OPENED,
				"{\"iType\":21,\"uid\":5,\"iIsResto\":0}"));
		// The start is read from the application's shadow because the receiver was handed the
		// application as its context; the intent must name RootContainerActivity and carry "notif"
		// as its start type.
		Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertNotNull(started);
		assertEquals(RootContainerActivity.class.getName(), started.getComponent().getClassName());
		assertEquals("notif", started.getStringExtra("com.dalsario.binge.startActivityIntentType"));
	}
}
