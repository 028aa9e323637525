package com.dalsario.binge.deals;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.dalsario.binge.AppTestSupport;
import com.dalsario.binge.RootContainerActivity;
import com.dalsario.binge.Container.epxfragment;
import com.dalsario.binge.api_util.sessionUtil;
import com.dalsario.binge.wxapi.WXPayEntryActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.LinkedHashMap;
import java.util.Map;

import gateway.Store;

/** A signed-in diner on the main screen, and the background service run as the device runs it. */
public abstract class DealsTestSupport extends AppTestSupport {

	protected Store.User user;
	protected RootContainerActivity root;

	protected void signIn() {
		user = gateway.store.addUser("13800000001", "secret1", "Ann");
		final boolean[] done = new boolean[1];
		sessionUtil.getSession().login("13800000001", "secret1", new sessionUtil.loginCallback() {
			public void userLoginSuccess(boolean first) { done[0] = true; }
			public void userLoginFailWithError(int a, int b, String m) { throw new AssertionError(m); }
		});
		waitFor(() -> done[0]);
		// the network is up: Android keeps its connectivity broadcast sticky
		RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(android.net.ConnectivityManager.CONNECTIVITY_ACTION));
		root = Robolectric.buildActivity(RootContainerActivity.class).setup().get();
		idle();
	}

	/** Pushes a page onto the right side as the app's pages do. */
	protected <T extends Fragment> T push(epxfragment f) {
		root.pushNewContentFragment(false, f);
		idle();
		return (T) page(root.rightFragment);
	}

	/** The first ViewPager in a view tree (the left menu's pages, a dish pager …). */
	protected static android.support.v4.view.ViewPager pager(android.view.View v) {
		if (v instanceof android.support.v4.view.ViewPager) {
			return (android.support.v4.view.ViewPager) v;
		}
		if (v instanceof android.view.ViewGroup) {
			for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
				android.support.v4.view.ViewPager p = pager(((android.view.ViewGroup) v).getChildAt(i));
				if (p != null) {
					return p;
				}
			}
		}
		return null;
	}

	/** The texts of a list's rows, as its adapter draws them. */
	protected static java.util.List<String> rowTexts(android.widget.AdapterView<?> list) {
		java.util.List<String> out = new java.util.ArrayList<>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			out.addAll(visibleTexts(list.getAdapter().getView(i, null, list)));
		}
		return out;
	}

	/** Lays a view out on a phone-sized screen, as the window does before it draws. */
	protected static void layout(android.view.View v) {
		v.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
				android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
		v.layout(0, 0, 1080, 1920);
	}

	/** A finger lifted off a view (the pages that act on touch-up). */
	protected static void touchUp(android.view.View v) {
		v.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
		v.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 10, android.view.MotionEvent.ACTION_UP, 1, 1, 0));
	}

	/** A tap a second after the last one (the pay buttons drop taps closer than that). */
	protected static void tap(android.view.View v) {
		try {
			Thread.sleep(1050);
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
		v.performClick();
	}

	/** Opens the activities that outside apps (WeChat) were asked to start, as Android would. */
	protected static void runActivities() {
		Application app = RuntimeEnvironment.getApplication();
		Intent i;
		while ((i = shadowOf(app).getNextStartedActivity()) != null) {
			if (WXPayEntryActivity.class.getName().equals(i.getComponent().getClassName())) {
				Robolectric.buildActivity(WXPayEntryActivity.class, i).setup();
			}
		}
	}

	/** Waits for the gateway replies, running requested services meanwhile; the clock moves on as it does. */
	protected static void settle(java.util.function.BooleanSupplier cond) {
		waitFor(() -> {
			runServices();
			runActivities();
			shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
			return cond.getAsBoolean();
		});
	}

	/** A paid checkout, as usercheckoutoffer and the payment service's notice leave it. */
	protected Map<String, Object> voucher(int type, String dealName, String restaurant, int status) {
		Map<String, Object> o = new LinkedHashMap<>();
		int id = gateway.store.newId();
		o.put("uid", user.uid);
		o.put("iType", type);
		o.put("iVoucherId", id);
		o.put("iDealId", gateway.store.newId());
		o.put("iDealName", dealName);
		o.put("iDealImage", "");
		o.put("iRName", restaurant);
		o.put("iRAddress", "1 Main St");
		o.put("iPrice", 130f);
		o.put("iDealValue", 98f);
		o.put("iOriginalValue", 130f);
		o.put("iDealNum", 1);
		o.put("iDealAmount", 98f);
		o.put("iNumberOfPeople", 2);
		o.put("iMenuItemsList", new java.util.ArrayList<>());
		o.put("terms", java.util.Arrays.asList("One voucher a table"));
		o.put("iStatus", status);
		o.put("iVoucherStatus", status);
		o.put("iExpiredStatus", 0);
		o.put("iExpiredTime", "2030-01-01 12:00:00");
		o.put("iUseStartTime", "2026-01-01 12:00:00");
		o.put("iPurchaseDate", "2026-12-01 12:00:00");
		o.put("iDealPayTime", "2026-12-01 12:00:00");
		o.put("iTransactionId", gateway.store.newToken());
		o.put("iTransactionInternalCode", "BT" + id);
		o.put("iVoucherCode", "12345678" + id);
		o.put("paid", true);
		o.put("cancelled", false);
		gateway.store.table("order").add(o);
		return o;
	}

	/** The diner's open feed-me request, as usersubmitro leaves it. */
	protected Map<String, Object> openRo(int people, float price) {
		Map<String, Object> m = new LinkedHashMap<>();
		m.put("kind", "request");
		m.put("roId", gateway.store.newId());
		m.put("uid", user.uid);
		m.put("numberOfPeople", people);
		m.put("price", price);
		m.put("expiresAt", System.currentTimeMillis() + 15 * 60 * 1000L);
		m.put("active", 1);
		gateway.store.table("ro").add(m);
		return m;
	}
}
