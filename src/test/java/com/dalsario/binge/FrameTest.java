package com.dalsario.binge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.dalsario.binge.Container.ModalActivityContainer;
import com.dalsario.binge.dealRoUserReply.UserReplyPage;
import com.dalsario.binge.logo.AdverFullPage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

@RunWith(RobolectricTestRunner.class)
public class FrameTest extends AppTestSupport {

	@Test
	public void tappingTheAdOpensTheMainScreen() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ModalActivityContainer.class);
		intent.putExtra("contentFragment", AdverFullPage.class.getName());
		ModalActivityContainer modal = Robolectric.buildActivity(ModalActivityContainer.class, intent).setup().get();
		idle();
		View ad = modalPage(modal).getView().findViewById(R.id.adImage);
		long t = SystemClock.uptimeMillis();
		ad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
		ad.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1, 1, 0));
		assertEquals(RootContainerActivity.class.getName(),
				shadowOf(modal).getNextStartedActivity().getComponent().getClassName());
		assertTrue(modal.isFinishing());
	}

	@Test
	public void offerBannerTapOpensTheOfferReplies() {
		RootContainerActivity root = Robolectric.buildActivity(RootContainerActivity.class).setup().get();
		idle();
		root.showNotification("{\"epx\":{\"iType\":22}}", RootContainerActivity.kNotifNumber_newRoManualOffer,
				"Noodle bar", "A new offer", null);
		WindowManager wm = (WindowManager) root.getSystemService(Context.WINDOW_SERVICE);
		View banner = null;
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
	public void connectivityChangesAreKept() {
		RootContainerActivity root = Robolectric.buildActivity(RootContainerActivity.class).setup().get();
		Intent lost = new Intent(ConnectivityManager.CONNECTIVITY_ACTION);
		lost.putExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, true);
		root.sendBroadcast(lost);
		idle();
		assertTrue(root.isNoConnection);
		root.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		idle();
		assertTrue(!root.isNoConnection);
	}
}
