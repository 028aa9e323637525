package com.dalsario.binge.people;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.IntentService;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.dalsario.binge.AppTestSupport;
import com.dalsario.binge.R;
import com.dalsario.binge.RootContainerActivity;
import com.dalsario.binge.api_util.BackgroundWebIntentService;
import com.dalsario.binge.api_util.MessagingDatabaseHelper;
import com.dalsario.binge.api_util.sessionUtil;
import com.dalsario.binge.util.DealUtils;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import gateway.Store;

/** Shared steps of the people and message tests: a signed-in diner, the root page, the intent service run. */
public abstract class PeopleTestBase extends AppTestSupport {

	protected Store.User me;
	protected RootContainerActivity root;

	@Before
	public void freshMessageStore() throws Exception {
		// msg.sqlite lives in this test's cache folder: forget the helper of an earlier test
		Field f = MessagingDatabaseHelper.class.getDeclaredField("instance");
		f.setAccessible(true);
		f.set(null, null);
	}

	/** Registers the diner at the stand-in, logs in through sessionUtil and opens the main screen. */
	protected void signIn(String mobile, String name) {
		me = gateway.store.addUser(mobile, "secret1", name);
		final boolean[] done = new boolean[1];
		sessionUtil.getSession().login(mobile, "secret1", new sessionUtil.loginCallback() {
			public void userLoginSuccess(boolean first) {
				done[0] = true;
			}

			public void userLoginFailWithError(int a, int b, String m) {
				throw new AssertionError("login failed " + a + " " + b + " " + m);
			}
		});
		waitFor(() -> done[0]);
		root = Robolectric.buildActivity(RootContainerActivity.class).setup().get();
		idle();
	}

	/** Runs the BackgroundWebIntentService requests that the app started, as the device would. */
	protected static void runServices() {
		Application app = RuntimeEnvironment.getApplication();
		for (int i = 0; i < 100; i++) {
			idle();
			Intent intent = shadowOf(app).getNextStartedService();
			if (intent == null) {
				break;
			}
			if (!BackgroundWebIntentService.class.getName().equals(intent.getComponent().getClassName())) {
				continue;
			}
			try {
				IntentService service = Robolectric.buildService(BackgroundWebIntentService.class, intent).create().get();
				Method m = IntentService.class.getDeclaredMethod("onHandleIntent", Intent.class);
				m.setAccessible(true);
				m.invoke(service, intent);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}
		for (int i = 0; i < 3; i++) {
			idle();
		}
	}

	/** The texts of every row a list shows (rows built by its adapter, as the list builds them on scrolling). */
	protected static java.util.List<String> rowTexts(android.widget.ListView list) {
		java.util.List<String> out = new java.util.ArrayList<>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			out.addAll(visibleTexts(list.getAdapter().getView(i, null, list)));
		}
		return out;
	}

	/** Forgets the last tap, so that the app's double-tap guard (one second of wall time) takes the next tap as a person's first. */
	protected static void afterPause() {
		try {
			Field f = DealUtils.class.getDeclaredField("lastClickTime");
			f.setAccessible(true);
			f.set(DealUtils.getInstance(), 0L);
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}

	/** Clicks a left-menu entry of the signed-in home page and returns the page it opens. */
	protected Fragment openFromLeftMenu(int id) {
		afterPause();
		Fragment left = page(root.leftFragment);
		View entry = left.getView().findViewById(id);
		if (entry == null) {
			// the menu's pages sit in a ViewPager, which adds them on its first layout
			View pager = left.getView().findViewById(R.id.lhs_viewpager);
			pager.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
					View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
			pager.layout(0, 0, 720, 1280);
			entry = left.getView().findViewById(id);
		}
		entry.performClick();
		idle();
		return page(root.leftFragment);
	}
}
