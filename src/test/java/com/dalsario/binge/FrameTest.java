/*
 * Tests for the main activity's frame. The first taps an in-window notification banner and checks
 * that it opens the reply page and goes away. The second checks that push is marked stopped when
 * connectivity is lost and unmarked when it returns for a signed-in user.
 */
package com.dalsario.binge;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.WindowManager;

import com.dalsario.binge.api_util.sessionUtil;
import com.dalsario.binge.dealRoUserReply.UserReplyPage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import gateway.Store;

@RunWith(RobolectricTestRunner.class)
public class FrameTest extends AppTestSupport {

	@Test
	public void offerBannerTapOpensTheOfferReplies() {
		RootContainerActivity root = Robolectric.buildActivity(RootContainerActivity.class).setup().get();
		idle();
		// The banner is added to the window manager rather than to the activity's layout, so it is
		// found below among ShadowWindowManagerImpl's views by its text.
		root.showNotification("{\"epx\":{\"iType\":22}}", RootContainerActivity.kNotifNumber_newRoManualOffer,
				"Noodle bar", "A new offer", null);
		WindowManager wm = (WindowManager) root.getSystemService(Context.WINDOW_SERVICE);
		View banner = null;
		// If several views carry the text, the last one listed is the one tapped.
		for (View v : ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews()) {
			if (visibleTexts(v).contains("A new offer")) {
				banner = v;
			}
		}
		banner.performClick();
		idle();
		assertTrue(page(root.rightFragment) instanceof UserReplyPage);
		assertTrue(!((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews().contains(banner));
	}

	@Test
	public void reconnectingResumesPushForASignedInUser() {
		// Both callbacks set done, so the outcome of the login is not asserted; the test only
		// needs the attempt finished before the activity starts.
		Store.User me = gateway.store.addUser("13800000009", "secret1", "Eve");
		final boolean[] done = new boolean[1];
		sessionUtil.getSession().login(me.mobile, me.password, new sessionUtil.loginCallback() {
			public void userLoginSuccess(boolean ok) { done[0] = true; }
			public void userLoginFailWithError(int a, int b, String m) { done[0] = true; }
		});
		waitFor(() -> done[0]);
		RootContainerActivity root = Robolectric.buildActivity(RootContainerActivity.class).setup().get();
		idle();
		SharedPreferences push = root.getSharedPreferences("jpush_standin", Context.MODE_PRIVATE);
		root.unregisterBaiduPush();
		Intent lost = new Intent(ConnectivityManager.CONNECTIVITY_ACTION);
		// EXTRA_NO_CONNECTIVITY set to true marks this broadcast as a lost connection; the later
		// broadcast without the extra counts as connected again.
		lost.putExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, true);
		root.sendBroadcast(lost);
		idle();
		assertTrue(push.getBoolean("stopped", false));
		root.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		idle();
		// The default of true makes this fail if the key was removed rather than set to false.
		assertTrue(!push.getBoolean("stopped", true));
	}
}
