package com.dalsario.binge.resto;

import android.support.v4.app.Fragment;
import android.widget.GridView;

import com.dalsario.binge.AppTestSupport;
import com.dalsario.binge.R;
import com.dalsario.binge.RootContainerActivity;
import com.dalsario.binge.api_util.BackgroundWebIntentService;
import com.dalsario.binge.api_util.RestoSessionUtil;
import com.dalsario.binge.api_util.sessionUtil;
import com.dalsario.binge.dealRestoMenu.AdminMenuCategoriePage;

import org.robolectric.Robolectric;

import java.util.LinkedHashMap;
import java.util.Map;

import gateway.Store;

/** A restaurant signed in through the app's own session, then the app started: AdminHome on the left. */
abstract class RestoTestSupport extends AppTestSupport {

	Store.Resto resto;
	RootContainerActivity root;

	/** Each test starts signed out: the sessions are process-wide and outlive a test's preferences. */
	@org.junit.Before
	public void signedOut() {
		RestoSessionUtil.getSession().clearRestoLoginInfo();
		sessionUtil.getSession().clearMainLoginInfo();
	}

	RootContainerActivity startSignedIn() {
		resto = gateway.store.addResto("13900000002", "pw456", "Bistro Two");
		resto.city = "Hangzhou";
		final boolean[] done = new boolean[1];
		RestoSessionUtil.getSession().login(resto.mobile, resto.password, new sessionUtil.loginCallback() {
			public void userLoginSuccess(boolean ok) { done[0] = ok; }
			public void userLoginFailWithError(int a, int b, String m) { throw new AssertionError(m); }
		});
		waitFor(() -> done[0]);
		// The system keeps the last connectivity change as a sticky broadcast: a receiver registered
		// for it gets it at once.
		org.robolectric.RuntimeEnvironment.getApplication()
				.sendStickyBroadcast(new android.content.Intent(android.net.ConnectivityManager.CONNECTIVITY_ACTION));
		root = Robolectric.buildActivity(RootContainerActivity.class).setup().get();
		idle();
		return root;
	}

	/** Waits for cond while running the BackgroundWebIntentService requests the app starts, as Android would. */
	static void serve(java.util.function.BooleanSupplier cond) {
		waitFor(() -> {
			android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
			android.content.Intent i;
			while ((i = org.robolectric.Shadows.shadowOf(app).getNextStartedService()) != null) {
				if (BackgroundWebIntentService.class.getName().equals(i.getComponent().getClassName())) {
					Robolectric.buildIntentService(BackgroundWebIntentService.class, i).create().handleIntent();
				}
			}
			return cond.getAsBoolean();
		});
	}

	/** The menu categories page with one category, "Soups". */
	GridView openCategories() {
		startSignedIn();
		Map<String, Object> c = new LinkedHashMap<>();
		c.put("iId", gateway.store.newId());
		c.put("iRid", resto.rid);
		c.put("iName", "Soups");
		c.put("iIsDeal", 0);
		gateway.store.table("category").add(c);
		left().getView().findViewById(R.id.btn_orders).performClick();
		waitFor(() -> left() instanceof AdminMenuCategoriePage);
		GridView grid = (GridView) left().getView().findViewById(R.id.categorygridview);
		serve(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 1);
		idle();
		return grid;
	}

	/** A finger down and up on a view that acts on touch-up. */
	static void tap(android.view.View v) {
		long t = android.os.SystemClock.uptimeMillis();
		v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
		v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_UP, 1, 1, 0));
	}

	Fragment left() {
		return page(root.leftFragment);
	}

	/** A diner's paid voucher for this restaurant, as the deals side leaves it in table "order". */
	Map<String, Object> paidVoucher(String code, int type, String name, float amount) {
		Store.User u = gateway.store.addUser("1370000" + (gateway.store.users.size() + 1000), "x", "Dora");
		Map<String, Object> o = new LinkedHashMap<>();
		o.put("uid", u.uid);
		o.put("iType", type);
		o.put("iRid", resto.rid);
		o.put("iVoucherId", gateway.store.newId());
		o.put("iVoucherCode", code);
		o.put("iDealName", name);
		o.put("iDealImage", "");
		o.put("iDealAmount", amount);
		o.put("iOriginalValue", amount * 2);
		o.put("iDealNum", 1);
		o.put("iTerms", "[\"One per table\"]");
		o.put("iStatus", 0);
		o.put("iVoucherStatus", 0);
		String now = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
		o.put("iDealPayTime", now);
		o.put("iUseStartTime", now);
		o.put("iExpiredTime", "2099-01-01 00:00:00");
		o.put("iTransactionInternalCode", "BT" + o.get("iVoucherId"));
		o.put("paid", true);
		gateway.store.table("order").add(o);
		return o;
	}
}
